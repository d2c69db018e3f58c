/*
 * Shows every system the login can reach as a row in the widget set-up. Tapping a row asks the
 * hosting WidgetConfigureActivity to replace this screen with the scene picker for that system.
 * The picker gets the system's customer id, its description and the id of the widget being
 * configured.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.WidgetConfigureActivity
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * The widget set-up's system picker, for a login with several systems: each system of the login;
 * picking one moves on to that system's scenes.
 */
class WidgetCustomerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.widget_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.widget_list_title).setText(R.string.widget_choose_system)
        val list = view.findViewById<LinearLayout>(R.id.widget_list)
        // Outside WidgetConfigureActivity there is no widget id and no way to move on, so only the
        // title shows and no rows are added.
        val configureActivity = activity as? WidgetConfigureActivity ?: return
        // The systems are read once, when the view is built, and the rows are not refreshed later.
        MultiSystemAccessManager().getAvailableSystems().forEach { system ->
            list.addView((layoutInflater.inflate(R.layout.widget_list_row, list, false) as TextView).apply {
                text = system.unitDescription
                setOnClickListener {
                    configureActivity.replaceFragment(
                        WidgetSceneFragment.newInstance(system.customerId, system.unitDescription, configureActivity.appWidgetId),
                        -1, -1, -1, -1
                    )
                }
            })
        }
    }
}
