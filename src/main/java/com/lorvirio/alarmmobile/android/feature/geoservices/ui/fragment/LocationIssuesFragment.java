/*
 * Troubleshooting screen that lists device settings that can hinder location tracking, each row
 * opening the matching system settings screen. onResume calls update, which reads Wi-Fi, battery
 * optimization and location mode through AndroidServiceManager and shows only the rows for
 * problems found. When isLocationOptimized reports true, the screen closes itself instead. Because
 * update runs on every resume, coming back from a settings screen re-checks the state and can
 * close the fragment.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.core.databinding.LocationIssuesFragmentBinding;
import com.lorvirio.alarmmobile.core.util.AndroidServiceManager;
import com.lorvirio.alarmmobile.util.intent.IntentUtilsKt;

public class LocationIssuesFragment extends AlarmFragment {
    /**
     * Valid only between onCreateView and onDestroyView; update relies on it, so it must only run
     * while the view exists.
     */
    private LocationIssuesFragmentBinding mViewBiding;
    /**
     * Created in onCreateView from the current context and read only by update.
     */
    private AndroidServiceManager mAndroidServiceManager;

    /**
     * Registered as a field because launchers must exist before the fragment starts. The result is
     * ignored, since returning to this screen triggers onResume and update re-checks everything.
     */
    private final ActivityResultLauncher<Intent> requestBatteryOptimizationOff =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // Nada
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mViewBiding = LocationIssuesFragmentBinding.inflate(inflater, container, false);
        mAndroidServiceManager = new AndroidServiceManager(getContext());

        return mViewBiding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewBiding.locationIssuesDescription.setText(R.string.location_issues_description);
        mViewBiding.locationIssueWifiOff
                .setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        mViewBiding.locationIssueLocationServices
                .setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        mViewBiding.locationIssueBattery
                .setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)));
        mViewBiding.locationIssueBatteryAppSpecific.setOnClickListener(
                v -> requestBatteryOptimizationOff.launch(IntentUtilsKt.createIgnoreBatteryOptimizationIntent(
                        view.getContext())));
    }

    @Override
    public void onResume() {
        super.onResume();
        update();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewBiding = null;
    }

    @Override
    public int getTitleResource() {
        return R.string.location_resolve_issues_title;
    }

    @Override
    public boolean hasTitle() {
        return true;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    public void update() {
        boolean wifiIsOff = !mAndroidServiceManager.isWifiEnabled();
        boolean batteryIsOptimizedDevice = mAndroidServiceManager.isBatteryOptimizationOnForDevice();
        boolean isBatteryOptimizedApp = mAndroidServiceManager.isBatteryOptimizationOnForApp();
        int locationServicesMode = mAndroidServiceManager.getLocationServicesMode();
        boolean locationServicesOff = locationServicesMode == Settings.Secure.LOCATION_MODE_OFF;
        boolean locationServicesOptimized = mAndroidServiceManager.isLocationOptimized();
        // When location is reported as optimized, no rows are touched and the fragment finishes.
        if (!locationServicesOptimized) {
            showHideRow(mViewBiding.locationIssueWifiOff, wifiIsOff);
            showHideRow(mViewBiding.locationIssueBattery, batteryIsOptimizedDevice);
            showHideRow(mViewBiding.locationIssueBatteryAppSpecific, isBatteryOptimizedApp);
            // The row shows for every mode other than high accuracy. Its text is chosen from the
            // mode: LOCATION_MODE_OFF gives the services-off wording, and any other
            // non-high-accuracy mode gives the accuracy wording.
            showHideRow(mViewBiding.locationIssueLocationServices,
                    locationServicesMode != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
            mViewBiding.locationIssueLocationServices.setText(getString(
                    locationServicesOff ? com.lorvirio.alarmmobile.core.R.string.location_issue_location_services_off
                            : com.lorvirio.alarmmobile.core.R.string.location_issue_location_accuracy));
        } else {
            finishFragment();
        }
    }

    private void showHideRow(View view, boolean shouldShow) {
        // GONE rather than INVISIBLE, so hidden rows take up no space in the list.
        view.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }
}
