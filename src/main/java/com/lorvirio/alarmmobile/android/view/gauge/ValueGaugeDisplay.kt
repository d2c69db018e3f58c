package com.lorvirio.alarmmobile.android.view.gauge

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ValueGaugeDisplayBinding
import com.lorvirio.alarmmobile.commonui.R as commonuiR

/**
 * A Gauge Display that displays a single gauge and relevant information on the specified gauge.
 */
class ValueGaugeDisplay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AnimatableGauge {

    /**
     * The binding attaches its layout straight to this view. It has to be declared before the init
     * block, because property initializers and init blocks run in declaration order.
     */
    private val binding = ValueGaugeDisplayBinding.inflate(
            LayoutInflater.from(context),
            this,
            true)

    private var animator: ValueAnimator? = null

    init {
        // The four typed arrays are read together through one receiver so the helpers below can
        // reach every attribute set. They are recycled together at the end.
        with(
                Attributes(
                        texts = context.obtainStyledAttributes(attrs, R.styleable.Texts, 0, 0),
                        values = context.obtainStyledAttributes(attrs, R.styleable.Values, 0, 0),
                        colors = context.obtainStyledAttributes(attrs, R.styleable.Colors, 0, 0),
                        gauge = context.obtainStyledAttributes(attrs, R.styleable.GaugeDisplay, 0, 0))
        ) {
            // The icon is hidden unless the attribute says otherwise. Icon attributes are only
            // read when it is shown, because setIcon would force the icon visible again.
            val isIconVisible = gauge.getBoolean(R.styleable.GaugeDisplay_isGaugeIconVisible, false)
            binding.gaugeIcon.isVisible = isIconVisible
            if (isIconVisible) {
                initIcon()
            }

            initTitleAndSubtitle()

            initGauge()

            // This runs after every attribute read. Reading a TypedArray after recycle throws.
            recycle()
        }
    }

    private fun Attributes.initIcon() {
        setIcon(gauge.getResourceId(R.styleable.GaugeDisplay_gaugeIcon, DEFAULT_ICON))
        // This is read as a resource id, not a color, because setIconColor resolves it through
        // ContextCompat.getColor.
        setIconColor(colors.getResourceId(R.styleable.Colors_iconColor, DEFAULT_ICON_TINT))
    }

    private fun Attributes.initTitleAndSubtitle() {
        setTitle(texts.getString(R.styleable.Texts_title))
        // Title and subtitle colors are resolved to color ints here because their setters take
        // @ColorInt.
        setTitleColor(colors.getColor(R.styleable.Colors_titleColor, context.getColor(DEFAULT_COLOR)))
        setSubtitle(texts.getString(R.styleable.Texts_subtitle))
        setSubtitleColor(colors.getColor(R.styleable.Colors_subtitleColor, context.getColor(DEFAULT_SUBTITLE_COLOR)))
    }

    private fun Attributes.initGauge() {
        // Without attributes, the gauge spans 0 to 100 and starts at 0.
        val minValue = values.getFloat(R.styleable.Values_minValue, 0f)
        val maxValue = values.getFloat(R.styleable.Values_maxValue, 100f)
        val currentValue = values.getFloat(R.styleable.Values_currentValue, 0f)

        setupGauge(minValue, maxValue, currentValue)

        // A missing marker color stays COLOR_NOT_SPECIFIED, which setMarkerColor turns into null
        // for the graph.
        val markerColor = colors.getResourceId(R.styleable.Colors_markerColor, COLOR_NOT_SPECIFIED)
        setMarkerColor(markerColor)

        // -1 means no marker, so a marker at exactly -1 can't be requested from XML.
        val markerValue = values.getFloat(R.styleable.Values_markerValue, -1f)
        setMarkerValue(markerValue)

        // An unspecified fill color reaches the graph as COLOR_NOT_SPECIFIED unchanged, with no
        // null mapping.
        val fillColor = colors.getResourceId(R.styleable.Colors_fillColor, COLOR_NOT_SPECIFIED)
        setFillColor(fillColor)
    }

    /**
     * Sets the gauge's maximum, minimum, and current value.
     * @param minValue - The minimum value the gauge can render
     * @param maxValue - The maximum value the gauge can render
     * @param currentValue - The value to animate to
     */
    fun setupGauge(minValue: Float?, maxValue: Float?, currentValue: Float?) {
        binding.gaugeGraph.apply {
            // A null argument leaves that bound as it is on the graph. Max is applied before min.
            maxValue?.let { setMaxValue(maxValue) }
            minValue?.let { setMinValue(minValue) }
            // This goes through this view's animateToValue, so the bar restarts at 0 rather than
            // jumping to the value.
            currentValue?.let { this@ValueGaugeDisplay.animateToValue(currentValue) }
        }
    }

