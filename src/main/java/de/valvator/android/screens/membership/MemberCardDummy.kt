/*
 * Renders a placeholder membership panel made of an explanatory text and a static silver card
 * image, centered on the off-black theme background. It reads no state: the text, image and colors
 * all come from string and drawable resources and BvbTheme. DummyMemberCardPreview only calls
 * MemberCardDummy with no arguments.
 */
package de.valvator.android.screens.membership

import de.valvator.android.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import de.valvator.android.theme.BvbTheme

@Composable
fun DummyMemberCardPreview() {
    MemberCardDummy()
}

@Composable
fun MemberCardDummy() {

    // heightIn sets only a maximum, so the column shrinks to fit its content and never grows past
    // 400 dp, while Arrangement.Center keeps the spacers, text and card grouped in the middle.
    Column(
        modifier = Modifier
            .heightIn(max = 400.dp)
            .fillMaxWidth()
            .background(BvbTheme.colors.offBlack),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.login_without_membership_temp),
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = BvbTheme.colors.grey7d,
            style = BvbTheme.typography.sm,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(32.dp))
        // contentDescription is null, so accessibility services treat the card image as decoration
        // and skip it.
        Image(
            painter = painterResource(id = R.drawable.membercard_silber),
            contentDescription = null,
        )
        Spacer(Modifier.height(24.dp))
    }
}
