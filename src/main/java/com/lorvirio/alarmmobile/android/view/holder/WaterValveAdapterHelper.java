/*
 * Supplies the water valve device type's button styling to the shared adapter helper. Each array
 * holds two entries: the drawables are ordered left then right, and the colors open then closed.
 */
package com.lorvirio.alarmmobile.android.view.holder;

import com.lorvirio.alarmmobile.android.R;

public class WaterValveAdapterHelper extends CommonAdapterHelper
{

    /**
     * @return the highlighted drawable resource ids for this device type
     */
    @Override
   public int[] getButtonBackgroundOnResourceIds()
   {
      return new int[] { R.drawable.background_water_valve_button_left_highlighted, R.drawable.background_water_valve_button_right_highlighted };
   }

   @Override
   public int[] getButtonColors() {
      // A new array is built on every call, so a caller may change it freely.
      return new int[] { R.color.water_valve_open, R.color.water_valve_closed };
   }


}
