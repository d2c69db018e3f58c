/*
 * Binds activity-history timeline rows and provides helpers for the timeline list around them. Row
 * binding starts in one of the updateSingleEventView overloads. Each fills text, glyph and
 * thumbnail, then attaches the thumbnail's inline-clip click and the card's action-sheet click,
 * which call the presenter and inline clip helper carried in TimelineEventViewParams. Every binder
 * sets both the shown and hidden state of views and listeners, so a binding that is updated again
 * keeps nothing from an earlier event. The other helpers parse event comments, format times,
 * choose glyphs and thumbnail URLs, reverse loaded history, and find and scroll to the item
 * closest to a time.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstantsColorEnum
import com.lorvirio.alarmmobile.android.databinding.TimelineSavedClipContentBinding
import com.lorvirio.alarmmobile.android.databinding.TimelineSingleEventContentBinding
import com.lorvirio.alarmmobile.android.databinding.TimelineSingleEventItemBinding
import com.lorvirio.alarmmobile.android.databinding.TimelineThumbnailHolderBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.SavedFiltersProvider
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.TimelineEventViewParams
import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.ActivityHistoryTimelinePresenter
import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.SelectableEventHistoryTimelinePresenter
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.ActivityInlineVideoClipHelper
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items.TimelineMultipleEventsItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items.TimelineNoActivityItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items.TimelineSingleEventItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items.VideoTimelineDateHeaderItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.BaseGetEventHistoryV2Response
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventHistoryDayItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.TimeGroupItem
import com.lorvirio.alarmmobile.android.feature.history.HistoryHelper
import com.lorvirio.alarmmobile.android.feature.imagesensor.permission.ImageSensorReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.imagesensor.util.getImageSensorTimeFormatted
import com.lorvirio.alarmmobile.android.feature.video.savedclips.util.SavedClipDateUtils
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.webservice.listener.UrlBuilder
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.google.android.material.card.MaterialCardView
import eu.davidea.flexibleadapter.items.IFlexible
import java.net.URI
import java.util.Calendar
import java.util.Date
import java.util.NoSuchElementException
import kotlin.math.abs

/**
 * Starts an asynchronous thumbnail load with the progress bar as loading view and a cross-fade; a
 * null url skips the whole chain. Only an ActivityHistoryTimelinePresenter is told whether the
 * load succeeded; any other presenter, or null, gets no callback.
 */
fun TimelineThumbnailHolderBinding.downloadThumbnail(url: ImageUrl?, presenter: SelectableEventHistoryTimelinePresenter?) {
    url?.downloadDrawableWith(timelineEventThumbnail.context)
            ?.loadingViews(timelineEventThumbnailProgressBar)
            ?.crossFade()
            ?.onComplete { success ->
                when (presenter) {
                    is ActivityHistoryTimelinePresenter -> presenter.onThumbnailLoadComplete(success)
                    else -> {}
                }
            }
            ?.into(timelineEventThumbnail)
}

/**
 * The tint colour is looked up from the same glyph resource id that was chosen for the icon, so
 * the glyph and its colour always come from one lookup result.
 */
fun ImageView.setEventIcon(item: EventHistoryItem) {
    val glyphResId = HistoryHelper.getEventGlyph(item)

    setImageResource(glyphResId)

    BaseBrandingUtils.setImageViewTint(this, context.getColor(GlyphConstantsColorEnum.getColor(glyphResId)))
}

/**
 * Fills a single-event content card. The inline video click is enabled only when the screen is a
 * video screen and enableInlineVideoClip also passes. Otherwise the thumbnail click is cleared,
 * and the card itself opens the action sheet when shouldShowActionSheet allows it.
 */
