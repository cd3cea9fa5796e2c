/*
 * Rebuilds a BBean's odds list into a fixed grid and tracks which selections the user has marked.
 * Two ordered templates, one with 18 slots and one with 30, map keys to labelled beans and include
 * placeholder beans at close status 2. mergeOddsIntoBean indexes the received odds by sx and
 * rebuilds the list in template order, marking each slot open or closed. A shared set of
 * space-free keys holds the selection state. Pinned matches are read and written through
 * NetWorkCaCheUtils, and one instance is shared through a lazily loaded holder class.
 */
package com.ixtania.present;

import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.MatchDetailData;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.NetWorkCaCheUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchDetailPresenter {

    /**
     * Insertion order becomes the order of the rebuilt list, and keys are matched against each
     * received odd's sx. The NULL0 bean is a placeholder that is added as it is, so every list
     * merged with this map shares it.
     */
    private static LinkedHashMap<String, MatchDetailData.BBean.OBean> basicScoreOdds = new LinkedHashMap<String, MatchDetailData.BBean.OBean>() {
        {
            this.put("H1A0", new MatchDetailData.BBean.OBean("1-0", "", ""));
            this.put("H0A0", new MatchDetailData.BBean.OBean("0-0", "", ""));
            this.put("H0A1", new MatchDetailData.BBean.OBean("0-1", "", ""));
            this.put("H2A0", new MatchDetailData.BBean.OBean("2-0", "", ""));
            this.put("H1A1", new MatchDetailData.BBean.OBean("1-1", "", ""));
            this.put("H0A2", new MatchDetailData.BBean.OBean("0-2", "", ""));
            this.put("H2A1", new MatchDetailData.BBean.OBean("2-1", "", ""));
            this.put("H2A2", new MatchDetailData.BBean.OBean("2-2", "", ""));
            this.put("H1A2", new MatchDetailData.BBean.OBean("1-2", "", ""));
            this.put("H3A0", new MatchDetailData.BBean.OBean("3-0", "", ""));
            this.put("H3A3", new MatchDetailData.BBean.OBean("3-3", "", ""));
            this.put("H0A3", new MatchDetailData.BBean.OBean("0-3", "", ""));
            this.put("H3A1", new MatchDetailData.BBean.OBean("3-1", "", ""));
            this.put("AOS", new MatchDetailData.BBean.OBean("\u5176\u5b83", "", ""));
            this.put("H1A3", new MatchDetailData.BBean.OBean("1-3", "", ""));
            this.put("H3A2", new MatchDetailData.BBean.OBean("3-2", "", ""));
            this.put("NULL0", new MatchDetailData.BBean.OBean().setCloseStatus(2));
            this.put("H2A3", new MatchDetailData.BBean.OBean("2-3", "", ""));
        }
    };

    /**
     * Same scheme with 30 slots, adding the labels with a 4 in them. Four entries under the NULL
     * keys are placeholders, and AOS sits at a different position than in the basic map.
     */
    private static LinkedHashMap<String, MatchDetailData.BBean.OBean> extendedScoreOdds = new LinkedHashMap<String, MatchDetailData.BBean.OBean>() {
        {
            this.put("H1A0", new MatchDetailData.BBean.OBean("1-0", "", ""));
            this.put("H0A0", new MatchDetailData.BBean.OBean("0-0", "", ""));
            this.put("H0A1", new MatchDetailData.BBean.OBean("0-1", "", ""));
            this.put("H2A0", new MatchDetailData.BBean.OBean("2-0", "", ""));
            this.put("H1A1", new MatchDetailData.BBean.OBean("1-1", "", ""));
            this.put("H0A2", new MatchDetailData.BBean.OBean("0-2", "", ""));
            this.put("H2A1", new MatchDetailData.BBean.OBean("2-1", "", ""));
            this.put("H2A2", new MatchDetailData.BBean.OBean("2-2", "", ""));
            this.put("H1A2", new MatchDetailData.BBean.OBean("1-2", "", ""));
            this.put("H3A0", new MatchDetailData.BBean.OBean("3-0", "", ""));
            this.put("H3A3", new MatchDetailData.BBean.OBean("3-3", "", ""));
            this.put("H0A3", new MatchDetailData.BBean.OBean("0-3", "", ""));
            this.put("H3A1", new MatchDetailData.BBean.OBean("3-1", "", ""));
            this.put("H4A4", new MatchDetailData.BBean.OBean("4-4", "", ""));
            this.put("H1A3", new MatchDetailData.BBean.OBean("1-3", "", ""));
            this.put("H3A2", new MatchDetailData.BBean.OBean("3-2", "", ""));
            this.put("AOS", new MatchDetailData.BBean.OBean("\u5176\u5b83", "", ""));
            this.put("H2A3", new MatchDetailData.BBean.OBean("2-3", "", ""));
            this.put("H4A0", new MatchDetailData.BBean.OBean("4-0", "", ""));
            this.put("NULL0", new MatchDetailData.BBean.OBean().setCloseStatus(2));
            this.put("H0A4", new MatchDetailData.BBean.OBean("0-4", "", ""));
            this.put("H4A1", new MatchDetailData.BBean.OBean("4-1", "", ""));
            this.put("NULL", new MatchDetailData.BBean.OBean().setCloseStatus(2));
            this.put("H1A4", new MatchDetailData.BBean.OBean("1-4", "", ""));
            this.put("H4A2", new MatchDetailData.BBean.OBean("4-2", "", ""));
            this.put("NULL1", new MatchDetailData.BBean.OBean().setCloseStatus(2));
            this.put("H2A4", new MatchDetailData.BBean.OBean("2-4", "", ""));
            this.put("H4A3", new MatchDetailData.BBean.OBean("4-3", "", ""));
            this.put("NULL2", new MatchDetailData.BBean.OBean().setCloseStatus(2));
            this.put("H3A4", new MatchDetailData.BBean.OBean("3-4", "", ""));
        }
    };

    /**
     * Holds keys with all spaces removed, so every lookup must strip spaces the same way, as
     * isSelected and setSelected do.
     */
    private Set<String> selectedKeys = new HashSet<>();

    private void refreshColumn(MatchDetailData.BBean oData) {
        if (oData == null) return;
        int scale = oData.getColumn();
        oData.setColumn(scale);
    }

    /**
     * Rebuilds oData's odds list in template order. Each slot is a new bean labelled from its
     * template, so lists merged with the same map don't share them; the unchanged placeholders
     * are shared. If the received list is empty, or no entry has a key, the list stays as
     * received, but the column count and labels are still set.
     */
    private void mergeOddsIntoBean(MatchDetailData.BBean oData, LinkedHashMap<String, MatchDetailData.BBean.OBean> carrier) {
        if (oData == null) return;
        oData.setColumn(3);
        oData.setTeamh("\u4e3b");
        oData.setTeamDraw("\u548c");
        oData.setTeamc("\u5ba2");
        List<MatchDetailData.BBean.OBean> list = oData.getO();
        if (CommonUtils.ListNotNull(list)) {
            LinkedHashMap<String, MatchDetailData.BBean.OBean> map = new LinkedHashMap<>();
            // index the received odds by their key
            for (int i = 0; i < list.size(); i++) {
                MatchDetailData.BBean.OBean data = list.get(i);
                if (data != null) {
                    if (CommonUtils.StringNotNull(data.getSx())) {
                        // A later odd with the same sx replaces an earlier one. Odds whose sx is
                        // not a template key never reach the rebuilt list.
                        map.put(data.getSx(), data);
                    }
                }
            }
            // fill the template entries from the index
            if (CommonUtils.MapNotNull(map)) {
                List<MatchDetailData.BBean.OBean> rightList = new ArrayList<>();
                for (Map.Entry<String, MatchDetailData.BBean.OBean> entry : carrier.entrySet()) {
                    if (entry != null) {
                        MatchDetailData.BBean.OBean bTemplate = entry.getValue();
                        MatchDetailData.BBean.OBean bOdd = map.get(entry.getKey());
                        // Placeholders at close status 2 skip this branch and are added as the
                        // shared template bean itself. Every other slot gets a fresh bean: status
                        // 0 with the received id and v when an odd matched, otherwise status 1
                        // with both blank. Example: with the basic map and only H1A0 received, at
                        // v "5.5", the result has 18 entries. H1A0 is open at 5.5, 16 slots are at
                        // status 1, and the NULL0 placeholder stays as it is.
                        if (bTemplate != null && bTemplate.getCloseStatus() != 2) {
                            bTemplate = new MatchDetailData.BBean.OBean(bTemplate.getSx(), "", "");
                            if (bOdd != null) {
                                bTemplate.setCloseStatus(0);
                                bTemplate.setId(bOdd.getId());
                                bTemplate.setV(bOdd.getV());
                            } else {
                                bTemplate.setCloseStatus(1);
                                bTemplate.setId("");
                                bTemplate.setV("");
                            }
                        }
                        rightList.add(bTemplate);
                    }
                }
                // Replaces the received list, so the unmatched odds are no longer on oData
                // afterwards.
                oData.setO(rightList);
            }
        }
    }

    public void clearSelections() {
        if (selectedKeys != null) {
            selectedKeys.clear();
        }
    }

    /**
     * Keys failing CommonUtils.StringNotNull are never selected, and "1 - 0" and "1-0" count as
     * the same key.
     */
    public boolean isSelected(String key) {
        if (!CommonUtils.StringNotNull(key)) return false;
        key = key.replaceAll(" ", "");
        if (selectedKeys != null && selectedKeys.contains(key)) return true;
        return false;
    }

    /**
     * Adding a key twice keeps one copy, and removing an absent key does nothing; empty keys are
     * ignored.
     */
    public void setSelected(boolean isSelected, String key) {
        if (!CommonUtils.StringNotNull(key)) return;
        key = key.replaceAll(" ", "");
        if (selectedKeys == null) selectedKeys = new HashSet<>();
        if (isSelected) {
            selectedKeys.add(key);
        } else {
            selectedKeys.remove(key);
        }
    }

    /**
     * The JVM creates the instance once, when getInstance first loads this holder class.
     */
    private static class InstanceHolder {
        private static final MatchDetailPresenter instance = new MatchDetailPresenter();
    }

    private MatchDetailPresenter() {
    }


    public static MatchDetailPresenter getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * Each wrapper only chooses the template, which fixes the slot count of the rebuilt list: 30
     * here, 18 for the basic one.
     */
    private void applyExtendedOdds(MatchDetailData.BBean bBean) {
        mergeOddsIntoBean(bBean, extendedScoreOdds);
    }

    private void applyBasicOdds(MatchDetailData.BBean bBean) {
        mergeOddsIntoBean(bBean, basicScoreOdds);
    }

    public interface BetTypeCodes {
        String fullTimeHandicap = "FT_AH";
        String fullTimeOverUnder = "FT_OU";
        String fullTime1x2 = "FT_1X2";
        String fullTimeCorrectScore = "FT_CS";
        String halfTimeCorrectScore = "HT_CS";
        String fullTimeOddEven = "FT_OE";
        String halfTimeOddEven = "HT_OE";
        String halfTimeOverUnder = "HT_OU";
        String halfTimeHandicap = "HT_AH";
        String halfTime1x2 = "HT_1X2";
        String fullTimeTotalGoals = "FT_TG";
        String halfTimeTotalGoals = "HT_TG";
    }

    /**
     * Pinned-match state lives in NetWorkCaCheUtils, and this presenter keeps none of it; willTop
     * true pins mid and false removes it.
     */
    public List<String> getTopMatches() {
        return NetWorkCaCheUtils.getMatchDetailTop();
    }

    public void setTopMatch(boolean willTop, String mid) {
        NetWorkCaCheUtils.setOrMoveMatchDetailTop(willTop, mid);
    }

    public void handleHp(EEOB_MatchExData.Hps hp) {
        if (hp == null) return;
        hp.getHpid();
    }
}
