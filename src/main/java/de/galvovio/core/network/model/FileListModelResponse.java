/*
 * Gson model of a file list response whose data array holds payloads. Each payload has a handle, a
 * url and keyword tags, which are mapped from hyphenated JSON strings to enum constants. The
 * @Parcel annotations let the companion $$Parcelable wrappers carry both the response and its
 * payloads in a Parcel.
 */
package de.galvovio.core.network.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.network.IBackendResponse;

import org.parceler.Parcel;

@Parcel
public class FileListModelResponse implements IBackendResponse<FileListModelResponse.FileListModelPayload[]> {
    /**
     * Stays null when the JSON has no data entry, and getData returns it unchanged.
     */
    @SerializedName("data")
    @Nullable
    FileListModelPayload[] data;

    @Nullable
    @Override
    public FileListModelPayload[] getData() {
        return data;
    }

    @Parcel
    public static class FileListModelPayload {
        @SerializedName("keywords")
        FileListKeyword[] keywords = new FileListKeyword[0];

        @SerializedName("handle")
        String handle;

        @SerializedName("url")
        String url;

        /**
         * A linear scan that skips null entries and compares with equals, so it is true only when
         * o is one of the constants present. E.g. keywords [FANZONE, null] give true for FANZONE,
         * and false for SIZE_SMALL or any object that is not a keyword.
         */
        public boolean containsKeyword(@NonNull Object o) {
            for (FileListKeyword k : keywords) {
                if (k == null)
                    continue;

                if (k.equals(o))
                    return true;
            }

            return false;
        }

        public String getHandle() {
            return handle;
        }

        public FileListKeyword[] getKeywords() {
            return keywords;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Each SerializedName is the string Gson reads from and writes to JSON, e.g. "button-jeopardy"
     * maps to BUTTON_JEOPARDY.
     */
    public enum FileListKeyword {
        @SerializedName("selfie-filter")
        SELFIE_FILTER,
        @SerializedName("selfie-filter-location")
        SELFIE_FILTER_LOCATION,
        @SerializedName("selfie-filter-location-image")
        SELFIE_FILTER_LOCATION_IMAGE,
        @SerializedName("selfie-filter-static")
        SELFIE_FILTER_STATIC,
        @SerializedName("fanzone")
        FANZONE,
        @SerializedName("button-jeopardy")
        BUTTON_JEOPARDY,
        @SerializedName("button-selfie")
        BUTTON_SELFIE,
        @SerializedName("background-selfie")
        BACKGROUND_SELFIE,
        @SerializedName("background-jeopardy")
        BACKGROUND_JEOPARDY,
        @SerializedName("size-large")
        SIZE_LARGE,
        @SerializedName("size-medium")
        SIZE_MEDIUM,
        @SerializedName("size-small")
        SIZE_SMALL,
    }
}
