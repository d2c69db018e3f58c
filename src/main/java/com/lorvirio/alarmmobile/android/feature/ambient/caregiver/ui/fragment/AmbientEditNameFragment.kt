/*
 * Lets the user rename a care recipient through an MVP presenter that receives the recipient's id
 * and current name from the fragment arguments. A Save item is added to the options menu, and a
 * text watcher on the nickname field forwards each edit to the presenter and enables Save only
 * while the trimmed text is not empty. When the presenter calls exitView with a new name, that
 * name goes back to the caller as a fragment result under the same key used for the incoming name,
 * and then the screen closes.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientEditNameLayoutBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientEditNameClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientEditNamePresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientEditNamePresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientEditNameView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.setEnabledAndAlpha

class AmbientEditNameFragment :
    AlarmMvpFragment<AmbientEditNameClient, AmbientEditNameView, AmbientEditNamePresenter>(), AmbientEditNameView {

    private var viewBinding: AmbientEditNameLayoutBinding? = null

    private var saveMenuItem: MenuItem? = null

    companion object {
        private const val CARE_RECEIVER_ID_KEY = "care_receiver_id_key"
        /**
         * Used both for the incoming name and for the outgoing result in exitView, so the caller
         * reads the new name under the key it wrote.
         */
        private const val NICKNAME_KEY = "nickname_key"

        fun newInstance(careReceiverId: Int, careReceiverName: String): AmbientEditNameFragment {
            val fragment = AmbientEditNameFragment()

            val args = Bundle()
            args.putInt(CARE_RECEIVER_ID_KEY, careReceiverId)
            args.putString(NICKNAME_KEY, careReceiverName)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding = AmbientEditNameLayoutBinding.inflate(inflater, container, false)

        return viewBinding?.root
    }

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val saveTextMenuItem = addStringMenuItem(menu, getString(R.string.save))

        // The click is set on the item's action view, not through onOptionsItemSelected, so the
        // save handling lives only in this listener.
        saveTextMenuItem.actionView?.setOnClickListener { presenter?.saveButtonClicked() }
        saveMenuItem = saveTextMenuItem

        // The watcher is attached here rather than in onCreateView because it needs the save menu
        // item; before the menu is built, edits neither reach the presenter nor change the Save
        // state.
        viewBinding?.nicknameEditText?.addTextChangedListener(
            SaveButtonTextWatcher(
                saveTextMenuItem,
                presenter
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewBinding = null
    }

    override fun handleBackArrow(): Boolean {
        hideKeyboard()
        // The keyboard is hidden before the base back handling runs, so it does not stay open
        // after leaving.
        return super.handleBackArrow()
    }

    override fun getTitleResource(): Int {
        return R.string.ambient_edit_name
    }

    override fun createPresenter(): AmbientEditNamePresenter? {
        // Defaults to -1 only when there are no arguments at all; when arguments exist but lack
        // the key, Bundle.getInt returns 0.
        val careReceiverId = arguments?.getInt(CARE_RECEIVER_ID_KEY) ?: -1
        val currentName = arguments?.getString(NICKNAME_KEY) ?: ""

        return AmbientEditNamePresenterImpl(
            alarmApplication,
            careReceiverId = careReceiverId,
            nickname = currentName
        )
    }

    override fun exitView(newNickname: String?) {
        // A null name means nothing changed, so no result is set, but the screen still closes.
        newNickname?.let {
            val returnBundle = Bundle()
            returnBundle.putString(NICKNAME_KEY, it)

            setFragmentResults(returnBundle)
        }

        hideKeyboard()
        finishFragment()
    }

    override fun showLoading(loading: Boolean) {
        if (loading) {
            showLoadingBar()
        } else {
            hideLoadingBar()
        }
    }

    override fun updateNickname(nickname: String) {
        // If the watcher is already attached, setText also runs it, which reports the text to the
        // presenter and updates the Save state.
        viewBinding?.nicknameEditText?.setText(nickname)
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun showHistory(): Boolean {
        return false
    }

    /**
     * Kept free of any fragment reference: it holds only the menu item and the presenter passed
     * in.
     */
    class SaveButtonTextWatcher(private val menuItem: MenuItem, private val presenter: AmbientEditNamePresenter?) :
        TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Called before the Editable is final, with the full new text; for example, typing "B"
            // after "Ann" sends "AnnB".
            presenter?.nicknameTextChanged(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
            // A name of only spaces, such as "  ", trims to empty and disables Save, while " Bo "
            // keeps it enabled.
            menuItem.actionView?.setEnabledAndAlpha(s.toString().trim().isNotEmpty())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }
}
