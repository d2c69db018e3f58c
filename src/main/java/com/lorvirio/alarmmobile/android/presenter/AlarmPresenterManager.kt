package com.lorvirio.alarmmobile.android.presenter

import com.lorvirio.alarmmobile.android.util.PresenterCache

/**
 * Manages the lifecycle of an AlarmPresenter.
 *
 * The presenter is kept in the PresenterCache so that it can outlive the view it is attached to.
 * onDestroy is called on the presenter and it is removed from the cache when [destroy] is called.
 *
 * @param C Client interface for communicating to the REST service
 * @param V View interface for displaying the results from the client
 * @param P Presenter which is linking the client and view together
 *
 * @param presenterKey Key used to store and retrieve the presenter from the PresenterCache.
 * @param createPresenter Function used to construct a presenter if one isn't already available.
 */
class AlarmPresenterManager<C : AlarmClient, V, P : AlarmPresenter<V, C>>(
    private val presenterKey: String,
    createPresenter: () -> P,
) {
    /**
     * Built on first access, not at construction. A presenter already cached under presenterKey is
     * reused, so createPresenter may not run.
     */
    val presenter: P by lazy {
        PresenterCache.getAndCache(presenterKey, createPresenter)
    }

    /**
     * Attaches the view to the presenter with the given view properties and signals that the view has been created.
     *
     * @param view The view to be attached to the presenter.
     */
    fun attachToView(view: V, viewProperties: ViewProperties) {
        // The view is attached before onViewCreated, so it is already in place when creation is
        // signalled.
        presenter.attachView(view, viewProperties)
        presenter.onViewCreated()
    }

    /**
     * Signal that the view has been paused
     */
    fun onViewPaused() {
        presenter.onPause()
    }

    /**
     * Signal that the view has been stopped
     */
    fun onViewStopped() {
        presenter.onStop()
    }

    /**
     * Signal that the view has been resumed
     */
    fun onViewResumed() {
        presenter.onResume()
    }

    /**
     * Signal that the view has been started
     */
    fun onViewStarted() {
        presenter.onStart()
    }

    /**
     * Signals that the view has been destroyed and detaches it from the presenter.
     */
    fun detachFromView() {
        // onDestroyView is signalled while the view is still attached, and only then is it
        // detached.
        presenter.onDestroyView()
        presenter.detachView()
    }

    /**
     * Needs to be called when the view has been completely destroyed.
     */
    fun destroy() {
        presenter.onDestroy()
        // After removal, a manager created later with the same key builds a new presenter.
        PresenterCache.remove(presenterKey)
    }
}
