/*
 * Presents the saved-clips list. It loads filter options and clip history, tracks which clips the
 * user has checked, and drives the menu, protect, unprotect, delete, donate and download actions
 * through the client. Clip lists arrive through onSavedClipsResponseComplete into
 * mLatestViewClipItems. They are then mapped into savedVideoClipItems, with date headers and
 * cached thumbnails, and handed to the view as a fresh copy. Before a load,
 * triggerGoogleSignInFlow may fetch camera properties and a sign-in token on the shared executor,
 * then post the results back through the UI handler. Server replies reach onUpdate, which
 * dispatches on the response type; several handlers rebuild the list from mLatestViewClipItems.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.LruCache;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2Response;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.ClipQualityFeedbackEnum;
import com.lorvirio.alarmmobile.android.feature.video.common.util.VideoSharedPreferenceHelper;
import com.lorvirio.alarmmobile.android.feature.video.databases.SavedVideoClipsPreferencesAdapter;
import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleSignInManagerErrorListener;
import com.lorvirio.alarmmobile.android.feature.video.manager.IGoogleSignInManager;
import com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties.INestPropertiesManager;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.DownloadSavedClipHelper;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.SelectedUnselectedClipsSet;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.StorageWriteCode;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClip;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClipItem;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClipItem.SavedClipDateItem;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClipItem.SavedClipVideoItem;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClip;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsFilter;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsHistoryItem;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsType;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.VideoEventTypeFilterEnum;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.client.SavedClipsVideoClient;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.client.SavedClipsVideoClientImpl;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.dependencyprovider.SavedClipsPresenterDependencyProvider;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.fragment.SavedClipsVideoView;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.mapper.SavedClipVideoItemMapper;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.repository.RepositoryManagerResponseListener;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.repository.SavedClipsVideoRepositoryManager;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.request.GetSavedClipsHistoryRequest;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response.DonateSavedClipsResponseV2;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response.GetSavedClipUrlResponse;
import com.lorvirio.alarmmobile.android.feature.video.webservice.request.GetNestPropertiesRequest;
import com.lorvirio.alarmmobile.android.feature.video.webservice.request.GetSavedClipsHistoryFiltersRequest;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.DeleteSavedClipsResponse;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.DownloadSavedClipResponse;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetNestPropertiesResponse;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetSavedClipsHistoryFiltersResponse;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetVATermsAndConditionsResponse;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.ProtectSavedClipsResponse;
import com.lorvirio.alarmmobile.android.permission.ViewSavedClipsPermissionsChecker;
import com.lorvirio.alarmmobile.android.presenter.video.BaseVideoPresenterMvp;
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils;
import com.lorvirio.alarmmobile.android.util.BitmapUtils;
import com.lorvirio.alarmmobile.android.util.FileUtils;
import com.lorvirio.alarmmobile.android.webservice.request.GetCameraListRequest;
import com.lorvirio.alarmmobile.android.webservice.request.GetDoorbellCameraListRequest;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.api.MVPHandler;
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.core.util.network.Connectivity;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * This object is the listener for its own selection set, the repository manager and the Google
 * sign-in manager, so callbacks from all three change the same fields. Of these fields, only
 * clientId is held atomically, because getGoogleSignInTokenAsync writes it on an executor thread.
 */
