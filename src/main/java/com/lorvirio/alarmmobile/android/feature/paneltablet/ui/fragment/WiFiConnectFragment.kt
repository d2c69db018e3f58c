/*
 * Collects the SSID, security type and passphrase for a WiFi network to add, and hands every edit,
 * key action and button tap to a WiFiConnectPresenter. The presenter answers through the
 * WiFiConnectView methods below, which reveal or hide fields, enable Connect, set the toolbar
 * title and close the screen. Starting properties arrive in the arguments under
 * "EXTRA_WIFI_NETWORK_PROPERTIES" and go to the presenter in createPresenter. The outcome leaves
 * through setFragmentResults under "RESULT_KEY_WIFI_CONNECT": a non-zero code with the properties
 * when saving, or 0 when closing. The binding exists only between onCreateView and onDestroyView,
 * so callbacks reach the views through safe calls.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.FragmentWifiConnectBinding
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiConnectStrings
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiNetworkProperties
import com.lorvirio.alarmmobile.android.feature.paneltablet.presenter.WiFiConnectPresenter
import com.lorvirio.alarmmobile.android.feature.paneltablet.presenter.WiFiConnectPresenterImpl
import com.lorvirio.alarmmobile.android.feature.paneltablet.presenter.WiFiNetworkSecurityType
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.setEnabledAndAlpha
import com.lorvirio.alarmmobile.commonui.view.adapter.BrandedSpinnerAdapter
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Add connection view for the WiFi configuration wizard.
 */
class WiFiConnectFragment : AlarmMvpFragment<AlarmNoClient, WiFiConnectView, WiFiConnectPresenter>(), WiFiConnectView {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view references
     * once its view is destroyed.
     */
    private var viewBinding: FragmentWifiConnectBinding? = null

