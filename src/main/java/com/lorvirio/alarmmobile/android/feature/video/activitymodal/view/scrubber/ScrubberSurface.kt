/*
 * Draws a zoomable, scrollable video timeline on a transparent SurfaceView, with a fixed red tick
 * in the centre that marks the selected time. Stream and playback properties must both arrive
 * before the limits are set. After that, scroll offsets from gestures, playback updates and
 * restored state all pass through validateScrollGesture, which clamps the offset, turns it into
 * currentPercentPos and redraws. onDraw maps each second to a pixel from scaleFactor and
 * scrollFactor, then paints guides, recording gaps, limit bands, history dots and the tick. Touch
 * events are handled only once the properties are valid, and the listener is told when scrolling
 * starts, moves and ends.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceView
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryVideoTimeInterval
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventHistoryDayItem
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.IStreamProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.ScrubberState
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.utils.VideoModalDateUtils
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber.activityhistory.ScrubberEventHistoryItem
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.max
import kotlin.math.min

/**
 * Radius of the outline circle drawn behind each history dot; it is 3 px larger than
 * HISTORY_RADIUS, which leaves a ring around the fill.
 */
private const val HISTORY_RADIUS_OUTLINE = 15.0f

private const val HISTORY_RADIUS = 12.0f

