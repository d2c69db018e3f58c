/*
 * Presents a paged set of live camera views and acts as the hub that every per-page presenter
 * calls back into. A camera list reply, cached or fetched, is filtered down to the cameras this
 * screen may show. rebuildPages then turns mCameras and the saved group items into mPages and the
 * parallel mPageTitles, which showPages hands to the view; mCurrentPosition indexes those lists
 * and is reset or moved whenever they change. Client replies arrive in onUpdate and are routed by
 * response type: per-camera replies find their camera from the request extras, then the bound page
 * presenter that handles it. The stream handoff helper and the cached stream-properties map are
 * shared state that pages read and fullscreen receives, while Nest calls go through
 * mNestApiClient, whose callbacks come back to this object.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.DirectStreamResolutionEnum;
import com.lorvirio.alarmmobile.android.feature.seasonaloverlay.view.SeasonalOverlayData;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.LiveVideoDeviceEnum;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.TwoWayAudioType;
import com.lorvirio.alarmmobile.android.feature.video.common.stream.StreamPropertiesExtensionKt;
import com.lorvirio.alarmmobile.android.feature.video.common.util.ResolutionCapabilities;
import com.lorvirio.alarmmobile.android.feature.video.databases.LocalCameraSettingsManager;
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetItem;
import com.lorvirio.alarmmobile.android.feature.video.live.dependencyprovider.MultipleLiveVideoDependencyProvider;
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.LiveVideoView;
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.MultipleLiveVideoView;
import com.lorvirio.alarmmobile.android.feature.video.live.light.CameraLightUiState;
import com.lorvirio.alarmmobile.android.feature.video.live.light.webservice.response.GetCameraLightStateResponse;
import com.lorvirio.alarmmobile.android.feature.video.live.light.webservice.response.SetCameraLightStateResponse;
import com.lorvirio.alarmmobile.android.feature.video.live.model.BoundedCameraGroupModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupItem;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraId;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.PersistedStream;
import com.lorvirio.alarmmobile.android.feature.video.live.model.PersistentStreamPlayer;
import com.lorvirio.alarmmobile.android.feature.video.live.model.StreamHandoffHelper;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.SirenUiState;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.model.CameraSirenStatus;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.response.CameraSirenInfoDTO;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.response.CameraSirenInfoDTOKt;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.response.GetAllSirenDeviceResponse;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.response.StartSirenResponse;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.response.StopSirenResponse;
import com.lorvirio.alarmmobile.android.feature.video.live.util.CameraSelectionOriginatedFrom;
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentView;
import com.lorvirio.alarmmobile.android.feature.video.manager.IGoogleSignInManager;
import com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties.INestPropertiesManager;
import com.lorvirio.alarmmobile.android.feature.video.sdm.DeviceTrait;
import com.lorvirio.alarmmobile.android.feature.video.sdm.NestApiClient;
import com.lorvirio.alarmmobile.android.feature.video.sdm.NestApiClientImpl;
import com.lorvirio.alarmmobile.android.feature.video.sdm.NestStreamApiClientListener;
import com.lorvirio.alarmmobile.android.feature.video.svr.webservice.response.GetOpenEyeStreamPropertiesResponse;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetLiveVideoStreamResponse;
import com.lorvirio.alarmmobile.android.permission.LiveVideoReadPermissionChecker;
import com.lorvirio.alarmmobile.android.permission.MultiVideoDebugPermissionsChecker;
import com.lorvirio.alarmmobile.android.permission.StateOfChargePermissionChecker;
import com.lorvirio.alarmmobile.android.permission.ViewChangeVideoSettingsReadPermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.SvrToSdCardMigrationPermissionChecker;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl;
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsConfig;
import com.lorvirio.alarmmobile.android.util.FloatTriplet;
import com.lorvirio.alarmmobile.android.videostreamer.Identifier;
import com.lorvirio.alarmmobile.android.webservice.request.SetCameraResolutionRequest;
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem;
import com.lorvirio.alarmmobile.android.webservice.response.EnhanceCameraResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetSeasonalOverlayDataResponse;
import com.lorvirio.alarmmobile.android.webservice.response.PanTiltPreset;
import com.lorvirio.alarmmobile.android.webservice.response.RecordNowResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.commonui.view.adapter.BrandedSpinnerAdapter;
import com.lorvirio.alarmmobile.core.util.BaseDateUtils;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Drives the live camera screens. It loads the customer's cameras (GetCameraList), narrows them to the selected camera
 * group (all cameras, or a group the customer saved) and to the device the screen was opened for, and lays them out as
 * pages: one camera per page, or in grid mode up to four per page. Each page has its own LiveVideoGroupPresenter, which
 * reports here (as its LiveVideoPresenterListener) for everything shared between pages: requests, permissions, audio,
 * dialogs and other screens. Replies are matched back to their camera through the request extras.
 */
