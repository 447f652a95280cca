package io.nn.lpop;

import com.ixsalin.iptv.android.models.LiveChannelModel;

/** Posted on the EventBus when a channel row of a list takes the focus. */
public class ChannelSelectedEvent {
    /**
     * The row's position in its list.
     */
    public final int position;
    public final LiveChannelModel channel;

    public ChannelSelectedEvent(int position, LiveChannelModel channel) {
        this.position = position;
        this.channel = channel;
    }
}
