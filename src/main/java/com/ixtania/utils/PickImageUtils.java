package com.ixtania.utils;

import android.app.Activity;

import com.ixtania.interfaces.ResultCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * 选图（PictureSelector）
 */
public class PickImageUtils {

    /**
     * 相册多选（压缩），结果直接回调；取消不回调
     *
     * @param selectionMode PictureConfig.SINGLE(1) / PictureConfig.MULTIPLE(2)
     * @param selected      已选中的图片，进入相册时保持选中
     */
    public static void openGallery(Activity activity, int selectionMode, List<LocalMedia> selected,
                                   final ResultCallback<List<LocalMedia>> callback) {
        if (activity == null) {
            return;
        }
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(selectionMode)
                .maxSelectNum(1)
                .isCamera(true)
                .isCompress(true)
                .selectionData(selected)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (callback != null) {
                            callback.onCallBack(result);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 选头像：单选、圆形裁剪，结果回到 onActivityResult(PictureConfig.CHOOSE_REQUEST)，取 getCutPath
     */
    public static void selectCirclePic(Activity activity) {
        if (activity == null) {
            return;
        }
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isEnableCrop(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .withAspectRatio(1, 1)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 选收款二维码：单选、方形裁剪，结果回到 onActivityResult(PictureConfig.CHOOSE_REQUEST)，取 getCutPath
     */
    public static void selectqRCodePic(Activity activity) {
        if (activity == null) {
            return;
        }
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isEnableCrop(true)
                .freeStyleCropEnabled(true)
                .withAspectRatio(1, 1)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