public class MultipleLiveVideoPresenterImpl extends AlarmPresenterImpl<MultipleLiveVideoView, MultipleLiveVideoClient>
        implements MultipleLiveVideoPresenter, NestStreamApiClientListener {

    /**
     * Page size in grid mode. rebuildPages slices mCameras by this value and also derives the
     * negative page ids from start divided by it, so changing it changes both what each page holds
     * and those ids.
     */
    private static final int CAMERAS_PER_GRID_PAGE = 4;
    /**
     * isDroneCamera compares the event source given to the constructor with this string; any other
     * source, including null, gives false.
     */
    private static final String DRONE_IN_FLIGHT_SOURCE = "DRONE_IN_FLIGHT_TAG";

    private final IGoogleSignInManager mGoogleSignInManager;
    private final INestPropertiesManager mNestPropertiesManager;
    private final String mEventSource;
    private final MultipleLiveVideoDependencyProvider mDependencyProvider;
    private final boolean mIncludeDoorbellCams;
    private final boolean mReturningToAdtDashboard;
    /**
     * Title given to every grid page built from the whole camera list. It is also the selector
     * text when there are no pages at all.
     */
    private final String mAllCamerasGroupName;
    private final int mAccentColor;
    /**
     * Supplies the maximum width and height sent with stream-properties requests and used as the
     * size passed to the seasonal overlay.
     */
    private final ResolutionCapabilities mResolutionCapabilities;
    /**
     * Created in the constructor with this presenter as its listener, so Nest replies come back
     * through the on...Response and onNestErrorReceived methods.
     */
    private final NestApiClient mNestApiClient;
    /**
     * Handler bound to the main looper. startGoogleSignInActivity posts its result through it, so
     * the view is only touched on the main thread after the background lookup.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Not final: clearHandoffHelper swaps in a new empty helper, and page presenters see whichever
     * instance getStreamHandoffHelper returns at the moment they ask.
     */
    private StreamHandoffHelper mStreamHandoffHelper;
    /**
     * Stream-properties replies keyed by camera. It is seeded in the constructor, filled by
     * onUpdate, read by getOpenEyeStreamProperties and isOESPValidForCamera, and copied into the
     * fullscreen handoff. Lookups depend on CameraMemberModel's equals and hashCode.
     */
    private final Map<CameraMemberModel, GetOpenEyeStreamPropertiesResponse> mOpenEyeResponses = new HashMap<>();
    /**
     * Siren status per device id. Each all-siren reply overwrites the entries it lists; a device
     * missing from a later reply keeps its previous status.
     */
    private final Map<Integer, CameraSirenStatus> mSirenStatuses = new HashMap<>();

    /**
     * Filtered cameras in list order. updateCameraList replaces the whole list rather than
     * mutating it, and it feeds page building, lookups by id or MAC, and getNumberOfCameras.
     */
    private List<CameraMemberModel> mCameras = new ArrayList<>();
    /**
     * Saved camera groups from the last list reply, or empty without the camera-group read
     * permission. Only grid mode turns them into pages.
     */
    private List<CameraGroupItem> mCameraGroupItems = new ArrayList<>();
    /**
     * mPages and mPageTitles are parallel: addPage appends to both, so index i of one matches
     * index i of the other. mAllCamerasPages holds the subset of mPages built from the whole
     * camera list.
     */
    private final List<CameraGroupModel> mPages = new ArrayList<>();

    /**
     * -1 means no device id was given; isScreenDevice then falls back to the MAC address.
     */
    private int mDeviceId = -1;
    @Nullable
    private String mMacAddress;
    private boolean mLimitToOneCamera;
    private boolean mLaunchedFromShortcut;
    private final List<String> mPageTitles = new ArrayList<>();
    private final List<CameraGroupModel> mAllCamerasPages = new ArrayList<>();
    /**
     * Index into mPages of the page on screen. rebuildPages resets it to 0 when it falls past the
     * end; for example, 3 becomes 0 after a rebuild that leaves 2 pages.
     */
    private int mCurrentPosition;
    /**
     * false means one camera per page. Only gridViewToggleButtonClicked flips it, and every flip
     * triggers a rebuild.
     */
    private boolean mGridMode;
    /**
     * Once playAllButtonClicked sets it, nothing clears it for the life of this presenter. It
     * makes shouldAutoplayVideo true and so hides the play-all button.
     */
    private boolean mPlayAllRequested;
    /**
     * The first onTokenExpired sets it and nothing clears it, so expired tokens trigger at most
     * one extra camera-list request per presenter.
     */
    private boolean mHasRefreshedCameraSessionTokens;

    /**
     * The handoff helper and cached responses come from the screen that opened this one; both may
     * be null when there is nothing to hand over.
     */
    public MultipleLiveVideoPresenterImpl(AlarmApplication alarmApplication,
                                          IMultiSystemAccessManager msaManager,
                                          IGoogleSignInManager googleSignInManager,
                                          INestPropertiesManager nestPropertiesManager,
                                          String eventSource,
                                          MultipleLiveVideoDependencyProvider dependencyProvider,
                                          boolean includeDoorbellCams,
                                          boolean returningToAdtDashboard,
                                          String allCamerasGroupName,
                                          @Nullable StreamHandoffHelper streamHandoffHelper,
                                          @Nullable Map<CameraMemberModel, GetOpenEyeStreamPropertiesResponse> cachedOpenEyeResponses,
                                          int accentColor,
                                          ResolutionCapabilities resolutionCapabilities) {
        super(alarmApplication, msaManager);
        mGoogleSignInManager = googleSignInManager;
        mNestPropertiesManager = nestPropertiesManager;
        mEventSource = eventSource;
        mDependencyProvider = dependencyProvider;
        mIncludeDoorbellCams = includeDoorbellCams;
        mReturningToAdtDashboard = returningToAdtDashboard;
        mAllCamerasGroupName = allCamerasGroupName;
        // Without streams handed over, an empty helper: the pages look up and register streams in it.
        mStreamHandoffHelper = streamHandoffHelper != null ? streamHandoffHelper : new StreamHandoffHelper();
        if (cachedOpenEyeResponses != null) {
            // Entries are copied into this presenter's own map, so puts made here later do not
            // appear in the caller's map.
            mOpenEyeResponses.putAll(cachedOpenEyeResponses);
        }
        mAccentColor = accentColor;
        mResolutionCapabilities = resolutionCapabilities;
        mNestApiClient = new NestApiClientImpl(this, alarmApplication);
    }

    @Override
    protected MultipleLiveVideoClient createClient() {
        // The client gets this presenter as its listener, which is how replies reach onUpdate.
        return new MultipleLiveVideoClientImpl(mAlarmApplication, mRequestProcessor, this);
    }

    private int getCustomerId() {
        // Read at each call, so every request goes out for whichever customer is selected at that
        // moment.
        return mAlarmApplication.getSelectedCustomerId();
    }

    // ==========================================
    // Screen set up
    // ==========================================

    @Override
    public void setDeviceId(int deviceId) {
        // Like the other setters here, this must run before onViewCreated, because a cached camera
        // list is filtered and scrolled to immediately there. A device id takes precedence over
        // the MAC in isScreenDevice.
        mDeviceId = deviceId;
    }

    @Override
    public void setMacAddress(String macAddress) {
        // The MAC also goes with each camera-list request, and isScreenDevice uses it when no
        // device id is set.
        mMacAddress = macAddress;
    }

    @Override
    public void setLimitToOneCamera(boolean limitToOneCamera) {
        // When true, updateCameraList keeps only the screen's device, the list request's last flag
        // is false, the selector stays hidden and getSupportsGridView returns false.
        mLimitToOneCamera = limitToOneCamera;
    }

    @Override
    public void setIsLaunchedFromShortcut(boolean isLaunchedFromShortcut) {
        // Only affects whether scrollToScreenDevice logs a warning when the device is not found
        // among the pages.
        mLaunchedFromShortcut = isLaunchedFromShortcut;
    }

    @Override
    public boolean isReturningToAdtDashboard() {
        return mReturningToAdtDashboard;
    }

    /**
     * A camera list already loaded (by the dashboard or an earlier screen) is shown at once; without one, the list is
     * asked for. doRefreshCalled always asks for a fresh one.
     */
    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // A cached reply is used directly, so no progress bar shows and no siren info is requested
        // on this path.
        GetCameraListResponse cachedResponse = mAlarmApplication.getCachedResponse(GetCameraListResponse.class);
        if (cachedResponse != null) {
            updateCameraList(cachedResponse);
        } else {
            doRefreshCalled();
        }
    }

    @Override
    public void doRefreshCalled() {
        MultipleLiveVideoView view = getView();
        // The progress bar and preload spinner only show while there are no pages yet. A refresh
        // with pages already on screen leaves them as they are while the request runs.
        if (view != null && mPages.isEmpty()) {
            view.showProgressBar();
            view.showHidePreloadSpinner(true);
        }
        // The last argument is the negation of mLimitToOneCamera. The reply comes back through
        // onUpdate to updateCameraList.
        getClient().doCameraListRequest(getCustomerId(), mMacAddress, !mLimitToOneCamera);
        // Siren info is only requested with siren write permission; its reply fills mSirenStatuses
        // and updates the siren buttons.
        if (hasCameraSirenPermission()) {
            getClient().doGetAllSirenInfoForUnitRequest(getCustomerId(), String.valueOf(getCustomerId()));
        }
    }

    @Override
    public void onCreateOptionsMenu() {
        MultipleLiveVideoView view = getView();
        // This only disables the button, and only without the video-settings read permission;
        // nothing here re-enables it.
        if (view != null && !hasSufficientPermissions(new ViewChangeVideoSettingsReadPermissionsChecker())) {
            view.disableSettingsButton();
        }
    }

    @Override
    public void settingsMenuItemClicked() {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.startCameraSettingsView();
        }
    }

    // ==========================================
    // Cameras, groups and pages
    // ==========================================

    /**
     * Keeps the cameras this screen may show: the doorbells (which the camera list leaves to the doorbell list)
     * only where they belong in the video card, and only the screen's device when it was opened for one.
     */
    private void updateCameraList(GetCameraListResponse response) {
        List<CameraMemberModel> cameras = new ArrayList<>();
        // A copy, so doorbell items can be appended without changing the list the response holds.
        List<CameraListItem> items = new ArrayList<>(response.getCameraList());
        GetDoorbellCameraListResponse doorbells = mAlarmApplication.getCachedResponse(GetDoorbellCameraListResponse.class);
        // Doorbells come from a cached doorbell-list reply. If none was cached, they are left out
        // even when the flag and the permission allow them.
        if (mIncludeDoorbellCams && hasDoorbellInVideoCardPermission() && doorbells != null) {
            items.addAll(doorbells.getCameraList());
        }
        for (CameraListItem item : items) {
            // With the one-camera limit but neither a device id nor a MAC set, isScreenDevice is
            // false for every item, so no camera is kept.
            if (mLimitToOneCamera && !isScreenDevice(item)) {
                continue;
            }
            cameras.add(new CameraMemberModel(item));
        }
        mCameras = cameras;
        mCameraGroupItems = hasSufficientPermissions(permissionsManager -> permissionsManager.hasReadPermissions(PermissionEnum.MOBILE_CAMERA_GROUPS))
                ? response.getCameraGroupItemList() : new ArrayList<>();
        // The rebuild must come first: scrollToScreenDevice searches the new mPages.
        rebuildPages();
        scrollToScreenDevice();
    }

    private boolean isScreenDevice(CameraListItem item) {
        // The device id wins: when it is set, a matching MAC on a different device does not count.
        // The MAC comparison ignores case and is false when no MAC is set.
        if (mDeviceId != -1) {
            return item.getDeviceId() == mDeviceId;
        }
        return mMacAddress != null && mMacAddress.equalsIgnoreCase(item.getMacAddress());
    }

    private List<CameraMemberModel> getGroupCameras(CameraGroupItem group) {
        // Membership is by device id only. Group ids that match no camera in mCameras are dropped,
        // and the result follows mCameras' order, not the group's.
        Set<Integer> deviceIds = new HashSet<>();
        for (CameraId cameraId : group.getCameraIds()) {
            deviceIds.add(cameraId.getDeviceId());
        }
        List<CameraMemberModel> groupCameras = new ArrayList<>();
        for (CameraMemberModel camera : mCameras) {
            if (deviceIds.contains(camera.getDeviceId())) {
                groupCameras.add(camera);
            }
        }
        return groupCameras;
    }

    /**
     * One camera per page, with the camera's device id as page id and its name as title. In grid mode the cameras come
     * in pages of up to four titled with the all cameras name, followed by one page per camera group the customer
     * saved (with the group's id and name).
     */
    private void rebuildPages() {
        // All three lists are cleared together so that mPages and mPageTitles stay parallel and
        // mAllCamerasPages holds no stale pages.
        mPages.clear();
        mPageTitles.clear();
        mAllCamerasPages.clear();
        if (mGridMode) {
            // Worked example: 10 cameras give starts 0, 4 and 8, pages of 4, 4 and 2 cameras, and
            // page ids -1, -2 and -3.
            for (int start = 0; start < mCameras.size(); start += CAMERAS_PER_GRID_PAGE) {
                // The subList end is capped at the list size for the last, shorter page, and the
                // copy detaches each page's members from mCameras.
                List<CameraMemberModel> members = new ArrayList<>(mCameras.subList(start, Math.min(start + CAMERAS_PER_GRID_PAGE, mCameras.size())));
                CameraGroupModel page = new BoundedCameraGroupModel(members, true);
                // Negative ids keep these pages apart from the saved groups' ids.
                page.setGroupId(-1L - start / CAMERAS_PER_GRID_PAGE);
                addPage(page, mAllCamerasGroupName);
                mAllCamerasPages.add(page);
            }
            for (CameraGroupItem group : mCameraGroupItems) {
                List<CameraMemberModel> members = getGroupCameras(group);
                // Groups none of whose cameras are in mCameras get no page, so page indices need
                // not match positions in mCameraGroupItems.
                if (members.isEmpty()) {
                    continue;
                }
                // The second argument is true only for groups with more than one camera, whereas
                // the grid pages built above all pass true.
                CameraGroupModel page = new BoundedCameraGroupModel(members, members.size() > 1);
                page.setGroupId(group.getId());
                addPage(page, group.getName());
            }
        } else {
            for (CameraMemberModel camera : mCameras) {
                // Saved groups get no pages in this mode; each page's id is its camera's device
                // id.
                CameraGroupModel page = new BoundedCameraGroupModel(camera, false);
                page.setGroupId(camera.getDeviceId());
                addPage(page, camera.getCameraDescription());
            }
        }
        // Keeps the index in range after the page list shrinks. With no pages it becomes 0, and
        // updateCameraSelector then falls back to the all-cameras title.
        if (mCurrentPosition >= mPages.size()) {
            mCurrentPosition = 0;
        }
        showPages();
    }

    private void addPage(CameraGroupModel page, String title) {
        mPages.add(page);
        mPageTitles.add(title);
    }

    private void showPages() {
        MultipleLiveVideoView view = getView();
        // Without a view nothing is shown, but the pages stay in mPages for the next call.
        if (view == null) {
            return;
        }
        view.dismissProgressBar();
        view.showHidePreloadSpinner(false);
        if (mPages.isEmpty()) {
            view.showNoCameraItemsView();
        } else {
            view.hideNoCameraItemsView();
        }
        // Item decoration appears only in single mode, and only with more than one page.
        view.showItemDecoration(!mGridMode && mPages.size() > 1);
        // The view gets a copy, so the next rebuild's clear does not empty the list it holds.
        view.notifyDataSetChanged(new ArrayList<>(mPages), mPages.size());
        updateCameraSelector(view);
        // The branding footer only shows off fullscreen and where the dependency provider asks for
        // it; nothing here hides it again.
        if (!view.isFullscreen() && mDependencyProvider.shouldShowPoweredByFooter(mAlarmApplication)) {
            view.showBrandingFooter();
        }
    }

    /**
     * The selector lists the pages by title; it shows once there is more than one page to pick from.
     */
    private void updateCameraSelector(MultipleLiveVideoView view) {
        List<BrandedSpinnerAdapter.SpinnerItem> items = new ArrayList<>();
        for (String title : mPageTitles) {
            items.add(new BrandedSpinnerAdapter.SpinnerItem(title));
        }
        // For example, two pages show the selector and a single page does not; a screen limited to
        // one camera never shows it.
        boolean showSelector = !mLimitToOneCamera && mPages.size() > 1;
        String selectedText = mPageTitles.isEmpty() ? mAllCamerasGroupName : mPageTitles.get(mCurrentPosition);
        view.updateCameraSelector(items, showSelector, selectedText, isAllCamerasPage(mCurrentPosition));
        // Tagged with the UPDATE origin, which onPageSwipeEnded treats as not chosen by the user.
        view.setCameraGroupSpinnerPosition(mCurrentPosition, CameraSelectionOriginatedFrom.UPDATE);
    }

    private boolean isAllCamerasPage(int position) {
        // The check uses contains, so it relies on the page objects kept in mAllCamerasPages.
        // Pages built from saved groups are never in that list.
        return position >= 0 && position < mPages.size() && mAllCamerasPages.contains(mPages.get(position));
    }

    /**
     * A screen opened for one camera (or a shortcut to it) starts on that camera's page.
     */
    private void scrollToScreenDevice() {
        MultipleLiveVideoView view = getView();
        // There is nothing to look for when neither a device id nor a MAC was set.
        if (view == null || (mDeviceId == -1 && mMacAddress == null)) {
            return;
        }
        // The first page holding the device wins. In grid mode that is one of the all-cameras
        // pages, which come before the saved groups.
        for (int i = 0; i < mPages.size(); i++) {
            for (CameraMemberModel member : mPages.get(i).getMembers()) {
                if (isScreenDevice(member.getCameraListItem())) {
                    mCurrentPosition = i;
                    view.scrollRecyclerToPosition(i);
                    return;
                }
            }
        }
        // A missing device is only logged, and only for shortcut launches; mCurrentPosition stays
        // where rebuildPages left it.
        if (mLaunchedFromShortcut) {
            BaseLogger.w("The camera of the shortcut is no longer in the camera list");
        }
    }

    /**
     * A page picked in the selector is scrolled to; a saved camera group picked is remembered as the last one viewed.
     */
    @Override
    public void onCameraGroupSpinnerItemSelected(int position) {
        // Out-of-range positions and re-picking the current page are ignored, so nothing is stored
        // or scrolled twice.
        if (position < 0 || position >= mPages.size() || position == mCurrentPosition) {
            return;
        }
        mCurrentPosition = position;
        CameraGroupModel page = mPages.get(position);
        // Only saved groups in grid mode are remembered. Grid pages built from the whole list have
        // negative ids and fail the greater-than-zero test.
        if (page.getGroupId() > 0 && mGridMode) {
            mDependencyProvider.provideLocalCameraSettingsManager().setLastViewedCameraGroupId(getCustomerId(), page.getGroupId());
        }
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.scrollRecyclerToPosition(position);
            view.cameraGroupChanged(page, true, isAllCamerasPage(position));
        }
    }

    /**
     * The page presenter shows the group (and autoplays it where that is on); a page whose stream was handed over
     * from the previous screen takes that stream up instead of starting a new one.
     */
    @Override
    public void onBindViewHolder(LiveVideoView liveVideoView, CameraGroupModel cameraGroupModel) {
        MultipleLiveVideoView view = getView();
        // The pre-dashboard option is passed as null when no view is attached.
        liveVideoView.onBindViewHolder(cameraGroupModel, view != null ? view.getPreDashboardOptimization() : null);
        // The handoff call is made at most once per bind, for the first member that has a
        // handed-over stream.
        for (CameraMemberModel member : cameraGroupModel.getMembers()) {
            if (mStreamHandoffHelper.hasActiveStreamForCamera(member)) {
                liveVideoView.getPresenter().onPageSnappedFromStreamHandoff();
                return;
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(LiveVideoView liveVideoView) {
        liveVideoView.getPresenter().onViewDetachedFromWindow();
    }

    /**
     * The page that settled becomes the current one; pages scrolled out of sight stop streaming. A camera the user
     * swiped to is remembered as the last one watched.
     */
    @Override
    public void onPageSwipeEnded(LiveCameraFragmentView view, int position, CameraSelectionOriginatedFrom selectionOrigin) {
        if (position < 0 || position >= mPages.size()) {
            return;
        }
        mCurrentPosition = position;
        CameraGroupModel page = mPages.get(position);
        // The stored MAC only changes for single-camera pages, and a selection tagged UPDATE does
        // not overwrite it.
        if (page.isSingleCameraGroup() && selectionOrigin != CameraSelectionOriginatedFrom.UPDATE) {
            mDependencyProvider.provideLocalCameraSettingsManager()
                    .setLastLiveCameraSelectedMac(getCustomerId(), page.getSingleMember().getMacAddress());
        }
        // Bound pages that are no longer visible are paused; pages counted as visible keep
        // streaming.
        List<LiveVideoView> visibleViews = view.getVisibleViews();
        for (LiveVideoView boundView : view.getBoundViewHolders()) {
            if (!visibleViews.contains(boundView)) {
                boundView.getPresenter().onPause();
            }
        }
        LiveVideoView current = view.getViewAtPosition(position);
        // getViewAtPosition can return null when the page is not bound; nothing starts then.
        // Otherwise the page autoplays only in fullscreen or with autoplay on.
        if (current != null && shouldAutoStartWhenSwiping()) {
            current.getPresenter().autoplayVideoIfSupported();
        }
    }

    @Override
    public void updateRestartLayoutState(LiveCameraFragmentView view, boolean showLoading, boolean showRestart) {
        // Every member of every visible page with a selected group gets the same loading and
        // restart flags.
        for (LiveVideoView visibleView : view.getVisibleViews()) {
            CameraGroupModel group = visibleView.getPresenter().getSelectedCameraGroup();
            if (group == null) {
                continue;
            }
            for (CameraMemberModel member : group.getMembers()) {
                visibleView.getPresenter().updateRestartLayoutState(member, showLoading, showRestart);
            }
        }
    }

    @Override
    public void onGoogleSignInActivityResult() {
        MultipleLiveVideoView view = getView();
        if (view == null) {
            return;
        }
        // The same walk as updateRestartLayoutState, with both flags false.
        for (LiveVideoView visibleView : view.getVisibleViews()) {
            CameraGroupModel group = visibleView.getPresenter().getSelectedCameraGroup();
            if (group == null) {
                continue;
            }
            for (CameraMemberModel member : group.getMembers()) {
                visibleView.getPresenter().updateRestartLayoutState(member, false, false);
            }
        }
    }

    @Override
    public void onNestedRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.onNestedRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public int getLastSelectedSingleCameraPosition() {
        // Only single-camera pages are candidates, and the MAC comparison here is exact, unlike
        // the case-insensitive match in findCamera and isScreenDevice.
        String lastMac = mDependencyProvider.provideLocalCameraSettingsManager().getLastLiveCameraSelectedMac(getCustomerId(), "");
        for (int i = 0; i < mPages.size(); i++) {
            CameraGroupModel page = mPages.get(i);
            if (page.isSingleCameraGroup() && page.getSingleMember().getMacAddress().equals(lastMac)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void clearHandoffHelper() {
        // The field is replaced, not cleared, so any reference already taken through
        // getStreamHandoffHelper still points at the old helper.
        mStreamHandoffHelper = new StreamHandoffHelper();
    }

    @Nullable
    private CameraMemberModel findCamera(int deviceId) {
        // Linear search by device id; the first match in mCameras wins and unknown ids give null.
        for (CameraMemberModel camera : mCameras) {
            if (camera.getDeviceId() == deviceId) {
                return camera;
            }
        }
        return null;
    }

    @Nullable
    private CameraMemberModel findCamera(@Nullable String macAddress) {
        if (macAddress == null) {
            return null;
        }
        for (CameraMemberModel camera : mCameras) {
            // The MAC match ignores case, as in isScreenDevice.
            if (camera.getMacAddress().equalsIgnoreCase(macAddress)) {
                return camera;
            }
        }
        return null;
    }

    /**
     * The camera a reply is about, from the extras its request was sent with.
     */
    @Nullable
    private CameraMemberModel findCamera(@Nullable Bundle extras) {
        if (extras == null) {
            return null;
        }
        // A missing id key reads as -1. The MAC is only tried when no camera matched the id.
        CameraMemberModel camera = findCamera(extras.getInt(MultipleLiveVideoClientImpl.CAMERA_ID, -1));
        return camera != null ? camera : findCamera(extras.getString(MultipleLiveVideoClientImpl.CAMERA_MAC));
    }

    @Nullable
    private LiveVideoView findPageShowing(@Nullable CameraMemberModel camera) {
        MultipleLiveVideoView view = getView();
        if (view == null || camera == null) {
            return null;
        }
        // Returns the first bound page whose presenter handles the camera. A reply for a camera on
        // an unbound page is dropped by the callers.
        for (LiveVideoView boundView : view.getBoundViewHolders()) {
            if (boundView.getPresenter().isHandlingCamera(camera)) {
                return boundView;
            }
        }
        return null;
    }

    // ==========================================
    // Replies
    // ==========================================

    @Override
    public <T extends BaseResponse> void onUpdate(T response, @Nullable Bundle updateParams) {
        MultipleLiveVideoView view = getView();
        // Replies are dispatched by type; any type not listed below is ignored here.
        if (response instanceof GetCameraListResponse) {
            updateCameraList((GetCameraListResponse) response);
        } else if (response instanceof GetLiveVideoStreamResponse) {
            // findCamera and findPageShowing both tolerate null, so a stream reply for an unknown
            // or off-screen camera ends here without effect.
            CameraMemberModel camera = findCamera(updateParams);
            LiveVideoView page = findPageShowing(camera);
            if (page != null) {
                page.getPresenter().startStreamFromLiveVideoStreamResponse(camera, (GetLiveVideoStreamResponse) response);
            }
        } else if (response instanceof GetOpenEyeStreamPropertiesResponse) {
            CameraMemberModel camera = findCamera(updateParams);
            // Cached even when no page shows the camera, so a page bound later can reuse it
            // through getOpenEyeStreamProperties while it is still valid.
            if (camera != null) {
                mOpenEyeResponses.put(camera, (GetOpenEyeStreamPropertiesResponse) response);
            }
            LiveVideoView page = findPageShowing(camera);
            if (page != null) {
                page.getPresenter().startStreamFromOpenEyeStreamPropertiesResponse(camera, (GetOpenEyeStreamPropertiesResponse) response);
            }
        } else if (response instanceof GetAllSirenDeviceResponse) {
            updateSirenStatuses((GetAllSirenDeviceResponse) response);
        } else if (response instanceof StartSirenResponse || response instanceof StopSirenResponse) {
            // After a start or stop, whether it succeeded or not, the whole siren list is fetched
            // again so the buttons reflect the server's state.
            if (!response.isSuccess() && view != null) {
                view.showRequestErrorToast();
            }
            getClient().doGetAllSirenInfoForUnitRequest(getCustomerId(), String.valueOf(getCustomerId()));
        } else if (response instanceof GetCameraLightStateResponse) {
            // When the camera is not found, updateCameraLight does nothing.
            updateCameraLight(findCamera(updateParams), ((GetCameraLightStateResponse) response).isOn());
        } else if (response instanceof SetCameraLightStateResponse) {
            if (!response.isSuccess() && view != null) {
                view.showRequestErrorToast();
            }
            updateCameraLight(findCamera(updateParams), ((SetCameraLightStateResponse) response).isOn());
        } else if (response instanceof RecordNowResponse) {
            if (view != null) {
                if (response.isSuccess()) {
                    view.showVideoRecordingToast();
                } else {
                    view.showRequestErrorToast();
                }
            }
        } else if (response instanceof EnhanceCameraResponse) {
            // Only failure needs handling: the camera's view goes back to unenhanced mode and an
            // error toast shows.
            if (!response.isSuccess() && view != null) {
                CameraMemberModel camera = findCamera(updateParams);
                view.updateUnenhancedModeView(camera, true);
                view.showRequestErrorToast();
            }
        } else if (response instanceof GetSeasonalOverlayDataResponse) {
            showSeasonalOverlay(findCamera(updateParams), (GetSeasonalOverlayDataResponse) response);
        }
    }

    private void updateSirenStatuses(GetAllSirenDeviceResponse response) {
        List<CameraSirenInfoDTO> sirenInfo = response.getCamerasSirenInfo();
        // A reply without a siren list leaves every stored status unchanged.
        if (sirenInfo == null) {
            return;
        }
        for (CameraSirenInfoDTO info : sirenInfo) {
            // The status is stored even for devices not in mCameras, but the UI is only updated
            // for cameras that are found.
            CameraSirenStatus status = CameraSirenInfoDTOKt.toStatus(info);
            mSirenStatuses.put(info.getDeviceId(), status);
            CameraMemberModel camera = findCamera(info.getDeviceId());
            if (camera != null) {
                checkAndHandleActiveSiren(camera, status);
            }
        }
    }

    private void updateCameraLight(@Nullable CameraMemberModel camera, boolean isOn) {
        MultipleLiveVideoView view = getView();
        if (view != null && camera != null) {
            view.updateCameraLightState(camera, isOn ? CameraLightUiState.Visible.LightTurnedOn.INSTANCE : CameraLightUiState.Visible.LightTurnedOff.INSTANCE);
        }
    }

    /**
     * An overlay with no images means none is on offer for the camera right now.
     */
    private void showSeasonalOverlay(@Nullable CameraMemberModel camera, GetSeasonalOverlayDataResponse response) {
        MultipleLiveVideoView view = getView();
        if (view == null) {
            return;
        }
        // Loading stops for the camera before any check, so the spinner goes on failure and on an
        // empty offer alike.
        view.stopSeasonalDataLoading(camera);
        if (!response.isSuccess()) {
            view.showRequestErrorToast();
            return;
        }
        if (response.getSeasonalOverlayPaths().isEmpty()) {
            return;
        }
        // The size array is width then height from the resolution capabilities, and the first
        // argument is null.
        view.showSeasonalOverlay(new SeasonalOverlayData(
                null,
                new int[]{mResolutionCapabilities.getMaxWidth(), mResolutionCapabilities.getMaxHeight()},
                response.getSeasonalOverlayPaths(),
                response.getSeasonalOverlayTitle(),
                response.getSeasonalOverlayBody(),
                response.getShareTitle(),
                response.getShareBody()));
    }

    // ==========================================
    // Dialog results
    // ==========================================

    @Override
    public void recordNowConfirmed(int cameraId) {
        CameraMemberModel camera = findCamera(cameraId);
        // An unknown camera id is ignored, so no request goes out.
        if (camera != null) {
            getClient().doRecordNowRequest(getCustomerId(), camera.getMacAddress());
        }
    }

    @Override
    public void cameraSirenActivationConfirmed(int cameraId) {
        CameraMemberModel camera = findCamera(cameraId);
        MultipleLiveVideoView view = getView();
        if (camera == null) {
            return;
        }
        if (view != null) {
            // The pending state shows before the request is sent. Its reply then triggers a fresh
            // siren list, which sets the final state through checkAndHandleActiveSiren.
            view.updateCameraSirenState(camera, new SirenUiState.PendingStart(!isSingleViewMode()));
        }
        getClient().doStartSirenRequest(getCustomerId(), cameraId);
    }

    @Override
    public void panTiltPresetSelected(CameraMemberModel camera, PanTiltPreset preset) {
        // The camera's identifier goes with the preset so the reply can be tied back to it.
        getClient().doPanTiltPresetRequest(getCustomerId(), camera.getMacAddress(), preset, camera.getIdentifier());
    }

    /**
     * The settings of the camera whose trouble was shown: a doorbell's own settings, or the device's video settings.
     */
    @Override
    public void troubleItemSettingsClicked(int deviceId) {
        MultipleLiveVideoView view = getView();
        CameraMemberModel camera = findCamera(deviceId);
        if (view == null || camera == null) {
            return;
        }
        CameraListItem item = camera.getCameraListItem();
        // A doorbell opens its own settings built from its list item; any other camera opens the
        // device's video settings.
        if (camera.isDoorbellCamera()) {
            view.launchDoorbellSettings(new DoorbellSettingsConfig(item.getUnitId(), item.getDeviceId(), item.getMacAddress(),
                    item.isNestCamera(), item.getCameraDescription(), item.getSupportsSignalStrength()));
        } else {
            view.launchVideoSettings(deviceId, false);
        }
    }

    // ==========================================
    // LiveVideoPresenterListener: view, audio and screen
    // ==========================================

    @Override
    public MultipleLiveVideoView getMultipleLiveVideoView() {
        return getView();
    }

    @Override
    public DirectStreamResolutionEnum determineResolutionForAutoMode() {
        MultipleLiveVideoView view = getView();
        // MEDIUM is the fallback when no view is attached.
        return view != null ? view.determineResolutionForAutoMode() : DirectStreamResolutionEnum.MEDIUM;
    }

    @Override
    public boolean viewSupportsTwoWayAudio() {
        MultipleLiveVideoView view = getView();
        return view != null && view.viewSupportsTwoWayAudio();
    }

    @Override
    public void showExternalTalkButton(LiveVideoView viewToControlTalkbackButton, boolean viewContainsClickableImages, TwoWayAudioType twoWayAudioType) {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.showExternalTalkButton(viewToControlTalkbackButton, viewContainsClickableImages, twoWayAudioType);
        }
    }

    @Override
    public void keepScreenOn(boolean enable) {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.keepScreenOn(enable);
        }
    }

    @Override
    public void requestRecordAudioPermission(LiveVideoView liveVideoSurfaceView, int directStreamVideoIndex) {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.requestRecordAudioPermissions(liveVideoSurfaceView, directStreamVideoIndex);
        }
    }

    @Override
    public boolean hasRecordAudioPermission() {
        MultipleLiveVideoView view = getView();
        return view != null && view.hasRecordAndAudioPermission();
    }

    /**
     * Nest cameras stream only for a signed-in Google account. The sign-in needs the Nest client id, which may have to
     * be fetched, so it is looked up off the main thread.
     */
    @Override
    public void startGoogleSignInActivity(CameraMemberModel cameraMemberModel) {
        // The view is fetched again inside the posted task, because it may have gone by the time
        // the lookup returns. An empty client id launches nothing.
        new Thread(() -> {
            String clientId = mNestPropertiesManager.getClientIdAsync();
            mMainHandler.post(() -> {
                MultipleLiveVideoView view = getView();
                if (view != null && !clientId.isEmpty()) {
                    view.startGoogleSignInActivity(clientId);
                }
            });
        }).start();
    }

    @Override
    public boolean hasConnectivity() {
        MultipleLiveVideoView view = getView();
        return view != null && view.hasConnectivity();
    }

    /**
     * The card's preload spinner, if still shown, goes once a stream is up.
     */
    @Override
    public void streamConnected(CameraMemberModel camera) {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.showHidePreloadSpinner(false);
        }
    }

    @Override
    public int getEnhancedModeAnimColor() {
        // The accent colour given to the constructor, passed through unchanged.
        return mAccentColor;
    }

    @Override
    public void showItemDecoration(boolean singleColumn) {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.showItemDecoration(singleColumn);
        }
    }

    @Override
    public void unregisterAudioFocus() {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.abandonAudioFocus();
        }
    }

    @Override
    public void startDoorbellStream(int cameraId) {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.startDoorbellStream(cameraId);
        }
    }

    @Override
    public boolean isDroneCamera() {
        // Calling equals on the constant gives false rather than failing when the event source is
        // null.
        return DRONE_IN_FLIGHT_SOURCE.equals(mEventSource);
    }

    @Override
    public boolean isSingleViewMode() {
        return !mGridMode;
    }

    @Override
    public int getNumberOfCameras() {
        return mCameras.size();
    }

    @Override
    public boolean supportsMultiVideo() {
        // Requires both the debug permission and a codec allowing more than one instance; a limit
        // of 1 turns multi-video off.
        return hasSufficientPermissions(new MultiVideoDebugPermissionsChecker())
                && mDependencyProvider.provideMediaCodecPreferenceAdapter(mAlarmApplication.getContext()).getMaxInstances() > 1;
    }

    @Override
    public boolean getSupportsGridView() {
        // Grid is offered only with multi-video, without the one-camera limit, and with at least
        // two cameras.
        return supportsMultiVideo() && !mLimitToOneCamera && mCameras.size() > 1;
    }

    @Override
    public boolean shouldShowPlayAllButton() {
        // Once play-all is pressed, shouldAutoplayVideo turns true, so the button hides from then
        // on.
        return !shouldAutoplayVideo();
    }

    @Override
    public void showGeneralOverlay(boolean show) {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.showGeneralOverlay(show);
        }
    }

    /**
     * Everything in the grid plays from now on, including pages bound later.
     */
    @Override
    public void playAllButtonClicked(List<CameraMemberModel> cameraMemberModels) {
        // The flag is set before the view check, so even without a view, pages bound later
        // autoplay through shouldAutoplayVideo.
        mPlayAllRequested = true;
        MultipleLiveVideoView view = getView();
        if (view == null) {
            return;
        }
        for (LiveVideoView boundView : view.getBoundViewHolders()) {
            for (CameraMemberModel camera : cameraMemberModels) {
                // The break means each bound page is started at most once, even when it handles
                // several of the given cameras.
                if (boundView.getPresenter().isHandlingCamera(camera)) {
                    boundView.getPresenter().autoplayVideoIfSupported();
                    break;
                }
            }
        }
    }

    @Override
    public void resetAudio() {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.resetAudio();
        }
    }

    @Override
    public void showErrorMessage(int message) {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.showErrorMessage(message);
        }
    }

    @Override
    public void setFullDuplexAudio() {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.setFullDuplexAudio();
        }
    }

    @Override
    public void onSpeakerEnabled(boolean enabled, CameraMemberModel cameraMemberModel) {
        MultipleLiveVideoView view = getView();
        if (view == null) {
            return;
        }
        if (enabled) {
            // Audio focus is requested for the camera whose speaker turned on; turning any speaker
            // off abandons focus.
            view.requestAudioFocus(cameraMemberModel);
        } else {
            view.abandonAudioFocus();
        }
    }

    @Override
    public boolean shouldDisplayCameraNameOverlay() {
        MultipleLiveVideoView view = getView();
        return view != null && view.shouldDisplayCameraNameOverlay();
    }

    /**
     * The streams on screen and the OpenEye endpoints already fetched go along to fullscreen, so it doesn't start
     * them again.
     */
    @Override
    public void fullscreenButtonClicked(CameraMemberModel streamingModel) {
        MultipleLiveVideoView view = getView();
        if (view == null) {
            return;
        }
        // A fresh helper, not mStreamHandoffHelper, so only the streams registered below travel to
        // fullscreen.
        StreamHandoffHelper handoffHelper = new StreamHandoffHelper();
        for (LiveVideoView boundView : view.getBoundViewHolders()) {
            if (boundView.getPresenter().isHandlingCamera(streamingModel)) {
                boundView.getPresenter().registerActiveStream(handoffHelper, streamingModel);
            }
        }
        // Both are posted under fixed string keys before the fullscreen view starts. The
        // stream-properties map goes as a copy.
        createMailboxDelegate("LIVE_STREAM_HANDOFF", handoffHelper);
        createMailboxDelegate("OPEN_EYE_STREAM_RESPONSE_HANDOFF", new HashMap<>(mOpenEyeResponses));
        view.startFullscreenLiveVideoView(streamingModel);
    }

    @Override
    public void startVideoModalActivity(int cameraId) {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.startVideoModalActivity(cameraId);
        }
    }

    /**
     * The camera the user started is the one the other screens come back to.
     */
    @Override
    public void playButtonClicked(CameraMemberModel streamingModel, int index) {
        // Stored per customer, by MAC; getLastSelectedSingleCameraPosition reads it back.
        mDependencyProvider.provideLocalCameraSettingsManager().setLastLiveCameraSelectedMac(getCustomerId(), streamingModel.getMacAddress());
    }

    /**
     * Switches between one camera per page and the grid, keeping the given camera (or the current page's first) on
     * screen.
     */
    @Override
    public void gridViewToggleButtonClicked(@Nullable CameraMemberModel cameraMemberModel) {
        CameraMemberModel keep = cameraMemberModel;
        // Without a given camera, the current page's single member is kept. The bounds check
        // covers an empty page list.
        if (keep == null && mCurrentPosition < mPages.size()) {
            keep = mPages.get(mCurrentPosition).getSingleMember();
        }
        // The mode flips before the rebuild, which may reset mCurrentPosition to 0. For example,
        // switching to grid while keeping the camera at index 5 lands on the second all-cameras
        // page, index 1.
        mGridMode = !mGridMode;
        rebuildPages();
        MultipleLiveVideoView view = getView();
        if (view == null || keep == null) {
            return;
        }
        // The first page containing the kept camera wins. If none does, the position stays where
        // rebuildPages left it.
        for (int i = 0; i < mPages.size(); i++) {
            if (mPages.get(i).getMembers().contains(keep)) {
                mCurrentPosition = i;
                view.scrollRecyclerToPosition(i);
                return;
            }
        }
    }

    @Override
    public void showTroubleItemActionSheet(TroubleItemActionSheetItem doorbellErrorItemActionSheetItem, int cameraIndex) {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.showTroubleItemActionSheet(doorbellErrorItemActionSheetItem, cameraIndex);
        }
    }

    /**
     * Push to talk holds the phone's audio for the talk: pressed takes full duplex audio, released gives it back.
     */
    @Override
    public void pttButtonPushed(boolean keyPushed) {
        MultipleLiveVideoView view = getView();
        if (view == null) {
            return;
        }
        if (keyPushed) {
            // Pressing vibrates and switches to full duplex audio; releasing resets the audio.
            view.vibrate();
            view.setFullDuplexAudio();
        } else {
            view.resetAudio();
        }
    }

    @Override
    public boolean hasFullscreenButton() {
        // The fullscreen button is only offered off fullscreen, and not when no view is attached.
        return !isFullscreen();
    }

    @Override
    public void presetsButtonClicked(CameraMemberModel streamingModel) {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.showPresetsDialog(streamingModel);
        }
    }

    @Override
    public void recordNowButtonClicked(CameraMemberModel cameraMemberModel) {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.showRecordNowDialog(cameraMemberModel);
        }
    }

    @Override
    public void showRequestErrorToast() {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.showRequestErrorToast();
        }
    }

    @Override
    public boolean isFullscreen() {
        MultipleLiveVideoView view = getView();
        return view != null && view.isFullscreen();
    }

    @Override
    public void onLongPressed(CameraMemberModel camera, int x, int y) {
        // Only cameras that support centering send the request, with the pressed x and y as given.
        if (camera.getSupportsCenterCamera()) {
            getClient().doCenterCameraRequest(getCustomerId(), camera.getMacAddress(), x, y);
        }
    }

    @Override
    public void onTroubleshootClicked(CameraMemberModel camera) {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.startTroubleshootView(camera.getDeviceId());
        }
    }

    // ==========================================
    // LiveVideoPresenterListener: permissions and settings
    // ==========================================

    @Override
    public boolean hasStreamingPermission() {
        return hasSufficientPermissions(new LiveVideoReadPermissionChecker());
    }

    @Override
    public boolean hasDirectStreamingPermissions() {
        // Unlike the checker-based tests, this and the siren, doorbell, seasonal and autoplay
        // checks test one permission each, as read or write.
        return hasSufficientPermissions(permissionsManager -> permissionsManager.hasReadPermissions(PermissionEnum.SUPPORTS_DIRECT_VIDEO_STREAMING));
    }

    @Override
    public boolean hasSvrToSdPermission() {
        return hasSufficientPermissions(new SvrToSdCardMigrationPermissionChecker());
    }

    @Override
    public boolean hasStateOfChargePermission() {
        return hasSufficientPermissions(new StateOfChargePermissionChecker());
    }

    @Override
    public boolean hasCameraSirenPermission() {
        return hasSufficientPermissions(permissionsManager -> permissionsManager.hasWritePermissions(PermissionEnum.MANAGE_MANUAL_CAMERA_SIREN));
    }

    @Override
    public boolean hasDoorbellInVideoCardPermission() {
        return hasSufficientPermissions(permissionsManager -> permissionsManager.hasReadPermissions(PermissionEnum.MOBILE_DOORBELL_IN_VIDEO_CARD));
    }

    @Override
    public boolean shouldShowSeasonalOverlay(CameraMemberModel camera) {
        // The seasonal overlay is offered only in single mode; the camera argument is not
        // consulted here.
        return isSingleViewMode() && hasSufficientPermissions(permissionsManager -> permissionsManager.hasReadPermissions(PermissionEnum.SEASONAL_OVERLAY));
    }

    /**
     * Fullscreen plays whatever page is swiped to; the other screens only when autoplay is on.
     */
    @Override
    public boolean shouldAutoStartWhenSwiping() {
        return isFullscreen() || shouldAutoplayVideo();
    }

    /**
     * Plays without a tap once "play all" was pressed, or when the customer has autoplay of live video.
     */
    @Override
    public boolean shouldAutoplayVideo() {
        // The play-all flag wins; otherwise both the autoplay setting helper and the read
        // permission must agree.
        return mPlayAllRequested
                || (mDependencyProvider.provideAutoplayVideoHelper().shouldShowAutoplayVideoSettings(mMsaManager)
                && hasSufficientPermissions(permissionsManager -> permissionsManager.hasReadPermissions(PermissionEnum.AUTOPLAY_LIVE_VIDEO_IN_APP)));
    }

    // ==========================================
    // LiveVideoPresenterListener: streams
    // ==========================================

    @Override
    public void sendGetLiveVideoStreamRequest(int cameraId, LiveVideoDeviceEnum liveVideoDeviceEnum) {
        CameraMemberModel camera = findCamera(cameraId);
        // The MAC is sent as null when the camera is not in mCameras.
        getClient().doGetLiveVideoStreamRequest(getCustomerId(), cameraId, liveVideoDeviceEnum, camera != null ? camera.getMacAddress() : null);
    }

    @Override
    public GetOpenEyeStreamPropertiesResponse getOpenEyeStreamProperties(CameraMemberModel camera) {
        return mOpenEyeResponses.get(camera);
    }

    /**
     * A fetched OpenEye endpoint can be reused while its proxy token has time left.
     */
    @Override
    public boolean isOESPValidForCamera(CameraMemberModel camera) {
        GetOpenEyeStreamPropertiesResponse response = mOpenEyeResponses.get(camera);
        // Requires a cached reply, a non-empty expiry, and a positive remaining duration measured
        // against the current UTC time; a token whose expiry has already passed is not reused.
        return response != null
                && !response.getOespStreamEndpoint().getProxyTokenExpirationTimeUtc().isEmpty()
                && StreamPropertiesExtensionKt.getTokenDurationSeconds(response.getOespStreamEndpoint().getProxyTokenExpirationTimeUtc(), BaseDateUtils.getCurrentTimeUtc()) > 0;
    }

    @Override
    public void doGetOpenEyeStreamPropertiesRequest(String unitId, int mCameraId) {
        CameraMemberModel camera = findCamera(mCameraId);
        // An unknown camera is sent with an empty model; the maximum resolution always goes along.
        getClient().doGetOpenEyeStreamPropertiesRequest(getCustomerId(), unitId, mCameraId,
                camera != null ? camera.getCameraListItem().getModel() : "",
                mResolutionCapabilities.getMaxWidth(), mResolutionCapabilities.getMaxHeight());
    }

    @Override
    public PersistedStream unregisterActiveStream(CameraMemberModel cameraMemberModel) {
        Identifier<?> identifier = cameraMemberModel.toIdentifier();
        // Taking the stream out of the helper hands it to the calling page. Null means none was
        // handed over, and then the aspect ratio is left registered.
        PersistentStreamPlayer player = mStreamHandoffHelper.unregisterActiveStream(identifier);
        if (player == null) {
            return null;
        }
        return new PersistedStream(player, mStreamHandoffHelper.unregisterAspectRatio(identifier));
    }

    @Override
    public String unregisterNestMediaSessionId(Identifier identifier) {
        // Like the stream, the media session id is removed from the helper as it is returned.
        return mStreamHandoffHelper.unregisterNestMediaSessionId(identifier);
    }

    @Override
    public StreamHandoffHelper getStreamHandoffHelper() {
        return mStreamHandoffHelper;
    }

    @Override
    public void doCameraResolutionRequest(SetCameraResolutionRequest setCameraResolutionRequest) {
        getClient().doCameraResolutionRequest(setCameraResolutionRequest);
    }

    /**
     * Session tokens come with the camera list, so an expired one is renewed by loading the list again, once.
     */
    @Override
    public void onTokenExpired() {
        // Only the first expiry in this presenter's life re-requests the list; later ones return
        // at once.
        if (mHasRefreshedCameraSessionTokens) {
            return;
        }
        mHasRefreshedCameraSessionTokens = true;
        // The same request as doRefreshCalled but without the progress views or siren info; the
        // new tokens arrive through updateCameraList.
        getClient().doCameraListRequest(getCustomerId(), mMacAddress, !mLimitToOneCamera);
    }

    @Override
    public boolean hasRefreshedCameraSessionTokens() {
        return mHasRefreshedCameraSessionTokens;
    }

    @Override
    public void sendStartFullDuplexRequest(int cameraId) {
        getClient().doStartFullDuplexRequest(getCustomerId(), cameraId);
    }

    @Override
    public void sendEndFullDuplexRequest(int cameraId) {
        getClient().doEndFullDuplexRequest(getCustomerId(), cameraId);
    }

    @Override
    public void doEnhanceCameraRequest(String mUnitId, int mCameraId, FloatTriplet floatTriplet) {
        CameraMemberModel camera = findCamera(mCameraId);
        // The MAC is sent when the camera is known, else the unit id takes its place; the camera
        // id goes as a string so the reply can be matched.
        getClient().doEnhanceCameraRequest(getCustomerId(), camera != null ? camera.getMacAddress() : mUnitId,
                getProcessingMode(camera), floatTriplet, String.valueOf(mCameraId));
    }

    @Override
    public void doUnenhanceCameraRequest(String mUnitId, int mCameraId) {
        CameraMemberModel camera = findCamera(mCameraId);
        getClient().doUnenhanceCameraRequest(getCustomerId(), camera != null ? camera.getMacAddress() : mUnitId,
                getProcessingMode(camera), String.valueOf(mCameraId));
    }

    @Override
    public void doSeasonalOverlayDataRequest(String mUnitId, int mCameraId) {
        CameraMemberModel camera = findCamera(mCameraId);
        getClient().doGetSeasonalOverlayDataRequest(getCustomerId(), mUnitId, getProcessingMode(camera), String.valueOf(mCameraId));
    }

    /**
     * The processing mode sent with enhance, unenhance and overlay requests: 1 while the camera is in enhanced mode,
     * 0 otherwise.
     */
    private int getProcessingMode(@Nullable CameraMemberModel camera) {
        // For example, a camera whose list item is in enhanced mode gives 1, while an unknown
        // camera gives 0.
        return camera != null && camera.getCameraListItem().isInEnhancedMode() ? 1 : 0;
    }

    @Override
    public void doGetCameraLightStateRequest(int mCameraId) {
        CameraMemberModel camera = findCamera(mCameraId);
        getClient().doGetCameraLightStateRequest(mCameraId, getCustomerId(), camera != null ? camera.getMacAddress() : null);
    }

    @Override
    public void doSetCameraLightStateRequest(int mCameraId, boolean on) {
        CameraMemberModel camera = findCamera(mCameraId);
        MultipleLiveVideoView view = getView();
        // The loading state shows before the request; the reply in onUpdate replaces it with the
        // state it reports.
        if (view != null && camera != null) {
            view.updateCameraLightState(camera, CameraLightUiState.Visible.Loading.INSTANCE);
        }
        getClient().doSetCameraLightStateRequest(mCameraId, getCustomerId(), camera != null ? camera.getMacAddress() : null, on);
    }

    // ==========================================
    // LiveVideoPresenterListener: siren
    // ==========================================

    @Override
    public void doStopSirenRequest(CameraMemberModel cameraTroubleReported) {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            // The pending stop mirrors cameraSirenActivationConfirmed; the reply refreshes the
            // siren list, which then sets the final state.
            view.updateCameraSirenState(cameraTroubleReported, new SirenUiState.PendingStop(!isSingleViewMode()));
        }
        getClient().doStopSirenRequest(getCustomerId(), cameraTroubleReported.getDeviceId());
    }

    @Override
    public CameraSirenStatus getCameraSirenStatus(int cameraId) {
        // Returns null for a device no siren reply has listed yet.
        return mSirenStatuses.get(cameraId);
    }

    /**
     * A sounding siren shows as active, with its stop button; otherwise the button offers to start it.
     */
    @Override
    public void checkAndHandleActiveSiren(CameraMemberModel cameraMemberModel, CameraSirenStatus status) {
        MultipleLiveVideoView view = getView();
        if (view == null) {
            return;
        }
        // Only an Active status with time left counts; an Active status whose time is up shows as
        // inactive.
        if (status instanceof CameraSirenStatus.Active && ((CameraSirenStatus.Active) status).expiresIn() > 0) {
            view.updateCameraSirenState(cameraMemberModel, new SirenUiState.Active(true, !isSingleViewMode(), true));
        } else {
            view.updateCameraSirenState(cameraMemberModel, new SirenUiState.Inactive(status.getCanManuallyTriggerSiren()));
        }
    }

    @Override
    public void confirmCameraSirenActivation(CameraMemberModel cameraMemberModel) {
        MultipleLiveVideoView view = getView();
        if (view != null) {
            view.showConfirmCameraSirenDialog(cameraMemberModel);
        }
    }

    // ==========================================
    // Nest cameras
    // ==========================================

    @Override
    public void doNestTalkBackRequest(boolean shouldTalking, CameraMemberModel cameraMemberModel, String sessionToken) {
        if (shouldTalking) {
            // Start or stop is chosen by the flag; both go to the Nest client with the same
            // session token.
            mNestApiClient.doStartTalkBackRequest(cameraMemberModel, sessionToken);
        } else {
            mNestApiClient.doStopTalkBackRequest(cameraMemberModel, sessionToken);
        }
    }

    @Override
    public void doGenerateWebRTCStreamRequest(CameraMemberModel cameraMemberModel, String sdpOfferAnswer) {
        mNestApiClient.doGenerateWebRTCStreamRequest(cameraMemberModel, sdpOfferAnswer);
    }

    @Override
    public void doStopWebRTCStreamRequest(CameraMemberModel cameraMemberModel, String sessionToken) {
        mNestApiClient.doStopWebRTCStreamRequest(cameraMemberModel, sessionToken);
    }

    @Override
    public void doNestConnectivityStatusRequest(CameraMemberModel memberModel) {
        // The traits reply returns through onNestConnectivityStatusResponse below.
        mNestApiClient.doGetDeviceTraits(memberModel);
    }

    @Override
    public void onNestConnectivityStatusResponse(CameraMemberModel camera, DeviceTrait.ConnectivityStatusEnum connectivityStatus, boolean enabled) {
        // Nest replies are routed like the web replies: to the first bound page that handles the
        // camera, and dropped otherwise.
        LiveVideoView page = findPageShowing(camera);
        if (page != null) {
            page.getPresenter().onNestConnectivityStatusResponse(camera, connectivityStatus, enabled);
        }
    }

    @Override
    public void onGenerateWebRTCStreamResponse(CameraMemberModel camera, String answer, String mediaSessionId, String expirationTime) {
        LiveVideoView page = findPageShowing(camera);
        if (page != null) {
            // Only the answer and the media session id are passed on to the page.
            page.getPresenter().onGenerateWebRTCStreamResponse(camera, answer, mediaSessionId);
        }
    }

    @Override
    public void onExtendWebRTCStreamResponse(CameraMemberModel camera, String mediaSessionId, String expirationTime) {
        LiveVideoView page = findPageShowing(camera);
        if (page != null) {
            page.getPresenter().onExtendWebRTCStreamResponse(camera, mediaSessionId);
        }
    }

    @Override
    public void onNestErrorReceived(CameraMemberModel camera, int errorCode) {
        // Errors reach only a bound page showing the camera; nothing else is updated here.
        LiveVideoView page = findPageShowing(camera);
        if (page != null) {
            page.getPresenter().onNestErrorReceived(camera, errorCode);
        }
    }
}
