/*
 * Shows a list of notices in a non-cancelable dialog with a "don't remind" checkbox. Each
 * showNotices call stores a new DialogTag through SPUtil holding the current time and a false
 * flag. dismiss then reads that tag back and writes the checkbox state into it, so the stored flag
 * reflects the user's choice at close time. The checkbox listener only mirrors its state into
 * rememberNoTip, and only the close icon dismisses.
 */
package com.ixtania.mydialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.R;
import com.ixtania.adapter.NoticeDialogAdapter;
import com.ixtania.base.DialogBase;
import com.ixtania.bean.NoticeDialogData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.SPUtil;

public class NoticeDialog extends DialogBase implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private NoticeDialogAdapter adapter;
    /**
     * Mirrors the checkbox and is copied into the stored tag on dismiss.
     */
    private boolean rememberNoTip;

    public NoticeDialog(ActivityHost host) {
        super(host);
    }

    public NoticeDialog showNotices(NoticeDialogData noticeDialogData) {
        // A null payload or an empty notice list shows nothing and writes no tag.
        if (noticeDialogData != null && CommonUtils.ListNotNull(noticeDialogData.dialogList)) {
            // Stamps the time of this showing and resets the remembered flag to false before the
            // user can answer.
            NoticeDialogData.DialogTag dialogTag = new NoticeDialogData.DialogTag(System.currentTimeMillis(), false);
            SPUtil.setRememberNoTip(dialogTag);
            adapter.changeDataUi(noticeDialogData.dialogList);
            super.show();
        }
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reading the tag back keeps the timestamp written by showNotices; if none is stored,
        // nothing is saved.
        NoticeDialogData.DialogTag dialogTag = SPUtil.getRememberNoTip();
        if (dialogTag != null) {
            dialogTag.rememberNoTip = rememberNoTip;
            SPUtil.setRememberNoTip(dialogTag);
        }
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_view_notice);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getMyContext()));
        adapter = new NoticeDialogAdapter(getMyContext(), null);
        recyclerView.setAdapter(adapter);
        CheckBox checkBox = findViewById(R.id.cb_remember_no_tip);
        checkBox.setOnCheckedChangeListener(this);
        // The box starts unchecked, so rememberNoTip stays false unless the user ticks it.
        checkBox.setChecked(false);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Back and outside touches are disabled in initView, so this icon is the only way to
        // close.
        if (vId == R.id.iv_close) {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.rememberNoTip = isChecked;
    }

}
