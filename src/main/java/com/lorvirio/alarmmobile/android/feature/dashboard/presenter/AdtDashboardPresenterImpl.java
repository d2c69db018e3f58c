/*
 * Runs the dashboard screen. It builds the arming partitions, the active-sensor and trouble
 * counts, video, severe weather alert, device tile drawer and weather from responses cached in the
 * application, then hands them to the attached view. A start or refresh goes through
 * doGetDashboard, which renders a cached dashboard at once and may ask the client for a new one.
 * onUpdate sends each handled response type to a full reload, a drawer-only refresh or a
 * security-only refresh. Each refresh marks the sections the layout params should expect, the view
 * reports measured heights through the layout callbacks, and recalculate renders and runs the
 * one-time animations once the params report ready. Tile actions go through Behavior objects that
 * are created lazily and cached by key, and a launcher security shortcut waits in a field until a
 * dashboard response and partition list exist.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.GetReadersListResponse;
import com.lorvirio.alarmmobile.android.feature.activityhistory.ActivityHistoryExtensionsKt;
import com.lorvirio.alarmmobile.android.feature.auth.permission.MobileWebServicesWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardGroup;
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard;
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.extension.BaaRuleCardExtensionKt;
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier;
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.permission.BaaCardPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.resourceCollection.BaaItemResourceCollection;
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDashboardCardDataResponse;
import com.lorvirio.alarmmobile.android.feature.businesshour.presentable.BusinessHourPresentable;
import com.lorvirio.alarmmobile.android.feature.businesshour.webservice.response.GetBusinessHourEventHistoryResponse;
import com.lorvirio.alarmmobile.android.feature.dashboard.client.DashboardClient;
import com.lorvirio.alarmmobile.android.feature.dashboard.client.DashboardClientImpl;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.BusinessActivityAnalyticsPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DashboardScenePresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.EditDashboardPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ImageStatusPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.WeatherPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.AdtDashboardLayoutParams;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.AdtDashboardView;
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.DashboardTileItem;
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.GetDashboardTileSettingsResponse;
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.TileTypeEnum;
import com.lorvirio.alarmmobile.android.feature.garage.businessobject.GarageDoorItem;
import com.lorvirio.alarmmobile.android.feature.garage.permission.GarageDoorsReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.garage.permission.GarageDoorsWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse;
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.SecurityShortcutDetails;
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.ShortcutDetails;
import com.lorvirio.alarmmobile.android.feature.lights.permission.LightsInAppReadPermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.lights.permission.LightsInAppWritePermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightGroupItem;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem;
import com.lorvirio.alarmmobile.android.feature.locks.businessobject.LockItem;
import com.lorvirio.alarmmobile.android.feature.locks.permission.LocksInAppReadPermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.locks.permission.LocksInAppWritePermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.msa.businessobject.MultiSystemManagerWrapper;
import com.lorvirio.alarmmobile.android.feature.security.permission.ArmingReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.security.permission.ArmingWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.security.util.AdtArmingViewUtils;
import com.lorvirio.alarmmobile.android.feature.security.util.ArmingUtils;
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse;
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.caregiver.util.SWAHelper;
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.permission.SWAMobilePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.response.GetSevereWeatherAlertResponse;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatsReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatsWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse;
import com.lorvirio.alarmmobile.android.feature.trouble.webservice.response.TroubleItem;
import com.lorvirio.alarmmobile.android.permission.BaaScreenPermissionChecker;
import com.lorvirio.alarmmobile.android.permission.DoorbellReadPermissionChecker;
import com.lorvirio.alarmmobile.android.permission.ExecuteActionsWritePermissionChecker;
import com.lorvirio.alarmmobile.android.permission.VideoPermissionsChecker;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl;
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils;
import com.lorvirio.alarmmobile.android.util.PresenterCache;
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate;
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils;
import com.lorvirio.alarmmobile.android.view.BusinessHourItem;
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet;
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem;
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem;
import com.lorvirio.alarmmobile.android.webservice.response.ExecuteActionSetResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetActionSetsResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetEventHistoryResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetWeatherForecastSummariesResponse;
import com.lorvirio.alarmmobile.android.webservice.response.SensorStatusItem;
import com.lorvirio.alarmmobile.android.webservice.response.TurnLightsOnOffWithDimmingResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;
import com.lorvirio.alarmmobile.util.CollectionUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * createClient passes this presenter to DashboardClientImpl. The fields below hold the rebuilt
 * presentables and layout state between the refresh passes and the view's layout callbacks.
 */
public class AdtDashboardPresenterImpl extends AlarmPresenterImpl<AdtDashboardView, DashboardClient> implements AdtDashboardPresenter {


    /**
     * Stays true until the first refreshArmingView. That first pass alone picks the partition in
     * alarm or the cached greeting.
     */
    private boolean mFirstTimeStarted = true;
    /**
     * Cleared after the first reload that does not show the error dialog, so
     * trackDashboardLoadSuccessful fires at most once per presenter. If the first reload shows the
     * error, it stays true until a later reload succeeds.
     */
    private boolean mIsInitialLoad = true;
    /**
     * Index into mPartitionList. It is set by partition swipes, the arming details mailbox,
     * shortcut validation and the first-start alarm lookup, and read when arming details open.
     */
    private int mSelectedPartitionPosition = 0;
    /**
     * True once a dashboard response has been handled. onStart requests a new dashboard only while
     * this is false, and onStop clears it, so each stop and start cycle requests again.
     */
    private boolean mRequestMade;
    /**
     * Assigned only in the constructor, from the customer selected at that time. Arming commands,
     * BAA data requests and tile presentables all use it.
     */
    private int mCustomerId;
    /**
     * Collects expected sections and measured heights. It is replaced in onStop and on every
     * dashboard response, so each round of layout callbacks starts from an empty set of
     * measurements.
     */
    private AdtDashboardLayoutParams mAdtDashboardLayoutParams;
    /**
     * Drawer tiles in display order. refreshDrawerList swaps in a new list on every drawer
     * refresh, recalculate counts grid rows from it, and dialog results look up tiles in it by id.
     */
    private ArrayList<TilePresentable> mTileList;
    /**
     * Every configured tile the user may read, whether or not it is selected or has a matching
     * device. hasEditableTiles scans it to decide on the edit tile.
     */
    private ArrayList<DashboardTileItem> mAllPermittedTiles;
    /**
     * Partitions from the last arming refresh. Callers index it with mSelectedPartitionPosition,
     * so that index must be within its size.
     */
    private ArrayList<DevicePresentable> mPartitionList;
    /**
     * Null when no open security sensor is found. refreshStatusView hides the active-sensor view
     * in that case.
     */
    private ImageStatusPresentable mActiveSensorsPresentable;
    private ImageStatusPresentable mTroubleConditionsPresentable;
    /**
     * Behavior cache keyed 0 to 3, as listed above getBehavior. The entries are built with the
     * view that was attached when they were created, so detachView empties the map.
     */
    private HashMap<Integer, Behavior> mBehaviorMap;
    /**
     * Kept separately from mTileList so onSceneDialogFinished can flag the scene tile to animate.
     */
    private DashboardScenePresentable mDashboardScenePresentable;
    private SWAHelper mSwaHelper;
    /**
     * True when the drawer has no tiles before weather is added. recalculate then lays out zero
     * device rows and one row in total.
     */
    private boolean mShowWeatherOnly;
    /**
     * Set while the error dialog is showing. It stops recalculate and prevents a second error
     * dialog until onErrorDialogFinished clears it.
     */
    private boolean mIsShowingError;
    /**
     * Launch request from the caller. onStart resets it to -1 after handling 20 so the issues
     * dialog shows only once.
     */
    private int mLaunchAction;
    /**
     * Pending launcher shortcut. performSecurityShortcut clears it after one attempt, whether or
     * not the command was sent.
     */
    private SecurityShortcutDetails mSecurityShortcutDetails;
    private IMultiSystemAccessManager mMultiSystemAccessManager;
    /**
     * One-shot guard for performAnimations. onDestroyView resets it so that a recreated view
     * animates again.
     */
    private boolean mAnimationPerformed;
    private MultiSystemManagerWrapper mMultiSystemManagerWrapper;

