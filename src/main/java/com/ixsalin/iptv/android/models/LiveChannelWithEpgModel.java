/*
 * Pairs one live channel with its list of programmes; the empty constructor leaves both null until
 * the setters fill them.
 */
package com.ixsalin.iptv.android.models;

import java.util.List;

/** A live channel with its guide. */
public class LiveChannelWithEpgModel extends BaseModel {
    private LiveChannelModel liveTVModel;
    private List<EPGModel> epg_list;

    public LiveChannelWithEpgModel() {
    }

    /**
     * The list is stored as the caller passed it, so later changes to that list show here.
     */
    public LiveChannelWithEpgModel(LiveChannelModel liveTVModel, List<EPGModel> epg_list) {
        this.liveTVModel = liveTVModel;
        this.epg_list = epg_list;
    }

    public LiveChannelModel getLiveTVModel() {
        return liveTVModel;
    }

    public void setLiveTVModel(LiveChannelModel liveTVModel) {
        this.liveTVModel = liveTVModel;
    }

    public List<EPGModel> getEpg_list() {
        return epg_list;
    }

    public void setEpg_list(List<EPGModel> epg_list) {
        this.epg_list = epg_list;
    }
}
