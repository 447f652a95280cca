package com.ixsalin.iptv.android.models;

/** The signed-in user of the online playlist list. */
public class OnlineUserModel {
    /**
     * Read only from the JSON PrefManager keeps under online_user.
     */
    private String userId;

    public String getUserId() {
        return userId;
    }
}
