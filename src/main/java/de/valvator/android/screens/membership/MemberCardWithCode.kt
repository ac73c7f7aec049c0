/*
 * Builds the member card section from a LoginUiState: card artwork, user name, membership number,
 * birth date and a machine-readable code whose kind comes from the BarcodeFormat argument. Data
 * flows one way from profileUiState into the layout, and the composable keeps no state of its own,
 * so a new state object simply recomposes it. An empty number or birth date drops its block. The
 * two preview functions send createPreviewUiState through the CODE_39 and QR_CODE paths.
 */
package de.valvator.android.screens.membership

import de.valvator.android.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.google.zxing.BarcodeFormat

import de.valvator.android.screens.login.LoginUiState
import de.valvator.android.theme.BvbTheme

@Composable
fun MemberCardBarcodePreview() {
    MemberCardWithCode(BarcodeFormat.CODE_39, createPreviewUiState())
}

@Composable
fun MemberCardQrPreview() {
    MemberCardWithCode(BarcodeFormat.QR_CODE, createPreviewUiState())
}

@Composable
fun MemberCardWithCode(codeFormat: BarcodeFormat, profileUiState: LoginUiState) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BvbTheme.colors.offBlack),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // A non-empty memberCardUrl is loaded asynchronously by Coil's AsyncImage, and an empty
        // one falls back to the bundled gold card drawable. Both images fill the width and crop,
        // so the card spans the column whatever the source's aspect ratio.
        if (profileUiState.memberCardUrl.isNotEmpty()) {
            AsyncImage(
                model = profileUiState.memberCardUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
        } else {
            //We shall show a dummy card instead
            Image(
                painter = painterResource(id = R.drawable.membercard_gold),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
        }
        Spacer(Modifier.height(24.dp))
        // The Box has no width modifier, so it wraps the name, and the column's CenterHorizontally
        // centers it. CenterStart only positions the text inside that Box, and heightIn caps the
        // row at 56 dp.
        Box(
            modifier = Modifier.heightIn(max = 56.dp)
        ) {
            Text(
                text = profileUiState.username,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = 16.dp),
                color = BvbTheme.colors.white,
                style = BvbTheme.typography.md,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(Modifier.height(24.dp))
        // SpaceBetween puts the number column at the left edge and the birth date column at the
        // right edge, inside the 24 dp padding. If only one field is non-empty, that single column
        // sits at the start.
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            if (profileUiState.membershipNumber.isNotEmpty()) {
                Column(
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.membercard_number_caption),
                        color = BvbTheme.colors.grey7d,
                        style = BvbTheme.typography.xxs,
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = profileUiState.membershipNumber,
                        color = BvbTheme.colors.yellow,
                        style = BvbTheme.typography.xxs,
                    )
                }
            }
            if (profileUiState.birthdate.isNotEmpty()) {
                Column(
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.date_of_birth_label),
                        color = BvbTheme.colors.grey7d,
                        style = BvbTheme.typography.xxs,
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = profileUiState.birthdate,
                        color = BvbTheme.colors.yellow,
                        style = BvbTheme.typography.xxs,
                    )
                }
            }
        }
        Spacer(Modifier.height(24.dp))
        // The format decides which code drawer gets the membership number. Any format other than
        // CODE_39 or QR_CODE draws no code, so only the two 24 dp spacers remain.
        when (codeFormat) {
            BarcodeFormat.CODE_39 -> {
                Code39(text = profileUiState.membershipNumber)
            }
            BarcodeFormat.QR_CODE -> {
                drawQrCode(text = profileUiState.membershipNumber)
            }
            else -> {}
        }
        Spacer(Modifier.height(24.dp))
    }
}
