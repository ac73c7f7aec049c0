/*
 * Immutable state of the login screen: every field has a default, so LoginUiState() describes a
 * logged-out user with login disabled, empty texts and links, and AccountType.UNKNOWN.
 */
package de.valvator.android.screens.login

import de.valvator.android.data.model.salesforce.AccountType

/**
 * As a data class, updates go through copy(), which changes only the named fields; registerUrl
 * alone defaults to null rather than empty.
 */
data class LoginUiState(
    val isLoginEnabled: Boolean = false,
    val fallbackProfileImageUrl: String = "",
    val username: String = "",

    val membershipNumber: String = "",
    val birthdate: String = "",

    val isLoggedIn: Boolean = false,
    val isBvbClubMember: Boolean = false,
    val isSeasonTicketHolder: Boolean = false,
    val hasNewsletterSubscription: Boolean = false,
    val accountType: AccountType = AccountType.UNKNOWN,
    val settingsUrl: String = "",
    val seasonTicketUrl: String = "",
    val ticketsUrl: String = "",
    val newsletterUrl: String = "",
    val noNewsletterUrl: String = "",
    val signUpUrl: String = "",
    val registerUrl: String? = null,
    val introText: String = "",
    val memberCardUrl: String = "",

)
