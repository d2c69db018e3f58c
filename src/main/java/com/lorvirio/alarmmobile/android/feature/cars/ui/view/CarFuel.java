/*
 * Maps a fuel percentage onto a gauge of eight parts, then turns that part count into a display
 * fraction and a spoken description. Fractions are reduced: four parts read as 1/2, two and six as
 * 1/4 and 3/4, and odd counts as eighths. Empty and full tanks get their own strings.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.view;

import android.content.Context;

import com.lorvirio.alarmmobile.android.R;

class CarFuel {

    String getFuelLevelText(Context context, int filledParts) {
        String outputText = "";
        // A count outside 0 to 8 matches no case, so the empty string is returned.
        switch (filledParts) {
            case 0:
                outputText = context.getString(R.string.car_fuel_low_tank);
                break;
            case 8:
                outputText = context.getString(R.string.car_fuel_full_tank);
                break;
            case 4:
                outputText = String.format(context.getString(R.string.car_fuel_tank_increments), 1, 2);
                break;
            case 1:
            case 3:
            case 5:
            case 7:
                outputText = String.format(context.getString(R.string.car_fuel_tank_increments), filledParts, 8);
                break;
            case 2:
            case 6:
                // Example: 6 parts gives 6 / 2 = 3, shown over 4.
                outputText = String.format(context.getString(R.string.car_fuel_tank_increments), filledParts / 2, 4);
                break;
        }
        return outputText;
    }

    String getFuelLevelContentDescription(Context context, int filledParts) {
        String outputText = "";
        // Same reduction as getFuelLevelText, but with the accessibility strings and the arguments
        // passed straight to getString.
        switch (filledParts) {
            case 0:
                outputText = context.getString(R.string.accessibility_car_fuel_level_low);
                break;
            case 8:
                outputText = context.getString(R.string.accessibility_car_fuel_level_full);
                break;
            case 4:
                outputText = context.getString(R.string.accessibility_car_fuel_level_increments, 1, 2);
                break;
            case 1:
            case 3:
            case 5:
            case 7:
                outputText = context.getString(R.string.accessibility_car_fuel_level_increments, filledParts, 8);
                break;
            case 2:
            case 6:
                outputText = context.getString(R.string.accessibility_car_fuel_level_increments, filledParts / 2, 4);
                break;
        }
        return outputText;
    }


    /**
     * Each step is one eighth of 100, and the int input is compared with half-percent bounds, so
     * 12 gives 1 part and 13 gives 2. Example: 60 passes 50 but not 62.5, giving 5. Zero or below
     * gives 0, and 88 or above gives the maximum of 8.
     */
    int getFilledParts(int percentage) {
        if (percentage <= 0) {
            return 0;
        } else if (percentage <= 12.5) {
            return 1;
        } else if (percentage <= 25) {
            return 2;
        } else if (percentage <= 37.5) {
            return 3;
        } else if (percentage <= 50) {
            return 4;
        } else if (percentage <= 62.5) {
            return 5;
        } else if (percentage <= 75) {
            return 6;
        } else if (percentage <= 87.5) {
            return 7;
        }
        return getMaxFuelParts();
    }

    int getMaxFuelParts() {
        return 8;
    }
}
