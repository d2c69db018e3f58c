/*
 * Runs the new-user setup wizard by feeding permission state and user choices into a
 * NewUserSetupFlowController, asking it for the current page, and rendering that page on the
 * NewUserSetupView. Button and dialog callbacks from the view act on the current page, by sending
 * requests through the NewUserSetupClient, updating analytics preferences or opening system
 * screens, and then usually call goToNextPage, which advances the controller and redraws.
 * Location-permission dialogs are handed to a LocationRequestPresenterHelper. Server results
 * arrive in onUpdate and onRequestFinished, and the start-tracking result supplies the geofence id
 * that the advanced geofence page later sends back. Until setNewUserSetupFlowData supplies
 * hydrated data, pages read from the empty placeholder object.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.presenter;

import android.location.Location;
import android.os.Bundle;

import com.lorvirio.alarmmobile.analytics.businessobject.ThirdPartyAnalyticsAuthStatusEnum;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.database.FirebaseAnalyticsPreferencesAdapter;
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientInjectorUtils;
import com.lorvirio.alarmmobile.android.feature.ambient.voice.permission.AmbientVoiceReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.MicrophonePermissionViewExtension;
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.AmbientVoiceUtils;
import com.lorvirio.alarmmobile.android.feature.geoservices.permission.MobileLocationPermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationRequestPresenterHelper;
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetGeoServicesFeaturesRequest;
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoServicesFeaturesResponse;
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription;
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscriptionAdapterItem;
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject.NewUserSetupData;
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject.NewUserSetupFlowController;
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject.NewUserSetupPageEnum;
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.client.NewUserSetupClient;
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.client.NewUserSetupClientImpl;
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.permission.ArmingRemindersOrSupervisionPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.ui.view.NewUserSetupView;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl;
import com.lorvirio.alarmmobile.android.webservice.response.StartTrackingPhoneResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Presenter holding the wizard's per-screen state; the flow controller owns page order, while this
 * class decides what each page does on continue, deny and return.
 */
public class NewUserSetupPresenterImpl extends AlarmPresenterImpl<NewUserSetupView, NewUserSetupClient> implements NewUserSetupPresenter {
    private final LocationRequestPresenterHelper mLocationRequestPresenterHelper;
    private final AmbientVoiceUtils mAmbientVoiceUtils;
    private final AmbientVoiceReadPermissionChecker mAmbientVoiceReadPermissionChecker;

    /**
     * Stays -1 until handleStartTrackingPhoneResponse stores the server's id, and it is sent
     * unchanged in doAddEditFenceRequest, so a fence request made before that response carries -1.
     */
    private long mGeoFenceId = -1;
    /**
     * Latitude, longitude and radius stay 0 until continueFromConfirmHomeFencePressed copies the
     * user's confirmed fence into them.
     */
    private double mGeoFenceLat = 0.0;
    private double mGeoFenceLon = 0.0;
    private int mGeoFenceRadius;

    /**
     * Set just before the app leaves for the add-devices web view or notification settings;
     * onResumeCalled clears each one and advances one page, so returning moves the user past the
     * page they left from.
     */
    private boolean mReturningFromWebView = false;
    private boolean mReturningFromNotificationSettings = false;

    /**
     * Starts as the empty placeholder rather than null, so pages can render before hydrated data
     * arrives.
     */
    private NewUserSetupData mNewUserSetupData = NewUserSetupData.Companion.getEmptyObject();
    /**
     * Null until loadNotificationData builds it when the subscription page is first drawn;
     * continuing on that page reads it, which relies on the page having been shown first.
     */
    private ArrayList<NotificationSubscriptionAdapterItem> mNotificationAdapterItems;

    private NewUserSetupFlowController mFlowController;
    private final FirebaseAnalyticsPreferencesAdapter mAnalyticsPreferencesAdapter;

