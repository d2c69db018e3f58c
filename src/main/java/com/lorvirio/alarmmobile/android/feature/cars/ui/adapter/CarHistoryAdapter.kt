/*
 * Shows a car's trip history as a flat RecyclerView list in which each day is either one collapsed
 * row or a header, one row per trip and a footer. initElements builds the flat `dataset` of
 * CarHistoryElement rows from the day list, using `expandedDataset` to choose each day's form.
 * Header clicks call toggleExpandedSection, which edits `dataset` and `expandedDataset` in place
 * and sends fine-grained notifications so the list animates. Trip rows report clicks to the
 * listener along with their position in the day list, and every row builds a TalkBack content
 * description from the same values it displays.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CarHistoryCollapsedBinding
import com.lorvirio.alarmmobile.android.databinding.CarHistoryFooterBinding
import com.lorvirio.alarmmobile.android.databinding.CarHistoryHeaderBinding
import com.lorvirio.alarmmobile.android.databinding.CarHistoryItemBinding
import com.lorvirio.alarmmobile.android.feature.cars.businessobject.CarDayTrips
import com.lorvirio.alarmmobile.android.feature.cars.businessobject.IndicatorItem
import com.lorvirio.alarmmobile.android.feature.cars.businessobject.TripItemPresentable
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarCollapsedDayElement
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarDayFooterElement
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarDayHeaderElement
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarHistoryElement
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarTripElement
import com.lorvirio.alarmmobile.android.feature.cars.util.CarUtils
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.appendWithSpace
import com.lorvirio.alarmmobile.android.util.setVisibilityVisibleOrInvisible
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The constructor builds the initial rows from `carDayTripsList`. `expandedDataset` is the
 * caller's list of open days, and the adapter changes it whenever a day is toggled.
 */
