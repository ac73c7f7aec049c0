/*
 * Holds one Standing under the JSON key "all"; Standings$$Parcelable creates it through the
 * no-argument constructor.
 */
package de.galvovio.core.network.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Standings {

    @SerializedName("all")
    public Standing all;

    public Standings() {
    }

    public Standing getAll() {
        return all;
    }

}
