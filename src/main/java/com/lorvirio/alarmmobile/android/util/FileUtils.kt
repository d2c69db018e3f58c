package com.lorvirio.alarmmobile.android.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClip
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.core.util.BaseLogger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Files the app saves, shares and opens: share and view intents go through the app's
 * [FileProvider], so other apps get a readable content uri.
 */
object FileUtils {

    /**
     * [copyFile] results: the copy was made, the destination had no room for it, or it failed
     * for another reason.
     */
    private const val COPY_SUCCESS = 0
    private const val COPY_STORAGE_FULL = 1
    private const val COPY_FAILED = 2

    private const val IMAGE_MIME_TYPE = "image/*"

    /**
     * The authority of the app's file provider, declared in the manifest.
     */
    @JvmStatic
    fun getAuthority(context: Context): String = context.packageName + ".fileprovider"

    /**
     * The folder [folderName] inside the app's cache, created when missing; null when it can't
     * be created.
     */
    @JvmStatic
    fun getCacheDir(context: Context, folderName: String): File? {
        val dir = File(context.cacheDir, folderName)
        return if (dir.exists() || dir.mkdirs()) dir else null
    }

    /**
     * An intent that shares [file] with another app, or null when the file lies outside the
     * folders the file provider serves.
     */
    @JvmStatic
    fun getShareFileIntent(context: Context?, file: File): Intent? {
        val uri = getContentUri(context ?: return null, file) ?: return null
        return Intent(Intent.ACTION_SEND).apply {
            type = context.contentResolver.getType(uri) ?: IMAGE_MIME_TYPE
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    /**
     * An intent that opens [file] in a viewer app.
     */
    @JvmStatic
    fun getViewFileIntent(context: Context?, file: File): Intent {
        val uri = context?.let { getContentUri(it, file) } ?: Uri.fromFile(file)
        return getViewFileIntent(uri)
    }

    /**
     * An intent that opens [uri] in a viewer app.
     */
    @JvmStatic
    fun getViewFileIntent(uri: Uri): Intent =
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, getMimeType(uri))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

    /**
     * A broadcast that adds [file] to the media store, so gallery apps show it.
     */
    @JvmStatic
    fun getMediaScanIntent(file: File): Intent = getMediaScanIntent(Uri.fromFile(file))

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getMediaScanIntent(uri: Uri): Intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)

    /**
     * Copies [source] to [destination]: 0 when copied, 1 when the destination has no room for
     * it, 2 when the copy failed otherwise.
     */
    @JvmStatic
    fun copyFile(source: File, destination: File): Int {
        val freeSpace = destination.parentFile?.usableSpace ?: 0L
        if (freeSpace < source.length()) {
            return COPY_STORAGE_FULL
        }
        return try {
            FileInputStream(source).use { input ->
                FileOutputStream(destination).use { output -> saveFileToStream(input, output) }
            }
            COPY_SUCCESS
        } catch (e: IOException) {
            BaseLogger.e(e, "Copying ${source.name} failed")
            COPY_FAILED
        }
    }

    /**
     * Writes all of [input] to [output].
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveFileToStream(input: InputStream, output: OutputStream) {
        input.copyTo(output)
        output.flush()
    }

    /**
     * Where a snapshot to be shared is written: the app's cache.
     */
    @JvmStatic
    fun getFileForSnapshotShare(context: Context, fileName: String): File = File(context.cacheDir, fileName)

    /**
     * Where a downloaded snapshot is saved: the public pictures folder.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getFileForSnapshotSave(fileName: String): File {
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        directory.mkdirs()
        return File(directory, fileName)
    }

    /**
     * Where a downloaded saved clip is copied for the gallery: the public movies folder, under the
     * name the clip is downloaded with (camera name and clip time).
     */
    @Suppress("DEPRECATION", "UNUSED_PARAMETER")
    @JvmStatic
    fun getGalleryDestination(context: Context, savedClip: SavedClip): Uri {
        val fileName = String.format(
            "%s_%d.mp4",
            StringUtils.replacePathSeparator(savedClip.cameraName, '_'),
            savedClip.getClipDateParsed().time
        )
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        return Uri.fromFile(File(directory, fileName))
    }

    private fun getContentUri(context: Context, file: File): Uri? =
        try {
            FileProvider.getUriForFile(context, getAuthority(context), file)
        } catch (e: IllegalArgumentException) {
            BaseLogger.e(e, "No file provider path for ${file.name}")
            null
        }

    private fun getMimeType(uri: Uri): String {
        val path = uri.lastPathSegment ?: return IMAGE_MIME_TYPE
        return when (path.substringAfterLast('.', "").lowercase()) {
            "mp4" -> "video/mp4"
            "pdf" -> "application/pdf"
            else -> IMAGE_MIME_TYPE
        }
    }
}
