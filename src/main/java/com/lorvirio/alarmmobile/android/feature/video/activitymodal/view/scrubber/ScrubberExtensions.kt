package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber

import com.lorvirio.alarmmobile.android.businessobject.GlyphConstantsColorEnum
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventHistoryDayItem
import com.lorvirio.alarmmobile.android.feature.history.HistoryHelper
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber.activityhistory.ScrubberEventHistoryItem
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

/**
 * Gets a boolean if the value is evenly divisible by the int interval.
 *
 * @param interval The interval used to determine if the Long is evenly divisible by.
 * @param this The original value being check if divisible evenly by the interval.
 * @return True if [this] is evenly divisible by [interval], otherwise false will be returned.
 */
fun Long.isEvenlyDivisibleByInterval(interval: Int): Boolean = this % interval == 0L

/**
 * Converts a millisecond [Long] into seconds, will round down.
 *
 * @param this The time in milliseconds to convert into seconds.
 * @return Time in seconds as a [Long].
 */
fun Long.millisToSecond(): Long = this / 1000L

/**
 * Takes one half of a [Float] and passes that value back.
 *
 * @param this Full length to take half from as a [Float].
 * @return A Half [Float] of the given argument.
 */
fun Float.takeHalf() = this / 2f

/**
 * Takes one half of a [Int] and passes that value back.
 *
 * @param this Full length to take half from as a [Int].
 * @return A Half [Float] of the given argument.
 */
fun Int.takeHalf() = this.toFloat().takeHalf()

/**
 * Takes a value and an offset to add to the value.
 * This method will also [takeHalf] of the end result.
 *
 * @param offset The amount to add to the current [Float] value.
 * @return A half [Float] of [this] with the addition of [offset]
 */
@Suppress("unused")
fun Float.addDeltaAndTakeHalf(offset: Float) = (this + offset).takeHalf()

/**
 * Takes a value and an offset to add to the value.
 * This method will also [takeHalf] of the end result.
 *
 * @param offset The amount to add to the current [Int] value.
 * @return A half [Float] of [this] with the addition of [offset]
 */
@Suppress("unused")
fun Int.addDeltaAndTakeHalf(offset: Float) = this.toFloat().addDeltaAndTakeHalf(offset)

/**
 * Takes a value and adds half of an offset to it.
 *
 * @param this The original [Float] value.
 * @param offset The amount whose half is added to the current [Float] value.
 * @return [this] with the addition of half of [offset]
 */
fun Float.addHalfDelta(offset: Float) = (this + offset.takeHalf())

/**
 * Takes a percentage of the value.
 *
 * @param this The original [Int] value for the current size of the parent.
 * @param percentOffset The percentage to take from the current value.
 * @return [percentOffset] percent of [this]
 */
fun Int.takePercent(percentOffset: Float) = (percentOffset / 100f) * this

/**
 * Takes the reversed percentage (100 minus [percentOffset]) of the value.
 *
 * @param this The original [Int] value for the current size of the parent.
 * @param percentOffset The percentage whose complement is taken from the current value.
 * @return (100 - [percentOffset]) percent of [this]
 */
fun Int.takeReversePercent(percentOffset: Float) = ((100f - percentOffset) / 100f) * this

/**
 * Gets the vertical guide offset from the start as a [Float].
 *
 * @param this The size of the scrubber in pixels as an [Int].
 * @return The offset as a [Float] from the start/top of the scrubber.
 */
fun Int.getVerticalGuideOffset(): Float = this.takePercent(20f)

/**
 * Gets the vertical guide reversed offset from the end as a [Float].
 *
 * @param this The size of the scrubber in pixels as an [Int].
 * @return The reversed offset as a [Float] from the end/bottom of the scrubber.
 */
fun Int.getReverseVerticalGuideOffset(): Float = this.takeReversePercent(20f)

/**
 * Adds the length of the timeline and takes half of the result.
 *
 * @param this The size of the scrubber in pixels as an [Int].
 * @return Half of the scrubber size plus the timeline thickness as a [Float].
 */
@Suppress("unused")
fun Int.addTimelineHeightAndTakeHalf(): Float = this.addDeltaAndTakeHalf(12f)

/**
 * Subtract the length of the timeline and takes half of the result.
 *
 * @param this The size of the scrubber in pixels as an [Int].
 * @return Half of the scrubber size minus the timeline thickness as a [Float].
 */
@Suppress("unused")
fun Int.subtractTimelineHeightAndTakeHalf(): Float = this.addDeltaAndTakeHalf(-12f)

/**
 * Adds the length of the Vertical Time Scale Guide and takes half of the result.
 *
 * @param this The size of the scrubber in pixels as an [Int].
 * @return Half of the scrubber size plus the Vertical Time Scale Guide thickness as a [Float].
 */
