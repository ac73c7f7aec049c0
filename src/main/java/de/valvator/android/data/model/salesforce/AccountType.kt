package de.valvator.android.data.model.salesforce

/**
 * The kind of account a signed-in user holds; UNKNOWN while nobody is signed in.
 */
enum class AccountType {
    PERSON,
    EMPLOYEE,
    COMPANY,
    FAN_CLUB,
    UNKNOWN,
}