    /**
     * Sends the displayed label of the selected entry rather than the position, so the presenter
     * receives the localized text built in onViewCreated.
     */
    private val securitySelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
            presenter.onSecurityItemSelected(viewBinding?.securitySpinner?.selectedItem.toString())
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {}
    }

    /**
     * As a getter, each read builds a new watcher; onViewCreated reads it once per view, so one
     * watcher is attached to each new SSID field.
     */
    private val ssidTextWatcher: TextWatcher
        get() = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires on every keystroke with the whole current text, so the presenter can
                // recheck the input each time.
                presenter.onSSIDTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        }

    /**
     * Built fresh on each read, like the SSID watcher, and attached once to the password field.
     */
    private val passwordTextWatcher: TextWatcher
        get() = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.onPassphraseTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        }

    /**
     * Shared by the SSID and password fields, so the presenter decides what Enter, Done or Next
     * means at each step.
     */
    private val onEditorActionListener: TextView.OnEditorActionListener
        get() = object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, action: Int, event: KeyEvent?): Boolean {
                // && binds tighter than ||, so this reads as (non-null Enter key event) or the
                // Done action; returning true consumes the event.
                return if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || action == EditorInfo.IME_ACTION_DONE) {
                    presenter.onClickKeyboardEnterOrDone()
                    true
                } else if (action == EditorInfo.IME_ACTION_NEXT) {
                    presenter.onClickKeyboardNext()
                    false
                } else {
                    false
                }
            }
        }
    override fun onCreateView(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
            bundle: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to its
        // container.
        viewBinding = FragmentWifiConnectBinding.inflate(layoutInflater, viewGroup, false)
        return viewBinding?.root
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        viewBinding?.apply {
            btnCancel.setOnClickListener {
                presenter.onClickActionCancel()
            }
            ssidText.addTextChangedListener(ssidTextWatcher)
            ssidText.setOnEditorActionListener(onEditorActionListener)
            // Maps the converter's string resources to localized labels, in the same order; the
            // listener above passes these labels back to the presenter.
            val securityDropdownValues = WiFiNetworkSecurityType.Converter.toList().map { getString(it) }
            securitySpinner.adapter = BrandedSpinnerAdapter(getAlarmApplication().brandingManager, securitySpinner, securityDropdownValues)
            // Starts on the first security entry; the listener is assigned only after the adapter
            // and selection are in place.
            securitySpinner.setSelection(0)
            securitySpinner.onItemSelectedListener = securitySelectedListener
            passwordText.addTextChangedListener(passwordTextWatcher)
            passwordText.setOnEditorActionListener(onEditorActionListener)
            // Connect starts disabled; only the presenter turns it on, through
            // enableConnectButton.
            btnConnect.setEnabledAndAlpha(false)
            btnConnect.setOnClickListener {
                presenter.onClickActionConnect()
            }
        }
    }

    /**
     * Falls back to a default WiFiNetworkProperties when the arguments lack the key, for example
     * when the fragment was not created through newInstance.
     */
    override fun createPresenter(): WiFiConnectPresenterImpl {
        return WiFiConnectPresenterImpl(
                getAlarmApplication(),
                MultiSystemAccessManager(),
                RequestProcessor(),
                arguments?.getParcelable("EXTRA_WIFI_NETWORK_PROPERTIES") ?: WiFiNetworkProperties(),
                WiFiConnectStrings(
                        addNetwork = getString(R.string.wifi_config_label_add_network)
                )
        )
    }

    override fun getTitleString(): String = ""

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    /**
     * Hides the keyboard, then reports the cancel result through closeView; returning true marks
     * the back press as handled.
     */
    override fun handleBackArrow(): Boolean {
        hideKeyboard()
        closeView()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }


    /**
     * Puts the result on the fragment before finishing, so the receiver gets the non-zero code
     * together with the entered properties.
     */
    override fun savePropertiesAndCloseView(wiFiNetworkProperties: WiFiNetworkProperties) {
        val resultBundle = Bundle()
        resultBundle.putInt("RESULT_KEY_WIFI_CONNECT", 1923)
        resultBundle.putParcelable("EXTRA_WIFI_NETWORK_PROPERTIES", wiFiNetworkProperties)
        setFragmentResults(resultBundle)
        finishFragment()
    }

    /**
     * Code 0 with no properties tells the receiver that nothing was added.
     */
    override fun closeView() {
        val resultBundle = Bundle()
        resultBundle.putInt("RESULT_KEY_WIFI_CONNECT", 0)
        setFragmentResults(resultBundle)
        finishFragment()
    }

    /**
     * Does nothing when the host activity is not a WiFiConfigurationBaseView.
     */
    override fun updateToolbarTitle(title: String) {
        (activity as? WiFiConfigurationBaseView)?.updateToolbarTitle(title)
    }

    override fun enableConnectButton() {
        viewBinding?.btnConnect?.setEnabledAndAlpha(true)
    }

    override fun disableConnectButton() {
        viewBinding?.btnConnect?.setEnabledAndAlpha(false)
    }

    /**
     * Posted to the root view so it runs on the UI thread after pending view work, using the
     * root's window token.
     */
    override fun hideKeyboard() {
        viewBinding?.root?.let { view ->
            view.post {
                val inputMethodManager = view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    /**
     * Focus and the keyboard request are posted so they run after the newly visible field has been
     * laid out.
     */
    override fun showSsidViewAndKeyboard() {
        viewBinding?.apply {
            ssidLabel.visibility = View.VISIBLE
            ssidInputLayout.visibility = View.VISIBLE
            ssidText.post {
                ssidText.requestFocus()
                val inputMethodManager = ssidText.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(ssidText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    /**
     * Shows only the label and spinner frame; the spinner's contents were already set in
     * onViewCreated.
     */
    override fun showSecurityView() {
        viewBinding?.apply {
            securityLabel.visibility = View.VISIBLE
            securitySpinnerFrame.visibility = View.VISIBLE
        }
    }

    /**
     * Same posted focus and keyboard sequence as the SSID field, applied to the password field.
     */
    override fun showPassphraseViewAndKeyboard() {
        viewBinding?.apply {
            passwordLabel.visibility = View.VISIBLE
            passwordInputLayout.visibility = View.VISIBLE
            passwordText.post {
                passwordText.requestFocus()
                val inputMethodManager = passwordText.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(passwordText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    /**
     * GONE instead of INVISIBLE, so the hidden password rows also give up their layout space.
     */
    override fun hidePassphraseView() {
        viewBinding?.apply {
            passwordLabel.visibility = View.GONE
            passwordInputLayout.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Stores the properties under the same key that createPresenter reads, so the presenter
         * starts from them.
         */
        fun newInstance(wiFiNetworkProperties: WiFiNetworkProperties): WiFiConnectFragment {
            val fragment = WiFiConnectFragment()
            val args = Bundle()
            args.putParcelable("EXTRA_WIFI_NETWORK_PROPERTIES", wiFiNetworkProperties)
            fragment.arguments = args
            return fragment
        }
    }
}
