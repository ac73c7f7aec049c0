/*
 * Renders a text value as a QR code image that is centered in a composable filling its available
 * height. drawQrCode turns the available width and a fixed 120 dp height into pixels and passes
 * them to createQrBitmap. It keeps the bitmap across recompositions, and createQrBitmap encodes
 * the text with ZXing and paints every module pixel by pixel.
 */
package de.valvator.android.screens.membership

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import timber.log.Timber

@Composable
fun drawQrCode(
    modifier: Modifier = Modifier,
    text: String
) = BoxWithConstraints(modifier = modifier.fillMaxHeight()) {
    // Both sizes are in pixels. At density 2.0, a 300 dp wide box gives qrWidth 600, and the fixed
    // 120 dp height gives qrHeight 240.
    val qrWidth = with(LocalDensity.current) { maxWidth.toPx().toInt() }
    val qrHeight = with(LocalDensity.current) { 120.dp.toPx().toInt() }
    // remember is keyed on text and size, so the bitmap is rebuilt when any of them changes.
    val bitmap = remember(text, qrWidth, qrHeight) { createQrBitmap(text, qrWidth, qrHeight)?.asImageBitmap() }
    // If encoding failed, the bitmap is null and nothing is drawn.
    bitmap?.let { bitmapImage -> Image(bitmapImage, null, Modifier.align(Alignment.Center)) }
}

@ThemeModePreviews
@Composable
fun drawQrCodePreview() {
    drawQrCode(text = "123456")
}

/**
 * Returns null when ZXing throws a WriterException, because the bitmap is still unassigned at that
 * point.
 */
fun createQrBitmap(text: String, width: Int, height: Int): Bitmap? {
    var bitmap: Bitmap? = null
    val qrCodeWriter = QRCodeWriter()
    try {
        val bitMatrix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, width, height)
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width) {
            for (y in 0 until height) {
                // Set modules get one color and unset modules get another, and each is written
                // straight into the RGB_565 bitmap.
                val bitValue = if (bitMatrix[x, y]) 0xFFD900 else 0x222222
                bitmap.setPixel(x, y, bitValue)
            }
        }
    } catch (e: WriterException) {
        Timber.e("Error while generating QR Code: ${e.message}")
    }
    return bitmap
}
