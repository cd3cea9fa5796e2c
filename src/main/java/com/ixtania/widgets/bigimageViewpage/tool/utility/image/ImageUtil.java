/*
 * Copies a downloaded ad image to the cache location that ImageUtils resolves for its url and
 * reports success as a boolean. It writes a temporary file first and then renames it to the
 * target.
 */
package com.ixtania.widgets.bigimageViewpage.tool.utility.image;

import android.content.Context;

import com.ixtania.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片文件
 */
public class ImageUtil {

    /**
     * 把下载好的广告图复制到广告缓存目录（ImageUtils.getAdGuideFile 读取的位置）；
     * 先写临时文件再改名，失败返回 false
     */
    public static boolean saveAdGuideFile(Context context, File source, String url) {
        File target = ImageUtils.adGuideFile(context, url);
        if (target == null || source == null || !source.isFile()) {
            return false;
        }
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // Bytes go to a sibling ".tmp" file, so the target name only appears after a complete
        // copy. A failed copy deletes the partial temp file and returns false.
        File temp = new File(target.getPath() + ".tmp");
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            temp.delete();
            return false;
        }
        // The old target is removed before the rename, and the result of renameTo becomes the
        // return value.
        if (target.exists()) {
            target.delete();
        }
        return temp.renameTo(target);
    }
}
