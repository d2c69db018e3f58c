package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile
import com.lorvirio.alarmmobile.core.util.BaseLogger
import java.io.File
import java.io.IOException

/**
 * Keeps the downloaded document photos in the app's cache, one file per photo id (with its file
 * extension), so that a document's photos are downloaded once.
 */
class DocumentStorageCachingUtil(private val context: Context) {

    private val cacheDirectory: File
        get() = File(context.cacheDir, "document_storage").apply { mkdirs() }

    private fun cachedFile(documentImageId: Long): File? =
        cacheDirectory.listFiles()?.firstOrNull { it.nameWithoutExtension == documentImageId.toString() }

    /** The cached photos among the given ids, in the order of the ids. */
    fun getCachedImages(imageIds: List<Long>): ArrayList<DocumentPhotoUriFile> =
        ArrayList(imageIds.mapNotNull { id -> cachedFile(id)?.let { DocumentPhotoUriFile(id, Uri.fromFile(it)) } })

    fun cacheDownloadedImages(images: List<DocumentPhotoFile>) {
        images.forEach { image ->
            cachedFile(image.documentImageId)?.delete()
            val extension = image.fileExtension.ifEmpty { "jpg" }
            try {
                File(cacheDirectory, "${image.documentImageId}.$extension")
                    .writeBytes(Base64.decode(image.photoFileBytes, Base64.DEFAULT))
            } catch (e: IllegalArgumentException) {
                BaseLogger.e(e, "Document photo ${image.documentImageId} could not be decoded")
            }
        }
    }

    fun deleteCachedImage(documentImageId: Long) {
        cachedFile(documentImageId)?.delete()
    }

    /**
     * Copies a cached photo into the device's Downloads; false when the photo is not cached or
     * could not be written.
     */
    fun downloadImage(documentImageId: Long): Boolean {
        val file = cachedFile(documentImageId) ?: return false
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }
        return try {
            val target = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return false
            context.contentResolver.openOutputStream(target)?.use { it.write(file.readBytes()) } != null
        } catch (e: IOException) {
            BaseLogger.e(e, "Document photo $documentImageId could not be saved")
            false
        }
    }
}
