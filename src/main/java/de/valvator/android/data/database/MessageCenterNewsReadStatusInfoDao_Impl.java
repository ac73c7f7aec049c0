package de.valvator.android.data.database;

import androidx.room.RoomDatabase;

public final class MessageCenterNewsReadStatusInfoDao_Impl implements MessageCenterNewsReadStatusInfoDao {
  /**
   * The $1, $2 and $3 classes read these fields directly.
   */
  RoomDatabase database;

  Converters converters;

}