fun Int.addDeltaVerticalGuideWidthAndTakeHalf(): Float = this.addDeltaAndTakeHalf(6f)

/**
 * Subtracts the length of the Vertical Time Scale Guide and takes half of the result.
 *
 * @param this The size of the scrubber in pixels as an [Int].
 * @return Half of the scrubber size minus the Vertical Time Scale Guide thickness as a [Float].
 */
@Suppress("unused")
fun Int.subtractDeltaVerticalGuideWidthAndTakeHalf(): Float = this.addDeltaAndTakeHalf(-6f)

/**
 * Gets the margin from the middle of the scrubber for a single Available Timeline.
 * This is a percentage of the size of the scrubber (10%)
 *
 *
 * @param this Size of the scrubber in pixels as an [Int].
 * @return Absolute margin from the middle of the scrubber as a [Float].
 */
@Suppress("unused")
fun Int.getMarginFromMiddle(): Float = this.takePercent(10f)

/**
 * Gets the y position as a [Float] relative to the size of the scrubber for a single text indicator.
 *
 * @param this Size of the scrubber in pixel as an [Int].
 * @param textHeightPercent Takes the size of the text relative to the scrubber.
 * @return The position of the text indicator
 */
fun Int.getTimelineTextPositionY(textHeightPercent: Float) = this.takeHalf() + getMarginFromMiddle() + this.takePercent(textHeightPercent)

/**
 * Gets the top position as a [Float] relative to the size of the scrubber for a single indicator.
 *
 * @param this Size of the scrubber in pixels as an [Int].
 * @return The position of the indicator
 */
@Suppress("unused")
fun Int.getTimelineIntervalPositionTop() = this.takeHalf() + getMarginFromMiddle()

/**
 * Gets the bottom position as a [Float] relative to the size of the scrubber for a single indicator.
 *
 * @param this Size of the scrubber in pixels as an [Int].
 * @param deltaY The difference between bottom and [getTimelineIntervalPositionTop].
 * @return The position of the indicator
 */
@Suppress("unused")
fun Int.getTimelineIntervalPositionBottom(deltaY: Float) = this.takeHalf() + getMarginFromMiddle() + this.takePercent(deltaY)

/**
 * Gets the absolute left position of an indicator.
 *
 * @param this Position in pixels as a [Float].
 * @param deltaX The amount of size the indicator occupies.
 * @return The position of the indicator
 */
@Suppress("unused")
fun Float.getTimelineIntervalPositionLeft(deltaX: Float) = this.addHalfDelta(-deltaX)

/**
 * Gets the absolute right position of an indicator.
 *
 * @param this Position in pixels as a [Float].
 * @param deltaX The amount of size the indicator occupies.
 * @return The position of the indicator
 */
@Suppress("unused")
fun Float.getTimelineIntervalPositionRight(deltaX: Float) = this.addHalfDelta(deltaX)

/**
 * Returns the left scroll limit as a [Float].
 * Scrolling beyond this value would invert the scrubber.
 *
 * @param this The size of the scrubber in pixels as an [Int].
 * @return The left limit in pixels as a [Float]
 */
@Suppress("unused")
fun Int.takeLeftScrollLimit(): Float = this.takeHalf()

/**
 * Gets the right scroll limit as a [Float].
 *
 * @param this The scale factor as an [Int].
 * @param greatestAvailableTimelineEnd The scale factor of the greatest available timeline
 * @param timeScaleWidth The variable width of the time scale for the given orientation
 * @return The right limit in pixels as a [Float]
 */
fun Int.takeRightScrollLimit(greatestAvailableTimelineEnd: Int, timeScaleWidth: Float): Float =
        this.takeAbsoluteRightScrollLimit(greatestAvailableTimelineEnd, timeScaleWidth) + this.takeHalf()

/**
 * Gets the right scroll limit as an absolute [Float] starting from 0 but does not take into account the center.
 *
 * @param this The scale factor as an [Int].
 * @param greatestAvailableTimelineEnd The scale factor of the greatest available timeline
 * @param timeScaleWidth The variable width of the time scale for the given orientation
 * @return The right limit in pixels as a [Float]
 */
fun Int.takeAbsoluteRightScrollLimit(greatestAvailableTimelineEnd: Int, timeScaleWidth: Float) =
        -(greatestAvailableTimelineEnd / timeScaleWidth) * this

/**
 * Gets the scroll limit for a percent position of the greatest available timeline.
 *
 * @param this The scale factor as an [Int].
 * @param greatestAvailableTimelineEnd The scale factor of the greatest available timeline
 * @param percentPositionToLimit The percent position from the [Int.takeLeftScrollLimit] to get a [Float] limit
 * @param timeScaleWidth The variable width of the time scale for the given orientation
 * @return The right limit allowed to scroll for a percent position as a [Float]
 */
