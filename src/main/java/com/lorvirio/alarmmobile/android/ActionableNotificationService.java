/*
 * Runs the command chosen from an actionable push notification button in the background, without
 * opening the app's UI. onStartCommand copies the customer, sound, action and payload extras into
 * fields, then handleCommand switches on the command type. In most cases it checks write
 * permission, queues a web request with a listener, logs analytics, registers this service as both
 * a model delegate and an alarm delegate, and cancels the source notification. Results come back
 * through delegate callbacks: polling success or timeout, post-action and video-analytics
 * responses, or a two-factor challenge. The ending callbacks unregister both delegates and stop
 * the service. Pause-video-analytics requests are tracked by device id, so the service stops only
 * after every one has logged its pause duration.
 */
package com.lorvirio.alarmmobile.android;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.lorvirio.alarmmobile.android.feature.auth.login.LoginActivity;
import com.lorvirio.alarmmobile.android.feature.garage.permission.GarageDoorsWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.garage.webservice.listener.OpenCloseGarageDoorsRequestListener;
import com.lorvirio.alarmmobile.android.feature.garage.webservice.request.GarageDoorsListRequest;
import com.lorvirio.alarmmobile.android.feature.garage.webservice.request.OpenCloseGarageDoorsRequest;
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse;
import com.lorvirio.alarmmobile.android.feature.gates.permission.GatesWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.gates.webservice.listener.OpenCloseGatesRequestListener;
import com.lorvirio.alarmmobile.android.feature.gates.webservice.request.OpenCloseGatesRequest;
import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.GetGatesListResponse;
import com.lorvirio.alarmmobile.android.feature.locks.permission.LocksInAppWritePermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.locks.webservice.listener.LockUnlockLocksRequestListener;
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LockUnlockLocksRequest;
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LocksListRequest;
import com.lorvirio.alarmmobile.android.feature.security.permission.ArmingWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.security.util.ArmingUtils;
import com.lorvirio.alarmmobile.android.feature.security.webservice.listener.SendArmingCommandForPartitionsRequestListener;
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest;
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SendArmingCommandForPartitionsRequest;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse;
import com.lorvirio.alarmmobile.android.feature.video.pausevideoanalytics.LogPauseAnalyticsRulesDurationRequest;
import com.lorvirio.alarmmobile.android.feature.video.pausevideoanalytics.LogPauseAnalyticsRulesDurationResponse;
import com.lorvirio.alarmmobile.android.feature.video.pausevideoanalytics.PauseAllVideoAnalyticsRulesRequest;
import com.lorvirio.alarmmobile.android.feature.video.pausevideoanalytics.PauseAllVideoAnalyticsRulesResponse;
import com.lorvirio.alarmmobile.android.feature.water.permission.WaterWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.water.webservice.request.IgnoreWaterLeakEventRequest;
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.GetWaterListResponse;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.webservice.AlarmDelegatesManager;
import com.lorvirio.alarmmobile.android.webservice.listener.AlarmDelegate;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.listener.OpenCloseWaterValvesRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.OpenCloseWaterValvesRequest;
import com.lorvirio.alarmmobile.android.webservice.request.ReportPostActionFromPushPayloadRequest;
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse;
import com.lorvirio.alarmmobile.android.webservice.response.ReportPostActionFromPushPayloadResponse;
import com.lorvirio.alarmmobile.api.ModelDelegate;
import com.lorvirio.alarmmobile.core.businessobject.HttpException;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.response.SendTwoFactorCodeResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.response.SubmitTwoFactorChallengeCodeResponse;
import com.lorvirio.alarmmobile.notification.util.NotificationUtils;
import com.lorvirio.alarmmobile.util.intent.SafePendingIntent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Started-only service that acts as a model delegate and an alarm delegate, so it can get request
 * results after onStartCommand returns. The fields below are set on each start and are read later
 * by the callbacks, so a newer start overwrites the values that an earlier command's callbacks
 * will see.
 */
