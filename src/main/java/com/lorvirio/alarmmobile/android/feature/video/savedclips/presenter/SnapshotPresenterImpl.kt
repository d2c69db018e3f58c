/*
 * Drives a snapshot viewer. When the view is created, it loads the clip's thumbnail URL as a
 * bitmap on an IO coroutine, then passes the image and clip details to the view on the main
 * thread. Download and share both build a file name from the camera name and clip time, and both
 * fetch the same URL through ImageUrl; each reports an integer completion status as a snackbar.
 * The download menu click only asks the view for permission, and the file is written when
 * downloadSnapshotImage is called. Share reuses a copy already in the cache directory.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClip
import com.lorvirio.alarmmobile.android.feature.video.savedclips.view.SnapshotView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.util.FileUtils
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

class SnapshotPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    private val requestProcessor: IRequestProcessor,
    val snapshot: SavedClip
) : AlarmPresenterImpl<SnapshotView, AlarmNoClient>(application, msaManager, requestProcessor), SnapshotPresenter {

    companion object {}

    override fun createClient() = AlarmNoClientImpl(mAlarmApplication, requestProcessor, this)

    override fun onViewCreated() {
        super.onViewCreated()
        // The parent setup runs first, so the view is attached before the load starts.
        initSnapshot()
    }

    private fun initSnapshot() {
        // The network read runs on IO, and the result is switched to Main before the view is
        // touched; because view is read through ?., a missing view just drops the result.
        CoroutineScope(Dispatchers.IO).launch {
            val bitmap = loadSnapshot(snapshot.thumbnailUrl)
            withContext(Dispatchers.Main) {
                // A null bitmap covers a malformed URL, an IO error and image data that
                // BitmapFactory cannot decode.
                if (bitmap == null) {
                    view?.showSnapshotMessageSnackbar(R.string.snapshot_loading_error_message)
                } else {
                    view?.displaySnapshot(bitmap)
                    view?.initSnapshotDetails(snapshot)
                }
            }
        }
    }

    @WorkerThread
    private fun loadSnapshot(url: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            FirebasePerfUrlConnection.openStream(URL(url)).use { inputStream ->
                bitmap = BitmapFactory.decodeStream(inputStream)
            }
        } catch (e: MalformedURLException) {
            BaseLogger.e("Malformed URL: ${e.message}")
        } catch (e: IOException) {
            BaseLogger.e("Error reading from URL: ${e.message}")
        }
        return bitmap
    }

    override fun onSnapshotClicked(hideDetails: Boolean) {
        if (hideDetails) {
            view?.hideSnapshotDetailsContainer()
        } else {
            view?.showSnapshotDetailsContainer()
        }
    }

    override fun onDownloadMenuItemClicked() {
        view?.requestPermissionForDownload()
    }

    private fun prepareSnapshotFilename(cameraName: String): String {
        // For camera "Garage" and clip time 1234, this gives "Garage_1234.jpeg", so the same clip
        // always maps to the same name.
        return String.format("%s_%d.jpeg", cameraName, snapshot.clipDateParsed.time)
    }

    private fun downloadImageAndHandleResult(url: String, context: Context, file: File) {
        ImageUrl.getGenericImage(url)
            .downloadFileWith(context)
            .onComplete { viewFileStatus -> handleDownloadStatus(viewFileStatus, context, file) }
            .into(file, context)
    }

    // Status: 0 = downloaded, 1 = storage full, 2 = download failed
    @VisibleForTesting
    @SuppressLint("SwitchIntDef")
    fun handleDownloadStatus(status: Int?, context: Context, file: File) {
        // A null status or any value other than 0–2 shows nothing.
        when (status) {
            0 -> {
                // Registers the saved file with the media store so gallery-style apps can list it.
                scanFileWithMediaScanner(context, file)
                view?.showSnackbarMessageWithViewFileAction(R.string.snapshot_image_download_complete, R.string.view, file)
            }
            1 -> {
                view?.showSnapshotMessageSnackbar(R.string.snapshot_image_download_storage_full)
            }
            2 -> {
                view?.showSnackbarWithRetryAction(R.string.snapshot_image_download_failed, R.string.retry)
            }
        }
    }

    private fun scanFileWithMediaScanner(context: Context, file: File) {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(file.absolutePath),
            null
        ) { _, uri ->
            BaseLogger.d("Image is saved and scanned into media store: $uri")
        }
    }

    override fun onShareMenuItemClicked() {
        val context = mAlarmApplication.context
        // Only the name of this file is used; shareImage writes into the cache directory instead.
        val file = FileUtils.getFileForSnapshotShare(context, getSnapshotFilename())
        shareImage(snapshot.thumbnailUrl, context, file)
    }

    override fun downloadSnapshotImage() {
        val file = FileUtils.getFileForSnapshotSave(getSnapshotFilename())
        // The download itself is asynchronous, so this message appears before any result arrives
        // through handleDownloadStatus.
        view?.showSnapshotMessageSnackbar(R.string.snapshot_image_download_started)
        downloadImageAndHandleResult(snapshot.thumbnailUrl, mAlarmApplication.context, file)
    }

    private fun getSnapshotFilename(): String {
        // Path separators in the camera name become '_', so the name cannot add directory levels
        // to the file path.
        val cameraName = StringUtils.replacePathSeparator(snapshot.cameraName, '_')
        return prepareSnapshotFilename(cameraName)
    }

    override fun onRequestPermissionDenied() {
        view?.showPermissionDeniedDialog()
    }

    override fun onDownloadPermissionPositiveClicked() {
        view?.launchApplicationSettings()
    }

    private fun shareImage(url: String, context: Context, file: File) {
        val shareFile = File(context.cacheDir, file.name)
        // The intent is built before the file exists and may be null; handleShareImageStatus
        // treats null as a failure.
        val shareFileIntent = FileUtils.getShareFileIntent(context, shareFile)
        // An existing cached file for the same camera and clip time is shared without downloading
        // again, and is treated as status 0.
        if (!shareFile.exists()) {
            view?.showSnapshotMessageSnackbar(R.string.snapshot_image_share_preparing)
            ImageUrl.getGenericImage(url)
                .downloadFileWith(context)
                .onComplete { viewFileStatus -> handleShareImageStatus(viewFileStatus, context, shareFileIntent) }
                .into(shareFile, context)
        } else {
            handleShareImageStatus(0, context, shareFileIntent)
        }
    }

    // Status: 0 = downloaded, 1 = storage full, 2 = download failed
    @VisibleForTesting
    @SuppressLint("SwitchIntDef")
    fun handleShareImageStatus(status: Int?, context: Context, intent: Intent?) {
        when (status) {
            0 -> {
                // Status 0 with a null intent is reported as a share failure rather than starting
                // an activity.
                intent?.let {
                    view?.startShareActivity(it)
                } ?: run {
                    view?.showSnapshotMessageSnackbar(R.string.snapshot_image_share_failed)
                    BaseLogger.d("shareFileIntent is null")
                }
            }
            1 -> {
                view?.showSnapshotMessageSnackbar(R.string.snapshot_image_download_storage_full)
            }
            2 -> {
                // Unlike the download flow, a failed share offers no retry action.
                view?.showSnapshotMessageSnackbar(R.string.snapshot_image_share_failed)
            }
        }
    }
}
