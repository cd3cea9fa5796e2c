/*
 * A BasePopupView that shows the string passed to its constructor in view_tips_popup and closes
 * when that text is tapped.
 */
package com.ixtania.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.ixtania.R;

/**
 * 提示气泡：在依附的 View 旁显示一段说明文字，点文字关闭
 */
@SuppressLint("ViewConstructor")
public class TipsPopupView extends BasePopupView {

    private final String tips;

    public TipsPopupView(@NonNull Context context, String tips) {
        super(context);
        this.tips = tips;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_tips_popup;
    }

    @Override
    protected void onCreate() {
        // The layout from getImplLayoutId must contain tv_tips, or this lookup returns null.
        TextView tvTips = findViewById(R.id.tv_tips);
        tvTips.setText(tips);
        tvTips.setOnClickListener(v -> dismiss());
    }
}
