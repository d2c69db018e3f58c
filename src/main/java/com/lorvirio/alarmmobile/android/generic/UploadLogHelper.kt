/*
 * Gathers the app's log files on a background thread, gzips them and queues a web request that
 * uploads the archive, reporting the outcome to an UploadLogRequestListener. sendUploadLogRequest
 * checks log-to-file permission and then picks the current log file, merging the previous one in
 * front of it when present. It compresses the result into a temp directory and hands the archive
 * to queueUploadLogFileRequest. The request listener turns the response into uploadSuccessful or
 * uploadFailed and, once the request finishes, deletes the whole temp directory, so the merged and
 * compressed files exist only for one upload.
 */
package com.lorvirio.alarmmobile.android.generic

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting

import com.lorvirio.alarmmobile.android.feature.appdiagnostics.presenter.UploadLogRequestListener
import com.lorvirio.alarmmobile.android.feature.appdiagnostics.webservice.request.UploadLogFileRequest
import com.lorvirio.alarmmobile.android.feature.appdiagnostics.webservice.response.UploadLogFileResponse
import com.lorvirio.alarmmobile.android.permission.LogToFilePermissionChecker
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.android.webservice.listener.BaseTokenRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.logging.AlarmLogger
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.PrintWriter
import java.util.zip.GZIPOutputStream

import kotlin.concurrent.thread

/**
 * Helper class that holds the reusable upload log functionality.
 */
class UploadLogHelper {

    fun sendUploadLogRequest(
            alarmApplication: AlarmApplication,
            transferId: Int,
            uploadLogRequestListener: UploadLogRequestListener
    ) {

        val permissionChecker = LogToFilePermissionChecker()
        // Without the permission nothing is read or sent, and the listener is not called at all.
        if (!MultiSystemAccessManager().hasSufficientPermissions(permissionChecker)) {
            BaseLogger.w("Cannot upload logs for log-transfer-id: $transferId. Because there are no log-to-file permissions for customer-id: ${alarmApplication.selectedCustomerId}")
            return
        }

        // Merging and compression run off the calling thread. On an I/O failure the catches below
        // log it and tell the listener of the failure on the main thread.
        thread(start = true, isDaemon = false, name = "UploadLogThread") {

            // prepare log files, compress and queue an upload log request
            try {
                BaseLogger.i("Preparing to upload LOG file for log-transfer-id: $transferId.")

                val internalFileStorageDirectory = alarmApplication.context.filesDir

                // create/get temp log dirs
                val tempLogDir = File(internalFileStorageDirectory, "TempAlarmLogsDirectory").apply {
                    // Created on demand because the request cleanup deletes this directory after
                    // each upload.
                    if (!this.exists()) mkdir()
                }

                // get AlarmMobileLog file paths
                val originalLogPath = internalFileStorageDirectory.absolutePath + "/" + AlarmLogger.getLogFileName()
                val tempLogDirectoryPath = tempLogDir.absolutePath
                val tempLogPath = tempLogDirectoryPath + "/" + AlarmLogger.getLogFileName() + ".gz"
                // The code treats the '.0' file as the current log and the '.1' file as the
                // previous one.
                val currentLogFilePath = originalLogPath + ".0"
                val prevLogFilePath = originalLogPath + ".1"

                // get the log files
                val currentLogFile = File(currentLogFilePath)
                val prevLogFile = File(prevLogFilePath)
                val mergedLogPath = tempLogDirectoryPath + "/MERGED-" + AlarmLogger.getLogFileName()

                // prepare log file for uploading
                var logFileToUpload: String?
                if (!currentLogFile.exists()) {
                    // A missing current file is reported as a failure through the IOException
                    // catch below, even if a '.1' file exists.
                    throw IOException("No Log file found to upload!")
                }
                if (prevLogFile.exists()) {
                    // The '.1' file is written first, so the merged text runs from the previous
                    // file into the current one.
                    logFileToUpload = merge2files(prevLogFilePath, currentLogFilePath, mergedLogPath)
                } else {
                    logFileToUpload = currentLogFilePath
                }

                // Either way the output is the same '.gz' path in the temp directory, overwritten
                // on each run.
                val fileToUpload = compressGzipFile(logFileToUpload!!, tempLogPath)

                BaseLogger.i("Prepared compressed logFile to upload. name: ${fileToUpload.name}, size: ${fileToUpload.length()}, freeSpace: ${fileToUpload.freeSpace}")

                queueUploadLogFileRequest(
                        alarmApplication,
                        transferId,
                        fileToUpload,
                        uploadLogRequestListener
                )
            } catch (e: FileNotFoundException) {
                // thrown by compressGzipFile mostly but could be anywhere
                BaseLogger.e("Exception occurred while trying to upload log for 'log-transfer-id: $transferId \n $e")
                // Posted to the main looper so the listener does not get the failure on this
                // worker thread.
                Handler(Looper.getMainLooper()).post { uploadLogRequestListener.uploadFailed() }
            } catch (e: IOException) {
                // thrown by compressGzipFile mostly but could be anywhere
                BaseLogger.e("Exception occurred while trying to upload log for 'log-transfer-id: $transferId \n $e")
                // Any other IOException, such as the one for a missing current log file, takes
                // this path with the same result.
                Handler(Looper.getMainLooper()).post { uploadLogRequestListener.uploadFailed() }
            }
        }
    }

