/*
 * Shows one image full screen in a focusable popup. loadImage stores the URL, shows a loading
 * layout and asks GlideUtil for a bitmap, and onImageLoaded then shows either the zoomable photo
 * or an error icon depending on whether a bitmap arrived. The loadFailed flag ties the taps
 * together: after a failure, tapping the background closes the popup and tapping the error icon
 * retries the stored URL; after a success, tapping outside the photo closes it. dismiss resets
 * this state so the next showing starts with the photo visible.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixtania.R;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.PhotoView.PhotoView;
import com.ixtania.widgets.glide.GlideUtil;

/**
 * 展示指定图片
 */
public class PhotoPreviewPopup extends PopupWindow {
    private LoadingLayout loadingLayout;
    private ImageView errorView;
    private PhotoView photoView;
    private FrameLayout parentView;
    private boolean loadFailed;// 加载是否失败
    private Context context;
    private String imageUrl;

    public PhotoPreviewPopup(Context context) {
        super(context);

        // With a null context no views are created, which is why later code checks each view for
        // null.
        if (context == null) {
            return;
        }

        // Exceptions during setup are caught and printed, so views looked up after the failing
        // step stay null.
        try {
            this.context = context;

            // 默认软键盘的显示模式
            setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            // 默认软键盘的遮挡模式,不确切的说,使用该popup中的某些view会弹出软键盘,如果弹出之后有可能弹出层被软键盘遮挡,而SOFT_INPUT_ADJUST_RESIZE就能解决这个问题
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 设置PopupWindow可获得焦点
            setFocusable(true);
            // 动画
            setAnimationStyle(R.style.popupAnimation);
            // 设置点击窗口之外消失
            setOutsideTouchable(true);
            // 设置背景（去掉这个方法,将不能用返回键)
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.photoview_backgroud)));
            // 设置View
            View popupView = View.inflate(context, R.layout.image_photoview, null);
            // The content view has to be set before the findViewById calls below read from it.
            setContentView(popupView);

            // 设置窗口宽高
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            photoView = popupView.findViewById(R.id.iv_photo);
            errorView = popupView.findViewById(R.id.iv_error);
            loadingLayout = popupView.findViewById(R.id.photo_loading);
            loadingLayout.setLoadBackgroud(R.color.photoview_backgroud);
            parentView = popupView.findViewById(R.id.fl_parent_view);

            // The listeners need parentView and errorView, so they are attached last.
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        parentView.setOnClickListener(this::onPhotoTap);
        errorView.setOnClickListener(this::onErrorRetry);
    }

    private void onPhotoTap(View view) {
        // Background taps close the popup only after a failure; after a success the photo's
        // outside-tap listener does the closing.
        if (loadFailed) {
            dismiss();
        }
    }

    private void onErrorRetry(View view) {
        if (loadFailed) {
            // Cleared first so further taps on the error icon do nothing until the retry's result
            // arrives.
            loadFailed = false;
            loadImage(imageUrl);
        }
    }

    private void onImageLoaded(Bitmap bitmap) {
        if (loadingLayout != null) {
            loadingLayout.showContent();
        }
        // A null bitmap counts as a failed load.
        loadFailed = bitmap == null;
        if (loadFailed) {
            setViewVisibility(photoView, View.GONE);
            setViewVisibility(errorView, View.VISIBLE);
            if (photoView != null) {
                // After a failure the photo's outside-tap no longer closes the popup; closing goes
                // through the background tap instead.
                photoView.setOnOutsidePhotoTapListener(null);
            }
        } else {
            if (photoView != null) {
                photoView.setImageBitmap(bitmap);
                photoView.setOnOutsidePhotoTapListener(this::onErrorTap);
            }
            setViewVisibility(photoView, View.VISIBLE);
            setViewVisibility(errorView, View.GONE);
        }
    }

    @Override
    public void dismiss() {
        // Resetting here keeps a reopened popup from starting in the failed state or with the
        // previous URL.
        loadFailed = false;
        imageUrl = "";
        setViewVisibility(photoView, View.VISIBLE);
        setViewVisibility(errorView, View.GONE);
        super.dismiss();
    }

    public void release() {
        try {
            // Clears the held context and load state; the views themselves are kept.
            context = null;
            loadFailed = false;
            imageUrl = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadImage(String url) {
        this.imageUrl = url;

        // When setup failed and the loading layout is missing, the loading display and visibility
        // resets are skipped, but the load request is still made.
        if (loadingLayout != null) {
            loadingLayout.showLoading();
            setViewVisibility(photoView, View.VISIBLE);
            setViewVisibility(errorView, View.GONE);
        }
        GlideUtil.loadImageBitmap(context, imageUrl, this::onImageLoaded);
    }

    private void onErrorTap(ImageView view) {
        dismiss();
    }

    private void setViewVisibility(View view, int state) {
        if (view != null) {
            view.setVisibility(state);
        }
    }
}