    /**
     * The location helper is given this presenter so its dialogs and permission results are routed
     * back through this class.
     */
    public NewUserSetupPresenterImpl(AlarmApplication alarmApplication, IMultiSystemAccessManager multiSystemAccessManager, IRequestProcessor requestProcessor, FirebaseAnalyticsPreferencesAdapter firebaseAnalyticsPreferencesAdapter, NewUserSetupFlowController newUserSetupFlowController, AmbientInjectorUtils ambientInjectorUtils) {
        super(alarmApplication, multiSystemAccessManager, requestProcessor);

        mLocationRequestPresenterHelper = new LocationRequestPresenterHelper(this);

        mAnalyticsPreferencesAdapter = firebaseAnalyticsPreferencesAdapter;

        mFlowController = newUserSetupFlowController;

        mAmbientVoiceUtils = ambientInjectorUtils.provideVoiceUtils();
        mAmbientVoiceReadPermissionChecker = ambientInjectorUtils.provideAmbientVoiceReadPermissionChecker();
    }

    @Override
    protected NewUserSetupClient createClient() {
        return new NewUserSetupClientImpl(mAlarmApplication, mRequestProcessor, this);
    }

    @Override
    public void onCreate() {
        // The three permission checks run inside execWithPermissionsManager with the same
        // permissions manager; the lambda returns null because only the flags it stores on the
        // flow controller matter.
        mMsaManager.execWithPermissionsManager(permissionsManager -> {
            MobileLocationPermissionsChecker mobileLocationPermissionsChecker = new MobileLocationPermissionsChecker();
            mFlowController.setHasMobileLocationPermission(mobileLocationPermissionsChecker.hasSufficientPermissions(permissionsManager));

            ArmingRemindersOrSupervisionPermissionChecker remindersOrSupervisionPermissionChecker = new ArmingRemindersOrSupervisionPermissionChecker();
            mFlowController.setHasArmingRemindersOrSupervision(remindersOrSupervisionPermissionChecker.hasSufficientPermissions(permissionsManager));

            mFlowController.setHasAmbientVoicePermission(mAmbientVoiceReadPermissionChecker.hasSufficientPermissions(permissionsManager));

            return null;
        });

        // Whether the privacy page appears is taken from the analytics preferences rather than
        // from a permission check.
        mFlowController.setShowProtectingPrivacyPage(mAnalyticsPreferencesAdapter.shouldShowPrivacyScreen());
    }

    @Override
    public void onViewCreated() {
        // Only the advanced geofence page is drawn here; onResumeCalled merely clears the toolbar
        // for that page, so the geofence view is built once per view creation instead of on every
        // resume.
        if (mFlowController.getCurrentPage() == NewUserSetupPageEnum.ADVANCED_GEO_FENCE_PAGE) {
            showCurrentView();
        }
    }

    @Override
    public void onResumeCalled(boolean hasLocationPermission, boolean hasActivityPermission, boolean canPromptUserAgain, boolean backgroundGeoRequest) {
        // Defensive guard: with no setup data, the wizard is abandoned and the user is sent to the
        // dashboard.
        if (mNewUserSetupData == null) {
            BaseLogger.e("NewUserSetupData was null when launching the New User Setup wizard. This should never happen.");
            if (getView() != null) {
                getView().finishAndGoToDashboard();
            }
        } else {
            if (mFlowController.getCurrentPage() == NewUserSetupPageEnum.ADVANCED_GEO_FENCE_PAGE) {
                if (getView() != null) {
                    getView().clearToolbar();
                }
            } else {
                showCurrentView();
            }

            if (getView() != null) {
                // Passes the current location and activity permission state to the helper so it
                // can continue or re-prompt its permission flow.
                mLocationRequestPresenterHelper.onResumeCalled(getView(), hasLocationPermission, hasActivityPermission, canPromptUserAgain);
            }

            // Each return flag advances at most one page and is cleared first, so a later resume
            // does not advance again.
            if (mReturningFromWebView) {
                mReturningFromWebView = false;
                goToNextPage();
            }

            if (mReturningFromNotificationSettings) {
                mReturningFromNotificationSettings = false;
                goToNextPage();
            }

            // A microphone grant made outside the in-app request, such as from system settings,
            // still advances the microphone page on return; the flag is recorded whichever page is
            // showing.
            if (mAmbientVoiceUtils.isMicrophonePermissionGranted(mAlarmApplication.getContext())) {
                if (mFlowController.getCurrentPage() == NewUserSetupPageEnum.MICROPHONE_PERMISSION) {
                    goToNextPage();
                }
                mFlowController.setHasMicrophonePermission(true);
            }

            // A background location request triggers a dashboard request for the selected
            // customer.
            if (backgroundGeoRequest) {
                if (getClient() != null) {
                    getClient().doGetDashboardRequest(mAlarmApplication.getSelectedCustomerId());
                }
            }
        }
    }

