package com.lorvirio.alarmmobile.android.feature.dailysummary.common

import android.os.Build
import android.os.Environment
import java.io.File

/**
 * Where and how the daily summary video is stored and shared. From Android 10 on, the gallery is
 * written through MediaStore and a summary is shared as a link rather than as a file.
 */
abstract class DailySummaryUtils {

    /**
     * The name of the app-private file the downloaded video is written to.
     */
    open val fileName: String = "daily_summary.mp4"

    open val isExternalStorageMounted: Boolean
        get() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    open fun shouldShareVideoAsLink(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    open fun shouldUseMediaStore(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    open fun createFile(parentPath: String, fileName: String): File = File(parentPath, fileName)
}
