/*
 * Shows the intercom readers on a dashboard card by switching among three sibling layouts: not
 * connected, connecting and connected. The presenter picks which one by calling the show methods.
 * init must run before any show method, because it fills the lateinit layout fields. In the
 * connected state each reader is a ViewPager2 page. A tap on a page sends the current page's
 * device id and name to the presenter. showCardOverlay builds a button overlay whose clicks go
 * back to the presenter as well.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.ui.fragment

import android.annotation.SuppressLint
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.CardIntercomLayoutBinding
import com.lorvirio.alarmmobile.android.feature.intercom.client.IntercomClient
import com.lorvirio.alarmmobile.android.feature.intercom.presenter.CardIntercomPresenter
import com.lorvirio.alarmmobile.android.feature.intercom.ui.common.CardReaderOverlayAdapter
import com.lorvirio.alarmmobile.android.feature.intercom.ui.common.ReaderPagerAdapter
import com.lorvirio.alarmmobile.android.feature.intercom.ui.common.ReaderPagerPage
import com.lorvirio.alarmmobile.android.feature.intercom.ui.presentable.IntercomReaderPresentable
import com.lorvirio.alarmmobile.android.feature.intercom.ui.view.CardIntercomView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.fragment.WebViewBasicFragment
import com.lorvirio.alarmmobile.android.listener.CardClickListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * The constructor takes app objects instead of the standard view arguments, so the card can only
 * be built in code, as IntercomDashboardCard.provideFragment does.
 */
