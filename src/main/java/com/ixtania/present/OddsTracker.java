/*
 * Remembers the last odds value for each key in one shared instance and reports whether a new
 * value went up, down or stayed the same. Callers pass each update through compareWithLast and can
 * drop one key or all keys once their values no longer apply.
 */
package com.ixtania.present;

import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.NumberUtils;

import java.util.HashMap;

public class OddsTracker {

    private HashMap<String, String> lastValues = new HashMap<>();

    public interface CompareResult {
        int EQUAL = 0;      // unchanged
        int GREATER = 1;    // new value is higher than the cached one
        int LESS = 2;       // new value is lower than the cached one
    }

    // Compares with the previously cached value and caches the new one
    public int compareWithLast(String key, String curValue) {
        // The first value seen for a key yields EQUAL, and so does a missing value or a parse
        // exception. Example: "1.90" followed by "2.05" gives GREATER, and a second "2.05" gives
        // EQUAL.
        int result = CompareResult.EQUAL;

        if (CommonUtils.StringNotNull(key) && lastValues.containsKey(key)) {
            String lastValue = lastValues.get(key);
            if (CommonUtils.StringNotNull(lastValue, curValue)) {
                try {
                    double curValueDouble = NumberUtils.stringToDouble(curValue);
                    double lastValueDouble = NumberUtils.stringToDouble(lastValue);
                    if (curValueDouble > lastValueDouble) {
                        result = CompareResult.GREATER;
                    } else if (curValueDouble < lastValueDouble) {
                        result = CompareResult.LESS;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Stored on every call, whatever the result, so the next call compares against this value
        // even when it is null or empty.
        lastValues.put(key, curValue);
        return result;
    }

    public boolean isNonPositive(String key) {
        // Treats its argument as a numeric value, not a map key, and is true for zero or below.
        return NumberUtils.stringToDouble(key) <= 0;
    }

    public void forget(String key) {
        if (!CommonUtils.StringNotNull(key)) return;
        if (lastValues != null) lastValues.remove(key);
    }

    public void clear() {
        if (lastValues != null) lastValues.clear();
    }

    private static class InstanceHolder {
        private static final OddsTracker instance = new OddsTracker();
    }

    private OddsTracker() {
    }

    public static OddsTracker getInstance() {
        return InstanceHolder.instance;
    }

}
