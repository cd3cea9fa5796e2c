/*
 * Logs JSON syntax errors that the gson sdk's ReaderTools reports, printing the exception text and
 * the invocation stack under tag "test"; register must run before parsing for errors to be logged.
 */
package com.ixtania.base;

import com.ke.gson.sdk.ReaderTools;
import com.ixtania.utils.LogUtils;

public class JsonSyntaxLogger {
    private static ReaderTools.JsonSyntaxErrorListener syntaxErrorListener =
            new ReaderTools.JsonSyntaxErrorListener() {
                @Override
                public void onJsonSyntaxError(String exception, String invokeStack) {
                    LogUtils.e("test", "json syntax exception: " + exception);
                    LogUtils.e("test", "json syntax invokeStack: " + invokeStack);
                }
            };

    public static void register() {
        ReaderTools.setListener(syntaxErrorListener);
    }
}
