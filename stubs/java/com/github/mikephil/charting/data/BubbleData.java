// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1), which is not served here.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/** Bubble data sets of a combined chart. */
public class BubbleData extends ChartData<IDataSet<? extends Entry>> {

    public BubbleData() {
        super();
    }

    public BubbleData(List<IDataSet<? extends Entry>> dataSets) {
        super(dataSets);
    }
}
