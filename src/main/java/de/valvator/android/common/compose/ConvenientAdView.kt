/*
 * Renders an ad for a placement in a full-width column, with optional caller content above it. The
 * placement's content unit and the parameter map go to rememberAdState. The advertisement's state
 * flow is collected, so the view redraws when that state changes. An error state is sent to
 * Crashlytics and then nothing is drawn. The ad box keeps an aspect ratio unless disabled, either
 * the one given or the one taken from the ad response size.
 */
package de.valvator.android.common.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.velrolia.sdk_core.Advertisement
import com.velrolia.sdk_presentation_compose.Ad
import com.velrolia.sdk_presentation_compose.rememberAdState
import com.google.firebase.crashlytics.FirebaseCrashlytics

import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.repositories.LanguageRepository

/**
 * Default arguments are evaluated on each call, so the locale tag is read again whenever the
 * caller leaves params out.
 */
@Suppress("UnusedParameter")
@Composable
fun ConvenientAdView(
	adPlacement: AdPlacement,
	modifier: Modifier = Modifier,
	params: HashMap<String, String> = hashMapOf("locale" to LanguageRepository.getLanguageTag()),
	disableAspectRatio: Boolean = false,
	aspectRatio: Float? = null,
	content: @Composable () -> Unit = {},
) {
	// Without a content unit there is nothing to request, so nothing is drawn at all.
	val contentunit = adPlacement.data?.contentUnit ?: return
	val state = rememberAdState(
		contentId = contentunit,
		profiles = params,
	)
	// Collecting as state lets this function recompose when the advertisement's state changes,
	// including a change to an error.
	val adState by state.getAdvertisement().state.collectAsState()
	val withError = adState is Advertisement.State.Error
	// The return comes before any layout, so a failed ad takes no space on screen.
	if (withError) {
		val ae = (adState as Advertisement.State.Error).adException
		FirebaseCrashlytics.getInstance().recordException(ae)
		return
	}
	Box(
		modifier = modifier.fillMaxWidth(),
	) {
		Column {
			content()
			Box(
				modifier = Modifier.modifyIf(disableAspectRatio.not()) {
					// Fall back to the ad's own width/height ratio when no explicit ratio is given
					if (aspectRatio != null)
						// For example, a width of 300 and a height of 250 give a ratio of 1.2; without an
						// ad response both fall back to 1, giving a square.
						aspectRatio(aspectRatio)
					else
						aspectRatio(
							(state.getAdvertisement().adResponse?.width?.toFloat() ?: 1f) /
									(state.getAdvertisement().adResponse?.height?.toFloat() ?: 1f),
						)
				},
			) {
				Ad(
					state,
					Modifier.fillMaxSize(),
				)
			}
		}
	}
	if (withError) {
		Box(
			modifier = Modifier.fillMaxSize(),
			contentAlignment = Alignment.Center
		) {
			val ae = (adState as Advertisement.State.Error).adException
			Text(
				text = ae.errorCode.message + " (" + contentunit + ")",
				modifier = Modifier
					.padding(16.dp),
				color = Color.Gray,
			)
		}
	}
}

@Preview
@Composable
fun ConvenientAdViewPreview() {
	// Uses the default params; it shows nothing unless SERVICES has a content unit.
	ConvenientAdView(AdPlacement.SERVICES)
}
