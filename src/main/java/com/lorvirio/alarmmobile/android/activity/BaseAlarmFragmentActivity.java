package com.lorvirio.alarmmobile.android.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.ShortcutDetails;
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.database.ShortcutPreferencesAdapter;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.api.ModelDelegate;
import com.lorvirio.alarmmobile.commonui.view.ActionBarItem;
import com.lorvirio.alarmmobile.core.businessobject.HttpException;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

/**
 * An activity that hosts AlarmFragments in one container. The content fragment decides the
 * toolbar title, the back arrow, the orientation and whether the screen may be captured; they are
 * applied whenever the back stack changes. While resumed, the activity listens to the Model for
 * the responses its subclass finds relevant.
 */
public abstract class BaseAlarmFragmentActivity extends BaseActivity
        implements ModelDelegate, FragmentManager.OnBackStackChangedListener {

    /**
     * Set while a fragment transaction started from a tap is running, so a second tap is ignored.
     */
    private boolean mCanClick = true;

    /**
     * Counts the loading bar requests, so it only hides when the last user is done.
     */
    private int mLoadingBarRequests;

    /**
     * Set while the toolbar menu is being built; a screen that applies its properties while it adds
     * its items (the live video screen does) must not rebuild the menu again.
     */
    private boolean mCreatingOptionsMenu;

    /**
     * The id of the view that holds the content fragment.
     */
    public abstract int getFragmentContainerId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldLaunchPasscodeActivity()) {
            startActivity(PasscodeLockActivity.getPasscodeActivityIntent(this, true));
        }
        mCanClick = true;
        AlarmApplication alarmApplication = getAlarmApplication();
        if (alarmApplication != null) {
            alarmApplication.addModelDelegate(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AlarmApplication alarmApplication = getAlarmApplication();
        if (alarmApplication != null) {
            alarmApplication.removeModelDelegate(this);
        }
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }

    @Override
    public void onBackStackChanged() {
        mCanClick = true;
        AlarmFragment activeFragment = getActiveContentFragment();
        if (activeFragment != null) {
            updateForFragmentProperties(activeFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The content fragment may take the back key first (for instance to close its own panel).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlarmFragment activeFragment = getActiveContentFragment();
            if (activeFragment != null && activeFragment.handleBackButton()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AlarmFragment activeFragment = getActiveContentFragment();
            if (activeFragment != null && activeFragment.handleBackArrow()) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The fragment currently shown in the container, when it is an AlarmFragment.
     */
    @Nullable
    public AlarmFragment getActiveContentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(getFragmentContainerId());
        return fragment instanceof AlarmFragment ? (AlarmFragment) fragment : null;
    }

    /**
     * Applies the content fragment's title, back arrow, orientation, secure flag and menu.
     */
    public void updateForFragmentProperties(AlarmFragment alarmFragment) {
        if (alarmFragment == null) {
            return;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            boolean showBackArrow = alarmFragment.showBackArrow();
            actionBar.setDisplayHomeAsUpEnabled(showBackArrow);
            actionBar.setHomeButtonEnabled(showBackArrow);
            actionBar.setDisplayShowTitleEnabled(alarmFragment.hasTitle());
        }
        if (alarmFragment.hasTitle()) {
            String titleSetByScreen = alarmFragment.getTitleSetByScreen();
            setActionBarText(titleSetByScreen != null ? titleSetByScreen : alarmFragment.getTitleString());
        }
        setRequestedOrientation(getOrientationForFragment(alarmFragment));
        if (alarmFragment.isSecure()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (!mCreatingOptionsMenu) {
            invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, @NonNull Menu menu) {
        mCreatingOptionsMenu = true;
        try {
            return super.onCreatePanelMenu(featureId, menu);
        } finally {
            mCreatingOptionsMenu = false;
        }
    }

    /**
     * Portrait or landscape for fragments that lock to it, the current orientation for fragments
     * that lock to that, otherwise whatever the sensor and user allow.
     */
    public int getOrientationForFragment(AlarmFragment fragment) {
        if (fragment.locksToPortrait()) {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        if (fragment.locksToLandscape()) {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }
        if (fragment.locksToCurrentOrientation()) {
            return ActivityInfo.SCREEN_ORIENTATION_LOCKED;
        }
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /**
     * Lists the screen's items (its cars) in the toolbar's spinner with position chosen. Only the
     * main screen's toolbar has a spinner (MainActivity); other activities show none.
     */
    public void updateSpinner(java.util.List<String> items, int position) {
    }

    public void setActionBarText(@Nullable CharSequence text) {
        // A content screen with no title of its own that names one here (before it resumes) keeps
        // it when its properties are applied.
        AlarmFragment activeFragment = getActiveContentFragment();
        if (activeFragment != null && text != null && !activeFragment.hasTitle()) {
            activeFragment.keepTitleSetByScreen(text.toString());
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(text);
        } else {
            setTitle(text);
        }
        if (text != null) {
            wrapToolbarTitle(getWindow().getDecorView(), text);
        }
    }

    /**
     * Lets the toolbar's title (which the toolbar makes single-line) take a second line, so on a
     * narrow screen a long title stays whole beside the toolbar's items instead of being cut off.
     */
    private static void wrapToolbarTitle(View view, CharSequence title) {
        if (view instanceof Toolbar) {
            for (int i = 0; i < ((Toolbar) view).getChildCount(); i++) {
                View child = ((Toolbar) view).getChildAt(i);
                if (child instanceof TextView && title.toString().equals(((TextView) child).getText().toString())) {
                    ((TextView) child).setSingleLine(false);
                    ((TextView) child).setMaxLines(2);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wrapToolbarTitle(((ViewGroup) view).getChildAt(i), title);
            }
        }
    }

    /**
     * Shows the fragment in the container. With clearBackStack every earlier screen is dropped
     * first; with addToBackStack the back key returns to the screen shown before.
     */
    /**
     * The fragment shown in the container {@code id}, or null.
     */
    @Nullable
    public Fragment getFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    public void attachFragment(AlarmFragment fragment, boolean addToBackStack, boolean clearBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            BaseLogger.w("Fragment not attached, state already saved");
            return;
        }
        if (clearBackStack) {
            clearBackStack(false);
        }
        fragment.setTopLevel(clearBackStack);
        String tag = fragment.getClass().getCanonicalName();
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(getFragmentContainerId(), fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        } else {
            transaction.runOnCommit(() -> mCanClick = true);
        }
        mCanClick = false;
        transaction.commit();
    }

    public void replaceFragment(Fragment fragmentToReplace) {
        replaceFragment(fragmentToReplace, 0, 0, 0, 0);
    }

    /**
     * Replaces the content fragment and keeps the replaced one on the back stack.
     */
    public void replaceFragment(Fragment fragmentToReplace, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }
        String tag = fragmentToReplace.getClass().getCanonicalName();
        fragmentManager.beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
                .replace(getFragmentContainerId(), fragmentToReplace, tag)
                .addToBackStack(tag)
                .commit();
    }

    public void clearBackStack() {
        clearBackStack(true);
    }

    /**
     * Pops every back stack entry, leaving the root screen. When showRootFragment is set the
     * root's properties are applied at once; callers that attach another screen right after
     * pass false.
     */
    public void clearBackStack(boolean showRootFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved() || fragmentManager.getBackStackEntryCount() == 0) {
            return;
        }
        fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(0).getId(),
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (showRootFragment) {
            AlarmFragment rootFragment = getActiveContentFragment();
            if (rootFragment != null) {
                updateForFragmentProperties(rootFragment);
            }
        }
    }

    /**
     * False between a tap that started a fragment transaction and the back stack change it
     * causes, so a double tap does not open the screen twice.
     */
    public boolean getCanClick() {
        return mCanClick;
    }

    public void setCanClick(boolean canClick) {
        mCanClick = canClick;
    }

    /**
     * The screen stops showing that it is refreshing.
     */
    public void clearRefreshing() {
        hideLoadingBar();
    }

    /**
     * Shows the status and navigation bars over the screen's content.
     */
    protected void setSystemUiVisibility() {
        showSystemUI();
    }

    /**
     * Whether a fragment transaction may be started now (not once the state is saved or the screen
     * is closing).
     */
    protected boolean shouldAttemptFragmentTransaction() {
        return !isFinishing() && !getSupportFragmentManager().isStateSaved();
    }

    public void hideKeyboard() {
        View focusedView = getCurrentFocus();
        if (focusedView == null) {
            focusedView = getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    // Toolbar cancel button

    /**
     * The cancel (X) button of this activity's toolbar, for activities whose toolbar has one; null
     * for the others.
     */
    @Nullable
    public ActionBarItem getToolBarCancelButton() {
        return null;
    }

    /**
     * Shows or hides the toolbar's cancel (X) button, which flows (installation wizards) show
     * instead of the back arrow. showActionBarText tells whether the screen's title stays beside it.
     */
    public void showToolBarCancelButton(boolean isVisible, boolean showActionBarText) {
        ActionBarItem cancelButton = getToolBarCancelButton();
        if (cancelButton != null) {
            cancelButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The flow that showed the cancel button is left: the button goes and the keyboard closes.
     */
    public void toolBarCancelButtonClicked() {
        hideKeyboard();
        showToolBarCancelButton(false, false);
    }

    /**
     * Reads the text out through the accessibility service (it does nothing when none runs).
     */
    public void speak(@Nullable CharSequence text) {
        if (text != null && text.length() > 0) {
            getWindow().getDecorView().announceForAccessibility(text);
        }
    }

    // Immersive mode

    /**
     * Hides the status and navigation bars for immersive viewing (full screen video); a swipe from
     * the edge shows them for a moment.
     */
    public void hideSystemUI() {
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    /**
     * Brings back the status and navigation bars that {@link #hideSystemUI()} hid.
     */
    public void showSystemUI() {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .show(WindowInsetsCompat.Type.systemBars());
    }

    /**
     * The loading bar view, if the subclass's layout has one.
     */
    @Nullable
    protected View getLoadingBar() {
        return null;
    }

    public void showLoadingBar() {
        mLoadingBarRequests++;
        final View loadingBar = getLoadingBar();
        if (loadingBar != null) {
            runOnUiThread(() -> loadingBar.setVisibility(View.VISIBLE));
        }
    }

    public void hideLoadingBar() {
        mLoadingBarRequests = Math.max(0, mLoadingBarRequests - 1);
        final View loadingBar = getLoadingBar();
        if (loadingBar != null && mLoadingBarRequests == 0) {
            runOnUiThread(() -> loadingBar.setVisibility(View.GONE));
        }
    }

    /**
     * Shows or hides the footer below the content; activities without one ignore it.
     */
    public void setFooterVisibility(int visibility) {
    }

    // ModelDelegate: subclasses pick the responses they need through isUpdateRelevant.

    @Override
    public boolean isUpdateRelevant(String className) {
        return false;
    }

    @Override
    public <T extends BaseResponse> void handleUpdate(T responseData, Bundle state) {
    }

    @Override
    public void handlePollingStarted(Bundle state) {
    }

    @Override
    public <T extends BaseResponse> void uberPollingSucceeded(T responseData, Bundle state) {
    }

    @Override
    public <T extends BaseResponse> void uberPollingTimedOut(T responseData, Bundle state) {
    }

    @Override
    public <T extends BaseRequest<?>> void onRequestFailed(T request, HttpException exception) {
        BaseLogger.w("Request failed: " + (request != null ? request.getClass().getSimpleName() : null));
    }

    @Override
    public void doRequestFinished(Bundle state) {
        doRequestFinished();
    }

    /**
     * A queued request finished: the loading bar shown for it goes away.
     */
    public void doRequestFinished() {
        hideLoadingBar();
    }

    /**
     * The request could not reach the server: the user is told so.
     */
    @Override
    public <T extends BaseRequest<?>> void handleNoConnection(T request) {
        hideLoadingBar();
        showToastFromBackground(getString(getNoConnectionMessage()));
    }

    /**
     * Tells the user in a dialog that {@code request} could not reach the server. Its retry button
     * hands the request's name to the request's listeners (onRetryDialogConfirmed), which send it
     * again; {@code cancelable} tells whether the dialog may be left without a choice.
     */
    public <T extends BaseRequest<?>> void createNoConnectionDialog(@StringRes int message, boolean cancelable, T request) {
        String requestName = request.getClass().getCanonicalName();
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(com.lorvirio.alarmmobile.android.R.string.retry,
                        (dialog, which) -> getAlarmApplication().notifyOnRetryDialogConfirmed(requestName != null ? requestName : ""))
                .setNegativeButton(com.lorvirio.alarmmobile.android.R.string.generic_dialog_dismiss, null)
                .show();
    }

    /**
     * A launcher shortcut whose device is gone or may no longer be controlled is removed, and the
     * user is told so in a dialog.
     */
    public void removeInvalidShortcutAndShowDialog(ShortcutDetails shortcutDetails, ShortcutPreferencesAdapter shortcutPreferencesAdapter) {
        String message = getString(com.lorvirio.alarmmobile.android.R.string.dashboard_invalid_shortcut);
        shortcutPreferencesAdapter.removeShortcut(this, shortcutDetails.getId(), message);
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(com.lorvirio.alarmmobile.android.R.string.generic_dialog_dismiss, null)
                .show();
    }

    @StringRes
    protected int getNoConnectionMessage() {
        return com.lorvirio.alarmmobile.android.R.string.alert_dialog_no_connection;
    }

    @Override
    public void onRetryDialogConfirmed(String id) {
    }

    /**
     * Screens and features that asked to keep the screen on, by tag; the screen stays on while any
     * of them still asks.
     */
    private final java.util.Set<String> mKeepScreenOnTags = new java.util.HashSet<>();

    public void setKeepScreenOn(String tag) {
        mKeepScreenOnTags.add(tag);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void clearKeepScreenOn(String tag) {
        mKeepScreenOnTags.remove(tag);
        if (mKeepScreenOnTags.isEmpty()) {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
