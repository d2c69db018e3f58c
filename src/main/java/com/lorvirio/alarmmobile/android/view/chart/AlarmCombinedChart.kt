/*
 * Draws combined charts whose bar layer uses AlarmBarChart.Renderer for rounded bar tops. The init
 * swaps in a CombinedChartRenderer subclass. Its createRenderers builds one sub-renderer for each
 * draw-order entry that has data, so the layers follow the chart's draw order. Only bar, line and
 * candle layers get renderers.
 */
package com.lorvirio.alarmmobile.android.view.chart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.renderer.CandleStickChartRenderer
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/*
 * A class that extends a [CombinedChart] to allow for the overriding of the
 * [BarChartRenderer] in order to enable the rounded corner effect when drawing
 * the bars.
 */
class AlarmCombinedChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CombinedChart(context, attrs, defStyleAttr) {

    init {
       // Replaces the renderer that CombinedChart installs, so the bar layer is drawn with rounded
       // tops.
       renderer = Renderer(this, animator, viewPortHandler)
    }

    class Renderer(chart: CombinedChart, animator: ChartAnimator, viewPortHandler: ViewPortHandler)
        : CombinedChartRenderer(chart, animator, viewPortHandler) {

        override fun createRenderers() {
            // Cleared first, so a rebuild does not keep renderers from an earlier call.
            mRenderers.clear()

            // mChart is read through get(); if that yields no CombinedChart, the method returns
            // and the list stays empty.
            val chart = mChart.get() as? CombinedChart ?: return

            for (order in chart.drawOrder) {
                // Bubble and scatter data get no renderer here.
                when (order) {
                    // Only bars switch to the rounded renderer; line and candle layers use the
                    // library's stock renderers.
                    CombinedChart.DrawOrder.BAR -> if (chart.barData != null) mRenderers.add(
                        AlarmBarChart.Renderer(chart, mAnimator, mViewPortHandler)
                    )
                    CombinedChart.DrawOrder.BUBBLE -> chart.bubbleData
                    CombinedChart.DrawOrder.LINE -> if (chart.lineData != null) mRenderers.add(
                        LineChartRenderer(chart, mAnimator, mViewPortHandler)
                    )
                    CombinedChart.DrawOrder.CANDLE -> if (chart.candleData != null) mRenderers.add(
                        CandleStickChartRenderer(chart, mAnimator, mViewPortHandler)
                    )
                    CombinedChart.DrawOrder.SCATTER -> chart.scatterData
                }
            }
        }
    }
}
