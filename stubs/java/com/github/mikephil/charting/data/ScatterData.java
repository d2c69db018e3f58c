// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1), which is not served here.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/** Scatter data sets of a combined chart. */
public class ScatterData extends ChartData<IDataSet<? extends Entry>> {

    public ScatterData() {
        super();
    }

    public ScatterData(List<IDataSet<? extends Entry>> dataSets) {
        super(dataSets);
    }
}