public class ActionableNotificationService extends Service implements ModelDelegate, AlarmDelegate
{
    /**
     * Customer id from the latest start intent. Every request built here uses it, and so do local
     * notifications and their return intents. It stays 0 if the extra is absent, because
     * Bundle.getInt defaults to 0.
     */
    private int mCustomerId;
    /**
     * Sound type passed on to NotificationUtils.createLocalNotification for follow-up
     * notifications. The two-factor notification passes 0 instead.
     */
    private int mSoundType;
    /**
     * Read only by the post-action request in case 4, together with mPayload.
     */
    private int mActionId;
    private String mPayload;
    /**
     * Device ids whose pause-video-analytics request has not yet had its duration logged. Adding
     * the first id registers the delegates, and removing the last one stops the service. Because
     * this is a set, the same device started twice counts once.
     */
    private Set<Integer> videoAnalyticsRuleIds = new HashSet<>();

    /**
     * Singleton that holds alarm delegates. Every add and remove here goes through this accessor.
     */
    private AlarmDelegatesManager getAlarmDelegatesManager()
    {
        return AlarmDelegatesManager.INSTANCE;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Checked before the intent is read: while two-factor login is in progress, no command
        // runs. The user gets a notification that leads back to login instead.
        if (AlarmMobile.getApplicationInstance().isTfaInProgress())
        {

            createTfaRequiredNotification();

            stopSelf();
        }
        else if (intent != null)
        {
            Bundle extras = intent.getExtras();

            if (extras != null)
            {
                // Missing keys read as 0, or as null for the payload string. A command type of 0
                // then falls into the default case and stops the service.
                mCustomerId = extras.getInt("CUSTOMER_ID");
                mSoundType = extras.getInt("EXTRA_SOUND_TYPE");
                mActionId = extras.getInt("ACTION_ID");
                mPayload = extras.getString("EXTRA_JSON_PAYLOAD");

                // Every value is passed as a primitive, so a missing device id or unique id
                // arrives as 0, not as absent.
                handleCommand(extras.getInt("EXTRA_COMMAND_TYPE"),
                        extras.getInt("EXTRA_COMMAND_VALUE"),
                        extras.getInt("EXTRA_DEVICE_ID"),
                        extras.getInt("EXTRA_EVENT_SUBTYPE_ID"),
                        extras.getInt("EXTRA_UNIQUE_ID"),
                        extras.getString("EXTRA_TAG"),
                        extras.getLong("EXTRA_DATA"));
            }
            else
            {
                stopSelf();
            }
        }
        else
        {
            stopSelf();
        }

        // START_STICKY allows the system to restart the service with a null intent. That case
        // reaches the null branch above and stops at once.
        return START_STICKY;
    }

