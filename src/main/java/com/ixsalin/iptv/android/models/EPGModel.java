package com.ixsalin.iptv.android.models;

/** A programme of a channel's guide; times in milliseconds, -1 when unknown. */
public class EPGModel {
    private String epg_channel_id;
    /**
     * Gson keeps -1 when the key is absent, since the implicit no-argument constructor runs these
     * initializers.
     */
    private long start_time = -1;
    private long end_time = -1;
    private String programme_title;

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getProgramme_title() {
        return programme_title;
    }
}
