/*
 * Binds an editable text setting to an EditText. It sets the keyboard type, an optional length
 * limit, help text and a hint, and it reformats numeric input as the user types. A single watcher
 * is attached once and pointed at whichever setting is bound. After each edit the watcher formats
 * currency or integer text with StringConverter for the injected locale, writes the result back
 * while detached, and reports a symbol-free value to the presenter. If parsing fails, the watcher
 * restores the text from before the edit.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher

import androidx.appcompat.R
import androidx.core.view.isVisible

import com.lorvirio.alarmmobile.android.databinding.TextSettingLayoutBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.TextSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting.KeyboardTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.presenter.SettingsFrameworkPresenter
import com.lorvirio.alarmmobile.core.util.BaseLogger

import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.pow

class TextViewHolder(presenter: SettingsFrameworkPresenter,
                     private val binding: TextSettingLayoutBinding,
                     private val locale: Locale)
    : BaseItemViewHolder<TextSettingPresentable>(presenter, binding.root)
{

    /**
     * One watcher lasts for the life of the holder; only its setting field changes on each bind.
     */
    private val textListener = RecyclerViewEditTextWatcher()

    init {
        // add this listener to the edit text once; it follows whichever setting is bound
        binding.vehicleNameBet.addTextChangedListener(textListener)
    }

    override fun updateContents(setting: TextSettingPresentable) {
        val vehicleNameBet = binding.vehicleNameBet

        // setText below fires the watcher, so it must already point at this setting; otherwise the
        // value would be reported under the previous setting's id, or the lateinit field would
        // throw on the first bind.
        textListener.setting = setting

        vehicleNameBet.apply {
            // The previous setting's length filter goes before the value is set, so it cannot cut it.
            filters = arrayOf<InputFilter>()
            // make sure we show the most recent value
            setText(setting.getCurrentValue())
            // Puts the cursor at the end of the restored value.
            setSelection(setting.getCurrentValue().length)

            isEnabled = true

            // The edit-text underline background appears only when the user may edit; otherwise
            // the field reads like plain text.
            if (setting.hasPermissionToClick()) {
                setBackgroundResource(R.drawable.abc_edit_text_material)
            } else {
                background = null
            }

            // Both numeric kinds open a numeric keypad with a decimal key; the watcher later cuts
            // INTEGER_NUMBER input at the decimal separator.
            inputType = when (setting.keyboardTypeEnum) {
                KeyboardTypeEnum.CURRENCY -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                KeyboardTypeEnum.INTEGER_NUMBER -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                KeyboardTypeEnum.TEXT -> InputType.TYPE_CLASS_TEXT
                KeyboardTypeEnum.MULTILINE_TEXT -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            }

            // A maxLength of 0 or less leaves no filter.
            setting.maxLength.takeIf { it > 0 }?.apply {
                // Inside apply, this is the positive maxLength, so a value of 20 limits input to
                // 20 characters.
                filters = arrayOf(InputFilter.LengthFilter(this))
            }
        }

        // Help is hidden first so that a recycled row never keeps the previous setting's help
        // text.
        binding.textSettingsHelp.isVisible = false
        setting.help.takeIf {
            it.isNotEmpty()
        }?.apply {
            val settingsHelp = binding.textSettingsHelp
            settingsHelp.isVisible = true
            settingsHelp.text = setting.help
        }

        binding.vehicleNameTil.apply {
            // Without permission the input layout is disabled and its hint does not animate.
            isEnabled = setting.hasPermissionToClick()
            isHintAnimationEnabled = setting.hasPermissionToClick()
            isVisible = true
            hint = getSettingTitle(setting)
        }
    }

    inner class RecyclerViewEditTextWatcher : TextWatcher {

        /**
         * Snapshot of the text before each edit, used to detect a paste and to roll back when
         * parsing fails.
         */
        private var previousText: String = ""
        /**
         * Assigned by updateContents before any text is set, since afterTextChanged reads it on
         * every change.
         */
        lateinit var setting: TextSettingPresentable

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            previousText = s.toString()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // no-op
        }

        override fun afterTextChanged(s: Editable) {
            val text = s.toString()

            // A new converter is built per edit; it holds only the locale.
            val converter = StringConverter(locale)

            try {
                when (setting.keyboardTypeEnum) {
                    KeyboardTypeEnum.CURRENCY -> {
                        // A jump of more than one character from an empty field counts as a paste:
                        // pasting "12.50" in en_US grows the length from 0 to 5.
                        val newValue = if (s.length - previousText.length > 1 && previousText.isEmpty()) {
                            // text pasted into an empty field keeps its decimal separator
                            converter.getFormattedCurrencyStringPaste(text)
                        } else {
                            // Typed input treats every digit as minor units: in en_US typing 1
                            // then 2 gives "$0.01" and then "$0.12".
                            converter.getFormattedCurrencyString(text)
                        }

                        // The saved value drops the currency symbol and grouping and uses "." as
                        // the decimal point, so "$1,234.56" becomes "1234.56".
                        val saveValue = converter.getRemovedSymbolsStringWithDecimal(newValue)
                        setEditTextText(newValue)
                        binding.vehicleNameBet.setSelection(newValue.length)
                        mPresenter.settingValueChanged(setting.getUniqueMobileSettingId(), saveValue)
                    }
                    KeyboardTypeEnum.INTEGER_NUMBER -> {
                        // In en_US, "1,234.9" becomes "1,234": the fraction is dropped and
                        // grouping is reapplied.
                        val newValue = converter.getFormattedNumberIntegerString(text)

                        // Grouping is stripped for saving, so "1,234" is saved as "1234".
                        val saveValue = converter.getRemovedSymbolsString(newValue)

                        setEditTextText(newValue)

                        mPresenter.settingValueChanged(setting.getUniqueMobileSettingId(), saveValue)
                    }
                    // Plain text is reported exactly as typed, with no formatting.
                    KeyboardTypeEnum.TEXT -> mPresenter.settingValueChanged(setting.getUniqueMobileSettingId(), s.toString())
                    KeyboardTypeEnum.MULTILINE_TEXT -> mPresenter.settingValueChanged(setting.getUniqueMobileSettingId(), s.toString())
                }
                // A required field's warning goes once it is filled in.
                updateRequiredFieldVisibility(setting)
            } catch (e: NumberFormatException) {
                // Input that can't be parsed as a number restores the previous text
                BaseLogger.pi("NumberFormatException while trying to parse and format a number from \"$text\"")
                // The rollback is not reported, so the presenter keeps the last value that parsed.
                setEditTextText(previousText)
            }
        }

        /**
         * Every write-back from the watcher goes through here, so formatted text never re-enters
         * afterTextChanged.
         */
        private fun setEditTextText(textToSet: String) {
            val editText = binding.vehicleNameBet

            // Make sure we don't have a listener when resetting the text to prevent an infinite loop of
            // onTextChanged -> setText -> onTextChanged -> setText...
            editText.removeTextChangedListener(this)
            editText.setText(textToSet)
            editText.setSelection(textToSet.length)
            editText.addTextChangedListener(this)
        }
    }


    /**
     * Converts between typed text, locale-formatted display strings and plain strings for saving,
     * using only the locale's currency format, number format and symbols.
     */
    class StringConverter(private val locale: Locale) {
        fun getFormattedCurrencyString(text: String): String {
            val removedSymbolsString = getRemovedSymbolsString(text)

            val currencyFormatter = NumberFormat.getCurrencyInstance(locale)

            return if (removedSymbolsString.isNotEmpty()) {
                // Divides the number to position the decimal point
                var newValue = removedSymbolsString.toDouble() /
                    10.0.pow(
                        currencyFormatter
                        .maximumFractionDigits
                        .toDouble()
                    )
                // Typed values are capped, so any input above 999999999.99 shows as that amount.
                // For a currency with 2 fraction digits, such as USD, the divisor is 100; for one
                // with 0, such as JPY, it is 1.
                if (newValue > 999999999.99) { newValue = 999999999.99 }

                currencyFormatter.format(newValue)
            } else {
                ""
            }
        }

        fun getFormattedCurrencyStringPaste(text: String): String {
            // similar to getFormattedCurrencyString but with this, we keep the decimal separator so we can easily
            // support paste of a number that has a decimal already.
            val removedSymbolsString = getRemovedSymbolsStringWithDecimal(text)

            val currencyFormatter = NumberFormat.getCurrencyInstance(locale)

            return if (removedSymbolsString.isNotEmpty()) {
                // Unlike the typed path, no upper cap is applied to pasted amounts.
                currencyFormatter.format(removedSymbolsString.toDouble())
            } else {
                ""
            }
        }

        fun getFormattedNumberIntegerString(text: String): String {
            // Drop letters, then everything after the decimal separator
            val filteredLetters = text.filter { !it.isLetter() }
            // replaceAfter keeps the separator itself ("12.7" becomes "12."), and the removal
            // below strips it; text without a separator passes through unchanged.
            val extractedInteger = filteredLetters.replaceAfter(DecimalFormatSymbols.getInstance(locale).decimalSeparator, "")
            val removedSymbolsString = getRemovedSymbolsString(extractedInteger, )

            val numberFormatter = NumberFormat.getNumberInstance(locale)

            return if (removedSymbolsString.isNotEmpty()) {
                // toInt throws NumberFormatException for values that don't fit in an Int
                numberFormatter.format(removedSymbolsString.toInt())
            } else {
                ""
            }
        }

        fun getRemovedSymbolsString(text: String): String {
            val symbols = DecimalFormatSymbols.getInstance(locale)

            val pattern = "[${symbols.currencySymbol}${symbols.decimalSeparator}${symbols.groupingSeparator}\\s]"

            return text.replace(pattern.toRegex(), "")
        }

        fun getRemovedSymbolsStringWithDecimal(text: String): String {
            val symbols = DecimalFormatSymbols.getInstance(locale)

            val withoutSymbolsPattern = "[${symbols.currencySymbol}${symbols.groupingSeparator}\\s]"
            val decimalPatter = "[${symbols.decimalSeparator}\\s]"

            return text.replace(withoutSymbolsPattern.toRegex(), "")
                .replace(decimalPatter.toRegex(), ".")
        }
    }
}
