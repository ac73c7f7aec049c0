/*
 * Wraps the backend's data array of CustomField objects. getData returns it, and returns null when
 * the key is absent.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.network.IBackendResponse;

public class CustomFields implements IBackendResponse<CustomField[]> {
    @SerializedName("data") @Nullable CustomField[] fields;

    @Override
    @Nullable
    public CustomField[] getData() {
        return fields;
    }
}
