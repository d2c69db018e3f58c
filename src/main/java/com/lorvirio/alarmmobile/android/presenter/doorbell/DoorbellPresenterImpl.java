/*
 * Drives the doorbell screen by keeping the latest doorbell camera list, tracking which doorbell
 * is selected and telling the view what to show. onStart first takes the list from the application
 * cache when none is held and renders it. It then asks battery-powered devices to wake and
 * requests a fresh list, and onUpdate stores a changed list and redraws. The selected index and a
 * pending device id share state: setDeviceId stores an id that getCurrentPosition turns into an
 * index once and then clears, and most actions reach the current camera through
 * getDoorbellAtPosition. Recovery clicks are handed to DoorbellRecoveryHelper with this presenter
 * as its listener, and the helper calls back into the view-forwarding methods.
 */
package com.lorvirio.alarmmobile.android.presenter.doorbell;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.feature.video.businessobject.CameraListItemPresentable;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.VideoDeviceTypeEnum;
import com.lorvirio.alarmmobile.android.feature.video.common.util.ResolutionCapabilitiesHelper;
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetItem;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.WakeUpDeviceResponse;
import com.lorvirio.alarmmobile.android.fragment.DoorbellFragment;
import com.lorvirio.alarmmobile.android.fragment.DoorbellView;
import com.lorvirio.alarmmobile.android.fragment.StateOfChargeOverlayLogic;
import com.lorvirio.alarmmobile.android.permission.VideoSettingsRedesignPermissionChecker;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.AlarmClock;
import com.lorvirio.alarmmobile.android.util.Triplet;
import com.lorvirio.alarmmobile.android.webservice.response.BaseCameraListResponse;
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem;
import com.lorvirio.alarmmobile.android.webservice.response.DoorbellRecoveryInfo;
import com.lorvirio.alarmmobile.android.webservice.response.GetCurrentStatusNewResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.model.shared.AlarmException;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Implements both recovery listener interfaces so DoorbellRecoveryHelper can drive its dialogs
 * through this presenter; each callback forwards to the view and does nothing once the view is
 * gone.
 */
