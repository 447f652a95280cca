package io.nn.lpop;

import com.bumptech.glide.request.BaseRequestOptions;

/** Glide request options that the app's lists set in place: the images shown while loading and on failure. */
public abstract class ImageOptions<T extends ImageOptions<T>> extends BaseRequestOptions<T> {
    public T setPlaceholder(int resourceId) {
        return placeholder(resourceId);
    }

    public T setError(int resourceId) {
        return error(resourceId);
    }
}
