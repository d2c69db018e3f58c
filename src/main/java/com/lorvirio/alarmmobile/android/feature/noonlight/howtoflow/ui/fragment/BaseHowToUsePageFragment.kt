/*
 * Base for the pages of the how-to-use flow. Each page shows the Noonlight card title and a
 * toolbar cancel button, with no back arrow. A cancel tap goes to the presenter of the parent
 * HowToUseFragment, not to the page's own presenter.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.fragment

import androidx.annotation.LayoutRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.presenter.HowToUsePresenter
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmNoPresenterImpl

abstract class BaseHowToUsePageFragment(@LayoutRes fragmentLayoutId: Int) : AlarmMvpFragment<AlarmNoClient, Any, AlarmNoPresenter>(
    fragmentLayoutId
) {
    /**
     * Each page has its own plain presenter, which does not take part in cancel handling.
     */
    override fun createPresenter(): AlarmNoPresenterImpl = AlarmNoPresenterImpl(alarmApplication)

    override fun hasTitle(): Boolean = true

    override fun getTitleResource(): Int = R.string.noonlight_card_title

    override fun showBackArrow(): Boolean = false

    override fun onStart() {
        super.onStart()
        showToolBarCancelButtonWithTitle(true)
        // The listener is set again on every onStart. If the page's parent is not a
        // HowToUseFragment, or that parent has no presenter yet, the tap does nothing.
        toolBarCancelButton.setOnClickListener {
            (parentFragment as? HowToUseFragment)?.let { parent ->
                (parent.presenter as HowToUsePresenter?)?.onToolbarCancelClicked()
            }
        }
    }
}
