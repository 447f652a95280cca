package com.ixsalin.iptv.android.utils;

import android.util.Log;

public class UtilMethods {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logResponse(String tag, String message) {
        Log.d(tag, message);
    }
}
