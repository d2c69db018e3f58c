/*
 * Counts down five seconds once the view is created, then queues the panic command for the
 * partition in its arguments. onViewCreated starts the timer; each tick updates the seconds shown,
 * and onFinish calls sendPanic, which hides the count and the cancel button before queuing the
 * request. Destroying the view also cancels the timer. When the command's response arrives,
 * doHandleUpdate switches the message from the sending wording to the sent wording, which names
 * the partition when there are several.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.PanicTypeEnum
import com.lorvirio.alarmmobile.android.databinding.PanicAlarmCountDownFragmentBinding
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SendPanicCommandRequest
import com.lorvirio.alarmmobile.android.util.PanicAlarmCountDownHelper
import com.lorvirio.alarmmobile.android.webservice.response.PanicItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The last seconds before a panic goes out: the panic and the system (or partition) it is sent
 * for, a countdown the user can cancel, then the panic command and its result.
 */
class PanicAlarmCountDownFragment : AlarmFragment() {

    /**
     * Null once the view is destroyed; the tick, send and update code use safe calls on it so a
     * late callback writes nothing.
     */
    private var binding: PanicAlarmCountDownFragmentBinding? = null
    private var timer: CountDownTimer? = null

    /**
     * A type that fromInt can't map falls back to POLICE, as newInstance does for an item without
     * a type.
     */
    private val panicType: PanicTypeEnum
        get() = PanicTypeEnum.fromInt(requireArguments().getInt(KEY_PANIC_TYPE)) ?: PanicTypeEnum.POLICE

    private val hasMultiplePartitions: Boolean
        get() = requireArguments().getBoolean(KEY_HAS_MULTIPLE_PARTITIONS)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val viewBinding = PanicAlarmCountDownFragmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        val helper = PanicAlarmCountDownHelper(requireContext())
        viewBinding.panicCountDownTitle.text = requireArguments().getString(KEY_PANIC_DESCRIPTION)
        viewBinding.panicCountDownSystem.text = requireArguments().getString(KEY_DEVICE_DESCRIPTION)
        viewBinding.panicCountDownMessage.text =
            if (hasMultiplePartitions) helper.getSendingPanicPartitionString(panicType) else helper.getSendingPanicString(panicType)
        viewBinding.panicCountDownCancelButton.setOnClickListener {
            // Cancelled before the count ran out: nothing is sent.
            timer?.cancel()
            timer = null
            parentFragmentManager.popBackStack()
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Five seconds in one-second ticks; CountDownTimer ticks once as soon as it starts, so the
        // count shows at once.
        timer = object : CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up, so 4999 ms left shows 5 and 1 ms left shows 1.
                binding?.panicCountDownSeconds?.text = ((millisUntilFinished + 999) / 1000).toString()
            }

            override fun onFinish() {
                // Cleared before sending so a later cancel or onDestroyView finds no finished
                // timer to cancel.
                timer = null
                sendPanic()
            }
        }.start()
    }

    override fun onDestroyView() {
        // Leaving the screen mid-count cancels the timer, so onFinish never fires and nothing is
        // sent.
        timer?.cancel()
        timer = null
        binding = null
        super.onDestroyView()
    }

    private fun sendPanic() {
        // The hiding is skipped when there is no binding; the request is queued either way.
        binding?.apply {
            panicCountDownSeconds.visibility = View.GONE
            panicCountDownCancelButton.visibility = View.GONE
        }
        // The customer is the one selected in MultiSystemAccessManager; the partition id and panic
        // type come from the arguments.
        queueBaseModelRequest(
            SendPanicCommandRequest(
                MultiSystemAccessManager().getSelectedCustomerId(),
                requireArguments().getInt(KEY_PARTITION_ID),
                panicType.value
            )
        )
    }

    /**
     * Only the panic command's response updates this screen.
     */
    override fun isUpdateRelevant(className: String): Boolean =
        SendPanicCommandRequest::class.java.canonicalName == className

    /**
     * Each relevant response switches the message to the sent wording; nothing else on screen
     * changes.
     */
    override fun <T : BaseResponse> doHandleUpdate(response: T, extras: Bundle?) {
        super.doHandleUpdate(response, extras)
        val helper = PanicAlarmCountDownHelper(requireContext())
        binding?.panicCountDownMessage?.text =
            if (hasMultiplePartitions) helper.getSentPanicPartitionString(panicType) else helper.getSentPanicString(panicType)
    }

    override fun getTitleResource(): Int = R.string.panic_button_panic

    override fun hasTitle(): Boolean = true

    companion object {
        private const val COUNT_DOWN_SECONDS = 5
        private const val KEY_PANIC_TYPE = "PANIC_TYPE"
        private const val KEY_PANIC_DESCRIPTION = "PANIC_DESCRIPTION"
        private const val KEY_PARTITION_ID = "PARTITION_ID"
        private const val KEY_DEVICE_DESCRIPTION = "DEVICE_DESCRIPTION"
        private const val KEY_HAS_MULTIPLE_PARTITIONS = "HAS_MULTIPLE_PARTITIONS"
        private const val KEY_FROM_WIDGET = "FROM_WIDGET"

        /**
         * [partitionId] is the partition whose panel sends the panic, [deviceDescription] the
         * name it is shown by, [hasMultiplePartitions] whether the texts name the partition,
         * [fromWidget] whether a widget started the countdown.
         */
        @JvmStatic
        fun newInstance(
            panicItem: PanicItem,
            partitionId: Int,
            deviceDescription: String,
            hasMultiplePartitions: Boolean,
            fromWidget: Boolean
        ): PanicAlarmCountDownFragment = PanicAlarmCountDownFragment().apply {
            arguments = Bundle().apply {
                // An item without a panic type is stored as POLICE.
                putInt(KEY_PANIC_TYPE, panicItem.panicTypeEnum?.value ?: PanicTypeEnum.POLICE.value)
                putString(KEY_PANIC_DESCRIPTION, panicItem.getPanicDescription())
                putInt(KEY_PARTITION_ID, partitionId)
                putString(KEY_DEVICE_DESCRIPTION, deviceDescription)
                putBoolean(KEY_HAS_MULTIPLE_PARTITIONS, hasMultiplePartitions)
                putBoolean(KEY_FROM_WIDGET, fromWidget)
            }
        }
    }
}
