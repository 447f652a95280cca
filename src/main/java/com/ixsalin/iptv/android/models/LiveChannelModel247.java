package com.ixsalin.iptv.android.models;

/** A 24/7 channel, which the recording calls take in place of a live channel. */
public class LiveChannelModel247 extends BaseModel {
}
