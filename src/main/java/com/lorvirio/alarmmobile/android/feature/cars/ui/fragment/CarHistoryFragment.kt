/*
 * Shows the selected car's trips grouped by day in a list of expandable days, with a placeholder
 * when there are none. Trips and expanded days are cached per car id in companion maps that every
 * instance shares, so a recreated fragment can redraw at once from the cache. A
 * GetAllTripsResponse fills the cache and tripList, redraws through updateUI, then ends progress.
 * The expanded-days map is written to the bundle and restored in onCreate. Opening a trip passes
 * the day list and indexes to a details fragment.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CarHistoryFragmentBinding
import com.lorvirio.alarmmobile.android.feature.cars.businessobject.CarDayTrips
import com.lorvirio.alarmmobile.android.feature.cars.ui.adapter.CarHistoryAdapter
import com.lorvirio.alarmmobile.android.feature.cars.ui.adapter.CarHistoryAdapterInterface
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarHistoryItemAnimator
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.GetAllTripsRequest
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.TripItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.GetAllTripsResponse
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class CarHistoryFragment : BaseCarFragment(R.layout.car_history_fragment), CarHistoryAdapterInterface {
    private val binding by viewBinding(CarHistoryFragmentBinding::bind)

    private var historyAdapter: CarHistoryAdapter? = null
    private var tripList: List<TripItem> = emptyList()

    var shouldRefreshTripsList = true
        private set

    /**
     * Starts true, unlike the base class, so onViewCreated shows the progress bar and hides both
     * list and placeholder until the first response.
     */
    private var inProgress = true
    override fun isInProgress(): Boolean {
        return inProgress
    }

    override fun setInProgress(inProgress: Boolean) {
        this.inProgress = inProgress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // Only entries with an Int key and a list value are kept; any others are dropped. The
            // result replaces the shared map for all instances.
            val savedMapping = savedInstanceState.getSerializable(CAR_HISTORY_EXPANDED_MAPPING) as HashMap<*, *>
            // keep only entries of the expected key and value types
            val restoredMapping = HashMap<Int, MutableList<CarDayTrips>>()
            for ((key, value) in savedMapping) {
                if (key is Int && value is MutableList<*>) {
                    @Suppress("UNCHECKED_CAST")
                    restoredMapping[key] = value as MutableList<CarDayTrips>
                }
            }
            expandedHistoryMapping = restoredMapping
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addDelegate(this)
        binding.carHistoryRecyclerView.itemAnimator = CarHistoryItemAnimator()
        // Takes trips cached by an earlier response; if none are cached or no car is selected,
        // this is empty.
        tripList = selectedCarItem?.let { carsHistoryMapping[it.id] } ?: emptyList()
    }

    override fun onResume() {
        super.onResume()
        updateUI()
        // showTripDetails sets this false before opening a trip, and returning here sets it back
        // to true.
        shouldRefreshTripsList = true
    }

    fun updateUI() {
        selectedCarItem?.let { car ->
            if (isAdded && carsHistoryMapping[car.id] != null) {
                val daysWithTrips = CarDayTrips.daysWithTrips(carsHistoryMapping[car.id])
                var expandedDays = expandedHistoryMapping[car.id]
                // The first time for a car, only the first day is expanded, e.g. days [d0, d1, d2]
                // give [d0]. With no days, an empty list is used but not stored, so the next call
                // repeats this step.
                if (expandedDays == null) {
                    expandedDays = ArrayList()
                    if (daysWithTrips.isNotEmpty()) {
                        expandedDays.add(daysWithTrips[0])
                        expandedHistoryMapping[car.id] = expandedDays
                    }
                }
                // An existing adapter gets new expanded days, listener and items; otherwise one is
                // created and attached with a vertical linear layout.
                historyAdapter?.also {
                    it.expandedDataset = expandedDays
                    it.setListener(this)
                    it.setAdapterItems(daysWithTrips)
                } ?: run {
                    historyAdapter = CarHistoryAdapter(requireActivity(), expandedDays, this, daysWithTrips)
                    binding.carHistoryRecyclerView.adapter = historyAdapter
                    binding.carHistoryRecyclerView.layoutManager = LinearLayoutManager(activity)
                }

                // Placeholder only when not loading and tripList is empty; the list only when not
                // loading and tripList is not empty.
                binding.noCarHistoryPlaceholder.visibility = if (isInProgress() || tripList.isNotEmpty()) View.GONE else View.VISIBLE
                binding.carHistoryRecyclerView.visibility = if (isInProgress() || tripList.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the adapter's current expansion back into the map before saving, because the
        // whole map, covering every car, is what goes into the bundle.
        historyAdapter?.also {
            selectedCarItem?.let { car ->
                expandedHistoryMapping[car.id] = it.expandedDataset
            }
        }
        outState.putSerializable(CAR_HISTORY_EXPANDED_MAPPING, expandedHistoryMapping)
    }

    override fun onDestroyView() {
        historyAdapter?.also {
            historyAdapter = null
        }
        super.onDestroyView()
    }

    /**
     * Arguments are the day list, both indexes and, only when a car is selected, its last known
     * location.
     */
    override fun showTripDetails(tripList: ArrayList<CarDayTrips>, tripIndex: Int, dayIndex: Int) {
        shouldRefreshTripsList = false
        val tripHistoryFragment = CarHistoryTripDetailsFragment().apply {
            arguments = Bundle().apply {
                putInt("tripIndex", tripIndex)
                putInt("dayIndex", dayIndex)
                putSerializable("carDayItems", tripList)
                selectedCarItem?.also {
                    putSerializable("carLastLocation", it.lastKnownLocation)
                }
            }
        }
        startNewFragment(tripHistoryFragment, true)
    }

    override fun isUpdateRelevant(requestClass: String): Boolean {
        // Compares canonical class names, so only trip-list requests reach doHandleUpdate.
        return GetAllTripsRequest::class.java.canonicalName == requestClass
    }

    override fun <T : BaseResponse> doHandleUpdate(response: T?, extras: Bundle) {
        when (response) {
            is GetAllTripsResponse -> {
                handleGetAllTripsResponse(response)
            }
        }
    }

    private fun handleGetAllTripsResponse(response: GetAllTripsResponse) {
        selectedCarItem?.also {
            // Caches the trips by car id; with no car selected the response is dropped, but
            // progress still ends.
            carsHistoryMapping[it.id] = response.tripList
            tripList = response.tripList
            updateUI()
        }
        showProgressBar(false)
    }

    override fun showProgressBar(show: Boolean) {
        // E.g. show=false with no trips gives placeholder visible and list gone; show=true hides
        // both. The super call then stores the flag through the overridden setter and toggles the
        // bar.
        val isEmpty = !show && tripList.isEmpty()
        binding.noCarHistoryPlaceholder.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.carHistoryRecyclerView.visibility = if (show || isEmpty) View.GONE else View.VISIBLE
        super.showProgressBar(show)
    }

    override fun showHistory(): Boolean = true

    override fun shouldUpdateForProperties(): Boolean = false

    companion object {
        private const val CAR_HISTORY_EXPANDED_MAPPING = "ExpandedHistoryMapping"
        /**
         * Static, so these maps outlive any single fragment within the process.
         */
        private var expandedHistoryMapping = HashMap<Int, MutableList<CarDayTrips>>()
        private val carsHistoryMapping = LinkedHashMap<Int, List<TripItem>>()
    }
}
