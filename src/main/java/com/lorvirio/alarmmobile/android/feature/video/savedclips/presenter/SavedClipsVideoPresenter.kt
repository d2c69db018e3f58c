package com.lorvirio.alarmmobile.android.feature.video.savedclips.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.businessobject.ClipQualityFeedbackEnum
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClipItem
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClip
import com.lorvirio.alarmmobile.android.feature.video.savedclips.client.SavedClipsVideoClient
import com.lorvirio.alarmmobile.android.feature.video.savedclips.fragment.SavedClipsVideoView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * The saved clips screen's events: the menu actions on the checked clips, taps on clips, the
 * dialogs' answers, the download permission and the Nest sign-in.
 */
interface SavedClipsVideoPresenter : AlarmPresenter<SavedClipsVideoView, SavedClipsVideoClient> {

    /**
     * True while the list is narrowed by the saved filter.
     */
    val isFiltered: Boolean

    /**
     * The screen started; [savedInstanceState] holds the results handed back by the screens it
     * opened (null on a first start).
     */
    fun onStartCalled(savedInstanceState: Bundle?)

    fun onCreateOptionsMenu()

    fun filterMenuItemClicked()

    fun settingsMenuItemClicked(view: SavedClipsVideoView)

    fun playMenuItemClicked()

    fun deleteMenuItemClicked()

    fun protectMenuItemClicked(requestId: Int)

    fun unprotectMenuItemClicked(requestId: Int)

    fun donateMenuItemClicked()

    fun cancelButtonClicked()

    fun savedClipItemClicked(clip: SavedClip)

    fun snapshotItemClicked(clip: SavedClip)

    fun savedClipCheckBoxChanged(clipItem: SavedClip, checked: Boolean)

    fun generateThumbnailUrlForNestSavedClip(clipItem: BaseSavedClipItem.SavedClipVideoItem, bitmapWidth: Int)

    fun onRecyclerViewScrolled(totalScrollDistance: Int, scrollThreshhold: Int)

    fun deleteDialogDeleteButtonClicked(requestId: Int)

    fun handleDonateDialogFinished(resultCode: Int, clipQuality: ClipQualityFeedbackEnum?, comments: String?)

    fun welcomeDialogDismissed()

    fun onFragmentVisibilityChanged(isVisibleToUser: Boolean)

    fun setInternalStoragePath(internalStoragePath: String)

    fun setCurrentlySavedClipId(currentClipId: Long)

    fun onDownloadPermissionGranted()

    fun onDownloadPermissionDenied()

    fun onPermissionPositiveClicked()

    fun onGoogleSignInResult()
}
