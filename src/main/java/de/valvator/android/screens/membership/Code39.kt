/*
 * Draws a text as a Code 39 barcode image in Compose. The composable turns the available width and
 * a fixed 70dp height into pixels and passes them to createCode39Bitmap. That function encodes the
 * text with ZXing's Code39Writer, trims the empty columns on the left and right, and paints the
 * bars and the background in two fixed colours. The bitmap is remembered for each text and size.
 * If encoding fails, nothing is drawn inside the box, which keeps its 120dp minimum height.
 */
package de.valvator.android.screens.membership

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.oned.Code39Writer
import timber.log.Timber

@Composable
fun Code39(
    modifier: Modifier = Modifier,
    text: String
) {
    Box(modifier = modifier
        .defaultMinSize(minHeight = 120.dp),
        contentAlignment = Alignment.Center) {
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // maxWidth is the width the parent allows, turned from dp into whole pixels so the
            // barcode is drawn at the row's native resolution.
            val widthPx: Int = with(LocalDensity.current) { maxWidth.toPx().toInt() }
            val heightPx: Int = with(LocalDensity.current) { 70.dp.toPx().toInt() }
            // remember is keyed on text and size, so the bitmap is rebuilt when any of them
            // changes.
            val barCodeBitmap = remember(text, widthPx, heightPx) {
                // A failed encode gives null here, and the let below then skips the Image.
                createCode39Bitmap(text, widthPx, heightPx)?.asImageBitmap()
            }
            barCodeBitmap?.let {
                Image(
                    bitmap = it, contentDescription = null,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

@Preview
@Composable
fun Code39Preview() {
    Code39(text = "123456")
}

fun createCode39Bitmap(text: String, width: Int, height: Int): Bitmap? {
    val barcodeWriter = Code39Writer()
    var bitmap: Bitmap? = null
    try {
        // The matrix is width by height; each true cell belongs to a bar.
        val bitMatrix = barcodeWriter.encode(text, BarcodeFormat.CODE_39, width, height)

        // Find the horizontal range that actually contains bars, to crop the quiet zones
        var minX = width
        // The start values are inverted so that the first bar pixel found sets both bounds.
        var maxX = 0
        for(x in 0 until width) {
            for(y in 0 until height) {
                if(bitMatrix.get(x, y)) {
                    if(x < minX) minX = x
                    if(x > maxX) maxX = x
                }
            }
        }

        // The cropped width is inclusive: bars in columns 10 to 189 give 190 - 10 = 180 columns.
        // RGB_565 has no alpha channel.
        bitmap = Bitmap.createBitmap(maxX - minX + 1, height, Bitmap.Config.RGB_565)
        for (x in 0 until maxX - minX + 1) {
            for (y in 0 until height) {
                // Column x of the bitmap reads column minX + x of the matrix, which shifts the
                // bars to the left edge.
                bitmap.setPixel(x, y, if (bitMatrix[minX + x, y]) 0x222222 else 0xFFD900)
            }
        }
    } catch (e: WriterException) {
        // The error is only logged, so the caller gets null.
        Timber.e("Error while generating Code-39: ${e.message}")
    }
    return bitmap
}
