/*
 * Drives the presenter through the dialog's lifecycle: the manager is created in onCreate,
 * attached in onCreateDialog after setUpViews, told of start, resume, pause and stop, detached in
 * onDestroyView and destroyed in onDestroy. onSaveInstanceState sets a flag so that a teardown by
 * the system keeps the presenter, and the next onResume clears it again.
 */
package com.lorvirio.alarmmobile.android.presenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity;
import com.lorvirio.alarmmobile.android.fragment.dialog.BaseDialogFragment;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;

/**
 * Dialogs that want to subscribe to Model updates should extend this class.
 */
public abstract class AlarmMVPDialogFragment<C extends AlarmClient, V extends AlarmView<P>, P extends AlarmPresenter<V, C>>
        extends BaseDialogFragment
        implements AlarmView<P> {
    private AlarmPresenterManager<C, V, P> mPresenterManager;

    /**
     * True from onSaveInstanceState until the next onResume; while true, onDestroy skips
     * destroying the presenter.
     */
    private boolean mIsDestroyedBySystem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenterManager = new AlarmPresenterManager<>(getPresenterKey(), this::createPresenter);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        final Dialog dialog = super.onCreateDialog(savedState);

        // Runs before attachToView, so views set up here exist by the time the presenter is
        // attached.
        setUpViews(dialog);

        if (mPresenterManager != null) {
            mPresenterManager.attachToView((V) this, new ViewProperties(getActivity()));
        }

        return dialog;
    }

    /**
     * Empty hook that subclasses override to bind views on the freshly created dialog.
     */
    public void setUpViews(Dialog view) {}

    @Override
    public void onPause() {
        super.onPause();

        if (mPresenterManager != null) {
            mPresenterManager.onViewPaused();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mPresenterManager != null) {
            mPresenterManager.onViewStopped();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mPresenterManager != null) {
            mPresenterManager.onViewResumed();
        }

        // A resume after a save means the fragment lives on, so clearing the flag lets a later
        // real destroy tear down the presenter.
        mIsDestroyedBySystem = false;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mPresenterManager != null) {
            mPresenterManager.onViewStarted();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before super.onDestroyView runs.
        if (mPresenterManager != null) {
            mPresenterManager.detachFromView();
        }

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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // We don't want to kill the presenter if the system is destroying this instance.
        // This boolean prevents the destroy() call in onDestroy
        // after onSaveInstanceState when the system is tearing down this instance.
        mIsDestroyedBySystem = true;
    }

    @Override
    public <T extends BaseRequest<?>> void onNoConnection(T prospectiveRequest) {
        // Forwarded only while the fragment is added; the cast expects the host activity to be a
        // BaseAlarmFragmentActivity.
        if (isAdded()) {
            ((BaseAlarmFragmentActivity) getActivity()).handleNoConnection(prospectiveRequest);
        }
    }

    /**
     * The manager is created in onCreate, so calling this earlier throws a NullPointerException.
     */
    public P getPresenter() {
        return mPresenterManager.getPresenter();
    }

    public String getPresenterKey() {
        return getClass().getSimpleName();
    }


    @Override
    public Context getViewContext() {
        return this.getContext();
    }
}
