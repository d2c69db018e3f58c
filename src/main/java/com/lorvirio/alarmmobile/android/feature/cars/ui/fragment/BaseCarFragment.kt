/*
 * Base for the car screens: it keeps the selected car and a progress flag, and shows or hides an
 * optional progress bar. The selected car is written to the saved-state bundle under a fixed key
 * and read back in onCreate, so it survives recreation. The progress flag is set through
 * showProgressBar and re-applied in onViewCreated once the bar has been looked up. The remaining
 * overrides fix the title resource and the page flags that all car screens share.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

abstract class BaseCarFragment : AlarmFragment {
    private var progressBar: ProgressBar? = null
    private var inProgress = false
    protected var listener: CarBaseListenerInterface? = null

    protected var selectedCarItem: CarItem? = null
        private set

    /**
     * Open so that a subclass can keep its own flag; showProgressBar and onViewCreated read and
     * write only through these accessors, never through the field directly.
     */
    protected open fun isInProgress(): Boolean {
        return inProgress
    }

    protected open fun setInProgress(inProgress: Boolean) {
        this.inProgress = inProgress
    }

    /**
     * Uses the car's name when a car is selected, otherwise the generic cars title string.
     */
    protected val selectedCarTitle: String
        get() = selectedCarItem?.name ?: resources.getString(R.string.cars_title)

    // Constructors
    constructor() : super()

    constructor(layout: Int) : super(layout)

    open fun setSelectedCar(carItem: CarItem) {
        this.selectedCarItem = carItem
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(CAR_DETAILS_SELECTED_CAR, selectedCarItem)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            selectedCarItem = savedInstanceState.getSerializable(CAR_DETAILS_SELECTED_CAR) as CarItem?
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast leaves null when the layout has no progress_bar view or it is not a
        // ProgressBar, and later visibility updates are then skipped.
        progressBar = view.findViewById<View>(R.id.progress_bar) as? ProgressBar
        // Re-applies the stored flag so that a progress state set before the view existed shows on
        // the new view.
        showProgressBar(isInProgress())
    }

    open fun showProgressBar(show: Boolean) {
        setInProgress(show)
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun getTitleResource(): Int {
        return R.string.menu_cars
    }

    override fun hasTitle(): Boolean {
        // The title is shown only when the fragment has no action bar spinner.
        return !hasFragmentActionBarSpinner()
    }

    override fun hasActionBarShadow(): Boolean {
        return false
    }

    override fun isPageFragment(): Boolean {
        return true
    }

    override fun showHistory(): Boolean {
        return false
    }

    companion object {
        private const val CAR_DETAILS_SELECTED_CAR = "selectedCar"
    }
}
