/*
 * Dashboard card layout that shows a grid of panic buttons and passes the press-and-hold result to
 * a presenter. init binds the content view, sets the hint text and registers a listener, so that
 * when LocalPanicHelper's progress animation ends the presenter gets the last touched PanicItem.
 * showPanicItems rebuilds the button grid from a list. doRefreshCard notifies the presenter after
 * the base refresh. startCountdownFragment, part of the view interface, opens the countdown screen
 * for a given item. init must run before any button building, because localPanicHelper is
 * lateinit.
 */
package com.lorvirio.alarmmobile.android.feature.standalonepanic.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.PanicButtonContentLayoutBinding
import com.lorvirio.alarmmobile.android.feature.standalonepanic.presenter.StandalonePanicCardPresenter
import com.lorvirio.alarmmobile.android.feature.standalonepanic.presenter.StandalonePanicCardPresenterImpl
import com.lorvirio.alarmmobile.android.feature.standalonepanic.ui.view.StandalonePanicCardView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.fragment.PanicAlarmCountDownFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.LocalPanicHelper
import com.lorvirio.alarmmobile.android.util.LocalPanicHelper.Companion.isStandalone
import com.lorvirio.alarmmobile.android.webservice.response.PanicItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import java.util.ArrayList

@SuppressLint("ViewConstructor")
class StandalonePanicCardLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: StandalonePanicDashboardCard
) : AlarmMvpCardLayout<AlarmNoClient, StandalonePanicCardView, StandalonePanicCardPresenter, StandalonePanicDashboardCard>(
    mainActivity, alarmApplication, dashboardCard), StandalonePanicCardView {

    override val contentLayoutResource: Int = R.layout.panic_button_content_layout

    /**
     * Stays null until init runs; every use goes through safe calls, so a missing binding skips
     * the work instead of throwing.
     */
    private var panicCardBinding: PanicButtonContentLayoutBinding? = null

    /**
     * Created in init from the view's context and reused for every rebuild of the buttons.
     */
    private lateinit var localPanicHelper : LocalPanicHelper

    override fun init(content: View) {
        panicCardBinding = PanicButtonContentLayoutBinding.bind(content)
        localPanicHelper = LocalPanicHelper(context)
        panicCardBinding?.footerContentSeparator?.visibility = View.GONE

        // Picks the standalone or the regular press-and-hold string; both are formatted with the
        // selected customer unit description as argument.
        panicCardBinding?.cardSecurityPressHoldText?.text = getString(if (alarmApplication.isStandalone())
            R.string.panic_button_press_hold_initiate_standalone else R.string.panic_button_press_hold_initiate,
                MultiSystemAccessManager().getSelectedCustomerUnitDescription())

        // Wires the end of the helper's progress animation to the presenter, passing along the
        // item that was last touched.
        localPanicHelper.setPanicProgressBarAnimEndListener(object: LocalPanicHelper.PanicProgressBarAnimEndListener {
            override fun onPanicProgressBarAnimFinished(lastTouchedPanicItem: PanicItem) {
                presenter.onPanicProgressBarAnimFinished(lastTouchedPanicItem)
            }

        });
    }

    /**
     * This card and usesCardOverlay both return false, so the card opts out of the header arrow
     * and the card overlay.
     */
    override fun shouldShowHeaderArrow(): Boolean {
        return false
    }

    override fun usesCardOverlay(): Boolean {
        return false
    }

    override fun shouldRefreshCard(): Boolean {
        return presenter.shouldRefreshCard()
    }

    override fun showPanicItems(panicItems: ArrayList<PanicItem>) {
        // Returns without doing anything if the binding or the nested table layout is absent.
        val layout = panicCardBinding?.customArrangeTableLayout?.customArrangeTableLayout ?: return

        // Clears the old buttons first, so repeated calls replace the grid instead of adding to
        // it.
        layout.removeAllViews()

        val buttonViews = buildPanicButtonViews(panicItems)
        // With an empty list the grid is left cleared.
        if (buttonViews.isNotEmpty()) {
            layout.addViews(buttonViews, 4)
        }
    }

    /**
     * Delegates to LocalPanicHelper, handing it the card's progress bar and hint text views (null
     * if unbound) plus the standalone flag.
     */
    private fun buildPanicButtonViews(panicItems: java.util.ArrayList<PanicItem>): java.util.ArrayList<View> {
        return localPanicHelper.buildPanicButtonViews(
            panicItems,
            panicCardBinding?.cardSecurityPanicButtonProgressBar,
            panicCardBinding?.cardSecurityPressHoldText,
            alarmApplication.isStandalone())
    }


    override fun createPresenter(): StandalonePanicCardPresenterImpl {
        return StandalonePanicCardPresenterImpl(alarmApplication)
    }

    /**
     * The qualified super calls the AlarmMvpCardLayout implementation, and the base refresh
     * finishes before the presenter is told.
     */
    override fun doRefreshCard() {
        super<AlarmMvpCardLayout>.doRefreshCard()
        presenter.doRefreshCalled()
    }

    /**
     * Builds the countdown fragment for the touched item with fixed arguments and the system
     * label, then starts it through startNewFragment with true.
     */
    override fun startCountdownFragment(lastTouchedPanicItem: PanicItem) {
        val countDownFragment: PanicAlarmCountDownFragment = PanicAlarmCountDownFragment.newInstance(
            lastTouchedPanicItem, 1, getString(R.string.system), false, false
        )
        startNewFragment(countDownFragment, true)

    }
}