    @Override
    public void setNewUserSetupFlowData(NewUserSetupData hydratedNewUserSetupData, boolean isGooglePlayServicesAvailable, boolean isUserMigratedFromSettings) {
        // Null input is ignored, so the previous data and controller flags stay as they were.
        if (hydratedNewUserSetupData != null) {
            mNewUserSetupData = hydratedNewUserSetupData;

            // The subscription page is only considered when the hydrated data has at least one
            // notification subscription.
            mFlowController.setHasNotificationSubscriptions(!hydratedNewUserSetupData.getNotificationSubscriptions().isEmpty());
            mFlowController.setHasGooglePlayServices(isGooglePlayServicesAvailable);
            mFlowController.setIsPrimaryFlow(mNewUserSetupData.isPrimaryLogin());
            mFlowController.setIsFromAppSettingMigration(isUserMigratedFromSettings);
            mFlowController.setShouldShowAddDevicePage(mNewUserSetupData.getShouldShowAddDevice());
        }
    }

    @Override
    public void continueButtonPressed() {
        NewUserSetupView view = getView();
        // Cases that return leave advancing to a later dialog, permission or resume callback;
        // cases that break fall through to goToNextPage at the end.
        switch (mFlowController.getCurrentPage()) {
            case GEO_FENCE_ARMING_REMINDER:
                mFlowController.setHasAcceptedArmingReminders(true);
                break;

            case PUSH_NOTIFICATION_PAGE:
                // From Android 13, posting notifications needs a runtime permission, so the system
                // dialog comes first and its allow callback calls showOverrideDNDRequestDialog;
                // older versions go straight to the do-not-disturb step.
                if (BaseVersionUtils.isVersionAtLeast13()) {
                    if (view != null) {
                        view.showNotificationPermissionRequestDialog();
                    }
                } else {
                    showOverrideDNDRequestDialog(view);
                }

                return;


            // Shows progress and fetches geo-services features; onUpdate then shows the enable
            // dialog and onRequestFinished hides the progress bar, and the page advances only from
            // that dialog's outcome.
            case GEO_DEVICE_PERMISSION_PAGE:
                if (view != null) {
                    view.showProgressBar(true);
                }
                if (getClient() != null) {
                    getClient().sendGetGeoServicesFeaturesRequest(mAlarmApplication.getSelectedCustomerId());
                }

                return;
            case ADVANCED_GEO_FENCE_PAGE:
                if (getClient() != null) {
                    // The selected customer unit description is read from a new
                    // MultiSystemAccessManager and sent with the stored fence id, coordinates and
                    // radius.
                    MultiSystemAccessManager multiSystemAccessManager = new MultiSystemAccessManager();
                    String customerUnitDescription = multiSystemAccessManager.getSelectedCustomerUnitDescription();
                    getClient().doAddEditFenceRequest(mAlarmApplication.getSelectedCustomerId(), mGeoFenceId, customerUnitDescription, mGeoFenceLat, mGeoFenceLon, mGeoFenceRadius);
                }

                break;
            case PROTECTING_PRIVACY_PAGE:
                // Accepting on the privacy page turns in-app analytics on locally and reports the
                // onboarding opt-in status to the server.
                mAnalyticsPreferencesAdapter.setInAppAnalytics(true);

                if (getClient() != null) {
                    getClient().doSendThirdPartyAnalyticsAuthStatusRequest(mAlarmApplication.getSelectedCustomerId(),
                            ThirdPartyAnalyticsAuthStatusEnum.ENABLED_BY_USER_DURING_ONBOARDING.getAuthStatus());
                }

                break;
            case NOTIFICATION_SUBSCRIPTION:
                // Collects only checked items; for example three items with the first and third
                // checked send two subscriptions, and with none checked no request is made but the
                // wizard still advances.
                ArrayList<NotificationSubscription> notificationSubscriptions = new ArrayList<>();

                for (int i = 0; i < mNotificationAdapterItems.size(); i++) {
                    if (mNotificationAdapterItems.get(i).isChecked()) {
                        notificationSubscriptions.add(mNotificationAdapterItems.get(i).getNotificationSubscription());
                    }
                }

                if (getClient() != null && notificationSubscriptions.size() > 0) {
                    getClient().doSubscribeToNotificationsRequest(mAlarmApplication.getSelectedCustomerId(), notificationSubscriptions);
                }

                break;
            // With a view, the permission request is shown and advancing waits for onResumeCalled
            // to see the grant; with no view, the break lets the wizard advance at once.
            case MICROPHONE_PERMISSION:
                if (view != null) {
                    view.requestMicrophonePermissions();
                    return;
                }

                break;
            case ADD_DEVICE_PAGE:
                if (view != null) {
                    // The toolbar is reset before the web view opens, and the return flag makes
                    // the next resume move past this page.
                    view.setToolbarInfo(0, true, false);
                    view.showAddDevicesWebView();
                    mReturningFromWebView = true;
                    return;
                }
                break;
            case SUMMARY_PAGE:
                if (getClient() != null) {
                    // Sends the migration-settings request with fixed false and empty arguments
                    // plus the phone description, then ends the wizard; no next page is shown
                    // because the activity is finishing.
                    getClient().sendMigrationSettingsRequest(mAlarmApplication.getSelectedCustomerId(), false, false, BaseVersionUtils.getPhoneDescription(), "", false, "");
                }

                if (view != null) {
                    view.finishAndGoToDashboard();
                }
                return;
            default:
                break;
        }

        goToNextPage();
    }

