/*
 * Shows the cameras being installed as a refreshable list and acts as the view half of a presenter
 * pair. The presenter is built in createPresenter from any cameras passed in the arguments, and it
 * drives the screen through the ConfigureCameraView callbacks. List changes arrive through
 * notifyOfUpdate, which diffs the previous camera list against the shared helper's current one and
 * pushes the result into the recycler adapter. Dialogs are raised with numeric request codes, and
 * their outcomes come back through onDialogFinished, which routes them to presenter calls.
 * Navigation methods start fragments or clear the installation back stack, several of them only
 * while this fragment is active.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.databinding.ConfigureCameraFragmentBinding;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.CameraInstallationsAnalyticsLogger;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.ConfigureCameraDiffCallback;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.ConfigureCameraRecyclerAdapter;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.ConfigureCameraViewData;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraInstalledFromWeb;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallingCamera;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamerasHelper;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.ConfigureCameraClient;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.ConfigureCameraPresenter;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.ConfigureCameraPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager;
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew;
import com.lorvirio.alarmmobile.android.fragment.dialog.SimpleTextImageDialog;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.AlarmClientPoller;
import com.lorvirio.alarmmobile.android.util.DialogFactory;
import com.lorvirio.alarmmobile.android.util.ImageLoader;
import com.lorvirio.alarmmobile.android.view.ConfigureFragmentListDecorator;
import com.lorvirio.alarmmobile.core.util.network.Connectivity;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Configure Camera Fragment is a dynamic list of the installed cameras, each in various states of the installation process. It is set up to use DiffUtil
 * for its diff calculations.
 */
