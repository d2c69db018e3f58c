package com.lorvirio.alarmmobile.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.lorvirio.alarmmobile.analytics.util.ADCAnalyticsUtils;
import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.api.ModelDelegate;
import com.lorvirio.alarmmobile.api.UberPollingManager;
import com.lorvirio.alarmmobile.commonui.animation.ProgressPulseAnimation;
import com.lorvirio.alarmmobile.commonui.view.ActionBarItem;
import com.lorvirio.alarmmobile.commonui.view.controller.SnackbarController;
import com.lorvirio.alarmmobile.core.businessobject.HttpException;
import com.lorvirio.alarmmobile.core.dialog.DialogListener;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;
import com.lorvirio.alarmmobile.presentation.controller.BackStackController;
import com.lorvirio.alarmmobile.presentation.controller.ConfigurationProvider;
import com.lorvirio.alarmmobile.presentation.controller.DialogShower;
import com.lorvirio.alarmmobile.branding.controller.BrandingProvider;

import java.util.Collections;
import java.util.Set;

/**
 * Base of every screen shown in a BaseAlarmFragmentActivity. The screen describes itself to the
 * host (title, back arrow, orientation, secure flag, refresh support) through the overridable
 * properties below, listens to the Model while resumed and gets the responses it declares
 * relevant on the UI thread through the do* hooks, and receives the results of the dialogs it
 * shows.
 */
