/*
 * Shows the member's card as a horizontally swipeable two-page pager, with a row of page-indicator
 * dots underneath. Both pages get the same LoginUiState and differ only in the barcode format
 * handed to MemberCardWithCode. The dots read the same pager state, so they follow whichever page
 * is settled as current. A preview renders the whole thing with state from createPreviewUiState.
 */
package de.valvator.android.screens.membership

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.zxing.BarcodeFormat

import de.valvator.android.screens.login.LoginUiState
import de.valvator.android.theme.BvbTheme

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MemberCards(
    modifier: Modifier = Modifier,
    profileUiState: LoginUiState,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The lambda fixes the page count at 2, which must match the page indices handled in the
        // when below; a higher count would leave the extra pages blank.
        val pagerState = rememberPagerState {2}
        HorizontalPager(
            state = pagerState,
            pageSpacing = 16.dp,
            verticalAlignment = Alignment.Top
        ) {
            // Page 0 encodes the card as a CODE_39 barcode and page 1 as a QR code.
            when (it) {
                0 -> MemberCardWithCode(BarcodeFormat.CODE_39, profileUiState)
                1 -> MemberCardWithCode(BarcodeFormat.QR_CODE, profileUiState)
            }
        }
        Spacer(Modifier.height(16.dp))
        // One indicator dot per page, highlighting the current one
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The dot count comes from pageCount rather than a literal, so it stays in step with
            // the pager; on page 1, dot 0 is grey and dot 1 is yellow.
            repeat(pagerState.pageCount) { iteration ->
                val color =
                    if (pagerState.currentPage == iteration) BvbTheme.colors.yellow else BvbTheme.colors.grey40
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(color)
                        .size(8.dp)
                )
            }
        }
    }
}

@Preview
@Composable
fun MemberCardsPreview() = MemberCards(
    profileUiState = createPreviewUiState()
)
