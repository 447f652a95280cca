package com.ixsalin.iptv.android.fragments;

import androidx.fragment.app.Fragment;

/** The details of a movie or a series. */
public class MovieSeriesDetailFragment extends Fragment {
    /** The poster of the series shown, for its season and episode cards; null while none is. */
    public static String posterUrl;
}