public abstract class AlarmFragment extends Fragment implements ModelDelegate, DialogListener, DialogShower, SnackbarController, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Alpha of a control shown as unavailable.
     */
    protected static final float DIMMED_ALPHA = 0.4f;

    /**
     * Key under which a screen hands results to the screen below it.
     */
    private static final String FRAGMENT_RESULTS_KEY = "ALARM_FRAGMENT_RESULTS";

    /**
     * Set while a command of this screen waits for the server's reply, so it is not sent twice.
     */
    protected boolean isFragmentWaitingResponseFromServer;

    @Nullable
    private Menu mOptionsMenu;
    private boolean mShowsToolBarCancelButton;

    private static final String TOP_LEVEL_KEY = "ALARM_FRAGMENT_TOP_LEVEL";

    /**
     * Set when the screen replaced its activity's back stack (the dashboard, the drawer's screens).
     */
    private boolean mTopLevel;

    /**
     * Id of the toolbar item that opens the history drawer.
     */
    public static final int HISTORY_MENU_ITEM_ID = 1_000_000;

    /**
     * Polling animations of this screen's devices, by device id.
     */
    private final SparseArray<ProgressPulseAnimation> mAnimations = new SparseArray<>();

    private final IMultiSystemAccessManager mMsaManager = new MultiSystemAccessManager();

    /**
     * The results the screen above this one handed back, if any.
     */
    @Nullable
    private Bundle mFragmentResults;

    public AlarmFragment() {
        super();
    }

    /**
     * @param contentLayoutId layout inflated as this screen's view by Fragment.onCreateView
     */
    public AlarmFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    // Lifecycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mTopLevel = savedInstanceState.getBoolean(TOP_LEVEL_KEY, mTopLevel);
        }
        setHasOptionsMenu(usesOptionsMenu());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(TOP_LEVEL_KEY, mTopLevel);
    }

    /**
     * Whether this screen adds items to the options menu; screens without any return false.
     */
    protected boolean usesOptionsMenu() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Results handed back while no screen listened wait here for the screen shown again.
        getParentFragmentManager().setFragmentResultListener(FRAGMENT_RESULTS_KEY, this,
                (requestKey, results) -> mFragmentResults = results);
        SwipeRefreshLayout refreshableView = getRefreshableView();
        if (refreshableView != null) {
            refreshableView.setEnabled(canRefresh());
            refreshableView.setOnRefreshListener(this::onRefresh);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (trackFlurrySession()) {
            ADCAnalyticsUtils.startTrackingSession(getContext());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (trackFlurrySession()) {
            ADCAnalyticsUtils.endTrackingSession(getContext());
        }
    }

    /**
     * Screens that answer true keep an analytics session open while they are started (the video
     * screens); the others leave sessions to their activity.
     */
    protected boolean trackFlurrySession() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AlarmApplication alarmApplication = getAlarmApplication();
        if (alarmApplication != null) {
            alarmApplication.addModelDelegate(this);
        }
        // Only the screen in the activity's container decides the toolbar; nested pages do not.
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        if (alarmActivity != null && shouldUpdateForProperties() && isDirectlyAttachedToActivity()) {
            alarmActivity.updateForFragmentProperties(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AlarmApplication alarmApplication = getAlarmApplication();
        if (alarmApplication != null) {
            alarmApplication.removeModelDelegate(this);
        }
        clearRefreshing();
    }

    /**
     * A screen loses its view when the next one replaces it on the back stack, so the covered
     * screen is the one that takes the results of the screen above it. They are delivered once it
     * starts again.
     */
    @Override
    public void onDestroyView() {
        for (int i = 0; i < mAnimations.size(); i++) {
            mAnimations.valueAt(i).stop(false);
        }
        mAnimations.clear();
        mOptionsMenu = null;
        // The cancel button this screen showed leaves with it, so the screen back under it has none.
        if (mShowsToolBarCancelButton) {
            showToolBarCancelButton(false);
        }
        super.onDestroyView();
        // Replaced on the back stack, the screen is no longer added (and is removing), yet it
        // still takes the results; one that leaves for good drops its listener as it is destroyed.
        getParentFragmentManager().setFragmentResultListener(FRAGMENT_RESULTS_KEY, this,
                (requestKey, results) -> mFragmentResults = results);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        mOptionsMenu = menu;
        super.onCreateOptionsMenu(menu, inflater);
        initOptionsMenu(menu, inflater);
    }

    public void hideButtonsFromMenu() {
        setMenuButtonsVisible(false);
    }

    public void showButtonsFromMenu() {
        setMenuButtonsVisible(true);
    }

    private void setMenuButtonsVisible(boolean visible) {
        if (mOptionsMenu == null) {
            return;
        }
        for (int i = 0; i < mOptionsMenu.size(); i++) {
            mOptionsMenu.getItem(i).setVisible(visible);
        }
    }

    /**
     * Adds this screen's own toolbar items. Screens without any keep the menu as it is.
     */
    protected void initOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /**
     * Adds a toolbar button showing a text; its action view takes the taps.
     */
    public MenuItem addStringMenuItem(Menu menu, int itemId, @StringRes int titleResId) {
        return addStringMenuItem(menu, itemId, getString(titleResId));
    }

    public MenuItem addStringMenuItem(Menu menu, String title) {
        return addStringMenuItem(menu, Menu.FIRST, title);
    }

    public MenuItem addStringMenuItem(Menu menu, int itemId, String title) {
        MenuItem menuItem = menu.add(Menu.NONE, itemId, Menu.NONE, title);
        TextView actionView = new TextView(requireContext());
        actionView.setText(title);
        actionView.setContentDescription(title);
        // Drawn on the toolbar, in its title's colour (main_activity_toolbar.xml); a TextView made
        // in code would take the screen's dark text colour.
        actionView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white));
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        actionView.setPadding(padding, 0, padding, 0);
        menuItem.setActionView(actionView);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return menuItem;
    }

    /**
     * Adds a toolbar button showing a glyph and its title (see addGlyphMenuItem).
     */
    public MenuItem initializeMenuGlyphButton(Menu menu, int itemId, @StringRes int titleResId,
                                              @StringRes int contentDescriptionResId, @DrawableRes int glyphResId,
                                              View.OnClickListener clickListener) {
        MenuItem menuItem = addGlyphMenuItem(menu, itemId, titleResId, glyphResId);
        menuItem.getActionView().setContentDescription(getString(contentDescriptionResId));
        menuItem.getActionView().setOnClickListener(clickListener);
        return menuItem;
    }

    /**
     * Shows or hides the toolbar's history item, if the menu has it.
     */
    public void showHistoryItem(@Nullable Menu menu, boolean show) {
        showMenuItem(menu, HISTORY_MENU_ITEM_ID, show);
    }

    /**
     * Shows or hides the toolbar item with this id, if the menu has it.
     */
    public void showMenuItem(@Nullable Menu menu, int itemId, boolean show) {
        if (menu == null) {
            return;
        }
        MenuItem menuItem = menu.findItem(itemId);
        if (menuItem != null) {
            menuItem.setVisible(show);
        }
    }

    /**
     * Adds a toolbar button showing a text that runs [onClickListener] when tapped.
     */
    public MenuItem initializeMenuStringItem(Menu menu, int itemId, @StringRes int titleResId, View.OnClickListener onClickListener) {
        MenuItem menuItem = addStringMenuItem(menu, itemId, titleResId);
        menuItem.getActionView().setOnClickListener(onClickListener);
        return menuItem;
    }

    /**
     * Adds a toolbar button showing a glyph with its title under it (the glyphs are placeholder
     * art, which alone would not tell what the button does); its action view takes the taps.
     */
    public MenuItem addGlyphMenuItem(Menu menu, int itemId, @StringRes int titleResId, @DrawableRes int glyphResId) {
        MenuItem menuItem = addStringMenuItem(menu, itemId, titleResId);
        // The title goes under the glyph, in small type, so the items leave the screen's title room.
        TextView actionView = (TextView) menuItem.getActionView();
        actionView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, glyphResId, 0, 0);
        actionView.setGravity(Gravity.CENTER);
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // At least a cell of the action menu (56dp) wide: a short word that would fill its view to
        // the pixel is centred a pixel over its end, which the view cut off ("Sav" for Save).
        actionView.setMinWidth(Math.round(56 * getResources().getDisplayMetrics().density));
        return menuItem;
    }

    // What the screen tells its host

    public boolean hasTitle() {
        return getTitleResource() != 0 || mTitleSetByScreen != null;
    }

    @StringRes
    public int getTitleResource() {
        return 0;
    }

    /**
     * Title of this screen in the navigation menu; the screen title by default.
     */
    @StringRes
    public int getMenuTitleResource() {
        return getTitleResource();
    }

    public String getTitleString() {
        int titleResource = getTitleResource();
        if (titleResource != 0) {
            return isAdded() ? getString(titleResource) : "";
        }
        return mTitleSetByScreen != null ? mTitleSetByScreen : "";
    }

    /**
     * Screens whose title is a list to pick from (one car of several) return true; they show no
     * plain title then.
     */
    public boolean hasFragmentActionBarSpinner() {
        return false;
    }

    /**
     * The toolbar's spinner reports the item picked (see hasFragmentActionBarSpinner); screens
     * with a spinner override this.
     */
    public void onItemSelected(int position, boolean fromUser, boolean isFromSwipeSpinner) {
    }

    /**
     * Screens that ask for Android permissions through an AndroidPermissionDelegate return true.
     */
    public boolean usesAndroidPermissionDelegate() {
        return false;
    }

    /**
     * Lets [delegate] hear of the model's updates too (a page that listens for its own requests).
     */
    public void addDelegate(ModelDelegate delegate) {
        AlarmApplication alarmApplication = getAlarmApplication();
        if (alarmApplication != null) {
            alarmApplication.addModelDelegate(delegate);
        }
    }

    /**
     * Opens the phone's maps app on a place (latitude, longitude) named [label], for directions
     * to it.
     */
    public void launchDirectionsActivity(double latitude, double longitude, @Nullable String label) {
        String query = latitude + "," + longitude + (label != null ? "(" + Uri.encode(label) + ")" : "");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + query)));
    }

    /**
     * Whether the navigation drawer may be slid open over this screen.
     */
    public boolean allowsSlidingMenu() {
        return true;
    }

    /**
     * Marks the screen as one that replaces its activity's back stack (see {@link #showBackArrow()}).
     */
    public void setTopLevel(boolean topLevel) {
        mTopLevel = topLevel;
    }

    /**
     * Whether the toolbar shows the back arrow: a screen pushed above another does; a top-level
     * screen (the dashboard, the drawer's screens) does not, and shows the drawer icon instead.
     */
    public boolean showBackArrow() {
        return !mTopLevel;
    }

    /**
     * Whether the toolbar shows the activity history item over this screen.
     */
    public boolean showHistory() {
        return true;
    }

    public boolean hasActionBarShadow() {
        return true;
    }

    public boolean showBottomNavigationView() {
        return false;
    }

    /**
     * A full-screen fragment answers true to go without the screen's footer.
     */
    public boolean hidesFooter() {
        return false;
    }

    /**
     * Screens showing private data keep the window from being captured.
     */
    public boolean isSecure() {
        return false;
    }

    public boolean locksToPortrait() {
        return false;
    }

    public boolean locksToCurrentOrientation() {
        return false;
    }

    public boolean locksToLandscape() {
        return false;
    }

    public boolean isFullscreen() {
        return false;
    }

    public boolean isPageFragment() {
        return false;
    }

    protected boolean shouldUpdateForProperties() {
        return true;
    }

    /**
     * True when this screen sits in the activity's container rather than inside another screen.
     */
    public boolean isDirectlyAttachedToActivity() {
        return getParentFragment() == null;
    }

    /**
     * The back arrow was tapped; true when the screen handled it itself.
     */
    public boolean handleBackArrow() {
        return false;
    }

    /**
     * The back key was pressed; true when the screen handled it itself.
     */
    public boolean handleBackButton() {
        return false;
    }

    /**
     * The bottom navigation item of this screen was tapped again; true when handled.
     */
    public boolean handleNavigationReselected() {
        scrollToTop();
        return false;
    }

    public void scrollToTop() {
        View view = getView();
        if (view != null) {
            view.scrollTo(0, 0);
        }
    }

    // Refresh

    public boolean canRefresh() {
        return false;
    }

    /**
     * The pull-to-refresh view of this screen, if any.
     */
    @Nullable
    public SwipeRefreshLayout getRefreshableView() {
        return null;
    }

    /**
     * The pull-to-refresh gesture; screens that reset more than their data on a refresh extend it.
     */
    public void onRefresh() {
        doRefresh();
    }

    /**
     * Pull-to-refresh was triggered; screens that can refresh send their request here.
     */
    public void doRefresh() {
        clearRefreshing();
    }

    public void clearRefreshing() {
        SwipeRefreshLayout refreshableView = getRefreshableView();
        if (refreshableView != null) {
            refreshableView.setRefreshing(false);
        }
    }

    public void showProgressIndicator() {
        showProgressIndicator(true);
    }

    /**
     * Shows or hides the pull-to-refresh spinner, or the activity's loading bar when the screen
     * has no refreshable view.
     */
    public void showProgressIndicator(boolean show) {
        SwipeRefreshLayout refreshableView = getRefreshableView();
        if (refreshableView != null) {
            refreshableView.setRefreshing(show);
        } else if (show) {
            showLoadingBar();
        } else {
            hideLoadingBar();
        }
    }

    public void hideProgressIndicator() {
        showProgressIndicator(false);
    }

    /**
     * Whether the screen uses the activity's loading bar while its data loads; screens that do
     * override this.
     */
    protected boolean usesLoadingBar() {
        return false;
    }

    public void showLoadingBar() {
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        if (alarmActivity != null) {
            alarmActivity.showLoadingBar();
        }
    }

    public void hideLoadingBar() {
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        if (alarmActivity != null) {
            alarmActivity.hideLoadingBar();
        }
    }

    // Model

    public AlarmApplication getAlarmApplication() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity.getApplication() instanceof AlarmApplication) {
            return (AlarmApplication) activity.getApplication();
        }
        return null;
    }

    public <T extends BaseResponse> boolean shouldRefreshCachedResponse(Class<T> responseType) {
        AlarmApplication alarmApplication = getAlarmApplication();
        return alarmApplication == null || alarmApplication.shouldRefreshCachedResponse(responseType);
    }

    /**
     * The hosting activity, or null while the screen is detached or hosted elsewhere. Not annotated
     * @Nullable: dashboard card delegate helpers implement it as a non-null return.
     */
    public BaseAlarmFragmentActivity getAlarmActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseAlarmFragmentActivity ? (BaseAlarmFragmentActivity) activity : null;
    }

    /**
     * The hosting activity as a ConfigurationProvider (the main activity), or null under any other
     * activity or while detached.
     */
    @Nullable
    public ConfigurationProvider getConfigurationProvider() {
        FragmentActivity activity = getActivity();
        return activity instanceof ConfigurationProvider ? (ConfigurationProvider) activity : null;
    }

    public int getSelectedCustomerId() {
        return mMsaManager.getSelectedCustomerId();
    }

    @Nullable
    public <T extends BaseResponse> T getCachedResponse(Class<T> responseClass) {
        AlarmApplication alarmApplication = getAlarmApplication();
        return alarmApplication != null ? alarmApplication.getCachedResponse(responseClass) : null;
    }

    public <T extends BaseResponse> void clearCachedResponse(Class<T> responseClass) {
        AlarmApplication alarmApplication = getAlarmApplication();
        if (alarmApplication != null) {
            alarmApplication.clearCachedResponse(responseClass);
        }
    }

    /**
     * Sends the request with the default listener, which hands the response to the Model (and so to
     * this screen's doHandleUpdate when the request is relevant to it).
     */
    public <T extends BaseResponse> void queueBaseModelRequest(BaseTokenRequest<T> baseModelRequest) {
        baseModelRequest.setListener(new BaseModelRequestListener<>(baseModelRequest, getAlarmApplication()));
        new RequestProcessor().queueRequest(baseModelRequest);
    }

    /**
     * Whether the logged-in user's permissions for the selected system pass the checker.
     */
    public boolean hasSufficientPermissions(PermissionsChecker permissionsChecker) {
        return mMsaManager.hasSufficientPermissions(permissionsChecker);
    }

    public boolean hasPermissions(PermissionsChecker permissionsChecker) {
        return hasSufficientPermissions(permissionsChecker);
    }

    @Override
    public boolean isUpdateRelevant(String className) {
        return false;
    }

    /**
     * Responses arrive from the Model thread; the screen handles them on the UI thread and only
     * while it is added.
     */
    @Override
    public final <T extends BaseResponse> void handleUpdate(final T responseData, final Bundle state) {
        runOnUiThreadIfAdded(() -> doHandleUpdate(responseData, state));
    }

    public <T extends BaseResponse> void doHandleUpdate(T response, Bundle extras) {
        clearRefreshing();
    }

    @Override
    public final void handlePollingStarted(final Bundle state) {
        runOnUiThreadIfAdded(() -> doHandlePollingStarted(state));
    }

    public void doHandlePollingStarted(Bundle state) {
    }

    @Override
    public final <T extends BaseResponse> void uberPollingSucceeded(final T responseData, final Bundle state) {
        runOnUiThreadIfAdded(() -> doUberPollingSucceeded(responseData, state));
    }

    public <T extends BaseResponse> void doUberPollingSucceeded(T response, Bundle state) {
    }

    @Override
    public final <T extends BaseResponse> void uberPollingTimedOut(final T responseData, final Bundle state) {
        runOnUiThreadIfAdded(() -> doUberPollingTimedOut(responseData, state));
    }

    public <T extends BaseResponse> void doUberPollingTimedOut(T response, Bundle state) {
    }

    @Override
    public void doRequestFinished(Bundle state) {
        runOnUiThreadIfAdded(this::clearRefreshing);
    }

    @Override
    public <T extends BaseRequest<?>> void onRequestFailed(T request, HttpException exception) {
        runOnUiThreadIfAdded(this::clearRefreshing);
    }

    /**
     * The request could not reach the server: the host tells the user.
     */
    @Override
    public <T extends BaseRequest<?>> void handleNoConnection(T request) {
        final BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        if (alarmActivity != null && isAdded()) {
            alarmActivity.runOnUiThread(() -> {
                clearRefreshing();
                alarmActivity.handleNoConnection(request);
            });
        }
    }

    @Override
    public void onRetryDialogConfirmed(String id) {
    }

    /**
     * Runs {@code action} on the main thread while this screen is added; presenters call the view
     * from their worker threads.
     */
    public void runOnUiThread(Runnable action) {
        runOnUiThreadIfAdded(action);
    }

    private void runOnUiThreadIfAdded(Runnable runnable) {
        FragmentActivity activity = getActivity();
        if (activity == null || !isAdded()) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (isAdded()) {
                runnable.run();
            }
        });
    }

    // Navigation

    /**
     * For callers that hold the next screen as a plain Fragment; it must be an AlarmFragment.
     */
    public void startNewFragment(Fragment fragment, boolean addToBackStack) {
        startNewFragment((AlarmFragment) fragment, addToBackStack);
    }

    /**
     * Opens the next screen in the host's container.
     */
    public void startNewFragment(AlarmFragment fragment, boolean addToBackStack) {
        startNewFragment(fragment, addToBackStack, false);
    }

    public void startNewFragment(AlarmFragment fragment, boolean addToBackStack, boolean clearBackStack) {
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        if (alarmActivity == null || fragment == null) {
            BaseLogger.w("New fragment not started, no host activity");
            return;
        }
        alarmActivity.attachFragment(fragment, addToBackStack, clearBackStack);
    }

    /**
     * Opens the next screen in the given container of the host (a tablet's side pane).
     */
    public void startNewFragment(AlarmFragment fragment, int containerId, boolean addToBackStack) {
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        if (alarmActivity == null || fragment == null) {
            BaseLogger.w("New fragment not started, no host activity");
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = alarmActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Whether this screen is the one its host shows now (the top of the host's container).
     */
    public boolean isActiveFragment() {
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        return alarmActivity != null && alarmActivity.getActiveContentFragment() == this;
    }

    /**
     * Dismisses the dialog fragments this screen or its host is showing.
     */
    public void dismissActiveDialog() {
        if (!isAdded()) {
            return;
        }
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    // Polling animations

    /**
     * Keeps the polling animation of a device; with stopPrevious, an animation already kept for
     * the device is stopped first.
     */
    public void registerAnimation(int id, ProgressPulseAnimation animation, boolean stopPrevious) {
        ProgressPulseAnimation previous = mAnimations.get(id);
        if (stopPrevious && previous != null && previous != animation) {
            previous.stop(false);
        }
        mAnimations.put(id, animation);
    }

    public void registerAnimation(int id, ProgressPulseAnimation animation) {
        registerAnimation(id, animation, true);
    }

    public void startAnimation(int id) {
        ProgressPulseAnimation animation = mAnimations.get(id);
        if (animation != null) {
            animation.start();
        }
    }

    /**
     * Starts the animations of the devices being polled.
     */
    public void startAnimations() {
        for (int i = 0; i < mAnimations.size(); i++) {
            if (isPollingForId(mAnimations.keyAt(i))) {
                mAnimations.valueAt(i).start();
            }
        }
    }

    public void stopAnimation(int id) {
        ProgressPulseAnimation animation = mAnimations.get(id);
        if (animation != null) {
            animation.stop(false);
            mAnimations.remove(id);
        }
    }

    /**
     * Closes this screen, returning to the one below it.
     */
    public void finishFragment() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            getActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Closes this screen and the screens below it, [count] screens in all.
     */
    public void finishFragment(int count) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        int entries = fragmentManager.getBackStackEntryCount();
        if (count <= 1 || entries < count) {
            finishFragment();
            return;
        }
        fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(entries - count).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * The results the screen above this one handed back when it closed, or null. A nested screen
     * (a tab) takes those handed to the screen it stands in.
     */
    @Nullable
    public Bundle getFragmentResults() {
        if (mFragmentResults == null && getParentFragment() instanceof AlarmFragment) {
            return ((AlarmFragment) getParentFragment()).getFragmentResults();
        }
        return mFragmentResults;
    }

    /**
     * Whether the app holds the Android permission.
     */
    public boolean hasSystemPermission(String permission) {
        Context context = getContext();
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the user for the Android permission; the answer comes to onRequestPermissionsResult
     * under requestCode.
     */
    public void requestPermission(int requestCode, String permission) {
        requestPermissions(new String[]{permission}, requestCode);
    }

    /**
     * The activity that brands the window (toolbar colours), when it does.
     */
    @Nullable
    public BrandingProvider getBrandingProvider() {
        return getActivity() instanceof BrandingProvider ? (BrandingProvider) getActivity() : null;
    }

    /**
     * Hands results to the screen below this one, which reads them with getFragmentResults once
     * it shows again.
     */
    public void setFragmentResults(@Nullable Bundle results) {
        if (isAdded()) {
            getParentFragmentManager().clearFragmentResultListener(FRAGMENT_RESULTS_KEY);
            getParentFragmentManager().setFragmentResult(FRAGMENT_RESULTS_KEY, results != null ? results : new Bundle());
        }
    }

    /**
     * Drops the results once read, so they are handled only once.
     */
    public void clearFragmentResults() {
        mFragmentResults = null;
        if (getParentFragment() instanceof AlarmFragment) {
            ((AlarmFragment) getParentFragment()).clearFragmentResults();
        }
    }

    /**
     * Shows the given screen in this screen's place.
     */
    public void replaceFragment(Fragment fragment) {
        BaseAlarmFragmentActivity activity = getAlarmActivity();
        if (activity != null) {
            activity.replaceFragment(fragment);
        }
    }

    /**
     * Results of activities started by a parent screen on behalf of this nested one.
     */
    public void onNestedActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Results of permission requests made by a parent screen on behalf of this nested one.
     */
    public void onNestedRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // Dialogs and messages

    public void showFragmentDialog(DialogFragment dialogFragment) {
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        if (alarmActivity != null) {
            alarmActivity.showFragmentDialog(dialogFragment);
        }
    }

    /**
     * Results of the dialogs this screen shows; screens that show dialogs override it.
     */
    public void onDialogFinished(int requestCode, int resultCode, Intent data) {
        BaseLogger.d("Dialog " + requestCode + " finished with result " + resultCode);
    }

    public String getListenerTag() {
        return getClass().getCanonicalName();
    }

    /**
     * The main screen's back stacks, for screens that open another on a bottom navigation tab; null
     * when this screen is not shown in an activity that keeps them.
     */
    @Nullable
    public BackStackController getBackStackController() {
        FragmentActivity activity = getActivity();
        return activity instanceof BackStackController ? (BackStackController) activity : null;
    }

    public void showToastFromBackground(@StringRes int stringId) {
        if (getActivity() != null) {
            showToastFromBackground(getActivity().getString(stringId));
        }
    }

    public void showToastFromBackground(@StringRes int stringId, boolean showToastAfterRunningToast) {
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        if (alarmActivity != null) {
            alarmActivity.showToastFromBackground(alarmActivity.getString(stringId), showToastAfterRunningToast, Toast.LENGTH_LONG);
        }
    }

    public void showToastFromBackground(String message, boolean showToastAfterRunningToast, int duration) {
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        if (alarmActivity != null) {
            alarmActivity.showToastFromBackground(message, showToastAfterRunningToast, duration);
        }
    }

    public void showToastFromBackground(String message) {
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        if (alarmActivity != null) {
            alarmActivity.showToastFromBackground(message);
        } else if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show());
        }
    }

    public void showSnackbar(@StringRes int messageResId) {
        if (isAdded()) {
            showSnackbar(getString(messageResId));
        }
    }

    /**
     * Queued with the host's snackbars; shown on this screen's view when there is no host.
     */
    public void showSnackbar(String message) {
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        if (alarmActivity != null) {
            alarmActivity.showSnackbar(message);
            return;
        }
        View view = getView();
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * A snackbar with one action button, shown by the host activity.
     */
    public void showActionableSnackbar(@StringRes int messageResId, @StringRes int actionResId, View.OnClickListener listener) {
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        if (alarmActivity != null) {
            alarmActivity.showActionableSnackbar(messageResId, actionResId, listener);
        }
    }

    /**
     * Tells the user something that needs no answer, in a dialog with an OK button.
     */
    public void showGenericFragmentDialog(@StringRes int messageResId) {
        if (isAdded()) {
            showGenericFragmentDialog(getString(messageResId));
        }
    }

    public void showGenericFragmentDialog(String message) {
        showGenericFragmentDialog(null, message);
    }

    public void showGenericFragmentDialog(@StringRes int titleResId, @StringRes int messageResId) {
        if (isAdded()) {
            showGenericFragmentDialog(getString(titleResId), getString(messageResId));
        }
    }

    private void showGenericFragmentDialog(@Nullable String title, String message) {
        if (getContext() == null || !isAdded()) {
            return;
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The title this screen set itself, or that the screen opening it gave it, null until then: it
     * stands over getTitleString when the host applies the screen's properties again (a screen
     * drawn from its data before it resumed), and it is the title of a screen that has no title
     * resource.
     */
    @Nullable
    private String mTitleSetByScreen;

    @Nullable
    public String getTitleSetByScreen() {
        return mTitleSetByScreen;
    }

    /**
     * The title the screen named through its activity's setActionBarText.
     */
    public void keepTitleSetByScreen(@Nullable String text) {
        mTitleSetByScreen = text;
    }

    public void setActionBarText(@Nullable String text) {
        mTitleSetByScreen = text;
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        if (alarmActivity != null) {
            alarmActivity.setActionBarText(text);
        }
    }

    /**
     * The host's toolbar cancel (X) button, or null when the host has none.
     */
    public ActionBarItem getToolBarCancelButton() {
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        return alarmActivity != null ? alarmActivity.getToolBarCancelButton() : null;
    }

    public void showToolBarCancelButton(boolean isVisible) {
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        if (alarmActivity != null) {
            alarmActivity.showToolBarCancelButton(isVisible, false);
            mShowsToolBarCancelButton = isVisible;
        }
    }

    /**
     * Like showToolBarCancelButton, keeping the screen's title shown beside the button.
     */
    public void showToolBarCancelButtonWithTitle(boolean isVisible) {
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        if (alarmActivity != null) {
            alarmActivity.showToolBarCancelButton(isVisible, true);
            mShowsToolBarCancelButton = isVisible;
        }
    }

    /**
     * The navigation drawer's state changed (a DrawerLayout STATE_ value); a screen with a keyboard
     * or a field being edited reacts here.
     */
    public void onDrawerStateChanged(int newState) {
    }

    public void hideKeyboard() {
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        if (alarmActivity != null) {
            alarmActivity.hideKeyboard();
        }
    }

    public boolean isAccessibilityEnabled() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        AccessibilityManager accessibilityManager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled();
    }

    /**
     * Reads the text out when a screen reader runs.
     */
    public void speak(@Nullable String text) {
        BaseAlarmFragmentActivity alarmActivity = getAlarmActivity();
        if (alarmActivity != null) {
            alarmActivity.speak(text);
        }
    }

    /**
     * Reads out the sent command: action 2 is the close (lock) command, any other opens.
     */
    public void speakOpenClose(int action, String openDescription, String closeDescription) {
        speak(action == 2 ? closeDescription : openDescription);
    }

    // Polling

    /**
     * Screens that show polled devices list the ids of their devices being polled (the uber
     * polling manager's sets); others poll nothing.
     */
    public Set<Integer> getPollingIds() {
        return Collections.emptySet();
    }

    public boolean isPolling() {
        Set<Integer> pollingIds = getPollingIds();
        return pollingIds != null && !pollingIds.isEmpty();
    }

    public boolean isPollingForId(int id) {
        Set<Integer> pollingIds = getPollingIds();
        return pollingIds != null && pollingIds.contains(id);
    }

    public UberPollingManager getUberPollingManager() {
        return getAlarmApplication().getUberPollingManager();
    }

    // View helpers

    @ColorInt
    public int getColor(@ColorRes int colorResId) {
        return ContextCompat.getColor(requireContext(), colorResId);
    }

    @Nullable
    public Drawable getDrawable(@DrawableRes int drawableResId) {
        return ContextCompat.getDrawable(requireContext(), drawableResId);
    }

    public void setGlyphTintColor(@Nullable ImageView glyph, @ColorInt int color) {
        if (glyph != null) {
            ImageViewCompat.setImageTintList(glyph, ColorStateList.valueOf(color));
        }
    }

    /**
     * Lets a toolbar button take taps again, or shows it dimmed and ignoring them.
     */
    public void setMenuItemEnabled(@Nullable MenuItem menuItem, boolean enabled) {
        if (menuItem == null) {
            return;
        }
        menuItem.setEnabled(enabled);
        View actionView = menuItem.getActionView();
        if (actionView != null) {
            actionView.setEnabled(enabled);
            actionView.setAlpha(enabled ? 1f : DIMMED_ALPHA);
        } else if (menuItem.getIcon() != null) {
            menuItem.getIcon().mutate().setAlpha(enabled ? 255 : Math.round(DIMMED_ALPHA * 255));
        }
    }

    /**
     * Tells from a permission request's result whether {@code permission} was granted.
     */
    protected boolean isPermissionGranted(String[] permissions, int[] grantResults, String permission) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permission.equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

    /**
     * Fades the control out while it is pressed (its callers set its click listener first), as
     * {@link #setButtonDim(View)} does.
     */
    public void setButtonFade(@Nullable View button) {
        setButtonDim(button);
    }

    /**
     * Gives a tappable control the look of a pressed button: it dims while a finger is down on it
     * and comes back when the touch ends. Taps still reach its click listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setButtonDim(@Nullable View button) {
        if (button == null) {
            return;
        }
        button.setOnTouchListener((view, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                view.setAlpha(DIMMED_ALPHA);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                view.setAlpha(1f);
            }
            return false;
        });
    }

    /**
     * A one-pixel line between rows of a list built by hand.
     */
    public View createDivider() {
        View divider = new View(requireContext());
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, Math.round(getResources().getDisplayMetrics().density))));
        divider.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.darker_gray));
        return divider;
    }
}
