package com.castsdk.core;

import com.castsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cast SDK, which can't be had here: the devices it reports (a plain list that
 * the app and tests add to; no network discovery) and the device the app casts to.
 */
public class Util {
    /** The devices found. */
    public static final List<ConnectableDevice> devices = new ArrayList<>();
    /** The device picked to cast to, or null. */
    public static ConnectableDevice mCurrentDevice;
}
