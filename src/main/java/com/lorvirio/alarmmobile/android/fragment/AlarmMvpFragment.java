package com.lorvirio.alarmmobile.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterManager;
import com.lorvirio.alarmmobile.android.presenter.AlarmView;
import com.lorvirio.alarmmobile.android.presenter.ViewProperties;
import com.lorvirio.alarmmobile.android.util.PresenterCache;
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;

import java.util.Locale;

/**
 * An AlarmFragment driven by a presenter. The presenter is kept in the PresenterCache under
 * getPresenterKey(), so it outlives a view recreated by the system; it is attached to this view
 * between onViewCreated and onDestroyView and destroyed when the screen goes for good.
 *
 * @param <C> client the presenter talks to the service through
 * @param <V> view interface this screen implements
 * @param <P> presenter linking them
 */
public abstract class AlarmMvpFragment<C extends AlarmClient, V, P extends AlarmPresenter<V, C>>
        extends AlarmFragment
        implements AlarmView<P> {

    /**
     * Key of the bundle entry that carries the mailbox key of a PresenterMailboxDelegate.
     */
    public static final String MAILBOX_DELEGATE_KEY = "MAILBOX_DELEGATE_KEY";

    @LayoutRes
    private final int mLayoutId;

    private AlarmPresenterManager<C, V, P> mPresenterManager;

    /**
     * Set when the system saves the state; the presenter then survives onDestroy.
     */
    protected boolean mIsDestroyedBySystem;

    public AlarmMvpFragment() {
        this(0);
    }

    /**
     * @param layoutId layout inflated as this screen's view, or 0 when onCreateView is overridden
     */
    public AlarmMvpFragment(@LayoutRes int layoutId) {
        super();
        mLayoutId = layoutId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built (and its onCreate run) by the PresenterCache on first use.
        mPresenterManager = new AlarmPresenterManager<>(getPresenterKey(), this::createPresenter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mLayoutId != 0) {
            return inflater.inflate(mLayoutId, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenterManager.attachToView((V) this, provideViewProperties());
    }

    /**
     * What the presenter may read of the screen besides its view interface; a screen with more to
     * tell returns its own ViewProperties.
     */
    protected ViewProperties provideViewProperties() {
        return new ViewProperties(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenterManager.onViewStarted();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenterManager.onViewResumed();
        mIsDestroyedBySystem = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenterManager.onViewPaused();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenterManager.onViewStopped();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The system is tearing this instance down to restore it later: keep the presenter.
        mIsDestroyedBySystem = true;
    }

    @Override
    public void onDestroyView() {
        mPresenterManager.detachFromView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!mIsDestroyedBySystem && mPresenterManager != null) {
            mPresenterManager.destroy();
        }
    }

    @Override
    public void doRefresh() {
        super.doRefresh();
        getPresenter().doRefreshCalled();
    }

    /**
     * Created in onCreate; null before.
     */
    public P getPresenter() {
        return mPresenterManager != null ? mPresenterManager.getPresenter() : null;
    }

    public String getPresenterKey() {
        return getClass().getSimpleName();
    }

    /**
     * Drops a presenter cached under this screen's key, so the next one is built from this
     * instance's arguments.
     */
    public void removePresenterFromCacheIfPresent() {
        PresenterCache.INSTANCE.remove(getPresenterKey());
    }

    // AlarmView

    @Override
    public <T extends BaseRequest<?>> void onNoConnection(T request) {
        if (isAdded()) {
            handleNoConnection(request);
        }
    }

    @Override
    public String getViewMetricLocation() {
        return getClass().getSimpleName();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public Locale getViewLocale() {
        Context context = getContext();
        return context != null ? context.getResources().getConfiguration().getLocales().get(0) : Locale.getDefault();
    }

    // Android permissions

    public boolean hasAndroidPermission(String permission) {
        Context context = getContext();
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("deprecation")
    public void requestAndroidPermissions(int requestCode, String... permissions) {
        requestPermissions(permissions, requestCode);
    }

    /**
     * Same as requestAndroidPermissions; callers name the request code first.
     */
    public void requestPermissions(int requestCode, String[] permissions) {
        requestAndroidPermissions(requestCode, permissions);
    }

    public void requestPermission(int requestCode, String... permissions) {
        requestAndroidPermissions(requestCode, permissions);
    }

    public void requestPermission(int requestCode, String permission) {
        requestAndroidPermissions(requestCode, permission);
    }

    /**
     * Opens this app's page in the system settings, where a permission denied for good can be
     * granted.
     */
    public void goToAndroidSettings() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        startActivity(intent);
    }

    // Results to the previous screen

    /**
     * A bundle that carries the mailbox key of the delegate, so the next screen can reach it.
     */
    public static Bundle initMailboxDelegateBundle(PresenterMailboxDelegate<?> mailboxDelegate) {
        Bundle bundle = new Bundle();
        bundle.putString(MAILBOX_DELEGATE_KEY, mailboxDelegate.getKey());
        return bundle;
    }

    /**
     * The delegate a bundle of {@link #initMailboxDelegateBundle} carries, when it carries the one
     * under {@code key}; null otherwise.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <D extends PresenterMailboxDelegate<?>> D getMailboxDelegate(Bundle bundle, String key) {
        return key.equals(bundle.getString(MAILBOX_DELEGATE_KEY)) ? (D) new PresenterMailboxDelegate<>(key) : null;
    }

    // Dialogs

    // Toolbar menu

    /**
     * Adds a toolbar button showing a glyph, placed in the toolbar as {@code showAsAction} says.
     */
    public MenuItem initializeMenuGlyphButton(Menu menu, int itemId, @StringRes int titleResId,
                                              @StringRes int contentDescriptionResId, @DrawableRes int glyphResId,
                                              int showAsAction, View.OnClickListener clickListener) {
        MenuItem menuItem = initializeMenuGlyphButton(menu, itemId, titleResId, contentDescriptionResId, glyphResId, clickListener);
        menuItem.setShowAsAction(showAsAction);
        return menuItem;
    }

    /**
     * Adds a toolbar button showing a glyph; {@code visible} tells whether it shows from the start.
     */
    public MenuItem initializeMenuGlyphButton(Menu menu, int itemId, @StringRes int titleResId,
                                              @StringRes int contentDescriptionResId, @DrawableRes int glyphResId,
                                              boolean visible, View.OnClickListener clickListener) {
        MenuItem menuItem = initializeMenuGlyphButton(menu, itemId, titleResId, contentDescriptionResId, glyphResId, clickListener);
        menuItem.setVisible(visible);
        return menuItem;
    }

    /**
     * Adds a toolbar button showing a glyph, whose content description is given as text (it may
     * change with the screen's state, such as a count); {@code enabled} tells whether it starts out
     * taking taps.
     */
    public MenuItem initializeMenuGlyphButton(Menu menu, int itemId, @StringRes int titleResId,
                                              String contentDescription, @DrawableRes int glyphResId,
                                              boolean enabled, int showAsAction, View.OnClickListener clickListener) {
        MenuItem menuItem = initializeMenuGlyphButton(menu, itemId, titleResId, titleResId, glyphResId, showAsAction, clickListener);
        View actionView = menuItem.getActionView();
        if (actionView != null) {
            actionView.setContentDescription(contentDescription);
        }
        setMenuItemEnabled(menuItem, enabled);
        return menuItem;
    }
}
