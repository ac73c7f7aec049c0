/*
 * Declares a Room DAO interface that defines no query methods.
 */
package de.valvator.android.data.database

import androidx.room.Dao

@Dao
interface MessageCenterNewsReadStatusInfoDao
