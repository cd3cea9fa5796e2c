/*
 * Resolves where the downloaded font file lives under the app's private files directory; it only
 * builds the path and never creates the directory or the file.
 */
package com.ixtania.utils;

import android.content.Context;

import java.io.File;

/**
 * 字体文件
 */
public class FontUtils {

    private static final String FONT_DIR = "fonts";
    private static final String FZHZ_FILE = "FZHZ.ttf";

    /**
     * 方正字体文件的位置（应用私有目录 fonts/FZHZ.ttf）；文件可能尚未下载，调用方需判断 exists()
     */
    public static File getFZHZ(Context context) {
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), FONT_DIR);
        return new File(dir, FZHZ_FILE);
    }
}
