/*
 * Configures a home-screen app widget. It reads the widget id from the launch intent and finishes
 * at once if the id is missing or the user is not logged in. Otherwise it shows a customer picker
 * when the account has multiple customers, or the scene screen for the current system. Between
 * onStart and onStop the activity is registered as a request delegate: unexpected errors show a
 * snackbar or report no connection, and a no-connection request is retried once after a delay
 * before a dialog is shown. Most other delegate callbacks are left empty.
 */
package com.lorvirio.alarmmobile.android.activity;

import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.activity.launcher.WidgetPasscodeActivityLauncherDelegate;
import com.lorvirio.alarmmobile.android.fragment.WidgetCustomerFragment;
import com.lorvirio.alarmmobile.android.fragment.WidgetSceneFragment;
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.DialogFactory;
import com.lorvirio.alarmmobile.android.util.http.HttpRequestFailMessageProvider;
import com.lorvirio.alarmmobile.android.webservice.AlarmDelegatesManager;
import com.lorvirio.alarmmobile.android.webservice.listener.AlarmDelegate;
import com.lorvirio.alarmmobile.commonui.util.snackbar.AlarmSnackbarDisplayerExtensionsKt;
import com.lorvirio.alarmmobile.core.businessobject.HttpException;
import com.lorvirio.alarmmobile.core.util.network.Connectivity;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemInfo;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData;
import com.lorvirio.alarmmobile.model.shared.webservice.response.SendTwoFactorCodeResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.response.SubmitTwoFactorChallengeCodeResponse;

