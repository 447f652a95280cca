package com.ixsalin.iptv.android.models;

import java.util.ArrayList;

/** A series' details from the portal: its episodes, and the types of its seasons and episodes. */
public class SeriesInfoModel extends BaseModel {
    private ArrayList<Episodes> episodesList = new ArrayList<>();

    public ArrayList<Episodes> getEpisodesList() {
        return episodesList;
    }

    /** A season of a series. */
    public static class Seasons extends BaseModel {
        private String season_number;

        public String getSeason_number() {
            return season_number;
        }
    }

    /** An episode of a series, with the season it belongs to. */
    public static class Episodes extends BaseModel {
        private String title;
        private String season;
        private String movie_image;
        private boolean watched;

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
    }
}
