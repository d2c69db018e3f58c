/*
 * Shows a dialog that asks whether to resend an invite to a care receiver, with resend and close
 * buttons and a centred title. The init block builds the arguments bundle holding the dialog
 * flags, button labels and title, and newInstance then adds the nickname and care receiver ID to
 * that same bundle. The presenter is created with the stored ID, and the resend button forwards to
 * it. The custom view is one lazily inflated binding whose message text is filled with the
 * nickname.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientCareReceiverInviteDialogLayoutBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.ResendInviteClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.ResendInvitePresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.ResendInvitePresenterImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmMVPDialogFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment

import kotlin.LazyThreadSafetyMode

class ResendInviteDialogFragment :
    AlarmMVPDialogFragment<ResendInviteClient, AlarmView<ResendInvitePresenter>, ResendInvitePresenter>() {

    /**
     * Inflated without synchronisation on first access, so setUpViews and getCustomView both work
     * on the same view instance.
     */
    private val resendInviteDialogFragmentBinding by lazy(LazyThreadSafetyMode.NONE) {
        AmbientCareReceiverInviteDialogLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Setting arguments here lets newInstance's arguments?.apply find a non-null bundle; if it
     * were null, the nickname and ID would be dropped silently.
     */
    init {
        val bundle = Bundle()
        bundle.putBoolean("cancelable", true)
        bundle.putBoolean("custom_view", true)
        bundle.putInt(
            BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID,
            R.string.resend
        )

        bundle.putInt(
            BaseAlarmDialogFragment.NEGATIVE_BUTTON_RESOURCE_ID,
            R.string.close
        )
        bundle.putInt("title_resource_id", R.string.resend_invite_dialog_title)
        arguments = bundle
    }

    /**
     * Returns 0, while the title resource itself is passed in the arguments bundle under
     * "title_resource_id".
     */
    override fun getTitleStringResId(): Int = 0

    override fun getContentLayoutResource(): Int {
        return R.layout.ambient_care_receiver_invite_dialog_layout
    }

    override fun initButtons(savedInstanceState: Bundle?, mbuilder: MaterialDialog.Builder?) {
        super.initButtons(savedInstanceState, mbuilder)
        // Tints the resend button with the branding action colour for the current context.
        mbuilder?.positiveColor(alarmApplication.brandingManager.getActionColor(requireContext()))
    }

    override fun setTitle(savedInstanceState: Bundle?, builder: MaterialDialog.Builder?) {
        super.setTitle(savedInstanceState, builder)
        builder?.titleGravity(GravityEnum.CENTER)
    }

    override fun positiveButtonClicked() {
        presenter?.resendButtonClicked()
    }

    /**
     * A missing ID becomes -1, although newInstance always stores one.
     */
    override fun createPresenter(): ResendInvitePresenterImpl =
        ResendInvitePresenterImpl(
            application = alarmApplication,
            careReceiverId = arguments?.getInt(CARE_RECEIVER_ID) ?: -1
        )

    override fun setUpViews(dialog: Dialog?) {
        // A missing nickname gives an empty string, and the same nickname fills both placeholders
        // of the message.
        val nickname = arguments?.getString(NICKNAME) ?: ""

        resendInviteDialogFragmentBinding.resendInviteMessage.text =
            getString(R.string.resend_invite_dialog_message, nickname, nickname)

        // The message text is set before the superclass setup runs.
        super.setUpViews(dialog)
    }

    override fun getCustomView(savedInstanceState: Bundle?): View {
        // The superclass view is discarded, and the lazily inflated binding root is returned
        // instead.
        super.getCustomView(savedInstanceState)
        return resendInviteDialogFragmentBinding.root
    }

    companion object {
        private const val NICKNAME = "NICKNAME"
        private const val CARE_RECEIVER_ID = "CARE_RECEIVER_ID"
        fun newInstance(nickname: String, careReceiverId: Int): ResendInviteDialogFragment {
            return ResendInviteDialogFragment().apply {
                arguments?.apply {
                    // The nickname is trimmed, so " nick " is stored as "nick".
                    putString(NICKNAME, nickname.trim())
                    putInt(CARE_RECEIVER_ID, careReceiverId)
                }
            }
        }
    }
}
