/*
 * Shows a bottom sheet that lists voice contacts passed in through the fragment arguments and
 * reports the tapped contact to the target fragment. newInstance stores the listener tag and the
 * contact list in the arguments, and getCustomView reads that list into a composite adapter. A tap
 * stores the participant id, sends result 102 and dismisses the sheet, and prepareIntent writes
 * the stored id into the intent. setupDialog sets the sheet's height to 80% of the activity
 * height.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.dialogs

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.CompositeAdapter
import com.lorvirio.alarmmobile.android.databinding.VoiceAddToCallBottomSheetDialogBinding
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.VoiceContactAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.VoiceContactClickListener
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.VoiceContactResult
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmBottomSheetDialogFragment
import com.lorvirio.alarmmobile.android.util.getHeight
import com.lorvirio.alarmmobile.core.dialog.DialogListener
import kotlin.LazyThreadSafetyMode
import kotlin.collections.emptyList

class VoiceContactPickerDialog : AlarmBottomSheetDialogFragment(), VoiceContactClickListener {

    private val addToCallBottomSheetDialogBinding: VoiceAddToCallBottomSheetDialogBinding by lazy(LazyThreadSafetyMode.NONE) {
        VoiceAddToCallBottomSheetDialogBinding.inflate(layoutInflater)
    }
    /**
     * Stays empty until a contact is tapped, so an intent prepared before any tap carries an empty
     * id.
     */
    private var clickedParticipantId = ""

    override fun getCustomView(): View {
        val composite = CompositeAdapter.Builder()
            .add(VoiceContactAdapterDelegate(this))
            .build()

        // If the arguments or the list are missing, an empty list is submitted and the sheet shows
        // no rows.
        composite.submitList(arguments?.let { BundleCompat.getParcelableArrayList(it, "VOICE_CONTACT_LIST",
            VoiceContactResult::class.java) } ?: emptyList())

        with(addToCallBottomSheetDialogBinding.eligibleCallParticipantsRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = composite
        }
        addToCallBottomSheetDialogBinding.cancelButton.setOnClickListener {
            dismiss()
        }
        return addToCallBottomSheetDialogBinding.root
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        dialog.findViewById<ConstraintLayout?>(R.id.fragment_voice_bottom)?.let { view ->
            val layoutParams = view.layoutParams
            // Without an attached activity the height becomes 0; a height of 2000 gives 1600.
            layoutParams.height = ((activity?.getHeight() ?: 0) * .80).toInt()
            view.layoutParams = layoutParams
        }
    }

    override fun getTargetFragmentTag(): String =
        arguments?.getString("TARGET_FRAGMENT") ?: ""

    /**
     * newInstance never stores REQUEST_CODE, so a missing key makes Bundle.getInt return 0 for
     * sheets built through it.
     */
    override fun getRequestCode(): Int = arguments?.getInt("REQUEST_CODE") ?: 0

    override fun prepareIntent(intent: Intent?) {
        super.prepareIntent(intent)
        intent?.putExtra("CLICKED_PARTICIPANT_ID", clickedParticipantId)
    }

    companion object {

        fun newInstance(listener: DialogListener, voiceContactList: List<VoiceContactResult>): VoiceContactPickerDialog {
            val dialog = VoiceContactPickerDialog()
            val args = Bundle()
            args.putString("TARGET_FRAGMENT", listener.getListenerTag())
            // The list is copied because putParcelableArrayList accepts only an ArrayList.
            args.putParcelableArrayList("VOICE_CONTACT_LIST", ArrayList(voiceContactList))

            dialog.arguments = args
            return dialog
        }
    }

    override fun participantClicked(participantId: String) {
        clickedParticipantId = participantId

        // The id is stored before this call so that the result reflects the tapped contact.
        sendResult(102)
        dismiss()
    }
}
