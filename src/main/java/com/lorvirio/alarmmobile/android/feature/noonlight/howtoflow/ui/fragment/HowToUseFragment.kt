/*
 * Hosts the how-to-use flow as a view pager filled by HowToUsePagerAdapter, with a tab row kept in
 * step with the current page. It also owns the HowToUsePresenter that the child pages reach
 * through parentFragment when cancel is tapped. When the presenter asks to return to the button
 * screen, this fragment just finishes itself.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.fragment

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightHowToUseFragmentBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.presenter.HowToUsePresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.presenter.HowToUsePresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.view.HowToUsePagerAdapter
import com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.view.HowToUseView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.google.android.material.tabs.TabLayoutMediator

class HowToUseFragment : AlarmMvpFragment<AlarmNoClient, HowToUseView, HowToUsePresenter>(
    R.layout.noonlight_how_to_use_fragment
), HowToUseView {

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var howToPageAdapter: HowToUsePagerAdapter
    private val howToUseViewBinding: NoonlightHowToUseFragmentBinding by viewBinding(NoonlightHowToUseFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made every time the view is created, since the previous pager view is
        // gone.
        howToPageAdapter = HowToUsePagerAdapter(this)
        howToUseViewBinding.howToViewPager.adapter = howToPageAdapter
        // Tabs only act as page indicators, so they get no text
        TabLayoutMediator(howToUseViewBinding.howToTabLayout, howToUseViewBinding.howToViewPager) { _, _ -> }.attach()
    }

    /**
     * The presenter's call back to the button screen is handled by closing this fragment.
     */
    override fun goToNoonlightButtonFragment() = finishFragment()

    /**
     * Only the application is passed, so the presenter uses its default manager and request
     * processor.
     */
    override fun createPresenter(): HowToUsePresenter = HowToUsePresenterImpl(alarmApplication)

    override fun showBottomNavigationView() = false
}
