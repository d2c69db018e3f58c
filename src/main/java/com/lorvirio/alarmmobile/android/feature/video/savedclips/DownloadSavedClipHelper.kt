/*
 * Saved clips are downloaded into app-private storage, copied into the device's public video
 * gallery, and then announced with a snackbar that offers to open them. writeResponseBytesToDisk
 * names the file with generateFileName, and saveClipToGallery rebuilds that same name to find the
 * file under the given internal storage path, so both steps depend on the same clip fields. The
 * gallery copy goes through MediaStore when that is requested and a context exists, and otherwise
 * through the public Movies directory. The result is an integer code paired with a Uri, which the
 * snackbar helpers use to trigger a media scan and offer a view action.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClip
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClip
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsHistoryItem
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.DownloadSavedClipResponse
import com.lorvirio.alarmmobile.android.util.FileUtils
import com.lorvirio.alarmmobile.commonui.util.snackbar.showActionableSnackbar
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.util.StringUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

object DownloadSavedClipHelper {

    /**
     * Returns the first history entry whose eventId matches, skipping entries of other
     * BaseSavedClip types; a null list or no match gives null, and with duplicate ids the earliest
     * wins.
     */
    @JvmStatic
    fun getCurrentSelectedSavedClip(
        savedClips: List<BaseSavedClip>?,
        itemEventId: Long
    ): SavedClipsHistoryItem? {
        return savedClips?.firstOrNull {
            it is SavedClipsHistoryItem && it.eventId == itemEventId
        } as? SavedClipsHistoryItem
    }

    @JvmStatic
    fun writeResponseBytesToDisk(
        response: DownloadSavedClipResponse,
        savedClipHistoryItem: SavedClip?,
        context: Context
    ): StorageWriteCode {
        // A null clip falls through to FILE_DOES_NOT_EXIST at the end, the same code returned when
        // the response says the clip is absent, so callers cannot tell these two cases apart.
        savedClipHistoryItem?.let { clip ->
            if (!response.clipExists) {
                return StorageWriteCode.FILE_DOES_NOT_EXIST
            }
            try {
                // MODE_PRIVATE writes into the app's private files directory and replaces any
                // existing file of that name; saveClipToGallery finds this file again only when it
                // is given that directory's path.
                val fileOutputStream = context.openFileOutput(
                    generateFileName(clip),
                    Context.MODE_PRIVATE
                )
                // use closes the stream even when write throws, and the exception then reaches the
                // catch blocks below.
                fileOutputStream.use { it.write(response.rawBytes) }
                return StorageWriteCode.SUCCESS
            } catch (e: FileNotFoundException) {
                BaseLogger.e("FileNotFoundException when loading clip")
                return StorageWriteCode.IO_FNF_EXCEPTION
            } catch (e: IOException) {
                BaseLogger.e("IOException when loading clip")
                return StorageWriteCode.IO_FNF_EXCEPTION
            } catch (e: NullPointerException) {
                return StorageWriteCode.NPE
            }
        }
        return StorageWriteCode.FILE_DOES_NOT_EXIST
    }

    @JvmStatic
    fun generateFileName(savedClipItem: SavedClip): String {
        // The camera name goes through StringUtils.replacePathSeparator with '_', and the parsed
        // clip date's time value is appended with %d; for example, camera "Porch" with a time of
        // 1000 gives "Porch_1000.mp4".
        return String.format(
            "%s_%d.mp4",
            StringUtils.replacePathSeparator(savedClipItem.cameraName, '_'),
            savedClipItem.getClipDateParsed().time
        )
    }

    /**
     * @return A pair indicating the result of moving the clip file to the video gallery,
     * StorageWriteCode.resultCode will be returned if copy to gallery fails, and Uri to the
     * gallery object will be returned if copy to gallery success.
     */
    @JvmStatic
    fun saveClipToGallery(
        context: Context?,
        savedClipHistoryItem: SavedClip,
        internalStoragePath: String,
        shouldUseMediaStore: Boolean,
        shouldUseExternalStorage: Boolean
    ): Pair<Int, Uri?> {
        // This overload only finds clips that writeResponseBytesToDisk stored under
        // internalStoragePath, because it rebuilds that method's file name.
        val clipName = generateFileName(savedClipHistoryItem)
        val clipFile = File(internalStoragePath, clipName)
        return saveClipToGallery(context, clipFile, shouldUseMediaStore, shouldUseExternalStorage)
    }

    /**
     * @return A pair indicating the result of moving the clip file to the video gallery,
     * StorageWriteCode.resultCode will be returned if copy to gallery fails, and Uri to the
     * gallery object will be returned if copy to gallery success.
     */
    @SuppressLint("NewApi")
    @JvmStatic
    fun saveClipToGallery(
        context: Context?,
        clipFile: File,
        shouldUseMediaStore: Boolean,
        shouldUseExternalStorage: Boolean
    ): Pair<Int, Uri?> {
        // A missing source file fails first, whatever the flags are. MediaStore wins when both
        // flags are set, but a null context skips it and falls through to the external-storage
        // check; when neither is usable, GALLERY_WRITE_FAILED is returned.
        return when {
            !clipFile.exists() -> Pair(StorageWriteCode.GALLERY_FILE_DOES_NOT_EXIST.resultCode, null)
            shouldUseMediaStore && context != null -> saveClipWithMediaStore(context, clipFile)
            shouldUseExternalStorage -> saveClipWithExternalStorage(clipFile, shouldUseExternalStorage)
            else -> Pair(StorageWriteCode.GALLERY_WRITE_FAILED.resultCode, null)
        }
    }

    private fun saveClipWithExternalStorage(
        clipFile: File,
        shouldUseExternalStorage: Boolean
    ): Pair<Int, Uri?> {
        return if (shouldUseExternalStorage) {
            val publicDirectory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            // mkdirs creates the Movies directory if it is absent; when the directory already
            // exists, it returns false and the copy still goes ahead.
            publicDirectory.mkdirs()
            val copiedFile = File(publicDirectory, clipFile.name)
            // The code from FileUtils.copyFile is passed back unchanged, and the destination
            // file's Uri is paired with it whatever that code is.
            Pair(FileUtils.copyFile(clipFile, copiedFile), Uri.fromFile(copiedFile))
        } else {
            Pair(3, null)
        }
    }

    private fun saveClipWithMediaStore(context: Context, clipFile: File): Pair<Int, Uri?> {
        val contentResolver = context.contentResolver
        // The display name drops the extension, and the MIME type is built from it:
        // "Porch_1000.mp4" becomes name "Porch_1000" with type "video/mp4". IS_PENDING true keeps
        // the entry hidden until its bytes are written.
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, clipFile.nameWithoutExtension)
            put(MediaStore.MediaColumns.MIME_TYPE, "video/${clipFile.extension}")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
            put(MediaStore.Video.Media.IS_PENDING, true)
        }

        // Nothing here checks the API level (NewApi is suppressed on the caller), so callers must
        // pass shouldUseMediaStore only where RELATIVE_PATH and VOLUME_EXTERNAL_PRIMARY are
        // available.
        val contentUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        // insert may return null; in that case nothing is written and the failure code is
        // returned.
        val clipGalleryUri = contentResolver.insert(contentUri, contentValues)

        if (clipGalleryUri != null) {
            try {
                // The private file is read back through the content resolver as a file Uri and
                // streamed into the new gallery entry; use closes the inner output stream first,
                // then the input stream.
                contentResolver.openInputStream(Uri.fromFile(clipFile))?.use { clipStream ->
                    contentResolver.openOutputStream(clipGalleryUri)?.use { gallery ->
                        FileUtils.saveFileToStream(clipStream, gallery)
                    }
                }

                // Reusing the same ContentValues sends the name, type and path again together with
                // IS_PENDING false, which publishes the entry.
                contentValues.apply {
                    put(MediaStore.Video.Media.IS_PENDING, false)
                }
                // Success requires at least one updated row; only then is the gallery Uri
                // returned, with code 0.
                contentResolver.update(clipGalleryUri, contentValues, null, null).takeIf {
                    it > 0
                }?.let {
                    return Pair(0, clipGalleryUri)
                }
            } catch (e: IOException) {
                BaseLogger.e(e, "Saving clip with media store throws IOException")
                e.printStackTrace()
            }
            // Reached after zero updated rows or a caught IOException; deleting the entry keeps a
            // half-written pending item out of the gallery.
            contentResolver.delete(clipGalleryUri, null, null)
        }
        return Pair(StorageWriteCode.GALLERY_WRITE_FAILED.resultCode, null)
    }

    @JvmStatic
    fun showDownloadSuccessSnackBar(activity: BaseAlarmFragmentActivity, uriString: String) {
        // An empty string is only logged, and no snackbar appears.
        if (uriString.isEmpty()) {
            BaseLogger.w("uriString is empty while displaying download success snack bar")
        } else {
            showDownloadSuccessSnackBar(activity, Uri.parse(uriString))
        }
    }

    @JvmStatic
    fun showDownloadSuccessSnackBar(activity: BaseAlarmFragmentActivity, uri: Uri?) {
        // A null Uri does nothing. The media scan broadcast is sent before the snackbar is shown.
        uri?.let { validUri ->
            activity.sendBroadcast(FileUtils.getMediaScanIntent(validUri))

            // On Android 10 and up, the view intent is built from the Uri itself. Below that, the
            // Uri's path is turned back into a File, and a null path means no snackbar even though
            // the scan was already sent.
            if (BaseVersionUtils.isVersionAtLeast10()) {
                activity.showActionableSnackbar(
                    R.string.saved_video_clip_download_complete,
                    R.string.view,
                    { activity.startActivity(FileUtils.getViewFileIntent(validUri)) }
                )
            } else {
                validUri.path?.let { clipPath ->
                    activity.showActionableSnackbar(
                        R.string.saved_video_clip_download_complete,
                        R.string.view,
                        { activity.startActivity(FileUtils.getViewFileIntent(activity, File(clipPath))) }
                    )
                }
            }
        }
    }
}