    /**
     * Animates the gauge to the specified value.
     * @param value - The value to animate the gauge to
     */
    override fun animateToValue(value: Float) {
        animator?.cancel()
        // Every call starts from 0, not from the value currently shown.
        setCurrentValue(0f) // Set the beginning of the animation to 0
        // For example, with value 75 the bar sits at 0 for 600 ms, then grows to 75 over 650 ms,
        // finishing about 1.25 s after the call.
        animator = ValueAnimator.ofFloat(0f, value).apply {
            duration = 650L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                this@ValueGaugeDisplay.setCurrentValue(valueAnimator.animatedValue as Float)
            }
            startDelay = 600L
        }.also { it.start() }
    }

    /**
     * Sets the fill color of the gauge
     * @param color - The color resource to fill the gauge with
     */
    fun setFillColor(@ColorRes color: Int) {
        binding.gaugeGraph.setFillColor(color)
    }

    /**
     * Sets the title of the gauge. If title is null, will set the text view element to GONE
     * @param title - The title of the gauge
     */
    fun setTitle(title: String?) {
        // A null title hides the view. An empty string keeps it visible with no text.
        binding.gaugeTitle.text = title ?: ""
        binding.gaugeTitle.isGone = title == null
    }

    /**
     * Sets the title color of the gauge.
     * @param color - The color to set the text color
     */
    fun setTitleColor(@ColorInt color: Int) {
        binding.gaugeTitle.setTextColor(color)
    }

    /**
     * Sets the subtitle of the gauge. If subtitle is null, will set the text view element to GONE
     * @param subtitle - The subtitle to set under the title
     */
    fun setSubtitle(subtitle: String?) {
        binding.gaugeSubtitle.text = subtitle ?: ""
        binding.gaugeSubtitle.isGone = subtitle == null
    }

    /**
     * Sets the subtitle color of the gauge.
     * @param color - The color to set the text color
     */
    fun setSubtitleColor(@ColorInt color: Int) {
        binding.gaugeSubtitle.setTextColor(color)
    }

    /**
     * Sets the Gauge Icon's visibility
     * @param isIconVisible - Whether the icon should be visible
     */
    fun setIconVisible(isIconVisible: Boolean) {
        binding.gaugeIcon.isVisible = isIconVisible
    }

    /**
     * Sets the Gauge Icon src and makes the icon visible
     * @param drawableRes - The drawable resource to set the icon src to
     */
    fun setIcon(@DrawableRes drawableRes: Int) {
        binding.gaugeIcon.run {
            setImageResource(drawableRes)
            // Setting an icon always makes it visible, whatever setIconVisible set before.
            isVisible = true
        }
    }

    /**
     * Sets the Gauge Icon src's tint
     * @param color - The color to set the tint of the icon to
     */
    fun setIconColor(color: Int) {
        // color must be a color resource id. A resolved ARGB value is not a valid id for
        // ContextCompat.getColor.
        ImageViewCompat.setImageTintList(
                binding.gaugeIcon,
                ColorStateList.valueOf(ContextCompat.getColor(context, color)))
    }

    /**
     * Sets the currentValue property of the gauge
     * @param value - The value to set the bar length on the gauge
     */
    fun setCurrentValue(value: Float) {
        binding.gaugeGraph.setCurrentValue(value)
    }

    /**
     * Sets the maxValue property of this graph.
     * @param value - The value to set as the max
     */
    fun setMaxValue(value: Float) {
        binding.gaugeGraph.setMaxValue(value)
    }

    /**
     * Shows or hides the gauge marker.
     * @param show - Whether to show or hide
     */
    fun showMarker(show: Boolean) {
        binding.gaugeGraph.setShowMarkers(show)
    }

    /**
     * Sets the marker value for this gauge.
     * @param value - The value to set the marker at
     */
    fun setMarkerValue(value: Float) {
        // -1 hides the marker. Any other value shows exactly one marker and replaces any earlier
        // marker list.
        if (value == -1f) showMarker(false) else {
            showMarker(true)
            binding.gaugeGraph.setMarkerValues(listOf(value))
        }
    }

    /**
     * Sets multiple marker values for this gauge.
     * @param markerValues - The values to set multiple markers at.
     */
    fun setMarkerValues(markerValues: List<Float>) {
        // Marker visibility is not changed here; pair this with showMarker(true) to display them.
        binding.gaugeGraph.setMarkerValues(markerValues)
    }

    /**
     * Sets the marker color for the graph.
     * @param color - The color to set the marker to.
     */
    fun setMarkerColor(@ColorRes color: Int) {
        // The graph takes null to mean no explicit marker color.
        if (color == COLOR_NOT_SPECIFIED) binding.gaugeGraph.setMarkerColor(null)
        else binding.gaugeGraph.setMarkerColor(color)
    }

    private data class Attributes(
        val texts: TypedArray,
        val colors: TypedArray,
        val values: TypedArray,
        val gauge: TypedArray
    ) {
        /**
         * Recycles all of the held typed arrays.
         */
        fun recycle() {
            texts.recycle()
            colors.recycle()
            values.recycle()
            gauge.recycle()
        }
    }

    companion object {
        @DrawableRes
        private val DEFAULT_ICON = R.drawable.icn_warning

        @ColorRes
        private val DEFAULT_ICON_TINT = R.color.adc_accent_red

        @ColorRes
        private val DEFAULT_COLOR = R.color.adc_accent_blue

        @ColorRes
        private val DEFAULT_SUBTITLE_COLOR = commonuiR.color.gray_40

        /**
         * This sentinel is shared by the attribute reads and setMarkerColor. Fill color has no
         * such check.
         */
        @ColorRes
        private val COLOR_NOT_SPECIFIED = -1
    }
}
