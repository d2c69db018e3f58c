/*
 * Runs scene-widget requests in the background. A caller fills an intent with an execute or cancel
 * command and enqueues it, and onHandleWork hands the handling to the application's post method as
 * a Runnable. An execute command repaints the widget with a cancel target and a 1.5-second
 * progress ring. When the ring ends, the scene request is queued unless a cancel for that widget
 * arrived meanwhile, and the widget is restored either way. Two static id sets, shared by every
 * instance, record widgets mid-animation and widgets asked to cancel. The service registers itself
 * as a model and alarm delegate before queueing a request, and it only stops or unregisters once
 * no widget is running.
 */
package com.lorvirio.alarmmobile.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
import androidx.core.app.SafeJobIntentService;

import com.lorvirio.alarmmobile.analytics.util.ADCAnalyticsUtils;
import com.lorvirio.alarmmobile.android.activity.MainActivity;
import com.lorvirio.alarmmobile.android.businessobject.SceneWidget;
import com.lorvirio.alarmmobile.android.businessobject.SceneWidgetLayoutEnum;
import com.lorvirio.alarmmobile.android.database.WidgetPreferencesAdapter;
import com.lorvirio.alarmmobile.android.feature.auth.login.LoginActivity;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.Utils;
import com.lorvirio.alarmmobile.android.util.WidgetUtils;
import com.lorvirio.alarmmobile.android.webservice.AlarmDelegatesManager;
import com.lorvirio.alarmmobile.android.webservice.listener.AlarmDelegate;
import com.lorvirio.alarmmobile.android.webservice.listener.ExecuteActionSetRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.ExecuteActionSetRequest;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.api.AppInstanceHolder;
import com.lorvirio.alarmmobile.api.ModelDelegate;
import com.lorvirio.alarmmobile.core.businessobject.HttpException;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.response.SendTwoFactorCodeResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.response.SubmitTwoFactorChallengeCodeResponse;
import com.lorvirio.alarmmobile.notification.util.NotificationUtils;
import com.lorvirio.alarmmobile.util.intent.SafePendingIntent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Acts both as the queued job handler and as the delegate that receives the outcome of the scene
 * request it queues.
 */
public class WidgetRequestJobIntentService extends SafeJobIntentService implements AlarmDelegate, ModelDelegate {
    // keeps track of which scene widgets are running
    private static Set<Integer> sCancelWidgetIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * Holds a widget id from the moment its progress animation starts until onAnimationEnd, which
     * also blocks duplicate execute taps for that widget. sCancelWidgetIds only ever receives ids
     * already present here. Both sets are static synchronized wrappers, so they outlive any single
     * service instance.
     */
    private static Set<Integer> sRunningWidgetIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * Overwritten by each intent that carries EXTRA_CUSTOMER_ID and stays -1 until one arrives.
     * Because it is static, a later intent replaces the id that notifySessionExpired reports.
     */
    private static int mCustomerId = -1;

    /**
     * Set inside the posted Runnable, so every helper that uses it must run after onHandleWork has
     * started handling an intent.
     */
    private Context mContext = null;
    /**
     * The last ring value pushed to the widget, used to skip redundant widget updates. It is never
     * reset between animations run by the same instance.
     */
    private int lastProgressBarValue = 0;

    /*
        Internal methods
     */

    private static AlarmApplication getAlarmApplication() {
        // Creates a new holder on every call rather than caching the application.
        return new AppInstanceHolder().getAppInstance();
    }

