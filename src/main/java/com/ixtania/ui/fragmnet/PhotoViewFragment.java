/*
 * Displays one image with a fallback error image. initView reads the arguments, resolves url, sets
 * the delete button's visibility and then calls lazyLoad. lazyLoad loads the image through
 * GlideUtil and, when the drawable arrives, switches between the photo and the error image.
 * delete_Btn hands the url back as the result and finishes the activity.
 */
package com.ixtania.ui.fragmnet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.ixtania.R;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.PhotoView.PhotoView;
import com.ixtania.widgets.glide.GlideUtil;

/**
 * 图片详情的一页：显示参数 url 指向的一张图片（相对路径按 CommonUtils.getImgURL 拼上接口域名），加载失败时显示错误图；
 * 参数 delete 为 true 时显示删除按钮。
 */
public class PhotoViewFragment extends PageBaseFragment {

    PhotoView ivPhoto;
    ImageView ivError;
    Button delete_Btn;

    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo_view;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        // Missing arguments or a missing path leave url null, and that null is still passed to the
        // loader.
        String path = args == null ? null : args.getString("url");
        if (CommonUtils.StringNotNull(path)) {
            url = CommonUtils.getImgURL(path);
        }
        boolean canDelete = args != null && args.getBoolean("delete", false);
        delete_Btn.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        // Skips loading when the views do not exist yet.
        if (ivPhoto == null) {
            return;
        }
        GlideUtil.loadImageDrawable(getContext(), url, drawable -> {
            // The callback can arrive after the view is gone, so the field is checked again here.
            if (ivPhoto == null) {
                return;
            }
            // A null drawable counts as a failure, and the error image replaces the photo.
            if (drawable == null) {
                ivPhoto.setVisibility(View.GONE);
                ivError.setVisibility(View.VISIBLE);
            } else {
                ivError.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.VISIBLE);
                ivPhoto.setImageDrawable(drawable);
            }
        });
    }

    /**
     * 删除本图：把图片地址（delete）作为结果交回打开图片详情的页面，并关闭图片详情
     */
    void delete_Btn() {
        Bundle bundle = new Bundle();
        // The "delete" key carries the resolved url, not the raw path argument.
        bundle.putString("delete", url);
        setResult(Activity.RESULT_OK, bundle);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
