/*
 * Null-safe emptiness check: a null collection counts as empty.
 */
package com.ixtania.utils.skinlibrary.utils;

import java.util.Collection;

/**
 * 集合判空
 */
public class SkinListUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