class ScrubberSurface
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    SurfaceView(context, attrs, defStyle) {

    // SurfaceView skips onDraw by default, so setWillNotDraw(false) is what makes the timeline
    // paint at all; the translucent format and top z-order let the surface show above the window
    // content.
    init {
        layoutParams = (ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        holder.setFormat(PixelFormat.TRANSLUCENT)
        setZOrderOnTop(true)
        setWillNotDraw(false)
        setupAccessibilityDelegate()
    }

    // Length of the timeline in seconds, counted from startTimeSeconds. Both are 0 until limits
    // load, and several draw checks rely on that.
    private var totalTimeSeconds = 0

    // Start of the timeline, in seconds. Guide offsets are added to it to get real times.
    private var startTimeSeconds = 0L

    private var scrubberActionsListener: ScrubberActionsListener? = null

    private var streamProperties: IStreamProperties? = null

    private var cameraPlaybackProperties: CameraPlaybackProperties? = null

    // Restore request in milliseconds, held until restoreCameraPlaybackTime can apply it once
    // limits exist.
    private var artificiallyRestoredTime: Long? = null

    private var isTouching = false

    // Starts true, so nothing but the loading bar is drawn until both property objects have
    // arrived.
    private var isLoading = true


    // Each offset passed in, whether set in code or from a drag, goes through
    // validateScrollGesture, and the clamped result is what the listener keeps.
    internal val scrubberScrollListener by lazy {
        ScrubberScrollListener(context) { offset -> validateScrollGesture(offset) }
    }

    // Visible time span in seconds (1.5 hours at scale 1)
    private val screenVisibleTimeSeconds
        get() = 5400.0f / scaleFactor

    // At scale 2 the screen shows 2700 s, so this is 1350.
    private val halfScreenVisibleTimeSeconds
        get() = screenVisibleTimeSeconds.takeHalf().toInt()

    private val currentRecordingEvents by lazy { ArrayList<ContinuousRecordingEventV2>() }

    private val currentHistoryEvents by lazy { ArrayList<ScrubberEventHistoryItem>() }

    private var hapticFeedbackEnabled = true

    fun onEnableScrubberVibration() {
        hapticFeedbackEnabled = true
    }

    fun onDisableScrubberVibration() {
        hapticFeedbackEnabled = false
    }

    // Ordered from largest to smallest division, so the first match in drawTimelineIntervals wins
    // for times that several divisions divide.
    private val timelineGuidesPortrait by lazy {
        listOf(
            TimeScaleGuideEnum.ONE_HOUR_DIVISION,
            TimeScaleGuideEnum.QUARTER_HOUR_DIVISION,
            TimeScaleGuideEnum.ONE_MINUTE_DIVISION,
            TimeScaleGuideEnum.FIFTEEN_SECOND_DIVISION
        )
    }

    // Landscape adds a five-minute step between quarter-hour and one-minute guides.
    private val timelineGuidesLandscape by lazy {
        listOf(
            TimeScaleGuideEnum.ONE_HOUR_DIVISION,
            TimeScaleGuideEnum.QUARTER_HOUR_DIVISION,
            TimeScaleGuideEnum.FIVE_MINUTE_DIVISION,
            TimeScaleGuideEnum.ONE_MINUTE_DIVISION,
            TimeScaleGuideEnum.FIFTEEN_SECOND_DIVISION
        )
    }

    private fun provideTimeScaleEnumGuides(): List<TimeScaleGuideEnum> {
        return when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> timelineGuidesLandscape
            else -> timelineGuidesPortrait
        }
    }

    // Picks the finest guide visible at the current scale. If no zoomRange contains scaleFactor,
    // last throws NoSuchElementException.
    fun provideSmallestGuideValue(): Int {
        return provideTimeScaleEnumGuides().last { it.zoomRange.contains(scaleFactor) }.timeDivisionSeconds
    }

    private fun getRealTime(guideValue: Int): Long {
        return guideValue + startTimeSeconds
    }

    private var currentPercentPos = 0.0f

    private val textPaint by lazy { TextPaint().applyTimelineTextPaintStyle(context) }

    private val recordingGapColor by lazy { Paint().simpleBackgroundPaint(context, R.color.grey_30) }

    private val guidePaintMap by lazy { TimeScaleGuideEnum.values().buildTimeDivisionsGuidePaintMap(context) }

    private val backgroundColor by lazy {
        ContextCompat.getColor(context, R.color.scrubber_background_color)
    }

    private val timelineLoadingPaint by lazy { Paint().timelineLoadingPaint(context) }

    private val timelineRecordingsAvailablePaint by lazy { Paint().timelineRecordingsAvailablePaint(context) }

    private val redPaint by lazy { Paint().redPaint(context) }

    private val tickOutlineColor by lazy { Paint().tickOutlineColor(context) }

    private val historyItemOutlineColor by lazy { Paint().historyOutlinePaint() }

    // Keyed by the colour resource id of a history item, so each colour builds its Paint once.
    private val historyPaintCache by lazy { mutableMapOf<Int, Paint>() }

    private val scrubberScrollDetector by lazy {
        GestureDetector(context, scrubberScrollListener)
    }

    private val scrubberHapticFeedbackHelper by lazy {
        ScrubberHapticFeedbackHelper(context)
    }

    // The listener starts from scaleFactor as it is when this lazy value is first read, and after
    // that it keeps its own running scale.
    private val scrubberScaleDetector by lazy {
        ScaleGestureDetector(context, ScrubberScaleListener(context, ::onScaleGestureDetected, scaleFactor))
    }

    internal var scaleFactor = 1f

    fun onRestoreCameraPlaybackTime(restoredTimeMillis: Long) {
        artificiallyRestoredTime = restoredTimeMillis
    }

    // Does nothing until limits are set (startTimeSeconds non-zero), so a request made earlier
    // waits for updateTimelineLimits. A time before the start moves the start back and grows the
    // length by the same amount; for example, 100 s earlier adds 100 to totalTimeSeconds. A time
    // past the end stretches the length to reach it. History positions are recomputed only when
    // the start moves.
    private fun restoreCameraPlaybackTime() {
        if (startTimeSeconds != 0L) {
            artificiallyRestoredTime?.let { restoredTime ->
                when {
                    restoredTime < startTimeSeconds.secondsToMillis() -> {
                        totalTimeSeconds += (startTimeSeconds.secondsToMillis() - restoredTime).millisToSecond().toInt()
                        startTimeSeconds = restoredTime.millisToSecond()
                        currentHistoryEvents.computeCachedPositions(startTimeSeconds)
                    }
                    restoredTime > startTimeSeconds.secondsToMillis() + totalTimeSeconds.toLong().secondsToMillis() -> {
                        totalTimeSeconds = (restoredTime - startTimeSeconds.secondsToMillis()).millisToSecond().toInt()
                    }
                    else -> { /** Restored Time is between limits */ }
                }

                // Moves the tick to the restored time; updateTime skips this while the user is
                // touching.
                updateTime(restoredTime)
            }

            artificiallyRestoredTime = null
        }
    }

    // The previously selected instant is captured before the limits are overwritten, so the tick
    // stays on the same real time when limits change. On the first load it uses a restored
    // currentPercentPos if one was set, or otherwise the default position. The pending restore
    // runs last because it needs the new start.
    private fun updateTimelineLimits(recordStartTimeSeconds: Long, recordTotalTimeSeconds: Int) {
        val prevSelectedTimeMillis = (startTimeSeconds + totalTimeSeconds.takePercent(currentPercentPos)).toLong().secondsToMillis()
        val isInitialLimits = startTimeSeconds == 0L && totalTimeSeconds == 0

        startTimeSeconds = recordStartTimeSeconds
        totalTimeSeconds = recordTotalTimeSeconds

        val isFirstInitialization = isInitialLimits && currentPercentPos != 0.0f

        scrubberScrollListener.setArtificialScrollOffset(
            getPercentScrollLimit(
                measuredWidth, totalTimeSeconds, when {
                    isFirstInitialization -> currentPercentPos
                    isInitialLimits -> getDefaultScrubberPositionPercent(totalTimeSeconds)
                    else -> prevSelectedTimeMillis.toPercentPosition(startTimeSeconds, totalTimeSeconds)
                },
                screenVisibleTimeSeconds
            )
        )

        scrubberActionsListener?.onScrubberLoaded(
            ActivityHistoryVideoTimeInterval(
                initialStartTime = startTimeSeconds.secondsToMillis(),
                initialEndTime = (startTimeSeconds + totalTimeSeconds).secondsToMillis()
            )
        )

        setAccessibilityDescriptionBasedOnCurrentSelectedTime()

        // History items cache positions relative to startTimeSeconds, so they must be recomputed
        // whenever the start changes.
        currentHistoryEvents.computeCachedPositions(startTimeSeconds)
        restoreCameraPlaybackTime()
    }

    // Builds a placeholder timeline exactly one screen long that ends at the current time; at
    // scale 1 it starts 5400 s ago.
    private fun updateInvalidTimelineLimits() {
        startTimeSeconds = Calendar.getInstance(AlarmDateUtils.getTimeZone()).timeInMillis.millisToSecond() - screenVisibleTimeSeconds.toInt()
        totalTimeSeconds = screenVisibleTimeSeconds.toInt()

        scrubberScrollListener.setArtificialScrollOffset(
            getPercentScrollLimit(measuredWidth, totalTimeSeconds, getDefaultScrubberPositionPercent(totalTimeSeconds), screenVisibleTimeSeconds)
        )
        scrubberActionsListener?.onScrubberLoaded(
            ActivityHistoryVideoTimeInterval(
                initialStartTime = startTimeSeconds.secondsToMillis(),
                initialEndTime = (startTimeSeconds + totalTimeSeconds).secondsToMillis()
            )
        )
    }

    // Runs only when both the stream and playback properties are present, so either loader may
    // finish first. Clearing isLoading also triggers a redraw.
    private fun validatePropertiesAndDraw() {
        streamProperties?.let {
            cameraPlaybackProperties?.let { playbackProps ->
                setLoading(false)

                if (playbackProps.areValid()) {
                    updateTimelineLimits(playbackProps.earliestRecordingDateSeconds, playbackProps.getTimePeriodSeconds())
                } else {
                    updateInvalidTimelineLimits()
                }
            }
        }
    }

    fun onPlaybackPropertiesLoaded(playbackProperties: CameraPlaybackProperties) {
        this.cameraPlaybackProperties = playbackProperties

        validatePropertiesAndDraw()
    }

    fun onStreamPropertiesLoaded(streamProperties: IStreamProperties) {
        this.streamProperties = streamProperties

        validatePropertiesAndDraw()
    }

    // Clears recording events and both property objects so the next camera waits for fresh
    // properties. History events are kept.
    fun onUserCameraSelected() {
        currentRecordingEvents.clear()

        cameraPlaybackProperties = null
        streamProperties = null

        setLoading(true)
    }

    // Ignored while a finger is down, so playback updates don't pull the timeline away from a
    // drag.
    fun updateTime(timeMillis: Long) {
        if (!isTouching) {
            scrubberScrollListener.setArtificialScrollOffset(
                getPercentScrollLimit(
                    measuredWidth, totalTimeSeconds, timeMillis.toPercentPosition(startTimeSeconds, totalTimeSeconds), screenVisibleTimeSeconds
                )
            )
        }
    }

    private fun setLoading(loading: Boolean) {
        this.isLoading = loading
        invalidate()
    }

    fun updateHistoryEvents(eventHistoryItems: List<EventHistoryDayItem>) {
        currentHistoryEvents.clear()
        addHistoryEvents(eventHistoryItems)
    }

    // Items are converted against the current startTimeSeconds, and computeCachedPositions updates
    // them if the start moves later.
    fun addHistoryEvents(extraEventHistoryItems: List<EventHistoryDayItem>) {
        currentHistoryEvents.addAll(extraEventHistoryItems.toScrubberEventHistoryItemList(startTimeSeconds))

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Pixels per second; for example, 1080 px over 5400 s is 0.2 px/s.
        val scaleNormalFactorTimeWidth = (measuredWidth.toFloat()) / (screenVisibleTimeSeconds)

        // The visible second range is widened by half a screen on each side, so guides and dots
        // just off screen are still drawn.
        val startHalfScreenOffsetPosition = totalTimeSeconds.takeVisibleStartTimeSeconds(currentPercentPos, measuredWidth, scaleNormalFactorTimeWidth) - halfScreenVisibleTimeSeconds
        val endHalfScreenOffsetPosition = totalTimeSeconds.takeVisibleEndTimeSeconds(currentPercentPos, measuredWidth, scaleNormalFactorTimeWidth) + halfScreenVisibleTimeSeconds

        drawBackground(canvas)
        drawTimelineIntervals(canvas, scaleNormalFactorTimeWidth, startHalfScreenOffsetPosition, endHalfScreenOffsetPosition)

        // The invalid bar appears only when properties exist, are invalid and loading is over.
        // Missing properties fall to the else branch, which draws the loading paint.
        if (cameraPlaybackProperties?.areValid() == false && isLoading.not()) {
            drawInvalidTimeline(canvas)
        } else {
            drawTimeline(canvas)
            drawRecordingIntervalGaps(canvas)
            drawTimelineEndLimitRed(canvas)
            drawTimelineStartLimitGray(canvas)

            drawTimelineHistoryEvents(canvas, scaleNormalFactorTimeWidth, startHalfScreenOffsetPosition, endHalfScreenOffsetPosition)
        }

        // Drawn last so the tick stays on top of everything else.
        drawVerticalCenterTick(canvas)
    }

    private fun drawBackground(canvas: Canvas?) {
        // Unpacks the packed colour int into alpha, red, green and blue bytes; for example, shr 24
        // and 0xff gives the alpha.
        canvas?.drawARGB((backgroundColor shr 24) and 0xff, (backgroundColor shr 16) and 0xff, (backgroundColor shr 8) and 0xff, backgroundColor and 0xff)
    }

    private fun drawTimeline(canvas: Canvas?) {
        canvas?.drawRect(
            0f, measuredHeight.subtractTimelineHeightAndTakeHalf().toFloat(), measuredWidth.toFloat(), measuredHeight.addTimelineHeightAndTakeHalf().toFloat(), when (isScrubberLoadedAndValid()) {
                true -> timelineRecordingsAvailablePaint
                false -> timelineLoadingPaint
            }
        )
    }

    private fun drawInvalidTimeline(canvas: Canvas?) {
        canvas?.drawRect(0f, measuredHeight.subtractTimelineHeightAndTakeHalf().toFloat(), measuredWidth.toFloat(), measuredHeight.addTimelineHeightAndTakeHalf().toFloat(), recordingGapColor)
    }

    private fun drawTimelineIntervals(
        canvas: Canvas?, scaleNormalFactorTimeWidth: Float, startHalfScreenOffsetPosition: Int, endHalfScreenOffsetPosition: Int
    ) {
        if (startTimeSeconds != totalTimeSeconds.toLong() && isLoading.not()) {
            // Walks every second in range; x is that second's offset times px per second, shifted
            // by the current scroll.
            for (i in startHalfScreenOffsetPosition..endHalfScreenOffsetPosition) {
                val xPosition = (i * scaleNormalFactorTimeWidth) + scrollFactor

                for (tsge in provideTimeScaleEnumGuides()) {
                    // The first guide whose division divides the real time and whose zoom range
                    // holds the scale is drawn, then break stops finer guides drawing at the same
                    // second.
                    if (getRealTime(i).isEvenlyDivisibleByInterval(tsge.timeDivisionSeconds) && tsge.zoomRange.contains(scaleFactor)) {
                        drawTimelineInterval(xPosition, tsge, canvas, i)
                        break
                    }
                }
            }
        }
    }

    private fun drawTimelineText(tsge: TimeScaleGuideEnum, i: Int, xPosition: Float, canvas: Canvas?) {
        canvas?.drawText(
            SimpleDateFormat(VideoModalDateUtils.provideScrubberDatePattern(context), Locale.US).apply { timeZone = AlarmDateUtils.getTimeZone() }.format(Date(getRealTime(i).secondsToMillis())).uppercase(Locale.ROOT),
            xPosition.addTextMarginFromMiddle(), measuredHeight.getTimelineTextPositionY(tsge.heightPercentage), textPaint
        )
    }

    private fun drawTimelineInterval(xPosition: Float, tsge: TimeScaleGuideEnum, canvas: Canvas?, i: Int) {
        drawTimelineGuide(xPosition, tsge, canvas)

        when (tsge.showTimeText) {
            true -> drawTimelineText(tsge, i, xPosition, canvas)
            false -> { /** Stub */ }
        }
    }

    private fun drawTimelineGuide(xPosition: Float, tsge: TimeScaleGuideEnum, canvas: Canvas?) {
        guidePaintMap[tsge]?.also { paint ->
            canvas?.drawRect(
                xPosition.getTimelineIntervalPositionLeft(tsge.widthPx),
                measuredHeight.getTimelineIntervalPositionTop(),
                xPosition.getTimelineIntervalPositionRight(tsge.widthPx),
                measuredHeight.getTimelineIntervalPositionBottom(tsge.heightPercentage),
                paint
            )
        }
    }

    private fun drawTimelineHistoryEvents(canvas: Canvas?, scaleNormalFactorTimeWidth: Float, startHalfScreenOffsetPosition: Int, endHalfScreenOffsetPosition: Int) {
        if (startTimeSeconds != totalTimeSeconds.toLong() && isLoading.not()) {
            // Only items whose cached start falls inside the widened visible range are drawn, each
            // at its own x.
            currentHistoryEvents.filter { it.cachedAbsoluteStartTimeSeconds in startHalfScreenOffsetPosition..endHalfScreenOffsetPosition }.forEach { item ->
                drawTimelineHistoryEvent((item.cachedAbsoluteStartTimeSeconds * scaleNormalFactorTimeWidth) + scrollFactor, getCachedPaint(item.eventColor), canvas)
            }
        }
    }

    private fun getCachedPaint(eventColor: Int): Paint {
        // On a cache miss the colour resource is resolved once and stored.
        return historyPaintCache[eventColor] ?: Paint().also {
            it.color = ContextCompat.getColor(context, eventColor)
            historyPaintCache[eventColor] = it
        }
    }

    private fun drawTimelineHistoryEvent(xPosition: Float, paint: Paint, canvas: Canvas?) {
        // Outline first, then the smaller fill on top, both centred vertically.
        canvas?.drawCircle(xPosition, measuredHeight.takeHalf().toFloat(), HISTORY_RADIUS_OUTLINE, historyItemOutlineColor)
        canvas?.drawCircle(xPosition, measuredHeight.takeHalf().toFloat(), HISTORY_RADIUS, paint)
    }

    private fun drawVerticalCenterTick(canvas: Canvas?) {
        // Outline rectangle grown by the outline size on every side, drawn before the red tick so
        // it shows as a border.
        canvas?.drawRoundRect(
            RectF(
                measuredWidth.subtractDeltaVerticalGuideWidthAndTakeHalf().subtractOutlineSize(),
                measuredHeight.getVerticalGuideOffset().subtractOutlineSize(),
                measuredWidth.addDeltaVerticalGuideWidthAndTakeHalf().addOutlineSize(),
                measuredHeight.getReverseVerticalGuideOffset().addOutlineSize()
            ), tickOutlineCornersRadiusSizePx, tickOutlineCornersRadiusSizePx, tickOutlineColor
        )

        canvas?.drawRoundRect(
            RectF(
                measuredWidth.subtractDeltaVerticalGuideWidthAndTakeHalf(),
                measuredHeight.getVerticalGuideOffset(),
                measuredWidth.addDeltaVerticalGuideWidthAndTakeHalf(),
                measuredHeight.getReverseVerticalGuideOffset()
            ), tickCornersRadiusSizePx, tickCornersRadiusSizePx, redPaint
        )
    }

    // Paints red from the timeline's end position across half the view width beyond it.
    private fun drawTimelineEndLimitRed(canvas: Canvas?) {
        if (isLoading) return

        canvas?.drawRect(
            takeTimelinePositionPx(measuredWidth, totalTimeSeconds, screenVisibleTimeSeconds, scrollFactor),
            measuredHeight.subtractTimelineHeightAndTakeHalf().toFloat(),
            takeTimelinePositionPx(measuredWidth, totalTimeSeconds, screenVisibleTimeSeconds, scrollFactor).plus(measuredWidth.takeHalf()),
            measuredHeight.addTimelineHeightAndTakeHalf().toFloat(),
            redPaint
        )
    }

    // Paints the gap colour leftward from the timeline's start position.
    private fun drawTimelineStartLimitGray(canvas: Canvas?) {
        if (isLoading) return

        canvas?.drawRect(
            takeTimelinePositionPx(measuredWidth, 0, screenVisibleTimeSeconds, scrollFactor),
            measuredHeight.subtractTimelineHeightAndTakeHalf().toFloat(),
            takeTimelinePositionPx(measuredWidth, 0, screenVisibleTimeSeconds, scrollFactor).minus(measuredWidth.takeHalf()),
            measuredHeight.addTimelineHeightAndTakeHalf().toFloat(),
            recordingGapColor
        )
    }

    // Appends without clearing, unlike updateRecordingEvents, and keeps the list sorted by start
    // time. It does not redraw on its own.
    fun onScrubberArtificialGapsUpdate(artificialGaps: List<ContinuousRecordingEventV2>) {
        currentRecordingEvents.addAll(artificialGaps)

        if (currentRecordingEvents.size > 1) {
            currentRecordingEvents.sortBy { recordEvents -> recordEvents.computeStartTimeAndGet() }
        }
    }

    fun updateRecordingEvents(newEvents: List<ContinuousRecordingEventV2>) {
        currentRecordingEvents.clear()
        currentRecordingEvents.addAll(newEvents)

        validatePropertiesAndDraw()
    }

    // Each event is converted to seconds from startTimeSeconds and painted in recordingGapColor
    // over the timeline bar.
    private fun drawRecordingIntervalGaps(canvas: Canvas?) {
        if (isScrubberLoadedAndValid()) {
            currentRecordingEvents.forEach { event ->
                drawRecordingIntervalGap(event.computeStartTimeAndGet().toAbsoluteTimeSeconds(startTimeSeconds), event.computeEndTimeAndGet().toAbsoluteTimeSeconds(startTimeSeconds), canvas)
            }
        }
    }

    private fun drawRecordingIntervalGap(startSeconds: Long, endSeconds: Long, canvas: Canvas?) {
        val scaleNormalFactorTimeWidth = (measuredWidth.toFloat()) / (screenVisibleTimeSeconds)

        canvas?.drawRect(
            (startSeconds * scaleNormalFactorTimeWidth) + scrollFactor,
            measuredHeight.subtractTimelineHeightAndTakeHalf().toFloat(),
            (endSeconds * scaleNormalFactorTimeWidth) + scrollFactor,
            measuredHeight.addTimelineHeightAndTakeHalf().toFloat(),
            recordingGapColor
        )
    }

    fun setActionListener(scrubberListeners: ScrubberActionsListener) {
        scrubberActionsListener = scrubberListeners
    }

    private fun onScrubberScrolledToTime(timeMillis: Long) {
        scrubberActionsListener?.onScrubberScrolledToTime(timeMillis)
        talkBackDateTime(timeMillis)
    }

    // Clamps the scroll offset to the timeline limits and updates the selected position
    internal fun validateScrollGesture(offset: Float): Float {
        scrollFactor = offset.coerceIn(
            measuredWidth.takeRightScrollLimit(totalTimeSeconds, screenVisibleTimeSeconds),
            measuredWidth.takeLeftScrollLimit()
        )
        currentPercentPos = scrollFactor.toPercentPosition(measuredWidth, totalTimeSeconds, screenVisibleTimeSeconds)

        invalidate()

        return scrollFactor
    }

    private var scrollFactor = 0.0f

    // Reports the new visible span; at scale 2 that is 2700 s. The current percent is then
    // re-applied so the same time stays under the tick while pixels per second change.
    internal fun onScaleGestureDetected(scale: Float) {
        scaleFactor = scale
        scrubberActionsListener?.onScrubberScaled(screenVisibleTimeSeconds.toLong())
        scrubberScrollListener.setArtificialScrollOffset(
            getPercentScrollLimit(
                measuredWidth, totalTimeSeconds, currentPercentPos, screenVisibleTimeSeconds
            )
        )
    }

    // Both detectors see each event first, so onScroll has already updated currentPercentPos when
    // ACTION_MOVE reads it. Returning false when the scrubber isn't ready declines the gesture.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (isScrubberLoadedAndValid() && event != null) {
            true -> {
                scrubberScrollDetector.onTouchEvent(event)
                scrubberScaleDetector.onTouchEvent(event)

                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        scrubberActionsListener?.onScrubberStartedScrolling()
                    }

                    MotionEvent.ACTION_POINTER_DOWN -> { /** Stub */ }

                    MotionEvent.ACTION_MOVE -> {
                        onScrollingTouchEvent()
                    }

                    // A cancelled gesture reports the final time the same way a lift does.
                    MotionEvent.ACTION_CANCEL -> {
                        onScrubberScrolledToTime(getCurrentSelectedTimeMillis())
                    }

                    MotionEvent.ACTION_POINTER_UP -> { /** Stub */ }

                    MotionEvent.ACTION_UP -> {
                        onScrubberScrolledToTime(getCurrentSelectedTimeMillis())
                    }

                    else -> { /** Stub */ }
                }

                // Runs after dispatch, so isTouching is still set while a move is handled and is
                // cleared only after the final report on lift or cancel.
                updateIsTouching(event)

                return true
            }

            false -> {
                return false
            }
        }
    }

    private fun onScrollingTouchEvent() {
        // The time under the tick is the start plus currentPercentPos of the total length.
        val scrubberGuideTime = getRealTime(totalTimeSeconds.takePercent(currentPercentPos).toInt())

        if (hapticFeedbackEnabled) {
            scrubberHapticFeedbackHelper.performHapticFeedback(
                scrubberGuideTime,
                currentHistoryEvents,
                provideSmallestGuideValue(),
                startTimeSeconds,
            )
        }

        scrubberActionsListener?.onScrubberScrolling(dateAsString(scrubberGuideTime.secondsToMillis()))
    }

    private fun updateIsTouching(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MASK -> {
                isTouching = true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                isTouching = false
            }

            else -> { /** Stub */ }
        }
    }

    fun onSaveStateData(): ScrubberState {
        // Copies into a new list, so later changes to the live history don't alter the saved
        // state.
        val currentHistory = arrayListOf<ScrubberEventHistoryItem>().also { it.addAll(currentHistoryEvents) }
        return ScrubberState(currentHistory, scaleFactor, currentPercentPos)
    }

    // Scale is applied before currentPercentPos is replaced, so the scroll offset is re-applied
    // with the old percent. If limits load later, updateTimelineLimits uses the restored percent
    // on first initialization.
    fun onStateDataRestored(scrubberState: ScrubberState) {
        restoreHistoryEvents(scrubberState.scrubberStateHistoryEvents)
        onScaleGestureDetected(scrubberState.scrubberStateScaleFactor)

        currentPercentPos = scrubberState.scrubberStateCurrentPercentPos
    }

    private fun restoreHistoryEvents(restoredEventHistoryItems: List<ScrubberEventHistoryItem>) {
        currentHistoryEvents.clear()
        currentHistoryEvents.addAll(restoredEventHistoryItems)

        invalidate()
    }

    private fun dateAsString(timeMillis: Long): String {
        val talkBackDate = Date(timeMillis)
        val dateFormat = SimpleDateFormat(VideoModalDateUtils.provideVideoPlayerDatePattern(context), Locale.US).apply { timeZone = AlarmDateUtils.getTimeZone() }
        return dateFormat.format(talkBackDate)
    }

    private fun isScrubberLoadedAndValid(): Boolean {
        return isLoading.not() && (cameraPlaybackProperties?.areValid() ?: false)
    }

    // Keeps the running pixel offset of the timeline. distanceX is the previous x minus the new x,
    // so subtracting it moves the offset with the finger.
    class ScrubberScrollListener(
        private val context: Context, private val validator: (Float) -> Float
    ) : GestureDetector.SimpleOnGestureListener() {

        private var localScrollOffsetPx = 0.0f

        fun setArtificialScrollOffset(offsetPx: Float) {
            localScrollOffsetPx = validator(offsetPx)
        }

        override fun onScroll(
            event: MotionEvent?, motionEvent: MotionEvent, distanceX: Float, distanceY: Float
        ): Boolean {
            localScrollOffsetPx = validator(localScrollOffsetPx - distanceX)

            return true
        }
    }

    // Keeps a running scale that each pinch step multiplies. It is clamped to 0.3–6.0, which gives
    // 18000 s down to 900 s on screen; for example, 5 × 1.5 = 7.5 is held at 6.
    class ScrubberScaleListener(
        private val context: Context, private val listener: (Float) -> Unit, private var scaleOffset: Float
    ) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleOffset *= detector.scaleFactor
            scaleOffset = max(0.3f, min(scaleOffset, 6.0f))

            listener(scaleOffset)
            return true
        }
    }

    private fun getCurrentSelectedTimeString(timeMillis: Long = getCurrentSelectedTimeMillis()): String {
        val dateFormat = SimpleDateFormat(VideoModalDateUtils.provideTalkBackScrubberDateTimePattern(context), Locale.US).apply { timeZone = AlarmDateUtils.getTimeZone() }
        return dateFormat.format(Date(timeMillis))
    }

    // Same time under the tick as in onScrollingTouchEvent, in milliseconds.
    private fun getCurrentSelectedTimeMillis(): Long {
        return getRealTime(totalTimeSeconds.takePercent(currentPercentPos).toInt()).secondsToMillis()
    }

    // The description leads with the selected time, followed by the timeline label.
    private fun setAccessibilityDescriptionBasedOnCurrentSelectedTime() {
        contentDescription = getCurrentSelectedTimeString() + ". " + context.getString(R.string.accessibility_scrubber_timeline)
    }

    private fun talkBackDateTime(timeMillis: Long) {
        announceForAccessibility(getCurrentSelectedTimeString(timeMillis))
    }

    private fun setupAccessibilityDelegate() {
        setAccessibilityDelegate(ScrubberAccessibilityDelegate())
    }
}

// The scrubber's own forms of the time and scroll helpers in ScrubberExtensions.kt.
private fun Long.secondsToMillis(): Long = secondsToMillis(this)

/**
 * The first argument is given measuredWidth at every call here.
 */
private fun getPercentScrollLimit(scaleFactor: Int, greatestAvailableTimelineEnd: Int, percentPositionToLimit: Float, timeScaleWidth: Float): Float =
    scaleFactor.getPercentScrollLimit(greatestAvailableTimelineEnd, percentPositionToLimit, timeScaleWidth)

private fun getDefaultScrubberPositionPercent(timelineLengthSeconds: Int): Float = timelineLengthSeconds.getDefaultScrubberPositionPercent()

/**
 * Computed on every read, with no caching.
 */
private val tickCornersRadiusSizePx: Float get() = getTickCornersRadiusSizePx()

private val tickOutlineCornersRadiusSizePx: Float get() = getTickOutlineCornersRadiusSizePx()