public class ConfigureCameraFragment extends
        BaseCameraInstallationFragmentMVP<ConfigureCameraClient, ConfigureCameraView, ConfigureCameraPresenter>
        implements
        ConfigureCameraView {

    /**
     * Bundle key for the optional camera list; written by the list overload of newInstance and
     * read back in createPresenter.
     */
    private static final String EXTRA_CAMERAS = "EXTRA_CAMERAS_INSTALLED_FROM_WEB";

    /**
     * View binding, valid only between onCreateView and onDestroyView; it is nulled in
     * onDestroyView, so getRefreshableView and initRecyclerView must not run outside that window.
     */
    private ConfigureCameraFragmentBinding mBinding;
    /**
     * Toolbar cancel button kept from initOptionsMenu so onDestroy can detach its listener.
     */
    private View mCloseButton;
    /**
     * Created once per view in initRecyclerView; notifyOfUpdate feeds it both the new bottom-item
     * data and the diff result.
     */
    private ConfigureCameraRecyclerAdapter mRecyclerAdapter;

    /**
     * Builds the fragment without arguments; createPresenter then falls back to an empty camera
     * list.
     */
    public static ConfigureCameraFragment newInstance() {
        return new ConfigureCameraFragment();
    }

    public static ConfigureCameraFragment newInstance(ArrayList<CameraInstalledFromWeb> cameras) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_CAMERAS, cameras);

        ConfigureCameraFragment configureCameraFragment = new ConfigureCameraFragment();

        configureCameraFragment.setArguments(args);

        return configureCameraFragment;
    }

    @NonNull
    @Override
    public ConfigureCameraPresenter createPresenter() {
        // Arguments are absent when the no-argument factory was used, and the key may be missing,
        // so both cases end in an empty list rather than null.
        ArrayList<CameraInstalledFromWeb> cameras = null;
        if (getArguments() != null) {
            cameras = getArguments().getParcelableArrayList(EXTRA_CAMERAS);
        }
        return new ConfigureCameraPresenterImpl(
                getAlarmApplication(),
                new MultiSystemAccessManager(),
                new RequestProcessor(),
                new Handler(),
                cameras != null ? cameras : new ArrayList<>()
        );
    }

    @Override
    public boolean showBackArrow() {
        return false;
    }

    @Override
    public boolean canRefresh() {
        // Reports that this screen supports refreshing; doRefresh passes refresh requests to the
        // presenter, and clearRefreshing is called from notifyOfUpdate and clearPollingRefresh.
        return true;
    }

    @Override
    public SwipeRefreshLayout getRefreshableView() {
        return mBinding.swipeRefreshLayout;
    }

    @Override
    public void doRefresh() {
        getPresenter().doRefreshCalled();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = ConfigureCameraFragmentBinding.inflate(inflater, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initRecyclerView needs mBinding, set in onCreateView, and hands getPresenter() to the
        // adapter.
        super.onViewCreated(view, savedInstanceState);

        initRecyclerView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment,
        // which can outlive its view.
        mBinding = null;
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = mBinding.installingRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //Changed items are updated in place without change animations.
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addItemDecoration(
                new ConfigureFragmentListDecorator(getContext(), R.drawable.list_divider_1px_inset)
        );

        // The adapter reads its items from the shared camera helper, the same source
        // notifyOfUpdate diffs against, so adapter contents and diff results refer to one list.
        mRecyclerAdapter = new ConfigureCameraRecyclerAdapter(
                getPresenter(),
                getSharedCameraHelper()
        );

        recyclerView.setAdapter(mRecyclerAdapter);
    }

    @Override
    public void notifyOfUpdate(@NonNull ConfigureCameraViewData bottomItemOldViewData,
                               @NonNull ConfigureCameraViewData bottomItemNewViewData,
                               @NonNull List<SharedInstallingCamera> oldInstallingCameras) {

        //The old cameras are diffed against the current ones held by the shared camera helper.
        SharedInstallingCamerasHelper sharedInstallingCamerasHelper = getSharedCameraHelper();

        // True when the old and new bottom items have the same header by ==, false when it
        // changed; the flag goes unchanged into the diff callback, so header X before and X after
        // gives true.
        boolean headerAjustmentNeeded = bottomItemOldViewData.getHeader() == bottomItemNewViewData.getHeader();
        // Same test for the footer but with equals, so the old item's footer must not be null or
        // this throws NullPointerException.
        boolean footerAjustmentNeeded = bottomItemOldViewData.getFooter().equals(bottomItemNewViewData.getFooter());

        // Diffs on the calling thread; the false argument turns off move detection, so a reordered
        // camera is reported as a removal plus an insertion.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new ConfigureCameraDiffCallback(
                        oldInstallingCameras,
                        sharedInstallingCamerasHelper.getInstallingCameras(),
                        headerAjustmentNeeded,
                        footerAjustmentNeeded
                ),
                false
        );

        // The adapter gets the new bottom-item data before the updates are dispatched, so rebinds
        // triggered by those notifications read the new data rather than the old.
        mRecyclerAdapter.updateAdapterInfo(bottomItemNewViewData);
        diffResult.dispatchUpdatesTo(mRecyclerAdapter);

        // Any running refresh spinner is stopped once the list reflects the new data.
        clearRefreshing();
    }

    @Override
    public void clearPollingRefresh() {
        clearRefreshing();
    }

    @Override
    public void trackTroubleshooting() {
        CameraInstallationsAnalyticsLogger.trackTroubleshooting("DrillDown");
    }

    @Override
    public void trackConfigureScreenCloseClicked(AlarmClientPoller.PollingState pollingState) {
        CameraInstallationsAnalyticsLogger.trackConfigureScreenCloseClicked(pollingState);
    }

    @Override
    public void trackInstallAnotherDeviceClicked(AlarmClientPoller.PollingState pollingState) {
        CameraInstallationsAnalyticsLogger.trackInstallAnotherDeviceClicked(pollingState);
    }

    @Override
    public void showPhoneTestDialogFragment(InstallingCamera installingCamera) {
        showFragmentDialog(SimpleTextImageDialog.Companion.newInstance(getListenerTag(), 1, installingCamera, R.string.generic_dialog_dismiss, true ));
    }

    @Override
    public void showReenterNetworkCredentialsDialogFragment() {
        // The 2 here is the request code onDialogFinished matches to choose between returning to
        // the network page and failing the latest camera.
        showFragmentDialog(DialogFactory.buildGenericDialog(
                this,
                2,
                R.string.camera_installations_still_connected_to_config_network_warning_dialog,
                R.string.camera_installation_retry,
                R.string.generic_dialog_no_thanks
        ));
    }

    @Override
    public void showConnectToNetworkDialogFragment() {
        // The 3 here is the request code onDialogFinished matches; it retries through the
        // presenter only on result 1.
        showFragmentDialog(DialogFactory.buildGenericDialog(
                this,
                3,
                R.string.camera_installations_failure_to_connect_to_internet,
                R.string.camera_installation_retry,
                R.string.generic_dialog_dismiss
        ));
    }

    @Override
    public boolean isConnectedToNetwork() {
        return Connectivity.isConnected(getAlarmApplication().getContext());
    }

    @Override
    public void onDialogFinished(int requestCode, int resultCode, Intent data) {
        // Dispatches dialog results by the code each dialog was built with: 0 from
        // showExitInstallationMessage, 2 from the credentials warning, 3 from the
        // connect-to-network dialog; unmatched codes and results do nothing.
        switch (requestCode) {
            case 0:
                if (resultCode == 1) {
                    getPresenter().wantToCloseProgressPageClicked();
                }
                break;
            case 2:
                if (resultCode == 1) {
                    getPresenter().returnToConnectToNetworkPageClicked();
                }
                else if(resultCode == 0 || resultCode == 3) {
                    // Results 0 and 3 both fail the most recent camera with the still-connected
                    // message; any result other than 0, 1 or 3 is ignored.
                    getPresenter().failMostRecentInstallingCamera(getString(R.string.camera_installations_failure_still_connected_to_config_network), false, true);
                }
                break;
            case 3:
                if (resultCode == 1) {
                    getPresenter().onDialogRetryButtonClicked(getString(R.string.camera_installations_failure_to_connect_to_internet));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleBackButton() {
        getPresenter().onCloseClicked();
        // Returning true consumes the back press; leaving is up to the presenter, which gets the
        // same call as the toolbar close button.
        return true;
    }

    @Override
    protected void initOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        // Kept in a field so onDestroy can detach this anonymous listener, which holds a reference
        // to the fragment.
        mCloseButton = getToolBarCancelButton();
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onCloseClicked();
            }
        });

        // Applies this fragment's properties to the activity before the cancel button is shown and
        // the title is set.
        getAlarmActivity().updateForFragmentProperties(this);
        showToolBarCancelButton(true);
        setActionBarText(getTitleString());
    }

    @Override
    public void clearImage(ImageView imageView) {
        // Clears the view through ImageLoader and then removes its drawable, leaving the view
        // without an image.
        ImageLoader.clear(this, imageView);
        imageView.setImageDrawable(null);
    }

    @Override
    public void loadUrl(ImageView imageView, String url) {
        // Glide loads started with this fragment follow its lifecycle; DiskCacheStrategy.ALL
        // caches both the source and the transformed image, and the cross-fade animates the swap.
        Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void showExitInstallationMessage() {
        // Request code 0 sends the result to the first case of onDialogFinished, where result 1
        // asks the presenter to close the progress page.
        AlarmDialogFragmentNew dialog = new AlarmDialogFragmentNew.Builder(this, 0).message(R.string.camera_installations_to_return).positiveButton(R.string.continue_text).negativeButton(R.string.cancel).build();
        showFragmentDialog(dialog);
    }

    @Override
    public void exitInstallation() {
        // The back stack is only touched while this fragment is active, so calls arriving at any
        // other time have no effect.
        if(isActiveFragment()) {
            CameraInstallationFlowManager.clearInstallationBackstack(getParentFragmentManager(), true);
        }
    }

    @Override
    public void goToSelectModel() {
        if(isActiveFragment()) {
            // Unlike exitInstallation, the back stack is cleared with false, then a
            // model-selection screen is started with an empty integer list.
            CameraInstallationFlowManager.clearInstallationBackstack(getParentFragmentManager(), false);
            startNewFragment(SelectCameraModelFragment.Companion.newInstance(new ArrayList<Integer>()), true);
        }
    }

    @Override
    public void goToSearchEthernet() {
        if(isActiveFragment()) {
            // Same pattern as goToSelectModel, starting an ethernet device search with NO_FILTER.
            CameraInstallationFlowManager.clearInstallationBackstack(getParentFragmentManager(), false);
            startNewFragment(SearchUninstalledEthernetDevicesFragment.Companion.newInstance(SearchUninstalledEthernetDevicesFragment.EthernetFilterEnum.NO_FILTER, null, new ArrayList<Integer>(), false), true);
        }
    }

    @Override
    public void launchNextSteps(SharedInstallingCamera sharedCamera) {
        // Opens the first post-installation step at index 0; the step list must not be empty or
        // get(0) throws.
        Fragment fragment = sharedCamera.getPostInstallationSteps().get(0).getPostInstallationFragment(sharedCamera, 0);
        startNewFragment(fragment, true);
    }

    @Override
    public void launchErrorPage(int cameraPosition) {
        // The troubleshooting page receives the camera's list position, which its presenter is
        // built from.
        startNewFragment(ConfigureCameraTroubleshootingFragment.newInstance(cameraPosition), true);
    }

    @Override
    public void returnToConnectToNetworkPage(SharedInstallingCamera sharedInstallingCamera) {
        startNewFragment(SendInstallationCommandsFragment.newInstance(sharedInstallingCamera.getInstallationInfo()), true);
    }

    @Override
    public boolean showBottomNavigationView() {
        // Defers to the flow manager's shared setting rather than a value kept by this fragment.
        return CameraInstallationFlowManager.INSTANCE.getShouldShowBottomNavigationView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaching the listener and dropping the view releases the listener's reference to this
        // fragment; the null check covers the case where initOptionsMenu never ran.
        if(mCloseButton != null) {
            mCloseButton.setOnClickListener(null);
            mCloseButton = null;
        }
    }
}
