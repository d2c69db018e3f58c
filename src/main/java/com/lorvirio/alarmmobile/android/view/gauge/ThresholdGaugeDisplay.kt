/*
 * A compound gauge widget that inflates a layout holding a title, a subtitle, an icon and a
 * threshold gauge graph. At construction it reads XML attributes from five styleable groups and
 * forwards them to the child views through the same public setters callers use later. Thresholds
 * come from a comma-separated attribute and become marker values on the graph. Value changes
 * always animate: `animateToValue` cancels any running animator, resets the graph to zero and then
 * animates up to the target.
 */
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
import com.lorvirio.alarmmobile.android.databinding.ThresholdGaugeDisplayBinding

class ThresholdGaugeDisplay @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AnimatableGauge {

	/**
	 * Declared before the init block, so it is already inflated and attached to this layout when
	 * init calls the setters.
	 */
	private val binding: ThresholdGaugeDisplayBinding =
		ThresholdGaugeDisplayBinding.inflate(LayoutInflater.from(context), this, true)

	/**
	 * Holds the running animation so that a later `animateToValue` can cancel it before starting a
	 * new one.
	 */
	private var animator: ValueAnimator? = null

	companion object {
		private val DEFAULT_ICON = R.drawable.icn_warning
		private val DEFAULT_ICON_TINT = R.color.adc_accent_red
		private val DEFAULT_COLOR = R.color.adc_accent_blue
		private val DEFAULT_SUBTITLE_COLOR = com.lorvirio.alarmmobile.commonui.R.color.gray_40
		private const val COLOR_NOT_SPECIFIED = -1
	}

	/**
	 * Groups the five TypedArrays so that init can recycle them all in a single call once every
	 * attribute has been read.
	 */
	private data class Attributes(
		val texts: TypedArray,
		val colors: TypedArray,
		val values: TypedArray,
		val gauge: TypedArray,
		val thresholds: TypedArray
	) {
		fun recycle() {
			texts.recycle()
			colors.recycle()
			values.recycle()
			gauge.recycle()
			thresholds.recycle()
		}
	}

	init {
		val attributes = Attributes(
			context.obtainStyledAttributes(attrs, R.styleable.Texts),
			context.obtainStyledAttributes(attrs, R.styleable.Colors),
			context.obtainStyledAttributes(attrs, R.styleable.Values),
			context.obtainStyledAttributes(attrs, R.styleable.GaugeDisplay),
			context.obtainStyledAttributes(attrs, R.styleable.ThresholdGaugeDisplay)
		)

		// The icon stays hidden unless this flag is true, and only then are the icon and its tint
		// read.
		val isGaugeIconVisible = attributes.gauge.getBoolean(R.styleable.GaugeDisplay_isGaugeIconVisible, false)
		setIconVisible(isGaugeIconVisible)
		if (isGaugeIconVisible) {
			initIcon(attributes)
		}
		initTitleAndSubtitle(attributes)
		initGauge(attributes)

		attributes.recycle()
	}

	private fun initIcon(attributes: Attributes) {
		setIcon(attributes.gauge.getResourceId(R.styleable.GaugeDisplay_gaugeIcon, DEFAULT_ICON))
		setIconColor(attributes.colors.getResourceId(R.styleable.Colors_iconColor, DEFAULT_ICON_TINT))
	}

	private fun initTitleAndSubtitle(attributes: Attributes) {
		setTitle(attributes.texts.getString(R.styleable.Texts_title))
		// Title and subtitle colors are resolved to color ints here, while icon and fill colors
		// are passed on as resource ids.
		setTitleColor(attributes.colors.getColor(R.styleable.Colors_titleColor, context.getColor(DEFAULT_COLOR)))
		setSubtitle(attributes.texts.getString(R.styleable.Texts_subtitle))
		setSubtitleColor(
			attributes.colors.getColor(
				R.styleable.Colors_subtitleColor,
				context.getColor(DEFAULT_SUBTITLE_COLOR)
			)
		)
	}