fun Int.getPercentScrollLimit(greatestAvailableTimelineEnd: Int, percentPositionToLimit: Float, timeScaleWidth: Float): Float =
    -(greatestAvailableTimelineEnd.takePercent(percentPositionToLimit) / timeScaleWidth) * this + this.takeHalf()

/**
 * Computes the default percent position of the scrubber, one hour before the end of the timeline.
 *
 * @param this The length of the timeline in seconds as an [Int].
 * @return The default position as a percentage
 */
fun Int.getDefaultScrubberPositionPercent() =
    100f - 360000f / this

/**
 * Gives the absolute value of the view as a [Float] that starts at zero.
 *
 * @param this The current scroll value as a [Float]
 * @param scaleFactor the width relative to the max visible width.
 * @return The absolute scroll position as a [Float]
 */
@Suppress("unused")
fun Float.toAbsoluteScrollFactor(scaleFactor: Int): Float = this - scaleFactor.takeLeftScrollLimit()

/**
 * Transforms the given scroll value into a percent position.
 *
 * @param this The current scroll value as a [Float]
 * @param scaleFactor the width relative to the max visible width.
 * @param greatestAvailableTimelineEnd The scale factor of the greatest available timeline
 * @param timeScaleWidth The variable width of the time scale for the given orientation
 * @return The percent position as a [Float]
 */
fun Float.toPercentPosition(scaleFactor: Int, greatestAvailableTimelineEnd: Int, timeScaleWidth: Float): Float =
        Math.abs(this.toAbsoluteScrollFactor(scaleFactor) / (scaleFactor.takeAbsoluteRightScrollLimit(greatestAvailableTimelineEnd, timeScaleWidth) / 100f))

/**
 * Gets the absolute time relative to a start time as Seconds [Long].
 *
 * @param this The time in milliseconds as a [Long]
 * @param startTime The start time in seconds as a [Long].
 * @return The absolute time as seconds [Long].
 */
@Suppress("unused")
fun Long.toAbsoluteTimeSeconds(startTime: Long): Long {
    // This value is milliseconds but startTime is seconds; the millis are truncated first, so
    // 5_999 ms with startTime 2 gives 3.
    return this.millisToSecond() - startTime
}

/**
 * Gets the start time as a percentage of your x position relative to the screen in
 * [this] number of seconds.
 *
 * @param this The scale factor as an [Int]
 * @param percentPosition The percent position in time as a [Float]
 * @param visibleTimeLineWidth The visible area of the scrubber
 * @param timeScaleWidth The variable width of the time scale for the given orientation
 * @return The absolute time shown as seconds a [Int].
 */
fun Int.takeVisibleStartTimeSeconds(percentPosition: Float, visibleTimeLineWidth: Int, timeScaleWidth: Float): Int {
    // Division binds only to the half width, so with this 3600, percentPosition 50, visible width
    // 1000 and timeScaleWidth 5 the result is 1800 - 100 = 1700. The result is truncated toward
    // zero and never below 0.
    return Math.max(((this.takePercent(percentPosition) - visibleTimeLineWidth.takeHalf() / timeScaleWidth)).toInt(), 0)
}

/**
 * Gets the end time as a percentage of your x position relative to the screen in
 * [this] number of seconds.
 *
 * @param this The scale factor as an [Int]
 * @param percentPosition The percent position in time as a [Float]
 * @param visibleTimeLineWidth The visible area of the scrubber
 * @param timeScaleWidth The variable width of the time scale for the given orientation
 * @return The absolute time shown as seconds a [Int].
 */
fun Int.takeVisibleEndTimeSeconds(percentPosition: Float, visibleTimeLineWidth: Int, timeScaleWidth: Float): Int {
    // Mirrors the start-time calculation but adds the half window, so the same numbers give 1900.
    // The result is capped at this, the timeline length.
    return Math.min(((this.takePercent(percentPosition) + visibleTimeLineWidth.takeHalf() / timeScaleWidth)).toInt(), this)
}

/**
 * Gets the percent position of the timeline given the scale factor and absolute scroll time.
 *
 * @param this the time in milliseconds as a [Long]
 * @param startTimeOfTimeline The start time of the timeline for this percent position
 * @param scaleFactor the width relative to the max visible width.
 * @return Percent position of a timeline given the scale factor and absolute scroll time.
 */
fun Long.toPercentPosition(startTimeOfTimeline: Long, scaleFactor: Int): Float =
        (this.millisToSecond() - startTimeOfTimeline) * 100f / scaleFactor

/**
 * Extension returns true if the event timestamp is precisely at the current absolute time.
 *
 * @param absoluteTimeSeconds The current absolute time.
 * @param timeOffset An offset in seconds added to each event's cached start time
 * @return True if there is an event shown at the given absolute time in seconds.
 */
