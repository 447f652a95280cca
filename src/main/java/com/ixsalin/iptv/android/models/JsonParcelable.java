package com.ixsalin.iptv.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/** A model that goes into an Intent as its Gson JSON. */
public abstract class JsonParcelable implements Parcelable {
    private static final Gson GSON = new Gson();

    /** The CREATOR of a subclass: reads the JSON that {@link #writeToParcel} wrote. */
    static <T> Creator<T> creator(Class<T> type) {
        // The subclass passes its own class, so Gson builds that exact type.
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                return GSON.fromJson(source.readString(), type);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                // The array is created with the subclass's runtime type, so the cast holds.
                return (T[]) Array.newInstance(type, size);
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson serializes the runtime class, subclass fields included. Transient fields are left
        // out.
        dest.writeString(GSON.toJson(this));
    }
}
