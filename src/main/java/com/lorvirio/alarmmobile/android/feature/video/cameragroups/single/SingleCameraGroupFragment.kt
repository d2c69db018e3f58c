/*
 * Hosts the screen for one camera group. newInstance puts the group's id and name into the
 * fragment arguments; the id goes to the presenter created here, and the name becomes the title.
 * The presenter then drives the screen through the view methods, swapping the progress indicator
 * and the list and submitting camera rows to the adapter of a vertical list. Arguments must be set
 * before the presenter is created.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.single

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.SingleCameraGroupLayoutBinding
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.PaddedLineItemDecoration
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.single.adapter.SingleCameraGroupCameraItem
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.single.adapter.SingleCameraGroupCameraItemAdapter
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupItem
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class SingleCameraGroupFragment :
    AlarmMvpFragment<SingleCameraGroupClient, SingleCameraGroupView, SingleCameraGroupPresenter>(R.layout.single_camera_group_layout),
    SingleCameraGroupView {

    private val binding: SingleCameraGroupLayoutBinding by viewBinding(SingleCameraGroupLayoutBinding::bind)
    private val adapter = SingleCameraGroupCameraItemAdapter()

    override fun getTitleString(): String {
        // Falls back to an empty title when no arguments or no name were supplied.
        return arguments?.getString(EXTRA_CAMERA_GROUP_NAME).orEmpty()
    }

    override fun createPresenter(): SingleCameraGroupPresenter {
        // Without arguments the screen cannot know which group to show, so creation fails at once;
        // if arguments exist but lack the id key, getLong returns 0 instead.
        val args = arguments ?: throw IllegalArgumentException("CameraGroupId not provided")
        return SingleCameraGroupPresenterImpl(
            application = alarmApplication,
            requestProcessor = RequestProcessor(),
            msaManager = MultiSystemAccessManager(),
            cameraGroupId = args.getLong(EXTRA_CAMERA_GROUP_ID),
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.recyclerView) {
            setUp(this)
        }
    }

    private fun setUp(view: RecyclerView) {
        view.layoutManager = LinearLayoutManager(
            view.context,
            RecyclerView.VERTICAL,
            false,
        )
        view.adapter = adapter
        // Adds the padded line decoration, tinted with the shared list divider color.
        view.addItemDecoration(
            PaddedLineItemDecoration(
                ContextCompat.getColor(view.context, com.lorvirio.alarmmobile.commonui.R.color.list_divider),
            ),
        )
    }

    override fun showCameraItems(items: List<SingleCameraGroupCameraItem>) {
        adapter.submitList(items)
    }

    override fun toggleItemListVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden list takes no layout space.
        binding.recyclerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun toggleProgressBarVisibility(visible: Boolean) {
        // Maps the boolean onto the base fragment's separate show and hide indicator calls.
        if (visible) {
            showProgressIndicator(true)
        } else {
            hideProgressIndicator()
        }
    }

    override fun hasTitle(): Boolean = true

    companion object {
        /**
         * Stores only the group's id and name; the presenter later finds the group again by id in
         * the cached camera list response.
         */
        fun newInstance(cameraGroup: CameraGroupItem) =
            SingleCameraGroupFragment().apply {
                arguments = bundleOf(
                    EXTRA_CAMERA_GROUP_ID to cameraGroup.id,
                    EXTRA_CAMERA_GROUP_NAME to cameraGroup.name,
                )
            }

        private const val EXTRA_CAMERA_GROUP_ID = "EXTRA_CAMERA_GROUP_ID"
        private const val EXTRA_CAMERA_GROUP_NAME = "EXTRA_CAMERA_GROUP_NAME"
    }
}
