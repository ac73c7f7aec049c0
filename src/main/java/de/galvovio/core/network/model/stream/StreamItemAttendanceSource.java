/*
 * Attendance source for a stream item with an optional integer from the JSON key "value", which
 * getValue returns as null when absent, marked for Parceler conversion.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class StreamItemAttendanceSource extends AStreamItemSource {
    @SerializedName("value")
    Integer value;

    @Nullable
    public Integer getValue() {
        return value;
    }
}
