/*
 * Adds a nullable club id to match event items and compares it with the club id configured in the
 * running application.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.EbApplication;

abstract class AStreamItemMatchTeamEventSource extends AStreamItemMatchEventSource {
  @SerializedName("club_id")
  @Nullable
  Integer clubId;

  @Nullable
  public Integer getClubId() {
    return clubId;
  }

  final boolean isLocalClub() {
    // equals is called on the configured id, so a null clubId is passed as the argument rather
    // than dereferenced.
    return EbApplication.getInstance()
        .getClubConfiguration()
        .getClubId()
        .equals(clubId);
  }
}
