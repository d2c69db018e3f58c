/*
 * Shows the installation-command pages its presenter chooses and turns taps back into presenter
 * calls. newInstance stores the installation info and drops any cached presenter; createPresenter
 * picks the device or camera presenter from the model in that info. Each show...Page call goes
 * through showPage, which leaves exactly one page visible, and tells the presenter what label the
 * Next item should carry. The network setup tabs are built into mSetupNetworkPages, which
 * getProvisionDetails reads from the tab in view, and the number of the page shown is saved and
 * handed back to the presenter on recreation.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.databinding.SendInstallationCommandsFragmentBinding;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.CameraInstallationsAnalyticsLogger;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.WifiProvisionerPageClient;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceModel;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PrerequisiteInstallationInfoWrapper;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.StoredWifiCredentials;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.InstallationCommandManagerFactory;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.SendCameraInstallationCommandsPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.SendDeviceInstallationCommandsPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.SendInstallationCommandsPresenter;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.BaseInstallationInfoResponse;
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.AlarmWifiManager;
import com.lorvirio.alarmmobile.android.util.DialogFactory;
import com.lorvirio.alarmmobile.android.webservice.response.WifiProvisionItem;
import com.lorvirio.alarmmobile.commonui.view.ToolbarTextView;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sends the installation commands to a camera whose Wi-Fi the phone has joined, and the home
 * network the camera is to use. The presenter keeps a stack of pages; this screen shows the one on
 * top: connecting, a spinner while commands run, the networks to pick from, the network setup
 * pages (one per WifiProvisionerPageClient), restart, or no usable access point. The toolbar's Next
 * item sends the network entered.
 */
