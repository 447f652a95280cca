package io.nn.lpop;

/** The image options of the app's lists. */
public class ImageOptionsSettings extends ImageOptions<ImageOptionsSettings> {
}
