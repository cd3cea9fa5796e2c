// Stand-in for gson-plugin's ReaderTools (com.ke.gson.sdk), a small stand-in written from the app's
// calls: holds the listener that JSON syntax errors are reported to (the plugin's patched Gson
// reader is not part of this build, so nothing reports to it here).
package com.ke.gson.sdk;

public class ReaderTools {
    private static JsonSyntaxErrorListener listener;

    public static void setListener(JsonSyntaxErrorListener l) {
        listener = l;
    }

    public interface JsonSyntaxErrorListener {
        void onJsonSyntaxError(String exception, String invokeStack);
    }
}
