/*
 * Drives the camera-installation progress screen. It polls camera and device installation
 * progress, merges each progress response into the installing-camera list held by the view's
 * shared helper, and hands the view the old and new view data along with copies of the cameras as
 * they were before the update. Both pollers share one client through a multi-listener, so each
 * client response reaches this presenter and both pollers. The calls must come in order:
 * createClient builds the pollers, onCreate attaches them to the client and handler, onStart
 * starts polling and two timers, and onStop stops all of them. The ping timer and the
 * network-check timer run until the first progress response arrives, and a successful ping stops
 * polling and asks for network credentials again.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.ConfigureCameraFooterViewData;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.ConfigureCameraHeaderViewData;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.ConfigureCameraViewData;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.ConfigureCameraViewItemsKt;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraInstalledFromWeb;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CommandHelperWrapper;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallingCamera;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PrerequisiteInstallationInfoWrapper;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamerasHelper;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.VideoDeviceTypeEnum;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.CameraInstallationPollerWrapper;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.ConfigureCameraClient;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.ConfigureCameraClientImpl;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.DeviceInstallationPollerWrapper;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.ConfigureCameraView;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.BaseInstallationInfoResponseExtensionsKt;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CountdownTimer;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetAllUninstalledDevicesInCurrentNetworkResponse;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetCameraInstallationProgressResponse;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetDeviceInstallationProgressResponse;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetDeviceInstallationProgressResponseKt;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl;
import com.lorvirio.alarmmobile.android.util.AlarmClientMultiListener;
import com.lorvirio.alarmmobile.android.util.AlarmClientPoller;
import com.lorvirio.alarmmobile.android.webservice.response.WifiProvisionItem;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Implements PingListener and WifiProvisioner so that tryToPingDevice can pass this presenter into
 * the CommandHelperWrapper it builds.
 */
