package com.lorvirio.alarmmobile.android.util.image

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * Photos a user picks or takes for a profile: where the camera writes one, and the Base64 JPEG
 * form the web service takes.
 */
object ImagesEditorHelper {

    /**
     * A new entry in the device's pictures for the camera to write its photo to.
     */
    fun getStoragePathForCameraCapturedPhoto(context: Context): Uri {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "profile_photo_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: Uri.EMPTY
    }

    /**
     * The photo at [uri] as Base64 JPEG, scaled down until it fits [maxBytes], starting at
     * [quality]. An unreadable photo gives an empty string.
     */
    fun getEncodedImage(contentResolver: ContentResolver, uri: Uri, maxBytes: Int, quality: Int): String {
        var bitmap = runCatching { contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
            ?: return ""
        var bytes = compress(bitmap, quality)
        while (bytes.size > maxBytes && bitmap.width > 1 && bitmap.height > 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width * 3 / 4, bitmap.height * 3 / 4, true)
            bytes = compress(bitmap, quality)
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /** The picture of a Base64 photo, or null when it can't be read. */
    fun getDecodedImage(encodedImage: String): Bitmap? = runCatching {
        val bytes = Base64.decode(encodedImage, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }.getOrNull()

    private fun compress(bitmap: Bitmap, quality: Int): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }.toByteArray()
}
