package com.lorvirio.alarmmobile.android.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.commonui.util.snackbar.AlarmSnackbarDisplayer;
import com.lorvirio.alarmmobile.commonui.util.snackbar.AlarmSnackbarDisplayerExtensionsKt;
import com.lorvirio.alarmmobile.commonui.util.snackbar.AlarmSnackbarQueueManager;
import com.lorvirio.alarmmobile.commonui.view.AlarmSnackbar;
import com.lorvirio.alarmmobile.core.dialog.DialogListener;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.util.intent.IntentUtilsKt;

/**
 * Base of every activity of the app: it reaches the application model, shows dialog fragments
 * (and receives their results as their DialogListener), shows toasts from any thread without
 * stacking them and snackbars in a queue, and tells the application when it is visible so that it
 * knows whether the task is in the background.
 */
public abstract class BaseActivity extends AppCompatActivity implements DialogListener, AlarmSnackbarDisplayer {

    /**
     * The last toast shown through showToastFromBackground, so a new one can wait for it.
     */
    @Nullable
    private Toast mLastToast;

    @Nullable
    private AlarmSnackbarQueueManager mSnackbarQueueManager;

    @Nullable
    private AlarmSnackbar mCurrentActionableSnackbar;

    /**
     * Set once onSaveInstanceState has run; dialogs are not committed after that point.
     */
    private boolean mStateSaved;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStateSaved = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStateSaved = false;
        AlarmApplication alarmApplication = getAlarmApplication();
        if (alarmApplication != null) {
            // Back from the background, the app asks for its passcode again.
            if (alarmApplication.isTaskInBackground()) {
                PasscodeLockActivity.lock();
            }
            alarmApplication.addActivity();
        }
    }

    /**
     * Whether the app lock must open before this screen shows (a passcode is set and was not
     * given since the app came to the foreground).
     */
    public boolean shouldLaunchPasscodeActivity() {
        return PasscodeLockActivity.isAppLocked(getAlarmApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mStateSaved = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        AlarmApplication alarmApplication = getAlarmApplication();
        if (alarmApplication != null) {
            alarmApplication.removeActivity();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The application model, or null when the application is not the app's own (as in some
     * tests).
     */
    public AlarmApplication getAlarmApplication() {
        return getApplication() instanceof AlarmApplication ? (AlarmApplication) getApplication() : null;
    }

    /**
     * Ends the session and opens the login screen in a fresh task (a logout link does this).
     */
    public void logout() {
        AlarmApplication alarmApplication = getAlarmApplication();
        if (alarmApplication != null) {
            alarmApplication.clearSession(false);
        }
        startActivity(IntentUtilsKt.createLoginIntent(this)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Shows the dialog under its class name. Once the state is saved the dialog is dropped,
     * since committing it then would throw.
     */
    /**
     * Shows the fragment in the given container under the given tag. With clearBackStack every
     * earlier entry is popped first; with addToBackStack the back key returns to the one before.
     */
    public void attachFragment(int containerId, Fragment fragment, boolean addToBackStack, boolean clearBackStack, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            BaseLogger.w("Fragment not attached, state already saved");
            return;
        }
        if (clearBackStack) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    public void showFragmentDialog(DialogFragment dialogFragment) {
        if (dialogFragment == null || isFinishing() || mStateSaved) {
            BaseLogger.w("Dialog not shown, activity finishing or state saved");
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }
        dialogFragment.show(fragmentManager, dialogFragment.getClass().getCanonicalName());
    }

    /**
     * Called by dialogs shown with this activity as their listener. The base handling only logs
     * results that no subclass took.
     */
    public void onDialogFinished(int requestCode, int resultCode, Intent data) {
        BaseLogger.d("Dialog " + requestCode + " finished with result " + resultCode);
    }

    /**
     * Dialog results find their listener by this tag.
     */
    public String getListenerTag() {
        return getClass().getCanonicalName();
    }

    public boolean isStateSaved() {
        return mStateSaved;
    }

    @Nullable
    public Toast getLastToast() {
        return mLastToast;
    }

    public void setLastToast(@Nullable Toast lastToast) {
        mLastToast = lastToast;
    }

    /**
     * True while the last toast shown here is still on screen.
     */
    public boolean isToastStillRunning() {
        if (mLastToast == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return ToastCallback.isToastShowing();
        }
        return mLastToast.getView() != null && mLastToast.getView().isShown();
    }

    public void showToastFromBackground(@StringRes int stringId) {
        showToastFromBackground(getString(stringId));
    }

    public void showToastFromBackground(String message) {
        showToastFromBackground(message, false, Toast.LENGTH_LONG);
    }

    /**
     * Shows a toast from any thread. Unless showToastAfterRunningToast is set, nothing is shown
     * while the previous toast is still on screen.
     */
    public void showToastFromBackground(String message, boolean showToastAfterRunningToast, int duration) {
        final ShowToastFromBackgroundAction action =
                new ShowToastFromBackgroundAction(showToastAfterRunningToast, this, message, duration);
        runOnUiThread(action::invoke);
    }

    // Snackbars

    @Override
    public android.content.Context getSnackbarContext() {
        return this;
    }

    /**
     * The first CoordinatorLayout of the content, which snackbars are shown in; null when the
     * layout has none.
     */
    @Nullable
    @Override
    public CoordinatorLayout getSnackbarContainer() {
        return findCoordinatorLayout(findViewById(android.R.id.content));
    }

    @Nullable
    private static CoordinatorLayout findCoordinatorLayout(@Nullable View view) {
        if (view instanceof CoordinatorLayout) {
            return (CoordinatorLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CoordinatorLayout found = findCoordinatorLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public AlarmSnackbarQueueManager getQueueManager() {
        if (mSnackbarQueueManager == null) {
            mSnackbarQueueManager = QueueManagerFactory.INSTANCE.invoke();
        }
        return mSnackbarQueueManager;
    }

    @Nullable
    @Override
    public AlarmSnackbar getCurrentActionableSnackbar() {
        return mCurrentActionableSnackbar;
    }

    @Override
    public void setCurrentActionableSnackbar(@Nullable AlarmSnackbar snackbar) {
        mCurrentActionableSnackbar = snackbar;
    }

    public void showSnackbar(@StringRes int messageResId) {
        AlarmSnackbarDisplayerExtensionsKt.showSnackbar(this, messageResId);
    }

    public void showSnackbar(String message) {
        AlarmSnackbarDisplayerExtensionsKt.showSnackbar(this, message);
    }

    public void showActionableSnackbar(@StringRes int messageResId, @StringRes int actionResId, View.OnClickListener listener) {
        AlarmSnackbarDisplayerExtensionsKt.showActionableSnackbar(this, messageResId, actionResId, listener);
    }
}
