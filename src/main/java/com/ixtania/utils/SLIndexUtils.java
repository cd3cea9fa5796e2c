/*
 * Fills SelectLeagueAdapter with grouped leagues and records, for each group key, the index of the
 * first group that carries it. That record feeds the index bar and lookups from a position back to
 * its key. A single shared instance holds keyIndex, so handlerList must run first for the other
 * methods to reflect the current data. handlerList also syncs the leagues' selection flags with a
 * set of selected ids passed in by the caller.
 */
package com.ixtania.utils;

import com.ixtania.adapter.SelectLeagueAdapter;
import com.ixtania.bean.EEOB_SelectLeagueData;
import com.ixtania.bean.SelectLeagueData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class SLIndexUtils {
    /**
     * Insertion order follows the groups, so the index bar lists keys in data order; values are
     * indexes into the groups list passed to handlerList.
     */
    public Map<String, Integer> keyIndex; //记录每个分类的第一个数据位置

    private SLIndexUtils() {
        keyIndex = new LinkedHashMap<>();
    }

    private static class SelectLeagueIndexUtilsHolder {
        /**
         * Created when getInstance first loads the holder class, which the JVM does once.
         */
        private final static SLIndexUtils INSTANCE = new SLIndexUtils();
    }

    public static SLIndexUtils getInstance() {
        return SelectLeagueIndexUtilsHolder.INSTANCE;
    }

    /**
     * Linear scan that returns the first key whose recorded index equals pos, or defaultKey when
     * none matches.
     */
    public String finKeyByPosition(int pos, String defaultKey) {
        if (CommonUtils.MapNotNull(keyIndex)) {
            for (Map.Entry<String, Integer> key : keyIndex.entrySet()) {
                if (key != null) {
                    Integer value = key.getValue();
                    if (value != null && pos == value) {
                        return key.getKey();
                    }
                }
            }
        }
        return defaultKey;
    }

    /* 获取indexBar */
    public List<String> getIndexBarNames() {
        List<String> list = new ArrayList<>();
        if (CommonUtils.MapNotNull(keyIndex)) {
            for (Map.Entry<String, Integer> key : keyIndex.entrySet()) {
                if (key != null) {
                    list.add(key.getKey());
                }
            }
        }
        return list;
    }

    /* 数据组装 */
    public int handlerList(List<SelectLeagueData> groups, SelectLeagueAdapter adapter, TreeSet<String> needSelectIds, boolean defaultIsSelect) {
        // Counts every entry in each group's league list, nulls included. It stays 0 when adapter
        // is null, and in that case keyIndex is left untouched.
        int leagueNum = 0;
        if (adapter != null) {
            adapter.clearData();
            // keyIndex is cleared together with the adapter, so empty or null input leaves no keys.
            keyIndex.clear();
            if (CommonUtils.ListNotNull(groups)) {
                // Decided once before the loop, so ids added below in default mode do not switch
                // later leagues to the preselected rule.
                boolean hasPreData = needSelectIds != null && needSelectIds.size() > 0;
                List<String> currIds = new ArrayList<>();
                for (int i = 0; i < groups.size(); i++) {
                    SelectLeagueData group = groups.get(i);
                    adapter.addGroup(group);
                    String ch = group.getCh();
                    List<EEOB_SelectLeagueData> leagues = group.getDataLeagueBoForChes();
                    leagueNum += leagues.size();
                    for (int j = 0; j < leagues.size(); j++) {
                        EEOB_SelectLeagueData league = leagues.get(j);
                        if (league != null) {
                            adapter.addChild(league);
                            String id = league.getId();
                            currIds.add(id);
                            // A null set leaves each league's select flag as it was, and a
                            // non-empty set selects exactly its ids. An empty set selects all
                            // leagues and collects their ids when defaultIsSelect is true.
                            if (needSelectIds != null) {
                                if (hasPreData) {
                                    league.setSelect(needSelectIds.contains(id));
                                } else {
                                    if (defaultIsSelect) {
                                        league.setSelect(true);
                                        needSelectIds.add(id);
                                    } else {
                                        league.setSelect(false);
                                    }
                                }
                            }
                        }
                    }
                    if (!keyIndex.containsKey(ch)) {
                        keyIndex.put(ch, i);
                    }
                }
                /* 清理不在当前数据中的已选中id */
                if (hasPreData && CommonUtils.ListNotNull(currIds)) {
                    // Runs only when the set held ids on entry. Example: the set {a, x} checked
                    // against current ids a and b loses x, leaving {a}.
                    Iterator<String> it = needSelectIds.iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        if (CommonUtils.StringNotNull(key)) {
                            if (!currIds.contains(key)) {
                                it.remove();
                            }
                        }
                    }
                }
            }
        }
        return leagueNum;
    }
}
