/*
 * Shows the panic message card's text and close button and passes user actions to
 * PanicMessageCardPresenterImpl. init binds the content layout and wires the button, each refresh
 * asks the presenter to rebuild the text, and the presenter calls back into setMessageText and
 * removeCard. The card hides its header, header arrow, overlay and shadow.
 */
package com.lorvirio.alarmmobile.android.feature.standalonepanic.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.StandalonePanicMessagesLayoutBinding
import com.lorvirio.alarmmobile.android.feature.standalonepanic.client.PanicMessageClient
import com.lorvirio.alarmmobile.android.feature.standalonepanic.presenter.PanicMessageCardPresenter
import com.lorvirio.alarmmobile.android.feature.standalonepanic.presenter.PanicMessageCardPresenterImpl
import com.lorvirio.alarmmobile.android.feature.standalonepanic.ui.view.PanicMessageCardView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.StringUtils

/**
 * Class displaying a card with the panic messages and a dismiss button.
 */
@SuppressLint("ViewConstructor")
class PanicMessageCardLayout (
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: PanicMessageDashboardCard
) : AlarmMvpCardLayout<PanicMessageClient, PanicMessageCardView, PanicMessageCardPresenter, PanicMessageDashboardCard>(
    mainActivity,
    alarmApplication,
    dashboardCard
), PanicMessageCardView {

    /**
     * Null until init runs, so setMessageText before init changes nothing.
     */
    private var panicMessageCardBinding: StandalonePanicMessagesLayoutBinding? = null

    override val contentLayoutResource: Int = R.layout.standalone_panic_messages_layout
    override fun shouldRefreshCard(): Boolean {
        // Because this returns true, every refresh reaches doRefreshCard and rebuilds the text
        // from the cache.
        return true // Always refresh
    }
    override fun shouldShowCardHeader(): Boolean {
        return false //Card header not shown
    }
    override fun shouldShowHeaderArrow(): Boolean {
        return false //Card Header arrow not shown
    }
    override fun usesCardOverlay(): Boolean {
        return false // Card overlay not used
    }

    override fun init(contentLayout: View) {
        panicMessageCardBinding = StandalonePanicMessagesLayoutBinding.bind(contentLayout)
        // The click goes to the presenter, which removes this card and sends the dismiss request.
        panicMessageCardBinding?.panicMessagesCloseButton?.setOnClickListener { presenter.onDismiss() }
        setButtonFade(panicMessageCardBinding?.panicMessagesCloseButton)
        hideCardShadow()
    }

    override fun doRefreshCard() {
        super.doRefreshCard()
        // Runs after the base refresh, and the presenter then calls setMessageText with the joined
        // messages.
        presenter.updateCalled()
    }

    override fun setMessageText(text: String) {
        // Text matched by StringUtils is coloured with the confirm_alarm colour, and the rest
        // keeps its normal colour.
        panicMessageCardBinding?.panicMessagesText?.text = StringUtils.setForegroundTextToPatternMatchingText(text, getColor(R.color.confirm_alarm))
    }

    override fun createPresenter(): PanicMessageCardPresenter {
        return PanicMessageCardPresenterImpl(alarmApplication)
    }

    override fun removeCard() {
        // Tells the card container that this card was removed; the layout does not hide itself.
        notifyCardRemoved()
    }

}
