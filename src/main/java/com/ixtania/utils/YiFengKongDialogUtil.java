/*
 * Shows a risk-warning dialog with two actions: one clears the app's activities, and the other
 * opens customer service in a browser. The customer-service URL comes from the cached
 * ServiceUrlData when it is usable. Otherwise it is fetched from GameApi, cached, and then opened.
 * getServiceUrl is the shared rule for picking a usable URL from either source.
 */
package com.ixtania.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.CommDialogData;
import com.ixtania.bean.ServiceUrlData;

import app.api.GameApi;

public class YiFengKongDialogUtil {


    /**
     * Fetches the service addresses with a loading dialog and toasts enabled. Only a usable URL is
     * cached and opened; otherwise a data-exception toast is shown.
     */
    private static void getService(ZZActivity activity) {
        new GameApi(new JsonNetCallback<ServiceUrlData>(activity, ServiceUrlData.class) {
            @Override
            public void onSuccess(ServiceUrlData o) {
                String mainStr = getServiceUrl(o);
                if (StringUtils.isNotBlank(mainStr)) {
                    NetWorkCaCheUtils.setServiceUrl(o);
                    openBrowser(activity, mainStr);
                } else {
                    IxtaNiaApplicationLike.toast(
                            IxtaNiaApplicationLike.getContext().getResources().getString(R.string.data_exception));
                }
            }
        }.setNeedDialog(true).setNeedToast(true)).getCustomerService();
    }

    /**
     * Prefers main and falls back to secondary when main is null or blank; null data yields null.
     */
    private static String getServiceUrl(ServiceUrlData o) {
        String mainStr = null;
        if (o != null) {
            mainStr = o.getMain();
            if (StringUtils.isNullOrBlank(mainStr)) {
                mainStr = o.getSecondary();
            }
        }
        return mainStr;
    }

    private static void openBrowser(Context context, String url) {
        // An ACTION_VIEW intent lets the system pick the handling app from the URL's scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static void showRiskWarningDialog(ZZActivity activity, String message) {
        // Null is replaced with an empty string so the trim() call below cannot throw.
        if (message == null) {
            message = "";
        }
        String finalMessage = message;
        // Queued through MyDialogManager at level ONE, with the message aligned to the start edge.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value,
                MyDialogManager.CommonDialog,
                new CommDialogData(
                        activity.getResources().getString(
                                R.string.risk_tips_title),
                        finalMessage.trim(), Gravity.START,
                        activity.getResources().getString(R.string.close_app),
                        activity.getResources().getString(R.string.Share_Contact_Customer_Service), false,
                        (di, i) -> {
                            // The first action dismisses the dialog and then calls cleanAll on
                            // MyActivityManager.
                            di.dismiss();
                            MyActivityManager.getActivityManager().cleanAll();
                        },
                        (di, i) -> {
                            // Double taps are ignored, so one tap starts at most one browser
                            // launch or fetch.
                            if (JudgeDoubleUtils.isDoubleClick()) {
                                return;
                            }
                            // The cached URL is tried first; a network fetch happens only when
                            // neither main nor secondary is usable.
                            ServiceUrlData tmpData = NetWorkCaCheUtils.getServiceUrl();
                            String mainStr = getServiceUrl(tmpData);
                            if (StringUtils.isNotBlank(mainStr)) {
                                openBrowser(activity, mainStr);
                                return;
                            }
                            getService(activity);
                        }));
    }
}
