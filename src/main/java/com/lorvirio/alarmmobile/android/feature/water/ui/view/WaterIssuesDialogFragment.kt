/*
 * Shows a list of water issues in a dialog with a close button. newInstance packs the issues into
 * the fragment arguments, and onCreate hands them to the presenter. getCustomView inflates the
 * layout and gives the base dialog class its root and recycler view.
 * WaterIssuesRecyclableItemsAdapter binds the items with this fragment as click listener, and taps
 * on items do nothing.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.WaterIssuesDialogFragmentBinding
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.OnRecyclerViewClickListener
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.BaseRecyclableItemsDialogFragment
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.BaseRecyclableItemsDialogView
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterIssuesRecyclableItemsAdapter
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterIssuePresentable
import com.lorvirio.alarmmobile.android.feature.water.presenter.WaterIssuesPresenter
import com.lorvirio.alarmmobile.android.feature.water.presenter.WaterIssuesPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class WaterIssuesDialogFragment :
    BaseRecyclableItemsDialogFragment<AlarmNoClient,
        BaseRecyclableItemsDialogView<WaterIssuesPresenter, WaterIssuePresentable>,
        WaterIssuesPresenter, WaterIssuesRecyclableItemsAdapter, WaterIssuePresentable>(),
    BaseRecyclableItemsDialogView<WaterIssuesPresenter, WaterIssuePresentable>,
    OnRecyclerViewClickListener<WaterIssuePresentable> {
    private var binding: WaterIssuesDialogFragmentBinding? = null

    override fun getTitleStringResId(): Int = 0

    override fun createPresenter(): WaterIssuesPresenter {
        return WaterIssuesPresenterImpl(alarmApplication, MultiSystemAccessManager())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the list that newInstance stored under ISSUES. If the arguments or the key are
        // absent, the presenter gets an empty list.
        presenter.issues = arguments?.getParcelableArrayList("ISSUES") ?: emptyList()
    }

    override fun getCustomView(savedInstanceState: Bundle?): View {
        val binding = WaterIssuesDialogFragmentBinding.inflate(LayoutInflater.from(activity))
        // Both base fields are set before configureCustomView runs, so any use it makes of them
        // finds this layout.
        mFragmentView = binding.root.rootView
        mRecyclerView = binding.recyclerView
        this.binding = binding

        configureCustomView(savedInstanceState)

        return this.binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is destroyed so the fragment does not keep the old view
        // hierarchy alive.
        binding = null
    }

    override fun getRecyclerViewAdapter(): WaterIssuesRecyclableItemsAdapter {
        return WaterIssuesRecyclableItemsAdapter(this)
    }

    override fun shouldAddItemDecoration(): Boolean = false

    override fun initButtons(
        savedInstanceState: Bundle?,
        dialogBuilder: MaterialDialog.Builder?
    ) {
        // Sets the close label on the builder before the base class applies its own button setup.
        dialogBuilder?.negativeText(R.string.close)
        super.initButtons(savedInstanceState, dialogBuilder)
    }

    override fun onItemClicked(item: WaterIssuePresentable) {
        // This dialog does not have any functionality on clicking the item
    }

    companion object {
        fun newInstance(
            targetFragment: String,
            targetRequestCode: Int,
            viewMetricLocation: String,
            issues: List<WaterIssuePresentable>
        ): WaterIssuesDialogFragment {
            val fragment = WaterIssuesDialogFragment()
            val args =
                BaseRecyclableItemsDialogFragment.buildBasicDialogArguments(
                    targetFragment,
                    targetRequestCode,
                    viewMetricLocation
                )
            // Adds a height limit of 70 on top of the basic dialog arguments.
            args.putInt("limit_max_height", 70)
            // The issues are copied into an ArrayList because the bundle stores parcelable lists
            // only in that type. The key must match the one onCreate reads.
            args.putParcelableArrayList("ISSUES", ArrayList(issues))
            fragment.arguments = args
            return fragment
        }
    }
}
