package io.nn.lpop;

import com.bumptech.glide.request.BaseRequestOptions;

/** Glide's options of an image load (placeholder, error image, caching), as the lists give them. */
public abstract class ImageOptions<T extends ImageOptions<T>> extends BaseRequestOptions<T> {
}