fun List<ScrubberEventHistoryItem>.containsAnEventAtCurrentTime(absoluteTimeSeconds: Long, timeOffset: Long): Boolean {
    // Matching is exact to the whole second, so an event falls under a single second. Each cached
    // time is relative to the startTime given to computeCachedPositions, and timeOffset shifts it
    // before comparing: cached 120 with offset 1000 matches 1120. An empty list always gives
    // false.
    return any { ev -> ev.cachedAbsoluteStartTimeSeconds + timeOffset == absoluteTimeSeconds }
}

/** Sizes and Positions **/

/**
 * Computes the position of a timeline in pixels.
 *
 * @param timelineStartAbsolutePosition The value scaled by [scale]
 * @param timelineEndAbsolutePosition The multiplier of the scaled value
 * @param scale The scale to divide [timelineStartAbsolutePosition] by
 * @param offset An offset to add to this value.
 * @return The position of the timeline on the scrubber.
 */
@Suppress("unused")
internal fun takeTimelinePositionPx(timelineStartAbsolutePosition: Int, timelineEndAbsolutePosition: Int, scale: Float, offset: Float): Float =
        (timelineEndAbsolutePosition * (timelineStartAbsolutePosition / scale) + offset)

/**
 * Grows a coordinate by the 1f outline. subtractOutlineSize is its inverse, so applying both
 * returns the original value.
 */
internal fun Float.addOutlineSize() = this + 1f

/**
 * Shrinks a coordinate by the same 1f outline that addOutlineSize adds.
 */
internal fun Float.subtractOutlineSize() = this - 1f

/**
 * A fixed 15f offset that does not scale with the scrubber size, unlike getMarginFromMiddle.
 */
internal fun Float.addTextMarginFromMiddle() = this + 15f

/**
 * No overflow guard: 90 gives 90_000, but seconds above Long.MAX_VALUE / 1000 wrap around.
 */
internal fun secondsToMillis(seconds: Long): Long = seconds * 1000L

/**
 * Radius is half the 6f tick thickness, which is 3f.
 */
internal fun getTickCornersRadiusSizePx(): Float =
    6f.takeHalf()

/**
 * Gives 4f, which is 1f larger than the tick radius, matching the 1f outline on each side.
 */
internal fun getTickOutlineCornersRadiusSizePx(): Float =
    8f.takeHalf()

/**
 * Same test as isEvenlyDivisibleByInterval. For example, 600 with interval 300 gives true. An
 * interval of 0 throws ArithmeticException. Negative multiples also count, because their remainder
 * is 0.
 */
internal fun Long.isDivisibleBy(interval: Int) = this % interval == 0L

/**
 * eventDateParsed.time is epoch milliseconds; the item keeps both the seconds relative to
 * startTime and the raw millis, so cached seconds can be recomputed later.
 */
fun EventHistoryItem.toScrubberEventHistoryItem(startTime: Long): ScrubberEventHistoryItem {
    // Colour comes from the event's glyph, so events that share a glyph share a colour.
    return ScrubberEventHistoryItem(
        this.eventDateParsed.time.toAbsoluteTimeSeconds(startTime),
        this.eventDateParsed.time,
        GlyphConstantsColorEnum.getColor(HistoryHelper.getEventGlyph(this))
    )
}

/**
 * Flattens days, then time groups, then events, in source order. Nothing is sorted or
 * de-duplicated, and empty input gives an empty list.
 */
fun List<EventHistoryDayItem>.toScrubberEventHistoryItemList(startTime: Long): ArrayList<ScrubberEventHistoryItem> {

    // A new list on every call, so callers can change it without affecting the source items.
    val eventHistoryEvents = arrayListOf<ScrubberEventHistoryItem>()
    // Every event is converted with the same startTime, so all cached seconds share one origin.
    this.forEach { eventHistoryDayItem ->
        eventHistoryDayItem.timeGroups.forEach { timeGroupItem ->
            timeGroupItem.events.forEach { eventHistoryItem ->
                eventHistoryEvents.add(eventHistoryItem.toScrubberEventHistoryItem(startTime))
            }
        }
    }

    // The returned list is independent of this list, but its items are freshly created per call.
    return eventHistoryEvents
}

/**
 * Mutates each item in place and returns Unit. Call it again whenever startTime changes, or
 * containsAnEventAtCurrentTime compares against a stale origin.
 */
fun List<ScrubberEventHistoryItem>.computeCachedPositions(startTime: Long) = this.forEach { event ->
    event.cachedAbsoluteStartTimeSeconds = event.eventStartTimeMillis.toAbsoluteTimeSeconds(startTime)
}
