/*
 * Holds a series' seasons and episodes as two flat lists, not nested. An episode names its season
 * only by its season string, not by a reference to a Seasons object. Both nested types extend
 * BaseModel, as the other list models do.
 */
package com.ixsalin.iptv.android.models;

import java.util.ArrayList;

/** A series' details from the portal: its seasons and episodes, and their types. */
public class SeriesInfoModel extends BaseModel {
    /**
     * Both lists start empty, so a new object's getters return an empty list rather than null; the
     * getters return the lists themselves, so adding to them changes this model.
     */
    private ArrayList<Seasons> seasonsList = new ArrayList<>();
    private ArrayList<Episodes> episodesList = new ArrayList<>();

    public ArrayList<Seasons> getSeasonsList() {
        return seasonsList;
    }

    public ArrayList<Episodes> getEpisodesList() {
        return episodesList;
    }

    /** A season of a series. */
    public static class Seasons extends BaseModel {
        /**
         * A string, so season numbers compare as text: "1" and "01" are not equal.
         */
        private String season_number;

        public String getSeason_number() {
            return season_number;
        }
    }

    /** An episode of a series, with the season it belongs to. */
    public static class Episodes extends BaseModel {
        private String id;
        private String series_id;
        private String title;
        private String season;
        private String movie_image;
        /**
         * False unless the JSON sets it.
         */
        private boolean watched;
        private String container_extension;

        public String getId() {
            return id;
        }

        public String getSeries_id() {
            return series_id;
        }

        public String getTitle() {
            return title;
        }

        public String getSeason() {
            return season;
        }

        public String getMovie_image() {
            return movie_image;
        }

        public boolean isWatched() {
            return watched;
        }

        public String getContainer_extension() {
            return container_extension;
        }
    }
}
