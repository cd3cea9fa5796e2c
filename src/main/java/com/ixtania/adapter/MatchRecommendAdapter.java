/*
 * Binds recommended-match cards for the home page through SimpleAdapter3's convert callback. Each
 * card shows the league logo and name, the home and away names with up to two logos per side, and
 * a status area that depends on whether getMmp is 0. The card whose mid equals selectedMatchId is
 * shown as selected without the obscuring overlay, and every other card gets the overlay.
 * setSelectedMatchId only stores the id, so the caller must refresh the adapter before the change
 * shows. Taps on the content or on the overlay reach the ItemClickListener given at construction.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.SportMenuType;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DateUtils;
import com.ixtania.utils.MatchDetailHelper;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

// 首页 赛事推荐
public class MatchRecommendAdapter extends SimpleAdapter3<EEOB_MatchExData> {

    /**
     * Starts as null, and then no card matches: all cards are unselected and covered by the
     * overlay.
     */
    private String selectedMatchId;

    public MatchRecommendAdapter(Context context, List<EEOB_MatchExData> list, ItemClickListener listener) {
        super(context, list, R.layout.itme_match_recommend, listener);
    }

    ///////////////////////////////////事件处理///////////////////////////////////

    private void dispatchItemClick(int position, View v) {
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }

    ///////////////////////////////////View及泛型事件处理///////////////////////////////////

    @Override
    public void convert(ViewHolder holder, EEOB_MatchExData data, int position) {
        holder.setImageView(R.id.iv_league_logo, HttpRequestUtil.buildImageUrl(data.getLurl()), R.drawable.icon_default_logo);

        holder.setText(R.id.tv_league_name, data.getTn());

        ShadowLayout content = holder.getView(R.id.sl_status);
        content.setSelected(data.getMid().equals(selectedMatchId));
        // An mmp of 0 takes the not-started branch. It shows the versus marker and the not-started
        // label instead of a score, and puts the mgt time, formatted with FORMAT_MM_DD_HMS, in the
        // time slot.
        if (data.getMmp() == 0) {
            holder.setVisible(R.id.tv_vs_score, true);
            holder.setVisible(R.id.tv_score, false);
            holder.setText(R.id.tv_current_time, IxtaNiaApplicationLike.getLanguageString(context, R.string.Share_NotStarted));
            holder.setVisible(R.id.iv_conner_tag, false);
            holder.setText(R.id.tv_match_time, DateUtils.covertDateToString(Long.valueOf(data.getMgt()),DateUtils.FORMAT_MM_DD_HMS));
        } else {
            holder.setVisible(R.id.tv_vs_score, false);
            holder.setVisible(R.id.tv_score, true);
            // The main score comes from the first two entries of getPoint().
            holder.setText(R.id.tv_score, data.getPoint()[0] + "-" + data.getPoint()[1]);
            holder.setVisible(R.id.iv_conner_tag, View.GONE);
            // For basketball and US football, this collects the score pairs that getPoint returns
            // for the keys S19| to S22|, in that order, skips any that are null, and joins them
            // with " | ". For example, two pairs 25,20 and 18,22 give "25-20 | 18-22", and no
            // pairs give empty text.
            if (SportMenuType.isBasketball(data.getCsid()) || SportMenuType.isUSFootball(data.getCsid())) {
                Integer[] s19 = data.getPoint("S19|");
                Integer[] s20 = data.getPoint("S20|");
                Integer[] s21 = data.getPoint("S21|");
                Integer[] s22 = data.getPoint("S22|");

                List<Integer[]> scoreList = new ArrayList<>();
                if (s19 != null) scoreList.add(s19);
                if (s20 != null) scoreList.add(s20);
                if (s21 != null) scoreList.add(s21);
                if (s22 != null) scoreList.add(s22);

                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < scoreList.size(); i++) {
                    Integer[] scoreArray = scoreList.get(i);
                    builder.append(scoreArray[0]).append("-").append(scoreArray[1]);
                    if (i != scoreList.size() - 1) {
                        builder.append(" | ");
                    }
                }
                holder.setText(R.id.tv_match_time, builder.toString());
            } else if (SportMenuType.isFootball(data.getCsid())) {
                // Football shows the corner tag and the pair for S555| as "a-b". When that pair is
                // missing or does not have exactly two entries, it falls back to "0-0".
                holder.setVisible(R.id.iv_conner_tag, View.VISIBLE);
                Integer[] scoreArray = data.getPoint("S555|");
                if (scoreArray != null && scoreArray.length == 2) {
                    holder.setText(R.id.tv_match_time, scoreArray[0] + "-" + scoreArray[1]);
                } else {
                    holder.setText(R.id.tv_match_time, "0-0");
                }
            } else {
                // 排除不需要显示比分的盘口
                holder.setText(R.id.tv_match_time, "");
                if (MatchDetailHelper.shouldShowEverySetScore(data)) {
                    Pair<String, String> scorePair = MatchDetailHelper.getScoreShowString(data);
                    if (scorePair != null) {
                        holder.setText(R.id.tv_match_time, scorePair.first + scorePair.second);
                    }
                }
            }

            // mst is multiplied by 1000 before formatting, so it is treated as seconds. For
            // example, 90 becomes 90000 ms.
            String time = CommonUtils.formatMatchTime(Long.valueOf(data.getMst()) * 1000);
            // The elapsed time is appended after a space only when isListNeedShowTime is true.
            // Otherwise only the status text is shown.
            holder.setText(R.id.tv_current_time, data.getMatchStatusString() +
                    (data.isListNeedShowTime() ? UIUtils.getSpace() + time : ""));
        }

        holder.setText(R.id.tv_home_name, data.getMhn()); // 主队名称


        // 主队logo
        holder.setImageView(R.id.iv_home_logo, HttpRequestUtil.buildImageUrl(data.getMhlu().get(0)), R.drawable.icon_default_logo);
        boolean isShowHomeLogo2 = data.getMhlu().size() >= 2;
        holder.setVisible(R.id.iv_home_logo2, isShowHomeLogo2);
        if (isShowHomeLogo2) {
            holder.setImageView(R.id.iv_home_logo2, HttpRequestUtil.buildImageUrl(data.getMhlu().get(1)), R.drawable.icon_default_logo);
        }

        holder.setText(R.id.tv_away_name, data.getMan()); // 客队名称

        // 客队logo
        holder.setImageView(R.id.iv_away_logo, HttpRequestUtil.buildImageUrl(data.getMalu().get(0)), R.drawable.icon_default_logo);
        boolean isShowAwayLogo2 = data.getMalu().size() >= 2;
        holder.setVisible(R.id.iv_away_logo2, isShowAwayLogo2);
        if (isShowAwayLogo2) {
            holder.setImageView(R.id.iv_away_logo2, HttpRequestUtil.buildImageUrl(data.getMalu().get(1)), R.drawable.icon_default_logo);
        }

        // 显示遮罩层
        holder.setVisible(R.id.sl_obscuration, !data.getMid().equals(selectedMatchId));
        // Both views share one handler that reports the position captured at bind time.
        holder.setOnClickListeners(v -> dispatchItemClick(position, v), R.id.sl_content, R.id.sl_obscuration);
    }


    public void setSelectedMatchId(String selectedMatchId) {
        this.selectedMatchId = selectedMatchId;
    }
}
