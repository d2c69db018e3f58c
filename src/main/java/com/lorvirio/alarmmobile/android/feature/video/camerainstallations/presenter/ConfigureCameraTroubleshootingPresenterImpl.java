/*
 * Runs the troubleshooting screen for one failed camera, picked by its position in the view's
 * shared installing-camera helper. onViewCreated looks up that camera and fills the name, status
 * text, error text and retry and restart visibility, and the button handlers rely on the camera
 * stored there. Retry resets that camera's installation in place. Restart sets the helper's
 * current installing camera to an installation mode and moves to the flow for that mode: the
 * "W115C" model always goes to MAC entry in AP mode, and otherwise the failed camera's stored mode
 * decides between the Wi-Fi tutorial, a BLE flow and the ethernet tutorial.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter;

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallationModeEnum;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.ConfigureCameraTroubleshootingView;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.NameCameraFragmentV2;
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;

public class ConfigureCameraTroubleshootingPresenterImpl
        extends AlarmPresenterImpl< ConfigureCameraTroubleshootingView, AlarmNoClient >
        implements ConfigureCameraTroubleshootingPresenter
{

    /**
     * Index into the helper's installing-camera list, fixed at construction.
     */
    private int mCameraPosition;
    /**
     * Set in onViewCreated, so the click handlers depend on that having run first.
     */
    private SharedInstallingCamera mSharedInstallingCamera;

    public ConfigureCameraTroubleshootingPresenterImpl(
            com.lorvirio.alarmmobile.api.AlarmApplication alarmApplication,
            IMultiSystemAccessManager multiSystemAccessManager,
            IRequestProcessor requestProcessor,
            int cameraPosition
    )
    {
        super( alarmApplication, multiSystemAccessManager, requestProcessor );
        mCameraPosition = cameraPosition;
    }

    @Override
    public void onViewCreated()
    {
        super.onViewCreated();

        mSharedInstallingCamera = getView().getSharedCameraHelper().getInstallingCamera( mCameraPosition );
        getView().setCameraName( mSharedInstallingCamera.getDeviceName() );
        getView().setErrorText( mSharedInstallingCamera.getStatusMessage() );
        getView().setErrorHandlingText( mSharedInstallingCamera.getErrorMessage() );

        // Visibility follows the retry and restart flags stored on the camera, the same flags the
        // progress screen sets when it marks a camera failed.
        getView().setRetryVisibility(
                mSharedInstallingCamera.getCamera().getCanRetryInstallation()
        );

        getView().setRestartVisibility(
                mSharedInstallingCamera.getCamera().getCanRestartInstallation()
        );
    }

    @Override
    public void onRetryButtonClicked()
    {
        getView().trackTroubleshooting( "Retry" );
        // Only resets the camera's installation. No navigation happens here.
        mSharedInstallingCamera.resetInstallation();
    }

    private void initializeCurrentInstallingBleCamera() {
        // A fresh BLE-mode camera with the failed camera's installable model replaces the helper's
        // current installing camera, overriding the mode set in onRestartButtonClicked.
        final SharedInstallingCamera currentInstallingCamera = new SharedInstallingCamera();
        currentInstallingCamera.setInstallationModeEnum( InstallationModeEnum.BLE_MODE );
        currentInstallingCamera.setInstallableModel( mSharedInstallingCamera.getInstallableModel() );
        getView().getSharedCameraHelper().setCurrentInstallingCamera( currentInstallingCamera );
    }

    private boolean shouldLaunchNewBleInstallationFlow() {
        // With no view, a new flow is assumed.
        if ( getView() == null ) {
            return true;
        }

        // If NameCameraFragmentV2 is on the back stack, the existing BLE flow is reused. Otherwise
        // a new one is launched.
        for ( String name : getView().getBackStackEntryNames() ) {
            if ( name.equals( NameCameraFragmentV2.class.getCanonicalName() ) ) {
                return false;
            }
        }

        return true;
    }

    private void fallBackToBleInstallationFlow() {
        if ( getView() == null ) {
            return;
        }

        initializeCurrentInstallingBleCamera();

        if ( shouldLaunchNewBleInstallationFlow() ) {
            getView().launchNewBleInstallationFlow();
        }
        else {
            getView().goToExistingBleInstallationFlow();
        }
    }

    @Override
    public void onRestartButtonClicked()
    {
        getView().trackTroubleshooting( "Restart" );

        // This model skips the mode switch entirely: it forces AP mode, opens the MAC entry page
        // and returns.
        if ( mSharedInstallingCamera.getInstallableModel().getModelName().equals( "W115C" ) ) {
            getView().getSharedCameraHelper().getCurrentInstallingCamera().setInstallationModeEnum(
                    InstallationModeEnum.AP_MODE
            );
            getView().goToEnterMacPage( mSharedInstallingCamera.getInstallableModel() );
            return;
        }

        // The failed camera's own mode is copied to the current installing camera before branching
        // on it.
        getView().getSharedCameraHelper().getCurrentInstallingCamera().setInstallationModeEnum(
                mSharedInstallingCamera.getInstallationModeEnum()
        );

        switch ( mSharedInstallingCamera.getInstallationModeEnum() )
        {
            case AP_MODE:
                // An AP-mode camera that had fallen back to AP installation is sent to the BLE
                // flow instead of the Wi-Fi tutorial.
                if ( mSharedInstallingCamera.getWasFallenBackToApInstallation() )
                {
                    fallBackToBleInstallationFlow();
                }
                else
                {
                    getView().goToWifiTutorial( mSharedInstallingCamera.getInstallableModel() );
                }
                break;
            case BLE_MODE:
                fallBackToBleInstallationFlow();
                break;
            case VPN_MODE:
                getView().goToEthernetTutorial(
                        mSharedInstallingCamera.getModelName()
                );
                break;
            // Any other mode is still copied onto the current camera, but nothing is navigated.
            default:
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        getView().trackTroubleshooting( "Back" );
    }

    @Override
    protected AlarmNoClient createClient()
    {
        // Creates an AlarmNoClientImpl with this presenter as its listener.
        return new AlarmNoClientImpl( mAlarmApplication, mRequestProcessor, this );
    }
}
