package com.ixtania.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;

import com.ixtania.interfaces.ResultCallback;

import java.util.Calendar;
import java.util.Locale;

/**
 * 生日选择：日期对话框，结果为 yyyy-MM-dd，不能晚于今天
 */
public class PickBirthdayUtils {

    private final Activity activity;
    private final ResultCallback<String> callback;

    public PickBirthdayUtils(Activity activity, ResultCallback<String> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void showPick(Context context) {
        Context ctx = context != null ? context : activity;
        if (ctx == null || (activity != null && activity.isFinishing())) {
            return;
        }
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(ctx, (view, year, month, dayOfMonth) -> {
            if (callback != null) {
                callback.onCallBack(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, now.get(Calendar.YEAR) - 18, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(now.getTimeInMillis());
        dialog.show();
    }
}
