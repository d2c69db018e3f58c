package com.lorvirio.alarmmobile.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.SliderSettingPresentable
import com.lorvirio.alarmmobile.android.util.ScreenUtils
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import kotlin.math.roundToInt

/**
 * Used in Device Setting Cells for [SliderSettingPresentable] types.  Is a wrapper view around a
 * SeekBar.  The SeekBar can have step values larger than 1.  It displays a text value indicator that can be enabled by
 * using the custom attribute "indicatorEnabled".  If "indicatorEnabled" is not declared in the layout or is set to
 * "false" the indicator will be hidden.
 */
@SuppressLint("CustomViewStyleable")
class ValueIndicatorSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {

    /* UI Elements */
    private val indicatorLinearLayout: LinearLayout
    private val indicatorTextView: TextView
    /**
     * This is a var because it switches between the two SeekBars in the layout. See
     * setPreNougatTickSlider.
     */
    private var seekBar: SeekBar

    /* Listener for signaling when the current value of the SeekBar is changed. */
    private var settingValueChanged: (settingId: String, newVal: Int) -> Unit = { _, _ -> }

    /* Stored source value. */
    private var currentVal: Int = 0

    /* Local SeekBar values. */
    private var min: Int = 0
    private var max: Int = 100
    private var step: Int = 1

    /* id from the setting this view and its values and settingValueChanged  source.*/
    private var settingId: String = "-1"

    /* Attribute flags */
    private var indicatorEnabled: Boolean = false
    /**
     * True while the pre-API-24 SeekBar (seek_bar_pre_api_24) is the visible one.
     */
    private var usingPreNougatTickSlider = false

    init {
        View.inflate(context, R.layout.value_indicator_seek_bar, this)
        indicatorLinearLayout = findViewById(R.id.seek_bar_indicator)
        indicatorTextView = findViewById(R.id.seek_bar_value)
        seekBar = findViewById(R.id.seek_bar)
        seekBar.setOnSeekBarChangeListener(this)

        orientation = VERTICAL

        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.ValueIndicatorSeekBar)

        // Only indicatorEnabled is read from XML. update() later replaces it with the setting's
        // visibilityValueIndicator.
        for (i in 0.rangeUntil(styledAttrs.indexCount)) {
            val wantedAttr = styledAttrs.getIndex(i)
            when (wantedAttr) {
                R.styleable.ValueIndicatorSeekBar_indicatorEnabled -> {
                    indicatorEnabled = styledAttrs.getBoolean(wantedAttr, false)
                }
            }
        }

        styledAttrs.recycle()