class CarHistoryAdapter(
    private val context: Context,
    var expandedDataset: MutableList<CarDayTrips>,
    private var listener: CarHistoryAdapterInterface,
    private var carDayTripsList: List<CarDayTrips>
) : RecyclerView.Adapter<CarHistoryAdapter.BaseViewHolder>() {
    /**
     * Flat list with one entry per visible row. An expanded day with n trips takes n + 2 entries
     * (header, trips, footer), and a collapsed day takes exactly one.
     */
    private val dataset = mutableListOf<CarHistoryElement>()
    /**
     * Holds the RecyclerView only while the adapter is attached to it. It is used solely to check
     * whether the item animator is busy.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Runs after the constructor properties are set, because initElements reads `expandedDataset`.
     */
    init {
        initElements(carDayTripsList)
    }

    /**
     * This is false when the adapter is detached or the RecyclerView has no item animator, so
     * toggles are never blocked in those cases.
     */
    private val isAnimationRunning: Boolean
        get() = this.recyclerView != null && this.recyclerView!!.itemAnimator != null && this.recyclerView!!.itemAnimator!!.isRunning

    fun setListener(listener: CarHistoryAdapterInterface) {
        this.listener = listener
    }

    /**
     * Rebuilds every row from scratch. For example, if the first of two days is expanded with 2
     * trips and the second is collapsed, the result is [Header, Trip, Trip, Footer, Collapsed],
     * which is 5 rows. The membership check uses equals on CarDayTrips, so a new but equal day
     * object keeps its expanded state.
     */
    private fun initElements(carDayTripList: List<CarDayTrips>) {
        this.dataset.clear()
        for (carDayTrip: CarDayTrips in carDayTripList) {
            if (!expandedDataset.contains(carDayTrip)) {
                this.dataset.add(CarCollapsedDayElement(carDayTrip))

            } else {
                this.dataset.add(CarDayHeaderElement(carDayTrip))
                // Trip rows follow the order of `tripList`, and toggleExpandedSection relies on
                // this order when it inserts rows.
                for (tripItem in carDayTrip.tripList) {
                    this.dataset.add(CarTripElement(tripItem, carDayTrip))
                }
                this.dataset.add(CarDayFooterElement(carDayTrip))
            }
        }
    }

    /**
     * The view type is a layout resource id returned by the element's getViewType. Any id other
     * than the four handled here throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarHistoryAdapter.BaseViewHolder {
        val viewHolder: CarHistoryAdapter.BaseViewHolder
        if (viewType == R.layout.car_history_item) {
            val itemCarBinding = CarHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = ViewHolderItem(itemCarBinding)
        } else if (viewType == R.layout.car_history_header) {
            val headerCarBinding = CarHistoryHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = ViewHolderHeader(headerCarBinding)
        } else if (viewType == R.layout.car_history_footer) {
            val footerCarBinding = CarHistoryFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = ViewHolderFooter(footerCarBinding)
        } else if (viewType == R.layout.car_history_collapsed) {
            val collHeaderCarBinding = CarHistoryCollapsedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // A collapsed row also inflates a header binding that is not attached to the row's
            // view. The header code in ViewHolderHeader writes into that binding, but only the
            // date text reaches the visible collapsed layout.
            val historyHeaderCarBinding = CarHistoryHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = ViewHolderCollapsed(collHeaderCarBinding, historyHeaderCarBinding)
        } else {
            throw IllegalArgumentException("there is no type that matches the type $viewType + make sure you're using types correctly")
        }

        return viewHolder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    //Bind view holder
    override fun onBindViewHolder(viewHolder: CarHistoryAdapter.BaseViewHolder, position: Int) {
        // Binding is routed through the element's own type. Each holder's bind assumes it receives
        // an element matching the view type it was created for.
        viewHolder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        return this.dataset[position].getViewType()
    }

    private fun getItem(position: Int): CarHistoryElement {
        return this.dataset[position]
    }

    override fun getItemCount(): Int {
        return this.dataset.size
    }

    /**
     * Rows are rebuilt before `carDayTripsList` is replaced, and the expanded state comes from
     * `expandedDataset`, so days that were open stay open. A full notifyDataSetChanged skips item
     * animations.
     */
    fun setAdapterItems(items: List<CarDayTrips>) {
        this.initElements(items)
        // The trip click handler reads this list when a click happens, so it must match the rows
        // that were just built.
        this.carDayTripsList = items
        notifyDataSetChanged()
    }

    /**
     * Converts between the collapsed and expanded forms of one day. `headerIndex` must be that
     * day's current row in `dataset`.
     */
    private fun toggleExpandedSection(headerIndex: Int, carDayTrips: CarDayTrips) {
        //If list is animated, do not execute toggle action
        if (isAnimationRunning) {
            return
        }
        // Collapse example: a header at 3 with 2 trips removes index 4 three times (trip, trip,
        // footer), then replaces row 3 with a collapsed element.
        if (expandedDataset.contains(carDayTrips)) {
            expandedDataset.remove(carDayTrips)
            val firstTripIndex = headerIndex + 1
            //Remove trips items
            for(i in 0 until carDayTrips.tripList.size) {
                dataset.removeAt(firstTripIndex)
                // Each removal is reported right after it happens, so the adapter's count and the
                // notified positions stay in step.
                notifyItemRemoved(firstTripIndex)
            }
            //Remove footer item, firstTripIndex it doesn't change because trip item has been removed
            dataset.removeAt(firstTripIndex)
            notifyItemRemoved(firstTripIndex)

            // A new element object replaces the old one. Click listeners bound to the old object
            // then find -1 through indexOf and do nothing until the row is rebound.
            dataset[headerIndex] = CarCollapsedDayElement(carDayTrips)
            notifyItemChanged(headerIndex)
        } else {
            // Expand example: a header at 3 with 2 trips inserts trips at 4 and 5 and the footer
            // at 3 + 2 + 1 = 6.
            dataset[headerIndex] = CarDayHeaderElement(carDayTrips)
            notifyItemChanged(headerIndex)
            //Create trip items
            for(i in 0 until carDayTrips.tripList.size) {
                val index = headerIndex + i + 1
                dataset.add(index,  CarTripElement(carDayTrips.tripList[i], carDayTrips))
                notifyItemInserted(index)
            }
            //Create footer item
            val index = headerIndex + carDayTrips.tripList.size + 1
            dataset.add(index, CarDayFooterElement(carDayTrips))
            notifyItemInserted(index)
            // The day is marked expanded only after its rows exist, which matches the order that
            // initElements expects.
            expandedDataset.add(carDayTrips)
        }
    }

    /**
     * Produces the spoken day label: the full weekday name in the device's first locale and the
     * app's time zone, followed by the date with the month written out.
     */
    private fun getHeaderTalkBack(date: Date): SpannableStringBuilder {
        val locale = context.resources.configuration.locales.get(0)
        val sdf: DateFormat = SimpleDateFormat("EEEE", locale)
        // The weekday is formatted in the same time zone as the other date utilities, so the
        // weekday and the date refer to the same calendar day.
        sdf.timeZone = AlarmDateUtils.getTimeZone()
        val spannableString = SpannableStringBuilder()
        var tempString = sdf.format(date)
        spannableString.appendWithSpace(tempString)
        tempString = CarUtils.getCarTripDateFormattedFullMonth(context, date.time)
        spannableString.appendWithSpace(tempString)
        return spannableString
    }

    //ViewHolders
    abstract inner class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(element: CarHistoryElement)
    }

    /**
     * Header row for an expanded day. It is also the base class for the collapsed row, which
     * reuses its date and indicator logic.
     */
    open inner class ViewHolderHeader : BaseViewHolder {

        private val headerDate: AlarmTextView
        private val binding :CarHistoryHeaderBinding

        constructor(binding: CarHistoryHeaderBinding) : super(binding) {
            this.headerDate = binding.headerDate
            this.binding = binding
            binding.header.setTalkBackActionDescription(context.getString(R.string.car_accessibility_collapse))
            BaseBrandingUtils.setImageViewTint(binding.arrowCollapse, ContextCompat.getColor(context, R.color.car_arrow_gray))
            BaseBrandingUtils.setImageViewTint(binding.alertIcon, ContextCompat.getColor(context, R.color.car_alerts_red))
        }

        /**
         * The holder's root view is the collapsed layout, and the date text goes there. `binding`
         * points to the separately inflated header layout, which receives the click listener,
         * description and indicators.
         */
        constructor(headerBinding: CarHistoryHeaderBinding, collapsedBinding: CarHistoryCollapsedBinding)
                : super(collapsedBinding)  {
            this.headerDate = collapsedBinding.headerDate
            this.binding = headerBinding
            headerBinding.header.setTalkBackActionDescription(context.getString(R.string.car_accessibility_collapse))
            BaseBrandingUtils.setImageViewTint(headerBinding.arrowCollapse, ContextCompat.getColor(context, R.color.car_arrow_gray))
            BaseBrandingUtils.setImageViewTint(headerBinding.alertIcon, ContextCompat.getColor(context, R.color.car_alerts_red))
        }

        /**
         * Shows the day's date and builds a list of indicators together with a matching spoken
         * summary. Every known metric adds to both.
         */
        override fun bind(element: CarHistoryElement) {
            val currentElement = element
            val carDayTrip  = currentElement.carDayTrips
            val carTripDate = CarUtils.getCarTripDateFormattedForTripsList(context, carDayTrip.date.time)
            headerDate.text = carTripDate
            binding.header.setOnClickListener {
                // The position is looked up when the click happens, not captured at bind time,
                // because earlier toggles shift the rows.
                val headerIndex = dataset.indexOf(currentElement)
                if(headerIndex != -1) {
                    //Toggle expandable trips section
                    toggleExpandedSection(headerIndex,carDayTrip)
                }
            }
            binding.header.contentDescription = getHeaderTalkBack(carDayTrip.date)
            val hasAlerts = element.carDayTrips.alerts > 0
            // INVISIBLE instead of GONE keeps the icon's space, so the row layout does not shift
            // between days.
            binding.alertIcon.visibility = if (!hasAlerts) View.INVISIBLE else View.VISIBLE

            //build trip date and information
            val spannableString = SpannableStringBuilder()
            val indicatorsList = arrayListOf<IndicatorItem>()

            //Set trips information
            var valueStr = element.carDayTrips.tripList.size.toString()
            indicatorsList.add(IndicatorItem(R.drawable.icn_car, context.getString(R.string.car_trips_tab), valueStr))
            val tripsText = context.getString(R.string.car_accessibility_trips_count, valueStr)
            spannableString.appendWithSpace(tripsText)

            //Set fuel used
            if (!CarUtils.isUnknownInfo(carDayTrip.fuelConsumed)) {
                valueStr = CarUtils.getCarFuelUsedDailyTrip(context, carDayTrip.fuelConsumed, carDayTrip.distanceUnit)
                indicatorsList.add(IndicatorItem(R.drawable.icn_car_fuel, context.getString(R.string.car_fuel_used), valueStr))
                val fuelUsedText = context.getString(R.string.car_accessibility_fuel_used,
                    CarUtils.getCarFuelUsedTalkBack(context, carDayTrip.fuelConsumed, carDayTrip.distanceUnit))
                spannableString.appendWithSpace(fuelUsedText)
            }

            //Set duration
            if (!CarUtils.isUnknownInfo(carDayTrip.duration.toDouble())) {
                valueStr = AlarmDateUtils.getHoursAndMinutes(context, carDayTrip.duration)
                indicatorsList.add(IndicatorItem(R.drawable.icn_timer, context.getString(R.string.car_trip_duration), valueStr))
                val durationText = context.getString(R.string.car_accessibility_trip_duration,
                    AlarmDateUtils.getTalkBackHoursAndMinutes(context, carDayTrip.duration))
                spannableString.appendWithSpace(durationText)
            }

            //Set efficiency
            if (!CarUtils.isUnknownInfo(carDayTrip.efficiency)) {
                valueStr = CarUtils.getCarEfficiency(context, carDayTrip.efficiency, carDayTrip.distanceUnit)
                indicatorsList.add(IndicatorItem(R.drawable.icn_car_efficiency, context.getString(R.string.car_efficiency), valueStr))
                val efficiencyText = context.getString(R.string.car_accessibility_efficiency,
                    CarUtils.getCarEfficiencyTalkBack(context, carDayTrip.efficiency, carDayTrip.distanceUnit))
                spannableString.appendWithSpace(efficiencyText)
            }

            //Set distance
            if (!CarUtils.isUnknownInfo(carDayTrip.distance)) {
                valueStr = CarUtils.getCarTripDistance(context, carDayTrip.distance, carDayTrip.distanceUnit)
                indicatorsList.add(IndicatorItem(R.drawable.icn_car_trip_distance, context.getString(R.string.car_distance), valueStr))
                val distanceText = context.getString(R.string.car_accessibility_distance,
                    CarUtils.getCarTripDistanceTalkBack(context, carDayTrip.distance, carDayTrip.distanceUnit))
                spannableString.appendWithSpace(distanceText)
            }
            // The indicator views and their content description come from the same checks, so the
            // spoken text lists exactly the metrics that are shown.
            binding.indicators.setElements(indicatorsList)
            binding.indicators.contentDescription = spannableString
        }
    }

    /**
     * Row for a single trip, showing start time, duration, distance and an alert marker.
     */
    inner class ViewHolderItem(private val binding: CarHistoryItemBinding) : BaseViewHolder(binding) {
        init {
            BaseBrandingUtils.setImageViewTint(binding.alertIcon, ContextCompat.getColor(context, R.color.car_alerts_red))
            BaseBrandingUtils.setImageViewTint(binding.arrowTripDetails, ContextCompat.getColor(context, R.color.car_arrow_gray))
        }
        override fun bind(element: CarHistoryElement) {
            val tripElement = element as CarTripElement
            val tripItem = tripElement.tripItem
            val strDate = CarUtils.getCarTripTimeFormatted(context, tripItem.startTimeUTC)
            binding.historyDate.text = strDate

            // Duration is read through TripItemPresentable instead of directly from the trip item,
            // and the same value is used for display and TalkBack.
            val tripItemPresentable = TripItemPresentable(tripItem)
            val duration = tripItemPresentable.duration
            binding.historyTimeDuration.text = AlarmDateUtils.getHoursAndMinutes(context, duration)

            val hasAlerts = tripItem.tripAlertsList.size > 0
            binding.alertIcon.setVisibilityVisibleOrInvisible(hasAlerts)
            val strDistance = CarUtils.getCarTripDistance(context, tripItem.distance, tripItem.distanceUnits)
            binding.historyDistance.text = strDistance

            //build content description
            val talkBack = SpannableStringBuilder()
            talkBack.appendWithSpace(CarUtils.getCarTripTimeTalkBack(context, tripItem.startTimeUTC, strDate))
            talkBack.appendWithSpace(AlarmDateUtils.getTalkBackHoursAndMinutes(context, duration))
            talkBack.appendWithSpace(CarUtils.getCarTripDistanceTalkBack(context, tripItem.distance, tripItem.distanceUnits))
            // The alert phrase is appended without an extra space because it is the last part of
            // the description.
            if (hasAlerts) {
                talkBack.append(context.getString(R.string.car_accessibility_driving_alerts))
            }
            val hint = context.getString(R.string.car_accessibility_history_trip_time_duration_distance_action)
            binding.historyContainer.setTalkBackActionDescription(talkBack, hint)

            binding.historyContainer.setOnClickListener {
                // This is the trip's position within its own day, not its row in `dataset`. Either
                // index is -1 if the trip or the day is not found.
                val index = tripElement.carDayTrips.tripList.indexOf(tripItem)
                //Index to get actual carDayTrip object
                val indexCarDayTrip = carDayTripsList.indexOf(tripElement.carDayTrips)
                // Passes the full day list and both indices so the listener can locate the trip
                // across all days.
                listener.showTripDetails(carDayTripsList as ArrayList<CarDayTrips>, index, indexCarDayTrip)
            }
        }
    }

    /**
     * The footer only closes off an expanded day's rows and has no data to bind.
     */
    inner class ViewHolderFooter(binding: CarHistoryFooterBinding) : BaseViewHolder(binding) {

        override fun bind(element: CarHistoryElement) {
        }
    }

    /**
     * The collapsed layout is the visible root. The header binding is passed up so the shared
     * header bind code has views to write into.
     */
    inner class ViewHolderCollapsed(private val collapsedBinding: CarHistoryCollapsedBinding,  headerBinding: CarHistoryHeaderBinding): ViewHolderHeader (headerBinding, collapsedBinding) {
        init {
            collapsedBinding.headerCollapsed.setTalkBackActionDescription(context.getString(R.string.car_accessibility_expand))
            BaseBrandingUtils.setImageViewTint(collapsedBinding.arrowExpand, ContextCompat.getColor(context, R.color.car_arrow_gray))
            BaseBrandingUtils.setImageViewTint(collapsedBinding.alertIcon, ContextCompat.getColor(context, R.color.car_alerts_red))
        }
        override fun bind(element: CarHistoryElement) {
            // Runs the header bind first, which sets the date text on the collapsed layout, then
            // adds the collapsed-specific listener, alert icon and description.
            super.bind(element)
            //Override to change onClickListener
            collapsedBinding.headerCollapsed.setOnClickListener {
                // As with the header, the current row is looked up at click time. -1 means the
                // element has been replaced by a toggle, and the click is ignored.
                val headerIndex = dataset.indexOf(element)
                if(headerIndex != -1) {
                    //Toggle expandable trips section
                    val carDayTrips = element.carDayTrips
                    toggleExpandedSection(headerIndex, carDayTrips)
                }
            }

            val hasAlerts = element.carDayTrips.alerts > 0
            collapsedBinding.alertIcon.visibility = if (!hasAlerts) View.INVISIBLE else View.VISIBLE
            val date = element.carDayTrips.date
            val talkBack = SpannableStringBuilder()
            talkBack.appendWithSpace(getHeaderTalkBack(date))
            if (hasAlerts) {
                talkBack.append(context.getString(R.string.car_accessibility_driving_alerts))
            }
            // The description of the collapsed row is only the day label plus an optional alert
            // phrase. The metric summary exists only on the expanded header.
            collapsedBinding.headerCollapsed.contentDescription = talkBack
        }
    }
}
