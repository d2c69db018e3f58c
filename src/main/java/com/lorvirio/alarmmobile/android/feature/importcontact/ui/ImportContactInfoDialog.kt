/*
 * Shows a picked contact's phone numbers and emails as a checkable list in a dialog and hands the
 * chosen ones back through the fragment arguments. newInstance fills the arguments bundle that
 * init created, and setUpViews reads the contact URI from it and asks the presenter to resolve the
 * contact. The presenter later drives the view methods here to replace the progress bar with the
 * list, subtitle and buttons. Item clicks go straight to the presenter, which sends back its
 * collected model; on the positive button that model is stored as a parcelable inside the
 * "extra_args" bundle. Every view method looks up widgets on dialogView and does nothing before
 * setUpViews has stored it.
 */
package com.lorvirio.alarmmobile.android.feature.importcontact.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.Group

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.OnRecyclerViewClickListener
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.BaseRecyclableItemsDialogFragment
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ClickableRecyclableListItemPresentable
import com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic.ContactInfoItem
import com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic.ImportContactInfoModel
import com.lorvirio.alarmmobile.android.feature.importcontact.presenter.ImportContactPresenter
import com.lorvirio.alarmmobile.android.feature.importcontact.presenter.ImportContactPresenterImpl
import com.lorvirio.alarmmobile.android.feature.importcontact.ui.adapter.ImportContactAdapter
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

import java.util.concurrent.Executors

class ImportContactInfoDialog : BaseRecyclableItemsDialogFragment<AlarmNoClient, ImportContactView, ImportContactPresenter, ImportContactAdapter, ContactInfoItem>(), ImportContactView, OnRecyclerViewClickListener<ClickableRecyclableListItemPresentable<ContactInfoItem>> {

    /**
     * Set in setUpViews; until then every widget lookup below is skipped.
     */
    private var dialogView: Dialog? = null
    /**
     * Starts as an empty model and is replaced by the presenter's model after the contact loads
     * and on each item click.
     */
    private var collectedContactDetails = ImportContactInfoModel()

    init {
        // Creating the bundle here means arguments is non-null in newInstance, which adds the
        // remaining keys to this same bundle.
        val args = Bundle()
        args.putInt(BaseAlarmDialogFragment.NEGATIVE_BUTTON_RESOURCE_ID, R.string.generic_dialog_cancel_button_negative)
        arguments = args
    }

    override fun createPresenter(): ImportContactPresenter {
        // Each presenter gets its own single-thread executor, which the presenter shuts down in
        // its onDestroy.
        return ImportContactPresenterImpl(alarmApplication, MultiSystemAccessManager(), RequestProcessor(), Executors.newSingleThreadExecutor())
    }

    override fun getRecyclerViewAdapter(): ImportContactAdapter {
        return ImportContactAdapter(this)
    }

    override fun getTitleStringResId(): Int {
        // A resource id of 0 means no header title. The dialog's title comes from the title
        // resource id argument set in newInstance instead.
        return 0
    }

    override fun getContentLayoutResource(): Int {
        return R.layout.import_contact_info_dialog
    }

    override fun getRecyclerViewLayoutId(): Int {
        return R.id.importContactRecyclerView
    }

    override fun shouldAddItemDecoration(): Boolean {
        return false
    }

    override fun setUpViews(dialogView: Dialog) {
        super.setUpViews(dialogView)
        this.dialogView = dialogView
        // With no URI argument no lookup is started, so the presenter never loads a contact.
        arguments?.getString("IMPORTED_CONTACT_URI")?.let {
            presenter.onContactSelected(it)
        }
    }

    override fun onItemClicked(presentable: ClickableRecyclableListItemPresentable<ContactInfoItem>) {
        presenter.onContactInfoClicked(presentable)
    }

    override fun updateSubtitleText(hasPhone: Boolean, fullName: String) {
        // The presenter passes true only when the contact has both a phone number and an email;
        // the full name fills the format argument of either string.
        val subtitleTextStringResId = when {
            hasPhone -> R.string.import_contact_subtitle
            else -> R.string.import_contact_subtitle_no_phone
        }
        dialogView?.findViewById<AlarmTextView>(R.id.dialogSubtitle)?.text = getString(subtitleTextStringResId, fullName)
    }

    override fun positiveButtonClicked() {
        // Reuses an existing extra_args bundle if there is one, so its other entries are kept. It
        // is then written back, which matters when a new bundle had to be made.
        val bundle = arguments?.getBundle("extra_args") ?: Bundle()
        bundle.putParcelable("IMPORTED_CONTACT_DATA_TO_WEBVIEW", collectedContactDetails)
        arguments?.putBundle("extra_args", bundle)
    }

    override fun negativeButtonClicked() {
        super.negativeButtonClicked()
        // Dismisses the dialog explicitly after the base handling.
        dismissDialog()
    }

    override fun hideProgressBar() {
        dialogView?.findViewById<BrandedProgressBar>(R.id.dialogProgressBar)?.visibility = View.GONE
    }

    override fun showDialogView() {
        dialogView?.findViewById<Group>(R.id.dialogViewGroup)?.visibility = View.VISIBLE
    }

    override fun showDialogButtons() {
        // These ids come from the material dialogs library's default button layout.
        dialogView?.findViewById<View>(com.afollestad.materialdialogs.R.id.md_buttonDefaultPositive)?.visibility = View.VISIBLE
        dialogView?.findViewById<View>(com.afollestad.materialdialogs.R.id.md_buttonDefaultNegative)?.visibility = View.VISIBLE
    }

    override fun hideDialogButtons() {
        dialogView?.findViewById<View>(com.afollestad.materialdialogs.R.id.md_buttonDefaultPositive)?.visibility = View.GONE
        dialogView?.findViewById<View>(com.afollestad.materialdialogs.R.id.md_buttonDefaultNegative)?.visibility = View.GONE
    }

    override fun setCollectedContactInfo(collectedContactInfo: ImportContactInfoModel) {
        // Keeps the presenter's model by reference, and the presenter sends the same object every
        // time, so later selection changes reach this field too.
        collectedContactDetails = collectedContactInfo
    }

    companion object {
        @JvmStatic
        fun newInstance(contactUri: String, requestCode: Int, listenerTag: String): ImportContactInfoDialog {
            val dialog = ImportContactInfoDialog()
            val args = dialog.arguments
            // Always true here, because init set arguments.
            if (args != null) {
                args.putString("IMPORTED_CONTACT_URI", contactUri)
                args.putInt(BaseAlarmDialogFragment.TITLE_RESOURCE_ID, R.string.import_contact_title)
                args.putInt(BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID, R.string.continue_text)
                args.putBoolean("cancelable", true)
                args.putString("tag", listenerTag)
                args.putInt("request_code", requestCode)
                args.putBoolean("custom_view", true)
            }
            return dialog
        }
    }
}
