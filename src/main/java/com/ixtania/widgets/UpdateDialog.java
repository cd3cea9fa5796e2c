/*
 * A dialog whose update button picks the newest downloadable patch from UpdateDate, starts its
 * download through AppUpdateUtils and records its patchCode with SPUtil, while the cancel button
 * only dismisses. The downloading flag blocks repeat taps until cancelUpdate or initStatus clears
 * it. initStatus also restores the button, which cancelUpdate leaves disabled.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.base.DialogCommBase;
import com.ixtania.bean.TinkerData;
import com.ixtania.bean.UpdateDate;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.update.utils.AppUpdateUtils;

/**
 * 更新弹窗：点"立即更新"下载版本检查返回的最新更新包（交给 AppUpdateUtils），按钮变为下载中；
 * "以后再说"关闭弹窗。由 AppUpdateUtils.startUpdate 创建，MyDialogManager 管理。
 */
public class UpdateDialog extends DialogCommBase implements View.OnClickListener {

    private final UpdateDate updateDate;
    private TextView tvUpdate;
    private boolean downloading;

    public UpdateDialog(Context context, UpdateDate updateDate) {
        super(context, 0);
        this.updateDate = updateDate;
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_update);
        tvUpdate = findViewById(R.id.tv_update);
        tvUpdate.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public UpdateDate getUpdateDate() {
        return updateDate;
    }

    /**
     * 开始更新：下载 patchCode 最大且有地址的更新包；没有可下载的包时关闭弹窗
     */
    public void clickUpdate() {
        if (downloading) {
            return;
        }
        TinkerData latest = null;
        if (updateDate != null && updateDate.getAndroidPatchVersion() != null) {
            // Keeps the entry with the highest patchCode among those with a URL: codes 3 (no URL),
            // 5 and 4 yield 5, and on a tie the earlier entry stays.
            for (TinkerData data : updateDate.getAndroidPatchVersion()) {
                if (data != null && !TextUtils.isEmpty(data.getUrl())
                        && (latest == null || data.getPatchCode() > latest.getPatchCode())) {
                    latest = data;
                }
            }
        }
        if (latest == null) {
            // A null UpdateDate, a null list or no entry with a URL just closes the dialog.
            dismiss();
            return;
        }
        downloading = true;
        tvUpdate.setText(R.string.update_dialog_downloading);
        tvUpdate.setEnabled(false);
        new AppUpdateUtils(getActivity()).downloadFile(latest.getUrl());
        // The code is stored as a decimal string, e.g. "5".
        SPUtil.setPatchVersion(latest.getPatchCode() + "");
    }

    /**
     * 取消当前这次更新：清掉记录的下载信息，之后可以重新 clickUpdate
     */
    public void cancelUpdate() {
        downloading = false;
        SPUtil.reSetUpdate();
    }

    /**
     * 按钮回到初始状态
     */
    public void initStatus() {
        // tvUpdate is assigned in initView, so this must run after it.
        downloading = false;
        tvUpdate.setText(R.string.update_dialog_update);
        tvUpdate.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_update) {
            clickUpdate();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }
}
