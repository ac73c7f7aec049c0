/*
 * Pulls custom fields once into a Bwin access token and tracking parameters, and pairs the token
 * with the latest match data to load odds. oddsFlow emits a -2 placeholder whenever the token is
 * empty or the tournament id is negative, so nothing is fetched until setMatchData and the custom
 * fields supply both.
 */
package de.valvator.android.common.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.bwin.BwinMatchData
import de.valvator.android.data.model.bwin.BwinOdds
import de.valvator.android.data.repositories.BwinRepository
import de.valvator.android.data.repositories.CustomFieldsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import timber.log.Timber

class BwinViewModel : ViewModel() {
  private val customFieldsFlow =
    CustomFieldsRepository.getCustomFields().map { customFieldsResource ->
      when (customFieldsResource.status) {
        // A successful result with null data counts as no fields.
        ResourceStatus.SUCCESS -> customFieldsResource.data ?: emptyList()
        ResourceStatus.ERROR -> {
          Timber.e("+++ Could not fetch CustomFields for Bwin.")
          emptyList()
        }
        // While loading, the empty list yields an empty token, so oddsFlow emits the -2
        // placeholder until fields arrive.
        ResourceStatus.LOADING -> emptyList()
      }
    }

  /**
   * As a StateFlow, an update equal to the current value is not re-emitted and so does not trigger
   * a new odds request.
   */
  private val matchDataState = MutableStateFlow(BwinMatchData())

  private val accessTokenFlow =
    customFieldsFlow.map { customFields ->
      customFields.find { customField -> customField.key == "bwin_access_token" }
        ?.value
        ?: ""
    }

  val oddsFlow: Flow<BwinOdds> =
    combine(
      accessTokenFlow,
      matchDataState
    ) { accessToken, matchData ->
      if (accessToken.isEmpty() || matchData.tournamentId < 0) {
        BwinOdds(-2.0f, "", "")
      } else {
        // last() waits for this flow to complete and keeps only its final value, so earlier states
        // such as LOADING are dropped; an empty flow would throw NoSuchElementException.
        BwinRepository.getBwinOdds(accessToken, matchData)
          .map { oddResource ->
            when (oddResource.status) {
              ResourceStatus.SUCCESS -> oddResource.data ?: BwinOdds(-2.0f, "", "")
              ResourceStatus.ERROR -> BwinOdds(-2.0f, "", "")
              ResourceStatus.LOADING -> BwinOdds(-3.0f, "", "")
            }
          }.last()
      }
    }

  val trackingParametersFlow =
    customFieldsFlow.map { customFields ->
      customFields.find { customField -> customField.key == "BWIN_Tracking_Parameters" }
        ?.value
        ?: ""
    }

  val coroutineScope: CoroutineScope
    get() = viewModelScope

  fun setMatchData(
    tournamentId: Int,
    matchStartDateTime: Instant
  ) {
    // Converted via java.sql.Timestamp, i.e. in the system default time zone
    val matchStartDate =
      DateTimeUtils.toLocalDateTime(DateTimeUtils.toSqlTimestamp(matchStartDateTime)).toLocalDate()
    // Only the local date survives; the time of day is dropped.
    val newMatchData = BwinMatchData(tournamentId, matchStartDate)

    matchDataState.update {
      newMatchData
    }
  }

  companion object
}