    /**
     * Builds and queues the request for one command type. waterSubtypeId is used only by case 6,
     * videoTimestamp only by case 8, and uniqueId and tag only by the notification cancel at the
     * end.
     */
    private void handleCommand(int commandType, int commandValue, int deviceId, int waterSubtypeId, int uniqueId,
                               String tag, long videoTimestamp)
    {
        AlarmMobile application = AlarmMobile.getApplicationInstance();
        // A new manager is created on each call. It only answers whether the current login may
        // perform the write.
        IMultiSystemAccessManager multiSystemAccessManager = new MultiSystemAccessManager();

        switch (commandType)
        {
            // Arming
            case 1:
                // On a permission failure the method returns before the cancel at the end, so the
                // original notification stays on screen.
                if (!multiSystemAccessManager.hasSufficientPermissions(new ArmingWritePermissionChecker()))
                {
                    Toast.makeText(getApplicationContext(), R.string.actionable_notification_insufficient_permissions, Toast.LENGTH_LONG).show();
                    stopSelf();
                    return;
                }

                // The request takes a list, but an actionable notification always targets exactly
                // one partition, given by deviceId.
                ArrayList<Integer> sensorPartitionIdList = new ArrayList<>();
                sensorPartitionIdList.add(deviceId);
                // For this command type, commandValue carries the arming state as an integer.
                ArmingStateEnum armingState = ArmingStateEnum.fromInt(commandValue);

                SendArmingCommandForPartitionsRequest armingRequest = new SendArmingCommandForPartitionsRequest(mCustomerId,
                        sensorPartitionIdList, armingState);

                // An empty option set is passed in. The resulting desired state feeds the listener
                // and the analytics label: ARM_AWAY logs "Arm Away", and any other state logs "Arm
                // Stay".
                ArmingStateEnum desiredState = ArmingUtils.getDesiredStateForStateAndOptions(armingState, new HashSet<>());

                armingRequest.setListener(new SendArmingCommandForPartitionsRequestListener(armingRequest, application, sensorPartitionIdList,
                        desiredState, "Actionable Notification"));

                new RequestProcessor().queueRequest(armingRequest);

                ADCAnalyticsUtilsActions.feature("Arming", "Actionable Notification",
                        desiredState == ArmingStateEnum.ARM_AWAY ? "Arm Away" :
                                "Arm Stay");

                // Registered after queuing, so the polling outcome reaches uberPollingSucceeded or
                // uberPollingTimedOut, which end the service.
                application.addModelDelegate(this);
                getAlarmDelegatesManager().addAlarmDelegate(this);
                break;

            // Lock
            case 2:
                if (!multiSystemAccessManager.hasSufficientPermissions(new LocksInAppWritePermissionsChecker()))
                {
                    Toast.makeText(getApplicationContext(), R.string.actionable_notification_insufficient_permissions, Toast.LENGTH_LONG).show();
                    stopSelf();
                    return;
                }

                ArrayList<Integer> deviceIdList = new ArrayList<>();
                deviceIdList.add(deviceId);

                // commandValue is passed straight through as the target lock state, and the
                // listener receives the same value.
                LockUnlockLocksRequest lockRequest = new LockUnlockLocksRequest(mCustomerId,
                        deviceIdList, commandValue, true);

                lockRequest.setListener(new LockUnlockLocksRequestListener(lockRequest, application, deviceIdList,
                        commandValue, "Actionable Notification"));

                new RequestProcessor().queueRequest(lockRequest);

                ADCAnalyticsUtilsActions.feature("Locks", "Actionable Notification",
                        "Lock");

                application.addModelDelegate(this);
                getAlarmDelegatesManager().addAlarmDelegate(this);
                break;

            // Garage door
            case 3:
                // Garage doors, gates (case 7) and water valves (case 5) follow the same steps as
                // locks: permission check, one-element id list, request and listener given
                // commandValue, queue, analytics, then delegate registration.
                if (!multiSystemAccessManager.hasSufficientPermissions(new GarageDoorsWritePermissionChecker()))
                {
                    Toast.makeText(getApplicationContext(), R.string.actionable_notification_insufficient_permissions, Toast.LENGTH_LONG).show();
                    stopSelf();
                    return;
                }

                deviceIdList = new ArrayList<>();
                deviceIdList.add(deviceId);

                OpenCloseGarageDoorsRequest garageDoorRequest = new OpenCloseGarageDoorsRequest(mCustomerId,
                        deviceIdList, commandValue, true);

                garageDoorRequest.setListener(new OpenCloseGarageDoorsRequestListener(garageDoorRequest, application, deviceIdList,
                        commandValue, "Actionable Notification"));

                new RequestProcessor().queueRequest(garageDoorRequest);

                ADCAnalyticsUtilsActions.feature("Garage Doors", "Actionable Notification",
                        "Close");

                application.addModelDelegate(this);
                getAlarmDelegatesManager().addAlarmDelegate(this);
                break;

            // Post actions
            case 4:

                // No permission check is made here. The server receives the action id and raw JSON
                // payload that were taken from the start intent.
                ReportPostActionFromPushPayloadRequest postActionRequest = new ReportPostActionFromPushPayloadRequest(mCustomerId, mActionId, mPayload);

                postActionRequest.setListener(new BaseModelRequestListener<>(postActionRequest, application));

                new RequestProcessor().queueRequest(postActionRequest);

                // Registration lets handleUpdate receive the post-action response, which builds a
                // local notification from its title and message.
                application.addModelDelegate(this);
                getAlarmDelegatesManager().addAlarmDelegate(this);

                // Nothing to poll. Service will wait for response from request.
                stopSelf();

                break;

            // Water valve
            case 5:
                if (!multiSystemAccessManager.hasSufficientPermissions(new WaterWritePermissionChecker()))
                {
                    Toast.makeText(getApplicationContext(), R.string.actionable_notification_insufficient_permissions, Toast.LENGTH_LONG).show();
                    stopSelf();
                    return;
                }

                // Kotlin's arrayListOf builds the same single-element ArrayList as the other
                // cases.
                deviceIdList = CollectionsKt.arrayListOf(deviceId);

                OpenCloseWaterValvesRequest waterValveRequest = new OpenCloseWaterValvesRequest(mCustomerId,
                        deviceIdList, commandValue, true);

                waterValveRequest.setListener(new OpenCloseWaterValvesRequestListener(waterValveRequest, application, deviceIdList,
                        commandValue, "Actionable Notification"));

                new RequestProcessor().queueRequest(waterValveRequest);

                ADCAnalyticsUtilsActions.feature("Water", "Actionable Notification",
                        "Close");

                application.addModelDelegate(this);
                getAlarmDelegatesManager().addAlarmDelegate(this);
                break;

            // Ignore water leak
            case 6:

                // Neither a permission check nor delegate registration happens here: the request
                // is queued and no response from it is handled by this class.
                IgnoreWaterLeakEventRequest ignoreLeakRequest = new IgnoreWaterLeakEventRequest(mCustomerId, deviceId, waterSubtypeId);

                ignoreLeakRequest.setListener(new BaseModelRequestListener<>(ignoreLeakRequest, application));

                new RequestProcessor().queueRequest(ignoreLeakRequest);

                ADCAnalyticsUtilsActions.feature(
                        "Water",
                        "Actionable Notification",
                        "Ignore_Leak");

                // Nothing to poll and no relevant response, so stop.
                stopSelf();

                break;

            // Gate
            case 7:

                if (!multiSystemAccessManager.hasSufficientPermissions(new GatesWritePermissionChecker()))
                {
                    Toast.makeText(getApplicationContext(), R.string.actionable_notification_insufficient_permissions, Toast.LENGTH_LONG).show();
                    stopSelf();
                    return;
                }

                deviceIdList = new ArrayList<>();
                deviceIdList.add(deviceId);

                OpenCloseGatesRequest gateRequest = new OpenCloseGatesRequest(mCustomerId,
                        deviceIdList, commandValue, true);

                gateRequest.setListener(new OpenCloseGatesRequestListener(gateRequest, application, deviceIdList,
                        commandValue, "Actionable Notification"));

                new RequestProcessor().queueRequest(gateRequest);

                ADCAnalyticsUtilsActions.feature("Gates", "Actionable Notification",
                        "Close");

                application.addModelDelegate(this);
                getAlarmDelegatesManager().addAlarmDelegate(this);
                break;

            // Pause video analytics rules
            case 8:

                // Delegates are registered only when no pause is outstanding, so later pauses
                // reuse the existing registration until the set empties.
                if (videoAnalyticsRuleIds.isEmpty())
                {
                    application.addModelDelegate(this);
                    getAlarmDelegatesManager().addAlarmDelegate(this);
                }
                videoAnalyticsRuleIds.add(deviceId);

                // The listener carries this bundle and hands it back as the data argument of
                // handleUpdate. That is how the response handler recovers the device id and start
                // timestamp.
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_DEVICE_ID", deviceId);
                bundle.putLong("EXTRA_DATA", videoTimestamp);

                // Unlike the other cases, this one makes no permission check and logs no
                // analytics.
                PauseAllVideoAnalyticsRulesRequest pauseRulesRequest = new PauseAllVideoAnalyticsRulesRequest(mCustomerId, deviceId, commandValue);

                pauseRulesRequest.setListener(new BaseModelRequestListener<>(pauseRulesRequest, application, bundle));

                new RequestProcessor().queueRequest(pauseRulesRequest);

                break;

            default:
                stopSelf();
                break;
        }

        // Reached by every case that does not return early, including the default case. A failed
        // cancel is only logged and does not change the command.
        boolean notificationResult = NotificationUtils.cancelNotificationWithId(uniqueId, tag);

        if (!notificationResult)
        {
            BaseLogger.w("Actionable notification of type " + commandType + " could not be cancelled ");
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }

    /**
     * Resolves the two string resources and forwards them. activityToLaunch is an integer code
     * that LoginActivity receives as an extra.
     */
    private void createPollingFailedNotification(int notificationTitleResource, int notificationMessageResource, int activityToLaunch)
    {
        String title = getString(notificationTitleResource);
        String body = getString(notificationMessageResource);

        createLocalNotification(title, body, activityToLaunch);
    }

    /**
     * Creates a local notification with a given title and body/message that will launch a given activity
     */
    private void createLocalNotification(String title, String body, int activityToLaunch)
    {
        // Null is turned into an empty string, so a notification is posted when at least one part
        // has text. For example, a null title with body "Done" posts a notification with an empty
        // title, while two empty values post nothing.
        title = StringUtils.isNullOrEmpty(title) ? "" : title;
        body = StringUtils.isNullOrEmpty(body) ? "" : body;

        if (!StringUtils.isNullOrEmpty(title) || !StringUtils.isNullOrEmpty(body))
        {
            AlarmMobile application = AlarmMobile.getApplicationInstance();

            // A tap opens LoginActivity with the push-notification action, the customer id and the
            // activity code. The response handlers pass -1 as that code.
            Intent returnIntent = new Intent(application, LoginActivity.class);
            returnIntent.setAction("ALARM_PUSH_NOTIFICATION");
            returnIntent.putExtra("CUSTOMER_ID", mCustomerId);
            returnIntent.putExtra("ACTIVITY_TO_LAUNCH", activityToLaunch);

            // One unique id serves as both the pending intent's request code and the notification
            // id, so pending intents from separate notifications stay distinct.
            int uniqueId = NotificationUtils.getUniqueId();
            PendingIntent pendingIntent = SafePendingIntent.getActivity(application, uniqueId, returnIntent);

            NotificationUtils.createLocalNotification(title, body, pendingIntent, mSoundType, mCustomerId, uniqueId);
        }
    }

    @Override
    public boolean isUpdateRelevant(String className)
    {
        // Filters model updates by the canonical name of the originating request class. Only the
        // three response types checked in handleUpdate are acted on; other relevant updates pass
        // through without effect.
        return className.equals(SecuritySystemListRequest.class.getCanonicalName())
                || className.equals(LocksListRequest.class.getCanonicalName())
                || className.equals(GarageDoorsListRequest.class.getCanonicalName())
                || className.equals(ReportPostActionFromPushPayloadRequest.class.getCanonicalName())
                || className.equals(PauseAllVideoAnalyticsRulesRequest.class.getCanonicalName())
                || className.equals(LogPauseAnalyticsRulesDurationRequest.class.getCanonicalName());
    }

    @Override
    public <T extends BaseResponse> void handleUpdate(T modelResponse, Bundle data)
    {
        // A post-action response ends the service. The two video-analytics responses instead
        // continue or finish the pause-tracking sequence.
        if (modelResponse instanceof ReportPostActionFromPushPayloadResponse)
        {
            // Process the Report Post Actions Response.
            ReportPostActionFromPushPayloadResponse reportPostActionFromPushPayloadResponse
                    = (ReportPostActionFromPushPayloadResponse) modelResponse;

            // Create a local notification with title and message from response.
            createLocalNotification(reportPostActionFromPushPayloadResponse.getTitle(),
                    reportPostActionFromPushPayloadResponse.getMessage(),
                    -1);

            // Detach us from receiving anymore alerts.
            AlarmMobile.getApplicationInstance().removeModelDelegate(this);
            // Both delegates are removed before stopping, so a later update cannot reach a stopped
            // service.
            getAlarmDelegatesManager().removeAlarmDelegate(this);

            // Stop this Service from Running.
            stopSelf();
        }
        else if (modelResponse instanceof PauseAllVideoAnalyticsRulesResponse)
        {
            handlePauseAllVideoAnalyticsResponse((PauseAllVideoAnalyticsRulesResponse) modelResponse, data);
        }
        else if (modelResponse instanceof LogPauseAnalyticsRulesDurationResponse)
        {
            handleLogPauseAnalyticsRulesDurationResponse(data);
        }
    }

    /**
     * throws up local notification with server response-provided message if message was populated, makes request to
     * log pause video analytics duration
     *
     * @param response response from PauseAllVideoAnalyticsRulesRequest
     */
    private void handlePauseAllVideoAnalyticsResponse(PauseAllVideoAnalyticsRulesResponse response, Bundle responseBundle)
    {
        // The status notification appears only when the server asks for it and gives a non-empty
        // message. The duration log below runs either way.
        if (response.getShowStatus() && !response.getStatusMessage().isEmpty())
        {
            createLocalNotification(
                    getString(R.string.pause_video_analytics_rules),
                    response.getStatusMessage(),
                    -1);
        }

        // Without a bundle, the device id and timestamp stay -1, and the duration is computed from
        // -1.
        int deviceId = -1;
        long videoTimestamp = -1;
        if (responseBundle != null)
        {
            deviceId = responseBundle.getInt("EXTRA_DEVICE_ID");
            videoTimestamp = responseBundle.getLong("EXTRA_DATA");
        }

        // Duration is the current time in milliseconds minus the timestamp carried in the bundle.
        // For example, a bundle timestamp of 1,000,000 and a current time of 1,045,000 give
        // 45,000.
        long endTimestamp = System.currentTimeMillis();
        long pauseDuration = endTimestamp - videoTimestamp;

        AlarmMobile application = AlarmMobile.getApplicationInstance();
        LogPauseAnalyticsRulesDurationRequest pauseRuleDurationRequest = new LogPauseAnalyticsRulesDurationRequest(mCustomerId, deviceId, pauseDuration);
        // The same bundle is passed on, so the log response returns the device id needed to clear
        // the tracking set.
        pauseRuleDurationRequest.setListener(new BaseModelRequestListener<>(pauseRuleDurationRequest, application, responseBundle));
        // Queued through the application's request processor rather than a newly created
        // RequestProcessor as in handleCommand.
        application.getRequestProcessor().queueRequest(pauseRuleDurationRequest);
    }

    /**
     * removes the deviceId associated with LogPauseAnalyticsRulesResponse from the in-progress video analytics requests
     */
    private void handleLogPauseAnalyticsRulesDurationResponse(Bundle responseBundle)
    {
        int deviceId;
        // With a null bundle no id is removed, but the emptiness check below still runs. The
        // service ends only when every tracked device has been cleared.
        if (responseBundle != null)
        {
            deviceId = responseBundle.getInt("EXTRA_DEVICE_ID");
            // Set.remove takes an Object, so the int is autoboxed and removed by value.
            videoAnalyticsRuleIds.remove(deviceId);
        }
        // if no in-progress requests are left, remove model delegate, stop service
        if (videoAnalyticsRuleIds.isEmpty())
        {
            AlarmMobile.getApplicationInstance().removeModelDelegate(this);
            getAlarmDelegatesManager().removeAlarmDelegate(this);
            stopSelf();
        }
    }

    @Override
    public <T extends BaseResponse> void uberPollingSucceeded(T response, Bundle data)
    {
        // Any polling success ends the service, whatever the response type.
        AlarmMobile.getApplicationInstance().removeModelDelegate(this);
        getAlarmDelegatesManager().removeAlarmDelegate(this);
        stopSelf();
    }

    @Override
    public <T extends BaseResponse> void uberPollingTimedOut(T response, Bundle data)
    {
        // Each list-response type maps to a title, a message and an activity code, which reaches
        // LoginActivity through the notification's intent. Other response types get no
        // notification but are still cleaned up below.
        if (response instanceof GetSecuritySystemListResponse)
        {
            createPollingFailedNotification(R.string.arming_command_not_verified, R.string.arming_polling_failed, 2);
        }
        else if (response instanceof GetLocksListResponse)
        {
            createPollingFailedNotification(R.string.locks_polling_failed_title, R.string.locks_polling_failed, 7);
        }
        else if (response instanceof GetGatesListResponse)
        {
            createPollingFailedNotification(R.string.gates_polling_failed_title, R.string.gates_polling_failed, 41);
        }
        else if (response instanceof GetGarageDoorsListResponse)
        {
            createPollingFailedNotification(R.string.garage_polling_failed_title, R.string.garage_doors_polling_failed, 6);
        }
        else if (response instanceof GetWaterListResponse)
        {
            createPollingFailedNotification(R.string.water_water_valve_polling_failed_title, R.string.water_valves_polling_failed, 1);
        }


        // Cleanup runs after every timeout, whether or not a notification was posted.
        AlarmMobile.getApplicationInstance().removeModelDelegate(this);
        getAlarmDelegatesManager().removeAlarmDelegate(this);

        stopSelf();
    }

    /**
     * Request completion and polling start do not affect this service's lifetime.
     */
    @Override
    public void doRequestFinished()
    {
    }

    @Override
    public void doRequestFinished(Bundle data)
    {
    }

    @Override
    public void handlePollingStarted(Bundle data)
    {
    }

    /**
     * Creates a local notification that, when tapped, will launch LoginActivity
     */
    private void createTfaRequiredNotification()
    {
        // If the user is in the middle of a TFA attempt then the original push notification content with
        // the buttons is no longer actionable and we should create a notification that will put them back in the TFA flow
        // when tapped
        AlarmMobile application = AlarmMobile.getApplicationInstance();

        // This intent has no action or extras, unlike createLocalNotification, so a tap opens
        // LoginActivity with no activity to route to.
        Intent returnIntent = new Intent(application, LoginActivity.class);
        int uniqueId = NotificationUtils.getUniqueId();
        PendingIntent pendingIntent = SafePendingIntent.getActivity(application, uniqueId, returnIntent);

        // Sound type 0 is used here instead of mSoundType. This path can run before onStartCommand
        // has set any field, leaving mCustomerId at its current value.
        NotificationUtils.createLocalNotification(
                getString(R.string.push_tfa_required_title),
                getString(R.string.push_tfa_required_body),
                pendingIntent,
                0,
                mCustomerId,
                uniqueId);
    }

    @Override
    public void notifyAccountSetupRequired(SeamlessLoginData seamlessLoginData)
    {
    }

    @Override
    public void notifySessionExpired()
    {
    }

    @Override
    public void notifyChallengeCodeRequired(int defaultCustomerId, String messageText, boolean canSendNewCode)
    {
        // The delegates are unregistered before the two-factor notification is posted and the
        // service stops, so no further callbacks arrive for the abandoned command.
        AlarmMobile.getApplicationInstance().removeModelDelegate(this);
        getAlarmDelegatesManager().removeAlarmDelegate(this);
        createTfaRequiredNotification();

        stopSelf();
    }

    @Override
    public void notifyTwoFactorResponseStatus(SubmitTwoFactorChallengeCodeResponse response, String messageText, int customerId, boolean canSingleValidationRetry)
    {
        // Do Nothing
    }

    @Override
    public void notifyTwoFactorCodeResponseStatus(SendTwoFactorCodeResponse response, boolean seamlessLogin)
    {
        // Do Nothing
    }

    @Override
    public void notifyOutageReported(String outageMessage)
    {
        // Do Nothing
    }

    @Override
    public void notifyInsufficientPermissions()
    {
        // Do Nothing
    }

    @Override
    public void notifyTfaError(String message)
    {
        // Do Nothing

    }

    @Override
    public void notifyServerError() { }

    @Override
    public void notifyVersionTooOld(String url)
    {
        // Do Nothing
    }

    @Override
    public void onRetryDialogConfirmed(String requestId)
    {
        // Do Nothing
    }

    /**
     * Request failures, errors and lost connections neither unregister the delegates nor stop the
     * service. It keeps running until one of the ending callbacks above fires.
     */
    @Override
    public <T extends BaseRequest<?>> void onRequestFailed(T failedRequest, HttpException exception)
    {
        // Do Nothing
    }

    @Override
    public <T extends BaseRequest<?>> void notifyUnexpectedError(T failedRequest, HttpException exception)
    {
        // Do Nothing
    }

    @Override
    public <T extends BaseRequest<?>> void handleNoConnection(T request)
    {
        // Do Nothing
    }
}