public class DoorbellPresenterImpl
        extends AlarmPresenterImpl<DoorbellView, DoorbellClient>
        implements DoorbellPresenter,
        DoorbellRecoveryHelper.DoorbellRecoveryHelperListener,
        DoorbellRecoveryHelper.DoorbellCameraRecoveryHelperListener
{
    /**
     * DoorbellRecoveryHelper has no fields, so one instance serves every recovery step; each call
     * passes in the response or recovery info it acts on.
     */
    private final DoorbellRecoveryHelper mDoorbellRecoveryHelper = new DoorbellRecoveryHelper();

    /**
     * Index into the latest camera list of the doorbell shown; it can fall outside the list, which
     * getDoorbellAtPosition treats as no doorbell.
     */
    private int mSelectedPosition = 0;
    /**
     * Device id waiting to be turned into mSelectedPosition; -1 marks that no lookup is pending.
     */
    private int mDeviceId;
    /**
     * Latest doorbell camera list, from the cache or from onUpdate; several methods read its
     * camera list without a null check, so they rely on it having been set.
     */
    private GetDoorbellCameraListResponse mLatestResponse;

    public DoorbellPresenterImpl(AlarmApplication alarmApplication,
            IMultiSystemAccessManager multiSystemAccessManager,
            IRequestProcessor requestProcessor,
            AlarmClock alarmClock)
    {
        super(alarmApplication, multiSystemAccessManager, requestProcessor);
    }

    @Override
    public void startDoorbellStream()
    {
        if (getView().hasStreamingPermission())
        {
            // An out-of-range position gives null here, and then the tap does nothing, while
            // missing permission shows the dialog.
            if (getDoorbellAtPosition() != null)
            {
                getView().launchDoorbellCallActivity(getDoorbellAtPosition().getDeviceId());
            }
        }
        else
        {
            getView().showInsufficientStreamingPermissionsDialog();
        }
    }

    @Override
    public void startRecordedVideo(int cameraId)
    {
        // Missing recorded-video permission shows the same insufficient-streaming dialog as live
        // streaming does.
        if (getView().hasRecordedVideoPermissions())
        {
            getView().launchRecordedVideoActivity(cameraId);
        }
        else
        {
            getView().showInsufficientStreamingPermissionsDialog();
        }
    }

    /**
     * Goes through getCurrentPosition, so calling it also consumes any pending device id.
     * Positions below zero or at or past the list size give null; e.g. with three cameras,
     * position 3 (what an unknown device id maps to) logs a warning and yields null.
     */
    private CameraListItem getDoorbellAtPosition()
    {
        int currentPage = getCurrentPosition();
        if (currentPage < 0 || currentPage >= mLatestResponse.getCameraList().size())
        {
            // getCurrentPosition is called again only for the message; the pending id is already
            // cleared, so it returns the same index.
            BaseLogger.w("Doorbell at position: " + getCurrentPosition() + " is null \n Doorbell list size: " + mLatestResponse.getCameraList().size());
            return null;
        }

        return mLatestResponse.getCameraList().get(currentPage);
    }

    /**
     * deviceId has precedence over the selectedPosition.
     */
    private int getCurrentPosition()
    {
        // Any value other than -1 triggers a lookup, so an id from setDeviceId overrides the
        // swipe-selected index once; resetting it to -1 lets later calls and swipes keep
        // mSelectedPosition.
        if (mDeviceId != -1)
        {
            mSelectedPosition = findPositionForCameraId(mDeviceId);
        }
        mDeviceId = -1;

        return mSelectedPosition;
    }

    /**
     * The whole start-up sequence draws on the view, so nothing happens while it is detached.
     */
    @Override
    public void onStart()
    {
        final DoorbellView view = getView();
        if (view == null)
        {
            return;
        }

        // Only an empty presenter falls back to the cache, so a list already held is kept rather
        // than replaced by the cached copy.
        if (mLatestResponse == null && view.hasDoorbellCameraListPermissions())
        {
            mLatestResponse = mAlarmApplication.getCachedResponse(GetDoorbellCameraListResponse.class);
        }

        // Recovery info is taken from the held list so the no-permission branch below can still
        // show the recovery button.
        DoorbellRecoveryInfo doorbellRecoveryInfo = null;
        if (mLatestResponse != null)
        {
            doorbellRecoveryInfo = mLatestResponse.getDoorbellRecoveryInfo();
            updateCameraListItems(view, mLatestResponse);
        }

        DoorbellClient doorbellClient = getClient();
        // Wake-up requests use the held camera list and go out before the fresh list request; with
        // no list held no device is woken.
        BaseCameraListResponse latestResponse = mLatestResponse;
        if (latestResponse != null && doorbellClient != null)
        {
            attemptToWakeUpDevices(doorbellClient, latestResponse.getCameraList());
        }

        // The fresh request carries the maximum height and width that ResolutionCapabilitiesHelper
        // reports for this context.
        if (view.hasDoorbellCameraListPermissions() && doorbellClient != null)
        {
            ResolutionCapabilitiesHelper resolutionCapabilitiesHelper = new ResolutionCapabilitiesHelper(
                    mAlarmApplication.getContext());
            doorbellClient
                    .getDoorbellCameraList(mAlarmApplication.getSelectedCustomerId(),
                            resolutionCapabilitiesHelper.getMaxHeight(),
                            resolutionCapabilitiesHelper.getMaxWidth());
        }
        else
        {
            // Without list permission or a client the no-camera state is shown, offering
            // installation only when the user may start one.
            view.displayUiForNoCameras(view.hasStartInstallationPermission());

            boolean showCameraRecovery = doorbellRecoveryInfo != null && doorbellRecoveryInfo.showRecoveryInfo();
            view.showCameraRecoveryButton(showCameraRecovery, doorbellRecoveryInfo);
        }
    }

    @Override
    public void onCreateOptionsMenu()
    {
        DoorbellView view = getView();
        if (view != null)
        {
            // The settings item needs at least one camera in the latest list as well as the
            // settings permission; with no list yet it stays hidden.
            boolean showSettingsMenuItem = (mLatestResponse != null && mLatestResponse.getCameraList().size() > 0) &&
                    view.hasSettingsPermission();
            view.showSettingsMenuItem(showSettingsMenuItem);
        }
    }

    @Override
    public <T extends BaseResponse> void onUpdate(T response, Bundle updateExtras)
    {
        if (response instanceof GetDoorbellCameraListResponse)
        {
            // Only a list that differs by equals replaces mLatestResponse, with the selected index
            // clamped against it first; the view is redrawn in both cases.
            if (!response.equals(mLatestResponse))
            {
                GetDoorbellCameraListResponse doorbellCameraListResponse = (GetDoorbellCameraListResponse) response;
                mSelectedPosition = getPositionWithinBounds(doorbellCameraListResponse);
                mLatestResponse = doorbellCameraListResponse;
            }
            final DoorbellView view = getView();
            if (view != null && view.hasDoorbellCameraListPermissions())
            {
                updateCameraListItems(view, mLatestResponse);
            }
        }
        else if (response instanceof WakeUpDeviceResponse)
        {
            // Wake-up results are only logged; nothing on screen changes.
            WakeUpDeviceResponse wakeUpDeviceResponse = (WakeUpDeviceResponse) response;
            if (wakeUpDeviceResponse.isSuccess())
            {
                BaseLogger.d("WakeUpDeviceResponse: All devices successfully woken up.");
            }
            else
            {
                BaseLogger.d("WakeUpDeviceResponse: Not all devices could be woken up. Ensure devices are on and connected to the internet.");
            }
        }
    }

    /**
     * Clamps the selected index to the new list's last item. E.g. index 3 with a new list of two
     * cameras gives 1; an index inside the list, or index 0, is kept. An empty list with a
     * non-zero index gives -1, which getDoorbellAtPosition treats as no doorbell.
     */
    private int getPositionWithinBounds(GetDoorbellCameraListResponse doorbellCameraListResponse)
    {
        if (mSelectedPosition >= doorbellCameraListResponse.getCameraList().size() &&
                mSelectedPosition != 0)
        {
            return (doorbellCameraListResponse.getCameraList().size() - 1);
        }

        return mSelectedPosition;
    }

    @Override
    public void installButtonClicked()
    {
        // Installation is offered for the doorbell device type only.
        ArrayList<Integer> doorbellTypes = new ArrayList<>();
        doorbellTypes.add(VideoDeviceTypeEnum.DOORBELL.getValue());
        getView().launchInstallFragment(doorbellTypes);
    }

    @Override
    public void notificationLayoutClicked(boolean isInstalled)
    {
        // isInstalled picks the in-app notification page; otherwise the doorbell notification web
        // view opens.
        if (isInstalled)
        {
            getView().launchNotificationPage();
        }
        else
        {
            getView().launchDoorbellNotificationWebView();
        }
    }

    /**
     * Will refresh doorbellView only if the position changes.
     */
    @Override
    public void setSelectedPosition(DoorbellView view, int position)
    {
        // Re-selecting the current page does nothing; a real change is tracked for analytics and
        // redraws through initUi.
        if (position != mSelectedPosition)
        {
            ADCAnalyticsUtilsActions.trackSwipeVideoDoorbell("Feature Screen");

            mSelectedPosition = position;
            initUi(view);
        }
    }

    @Override
    public void setDeviceId(int deviceId)
    {
        // Kept until the next getCurrentPosition call maps it to an index; an id not in the list
        // maps to the list size and so to no doorbell.
        this.mDeviceId = deviceId;
    }

    // Doorbell Recovery

    @Override
    public void cameraRecoveryButtonClicked()
    {
        // The helper uses the current camera to name the device in the recovery info, and shows
        // the dialog only when the response asks for recovery info to be shown.
        mDoorbellRecoveryHelper.cameraRecoveryWarningClicked(this, mLatestResponse, getDoorbellAtPosition());
    }

    @Override
    public void recoveryDialogOkButtonClicked(DoorbellRecoveryInfo doorbellRecoveryInfo)
    {
        // The helper checks Wi-Fi through this presenter and answers with the confirm-network
        // dialog (SSID filled in) or the not-connected dialog; null info is ignored.
        mDoorbellRecoveryHelper.recoveryDialogOkClicked(this, doorbellRecoveryInfo);
    }

    @Override
    public void confirmWifiDialogOkClicked(DoorbellFragment doorbellFragment, DoorbellRecoveryInfo doorbellRecoveryInfo)
    {
        // Wi-Fi is checked again and the network info read; on success the helper fills in the
        // recovery info and opens the doorbell installation view, otherwise a failure or
        // not-connected dialog appears.
        mDoorbellRecoveryHelper.confirmWifiDialogOkClicked(this, doorbellRecoveryInfo);
    }

    // Doorbell Settings

    @Override
    public void settingsButtonClicked()
    {
        if (getView() == null)
        {
            return;
        }

        // An empty list shows a dialog; otherwise redesigned video settings are used when
        // permitted, else the doorbell settings path.
        if (mLatestResponse.getCameraList().size() == 0)
        {
            getView().showNoCamerasDialog();
        }
        else if (hasSufficientPermissions(new VideoSettingsRedesignPermissionChecker()))
        {
            launchVideoSettings();
        }
        else
        {
            launchDoorbellSettings();
        }
    }

    private void launchVideoSettings()
    {
        getView().launchVideoSettingsFragment();
    }

    private void launchDoorbellSettings()
    {
        final DoorbellView view = getView();
        if (view == null)
        {
            return;
        }

        // With exactly one camera its settings open directly; with several the user picks a
        // doorbell first.
        if (mLatestResponse.getCameraList().size() == 1)
        {
            CameraListItem currentCamera = getDoorbellAtPosition();
            if (currentCamera != null)
            {
                view.launchDoorbellSettingsFragment(new DoorbellSettingsConfig(
                        currentCamera.getUnitId(),
                        currentCamera.getDeviceId(),
                        currentCamera.getMacAddress(),
                        currentCamera.isNestCamera(),
                        currentCamera.getCameraDescription(),
                        currentCamera.getSupportsSignalStrength()));
            }
        }
        else
        {
            view.launchDoorbellSelection();
        }
    }

    @Override
    public boolean isScrollEnabled()
    {
        // Swiping between doorbells is enabled only with more than one camera.
        return mLatestResponse.getCameraList().size() > 1;
    }

    /**
     * Builds one presentable per doorbell with its state-of-charge icon and color, hands them to
     * the view and redraws through initUi.
     */
    private void updateCameraListItems(DoorbellView view, GetDoorbellCameraListResponse getDoorbellCameraListResponse)
    {
        final List trubleItemList;
        final GetCurrentStatusNewResponse getCurrentStatusNewResponse = mAlarmApplication.getCachedResponse(GetCurrentStatusNewResponse.class);

        // Trouble items come from the cached current-status response; with none cached the list is
        // empty and no icons are computed.
        if (getCurrentStatusNewResponse != null)
        {
            trubleItemList = getCurrentStatusNewResponse.getTroubleItems();
        }
        else
        {
            trubleItemList = Collections.emptyList();
        }

        final List<CameraListItem> cameraListItems = getDoorbellCameraListResponse.getDoorbellCameraList();
        // The overlay logic is built only when both lists have entries; otherwise every
        // presentable gets -1 for icon and color.
        final StateOfChargeOverlayLogic socLogic = !cameraListItems.isEmpty() && !trubleItemList.isEmpty() ? new StateOfChargeOverlayLogic(trubleItemList, cameraListItems) : null;

        final List<CameraListItemPresentable> presentables = cameraListItems.stream().map((item) -> {
            // -1 means no icon; the color is looked up only once an icon is found, so an item
            // without an icon keeps color -1.
            int socIcon = -1;
            int socIconColor = -1;

            if (socLogic != null)
            {
                socIcon = socLogic.getSocIcon(item.getDeviceId());
                if (socIcon != -1)
                {
                    socIconColor = socLogic.getSocIconColor(item.getDeviceId());
                }
            }

            return new CameraListItemPresentable(item, socIcon, socIconColor);
        }).collect(Collectors.toList());

        // The view gets the camera list alongside the presentables built from
        // getDoorbellCameraList.
        view.updateCameraItemList(getDoorbellCameraListResponse.getCameraList(), presentables);
        initUi(view);
    }

    /**
     * Assumes mLatestResponse is set. With a doorbell at the current position it selects that page
     * and shows the settings item and notification layout; otherwise it shows the no-camera state.
     * The recovery button follows the response's recovery info in both branches.
     */
    private void initUi(DoorbellView doorbellView)
    {
        boolean showStartInstallationPermission = doorbellView.hasStartInstallationPermission();
        DoorbellRecoveryInfo doorbellRecoveryInfo = mLatestResponse.getDoorbellRecoveryInfo();
        boolean showRecoveryInfo = doorbellRecoveryInfo != null && doorbellRecoveryInfo.showRecoveryInfo();

        CameraListItem currentCamera = getDoorbellAtPosition();
        if (currentCamera != null)
        {
            doorbellView.showCameraRecoveryButton(showRecoveryInfo, doorbellRecoveryInfo);
            // getDoorbellAtPosition above already consumed any pending device id, so this returns
            // the index of the camera just found.
            doorbellView.selectCamera(getCurrentPosition());
            // show settings icon on actionbar
            doorbellView.showSettingsMenuItem(doorbellView.hasSettingsPermission());
            showNotificationLayoutIfShould(doorbellView, currentCamera);
        }
        else
        {
            doorbellView.displayUiForNoCameras(showStartInstallationPermission);
            doorbellView.showCameraRecoveryButton(showRecoveryInfo, doorbellRecoveryInfo);
        }
    }

    /**
     * As the two flags of showNotificatonLayout: a Nest camera or no notifications permission
     * gives false, false; not subscribed, or subscribed but paused, gives true, true; subscribed
     * and active shows the layout only when this mobile device has no doorbell notifications set
     * up, with the second flag false.
     */
    private void showNotificationLayoutIfShould(DoorbellView doorbellView, CameraListItem cameraListItem)
    {
        if (cameraListItem.isNestCamera())
        {
            doorbellView.showNotificatonLayout(false, false);
            return;
        }

        if (doorbellView.hasNotificationsPermission())
        {
            if (mLatestResponse.isSubscribedToPushNotifications())
            {
                if (mLatestResponse.isPushNotificationsPaused())
                {
                    doorbellView.showNotificatonLayout(true, true);
                }
                else
                {
                    doorbellView.showNotificatonLayout(
                            !mLatestResponse.isHasDoorbellNotificationsSetupForThisMobileDevice(), false);
                }
            }
            else
            {
                doorbellView.showNotificatonLayout(true, true);
            }
        }
        else
        {
            doorbellView.showNotificatonLayout(false, false);
        }
    }

    @Override
    protected DoorbellClient createClient()
    {
        return new DoorbellClientImpl(mAlarmApplication, mRequestProcessor, this);
    }

    /**
     * Linear search returning the index of the first camera with this device id, or the list size
     * when none matches. E.g. ids 5, 9, 12: id 9 gives 1, id 7 gives 3, which is out of range.
     */
    private int findPositionForCameraId(int cameraId)
    {
        int i = 0;

        for (CameraListItem cameraListItem : mLatestResponse.getCameraList())
        {
            if (cameraListItem.getDeviceId() == cameraId)
            {
                break;
            }
            i++;
        }
        return i;
    }

    /**
     * This and the listener callbacks below forward to the view and do nothing once it is
     * detached.
     */
    @Override
    public void showCameraRecoveryDialog(DoorbellRecoveryInfo doorbellRecoveryInfo)
    {
        DoorbellView view = getView();
        if (view == null)
        {
            return;
        }

        view.showCameraRecoveryDialog(doorbellRecoveryInfo);
    }

    @Override
    public void showDoorbellInstallationView(ArrayList<Integer> doorbellTypes, DoorbellRecoveryInfo doorbellRecoveryInfo)
    {
        DoorbellView view = getView();
        if (view == null)
        {
            return;
        }

        view.showDoorbellInstallationView(doorbellTypes, doorbellRecoveryInfo);
    }

    @Override
    public boolean isConnectedToWifi()
    {
        DoorbellView view = getView();
        if (view == null)
        {
            // A detached view counts as not connected, so the helper takes its not-connected
            // branch.
            return false;
        }

        return view.isConnectedToWifi();
    }

    @Override
    public void showConfirmWifiNetworkDialog(DoorbellRecoveryInfo doorbellRecoveryInfo)
    {
        DoorbellView view = getView();
        if (view == null)
        {
            return;
        }

        view.showConfirmWifiNetworkDialog(doorbellRecoveryInfo);
    }

    @Override
    public void showNotConnectedToWifiDialog(DoorbellRecoveryInfo doorbellRecoveryInfo)
    {
        DoorbellView view = getView();
        if (view == null)
        {
            return;
        }

        view.showNotConnectedToWifiDialog(doorbellRecoveryInfo);
    }

    @Override
    public String getSsid()
    {
        DoorbellView view = getView();
        if (view == null)
        {
            // A detached view yields an empty SSID rather than null.
            return "";
        }

        return view.getSsid();
    }

    @Override
    public Triplet<String, String, String> getWifiNetworkInfo() throws AlarmException
    {
        final DoorbellView view = getView();
        if (view == null)
        {
            // Throwing makes the helper's catch show the failed-to-retrieve dialog and stop the
            // recovery step.
            throw new AlarmException("Doorbell view is null while attempting to get Wi-Fi network information");
        }

        return getView().getWifiNetworkInfo();
    }

    @Override
    public void showFailedToRetrieveNetworkInfoDialog(DoorbellRecoveryInfo doorbellRecoveryInfo)
    {
        DoorbellView view = getView();
        if (view == null)
        {
            return;
        }

        view.showFailedToRetrieveNetworkInfoDialog(doorbellRecoveryInfo);
    }

    /**
     * All battery-powered doorbells go into one request; with none, no request is sent.
     */
    private void attemptToWakeUpDevices(DoorbellClient doorbellClient, List<CameraListItem> cameraList)
    {
        ArrayList<Integer> batteryPoweredDevices = getBatteryPoweredDeviceIds(cameraList);
        if (!batteryPoweredDevices.isEmpty())
        {
            doorbellClient.sendWakeUpDeviceRequest(mAlarmApplication.getSelectedCustomerId(), batteryPoweredDevices);
        }
    }

    private ArrayList<Integer> getBatteryPoweredDeviceIds(List<CameraListItem> cameraList)
    {
        ArrayList<Integer> deviceIds = new ArrayList<>();

        for (CameraListItem item : cameraList)
        {
            // Items without battery info are treated as not battery powered.
            if ((item.getBatteryInfo() != null) && item.getBatteryInfo().isBatteryPowered())
            {
                deviceIds.add(item.getDeviceId());
            }
        }

        return deviceIds;
    }

    @Override
    public void onGoToSettingsFromTroubleItemActionSheetClicked()
    {
        final DoorbellView view = getView();
        if (view == null)
        {
            return;
        }

        // With no doorbell at the current position there is nothing to open settings for.
        final CameraListItem cameraListItem = getDoorbellAtPosition();
        if (cameraListItem == null)
        {
            return;
        }

        // Unlike settingsButtonClicked, this opens the current doorbell's settings directly even
        // when several cameras exist.
        if (hasSufficientPermissions(new VideoSettingsRedesignPermissionChecker()))
        {
            view.launchDeviceVideoSettings(cameraListItem.getDeviceId());
        }
        else
        {
            view.launchDoorbellSettingsFragment(new DoorbellSettingsConfig(
                    cameraListItem.getUnitId(),
                    cameraListItem.getDeviceId(),
                    cameraListItem.getMacAddress(),
                    cameraListItem.isNestCamera(),
                    cameraListItem.getCameraDescription(),
                    cameraListItem.getSupportsSignalStrength()));
        }
    }

    @Override
    public void showTroubleItemActionSheet()
    {
        final DoorbellView view = getView();
        if (view == null)
        {
            return;
        }

        final CameraListItem cameraListItem = getDoorbellAtPosition();
        if (cameraListItem == null)
        {
            return;
        }

        // Reads the cached camera list rather than mLatestResponse, so the sheet reflects what the
        // application cache holds.
        final GetDoorbellCameraListResponse getDoorbellCameraListResponse = mAlarmApplication.getCachedResponse(GetDoorbellCameraListResponse.class);

        final GetCurrentStatusNewResponse getCurrentStatusNewResponse = mAlarmApplication.getCachedResponse(GetCurrentStatusNewResponse.class);

        final List<CameraListItem> cameraListItems;
        final List trubleItemList;

        if (getDoorbellCameraListResponse != null)
        {
            cameraListItems = getDoorbellCameraListResponse.getDoorbellCameraList();
        }
        else
        {
            cameraListItems = Collections.emptyList();
        }

        if (getCurrentStatusNewResponse != null)
        {
            trubleItemList = getCurrentStatusNewResponse.getTroubleItems();
        }
        else
        {
            trubleItemList = Collections.emptyList();
        }

        // The sheet opens only when both lists have entries and the overlay logic finds a trouble
        // item for the selected doorbell.
        if (!cameraListItems.isEmpty() && !trubleItemList.isEmpty())
        {
            final int doorbellId = cameraListItem.getDeviceId();
            final TroubleItemActionSheetItem troubleItemActionSheetItem = new StateOfChargeOverlayLogic(trubleItemList, cameraListItems).getTroubleItemActionSheetItem(doorbellId);
            if (troubleItemActionSheetItem != null)
            {
                view.launchTroubleItemActionSheet(troubleItemActionSheetItem);
            }
        }
    }
}