    /**
     * Marks push notifications accepted and subscribes before asking about do-not-disturb; the
     * settings and cancel callbacks of that dialog are what advance the wizard.
     */
    private void showOverrideDNDRequestDialog(NewUserSetupView newUserSetupView) {
        mFlowController.setHasAcceptedPushNotifications(true);
        if (getClient() != null) {
            getClient().doSubscribeToPushNotificationRequest();
        }
        if (newUserSetupView != null) {
            newUserSetupView.showOverrideDNDRequestDialog();
        }
    }

    /**
     * The controller chooses the next page from the flags set earlier, and the redraw then shows
     * whatever page it picked.
     */
    private void goToNextPage() {
        mFlowController.goToNextPage();
        showCurrentView();
    }

    @Override
    public void denyPermissionButtonPressed() {
        switch (mFlowController.getCurrentPage()) {
            case GEO_FENCE_ARMING_REMINDER:
                mFlowController.setHasAcceptedArmingReminders(false);
                break;
            case PUSH_NOTIFICATION_PAGE:
                mFlowController.setHasAcceptedPushNotifications(false);
                break;
            case GEO_DEVICE_PERMISSION_PAGE:
                // Declining geo services after accepting arming reminders asks for confirmation
                // instead of advancing, since the reminders were accepted on an earlier page.
                if (mFlowController.hasAcceptedArmingReminders()) {
                    // Arming reminders were accepted, so confirm before disabling geo services.
                    if (getView() != null) {
                        getView().showDisableGeoServicesDialog();
                    }

                    return;
                } else {
                    mFlowController.setHasAcceptedGeoServices(false);
                }

                break;
            case PROTECTING_PRIVACY_PAGE:
                mAnalyticsPreferencesAdapter.setInAppAnalytics(false);

                if (getClient() != null) {
                    getClient().doSendThirdPartyAnalyticsAuthStatusRequest(mAlarmApplication.getSelectedCustomerId(),
                            ThirdPartyAnalyticsAuthStatusEnum.DISABLED_BY_USER_DURING_ONBOARDING.getAuthStatus());
                }

                break;
            default:
                BaseLogger.e("deny permission button called from invalid new user setup page: " + mFlowController.getCurrentPage().getValue());
        }

        goToNextPage();
    }

