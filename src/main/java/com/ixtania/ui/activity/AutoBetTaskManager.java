/*
 * Tracks automatic-bet tasks in one static, process-wide registry, grouping them by the remark of
 * their auto-bet task and keying each entry by its game type. addTask and addTasks register
 * entries as Ongoing. updateTasks applies a fresh list of games: games without a task are marked
 * Finished, and the others are re-registered. It then looks for one group whose entries are all
 * done, drops that group and queues a history dialog for it. All state lives in static maps, so
 * every caller shares the same registry.
 */
package com.ixtania.ui.activity;

import com.ixtania.bean.AutoBetHistoryDialogData;
import com.ixtania.bean.GameInfoData;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AutoBetTaskManager {
    /**
     * Outer key is the task remark (used later as the dialog's trace id); inner key is the game
     * type as a string, so each group holds at most one entry per type.
     */
    private static final Map<String, Map<String, GameInfoData>> tasks = new HashMap<>();

    /**
     * Games without a task or with a blank remark are ignored; otherwise the game joins its
     * remark's group, replacing any earlier entry of the same type, and is set to Ongoing.
     */
    public static void addTask(final GameInfoData obj){
        if(obj == null || obj.getAutoBetTask() ==null){
            return;
        }
        String remark = obj.getAutoBetTask().remark;
        if(StringUtils.isNullOrBlank(remark)){
            return;
        }
        // Creates the group lazily, also replacing a key that maps to null.
        if(!tasks.containsKey(remark) || tasks.get(remark) == null){
            tasks.put(remark, new HashMap<>());
        }
        obj.autoBetStatus = GameInfoData.AutoBetStatus.Ongoing;
        tasks.get(remark).put(String.valueOf(obj.getType()), obj);
    }

    /**
     * Puts every game under the caller's key rather than under each game's own remark, marking
     * each one Ongoing; a blank key or empty list does nothing.
     */
    public static void addTasks(final String key, final List<GameInfoData> objs){
        if(StringUtils.isNullOrBlank(key) || !CommonUtils.ListNotNull(objs)){
            return;
        }
        if(!tasks.containsKey(key) || tasks.get(key) == null){
            tasks.put(key, new HashMap<>());
        }
        for(GameInfoData obj : objs){
            obj.autoBetStatus = GameInfoData.AutoBetStatus.Ongoing;
            tasks.get(key).put(String.valueOf(obj.getType()), obj);
        }

    }
    /**
     * The list must not be null. Example: group "A" holds types 1 and 2. An update where type 1
     * has no task marks 1 Finished, but 2 is still Ongoing, so nothing is removed. A later update
     * that finishes 2 makes "A" complete, so it is removed and its dialog is queued.
     */
    public static void updateTasks(final List<GameInfoData> objs){

        for(GameInfoData obj : objs){
                 if(obj.getAutoBetTask() == null){
                     finishTask(obj.getType());
                 }else {
                     addTask(obj);
                 }
        }

        // Only one completed group is removed and shown per call; any others wait for the next
        // update.
        String finishedRemark = findFinishedRemark();
        if(StringUtils.isNotBlank(finishedRemark)){
            tasks.remove(finishedRemark);
            showHistoryDialog(finishedRemark);
        }
    }

    /**
     * Iterates a HashMap key set, so when several groups are complete, which one is returned is
     * unspecified.
     */
    public static String findFinishedRemark(){
        Set<String> remarks = tasks.keySet();
        if (CommonUtils.isCollectionEmpty(remarks)) {
            return null;
        }
        for(String remark : remarks){
            Map<String, GameInfoData> map = tasks.get(remark);
            if (isAllFinished(map)) {
                return remark;
            }
        }
        return null;
    }

    /**
     * A null or empty group counts as finished, because only an Ongoing entry returns false.
     */
    public static boolean isAllFinished(Map<String, GameInfoData> map) {
        if(null != map){
            for(GameInfoData gameInfoData: map.values()) {
                if(gameInfoData.autoBetStatus == GameInfoData.AutoBetStatus.Ongoing){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Removes one game's entry from its remark's group and drops the group once it is empty. A
     * missing group just clears that key.
     */
    public static void removeTask(final GameInfoData obj){

        if(tasks.isEmpty()){
            return;
        }
        if(obj == null || obj.getAutoBetTask() ==null){
            return;
        }
        Map<String, GameInfoData> map = tasks.get(obj.getAutoBetTask().remark);
        if(map ==null){
            tasks.remove(obj.getAutoBetTask().remark);
            return;
        }
        // Builds the same string key as String.valueOf in addTask, so the entry is found.
        map.remove(""+obj.getType());
        if(map.isEmpty()){
            tasks.remove(obj.getAutoBetTask().remark);
        }
    }

    /**
     * Marks only the first entry of this type found across all groups; the nested break stops at
     * the first match.
     */
    public static void finishTask(final int type){

        if(tasks.isEmpty()){
            return;
        }
        boolean findFinish = false;
        for(String key : tasks.keySet()){
            Map<String, GameInfoData> map = tasks.get(key);
            if(map ==null){
                continue;
            }
            for(GameInfoData gameInfoData : map.values()){
                if(type == gameInfoData.getType()){
                    gameInfoData.autoBetStatus = GameInfoData.AutoBetStatus.Finished;
                    findFinish = true;
                    break;
                }
            }
            if(findFinish){
                break;
            }
        }
    }

    /**
     * Queues the history dialog at level THREE with the group's remark as its trace id.
     */
    public static void showHistoryDialog(String remark){
        AutoBetHistoryDialogData autoBetHistoryDialogData = new AutoBetHistoryDialogData();
        autoBetHistoryDialogData.traceId = remark;
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                MyDialogManager.AutoBetHistoryDialog,autoBetHistoryDialogData);
    }
}
