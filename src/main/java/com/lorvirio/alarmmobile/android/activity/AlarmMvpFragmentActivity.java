package com.lorvirio.alarmmobile.android.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterManager;
import com.lorvirio.alarmmobile.android.presenter.AlarmView;
import com.lorvirio.alarmmobile.android.presenter.ViewProperties;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;

import java.util.Locale;

/**
 * A BaseAlarmFragmentActivity driven by a presenter. The presenter is kept in the PresenterCache
 * under getPresenterKey(), attached to this activity from onCreate to onDestroy, and destroyed
 * unless the system is only recreating the activity.
 *
 * @param <C> client the presenter talks to the service through
 * @param <V> view interface this activity implements
 * @param <P> presenter linking them
 */
public abstract class AlarmMvpFragmentActivity<C extends AlarmClient, V extends AlarmView<P>, P extends AlarmPresenter<V, C>>
        extends BaseAlarmFragmentActivity
        implements AlarmView<P> {

    private AlarmPresenterManager<C, V, P> mPresenterManager;

    /**
     * Set when the system saves the state; the presenter then survives onDestroy.
     */
    private boolean mIsDestroyedBySystem;

    private boolean mIsViewAttached;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built (and its onCreate run) by the PresenterCache on first use.
        mPresenterManager = new AlarmPresenterManager<>(getPresenterKey(), this::createPresenter);
    }

    /**
     * The presenter gets its view once the screen's layout is set (the subclass sets it after
     * super.onCreate), so the presenter's onViewCreated finds the views.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onContentChanged() {
        super.onContentChanged();
        if (mPresenterManager != null && !mIsViewAttached) {
            mIsViewAttached = true;
            mPresenterManager.attachToView((V) this, new ViewProperties(this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenterManager.onViewStarted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenterManager.onViewResumed();
        mIsDestroyedBySystem = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenterManager.onViewPaused();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenterManager.onViewStopped();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mIsDestroyedBySystem = true;
    }

    @Override
    protected void onDestroy() {
        if (mPresenterManager != null) {
            mPresenterManager.detachFromView();
            // A configuration change keeps the presenter for the new instance.
            if (!mIsDestroyedBySystem && !isChangingConfigurations()) {
                mPresenterManager.destroy();
            }
        }
        super.onDestroy();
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

    @Override
    public <T extends BaseRequest<?>> void onNoConnection(T request) {
        handleNoConnection(request);
    }

    @Override
    public String getViewMetricLocation() {
        return getClass().getSimpleName();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public Locale getViewLocale() {
        return getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Tells the user something that needs no answer, in a dialog with an OK button.
     */
    public void showGenericFragmentDialog(@StringRes int messageResId) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(messageResId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Asks for the Android permissions; the answer comes to onRequestPermissionsResult with the
     * request code.
     */
    public void requestAndroidPermissions(int requestCode, String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }
}
