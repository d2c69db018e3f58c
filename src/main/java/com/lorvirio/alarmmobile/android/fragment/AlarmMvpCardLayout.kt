package com.lorvirio.alarmmobile.android.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.content.Context
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterManager
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import java.util.Locale

/**
 * A dashboard card driven by a presenter. The presenter is kept in the PresenterCache under
 * presenterKey, attached while the card is on a window, and destroyed when the card is removed.
 *
 * @param C client the presenter talks to the service through
 * @param V view interface this card implements
 * @param P presenter linking them
 * @param D the dashboard card this layout shows
 * (properties: the presenter's view properties; by default those of the main activity)
 */
@SuppressLint("ViewConstructor")
abstract class AlarmMvpCardLayout<C : AlarmClient, V : AlarmView<P>, P : AlarmPresenter<V, C>, D>(
    mainActivity: MainActivity?,
    alarmApplication: AlarmApplication?,
    dashboardCard: D?,
    multiSystemAccessManager: IMultiSystemAccessManager? = MultiSystemAccessManager(),
    private val properties: ViewProperties? = null
) : AlarmCardLayout<D>(mainActivity, alarmApplication, dashboardCard, multiSystemAccessManager), AlarmView<P> {

    private val presenterManager: AlarmPresenterManager<C, V, P> by lazy {
        AlarmPresenterManager(presenterKey) { createPresenter() }
    }

    private var isPresenterAttached = false

    open val presenterKey: String
        get() = javaClass.simpleName

    val presenter: P
        get() = presenterManager.presenter

    /**
     * Creates the presenter; the PresenterCache runs its onCreate once. The dashboard calls it once
     * per card.
     */
    open fun onCreate() {
        presenterManager.presenter
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAttachedToWindow() {
        // The presenter gets its view before the base's refresh runs, so what that refresh shows
        // reaches the card.
        if (!isPresenterAttached) {
            presenterManager.attachToView(this as V, properties ?: ViewProperties(mainActivity))
            isPresenterAttached = true
        }
        super.onAttachedToWindow()
        presenterManager.onViewStarted()
        presenterManager.onViewResumed()
    }

    override fun onDetachedFromWindow() {
        if (isPresenterAttached) {
            presenterManager.onViewPaused()
            presenterManager.onViewStopped()
            presenterManager.detachFromView()
            isPresenterAttached = false
        }
        super.onDetachedFromWindow()
    }

    /**
     * The delegate a screen left for this card in [bundle] under [key], or null.
     */
    fun <D : PresenterMailboxDelegate<*>> getMailboxDelegate(bundle: Bundle, key: String): D? =
        AlarmMvpFragment.getMailboxDelegate(bundle, key)

    /**
     * The dashboard list shows this card again; the presenter resumes.
     */
    open fun onViewHolderAttachedToWindow() {
        if (isPresenterAttached) {
            presenterManager.onViewResumed()
        }
    }

    /**
     * The dashboard list scrolled this card away; the presenter pauses.
     */
    open fun onViewHolderDetachedFromWindow() {
        if (isPresenterAttached) {
            presenterManager.onViewPaused()
        }
    }

    /**
     * The user asked for fresh data.
     */
    open fun doRefresh() {
        presenter.doRefreshCalled()
    }

    /**
     * The card is gone for good: it leaves the dashboard and its presenter is destroyed.
     */
    open fun removeCard() {
        notifyCardRemoved()
        presenterManager.destroy()
    }

    fun announceForAccessibilityOnContainer(@StringRes messageResId: Int) {
        (cardContainer ?: this).announceForAccessibility(getString(messageResId))
    }

    override fun <T : BaseRequest<*>?> onNoConnection(request: T) {
        handleNoConnection(request)
    }

    override fun getViewMetricLocation(): String = "Dashboard"

    override fun getViewContext(): Context = context

    override fun getViewLocale(): Locale = resources.configuration.locales[0]
}