    /**
     * The requestMade value is copied into mRequestMade. Passing true makes the first onStart
     * render only cached data and skip the dashboard request.
     */
    public AdtDashboardPresenterImpl(AlarmApplication alarmApplication, IMultiSystemAccessManager multiSystemAccessManager,
                                     IRequestProcessor requestProcessor, boolean requestMade,
                                     int launchAction) {
        super(alarmApplication, multiSystemAccessManager, requestProcessor);
        mRequestMade = requestMade;
        mCustomerId = alarmApplication.getSelectedCustomerId();
        mAdtDashboardLayoutParams = new AdtDashboardLayoutParams();
        mTileList = new ArrayList<>();
        mAllPermittedTiles = new ArrayList<>();
        mPartitionList = new ArrayList<>();
        mBehaviorMap = new HashMap<>();
        mLaunchAction = launchAction;
        mMultiSystemAccessManager = multiSystemAccessManager;
        // The wrapper wraps the same access manager. It supplies the system list used for swipe
        // enabling, the spinner check and MSA selection.
        mMultiSystemManagerWrapper = new MultiSystemManagerWrapper(multiSystemAccessManager);
    }

    @Override
    protected DashboardClient createClient() {
        return new DashboardClientImpl(mAlarmApplication, mRequestProcessor, this);
    }

    @Override
    public void onStart() {
        // Closing the drawer first makes each start begin collapsed and resets the list's
        // accessibility importance to match.
        AdtDashboardView view = getView();
        if (view != null){
            closeDrawer(view);
        }

        // This is not a refresh, so a cached dashboard renders immediately. A new request goes out
        // only if none was handled since the last stop. For example, after construction with
        // requestMade false, the cache renders and a request is sent.
        doGetDashboard(false, !mRequestMade);

        // Value 20 opens the issues dialog and is then reset to -1, -1 does nothing, and any other
        // value is only logged and kept, so it is logged again on each start.
        switch(mLaunchAction){
            case -1:
                break;
            case 20:
                getView().showIssuesDialog();
                mLaunchAction = -1;
                break;
            default:
                BaseLogger.e("Unexpected MainActivity launch action: " + mLaunchAction);
        }
    }

    @Override
    public List<String> getAvailableSystemsDescriptions() {
        // With system groups shown, this returns a one-element list holding the group name, or the
        // unit description when no group is selected. Otherwise it returns every available unit
        // description.
        if (mMultiSystemAccessManager.canShowSystemGroups()){
            String unitName;

            if (mMultiSystemAccessManager.isSystemGroupSelected()){
                unitName = mMultiSystemAccessManager.getGroupName(mMultiSystemAccessManager.getSelectedSystemGroupId());
            }else{
                unitName = mMultiSystemAccessManager.getSelectedCustomerUnitDescription();
            }

            ArrayList<String> systemGroupDescription = new ArrayList<>(1);
            systemGroupDescription.add(unitName);

            return systemGroupDescription;
        }else{
            return mMultiSystemAccessManager.getAvailableSystemsUnitDescriptions();
        }
    }

    @Override
    public boolean shouldEnableSwipe(){
        // Swipe is allowed only with at most eight available systems: eight gives true, nine gives
        // false.
        return mMultiSystemManagerWrapper.getAvailableSystems().size() <= 8;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdtDashboardView view = getView();
        if (view == null) {
            return;
        }

        // Only request code 777 is forwarded to the video card, with the result code and data.
        // Other results are ignored, and nothing happens when no view is attached.
        if (requestCode == 777) {
            view.passGoogleSignInResultToVideoCard(requestCode, resultCode, data);
        }

    }


    @Override
    public int getSelectedSystem() {
        // The group list built by getAvailableSystemsDescriptions has a single entry, so position
        // 0 is selected in that case. Otherwise the selected customer's position is used.
        return (mMultiSystemAccessManager.canShowSystemGroups() ? 0 :
                mMultiSystemAccessManager.getSelectedCustomerPosition());
    }

    @Override
    public void onStop() {
        // Clearing the flag makes the next onStart request the dashboard again. The fresh params
        // drop old heights and expectations.
        mRequestMade = false;
        mAdtDashboardLayoutParams = new AdtDashboardLayoutParams();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown so the next view gets its entry animations.
        mAnimationPerformed = false;
    }

    @Override
    public void detachView() {
        super.detachView();
        // These lists, the behavior cache and the scene presentable all refer to the departing
        // view. The next reload rebuilds them for the new one.
        mTileList.clear();
        mPartitionList.clear();
        mBehaviorMap.clear();
        mDashboardScenePresentable = null;
    }

    @Override
    public void doRefreshCalled() {
        // With isRefresh true the cached render is skipped and a request is always sent. The
        // response then drives the reload through onUpdate.
        doGetDashboard(true, true);
    }

    @Override
    public void onAlarmStatusClicked() {
        // Opens arming details for the partition at the current position. This needs
        // mPartitionList to contain that index.
        getView().showArmingDetails(mPartitionList.get(mSelectedPartitionPosition).getId());
    }

    @Override
    public void onActiveSensorsClicked() {
        getView().showActiveSensorDialog();
    }

    @Override
    public void onTroubleConditionsClicked() {
        getView().showIssuesDialog();
    }

    @Override
    public void onPartitionChanged(int newPosition) {
        // The position is stored even while detached. The alarmable behavior runs only when a view
        // is attached, using the cached security list.
        mSelectedPartitionPosition = newPosition;
        if(isViewAttached())
            performAlarmableBehavior();
    }

    @Override
    public void onSceneDialogFinished(AdtDashboardView view) {
        if (mDashboardScenePresentable != null){
            // Asks the scene tile to animate after its dialog closes. This does nothing if no
            // scene tile was built.
            mDashboardScenePresentable.setAnimatePresentable(true);
        }
    }

    @Override
    public void onDialogFinished(int finishedDialogId) {
        onDialogFinished(finishedDialogId, null);
    }

    /**
     * Stops at the first tile whose id equals the dialog id. The optional callback updates that
     * tile before its dialog-finished behavior runs, so the behavior sees the new state. If no
     * tile matches, nothing happens.
     */
    private void onDialogFinished(int dialogId, Consumer<TilePresentable> callback)
    {
        for (TilePresentable conTile : mTileList)
        {
            if (conTile.getTileId() != dialogId){
                continue;
            }

            if (callback != null)
            {
                callback.accept(conTile);
            }

            performBehavior(conTile.getOnDialogFinishedBehavior(), conTile);
            break;
        }
    }

    @Override
    public void onActiveSensorDialogFinished(int which) {
        // Only value 4 opens the arming details for the selected partition. Any other value closes
        // without further action.
        if (which == 4)
        {
            showArmingDetailsFragment();
        }
    }

    @Override
    public void onThermostatDialogFinished(ThermostatEventTransparencyItem thermostatEventTransparencyItem, int dialogId)
    {
        // When a transparency item is given, its details screen opens and the tile's normal
        // dialog-finished behavior is skipped.
        if (thermostatEventTransparencyItem != null)
        {
            getView().showThermostatEventTransparencyDetailsFragment(thermostatEventTransparencyItem);
        }
        else
        {
            onDialogFinished(dialogId);
        }
    }

    @Override
    public void onBaaDialogFinished(int finishedDialogId, int selectedIndex, BaaCardGroupIdentifier selectedRuleIdentifier)
    {
        // The callback writes the chosen rule identifier and index into a BAA tile before that
        // tile's finish behavior runs. A non-BAA tile with the same id gets only the behavior.
        onDialogFinished(finishedDialogId, (TilePresentable presentable) ->
        {
            if (presentable instanceof BusinessActivityAnalyticsPresentable)
            {
                BusinessActivityAnalyticsPresentable bAAPresentable = (BusinessActivityAnalyticsPresentable) presentable;
                bAAPresentable.setSelectedRuleIdentifier(selectedRuleIdentifier);
                bAAPresentable.setSelectedRuleIndex(selectedIndex);
            }
        });
    }

