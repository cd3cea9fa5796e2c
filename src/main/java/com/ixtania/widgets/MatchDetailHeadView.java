/*
 * Fills a match-detail header from an EEOB_MatchExData. It shows team logos and names, then either
 * a not-started label with the vs marker or a score with a status line. For in-game matches it
 * also shows a start time, through the countdown view for football or as plain text otherwise.
 * Callers hide the content with init() before data arrives, reveal and fill it with setData(), and
 * may call setResultDetail() afterwards, because setData() makes the bet-history icon and status
 * visible again. Back and bet-history clicks go to the hosting ZZActivity when one can be
 * resolved, and the countdown is stopped through clearTime() or when the view leaves the window.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.ViewBase;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.SportMenuType;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.MatchDetailHelper;
import com.ixtania.widgets.glide.GlideUtil;

/**
 * 赛事详情头部
 */
public class MatchDetailHeadView extends ViewBase {

    /**
     * Bound by MatchDetailHeadView_ViewBinding and set to null by its unbind(), which is why
     * clearTime() and onDetachedFromWindow() check it before use.
     */
    @BindView(R.id.time_down_head)
    MatchDetailHeadTimeDownView timeDownHead;
    @BindView(R.id.tv_score)
    OddsTextView tvScore;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_status_content)
    LinearLayout llStatusContent;
    @BindView(R.id.ll_home_content)
    LinearLayout llHomeContent;
    @BindView(R.id.ll_away_content)
    LinearLayout llAwayContent;
    @BindView(R.id.tv_vs)
    TXTextView tvVs;
    @BindView(R.id.tv_home_name)
    TextView tvHomeName;
    @BindView(R.id.iv_home_logo)
    ImageView ivHomeLogo;
    @BindView(R.id.iv_home_logo2)
    ImageView ivHomeLogo2;
    @BindView(R.id.iv_away_logo)
    ImageView ivAwayLogo;
    @BindView(R.id.iv_away_logo2)
    ImageView ivAwayLogo2;
    @BindView(R.id.tv_away_name)
    TextView tvAwayName;
    @BindView(R.id.tv_bk_time)
    TextView tvBkTime;
    @BindView(R.id.iv_bet_history)
    ImageView ivBetHistory;
    /**
     * Back and close icons are toggled against each other by setIshide(); of the two, only the
     * back icon is routed to onViewClicked() by the binding.
     */
    @BindView(R.id.iv_head_back)
    ImageView IvBack;
    @BindView(R.id.iv_head_close)
    ImageView IvClose;

    public MatchDetailHeadView(Context context) {
        super(context);
    }

    public MatchDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        // Layout that must contain every id MatchDetailHeadView_ViewBinding looks up, since each
        // lookup there is required and fails on a missing id.
        return R.layout.view_match_detail_head;
    }

    @Override
    public void afterViews(View mView) {

    }

    /**
     * May return null when the context does not lead to a ZZActivity, so both callers in this
     * class check the result before using it.
     */
    public ZZActivity getZZActivity() {
        return CommonUtils.getZZActivity(getContext());
    }

    public void init() {
        // INVISIBLE rather than GONE keeps the blocks' space in the layout while they wait for
        // setData() to turn them VISIBLE.
        llStatusContent.setVisibility(INVISIBLE);
        llHomeContent.setVisibility(INVISIBLE);
        llAwayContent.setVisibility(INVISIBLE);
        ivBetHistory.setVisibility(INVISIBLE);
    }

    public MatchDetailHeadView setResultDetail() {
        // Must run after setData(), which sets both of these views back to VISIBLE; returns this
        // so it can be chained.
        ivBetHistory.setVisibility(INVISIBLE);
        tvStatus.setVisibility(GONE);
        return this;
    }

    public MatchDetailHeadView setData(EEOB_MatchExData item) {
        // A null item changes nothing and returns null rather than this, so a chained call on the
        // result needs a null check.
        if (item == null) return null;
        llStatusContent.setVisibility(VISIBLE);
        llHomeContent.setVisibility(VISIBLE);
        llAwayContent.setVisibility(VISIBLE);
        ivBetHistory.setVisibility(VISIBLE);

        //主队图
        GlideUtil.loadImage(HttpRequestUtil.buildImageUrl(item.getMhlu().get(0)), ivHomeLogo, R.drawable.icon_default_logo);
        // Index 0 of getMhlu() is loaded unconditionally above, so the list must hold at least one
        // entry; a second entry reveals ivHomeLogo2, otherwise that view is GONE, and entries past
        // index 1 are ignored.
        boolean homeHasLogo2 = item.getMhlu().size() >= 2;
        ivHomeLogo2.setVisibility(homeHasLogo2 ? VISIBLE : GONE);
        if (homeHasLogo2) {
            GlideUtil.loadImage(HttpRequestUtil.buildImageUrl(item.getMhlu().get(1)), ivHomeLogo2, R.drawable.icon_default_logo);
        }
        //客队图
        GlideUtil.loadImage(HttpRequestUtil.buildImageUrl(item.getMalu().get(0)), ivAwayLogo, R.drawable.icon_default_logo);
        // Same rule for the away side: getMalu() needs one entry, and a second one reveals
        // ivAwayLogo2.
        boolean awayHasLogo2 = item.getMalu().size() >= 2;
        ivAwayLogo2.setVisibility(awayHasLogo2 ? VISIBLE : GONE);
        if (awayHasLogo2) {
            GlideUtil.loadImage(HttpRequestUtil.buildImageUrl(item.getMalu().get(1)), ivAwayLogo2, R.drawable.icon_default_logo);
        }
        //队名
        tvHomeName.setText(CommonUtils.StringNotNull(item.getMhn()) ? item.getMhn() : "");
        tvAwayName.setText(CommonUtils.StringNotNull(item.getMan()) ? item.getMan() : "");
        //比赛状态
        if (item.getMmp() == 0) {//未开赛
            timeDownHead.setVisibility(GONE);
            tvBkTime.setVisibility(GONE);
            tvScore.setVisibility(GONE);
            tvStatus.setVisibility(VISIBLE);
            tvStatus.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_NotStarted));
            tvVs.setVisibility(VISIBLE);
            tvStatus.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.match_detail_league));
        } else {
            //比分
            tvScore.setVisibility(VISIBLE);
            tvStatus.setVisibility(GONE);
            tvVs.setVisibility(GONE);
            // getPoint() must have at least two elements; e.g. {3, 1} becomes "3-1".
            String homeScore = item.getPoint()[0] + "";
            String awayScore = item.getPoint()[1] + "";
            String score = homeScore + "-" + awayScore;
            tvScore.setText(score);
            //状态
            tvStatus.setVisibility(VISIBLE);
            tvStatus.setText(item.getMatchStatusString());
            // Status text uses the match_detail_time_down colour here; the statusIsEnd() block
            // below may recolour it.
            tvStatus.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.match_detail_time_down));
            //计时器
            timeDownHead.setVisibility(GONE);
            tvBkTime.setVisibility(GONE);
            if (item.statusIsInGame()) {
                // getMst() is scaled by 1000 before formatting; e.g. 1000 becomes 1000000.
                String startTime = CommonUtils.formatMatchTime(Long.valueOf(item.getMst()) * 1000);
                if (SportMenuType.isFootball(item.getCsid())) {//足球显示计时器
                    timeDownHead.setNeedTimeZero(false).startString(startTime);
                    timeDownHead.setVisibility(VISIBLE);
                    tvBkTime.setVisibility(GONE);
                } else {
                    timeDownHead.setVisibility(GONE);
                    // For other sports the countdown is stopped, so one started by an earlier
                    // football setData() on this view stops too, and its time-zero flag is set
                    // back to true.
                    timeDownHead.setNeedTimeZero(true).stop();

                    tvBkTime.setText(CommonUtils.StringNotNull(startTime) ? startTime : "");
                    // The text start time stays hidden when
                    // MatchDetailHelper.showSetNameOnly(item) is true, even though its text was
                    // just set.
                    tvBkTime.setVisibility(MatchDetailHelper.showSetNameOnly(item) ? GONE : VISIBLE);
                }
            }
        }
        // Runs after either branch and overrides it: an ended match shows its status in the league
        // colour, with the vs marker, text time and countdown hidden and the text time emptied.
        if (item.statusIsEnd()) {
            tvStatus.setVisibility(VISIBLE);
            tvStatus.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.match_detail_league));
            tvVs.setVisibility(GONE);
            tvBkTime.setText("");
            tvBkTime.setVisibility(GONE);
            timeDownHead.setVisibility(GONE);
        }

        return this;
    }

    /**
     * true shows the close icon in place of back; false restores back and hides close.
     */
    public void setIshide(boolean b) {
        if (b) {
            IvBack.setVisibility(View.GONE);
            IvClose.setVisibility(View.VISIBLE);
        } else {
            IvBack.setVisibility(VISIBLE);
            IvClose.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_bet_history, R.id.iv_head_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.iv_bet_history:
                ZZActivity zzActivity = getZZActivity();
                if (zzActivity != null) {
                    zzActivity.startBetHistory();
                }
                break;
        }
    }

    private void finish() {
        ZZActivity zzActivity = getZZActivity();
        if (zzActivity != null) {
            zzActivity.finish();
        }
    }

    /**
     * Uses stopNow(), unlike onDetachedFromWindow() which calls stop(); the null check covers
     * calls made after the binding's unbind().
     */
    public void clearTime() {
        if (timeDownHead != null) {
            timeDownHead.stopNow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // super runs first; the countdown is then stopped whenever the header leaves the window.
        super.onDetachedFromWindow();
        if (timeDownHead != null) {
            timeDownHead.stop();
        }
    }
}
