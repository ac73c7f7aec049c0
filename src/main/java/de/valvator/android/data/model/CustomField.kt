package de.valvator.android.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A setting the club's backend hands the app (a switch, a URL, a text), stored by its key in the customField table.
 */
@Entity(tableName = "customField")
data class CustomField(
    @PrimaryKey
    val key: String,
    val value: String
)
