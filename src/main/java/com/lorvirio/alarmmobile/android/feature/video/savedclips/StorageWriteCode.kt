package com.lorvirio.alarmmobile.android.feature.video.savedclips

/**
 * How writing a downloaded clip went: written, no clip to write, the app's file or the gallery copy
 * failed, or the clip's data was missing. [resultCode] shares its range with the results of saving a
 * file to a stream (0 written, 1 storage full, 2 write error, 3 system too old): success and a write
 * error use those codes, the other outcomes codes of their own.
 */
enum class StorageWriteCode(val resultCode: Int) {
    SUCCESS(0),
    IO_FNF_EXCEPTION(2),
    FILE_DOES_NOT_EXIST(4),
    NPE(5),
    GALLERY_FILE_DOES_NOT_EXIST(6),
    GALLERY_WRITE_FAILED(7)
}
