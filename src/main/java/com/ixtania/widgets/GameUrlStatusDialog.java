/*
 * A maintenance notice dialog built on DialogCommBase. initView inflates the layout, binds the
 * time and content views, makes the OK button dismiss, and turns off cancelling. showDialog fills
 * those bound views from a GameUrlStatusBean and shows the dialog.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.base.DialogCommBase;
import com.ixtania.bean.GameUrlStatusBean;

/**
 * 平台维护公告弹窗：显示维护时间段与公告内容，点"我知道了"关闭
 */
public class GameUrlStatusDialog extends DialogCommBase {

    private TextView tvTime;
    private TextView tvContent;

    public GameUrlStatusDialog(Context context) {
        super(context, 0);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_game_url_status);
        tvTime = findViewById(R.id.tv_time);
        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
        // Back and outside touches do not close the dialog; only the OK button does.
        setCancelable(false);
    }

    /**
     * 填入维护信息并显示；没有起止时间时不显示时间行
     */
    public void showDialog(GameUrlStatusBean data) {
        // With null data the dialog is neither filled nor shown.
        if (data == null) {
            return;
        }
        String begin = data.getBeginTime();
        String end = data.getEndTime();
        // The time row is hidden only when both times are empty; if only one is present, the other
        // is passed to the format as it is.
        if (TextUtils.isEmpty(begin) && TextUtils.isEmpty(end)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(getContext().getString(R.string.game_url_status_time, begin, end));
        }
        tvContent.setText(data.getContent());
        show();
    }
}
