/*
 * A title bar inflated from view_comm_title: a back icon and optional back text on the left, a
 * centred title, function text and an icon with an unread badge on the right, and a bottom
 * divider. initView looks the child views up once. Every init overload then configures them
 * through the six-argument version. A back click goes to OnBackListener when one is set; otherwise
 * the bar finds its hosting Activity from the context chain and calls onBackPressed.
 */
package com.ixtania.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtania.R;

/**
 * 通用标题栏：左边返回（默认关闭所在 Activity，可用 OnBackListener 接管），中间标题，
 * 右边功能文字 / 图标（带未读数角标），底部分割线。
 */
public class CommTitle extends RelativeLayout {
    /**
     * Child views below are bound once in initView and are non-null after any constructor.
     */
    private ImageView ivBack;
    private TextView tvBack;
    private TextView tvTitle;
    private TextView tvFunction;
    private ImageView ivFunction;
    private TextView tvUnread;
    private View viewLine;
    private OnBackListener onBackListener;

    public CommTitle(Context context) {
        super(context);
        initView(context);
    }

    public CommTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_comm_title, this);
        ivBack = findViewById(R.id.iv_title_back);
        tvBack = findViewById(R.id.tv_title_back);
        tvTitle = findViewById(R.id.tv_title);
        tvFunction = findViewById(R.id.tv_function);
        ivFunction = findViewById(R.id.iv_function);
        tvUnread = findViewById(R.id.tv_unread_count);
        viewLine = findViewById(R.id.view_title_line);
        // The back icon and the back text share one handler, so either one triggers the same back
        // action.
        OnClickListener back = v -> onBack();
        ivBack.setOnClickListener(back);
        tvBack.setOnClickListener(back);
    }

    private void onBack() {
        if (onBackListener != null) {
            onBackListener.back();
            return;
        }
        Context context = getContext();
        // A view may hold a wrapper context such as a themed one, so base contexts are unwrapped
        // until an Activity or a non-wrapper is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If no Activity is found in the chain, a back click does nothing.
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    public void init(String title) {
        // Defaults: back icon shown, no back text, no function text or icon, and no function
        // listener.
        init(title, true, "", "", 0, null);
    }

    public void init(String title, boolean showBack) {
        init(title, showBack, "", "", 0, null);
    }

    public void init(String title, String backText) {
        init(title, true, backText, "", 0, null);
    }

    public void init(String title, String backText, String functionText, int functionIcon, OnClickListener functionListener) {
        init(title, true, backText, functionText, functionIcon, functionListener);
    }

    /**
     * @param showBack         是否显示返回
     * @param backText         返回按钮旁的文字
     * @param functionText     右边功能文字，空则不显示
     * @param functionIcon     右边功能图标，0 则不显示
     * @param functionListener 功能文字 / 图标的点击
     */
    public void init(String title, boolean showBack, String backText, String functionText, int functionIcon, OnClickListener functionListener) {
        tvTitle.setText(title);
        ivBack.setVisibility(showBack ? VISIBLE : GONE);
        tvBack.setText(backText);
        // Back text is shown only when the back icon is shown and the text is non-empty.
        tvBack.setVisibility(showBack && !TextUtils.isEmpty(backText) ? VISIBLE : GONE);
        tvFunction.setText(functionText);
        tvFunction.setVisibility(TextUtils.isEmpty(functionText) ? GONE : VISIBLE);
        // A null listener removes the click handler from the function text.
        tvFunction.setOnClickListener(functionListener);
        // An icon value of 0 means no icon, so the image view is hidden.
        if (functionIcon != 0) {
            ivFunction.setImageResource(functionIcon);
            ivFunction.setVisibility(VISIBLE);
        } else {
            ivFunction.setVisibility(GONE);
        }
        // 调用方按 R.id.tv_function 判断点击，图标的点击也以 tvFunction 交出
        ivFunction.setOnClickListener(functionListener == null ? null : v -> functionListener.onClick(tvFunction));
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvFunction() {
        return tvFunction;
    }

    public void setTvTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setTvFunctionColor(int color) {
        tvFunction.setTextColor(color);
    }

    public void setMyBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setViewLine(boolean show) {
        viewLine.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 未读消息数角标，小于等于 0 隐藏，超过 99 显示 99+
     */
    public void setUnReadMsgConunt(int count) {
        // Zero and negative counts hide the badge; 7 shows "7" and 150 shows "99+".
        if (count <= 0) {
            tvUnread.setVisibility(GONE);
        } else {
            tvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
            tvUnread.setVisibility(VISIBLE);
        }
    }

    /**
     * A non-null listener replaces the default Activity back behaviour; null restores it.
     */
    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    public interface OnBackListener {
        void back();
    }
}