    @Override
    public void noThanksButtonPressed() {
        goToNextPage();
    }

    @Override
    public void continueFromConfirmHomeFencePressed(double lat, double lon, int radius) {
        mGeoFenceLat = lat;
        mGeoFenceLon = lon;
        mGeoFenceRadius = radius;
        continueButtonPressed();
    }

    @Override
    public void locationPermissionDialogAllowClicked() {
        // The location-permission dialog callbacks below are handed straight to the helper, some
        // only when a view exists because the helper needs it.
        mLocationRequestPresenterHelper.locationPermissionDialogAllowClicked();
    }

    @Override
    public void locationPermissionDialogDenyClicked() {
        mLocationRequestPresenterHelper.locationPermissionDialogDenyClicked();
    }

    @Override
    public void wrongPermissionsDialogConfirmClicked() {
        mLocationRequestPresenterHelper.wrongPermissionsDialogConfirmClicked();
    }

    @Override
    public void wrongPermissionsDialogGoToSettingsClicked() {
        if (getView() != null) {
            mLocationRequestPresenterHelper.wrongPermissionsDialogGoToSettingsClicked(getView());
        }
    }

    @Override
    public void wrongPermissionsDialogGoToLocationSettingsClicked() {
        if (getView() != null) {
            mLocationRequestPresenterHelper.wrongPermissionsDialogGoToLocationSettingsClicked(getView());
        }
    }

    @Override
    public void backgroundLocationPermissionMissing() {
        if (getView() != null) {
            mLocationRequestPresenterHelper.showBackgroundLocationPermissionDialog(getView());
        }
    }

    @Override
    public void preciseLocationPermissionDialogUnderstood() {
        if (getView() != null) {
            mLocationRequestPresenterHelper.showLocationPermissionRequestDialog(getView());
        }
    }

    @Override
    public void wrongPermissionsDialogCancelClicked() {
        // Cancelling the wrong-permissions dialog counts as declining geo services and moves on.
        mLocationRequestPresenterHelper.wrongPermissionsDialogCancelClicked();
        mFlowController.setHasAcceptedGeoServices(false);
        goToNextPage();
    }

    @Override
    public void locationPermissionGranted() {
        if (getView() != null) {
            // Once location permission is granted, the view checks the device location setting
            // next.
            getView().checkLocationSetting();
        }
    }

    @Override
    public void enableGeoServicesDialogCancelClicked() {
    }

    @Override
    public void locationEnableDialogAllowClicked() {
        // Tracking starts and the wizard advances without waiting for the response;
        // handleStartTrackingPhoneResponse later stores the geofence id.
        if (getClient() != null) {
            getClient().doStartTrackingPhoneRequest(mAlarmApplication.getSelectedCustomerId(), BaseVersionUtils.getPhoneDescription());
        }
        mFlowController.setHasAcceptedGeoServices(true);
        goToNextPage();
    }

    @Override
    public void locationEnableDialogDenyClicked() {
        if (getView() != null) {
            // Declining the location setting only shows a dialog; this path does not advance.
            getView().showGeoServicesDeniedDialog();
        }
    }

    @Override
    public void notificationPermissionDialogAllowClicked() {
        // After the system notification permission is allowed, the same path as older Android
        // versions follows.
        showOverrideDNDRequestDialog(getView());
    }

