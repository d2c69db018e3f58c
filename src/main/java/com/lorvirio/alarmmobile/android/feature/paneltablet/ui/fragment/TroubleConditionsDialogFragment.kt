/*
 * Shows trouble conditions in a dialog that reuses TroubleItemsDialogFragment with its own content
 * layout. The factory builds the base dialog arguments, then adds a plain-string title and a
 * positive button label.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment

import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.BaseRecyclableItemsDialogFragment
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.TroubleItemsDialogFragment
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment

class TroubleConditionsDialogFragment : TroubleItemsDialogFragment() {

    /**
     * Returning 0 means no title string resource. The title is passed as text under "title_string"
     * in newInstance instead.
     */
    override fun getTitleStringResId(): Int = 0

    override fun getContentLayoutResource(): Int = R.layout.dialog_trouble_conditions

    companion object {

        /**
         * Use this factory method to create a new instance
         */
        fun newInstance(targetActivityTag: String, requestCode: Int, title: String): TroubleConditionsDialogFragment {
            val frag = TroubleConditionsDialogFragment()
            // Start from the base arguments carrying the target activity tag and request code, so
            // results route back as the base class expects.
            val args: Bundle = BaseRecyclableItemsDialogFragment.buildBasicDialogArguments(targetActivityTag, requestCode)
            args.putString("title_string", title)
            // The positive button takes the generic cancel label resource.
            args.putInt(
                BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID,
                R.string.generic_dialog_cancel_button_negative
            )
            frag.arguments = args
            return frag
        }
    }
}
