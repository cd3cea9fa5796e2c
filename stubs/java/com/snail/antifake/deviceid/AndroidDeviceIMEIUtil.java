// Stand-in for the emulator check of snail's antifake library (com.snail.antifake.deviceid), a small
// stand-in written from the app's calls: decides from android.os.Build fields.
package com.snail.antifake.deviceid;

import android.content.Context;
import android.os.Build;

public class AndroidDeviceIMEIUtil {

    public static boolean isRunOnEmulator(Context context) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String product = String.valueOf(Build.PRODUCT);
        String hardware = String.valueOf(Build.HARDWARE);
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || String.valueOf(Build.MANUFACTURER).contains("Genymotion")
                || (String.valueOf(Build.BRAND).startsWith("generic")
                && String.valueOf(Build.DEVICE).startsWith("generic"))
                || product.equals("google_sdk")
                || product.startsWith("sdk_")
                || product.contains("emulator")
                || product.contains("simulator")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu")
                || hardware.contains("vbox86");
    }
}
