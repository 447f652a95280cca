package com.castsdk.device;

/**
 * Stand-in for the cast SDK's device, which can't be had here (a TV on the network): a name, an
 * address and the names of its services; a URL it is asked to play is kept on it.
 */
public class ConnectableDevice {
    private final String friendlyName;
    private final String ipAddress;
    private final String connectedServiceNames;
    private String playingUrl;

    public ConnectableDevice(String friendlyName, String ipAddress, String connectedServiceNames) {
        this.friendlyName = friendlyName;
        this.ipAddress = ipAddress;
        this.connectedServiceNames = connectedServiceNames;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getConnectedServiceNames() {
        return connectedServiceNames;
    }

    /** Plays this URL on the device. */
    public void playMedia(String url) {
        playingUrl = url;
    }

    /** The URL the device plays, or null. */
    public String getPlayingUrl() {
        return playingUrl;
    }

    @Override
    public String toString() {
        return friendlyName + " (" + ipAddress + ")";
    }
}
