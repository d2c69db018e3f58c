/*
 * Draws the weather card as a ViewPager2 of forecast days, with a page indicator attached in init.
 * It reacts to forecast and dashboard requests, redraws only when the cached forecast list differs
 * from the last one drawn, and can ask for the forecast itself through makeIncrementalCardRequest.
 * On each redraw the page adapter gets a new WeatherPresentable and rebinds every page.
 */
package com.lorvirio.alarmmobile.android.feature.weather

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardWeatherLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.CardWeatherSummaryPageBinding
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.WeatherPresentable
import com.lorvirio.alarmmobile.android.feature.weather.webservice.request.GetWeatherForecastSummariesRequest
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest
import com.lorvirio.alarmmobile.android.webservice.response.GetWeatherForecastSummariesResponse
import com.lorvirio.alarmmobile.android.webservice.response.WeatherForecastSummaryItem
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * The weather card: one page per day of the forecast at the customer's location (the day, its
 * icon, the high and the low), with the page strip to move between days.
 */
@SuppressLint("ViewConstructor")
class CardWeatherLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: WeatherDashboardCard
) : AlarmCardLayout<WeatherDashboardCard>(mainActivity, alarmApplication, dashboardCard) {

    override val contentLayoutResource: Int = R.layout.card_weather_layout

    /**
     * A copy of the forecast last drawn, null until the first refresh; shouldRefreshCard compares
     * against it with list equality, and keeping a copy means a cached list changed in place still
     * compares different.
     */
    private var lastForecasts: List<WeatherForecastSummaryItem>? = null

    private val pageAdapter = ForecastPageAdapter()

    override fun init(content: View) {
        val binding = CardWeatherLayoutBinding.bind(content)
        binding.cardWeatherPager.adapter = pageAdapter
        binding.cardWeatherPageIndicatorLayout.attachToViewPager2(binding.cardWeatherPager)
    }

    /**
     * An update is relevant only when it comes from the forecast request or the dashboard request,
     * matched by canonical class name.
     */
    override fun isUpdateRelevant(className: String): Boolean =
        GetWeatherForecastSummariesRequest::class.java.canonicalName == className
                || DashboardRequest::class.java.canonicalName == className

    /**
     * True when the cached forecast differs from the one drawn.
     */
    override fun shouldRefreshCard(): Boolean {
        // With no cached forecast the card is not refreshed; otherwise the lists are compared with
        // equals, so an equal list fetched again leaves the card as it is.
        val forecasts = getCachedResponse(GetWeatherForecastSummariesResponse::class.java)?.forecasts ?: return false
        return forecasts != lastForecasts
    }

    override fun doRefreshCard() {
        // The base refresh runs even when no forecast is cached; only the page data is skipped
        // then.
        super.doRefreshCard()
        val forecasts = getCachedResponse(GetWeatherForecastSummariesResponse::class.java)?.forecasts ?: return
        lastForecasts = ArrayList(forecasts)
        pageAdapter.setForecast(WeatherPresentable(ArrayList(forecasts), WeatherPresentable.WeatherMode.FORECAST_SUMMARY, false))
    }

    /**
     * Asks for the forecast on its own, when the dashboard does not bring it.
     */
    override fun makeIncrementalCardRequest() {
        val request = GetWeatherForecastSummariesRequest(selectedCustomerId)
        request.listener = BaseModelRequestListener<GetWeatherForecastSummariesResponse>(request, alarmApplication)
        showProgressIndicator(true)
        queueRequest(request)
    }

    private class ForecastPageAdapter : RecyclerView.Adapter<ForecastPageViewHolder>() {

        private var forecast: WeatherPresentable? = null

        /**
         * The whole data set changes at once, so every page is rebound rather than diffed.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setForecast(forecast: WeatherPresentable) {
            this.forecast = forecast
            notifyDataSetChanged()
        }

        /**
         * With no forecast yet the pager has zero pages; after that the count is the presentable's
         * number of forecast days.
         */
        override fun getItemCount(): Int = forecast?.daysOfForecastSummary ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForecastPageViewHolder {
            val binding = CardWeatherSummaryPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // ViewPager2 requires each page to fill the pager, so the inflated root is given
            // match-parent sizes.
            binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return ForecastPageViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ForecastPageViewHolder, position: Int) {
            // Guards a bind that comes before any forecast is set, though the count is zero then.
            val day = forecast ?: return
            val context = holder.binding.root.context
            holder.binding.cardWeatherColumnDay.text = day.getGivenDayWeatherDate(position)
            holder.binding.cardWeatherColumnIcon.setImageResource(day.getGivenDayWeatherIcon(position))
            holder.binding.cardWeatherColumnIcon.contentDescription = day.getGivenDayWeatherDesc(position)
            // High and low temperatures are truncated to whole numbers with toInt before filling
            // the format string, e.g. 71.8 shows as 71.
            holder.binding.cardWeatherColumnHigh.text = context.getString(R.string.weather_card_high_temperature, day.getGivenDayHighTemp(position).toInt())
            holder.binding.cardWeatherColumnLow.text = context.getString(R.string.weather_card_low_temperature, day.getGivenDayLowTemp(position).toInt())
        }
    }

    private class ForecastPageViewHolder(val binding: CardWeatherSummaryPageBinding) : RecyclerView.ViewHolder(binding.root)
}