fun TimelineSingleEventContentBinding.updateSingleEventView(item: EventHistoryItem,
                                                            url: ImageUrl?,
                                                            viewParams: TimelineEventViewParams,
                                                            timelineEventHeaderPosition: Int? = null) {
    root.isVisible = true
    timelineSingleEventName.text = item.deviceDescription
    setStatusText(timelineSingleEventStatus, item.eventDescription, viewParams.inActionSheet)
    timelineSingleEventTime.text = SavedClipDateUtils.getSavedClipFilterTimeFormatted(root.context, item.eventDateParsed.time)

    timelineSingleEventGlyph.apply {
        isVisible = true
        setEventIcon(item)
    }

    // The whitespace view is nullable in the binding, which means it exists only in some layout
    // variants, hence the safe call.
    timelineSingleEventThumbnailWhitespace?.isVisible = viewParams.shrinkThumbnailInLandscape

    timelineSingleEventThumbnail.setThumbnailImage(viewParams.presenter, url)

    // The clip container is hidden on every update so that an inline clip opened for an earlier
    // event is not left visible.
    timelineSingleEventClipContainer.isVisible = false

    val enableInlineVideoClick = viewParams.isInVideoScreen &&
            enableInlineVideoClip(
                    item,
                    url,
                    viewParams.hasContinuousRecordingOrSvr,
                    root.resources.configuration.orientation
            )
    timelineSingleEventThumbnail.setThumbnailClickBehavior(
            timelineEventContentBinding = this,
            clickEnabled = enableInlineVideoClick,
            item,
            viewParams,
            adapterPosition = timelineEventHeaderPosition
    )

    root.setActionSheet(item, url, viewParams)
}

/**
 * Chooses between the saved-clip layout and the normal event layout. The saved-clip layout is used
 * only when all three hold: in a video screen, the item is a saved clip, and a thumbnail url
 * exists. Whichever layout is not used is hidden. Unlike the content overload, the inline click
 * here is gated only by enableInlineVideoClip, not by isInVideoScreen.
 */
fun TimelineSingleEventItemBinding.updateSingleEventView(item: EventHistoryItem,
                                                         url: ImageUrl?,
                                                         viewParams: TimelineEventViewParams,
                                                         timelineEventHeaderPosition: Int? = null) {
    // The border is set on every bind, for either branch, so a card reused after an event with
    // source "A" loses the red stroke again.
    setAlarmEventBorder(root, item.eventSource == "A")
    if (viewParams.isInVideoScreen && item.isSavedClip && url != null) {
        timelineSingleEventContent.root.isVisible = false

        val savedClipContent = timelineSavedClipContent
        savedClipContent.root.isVisible = true
        savedClipContent.timelineSingleEventName.text = item.deviceDescription
        setStatusText(savedClipContent.timelineSingleEventStatus, item.eventDescription, viewParams.inActionSheet)
        savedClipContent.timelineSingleEventTime.text = SavedClipDateUtils.getSavedClipFilterTimeFormatted(savedClipContent.root.context, item.eventDateParsed.time)

        savedClipContent.timelineSavedClipThumbnail.setThumbnailImage(viewParams.presenter, url)

        savedClipContent.root.setActionSheet(item, url, viewParams)
    } else {
        timelineSavedClipContent.root.isVisible = false

        val eventContent = timelineSingleEventContent
        eventContent.root.isVisible = true
        timelineSingleEventContent.timelineSingleEventName.text = item.deviceDescription
        setStatusText(timelineSingleEventContent.timelineSingleEventStatus,
                item.eventDescription, viewParams.inActionSheet)
        eventContent.timelineSingleEventTime.text = SavedClipDateUtils.getSavedClipFilterTimeFormatted(eventContent.root.context, item.eventDateParsed.time)

        eventContent.timelineSingleEventGlyph.apply {
            isVisible = true
            setEventIcon(item)
        }

        eventContent.timelineSingleEventThumbnailWhitespace?.isVisible = viewParams.shrinkThumbnailInLandscape

        eventContent.timelineSingleEventThumbnail.setThumbnailImage(viewParams.presenter, url)

        eventContent.timelineSingleEventClipContainer.isVisible = false

        eventContent.timelineSingleEventThumbnail.setThumbnailClickBehavior(
                timelineEventContentBinding = eventContent,
                clickEnabled = enableInlineVideoClip(
                        item,
                        url,
                        viewParams.hasContinuousRecordingOrSvr,
                        eventContent.root.resources.configuration.orientation
                ),
                item,
                viewParams,
                adapterPosition = timelineEventHeaderPosition
        )

        eventContent.root.setActionSheet(item, url, viewParams)
    }
}

