/*
 * Shows the error for one camera from the installation list and offers retry or restart, with a
 * presenter built from the camera's list position stored in the arguments. The presenter fills the
 * error text, advice text, camera name and button visibility through the setter methods. It then
 * picks the next screen through one of the navigation methods: LedTutorialFragment, a web
 * tutorial, EnterDeviceMacFragment, or an existing or new NameCameraFragmentV2 flow. Button clicks
 * and back presses are forwarded to the presenter before any further handling.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorvirio.alarmmobile.android.databinding.ConfigureCameraTroubleshootingFragmentBinding;
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.businessobject.InstallationProgressBarStateManagerImpl;
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.video.InstallingVideoDeviceImpl;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.CameraInstallationsAnalyticsLogger;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.ConfigureCameraTroubleshootingPresenter;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.ConfigureCameraTroubleshootingPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.entermac.EnterDeviceMacFragment;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.NameCameraFragmentV2;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager;
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

import java.util.ArrayList;
import java.util.List;

public class ConfigureCameraTroubleshootingFragment extends
        BaseCameraInstallationFragmentMVP<AlarmNoClient, ConfigureCameraTroubleshootingView, ConfigureCameraTroubleshootingPresenter> implements
        ConfigureCameraTroubleshootingView {

    /**
     * Bundle key for the camera position; written by newInstance and read by createPresenter.
     */
    public static final String EXTRA_INDEX = "EXTRA_CAMERA_POSITION";

    private ConfigureCameraTroubleshootingFragmentBinding binding;

    public static ConfigureCameraTroubleshootingFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_INDEX, index);
        ConfigureCameraTroubleshootingFragment configureCameraTroubleshootingFragment = new ConfigureCameraTroubleshootingFragment();
        configureCameraTroubleshootingFragment.setArguments(args);
        return configureCameraTroubleshootingFragment;
    }

    @NonNull
    @Override
    public ConfigureCameraTroubleshootingPresenter createPresenter() {
        // getArguments() is dereferenced without a check, so this fragment must be created through
        // newInstance; getInt returns 0 if the key is missing.
        return new ConfigureCameraTroubleshootingPresenterImpl(getAlarmApplication(), new MultiSystemAccessManager(), new RequestProcessor(), getArguments().getInt(EXTRA_INDEX));
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        binding = ConfigureCameraTroubleshootingFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Restart is left entirely to the presenter, while retry also calls finishFragment right
        // after notifying the presenter.
        binding.troubleshootingRestartButton.setOnClickListener(v -> getPresenter().onRestartButtonClicked());

        binding.troubleshootingRetryButton.setOnClickListener(v -> {
            getPresenter().onRetryButtonClicked();
            finishFragment();
        });

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulled because the binding holds the destroyed view; the setter methods would throw
        // NullPointerException if called after this.
        binding = null;
    }

    @Override
    public boolean handleBackButton() {
        // The presenter is told first, then the base class decides whether the press is consumed;
        // handleBackArrow follows the same order.
        getPresenter().onBackPressed();
        return super.handleBackButton();
    }

    @Override
    public boolean handleBackArrow() {
        getPresenter().onBackPressed();
        return super.handleBackArrow();
    }

    @Override
    public void trackTroubleshooting(String buttonType) {
        CameraInstallationsAnalyticsLogger.trackTroubleshooting(buttonType);
    }

    @Override
    public void setErrorText(String errorText) {
        binding.troubleshootingErrorText.setText(errorText);
    }

    @Override
    public void setErrorHandlingText(String errorHandlingText) {
        binding.troubleshootingErrorHandlingText.setText(errorHandlingText);
    }

    @Override
    public void setCameraName(String cameraName) {
        binding.troubleshootingCameraName.setText(cameraName);
    }

    @Override
    public void setRetryVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        binding.troubleshootingRetryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRestartVisibility(boolean visible) {
        binding.troubleshootingRestartButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void goToWifiTutorial(InstallableModel cameraModel) {
        Fragment fragment = LedTutorialFragment.newInstance(cameraModel);
        startNewFragment(fragment, true);
    }

    @Override
    public void goToEthernetTutorial(String url) {
        // The string is used as the tutorial URL, with an empty list as the second argument.
        Fragment fragment = WebViewInstallationTutorialFragment.newInstance(url, new ArrayList<>());
        startNewFragment(fragment, true);
    }

    @Override
    public void goToEnterMacPage(InstallableModel cameraModel) {
        startNewFragment(EnterDeviceMacFragment.newInstance(cameraModel, false, null, true), true);
    }

    @Override
    public void goToExistingBleInstallationFlow() {
        // Looks up the target by the canonical class name of NameCameraFragmentV2 in the parent
        // manager instead of creating a new instance.
        CameraInstallationFlowManager.moveToTargetFragment(getParentFragmentManager(), NameCameraFragmentV2.class.getCanonicalName());
    }

    @Override
    public void launchNewBleInstallationFlow() {
        // A new device is created for the selected customer and the progress-bar constraints are
        // initialized before the naming screen starts.
        InstallingVideoDeviceImpl cameraDevice = new InstallingVideoDeviceImpl(getAlarmApplication().getSelectedCustomerId());
        Fragment nextFragment = NameCameraFragmentV2.Companion.newInstance(cameraDevice);
        InstallationProgressBarStateManagerImpl.Companion.getInstance().initializeInstallationScreenConstraints(7);
        startNewFragment(nextFragment, true);
    }

    @Override
    public List<String> getBackStackEntryNames() {
        // Names come from the parent fragment manager, the same one the navigation methods use.
        return CameraInstallationFlowManager.INSTANCE.getBackStackFragmentList(getParentFragmentManager());
    }

    @Override
    public boolean showBottomNavigationView() {
        return CameraInstallationFlowManager.INSTANCE.getShouldShowBottomNavigationView();
    }
}
