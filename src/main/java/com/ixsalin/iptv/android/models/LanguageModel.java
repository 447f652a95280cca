package com.ixsalin.iptv.android.models;

/** A language the app offers: its code and its name. */
public class LanguageModel {
    private String code;
    private String name;

    /**
     * Both values are fixed once built, since there are no setters.
     */
    public LanguageModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
