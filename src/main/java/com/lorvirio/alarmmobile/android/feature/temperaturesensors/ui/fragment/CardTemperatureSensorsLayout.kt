/*
 * Shows a dashboard card that lists remote temperature sensors in a RecyclerView, with
 * CardTemperatureSensorsPresenterImpl supplying the data through setTemperatureSensorsAdapter.
 * init must run before that setter, because it creates the lateinit adapter the setter fills. The
 * card opts into polling and reports uberPollingManager's temperature sensor ids as the ones to
 * poll. Whether to refresh is decided by the presenter, which is also notified after the base
 * refresh runs.
 */
package com.lorvirio.alarmmobile.android.feature.temperaturesensors.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardTemperatureSensorsBinding
import com.lorvirio.alarmmobile.android.databinding.RemoteTemperatureSensorViewHolderBinding
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.presenter.CardTemperatureSensorsPresenter
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.presenter.CardTemperatureSensorsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.ui.view.CardTemperatureSensorsView
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.TemperatureSensorViewHolder
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.view.ListDividerNoLineAtLastItemDecorator
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

import java.util.ArrayList

@SuppressLint("ViewConstructor")
internal class CardTemperatureSensorsLayout(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        dashboardCard: TemperatureSensorsDashboardCard
) : AlarmMvpCardLayout<AlarmClient, CardTemperatureSensorsView, CardTemperatureSensorsPresenter, TemperatureSensorsDashboardCard>(
        mainActivity, alarmApplication, dashboardCard), CardTemperatureSensorsView {

    private lateinit var temperatureSensorItemAdapter: TemperatureSensorItemAdapter

    override fun shouldShowHeaderArrow() = false

    override fun supportsPolling() = true

    override fun usesCardOverlay() = false

    override val contentLayoutResource = R.layout.card_temperature_sensors

    override fun init(content: View) {
        CardTemperatureSensorsBinding.bind(content).temperatureSensorRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The divider decoration is added only when the RecyclerView returns a non-null
            // context.
            context?.let { addItemDecoration(ListDividerNoLineAtLastItemDecorator(it)) }

            // The adapter is stored on the outer layout so setTemperatureSensorsAdapter can swap
            // its list later.
            this@CardTemperatureSensorsLayout.temperatureSensorItemAdapter = TemperatureSensorItemAdapter()
            adapter = this@CardTemperatureSensorsLayout.temperatureSensorItemAdapter

            // Nested scrolling is turned off, so this list does not take part in nested scrolling
            // with an enclosing scrolling parent.
            isNestedScrollingEnabled = false
        }
    }

    /**
     * The adapter keeps this list reference, not a copy. notifyDataSetChanged then rebinds every
     * row, and passing null leaves the card with zero rows.
     */
    override fun setTemperatureSensorsAdapter(temperatureSensors: ArrayList<RemoteTemperatureSensorItem>?) {
        temperatureSensorItemAdapter.temperatureSensorItems = temperatureSensors
        temperatureSensorItemAdapter.notifyDataSetChanged()
    }

    override fun shouldRefreshCard() = presenter.shouldRefreshCard()

    /**
     * The base refresh runs first, and only then is the presenter told that a refresh took place.
     */
    override fun doRefreshCard() {
        super.doRefreshCard()
        presenter.doRefreshCalled()
    }

    /**
     * The presenter is built from the application, multi-system access manager and request
     * processor held by the base layout.
     */
    override fun createPresenter(): CardTemperatureSensorsPresenter = CardTemperatureSensorsPresenterImpl(alarmApplication, multiSystemAccessManager, requestProcessor)

    override fun getViewContext(): Context = context

    override fun <T : BaseRequest<*>?> onNoConnection(request: T) {
        // Intentionally ignored on this card.
    }

    override fun getPollingIds() = uberPollingManager.pollingTemperatureSensorIds

    override fun getViewMetricLocation() = "Dashboard"

    private inner class TemperatureSensorItemAdapter : RecyclerView.Adapter<TemperatureSensorViewHolder>() {

        var temperatureSensorItems: ArrayList<RemoteTemperatureSensorItem>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TemperatureSensorViewHolder(
                RemoteTemperatureSensorViewHolderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false).root
        )

        /**
         * If the list is null nothing is bound, but getItemCount reports 0 in that case, so no
         * rows are requested.
         */
        override fun onBindViewHolder(holder: TemperatureSensorViewHolder, position: Int) {
            temperatureSensorItems?.let {
                holder.update(it[position], false, false)
            }
        }

        /**
         * Uses the list size, or 0 when no list has been set yet.
         */
        override fun getItemCount() = temperatureSensorItems?.count() ?: 0
    }
}