    @Override
    public void onErrorDialogFinished(int which)
    {
        // The flag is cleared first so a later reload can show the error again. Value 1 opens
        // contact support, and every other value logs the user out.
        mIsShowingError = false;
        if (which == 1)
        {
            getView().showContactSupport();
        }
        else
        {
            getView().logOut();
        }
    }

    @Override
    public void onArmingDetailsFragmentFinished(PresenterMailboxDelegate<Integer> presenterMailboxDelegate)
    {
        // Takes the position that the arming details screen posted to the shared cache. If nothing
        // was posted, the selection falls back to the first partition.
        Integer selectedPartitionPosition = presenterMailboxDelegate.takeMailboxItem(PresenterCache.INSTANCE);
        mSelectedPartitionPosition = selectedPartitionPosition != null ? selectedPartitionPosition : 0;
    }

    @Override
    public void onDrawerHandleClicked(int bottomSheetState)
    {
        AdtDashboardView view = getView();
        if (view == null)
        {
            return;
        }
        // State 4 opens the drawer and state 3 closes it. Any other state is only logged, and the
        // drawer and accessibility are left unchanged.
        if (bottomSheetState == 4)
        {
            openDrawer(view);
        }
        else if (bottomSheetState == 3)
        {
            closeDrawer(view);
        }
        else
        {
            BaseLogger.e("Unexpected bottom sheet state: " + bottomSheetState);
        }
    }

    private void openDrawer(AdtDashboardView view)
    {
        view.openDrawer();
        // Opening passes true, so the drawer list stays important for accessibility.
        updateDrawerAccessibilityImportance(view, true);
    }

    private void closeDrawer(AdtDashboardView view)
    {
        view.closeDrawer();
        // Closing passes false, so the list stays accessible only if the layout params say the
        // drawer is peeking.
        updateDrawerAccessibilityImportance(view, false);
    }

    private void updateDrawerAccessibilityImportance(AdtDashboardView view, boolean isUserInteractingWithView)
    {
        // The list is accessible when the user is interacting with it or the drawer peeks, and
        // hidden from accessibility otherwise.
        if (isUserInteractingWithView || isDrawerPeeking())
        {
            view.setRecyclerViewImportantForAccessibility(true);
        }
        else
        {
            view.setRecyclerViewImportantForAccessibility(false);
        }
    }

    @Override
    public void onArmingContainerClicked(DevicePresentable devicePresentable)
    {
        // The clicked presentable is ignored. The selected partition position decides which
        // details open.
        showArmingDetailsFragment();
    }

    @Override
    public void onPartitionLayout(int armingHeight)
    {
        BaseLogger.i("onPartitionLayout: armingHeight=" + armingHeight);

        // Each layout callback stores one measured height and then asks recalculate to try a
        // render. The screen appears only after the params report that every expected height has
        // arrived.
        mAdtDashboardLayoutParams.mArmingHeight = armingHeight;
        recalculate();
    }

    @Override
    public void onStatusLayout(int statusHeight)
    {
        BaseLogger.i("onStatusLayout: statusHeight=" + statusHeight);

        mAdtDashboardLayoutParams.mStatusHeight = statusHeight;
        recalculate();
    }

    @Override
    public void onDrawerLayout(int listHeight, int deviceRowHeight, int weatherHeight, int handleHeight, int recyclerViewPadding)
    {
        BaseLogger.i(String.format("onDrawerLayout: listHeight=%d\n" +
                        "               deviceRowHeight=%d\n" +
                        "               weatherHeight=%d\n" +
                        "               handleHeight=%d\n" +
                        "               recyclerPadding=%d", listHeight, deviceRowHeight, weatherHeight, handleHeight, recyclerViewPadding));

        mAdtDashboardLayoutParams.mListHeight = listHeight;
        mAdtDashboardLayoutParams.mRowHeight = deviceRowHeight;
        // Weather height is stored in the non-device row map under key 4, next to the list, row,
        // handle and padding sizes from the same drawer pass.
        mAdtDashboardLayoutParams.mNonDeviceRowHeightMap.put(4, weatherHeight);
        mAdtDashboardLayoutParams.mHandleHeight = handleHeight;
        mAdtDashboardLayoutParams.mRecyclerViewPadding = recyclerViewPadding;
        recalculate();
    }

    @Override
    public void onVideoLayout(int videoHeight)
    {
        BaseLogger.i("onVideoLayout: videoHeight=" + videoHeight);

        mAdtDashboardLayoutParams.mVideoHeight = videoHeight;
        recalculate();
    }

    @Override
    public void onSWALayout(int swaHeight)
    {
        BaseLogger.i("onSWALayout: swaHeight=" + swaHeight);

        mAdtDashboardLayoutParams.mSWAHeight = swaHeight;
        recalculate();
    }

    @Override
    public void onRootLayout(int rootLayoutHeight)
    {
        BaseLogger.i("onRootLayout: rootLayoutHeight=" + rootLayoutHeight);

        // The root height is the screen height the params use in their calculation.
        mAdtDashboardLayoutParams.mScreenHeight = rootLayoutHeight;
        recalculate();
    }

    @Override
    public void setExpectingWeatherLayout()
    {
        BaseLogger.i("setExpectingWeatherLayout()");

        // Only marks weather as expected and does not call recalculate. The height arrives later
        // through onDrawerLayout.
        mAdtDashboardLayoutParams.setExpectingWeatherHeight(true);
    }

    @Override
    public void onShortcutActions(ShortcutDetails shortcutDetails)
    {
        // Any other shortcut type is ignored here.
        if (shortcutDetails instanceof SecurityShortcutDetails)
        {
            // Stored until it runs. With a cached dashboard and a loaded partition list it runs now;
            // otherwise onUpdate runs it when the next dashboard response arrives.
            mSecurityShortcutDetails = (SecurityShortcutDetails) shortcutDetails;
            GetDashboardResponse getDashboardResponse = mAlarmApplication.getCachedResponse(GetDashboardResponse.class);
            if (getDashboardResponse != null && !mPartitionList.isEmpty())
            {
                performSecurityShortcut(getDashboardResponse);
            }
        }
    }

    @Override
    public boolean shouldShowSpinnerSwipe() {
        // Swipe on the spinner follows whether the wrapper reports an action bar spinner.
        return mMultiSystemManagerWrapper.hasActionBarSpinner();
    }


    @Override
    public void onMsaSystemSelected(int position) {
        if(getView() != null){
            // The position indexes the wrapper's available systems list. The customer id found
            // there is passed to the view, and nothing happens without a view.
            int selectedCustomerId = mMultiSystemManagerWrapper.getAvailableSystems().get(position).getCustomerId();
            getView().updateSelectedCustomer(selectedCustomerId);
        }
    }

    private void performSecurityShortcut(GetDashboardResponse getDashboardResponse)
    {
        // The command type is converted before validation. The field is cleared afterward in every
        // case, so a shortcut is tried at most once.
        ArmingStateEnum armingState = ArmingStateEnum.fromInt(mSecurityShortcutDetails.getCommandType());
        //Verify that the arming command about to be performed is valid. (valid partition, valid arming/disarming on partition)
        if (validateShortcutAction(mSecurityShortcutDetails, armingState, getDashboardResponse))
        {
            sendArmingCommand(armingState);
        }
        mSecurityShortcutDetails = null;
    }

