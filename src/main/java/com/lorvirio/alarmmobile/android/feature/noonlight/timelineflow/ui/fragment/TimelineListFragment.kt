/*
 * Shows the timeline as a list, either as the active timeline with an add button or as read-only
 * history. newInstance stores the history flag in the fragment's arguments, and onViewCreated
 * reads it to set the title, the add button and the info text. The presenter fills the list
 * through updateEventList and navigates through goToAddTimelineEventFragment and
 * goToButtonFragment. The adapter belongs to the fragment and is attached to each new RecyclerView
 * in onViewCreated.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.SafetyButtonTimelineListFragmentBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.setBackButtonAction
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model.TimelineListItem
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.presenter.TimelineListPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.presenter.TimelineListPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.adapter.TimelineListAdapter
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.view.TimelineListView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.android.view.ListSpacingDividerItemDecorator

class TimelineListFragment : AlarmMvpFragment<NoonlightClient, TimelineListView, TimelineListPresenter>(R.layout.safety_button_timeline_list_fragment), TimelineListView {
    private val timelineViewBinding: SafetyButtonTimelineListFragmentBinding by viewBinding(SafetyButtonTimelineListFragmentBinding::bind)
    /**
     * Created once per fragment instance, so the adapter outlives a recreated view and is
     * reattached to the new RecyclerView.
     */
    private val timelineListAdapter = TimelineListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments, or a missing key, mean the normal non-history mode.
        val isHistory = arguments?.getBoolean("is_history") ?: false

        timelineViewBinding.apply {
            toolbar.apply {
                setBackButtonAction {
                    presenter.onBackButtonPressed()
                }

                // The title is only replaced for history; otherwise the layout's own title stays.
                if (isHistory) {
                    timelineTitleText.text = getString(R.string.safety_button_timeline_history_title)
                }

                // Hidden in history mode, so no event can be added from the history screen.
                timelineAddButton.isVisible = !isHistory
                timelineAddButton.setOnClickListener {
                    presenter.onAddEventButtonPressed()
                }
            }

            // Visible only in history mode at first. showFirstTimeState can still show it later
            // with its own text.
            timelineInfoDescription.isVisible = isHistory

            timelineList.apply {
                // The decoration is added to the RecyclerView of each newly created view, so the
                // spacing is applied once per view.
                addItemDecoration(ListSpacingDividerItemDecorator(resources.getDimensionPixelSize(R.dimen.noonlight_padding_small)))
                adapter = timelineListAdapter
            }
        }

        // The list starts empty until the presenter supplies items through updateEventList.
        updateEventList(listOf())
    }

    override fun showFirstTimeState() {
        timelineViewBinding.apply {
            // Replaces the info title and description with the how-to text and shows both, in
            // either mode.
            timelineInfoTitle.text = getString(R.string.safety_button_how_to_use_timeline_events_title)
            timelineInfoTitle.isVisible = true
            timelineInfoDescription.text = getString(R.string.safety_button_how_to_use_timeline_events_description)
            timelineInfoDescription.isVisible = true
        }
    }

    override fun updateEventList(eventList: List<TimelineListItem>) {
        // ListAdapter diffs against the previous list with TimelineDiffCallback. Submitting the
        // same list instance again is ignored, so changes need a new list.
        timelineListAdapter.submitList(eventList)
    }

    override fun goToAddTimelineEventFragment() {
        startNewFragment(AddTimelineEventFragment(), true)
    }

    override fun goToButtonFragment() {
        finishFragment()
    }

    override fun createPresenter(): TimelineListPresenter = TimelineListPresenterImpl(alarmApplication)

    override fun isFullscreen(): Boolean = true

    companion object {
        /**
         * The "is_history" key must match the key read in onViewCreated.
         */
        fun newInstance(isHistory: Boolean): TimelineListFragment {
            val timelineListFragment = TimelineListFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_history", isHistory)
            timelineListFragment.arguments = bundle
            return timelineListFragment
        }
    }
}
