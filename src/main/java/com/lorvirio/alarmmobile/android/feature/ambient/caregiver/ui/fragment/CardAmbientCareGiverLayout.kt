/*
 * Dashboard card for a caregiver that shows care receivers as pages in a ViewPager2, or a single
 * text message in their place, plus a shared setup button. The presenter comes from the dashboard
 * card and calls back into the view methods here, which switch between pager and text, set the
 * button's label and click target, and open fragments or dialogs. Refresh decisions are delegated
 * to the presenter, and every refresh is reported back to it. Pages are built by the inner
 * adapter, which gives each page the card's presenter as its click listener and the card's shared
 * drawable map.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardAmbientLayoutBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientEligibleCareReceiverLoginsClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.CardAmbientCareGiverPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.dialogs.AmbientAddCareRecipientBottomSheet
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientCareGiverViewHelper
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCardPresentable
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareGiverCardPage
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.CardAmbientCareGiverView
import com.lorvirio.alarmmobile.android.feature.common.view.BaseCardAdapter
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.api.AlarmApplication

@SuppressLint("ViewConstructor")
class CardAmbientCareGiverLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: AmbientCareGiverDashboardCard
) :
    AlarmMvpCardLayout<
        AmbientEligibleCareReceiverLoginsClient,
        CardAmbientCareGiverView,
        CardAmbientCareGiverPresenter,
        AmbientCareGiverDashboardCard
    >(mainActivity, alarmApplication, dashboardCard),
    CardAmbientCareGiverView {

    override val contentLayoutResource: Int = R.layout.card_ambient_layout

    override fun shouldRefreshCard(): Boolean =
        presenter.shouldRefreshCard()

    override fun usesCardOverlay(): Boolean = false

    override fun init(content: View) {
        // viewPager2 and pageIconLayout are fields of the card base; handing them this layout's
        // pager and icon row lets the base's pager setup work on these views.
        viewBinding = CardAmbientLayoutBinding.bind(content).apply {
            viewPager2 = viewPager
            pageIconLayout = viewPagerIconsLayout
        }
    }

    override fun createPresenter(): CardAmbientCareGiverPresenter {
        // The dashboard card supplies the presenter, so the card type decides which presenter
        // drives this layout.
        return dashboardCard.createPresenter(alarmApplication)
    }

    /**
     * The card base checks for new data before it attaches the presenter, and attaching clears what
     * the presenter last saw; so the check runs once more with the presenter attached, or the card
     * would stay empty until the next dashboard update.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (shouldRefreshCard()) {
            doRefreshCard()
        }
    }

    override fun doRefreshCard() {
        super.doRefreshCard()
        // The base refresh runs first and the presenter is told afterwards, on every refresh
        // including the one onAttachedToWindow triggers.
        presenter.doRefreshCalled()
    }

    override fun goToLoginInfoFragment() {
        startNewFragment(AmbientCareGiverAddLoginInfoFragment(), true)
    }

    override fun goToSelectLoginFragment() {
    }

    override fun goToCareReceiverDetailsInfoFragment(careReceiverId: Int) {
        startNewFragment(AmbientCareGiverDetailInfoFragment.newInstance(careReceiverId), true)
    }

    // Switches from the text message to the pager; showNoDevicesDetectedText and
    // showGetStartedText do the reverse, so the presenter's last call decides which of the two is
    // visible.
    override fun updateCardItems(receiverItems: List<AmbientCardPresentable>) {

        viewBinding?.let { binding ->
            binding.viewPager.visibility = VISIBLE
            binding.viewPagerIconsLayout.visibility = VISIBLE
            binding.ambientCardText.visibility = GONE
        }

        // A new adapter is built from the given list on every update, with the page indicator
        // turned off.
        initViewPager2(
            pagerAdapter = AmbientCardPagerAdapter(receiverItems),
            shouldShowPageIndicator = false,
        )
    }

    override fun showInviteCareRecipientButton() {
        // The invite and add variants share one button; each call replaces both the label and the
        // click handler, so a click goes to whichever variant was shown last. Only the add variant
        // also shows the extra space.
        viewBinding?.setupRecipientButton?.let { actionButton ->
            actionButton.text = getString(R.string.ambient_invite_care_recipient)
            actionButton.visibility = VISIBLE
            actionButton.setOnClickListener { presenter.onInviteCareRecipientButtonClicked() }
        }
    }

    override fun showAddCareRecipientButton() {
        viewBinding?.setupRecipientButton?.let { actionButton ->
            actionButton.text = getString(R.string.ambient_add_care_recipient)
            actionButton.visibility = VISIBLE
            actionButton.setOnClickListener { presenter.onAddCareRecipientButtonClicked() }
        }
        viewBinding?.setupRecipientButtonExtraSpace?.visibility = VISIBLE
    }

    override fun hideSetupCareRecipientButton() {
        viewBinding?.setupRecipientButton?.apply {
            visibility = GONE
            // The handler is dropped as well, so the button keeps no presenter action until the
            // next show call sets one.
            setOnClickListener(null)
        }
        viewBinding?.setupRecipientButtonExtraSpace?.visibility = GONE
    }

    override fun showResendInviteDialog(receiverId: Int, careRecieverNickname: String) {
        showFragmentDialog(ResendInviteDialogFragment.newInstance(careRecieverNickname, receiverId))
    }

    override fun showDataSharingTurnedOffDialog(careReceiverNickname: String) {
        showFragmentDialog(
            AmbientCareGiverViewHelper.getDataSharingTurnedOffDialog(viewContext, this, careReceiverNickname),
        )
    }

    override fun showAddCareRecipientDialog() =
        showFragmentDialog(
            AmbientAddCareRecipientBottomSheet.newInstance(
                listener = this,
                requestCode = 101
            )
        )

    override fun showNoDevicesDetectedText() {
        viewBinding?.let { binding ->
            binding.ambientCardText.apply {
                text = getString(R.string.ambient_no_devices_detected)
                visibility = VISIBLE
            }
            binding.viewPager.visibility = GONE
            binding.viewPagerIconsLayout.visibility = GONE
        }
    }

    override fun showInviteCareRecipientProgressBar() {
        // Disabled while an invite is in progress so repeated taps cannot start another;
        // enableInviteCareRecipientButton re-enables it and hides the bar.
        viewBinding?.setupRecipientButton?.isEnabled = false
        viewBinding?.inviteCareRecipientProgressBar?.visibility = VISIBLE
    }

    override fun enableInviteCareRecipientButton() {
        viewBinding?.setupRecipientButton?.isEnabled = true
        viewBinding?.inviteCareRecipientProgressBar?.visibility = GONE
    }

    override fun goToIMEIConfirmationScreen(imeiNumber: String) {
        startNewFragment(AmbientDeviceImeiConfirmationFragment.newInstance(imeiNumber), true)
    }

    override fun showGetStartedText() {
        viewBinding?.let { binding ->
            binding.ambientCardText.apply {
                text = getString(R.string.ambient_get_started)
                visibility = VISIBLE
            }
            binding.viewPager.visibility = GONE
            binding.viewPagerIconsLayout.visibility = GONE
        }
    }

    // The card base's initViewPager2 always keeps one dot per page in pageIconLayout; without the
    // indicator the layout's icon row is left out of it.
    private fun initViewPager2(pagerAdapter: RecyclerView.Adapter<*>, shouldShowPageIndicator: Boolean) {
        // The null assignment outlasts this call: after updateCardItems has run once,
        // pageIconLayout stays null for the base until init binds it again.
        if (!shouldShowPageIndicator) pageIconLayout = null
        initViewPager2(pagerAdapter)
    }

    inner class AmbientCardPagerAdapter(
        items: List<AmbientCardPresentable>
    ) : BaseCardAdapter<AmbientCareGiverCardPage, AmbientCardPresentable>(items) {

        override fun createPageForItem(
            context: Context,
            item: AmbientCardPresentable,
        ): AmbientCareGiverCardPage {
            // showDetails is true only when this adapter holds exactly one item: a single care
            // receiver gets a detailed page, while with three items every page gets false.
            return AmbientCareGiverCardPage(
                context = context,
                item = item,
                drawableCache = drawableCache,
                showDetails = itemCount == 1
            ).apply {
                // Qualified with the outer class to reach the card's presenter, so taps on a page
                // go to the presenter that supplied the items.
                setCareReceiverViewClickListener(this@CardAmbientCareGiverLayout.presenter)
            }
        }
    }

    // Null until init binds the content; every use here goes through a safe call.
    var viewBinding: CardAmbientLayoutBinding? = null
    // Held by the layout rather than the adapter, so pages from every adapter built by later
    // updateCardItems calls share one map; this class never writes to it and only passes it to the
    // pages.
    var drawableCache: MutableMap<Int, Drawable> = mutableMapOf()
}