    /**
     * Validate that the {@link SecurityShortcutDetails} describe a valid action to be taken. This checks for:
     * * The partition still exists
     * * Arming/Disarming is a valid action to take on the target partition
     */
    private boolean validateShortcutAction(SecurityShortcutDetails securityShortcutDetails,
                                           ArmingStateEnum armingState,
                                           GetDashboardResponse getDashboardResponse)
    {
        // Validation also moves the selection. It resets to the first partition, then moves to the
        // index whose id matches the shortcut's partition. An unknown partition leaves the
        // selection at 0.
        mSelectedPartitionPosition = 0;
        DevicePresentable partitionPresentable = null;
        for (int i = 0; i < mPartitionList.size(); i++)
        {
            if (mPartitionList.get(i).getId() == securityShortcutDetails.getPartitionId())
            {
                mSelectedPartitionPosition = i;
                partitionPresentable = mPartitionList.get(i);
                break;
            }
        }

        // The matching arming item is found by the partition's id in the dashboard response, not
        // in the cached security list.
        ArrayList<ArmingStateItem> armingStateItems = getDashboardResponse.getArmingStateItems();
        if (partitionPresentable != null && !CollectionUtilsKt.isNullOrEmpty(armingStateItems))
        {
            ArmingStateItem foundArmingStateItem = null;
            for (ArmingStateItem armingStateItem : armingStateItems)
            {
                if (armingStateItem.getId() == partitionPresentable.getId())
                {
                    foundArmingStateItem = armingStateItem;
                    break;
                }
            }

            if (foundArmingStateItem != null
                    && hasSufficientPermissions(new ArmingWritePermissionChecker()))
            {
                // Checks run in this order: a hidden status accepts any command, a disarm is
                // accepted, and otherwise ArmingUtils compares the requested state with the
                // current one for this panel type. A rejection shows the invalid-arm message but
                // does not remove the shortcut.
                if (foundArmingStateItem.isStatusHidden())
                {
                    return true;
                }
                else if (armingState == ArmingStateEnum.DISARM)
                {
                    return true;
                }
                else if (ArmingUtils.desiredArmingStateIsValidForSinglePartition(
                        getDashboardResponse.getPanelType(), armingState,
                        foundArmingStateItem.getArmingState()))
                {
                    return true;
                }
                else
                {
                    getView().showInvalidArmMessage();
                    return false;
                }
            }
        }

        // Reached when the partition is not in the list, there are no arming state items, no
        // matching item, or no arming write permission. The shortcut is removed.
        getView().removeInvalidShortcutAndShowDialog(securityShortcutDetails);
        return false;
    }

    private void sendArmingCommand(ArmingStateEnum armingState)
    {
        // A single-partition list built from the pending shortcut. This must run before
        // performSecurityShortcut clears mSecurityShortcutDetails.
        ArrayList<Integer> partitionIdList = new ArrayList<>();
        partitionIdList.add(mSecurityShortcutDetails.getPartitionId());

        // The arming options come from the shortcut. The toast and hideLoading follow at once,
        // without waiting for a response.
        getClient().sendArmingCommand(mCustomerId, armingState, mSecurityShortcutDetails.getSelectedArmingOptions(), partitionIdList);
        getView().showDesiredStateToast(armingState);
        getView().hideLoading();
    }

    private void recalculate()
    {
        //Check this here so we don't need to do this in multiple calling spots
        if (!isViewAttached())
        {
            return;
        }

        // While the error dialog is up, the layout params are not touched and nothing renders.
        if (mIsShowingError)
        {
            BaseLogger.i("User has no devices/weather so we don't need to calculate any dashboard view values.");
            return;
        }

        if (mShowWeatherOnly)
        {
            BaseLogger.i("recalculate - showWeatherOnly");

            // Weather only: zero device rows and one row in total.
            mAdtDashboardLayoutParams.recalculate(0, 1);
        }
        else
        {
            //There are some rules about how the dashboard grids are set up, recalculate() will
            //make sure the grid has the correct number of spaces and correct size.

            int numDeviceRows = 0;
            // Tiles wider than one column take a row each, and those hidden from peek are counted
            // apart. The rest share rows two at a time, rounded up. Example: one visible wide
            // tile, one hidden wide tile and three narrow tiles give 3 narrow tiles, 2 rows for
            // them, 3 device rows and 4 rows in total.
            int numHiddenRows = 0;
            for (TilePresentable tilePresentable : mTileList)
            {
                if (tilePresentable.getSpan() > 1)
                {
                    if (tilePresentable.isHiddenFromPeek())
                    {
                        numHiddenRows++;
                        continue;
                    }

                    numDeviceRows++;
                }
            }
            final int numDeviceTiles = mTileList.size() - numDeviceRows - numHiddenRows, numFullTiles = numDeviceTiles / 2 + numDeviceTiles % 2;

            numDeviceRows += numFullTiles;

            BaseLogger.i("recalculate: numDeviceRows = " + numDeviceRows + ", numRows = " + (numHiddenRows + numDeviceRows));

            mAdtDashboardLayoutParams.recalculate(numDeviceRows, numHiddenRows + numDeviceRows);
        }

        AdtDashboardView view = getView();
        // Rendering waits for the params to report ready. It then hides loading, applies the
        // params, runs the entry animations once and matches list accessibility to the drawer's
        // expanded state.
        if (view != null && mAdtDashboardLayoutParams.isReadyToRender())
        {
            BaseLogger.i("ReadyToRender");
            view.hideLoading();
            view.setLayoutParams(mAdtDashboardLayoutParams);

            performAnimations(view);
            updateDrawerAccessibilityImportance(view, view.isDrawerExpanded());
        }
    }

    private void performAnimations(AdtDashboardView view)
    {
        // Only the first ready render after construction or onDestroyView animates. Later renders
        // return here.
        if (!mAnimationPerformed)
        {
            mAnimationPerformed = true;
        }
        else
        {
            return;
        }

        // Each animation runs only for a section marked as expected in this pass. Partitions slide
        // down only when the center-Y behavior is also enabled, and their offset comes from the
        // params.
        if (mAdtDashboardLayoutParams.isExpectingListHeight() )
        {
            BaseLogger.i("performAnimations - slideDrawerUpFromBottom");

            view.slideDrawerUpFromBottom(mAdtDashboardLayoutParams.getDrawerAnimationYValues());
        }

        if ((mAdtDashboardLayoutParams.isExpectingArmingHeight() ||
                mAdtDashboardLayoutParams.isExpectingStatusHeight())
                && mAdtDashboardLayoutParams.isCenterYBehaviorEnabled())
        {
            BaseLogger.i("performAnimations - slidePartitionsDownFromTop");

            view.slidePartitionsDownFromTop(mAdtDashboardLayoutParams.getArmingTranslationY());
        }

        if (mAdtDashboardLayoutParams.isExpectingSWAHeight())
        {
            BaseLogger.i("performAnimations - slideSWALeftFromRight");

            view.slideSWALeftFromRight();
        }

        if (mAdtDashboardLayoutParams.isExpectingVideoHeight())
        {
            BaseLogger.i("performAnimations - slideVideoLeftFromRight");

            view.slideVideoLeftFromRight();
        }
    }

    private void performBehavior(Behavior<TilePresentable> behavior, TilePresentable presentable)
    {
        // Null is tolerated because getBehavior returns null for an unknown key.
        if (behavior != null)
        {
            behavior.performBehavior(presentable);
        }
    }

    private void reloadAllDataAndUpdateView()
    {
        AdtDashboardView view = getView();
        if (view != null) {
            // Stops the pull-to-refresh indicator before the sections are rebuilt.
            view.setIsRefreshing(false);

            // Each refresh sets its section's expected flag. The error check below reads the video
            // flag, the list flag and mPartitionList, so all four refreshes must run first.
            refreshVideoView(view);
            refreshSWAView(view);
            refreshDrawerView(view);
            refreshSecurityAndStatus(view);


            // If the params are already ready, loading is hidden now. Otherwise the view learns
            // which sections to measure and reports their heights through the layout callbacks.
            if (mAdtDashboardLayoutParams.isReadyToRender())
            {
                view.hideLoading();
            }
            else
            {
                view.setExpectingLayouts(mAdtDashboardLayoutParams);
            }

            // The error dialog opens once per display when there are no partitions, no video and
            // no tiles. A successful first load is tracked only on a pass that shows no error.
            if (shouldShowError() && !mIsShowingError)
            {
                view.showErrorDialog();
                mIsShowingError = true;
            }
            else if(mIsInitialLoad)
            {
                view.trackDashboardLoadSuccessful();
                mIsInitialLoad = false;
            }

        }
    }
    private void refreshSecurityAndStatus(AdtDashboardView view)
    {
        if (view != null) {
            // The alarmable behavior runs with the cached security list and the current position
            // before refreshArmingView rebuilds the partitions.
            performAlarmableBehavior();

            refreshArmingView(view);
            refreshStatusView(view);
        }
    }

