/*
 * Shows up to five trip indicator slots from a view-binding layout that is inflated into this
 * LinearLayout when it is constructed. setElements hides every slot, then reveals and fills one
 * slot for each list position. The list order therefore decides which slot each item lands in, and
 * items past the fifth are dropped. onMeasure lets a wrap_content height grow to the full height
 * of the visible slots.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lorvirio.alarmmobile.android.databinding.CarTripIndicatorsLayoutBinding
import com.lorvirio.alarmmobile.android.feature.cars.businessobject.IndicatorItem

class CarTripIndicatorsView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

  /**
   * Positions in the items list mapped to the five binding slots: index 0 fills
   * layoutIndicatorOne, and so on up to index 4.
   */
  companion object IndicatorIndices {
    private const val INDEX_INDICATOR_ONE = 0
    private const val INDEX_INDICATOR_TWO = 1
    private const val INDEX_INDICATOR_THREE = 2
    private const val INDEX_INDICATOR_FOUR = 3
    private const val INDEX_INDICATOR_FIVE = 4
  }

  private var viewBinding: CarTripIndicatorsLayoutBinding? = null

  init {
    inflateLayout(context)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // With wrap_content, the parent's height limit is replaced by an AT_MOST spec of
    // Integer.MAX_VALUE shr 2, a size that still fits in the spec's size bits. The layout then
    // measures to the full height its children need instead of being limited by the parent.
    val deterministicHeightMeasureSpec =
      if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
        MeasureSpec.makeMeasureSpec(
            Integer.MAX_VALUE shr 2,
            MeasureSpec.AT_MOST)
      } else {
        heightMeasureSpec
      }
    super.onMeasure(widthMeasureSpec, deterministicHeightMeasureSpec)
  }

  private fun inflateLayout(context: Context) {
    val layoutInflater = LayoutInflater.from(context)
    viewBinding = CarTripIndicatorsLayoutBinding.inflate(layoutInflater, this, true)
  }

  fun setElements(items: ArrayList<IndicatorItem>) {
    viewBinding?.let { binding ->
      // Hide all indicators before showing the new ones
      binding.layoutIndicatorOne.visibility = View.GONE
      binding.layoutIndicatorTwo.visibility = View.GONE
      binding.layoutIndicatorThree.visibility = View.GONE
      binding.layoutIndicatorFour.visibility = View.GONE
      binding.layoutIndicatorFive.visibility = View.GONE

      // Set new ones
      items.indices.forEach { index ->
        @Suppress("NON_EXHAUSTIVE_WHEN")
        when (index) {
          INDEX_INDICATOR_ONE -> {
            binding.run {
              layoutIndicatorOne.visibility = View.VISIBLE
              layoutIndicatorOne.setValues(items[index])
            }
          }
          INDEX_INDICATOR_TWO -> {
            binding.run {
              layoutIndicatorTwo.visibility = View.VISIBLE
              layoutIndicatorTwo.setValues(items[index])
            }
          }
          INDEX_INDICATOR_THREE -> {
            binding.run {
              layoutIndicatorThree.visibility = View.VISIBLE
              layoutIndicatorThree.setValues(items[index])
            }
          }
          INDEX_INDICATOR_FOUR -> {
            binding.run {
              layoutIndicatorFour.visibility = View.VISIBLE
              layoutIndicatorFour.setValues(items[index])
            }
          }
          INDEX_INDICATOR_FIVE -> {
            binding.run {
              layoutIndicatorFive.visibility = View.VISIBLE
              layoutIndicatorFive.setValues(items[index])
            }
          }
        }
      }
    }
  }
}
