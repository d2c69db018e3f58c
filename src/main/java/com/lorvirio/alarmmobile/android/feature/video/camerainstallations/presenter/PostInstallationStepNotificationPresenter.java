/*
 * Contract for the post-installation notification step presenter, typed to its view with no client
 * and combined with notification permission handling. It adds callbacks for the low-battery
 * toggle, the call toggle and a click on the system permission dialog.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter;

import com.lorvirio.alarmmobile.android.feature.notifications.presenter.NotificationPermissionPresenter;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepNotificationView;
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient;

public interface PostInstallationStepNotificationPresenter extends BasePostInstallationStepPresenter<PostInstallationStepNotificationView, AlarmNoClient>, NotificationPermissionPresenter
{
    void onLowBatteryToggleChanged(boolean isChecked);

    void onCallToggleChanged(boolean isChecked);

    void systemNotificationPermissionDialogClicked();
}