    private void performAlarmableBehavior()
    {
        AdtAlarmableBehavior behavior = getAlarmableBehavior();
        behavior.performBehavior(mAlarmApplication.getCachedResponse(GetSecuritySystemListResponse.class), mSelectedPartitionPosition);
    }
    private void refreshArmingView(AdtDashboardView view)
    {
        String greeting = null;
        // On first start while in alarm, this selects the first partition with an alarm, or 0 when
        // no security list is cached. Otherwise it may take the cached greeting once.
        if (mFirstTimeStarted)
        {
            mFirstTimeStarted = false;

            if (mAlarmApplication.isInAlarm())
            {
                GetSecuritySystemListResponse getSecuritySystemListResponse = mAlarmApplication.getCachedResponse(GetSecuritySystemListResponse.class);
                mSelectedPartitionPosition = getSecuritySystemListResponse != null ? getSecuritySystemListResponse.getFirstPartitionPositionWithAlarm() : 0;
            }
            else if (mAlarmApplication.getShowGreeting())
            {
                //Show the cached greeting once, on first start
                GetDashboardResponse getDashboardResponse = mAlarmApplication.getCachedResponse(GetDashboardResponse.class);
                if (getDashboardResponse != null && !StringUtils.isNullOrEmpty(getDashboardResponse.getGreeting()))
                {
                    greeting = getDashboardResponse.getGreeting();
                }
            }
        }

        // The greeting flag is cleared on every arming refresh, so the greeting appears in at most
        // one refresh.
        mAlarmApplication.setShowGreeting(false);

        // Partitions are rebuilt from the cached security list, with the arming read and write
        // permissions and any greeting.
        mPartitionList = AdtArmingViewUtils.refreshPartitionList(
                mCustomerId,
                view.getViewContext(),
                mAlarmApplication.getUberPollingManager(),
                hasSufficientPermissions(new ArmingReadPermissionChecker()),
                hasSufficientPermissions(new ArmingWritePermissionChecker()),
                mAlarmApplication.getCachedResponse(GetSecuritySystemListResponse.class),
                greeting,
                true);

        // Arming height is expected even when the partition list is empty and the pager is hidden.
        mAdtDashboardLayoutParams.setExpectingArmingHeight(true);

        if (!CollectionUtilsKt.isNullOrEmpty(mPartitionList))
        {
            view.setPartitionAdapter(mPartitionList, mSelectedPartitionPosition);
        }
        else
        {
            view.hidePartitionViewPager();
        }
    }

    private void refreshVideoView(AdtDashboardView view)
    {
        boolean hasCameraPermission = hasSufficientPermissions(new VideoPermissionsChecker());
        boolean hasDoorbellPermission = hasSufficientPermissions(new DoorbellReadPermissionChecker());
        GetCameraListResponse getCameraListResponse = mAlarmApplication.getCachedResponse(GetCameraListResponse.class);
        GetDoorbellCameraListResponse getDoorbellCameraListResponse = mAlarmApplication.getCachedResponse(GetDoorbellCameraListResponse.class);

        // Video shows when either the camera list or the doorbell list is cached, permitted and
        // non-empty. Otherwise video is hidden and no video height is expected.
        if ((getCameraListResponse != null && checkPermissionsAndCameraDevices(hasCameraPermission, getCameraListResponse.getCameraList())) ||
                (getDoorbellCameraListResponse != null && checkPermissionsAndCameraDevices(hasDoorbellPermission, getDoorbellCameraListResponse.getCameraList())))
        {
            mAdtDashboardLayoutParams.setExpectingVideoHeight(true);

            view.refreshVideo();
        }
        else
        {
            mAdtDashboardLayoutParams.setExpectingVideoHeight(false);

            view.hideVideo();
        }
    }



    private void refreshSWAView(AdtDashboardView view)
    {
        // The alert shows only with the severe weather permission, a cached response and an alert
        // that SWAHelper accepts. Every other case hides it and clears the expected height.
        if (mMultiSystemAccessManager.hasSufficientPermissions(new SWAMobilePermissionChecker()))
        {
            GetSevereWeatherAlertResponse getSevereWeatherAlertResponse = mAlarmApplication.getCachedResponse(GetSevereWeatherAlertResponse.class);
            if (getSevereWeatherAlertResponse != null && getSwaHelper().alertIsValid(getSevereWeatherAlertResponse.getSevereWeatherAlertData().getAlertInfo()))
            {
                mAdtDashboardLayoutParams.setExpectingSWAHeight(true);

                view.refreshSevereWeatherAlerts();
                return;
            }
        }

        mAdtDashboardLayoutParams.setExpectingSWAHeight(false);
        view.hideSevereWeatherAlerts();
    }

    private SWAHelper getSwaHelper()
    {
        // Created on first use and then reused for every later alert check.
        if (mSwaHelper == null)
        {
            mSwaHelper = new SWAHelper();
        }
        return mSwaHelper;
    }

    private boolean checkPermissionsAndCameraDevices(boolean hasSufficientPermission, ArrayList<CameraListItem> cameraList)
    {
        // Both conditions must hold: the permission and at least one camera in the list.
        return hasSufficientPermission && cameraList.size() > 0;
    }

    private void refreshDrawerView(AdtDashboardView view)
    {
        refreshDrawerList(view);

        // An empty list hides the drawer and clears the expected list height. A list holding only
        // the weather tile still shows the drawer.
        if (!mTileList.isEmpty())
        {
            mAdtDashboardLayoutParams.setExpectingListHeight(true);

            view.setDrawerAdapter(mTileList);
        }
        else
        {
            mAdtDashboardLayoutParams.setExpectingListHeight(false);

            view.hideDrawer();
        }
    }

    private void refreshDrawerList(AdtDashboardView view)
    {
        // Replaces the list and fills it in order: business hour, configured tiles, single-tile
        // span fix, edit tile, then weather last. The span fix runs before the edit and weather
        // tiles are added, so a lone device tile still gets span 2.
        mTileList = new ArrayList<>();

        refreshBusinessHourTile();
        refreshTiles();
        checkForSingleDeviceTile();
        refreshEditDashboard();

        refreshWeather(view);
    }

