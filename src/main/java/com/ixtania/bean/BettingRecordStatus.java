/*
 * Maps integer bet-status codes to constants, each with a label fetched from the app's string
 * resources once when the enum class first loads. The application context must therefore be ready
 * before any constant is touched.
 */
package com.ixtania.bean;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;

/**
 * 投注的状态
 */
public enum BettingRecordStatus {
  /**
   * 找不到对应状态码时{@link #of(int)}返回的默认值
   */
  NOT_RESOURCE(-1, IxtaNiaApplicationLike.getContext().getString(R.string.not_settled)),
  /**
   * 未结算
   */
  NOT_SETTLED(0, IxtaNiaApplicationLike.getContext().getString(R.string.not_settled)),
  /**
   * 结算中
   */
  BILLING(1, IxtaNiaApplicationLike.getContext().getString(R.string.billing)),
  /**
   * 已结算
   */
  SETTLED(2, IxtaNiaApplicationLike.getContext().getString(R.string.settled)),
  /**
   * 注销
   */
  CANCELED(3, IxtaNiaApplicationLike.getContext().getString(R.string.cancel)),
  /**
   * 提前结算
   */
  EARLY_SETTLED(4, IxtaNiaApplicationLike.getContext().getString(R.string.pre_settled)),
  /**
   * 重新结算
   */
  RE_SETTLED(5, IxtaNiaApplicationLike.getContext().getString(R.string.resettled));
  public final int code;
  /**
   * Resolved at class load, so it keeps the language in effect at that moment.
   */
  public final String desc;


  BettingRecordStatus(int code, String desc) {
    this.code = code;
    this.desc = desc;
  }

  /**
   * Scans values() in order and returns the first constant with the code, e.g. of(4) gives
   * EARLY_SETTLED. of(9) falls through to NOT_RESOURCE, whose label is the same not_settled text
   * as NOT_SETTLED.
   */
  public static BettingRecordStatus of(int code) {
    for (BettingRecordStatus status : BettingRecordStatus.values()) {
      if (status.code == code) {
        return status;
      }
    }
    return NOT_RESOURCE;
  }
}
