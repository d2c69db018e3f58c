/*
 * Fragment that shows live camera streams, with most of the screen's behaviour handled by a
 * LiveCameraFragmentView built in onCreateView from a view-binding adapter, the presenter and this
 * fragment acting as its delegates. Lifecycle events, dialog results, permission results and
 * almost every view-interface call from the presenter are passed on to that view object, usually
 * after the base class has handled them. The presenter comes from createPresenter and is
 * configured from argument flags and the app's branding and resolution settings. onCreateView must
 * run before any forwarding method, because mLiveCameraFragmentView is unassigned until then.
 * Results from the video modal activity come back through a launcher that either rewrites this
 * fragment's arguments or finishes a landscape fullscreen host.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.activity.LandscapeFullscreenActivity;
import com.lorvirio.alarmmobile.android.businessobject.DirectStreamResolutionEnum;
import com.lorvirio.alarmmobile.android.databinding.LiveCameraFragmentBinding;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardActivityLauncher;
import com.lorvirio.alarmmobile.android.feature.seasonaloverlay.view.SeasonalOverlayData;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.TwoWayAudioType;
import com.lorvirio.alarmmobile.android.feature.video.common.util.ResolutionCapabilitiesHelper;
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetItem;
import com.lorvirio.alarmmobile.android.feature.video.live.dependencyprovider.MultipleLiveVideoDependencyProvider;
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.LiveVideoView;
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.MultipleLiveVideoView;
import com.lorvirio.alarmmobile.android.feature.video.live.light.CameraLightUiState;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.StreamHandoffHelper;
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoClient;
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoPresenter;
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.SirenUiState;
import com.lorvirio.alarmmobile.android.feature.video.live.util.CameraSelectionOriginatedFrom;
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentBindingAdapter;
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentConfig;
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentInterfaces;
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentView;
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentViewDelegate;
import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleSignInManager;
import com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties.NestPropertiesManager;
import com.lorvirio.alarmmobile.android.feature.video.svr.webservice.response.GetOpenEyeStreamPropertiesResponse;
import com.lorvirio.alarmmobile.android.listener.PermissionsDelegate;
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsConfig;
import com.lorvirio.alarmmobile.android.util.BundleUtils;
import com.lorvirio.alarmmobile.android.util.PresenterCache;
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate;
import com.lorvirio.alarmmobile.commonui.view.adapter.BrandedSpinnerAdapter;
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidPermissionsExtensionsKt;
import com.lorvirio.alarmmobile.core.util.network.Connectivity;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveCameraFragment extends BaseVideoFragmentMvp<MultipleLiveVideoClient, MultipleLiveVideoView, MultipleLiveVideoPresenter>
        implements AudioManager.OnAudioFocusChangeListener, MultipleLiveVideoView, PermissionsDelegate, LiveCameraFragmentViewDelegate, DashboardActivityLauncher {
    /**
     * Registered in a field initializer so the launcher exists before the fragment is created,
     * which AndroidX requires of registerForActivityResult; startVideoModalActivity(Intent)
     * launches through it so the result reaches this callback.
     */
    private final ActivityResultLauncher<Intent> videoModalActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 2 is acted on; any other code from the modal activity is
                // ignored.
                if (result.getResultCode() == 2) {
                    // When the host's active content fragment is a VideoFragmentMvp, the arguments
                    // are replaced by a fresh bundle holding only the replay flag, so earlier keys
                    // such as EVENT_SOURCE or EXTRA_USED_IN_DASHBOARD are no longer present
                    // afterwards.
                    if (getAlarmActivity().getActiveContentFragment() instanceof VideoFragmentMvp) {
                        var args = new Bundle();
                        args.putBoolean("PLAY_SELECTED_RECORDING_CAMERA_IN_LIVE", true);
                        LiveCameraFragment.this.setArguments(args);
                    } else if (getAlarmActivity() instanceof LandscapeFullscreenActivity) {
                        getAlarmActivity().finish();
                    }
                }
            });
    /**
     * Raw binding kept only so it can be released in onDestroyView; the rest of the fragment works
     * through mViewBindingAdapter.
     */
    private LiveCameraFragmentBinding mLiveCameraFragmentBinding;
    /**
     * Receiver of nearly every forwarded call; null until onCreateView assigns it.
     */
    protected LiveCameraFragmentView mLiveCameraFragmentView;
    /**
     * Wraps the binding for LiveCameraFragmentView and supplies the root view returned from
     * onCreateView.
     */
    protected LiveCameraFragmentBindingAdapter mViewBindingAdapter;
    /**
     * Not assigned in this class, so getShouldPlaySoundByDefault reports false unless a subclass
     * sets it.
     */
    protected boolean mShouldPlaySoundByDefault;

    /**
     * True only when arguments exist and EXTRA_USED_IN_DASHBOARD is true; with no arguments, or
     * without the key, the loading bar is off.
     */
    @Override
    protected boolean usesLoadingBar() {
        final Bundle args = getArguments();
        return args != null && args.getBoolean("EXTRA_USED_IN_DASHBOARD", false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class's return value is discarded; the returned view is the binding adapter's
        // root.
        super.onCreateView(inflater, container, savedInstanceState);

        // The adapter must be created first because createLiveCameraFragmentView passes
        // mViewBindingAdapter into the view it builds.
        mViewBindingAdapter = createBindingAdapter(inflater, container);
        mLiveCameraFragmentView = createLiveCameraFragmentView();

        return mViewBindingAdapter.getRoot();
    }

    /**
     * Overridable so a subclass can supply a different adapter; the layout is inflated without
     * attaching to the container, leaving the fragment framework to attach the returned root.
     */
    protected LiveCameraFragmentBindingAdapter createBindingAdapter(LayoutInflater inflater, ViewGroup container) {
        mLiveCameraFragmentBinding = LiveCameraFragmentBinding.inflate(inflater, container, false);
        return new LiveCameraFragmentBindingAdapter(mLiveCameraFragmentBinding, null, null);
    }

    /**
     * The fragment is passed three times because it implements the several delegate interfaces
     * that LiveCameraFragmentInterfaces groups together; getPresenter() is read here, so the view
     * gets whatever presenter the base class holds during onCreateView.
     */
    protected LiveCameraFragmentView createLiveCameraFragmentView() {
        LiveCameraFragmentInterfaces interfaces = new LiveCameraFragmentInterfaces(this, this, this, getAlarmApplication());
        return new LiveCameraFragmentView(mViewBindingAdapter, getPresenter(), interfaces, new LiveCameraFragmentConfig(), getAlarmApplication());
    }

    @NonNull
    @Override
    public MultipleLiveVideoPresenter createPresenter() {
        // The event source is fixed to "Dashboard", the doorbell and returning-to-dashboard flags
        // are read from the arguments, and the accent colour and resolution capabilities are taken
        // from the current context.
        return new MultipleLiveVideoPresenterImpl(
                getAlarmApplication(),
                new MultiSystemAccessManager(),
                GoogleSignInManager.INSTANCE,
                NestPropertiesManager.INSTANCE,
                "Dashboard",
                new MultipleLiveVideoDependencyProvider(),
                BundleUtils.getBoolean(getArguments(), "EXTRA_INCLUDE_DOORBELL_CAMS"),
                BundleUtils.getBoolean(getArguments(), "EXTRA_RETURNING_TO_ADT_DASHBOARD"),
                getString(R.string.all_cameras_group),
                null,
                null,
                getAlarmApplication().getBrandingManager().getAccentColor(getContext()),
                new ResolutionCapabilitiesHelper(getContext()).getResolutionCapabilities()
        );
    }

    /**
     * Builds a new mailbox delegate on each call and takes the item stored in PresenterCache under
     * "LIVE_STREAM_HANDOFF".
     */
    protected StreamHandoffHelper getStreamHandoffHelper() {
        return new PresenterMailboxDelegate<StreamHandoffHelper>("LIVE_STREAM_HANDOFF").takeMailboxItem(PresenterCache.INSTANCE);
    }

    /**
     * The unchecked warning is suppressed because the mailbox item is typed as a generic Map of
     * camera to stream-properties response.
     */
    @SuppressWarnings("unchecked")
    protected Map<CameraMemberModel, GetOpenEyeStreamPropertiesResponse> getCachedOpenEyeResponses() {
        return new PresenterMailboxDelegate<Map<CameraMemberModel, GetOpenEyeStreamPropertiesResponse>>("OPEN_EYE_STREAM_RESPONSE_HANDOFF").takeMailboxItem(PresenterCache.INSTANCE);
    }

    @Override
    public void onDialogFinished(int requestCode, int resultCode, Intent data) {
        super.onDialogFinished(requestCode, resultCode, data);
        // Dialog results reach the view only after the base class has handled them.
        mLiveCameraFragmentView.onDialogFinished(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view sets itself up only after the base onViewCreated, so the inflated hierarchy
        // already exists.
        mLiveCameraFragmentView.onViewCreated();
    }

    @Override
    public void onPause() {
        super.onPause();
        mLiveCameraFragmentView.onPause();
    }

    @Override
    public void onResume() {
        // The system-destroyed flag is read before super.onResume, so the view receives the value
        // as it stood before the base class handled the resume.
        boolean isDestroyedBySystem = mIsDestroyedBySystem;
        super.onResume();
        mLiveCameraFragmentView.onResume(isDestroyedBySystem);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after the view hierarchy is destroyed keeps the fragment from
        // holding on to old views across a view recreation.
        mLiveCameraFragmentBinding = null;
    }

    @Override
    public void requestRecordAudioPermissions(LiveVideoView liveVideoView, int currentRecyclerIndex) {
        mLiveCameraFragmentView.requestRecordAudioPermissions(liveVideoView, currentRecyclerIndex);
    }

    @Override
    public DirectStreamResolutionEnum determineResolutionForAutoMode() {
        return mLiveCameraFragmentView.determineResolutionForAutoMode();
    }

    @Override
    public List<LiveVideoView> getVisibleViews() {
        return mLiveCameraFragmentView.getVisibleViews();
    }

    @Override
    public Set<LiveVideoView> getBoundViewHolders() {
        return mLiveCameraFragmentView.getBoundViewHolders();
    }

    @Override
    public boolean isSingleLiveVideoView() {
        return mLiveCameraFragmentView.isSingleLiveVideoView();
    }

    @Override
    public LiveVideoView getSingleLiveVideoView() {
        return mLiveCameraFragmentView.getSingleLiveVideoView();
    }

    @Override
    public LiveVideoView getViewAtPosition(int position) {
        return mLiveCameraFragmentView.getViewAtPosition(position);
    }

    @Override
    public boolean hasRecordAndAudioPermission() {
        return mLiveCameraFragmentView.hasRecordAndAudioPermission();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        mLiveCameraFragmentView.onAudioFocusChange(focusChange);
    }

    @Override
    protected void onFragmentVisibilityChanged(boolean shouldBeVisible) {
        super.onFragmentVisibilityChanged(shouldBeVisible);

        mLiveCameraFragmentView.onFragmentVisibilityChanged(shouldBeVisible);
    }

    @Override
    public void startVideoModalActivity(int cameraId) {
        mLiveCameraFragmentView.startVideoModalActivity(cameraId);
    }

    @Override
    public void startVideoModalActivity(@NonNull Intent intent) {
        videoModalActivityLauncher.launch(intent);
    }

    @Override
    public void showTroubleItemActionSheet(TroubleItemActionSheetItem item, int position) {
        mLiveCameraFragmentView.showTroubleItemActionSheet(item, position);
    }

    /**
     * When EVENT_SOURCE in the arguments is "Dashboard" the menu is always turned off, whatever
     * hasMenu says; for example setHasOptionsMenu(true) with source "Dashboard" still calls super
     * with false, and with no source or any other value the request is passed through unchanged.
     */
    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        final String eventSource = BundleUtils.getString(getArguments(), "EVENT_SOURCE", null);
        if ("Dashboard".equals(eventSource)) {
            super.setHasOptionsMenu((false)); //If the fragment was launched from the dashboard no options menu is shown
        } else {
            super.setHasOptionsMenu(hasMenu);
        }
    }

    @Override
    public boolean viewSupportsTwoWayAudio() {
        return mLiveCameraFragmentView.viewSupportsTwoWayAudio();
    }

    @Override
    public boolean shouldUseSpeakerphone() {
        return mLiveCameraFragmentView.shouldUseSpeakerphone();
    }

    @Override
    public void setSpeakerphoneOn() {
        mLiveCameraFragmentView.setSpeakerphoneOn();
    }

    @Override
    public void setSpeakerphoneOff() {
        mLiveCameraFragmentView.setSpeakerphoneOff();
    }

    @Override
    public void requestAudioFocus(CameraMemberModel model) {
        mLiveCameraFragmentView.requestAudioFocus(model);
    }

    @Override
    public void abandonAudioFocus() {
        mLiveCameraFragmentView.abandonAudioFocus();
    }

    /**
     * Connectivity is checked directly against the context rather than through the view.
     */
    @Override
    public boolean hasConnectivity() {
        return Connectivity.isConnected(getContext());
    }

    @Override
    public boolean isFullscreen() {
        return mLiveCameraFragmentView.isFullscreen();
    }

    @Override
    public void updateEnhancedModeView(CameraMemberModel camera, boolean show, int position) {
        mLiveCameraFragmentView.updateEnhancedModeView(camera, show, position);
    }

    @Override
    public void updateUnenhancedModeView(CameraMemberModel camera, boolean showDefaultImagery) {
        mLiveCameraFragmentView.updateUnenhancedModeView(camera, showDefaultImagery);
    }

    @Override
    public void showEnhanceButton(CameraMemberModel camera, boolean enhanceButtonVisible, boolean isEnhancedView, int position) {
        mLiveCameraFragmentView.showEnhanceButton(camera, enhanceButtonVisible, isEnhancedView, position);
    }

    @Override
    public void stopSeasonalDataLoading(CameraMemberModel camera) {
        mLiveCameraFragmentView.stopSeasonalDataLoading(camera);
    }

    @Override
    public boolean isVideoStreamingFor(CameraMemberModel model) {
        return mLiveCameraFragmentView.isVideoStreamingFor(model);
    }

    @Override
    public void showItemDecoration(boolean show) {
        mLiveCameraFragmentView.showItemDecoration(show);
    }

    @Override
    public void lockMenus(boolean lock) {
        mLiveCameraFragmentView.lockMenus(lock);
    }

    @Override
    public void resetAudio() {
        mLiveCameraFragmentView.resetAudio();
    }

    @Override
    public void setFullDuplexAudio() {
        mLiveCameraFragmentView.setFullDuplexAudio();
    }

    @Override
    public void showGeneralOverlay(boolean entering) {
        mLiveCameraFragmentView.showGeneralOverlay(entering);
    }

    @Override
    public boolean shouldDisplayCameraNameOverlay() {
        return mLiveCameraFragmentView.shouldDisplayCameraNameOverlay();
    }

    /**
     * Only calls the base implementation, exposing it as the public view-interface method.
     */
    @Override
    public void keepScreenOn(boolean set) {
        super.keepScreenOn(set);
    }

    @Override
    public void updateCameraSelector(List<BrandedSpinnerAdapter.SpinnerItem> cameraGroups, boolean showWidget, String selectedText,
                                     boolean selectedItemIsAll) {
        mLiveCameraFragmentView.updateCameraSelector(cameraGroups, showWidget, selectedText, selectedItemIsAll);
    }

    @Override
    public void cameraGroupChanged(@Nullable CameraGroupModel newCameraGroup, boolean cameraGroupSelected, boolean selectedItemIsAll) {
        mLiveCameraFragmentView.cameraGroupChanged(newCameraGroup, cameraGroupSelected, selectedItemIsAll);
    }

    @Override
    public void startTroubleshootView(int deviceId) {
        mLiveCameraFragmentView.startTroubleshootView(deviceId);
    }

    /**
     * The base class's permission handling is not called here; only the view receives the result.
     */
    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        mLiveCameraFragmentView.onRequestPermissionsResult(code, permissions, grantResults);
    }

    @Override
    public void showHidePreloadSpinner(boolean show) {
        mLiveCameraFragmentView.showHidePreloadSpinner(show);
    }

    @Override
    public void startCameraSettingsView() {
        mLiveCameraFragmentView.startCameraSettingsView();
    }

    @Override
    public void launchDoorbellSettings(DoorbellSettingsConfig config) {
        mLiveCameraFragmentView.launchDoorbellSettings(config);
    }

    @Override
    public void launchVideoSettings(int deviceId, boolean isDoorbell) {
        mLiveCameraFragmentView.launchVideoSettings(deviceId, isDoorbell);
    }

    @Override
    public void disableSettingsButton() {
        mLiveCameraFragmentView.disableSettingsButton();

    }

    @Override
    public void showNoCameraItemsView() {
        mLiveCameraFragmentView.showNoCameraItemsView();
    }

    @Override
    public void hideNoCameraItemsView() {
        mLiveCameraFragmentView.hideNoCameraItemsView();
    }

    /**
     * Nested activity results go to the view alone, with no base-class step.
     */
    @Override
    public void onNestedActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        mLiveCameraFragmentView.onNestedActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNestedRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Unlike onRequestPermissionsResult above, the base class handles nested permission
        // results first and the view is told afterwards.
        super.onNestedRequestPermissionsResult(requestCode, permissions, grantResults);
        mLiveCameraFragmentView.onNestedRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void vibrate() {
        mLiveCameraFragmentView.vibrate();
    }

    /**
     * Reads EVENT_SOURCE through getAndRemoveString, whereas setHasOptionsMenu reads the same key
     * with getString; getFlurryEventSource goes through this method too.
     */
    @Override
    public String getEventSource() {
        return BundleUtils.getAndRemoveString(getArguments(), "EVENT_SOURCE");
    }

    @Override
    public void showRecordNowDialog(CameraMemberModel cameraMemberModel) {
        mLiveCameraFragmentView.showRecordNowDialog(cameraMemberModel);
    }

    @Override
    public void showConfirmCameraSirenDialog(CameraMemberModel cameraMemberModel) {
        mLiveCameraFragmentView.showConfirmCameraSirenDialog(cameraMemberModel);
    }

    @Override
    public void startDoorbellStream(int deviceId) {
        mLiveCameraFragmentView.startDoorbellStream(deviceId);
    }

    /**
     * Intentionally empty: doorbell streams started by device id are forwarded to the view, but
     * requests to open a separate doorbell stream activity are ignored here.
     */
    @Override
    public void startDoorbellStreamActivity(@NonNull Intent intent) {
        // no op
    }

    @Override
    public int getCurrentRecyclerIndex() {
        return mLiveCameraFragmentView.getCurrentRecyclerIndex();
    }

    @Override
    public void showVideoRecordingToast() {
        mLiveCameraFragmentView.showVideoRecordingToast();
    }

    @Override
    public void showRequestErrorToast() {
        mLiveCameraFragmentView.showRequestErrorToast();
    }

    @Override
    public void showPresetsDialog(CameraMemberModel cameraToShowPresetsFor) {
        mLiveCameraFragmentView.showPresetsDialog(cameraToShowPresetsFor);
    }

    @Override
    public void startGoogleSignInActivity(String accountEmail) {
        mLiveCameraFragmentView.startGoogleSignInActivity(accountEmail);
    }

    @Override
    public void showPanTiltInstructionDialog() {
        mLiveCameraFragmentView.showPanTiltInstructionDialog();
    }

    @Override
    public void showSingleTapToExpandInstructionDialog() {
        mLiveCameraFragmentView.showSingleTapToExpandInstructionDialog();
    }

    @Override
    public void showSeasonalOverlayInstructionDialog() {
        mLiveCameraFragmentView.showSeasonalOverlayInstructionDialog();
    }

    @Override
    public void showSeasonalOverlay(SeasonalOverlayData seasonalOverlayData) {
        mLiveCameraFragmentView.showSeasonalOverlay(seasonalOverlayData);
    }

    @Override
    public void startFullscreenLiveVideoView(CameraMemberModel model) {
        mLiveCameraFragmentView.startFullscreenLiveVideoView(model);
    }

    @Override
    public void scrollRecyclerToPosition(int position) {
        mLiveCameraFragmentView.scrollRecyclerToPosition(position);
    }

    @Override
    public void notifyDataSetChanged(List<CameraGroupModel> cameraStreamData, int numberOfItems) {
        mLiveCameraFragmentView.notifyDataSetChanged(cameraStreamData, numberOfItems);
    }

    @Override
    public void setCameraGroupSpinnerPosition(int position, CameraSelectionOriginatedFrom selectionOrigin) {
        mLiveCameraFragmentView.setCameraGroupSpinnerPosition(position, selectionOrigin);
    }

    @Override
    public boolean getSpinnerIsOpenState() {
        return mLiveCameraFragmentView.getSpinnerIsOpenState();
    }

    @Override
    public boolean hasPermission(@NonNull String permission) {
        return mLiveCameraFragmentView.hasPermission(permission);
    }

    @Override
    public void showProgressBar() {
        mLiveCameraFragmentView.showProgressBar();
    }

    @Override
    public void dismissProgressBar() {
        mLiveCameraFragmentView.dismissProgressBar();
    }

    @Override
    public void openAppSettings() {
        mLiveCameraFragmentView.openAppSettings();
    }

    @Override
    public void minimizeFullscreen() {
        mLiveCameraFragmentView.minimizeFullscreen();
    }

    @Override
    public void showErrorMessage(int messageId) {
        mLiveCameraFragmentView.showErrorMessage(messageId);
    }

    @Override
    public void showBrandingFooter() {
        mLiveCameraFragmentView.showBrandingFooter();
    }

    @Override
    public void scrollToTop() {
        mLiveCameraFragmentView.scrollToTop();
    }

    /**
     * History is always offered on this screen.
     */
    @Override
    public boolean showHistory() {
        return true;
    }

    /**
     * Intentionally empty, so no separate talk button is shown outside the video views from this
     * fragment.
     */
    @Override
    public void showExternalTalkButton(LiveVideoView view, boolean visible, TwoWayAudioType twoWayAudioType) {
        // no op
    }

    @Override
    public void updateCameraSirenState(CameraMemberModel camera, SirenUiState sirenUiState) {
        mLiveCameraFragmentView.updateCameraSirenState(camera, sirenUiState);
    }

    @Override
    public void updateCameraLightState(CameraMemberModel camera, CameraLightUiState cameraLightUiState) {
        mLiveCameraFragmentView.updateCameraLightState(camera, cameraLightUiState);
    }

    /**
     * Uses the same source value as getEventSource rather than a separate key.
     */
    @Override
    public String getFlurryEventSource() {
        return getEventSource();
    }

    @Override
    public boolean getShouldPlaySoundByDefault() {
        return mShouldPlaySoundByDefault;
    }

    /**
     * Checks the permission against this fragment through the extension function, while
     * hasPermission above asks the view.
     */
    @Override
    public boolean hasAndroidPermission(String permission) {
        return AndroidPermissionsExtensionsKt.hasAndroidPermission(this, permission);
    }

    /**
     * The close button is always hidden on this screen.
     */
    @Override
    public boolean getShouldHideCloseButton() {
        return true;
    }

    /**
     * Refresh is always allowed.
     */
    @Override
    public boolean canRefresh() {
        return true;
    }

    /**
     * The fragment itself is the lifecycle owner handed out to observers.
     */
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    /**
     * No pre-dashboard preview optimization is supplied, so callers receive null.
     */
    @Override
    public CameraPreviewOptimization getPreDashboardOptimization() {
        return null;
    }

    /**
     * Returns this fragment, so activities started through the returned launcher go through
     * videoModalActivityLauncher and its result handling.
     */
    @Override
    public DashboardActivityLauncher getStartActivityResultLauncher() {
        return this;
    }

    /**
     * Opts this fragment in to analytics session tracking in the base class.
     */
    @Override
    protected boolean trackFlurrySession() {
        return true;
    }
}
