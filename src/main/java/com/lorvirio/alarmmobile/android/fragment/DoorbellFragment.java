/*
 * Shows the user's doorbell cameras as a horizontally paged list with a matching camera spinner,
 * and answers the DoorbellView calls that show dialogs, toggle layouts or open other screens,
 * while passing user actions on to a DoorbellPresenter. Camera data arrives through
 * updateCameraItemList, which fills the page adapter, re-adds the pager indicator and rebuilds the
 * spinner. Spinner picks scroll the pager, and snapped pages report their position to the
 * presenter. Recovery dialogs carry request codes that onDialogFinished uses to route results back
 * to the presenter. The view binding exists only between onCreateView and onDestroyView, and the
 * fragment registers with its parent DoorbellTabsFragment in between.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirio.alarmmobile.android.AlarmMobile;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.activity.DoorbellStreamActivity;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum;
import com.lorvirio.alarmmobile.android.databinding.DoorbellFragmentBinding;
import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.DeviceNotificationsFragment;
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.SvrToSdCardMigrationPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.VideoModalActivity;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.CameraListItemPresentable;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.CameraInstallationsAnalyticsLogger;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager;
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetFactory;
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetItem;
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetPresenter;
import com.lorvirio.alarmmobile.android.feature.video.live.view.CameraSpinnerAdapter;
import com.lorvirio.alarmmobile.android.feature.video.settings.main.view.VideoSettingsFragment;
import com.lorvirio.alarmmobile.android.feature.video.view.LinePagerDecoration;
import com.lorvirio.alarmmobile.android.feature.video.view.PagingColorSelector;
import com.lorvirio.alarmmobile.android.feature.video.view.VideoFeedPagingSelector;
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment;
import com.lorvirio.alarmmobile.android.permission.DoorbellReadPermissionChecker;
import com.lorvirio.alarmmobile.android.permission.EventNotificationsPermissionsChecker;
import com.lorvirio.alarmmobile.android.permission.LiveVideoWritePermissionChecker;
import com.lorvirio.alarmmobile.android.permission.ManageNotificationsPermissionsChecker;
import com.lorvirio.alarmmobile.android.permission.StartSkybellInstallationPermissionsChecker;
import com.lorvirio.alarmmobile.android.permission.StateOfChargePermissionChecker;
import com.lorvirio.alarmmobile.android.permission.ViewChangeVideoSettingsReadPermissionsChecker;
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellClient;
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellPresenter;
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellPresenterImpl;
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsConfig;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.AlarmClockImpl;
import com.lorvirio.alarmmobile.android.util.AlarmWifiManager;
import com.lorvirio.alarmmobile.android.util.BundleUtils;
import com.lorvirio.alarmmobile.android.util.DialogFactory;
import com.lorvirio.alarmmobile.android.util.OnPageSnappedListener;
import com.lorvirio.alarmmobile.android.util.Triplet;
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem;
import com.lorvirio.alarmmobile.android.webservice.response.DoorbellRecoveryInfo;
import com.lorvirio.alarmmobile.commonui.view.adapter.BrandedSpinnerAdapter;
import com.lorvirio.alarmmobile.core.util.network.Connectivity;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker;

import java.util.ArrayList;
import java.util.List;

public class DoorbellFragment extends BaseVideoFragmentMvp<DoorbellClient, DoorbellView, DoorbellPresenter> implements DoorbellView, DoorbellListener {

    /**
     * Request codes that onDialogFinished switches on to decide which recovery dialog finished.
     * 302 goes to the confirm-Wi-Fi dialog and 303 to the trouble-item action sheet factory.
     */
    private static final int RECOVERY_INITIAL_DIALOG_REQUEST_CODE = 301;
    private static final int RECOVERY_CONFIRM_WIFI_DIALOG_REQUEST_CODE = 302;
    private static final int RECOVERY_NO_WIFI_AND_FAILED_TO_RETRIEVE_DIALOG_ACTION_REQUEST_CODE = 303;

    /**
     * Built once in initDotsIndicator and re-attached on every list update by addPagerIndicator,
     * so initUi must run before the first updateCameraItemList.
     */
    private RecyclerView.ItemDecoration mPagerIndicator;
    private RecyclerView mRecyclerViewPager;
    private DoorbellViewItemAdapter mDoorbellPageAdapter;
    private BrandedSpinnerAdapter mCameraSpinnerAdapter;
    /**
     * Starts at 0 as an int field. scrollStateChanged compares it with the newly snapped page to
     * decide whether the presenter should hear about a change.
     */
    private int mLastDoorbellPagePosition;
    private Spinner mCameraSpinner;

    /**
     * Assigned only in initOptionsMenu. showSettingsMenuItem and displayUiForNoCameras pass it on,
     * so they depend on the options menu having been built first.
     */
    private Menu menu;
    private AlarmWifiManager mAlarmWifiManager;
    /**
     * Non-null only from onCreateView until onDestroyView sets it back to null. Every view method
     * that touches it must run inside that window.
     */
    private DoorbellFragmentBinding mDoorbellFragmentBinding;

    /**
     * A value of -1 means no device was given. It is read from the arguments in onCreateView and
     * handed to the presenter in onViewCreated.
     */
    private int mDeviceId = -1;

    /**
     * Stores the camera id under "DEVICE_ID", the key onCreateView reads back into mDeviceId.
     */
    public static DoorbellFragment newInstance(int vssCameraId, boolean showBackArrow) {
        Bundle args = new Bundle();
        args.putInt("DEVICE_ID", vssCameraId);
        args.putBoolean("EXTRA_SHOW_BACK_ARROW", showBackArrow);
        DoorbellFragment fragment = new DoorbellFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves out "DEVICE_ID", so onCreateView's getInt default keeps mDeviceId at -1.
     */
    public static DoorbellFragment newInstance(boolean showBackArrow) {
        Bundle args = new Bundle();
        args.putBoolean("EXTRA_SHOW_BACK_ARROW", showBackArrow);
        DoorbellFragment fragment = new DoorbellFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static, so a title can be had from application resources before any instance exists.
     */
    public static String getTitle() {
        return AlarmMobile.getApplicationInstance().getString(R.string.video_live);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so getSsid and getWifiNetworkInfo have a manager before any view
        // callback asks for Wi-Fi data.
        mAlarmWifiManager = new AlarmWifiManager(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with the fragment's own inflater and no container; the returned root becomes
        // the fragment's view.
        mDoorbellFragmentBinding = DoorbellFragmentBinding.inflate(getLayoutInflater());

        Bundle extras = getArguments();
        // Without arguments mDeviceId keeps its -1 default.
        if (extras != null) {
            mDeviceId = extras.getInt("DEVICE_ID", -1);
        }
        return mDoorbellFragmentBinding.getRoot();
    }

    /**
     * initDotsIndicator must run here so mPagerIndicator exists before addPagerIndicator is first
     * called from updateCameraItemList.
     */
    private void initUi() {
        //No Camera Layout
        mDoorbellFragmentBinding.noCameraLayout.installButton.setOnClickListener(v -> getPresenter().installButtonClicked());

        initRecyclerViewPager();
        initDotsIndicator();
        initDoorbellSpinner();
        initCameraRecoveryWarning();
    }

    private void initCameraRecoveryWarning() {
        // One listener serves both recovery buttons, the one inside the no-camera layout and the
        // one over the pager, so either tap reaches the presenter the same way.
        View.OnClickListener clickListener = v -> getPresenter().cameraRecoveryButtonClicked();

        mDoorbellFragmentBinding.noCameraLayout.cameraRecoveryButtonNoCameraLayout.getRoot().setOnClickListener(clickListener);
        mDoorbellFragmentBinding.cameraRecoveryButton.getRoot().setOnClickListener(clickListener);
    }

    @Override
    public void showCameraRecoveryButton(boolean show, DoorbellRecoveryInfo recoveryInfo) {
        // When show is true, recoveryInfo must be non-null because its summary is read for both
        // buttons. When false it is never read, so null is accepted.
        if (show) {
            mDoorbellFragmentBinding.noCameraLayout.cameraRecoveryButtonNoCameraLayout.getRoot().setVisibility(View.VISIBLE);
            mDoorbellFragmentBinding.noCameraLayout.cameraRecoveryButtonNoCameraLayout.getRoot().setText(recoveryInfo.getMessageSummary());

            mDoorbellFragmentBinding.cameraRecoveryButton.getRoot().setVisibility(View.VISIBLE);
            mDoorbellFragmentBinding.cameraRecoveryButton.getRoot().setText(recoveryInfo.getMessageSummary());
        } else {
            mDoorbellFragmentBinding.noCameraLayout.cameraRecoveryButtonNoCameraLayout.getRoot().setVisibility(View.GONE);
            mDoorbellFragmentBinding.cameraRecoveryButton.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void showCameraRecoveryDialog(DoorbellRecoveryInfo recoveryInfo) {
        // No request code is passed here. Where this dialog's result lands depends on
        // DialogFactory.
        showFragmentDialog(DialogFactory.buildInitialCameraRecoveryDialog(this, recoveryInfo));
    }

    @Override
    public void showDoorbellInstallationView(ArrayList<Integer> supportedBrands, DoorbellRecoveryInfo recoveryInfo) {
        // The analytics label is the same one launchInstallFragment logs. This path also hands
        // recoveryInfo to the installation flow.
        CameraInstallationsAnalyticsLogger.trackOpenVideoDeviceInstallationWizard("Doorbell Settings");
        startNewFragment(CameraInstallationFlowManager.launchCameraInstallationFragment(getSelectedCustomerId(), supportedBrands, recoveryInfo), true);
    }

    @Override
    public boolean isConnectedToWifi() {
        // Asks the connectivity helper about the current network on each call, without caching.
        return Connectivity.isConnectedWifi(getContext());
    }

    @Override
    public void showConfirmWifiNetworkDialog(DoorbellRecoveryInfo doorbellRecoveryInfo) {
        // Bundles the recovery info under "DOORBELL_RECOVERY_INFO", the same key onDialogFinished
        // reads from the "extra_args" bundle for request code 302.
        Bundle recoveryInfoBundle = BundleUtils.newBundle("DOORBELL_RECOVERY_INFO", doorbellRecoveryInfo);
        showFragmentDialog(DialogFactory
                .buildConfirmWifiNetworkDialog(this, RECOVERY_CONFIRM_WIFI_DIALOG_REQUEST_CODE, getContext(), doorbellRecoveryInfo.getSsid(), recoveryInfoBundle));
    }

    @Override
    public String getSsid() {
        // Delegates to the manager created in onCreate, so this must not be called before
        // onCreate.
        return mAlarmWifiManager.getConnectedSsid();
    }

    @Override
    public Triplet<String, String, String> getWifiNetworkInfo() {
        return mAlarmWifiManager.getWifiNetworkInfo();
    }

    @Override
    public void showNotConnectedToWifiDialog(DoorbellRecoveryInfo doorbellRecoveryInfo) {
        // The request code is -1, which matches no case in onDialogFinished, so finishing this
        // dialog triggers no presenter call from there.
        showFragmentDialog(DialogFactory.buildNotOnWifiDialog(this, -1, doorbellRecoveryInfo.getConnectToSameWifiNetworkHeader(),
                doorbellRecoveryInfo.getConnectToSameWifiNetworkSummary()));
    }

    @Override
    public void showFailedToRetrieveNetworkInfoDialog(DoorbellRecoveryInfo doorbellRecoveryInfo) {
        // Also uses -1, so onDialogFinished ignores this dialog's result.
        showFragmentDialog(DialogFactory.buildFailedToRetrieveNetworkInfoDialog(this, -1,
                doorbellRecoveryInfo.getRetrievingNetworkInfoErrorHeader(), doorbellRecoveryInfo.getRetrievingNetworkInfoErrorSummary()));
    }

    @Override
    public void onDialogFinished(int requestCode, int resultCode, Intent data) {
        // A result code of 1 counts as confirmation. For 301 and 302, data must be non-null
        // whenever the result is 1, since getBundleExtra is called on it. A missing "extra_args"
        // bundle is skipped without notice.
        switch (requestCode) {
            case RECOVERY_INITIAL_DIALOG_REQUEST_CODE: {
                if (resultCode == 1) {
                    Bundle extra = data.getBundleExtra("extra_args");
                    if (extra != null) {
                        // The parcel may be null if the key is absent, and the presenter receives
                        // it as is.
                        DoorbellRecoveryInfo doorbellRecoveryInfo = extra.getParcelable("DOORBELL_RECOVERY_INFO");
                        getPresenter().recoveryDialogOkButtonClicked(doorbellRecoveryInfo);
                    }
                }
                break;
            }
            case RECOVERY_CONFIRM_WIFI_DIALOG_REQUEST_CODE: {
                if (resultCode == 1) {
                    Bundle extra = data.getBundleExtra("extra_args");
                    if (extra != null) {
                        DoorbellRecoveryInfo doorbellRecoveryInfo = extra.getParcelable("DOORBELL_RECOVERY_INFO");
                        // Unlike the initial dialog, this call also passes the fragment itself to
                        // the presenter.
                        getPresenter().confirmWifiDialogOkClicked(this, doorbellRecoveryInfo);
                    }
                }
                break;
            }
            case RECOVERY_NO_WIFI_AND_FAILED_TO_RETRIEVE_DIALOG_ACTION_REQUEST_CODE: {
                // Here data is read whatever the result code, so it must be non-null for 303. A
                // missing flag defaults to false and nothing happens.
                boolean goToSettingsClicked = data.getBooleanExtra("GO_TO_SETTINGS_CLICKED", false);
                if (goToSettingsClicked) {
                    getPresenter().onGoToSettingsFromTroubleItemActionSheetClicked();
                }
                break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The UI is built before the presenter gets the device id, so the pager, spinner and
        // indicator exist if the presenter responds right away.
        initUi();
        // Passes -1 when no device id was supplied in the arguments.
        getPresenter().setDeviceId(mDeviceId);
        ((DoorbellTabsFragment) getParentFragment()).registerDoorbellChild(this);
    }

    /**
     * Unregisters from the parent before super tears down the view. The binding is cleared last,
     * so any later view callback that touches it will find it null.
     */
    @Override
    public void onDestroyView() {
        ((DoorbellTabsFragment) getParentFragment()).unregisterDoorbellChild();
        super.onDestroyView();
        mDoorbellFragmentBinding = null;
    }

    @Override
    protected boolean trackFlurrySession() {
        return true;
    }

    @Override
    public void initOptionsMenu(Menu menu, MenuInflater inflater) {
        // Kept for later show and hide calls, which pass it on as given.
        this.menu = menu;

        int resId = com.lorvirio.alarmmobile.android.R.string.settings;
        // Item id 21 is the settings cog. showSettingsMenuItem and displayUiForNoCameras toggle
        // that same id, so the three must stay in step.
        initializeMenuGlyphButton(menu, 21, resId, resId, GlyphConstants.COG, v -> getPresenter().settingsButtonClicked());

        getAlarmActivity().updateForFragmentProperties(this);

        // The presenter is told last, after the cog exists, so any visibility change it asks for
        // applies to a real item.
        getPresenter().onCreateOptionsMenu();
    }

    @Override
    public boolean hasTitle() {
        return true;
    }

    @Override
    public int getMenuTitleResource() {
        return R.string.doorbell;
    }

    @Override
    public void showSettingsMenuItem(boolean show) {
        // History and settings are shown as opposites: show true means settings visible and
        // history hidden, and false reverses that.
        showHistoryItem(menu, !show);
        showMenuItem(menu, 21, show);
    }

    @Override
    public void launchInstallFragment(ArrayList<Integer> supportedBrands) {
        CameraInstallationsAnalyticsLogger.trackOpenVideoDeviceInstallationWizard("Doorbell Settings");
        startNewFragment(
                CameraInstallationFlowManager.launchCameraInstallationFragment(getSelectedCustomerId(), supportedBrands),
                true);
    }

    public void settingsMenuClickedFromSavedTab() {
        getPresenter().settingsButtonClicked();
    }

    @Override
    public void launchDoorbellSettingsFragment(DoorbellSettingsConfig doorbellSettingsConfig) {
        // A camera id of -1 means no camera, and nothing is launched.
        if (doorbellSettingsConfig.getCameraId() != -1) {
            startNewFragment(DoorbellSettingsFragment.getInstance(doorbellSettingsConfig), true);
        }
    }

    @Override
    public void launchVideoSettingsFragment() {
        startNewFragment(VideoSettingsFragment.newInstance(), true);
    }

    @Override
    public void launchDoorbellSelection() {
        startNewFragment(new DoorbellSelectionFragment(), true);
    }

    @Override
    public boolean hasStartInstallationPermission() {
        // Each check builds a new checker and evaluates it through the base class helper.
        return hasSufficientPermissions(new StartSkybellInstallationPermissionsChecker());
    }

    @Override
    public void showNoCamerasDialog() {
        showGenericFragmentDialog(R.string.no_doorbell_cameras_message);
    }

    @Override
    public void displayUiForNoCameras(boolean noCamerasAddedThrough3rdPartyApp) {
        // The install button is only made visible here, never hidden, so it shows only when the
        // flag is true.
        mDoorbellFragmentBinding.noCameraLayout.getRoot().setVisibility(View.VISIBLE);
        if (noCamerasAddedThrough3rdPartyApp) {
            mDoorbellFragmentBinding.noCameraLayout.installButton.setVisibility(View.VISIBLE);
        }

        //show history icon, but hide settings
        showHistoryItem(menu, true);
        // History is shown and settings (id 21) hidden, the same pairing
        // showSettingsMenuItem(false) produces.
        showMenuItem(menu, 21, false);
    }

    @Override
    public DoorbellPresenter createPresenter() {
        // Each presenter gets fresh collaborators: an access manager, a request processor and a
        // clock.
        return new DoorbellPresenterImpl(getAlarmApplication(), new MultiSystemAccessManager(), new RequestProcessor(), new AlarmClockImpl());
    }

    @Override
    public boolean hasStreamingPermission() {
        return hasSufficientPermissions(new LiveVideoWritePermissionChecker());
    }

    @Override
    public boolean hasRecordedVideoPermissions() {
        return hasSufficientPermissions(new SvrToSdCardMigrationPermissionChecker());
    }

    @Override
    public void showInsufficientStreamingPermissionsDialog() {
        showGenericFragmentDialog(R.string.streaming_insufficient_permissions);
    }

    @Override
    public boolean hasSettingsPermission() {
        return hasSufficientPermissions(new ViewChangeVideoSettingsReadPermissionsChecker());
    }

    @Override
    public boolean hasStateOfChargePermission() {
        return hasSufficientPermissions(new StateOfChargePermissionChecker());
    }

    @Override
    public void launchDoorbellCallActivity(int cameraId) {
        // Uses the launcher field, so results come back to startDoorbellActivityForResult's
        // callback with "Feature Screen" as the source label.
        startDoorbellActivityForResult.launch(DoorbellStreamActivity.getDoorbellStreamIntent(getAlarmActivity(), cameraId, "Feature Screen"));
    }

    @Override
    public void launchRecordedVideoActivity(int cameraId) {
        Intent doorbelLStreamActivityIntent = new Intent(getAlarmActivity(), VideoModalActivity.class);
        // The camera id is sent as a string under "SELECTED_CAMERA_IDENTIFIER".
        doorbelLStreamActivityIntent.putExtra("SELECTED_CAMERA_IDENTIFIER", String.valueOf(cameraId));
        startActivity(doorbelLStreamActivityIntent);
    }

    @Override
    public void showNotificatonLayout(boolean hasPermission,  boolean areNotificationsEnabled) {
        // The text depends on areNotificationsEnabled: true shows the turn-on prompt and false the
        // setup prompt.
        int textId = areNotificationsEnabled ? R.string.turn_on_push_notifications : R.string.setup_doorbell_notifications;
        mDoorbellFragmentBinding.pushNotificationText.setText(textId);
        // The layout is visible only with permission, but its text and click handler are set
        // either way.
        mDoorbellFragmentBinding.pushNotificationLayout.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
        // The click handler captures the flag as it was at this call, so a later change matters
        // only once this method runs again.
        mDoorbellFragmentBinding.pushNotificationLayout.setOnClickListener(v -> getPresenter().notificationLayoutClicked(areNotificationsEnabled));
    }

    @Override
    public void launchNotificationPage() {
        startNewFragment(DeviceNotificationsFragment.newInstance(false, true), true);
    }

    @Override
    public void launchDoorbellNotificationWebView() {
        startNewFragment(new WebViewDoorbellNotificationsFragment(), true);
    }

    @Override
    public boolean hasNotificationsPermission() {
        // Both checkers must pass. One failing checker is enough to deny notification access.
        PermissionsChecker[] permissionsCheckers = {new EventNotificationsPermissionsChecker(),
                new ManageNotificationsPermissionsChecker()};
        return new MultiSystemAccessManager().hasSufficientPermissionsForAll(permissionsCheckers);
    }

    @Override
    public boolean hasDoorbellCameraListPermissions() {
        return hasSufficientPermissions(new DoorbellReadPermissionChecker());
    }

    @Override
    public void updateCameraItemList(List<CameraListItem> items, List<CameraListItemPresentable> cameraListItemPresentables) {
        // The adapter takes the presentables while the spinner is built from the raw items.
        // Spinner positions are used as pager positions, so both lists are expected in the same
        // order.
        mDoorbellPageAdapter.submitList(cameraListItemPresentables);
        // Re-added on each update so the indicator reflects the new page count.
        addPagerIndicator();
        updateCameraListSpinner(items);
    }

    //Pager
    private void initRecyclerViewPager() {
        mRecyclerViewPager = mDoorbellFragmentBinding.recyclerViewPager;
        // A horizontal layout plus the PagerSnapHelper below makes the list swipe one full page at
        // a time.
        mRecyclerViewPager.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerViewPager);

        // The fragment is passed as the listener, so page items reach it through the
        // DoorbellListener callbacks further down.
        mDoorbellPageAdapter = new DoorbellViewItemAdapter(this, R.layout.doorbell_item, null);
        mRecyclerViewPager.setAdapter(mDoorbellPageAdapter);
        // With the item animator removed, list submissions redraw pages without change animations.
        mRecyclerViewPager.setItemAnimator(null);

        // Only the snap event matters here; swipe start and end are left empty.
        final OnPageSnappedListener listener = new OnPageSnappedListener(mUiThreadHandler) {
            @Override
            public void onPageSwipeStarted() {
            }

            @Override
            public void onPageSwipeEnded() {
            }

            @Override
            public void onPageSnapped(View view, int position) {
                scrollStateChanged();
            }
        };

        mRecyclerViewPager.addOnScrollListener(listener);
    }

    /**
     * Example: last position 0, the user snaps to page 1. isNewPosition(0) is true, so 1 is stored
     * and sent to the presenter. A snap that lands back on page 1 then changes nothing. Nothing
     * happens while the presenter reports scrolling disabled.
     */
    protected void scrollStateChanged() {
        if (getPresenter().isScrollEnabled() && isNewPosition(mLastDoorbellPagePosition)) {
            mLastDoorbellPagePosition = ((LinearLayoutManager) mRecyclerViewPager.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            getPresenter().setSelectedPosition(this, mLastDoorbellPagePosition);
        }
    }

    private boolean isNewPosition(int position) {
        // The first completely visible item is NO_POSITION when no page fully fits, such as
        // partway through a swipe.
        int newPos = ((LinearLayoutManager) mRecyclerViewPager.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // False whenever either position is NO_POSITION or both are equal, so only real, settled
        // moves count.
        return position != RecyclerView.NO_POSITION && newPos != RecyclerView.NO_POSITION && position != newPos;
    }

    /**
     * Sets up the spinner that lets a user choose a Camera to view.
     * Use with a RecyclerView.
     */
    private void initDoorbellSpinner() {

        mCameraSpinner = mDoorbellFragmentBinding.generalVideoOverlay.videoCameraSpinner;

        // Colours the spinner with the brand's accent colour and a gray, attached to the spinner
        // it serves.
        mCameraSpinnerAdapter = new CameraSpinnerAdapter(getAlarmApplication().getBrandingManager().getAccentColor(getContext()), com.lorvirio.alarmmobile.commonui.R.color.gray_80, mCameraSpinner, false);
        mCameraSpinner.setAdapter(mCameraSpinnerAdapter);

        mCameraSpinner.setOnItemSelectedListener(spinnerOnItemSelectedListener);

        setCameraSpinnerBackground();
    }


    /**
     * Sets the spinner's background color.
     */
    protected void setCameraSpinnerBackground() {
        mCameraSpinner.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.video_camera_spinner_background));
    }

    private void updateCameraListSpinner(List<CameraListItem> items) {

        // The spinner is cleared before adding the new names so entries from an earlier list don't
        // stay behind.
        mCameraSpinnerAdapter.clear();
        mCameraSpinnerAdapter.addAll(mCameraSpinnerAdapter.getSpinnerItemsWithoutIcons(getCameraDescriptionList(items)));

        mCameraSpinnerAdapter.notifyDataSetChanged();

        // Disabled only when there is exactly one camera. Zero or two or more leave it enabled.
        mCameraSpinner.setEnabled(items.size() != 1);

    }

    private List<String> getCameraDescriptionList(List<CameraListItem> list) {
        List<String> cameraDescriptionList = new ArrayList<String>();

        // Keeps list order so spinner entry i names the camera on page i.
        for (CameraListItem temp : list) {
            cameraDescriptionList.add(temp.getCameraDescription());
        }

        return cameraDescriptionList;
    }

    private void initDotsIndicator() {
        PagingColorSelector pagingColorSelector = new VideoFeedPagingSelector(this.getContext());
        // Active and inactive colours come from the video feed selector once; the same decoration
        // object is reused afterwards.
        mPagerIndicator = new LinePagerDecoration(pagingColorSelector.getActiveColor(), pagingColorSelector.getInactiveColor());

    }

    private void addPagerIndicator() {
        // Removing before adding keeps repeated updates from stacking the same decoration twice.
        mRecyclerViewPager.removeItemDecoration(mPagerIndicator);
        mRecyclerViewPager.addItemDecoration(mPagerIndicator);
    }

    /**
     * Listens for a spinner item selection, and scrolls the recycler view to the selected position
     */
    AdapterView.OnItemSelectedListener spinnerOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {

        // Starts at -1 so the first selection, even position 0, scrolls the pager.
        private int lastPos = -1;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            if (position == lastPos) {
                //Don't reselect the same Camera
                return;
            }

            // The spinner position is used directly as the adapter position, relying on the same
            // ordering as the page list.
            mRecyclerViewPager.scrollToPosition(position);
            lastPos = position;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment is started.
     */
    private final ActivityResultLauncher<Intent> startDoorbellActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A result without data is ignored, whatever its result code.
                if (result.getData() == null) {
                    return;
                }

                int resultCode = result.getResultCode();

                // Code 8 with a "DEVICE_ID" extra opens device video settings, and a missing id
                // falls back to -1. Code 9 opens doorbell settings only when the config parcel is
                // present. All other codes are ignored.
                if (resultCode == 8 && result.getData().hasExtra("DEVICE_ID")) {
                    launchDeviceVideoSettings(result.getData().getIntExtra("DEVICE_ID", -1));
                } else if (resultCode == 9) {
                    DoorbellSettingsConfig doorbellSettingsConfig = result.getData().getParcelableExtra("DOORBELL_SETTINGS_CONFIG");
                    if (doorbellSettingsConfig != null) {
                        startNewFragment(DoorbellSettingsFragment.getInstance(doorbellSettingsConfig), true);
                    }
                }
            }
    );

    @Override
    public void startDoorbellStreamActivity() {
        // DoorbellListener callbacks from the page items; each one only forwards to the presenter.
        getPresenter().startDoorbellStream();
    }

    @Override
    public void startRecordedVideoActivity(int cameraId) {
        getPresenter().startRecordedVideo(cameraId);
    }

    @Override
    public void showTroubleItemActionSheet() {
        getPresenter().showTroubleItemActionSheet();
    }

    @Override
    public void launchTroubleItemActionSheet(TroubleItemActionSheetItem troubleItemActionSheetItem) {
        // Passes 303 so the sheet's result returns to the onDialogFinished case that reads
        // "GO_TO_SETTINGS_CLICKED".
        TroubleItemActionSheetFactory factory = new TroubleItemActionSheetFactory(getAlarmApplication(), getListenerTag(), RECOVERY_NO_WIFI_AND_FAILED_TO_RETRIEVE_DIALOG_ACTION_REQUEST_CODE);
        // A fresh action sheet presenter is built for each sheet, around the given trouble item.
        showFragmentDialog(factory.getActionSheetDialog(new TroubleItemActionSheetPresenter(getAlarmApplication(), new MultiSystemAccessManager(), new RequestProcessor(), troubleItemActionSheetItem)));
    }

    @Override
    public void launchDeviceVideoSettings(int deviceId) {
        // The device id goes to the web view as a string, with an empty string for one text
        // argument and the fragment's title resource as another.
        startNewFragment(EmberWebViewFragment.newInstance(WebViewItemEnum.EMBER_VIDEO_CONFIGURATION_SETTINGS, String.valueOf(deviceId),
                R.string.video_settings_device_overview_settings_video_title, "", getTitleResource(), true, false, true), true);
    }

    @Override
    public void selectCamera(int position) {
        // Sets the spinner, whose listener then scrolls the pager to the same position unless that
        // position was the last one handled.
        mCameraSpinner.setSelection(position);
    }

}
