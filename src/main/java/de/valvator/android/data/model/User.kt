/*
 * User profile values, all private; only profileImageUrl is nullable, and it defaults to null.
 */
package de.valvator.android.data.model

data class User(
    private val name: String,
    private val email: String,
    private val phone: String,
    private val address: String,
    private val profileImageUrl: String? = null
)
