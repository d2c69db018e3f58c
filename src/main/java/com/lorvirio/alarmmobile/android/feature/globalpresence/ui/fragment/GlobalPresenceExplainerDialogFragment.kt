/*
 * Shows the property-status explainer dialog in one of two variants. The init block seeds
 * arguments with the dialog options, and callers add the source key to that same Bundle.
 * initButtons reads the source into dialogSource and asks the presenter for the positive-button
 * label. onCreateDialog then has the presenter call back
 * setDialogElementsForSmartSchedulesExplainer or setDialogElementsForGenericExplainer. Those fill
 * the title, description and image through viewBinding, which is set in getCustomView.
 */
package com.lorvirio.alarmmobile.android.feature.globalpresence.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.GlobalPresenceExplainerDialogFragmentBinding
import com.lorvirio.alarmmobile.android.feature.globalpresence.businessobject.GlobalPresenceExplainerDialogSourceEnum
import com.lorvirio.alarmmobile.android.feature.globalpresence.presenter.GlobalPresenceExplainerDialogPresenter
import com.lorvirio.alarmmobile.android.feature.globalpresence.presenter.GlobalPresenceExplainerDialogPresenterImpl
import com.lorvirio.alarmmobile.android.feature.globalpresence.ui.view.GlobalPresenceExplainerDialogView
import com.lorvirio.alarmmobile.android.presenter.AlarmMVPDialogFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient

class GlobalPresenceExplainerDialogFragment :
    AlarmMVPDialogFragment<AlarmNoClient, GlobalPresenceExplainerDialogView, GlobalPresenceExplainerDialogPresenter>(),
    GlobalPresenceExplainerDialogView {

    companion object {
        const val PARCEL_KEY_DIALOG_SOURCE = "dialog_source"
    }

    /**
     * Arguments are created at construction so callers such as the card layout can add keys with
     * arguments?.putInt before showing the dialog. Replacing this Bundle later would drop those
     * keys.
     */
    init {
        val headerArguments = Bundle()
        headerArguments.putBoolean("custom_view", true)
        headerArguments.putBoolean("cancelable", true)
        headerArguments.putInt("request_code", 9)
        headerArguments.putBoolean("wrap_in_scroll_view", true)
        arguments = headerArguments
    }


    private var dialogSource = GlobalPresenceExplainerDialogSourceEnum.GlobalPresenceCard.source // default to generic
    override fun getTitleStringResId(): Int {
        return 0
    }

    override fun initButtons(savedInstanceState: Bundle?, builder: MaterialDialog.Builder?) {

        // The source is stored in dialogSource so that onCreateDialog can pass the same value to
        // the presenter. The elvis fallback covers only a null arguments Bundle, since
        // Bundle.getInt returns 0 for an absent key.
        dialogSource = arguments?.getInt(PARCEL_KEY_DIALOG_SOURCE) ?: GlobalPresenceExplainerDialogSourceEnum.GlobalPresenceCard.source
        builder?.positiveText(presenter.getDialogPositiveButtonResourceId(dialogSource))

        super.initButtons(savedInstanceState, builder)

    }


    /**
     * Elements are set after super.onCreateDialog returns. The view methods write through
     * viewBinding, which getCustomView fills, and they change nothing while it is null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        presenter.setDialogElementsBasedOnDialogSource(dialogSource)
        return dialog
    }


    override fun createPresenter() = GlobalPresenceExplainerDialogPresenterImpl(alarmApplication)


    private var viewBinding: GlobalPresenceExplainerDialogFragmentBinding? = null

    override fun getContentLayoutResource(): Int {
        return R.layout.global_presence_explainer_dialog_fragment
    }

    override fun getCustomView(savedInstanceState: Bundle?): View {
        viewBinding = GlobalPresenceExplainerDialogFragmentBinding.inflate(layoutInflater)
        return viewBinding!!.root
    }


    override fun setDialogElementsForSmartSchedulesExplainer() {
        viewBinding?.apply {
            globalPresenceExplainerTitle.setText(R.string.about_smart_schedules)
            globalPresenceExplainerDescription.setText(R.string.property_status_description_for_smart_schedules)
            propertyStatusExplainerImage.setImageResource(R.drawable.property_status_explainer_image_for_smart_schedules)
        }
    }

    override fun setDialogElementsForGenericExplainer() {
        viewBinding?.apply {
            globalPresenceExplainerTitle.setText(R.string.property_status)
            globalPresenceExplainerDescription.setText(R.string.property_status_description)
            propertyStatusExplainerImage.setImageResource(R.drawable.global_presence_explainer_image)
        }
    }


}