    private void refreshTiles()
    {
        GetDashboardTileSettingsResponse getDashboardTileSettingsResponse = mAlarmApplication.getCachedResponse(GetDashboardTileSettingsResponse.class);
        if (getDashboardTileSettingsResponse != null)
        {
            // Cleared only when tile settings are cached. Without them the previous permitted list
            // and edit-tile decision carry over.
            mAllPermittedTiles.clear();

            BaaDashboardCardDataResponse businessActivityAnalyticsResponse = mAlarmApplication.getCachedResponse(BaaDashboardCardDataResponse.class);
            // If any BAA tile is configured but no BAA data is cached, the data is requested.
            // onUpdate rebuilds the drawer and recalculates when that response arrives.
            boolean baaTilePresentAndNotRead = getDashboardTileSettingsResponse.getTiles()
                    .stream()
                    .anyMatch(tile -> tile.getTileType() == TileTypeEnum.DASHBOARD_TILE_TYPE_BAA_RULE || tile.getTileType() == TileTypeEnum.DASHBOARD_TILE_TYPE_BAA_RULE_GROUP);
            if (baaTilePresentAndNotRead && businessActivityAnalyticsResponse == null && getClient() != null)
            {
                getClient().getBaaDashboardCardData(mCustomerId);
            }

            // Cached device lists are turned into maps keyed by id once per pass, so each
            // configured tile looks up its device directly.
            DeviceItemsKeyedOnIdsMaps deviceItemsKeyedOnIdsMaps = new DeviceItemsKeyedOnIdsMaps.Builder()
                    .lightsListResponse(mAlarmApplication.getCachedResponse(GetLightsListResponse.class))
                    .garageDoorsListResponse(mAlarmApplication.getCachedResponse(GetGarageDoorsListResponse.class))
                    .locksListResponse(mAlarmApplication.getCachedResponse(GetLocksListResponse.class))
                    .thermostatListResponse(mAlarmApplication.getCachedResponse(GetThermostatsListResponse.class))
                    .readersListResponse(mAlarmApplication.getCachedResponse(GetReadersListResponse.class))
                    .businessAnalyticsListResponse(businessActivityAnalyticsResponse)
                    .build();


            // Tiles are added in the order the settings list them. Unknown tile types are skipped
            // without being recorded as permitted.
            for (DashboardTileItem tileItem : getDashboardTileSettingsResponse.getTiles())
            {
                switch (tileItem.getTileType())
                {
                    case DASHBOARD_TILE_TYPE_LOCK:
                        addLock(tileItem, deviceItemsKeyedOnIdsMaps.getLockItemMap(), tileItem.isUserEditable());
                        break;
                    case DASHBOARD_TILE_TYPE_GARAGE_DOOR:
                        addGarageDoor(tileItem, deviceItemsKeyedOnIdsMaps.getGarageDoorItemMap(), tileItem.isUserEditable());
                        break;
                    case DASHBOARD_TILE_TYPE_SCENE:
                        addSceneIcon(tileItem, getView());
                        break;
                    case DASHBOARD_TILE_TYPE_THERMOSTAT:
                        addThermostat(tileItem, deviceItemsKeyedOnIdsMaps.getThermostatItemMap(), tileItem.isUserEditable());
                        break;
                    case DASHBOARD_TILE_TYPE_LIGHT_GROUP:
                        addLightGroup(tileItem, deviceItemsKeyedOnIdsMaps.getLightGroupMap(), tileItem.isUserEditable());
                        break;
                    case DASHBOARD_TILE_TYPE_INDIVIDUAL_LIGHT:
                        addLight(tileItem, deviceItemsKeyedOnIdsMaps.getLightItemMap(), tileItem.isUserEditable());
                        break;
                    case DASHBOARD_TILE_TYPE_ACCESS_CONTROL:
                        addReaderItem(tileItem, deviceItemsKeyedOnIdsMaps.getReaderItemMap(), tileItem.isUserEditable());
                        break;
                    case DASHBOARD_TILE_TYPE_BAA_RULE:
                    case DASHBOARD_TILE_TYPE_BAA_RULE_GROUP:
                        addBusinessActivityAnalytics(tileItem, deviceItemsKeyedOnIdsMaps.getBusinessActivityAnalytics(), tileItem.isUserEditable());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void refreshBusinessHourTile()
    {
        // Only the first history item becomes a tile. It is shown with the show-dialog behavior,
        // key 0.
        GetEventHistoryResponse getBusinessHourEventHistoryResponse = mAlarmApplication.getCachedResponse(GetBusinessHourEventHistoryResponse.class);
        if (getBusinessHourEventHistoryResponse != null)
        {
            List<EventHistoryItem> historyItems = getBusinessHourEventHistoryResponse.getHistoryItems();
            if (historyItems != null && !historyItems.isEmpty())
            {
                EventHistoryItem eventHistoryItem = historyItems.get(0);
                BusinessHourItem businessHourItem = new BusinessHourItem(eventHistoryItem, eventHistoryItem.getEventDate(), mAlarmApplication.getContext(), null);
                mTileList.add(new BusinessHourPresentable(
                        mCustomerId,
                        businessHourItem.getEventDescription(),
                        businessHourItem.getBusinessHourRelativeTime(eventHistoryItem.getEventDateParsed(), mAlarmApplication.getContext()),
                        ActivityHistoryExtensionsKt.getBusinessHourEventTypeGlyph(eventHistoryItem, true),
                        getBehavior(0)));
            }
        }
    }

    private void refreshEditDashboard()
    {
        // The edit tile appears when any permitted tile is user-editable. The write-permission
        // result is passed into it.
        if (hasEditableTiles())
        {
            mTileList.add(new EditDashboardPresentable(mCustomerId, getEditDashboardClickBehavior(),
                    hasSufficientPermissions(new MobileWebServicesWritePermissionChecker())));
        }
    }

    private boolean hasEditableTiles()
    {
        for (DashboardTileItem dashboardTileItem : mAllPermittedTiles)
        {
            if (dashboardTileItem.isUserEditable())
            {
                return true;
            }
        }
        return false;
    }

    private Behavior<TilePresentable> getEditDashboardClickBehavior()
    {
        return getBehavior(3);
    }

    private boolean shouldShowError()
    {
        // True only when all three hold: the partition list is null or empty, no video height is
        // expected and no list height is expected.
        return !(!CollectionUtilsKt.isNullOrEmpty(mPartitionList) ||
                mAdtDashboardLayoutParams.isExpectingVideoHeight() ||
                mAdtDashboardLayoutParams.isExpectingListHeight());
    }

    private void checkForSingleDeviceTile()
    {
        //If this is the only device, we want it to fill the whole drawer width
        if (mTileList.size() == 1)
        {
            TilePresentable presentable = mTileList.get(0);
            presentable.setSpan(2);
        }
    }

    private void addReaderItem(DashboardTileItem tileItem, HashMap<Integer, ReaderItem> readerItemMap, boolean isUserEditable)
    {
        // Each add method follows this pattern. The read permission gates everything, and a
        // permitted tile is recorded even when unselected or its device is missing, so the edit
        // tile still considers it. A presentable is built only for a selected tile with a device,
        // and write permission decides control.
        if (hasSufficientPermissions(new AccessControlReadPermissionChecker())) {
            if (tileItem.getSelected()) {
                ReaderItem readerItem = readerItemMap.get(tileItem.getId());
                if (readerItem != null) {
                    boolean hasWritePermission = hasSufficientPermissions(new AccessControlWritePermissionChecker());
                    PresentableParams readerPresentableParams = new PresentableParams(hasWritePermission,
                            getShowDialogBehavior(),
                            getShowDialogBehavior(),
                            getGoToFeatureScreenBehavior(),
                            ItemResourceUtils.getReaderResources(mAlarmApplication.getContext()),
                            true,
                            null,
                            isUserEditable);

                    mTileList.add(PresentableFactoryUtils.getReaderPresentableFactory(mAlarmApplication,
                            hasWritePermission).newPresentable(readerItem, readerPresentableParams));
                }
            }

            mAllPermittedTiles.add(tileItem);
        }
    }

    private void addLock(DashboardTileItem tileItem, HashMap<Integer, LockItem> lockItemHashMap, boolean isUserEditable)
    {
        if (hasSufficientPermissions(new LocksInAppReadPermissionsChecker()))
        {
            if (tileItem.getSelected())
            {
                LockItem lockItem = lockItemHashMap.get(tileItem.getId());
                if (lockItem != null)
                {
                    boolean hasWritePermission = hasSufficientPermissions(new LocksInAppWritePermissionsChecker());
                    PresentableParams lockPresentableParams = new PresentableParams(hasWritePermission,
                            getShowDialogBehavior(),
                            getShowDialogBehavior(),
                            getGoToFeatureScreenBehavior(),
                            ItemResourceUtils.getLockResources(mAlarmApplication.getContext()),
                            true,
                            null,
                            isUserEditable);

                    mTileList.add(PresentableFactoryUtils.getLockPresentableFactory(mAlarmApplication,
                            hasWritePermission).newPresentable(lockItem, lockPresentableParams));
                }
            }

            mAllPermittedTiles.add(tileItem);
        }
    }

    private void addGarageDoor(DashboardTileItem tileItem, HashMap<Integer, GarageDoorItem> garageDoorItemHashMap, boolean isUserEditable)
    {
        if (hasSufficientPermissions(new GarageDoorsReadPermissionChecker()))
        {
            if (tileItem.getSelected())
            {
                GarageDoorItem garageDoorItem = garageDoorItemHashMap.get(tileItem.getId());
                if (garageDoorItem != null)
                {
                    boolean hasWritePermission = hasSufficientPermissions(new GarageDoorsWritePermissionChecker());
                    PresentableParams garageDoorPresentableParams = new PresentableParams(hasWritePermission,
                            getShowDialogBehavior(),
                            getShowDialogBehavior(),
                            getGoToFeatureScreenBehavior(),
                            ItemResourceUtils.getGarageResources(mAlarmApplication.getContext()),
                            true,
                            null,
                            isUserEditable);

                    mTileList.add(PresentableFactoryUtils.getGaragePresentableFactory(mAlarmApplication,
                            hasWritePermission).newPresentable(garageDoorItem, garageDoorPresentableParams));
                }
            }

            mAllPermittedTiles.add(tileItem);
        }
    }

    private void addLightGroup(DashboardTileItem tileItem, HashMap<Integer, LightGroupItem> lightGroupItemHashMap, boolean isUserEditable)
    {
        if (hasSufficientPermissions(new LightsInAppReadPermissionsChecker()))
        {
            if (tileItem.getSelected())
            {
                LightGroupItem lightGroupItem = lightGroupItemHashMap.get(tileItem.getId());
                if (lightGroupItem != null)
                {
                    boolean hasWritePermission = hasSufficientPermissions(new LightsInAppWritePermissionsChecker());
                    PresentableParams lightGroupPresentableParams = new PresentableParams(hasWritePermission,
                            getShowDialogBehavior(),
                            getShowDialogBehavior(),
                            getGoToFeatureScreenBehavior(),
                            ItemResourceUtils.getLightGroupResources(mAlarmApplication.getContext()),
                            true,
                            null,
                            isUserEditable);


                    mTileList.add(PresentableFactoryUtils.getLightGroupPresentableFactory(mAlarmApplication,
                            hasWritePermission).newPresentable(lightGroupItem, lightGroupPresentableParams));
                }
            }

            mAllPermittedTiles.add(tileItem);
        }
    }

    private void addLight(DashboardTileItem tileItem, HashMap<Integer, LightItem> lightItemHashMap, boolean isUserEditable)
    {
        if (hasSufficientPermissions(new LightsInAppReadPermissionsChecker()))
        {
            if (tileItem.getSelected())
            {
                LightItem lightItem = lightItemHashMap.get(tileItem.getId());
                if (lightItem != null)
                {
                    boolean hasWritePermission = hasSufficientPermissions(new LightsInAppWritePermissionsChecker());
                    // Unlike the other devices, the first behavior sends a light command through
                    // the client for this light instead of showing a dialog.
                    PresentableParams lightPresentableParams = new PresentableParams(hasWritePermission,
                            new AdtDashboardSendLightCommandBehavior(getClient(), lightItem),
                            getShowDialogBehavior(),
                            getGoToFeatureScreenBehavior(),
                            ItemResourceUtils.getLightResources(mAlarmApplication.getContext()),
                            true,
                            null,
                            isUserEditable);

                    mTileList.add(PresentableFactoryUtils.getLightPresentableFactory(mAlarmApplication, hasWritePermission).newPresentable(lightItem,
                            lightPresentableParams));
                }
            }

            mAllPermittedTiles.add(tileItem);
        }
    }

    private void refreshWeather(AdtDashboardView view)
    {
        // Weather-only is decided before the weather tile is added. The tile receives the inverse
        // flag, and the weather-only view is requested when no other tiles exist.
        mShowWeatherOnly = CollectionUtilsKt.isNullOrEmpty(mTileList);

        GetWeatherForecastSummariesResponse response = mAlarmApplication.getCachedResponse(GetWeatherForecastSummariesResponse.class);
        if (response != null && !CollectionUtilsKt.isNullOrEmpty(response.getForecasts()))
        {
            WeatherPresentable weatherPresentable = new WeatherPresentable(
                    response.getForecasts(),
                    WeatherPresentable.WeatherMode.COMBINED_SUMMARY,
                    !mShowWeatherOnly);

            mTileList.add(weatherPresentable);
        }

        if (mShowWeatherOnly)
        {
            view.showWeatherOnlyView();
        }
    }

    private void addThermostat(DashboardTileItem tileItem, HashMap<Integer, ThermostatItem> thermostatItemHashMap, boolean isUserEditable)
    {
        if (hasSufficientPermissions(new ThermostatsReadPermissionChecker()))
        {
            if (tileItem.getSelected())
            {
                ThermostatItem thermostatItem = thermostatItemHashMap.get(tileItem.getId());
                if (thermostatItem != null)
                {
                    boolean hasWritePermission = hasSufficientPermissions(new ThermostatsWritePermissionChecker());
                    PresentableParams thermostatPresentableParams = new PresentableParams(hasWritePermission,
                            getShowDialogBehavior(),
                            getShowDialogBehavior(),
                            getGoToFeatureScreenBehavior(),
                            ItemResourceUtils.getThermostatResources(mAlarmApplication.getContext()),
                            true,
                            null,
                            isUserEditable);

                    mTileList.add(PresentableFactoryUtils.getThermostatPresentableFactory(mAlarmApplication,
                            hasWritePermission).newPresentable(thermostatItem, thermostatPresentableParams));
                }
            }

            mAllPermittedTiles.add(tileItem);
        }
    }

    private void addBusinessActivityAnalytics(DashboardTileItem tileItem, HashMap<Integer, BaaCardGroup> baaHashMap, boolean isUserEditable)
    {
        if (hasSufficientPermissions(new BaaCardPermissionChecker()))
        {
            if (tileItem.getSelected())
            {
                BaaCardGroup baaCardGroup = baaHashMap.get(tileItem.getId());
                // Only a group with at least one card builds a tile, and its first card supplies
                // the resources. Without resources no tile is added, but the tile is still
                // recorded as permitted.
                if (baaCardGroup != null && !baaCardGroup.getCards().isEmpty()){
                    BaaRuleCard baaRuleCard = baaCardGroup.getCards().get(0);
                    BaaItemResourceCollection businessActivityAnalyticsResources = BaaRuleCardExtensionKt.getCollection(
                            baaRuleCard, mAlarmApplication.getContext());

                    if (businessActivityAnalyticsResources != null)
                    {
                        boolean hasViewPermision = true;
                        Behavior<TilePresentable> onDialogFinishedBehavior = getShowDialogBehavior();
                        // A card click goes to the feature screen only with the BAA screen
                        // permission. Otherwise the click behavior is null, and performBehavior
                        // ignores null behaviors.
                        Behavior<TilePresentable> onCardClickBehavior = mMultiSystemAccessManager.hasSufficientPermissions(
                                new BaaScreenPermissionChecker()) ? getGoToFeatureScreenBehavior() : null;
                        Behavior<TilePresentable> onMenuClickBehavior = getShowDialogBehavior();

                        PresentableParams presentableParams = new PresentableParams(
                                hasViewPermision,
                                onDialogFinishedBehavior,
                                onMenuClickBehavior,
                                onCardClickBehavior,
                                businessActivityAnalyticsResources,
                                true,
                                null,
                                isUserEditable);

                        BusinessActivityAnalyticsPresentable businessActivityAnalyticsPresentable = PresentableFactoryUtils.getBaaPresentableFactory(
                                mAlarmApplication,
                                hasViewPermision,
                                businessActivityAnalyticsResources).newPresentable(baaCardGroup, presentableParams);
                        mTileList.add(businessActivityAnalyticsPresentable);
                    }
                }
            }

            mAllPermittedTiles.add(tileItem);
        }
    }

    private void addSceneIcon(DashboardTileItem tileItem, AdtDashboardView view)
    {
        if (hasSufficientPermissions(new ExecuteActionsWritePermissionChecker()))
        {
            if (tileItem.getSelected())
            {
                GetActionSetsResponse getActionSetsResponse = mAlarmApplication.getCachedResponse(GetActionSetsResponse.class);
                boolean hasControllableScene = false;
                // A scene tile is added only if some cached action set has at least one base
                // action.
                if (getActionSetsResponse != null)
                {
                    for (ActionSet actionSet : getActionSetsResponse.getActionSets())
                    {
                        if (actionSet.getBaseActions().size() > 0)
                        {
                            hasControllableScene = true;
                            break;
                        }
                    }
                }

                if (hasControllableScene)
                {
                    // Stored in the field as well as the list so the scene dialog's close can flag
                    // it to animate.
                    mDashboardScenePresentable = new DashboardScenePresentable(mCustomerId,
                            true,
                            false,
                            getShowDialogBehavior(),
                            view.getViewContext(),
                            tileItem.getId());

                    mTileList.add(mDashboardScenePresentable);
                }
            }

            mAllPermittedTiles.add(tileItem);
        }
    }

    private void refreshStatusView(AdtDashboardView view)
    {
        refreshStatusPresentables();

        // Status height is expected if either count is shown, and cleared only when both are null.
        if (mActiveSensorsPresentable == null)
        {
            view.hideActiveSensors();
        }
        else
        {
            mAdtDashboardLayoutParams.setExpectingStatusHeight(true);
            view.showActiveSensors(mActiveSensorsPresentable);
        }

        if (mTroubleConditionsPresentable == null)
        {
            view.hideTroubleConditions();
        }
        else
        {
            mAdtDashboardLayoutParams.setExpectingStatusHeight(true);
            view.showTroubleConditions(mTroubleConditionsPresentable);
        }

        if (mActiveSensorsPresentable == null && mTroubleConditionsPresentable == null)
        {
            mAdtDashboardLayoutParams.setExpectingStatusHeight(false);
        }
    }

    private void refreshStatusPresentables()
    {
        // Without a cached dashboard, both status presentables keep their values from the last
        // pass.
        GetDashboardResponse getDashboardResponse = mAlarmApplication.getCachedResponse(GetDashboardResponse.class);
        if (getDashboardResponse != null)
        {
            refreshActiveSensors(getDashboardResponse.getSensorStatusItems());
            refreshTroubleConditions(getDashboardResponse.getTroubleItems());
        }
    }

    private void refreshActiveSensors(ArrayList<SensorStatusItem> sensorStatusItems)
    {
        List<SensorStatusItem> openSensorList = AdtArmingViewUtils.getOpenSensors(sensorStatusItems);

        // Only security sensors among the open ones count. For example, three open sensors with
        // two security ones show the number 2.
        List<SensorStatusItem> securityOpenSensorList = CollectionsKt.filter(openSensorList,
                (Function1<SensorStatusItem, Boolean>) SensorStatusItem::isSecuritySensor);
        if (!securityOpenSensorList.isEmpty())
        {
            mActiveSensorsPresentable = new ImageStatusPresentable(GlyphConstants.SENSOR_OPEN, securityOpenSensorList.size());
        }
        else
        {
            mActiveSensorsPresentable = null;
        }
    }

    private void refreshTroubleConditions(ArrayList<TroubleItem> troubleItems)
    {
        if (!CollectionUtilsKt.isNullOrEmpty(troubleItems))
        {
            // Shows the number of trouble items. A null or empty list clears the presentable.
            mTroubleConditionsPresentable = new ImageStatusPresentable(GlyphConstants.WARNING, troubleItems.size());
        }
        else
        {
            mTroubleConditionsPresentable = null;
        }
    }

    private void showArmingDetailsFragment()
    {
        // Shared by the sensor dialog and the arming container. The selected index must exist in
        // mPartitionList.
        DevicePresentable partition = mPartitionList.get(mSelectedPartitionPosition);
        getView().showArmingDetails(partition.getId());
    }

    private Behavior getGoToFeatureScreenBehavior()
    {
        return getBehavior(1);
    }

    private Behavior getShowDialogBehavior()
    {
        return getBehavior(0);
    }

    private AdtAlarmableBehavior getAlarmableBehavior()
    {
        return (AdtAlarmableBehavior) getBehavior(2);
    }

    // Keys: 0 show dialog, 1 go to feature screen, 2 alarmable, 3 edit dashboard
    private Behavior<TilePresentable> getBehavior(int behaviorKey)
    {
        // Each key's behavior is built once and reused until detachView clears the map. An unknown
        // key is logged, nothing is stored, and null is returned.
        if (!mBehaviorMap.containsKey(behaviorKey))
        {
            Behavior behavior = null;
            switch (behaviorKey)
            {
                case 0:
                    behavior = new AdtDashboardShowDialogBehavior(getView());
                    break;
                case 1:
                    behavior = new AdtDashboardGoToFeatureScreenBehavior(getView());
                    break;
                case 2:
                    // The alarmable behavior captures the arming read permission at creation, so a
                    // permission change takes effect only after the cache is cleared.
                    behavior = new AdtAlarmableBehavior(getView(), mAlarmApplication, getView().getViewContext(), hasSufficientPermissions(new ArmingReadPermissionChecker()));
                    break;
                case 3:
                    behavior = new AdtEditDashboardClickBehavior(getView());
                    break;
                default:
                    BaseLogger.w(String.format("Unexpected behaviorKey found: %d", behaviorKey));

            }

            if (behavior != null)
            {
                mBehaviorMap.put(behaviorKey, behavior);
            }
        }
        return mBehaviorMap.get(behaviorKey);
    }

    private void doGetDashboard(boolean isRefresh, boolean shouldMakeRequest)
    {
        // The cached dashboard renders only on a non-refresh call. Whether a request is sent is
        // decided separately by shouldMakeRequest.
        if (!isRefresh && mAlarmApplication.getCachedResponse(GetDashboardResponse.class) != null)
        {
            reloadAllDataAndUpdateView();
        }

        if (shouldMakeRequest)
        {
            getClient().doGetDashboardRequest(mAlarmApplication.getSelectedCustomerId(), mAlarmApplication.isInAlarm());
        }
    }

    private void handleGetDashboardResponse()
    {
        BaseLogger.i("handleGetDashboardResponse");

        // Marks the request as done for this start and drops the old layout params, so every
        // section re-measures before the next render.
        mRequestMade = true;
        mAdtDashboardLayoutParams = new AdtDashboardLayoutParams();

        reloadAllDataAndUpdateView();
    }

    private boolean isDrawerPeeking()
    {
        return mAdtDashboardLayoutParams.isDrawerPeeking();
    }

    /**
     * Callback from both security and dashboard polling.
     */
    @Override
    public void onPollingStarted(Bundle requestBundle)
    {
        AdtDashboardView adtDashboardView = getView();
        if (adtDashboardView != null)
        {
            // Device data changes on every poll. Security and status are rebuilt only when the
            // bundle names the security system list request.
            adtDashboardView.notifyDeviceDataChanged();

            if (SecuritySystemListRequest.class.getCanonicalName().equals(requestBundle.getString("REQUEST_CLASS")))
            {
                refreshSecurityAndStatus(adtDashboardView);
            }
        }
    }

    @Override
    public <T extends BaseResponse> void onUpdate(T baseResponse, Bundle requestBundle)
    {
        AdtDashboardView view = getView();
        if (view != null)
        {
            if (baseResponse instanceof GetDashboardResponse)
            {
                handleGetDashboardResponse();
                // The pending shortcut runs after the reload has rebuilt mPartitionList, using
                // this response's arming items.
                if (mSecurityShortcutDetails != null){
                    performSecurityShortcut((GetDashboardResponse) baseResponse);
                }
            }
            else if (baseResponse instanceof TurnLightsOnOffWithDimmingResponse)
            {
                // Device, light and scene responses rebuild only the drawer tiles and do not
                // recalculate the layout.
                refreshDrawerView(view);
            }
            else if (baseResponse instanceof GetLocksListResponse)
            {
                refreshDrawerView(view);
            }
            else if (baseResponse instanceof GetLightsListResponse)
            {
                refreshDrawerView(view);
            }
            else if (baseResponse instanceof GetGarageDoorsListResponse)
            {
                refreshDrawerView(view);
            }
            else if (baseResponse instanceof GetThermostatsListResponse)
            {
                refreshDrawerView(view);
            }
            else if (baseResponse instanceof ExecuteActionSetResponse)
            {
                refreshDrawerView(view);
            }
            else if (baseResponse instanceof GetReadersListResponse)
            {
                refreshDrawerView(view);
            }
            else if (baseResponse instanceof GetSecuritySystemListResponse)
            {
                // A security list update rebuilds the partitions and status counts, not the
                // drawer.
                refreshSecurityAndStatus(view);
            }
            else if (baseResponse instanceof BaaDashboardCardDataResponse)
            {
                refreshDrawerView(view);
                // BAA data can add tiles that were skipped earlier, so the row count is
                // recalculated after the drawer rebuild.
                recalculate();
            }
        }
    }
}
