/*
 * Drives the daily summary download or share dialog. On the first attach it asks for the summary
 * video URL, then downloads the clip and writes its bytes to an app-private file. After that it
 * either saves the file to the gallery or starts a share. Responses arrive through onUpdate, which
 * routes them by type, so the requests chain: a GetDailySummaryVideoUrlResponse triggers
 * doDownloadClipRequest, and a DownloadSavedClipResponse triggers the file write. isDownloadType
 * is fixed at construction and picks download or share.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.presenter

import android.content.Context
import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.dailysummary.client.DailySummaryDownloadShareClient
import com.lorvirio.alarmmobile.android.feature.dailysummary.client.DailySummaryDownloadShareClientImpl
import com.lorvirio.alarmmobile.android.feature.dailysummary.client.DailySummaryRequestBuilderImpl
import com.lorvirio.alarmmobile.android.feature.dailysummary.common.DailySummaryUtils
import com.lorvirio.alarmmobile.android.feature.dailysummary.ui.dialog.DailySummaryDownloadView
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response.GetDailySummaryResponse
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response.GetDailySummaryVideoUrlResponse
import com.lorvirio.alarmmobile.android.feature.video.savedclips.DownloadSavedClipHelper
import com.lorvirio.alarmmobile.android.feature.video.savedclips.StorageWriteCode
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.DownloadSavedClipResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.math.min

class DailySummaryShareDownloadPresenterImpl(
    application: AlarmApplication?,
    multiSystemAccessManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val downloadPath: String,
    private val daysBack: Int,
    private val isDownloadType: Boolean,
    private val dailySummaryUtils: DailySummaryUtils = object : DailySummaryUtils() {}
) : AlarmPresenterImpl<DailySummaryDownloadView, DailySummaryDownloadShareClient>(
    application, multiSystemAccessManager, requestProcessor
){
    // Set on the first attachView, so that a later attach of a view does not send the requests
    // again.
    private var workStarted: Boolean

    private val capableOfDownloadMaxDays: Int

    // The download day limit comes from a cached GetDailySummaryResponse. Without a cached
    // response it defaults to 3.
    init {
        val cached = mAlarmApplication.getCachedResponse(GetDailySummaryResponse::class.java)
        capableOfDownloadMaxDays = cached?.capableOfDownloadMaxDays ?: 3
        workStarted = false
    }

    override fun attachView(view: DailySummaryDownloadView?, viewProperties: ViewProperties?) {
        super.attachView(view, viewProperties)
        if (!workStarted) {
            workStarted = true
            // daysBack is clamped to the limit. With daysBack 5 and a limit of 3, the view is
            // shown the limited message with 4 and the URL request asks for 3. With daysBack 2, no
            // message is shown and 2 is requested.
            if (daysBack > capableOfDownloadMaxDays) {
                view?.showClipsLimitedMessage(capableOfDownloadMaxDays + 1)
            }
            // Reads client once into a local, so the safe call works on a single value.
            val client = client
            client?.doGetDailySummaryVideoUrlRequest(
                mAlarmApplication.selectedCustomerId,
                min(daysBack, capableOfDownloadMaxDays)
            )
        }
    }

    // Only these two response types get extra handling here; any other type is left to the
    // superclass.
    override fun <T : BaseResponse> onUpdate(response: T, requestDebugInfo: Bundle?) {
        super.onUpdate(response, requestDebugInfo)
        if (response is GetDailySummaryVideoUrlResponse) {
            handleGetDailySummaryVideoUrlResponse(response)
        } else if (response is DownloadSavedClipResponse) {
            handleDownloadSavedClipResponse(response)
        }
    }

    override fun createClient(): DailySummaryDownloadShareClientImpl {
        return DailySummaryDownloadShareClientImpl(
            mAlarmApplication,
            mRequestProcessor,
            this,
            DailySummaryRequestBuilderImpl(mAlarmApplication.selectedCustomerId)
        )
    }

    // A null clipUrl ends the chain: no download is requested, and this presenter does not dismiss
    // the dialog.
    private fun handleGetDailySummaryVideoUrlResponse(response: GetDailySummaryVideoUrlResponse) {
        response.clipUrl?.let { url ->
            client?.doDownloadClipRequest(mAlarmApplication.selectedCustomerId, url)
        }
    }

    private fun handleDownloadSavedClipResponse(response: DownloadSavedClipResponse) {
        // The raw bytes go to a file name taken from DailySummaryUtils, opened in MODE_PRIVATE,
        // which replaces any earlier file of that name. use closes the stream even if write
        // throws.
        if (response.clipExists) {
            try {
                val dailySummaryVideoFileName = dailySummaryUtils.fileName
                mAlarmApplication.context.openFileOutput(
                    dailySummaryVideoFileName,
                    Context.MODE_PRIVATE
                )?.use {
                    it.write(response.getRawBytes())
                }
                if (isDownloadType) {
                    downloadClip(dailySummaryVideoFileName)
                } else {
                    shareClip(dailySummaryVideoFileName)
                }
            } catch (e: FileNotFoundException) {
                // FileNotFoundException is a subclass of IOException, so it has to be caught
                // first. Both paths log the error and report a loading error to the view.
                BaseLogger.e("FileNotFoundException when loading clip")
                view?.setVideoLoadingErrorResult()
            } catch (e: IOException) {
                BaseLogger.e("IOException when loading clip")
                view?.setVideoLoadingErrorResult()
            }
        } else {
            view?.setClipNotFoundResult()
        }

        // This line runs after the clip-found, error and not-found branches alike, so the dialog
        // closes once the clip response is handled.
        view?.dismissDialog()
    }

    private fun downloadClip(fileName: String) {
        // saveClipToGallery returns a pair of result code and URI. The media-store and
        // mounted-storage flags come from DailySummaryUtils.
        val pairResult = DownloadSavedClipHelper.saveClipToGallery(
            mAlarmApplication.context,
            dailySummaryUtils.createFile(downloadPath, fileName),
            dailySummaryUtils.shouldUseMediaStore(),
            dailySummaryUtils.isExternalStorageMounted
        )
        val resultCode = pairResult.first
        val uri = pairResult.second
        // 0: written, 1: storage full, 2: write I/O error, 3: SDK too low
        when {
            // Branches are tried in order. Code 0 with a null URI reports nothing, and a code that
            // matches no branch also reports nothing, leaving only the dismissal.
            resultCode == 0 -> {
                uri?.let {
                    view?.setDownloadSuccessResult(
                        it.toString()
                    )
                }
            }
            // Write failures pass true to setDownloadFailedResult, while code 3 or a missing
            // gallery file passes false.
            resultCode == 2 ||
                    resultCode == StorageWriteCode.GALLERY_WRITE_FAILED.resultCode -> {
                view?.setDownloadFailedResult(true)
            }
            resultCode == 1 -> {
                view?.setStorageFullResult()
            }
            resultCode == 3 ||
                    resultCode == StorageWriteCode.GALLERY_FILE_DOES_NOT_EXIST.resultCode -> {
                view?.setDownloadFailedResult(false)
            }
        }
    }

    private fun shareClip(fileName: String) {
        // Sharing starts only if the file exists at downloadPath. Otherwise no result is set
        // before the dialog is dismissed.
        if (dailySummaryUtils.createFile(downloadPath, fileName).exists()) {
            view?.startShareClipActivity(downloadPath, fileName)
        }
    }
}
