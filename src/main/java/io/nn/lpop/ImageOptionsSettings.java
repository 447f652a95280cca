package io.nn.lpop;

/** A new set of {@link ImageOptions}. */
public class ImageOptionsSettings extends ImageOptions<ImageOptionsSettings> {
}
