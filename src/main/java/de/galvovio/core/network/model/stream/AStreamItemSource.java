/*
 * Base stream item with a nullable comment and string id, filled by Gson and parcelable through
 * Parceler.
 */
package de.galvovio.core.network.model.stream;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;
import org.parceler.Parcel;

@Parcel
public class AStreamItemSource implements IStreamItemSource {
  @SerializedName("comment")
  @Nullable
  String comment;
  @SerializedName("id")
  @Nullable
  String id;

  @Override
  @Nullable
  public String getComment() {
    return comment;
  }

  @Override
  @Nullable
  public String getId() {
    return id;
  }

  public int getIdAsInt() {
    // A null id parses as "0" and gives 0, "42" gives 42, and a non-numeric id such as "abc"
    // throws NumberFormatException.
    return Integer.valueOf(id == null ? "0" : id);
  }
}
