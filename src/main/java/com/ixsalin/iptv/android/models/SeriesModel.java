package com.ixsalin.iptv.android.models;

/** A series of a playlist, or a series category. */
public class SeriesModel extends ContentModel {
    /**
     * Both are kept as text. Nothing is parsed here.
     */
    private String series_id;
    private String last_modified;

    public String getSeries_id() {
        return series_id;
    }

    public String getLast_modified() {
        return last_modified;
    }
}
