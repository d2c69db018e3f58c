/*
 * A LinearLayout that inflates the V2 fuel layout into itself. It shows a fuel level as a gauge of
 * filled parts with a matching label and accessibility description.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lorvirio.alarmmobile.android.databinding.CarFuelLayoutV2Binding

class CarFuelViewV2(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    
    private var viewBinding: CarFuelLayoutV2Binding? = null
    
    init {
        init(context)
    }
    
    private fun init(context: Context) {
        viewBinding = CarFuelLayoutV2Binding.inflate(LayoutInflater.from(context),
                                                     this,
                                                     true)
    }
    
    fun setFuelLevel(fuelLevel: Int) {
        // A new CarFuel is made on each call. The level is turned into a count of filled parts
        // once, and that same count drives the gauge, the label text and the spoken description,
        // so all three agree.
        val carFuel = CarFuel()
        val filledFuelParts = carFuel.getFilledParts(fuelLevel)
        
        viewBinding?.let{ binding ->
            binding.carFuelLevelView.carFuelLevel.setFuelParts(filledFuelParts, carFuel.getMaxFuelParts())
            
            binding.carTankText.text = carFuel.getFuelLevelText(context, filledFuelParts)
    
            binding.carFuelLevelContent.contentDescription =
                carFuel.getFuelLevelContentDescription(getContext(), filledFuelParts)
    
        }
    }
}
