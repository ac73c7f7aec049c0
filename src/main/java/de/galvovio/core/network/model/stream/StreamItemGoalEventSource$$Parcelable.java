/*
 * Serializes a StreamItemGoalEventSource into a Parcel and restores it using the identity-key
 * scheme: CREATOR and writeToParcel open a fresh IdentityCollection, and the static write and read
 * do the work. Boxed numbers and the Boolean are stored as a presence flag followed by the value,
 * strings are stored directly, and both enums are stored by constant name. write and read must
 * keep the same field order, since the parcel holds only values in sequence.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemGoalEventSource$$Parcelable
    implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.stream.StreamItemGoalEventSource>
{

  private de.galvovio.core.network.model.stream.StreamItemGoalEventSource streamItemGoalEventSource;

  public static final Parcelable.Creator<StreamItemGoalEventSource$$Parcelable> CREATOR = new Parcelable.Creator<StreamItemGoalEventSource$$Parcelable>() {
    public StreamItemGoalEventSource$$Parcelable createFromParcel(Parcel parcel) {
      return new StreamItemGoalEventSource$$Parcelable(StreamItemGoalEventSource$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public StreamItemGoalEventSource$$Parcelable[] newArray(int size) {
      return new StreamItemGoalEventSource$$Parcelable[size];
    }
  };

  public StreamItemGoalEventSource$$Parcelable(de.galvovio.core.network.model.stream.StreamItemGoalEventSource source) {
    streamItemGoalEventSource = source;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(streamItemGoalEventSource, parcel, flags, new IdentityCollection());
  }

  /**
   * The first int written is either a back-reference key for an object already in this collection,
   * or the newly assigned key that precedes a full record.
   */
  public static void write(de.galvovio.core.network.model.stream.StreamItemGoalEventSource source, Parcel parcel, int parcelableFlags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(source);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(source));
      // Every field below must be read in this same order; adding or moving a field on only one
      // side misaligns every value after it.
      parcel.writeString(source.teamName);
      parcel.writeString(source.playerFirstName);
      // nullable values: -1 for null, otherwise 1 followed by the value
      if (source.finalScore == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        // For a finalScore of 3 this writes 1 and then 3, while null writes only -1. The reader
        // therefore consumes one int for null and two otherwise.
        parcel.writeInt(source.finalScore);
      }
      parcel.writeString(source.playerPortraitImageUrl);
      if (source.sendAsNotification == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        // After its presence flag the Boolean is stored as 1 or 0, so true becomes 1, 1 and false
        // becomes 1, 0.
        parcel.writeInt(source.sendAsNotification ? 1 : 0);
      }
      if (source.homeClubId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.homeClubId);
      }
      parcel.writeString(source.playerLastName);
      parcel.writeString(source.playerUniformNumber);
      de.galvovio.core.network.model.Goal.GoalEventType type = source.type;
      // Enums are written with name(), and a null enum is written as a null string, which read
      // turns back into null.
      parcel.writeString(type == null ? null : type.name());
      if (source.opponentClubId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.opponentClubId);
      }
      if (source.opponentFinalScore == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.opponentFinalScore);
      }
      parcel.writeString(source.playerNickname);
      if (source.assistingPlayerId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.assistingPlayerId);
      }
      parcel.writeString(source.opponentTeamName);
      de.galvovio.core.network.model.stream.StreamItemGoalEventSource.GoalEventOutcome outcome = source.outcome;
      // outcome uses the same name-or-null encoding as type.
      parcel.writeString(outcome == null ? null : outcome.name());
      if (source.playerId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.playerId);
      }
      if (source.clubId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.clubId);
      }
      if (source.periodMinutesElapsed == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.periodMinutesElapsed);
      }
      if (source.injuryTimeElapsed == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.injuryTimeElapsed);
      }
      if (source.period == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.period);
      }
      if (source.minutesElapsed == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.minutesElapsed);
      }
      // The superclass fields comment and id close the record.
      parcel.writeString(source.comment);
      parcel.writeString(source.id);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public de.galvovio.core.network.model.stream.StreamItemGoalEventSource getParcel() {
    return streamItemGoalEventSource;
  }

  /**
   * Reads the identity key first. A key already present in the collection returns the stored
   * instance without consuming any field data.
   */
  public static de.galvovio.core.network.model.stream.StreamItemGoalEventSource read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A key that is reserved but not yet filled means an instance loop, and reading cannot
      // continue.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.galvovio.core.network.model.stream.StreamItemGoalEventSource) identityCollection.get(identity);
    }
    // The new instance is registered before its fields are read and stored again under its written
    // identity at the end, so back-references later in the parcel resolve to it.
    int reservation = identityCollection.reserve();
    de.galvovio.core.network.model.stream.StreamItemGoalEventSource source = new de.galvovio.core.network.model.stream.StreamItemGoalEventSource();
    identityCollection.put(reservation, source);
    source.teamName = parcel.readString();
    source.playerFirstName = parcel.readString();
    int finalScoreFlag = parcel.readInt();
    // Any negative flag yields null, and only for a non-negative flag is the value int read, which
    // keeps the stream aligned with write.
    Integer finalScore = finalScoreFlag < 0 ? null : parcel.readInt();
    source.finalScore = finalScore;
    source.playerPortraitImageUrl = parcel.readString();
    int sendAsNotificationFlag = parcel.readInt();
    // Only a stored 1 reads as true; any other stored value reads as false.
    Boolean sendAsNotification = sendAsNotificationFlag < 0 ? null : parcel.readInt() == 1;
    source.sendAsNotification = sendAsNotification;
    int homeClubIdFlag = parcel.readInt();
    Integer homeClubId = homeClubIdFlag < 0 ? null : parcel.readInt();
    source.homeClubId = homeClubId;
    source.playerLastName = parcel.readString();
    source.playerUniformNumber = parcel.readString();
    String typeName = parcel.readString();
    // Enum.valueOf throws IllegalArgumentException when the stored name matches no GoalEventType
    // constant, so renaming a constant breaks parcels written under the old name.
    de.galvovio.core.network.model.Goal.GoalEventType type = typeName == null ? null : (de.galvovio.core.network.model.Goal.GoalEventType) Enum.valueOf(de.galvovio.core.network.model.Goal.GoalEventType.class, typeName);
    source.type = type;
    int opponentClubIdFlag = parcel.readInt();
    Integer opponentClubId = opponentClubIdFlag < 0 ? null : parcel.readInt();
    source.opponentClubId = opponentClubId;
    int opponentFinalScoreFlag = parcel.readInt();
    Integer opponentFinalScore = opponentFinalScoreFlag < 0 ? null : parcel.readInt();
    source.opponentFinalScore = opponentFinalScore;
    source.playerNickname = parcel.readString();
    int assistingPlayerIdFlag = parcel.readInt();
    Integer assistingPlayerId = assistingPlayerIdFlag < 0 ? null : parcel.readInt();
    source.assistingPlayerId = assistingPlayerId;
    source.opponentTeamName = parcel.readString();
    String outcomeName = parcel.readString();
    // The same applies to outcome, whose only valid stored name is SCORED.
    de.galvovio.core.network.model.stream.StreamItemGoalEventSource.GoalEventOutcome outcome = outcomeName == null ? null : (de.galvovio.core.network.model.stream.StreamItemGoalEventSource.GoalEventOutcome) Enum.valueOf(de.galvovio.core.network.model.stream.StreamItemGoalEventSource.GoalEventOutcome.class, outcomeName);
    source.outcome = outcome;
    int playerIdFlag = parcel.readInt();
    Integer playerId = playerIdFlag < 0 ? null : parcel.readInt();
    source.playerId = playerId;
    int clubIdFlag = parcel.readInt();
    Integer clubId = clubIdFlag < 0 ? null : parcel.readInt();
    source.clubId = clubId;
    int periodMinutesElapsedFlag = parcel.readInt();
    Integer periodMinutesElapsed = periodMinutesElapsedFlag < 0 ? null : parcel.readInt();
    source.periodMinutesElapsed = periodMinutesElapsed;
    int injuryTimeElapsedFlag = parcel.readInt();
    Integer injuryTimeElapsed = injuryTimeElapsedFlag < 0 ? null : parcel.readInt();
    source.injuryTimeElapsed = injuryTimeElapsed;
    int periodFlag = parcel.readInt();
    Integer period = periodFlag < 0 ? null : parcel.readInt();
    source.period = period;
    int minutesElapsedFlag = parcel.readInt();
    Integer minutesElapsed = minutesElapsedFlag < 0 ? null : parcel.readInt();
    source.minutesElapsed = minutesElapsed;
    // comment and id are read last, as write emits them.
    source.comment = parcel.readString();
    source.id = parcel.readString();
    identityCollection.put(identity, source);
    return source;
  }
}
