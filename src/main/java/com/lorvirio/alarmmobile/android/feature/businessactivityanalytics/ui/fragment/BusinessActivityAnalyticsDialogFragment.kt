/*
 * A dialog hosts the business activity analytics dashboard tile inside its main_content frame.
 * getCustomView builds the tile with the device id taken from the arguments. It also passes a
 * listener that records the selected rule identifier and view index into the nested "extra_args"
 * bundle. The tile's layout is created through provideFragment, finished with this fragment and
 * then added to the frame. newInstance fills the arguments through
 * buildBasicHomeViewDialogArguments and logs an analytics feature event.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.layout.BusinessActivityAnalyticsDashboardTile
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.CardViewChangedListener
import com.lorvirio.alarmmobile.android.fragment.dialog.BaseDialogFragment
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class BusinessActivityAnalyticsDialogFragment : BaseDialogFragment() {
    override fun getTitleStringResId(): Int {
        return R.string.business_activity_analytics
    }

    override fun getContentLayoutResource(): Int {
        return R.layout.adt_business_activity_analytics_dialog_layout
    }

    @SuppressLint("FindViewByIdDetector")
    override fun getCustomView(savedInstanceState: Bundle?): View {
        val customView = super.getCustomView(savedInstanceState)
        val mainContent = customView.findViewById<FrameLayout>(R.id.main_content)
        // The value is null only when arguments is null. A missing key yields 0, because that is
        // the Bundle.getInt default.
        val businessActivityAnalyticsDashboardTile = BusinessActivityAnalyticsDashboardTile(
            MultiSystemAccessManager(),
            arguments?.getInt("EXTRA_DEVICE_ID"),
            object : CardViewChangedListener {
                // A page change stores the new identifier and resets the view index to 0, so a
                // newly shown rule starts from its first view.
                override fun onPageChanged(identifier: BaaCardGroupIdentifier) {
                    // If there is no "extra_args" bundle, the safe calls skip these writes without
                    // any error.
                    this@BusinessActivityAnalyticsDialogFragment.arguments?.getBundle("extra_args")?.putParcelable("selectedRuleIdentifier",identifier)
                    this@BusinessActivityAnalyticsDialogFragment.arguments?.getBundle("extra_args")?.putInt("selectedRuleIndex",0)
                }

                override fun onViewSwitched(position: Int) {
                    this@BusinessActivityAnalyticsDialogFragment.arguments?.getBundle("extra_args")?.putInt("selectedRuleIndex",position)
                }
            }
            )
        // The cast fails when the host activity is not a MainActivity.
        val alarmCardLayout = businessActivityAnalyticsDashboardTile.provideFragment(activity as MainActivity,alarmApplication,MultiSystemAccessManager())
        // The layout is finished with this fragment before it is attached to main_content.
        alarmCardLayout.finishInflate(this)
        mainContent.addView(alarmCardLayout)
        return customView
    }
    companion object {
        fun newInstance(
            titleResourceId: Int,
            tag: String,
            subtitleResId: Int,
            viewMetricLocation: String
        ): BusinessActivityAnalyticsDialogFragment {
            val dialogFragment = BusinessActivityAnalyticsDialogFragment()
            val args = buildBasicHomeViewDialogArguments(
                titleResourceId,
                tag,
                subtitleResId,
                viewMetricLocation
            )
            dialogFragment.arguments = args
            // The event is logged each time an instance is built, whether or not the dialog is
            // then shown.
            ADCAnalyticsUtilsActions.feature("Business Activity Analytics", "Dashboard", "select_baa_tile")
            return dialogFragment
        }
    }
}