    @VisibleForTesting
    internal fun queueUploadLogFileRequest(
            application: AlarmApplication,
            transferId: Int,
            file: File,
            listener: UploadLogRequestListener
    ) {

        // Create the request
        val customerId = application.selectedCustomerId
        val deviceUid = VersionUtils.getDeviceUid(application)
        val unitType = 1

        val uploadFileRequest = UploadLogFileRequest(customerId, transferId, deviceUid, unitType, file)

        uploadFileRequest.also {
            // The listener refers to the request it is attached to, so it is set inside also after
            // construction; it must be in place before the request is queued below.
            it.listener = object : BaseTokenRequestListener<UploadLogFileResponse>(application, it) {
                override fun notifyTokenValid(response: UploadLogFileResponse) {
                    BaseLogger.i("UploadLogResponse token valid.")
                    // A valid token with an unsuccessful response still counts as a failure.
                    if (response.isSuccess) {
                        BaseLogger.i("UploadLogResponse.isSuccess() is true.")
                        listener.uploadSuccessful()
                    } else {
                        BaseLogger.i("UploadLogResponse.isSuccess() is false.")
                        listener.uploadFailed()
                    }
                }

                override fun doRequestFinished() {
                    super.doRequestFinished()

                    // delete temp files
                    val tempLogDirectory = File(application.context.filesDir, "TempAlarmLogsDirectory")
                    BaseLogger.i("deleting temp log files generated for log-upload.")
                    try {
                        if (tempLogDirectory.isDirectory) {
                            tempLogDirectory.deleteRecursively()
                        }
                    } catch (e: SecurityException) {
                        AlarmLogger.r(e, "Exception occurred while trying to delete temporary log files after log-upload request")
                    }
                }
            }
        }.also {
            // and queue it up for webservice calling
            RequestProcessor().queueRequest(it)
        }
    }

    @VisibleForTesting
    fun merge2files(
            firstFilePath: String,
            secondFilePath: String,
            outputFilePath: String
    ): String {
        // Allocate reusable resources
        val out = PrintWriter(outputFilePath)
        // The writer is opened before the try, so if that fails there is nothing to close; the
        // reader is nullable so the finally can close whichever file is open.
        var buffReader: BufferedReader? = null
        try {
            buffReader = BufferedReader(FileReader(firstFilePath))

            // read first file
            var line = buffReader.readLine()
            while (line != null) {
                out.println(line)
                line = buffReader.readLine()
            }
            // The first reader is closed here because the variable is reused for the second file,
            // and the finally only sees the last one.
            buffReader.close()
            // merge the 2 files with a line;
            val linetoAdd = "-----LOG FILES MERGE LINE-----\n"
            // println adds a line break after the one already in the string, so a blank line
            // follows the marker. readLine drops each line ending and println writes the platform
            // one.
            out.println(linetoAdd)
            // read second file
            buffReader = BufferedReader(FileReader(secondFilePath))
            line = buffReader.readLine()
            while (line != null) {
                out.println(line)
                line = buffReader.readLine()
            }
            out.flush()
        } finally {
            // Finished
            buffReader?.close()
            out.close()
        }
        // Returns the output path so the caller can pass it straight to compression.
        return outputFilePath
    }

    @VisibleForTesting
    internal fun compressGzipFile(fileToCompress: String, uploadLogFile: String): File {
        // The nested finally blocks close the streams in reverse order of opening, so each one is
        // closed even if a later open or a write fails.
        val fileInput = FileInputStream(fileToCompress)
        try {
            val fileOutput = FileOutputStream(uploadLogFile)
            try {
                val gZipOutput = GZIPOutputStream(fileOutput)
                try {
                    // Copies in 10000-byte chunks; the first pass writes zero bytes, then each
                    // chunk is written on the next pass. For a 25000-byte file the reads return
                    // 10000, 10000, 5000 and then -1, which ends the loop after the 5000 bytes are
                    // written.
                    val buffer = ByteArray(10000)
                    var bytesRead = 0
                    while (true) {
                        gZipOutput.write(buffer, 0, bytesRead)
                        bytesRead = fileInput.read(buffer)
                        if (bytesRead == -1) break
                    }
                } finally {
                    // Closing the GZIP stream finishes the compressed data and writes its trailer,
                    // which the archive needs to be complete.
                    gZipOutput.close()
                }
            } finally {
                fileOutput.close()
            }
        } finally {
            fileInput.close()
        }

        return File(uploadLogFile)
    }

    companion object {
    }
}
