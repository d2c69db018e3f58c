/*
 * Builds one page of a camera's post-installation steps where the user sets the call-out and
 * low-battery notification switches. newInstance packs the camera, the step position and a page
 * item into the arguments. createPresenter and onCreateView read them back, and the page item
 * supplies the header, footer and image resources. Switch changes go straight to the presenter,
 * which drives the view back through the text, visibility, analytics and permission methods below.
 * Permission results, from the system prompt or from the disabled-notifications dialog, are routed
 * to the presenter so it can decide what happens next.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.lorvirio.alarmmobile.android.databinding.PostInstallationNotificationFragmentBinding;
import com.lorvirio.alarmmobile.android.feature.notifications.util.NotificationPermissionHelper;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.CameraInstallationsAnalyticsLogger;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PostInstallationStepNotificationPageItem;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepNotificationPresenter;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepNotificationPresenterImpl;
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

public class PostInstallationStepNotificationFragment extends
                                                      BasePostInstallationStepFragment<AlarmNoClient, PostInstallationStepNotificationView,
                                                              PostInstallationStepNotificationPresenter> implements PostInstallationStepNotificationView {

    /**
     * Creates the fragment with its arguments under the same keys that createPresenter,
     * onCreateView and getPresenterKey read, so those keys must stay in step.
     */
    public static PostInstallationStepNotificationFragment newInstance(SharedInstallingCamera camera, int position,
                                                                       PostInstallationStepNotificationPageItem pageItem) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_CAMERA", camera);
        bundle.putInt("EXTRA_POSITION", position);
        bundle.putParcelable("EXTRA_NOTIFICATION_PAGE_ITEM", pageItem);

        PostInstallationStepNotificationFragment fragment = new PostInstallationStepNotificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * View binding, valid only between onCreateView and onDestroyView; the view methods the
     * presenter calls dereference it, so they must not run outside that window.
     */
    private PostInstallationNotificationFragmentBinding binding;

    public PostInstallationStepNotificationFragment() {
    }

    @Override
    public PostInstallationStepNotificationPresenter createPresenter() {
        // Reads the arguments without a null check, so the fragment must be created through
        // newInstance.
        PostInstallationStepNotificationPageItem pageItem = getArguments().getParcelable("EXTRA_NOTIFICATION_PAGE_ITEM");
        return new PostInstallationStepNotificationPresenterImpl(getAlarmApplication(), new MultiSystemAccessManager(),
                new RequestProcessor(), getArguments().getParcelable("EXTRA_CAMERA"), getArguments().getInt("EXTRA_POSITION"), pageItem);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PostInstallationNotificationFragmentBinding.inflate(inflater, container, false);

        final Bundle arguments = getArguments();
        // Without arguments the header and image keep their layout defaults and neither switch
        // gets a listener, so toggles would not reach the presenter.
        if (arguments != null) {
            PostInstallationStepNotificationPageItem pageItem = arguments.getParcelable("EXTRA_NOTIFICATION_PAGE_ITEM");

            TextView titleView = binding.notificationPageHeader.cameraInstallationsHeaderTitle;
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(pageItem.getTitleResId());
            TextView descView = binding.notificationPageHeader.cameraInstallationsHeaderDesc;
            descView.setVisibility(View.VISIBLE);
            descView.setText(pageItem.getDescriptionResId());
            TextView footerText = binding.notificationPageFooter;
            // When the page item has no footer, the footer view keeps whatever text the layout
            // gives it.
            if (pageItem.hasFooter()) {
                footerText.setText(pageItem.getFooterResId());
            }
            binding.notificationPageImage.setImageResource(pageItem.getImageResId());

            // The listeners are attached here, before onViewCreated sets the switches checked, so
            // that setting can reach the presenter.
            binding.callNotificationSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                getPresenter().onCallToggleChanged(isChecked);
            });

            binding.lowBatteryNotificationSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                getPresenter().onLowBatteryToggleChanged(isChecked);
            });
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set the toggle on by default.
        binding.callNotificationSwitch.setChecked(true);
        binding.lowBatteryNotificationSwitch.setChecked(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the binding so the fragment does not keep the destroyed view hierarchy; any later
        // binding access throws.
        binding = null;
    }

    @Override
    public void setCallOutToggleText(@StringRes int stringId) {
        binding.callNotificationSwitch.setText(stringId);
    }

    @Override
    public void setLowBatteryToggleText(@StringRes int stringId) {
        binding.lowBatteryNotificationSwitch.setText(stringId);
    }

    @Override
    public void showLowBatteryToggle() {
        binding.lowBatteryNotificationSwitch.setVisibility(View.VISIBLE);
        // The divider is shown together with the low-battery switch.
        binding.toggleDivider.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void trackCallOut(@NonNull String state) {
        CameraInstallationsAnalyticsLogger.trackCallOut(state);
    }

    /**
     * Only re-enables the menu button through the base class; the failed request is neither
     * retried nor reported here.
     */
    @Override
    public <T extends BaseRequest<?>> void onNoConnection(T request) {
        enableMenuButton();
    }

    @Override
    public String getPresenterKey() {
        SharedInstallingCamera camera = getArguments().getParcelable("EXTRA_CAMERA");
        // Appends the camera identifier to the base key, so steps for different cameras get
        // different presenter keys.
        return super.getPresenterKey() + camera.getIdentifier();
    }

    // region Permission

    @Override
    public void onDialogFinished(int dialogId, int resultCode, Intent intent) {
        // 2: system notifications disabled dialog, 1: positive result
        if (dialogId == 2) {
            // On a positive result the presenter is told first, then the system notification
            // settings screen is opened; any other result code counts as a denial.
            if (resultCode == 1) {
                getPresenter().systemNotificationPermissionDialogClicked();
                startActivity(NotificationPermissionHelper.getSystemNotificationSettingsIntent(getContext()));
            } else {
                getPresenter().notificationPermissionDialogDenyClicked();
            }
        } else {
            // Dialogs with any other id are left to the base class.
            super.onDialogFinished(dialogId, resultCode, intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 1200 is the request code passed in showNotificationPermissionRequestDialog; results for
        // other codes are ignored here, and the helper passes the grant outcome to the presenter.
        if (requestCode == 1200) {
            NotificationPermissionHelper.onRequestNotificationPermissionResult(permissions, grantResults, this.getPresenter());
        }
    }

    @Override
    public void showNotificationPermissionRequestDialog() {
        requestPermissions(1200,
                NotificationPermissionHelper.getRequiredPermissions());
    }

    @Override
    public boolean shouldShowRequestNotificationPermissionRationale() {
        // Asks, through the hosting activity, whether the platform wants a rationale shown before
        // the permission is requested again.
        return NotificationPermissionHelper.shouldShowRequestNotificationPermissionRationale(getAlarmActivity());
    }

    @Override
    public void showSystemNotificationsDisabledDialog() {
        // Builds the dialog through the helper, passing this fragment; onDialogFinished handles
        // the system-notifications-disabled dialog id.
        showFragmentDialog(NotificationPermissionHelper.getSystemNotificationsDisabledDialog(this));
    }

    @Override
    public boolean areNotificationsEnabled() {
        // Reads the setting through the application's context rather than the fragment's.
        return NotificationPermissionHelper.areNotificationsEnabled(getAlarmApplication().getContext());
    }

    // endregion Permission
}
