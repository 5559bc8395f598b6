/*
 * Lets any bean be Parcelable by storing it as one Gson JSON string: write puts the string in, and
 * the Creator from creator reads it back into the given class.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/**
 * Parcels an entity as its JSON form. Field names are the JSON names, so a bean comes back with
 * every field it had, nested beans and lists included.
 */
public final class Parcels {
    private static final Gson GSON = new Gson();

    private Parcels() {
    }

    public static void write(Parcel dest, Object bean) {
        dest.writeString(GSON.toJson(bean));
    }

    public static <T> Parcelable.Creator<T> creator(final Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                // Reads exactly the one string write stored, so the two must stay paired for every
                // bean.
                return GSON.fromJson(source.readString(), type);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