public class ConfigureCameraPresenterImpl
        extends AlarmPresenterImpl< ConfigureCameraView, ConfigureCameraClient > implements ConfigureCameraPresenter,
        BaseCommandManager.PingListener, BaseCommandManager.WifiProvisioner
{
    private static final long PING_PERIOD_MILLISECONDS = 60000L;
    private static final long NETWORK_CONNECTED_PERIOD_MILLISECONDS = 45000L;
    /**
     * Set on both pollers in createClient, so camera progress and device progress share one
     * interval.
     */
    private static final int POLLING_TIME_MILLISECONDS = 5000;

    /**
     * Supplied by the caller and given to both poller wrappers in onCreate, together with the
     * client.
     */
    private final Handler mHandler;
    private CameraInstallationPollerWrapper mCameraPollerWrapper;
    private DeviceInstallationPollerWrapper mDevicePollerWrapper;

    /**
     * Kept only until onViewCreated hands the list to the helper. It is then replaced with an
     * empty list so the same cameras are not added twice.
     */
    private ArrayList< CameraInstalledFromWeb > mCamerasInstalledFromWeb = new ArrayList<>();

    /**
     * The view data last sent to the view. updateViewData passes it as the old side of each update
     * before replacing it.
     */
    private ConfigureCameraViewData mViewData = new ConfigureCameraViewData();

    /**
     * Runs tryToPingDevice. It is cancelled in onStop, when the network check finds no connection,
     * and when any progress response arrives.
     */
    private CountdownTimer mPingTimer = new CountdownTimer(
            PING_PERIOD_MILLISECONDS,
            PING_PERIOD_MILLISECONDS,
            this::tryToPingDevice
    );

    /**
     * When it fires while a view exists and the view reports no network, it shows the
     * connect-to-network dialog and cancels the ping timer so no ping fires while offline.
     */
    private CountdownTimer mNetworkConnectedTimer = new CountdownTimer(
            NETWORK_CONNECTED_PERIOD_MILLISECONDS,
            NETWORK_CONNECTED_PERIOD_MILLISECONDS,
            () ->
            {
                ConfigureCameraView view = getView();
                if (view != null && !isConnectedToNetwork())
                {
                    view.showConnectToNetworkDialogFragment();
                    mPingTimer.cancel();
                }
            }
    );

    public ConfigureCameraPresenterImpl(
            com.lorvirio.alarmmobile.api.AlarmApplication alarmApplication,
            IMultiSystemAccessManager multiSystemAccessManager,
            IRequestProcessor requestProcessor,
            Handler handler,
            ArrayList< CameraInstalledFromWeb > cameraList
    )
    {
        super( alarmApplication, multiSystemAccessManager, requestProcessor );
        mHandler = handler;
        // An empty list leaves the field's own empty list in place. A non-empty list is kept by
        // reference, not copied.
        if ( !cameraList.isEmpty() )
        {
            mCamerasInstalledFromWeb = cameraList;
        }
    }

    @Override
    protected ConfigureCameraClient createClient()
    {
        // Both poller wrappers get this same helper reference, which is looked up by the selected
        // customer id.
        final SharedInstallingCamerasHelper cameraHelper = CameraInstallationFlowManager
                .getSharedInstallingCamerasHelper( mAlarmApplication.getSelectedCustomerId() );

        mCameraPollerWrapper = new CameraInstallationPollerWrapper( cameraHelper );
        mCameraPollerWrapper.getPoller().setPollingInterval( POLLING_TIME_MILLISECONDS );

        mDevicePollerWrapper = new DeviceInstallationPollerWrapper( cameraHelper );
        mDevicePollerWrapper.getPoller().setPollingInterval( POLLING_TIME_MILLISECONDS );

        // The multi-listener fans client callbacks out to this presenter and to both pollers, so
        // the pollers can react to the responses their own requests produce.
        final List< AlarmClient.AlarmClientListener > multiListener = Arrays.asList(
                this,
                mDevicePollerWrapper.getPoller(),
                mCameraPollerWrapper.getPoller()
        );
        final AlarmClientMultiListener listener = new AlarmClientMultiListener( multiListener );

        return new ConfigureCameraClientImpl(
                mAlarmApplication,
                mRequestProcessor,
                listener
        );
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        final ConfigureCameraClient client = getClient();
        // Without a client the pollers are left unattached.
        if ( client != null )
        {
            mCameraPollerWrapper.attachClientAndHandler( client, mHandler );
            mDevicePollerWrapper.attachClientAndHandler( client, mHandler );
        }
    }

    @Override
    public void onViewCreated()
    {
        super.onViewCreated();

        // If CameraInstalledFromWebList is not empty, then we need to add the cameras from the web to the
        // list that we manage. Then we clear the local list since we don't need it anymore.
        if ( !mCamerasInstalledFromWeb.isEmpty() )
        {
            getHelper().addInstalledCameras( mCamerasInstalledFromWeb );
            mCamerasInstalledFromWeb = new ArrayList<>();
        }

        final SharedInstallingCamera currentInstallingCamera = getHelper().getCurrentInstallingCamera();

        // A valid pending camera is moved into the installing list with its progress set to 0 and
        // its provision start time set to now. Clearing it afterwards keeps a second onViewCreated
        // from adding it again.
        if ( currentInstallingCamera.isValid() )
        {
            currentInstallingCamera.setProgress( 0 );
            currentInstallingCamera.setProvisionStartTime( System.currentTimeMillis() );
            getHelper().addCurrentInstallingCamera();
            getHelper().clearCurrentInstallingCamera();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Polling and both timers start here and are paired with the cancels in onStop.
        mCameraPollerWrapper.getPoller().startPolling();
        mDevicePollerWrapper.getPoller().startPolling();
        mPingTimer.start();
        mNetworkConnectedTimer.start();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        resetFooter();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        mCameraPollerWrapper.getPoller().stopPolling();
        mDevicePollerWrapper.getPoller().stopPolling();
        mPingTimer.cancel();
        mNetworkConnectedTimer.cancel();
    }

    /**
     * Resets the footer when we return to the screen
     */
    private void resetFooter()
    {
        // Keeps the current header and builds the footer from false alone, whereas the progress
        // handlers pass true. The view is not notified here, so this footer only reaches the view
        // as the old side of the next updateViewData.
        final ConfigureCameraFooterViewData newFooterViewData = new ConfigureCameraFooterViewData( false );
        mViewData = new ConfigureCameraViewData( mViewData.getHeader(), newFooterViewData );
    }

    @Override
    public void doRefreshCalled()
    {
        // Makes each wrapper act right away instead of waiting for the next polling interval.
        mCameraPollerWrapper.performBehavior();
        mDevicePollerWrapper.performBehavior();
    }

    @Override
    public < T extends BaseResponse > void onUpdate( T response, Bundle extras )
    {
        // This runs before dispatch, so the first progress response of either kind stops the ping
        // and network-check timers.
        stopTimersIfNeeded( response );

        // Any response type not matched here is ignored by this presenter.
        if ( response instanceof GetCameraInstallationProgressResponse )
        {
            handleGetCameraInstallationProgressResponse(
                    (GetCameraInstallationProgressResponse)response,
                    extras
            );
        }
        else if ( response instanceof GetAllUninstalledDevicesInCurrentNetworkResponse )
        {
            handleGetAllUninstalledDevicesInCurrentNetworkResponse(
                    (GetAllUninstalledDevicesInCurrentNetworkResponse)response,
                    extras
            );
        }
        else if ( response instanceof GetDeviceInstallationProgressResponse )
        {
            handleGetDeviceInstallationProgressResponse(
                    (GetDeviceInstallationProgressResponse)response
            );
        }
    }

    private < T extends BaseResponse > void stopTimersIfNeeded( T response )
    {
        if ( response instanceof GetCameraInstallationProgressResponse
                || response instanceof GetDeviceInstallationProgressResponse )
        {
            mPingTimer.cancel();
            mNetworkConnectedTimer.cancel();
        }
    }

    private void handleGetCameraInstallationProgressResponse(
            GetCameraInstallationProgressResponse response,
            Bundle extras
    )
    {
        // It doesn't make sense to handle the data when we can't do anything with it, so just exit.
        final ConfigureCameraView view = getView();
        if ( view == null )
        {
            return;
        }

        // Each camera is copied before it is updated, so the view can diff the list as it was
        // against the new state.
        final List< SharedInstallingCamera > oldInstalledCameras = new ArrayList<>( getHelper()
                .getInstallingCameras()
                .size() );

        for ( SharedInstallingCamera camera : getHelper().getInstallingCameras() )
        {
            oldInstalledCameras.add( new SharedInstallingCamera( camera ) );

            // The response map is keyed by identifier. Cameras missing from the response keep
            // their current state.
            final InstallingCamera installingCamera = response.getInstallingCameras().get( camera.getIdentifier() );

            if ( installingCamera != null )
            {
                camera.update( installingCamera );
            }
        }

        final ConfigureCameraHeaderViewData currentHeader = ConfigureCameraViewItemsKt.collectHeaderViewData(
                getHelper()
        );
        // Unlike resetFooter, this footer is built with true and with the response's
        // canInstallAnotherDevice flag.
        final ConfigureCameraFooterViewData newFooterViewData = new ConfigureCameraFooterViewData(
                true,
                response.getCanInstallAnotherDevice()
        );

        updateViewData( oldInstalledCameras, new ConfigureCameraViewData( currentHeader, newFooterViewData ) );
    }

    private void handleGetDeviceInstallationProgressResponse( GetDeviceInstallationProgressResponse response )
    {
        //It doesn't make sense to handle the data when we can't do anything with it, so just exit.
        final ConfigureCameraView view = getView();
        if ( view == null )
        {
            return;
        }

        final List< SharedInstallingCamera > oldInstalledCameras = new ArrayList<>( getHelper()
                .getInstallingCameras()
                .size() );

        // Turns the device response into the same identifier-keyed map, so the per-camera update
        // matches the camera-progress path.
        final Map< String, InstallingCamera > updatedCameras =
                GetDeviceInstallationProgressResponseKt.toInstallingCameraMap( response );

        for ( SharedInstallingCamera camera : getHelper().getInstallingCameras() )
        {
            oldInstalledCameras.add( new SharedInstallingCamera( camera ) );

            final InstallingCamera installingCamera = updatedCameras.get( camera.getIdentifier() );
            if ( installingCamera != null )
            {
                camera.update( installingCamera );

                // Each updated camera that carries modal information opens its own phone-test
                // dialog, so one response can open several.
                if ( installingCamera.getModalInformation() != null )
                {
                    view.showPhoneTestDialogFragment( installingCamera );
                }
            }
        }

        final ConfigureCameraHeaderViewData currentHeader = ConfigureCameraViewItemsKt.collectHeaderViewData(
                getHelper()
        );

        // The footer is carried over from the last view data, and only the cameras and header
        // change.
        updateViewData( oldInstalledCameras, new ConfigureCameraViewData( currentHeader, mViewData.getFooter() ) );
    }

    @Override
    public < T extends BaseRequest > void onNoConnection(T baseRequest)
    {
        final ConfigureCameraView view = getView();
        if ( view == null )
        {
            return;
        }

        // Only the view's polling refresh is cleared. The camera data and view data are left as
        // they are.
        view.clearPollingRefresh();
    }

    private void handleGetAllUninstalledDevicesInCurrentNetworkResponse(
            GetAllUninstalledDevicesInCurrentNetworkResponse response,
            Bundle extras
    )
    {
        final ConfigureCameraView view = getView();
        if ( view == null )
        {
            return;
        }

        // Handles the reply to the request sent by onInstallAnotherDeviceClicked. Any uninstalled
        // device on the network leads to the ethernet search, and an empty list leads to model
        // selection.
        if ( response.getCameraList().size() > 0 )
        {
            view.goToSearchEthernet();
        }
        else
        {
            view.goToSelectModel();
        }
    }

    private AlarmClientPoller.PollingState getCurrentPollingState() {
        // Only the camera poller's state is reported, and the device poller is not consulted.
        return mCameraPollerWrapper.getPoller().getCurrentState();
    }

    @Override
    public void onCloseClicked()
    {
        final AlarmClientPoller.PollingState currentState = getCurrentPollingState();

        // The click is tracked before the branch, whatever the state.
        getView().trackConfigureScreenCloseClicked(currentState);

        // Only FINISHED or FINISHED_WITH_ERRORS exits directly. Any other state, such as polling
        // still in progress, shows the exit confirmation instead.
        if ( currentState == AlarmClientPoller.PollingState.FINISHED
                        || currentState == AlarmClientPoller.PollingState.FINISHED_WITH_ERRORS ) {
            getView().exitInstallation();
        }
        else {
            getView().showExitInstallationMessage();
        }
    }

    public SharedInstallingCamerasHelper getHelper()
    {
        // The helper is fetched from the view on every call rather than cached, so each method
        // sees the view's current helper.
        return getView().getSharedCameraHelper();
    }

    @Override
    public void onInstallAnotherDeviceClicked()
    {
        getView().trackInstallAnotherDeviceClicked( getCurrentPollingState() );

        getClient().sendGetAllUninstalledDevicesInCurrentNetworkRequest();
    }

    @Override
    public void onNextClicked( int position )
    {
        // The position is an index into the helper's installing-camera list.
        getView().launchNextSteps( getHelper().getInstallingCamera( position ) );
    }

    @Override
    public void onStatusIconClicked( int position )
    {
        final SharedInstallingCamera failedCamera = getHelper().getInstallingCamera( position );

        // Only a camera not marked as an install success opens the error page, and a click on a
        // successful camera does nothing.
        if ( !failedCamera.isInstallSuccess() )
        {
            getView().trackTroubleshooting();
            getView().launchErrorPage( position );
        }
    }

    @Override
    public void clearImage( ImageView imageView )
    {
        final ConfigureCameraView view = getView();
        if ( view == null )
        {
            return;
        }

        view.clearImage( imageView );
    }

    @Override
    public void loadUrl( ImageView imageView, String url )
    {
        final ConfigureCameraView view = getView();
        if ( view == null )
        {
            return;
        }

        view.loadUrl( imageView, url );
    }

    @Override
    public void wantToCloseProgressPageClicked()
    {
        final ConfigureCameraView view = getView();
        if ( view == null )
        {
            return;
        }

        view.exitInstallation();
    }

    @Override
    public void returnToConnectToNetworkPageClicked()
    {
        final ConfigureCameraView view = getView();
        final SharedInstallingCamerasHelper cameraHelper = getHelper();


        // Does nothing without a view or with an empty list. Otherwise the last camera in the list
        // is passed on as the most recent one.
        if ( view == null || cameraHelper.getInstallingCameras().isEmpty() )
        {
            return;
        }

        view.returnToConnectToNetworkPage( cameraHelper.getInstallingCamera( cameraHelper.size() - 1 ) );
    }

    @Override
    public void updateDeviceList( SharedInstallingCamera camera )
    {
        final ConfigureCameraClient client = getClient();
        if ( client == null )
        {
            return;
        }

        final InstallableModel installableModel = camera.getInstallableModel();
        // Only CameraModel instances trigger a refresh: DOORBELL refreshes the doorbell list, and
        // any other device type refreshes the camera list. Other installable models do nothing.
        if ( installableModel instanceof CameraModel )
        {
            final VideoDeviceTypeEnum deviceType = ( (CameraModel)installableModel ).getVideoDeviceTypeEnum();

            if ( deviceType == VideoDeviceTypeEnum.DOORBELL )
            {
                client.updateDoorbellList();
            }
            else
            {
                client.updateCameraList();
            }
        }
    }

    @Override
    public void onPingComplete( Boolean success )
    {
        // A false result is ignored. On success both pollers stop and the view asks for network
        // credentials again.
        if ( success )
        {
            mCameraPollerWrapper.getPoller().stopPolling();
            mDevicePollerWrapper.getPoller().stopPolling();
            final ConfigureCameraView view = getView();
            if ( view != null )
            {
                view.showReenterNetworkCredentialsDialogFragment();
            }
        }
    }

    @Override
    public void failMostRecentInstallingCamera(
            String errorMessage,
            boolean canRestartInstallation,
            boolean canRetryInstallation
    )
    {
        final SharedInstallingCamerasHelper cameraHelper = getHelper();
        if ( cameraHelper.getInstallingCameras().isEmpty() )
        {
            return;
        }

        // The most recent camera is the last one in the helper's list. With three cameras that is
        // index 2.
        final SharedInstallingCamera mostRecentCamera = cameraHelper.getInstallingCamera( cameraHelper.size() - 1 );

        final List< SharedInstallingCamera > previousCameras =
                new ArrayList<>( cameraHelper.getInstallingCameras().size() );
        // Every camera is copied for the diff, but only a camera whose identifier matches the most
        // recent one is marked failed.
        for ( SharedInstallingCamera camera : cameraHelper.getInstallingCameras() )
        {
            previousCameras.add( new SharedInstallingCamera( camera ) );

            if ( camera.getIdentifier().equals( mostRecentCamera.getIdentifier() ) )
            {
                updateMostRecentCameraForFailure(
                        camera,
                        mostRecentCamera,
                        errorMessage,
                        canRestartInstallation,
                        canRetryInstallation
                );
            }
        }

        final ConfigureCameraHeaderViewData currentHeader = ConfigureCameraViewItemsKt.collectHeaderViewData(
                cameraHelper
        );
        // After a failure the footer is built with true for both values.
        final ConfigureCameraFooterViewData newFooterViewData = new ConfigureCameraFooterViewData(
                true,
                true
        );
        updateViewData( previousCameras, new ConfigureCameraViewData( currentHeader, newFooterViewData ) );
    }

    @Override
    public void onDialogRetryButtonClicked( String errorMessage )
    {
        // While connected, a retry click does nothing here. While offline it fails the latest
        // camera with restart allowed and retry not allowed.
        if ( !isConnectedToNetwork() )
        {
            failMostRecentInstallingCamera(
                    errorMessage,
                    true,
                    false
            );
        }
    }

    public boolean isConnectedToNetwork()
    {
        final ConfigureCameraView view = getView();
        // Reports false when there is no view.
        return view != null && view.isConnectedToNetwork();
    }

    private void updateMostRecentCameraForFailure(
            SharedInstallingCamera camera,
            SharedInstallingCamera mostRecentCamera,
            String errorMessage,
            boolean canRestartInstallation,
            boolean canRetryInstallation
    )
    {
        // The failed state is rebuilt from the most recent camera's progress, name, identifier,
        // model and status, plus the new error message. The constructor takes the retry flag
        // before the restart flag, the reverse of this method's parameters. For a retry click
        // while offline, restart is true and retry is false, so the constructor receives false and
        // then true.
        camera.update( new InstallingCamera(
                true,
                false,
                mostRecentCamera.getProgress(),
                mostRecentCamera.getDeviceName(),
                mostRecentCamera.getIdentifier(),
                mostRecentCamera.getModelName(),
                mostRecentCamera.getStatusMessage(),
                errorMessage,
                canRetryInstallation,
                canRestartInstallation
        ) );
    }

    private void updateViewData(
            List< SharedInstallingCamera > oldInstallingCameraList,
            ConfigureCameraViewData newViewData
    )
    {
        final ConfigureCameraView view = getView();
        if ( view != null )
        {
            // The view receives the previous view data, the new view data and the camera copies
            // taken before the update.
            view.notifyOfUpdate(
                    mViewData,
                    newViewData,
                    oldInstallingCameraList
            );
        }
        // mViewData is replaced even with no view, so the next update is compared against this
        // data.
        mViewData = newViewData;
    }

    /**
     * Used by the command manager as its Wi-Fi provisioner.
     *
     * @see com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CommandHelperWrapper
     */
    @Override
    public WifiProvisionItem getWifiProvisionItem()
    {
        // Each call returns a new WifiProvisionItem built with no arguments.
        return new WifiProvisionItem();
    }

    private void tryToPingDevice()
    {
        final SharedInstallingCamerasHelper camerasHelper = getHelper();

        // Skips quietly when there are no cameras, when the latest camera has no installation
        // info, or when that info has no connection info.
        if ( camerasHelper.getInstallingCameras().isEmpty() )
        {
            return;
        }

        final SharedInstallingCamera mostRecentCamera =
                camerasHelper.getInstallingCamera( camerasHelper.size() - 1 );
        final PrerequisiteInstallationInfoWrapper installationInfo =
                mostRecentCamera.getInstallationInfo();
        if ( installationInfo == null )
        {
            return;
        }

        // A new command manager is built for each ping. The alternate-security-provider flag comes
        // from the installation info response, and this presenter is passed into the
        // CommandHelperWrapper twice.
        if ( installationInfo.getConnectionInfoToUse() != null )
        {
            ( new InstallationCommandManagerFactory() ).makeInstallationCommandQueueManagerWithInstallableModel(
                    installationInfo,
                    new CommandHelperWrapper( this, null, this ),
                    null,
                    BaseInstallationInfoResponseExtensionsKt.getUseAlternateSecurityProvider(
                            installationInfo.getInstallationInfoResponse()
                    )
            ).pingCamera();
        }
    }
}