public class WidgetConfigureActivity extends BaseActivity implements AlarmDelegate {
    /**
     * Starts invalid, so a launch without the extra falls into the early finish in onCreate.
     */
    private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    private ProgressBar mProgressBar;
    private final WidgetPasscodeActivityLauncherDelegate passcodeActivityLauncher = new WidgetPasscodeActivityLauncherDelegate(this);
    // This is the entry point for widget configuration

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.widget_scenes_activity);

        mProgressBar = findViewById(R.id.widget_loading_progress_bar);

        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The invalid id is the fallback when the intent has extras but no widget id.
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // Without a valid widget id there is nothing to configure, so we should quit.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // finish() does not return from onCreate, so return explicitly to skip the login check
            // and fragment inflation below.
            finish();
            return;
        }

        if (getAlarmApplication().isUserLoggedIn()) {
            inflateAppropriateFragment();
        } else {
            showToastFromBackground(getString(R.string.widget_required_login), true, 1);
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with removal in onStop, so delegate callbacks reach this activity
        // only while it is started.
        addAlarmDelegate(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning from the background can require the passcode again
        // before configuration continues.
        if (shouldLaunchPasscodeActivity()) {
            passcodeActivityLauncher.launch(PasscodeLockActivity.getPasscodeActivityIntent(this, false));
        }
    }

    public void addAlarmDelegate(AlarmDelegate delegate) {
        AlarmDelegatesManager.INSTANCE.addAlarmDelegate(delegate);
    }

    public void removeAlarmDelegate(AlarmDelegate delegate) {
        AlarmDelegatesManager.INSTANCE.removeAlarmDelegate(delegate);
    }

    private void inflateAppropriateFragment() {
        MultiSystemAccessManager accessManager = new MultiSystemAccessManager();

        // With several customers the user first picks one; otherwise the scene screen opens
        // directly for the single current system.
        if (accessManager.hasMultipleCustomers()) {
            inflateWidgetCustomerFragment();
        } else {
            inflateWidgetSceneFragment();
        }
    }

    public void replaceFragment(Fragment fragmentToReplace, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        // -1 means no animation. All four ids valid set enter, exit and pop animations; only the
        // first two valid set enter and exit, e.g. (a, b, -1, -1). Any other mix adds no
        // animation.
        if (enterAnim != -1 && exitAnim != -1 && popEnterAnim != -1 && popExitAnim != -1) {
            trans.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        } else if (enterAnim != -1 && exitAnim != -1) {
            trans.setCustomAnimations(enterAnim, exitAnim);
        }

        trans.replace(R.id.widget_fragment_container, fragmentToReplace);
        // Unlike addFragment, this goes on the back stack, so Back returns to the previous screen.
        trans.addToBackStack(null);
        trans.commit();
    }

    private void inflateWidgetCustomerFragment() {
        Fragment fragment = new WidgetCustomerFragment();
        addFragment(fragment);
    }

    private void inflateWidgetSceneFragment() {
        MultiSystemAccessManager accessManager = new MultiSystemAccessManager();
        SystemInfo currentSystem = accessManager.getSystemInfo();

        // The widget id is handed to the scene screen so its choice is tied to this widget.
        Fragment fragment = WidgetSceneFragment.newInstance(currentSystem.getCustomerId(), currentSystem.getUnitDescription(), mAppWidgetId);
        addFragment(fragment);
    }

    private void addFragment(Fragment fragment) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // Not added to the back stack, so this first screen is not popped by Back.
        trans.replace(R.id.widget_fragment_container, fragment);
        trans.commit();
    }

    public int getAppWidgetId() {
        return mAppWidgetId;
    }

    @Override
    public void showFragmentDialog(DialogFragment dialogFragment) {
        // A null dialog is ignored; an existing dialog with the same tag is removed in the same
        // transaction, so each new dialog replaces the last one shown through this method.
        if (dialogFragment != null) {
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            Fragment oldFrag = getSupportFragmentManager().findFragmentByTag("FRAGMENT_DIALOG");

            if (oldFrag != null) {
                trans.remove(oldFrag);
            }

            dialogFragment.show(trans, "FRAGMENT_DIALOG");
        }
    }

    @Override
    public <T extends BaseRequest<?>> void notifyUnexpectedError(T request, HttpException e) {

        // Online and the request not flagged as lacking a connection: show the server error and
        // report the failure. Otherwise the pending request queue is cleared and a no-connection
        // event is reported instead.
        if (Connectivity.isConnected(this) && !request.hasNoConnection()) {
            AlarmSnackbarDisplayerExtensionsKt.showSnackbar(this,
                    HttpRequestFailMessageProvider.INSTANCE.getRequestFailedErrorMessage(e, this));
            getAlarmApplication().notifyOnRequestFailed(request, null);
        } else {
            new RequestProcessor().clearQueue();
            getAlarmApplication().notifyNoConnection(request);
        }
    }

    public void clearRefreshing() {
        hideLoadingProgressBar();
    }

    public <T extends BaseRequest> void handleNoConnection(T request) {
        // The retried flag allows one retry per request: the first failure requeues it at the
        // front after the processor's retry delay, and a second failure stops the spinner, reports
        // the failure and shows the no-connection dialog.
        if (!request.hasRetried()) {
            request.setHasRetried(true);

            final RequestProcessor requestProcessor = new RequestProcessor();

            getAlarmApplication().postDelayed(() -> requestProcessor.queueRequestAsFirst(request), requestProcessor.getRetryDelay());
        } else {
            clearRefreshing();
            getAlarmApplication().notifyOnRequestFailed(request, null);
            showFragmentDialog(createNoConnectionDialog(R.string.alert_dialog_no_connection));
        }
    }

    @Override
    public void doRequestFinished() {
        // Not Implemented
    }

    @Override
    public void notifyAccountSetupRequired(SeamlessLoginData seamlessLoginData) {
    }

    @Override
    public void notifyVersionTooOld(String helpUrl) {

    }

    @Override
    public void notifyServerError() {
    }

    @Override
    public void notifySessionExpired() {

    }

    @Override
    public void notifyInsufficientPermissions() {

    }

    @Override
    public void notifyOutageReported(final String message) {
        // Moved to the UI thread because it changes views and shows a fragment dialog.
        runOnUiThread(() -> {
            clearRefreshing();
            showFragmentDialog(DialogFactory.buildOutageMessageDialog(WidgetConfigureActivity.this, message));
        });
    }

    @Override
    public void notifyTwoFactorCodeResponseStatus(SendTwoFactorCodeResponse twoFactorObject, boolean seamlessLogin) {

    }

    @Override
    public void notifyChallengeCodeRequired(int defaultCustomerId, String messageText, boolean canSendNewCode) {

    }

    @Override
    public void notifyTwoFactorResponseStatus(SubmitTwoFactorChallengeCodeResponse twoFactorObject, String messageText, int customerId, boolean canSingleValidationRetry) {
    }

    @Override
    public void notifyTfaError(String message) {

    }

    @Override
    public void onStop() {
        removeAlarmDelegate(this);
        super.onStop();
    }

    @Override
    public void onDialogFinished(int dialogType, int dialogTag, Intent dataIntent) {
        // Positive just lets the dialog close, negative abandons configuration by finishing the
        // activity, and any other result goes to the base class.
        switch (dialogType) {
            case DialogInterface.BUTTON_POSITIVE:
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                finish();
                break;
            default:
                super.onDialogFinished(dialogType, dialogTag, dataIntent);
                break;
        }
    }

    @Override
    public String getListenerTag() {
        // The canonical class name, so every instance of this activity reports the same listener
        // tag.
        return getClass().getCanonicalName();
    }

    public AlarmDialogFragmentNew createNoConnectionDialog(int message) {
        // A message-only dialog with a single dismiss button.
        return new AlarmDialogFragmentNew.Builder(this, -2)
                .message(message)
                .positiveButton(R.string.generic_dialog_dismiss)
                .build();
    }

    public void showLoadingProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoadingProgressBar() {
        // GONE also frees the bar's space in the layout, unlike INVISIBLE.
        mProgressBar.setVisibility(View.GONE);
    }
}