/**
 * Events with source "A" get the red accent stroke at the rounded-rectangle width. All others get
 * a transparent stroke at the standard border width, so the card size stays consistent.
 */
private fun setAlarmEventBorder(view: MaterialCardView, isAlarmSource: Boolean) {
    if (isAlarmSource) {
        view.apply {
            strokeColor = ContextCompat.getColor(context, R.color.adc_accent_red)
            strokeWidth = resources.getDimensionPixelSize(R.dimen.stroke_width_rounded_rectangle)
        }
    } else {
        view.apply {
            strokeColor = ContextCompat.getColor(context, R.color.transparent)
            strokeWidth = resources.getDimensionPixelSize(R.dimen.standard_card_border_width)
        }
    }
}

/**
 * All four conditions must hold: portrait orientation, a non-null url, an event type other than
 * 99, and continuous recording. Rotating to landscape therefore turns the inline click off the
 * next time the row is bound.
 */
private fun enableInlineVideoClip(item: EventHistoryItem,
                                  url: ImageUrl?,
                                  hasContinuousRecording: Boolean,
                                  orientation: Int): Boolean {
    return orientation == Configuration.ORIENTATION_PORTRAIT &&
            url != null &&
            item.eventTypeId != 99 &&
            hasContinuousRecording
}

/**
 * Because && binds tighter than ||, this reads: linked video, or (source "I" and not deleted), or
 * continuous recording, or a thumbnail url. Any one of these is enough to show the sheet.
 */
private fun shouldShowActionSheet(item: EventHistoryItem,
                                  url: ImageUrl?,
                                  hasContinuousRecording: Boolean): Boolean {
    return item.hasLinkedVideo() ||
            item.eventSource.equals("I") && !item.isDeleted ||
            hasContinuousRecording ||
            url != null
}

fun EventHistoryItem.getDateFormattedOnly(context: Context): String {
    return AlarmDateUtils.getDateFormat(context, eventDateParsed.time)
}

fun EventHistoryItem.getTimeFormatted(context: Context): String {
    return getImageSensorTimeFormatted(context, eventDateParsed.time)
}

/**
 * Maps business-hour event type ids to glyphs. Types 48, 122 and 123 yield the same glyphs. Types
 * 124 and 127 ignore isColored, and any unlisted id falls back to WARNING.
 */
fun EventHistoryItem.getBusinessHourEventTypeGlyph(isColored: Boolean): Int {
    return when (eventTypeId) {
        177,
        47,
        125,
        126 -> if (isColored) {
            GlyphConstants.COMMERCIAL_CLOSE_WARNING_COLORED
        } else {
            GlyphConstants.COMMERCIAL_CLOSED_WARNING
        }
        48 -> if (isColored) {
            GlyphConstants.COMMERCIAL_OPEN_WARNING_COLORED
        } else {
            GlyphConstants.COMMERCIAL_OPEN_WARNING
        }
        122,
        123 -> if (isColored) {
            GlyphConstants.COMMERCIAL_OPEN_WARNING_COLORED
        } else {
            GlyphConstants.COMMERCIAL_OPEN_WARNING
        }
        124 -> GlyphConstants.COMMERCIAL_OPEN
        127 -> GlyphConstants.COMMERCIAL_CLOSED
        else -> GlyphConstants.WARNING
    }
}

/**
 * Returns null for null or empty input, and also when the text is not a valid URI query. In that
 * case the parse exception is logged instead of thrown.
 */
fun String?.parseEventComment(): Map<String, String>? {
    if (this.isNullOrEmpty()) {
        return null
    }

    try {
        // append ? for parsing
        val parameterString = URI("?${this.replace(" ", "+")}").toString()
        return StringUtils.splitQueryParameters(parameterString)
    } catch (e: Exception) {
        BaseLogger.e(e.message)
    }

    return null
}

