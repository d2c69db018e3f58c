/*
 * A LinearLayout that inflates the arming-status layout into itself and shows a car's arming
 * state. setCarArmingState maps ARMED and DISARMED each to its own label, label colour, car icon
 * and accessibility description for the whole content group. Any other enum value changes nothing,
 * so the view keeps showing the last state that was set.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CarArmingStatusLayoutBinding
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarArmingStateEnum

class CarArmingStatusView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    
    /**
     * This is nullable but assigned during construction, so the let in the setter below only skips
     * work if inflation never ran.
     */
    private var viewBinding: CarArmingStatusLayoutBinding? = null
    
    init {
        init(context)
    }
    
    private fun init(context: Context) {
        // attachToRoot is true, so the inflated views become children of this view.
        viewBinding = CarArmingStatusLayoutBinding.inflate(LayoutInflater.from(context),
                                                     this,
                                                     true)
    }
    
    /**
     * The text, colour, icon and spoken description are set together, so each of the two handled
     * states always presents a consistent set.
     */
    fun setCarArmingState(carArmingState: CarArmingStateEnum) {
        viewBinding?.let { binding ->
            when (carArmingState) {
                CarArmingStateEnum.ARMED -> {
                    binding.carArmedDisarmedText.text = getContext().getString(R.string.car_armed_state)
                    binding.carArmedDisarmedText.setTextColor(getContext().getColor(R.color.car_armed_state))
                    binding.carIcon.setImageResource(R.drawable.icn_car_armed)
                    binding.carArmingStatusContent.contentDescription =
                        getContext().getString(R.string.accessibility_car_status_armed)
                }
                CarArmingStateEnum.DISARMED -> {
                    binding.carArmedDisarmedText.text = getContext().getString(R.string.car_disarmed_state)
                    binding.carArmedDisarmedText.setTextColor(getContext().getColor(R.color.car_disarmed_state))
                    binding.carIcon.setImageResource(R.drawable.icn_car_disarmed)
                    binding.carArmingStatusContent.contentDescription =
                        getContext().getString(R.string.accessibility_car_status_disarmed)
                }
                else -> {}
            }
        }
    }
}