    /**
     * Command type 1 is the only value handleCommand acts on. onHandleWork sends every non-2
     * command down the execute path.
     */
    public static void fillExecuteWidgetIntent(Intent intent, SceneWidget widget) {
        if (intent != null && widget != null) {
            intent.putExtra("EXTRA_COMMAND_TYPE", 1);
            intent.putExtra("EXTRA_CUSTOMER_ID", widget.getCustomerId());
            intent.putExtra("EXTRA_ACTION_SET", widget.getSceneId());
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.getWidgetId());
            intent.putExtra("EXTRA_SCENE_TYPE", widget.getSceneType());
            // The layout enum travels as its int value and is read back with
            // SceneWidgetLayoutEnum.fromInt.
            intent.putExtra("EXTRA_WIDGET_LAYOUT", widget.getLayout().getValue());
        } else {
            BaseLogger.w("Error while attempting to execute scene widget: " + (widget != null ? widget.toString() : "null"));
        }
    }

    /**
     * Command type 2 is the cancel command. It carries no customer id, so handling it keeps the
     * previously stored mCustomerId.
     */
    public static void fillCancelWidgetIntent(Intent intent, int appWidgetId) {
        if (intent != null) {
            intent.putExtra("EXTRA_COMMAND_TYPE", 2);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        } else {
            BaseLogger.w("Error while attempting to cancel scene widget: " + appWidgetId);
        }
    }

    public static void enqueueWork(Context context, Intent work) {
        // Every piece of work uses job id 1652, so all widget commands share one job.
        JobIntentService.enqueueWork(context, WidgetRequestJobIntentService.class, 1652, work);
    }

    @Override
    protected void onHandleWork(@Nullable final Intent intent) {
        // All handling, including reads and writes of the static sets, runs inside this Runnable
        // instead of directly on the job's thread.
        getAlarmApplication().post(new Runnable() {
            @Override
            public void run() {
                // A tracking session starts for every intent, but stopService ends it only when no
                // widget is still animating.
                ADCAnalyticsUtils.startTrackingSession(WidgetRequestJobIntentService.this);

                mContext = getAlarmApplication().getContext();

                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        // Only intents that carry this key overwrite the shared customer id.
                        if (extras.containsKey("EXTRA_CUSTOMER_ID")) {
                            mCustomerId = extras.getInt("EXTRA_CUSTOMER_ID");
                        }

                        // Bundle.getInt returns 0 for a missing key, so an intent with no command
                        // type falls into the execute branch.
                        if (extras.getInt("EXTRA_COMMAND_TYPE") == 2) {
                            // Cancel widget
                            final int cancelWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
                            // A cancel is recorded only for a widget that is currently animating.
                            // A cancel for an idle widget is dropped, so it cannot block that
                            // widget's next run.
                            if (sRunningWidgetIds.contains(cancelWidgetId)) {
                                sCancelWidgetIds.add(cancelWidgetId);
                            }
                        } else { // handle execute scene
                            final long actionSetId = extras.getLong("EXTRA_ACTION_SET");
                            final int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
                            final int commandType = extras.getInt("EXTRA_COMMAND_TYPE");
                            final int sceneType = extras.getInt("EXTRA_SCENE_TYPE");
                            final SceneWidgetLayoutEnum sceneWidgetLayout = SceneWidgetLayoutEnum.fromInt(extras.getInt("EXTRA_WIDGET_LAYOUT"));

                            // notify the app if the user has logged out
                            if (!getAlarmApplication().isUserLoggedIn()) {
                                // A logged-out user gets no animation, and the widget is not
                                // marked running.
                                sendLogOutBroadCast();
                            } else if (!sRunningWidgetIds.contains(appWidgetId)) {

                                // A repeat execute for a widget that is already animating skips
                                // this branch and is ignored.
                                startProgressBarAnimation(mCustomerId, actionSetId, appWidgetId, sceneType, commandType, sceneWidgetLayout);

                                // Removed again in onAnimationEnd, just before
                                // widgetAnimationFinished runs.
                                sRunningWidgetIds.add(appWidgetId);
                            }
                        }
                    } else {
                        // Missing extras only stop the service when no other widget is animating.
                        stopService();
                    }
                } else {
                    // no intent: restore the widgets and tell the user the request didn't complete
                    restoreAllWidgets();
                    // This runs with a null intent.
                    showIncompleteRequestToast();
                    stopService();
                }
            }
        });
    }

    private void startProgressBarAnimation(final int customerId, final long actionSetId, final int appWidgetId,
                                           final int sceneType, final int commandType, SceneWidgetLayoutEnum sceneWidgetLayout) {

        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);

        //Create RemoteViews object using layout class uses the progress bar
        final RemoteViews remoteViews = new RemoteViews(mContext
                .getPackageName(), WidgetUtils.getResourceForWidgetLayout(sceneWidgetLayout));
        // The cancel target is pushed to the widget before the ring starts, so a tap during the
        // animation reaches the cancel path.
        makeWidgetCancelable(appWidgetId, remoteViews, appWidgetManager);

        // get progress bar
        updateProgressBar(customerId, actionSetId, appWidgetId, sceneType, commandType, remoteViews, appWidgetManager);
    }

    /**
     * Swaps the scene image for the cancel view and routes taps on the whole layout to the cancel
     * pending intent.
     */
    private void makeWidgetCancelable(int appWidgetId, RemoteViews remoteViews, AppWidgetManager appWidgetManager) {
        remoteViews.setViewVisibility(R.id.cancel_widget_request, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_scene_image, View.GONE);

        // tapping the widget cancels the request
        PendingIntent pendingWidgetIntent = WidgetRequestServiceReceiver.getCancelWidgetPendingIntent(mContext, appWidgetId);
        // This replaces the widget's normal click action until restoreWidgets asks WidgetProvider
        // to redraw it.
        remoteViews.setOnClickPendingIntent(R.id.widget_layout, pendingWidgetIntent);

        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Animates the widget's progress ring over 1.5 seconds, then handles the command
     */
    private void updateProgressBar(final int customerId, final long actionSetId, final int appWidgetId, final int sceneType, final int commandType,
                                   final RemoteViews remoteViews, final AppWidgetManager appWidgetManager) {
        //this is the ring - the actual progress bar is a drawable background

        remoteViews.setInt(R.id.widget_progress_bar,
                "setBackgroundResource",
                Utils.isDarkThemeEnabled() ? R.drawable.white_circle_background_daynight : R.drawable.white_circle_background);

        // With a null interpolator ValueAnimator runs linearly, so 0 to 50 over 1500 ms advances
        // one step roughly every 30 ms. That yields at most 51 distinct values and widget updates,
        // however many frames fire.
        ValueAnimator progressBarAnimation = ValueAnimator.ofInt(0, 50);
        progressBarAnimation.setDuration(1500);
        progressBarAnimation.setInterpolator(null);

        // avoid wasting time updating widget's progress bar
        progressBarAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Cancelling the animator still fires onAnimationEnd, so widgetAnimationFinished
                // runs and takes the cancel branch.
                if (sCancelWidgetIds.contains(appWidgetId)) {
                    valueAnimator.cancel();
                } else {
                    int progress = (Integer) valueAnimator.getAnimatedValue();
                    // For example, if two frames both yield 12, only the first one triggers
                    // updateAppWidget.
                    if (lastProgressBarValue != progress) {
                        // max = 50 aka original value of animation; little trick to get a smooth animation here
                        remoteViews.setProgressBar(R.id.widget_progress_bar_ring, 50, (Integer) valueAnimator.getAnimatedValue(), false);
                        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                        lastProgressBarValue = progress;
                    }
                }
            }
        });

        progressBarAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // stop anim
                remoteViews.setProgressBar(R.id.widget_progress_bar_ring, 50, 0, false);
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                // Removing the id first lets stopService and toggleDelegates see an empty running
                // set when this was the last widget.
                sRunningWidgetIds.remove(appWidgetId); // allow this widget to be ran again
                widgetAnimationFinished(customerId, actionSetId, appWidgetId, sceneType, commandType);
            }
        });
        progressBarAnimation.start();
    }

    /**
     * Decides, after the ring ends, whether to run the scene or honour a cancel. Either way it
     * asks WidgetProvider to redraw this widget.
     */
    private void widgetAnimationFinished(int customerId, long actionSetId, int appWidgetId, int sceneType, int commandType) {
        if (!sCancelWidgetIds.contains(appWidgetId)) {
            // The service is not stopped here for command 1, because it must stay registered until
            // doRequestFinished.
            handleCommand(commandType, customerId, actionSetId, sceneType);

            restoreWidgets(new int[]{appWidgetId});
        } else {
            // cancel the scene
            sCancelWidgetIds.remove(appWidgetId);
            restoreWidgets(new int[]{appWidgetId});
            // reset widget view

            stopServiceAndUnregisterModelDelegate();
        }
    }

    /**
     * Handle possible types of commands from the user
     *
     * @param commandType Command to be executed.
     * @param customerId  The customer changing the state
     * @param actionSetId The ID of the action set to be changed
     */
    private void handleCommand(final int commandType, final int customerId, final long actionSetId, int sceneType) {
        // Only command 1 sends a request; any other value just stops and unregisters.
        switch (commandType) {
            case 1: {
                ADCAnalyticsUtilsActions.logSceneAnalytics(sceneType, "Android Widget", "Run Scene");

                // register the delegate
                toggleDelegates(true);

                // Send request to change action set state
                ExecuteActionSetRequest request = new ExecuteActionSetRequest(customerId, actionSetId);
                request.setListener(new ExecuteActionSetRequestListener(request, getAlarmApplication(), "Android Widget"));

                RequestProcessor requestProcessor = new RequestProcessor();
                requestProcessor.queueRequest(request);
                break;
            }
            default:
                stopServiceAndUnregisterModelDelegate();
                break;
        }
    }

    /**
     * Sends an explicit ACTION_APPWIDGET_UPDATE broadcast to WidgetProvider with update type 2 and
     * the given ids.
     */
    private void restoreWidgets(int[] widgetIds) {
        Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, mContext, WidgetProvider.class);

        updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        updateIntent.putExtra("WIDGET_UPDATE_TYPE", 2);
        mContext.sendBroadcast(updateIntent);
    }

    /**
     * Restores the views of all stored widgets
     */
    private void restoreAllWidgets() {
        WidgetPreferencesAdapter widgetPreferencesAdapter = new WidgetPreferencesAdapter(mContext);
        // Redraws every widget id stored in widget preferences, not just those known to the static
        // sets.
        restoreWidgets(widgetPreferencesAdapter.getWidgetIds());
    }

    /**
     * Stops the service
     */
    private void stopService() {
        // While any widget is animating, the service and its tracking session stay alive. Calls
        // made in that state do nothing.
        if (!isWidgetRunning()) {
            ADCAnalyticsUtils.endTrackingSession(this);
            stopSelf();
        }
    }

    /**
     * Stops the running service and unregisters the model delegate
     */
    private void stopServiceAndUnregisterModelDelegate() {
        // Both calls check isWidgetRunning, so nothing is stopped or unregistered while another
        // widget is still animating.
        stopService();
        toggleDelegates(false);
    }

    /**
     * Registers and unregisters the model delegates
     *
     * @param isRegistering determines whether the delegates need to be registered or unregistered
     */
    private void toggleDelegates(boolean isRegistering) {
        if (isRegistering) {
            // register model delegate so we can listen for the response.
            getAlarmApplication().addModelDelegate(this);
            AlarmDelegatesManager.INSTANCE.addAlarmDelegate(this);
        } else if (!isWidgetRunning()) {
            // unregister the delegate
            getAlarmApplication().removeModelDelegate(this);
            AlarmDelegatesManager.INSTANCE.removeAlarmDelegate(this);
        }
    }

    /**
     * Verifies if any widget is currently running a scene
     *
     * @return Returns true if at least one widget is still running
     */
    private boolean isWidgetRunning() {
        // Reads only sRunningWidgetIds; a widget whose request is in flight after its animation
        // ended does not count.
        return !sRunningWidgetIds.isEmpty();
    }

    /**
     * Broadcasts that the user is logged out.
     */
    private void sendLogOutBroadCast() {
        // The intent names UserAccountChangeReceiver explicitly and carries the logged-out action
        // string.
        Intent logoutBradcastIntent = new Intent(mContext, UserAccountChangeReceiver.class);
        logoutBradcastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        logoutBradcastIntent.setAction("com.lorvirio.alarmmobile.android.LOGGED_OUT");
        sendBroadcast(logoutBradcastIntent);
    }

    private void showIncompleteRequestToast() {
        // This runs with a null intent to report a request that did not finish.
        Toast.makeText(mContext, R.string.incomplete_widget_request, Toast.LENGTH_LONG).show();
    }

    /*
        Model delegate Methods
     */

    @Override
    public void doRequestFinished() {
    }

    @Override
    public void doRequestFinished(final Bundle extras) {
        // Any relevant request finishing stops and unregisters the service, subject to the
        // running-widget check.
        stopServiceAndUnregisterModelDelegate();
    }

    @Override
    public void handlePollingStarted(Bundle extras) {
    }

    @Override
    public void notifyServerError() {
        // This path uses the application's selected customer id, not the stored mCustomerId.
        final AlarmApplication alarmApplication = getAlarmApplication();
        final String message = getString(R.string.generic_dialog_token_error);

        Intent intent = new Intent((Application)alarmApplication, MainActivity.class);
        int requestCode = NotificationUtils.getUniqueId();
        // A fresh unique request code keeps this pending intent from replacing an earlier one.
        PendingIntent pendingIntent = SafePendingIntent.getActivity((Application)alarmApplication, requestCode, intent);

        final String notificationTitle = getString(R.string.request_failed);
        final int customerId = alarmApplication.getSelectedCustomerId();
        NotificationUtils.createLocalNotification(notificationTitle, message, pendingIntent,
                0, customerId, requestCode);
    }

    @Override
    public void notifySessionExpired() {
        final Application alarmApplication = (Application) getAlarmApplication();
        final String message = getString(R.string.generic_dialog_token_expired);

        // The login activity receives action code 100 along with new-task and clear-top flags.
        Intent intent = createLoginIntent(alarmApplication, 100);
        int requestCode = NotificationUtils.getUniqueId();
        PendingIntent pendingIntent = SafePendingIntent.getActivity(alarmApplication, requestCode, intent);

        final String notificationTitle = getString(R.string.request_failed);
        // This reports the customer id from the most recent intent that carried one.
        NotificationUtils.createLocalNotification(notificationTitle, message, pendingIntent,
                0, mCustomerId, requestCode);
    }

    private Intent createLoginIntent(final Context context, final int actionCode) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ACTION_CODE", actionCode);
        return intent;
    }

    @Override
    public void notifyChallengeCodeRequired(final int customerId, String messageText, boolean canSendNewCode) {
        // The pending intent opens LoginActivity with no extras, and the notification is tagged
        // with the customer id from the callback.
        final Application alarmApplication = (Application) getAlarmApplication();
        Intent intent = new Intent(alarmApplication, LoginActivity.class);
        int requestCode = NotificationUtils.getUniqueId();
        PendingIntent pendingIntent = SafePendingIntent.getActivity(alarmApplication, requestCode, intent);

        final String notificationTitle = getString(R.string.push_tfa_required_title);
        final String message = getString(R.string.push_tfa_required_body);
        NotificationUtils.createLocalNotification(notificationTitle, message, pendingIntent,
                0, customerId, requestCode);
    }

    /**
     * This callback and the other empty ones below do nothing; the widget reacts only to
     * completion, server errors, session expiry and challenge codes.
     */
    @Override
    public void notifyAccountSetupRequired(SeamlessLoginData seamlessLoginData) {

    }

    @Override
    public void notifyTwoFactorCodeResponseStatus(SendTwoFactorCodeResponse response, boolean seamlessLogin) {

    }

    @Override
    public void notifyTwoFactorResponseStatus(SubmitTwoFactorChallengeCodeResponse response, String messageText, int customerId, boolean canSingleValidationRetry) {

    }

    @Override
    public void notifyTfaError(String message) {

    }

    @Override
    public void notifyOutageReported(String message) {

    }

    @Override
    public void notifyVersionTooOld(String message) {

    }

    @Override
    public void notifyInsufficientPermissions() {

    }

    @Override
    public boolean isUpdateRelevant(String name) {
        // Limits delegate callbacks to ExecuteActionSetRequest by comparing canonical class names.
        // A null name would throw here.
        return name.equals(ExecuteActionSetRequest.class.getCanonicalName());
    }

    @Override
    public <T extends BaseRequest<?>> void handleNoConnection(T request) {
    }

    @Override
    public <T extends BaseResponse> void uberPollingSucceeded(T response, Bundle extras) {
    }

    @Override
    public <T extends BaseResponse> void uberPollingTimedOut(T response, Bundle extras) {
    }

    @Override
    public <T extends BaseRequest<?>> void notifyUnexpectedError(T request, HttpException error) {
    }

    @Override
    public <T extends BaseResponse> void handleUpdate(T response, Bundle extras) {
    }

    @Override
    public void onRetryDialogConfirmed(String runnableName) {
    }

    @Override
    public <T extends BaseRequest<?>> void onRequestFailed(T request, HttpException exception) {
    }
}