@SuppressLint("ViewConstructor")
class CardIntercomLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    multiSystemAccessManager: IMultiSystemAccessManager,
    dashboardCard: IntercomDashboardCard
) : AlarmMvpCardLayout<IntercomClient, CardIntercomView, CardIntercomPresenter, IntercomDashboardCard>(mainActivity, alarmApplication, dashboardCard, multiSystemAccessManager), CardIntercomView, CardClickListener<Int>, CardReaderOverlayAdapter.ReaderOverlayClickListener {
    /**
     * Each show method makes exactly one of these three VISIBLE. It uses INVISIBLE rather than
     * GONE for the other two, so they keep their space in the card.
     */
    private lateinit var connectedLayout: View
    private lateinit var connectingLayout: View
    private lateinit var notConnectedLayout: View

    override val contentLayoutResource: Int
        get() = R.layout.card_intercom_layout

    /**
     * The refresh decision belongs to the presenter.
     */
    override fun shouldRefreshCard(): Boolean {
        return presenter.shouldRefreshCard()
    }

    /**
     * viewPager2 and pageIconLayout are fields of the base class. Setting them here lets the base
     * class manage the pager and its page indicator.
     */
    override fun init(content: View) {
        val b = CardIntercomLayoutBinding.bind(content)
        notConnectedLayout = b.notConnectedLayout.root
        connectingLayout = b.connectingLayout.root
        connectedLayout = b.connectedLayout.root
        viewPager2 = b.connectedLayout.deviceItemPager
        pageIconLayout = b.connectedLayout.deviceItemIndicatorLayout
        // The click is only passed to the presenter; no navigation happens in this listener.
        b.notConnectedLayout.connectAccountButton.setOnClickListener(View.OnClickListener { presenter.onConnectClicked() })
    }

    /**
     * The base refresh runs first. The presenter is read into a nullable local, so the call is
     * skipped when there is no presenter.
     */
    override fun doRefreshCard() {
        super.doRefreshCard()
        val intercomCardPresenter: CardIntercomPresenter? = presenter
        intercomCardPresenter?.doRefreshCalled()
    }

    override fun createPresenter(): CardIntercomPresenter {
        return dashboardCard.createPresenter(alarmApplication)
    }

    override fun showConnectingLayout() {
        connectingLayout.visibility = View.VISIBLE
        notConnectedLayout.visibility = View.INVISIBLE
        connectedLayout.visibility = View.INVISIBLE
    }

    override fun showNotConnectedLayout() {
        connectingLayout.visibility = View.INVISIBLE
        notConnectedLayout.visibility = View.VISIBLE
        connectedLayout.visibility = View.INVISIBLE
    }

    override fun navigateToBMXLogin() {
        val webViewFragment = WebViewBasicFragment.newInstance(
            WebViewItemEnum.BUTTERFLY_MX_PROVISIONING, R.string.intercom_title,
            true,
            dashboardCard.tag
        )
        startNewFragment(webViewFragment, true)
    }

    /**
     * The existing adapter is kept only when the reader count is unchanged. For example, if 3
     * pages are shown and 3 readers arrive, refreshPages updates them in place. If 2 or 4 arrive,
     * a new ReaderPagerAdapter is built. The cast to ReaderPagerAdapter<IntercomReaderPresentable>
     * is unchecked.
     */
    override fun showConnectedLayout(readerPresentables: List<IntercomReaderPresentable>) {
        connectingLayout.visibility = View.INVISIBLE
        notConnectedLayout.visibility = View.INVISIBLE
        connectedLayout.visibility = View.VISIBLE
        if (viewPager2 != null && viewPager2?.adapter != null && viewPager2?.adapter?.itemCount == readerPresentables.size) {
            val adapter = viewPager2?.adapter
            if (adapter is ReaderPagerAdapter<*>) {
                (adapter as ReaderPagerAdapter<IntercomReaderPresentable>).refreshPages(readerPresentables)
            }
        } else {
            initViewPager2(ReaderPagerAdapter(readerPresentables, this))
        }
    }

    override fun showCardOverlay(
        deviceId: Int,
        deviceName: CharSequence?,
        deviceState: Int,
        buttonList: List<CardReaderOverlayAdapter.ReaderCardButton>?
    ) {
        // A null name becomes an empty string and a null button list becomes empty. The adapter is
        // tied to cardOverlay and must be filled by update before the overlay is shown.
        val adapter = CardReaderOverlayAdapter(cardOverlay, context, deviceName ?: "", deviceState, deviceId, buttonList.orEmpty())
        adapter.setClickListener(this)
        adapter.update()
        showOverlay()
    }

    /**
     * While a command is being sent, the overlay is closed and a progress indicator is shown.
     */
    override fun showSendingCommand() {
        hideOverlay()
        showProgressIndicator(false)
    }

    /**
     * The device name is put into the localized format string, and the result is spoken.
     */
    override fun speakBuzzOpenCommand(deviceName: CharSequence) {
        var readerBuzzOpenCommandSent = getString(R.string.reader_buzz_open_command_sent)
        readerBuzzOpenCommandSent = String.format(readerBuzzOpenCommandSent, deviceName)
        speak(readerBuzzOpenCommandSent)
    }

    /**
     * The click is resolved to the reader on the pager's current item. It is dropped if there is
     * no pager or if its adapter is not a ReaderPagerAdapter.
     */
    override fun cardClicked(readerButtonEnum: Int) {
        if (null == viewPager2) {
            return
        }
        val adapter = viewPager2?.adapter
        if (adapter is ReaderPagerAdapter<*>) {
            val pagerPage: ReaderPagerPage<*> = adapter.getPageForItem(context, viewPager2!!.currentItem) as ReaderPagerPage<*>
            presenter.onCardClicked(pagerPage.deviceId, pagerPage.name, readerButtonEnum)
        }
    }

    override fun onOverlayTitleClick() {
        hideOverlay()
    }

    /**
     * A null device name is passed to the presenter as an empty string.
     */
    override fun onReaderOverlayButtonClick(deviceId: Int, deviceName: CharSequence?, readerStatus: Int, buttonId: Int) {
        presenter.onOverlayButtonClick(deviceId, deviceName ?: "", readerStatus, buttonId)
    }

    /**
     * Tells the base class that this card uses the overlay that showCardOverlay fills.
     */
    override fun usesCardOverlay(): Boolean {
        return true
    }
}