/**
 * Kotlin's last() throws NoSuchElementException if the day list, the last day's time groups, or
 * that group's events are empty; the same holds for first() in firstEventItem.
 */
fun BaseGetEventHistoryV2Response.lastEventItem(): EventHistoryItem =
        historyDays.last().timeGroups.last().events.last()

fun BaseGetEventHistoryV2Response.firstEventItem(): EventHistoryItem =
        historyDays.first().timeGroups.first().events.first()

/**
 * The event-type check passes when the type list is null or contains 0. Both the start and end
 * dates must also be unset for the filter to count as default.
 */
fun isDefaultFilterSelected(filtersProvider: SavedFiltersProvider) =
        filtersProvider.getEventTypes()?.contains(0) != false && filtersProvider.getStartDate() == null && filtersProvider.getEndDate() == null

/**
 * Shows a single time when both ends format to the same text. For example, a start and end of 3:15
 * PM give "3:15 PM" rather than a range; otherwise both are put into the date-range string
 * resource.
 */
fun updateTimestamp(context: Context, textView: TextView, timeGroup: TimeGroupItem) {
    val time = SavedClipDateUtils.getSavedClipFilterTimeFormatted(
            context,
            timeGroup.startTimeParsed
    )
    val endTime = SavedClipDateUtils.getSavedClipFilterTimeFormatted(
            context,
            timeGroup.endTimeParsed
    )
    val formattedRange = if (time == endTime) {
        time
    } else {
        String.format(context.getString(R.string.activity_history_date_range), time, endTime)
    }
    textView.text = formattedRange
}

/**
 * Rows in the action sheet show the full status text; timeline rows cap it at two lines.
 */
private fun setStatusText(view: TextView, text: String?, inActionSheet: Boolean) {
    view.text = text
    view.maxLines = if (inActionSheet) Int.MAX_VALUE else 2
}

/**
 * Decides whether tapping the card opens the action sheet, passing the item and its thumbnail url
 * to the presenter.
 */
fun ConstraintLayout.setActionSheet(item: EventHistoryItem,
                                    url: ImageUrl?,
                                    viewParams: TimelineEventViewParams) {
    if (shouldShowActionSheet(item, url, viewParams.hasContinuousRecordingOrSvr)) {
        setOnClickListener {
            viewParams.presenter?.showActionSheet(item, url)
        }
    } else {
        setOnClickListener(null)
        // Setting a null listener does not reset clickability on an Android View, and a view that
        // had a listener was made clickable, so clickability is turned off explicitly.
        isClickable = false
    }
}

private fun TimelineThumbnailHolderBinding.setThumbnailImage(presenter: SelectableEventHistoryTimelinePresenter?,
                                                             imageUrl: ImageUrl?) {
    if (imageUrl != null) {
        // Ensure the parent gets shown since it was previously hidden
        root.isVisible = true
        downloadThumbnail(imageUrl, presenter)
    } else {
        // Hide the parent to allow the ConstraintLayout in the landscape / tablet case
        // to shrink for the event without an image to download
        root.isVisible = false
    }
}

/**
 * On click, the clip container is shown and the thumbnail made INVISIBLE, which keeps its layout
 * space, before the inline clip helper is asked to play. The adapter position is passed through to
 * the helper unchanged and may be null.
 */
private fun TimelineThumbnailHolderBinding.setThumbnailClickBehavior(timelineEventContentBinding: TimelineSingleEventContentBinding,
                                                                     clickEnabled: Boolean,
                                                                     item: EventHistoryItem,
                                                                     viewParams: TimelineEventViewParams,
                                                                     adapterPosition: Int?) {
    if (clickEnabled) {
        root.setOnClickListener {
            timelineEventContentBinding.timelineSingleEventClipContainer.isVisible = true
            timelineEventThumbnail.visibility = View.INVISIBLE
            viewParams.inlineVideoClipHelper?.playInlineVideoClip(
                    item,
                    timelineEventContentBinding,
                    adapterPosition
            )
        }
    } else {
        root.apply {
            setOnClickListener(null)
            isClickable = false
        }
    }
}

/**
 * Returns the "today" string for today's date, the "yesterday" string for one day back, and a
 * formatted history date for anything else, all compared against the current clock.
 */
