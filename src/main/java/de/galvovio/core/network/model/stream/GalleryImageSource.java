/*
 * Gallery image stream item that adds nullable description, title, url, position, height and width
 * to the base comment and id. Gson fills these fields from JSON and GalleryImageSource$$Parcelable
 * parcels them. Integers are boxed, so a missing JSON key stays null. height and width have no
 * getters here; only the parcel code reads them.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class GalleryImageSource extends AStreamItemSource {
  @SerializedName("description")
  @Nullable
  String description;
  @SerializedName("height")
  @Nullable
  Integer height;
  @SerializedName("position")
  @Nullable
  Integer position;
  @SerializedName("title")
  @Nullable
  String title;
  @SerializedName("url")
  @Nullable
  String url;
  @SerializedName("width")
  @Nullable
  Integer width;

  @Nullable
  public String getDescription() {
    return description;
  }

  @Nullable
  public Integer getPosition() {
    return position;
  }

  @Nullable
  public String getTitle() {
    return title;
  }

  @Nullable
  public String getUrl() {
    return url;
  }
}
