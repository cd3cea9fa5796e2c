/*
 * Groups tournaments into lettered sections for a league picker. formatData walks each entry's
 * tournaments, either directly or through its sportVOs sub-groups. It stamps each tournament's
 * spell with the parent's HOT tag or the first pinyin letter of its name and collects tournaments
 * in a map keyed by that spell. Each bucket then becomes one SelectLeagueData, with the key set
 * through setCh and the list through setDataLeagueBoForChes.
 */
package com.ixtania.bean;

import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.PinyinUtils;
import com.ixtania.utils.skinlibrary.utils.SkinListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectLeagueObData {
    String id;
    String spell = "";
    String introduction;
    public List<SubSelectLeagueData> sportVOs;
    List<EEOB_SelectLeagueData> tournaments;

    public static ArrayList<SelectLeagueData> formatData(List<SelectLeagueObData> list) {
        String spell = null;
        Map<String, List<EEOB_SelectLeagueData>> map = new HashMap<>();
        for (SelectLeagueObData leagueObData : list) {
            // An entry without sub-groups is read from its own tournaments list; otherwise the
            // inner loop flattens every sub-group's tournamentList into the same map.
            if (SkinListUtils.isEmpty(leagueObData.sportVOs)) {
                for (EEOB_SelectLeagueData data : leagueObData.tournaments) {
                    // A parent spelled HOT, in any case, copies its own spell onto each child, so
                    // all its tournaments share one HOT section instead of being spread by letter.
                    if (leagueObData.spell.equalsIgnoreCase("HOT"))
                        data.spell = leagueObData.spell;
                    else {
                        // A null or empty name goes to the "" bucket; otherwise the key is the
                        // first character of the string PinyinUtils.getPinyin returns for the
                        // name.
                        data.spell = CommonUtils.isEmpty(data.tournamentName) ? "" : PinyinUtils.getPinyin(data.tournamentName).substring(0, 1);
                    }
                    // Both branches only set the current key; the else branch also creates the
                    // bucket the first time a key appears, so the get below never returns null.
                    if (map.containsKey(data.spell)) {
                        spell = data.spell;
                    } else {
                        spell = data.spell;
                        map.put(spell, new ArrayList<>());
                    }
                    map.get(spell).add(data);
                }
            } else {
                for (SubSelectLeagueData sub : leagueObData.sportVOs) {
                    for (EEOB_SelectLeagueData data : sub.tournamentList) {
                        if (leagueObData.spell.equalsIgnoreCase("HOT"))
                            data.spell = leagueObData.spell;
                        else {
                            data.spell = CommonUtils.isEmpty(data.tournamentName) ? "" : PinyinUtils.getPinyin(data.tournamentName).substring(0, 1);
                        }
                        if (map.containsKey(data.spell)) {
                            spell = data.spell;
                        } else {
                            spell = data.spell;
                            map.put(spell, new ArrayList<>());
                        }
                        map.get(spell).add(data);
                    }
                }
            }
        }
        ArrayList<SelectLeagueData> leagueObDatas = new ArrayList<>();
        // Sections come out in HashMap iteration order, not alphabetical, so a caller that needs
        // sorted sections has to sort this list.
        for (String skey : map.keySet()) {
            SelectLeagueData leagueObData = new SelectLeagueData();
            leagueObData.setCh(skey);
            leagueObData.setDataLeagueBoForChes(map.get(skey));
            leagueObDatas.add(leagueObData);
        }
        return leagueObDatas;

    }

    /**
     * Second grouping level under a parent entry; formatData reads only tournamentList here,
     * taking the HOT decision from the parent's spell, not this one.
     */
    public static class SubSelectLeagueData {
        String id;
        List<EEOB_SelectLeagueData> tournamentList;
        String spell = "";
    }
}
