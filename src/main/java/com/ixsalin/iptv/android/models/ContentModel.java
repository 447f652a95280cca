package com.ixsalin.iptv.android.models;

/**
 * What a live channel, a movie and a series share, under the portal's JSON names. A category of
 * each kind is read into the same model: its name, its item count, and whether it is hidden
 * ({@code archive}).
 */
public abstract class ContentModel extends BaseModel {
    /**
     * These field names are the JSON keys Gson reads, so renaming one makes that value stay at its
     * default.
     */
    private int num;
    private String name;
    private String stream_icon;
    private String category_id;
    private String category_name;
    /**
     * The playlist it belongs to. A category is hidden per playlist.
     */
    private long connection_id;
    private int channel_count_per_group;
    private boolean favourite;
    private boolean parental_control;
    /**
     * Marks a hidden category. ToggleItemTask flips it only after the database is written.
     * LiveChannelModel's channelarchive is a separate flag.
     */
    private boolean archive;

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public long getConnection_id() {
        return connection_id;
    }

    public int getChannel_count_per_group() {
        return channel_count_per_group;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isParental_control() {
        return parental_control;
    }

    public boolean isArchive() {
        return archive;
    }

    public void setArchive(boolean archive) {
        this.archive = archive;
    }
}
