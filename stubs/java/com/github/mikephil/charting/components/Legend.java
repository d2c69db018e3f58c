// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1), which is not served here.
package com.github.mikephil.charting.components;

/** The legend listing the data sets' labels and colors. */
public class Legend extends ComponentBase {
}
