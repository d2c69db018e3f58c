package com.lorvirio.alarmmobile.android.util

import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * The bound allows a nullable type, so a factory may declare P as nullable and return null from
 * createPresenter.
 */
interface MvpPresenterFactory<P : AlarmPresenter<*, *>?> {
    /**
     * Creates presenter for given view
     *
     * @return instance of presenter
     */
    fun createPresenter(application: AlarmApplication): P

    /**
     * This key is used to determine uniqueness of Presenter in a view.
     * Presenter factory must return the same key for all Presenter instantiated using this factory
     * As a convention, you can use presenter view simple class name.
     *
     * @return presenter id
     */
    val presenterKey: String
}
