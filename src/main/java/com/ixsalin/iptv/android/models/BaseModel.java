package com.ixsalin.iptv.android.models;

/** The common type of what the lists show: channels, movies, series, their categories, seasons, episodes. */
public class BaseModel {
}
