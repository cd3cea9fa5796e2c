/*
 * Defines five bottom-tab keys, 0 to 4, and reads two feature switches from a config string list.
 * Index 0 is the task switch and index 1 the hot switch, and "0" means open.
 */
package com.ixtania.bean;

import com.ixtania.utils.CommonUtils;

import java.util.List;

public class MainTabConfig {


    public enum TabConfig {

        TAB_HOME(0),
        TAB_HOT(1),
        TAB_RECREATION(2),
        TAB_TASK(3),
        TAB_MINE(4);

        int key;

        TabConfig(int i) {
            key = i;

        }

        public int getKey() {
            return key;
        }
    }

    /* 热门开关 */
    public static boolean hotOpen(List<String> mainConfig) {

        // Needs at least two entries. A shorter list, or one that ListNotNull rejects, reports
        // closed, as does any value other than "0", including null.
        if (CommonUtils.ListNotNull(mainConfig) && mainConfig.size() >= 2) {

            String hotStatusKey = mainConfig.get(1);
            return hotStatusKey != null && hotStatusKey.equals("0");
        }
        return false;
    }

    /* 任务开关 */
    public static boolean taskOpen(List<String> mainConfig) {

        if (CommonUtils.ListNotNull(mainConfig)) {

            String taskStatusKey = mainConfig.get(0);
            return taskStatusKey != null && taskStatusKey.equals("0");
        }
        return false;
    }
}
