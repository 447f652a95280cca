package com.ixsalin.iptv.android.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/** A movie of a playlist, or a movie category. */
public class VodModel extends ContentModel {
    /** The same movie when its stream id is; shown the same while its name and favourite mark are. */
    public static final DiffUtil.ItemCallback<VodModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<VodModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull VodModel a, @NonNull VodModel b) {
            // Two movies that both lack a stream id count as the same item.
            return Objects.equals(a.stream_id, b.stream_id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull VodModel a, @NonNull VodModel b) {
            // Only the name and the favourite mark decide a rebind. A change of icon or other
            // fields alone does not redraw the row.
            return Objects.equals(a.getName(), b.getName()) && a.isFavourite() == b.isFavourite();
        }
    };

    private String stream_id;
    private String added;
    private String container_extension;

    public String getStream_id() {
        return stream_id;
    }

    public String getAdded() {
        return added;
    }

    public String getContainer_extension() {
        return container_extension;
    }
}
