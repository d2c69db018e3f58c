// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1), which is not served here.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** The bar, line, candle, bubble and scatter data of a combined chart; its sets are all of theirs. */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private LineData mLineData;
    private BarData mBarData;
    private ScatterData mScatterData;
    private CandleData mCandleData;
    private BubbleData mBubbleData;

    public CombinedData() {
        super();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        notifyDataChanged();
    }

    public void setData(BubbleData data) {
        mBubbleData = data;
        notifyDataChanged();
    }

    public void setData(ScatterData data) {
        mScatterData = data;
        notifyDataChanged();
    }

    @Override
    public void notifyDataChanged() {
        mDataSets.clear();
        // Sets are gathered bar, line, candle, bubble, scatter, and no sub-data is refreshed
        // first; MPAndroidChart orders them line, bar, scatter, candle, bubble and calls each
        // sub-data's notifyDataChanged before recomputing min/max.
        for (ChartData<?> data : new ChartData<?>[]{mBarData, mLineData, mCandleData, mBubbleData, mScatterData}) {
            if (data != null) {
                for (IDataSet<? extends Entry> set : data.getDataSets()) {
                    mDataSets.add(set);
                }
            }
        }
        calcMinMax();
    }

    public BarData getBarData() {
        return mBarData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    public CandleData getCandleData() {
        return mCandleData;
    }

    public BubbleData getBubbleData() {
        return mBubbleData;
    }

    public ScatterData getScatterData() {
        return mScatterData;
    }
}