        // SeekBar only reflects values set if value set after it has been drawn.
        seekBar.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed first so the progress is pushed only once, on the first draw.
                seekBar.viewTreeObserver.removeOnPreDrawListener(this)
                updateSeekBarProgress()
                return true
            }
        })

        setIndicatorTouchListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setIndicatorTouchListener() {
        // A touch on the indicator is forwarded to the seek bar. Its y is moved onto the bar, and
        // x is shifted by half the indicator width. The result of the dispatch is returned as the
        // handled flag.
        indicatorLinearLayout.setOnTouchListener { _, event ->

            event.setLocation(
                event.rawX - (indicatorLinearLayout.width * 0.5).toFloat(),
                seekBar.y
            )
            seekBar.dispatchTouchEvent(event)
        }
    }

    /**
     * Function to pull updated data from SliderSettingPresentable settings and update the member data.
     */
    @SuppressLint("NewApi")
    fun update(setting: SliderSettingPresentable) {
        settingId = setting.uniqueMobileSettingId

        // The bar is swapped before max and progress are set below, so the bar that becomes
        // visible receives them. A swap happens only when the current choice is wrong for this
        // setting.
        when {
            // Make sure we are not "pre-nougat" now if using pre nougat tick marks on slider
            usingPreNougatTickSlider && (!setting.visibilityTickMarks || BaseVersionUtils.isVersionAtLeastNougat()) -> {
                setPreNougatTickSlider(false)
            }
            // If pre nougat use pre nougat slider to show tick marks if needed
            !usingPreNougatTickSlider && setting.visibilityTickMarks && !BaseVersionUtils.isVersionAtLeastNougat() -> {
                setPreNougatTickSlider(true)
            }
        }

        seekBar.isEnabled = setting.hasPermissionToClick()

        indicatorEnabled = setting.visibilityValueIndicator
        indicatorLinearLayout.visibility = if (indicatorEnabled) VISIBLE else GONE

        // Adjust seek bar position based on indicator label.
        val seekBarParams = seekBar.layoutParams as MarginLayoutParams
        // The top margin leaves room for the indicator label when it is shown. Otherwise it is
        // 4dp.
        seekBarParams.setMargins(
            seekBarParams.leftMargin,
            if (indicatorEnabled) {
                resources.getDimension(R.dimen.setting_slider_value_top_margin)
                    .roundToInt()
            } else {
                ScreenUtils.dpToPixels(4).toInt()
            },
            seekBarParams.rightMargin,
            seekBarParams.bottomMargin
        )
        seekBar.layoutParams = seekBarParams

        min = setting.minValue
        max = setting.maxValue
        step = setting.step

        // The SeekBar counts steps, not values. Example: min 10, max 50, step 5 gives max 8. step
        // must not be 0.
        seekBar.max = (max - min) / step

        val defVal = setting.currentValue.isNullOrEmpty()
        // A null or empty value falls back to min. Text that is not a number throws
        // NumberFormatException.
        setCurrentValue(if (defVal) min else Integer.parseInt(setting.currentValue!!))

        // Tick marks are set this way only on API 24 and later. Older versions use the pre-Nougat
        // bar chosen above.
        if (setting.visibilityTickMarks && BaseVersionUtils.isVersionAtLeastNougat()) {
            seekBar.tickMark = ContextCompat.getDrawable(context, R.drawable.seek_bar_tick_mark)
        } else if (BaseVersionUtils.isVersionAtLeastNougat()) {
            seekBar.tickMark = null
        }
    }

    /**
     * Call back for each time the SeekBar is moved.  Used to update the indicator position and value if enabled.  Does not update anything
     * outside of this view.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val sliderValue = getSliderValueFromProgress(progress)
        updateIndicatorProgress(sliderValue)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // No Op
    }

    /**
     * Call back for when the seek bar is done tracking touch.  This means that sliding the seek bar will not trigger this
     * callback.  Releasing the seek bars thumb will trigger this callback.  When the thumb of the SeekBar is released the value
     * is rounded to the nearest step value and the change is communicated through the settingValueChanged function
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Progress is mapped back to a value. A null seekBar reports min.
        currentVal = getSliderValueFromProgress(seekBar?.progress ?: 0)
        settingValueChanged(settingId, getSliderValueFromProgress(seekBar?.progress ?: 0))
    }

    /**
     * This sets the settingValueChanged function.  This function is called with the current [UniqueMobileSettingId] of the setting and the new
     * value of the SeekBar.
     */
    fun setSettingValueChanged(newSettingValueChanged: (settingId: String, newVal: Int) -> Unit) {
        this.settingValueChanged = newSettingValueChanged
    }

    /**
     * This function sets the value of the SeekBar.  It also updates the seekBars indicator if that is enabled and is given the
     * raw number form the SeekBar.  It takes that value and translates it to the correct value for this View.
     */
    private fun setCurrentValue(value: Int) {
        // compensating if not multiple of step value
        currentVal = when {
            (value - min) % step != 0 -> {
                // Rounds toward min onto the step grid. Example: min 10, step 5, value 23 gives
                // 20.
                min + (((value - min) / step) * step)
            }
            else -> {
                value
            }
        }

        // Clamping keeps the stored value, and so the progress, inside min..max.
        if (currentVal < min) {
            currentVal = min
        } else if (currentVal > max) {
            currentVal = max
        }

        updateSeekBarProgress()
    }

    /**
     * Helper function to update the SeekBar and indicator.
     */
    private fun updateSeekBarProgress() {
        // Internal SeekBar works with step indices rather than min and max.  Index stored here.
        seekBar.progress = (currentVal - min) / step

        // Set indicator value if needed.
        updateIndicatorProgress(currentVal)
    }

    /**
     * Helper function to update the indicator with the proper value and correct location based on progress.
     */
    private fun updateIndicatorProgress(currentValue: Int) {
        if (indicatorEnabled) {
            indicatorTextView.text = currentValue.toString()

            // Find what the position would be if this view spanned entire width of screen
            val progressPercent = if (max > min) {
                (currentValue - min).toFloat() / (max - min)
            } else {
                0f
            }
            // Scaled to the track width, without the padding.
            val progressOffset =
                (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight) * progressPercent

            // Now adjust by this views actual location and width left or right
            val actualOffset: Float
            // RTL support
            if (resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL) {
                // In RTL, progress grows leftward, so the offset is measured back from the end of
                // the track.
                val endOfSeekBar =
                    seekBar.x + seekBar.width - seekBar.paddingLeft - seekBar.paddingRight
                actualOffset = endOfSeekBar - progressOffset + (seekBar.thumbOffset / 8f)
            } else {
                actualOffset = progressOffset.toInt() + seekBar.x + (seekBar.thumbOffset / 8f)
            }

            indicatorLinearLayout.x = actualOffset
        }
    }

    /**
     * Helper function to translate the SeekBars integer value to a value this view handles based on its min and step values.
     */
    private fun getSliderValueFromProgress(prog: Int): Int {
        // This is the inverse of updateSeekBarProgress. Example: progress 3, min 10, step 5 gives
        // 25.
        return min + (prog * step)
    }

    private fun setPreNougatTickSlider(usePreNougatSlider: Boolean) {
        // Find correct seekBar
        usingPreNougatTickSlider = usePreNougatSlider

        // Set current seekbar to invisible and only show the correct seekBar being shown
        seekBar.visibility = GONE
        // Hides the old bar and shows the other one. The listener is attached again so that
        // callbacks follow the visible bar.
        seekBar = if (usePreNougatSlider) {
            findViewById(R.id.seek_bar_pre_api_24)
        } else {
            findViewById(R.id.seek_bar)
        }
        seekBar.visibility = VISIBLE

        // Apply seekBarChange listener to this view
        seekBar.setOnSeekBarChangeListener(this)
    }

    companion object
}
