/*
 * Drives the screen where the user names the device being installed. onViewCreated caches the
 * view, and setCameraModel supplies the model that onStart puts on the name card, so both must run
 * before onStart. Editing enables Next only for non-empty text. Next stores the name and model on
 * the shared installing camera, shows a spinner and sends a validation request through the client.
 * onUpdate routes the validation reply either to the next installation screen, chosen by
 * installation mode, or to a name error.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.InstallationClient;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.InstallationClientImpl;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.NameCameraView;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.ValidateCameraNameResponse;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

public class NameCameraPresenterImpl extends AlarmPresenterImpl<NameCameraView, InstallationClient> implements NameCameraPresenter
{

    /**
     * Set in onViewCreated; only the reply and no-connection handlers check it for null before
     * use.
     */
    private NameCameraView mView;
    private InstallableModel mInstallableModel;

    public NameCameraPresenterImpl(AlarmApplication application, IMultiSystemAccessManager multiSystemAccessManager, IRequestProcessor requestProcessor)
    {
        super(application, multiSystemAccessManager, requestProcessor);
    }

    @Override
    public void onStart()
    {
        mView.setupCameraNameCard(mInstallableModel);
    }

    @Override
    public void onViewCreated()
    {
        super.onViewCreated();
        mView = getView();
        SharedInstallingCamera cam = mView
                .getSharedCameraHelper().getCurrentInstallingCamera();

        // A non-empty identifier is shown through updateViewForMacAddress; a null or empty one
        // leaves the view as is.
        String identifier = cam.getIdentifier();
        if (!StringUtils.isNullOrEmpty(identifier))
            mView.updateViewForMacAddress(identifier);
    }

    @Override
    protected InstallationClient createClient()
    {
        return new InstallationClientImpl(mAlarmApplication, mRequestProcessor, this);
    }

    @Override
    public void onNameTextChanged()
    {
        updateNextButton(mView.getEditTextValue());
    }

    /**
     * Only length is tested, so a name made only of spaces still enables Next.
     */
    private void updateNextButton(String name)
    {
        if (name.length() > 0)
            mView.enableNextButton();
        else
            mView.disableNextButton();
    }

    @Override
    public <T extends BaseResponse> void onUpdate(T response, Bundle bundle)
    {
        // Responses of any other type are ignored here.
        if (response instanceof ValidateCameraNameResponse)
        {
            handleValidateCameraNameResponse((ValidateCameraNameResponse) response);
        }
    }

    // On a valid name, continue with the screen for the installation mode; otherwise show the name error
    private void handleValidateCameraNameResponse(ValidateCameraNameResponse response)
    {
        // A reply that arrives without a view is dropped before any UI call.
        if (mView == null)
            return;
        mView.hideContentLoadingSpinner();
        if (response.isSuccess())
        {
            SharedInstallingCamera sharedCamera = mView.getSharedCameraHelper().getCurrentInstallingCamera();
            // Installation modes other than VPN_MODE and AP_MODE hide the spinner but start no
            // further screen.
            switch (sharedCamera.getInstallationModeEnum())
            {
                case VPN_MODE:
                    mView.startEthernetDeviceInstallation();
                    break;
                case AP_MODE:
                    mView.launchWifiScreen();
                    break;
                default:
                    break;
            }
        }
        else
        {
            // Next is re-enabled because onNextButtonClicked disabled it while the request was
            // pending.
            mView.enableNextButton();
            mView.showCameraNameError(response.getErrorMessage());
        }
    }

    @Override
    public <T extends BaseRequest> void onNoConnection(T request)
    {
        super.onNoConnection(request);
        if (mView == null)
            return;

        // Next is re-enabled so the user can resend after the connection failure.
        mView.enableNextButton();
    }

    @Override
    public void onNextButtonClicked()
    {
        SharedInstallingCamera sharedCamera = mView.getSharedCameraHelper().getCurrentInstallingCamera();
        sharedCamera.setDeviceName(mView.getEditTextValue());
        sharedCamera.setInstallableModel(mInstallableModel);
        // Clears any error left from an earlier failed validation.
        mView.showCameraNameError(null);
        mView.disableNextButton();
        mView.hideInputKeyboard();
        mView.showContentLoadingSpinner();

        validateCameraName(sharedCamera);
    }

    private void validateCameraName(SharedInstallingCamera sharedCamera)
    {
        InstallationClient client = getClient();

        // With no client, no request is sent, and the spinner and disabled Next set by
        // onNextButtonClicked stay as they are.
        if (client == null)
            return;

        // Sends the model name together with the name the user just typed.
        client.sendValidateCameraNameRequest(sharedCamera.getModelName(), sharedCamera.getDeviceName());
    }

    @Override
    public void setCameraModel(InstallableModel installableModel)
    {
        mInstallableModel = installableModel;
    }

    @Override
    public void initOptionsMenu()
    {
        // Applies the same empty-text rule as onNameTextChanged when the menu is set up.
        updateNextButton(mView.getEditTextValue());
    }
}
