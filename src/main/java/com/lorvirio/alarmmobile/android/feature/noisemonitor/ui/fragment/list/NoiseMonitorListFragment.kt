package com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.fragment.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.noisemonitor.client.NoiseClient
import com.lorvirio.alarmmobile.android.feature.noisemonitor.presenter.list.NoisePresenter
import com.lorvirio.alarmmobile.android.feature.noisemonitor.presenter.list.NoisePresenterImpl
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.presentable.NoiseMonitorItemMapper
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.presentable.NoiseMonitorItemPresentable
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.view.NoiseMonitorView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.view.ListDividerDecorator

/**
 * The noise monitors screen (the drawer's and the card's way in): the system's monitors with
 * their state, from the presenter, which asks the service for them each time the screen starts.
 */
class NoiseMonitorListFragment :
    AlarmMvpFragment<NoiseClient, NoiseMonitorView, NoisePresenter>(R.layout.noise_monitor_list_fragment),
    NoiseMonitorView {

    private lateinit var monitorsAdapter: NoiseMonitorsAdapter
    private var list: RecyclerView? = null
    private var noItemsText: TextView? = null

    override fun createPresenter(): NoisePresenter =
        NoisePresenterImpl(alarmApplication, NoiseMonitorItemMapper(requireContext().applicationContext))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        monitorsAdapter = NoiseMonitorsAdapter(presenter)
        list = view.findViewById<RecyclerView>(R.id.noise_monitors_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = monitorsAdapter
            addItemDecoration(ListDividerDecorator(context))
        }
        noItemsText = view.findViewById(R.id.no_noise_monitors_text)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        list = null
        noItemsText = null
        super.onDestroyView()
    }

    override fun getTitleResource(): Int = R.string.menu_noise_monitors

    @SuppressLint("NotifyDataSetChanged")
    override fun updateItems(items: ArrayList<NoiseMonitorItemPresentable>) {
        monitorsAdapter.setNoiseMonitorItems(items)
        monitorsAdapter.notifyDataSetChanged()
    }

    override fun showItems() {
        list?.visibility = View.VISIBLE
        noItemsText?.visibility = View.GONE
    }

    override fun showNoItems() {
        list?.visibility = View.GONE
        noItemsText?.visibility = View.VISIBLE
    }

    override fun stopRefreshing() {
        clearRefreshing()
    }

    /**
     * A monitor's activity graph is a screen this build does not have: the user is told so.
     */
    override fun goToActivityGraphScreen(position: Int) {
        Toast.makeText(requireContext(), R.string.feature_not_available, Toast.LENGTH_SHORT).show()
    }

    /**
     * The monitors' settings are a screen this build does not have: the user is told so.
     */
    override fun goToSettingsScreen() {
        Toast.makeText(requireContext(), R.string.feature_not_available, Toast.LENGTH_SHORT).show()
    }

    companion object {

        private const val CUSTOMER_ID = "CUSTOMER_ID"

        /**
         * The screen for the selected system, or for [customerId] when the card names one.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(customerId: Int = -1): NoiseMonitorListFragment = NoiseMonitorListFragment().apply {
            arguments = Bundle().apply { putInt(CUSTOMER_ID, customerId) }
        }
    }
}
