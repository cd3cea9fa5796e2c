/*
 * Offers a static advertTracker hook that takes a view and a URL path and has an empty body.
 */
package com.ixtania.utils;

import com.ixtania.base.BaseView;

public class AdvertTracker {

    public static void advertTracker(BaseView baseView, String urlPath) {
    }

}
