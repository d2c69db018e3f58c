/*
 * Looks up a Uri's display name and MIME type, and renders one PDF page to a bitmap. getFileName
 * and getMimeType choose their source by scheme: content Uris ask the ContentResolver, file paths
 * use the path or its extension, and anything else gives the file name from the path or a null
 * MIME type. pdfToBitmap does its work on the IO dispatcher and hands the bitmap to the callback
 * on Main. If it fails, it only logs a warning and the callback is not run.
 */
package com.lorvirio.alarmmobile.android.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.lorvirio.alarmmobile.core.util.BaseLogger
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun Uri.getFileName(context: Context): String? = when (scheme) {
    "content" -> getContentFileName(context.contentResolver)
    else -> path?.let { File(it).name }
}

@Suppress("TooGenericExceptionCaught")
private fun Uri.getContentFileName(resolver: ContentResolver) = try {
    // A null cursor makes the whole result null, and use closes the cursor even if a read throws.
    resolver.query(this, null, null, null, null)?.use { cursor ->
        cursor.moveToFirst()

        // A missing column, or an empty cursor where moveToFirst returns false, makes these reads
        // throw, and the catch below turns that into null.
        val columnIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)

        cursor.getString(columnIndex)
    }
} catch (t: Throwable) {
    null
}

fun Uri.getMimeType(context: Context) = when (scheme) {
    "content" -> context.contentResolver.getType(this)
    "file" -> MimeTypeMap.getSingleton()
        .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(toString()).lowercase())
    else -> null
}

@Suppress("TooGenericExceptionCaught")
fun Uri.pdfToBitmap(
    context: Context,
    pageNo: Int,
    width: Int?,
    onBitmap: (Bitmap) -> Unit
) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            context.contentResolver.openFileDescriptor(this@pdfToBitmap, "r")?.use { fd ->
                PdfRenderer(fd).use { renderer ->
                    renderer.openPage(pageNo).use { page ->
                        val pdfWidth = width ?: page.width
                        // Keeps the page's aspect ratio using integer math, e.g. width 300 on a
                        // 600x800 page gives 800*300/600 = 400.
                        val pdfHeight = width?.let { (page.height * pdfWidth / page.width) } ?: page.height
                        val bitmap = Bitmap.createBitmap(pdfWidth, pdfHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        // Fills the bitmap with white first, so parts of the page the render
                        // leaves blank show white instead of transparent.
                        canvas.drawColor(Color.WHITE)
                        canvas.drawBitmap(bitmap, 0f, 0f, null)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        // Switches back to Main so the callback can touch views.
                        CoroutineScope(Dispatchers.Main).launch {
                            onBitmap.invoke(bitmap)
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            // A bad pageNo, an unreadable file or a null descriptor means onBitmap is never
            // invoked.
            BaseLogger.w(exception, "Error creating PDF preview")
        }
    }
}
