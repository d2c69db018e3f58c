/*
 * Shows a static dealer card with a logo and text, and tapping the card opens the dashboard card's
 * fragmentToLaunch. Its content is set once in init and never changes, so it never asks for a
 * refresh, its refresh does nothing and it uses no overlay.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardMyDealerBinding
import com.lorvirio.alarmmobile.api.AlarmApplication

@SuppressLint("ViewConstructor")
class CardMyDealerLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: MyDealerDashboardCard
) : AlarmCardLayout<MyDealerDashboardCard>(
    mainActivity, alarmApplication, dashboardCard
) {
    @get:LayoutRes
    override val contentLayoutResource: Int
        get() = R.layout.card_my_dealer

    override fun init(content: View) {
        val binding = CardMyDealerBinding.bind(content)
        binding.logoMyDealer.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.my_dealer_logo))
        binding.textMyDealer.setText(R.string.my_dealer_card_text)
        // The whole parent layout is the tap target, so taps on the logo or text also open the
        // fragment.
        binding.parentMydealerLayout.setOnClickListener {
            startNewFragment(dashboardCard.fragmentToLaunch, true)
        }
    }

    override fun shouldRefreshCard(): Boolean {
        return false
    }

    override fun doRefreshCard() {}

    override fun usesCardOverlay(): Boolean {
        return false
    }
}
