/*
 * Lists the panel's partitions in rows built in code: a scroll view over a vertical container that
 * is refilled from each GetSecuritySystemListResponse. On start it shows the cached reply if there
 * is one, and otherwise queues a list request. Replies to the list request and to an arming
 * command come back through isUpdateRelevant and doHandleUpdate. A list reply redraws the rows. A
 * command reply queues a new list request, so the rows change only when that list arrives.
 */
package com.lorvirio.alarmmobile.android.feature.security.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.security.ui.fragment.ArmingDialogFragment
import com.lorvirio.alarmmobile.android.feature.security.util.ArmingStateItemResourcesCollection
import com.lorvirio.alarmmobile.android.feature.security.util.SecurityUtils
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SendArmingCommandForPartitionsRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The security screen: each partition of the panel with its arming state; tapping a partition
 * opens its arming dialog, which sends the arming commands.
 */
class SecurityFragment : AlarmFragment() {

    /**
     * Set in onCreateView, so showPartitions must not run before the view exists.
     */
    private lateinit var partitionsContainer: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val scrollView = ScrollView(requireContext())
        partitionsContainer = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        scrollView.addView(partitionsContainer)
        return scrollView
    }

    override fun onStart() {
        super.onStart()
        // A cached reply is shown without a network call; only when none exists is the list
        // fetched.
        val response = getCachedResponse(GetSecuritySystemListResponse::class.java)
        if (response != null) {
            showPartitions(response)
        } else {
            doRefresh()
        }
    }

    override fun doRefresh() {
        super.doRefresh()
        // -1 means no customer is selected; then nothing is queued and the current rows stay.
        if (selectedCustomerId != -1) {
            // The app's current in-alarm flag goes with the request.
            val request = SecuritySystemListRequest(selectedCustomerId, alarmApplication.isInAlarm)
            request.listener = BaseModelRequestListener(request, alarmApplication)
            RequestProcessor().queueRequest(request)
        }
    }

    private fun showPartitions(response: GetSecuritySystemListResponse) {
        // Clearing first keeps a redraw from adding a second copy of every row.
        partitionsContainer.removeAllViews()
        // Labels depend on whether this reply's panel is the EBS kind, so the collection is
        // rebuilt for each reply.
        val resources = ArmingStateItemResourcesCollection(requireContext(), SecurityUtils.isPanelEbsCommunicator(response))
        // 16 dp in pixels; at density 2.0 the padding is 32 px on each side.
        val padding = (16 * getResources().displayMetrics.density).toInt()
        response.armingStateItems.forEachIndexed { position, item ->
            val row = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding, padding, padding)
            }
            row.addView(TextView(requireContext()).apply { text = item.itemName })
            row.addView(TextView(requireContext()).apply {
                // The state label is looked up by the arming state's numeric value.
                text = resources.getResTuple(item.armingState.value).str
            })
            // The dialog gets the partition id, this screen's listener tag and the row's position.
            row.setOnClickListener {
                // The header's glyph leads to this screen's full list of options: here it shows none.
                showFragmentDialog(ArmingDialogFragment.newInstance(item.itemId, listenerTag, position, "Security")
                    .apply { requireArguments().putBoolean("header_glyph", false) })
            }
            partitionsContainer.addView(row)
        }
    }

    /**
     * Requests are matched by canonical class name, so renaming or moving either request class
     * must keep this check in step.
     */
    override fun isUpdateRelevant(requestName: String): Boolean =
        requestName == SecuritySystemListRequest::class.java.canonicalName ||
            requestName == SendArmingCommandForPartitionsRequest::class.java.canonicalName

    override fun <T : BaseResponse> doHandleUpdate(response: T, extras: Bundle?) {
        if (response is GetSecuritySystemListResponse) {
            showPartitions(response)
        } else {
            // After a command, the new arming states are read again.
            doRefresh()
        }
    }

    override fun canRefresh(): Boolean = true

    override fun getTitleResource(): Int = R.string.menu_security

    override fun hasTitle(): Boolean = true
}