public class SavedClipsVideoPresenterImpl extends BaseVideoPresenterMvp<SavedClipsVideoView, SavedClipsVideoClient>
        implements SavedClipsVideoPresenter, SelectedUnselectedClipsSet.OnSetStateChangedListener, RepositoryManagerResponseListener, GoogleSignInManagerErrorListener {
    /**
     * SavedClipsFilter holds the filter and sort options.
     */
    private SavedClipsFilter mSavedClipsFilter;
    /**
     * Holds the last result of isFiltered(), refreshed by updateFilteredResultsView, so
     * onRecyclerViewScrolled can test it on every scroll without reading the cached filters
     * response.
     */
    private boolean mIsFiltered;
    /**
     * Sent with every filters request and passed to loadClipFilter, so it chooses both which
     * stored filter and which server filter set this presenter uses.
     */
    private final VideoEventTypeFilterEnum mVideoClipFilterType;

    /**
     * Stores the clips the user has selected.
     */
    private final SelectedUnselectedClipsSet mSelectedUnselectedClipSet;

    /**
     * Holds the last list from the repository, date items included; it is null until the first
     * onSavedClipsResponseComplete. getSavedClips uses that null to decide whether a fresh load is
     * needed. Protect and donate replies change its items in place and re-render from it.
     */
    private List<BaseSavedClip> mLatestViewClipItems;
    /**
     * Holds the view items last built by transformSavedClips; thumbnail updates replace entries by
     * index. The view is always given a copy, never this list itself.
     */
    private final List<BaseSavedClipItem> savedVideoClipItems = new ArrayList<>();

    /**
     * Interface for the sharedPreferences to permanently store pieces of information
     * for the SavedClips feature.
     */
    private final SavedVideoClipsPreferencesAdapter mPrefs;

    /**
     * Set when a filters response arrives and never cleared here. doRefreshCalled uses it to
     * choose between reloading clips and requesting filters again, and the menu passes it to
     * showFilterButtonWithCheck.
     */
    private boolean mFilterResponseReceived;
    /**
     * Set when download permission is denied and consumed by the next onResume, so the denied
     * dialog is shown once.
     */
    private boolean showPermissionsDeniedDialog;
    /**
     * True while the user has left the donate dialog through its terms button. It makes a later
     * start reopen the dialog with the saved feedback instead of submitting.
     */
    private boolean mShouldRestartDonateDialog;
    private String internalStoragePath;
    /**
     * A value of -1 means no clip is chosen for download; handleDownloadSavedClipResponse ignores
     * replies while it is -1.
     */
    private long selectedClipId = -1;

    private final INestPropertiesManager mNestPropertiesManager;
    private final IGoogleSignInManager mGoogleSignInManager;
    private final SavedClipsVideoRepositoryManager repositoryManager;
    /**
     * Static, so each new presenter replaces it with its provider's executor. Property fetches,
     * token fetches and thumbnail decoding all run on it.
     */
    private static ThreadPoolExecutor executor;
    private final SavedClipsPresenterDependencyProvider savedClipsDependencyProvider;

    /**
     * Feedback from the last donate dialog, kept so the dialog can be reopened with it after the
     * terms screen; donateMenuItemClicked resets it together with mClipQualityComments.
     */
    private ClipQualityFeedbackEnum mClipQualityFeedbackEnum = ClipQualityFeedbackEnum.NONE;
    private String mClipQualityComments = "";

    /**
     * Tracks whether the fragment is visible. It gates the sign-in prompt in
     * shouldStartGoogleSignInFlow and handleGetNestProperties, and it also decides whether
     * getSavedClipsFromRepository fetches.
     */
    private boolean mIsFragmentVisibleToUser = false;
    /**
     * A non-empty value is what hasNestCamera tests. It is atomic because the executor thread in
     * getGoogleSignInTokenAsync writes it while UI-thread code reads it.
     */
    private final AtomicReference<String> clientId = new AtomicReference<>(null);

    /**
     * True from a reload the user or a state change asked for until onSavedClipsResponseComplete.
     * While set, getSavedClipsFromRepository fetches even when the fragment is visible, and
     * onFragmentVisibilityChanged starts no second sign-in flow.
     */
    private boolean userRequestedUIChanges = false;
    /**
     * Read from the start bundle and cleared by doRefreshCalled and onPause. While true,
     * shouldStartGoogleSignInFlow returns false, so the user is not prompted again.
     */
    private boolean didUserRefuseGoogleSignIn = false;
    /**
     * The sign-in state last seen. didGoogleAccountStateChange compares the manager's current
     * state with it and getClipsOrDismissProgressIndicator updates it.
     */
    private boolean googleSignInState = false;
    /**
     * Thumbnails keyed by view item id. A clip can have several bitmaps, and an entry whose list
     * is empty is removed by canShowNestThumbnailFromCache.
     */
    private final LruCache<String, List<Bitmap>> bitmapCache;
    /**
     * Holds in-flight thumbnail tasks keyed by item id, so each clip has at most one fetch
     * running; the task itself posts the removal of its entry when it ends.
     */
    private final Map<String, Future<List<Bitmap>>> bitmapFutures;
    /**
     * Every result computed on the executor is posted through this handler before it touches the
     * view or the item lists.
     */
    private final MVPHandler mUiThreadHandler;


    /**
     * Registers itself with the repository manager during construction, so clip lists can reach
     * onSavedClipsResponseComplete before any load is asked for. The executor, bitmap cache and
     * futures map all come from the dependency provider.
     */
    public SavedClipsVideoPresenterImpl(AlarmApplication alarmApplication,
                                        IMultiSystemAccessManager msaManager,
                                        IRequestProcessor requestProcessor,
                                        IGoogleSignInManager googleSignInManager,
                                        INestPropertiesManager nestPropertiesManager,
                                        VideoEventTypeFilterEnum clipFilterType,
                                        SavedClipsVideoRepositoryManager manager,
                                        SavedClipsPresenterDependencyProvider savedClipsDependencyProvider,
                                        MVPHandler mvpHandler) {
        super(alarmApplication, msaManager, requestProcessor);
        this.savedClipsDependencyProvider = savedClipsDependencyProvider;
        this.mGoogleSignInManager = googleSignInManager;
        this.mNestPropertiesManager = nestPropertiesManager;
        mVideoClipFilterType = clipFilterType;
        mSelectedUnselectedClipSet = new SelectedUnselectedClipsSet(this);
        mPrefs = new SavedVideoClipsPreferencesAdapter(mAlarmApplication.getContext());
        this.repositoryManager = manager;
        repositoryManager.setRepositoryManagerListener(this);
        executor = savedClipsDependencyProvider.getThreadPoolExecutor();
        bitmapCache = savedClipsDependencyProvider.getBitmapCache();
        bitmapFutures = savedClipsDependencyProvider.getBitmapFutures();
        mUiThreadHandler = mvpHandler;
    }

    @Override
    protected SavedClipsVideoClient createClient() {
        return new SavedClipsVideoClientImpl(mAlarmApplication, mRequestProcessor, this);
    }

    /**
     * With no saved state it builds a bundle itself. The filter is created only when none exists
     * yet, and RESULT_SAVED_CLIP_FILTER records whether a filters request is needed. With saved
     * state the stored filter is always reloaded and the caller's flags decide. The branches are
     * tried in order: new filter, account change, deleted clip, menu item, and otherwise a plain
     * reload.
     */
    @Override
    public void onStartCalled(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();

            if (mSavedClipsFilter == null) {
                createClipFilter();
                savedInstanceState.putBoolean("RESULT_SAVED_CLIP_FILTER", true);
            } else {
                savedInstanceState.putBoolean("RESULT_SAVED_CLIP_FILTER", false);
            }
        } else {
            // A restored start reloads the stored filter every time. The filters request still
            // runs only if the caller put RESULT_SAVED_CLIP_FILTER into the bundle.
            createClipFilter();
        }
        didUserRefuseGoogleSignIn = savedInstanceState.getBoolean("GOOGLE_SIGN_IN_REFUSED");
        // didGoogleAccountStateChange also stores the new state, so a second call during the same
        // start would return false. For example, a stored false and a signed-in account give true
        // here and set googleSignInState to true.
        savedInstanceState.putBoolean("GOOGLE_ACCOUNT_STATE_CHANGED", didGoogleAccountStateChange());
        if (getView() != null) {
            getView().showProgressBar();
        }

        if (savedInstanceState.getBoolean("RESULT_SAVED_CLIP_FILTER") && getClient() != null) {
            userRequestedUIChanges = true;
            mSelectedUnselectedClipSet.clear();
            // Empties the list and the selection before asking for filters. The clip load follows
            // later from handleGetSavedClipsHistoryFiltersResponse, which calls
            // getSavedClips(true).
            updateUIWithNewListOfSavedClipsItems(Collections.emptyList());
            getClient().doGetSavedClipsHistoryFiltersRequest(mAlarmApplication.getSelectedCustomerId(), mVideoClipFilterType);
        } else if (savedInstanceState.getBoolean("GOOGLE_ACCOUNT_STATE_CHANGED")) {
            userRequestedUIChanges = true;
            getSavedClips(true);
        } else if (savedInstanceState.getBoolean("CLIP_DELETED")) {
            getSavedClips(true);
            // Clears the selection that the delete left behind and redraws from
            // mLatestViewClipItems.
            cancelButtonClicked();
        } else if (savedInstanceState.getBoolean("MENU_ITEM")) {
            handleAcceptingTerms();
        } else {
            getSavedClips(false);
            // Reopens the donate dialog the user left to read the terms, then clears the flag so
            // the next start does not reopen it again.
            if (mShouldRestartDonateDialog) {
                showClipDonationDialog();
                mShouldRestartDonateDialog = false;
            }
        }
    }

    /**
     * If the terms screen was opened from the dialog's terms button, the flag is set, so the list
     * is reloaded and the dialog reopened with the earlier feedback. Otherwise the selected clips
     * are submitted for donation.
     */
    private void handleAcceptingTerms() {
        if (mShouldRestartDonateDialog) {
            getSavedClips(false);
            showClipDonationDialog();
            mShouldRestartDonateDialog = false;
        }
        else {
            submitClipsForDonation();
        }
    }

    /**
     * Passes the current selection count and the stored feedback, so a reopened dialog shows what
     * the user had entered.
     */
    private void showClipDonationDialog() {
        if (getView() != null) {
            getView().showClipDonationDialog(mSelectedUnselectedClipSet.getNumSelectedClips(),
                                             mClipQualityFeedbackEnum, mClipQualityComments);
        }
    }

    /**
     * Clears cached camera properties and the refusal flag, so the sign-in flow may run again.
     * Until filters have arrived, clips cannot be loaded, so the filters request is sent instead;
     * its handler then loads the clips.
     */
    @Override
    public void doRefreshCalled() {
        userRequestedUIChanges = true;
        mNestPropertiesManager.clearNestProperties();
        didUserRefuseGoogleSignIn = false;

        //since you can't refresh if you haven't received the filter response yet.
        if (mFilterResponseReceived) {
            getSavedClips(true);
        } else {
            if (getClient() != null) {
                getClient().doGetSavedClipsHistoryFiltersRequest(
                        mAlarmApplication.getSelectedCustomerId(), mVideoClipFilterType);
            }
        }
    }

    @Override
    public void filterMenuItemClicked() {
        if (getView() == null) {
            return;
        }

        getView().showFilterPage();
    }

    @Override
    public void settingsMenuItemClicked(SavedClipsVideoView view) {
        view.startSavedVideoSettingsView();
    }

    @Override
    public void deleteMenuItemClicked() {
        if (getView() == null) {
            return;
        }

        getView().showDeleteDialog(mSelectedUnselectedClipSet.getNumSelectedClips(),
                !mSelectedUnselectedClipSet.isEmptyProtectedSet());
    }

    /**
     * Sends only the selected clips that are not yet protected. Their ids are also copied into a
     * bundle, which handleProtectSavedClipsResponse reads to update those items, because the
     * selection is cleared straight after the request.
     */
    @Override
    public void protectMenuItemClicked(int requestId) {
        if (getClient() == null) {
            return;
        }

        Bundle protectBundle = createProtectClipsBundle(mSelectedUnselectedClipSet.getSelectedUnprotectedItemSet().getWrappedSet(), true);

        getClient().doProtectSavedClipsRequest(requestId,
                mSelectedUnselectedClipSet.getSelectedUnprotectedItemSet().getWrappedSet(), true, protectBundle);

        clearSelectedClipsAndInvalidateOptionsMenu();
    }

    /**
     * Bundles hold primitive arrays, so the Long ids are unboxed into a long array in the set's
     * iteration order, with the protect flag alongside.
     */
    private Bundle createProtectClipsBundle(Set<Long> clipIds, boolean protectClips) {
        Bundle protectBundle = new Bundle();

        long[] clipIdsArray = new long[clipIds.size()];
        int index = 0;

        for (Long clipId : clipIds) {
            clipIdsArray[index] = clipId;
            ++index;
        }

        protectBundle.putLongArray("EXTRA_CLIP_IDS", clipIdsArray);
        protectBundle.putBoolean("EXTRA_PROTECT", protectClips);

        return protectBundle;
    }

    /**
     * Returns an empty bundle when there is no donation set. handleDonateSavedClipsResponse then
     * finds no id array and marks nothing as donated.
     */
    private Bundle createDonateClipsBundle() {
        Bundle donateBundle = new Bundle();

        if (mSelectedUnselectedClipSet.getSelectedItemsForDonation() == null ||
            mSelectedUnselectedClipSet.getSelectedItemsForDonation().getWrappedSet() == null) {
            return donateBundle;
        }

        long[] clipIdsArray = new long[mSelectedUnselectedClipSet.getSelectedItemsForDonation().getWrappedSet().size()];
        int index = 0;

        for (Long clipId : mSelectedUnselectedClipSet.getSelectedItemsForDonation().getWrappedSet()) {
            clipIdsArray[index] = clipId;
            ++index;
        }

        donateBundle.putLongArray("DONATE_CLIP_IDS", clipIdsArray);

        return donateBundle;
    }

    /**
     * Mirrors protectMenuItemClicked for the selected protected clips, with the protect flag
     * false, so the response handler sets them unprotected.
     */
    @Override
    public void unprotectMenuItemClicked(int requestId) {
        if (getClient() == null) {
            return;
        }

        Bundle protectBundle = createProtectClipsBundle(mSelectedUnselectedClipSet.getSelectedProtectedItemSet().getWrappedSet(), false);

        getClient().doProtectSavedClipsRequest(requestId,
                mSelectedUnselectedClipSet.getSelectedProtectedItemSet().getWrappedSet(), false, protectBundle);

        clearSelectedClipsAndInvalidateOptionsMenu();
    }

    /**
     * Starts a fresh dialog with no feedback, unlike a reopen after the terms screen, which keeps
     * what was entered.
     */
    @Override
    public void donateMenuItemClicked() {
        mClipQualityFeedbackEnum = ClipQualityFeedbackEnum.NONE;
        mClipQualityComments = "";
        showClipDonationDialog();
    }

    /**
     * Acts only when a non-default filter is active. At the top of the list (distance 0) the
     * filtered-results view is shown, and past the threshold it is hidden. Between the two nothing
     * changes: with a threshold of 200, a distance of 150 leaves it as it is and 250 hides it.
     */
    @Override
    public void onRecyclerViewScrolled(int totalScrollDistance, int scrollThreshhold) {
        if (!mIsFiltered) {
            return;
        }

        if (getView() == null) {
            return;
        }

        if (totalScrollDistance == 0) {
            getView().showFilteredResults(true);
        } else if (totalScrollDistance > scrollThreshhold) {
            getView().hideFilteredResults(true);
        }
    }

    @Override
    public void playMenuItemClicked() {
        if (getView() != null) {
            getView().startSavedClipPlaybackView(getSelectedClipIdsArray());
        }
    }

    @Override
    public void cancelButtonClicked() {
        // Drops the selection, then redraws from the cached list; transformSavedClips reads
        // isSelected, so every item is rebuilt unchecked.
        clearSelectedClipsAndInvalidateOptionsMenu();
        updateView(mLatestViewClipItems);
    }

    /**
     * The ids come out in the selection set's iteration order, converted with String.valueOf.
     */
    private ArrayList<String> getSelectedClipIdsArray() {
        Set<Long> clipIds = mSelectedUnselectedClipSet.getSelectedClips();

        ArrayList<String> stringIds = new ArrayList<>();

        for (Long clipId : clipIds) {
            stringIds.add(String.valueOf(clipId));
        }

        return stringIds;
    }

    /**
     * Updates the selection set first, so the feedback count reads the new size. It then marks the
     * matching entry in savedVideoClipItems; lists built later take their checked state from
     * isSelected instead.
     */
    @Override
    public void savedClipCheckBoxChanged(SavedClip clipItem, boolean checked) {
        if (checked) {
            mSelectedUnselectedClipSet.add(clipItem.getEventIdString(), clipItem.isProtected(), clipItem.getType());
        } else {
            mSelectedUnselectedClipSet.remove(clipItem.getEventIdString(), clipItem.isProtected(), clipItem.getType());
        }

        getView().setFeedbackButtonDesc(mSelectedUnselectedClipSet.getNumSelectedClips());
        updateSelectedStateForItem(clipItem.getEventIdString(), checked);
    }

    private void updateSelectedStateForItem(String id, boolean isSelected) {
        SavedClipVideoItem videoClipItem = getSavedClipVideoItemById(id);

        if (videoClipItem == null) {
            return;
        }

        videoClipItem.setSelected(isSelected);
    }

    /**
     * Searches the current view items for a matching id. It returns null when no item matches, for
     * example after a reload dropped the clip.
     */
    private SavedClipVideoItem getSavedClipVideoItemById(String id) {
        for (BaseSavedClipItem clipItem : savedVideoClipItems) {
            if (clipItem.getId().equals(id)) {
                return (SavedClipVideoItem) clipItem;
            }
        }

        return null;
    }

    @Override
    public void invalidateMenuOptions() {
        if (getView() != null) {
            getView().invalidateOptionsMenu();
        }
    }

    @Override
    public void savedClipItemClicked(SavedClip clip) {
        if (getView() == null) {
            return;
        }

        // Alarm clips open the shared playback screen with a one-element id list; other clips open
        // the Nest playback screen with the clip object itself.
        if (clip.isAlarmSavedClip()) {
            getView().startSavedClipPlaybackView(
                    new ArrayList<>(Collections.singletonList(clip.getEventIdString())));
        } else {
            getView().startNestSavedClipPlaybackView(clip);
        }
    }

    @Override
    public void snapshotItemClicked(SavedClip clip) {
        if (getView() != null) {
            getView().launchSnapshotView(clip);
        }
    }

    /**
     * Without a forced reload and with a list already loaded, it only redraws the cached list.
     * Otherwise it goes through triggerGoogleSignInFlow, which either starts sign-in or asks the
     * repository, and the repository may still skip the fetch while the fragment is visible and no
     * change was requested.
     */
    public void getSavedClips(boolean shouldGetFilterOptions) {
        if (!shouldGetFilterOptions && mLatestViewClipItems != null) {
            updateView(mLatestViewClipItems);
        } else {
            triggerGoogleSignInFlow();
        }
    }

    @Override
    public void deleteDialogDeleteButtonClicked(int requestId) {
        if (getClient() != null) {
            // Sends every selected clip. The toast in handleDeleteSavedClipsResponse reads the
            // selection count before clearing it, so the selection must survive until the reply
            // arrives.
            getClient().doDeleteSavedClipsRequest(requestId, mSelectedUnselectedClipSet.getSelectedClips());
        }
    }

    /**
     * If no terms response is cached, it shows progress and requests one, resuming in
     * handleGetVATermsAndConditionsResponse. Otherwise it continues at once.
     */
    private void donateDialogDonateButtonClicked() {
        GetVATermsAndConditionsResponse termsAndConditionsResponse =
                mAlarmApplication.getCachedResponse(GetVATermsAndConditionsResponse.class);

        if (termsAndConditionsResponse == null) {
            if (getClient() != null) {
                showProgressIndicator();
                getClient().doGetVATermsAndConditionsRequest(mAlarmApplication.getSelectedCustomerId());
            }
        } else {
            continueDialogDonateButtonClicked();
        }
    }

    /**
     * Clears the restart flag, so a later start submits instead of reopening the dialog. Accepted
     * terms submit straight away; otherwise the agreement screen opens with true.
     */
    private void continueDialogDonateButtonClicked() {
        mShouldRestartDonateDialog = false;
        if (hasAcceptedVATerms()) {
            submitClipsForDonation();
        } else if (getView() != null) {
            getView().startReleaseAndWaiverAgreement(true);
        }
    }

    private void donateDialogTermsButtonClicked() {
        mShouldRestartDonateDialog = true;
        if (getView() != null) {
            getView().startReleaseAndWaiverAgreement(false);
        }
    }

    @Override
    public void handleDonateDialogFinished(int resultCode, ClipQualityFeedbackEnum clipQuality, String comments) {
        // Feedback is stored for every result code, so a reopened dialog shows it. Codes other
        // than 1 and 4 only store it.
        mClipQualityFeedbackEnum = clipQuality;
        mClipQualityComments = comments;

        if (resultCode == 1) {
            donateDialogDonateButtonClicked();
        }
        else if (resultCode == 4) {
            donateDialogTermsButtonClicked();
        }
    }

    private void clearSelectedClipsAndInvalidateOptionsMenu() {
        mSelectedUnselectedClipSet.clear();

        if (getView() != null) {
            getView().invalidateOptionsMenu();
        }
    }

    /**
     * With nothing selected, the menu shows the browse buttons and swipe refresh. With a
     * selection, filter and settings are hidden and each helper sets its own button from the Nest
     * set and the user's permissions.
     */
    @Override
    public void onCreateOptionsMenu() {
        SavedClipsVideoView view = getView();

        if (view == null) {
            return;
        }

        if (mSelectedUnselectedClipSet.isEmpty()) {
            view.showFilterButtonWithCheck(mFilterResponseReceived);
            view.showSettingsButton();

            if (!hasViewChangeVideoSettingsPermission()) {
                view.disableSettingsButton();
            }

            view.hideProtectButton();
            view.hideUnprotectButton();
            view.hideDeleteButton();
            view.hidePlayButton();
            view.hideCancelButton();
            view.setSwipeRefreshEnabled(true);

            view.hideDonateButton();
        }
        else {
            view.hideFilterButton();
            view.hideSettingsButton();
            view.showCancelButton();
            setPlayButtonVisibilityForSelectedClips();
            setDonateButtonVisibilityForSelectedClips();
            setProtectUnprotectButtonsVisibilityForSelectedClips();
            setDeleteButtonVisibilityForSelectedClips();
            view.setSwipeRefreshEnabled(false);
        }
    }

    private void setPlayButtonVisibilityForSelectedClips() {
        SavedClipsVideoView view = getView();

        if (view == null) {
            return;
        }

        // Playback takes only ids, so any clip in the Nest set disables the play button instead of
        // showing it.
        if (mSelectedUnselectedClipSet.isEmptyNestSet()) {
            view.showPlayButton();
        } else {
            view.disablePlayButton();
        }
    }

    /**
     * The checks run in order: no permission hides the button, any Nest clip disables it, an empty
     * donated set hides it, and otherwise it is shown.
     */
    private void setDonateButtonVisibilityForSelectedClips() {
        SavedClipsVideoView view = getView();

        if (view == null) {
            return;
        }

        if (!hasDonateSavedClipsPermission()) {
            view.hideDonateButton();
        } else if (!mSelectedUnselectedClipSet.isEmptyNestSet()) {
            view.disableDonateButton();
        } else if (mSelectedUnselectedClipSet.isEmptyDonatedSet()) {
            view.hideDonateButton();
        } else {
            view.showDonateButton();
        }
    }

    private void setDeleteButtonVisibilityForSelectedClips() {
        SavedClipsVideoView view = getView();

        if (view == null) {
            return;
        }

        //all Nest videos should appear as disabled.
        if (!mSelectedUnselectedClipSet.isEmptyNestSet() || !hasDeleteSavedVideoClipsPermission()) {
            view.disableDeleteButton();
        } else {
            view.showDeleteButton();
        }
    }

    /**
     * A selection that holds any unprotected clip offers protect, and one with only protected
     * clips offers unprotect. For example, two protected clips and one unprotected clip match the
     * first else-if, so protect is shown. If both sets are empty, no branch runs and the buttons
     * keep their earlier state.
     */
    private void setProtectUnprotectButtonsVisibilityForSelectedClips() {
        SavedClipsVideoView view = getView();

        if (view == null) {
            return;
        }

        //disable protect and unprotect buttons if the selection has Nest clips.
        if (!mSelectedUnselectedClipSet.isEmptyNestSet() || !hasNameAndProtectVideoClipsPermission()) {
            view.disableProtectButton();
            view.hideUnprotectButton();
        } else if (mSelectedUnselectedClipSet.isEmptyProtectedSet() && !mSelectedUnselectedClipSet.isEmptyUnprotectedSet() ||
                   !mSelectedUnselectedClipSet.isEmptyProtectedSet() && !mSelectedUnselectedClipSet.isEmptyUnprotectedSet()) {
            view.hideUnprotectButton();
            view.showProtectButton();
        } else if (!mSelectedUnselectedClipSet.isEmptyProtectedSet() && mSelectedUnselectedClipSet.isEmptyUnprotectedSet()) {
            view.showUnprotectButton();
            view.hideProtectButton();
        }
    }

    public boolean isSelected(String clipId) {
        return mSelectedUnselectedClipSet.containsClip(clipId);
    }

    @Override
    public <T extends BaseResponse> void onUpdate(T response, Bundle extras) {
        if (response instanceof ProtectSavedClipsResponse) {
            handleProtectSavedClipsResponse(extras);
        } else if (response instanceof DeleteSavedClipsResponse) {
            handleDeleteSavedClipsResponse();
        } else if (response instanceof DonateSavedClipsResponseV2) {
            handleDonateSavedClipsResponse(extras);
        } else if (response instanceof GetSavedClipsHistoryFiltersResponse) {
            handleGetSavedClipsHistoryFiltersResponse(((GetSavedClipsHistoryFiltersResponse) response));
        } else if (response instanceof GetSavedClipUrlResponse) {
            handleGetSavedClipUrlResponse((GetSavedClipUrlResponse) response);
        } else if (response instanceof DownloadSavedClipResponse) {
            handleDownloadSavedClipResponse((DownloadSavedClipResponse) response);
        } else if (response instanceof GetVATermsAndConditionsResponse) {
            handleGetVATermsAndConditionsResponse();
        }
    }

    private void handleGetVATermsAndConditionsResponse() {
        hideProgressIndicator();
        // Hides the progress shown in donateDialogDonateButtonClicked, then continues the donate
        // path now that the terms response is cached.
        continueDialogDonateButtonClicked();
    }

    private void handleGetSavedClipsHistoryFiltersResponse(GetSavedClipsHistoryFiltersResponse response) {
        // Marks filters as received even when the view is gone, so a later refresh reloads clips
        // instead of asking for filters again. Without a filter object it stops after setting the
        // flag.
        mFilterResponseReceived = true;

        if (getView() == null) {
            return;
        }

        if (mSavedClipsFilter == null) {
            return;
        }

        getView().showFilterButtonWithCheck(mFilterResponseReceived);

        updateClipFilterOptions(response);
        getSavedClips(true);
    }

    /**
     * A null list is ignored. For an empty list, a known client id while signed out shows the
     * link-account message, and any other case shows the no-clips message.
     */
    private void updateView(List<BaseSavedClip> items) {
        if (getView() == null || items == null) {
            return;
        }

        if (items.isEmpty()) {
            if (hasNestCamera() && !mGoogleSignInManager.isSignedIntoGoogleAccount()) {
                getView().showNoClipsFound(R.string.saved_video_link_account_to_view_nest_clips);
            } else {
                getView().showNoClipsFound(R.string.saved_video_no_clips_found);
            }
        } else {
            getView().showClipItemsContainer();
            updateSavedClips(items);
        }
    }

    /**
     * Reads the donated ids from the extras and marks the matching alarm clips in
     * mLatestViewClipItems as donated, in place, then rebuilds the list. The isAlarmSavedClip
     * check comes before the cast, so other clip types are skipped.
     */
    private void handleDonateSavedClipsResponse(Bundle extras) {
        if (getView() == null || mLatestViewClipItems == null || extras == null) {
            return;
        }

        long[] clipIdsArray = extras.getLongArray("DONATE_CLIP_IDS");

        ArrayList<Long> clipIds = new ArrayList<>();

        if (clipIdsArray != null) {
            for (long clipId : clipIdsArray) {
                clipIds.add(clipId);
            }
        }

        getView().showClipsWereDonated();

        for (BaseSavedClip clipItem : mLatestViewClipItems) {
            if (clipItem.isAlarmSavedClip() && clipIds.contains(((SavedClipsHistoryItem) clipItem).getEventId())) {
                ((SavedClipsHistoryItem) clipItem).setIsDonated(true);
            }
        }

        updateSavedClips(mLatestViewClipItems);

        getView().showClipItemsContainer();
    }

    /**
     * Maps the clips to view items, gives them to the adapter, then refreshes the filtered-results
     * view from the current filter.
     */
    private void updateSavedClips(List<BaseSavedClip> items) {
        if (getView() == null) {
            return;
        }

        List<BaseSavedClipItem> transformedInfo = transformSavedClips(items, getView().getViewContext());
        updateUIWithNewListOfSavedClipsItems(transformedInfo);

        updateFilteredResultsView();
    }

    private void updateUIWithNewListOfSavedClipsItems(List<BaseSavedClipItem> savedClips) {
        if (getView() != null) {
            getView().setSavedClipsAdapter(savedClips);
        }
    }

    /**
     * Rebuilds savedVideoClipItems from scratch. Date items become headers with a formatted date;
     * other items are mapped with their current selection state and the view permission. Cached
     * thumbnails are then attached, and a copy is returned so later in-place replacements do not
     * change the list the view holds.
     */
    private List<BaseSavedClipItem> transformSavedClips(List<BaseSavedClip> items, Context context) {
        savedVideoClipItems.clear();
        boolean hasViewSavedClipPermission = mMsaManager.hasSufficientPermissions(new ViewSavedClipsPermissionsChecker());

        for (BaseSavedClip item : items) {
            if (item.getType() == SavedClipsType.DATE_ITEM) {
                savedVideoClipItems.add(new SavedClipDateItem(item.getStringClipDate(), AlarmDateUtils.getHistoryDateFormatted(
                        context, item.getClipDateParsed().getTime())));
            } else {
                savedVideoClipItems.add(new SavedClipVideoItemMapper().map(((SavedClip) item), isSelected(((SavedClip) item).getEventIdString()), hasViewSavedClipPermission));
            }
        }

        addBitmapsIfExists();

        return new ArrayList<>(savedVideoClipItems);
    }

    /**
     * Attaches cached bitmaps by item id. This lets a rebuilt list show thumbnails at once,
     * without starting another fetch in generateThumbnailUrlForNestSavedClip.
     */
    private void addBitmapsIfExists() {
        if (bitmapCache == null) {
            return;
        }

        for (BaseSavedClipItem savedClipItem : savedVideoClipItems) {
            List<Bitmap> cachedBitmaps = bitmapCache.get(savedClipItem.getId());

            if (cachedBitmaps != null && !cachedBitmaps.isEmpty()) {
                SavedClipVideoItem savedClipVideoItem = (SavedClipVideoItem) savedClipItem;
                savedClipVideoItem.setBitmapThumbnails(cachedBitmaps);
            }
        }
    }

    public void updateFilteredResultsView() {
        if (getView() == null) {
            return;
        }

        // Stores the flag before drawing, so onRecyclerViewScrolled reacts only when a non-default
        // filter is active.
        mIsFiltered = isFiltered();

        if (mIsFiltered) {
            getView().showFilteredResults(false);
        } else {
            getView().hideFilteredResults(false);
        }
    }

    /**
     * Reads the ids and the protect flag saved by createProtectClipsBundle, since the selection
     * was cleared when the request was sent. It updates the matching alarm clips in place and
     * rebuilds the list.
     */
    private void handleProtectSavedClipsResponse(Bundle extras) {
        if (getView() == null || mLatestViewClipItems == null || extras == null) {
            return;
        }

        long[] clipIdsArray = extras.getLongArray("EXTRA_CLIP_IDS");
        boolean protect = extras.getBoolean("EXTRA_PROTECT");

        ArrayList<Long> clipIds = new ArrayList<>();

        if (clipIdsArray != null) {
            for (long clipId : clipIdsArray) {
                clipIds.add(clipId);
            }
        }

        if (protect) {
            getView().showClipsWereProtected();
        } else {
            getView().showClipsWereUnprotected();
        }

        for (BaseSavedClip clipItem : mLatestViewClipItems) {
            if (clipItem.isAlarmSavedClip() && clipIds.contains(((SavedClipsHistoryItem) clipItem).getEventId())) {
                ((SavedClipsHistoryItem) clipItem).setIsProtected(protect);
            }
        }

        updateSavedClips(mLatestViewClipItems);
    }

    public void handleDeleteSavedClipsResponse() {
        if (getView() == null) {
            return;
        }

        // The count is read before the selection is cleared, then the history is reloaded. The
        // event history response is dropped from the cache, so the next read of it is not served
        // from the cache.
        getView().showClipsWereDeletedToast(mSelectedUnselectedClipSet.getNumSelectedClips());
        clearSelectedClipsAndInvalidateOptionsMenu();
        getView().refreshClipHistory();

        mAlarmApplication.clearCachedResponse(GetEventHistoryV2Response.class);
    }

    @Override
    public <T extends BaseRequest> void onNoConnection(T request) {
        if (getView() == null) {
            return;
        }

        // Only history, filters, camera list and property requests matter here, and only after
        // they have retried: the list is drawn empty and progress dismissed. The base class
        // handles every request afterwards.
        boolean isGetSavedClipsHistoryRequest = request instanceof GetSavedClipsHistoryRequest ||
                request instanceof GetSavedClipsHistoryFiltersRequest;

        boolean hasNestProperties = request instanceof GetCameraListRequest || request instanceof GetDoorbellCameraListRequest ||
                request instanceof GetNestPropertiesRequest;

        if (isGetSavedClipsHistoryRequest || hasNestProperties) {
            if (request.hasRetried()) {
                List<BaseSavedClip> savedClips = new ArrayList<>();
                updateSavedClips(savedClips);
                getView().dismissProgressIndicator();
            }
        }

        super.onNoConnection(request);
    }

    @Override
    public boolean isFiltered() {
        // Returns false until both the filter object and a cached filters response exist;
        // otherwise it compares the filter with the server's options, with hasNestCamera deciding
        // which defaults apply.
        if (mSavedClipsFilter == null) {
            return false;
        }

        GetSavedClipsHistoryFiltersResponse filtersResponse =
                mAlarmApplication.getCachedResponse(GetSavedClipsHistoryFiltersResponse.class);

        if (filtersResponse == null) {
            return false;
        }

        return !mSavedClipsFilter.areDefaultFilters(filtersResponse.getAllFilterOptions(), hasNestCamera());
    }

    @Override
    public void onFragmentVisibilityChanged(boolean isVisibleToUser) {
        mIsFragmentVisibleToUser = isVisibleToUser;

        // Becoming visible starts the sign-in flow only when no user-driven reload is already
        // under way.
        if (isVisibleToUser && !userRequestedUIChanges) {
            triggerGoogleSignInFlow();
        }
    }

    @Override
    public void welcomeDialogDismissed() {
        mPrefs.putHasSeenWelcomeDialog();
    }

    /**
     * Shows the welcome dialog only once per stored preference, only to users with donate
     * permission, and only while the fragment is visible.
     */
    protected boolean shouldShowWelcomeDialog(boolean isVisible) {
        return hasDonateSavedClipsPermission() &&
                !mPrefs.hasSeenWelcomeDialog() &&
                getView() != null &&
                isVisible;
    }

    /**
     * Loads the stored filter for this filter type, then fills its options from the cached filters
     * response when they are empty.
     */
    private void createClipFilter() {
        mSavedClipsFilter = VideoSharedPreferenceHelper.loadClipFilter(mAlarmApplication.getContext(),
                mVideoClipFilterType);

        GetSavedClipsHistoryFiltersResponse filterResponse =
                mAlarmApplication.getCachedResponse(GetSavedClipsHistoryFiltersResponse.class);

        updateClipFilterOptions(filterResponse);
    }

    private boolean hasNestCamera() {
        return !StringUtils.isNullOrEmpty(clientId.get());
    }

    /**
     * Requires mSavedClipsFilter to be set. With a known client id the options become an empty id
     * list. Otherwise the server defaults are applied only when the filter has none, so saved
     * choices are kept, and a null response leaves the filter unchanged.
     */
    private void updateClipFilterOptions(GetSavedClipsHistoryFiltersResponse filterResponse) {
        if (hasNestCamera()) {
            mSavedClipsFilter.setFilterOptionsFromIdList(new ArrayList<>());
        } else if (mSavedClipsFilter.getFilterOptions().isEmpty() && filterResponse != null) {
            mSavedClipsFilter.setFilterOptionsFromIdList(filterResponse.getDefaultFilterOptions());

        }
    }

    /**
     * A missing cached terms response counts as not accepted.
     */
    private boolean hasAcceptedVATerms() {
        GetVATermsAndConditionsResponse response =
                mAlarmApplication.getCachedResponse(GetVATermsAndConditionsResponse.class);

        if (response == null) {
            return false;
        }

        return response.getHasAcceptedTerms();
    }

    /**
     * Builds the bundle before the request and before the selection is cleared, because
     * handleDonateSavedClipsResponse needs those ids. The thank-you dialog appears without waiting
     * for the server reply.
     */
    private void submitClipsForDonation() {
        Bundle bundle = createDonateClipsBundle();

        if (getClient() != null) {
            getClient().doDonateSavedClipsRequest(
                    mAlarmApplication.getSelectedCustomerId(),
                    mSelectedUnselectedClipSet.getSelectedItemsForDonation().getWrappedSet(),
                    mClipQualityFeedbackEnum,
                    mClipQualityComments,
                    bundle
            );
        }

        clearSelectedClipsAndInvalidateOptionsMenu();

        if (getView() != null) {
            getView().showThankYouDialog();
        }
    }

    @Override
    public void setInternalStoragePath(String internalStoragePath) {
        this.internalStoragePath = internalStoragePath;
    }

    @Override
    public void setCurrentlySavedClipId(long currentClipId) {
        selectedClipId = currentClipId;
    }

    /**
     * Ignores replies while no clip is chosen. Writes the bytes for the chosen clip; success with
     * a known clip moves on to the gallery. The NPE code shows nothing, the file-not-found code
     * shows the loading error, and any other code shows the not-found message.
     */
    public void handleDownloadSavedClipResponse(DownloadSavedClipResponse downloadResponse) {
        if (selectedClipId == -1) {
            return;
        }

        SavedClipsHistoryItem currentSavedClip = DownloadSavedClipHelper.getCurrentSelectedSavedClip(mLatestViewClipItems, selectedClipId);

        StorageWriteCode storageResponse = DownloadSavedClipHelper.writeResponseBytesToDisk(downloadResponse, currentSavedClip, mAlarmApplication.getContext());

        if (storageResponse == StorageWriteCode.SUCCESS && currentSavedClip != null) {
            saveClipToGallery(currentSavedClip);
        } else if (storageResponse != StorageWriteCode.NPE && getView() != null) {
            int message;
            if (storageResponse == StorageWriteCode.IO_FNF_EXCEPTION) {
                message = R.string.saved_video_loading_error_message;
            } else {
                message = R.string.saved_video_clip_not_found_message;
            }
            getView().showSnackBarMessage(message);
        }
    }

    private void saveClipToGallery(SavedClipsHistoryItem selectedClip) {
        // Only the first element of the helper's result is used. It depends on the OS version
        // check and on whether external storage is mounted.
        int result = DownloadSavedClipHelper.saveClipToGallery(mAlarmApplication.getContext(),
                selectedClip, internalStoragePath,
                BaseVersionUtils.isVersionAtLeast10(),
                Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)).getFirst();

        if (getView() == null) {
            return;
        }

        if (result == 0) {
            getView().showDownloadSuccessSnackBar(FileUtils.getGalleryDestination(mAlarmApplication.getContext(), selectedClip));

        } else if (result == 1) {
            getView().showSnackBarMessage(R.string.saved_video_clip_download_storage_full);

        } else if (result == 2) {
            getView().showDownloadRetrySnackBar();

        } else if (result == StorageWriteCode.GALLERY_WRITE_FAILED.getResultCode()) {
            getView().showSnackBarMessage(R.string.saved_video_clip_download_failed);

        } else if (result == StorageWriteCode.GALLERY_FILE_DOES_NOT_EXIST.getResultCode()) {
            getView().showSnackBarMessage(R.string.saved_video_clip_download_started);
            if (getClient() != null) {
                getClient().doGetSavedClipUrlRequest(mAlarmApplication.getSelectedCustomerId(), selectedClip.getEventId());
            }
        }
    }

    @Override
    public void onDownloadPermissionGranted() {
        // The clip is looked up again from mLatestViewClipItems by selectedClipId, so a clip
        // dropped by a reload gives the not-found message.
        SavedClipsHistoryItem downloadItem = DownloadSavedClipHelper.getCurrentSelectedSavedClip(mLatestViewClipItems, selectedClipId);

        if (downloadItem != null) {
            saveClipToGallery(downloadItem);
        } else if (getView() != null) {
            getView().showSnackBarMessage(R.string.saved_video_clip_not_found_from_event_history_message);
        }
    }

    @Override
    public void onDownloadPermissionDenied() {
        showPermissionsDeniedDialog = true;
    }

    @Override
    public void onPermissionPositiveClicked() {
        if (getView() != null) {
            getView().launchApplicationSettings();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for sign-in callbacks only while resumed, and shows any permission-denied
        // dialog left pending from the last download attempt.
        mGoogleSignInManager.registerAsGoogleManagerListener(this);
        showPermissionDeniedDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        mGoogleSignInManager.unregisterFromGoogleManagerListener(this);
        // Clears the refusal flag, so the next visible resume may prompt for sign-in again.
        didUserRefuseGoogleSignIn = false;
    }

    private void showPermissionDeniedDialog() {
        if (showPermissionsDeniedDialog) {
            showPermissionsDeniedDialog = false;

            if (getView() != null) {
                getView().showPermissionDeniedDialog();
            }
        }
    }

    private void handleGetSavedClipUrlResponse(GetSavedClipUrlResponse urlResponse) {
        SavedClipsHistoryItem currentSavedClip = DownloadSavedClipHelper.getCurrentSelectedSavedClip(mLatestViewClipItems, selectedClipId);

        // The download goes ahead only if the server found the clip and the chosen clip still
        // exists in the latest list.
        if (urlResponse.getSavedClipFound() && currentSavedClip != null) {
            if (getClient() != null) {
                getClient().doDownloadSavedClipRequest(mAlarmApplication.getSelectedCustomerId(), urlResponse.getClipUrl());
            }
        } else {
            if (getView() != null) {
                getView().showSnackBarMessage(R.string.saved_video_clip_not_found_message);
            }
        }
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        repositoryManager.registerAsDelegate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        repositoryManager.unregisterFromDelegates();
    }

    /**
     * Copies the clips into the existing list object, hides progress and redraws.
     * userRequestedUIChanges is cleared last, so later visibility changes can start the sign-in
     * flow again.
     */
    @Override
    public void onSavedClipsResponseComplete(List<? extends BaseSavedClip> clipItems) {
        if (mLatestViewClipItems == null) {
            mLatestViewClipItems = new ArrayList<>();
        }

        mLatestViewClipItems.clear();
        mLatestViewClipItems.addAll(clipItems);
        hideProgressIndicator();
        updateFilteredResultsView();
        updateView(mLatestViewClipItems);
        userRequestedUIChanges = false;
    }

    @Override
    public void onNoInternetConnection(BaseRequest<?> request) {
        onNoConnection(request);
    }

    /**
     * While signed out, visible and not refused, it fetches camera properties on the executor and
     * handles them on the UI thread. Otherwise it goes straight to the repository.
     */
    public void triggerGoogleSignInFlow() {
        if (shouldStartGoogleSignInFlow()) {
            //Fetch the Nest properties off the UI thread, then handle them on the UI thread
            executor.execute(() -> {
                GetNestPropertiesResponse nestPropertiesResponse = mNestPropertiesManager.getNestPropertiesAsync();

                mUiThreadHandler.post(() -> {
                    handleGetNestProperties(nestPropertiesResponse);
                });
            });
        } else {
            getSavedClipsFromRepository();
        }
    }

    /**
     * Fetches when the fragment is hidden or a change was requested. A visible fragment with no
     * requested change fetches nothing, which avoids a duplicate load while sign-in may still be
     * running.
     */
    public void getSavedClipsFromRepository() {
        if (!mIsFragmentVisibleToUser || userRequestedUIChanges) {
            repositoryManager.getSavedClips(mSavedClipsFilter);
        }
    }

    /**
     * A successful response stores the client id and clears the filter options; while visible, it
     * then prompts for sign-in or continues as signed in. A failed or null response treats the
     * account as having no such camera: it offers the welcome dialog and loads clips.
     */
    public void handleGetNestProperties(GetNestPropertiesResponse response) {
        boolean isNest = response != null && response.isSuccess();

        if (isNest) {
            clientId.set(response.getClientId());
            updateClipFilterOptions(mAlarmApplication.getCachedResponse(GetSavedClipsHistoryFiltersResponse.class));
            SavedClipsVideoView view = getView();

            if (view != null && mIsFragmentVisibleToUser) {
                if (!mGoogleSignInManager.isSignedIntoGoogleAccount()) {
                    view.startGoogleSignInActivity(clientId.get());
                }
                else {
                    handleGoogleSignIn();
                }
            }
        } else {
            handleWelcomeDialog();
            getSavedClipsFromRepository();
        }
    }

    private void handleWelcomeDialog() {
        SavedClipsVideoView view = getView();

        if (view != null && shouldShowWelcomeDialog(mIsFragmentVisibleToUser)) {
            view.showWelcomeDialog();
        }
    }

    private void showProgressIndicator() {
        SavedClipsVideoView view = getView();

        if (view == null) {
            return;
        }

        view.showProgressIndicator();
    }

    private void hideProgressIndicator() {
        SavedClipsVideoView view = getView();

        if (view == null) {
            return;
        }

        view.dismissProgressIndicator();
    }

    @Override
    public void onGoogleSignInResult() {
        handleGoogleSignIn();
    }

    @Override
    public void showGoogleSignInErrorMessage(int errorResId) {
        if (getView() != null) {
            getView().showGoogleSignInToastError(errorResId);
        }
    }

    /**
     * Returns early with no view. Otherwise it offers the welcome dialog, then fetches the client
     * id and the token off the UI thread.
     */
    public void handleGoogleSignIn() {
        SavedClipsVideoView savedClipsVideoView = getView();

        if (savedClipsVideoView == null) {
            return;
        }

        handleWelcomeDialog();
        //Fetch the client id and sign-in token off the UI thread
        executor.execute(this::getGoogleSignInTokenAsync);
    }

    /**
     * Runs on the executor. It fetches the client id before the token because the token request
     * needs it, then posts the token back to the UI thread.
     */
    private void getGoogleSignInTokenAsync() {
        clientId.set(mNestPropertiesManager.getClientIdAsync());

        String token = mGoogleSignInManager.getGoogleSignInTokenAsync(clientId.get());

        mUiThreadHandler.post(() -> {
            getClipsOrDismissProgressIndicator(token);
        });
    }

    /**
     * A non-empty token loads clips. An empty token still loads when the user asked for a change;
     * otherwise it shows the sign-in error and redraws the cached list.
     */
    public void getClipsOrDismissProgressIndicator(String token) {
        SavedClipsVideoView view = getView();

        if (view == null) {
            return;
        }

        view.showProgressBar();

        if (token.isEmpty()) {
            googleSignInState = false;
            if (userRequestedUIChanges) {
                repositoryManager.getSavedClips(mSavedClipsFilter);
            } else {
                view.dismissProgressIndicator();
                view.showGoogleSignInToastError(R.string.gsi_generic_error);
                updateView(mLatestViewClipItems);
            }
        } else {
            googleSignInState = true;
            repositoryManager.getSavedClips(mSavedClipsFilter);
        }
    }

    /**
     * The checks run in order: cached bitmaps are shown and nothing else happens; when offline, a
     * placeholder is shown; otherwise a fetch starts, unless one is already running.
     */
    @Override
    public void generateThumbnailUrlForNestSavedClip(BaseSavedClipItem.SavedClipVideoItem clipItem, int bitmapWidth) {
        SavedClipsVideoView view = getView();

        if (view == null) {
            return;
        }

        boolean isCached = canShowNestThumbnailFromCache(clipItem);

        // Don't need to re cache it
        if (isCached){
            return;
        }

        if (!Connectivity.isConnected(view.getViewContext())) {
            showThumbnailPlaceholder(clipItem);
            return;
        }

        tryGetNewNestThumbnail(clipItem, bitmapWidth);
    }

    /**
     * An entry with no bitmaps is removed so it cannot count as cached, and the caller then
     * fetches again.
     */
    private boolean canShowNestThumbnailFromCache(BaseSavedClipItem.SavedClipVideoItem clipItem) {
        List<Bitmap> thumbnailBitmapList = bitmapCache.get(clipItem.getId());

        if (thumbnailBitmapList != null && !thumbnailBitmapList.isEmpty()) { //saved clip could have multiple thumbnails
            displayNestThumbnailIfSavedClipStillExists(clipItem, thumbnailBitmapList);
            return true;
        } else {
            //remove clip from cache because it has no bitmap thumbnails
            bitmapCache.remove(clipItem.getId());
            return false;
        }
    }

    /**
     * An existing future means a fetch is already running for this id, so no second task is
     * started.
     */
    private void tryGetNewNestThumbnail(BaseSavedClipItem.SavedClipVideoItem clipItem, int bitmapWidth) {
        Future<List<Bitmap>> bitmapCallable = bitmapFutures.get(clipItem.getId());

        if (bitmapCallable != null) {
            return;
        }

        // This task runs on the executor thread. It writes bitmapCache and posts the item-update
        // path to the UI thread.
        Callable<List<Bitmap>> executableBitmapTask = () -> {
            try {
                List<Bitmap> thumbnails = BitmapUtils.createResizedBitmaps(savedClipsDependencyProvider.provideNestThumbnail()
                        .getThumbnail(mAlarmApplication, clipItem.getThumbnailUrl()), bitmapWidth);

                if (thumbnails.isEmpty()) {
                    mUiThreadHandler.post(() -> showThumbnailPlaceholder(clipItem));
                } else {
                    bitmapCache.put(clipItem.getId(), thumbnails);
                    mUiThreadHandler.post(() -> displayNestThumbnailIfSavedClipStillExists(clipItem, thumbnails));
                }

                return thumbnails;
            } finally {
                // The removal is posted through the UI handler whether decoding succeeds or
                // throws, so a later call can retry this clip.
                mUiThreadHandler.post(() -> bitmapFutures.remove(clipItem.getId()));
            }
        };

        Future<List<Bitmap>> future = executor.submit(executableBitmapTask);
        // Entries are keyed by item id, so a second call for the same clip before the task ends
        // finds this future and returns.
        bitmapFutures.put(clipItem.getId(), future);
    }

    private void showThumbnailPlaceholder(SavedClipVideoItem clipItem) {
        updateSavedClipItemIfExists(clipItem, true, null);
    }

    private void displayNestThumbnailIfSavedClipStillExists(BaseSavedClipItem.SavedClipVideoItem clipItem, List<Bitmap> thumbnails) {
        updateSavedClipItemIfExists(clipItem, !thumbnails.isEmpty(), thumbnails);
    }

    /**
     * Finds the item by indexOf, which uses equals, and swaps in an updated copy, so the adapter
     * receives a new object for the changed position. The copied list is pushed to the view even
     * when the item is no longer present.
     */
    private void updateSavedClipItemIfExists(BaseSavedClipItem.SavedClipVideoItem clipItem, boolean hasPlaceholder, List<Bitmap> thumnails) {
        SavedClipsVideoView view = getView();

        if (view == null) {
            return;
        }

        int index = savedVideoClipItems.indexOf(clipItem);

        if (index != -1) { // at this point, it's possible that the saved clip is no longer on the list of saved clips.
            //replace the item with an updated copy of it
            BaseSavedClipItem.SavedClipVideoItem savedClipItem = clipItem.copyItem();

            if (thumnails != null) {
                savedClipItem.setBitmapThumbnails(thumnails);
            }

            savedClipItem.setHasPlaceholder(hasPlaceholder);
            replaceSavedClipItemFromList(index, savedClipItem);
        }

        updateUIWithNewListOfSavedClipsItems(new ArrayList<>(savedVideoClipItems));
    }

    private void replaceSavedClipItemFromList(int index, BaseSavedClipItem.SavedClipVideoItem newItem) {
        savedVideoClipItems.remove(index);
        savedVideoClipItems.add(index, newItem);
    }

    private boolean shouldStartGoogleSignInFlow() {
        // Prompts only a signed-out user on a visible screen who has not declined sign-in since
        // the last refresh or pause.
        return !mGoogleSignInManager.isSignedIntoGoogleAccount() &&
                mIsFragmentVisibleToUser &&
                !didUserRefuseGoogleSignIn;
    }

    /**
     * Updates googleSignInState when it differs, so only the first call after a change returns
     * true. For example, stored false with the account now signed in returns true once, and false
     * after that.
     */
    private boolean didGoogleAccountStateChange() {
        if (googleSignInState != mGoogleSignInManager.isSignedIntoGoogleAccount()) {
            googleSignInState = mGoogleSignInManager.isSignedIntoGoogleAccount();
            return true;
        }
        return false;
    }
}
