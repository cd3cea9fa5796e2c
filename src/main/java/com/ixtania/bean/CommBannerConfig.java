/*
 * Public int fields give a banner's gaps, widths and scroll duration, filled in by getInstance.
 */
package com.ixtania.bean;

import com.ixtania.utils.UIUtils;

/**
 * 轮播布局的基本尺寸配置
 */
public class CommBannerConfig {

  public int checkedWidth;
  public int indicatorMargin;
  public int normalWidth;
  public int pageMargin;
  public int revealWidth;
  public int scrollDuration;
  public int sliderGap;

  /**
   * Builds a new object on each call, so a caller may change its public fields without touching
   * others. Sizes pass through UIUtils.dip2px, while scrollDuration is set to 300 unconverted.
   */
  public static CommBannerConfig getInstance() {
    CommBannerConfig config = new CommBannerConfig();
    config.revealWidth = UIUtils.dip2px(0F);
    config.pageMargin = UIUtils.dip2px(14F);
    config.sliderGap = UIUtils.dip2px(5F);
    config.normalWidth = UIUtils.dip2px(6F);
    config.checkedWidth = UIUtils.dip2px(12F);
    config.indicatorMargin = UIUtils.dip2px(5F);
    config.scrollDuration = 300;
    return config;
  }
}