    @Override
    public void notificationPermissionDialogDenyClicked() {
        // A system-dialog denial reuses the deny path, which on the push page records the decline
        // and advances.
        denyPermissionButtonPressed();
    }

    @Override
    public void continueFlowWithBatteryOptimizationSet() {
        mLocationRequestPresenterHelper.continueWithTheFlow();
    }

    @Override
    public void overrideDNDRequestSettingsClicked() {
        if (getView() != null) {
            // The flag is set only when a view exists to open settings, so the resume that follows
            // advances past the push page.
            mReturningFromNotificationSettings = true;
            getView().goToNotificationSettings();
        }
    }

    @Override
    public void overrideDNDRequestCancelClicked() {
        goToNextPage();
    }

    /**
     * Does nothing without a view; otherwise it clears the toolbar so each page sets its own, and
     * picks commercial or home resources from isCommercial.
     */
    private void showCurrentView() {
        if (getView() == null) return;

        getView().clearToolbar();

        switch (mFlowController.getCurrentPage()) {
            case GEO_FENCE_ARMING_REMINDER:
                int textId = mNewUserSetupData.isCommercial() ? R.string.new_user_setup_geo_fence_arming_reminder_commercial_description : R.string.new_user_setup_geo_fence_arming_reminder_home_description;
                getView().showArmingRemindersView(textId);
                break;
            case PUSH_NOTIFICATION_PAGE:
                getView().showPushPermissionView();
                getView().setPushImage(mNewUserSetupData.isCommercial() ? R.drawable.comm_push_notifications_illustration : R.drawable.push_notifications_illustration);
                break;
            case GEO_DEVICE_PERMISSION_PAGE:
                getView().showLocationServicesView(mNewUserSetupData.isCommercial() ? R.drawable.comm_geo_services_illustration : R.drawable.geo_services_illustration);
                break;
            case ADVANCED_GEO_FENCE_PAGE:
                getView().showGeoFenceView(mNewUserSetupData.getMinRadius(),
                        mNewUserSetupData.getMaxRadius(),
                        mNewUserSetupData.getDefaultRadius(),
                        mNewUserSetupData.isCommercial(),
                        mNewUserSetupData.getGeoFenceLatitude(),
                        mNewUserSetupData.getGeoFenceLongitude(),
                        mNewUserSetupData.getStreetAddress());
                break;
            case PROTECTING_PRIVACY_PAGE:
                getView().showProtectingPrivacyView(mAnalyticsPreferencesAdapter.getPrivacyScreenMessage(), mAnalyticsPreferencesAdapter.getPrivacyScreenButtonLabel());
                break;
            case NOTIFICATION_SUBSCRIPTION:
                // Builds the adapter items before handing them to the view so the list is never
                // null there.
                loadNotificationData();
                getView().setToolbarInfo(R.string.new_user_setup_subscribe_notification_header, false, true);
                getView().showNotificationSubscriptionView();
                getView().setNotificationSubscriptionAdapter(mNotificationAdapterItems);
                break;
            case MICROPHONE_PERMISSION:
                getView().showMicrophonePermissionView();
                break;
            case ADD_DEVICE_PAGE:
                getView().showAddDevicesView();
                break;
            case SUMMARY_PAGE:
                getView().showSummaryView();
                getView().setSummaryDescriptionText(mNewUserSetupData.isCommercial() ? R.string.new_user_setup_complete_commercial_description : R.string.new_user_setup_complete_home_description);
                getView().setSummaryImage(mNewUserSetupData.isCommercial() ? R.drawable.comm_complete_illustration : R.drawable.migration_complete_illustration);
                break;
            case WELCOME_PAGE:
                getView().showWelcomeView();
                getView().setWelcomeDescriptionText(mNewUserSetupData.isCommercial() ? R.string.new_user_setup_welcome_page_commercial_description : R.string.new_user_setup_welcome_page_home_description);
                getView().setWelcomeImage(mNewUserSetupData.isCommercial() ? R.drawable.comm_complete_illustration : R.drawable.migration_complete_illustration);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleCloseButton() {
        // Closing skips the subscription page without sending any subscriptions; on other pages it
        // does nothing.
        if (mFlowController.getCurrentPage() == NewUserSetupPageEnum.NOTIFICATION_SUBSCRIPTION) {
            goToNextPage();
        }
    }

    @Override
    public void enableGeoServicesDialogConfirmClicked(boolean shouldShowSettingsDialog) {
        if (getView() != null) {
            mLocationRequestPresenterHelper.enableGeoServicesDialogConfirmClicked(getView(), shouldShowSettingsDialog);
        }
    }

    @Override
    public <T extends BaseResponse> void onUpdate(T response, Bundle params) {
        // The start-tracking response supplies the geofence data, and the features response
        // supplies the notification types shown in the enable dialog.
        if (response instanceof StartTrackingPhoneResponse) {
            handleStartTrackingPhoneResponse((StartTrackingPhoneResponse) response);
        } else if (response instanceof GetGeoServicesFeaturesResponse) {
            if (getView() != null) {
                getView().showEnableGeoServicesDialog(((GetGeoServicesFeaturesResponse) response).getNotificationTypes());
            }
        }
    }

    @Override
    public void onRequestFinished(Bundle params) {
        super.onRequestFinished(params);
        // The request class name arrives in the params, with an empty default; only the
        // geo-services features request hides the progress bar that continueButtonPressed showed.
        String requestName = params.getString("REQUEST_CLASS", "");
        if (requestName.equals(GetGeoServicesFeaturesRequest.class.getCanonicalName()) && getView() != null) {
            getView().showProgressBar(false);
        }
    }

    private void handleStartTrackingPhoneResponse(StartTrackingPhoneResponse response) {
        // The id is kept for the later fence request; the view stores the device password and
        // starts the location service.
        mGeoFenceId = response.getGeoFenceId();
        if (getView() != null) {
            getView().saveGeoFencePassword(response.getGeoDevicePassword());
            getView().startLocationService();
        }
    }

    @Override
    public void locationChangedCalled(Location location) {
        NewUserSetupView view = getView();
        // Null locations or a missing view are ignored; otherwise the map camera moves to the new
        // position.
        if (location != null && view != null) {
            view.animateCameraLatLngTo(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    private void loadNotificationData() {
        // Built once and reused, so check states the user set survive redraws of the subscription
        // page.
        if (mNotificationAdapterItems == null) {
            mNotificationAdapterItems = new ArrayList<>(mNewUserSetupData.getNotificationSubscriptions().size());

            for (NotificationSubscription item : mNewUserSetupData.getNotificationSubscriptions()) {
                mNotificationAdapterItems.add(new NotificationSubscriptionAdapterItem(item));
            }
        }

        // Only when arming reminders were accepted, the first matching subscription updates the
        // reminder text and later matches are ignored.
        if (mFlowController.hasAcceptedArmingReminders()) {
            for (NotificationSubscription notifSub : mNewUserSetupData.getNotificationSubscriptions()) {
                // Notification type 3 is the arming reminder
                if (notifSub.getNotificationType() == 3) {
                    if (getView() != null) {
                        getView().updateArmingReminderNotificationText(notifSub);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void microphonePermissionGranted() {
        // Records the grant reported by the view; advancing past the microphone page is handled in
        // onResumeCalled.
        mFlowController.setHasMicrophonePermission(true);
    }

    @Override
    public void goToAndroidSettings() {
        // The view is used through its MicrophonePermissionViewExtension type, which holds the
        // settings shortcut.
        MicrophonePermissionViewExtension view = getView();
        if (view != null) {
            view.goToAndroidSettings();
        }
    }

    @Override
    public boolean shouldShowSubscribeMenu() {
        // The subscribe menu is offered only while the subscription page is current.
        return mFlowController.getCurrentPage() == NewUserSetupPageEnum.NOTIFICATION_SUBSCRIPTION;
    }

}
