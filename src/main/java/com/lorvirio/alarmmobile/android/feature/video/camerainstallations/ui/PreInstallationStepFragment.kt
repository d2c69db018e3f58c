/*
 * Shows a camera model's pre-installation steps as swipeable pages in a ViewPager2, one child
 * fragment per step, with a tab strip as the page indicator. The camera model is read from the
 * fragment arguments on each access, and its step list feeds both the presenter and the pager
 * adapter, so page positions match indexes in the same list. Page changes go to the presenter,
 * which can call back through the view methods to hide the indicator or lock swiping. The toolbar
 * next button moves forward one page at a time and, on the last page, opens the installation flow
 * that skips pre-installation.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.PreinstallationFragmentBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PreInstallationStep
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PreInstallationPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PreInstallationPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.commonui.view.ToolbarTextView
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.google.android.material.tabs.TabLayoutMediator

class PreInstallationStepFragment : BaseCameraInstallationFragmentMVP<AlarmNoClient, PreInstallationView, PreInstallationPresenter>(R.layout.preinstallation_fragment), PreInstallationView {

    private val viewBinding: PreinstallationFragmentBinding by viewBinding(PreinstallationFragmentBinding::bind)

    override fun createPresenter(): PreInstallationPresenter {
        // The presenter gets the same step list the adapter pages over, so a position from
        // onPageSelected indexes straight into it.
        return PreInstallationPresenterImpl(
                alarmApplication,
                MultiSystemAccessManager(),
                RequestProcessor(),
                cameraModel.preInstallationSteps,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = viewBinding.preInstallStepsViewPager
        pager.adapter = PreInstallationPagerAdapter(this, cameraModel.preInstallationSteps)

        // Each tab's text is set to empty, so the tabs carry no label and only mark the position.
        TabLayoutMediator(viewBinding.pageIndicatorLayout, pager, TabLayoutMediator.TabConfigurationStrategy { tab, _ ->
            tab.text = ""
        }).attach()

        viewBinding.preInstallStepsViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // forward selected page to presenter
                presenter?.handleOnPageSelected(position)
            }
        })
    }

    override fun initOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.initOptionsMenu(menu, menuInflater)
        val viewPager = viewBinding.preInstallStepsViewPager
        // The step list must hold an entry at the pager's current position, because this index is
        // not range-checked.
        val preInstallationStep = cameraModel.preInstallationSteps[viewPager.currentItem]

        // Only installation-wizard web view steps relabel the next button to the skip-setup text;
        // every other step keeps the label set up by the base class.
        if (preInstallationStep.webViewItem == WebViewItemEnum.INSTALLATION_WIZARD) {
            (mNextButton.actionView as ToolbarTextView).setText(R.string.skip_setup)
        }
    }

    override fun hasNextButton() = true

    override fun hasTitle() = false

    override fun hidePagerIcons() {
        viewBinding.pageIndicatorLayout.visibility = View.GONE
    }

    override fun onNextButtonClicked() {
        // The target fragment is built on every tap, even when the tap only moves to the next
        // page.
        val cameraInstallationFragment = CameraInstallationFlowManager.getCameraInstallationFragmentWithoutPreInstallation(selectedCustomerId, cameraModel)
        viewBinding.preInstallStepsViewPager.run {
            // Elvis binds tighter than ==, so this compares currentItem with (last index, or
            // currentItem when there is no adapter). With 3 steps, page 2 matches 2 and starts the
            // installation flow, while page 1 just moves to page 2. With no adapter, the
            // comparison is always true.
            if (currentItem == adapter?.itemCount?.minus(1) ?: currentItem) {
                startNewFragment(cameraInstallationFragment, true)
            } else {
                currentItem += 1
            }
        }
    }

    /**
     * Web view pages call this from their finish(), so finishing a web step acts like pressing
     * next.
     */
    override fun doOnNextButtonClicked() {
        onNextButtonClicked()
    }

    /**
     * Adding the model name makes the key differ for each camera model.
     */
    override fun getPresenterKey(): String {
        return super.getPresenterKey() + cameraModel.modelName
    }

    /**
     * With no arguments, an error is logged and a default CameraModel is used. With arguments but
     * nothing stored under the key, the default is used without logging.
     */
    private val cameraModel: CameraModel
        get() = arguments?.let { it.getParcelable<CameraModel>("EXTRA_CAMERA_MODEL") ?: CameraModel() } ?: run {
            BaseLogger.e("CameraModel should not be null")
            CameraModel()
        }

    override fun disableViewPagerUserInput() {
        viewBinding.preInstallStepsViewPager.isUserInputEnabled = false
    }

    override fun enableViewPagerUserInput() {
        viewBinding.preInstallStepsViewPager.isUserInputEnabled = true
    }

    companion object {

        /**
         * The key here must match the one read by the cameraModel getter.
         */
        fun newInstance(model: InstallableModel): PreInstallationStepFragment {
            val fragment = PreInstallationStepFragment()
            val bundle = Bundle().apply {
                putParcelable("EXTRA_CAMERA_MODEL", model)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Declared inner so it can read the outer cameraModel and start activities from the outer
     * fragment.
     */
    private inner class PreInstallationPagerAdapter(fragment: Fragment, private val preInstallationSteps: List<PreInstallationStep>) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            val slide = preInstallationSteps[position]
            // Any step whose webViewItem is not NOT_SET gets a web view page, and the rest get
            // native pages. The model name is passed to web pages as their specific id.
            return if (slide.webViewItem != WebViewItemEnum.NOT_SET) {
                getPreInstallationStepWebViewPageFragment(slide)
            } else {
                getPreInstallationStepPageFragment(slide)
            }
        }

        private fun getPreInstallationStepWebViewPageFragment(preInstallationStep: PreInstallationStep): Fragment {
            return PreInstallationStepWebViewPageFragment.newInstance(preInstallationStep, cameraModel.modelName)
        }

        private fun getPreInstallationStepPageFragment(preInstallationStep: PreInstallationStep): Fragment {
            // The link listener is set on the new instance after newInstance. The page checks that
            // it is set before using it, so a page without one ignores taps.
            return PreInstallationStepPageFragment.newInstance(preInstallationStep).apply {
                setLinkOnClickListener(object : PreInstallationStepPageFragment.OnLinkClickListener {
                    override fun onLinkClick(linkUrl: String?) {
                        // open the step's link outside the app
                        this@PreInstallationStepFragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)))
                    }
                })
            }
        }

        override fun getItemCount(): Int {
            return preInstallationSteps.size
        }
    }
}
