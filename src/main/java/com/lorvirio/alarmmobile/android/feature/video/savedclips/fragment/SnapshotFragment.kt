/*
 * Shows a single saved snapshot image with its timestamp, camera name and description, and offers
 * download and share menu actions. The fragment is the passive SnapshotView for
 * SnapshotPresenterImpl. It forwards menu clicks, image taps, permission results and dialog
 * results to the presenter. The presenter calls back to show the bitmap, toggle the details panel,
 * show snackbars, start activities or request permission. The SavedClip comes from the "SNAPSHOT"
 * argument that newInstance stores. To download, the presenter calls requestPermissionForDownload,
 * and the delegate's grant or denial returns to the presenter. The go-to-settings dialog opened by
 * showPermissionDeniedDialog reports back through onDialogFinished.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.fragment

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.SnapshotFragmentBinding
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClip
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsHistoryItem
import com.lorvirio.alarmmobile.android.feature.video.savedclips.presenter.SnapshotPresenter
import com.lorvirio.alarmmobile.android.feature.video.savedclips.presenter.SnapshotPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.savedclips.util.SavedClipDateUtils
import com.lorvirio.alarmmobile.android.feature.video.savedclips.view.SnapshotView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.FileUtils
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidPermissionDelegate
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.util.intent.createOpenSettingsIntent
import java.io.File

class SnapshotFragment : AlarmMvpFragment<AlarmNoClient, SnapshotView, SnapshotPresenter>(R.layout.snapshot_fragment), SnapshotView {

    private val viewBinding: SnapshotFragmentBinding by viewBinding(SnapshotFragmentBinding::bind)
    /**
     * Routes a grant to downloadSnapshotImage and a denial to onRequestPermissionDenied; the safe
     * calls skip both when no presenter exists.
     */
    private val permissionDelegate = AndroidPermissionDelegate(this) { isGranted ->
        if (isGranted) {
            presenter?.downloadSnapshotImage()
        } else {
            presenter?.onRequestPermissionDenied()
        }
    }

    override fun createPresenter(): SnapshotPresenter {
        // Without a "SNAPSHOT" argument, an empty SavedClipsHistoryItem is used, so the presenter
        // always receives a non-null clip.
        val snapshot: SavedClip = arguments?.getParcelable<SavedClip>("SNAPSHOT") ?: SavedClipsHistoryItem()

        return SnapshotPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            snapshot
        )
    }

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Uses the same string resource for both text arguments of each menu button; the lambda
        // only forwards the click to the presenter.
        initializeMenuGlyphButton(menu, R.id.download_menu_item, R.string.saved_video_context_menu_download,
            R.string.saved_video_context_menu_download, GlyphConstants.DOWNLOAD, 1) {
                presenter?.onDownloadMenuItemClicked()
        }

        initializeMenuGlyphButton(menu, R.id.share_menu_item, R.string.saved_video_context_menu_share,
            R.string.saved_video_context_menu_share, GlyphConstants.SHARE, 1) {
                presenter?.onShareMenuItemClicked()
        }
    }

    override fun displaySnapshot(snapshotImage: Bitmap) {
        viewBinding.snapshotImage.setImageBitmap(snapshotImage)
        viewBinding.snapshotLoadingProgress.visibility = View.GONE
    }

    override fun initSnapshotDetails(snapshot: SavedClip) {
        // Formats the clip's parsed date into the detail date-time text with the application
        // context.
        viewBinding.snapshotTimestamp.text = SavedClipDateUtils.getSavedClipDetailDateTimeFormatted(
            alarmApplication.context,
            snapshot.clipDateParsed.time
        )

        viewBinding.snapshotCameraName.text = snapshot.cameraName
        viewBinding.snapshotDesc.text = snapshot.clipDescription

        // In fullscreen the details panel keeps its layout visibility and the image gets no tap
        // listener, so the details cannot be toggled there.
        if (!isFullscreen) {
            viewBinding.snapshotDetailsContainer.visibility = View.VISIBLE
            // Passes whether the details are currently visible; the presenter then answers with
            // showSnapshotDetailsContainer or hideSnapshotDetailsContainer.
            viewBinding.snapshotImage.setOnClickListener { presenter?.onSnapshotClicked(viewBinding.snapshotDetailsContainer.visibility == View.VISIBLE) }
        }
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode 1 matches the code passed to buildGoToPermissionSettingsDialogFragment in
        // showPermissionDeniedDialog, and resultCode 1 is the only result acted on; any other pair
        // is ignored.
        if (requestCode == 1 // permission was denied
            && resultCode == 1
        ) {
            presenter?.onDownloadPermissionPositiveClicked()
        }
    }

    override fun showSnapshotDetailsContainer() {
        viewBinding.snapshotDetailsContainer.visibility = View.VISIBLE
    }

    override fun hideSnapshotDetailsContainer() {
        viewBinding.snapshotDetailsContainer.visibility = View.GONE
    }

    override fun showSnapshotMessageSnackbar(messageResId: Int) {
        showSnackbar(getString(messageResId))
    }

    override fun showSnackbarMessageWithViewFileAction(messageResId: Int, actionResId: Int, downloadedFile: File) {
        showActionableSnackbar(messageResId, actionResId) {
            // The snackbar action opens the downloaded file with the intent FileUtils builds for
            // it.
            startActivity(FileUtils.getViewFileIntent(context, downloadedFile))
        }
    }

    override fun showSnackbarWithRetryAction(messageResId: Int, actionResId: Int) {
        showActionableSnackbar(messageResId, actionResId) {
            // Retry calls the download again directly, without another permission request.
            presenter?.downloadSnapshotImage()
        }
    }

    override fun startShareActivity(shareFileIntent: Intent) {
        // Wraps the presenter's share intent in a system chooser titled with the share-with
        // string.
        startActivity(Intent.createChooser(shareFileIntent, getString(R.string.snapshot_image_share_with)))
    }

    override fun showPermissionDeniedDialog() {
        val goToSettingsDialog = DialogFactory.buildGoToPermissionSettingsDialogFragment(
            this@SnapshotFragment,
            1,
            R.string.snapshot_image_need_storage_permission
        )
        // Uses the same request code 1 that onDialogFinished checks.
        showFragmentDialog(goToSettingsDialog)
    }

    override fun requestPermissionForDownload() {
        // The outcome arrives in the permissionDelegate callback declared above, not in a return
        // value.
        permissionDelegate.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun launchApplicationSettings() {
        // When the fragment is detached, context is null and the settings screen is not opened.
        context?.run {
            startActivity(createOpenSettingsIntent(this))
        }
    }

    override fun isFullscreen(): Boolean {
            // True only when a configuration provider exists, the screen is landscape and the
            // provider is not in tablet landscape mode. A phone rotated sideways gives true, a
            // tablet in that mode gives false, and a missing provider gives false.
            return configurationProvider?.let { config ->
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                        && !config.isTabletLandscapeMode
            } ?: false
    }

    override fun getTitleResource(): Int = R.string.video_gallery

    override fun getMenuTitleResource(): Int = R.string.menu_video

    override fun getTitleString(): String? = null

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun showBottomNavigationView(): Boolean = false

    companion object {
        /**
         * The "SNAPSHOT" key must match the one createPresenter reads, or the presenter falls back
         * to an empty clip.
         */
        fun newInstance(snapshot: SavedClip): SnapshotFragment {
            val fragment = SnapshotFragment()
            val args = Bundle()
            args.putParcelable("SNAPSHOT", snapshot)
            fragment.arguments = args
            return fragment
        }
    }
}
