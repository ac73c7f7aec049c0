/*
 * Base for social stream items, adding a nullable creation time that Gson fills from whichever of
 * its three JSON keys is present.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public abstract class AStreamItemSocialSource extends AStreamItemSource {
  @SerializedName(alternate = {"created_time", "timestamp"},
      value = "created_at")
  @Nullable
  Calendar createdTime;

  @Nullable
  public Calendar getCreatedTime() {
    return createdTime;
  }
}
