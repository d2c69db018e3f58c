/*
 * Declares what the saved clips presenter can ask of its screen, and AlarmView is typed with
 * SavedClipsVideoPresenter so the view and presenter are bound to each other's types. Most menu
 * actions come as show, hide and disable sets. Unprotect and cancel have only show and hide, and
 * the filter button is shown together with its checked state.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.fragment

import android.net.Uri
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.feature.video.businessobject.ClipQualityFeedbackEnum
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClipItem
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClip
import com.lorvirio.alarmmobile.android.feature.video.savedclips.presenter.SavedClipsVideoPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The saved clips screen as its presenter drives it: the list and its states, the menu buttons for
 * the checked clips, the dialogs, messages and the screens it opens.
 */
interface SavedClipsVideoView : AlarmView<SavedClipsVideoPresenter> {

    // List

    fun setSavedClipsAdapter(savedClipList: List<BaseSavedClipItem>)

    fun refreshClipHistory()

    fun showProgressBar()

    fun showProgressIndicator()

    fun dismissProgressIndicator()

    /**
     * Takes a string resource id, so the empty-list text can vary by case, and the annotation lets
     * lint flag ids that are not strings.
     */
    fun showNoClipsFound(@StringRes resId: Int)

    fun showClipItemsContainer()

    fun setSwipeRefreshEnabled(enabled: Boolean)

    fun showFilteredResults(animate: Boolean)

    fun hideFilteredResults(animate: Boolean)

    // Menu

    fun invalidateOptionsMenu()

    fun showFilterButtonWithCheck(isFiltered: Boolean)

    fun hideFilterButton()

    fun showSettingsButton()

    fun hideSettingsButton()

    fun disableSettingsButton()

    fun showPlayButton()

    fun hidePlayButton()

    fun disablePlayButton()

    fun showDeleteButton()

    fun hideDeleteButton()

    fun disableDeleteButton()

    fun showProtectButton()

    fun hideProtectButton()

    fun disableProtectButton()

    fun showUnprotectButton()

    fun hideUnprotectButton()

    fun showDonateButton()

    fun hideDonateButton()

    fun disableDonateButton()

    fun showCancelButton()

    fun hideCancelButton()

    /**
     * Receives the number of checked clips.
     */
    fun setFeedbackButtonDesc(checkedCount: Int)

    // Dialogs and messages

    fun showDeleteDialog(clipsDeleted: Int, containsFilteredClips: Boolean)

    /**
     * Takes the clip count with a quality choice and comment text. The presenter's
     * handleDonateDialogFinished receives the same kinds of values, nullable, when the dialog
     * ends.
     */
    fun showClipDonationDialog(clipCount: Int, clipQualityFeedbackEnum: ClipQualityFeedbackEnum, clipQualityComments: String)

    fun showThankYouDialog()

    fun showWelcomeDialog()

    fun showPermissionDeniedDialog()

    fun showClipsWereProtected()

    fun showClipsWereUnprotected()

    fun showClipsWereDeletedToast(clipsDeleted: Int)

    fun showClipsWereDonated()

    fun showSnackBarMessage(messageId: Int)

    fun showDownloadSuccessSnackBar(contentUri: Uri)

    fun showDownloadRetrySnackBar()

    fun showGoogleSignInToastError(errorId: Int)

    // Screens

    fun showFilterPage()

    fun startReleaseAndWaiverAgreement(canAgree: Boolean)

    fun startSavedVideoSettingsView()

    /**
     * Takes the chosen clip ids as an ArrayList whose entries may be null.
     */
    fun startSavedClipPlaybackView(selectedClipIdsArray: ArrayList<String?>)

    /**
     * Nest clips open with the whole clip object rather than a list of ids.
     */
    fun startNestSavedClipPlaybackView(nestClip: SavedClip)

    fun launchSnapshotView(snapshotItem: SavedClip)

    fun launchApplicationSettings()

    fun startGoogleSignInActivity(clientId: String)
}
