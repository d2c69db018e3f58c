/*
 * A LinearLayout that inflates the engine-and-location layout into itself. It switches the engine
 * label and the content group's accessibility description between the on and off strings.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CarEngineAndLocationLayoutBinding

class CarEngineAndLocationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    
    private var viewBinding: CarEngineAndLocationLayoutBinding? = null
    
    init {
        init(context)
    }
    
    private fun init(context: Context) {
        viewBinding = CarEngineAndLocationLayoutBinding.inflate(LayoutInflater.from(context),
                                                     this,
                                                     true)
    }
    
    /**
     * The flag picks both the visible text and the spoken description, so the two cannot disagree.
     * The layout's icon is not changed here.
     */
    fun setEngineStatus(engineOn: Boolean) {
        viewBinding?.let { binding ->
            if (engineOn) {
                binding.carEngineStatusText.text = getContext().getString(R.string.car_detail_engine_on)
                binding.carArmingEngineLocationContent.contentDescription =
                    getContext().getString(R.string.accessibility_car_engine_location_on)
            } else {
                binding.carEngineStatusText.text = getContext().getString(R.string.car_detail_engine_off)
                binding.carArmingEngineLocationContent.contentDescription =
                    getContext().getString(R.string.accessibility_car_engine_location_off)
            }
        }
    }
}
