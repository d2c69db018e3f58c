/*
 * Backs a trip-picker spinner, drawing each SpinnerTripItem as a row with its trip number and
 * time. A date shows on only one row per day, and a baseline appears on the day's first trip.
 * getView reuses convertView through its binding when one is given, and builds the row's
 * accessibility description from the same number and time through getDropdownViewTalkBack. The
 * base ArrayAdapter is given the same list, so position indexes straight into spinnerTripItemList.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CarTripDetailsHeaderTextLayoutBinding
import com.lorvirio.alarmmobile.android.feature.cars.ui.model.SpinnerTripItem
import com.lorvirio.alarmmobile.android.feature.cars.util.CarUtils
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.appendWithSpace
import java.util.Date

class TripItemSpinnerAdapter(context: Context, private val spinnerTripItemList: MutableList<SpinnerTripItem>) :
    ArrayAdapter<SpinnerTripItem>(context, android.R.layout.simple_spinner_dropdown_item, spinnerTripItemList) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null) {
            CarTripDetailsHeaderTextLayoutBinding.inflate(LayoutInflater.from(parent.context))
        } else {
            CarTripDetailsHeaderTextLayoutBinding.bind(convertView)
        }

        val spinnerItem = spinnerTripItemList[position]

        // This local shadows the position parameter, so from here on position means the trip's
        // index within its day, not the spinner row.
        val position = spinnerItem.tripIndex
        val numOfItems = spinnerItem.totalTripsForDay
        // Need to show date on last item in sequence.
        if (position == numOfItems - 1) {
            binding.dateTextView.apply {
                visibility = View.VISIBLE
                text = AlarmDateUtils.getDateFormatted(
                    parent.context,
                    spinnerItem.tripTime.time,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_NUMERIC_DATE
                )
            }
        } else {
            // INVISIBLE rather than GONE keeps the date's space in the layout. Example: with
            // totalTripsForDay 3, indexes 0 and 1 hide the date and index 2 shows it.
            binding.dateTextView.visibility = View.INVISIBLE
        }

        // Only the item at index 0 shows the baseline.
        binding.baseLineView.visibility = if (spinnerItem.tripIndex == 0) View.VISIBLE else View.INVISIBLE

        // Trips are numbered counting down. With 3 trips, tripIndex 0 is labelled 3 and tripIndex
        // 2 is labelled 1.
        val numberLabel = numOfItems - spinnerItem.tripIndex
        val formattedTime = CarUtils.getCarTripTimeFormatted(parent.context, spinnerItem.tripTime)
        val stringFormat = context.getString(R.string.car_trip_details_trip_number_time, numberLabel, formattedTime)
        binding.tripNumberTimeTextView.text = stringFormat
        binding.root.contentDescription = getDropdownViewTalkBack(spinnerItem.tripTime, numberLabel, formattedTime)

        return binding.root
    }

    /**
     * Joins the full-month date, the trip number text and the talkback form of the time, each
     * added with appendWithSpace. The result is used as the row's content description for screen
     * readers.
     */
    private fun getDropdownViewTalkBack(date: Date, tripNumberFor: Int, tripTime: String): SpannableStringBuilder {
        val fullMonthDate = CarUtils.getCarTripDateFormattedFullMonth(context, date.time)
        val tripNumber = context.getString(R.string.car_accessibility_trip_number, tripNumberFor)
        return SpannableStringBuilder().apply {
            appendWithSpace(fullMonthDate)
            appendWithSpace(tripNumber)
            appendWithSpace(CarUtils.getCarTripTimeTalkBack(context, date, tripTime))
        }
    }
}
