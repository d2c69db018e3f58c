/*
 * A LinearLayout that inflates the V2 engine layout into itself and shows the engine state and
 * when it was recorded. setEngineState is the single entry point: it sets the status text and icon
 * tint, then the formatted date, then builds a spoken description. That description takes the
 * status text just written and replaces the "dateTime" placeholder with a spoken form of the date
 * and time.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CarEngineLayoutV2Binding
import com.lorvirio.alarmmobile.android.feature.cars.util.CarUtils
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.appendWithSpace
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import java.util.Date

class CarEngineViewV2(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    
    private var viewBinding: CarEngineLayoutV2Binding? = null
    
    init {
        init(context)
    }
    
    private fun init(context: Context) {
        viewBinding = CarEngineLayoutV2Binding.inflate(LayoutInflater.from(context),
                                                       this,
                                                       true)
    }
    
    /**
     * The order matters: the accessibility text reads the status label, so setEngineOn must run
     * before setAccessibilityInfo.
     */
    fun setEngineState(isOn: Boolean, engineDate: Date) {
        setEngineOn(isOn)
        setEngineDate(engineDate)
        setAccessibilityInfo(engineDate)
    }
    
    private fun setEngineOn(isOn: Boolean) {
        viewBinding?.carEngineStatusText.let {
            it?.setText(if (isOn) getContext().getString(
                R.string.car_detail_engine_on) else getContext().getString(R.string.car_detail_engine_off))
        }
        // The status icon is tinted with the on or off engine colour, matching the label chosen
        // above.
        BaseBrandingUtils.setImageViewTint(viewBinding!!.carEngineStatusIcon,
                                           if (isOn) ContextCompat.getColor(getContext(), R.color.car_engine_on) else
                                               ContextCompat.getColor(getContext(), R.color.car_engine_off))
    }
    
    private fun setEngineDate(timestamp: Date) {
        // Formatting the visible date is left to CarUtils, which takes the timestamp in
        // milliseconds.
        val carEngineDateFormatted = CarUtils
            .getCarEngineDateFormatted(context, timestamp.time)
        
        viewBinding?.carEngineStatusDateText.let {
            it?.text = carEngineDateFormatted
        }
    }
    
    private fun setAccessibilityInfo(date: Date) {
        // The template for today differs from the one for other days. Both are formatted with the
        // status label and the placeholder as their two arguments.
        val dateMessage = if (DateUtils.isToday(date.time)) {
            getContext().getString(R.string.car_accessibility_recorded_today)
        } else {
            getContext().getString(R.string.car_accessibility_recorded_on)
        }
        
        // "dateTime" is a placeholder later replaced by the spoken date and time
        val timeMessage = String.format(dateMessage, viewBinding?.carEngineStatusText?.text.toString(), "dateTime")
        
        // The template must output the placeholder, or indexStart is -1 and the replace below
        // throws. For example, "Engine on, recorded dateTime" gives the index of "dateTime", and
        // that span is swapped for the spoken date and time.
        val indexStart = timeMessage.indexOf("dateTime")
        // The time follows the device's 12- or 24-hour setting.
        val time = AlarmDateUtils.getTimeFormatted(date.time, false, BaseDateUtils.is24HourFormat(context))
        
        val resultString = SpannableStringBuilder(timeMessage).replace(indexStart, indexStart + "dateTime".length,
                                                                       getEngineDateTalkBack(date, time))
        viewBinding?.carArmingEngineStatusContent?.contentDescription = resultString
    }
    
    private fun getEngineDateTalkBack(date: Date, time: String): SpannableStringBuilder {
        // For today the date part is empty, because the chosen template already says it is today.
        // For other days a full-month date is spoken before the time.
        val dateTitleResult = if (DateUtils.isToday(date.time)) {
            ""
        } else {
            CarUtils.getCarTripDateFormattedFullMonth(context,
                                                      date.time)
        }
        
        val timeResult = CarUtils.getCarTripTimeTalkBack(context, date, time)
        val builder = SpannableStringBuilder()
        builder.appendWithSpace(dateTitleResult)
        builder.append(timeResult)
        return builder
    }
}
