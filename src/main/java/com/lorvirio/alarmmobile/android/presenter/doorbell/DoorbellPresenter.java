/*
 * Declares the calls the doorbell view makes on its presenter as the user works with the screen. A
 * camera is chosen either by a list position given together with the view or by a device id. The
 * Wi-Fi confirmation call carries the fragment along with the recovery info, whereas the recovery
 * dialog call carries the info alone.
 */
package com.lorvirio.alarmmobile.android.presenter.doorbell;

import com.lorvirio.alarmmobile.android.fragment.DoorbellFragment;
import com.lorvirio.alarmmobile.android.fragment.DoorbellView;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;
import com.lorvirio.alarmmobile.android.webservice.response.DoorbellRecoveryInfo;

/**
 * Presenter of the doorbell screen: its cameras, their live and recorded video, installation and
 * recovery.
 */
public interface DoorbellPresenter extends AlarmPresenter<DoorbellView, DoorbellClient> {

    void startDoorbellStream();

    void startRecordedVideo(int cameraId);

    void onCreateOptionsMenu();

    void installButtonClicked();

    void notificationLayoutClicked(boolean isInstalled);

    void setSelectedPosition(DoorbellView view, int position);

    void setDeviceId(int deviceId);

    void cameraRecoveryButtonClicked();

    void recoveryDialogOkButtonClicked(DoorbellRecoveryInfo doorbellRecoveryInfo);

    void confirmWifiDialogOkClicked(DoorbellFragment doorbellFragment, DoorbellRecoveryInfo doorbellRecoveryInfo);

    void settingsButtonClicked();

    boolean isScrollEnabled();

    void onGoToSettingsFromTroubleItemActionSheetClicked();

    void showTroubleItemActionSheet();
}
