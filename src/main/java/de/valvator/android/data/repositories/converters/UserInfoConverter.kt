/*
 * Builds the app's user profile from the identity service's user info. Id, email and name are
 * copied directly. Membership, account type, birth date and age flags come from the custom
 * attributes, and the account type decides which age attribute is read. String flags count only on
 * an exact match, so null or any other text gives the default.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.salesforce.AccountType
import de.valvator.android.data.model.salesforce.UserInfo
import de.valvator.android.network.salesforce.model.ServiceProviderContext
import de.valvator.android.network.salesforce.model.UserInfo as NetworkUserInfo
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import java.util.Locale

object UserInfoConverter {

    fun toUserInfo(networkUserInfo: NetworkUserInfo): UserInfo {
        val id = networkUserInfo.userId
        val email = networkUserInfo.email
        val name = networkUserInfo.name
        // Only the exact string "true" yields true, while "TRUE", "1" or null give false.
        val hasMembership = networkUserInfo.customAttributes.membershipActive == "true"
        val membershipNumber = networkUserInfo.customAttributes.membershipNumber ?: ""
        // Each of the four service provider contexts maps to the account type of the same meaning,
        // and there is no fallback branch.
        val accountType = when (networkUserInfo.customAttributes.serviceProviderContext) {
            ServiceProviderContext.PERSON -> AccountType.PERSON
            ServiceProviderContext.EMPLOYEE -> AccountType.EMPLOYEE
            ServiceProviderContext.COMPANY -> AccountType.COMPANY
            ServiceProviderContext.FAN_CLUB -> AccountType.FAN_CLUB
        }
        val dateOfBirth = networkUserInfo.customAttributes.birthDate?.let {
            try {
                // The birth date is expected as date plus time in the form yyyy-MM-dd HH:mm:ss,
                // and LocalDate.parse keeps only the date part. Text in any other shape is caught
                // and leaves dateOfBirth null instead of failing the conversion.
                LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                        .withLocale(Locale.GERMAN)
                        .withZone(ZoneId.systemDefault()))
            } catch (exception: DateTimeParseException) {
                null
            }
        }
        // Personal and employee accounts use different attributes than company and fan club accounts.
        val isPersonalAccount = listOf(AccountType.PERSON, AccountType.EMPLOYEE).contains(accountType)
        // PERSON and EMPLOYEE read the adult attribute, while COMPANY and FAN_CLUB read
        // organizationAdult.
        val isAdult = if (isPersonalAccount) {
            networkUserInfo.customAttributes.adult == "true"
        } else {
            networkUserInfo.customAttributes.organizationAdult == "true"
        }
        // Only personal accounts can be flagged as an underage child, and only when legalAge is
        // exactly "false". A null legalAge leaves this false, so isAdult and isUnderagedChild can
        // both be false at once.
        val isUnderagedChild = if (isPersonalAccount) {
            networkUserInfo.customAttributes.legalAge == "false"
        } else {
            false
        }

        return UserInfo(
            id = id,
            emailAddress = email,
            fullName = name,
            membershipActive = hasMembership,
            membershipNumber = membershipNumber,
            dateOfBirth = dateOfBirth,
            isAdult = isAdult,
            isUnderagedChild = isUnderagedChild,
            accountType = accountType,
        )
    }
}
