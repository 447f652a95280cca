/*
 * A live stream on top of ContentModel: its id, its type, its guide id, a user agent and two
 * stream links, read by their JSON names. ToggleItemTask tells live categories apart from the rest
 * by this class.
 */
package com.ixsalin.iptv.android.models;

/** A live channel of a playlist, or a live category. */
public class LiveChannelModel extends ContentModel {
    private String stream_id;
    private String stream_type;
    private String epg_channel_id;
    private String user_agent;
    private String linkTS;
    private String linkM3u8;
    /**
     * This flag is separate from the inherited archive field, which ToggleItemTask uses as the
     * hidden flag.
     */
    private boolean channelarchive;

    public String getStream_id() {
        return stream_id;
    }

    public String getStream_type() {
        return stream_type;
    }

    public String getEpg_channel_id() {
        return epg_channel_id;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public String getLinkTS() {
        return linkTS;
    }

    public String getLinkM3u8() {
        return linkM3u8;
    }

    public boolean isChannelarchive() {
        return channelarchive;
    }

    public void setChannelarchive(boolean channelarchive) {
        this.channelarchive = channelarchive;
    }
}
