/*
 * Wraps the PictureSelector library. It opens the gallery with a fixed image-only setup, previews
 * a selected item according to its media type, and converts between LocalMedia items and string
 * URLs that carry the size. getLocalUrls and getOriginUrl form a pair: the first encodes each path
 * as path?width_height with "_original" removed, and the second rebuilds a LocalMedia from that
 * form with "_original" appended. maxSelectNum and themeId are shared by setConfig and
 * setItemClick and can be changed between calls.
 */
package com.ixtania.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;

import java.util.ArrayList;
import java.util.List;

public class ReleaseUtils {
    public final int maxSelectNumber = 9;
    private int maxSelectNum = 9;
    private int themeId = R.style.picture_default_style;

    /**
     * Keeps the non-null items whose path CommonUtils.isContainsHttp does not report as containing
     * http.
     */
    public List<LocalMedia> getLocalPath(List<LocalMedia> list) {
        List<LocalMedia> newList = new ArrayList<>();
        if (CommonUtils.ListNotNull(list)) {
            for (LocalMedia localMedia : list) {
                if (localMedia != null) {
                    String url = localMedia.getPath();
                    if (!CommonUtils.isContainsHttp(url)) {
                        newList.add(localMedia);
                    }
                }
            }
        }
        return newList;
    }

    public List<String> getLocalUrls(List<LocalMedia> list) {
        List<String> newList = new ArrayList<>();
        if (CommonUtils.ListNotNull(list)) {
            for (LocalMedia localMedia : list) {
                if (localMedia != null) {
                    String url = localMedia.getPath();
                    // Example: the path "img_original" with size 1080 by 720 becomes
                    // "img?1080_720".
                    if (url.contains("_original")) {
                        url = url.replace("_original", "");
                    }
                    url = url + "?" + localMedia.getWidth() + "_" + localMedia.getHeight();
                    newList.add(url);
                }
            }
        }
        return newList;
    }

    /**
     * Reverses getLocalUrls: "img?1080_720" gives path "img_original", width 1080 and height 720.
     * Without a "?", no path is set; if the size part has no "_", width and height are not set
     * here.
     */
    public LocalMedia getOriginUrl(String url) {
        LocalMedia localMedia = new LocalMedia();
        if (CommonUtils.StringNotNull(url)) {
            try {
                String[] arr = url.split("\\?");
                if (arr != null && arr.length >= 2) {
                    localMedia.setPath(arr[0] + "_original");
                    String[] arr2 = arr[1].split("_");
                    if (arr2 != null && arr2.length >= 2) {
                        localMedia.setWidth(NumberUtils.stringToInt(arr2[0]));
                        localMedia.setHeight(NumberUtils.stringToInt(arr2[1]));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return localMedia;
    }

    public void setConfig(Activity activity, List<LocalMedia> enterUI) {
        // Same gallery setup as the three-argument overload, with selection mode 2.
        setConfig(activity, enterUI, 2);
    }

    /**
     * position must be a valid index into selectList, and an empty list does nothing. The
     * library's mime type code chooses between an image preview over the whole list and
     * single-file video or audio playback; any other code does nothing.
     */
    public void setItemClick(final Activity activity, List<LocalMedia> selectList, int position) {
        //预览图片、视频、音频
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(position);
            int mimeType = PictureMimeType.getMimeType(media.getMimeType());
            switch (mimeType) {
                case 1:
                    // 预览图片
                    PictureSelector.create(activity)
                            .themeStyle(themeId)
                            .openExternalPreview(position, selectList);
                    break;
                case 2:
                    // 预览视频
                    PictureSelector.create(activity).externalPictureVideo(media.getPath());
                    break;
                case 3:
                    // 预览音频
                    PictureSelector.create(activity).externalPictureAudio(media.getPath());
                    break;
            }
        }
    }

    public void setConfig(Activity activity, List<LocalMedia> selectList, int selectionMode) {
        // Only images are offered, at most maxSelectNum and at least one. selectList marks the
        // items already chosen, and GIFs appear only when IxtaNiaApplicationLike.isDebug is true.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎
                .theme(themeId)// 主题样式
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(selectionMode)// 多选 or 单选
                .isPreviewImage(true)// 是否可预览图片
                .isPageStrategy(true)// 是否开启分页策略
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isCompress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(240, 240)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(IxtaNiaApplicationLike.isDebug)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 是否裁剪时可以自由拖动裁剪框和图片（其实是让裁剪框支持用户拖拽）
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .selectionData(selectList)// 是否传入已选图片
                .isPreviewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cutOutQuality(80)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                // 结果回调onActivityResult code
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Builds a data URI prefix; for example, "image/png" gives "data:image/png;base64,".
     */
    public String getPrefix(String b64Type) {
        return "data:" + b64Type + ";base64,";
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }

    public int getThemeId() {
        return themeId;
    }

    /**
     * Takes effect at the next setConfig call, which reads it while building the request.
     */
    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }
}
