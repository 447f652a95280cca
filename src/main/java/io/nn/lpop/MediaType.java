package io.nn.lpop;

/** The kinds of content a playlist has: live channels, movies and series. */
public enum MediaType {
    /**
     * Unrelated to okhttp3.MediaType, which HttpRequest imports explicitly and which hides this
     * type there.
     */
    CHANNEL, VOD, SHOW
}
