/*
 * Renders a string as a QR code bitmap. ZXing encodes it into a bit matrix of the requested size,
 * keeping the given quiet-zone margin. Each set module is then painted black and every other pixel
 * white, one pixel at a time.
 */
package com.lorvirio.alarmmobile.barcode.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

object BarcodeUtils {

    @Throws(WriterException::class)
    fun getQRCodeBitmapFromUrl(
        url: String,
        width: Int,
        height: Int,
        margin: Int): Bitmap
    {
        val hints: Map<EncodeHintType, Int> = mapOf(EncodeHintType.MARGIN to margin)
        val bitMatrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints)
        // RGB_565 is enough because only black and white are drawn.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width)
            for (y in 0 until height)
                bitmap.setPixel(
                    x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                )
        return bitmap
    }

}
