/*
 * Wraps content views and either shows them or covers them with one of three state pages (loading,
 * empty, error), each inflated only on first use. The content views are the children present when
 * inflation finishes. Each show method creates its page if needed, refreshes its image and texts
 * from the stored settings, then calls switchTo, which sets visibility for all four and notifies
 * show/hide listeners only on a real status change. Setters store their value so a page created
 * later picks it up, and they also push it into a page that already exists.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtania.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载状态布局：包住内容（XML 中的子 View），在其上切换 加载中 / 空数据 / 错误（带重试按钮）/ 内容 四种状态。
 * 重试按钮的 id 为 R.id.retry_button，点击交给 setRetryListener 设置的监听。
 */
public class LoadingLayout extends FrameLayout {
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_CONTENT = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;

    private View loadingView;
    private View emptyView;
    private View errorView;
    /**
     * Filled only in onFinishInflate, so state pages added later by addStateView are not in this
     * list and switchTo never treats them as content.
     */
    private final List<View> contentViews = new ArrayList<>();
    private final List<OnViewShowHideListener> showHideListeners = new ArrayList<>();
    private OnClickListener retryListener;
    /**
     * Starts as STATUS_CONTENT, so the first showContent call fires no listener, while the first
     * showLoading call does.
     */
    private int status = STATUS_CONTENT;

    private int emptyImage = R.drawable.loading_layout_empty;
    private int errorImage = R.drawable.loading_layout_error;
    private CharSequence emptyText;
    private CharSequence errorText;
    private CharSequence retryText;
    private int stateBackgroundColor;
    private boolean backgroundNone;
    private int stateMarginTop;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Resolved once here and replaced by setLoadBackgroud; a page inflated later uses whatever
        // value is current at that time.
        stateBackgroundColor = context.getResources().getColor(R.color.loading_layout_bg);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // XML 中写在里面的子 View 都是内容
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = addStateView(R.layout.view_loading_layout_loading);
        }
        switchTo(STATUS_LOADING);
    }

    public void showContent() {
        switchTo(STATUS_CONTENT);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = addStateView(R.layout.view_loading_layout_empty);
        }
        ((ImageView) emptyView.findViewById(R.id.empty_img)).setImageResource(emptyImage);
        if (emptyText != null) {
            ((TextView) emptyView.findViewById(R.id.empty_text)).setText(emptyText);
        }
        switchTo(STATUS_EMPTY);
    }

    public void showError() {
        if (errorView == null) {
            errorView = addStateView(R.layout.view_loading_layout_error);
            // The click reads retryListener at click time, so setRetryListener works whether it is
            // called before or after the error page exists.
            errorView.findViewById(R.id.retry_button).setOnClickListener(v -> {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            });
        }
        ((ImageView) errorView.findViewById(R.id.error_img)).setImageResource(errorImage);
        if (errorText != null) {
            ((TextView) errorView.findViewById(R.id.error_text)).setText(errorText);
        }
        if (retryText != null) {
            ((TextView) errorView.findViewById(R.id.retry_button)).setText(retryText);
        }
        switchTo(STATUS_ERROR);
    }

    private View addStateView(int layoutId) {
        // Inflated with this as parent but not attached; it is then added with the full-size
        // params below, which replace any size the XML gave.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.topMargin = stateMarginTop;
        view.setClickable(true); // 状态页盖在内容上时不让点击穿透
        applyBackground(view);
        // Added hidden until switchTo shows it. Because it is added after the content, it draws
        // above it.
        view.setVisibility(GONE);
        addView(view, params);
        return view;
    }

    private void applyBackground(View view) {
        if (backgroundNone) {
            view.setBackground(null);
        } else {
            view.setBackgroundColor(stateBackgroundColor);
        }
    }

    private void switchTo(int newStatus) {
        setVisible(loadingView, newStatus == STATUS_LOADING);
        setVisible(emptyView, newStatus == STATUS_EMPTY);
        setVisible(errorView, newStatus == STATUS_ERROR);
        for (View content : contentViews) {
            content.setVisibility(newStatus == STATUS_CONTENT ? VISIBLE : GONE);
        }
        // Visibility is applied on every call, but listeners run only when the status differs from
        // the previous one. The list is copied so a listener can register another listener during
        // the callback.
        boolean changed = status != newStatus;
        status = newStatus;
        if (changed) {
            for (OnViewShowHideListener listener : new ArrayList<>(showHideListeners)) {
                listener.onViewShowHide(newStatus);
            }
        }
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public int getStatus() {
        return status;
    }

    public boolean isContent() {
        return status == STATUS_CONTENT;
    }

    public boolean notLoading() {
        return status != STATUS_LOADING;
    }

    public void setRetryListener(OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    public void addViewShowHideListener(OnViewShowHideListener listener) {
        if (listener != null) {
            showHideListeners.add(listener);
        }
    }

    public void setEmptyImage(int resId) {
        this.emptyImage = resId;
        // Also applied at once if the empty page already exists; otherwise showEmpty applies the
        // stored value when it creates the page.
        if (emptyView != null) {
            ((ImageView) emptyView.findViewById(R.id.empty_img)).setImageResource(resId);
        }
    }

    public void setEmptyText(CharSequence text) {
        this.emptyText = text;
        if (emptyView != null) {
            ((TextView) emptyView.findViewById(R.id.empty_text)).setText(text);
        }
    }

    public void setErrorImage(int resId) {
        this.errorImage = resId;
        if (errorView != null) {
            ((ImageView) errorView.findViewById(R.id.error_img)).setImageResource(resId);
        }
    }

    public void setErrorText(CharSequence text) {
        this.errorText = text;
        if (errorView != null) {
            ((TextView) errorView.findViewById(R.id.error_text)).setText(text);
        }
    }

    public void setRetryText(CharSequence text) {
        this.retryText = text;
        if (errorView != null) {
            ((TextView) errorView.findViewById(R.id.retry_button)).setText(text);
        }
    }

    /**
     * 状态页不画背景，透出下面的内容
     */
    public void setBackgroundNone() {
        backgroundNone = true;
        applyBackgroundToStates();
    }

    /**
     * 状态页背景色（颜色资源 id）
     */
    public void setLoadBackgroud(int colorRes) {
        backgroundNone = false;
        stateBackgroundColor = getContext().getResources().getColor(colorRes);
        applyBackgroundToStates();
    }

    /**
     * Only pages created so far are updated; addStateView applies the current background to any
     * page created later.
     */
    private void applyBackgroundToStates() {
        for (View view : new View[]{loadingView, emptyView, errorView}) {
            if (view != null) {
                applyBackground(view);
            }
        }
    }

    /**
     * 状态页离顶部的距离（像素），给盖在上面的标题栏让位
     */
    public void setLoadingViewMarginTop(int marginTop) {
        this.stateMarginTop = marginTop;
        for (View view : new View[]{loadingView, emptyView, errorView}) {
            if (view != null) {
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                // The existing params are changed and set again so the new margin causes a
                // relayout.
                params.topMargin = marginTop;
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * 释放：移除全部子 View 和监听
     */
    public void clearAllChildView() {
        // Removes the content views too, so afterwards the layout is empty and a show method would
        // create fresh state pages. The status field keeps its last value.
        removeAllViews();
        contentViews.clear();
        showHideListeners.clear();
        loadingView = null;
        emptyView = null;
        errorView = null;
        retryListener = null;
    }

    public interface OnViewShowHideListener {
        void onViewShowHide(int status);
    }
}
