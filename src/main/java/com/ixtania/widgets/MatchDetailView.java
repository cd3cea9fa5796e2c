/*
 * Header view for a match detail screen that shows the league, teams, scores and live timing of an
 * EEOB_MatchExData. Callers prepare it with init to hide the content and with setMenuInfo to store
 * the menu values later sent with the recommendation request. setData then stores the match and
 * redraws the collect icon, the league line and the match area, in that order; setResultDetail may
 * follow to switch the view into a finished-result mode. Clicks on the back, bet history and
 * league views go through onViewClicked, and the league one fetches a match list and queues a
 * recommendation dialog. The embedded clock is stopped by setResultDetail, by clearTime and when
 * the view detaches from its window.
 */
package com.ixtania.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ViewBase;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.EEOB_MatchlistResult;
import com.ixtania.bean.MatchModeHelper;
import com.ixtania.bean.MatchRecommendDialogData;
import com.ixtania.bean.SportMenuType;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DateUtils;
import com.ixtania.utils.MatchDetailHelper;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.SpannableStringUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import app.api.SportMatchApi;

public class MatchDetailView extends ViewBase {
    @BindView(R.id.iv_league_logo)
    ImageView ivLeagueLogo;
    @BindView(R.id.tv_league_name)
    BoldTextView tvLeagueName;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    @BindView(R.id.iv_bet_history)
    ImageView ivBetHistory;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_league_content)
    LinearLayout llLeagueContent;

    @BindView(R.id.tv_match_time)
    TextView tvMatchTime;
    @BindView(R.id.iv_home_logo)
    ImageView ivHomeLogo;
    @BindView(R.id.iv_home_logo2)
    ImageView ivHomeLogo2;
    @BindView(R.id.tv_home_name)
    BoldTextView tvHomeName;
    @BindView(R.id.tv_all_score)
    OddsTextView tvAllScore;
    @BindView(R.id.tv_vs_score)
    TXTextView tvVsScore;
    @BindView(R.id.tv_match_status)
    TextView tvMatchStatus;
    @BindView(R.id.iv_away_logo)
    ImageView ivAwayLogo;
    @BindView(R.id.iv_away_logo2)
    ImageView ivAwayLogo2;
    @BindView(R.id.tv_away_name)
    BoldTextView tvAwayName;
    /**
     * A running clock shown only for live football; every other path hides it, and several of them
     * also stop it.
     */
    @BindView(R.id.time_down_detail)
    MatchDetailTimeDownView timeDownDetail;
    /**
     * Plain-text elapsed time, used instead of timeDownDetail for live non-football matches.
     */
    @BindView(R.id.tv_bk_time)
    TextView tvBkTime;
    /**
     * Tag shown beside tvMatchTime only while that view holds the football S555| score.
     */
    @BindView(R.id.iv_conner_tag)
    ImageView ivConnerTag;
    @BindView(R.id.iv_detail_arrow)
    ImageView ivDetailArrow;

    /**
     * The match currently shown, null until setData. Every method that reads it returns early
     * while it is null.
     */
    private EEOB_MatchExData data;

    public MatchDetailView(Context context) {
        super(context);
    }

    public MatchDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_match_detail;
    }

    @Override
    public void afterViews(View view) {

    }

    /**
     * Hides the league row, the collect icon and the content area, and removes the bet history
     * icon from the layout, until setMatchDetail shows them again. INVISIBLE keeps each view's
     * space, while GONE does not.
     */
    public void init() {
        llLeagueContent.setVisibility(View.INVISIBLE);
        ivBetHistory.setVisibility(View.GONE);
        ivCollect.setVisibility(View.INVISIBLE);
        llContent.setVisibility(View.INVISIBLE);
    }

    /**
     * Values stored by setMenuInfo. If setMenuInfo is never called they stay null and are passed
     * as null to loadMatchesPage.
     */
    String gtype;
    String subMenuId;

    public void setMenuInfo(String gtype, String subMenuId) {
        this.gtype = gtype;
        this.subMenuId = subMenuId;
    }

    /**
     * ButterKnife wires these four ids to this method when the view binds. setResultDetail later
     * sets the league row's listener to null, which turns that case off.
     */
    @OnClick({R.id.iv_back, R.id.iv_bet_history, R.id.iv_collect, R.id.ll_league_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bet_history:
                //点击投注记录
                ZZActivity zzActivity = CommonUtils.getZZActivity(getContext());
                if (zzActivity != null)
                    zzActivity.startBetHistory();
                break;
            case R.id.iv_collect:
                collect();
                break;
            case R.id.ll_league_content:
                getRecommend();
                break;
        }
    }

    private void collect() {

    }

    private void getRecommend() {
        // Repeated taps inside the CommonUtils fast-click window are dropped, so a burst of taps
        // sends a single request.
        if (CommonUtils.isFastClick()) {
            return;
        }
        if (data == null) {
            return;
        }
        // On success the callback passes the response's match list to setRecommend.
        SportMatchApi api = new SportMatchApi(new JsonNetCallback<EEOB_MatchlistResult>(MatchDetailView.this, EEOB_MatchlistResult.class) {
            @Override
            public void onSuccess(EEOB_MatchlistResult msg) {
                ArrayList<EEOB_MatchExData> matches = msg.getData();
                setRecommend(matches);
            }
        });
        // Passes the stored menu values, the fixed arguments "1", "50", "" and "2", and the tid of
        // the current match.
        api.loadMatchesPage(subMenuId, gtype, "1", "50" , "", data.getTid(), "2");
    }

    private void setRecommend(ArrayList<EEOB_MatchExData> matches) {
        // Checked again because the response arrives after the request, and setData may have been
        // called with null in the meantime.
        if (data == null) {
            return;
        }
        // When CommonUtils.ListNotNull rejects the list, a localized toast is shown and no dialog
        // is queued.
        if (!CommonUtils.ListNotNull(matches)) {
            toast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_NoRecommendedEvents));
            return;
        }
        // The dialog data holds the whole list plus the current match's mid and tn, and it is
        // queued through MyDialogManager at level THREE rather than shown directly.
        MatchRecommendDialogData d = new MatchRecommendDialogData(matches, data.getMid(), data.getTn());
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.MatchRecommendDialog,d);
    }

    /**
     * Returns this so calls can be chained. Passing null leaves the views as they were, because
     * each step returns early.
     */
    public MatchDetailView setData(EEOB_MatchExData data) {
        this.data = data;
        setCollect();
        setLeagueDetail();
        setMatchDetail();
        return this;
    }

    private void setCollect() {
        if (data == null) {
            return;
        }
        // Always the uncollected icon, whatever the match; setMatchDetail then makes it INVISIBLE.
        ivCollect.setImageResource(R.drawable.icon_uncollect_big);
    }

    private void setLeagueDetail() {
        if (data == null)
            return;
        GlideUtil.loadImage(HttpRequestUtil.buildImageUrl(data.getLurl()), ivLeagueLogo, R.drawable.icon_default_logo);
        tvLeagueName.setText(CommonUtils.StringNotNull(data.getTn()) ? data.getTn() : "");
    }

    private void setMatchDetail() {
        if (data == null) {
            return;
        }
        // The three views hidden by init become visible once there is data to show.
        llLeagueContent.setVisibility(View.VISIBLE);

        ivBetHistory.setVisibility(View.VISIBLE);

        llContent.setVisibility(View.VISIBLE);

        //队伍
        GlideUtil.loadImage(HttpRequestUtil.buildImageUrl(data.getLurl()), ivLeagueLogo, R.drawable.icon_default_logo);
        tvLeagueName.setText(CommonUtils.StringNotNull(data.getTn()) ? data.getTn() : "");
        ivCollect.setVisibility(View.INVISIBLE);

        // Assumes the home logo list has at least one entry, since get(0) on an empty list throws
        // IndexOutOfBoundsException; the away list below has the same requirement.
        GlideUtil.loadImage(HttpRequestUtil.buildImageUrl(data.getMhlu().get(0)), ivHomeLogo, R.drawable.icon_default_logo);

        // A second logo is drawn only when the list has two or more URLs. With one URL the second
        // slot is GONE, so it takes no space.
        boolean hameHaveTwo = data.getMhlu().size() >= 2;
        ivHomeLogo2.setVisibility(hameHaveTwo ? View.VISIBLE : View.GONE);
        if (hameHaveTwo) {
            GlideUtil.loadImage(HttpRequestUtil.buildImageUrl(data.getMhlu().get(1)), ivHomeLogo2, R.drawable.icon_default_logo);
        }


        GlideUtil.loadImage(HttpRequestUtil.buildImageUrl(data.getMalu().get(0)), ivAwayLogo, R.drawable.icon_default_logo);


        boolean awayHaveTwo = data.getMalu().size() >= 2;
        ivAwayLogo2.setVisibility(awayHaveTwo ? View.VISIBLE : View.GONE);
        if (awayHaveTwo) {
            GlideUtil.loadImage(HttpRequestUtil.buildImageUrl(data.getMalu().get(1)), ivAwayLogo2, R.drawable.icon_default_logo);
        }

        tvHomeName.setText(CommonUtils.StringNotNull(data.getMhn()) ? data.getMhn() : "");//需要判断是双人赛吗？
        tvAwayName.setText(CommonUtils.StringNotNull(data.getMan()) ? data.getMan() : "");//需要判断是双人赛吗？

        // Reset on every call because the football branch changes this colour, and a view given
        // new data would otherwise keep the old one.
        tvMatchTime.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.match_detail_time));
        //比赛时间
        if (data.getMmp() == 0) {//未开赛，显示开赛时间
            ivConnerTag.setVisibility(View.GONE);
            tvMatchTime.setVisibility(View.VISIBLE);
            // The formatted start time falls back to "00:00" when CommonUtils.StringNotNull
            // rejects it.
            String matchTime = DateUtils.covertDateToString(Long.valueOf(data.getMgt()), DateUtils.FORMAT_MM_DD_HMS);
            tvMatchTime.setText(CommonUtils.StringNotNull(matchTime) ? matchTime : "00:00");
            tvAllScore.setVisibility(View.GONE);
            tvVsScore.setVisibility(View.VISIBLE);
            tvMatchStatus.setVisibility(View.VISIBLE);
            timeDownDetail.setVisibility(View.GONE);
            tvBkTime.setVisibility(View.GONE);
            tvMatchStatus.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_NotStarted));
            tvMatchStatus.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.match_detail_league));
        } else {
            // Any getMmp value other than 0 counts as started, and the overall score replaces the
            // vs text.
            tvAllScore.setVisibility(View.VISIBLE);
            tvVsScore.setVisibility(View.GONE);
            tvMatchStatus.setVisibility(View.GONE);

            tvAllScore.setText(data.getPoint()[0] + "-" + data.getPoint()[1]);

            ivConnerTag.setVisibility(View.GONE);
            // Basketball and US football show the segment scores found under keys S19| to S22|, in
            // that order, skipping any that are missing. All but the last go into sb with a " | "
            // separator, and the last becomes msg, which is highlighted. For example, [20,18] and
            // [25,22] with two missing segments give "20-18 | 25-22", with "25-22" in the league
            // colour. With no segments found, the text is empty.
            if(SportMenuType.isBasketball(data.getCsid())||SportMenuType.isUSFootball(data.getCsid())){
                Integer[] s1 = data.getPoint("S19|");
                Integer[] s2 = data.getPoint("S20|");
                Integer[] s3 = data.getPoint("S21|");
                Integer[] s4 = data.getPoint("S22|");
                List<Integer[]> list = new ArrayList<>();
                if (s1 != null) {
                    list.add(s1);
                }
                if (s2 != null) {
                    list.add(s2);
                }
                if (s3 != null) {
                    list.add(s3);
                }
                if (s4 != null) {
                    list.add(s4);
                }
                StringBuilder sb = new StringBuilder();
                String msg = "";
                for (int i = 0; i < list.size(); i++) {
                    Integer[] l = list.get(i);
                    if (i != list.size() - 1) {
                        sb.append(l[0]).append("-").append(l[1]).append(" | ");
                    } else {
                        msg = l[0] + "-" + l[1];
                    }
                }
                tvMatchTime.setText(SpannableStringUtils.highlightTextWithColor(sb + msg, msg,
                        UIUtils.getColor(R.color.match_detail_league),false));
            } else if (SportMenuType.isFootball(data.getCsid())) {
                // Football puts the S555| score in tvMatchTime in the league colour and shows the
                // corner tag. It falls back to "0-0" when that score is missing or does not have
                // exactly two values.
                ivConnerTag.setVisibility(View.VISIBLE);
                tvMatchTime.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.match_detail_league));
                Integer[] score = data.getPoint("S555|");
                if (score != null && score.length == 2) {
                    tvMatchTime.setText(score[0] + "-" + score[1]);//角球比分
                } else {
                    tvMatchTime.setText("0-0");//角球比分
                }
            } else {
                // Other sports show per-set scores only when MatchDetailHelper allows it. The
                // pair's second part is appended after the first and is the highlighted one.
                if (MatchDetailHelper.shouldShowEverySetScore(data)) {
                    Pair<String,String> setScore = MatchDetailHelper.getScoreShowString(data);
                    if(setScore != null) {
                        String msg = setScore.first + setScore.second;
                        tvMatchTime.setText(SpannableStringUtils.highlightTextWithColor(msg,setScore.second,UIUtils.getColor(R.color.match_detail_league),false));
                    }
                }
            }


            tvMatchStatus.setVisibility(View.VISIBLE);
            tvMatchStatus.setText(data.getMatchStatusString());

            // getMst is multiplied by 1000 before formatting, so it is taken as seconds; for
            // example, 754 becomes 754000 ms.
            String resultStatusString = CommonUtils.formatMatchTime(Long.valueOf(data.getMst()) * 1000);
            // Live matches use the live colour for both status lines. Football gets the
            // counting-up clock while the match is ongoing; other sports stop and hide that clock
            // and may show the static tvBkTime text instead.
            if (data.statusIsInGame()) {
                tvMatchStatus.setTextColor(UIUtils.getColor(R.color.match_detail_time_down));
                tvBkTime.setTextColor(UIUtils.getColor(R.color.match_detail_time_down));
                //比赛中
                if (SportMenuType.isFootball(data.getCsid())) {
                    tvBkTime.setVisibility(View.GONE);
                    if (!MatchDetailHelper.isOngoing(data)) {
                        timeDownDetail.setVisibility(View.GONE);
                    } else {
                        timeDownDetail.setVisibility(View.VISIBLE);
                        //足球显示正数
                        timeDownDetail.setNeedTimeZero(false).startString(resultStatusString);
                    }
                } else {
                    timeDownDetail.setVisibility(View.GONE);
                    // Stopped here because an earlier setData for a football match may have
                    // started it.
                    timeDownDetail.setNeedTimeZero(true).stop();
                    //非足球
                    if (MatchDetailHelper.isOngoing(data)
                            && !MatchDetailHelper.showSetNameOnly(data)
                            && !MatchModeHelper.isAbnormalStatus(data.getMmp())) {
                        // tvBkTime is shown only when the match is ongoing, is not limited to set
                        // names, and getMmp is not an abnormal status; if any of these fails, it
                        // is hidden.
                        tvBkTime.setVisibility(View.VISIBLE);
                        tvBkTime.setText(resultStatusString);
                    } else {
                        tvBkTime.setVisibility(View.GONE);
                    }
                }
            } else {
                // For a match that has started but is not live, both status lines return to the
                // league colour and neither clock is shown.
                tvMatchStatus.setTextColor(UIUtils.getColor(R.color.match_detail_league));
                tvBkTime.setTextColor(UIUtils.getColor(R.color.match_detail_league));
                tvBkTime.setVisibility(View.GONE);
                timeDownDetail.setVisibility(View.GONE);
            }

        }

        // Runs after both branches, so an ended match always finishes with the finished label and
        // no clock, whatever the earlier steps set.
        if (data.statusIsEnd()) {
            //结束
            tvMatchStatus.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.match_detail_league));
            tvMatchStatus.setVisibility(View.VISIBLE);
            tvMatchStatus.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_AlreadyFinished));
            timeDownDetail.setVisibility(View.GONE);
            tvBkTime.setVisibility(View.GONE);
        }
    }

    public void setResultDetail() {
        // Result mode hides the collect, bet history and arrow icons and removes the league row's
        // listener, so tapping it no longer requests recommendations. This part runs even when
        // data is null.
        ivCollect.setVisibility(View.INVISIBLE);
        ivBetHistory.setVisibility(View.GONE);
        ivDetailArrow.setVisibility(View.INVISIBLE);
        llLeagueContent.setOnClickListener(null);
        if(data == null) return;
        // The status becomes the formatted start time followed by the localized finished label,
        // and the clock is hidden and stopped.
        String date = DateUtils.covertDateToString(Long.valueOf(data.getMgt()), DateUtils.FORMAT_MM_DD_HMS);
        tvMatchStatus.setText(date + " " + UIUtils.getString(R.string.Share_Finished));
        timeDownDetail.setVisibility(View.GONE);
        timeDownDetail.setNeedTimeZero(true).stop();
    }

    public void clearTime() {
        // The null check covers a call made before the field has been bound.
        if(timeDownDetail != null)
            timeDownDetail.stopNow();
    }

    private void finish() {
        // Does nothing when the context does not lead to an Activity.
        Activity activity = CommonUtils.getActivityFromContext(getContext());
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the clock once the view has left the window, after super has run.
        if(timeDownDetail != null)
            timeDownDetail.stop();
    }
}