	private fun initGauge(attributes: Attributes) {
		// Without attributes the gauge spans 0 to 100 and starts at 0.
		val minGauge = attributes.values.getFloat(R.styleable.Values_minValue, 0f)
		val maxGauge = attributes.values.getFloat(R.styleable.Values_maxValue, 100f)
		val currentValue = attributes.values.getFloat(R.styleable.Values_currentValue, 0f)
		setupGauge(minGauge, maxGauge, currentValue)
		setFillColor(attributes.colors.getResourceId(R.styleable.Colors_fillColor, COLOR_NOT_SPECIFIED))

		// For example "25,75" gives [25f, 75f] and turns markers on, while "25,x" throws
		// `NumberFormatException` and markers are hidden. If the attribute is absent, the elvis
		// `return` leaves `initGauge` and marker settings stay untouched.
		try {
			val thresholds = attributes.thresholds.getString(R.styleable.ThresholdGaugeDisplay_thresholds)
				?.let {
					it.split(",")
						.map { threshold -> threshold.toFloat() }
				}
				?: return
			setThresholdValues(thresholds)
		} catch (e: NumberFormatException) {
			showThresholds(false)
		}
	}

	/**
	 * A null argument leaves that property as it is. The max is applied before the min, and a
	 * non-null current value starts an animation.
	 */
	fun setupGauge(minValue: Float?, maxValue: Float?, currentValue: Float?) {
		val gaugeView = binding.gaugeGraph
		maxValue?.let { gaugeView.setMaxValue(it) }
		minValue?.let { gaugeView.setMinValue(it) }
		currentValue?.let(::animateToValue)
	}

	/**
	 * The gauge restarts from 0 each time, so going from 40 to 60 still sweeps up from 0.
	 */
	override fun animateToValue(value: Float) {
		animator?.cancel()
		setCurrentValue(0f)
		valueAnimator(value)
	}

	/**
	 * After `setCurrentValue(0f)` the graph sits at zero for the 600 ms start delay, then eases to
	 * the target over 650 ms.
	 */
	private fun valueAnimator(value: Float) {
		animator = ValueAnimator.ofFloat(0f, value).apply {
			duration = 650L
			interpolator = AccelerateDecelerateInterpolator()
			addUpdateListener { animator -> setCurrentValue(animator.animatedValue as Float) }
			startDelay = 600L
		}.also { it.start() }
	}

	fun setFillColor(@ColorRes color: Int) {
		binding.gaugeGraph.fillColor = color
	}

	/**
	 * A null title clears the text and hides the view, while an empty string keeps it visible.
	 */
	fun setTitle(title: String?) {
		binding.gaugeTitle.text = title ?: ""
		binding.gaugeTitle.isGone = title == null
	}

	fun setTitleColor(@ColorInt color: Int) {
		binding.gaugeTitle.setTextColor(color)
	}

	fun setSubtitle(subtitle: String?) {
		binding.gaugeSubtitle.text = subtitle ?: ""
		binding.gaugeSubtitle.isGone = subtitle == null
	}

	fun setSubtitleColor(@ColorInt color: Int) {
		binding.gaugeSubtitle.setTextColor(color)
	}

	fun setIconVisible(isVisible: Boolean) {
		binding.gaugeIcon.isVisible = isVisible
	}

	/**
	 * Setting an icon also makes it visible, whatever `setIconVisible` set before.
	 */
	fun setIcon(@DrawableRes resId: Int) {
		binding.gaugeIcon.setImageResource(resId)
		setIconVisible(true)
	}

	/**
	 * The color resource is resolved against this view's context and applied as a single-state
	 * tint.
	 */
	fun setIconColor(@ColorRes resId: Int) {
		ImageViewCompat.setImageTintList(binding.gaugeIcon, ColorStateList.valueOf(ContextCompat.getColor(context, resId)))
	}

	fun setCurrentValue(currentValue: Float) {
		binding.gaugeGraph.setCurrentValue(currentValue)
	}

	fun setMaxValue(maxValue: Float) {
		binding.gaugeGraph.setMaxValue(maxValue)
	}

	/**
	 * A non-empty list switches markers on. An empty list only replaces the values and leaves
	 * `showMarkers` as it was.
	 */
	fun setThresholdValues(thresholdValues: List<Float>) {
		binding.gaugeGraph.markerValues = thresholdValues
		if (thresholdValues.isNotEmpty()) {
			binding.gaugeGraph.showMarkers = true
		}
	}

	fun setThresholdColors(thresholdColors: List<Int>) {
		binding.gaugeGraph.thresholdsColors = thresholdColors
	}

	fun showThresholds(showThresholds: Boolean) {
		binding.gaugeGraph.showMarkers = showThresholds
	}

	fun showThresholdsLabels(showThresholds: Boolean) {
		binding.gaugeGraph.showThresholdsLabels = showThresholds
	}

	fun setLabelsFormatter(format: (Int, Float) -> String) {
		binding.gaugeGraph.labelsFormatter = format
	}
}