public class SendInstallationCommandsFragment extends
        BaseCameraInstallationFragmentMVP<AlarmNoClient, SendInstallationCommandsView, SendInstallationCommandsPresenter>
        implements SendInstallationCommandsView {

    /**
     * Key of the parcelled installation info, written by newInstance and read by
     * getInstallationInfo.
     */
    private static final String EXTRA_INSTALLATION_INFO = "EXTRA_INSTALLATION_INFO";
    /**
     * Holds the presenter's getCurrentView number across recreation.
     */
    private static final String SAVED_CURRENT_PAGE = "SAVED_CURRENT_PAGE";
    /**
     * Tags the advanced recovery dialog so onDialogFinished knows its answer.
     */
    private static final int ADVANCED_CAMERA_RECOVERY_REQUEST_CODE = 1;

    /**
     * Null from onDestroyView until the next onViewCreated; getProvisionDetails checks for this,
     * the other view methods expect a view.
     */
    private SendInstallationCommandsFragmentBinding mBinding;
    /**
     * Created in onCreate; the Wi-Fi default network calls need it.
     */
    private AlarmWifiManager mAlarmWifiManager;
    /**
     * One page per page client, in the order the presenter gave them; the pager adapter holds this
     * same list, so clearing it empties the pager's data too.
     */
    private final List<WifiProvisionPagerPage> mSetupNetworkPages = new ArrayList<>();

    public static SendInstallationCommandsFragment newInstance(PrerequisiteInstallationInfoWrapper installationInfo) {
        SendInstallationCommandsFragment fragment = new SendInstallationCommandsFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_INSTALLATION_INFO, installationInfo);
        fragment.setArguments(args);
        // A new installation starts with a new presenter, not the pages of an earlier one.
        fragment.removePresenterFromCacheIfPresent();
        return fragment;
    }

    public SendInstallationCommandsFragment() {
        super(R.layout.send_installation_commands_fragment);
    }

    @Override
    public SendInstallationCommandsPresenter createPresenter() {
        // Never null: getInstallationInfo falls back to an empty wrapper.
        PrerequisiteInstallationInfoWrapper installationInfo = getInstallationInfo();
        // Devices and cameras differ in their commands, parsers and setup pages.
        if (installationInfo.getInstallableModel() instanceof DeviceModel) {
            // Device models get the device presenter, with the same dependencies as the camera
            // one.
            return new SendDeviceInstallationCommandsPresenterImpl(getAlarmApplication(), new MultiSystemAccessManager(),
                    new RequestProcessor(), new InstallationCommandManagerFactory(), installationInfo);
        }
        // Every model that is not a DeviceModel, a missing model included since instanceof is
        // false for null, gets the camera presenter.
        return new SendCameraInstallationCommandsPresenterImpl(getAlarmApplication(), new MultiSystemAccessManager(),
                new RequestProcessor(), new InstallationCommandManagerFactory(), installationInfo);
    }

    private PrerequisiteInstallationInfoWrapper getInstallationInfo() {
        Bundle args = getArguments();
        // Both a missing arguments bundle and a missing parcel lead to a new empty wrapper rather
        // than null.
        PrerequisiteInstallationInfoWrapper installationInfo =
                args != null ? args.getParcelable(EXTRA_INSTALLATION_INFO) : null;
        return installationInfo != null ? installationInfo : new PrerequisiteInstallationInfoWrapper();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAlarmWifiManager = new AlarmWifiManager(requireContext());
        if (savedInstanceState != null) {
            // The page shown before the screen was recreated comes back once the commands restart.
            getPresenter().setPreviousView(savedInstanceState.getInt(SAVED_CURRENT_PAGE));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binds to the layout passed to the base constructor.
        mBinding = SendInstallationCommandsFragmentBinding.bind(view);
        // Each of the three lists needs its own layout manager before an adapter is set.
        mBinding.accessPointsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.routersList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.siteSurveyList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.scanNetworksButton.setOnClickListener(v -> getPresenter().scanNetworksButtonClicked());
        mBinding.addNetworkButton.setOnClickListener(v -> getPresenter().addNetworkButtonClicked());
        mBinding.restartButton.setOnClickListener(v -> getPresenter().restartButtonClicked());
        mBinding.exitButton.setOnClickListener(v -> getPresenter().exitButtonClicked());
        // Does the same as exitButton.
        mBinding.noValidAccessPointsExitButton.setOnClickListener(v -> getPresenter().exitButtonClicked());
        // super runs after the binding and listeners exist.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate and passed to the presenter's setPreviousView.
        outState.putInt(SAVED_CURRENT_PAGE, getPresenter().getCurrentView());
    }

    @Override
    public void onDestroyView() {
        // The pages hold views of the layout being destroyed, so they go with it; the next setup
        // page builds new ones.
        mSetupNetworkPages.clear();
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    public boolean hasNextButton() {
        // The Next item is always added; showNavButton and hideNavButton then show or hide it and
        // set its text.
        return true;
    }

    @Override
    public void onNextButtonClicked() {
        super.onNextButtonClicked();
        // super hides the keyboard before the presenter acts on the entry.
        getPresenter().navButtonClicked();
    }

    @Override
    public boolean handleBackButton() {
        // The presenter gets Back first; only when it returns false does the base handling run.
        return getPresenter().onBackPressed() || super.handleBackButton();
    }

    @Override
    public boolean handleBackArrow() {
        // The toolbar arrow gets the same order as the Back button.
        return getPresenter().onBackPressed() || super.handleBackArrow();
    }

    @Override
    public boolean hasActionBarShadow() {
        // With no presenter there is no shadow.
        return getPresenter() != null && getPresenter().shouldShowActionBarShadow();
    }

    // SendInstallationCommandsView

    @Override
    public SharedInstallingCamera getInstallingCamera() {
        // The camera being installed, from the selected customer's shared helper.
        return getSharedCameraHelper().getCurrentInstallingCamera();
    }

    @Override
    public void setWifiAsDefaultNetwork() {
        mAlarmWifiManager.setDefaultNetworkToWifi(true);
    }

    @Override
    public void removeWifiAsDefaultNetwork() {
        mAlarmWifiManager.setDefaultNetworkToWifi(false);
    }

    @Override
    public void showNavButton(String buttonString) {
        // From Java the lateinit field reads as null until initOptionsMenu has run, so calls
        // before the menu exists are dropped.
        if (mNextButton == null) {
            return;
        }
        mNextButton.setVisible(true);
        // The label goes on the ToolbarTextView action view the base class set, which is what the
        // toolbar shows.
        if (mNextButton.getActionView() instanceof ToolbarTextView) {
            ((ToolbarTextView) mNextButton.getActionView()).setText(buttonString);
        }
    }

    @Override
    public void hideNavButton() {
        if (mNextButton != null) {
            mNextButton.setVisible(false);
        }
    }

    @Override
    public void hideInputKeyboard() {
        hideKeyboard();
    }

    @Override
    public void trackProvisioning(String provisioningType) {
        CameraInstallationsAnalyticsLogger.trackProvisioning(provisioningType);
    }

    @Override
    public void showConnectingPage() {
        showPage(mBinding.connectingPage);
        // Pages with no button pass null to setupNavButton; only the network setup page passes a
        // label.
        getPresenter().setupNavButton(null);
    }

    @Override
    public void updateConnectingPage(InstallableModel installableModel, String givenName) {
        // Formats the page title with the name given to the camera.
        mBinding.connectingTitle.setText(getString(R.string.camera_installation_connecting_to, givenName));
        Glide.with(this).load(installableModel.getImageUrl()).into(mBinding.connectingModelImage);
    }

    @Override
    public void showSpinnerPage() {
        showPage(mBinding.spinnerPage);
        getPresenter().setupNavButton(null);
    }

    @Override
    public void showWifiSelectionPage() {
        // Resets the page to its first state: both stored-network cards hidden until the presenter
        // fills them, the other networks shown, and the scan button back to its scan text after a
        // retry.
        showPage(mBinding.wifiSelectionPage);
        mBinding.accessPointsCard.setVisibility(View.GONE);
        mBinding.routersCard.setVisibility(View.GONE);
        mBinding.otherNetworksLayout.setVisibility(View.VISIBLE);
        mBinding.scanNetworksButton.setText(R.string.camera_installation_scan_networks);
        getPresenter().setupNavButton(null);
    }

    @Override
    public void showLookingForSurroundingNetworks() {
        // While scanning only the spinner shows; the list, the no-networks text and the scan
        // button hide.
        mBinding.lookingForNetworksSpinner.setVisibility(View.VISIBLE);
        mBinding.siteSurveyList.setVisibility(View.GONE);
        mBinding.noNetworksText.setVisibility(View.GONE);
        mBinding.scanNetworksButton.setVisibility(View.GONE);
    }

    @Override
    public void showAccessPointsCard(List<StoredWifiCredentials> accessPoints) {
        mBinding.accessPointsCard.setVisibility(View.VISIBLE);
        // Rows are built from accessPoints in order, so a tap's index finds the same entry:
        // tapping the second row passes 1 and accessPoints.get(1)'s device type.
        mBinding.accessPointsList.setAdapter(new NetworkRowAdapter(storedWifiNames(accessPoints), index ->
                getPresenter().onStoredWifiItemClicked(index, accessPoints.get(index).getNetworkDeviceType())));
    }

    @Override
    public void showRoutersCard(List<StoredWifiCredentials> routers) {
        mBinding.routersCard.setVisibility(View.VISIBLE);
        // Same as the access points, with the routers list.
        mBinding.routersList.setAdapter(new NetworkRowAdapter(storedWifiNames(routers), index ->
                getPresenter().onStoredWifiItemClicked(index, routers.get(index).getNetworkDeviceType())));
    }

    /**
     * Keeps the input order, which the row indices rely on.
     */
    private static List<String> storedWifiNames(List<StoredWifiCredentials> credentialsList) {
        List<String> names = new ArrayList<>();
        for (StoredWifiCredentials credentials : credentialsList) {
            names.add(credentials.getSsid());
        }
        return names;
    }

    @Override
    public void setSiteSurveyList(List<WifiNetworkListItem> networks, boolean showSignalStrength) {
        List<String> names = new ArrayList<>();
        for (WifiNetworkListItem network : networks) {
            // The signal strength is shown for the cameras that report it.
            names.add(showSignalStrength
                    ? getString(R.string.camera_installation_network_with_signal, network.getWifiName(), network.getNetworkStrength())
                    : network.getWifiName());
        }
        // The finished survey: the list and scan button show, the spinner and no-networks text
        // hide.
        mBinding.lookingForNetworksSpinner.setVisibility(View.GONE);
        mBinding.noNetworksText.setVisibility(View.GONE);
        mBinding.siteSurveyList.setVisibility(View.VISIBLE);
        mBinding.scanNetworksButton.setVisibility(View.VISIBLE);
        // The index is the position in networks, as names was built in the same order.
        mBinding.siteSurveyList.setAdapter(new NetworkRowAdapter(names, index -> getPresenter().onWifiListItemClicked(index)));
    }

    @Override
    public void showNoNetworksRow() {
        // The scan button's visibility is left as it was.
        mBinding.lookingForNetworksSpinner.setVisibility(View.GONE);
        mBinding.siteSurveyList.setVisibility(View.GONE);
        mBinding.noNetworksText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRetryButton() {
        // showWifiSelectionPage sets the text back to the scan label.
        mBinding.scanNetworksButton.setText(R.string.camera_installation_retry_scan);
        mBinding.scanNetworksButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOtherNetworksUi() {
        mBinding.otherNetworksLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideScanNetworksButton() {
        mBinding.scanNetworksButton.setVisibility(View.GONE);
    }

    @Override
    public void initNetworkSetupPageWithOptions() {
        // Must come before setupNetworkSetupPageUI, which appends to mSetupNetworkPages; clearing
        // here keeps earlier pages from piling up.
        showPage(mBinding.setupNetworkPage);
        mSetupNetworkPages.clear();
    }

    @Override
    public void setupNetworkSetupPageUI(@Nullable WifiNetworkListItem network,
                                        List<WifiProvisionerPageClient> pageClients,
                                        WifiProvisionPagerPage.NavButtonListener navButtonListener,
                                        boolean isAttemptingToRecover,
                                        BaseInstallationInfoResponse installationInfoResponse) {
        // The keyboard's last action sends the network, as the toolbar button does.
        TextView.OnEditorActionListener editorActionListener = (textView, actionId, event) -> {
            // Other IME actions return false, leaving them to the keyboard's own handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                getPresenter().navButtonClicked();
                // Returning true marks the Done action as handled.
                return true;
            }
            return false;
        };
        // Its recovery info goes to every page only when isAttemptingToRecover; otherwise the
        // pages get null.
        SharedInstallingCamera installingCamera = getInstallingCamera();
        for (WifiProvisionerPageClient pageClient : pageClients) {
            mSetupNetworkPages.add(new WifiProvisionPagerPage(requireContext(), mBinding.setupNetworkPager, this,
                    editorActionListener, network, installationInfoResponse, pageClient, navButtonListener,
                    isAttemptingToRecover ? installingCamera.getRecoveryInfo() : null));
        }
        // A new adapter over the whole list each time, so the pager shows exactly the pages just
        // built.
        mBinding.setupNetworkPager.setAdapter(new SetupNetworkPagerAdapter(mSetupNetworkPages));
        // The tab labels come from SetupNetworkPagerAdapter.getPageTitle.
        mBinding.setupNetworkTabs.setupWithViewPager(mBinding.setupNetworkPager);
        // Tabs only help when there is a choice of pages (automatic and manual).
        mBinding.setupNetworkTabs.setVisibility(mSetupNetworkPages.size() > 1 ? View.VISIBLE : View.GONE);
        getPresenter().setupNavButton(getString(R.string.camera_installation_connect));
    }

    @Nullable
    @Override
    public WifiProvisionItem getProvisionDetails() {
        // Null without a view or before any setup page exists; otherwise the page of the tab in
        // view, e.g. index 1 when the second tab is shown.
        if (mBinding == null || mSetupNetworkPages.isEmpty()) {
            return null;
        }
        return mSetupNetworkPages.get(mBinding.setupNetworkPager.getCurrentItem()).getProvisionItem();
    }

    @Override
    public void showRestartPage() {
        showPage(mBinding.restartPage);
        getPresenter().setupNavButton(null);
    }

    @Override
    public void showNoValidAccessPointsPage(String deviceSpecificNetworkInformation) {
        showPage(mBinding.noValidAccessPointsPage);
        // The presenter supplies this text for the device.
        mBinding.noValidAccessPointsText.setText(deviceSpecificNetworkInformation);
        getPresenter().setupNavButton(null);
    }

    @Override
    public void showNoConnectionDialog() {
        showGenericFragmentDialog(R.string.camera_installation_no_connection);
    }

    @Override
    public void showAdvancedCameraRecoveryDialog(String messageHeader, String advancedNetworkMessage) {
        // The dialog reports back through onDialogFinished with this request code.
        showFragmentDialog(DialogFactory.buildAdvancedCameraRecoveryDialog(this,
                ADVANCED_CAMERA_RECOVERY_REQUEST_CODE, messageHeader, advancedNetworkMessage));
    }

    @Override
    public void onDialogFinished(int requestCode, int resultCode, Intent data) {
        super.onDialogFinished(requestCode, resultCode, data);
        // Other request codes get only the base handling.
        if (requestCode == ADVANCED_CAMERA_RECOVERY_REQUEST_CODE) {
            // Acknowledging the recovery advice opens the network setup page.
            getPresenter().advancedDialogOkButtonClicked();
        }
    }

    @Override
    public void showDisconnectFromConfigNetworkSnackbar() {
        showSnackbar(R.string.camera_installation_disconnect_from_config_network);
    }

    @Override
    public void restartInstallation(InstallableModel installableModel) {
        // Starts the flow again for the same model on top of the back stack.
        startNewFragment(CameraInstallationFlowManager.getCameraInstallationFragmentWithOrWithoutPreInstallation(
                getSelectedCustomerId(), installableModel, Collections.emptyList(), false), true);
    }

    @Override
    public void exitInstallation() {
        CameraInstallationFlowManager.clearInstallationBackstack(getParentFragmentManager(), true);
    }

    @Override
    public void launchInstallationScreen(String ssid) {
        // The camera now joins the home network; it is followed with the cameras already installing.
        getSharedCameraHelper().addCurrentInstallingCamera();
        // The camera is added before the list page opens, so that page finds it among the
        // installing ones.
        startNewFragment(ConfigureCameraFragment.newInstance(), true);
    }

    /**
     * Exactly one page is visible after this; a view that is none of the six hides them all.
     */
    private void showPage(View page) {
        mBinding.connectingPage.setVisibility(page == mBinding.connectingPage ? View.VISIBLE : View.GONE);
        mBinding.spinnerPage.setVisibility(page == mBinding.spinnerPage ? View.VISIBLE : View.GONE);
        mBinding.wifiSelectionPage.setVisibility(page == mBinding.wifiSelectionPage ? View.VISIBLE : View.GONE);
        mBinding.setupNetworkPage.setVisibility(page == mBinding.setupNetworkPage ? View.VISIBLE : View.GONE);
        mBinding.restartPage.setVisibility(page == mBinding.restartPage ? View.VISIBLE : View.GONE);
        mBinding.noValidAccessPointsPage.setVisibility(page == mBinding.noValidAccessPointsPage ? View.VISIBLE : View.GONE);
    }

    private interface OnRowClickListener {
        /**
         * Receives the tapped row's index.
         */
        void onRowClicked(int index);
    }

    /**
     * One row per network name; a tap reports the row's index.
     */
    private static class NetworkRowAdapter extends RecyclerView.Adapter<NetworkRowAdapter.RowViewHolder> {
        /**
         * Kept as given, not copied.
         */
        private final List<String> mNames;
        private final OnRowClickListener mListener;

        NetworkRowAdapter(List<String> names, OnRowClickListener listener) {
            mNames = names;
            mListener = listener;
        }

        @NonNull
        @Override
        public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The platform's one-line row, whose text view is android.R.id.text1.
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RowViewHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
            holder.mName.setText(mNames.get(position));
            // The position is read when tapped, not when bound, so the index matches the row's
            // current place in the adapter.
            holder.itemView.setOnClickListener(v -> mListener.onRowClicked(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // One row per name, so an empty list shows no rows.
            return mNames.size();
        }

        static class RowViewHolder extends RecyclerView.ViewHolder {
            final TextView mName;

            RowViewHolder(View itemView) {
                super(itemView);
                // Looked up once per holder and reused on every bind.
                mName = itemView.findViewById(android.R.id.text1);
            }
        }
    }

    /**
     * The network setup pages, titled (automatic, manual) for the tabs.
     */
    private static class SetupNetworkPagerAdapter extends PagerAdapter {
        /**
         * The fragment's mSetupNetworkPages itself, so it changes as that list does.
         */
        private final List<WifiProvisionPagerPage> mPages;

        SetupNetworkPagerAdapter(List<WifiProvisionPagerPage> pages) {
            mPages = pages;
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The pages are built ahead of time; the page's view is both added to the container
            // and returned as the key, which isViewFromObject compares by identity.
            View page = mPages.get(position).getView();
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view but keeps the page, so instantiateItem can add it again.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPages.get(position).getTitle();
        }
    }
}