fun Context.generateTextForTimeline(date: Date): String {
    return when {
        AlarmDateUtils.sameDay(date, Date()) -> getString(R.string.time_frame_today)
        AlarmDateUtils.sameDay(date, AlarmDateUtils.addDate(Date(), Calendar.DAY_OF_MONTH, -1)) -> getString(R.string.time_frame_yesterday)
        else -> AlarmDateUtils.getHistoryDateFormatted(this, date.time)
    }
}

/**
 * Gives each timeline item a time in milliseconds for position lookup. Unknown item types and a
 * no-activity item without a time group map to 0L.
 */
fun IFlexible<*>.extractTime() =
        when (this) {
            is VideoTimelineDateHeaderItem -> headerDate.time
            is TimelineSingleEventItem -> eventHistoryItem.eventDateParsed.time
            is TimelineMultipleEventsItem -> timeGroup.startTimeParsed
            is TimelineNoActivityItem -> timeGroup?.startTimeParsed
            else -> null
        } ?: 0L

/**
 * Returns the index of the element nearest to value. For [100, 250, 400] and 260 the distances are
 * 160, 10 and 140, so the result is 1. On a tie the first index wins, and an empty list throws.
 */
fun List<Long>.closestIndex(value: Long): Int {
    return withIndex().minByOrNull { abs(value - it.value) }?.index ?: throw NoSuchElementException()
}

/**
 * Returns null for an empty list, which keeps closestIndex from throwing.
 */
fun List<IFlexible<*>>.getClosestItemPosition(time: Long) = if (isEmpty())
    null
else
    map { it.extractTime() }.closestIndex(time)

/**
 * Only the vertical snap preference is overridden, so snapMode affects vertical scrolling only. If
 * no layout manager is attached, nothing scrolls, but the scroller is still returned.
 */
fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START): LinearSmoothScroller {
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return snapMode
        }
    }
    smoothScroller.targetPosition = position
    layoutManager?.startSmoothScroll(smoothScroller)
    return smoothScroller
}

/**
 * Reverses the order of days, of the groups within each day, and of the events within each group.
 * reversed() builds a new outer list but keeps the same day objects. The time groups and events
 * are reassigned on those shared objects, so the caller's original days are reordered too.
 */
fun reverseHistoryDays(historyDays: List<EventHistoryDayItem>): List<EventHistoryDayItem> {
    val reversed = historyDays.reversed()
    reversed.forEach { day ->
        day.timeGroups = day.timeGroups.reversed()
        day.timeGroups.forEach { timeGroup ->
            timeGroup.events = timeGroup.events.reversed()
        }
    }
    return reversed
}

/**
 * Calendar-based subtraction of two months, used as the default start of the loading range.
 */
fun Date.getDefaultLoadingDatePast(): Date {
    return AlarmDateUtils.addDate(this, Calendar.MONTH, -2)
}

/**
 * A non-empty thumbnailUrl always takes priority and yields a video clip frame url. Only when it
 * is empty does an event of type 99 get an image sensor url, and only if read permission is
 * granted and the event is not deleted. Every other case returns null.
 */
fun EventHistoryItem.buildThumbnailUrl(
    alarmApplication: AlarmApplication,
    manager: IMultiSystemAccessManager,
    urlBuilder: UrlBuilder
): ImageUrl? {
    return when {
        !thumbnailUrl.isNullOrEmpty() -> urlBuilder.getVideoClipFrameUrl(
            alarmApplication.selectedCustomerId,
            thumbnailUrl,
            false
        )
        eventTypeId == 99 &&
            manager.hasSufficientPermissions(ImageSensorReadPermissionChecker()) &&
            !isDeleted -> urlBuilder.getImageSensorEventUrl(
            alarmApplication.selectedCustomerId,
            correlatedId,
            uploadedFrames.lastIndex.takeIf { it >= 0 }?.let { uploadedFrames[it] } ?: 0,
            false
        )
        else -> null
    }
}

fun Int.isPendingUploadEvent() = this == 76 || this == 99
