/*
 * Declares what a dashboard presenter must handle on top of AlarmPresenter for AdtDashboardView
 * and DashboardClient. This covers activity results, taps on the arming container, alarm status,
 * active sensors and trouble conditions, and drawer handle taps. It also covers results from the
 * scene, error, thermostat, active sensor and other dialogs and from the arming details fragment,
 * measured layout sizes, partition and system changes, and shortcut actions. In return it answers
 * the view's queries about swipe, the spinner, the selected system and the list of system
 * descriptions.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import android.content.Intent;

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier;
import com.lorvirio.alarmmobile.android.feature.dashboard.client.DashboardClient;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.AdtDashboardView;
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.ShortcutDetails;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyItem;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate;

import java.util.List;

public interface AdtDashboardPresenter extends AlarmPresenter<AdtDashboardView, DashboardClient> {

    // Intent Interaction
    void onActivityResult(int requestCode, int resultCode, Intent data);

    // View Interactions
    void onArmingContainerClicked(DevicePresentable presentable);

    void onAlarmStatusClicked();

    void onActiveSensorsClicked();

    void onTroubleConditionsClicked();

    void onShortcutActions(ShortcutDetails shortcutType);

    // Dialog Interactions
    void onSceneDialogFinished(AdtDashboardView view);

    void onDialogFinished(int selectedId);

    void onErrorDialogFinished(int result);

    void onThermostatDialogFinished(ThermostatEventTransparencyItem selection, int selectedId);

    void onBaaDialogFinished(int cardId, int result, BaaCardGroupIdentifier groupIdentifier);

    void setExpectingWeatherLayout();

    /**
     * The status, video, partition and root layout callbacks each take one measured height, while
     * onSWALayout takes an offset instead.
     */
    void onStatusLayout(int height);

    void onVideoLayout(int height);

    void onPartitionLayout(int height);

    void onRootLayout(int height);

    void onPartitionChanged(int position);

    void onSWALayout(int offset);

    void onActiveSensorDialogFinished(int selectedId);

    void onArmingDetailsFragmentFinished(PresenterMailboxDelegate<Integer> mailboxDelegate);

    void onDrawerHandleClicked(int position);

    boolean shouldEnableSwipe();

    boolean shouldShowSpinnerSwipe();

    int getSelectedSystem();

    List<String> getAvailableSystemsDescriptions();

    /**
     * Receives all five drawer measurements in one call: padding, handle width, container height,
     * tile width and a maximum height.
     */
    void onDrawerLayout(int drawerPadding, int handleWidth, int containerHeight, int tileWidth, int maxHeight);

    void onMsaSystemSelected(int index);
}
