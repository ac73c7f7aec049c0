/*
 * Gson target for a gallery stream reply: the data array of gallery sources, which stays null when
 * the key is absent.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class GalleryStreamResponse {
  @SerializedName("data")
  @Nullable
  StreamItemGallerySource[] streamItems;

  @Nullable
  public StreamItemGallerySource[] getStreamItems() {
    return streamItems;
  }
}
