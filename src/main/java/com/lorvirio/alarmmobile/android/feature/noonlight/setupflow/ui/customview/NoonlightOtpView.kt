package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightOtpInputFieldViewBinding
import com.lorvirio.alarmmobile.android.databinding.NoonlightOtpViewBinding
import com.lorvirio.alarmmobile.android.util.showKeyboard
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView

class NoonlightOtpView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private lateinit var inputFieldsViewBinding: NoonlightOtpViewBinding
    /**
     * Fixed at construction; the number of visible fields always equals this value.
     */
    private var otpLength = 0
    private val otpInputFields = ArrayList<AlarmTextView>()
    /**
     * Stays null until setOnOtpChangedAction is called, so earlier changes are not reported; a
     * later call replaces the previous action.
     */
    private var onOtpChangedListener: OnOtpChangedListener? = null

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        //inflate the field views into the container
        inputFieldsViewBinding = NoonlightOtpViewBinding.inflate(LayoutInflater.from(context), this, true)

        //use the custom attributes to configure the number of fields
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.NoonlightOtpView)
        // Falls back to four fields when the layout does not set a length.
        otpLength = attributes.getInt(R.styleable.NoonlightOtpView_otpViewLength, 4)
        attributes.recycle()

        //add fields to the container
        for (i in 0 until otpLength) {
            val inputField = NoonlightOtpInputFieldViewBinding.inflate(
                LayoutInflater.from(context), inputFieldsViewBinding.otpFieldsContainer, true
            )
            otpInputFields.add(inputField.root)
        }

        // Attached after the fields exist, since the watcher indexes into them.
        setTextWatcher(inputFieldsViewBinding.hiddenEditText)
    }

    fun setOnOtpChangedAction(onOtpChangedAction: (String) -> Unit) {
        onOtpChangedListener = OnOtpChangedListenerImpl(onOtpChangedAction)
    }

    /**
     * Setting the text fires the watcher, so the listener also receives this value.
     */
    fun updateOtpText(otpString: String) {
        val hiddenEditText = inputFieldsViewBinding.hiddenEditText

        hiddenEditText.setText(otpString)
        //put the cursor at the end of the text
        hiddenEditText.setSelection(otpString.length)
        updateOtpFields(otpString)
    }

    /**
     * Mirrors the text typed into the hidden input into the visible OTP fields
     */
    private fun setTextWatcher(hiddenEditText: AppCompatEditText?) {
        hiddenEditText?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    charSequence?.let {
                        when {
                            //if user text is at most the otp length update ui and otp field with user input
                            charSequence.length <= otpLength -> {
                                updateOtpFields(charSequence)
                                //set state change for field highlighting and changes in background
                                updateInputFields(charSequence.length)
                                onOtpChangedListener?.onOtpInputChanged(charSequence.toString())
                            }
                            //remove the last character of the user input if they attempt to input a number
                            //greater than the length set
                            charSequence.length > otpLength -> {
                                setText(charSequence.dropLast(1)) // Truncate the text
                                setSelection(this@apply.length()) // Set the cursor at the end
                            }
                        }
                    }
                }

                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    // no-op
                }

                override fun afterTextChanged(editable: Editable?) {
                    // no-op
                }

            })
        }
    }

    /**
     * Updates the views background according to what field is currently active
     */
    private fun updateInputFields(charSequenceLength: Int) {
        otpInputFields.forEach { it.setBackgroundResource(R.drawable.otp_input_field_background_inactive) }
        when {
            // All fields are reset first, then the active field is restyled. With four fields and two
            // characters typed, field 2 turns active while the other fields stay inactive.
            charSequenceLength < otpInputFields.size -> {
                //highlight the currently active field
                otpInputFields[charSequenceLength].setBackgroundResource(R.drawable.otp_input_field_background_active)
                // Reset the previous field's background (if it exists)
                if (charSequenceLength > 0) {
                    otpInputFields[charSequenceLength - 1].setBackgroundResource(R.drawable.otp_input_field_background_inactive)
                }

                // Reset the next field's background (if it exists)
                if (charSequenceLength < otpInputFields.size - 1) {
                    otpInputFields[charSequenceLength + 1].setBackgroundResource(R.drawable.otp_input_field_background_inactive)
                }
            }
            // A full entry has no next field, so the last one stays highlighted.
            charSequenceLength == otpInputFields.size -> {
                // Highlight the last field
                otpInputFields[otpInputFields.size - 1].setBackgroundResource(R.drawable.otp_input_field_background_active)
            }
        }
    }

    /**
     * Updates each of the views in the otp custom view to show each character of the user's input
     */
    private fun updateOtpFields(charSequence: CharSequence) {
        for (i in otpInputFields.indices) {
            // Fields past the input are cleared so deleted characters disappear.
            otpInputFields[i].text = if (i < charSequence.length) charSequence[i].toString() else ""
        }
    }

    fun requestOtpFocus() {
        // The hidden edit text takes the keyboard input; the visible fields only display it.
        inputFieldsViewBinding.hiddenEditText.showKeyboard()
    }

    class OnOtpChangedListenerImpl(private val onOtpChangedAction: (String) -> Unit) : OnOtpChangedListener {
        override fun onOtpInputChanged(otp: String) {
            onOtpChangedAction(otp)
        }
    }

    /**
     * Notified whenever the entered OTP changes
     */
    interface OnOtpChangedListener {
        fun onOtpInputChanged(otp: String)
    }

    companion object
}
