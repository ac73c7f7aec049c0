package de.valvator.android.data.model.salesforce

import org.threeten.bp.LocalDate

/**
 * The signed-in user as the screens see it.
 */
data class UserInfo(
    val id: String,
    val emailAddress: String,
    val fullName: String,
    val membershipActive: Boolean,
    val membershipNumber: String,
    val dateOfBirth: LocalDate?,
    val isAdult: Boolean,
    val isUnderagedChild: Boolean,
    val accountType: AccountType,
)
