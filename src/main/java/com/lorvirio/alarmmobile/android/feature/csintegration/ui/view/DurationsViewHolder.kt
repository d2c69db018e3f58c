/*
 * Holds one radio button per duration row and shows the duration as a plural "hour" text. bind
 * resets the row's checked state and listener each time, and only a check by the user is reported
 * to the adapter through OnRadioButtonCheckListener, together with the row position.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration.ui.view

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.view.BrandedRadioButton

class DurationsViewHolder(private val context: Context, itemView: View, private val checkListener: OnRadioButtonCheckListener):
    RecyclerView.ViewHolder(itemView)  {

        /**
         * Public so that the adapter can keep a reference to the checked button; only set in init.
         */
        var durationRadioButton: BrandedRadioButton
        private set

        init {
            this.durationRadioButton = itemView.findViewById(R.id.duration_radio_button)
        }

        fun bind(duration: Int, isSelected: Boolean) {
            // The listener is cleared first, so setting isChecked while rebinding does not report
            // a false user selection.
            durationRadioButton.setOnCheckedChangeListener(null)
            durationRadioButton.isChecked = isSelected

            durationRadioButton.text =
                context.resources.getQuantityString(R.plurals.hour_duration, duration, duration)

            durationRadioButton.setOnCheckedChangeListener { btnView: CompoundButton, checked: Boolean ->
                if (checked) {
                    checkListener.onRadioChecked(btnView as BrandedRadioButton, getBindingAdapterPosition())
                }
            }
        }

        interface OnRadioButtonCheckListener {
            fun onRadioChecked(radioChecked: BrandedRadioButton, position: Int)
        }
}
