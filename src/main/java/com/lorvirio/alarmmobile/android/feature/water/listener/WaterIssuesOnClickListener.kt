/*
 * Opens the water issues dialog for the given issues through the dialog shower when a view is
 * clicked. The dialog gets the shower's canonical class name, or an empty string if there is none,
 * along with the fixed values 7 and "Water".
 */
package com.lorvirio.alarmmobile.android.feature.water.listener

import android.view.View
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterIssuePresentable
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterIssuesDialogFragment
import com.lorvirio.alarmmobile.presentation.controller.DialogShower

class WaterIssuesOnClickListener(private val dialogShower: DialogShower, private val issues: List<WaterIssuePresentable>)
    : View.OnClickListener {

    override fun onClick(v: View) {
        dialogShower.showFragmentDialog(
                WaterIssuesDialogFragment.newInstance(dialogShower::class.java.canonicalName ?: "",
                        7,
                        "Water",
                        issues))
    }
}
