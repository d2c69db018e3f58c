/*
 * Shows the system test mode screen and forwards every button press, duration choice and dialog
 * result to a presenter, which answers through the CsSystemTestModeView methods. The screen has
 * three states: test mode off with a list of selectable durations, test mode on with an "until"
 * time, and a loading indicator. DurationsAdapter reports the chosen duration back to this
 * fragment, which passes its position on to the presenter. Each dialog carries a request code, so
 * onDialogFinished can tell which one closed and call the matching presenter method. Status
 * changes and sent commands are also announced to accessibility.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.csintegration.client.CsSystemTestModeClient
import com.lorvirio.alarmmobile.android.feature.csintegration.presenter.CsSystemTestModePresenter
import com.lorvirio.alarmmobile.android.feature.csintegration.presenter.CsSystemTestModePresenterImpl
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.view.ActionButton
import com.lorvirio.alarmmobile.android.view.AlarmButton
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CsSystemTestModeFragment : AlarmMvpFragment<CsSystemTestModeClient, CsSystemTestModeView, CsSystemTestModePresenter>(),
    CsSystemTestModeView,
    DurationsAdapter.OnDurationSelectedListener {

    /**
     * The on and off layouts are shown one at a time by showTestModeOnOffLayout, and showProgress
     * hides both.
     */
    private lateinit var testModeOffLayout: ViewGroup
    private lateinit var testModeOnLayout: ViewGroup
    private lateinit var loadingLayout: BrandedProgressBar
    private lateinit var durationsRecyclerView: RecyclerView
    private lateinit var durationsAdapter: DurationsAdapter

    override fun getTitleResource(): Int {
        return R.string.system_test_mode
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The result of the super call is not used; this fragment inflates and returns its own
        // layout.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.cs_integration_system_test_mode, container, false)
        testModeOffLayout = view.findViewById(R.id.system_test_mode_off_layout)
        testModeOnLayout = view.findViewById(R.id.system_test_mode_on_layout)
        loadingLayout = view.findViewById(R.id.loading_indicator)
        durationsRecyclerView = view.findViewById(R.id.duration_recycler_view)
        durationsRecyclerView.layoutManager = LinearLayoutManager(activity)
        // The fragment is the adapter's listener, so a radio tap reaches onDurationSelected and
        // then the presenter.
        durationsAdapter = DurationsAdapter(this)
        durationsRecyclerView.adapter = durationsAdapter
        // Both buttons only forward the click, and the presenter decides what follows, such as
        // showConfirmDialog.
        view.findViewById<ActionButton>(R.id.start_test_mode_button).setOnClickListener { presenter.onStartTestModeClick() }
        view.findViewById<AlarmButton>(R.id.stop_test_mode_button)
            .setOnClickListener { presenter.onStopTestModeClick() }
        return view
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
     * Each call builds the presenter with a new MultiSystemAccessManager and RequestProcessor.
     */
    override fun createPresenter(): CsSystemTestModePresenterImpl {
        return CsSystemTestModePresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor()
        )
    }

    override fun showConfirmDialog() {
        showFragmentDialog(createTestModeWarningDialog())
    }

    override fun showProgress() {
        // Both content layouts are hidden while loading, so only the indicator is visible.
        show(testModeOnLayout, false)
        show(testModeOffLayout, false)
        show(loadingLayout, true)
    }

    override fun hideProgress() {
        // Only the indicator is hidden here, so a layout appears again only after
        // showTestModeOnOffLayout runs.
        show(loadingLayout, false)
    }

    override fun handleResponseError(errorDesc: String?) {
        // A null or empty description falls back to the generic error text.
        val message =
            if (errorDesc.isNullOrEmpty()) getString(R.string.cs_generic_error_messsage) else errorDesc
        // REQUEST_CODE_RESPONSE_ERROR makes onDialogFinished call presenter.onFailure when this
        // dialog closes.
        val dialog = AlarmDialogFragmentNew.Builder(this,
            REQUEST_CODE_RESPONSE_ERROR)
            .message(message)
            .positiveButton(getString(R.string.okay))
        alarmActivity.showFragmentDialog(dialog.build())
    }

    override fun showProgressAfterConfirming() {
        // The event name ends with the presenter's selected duration, so a duration of 4 gives
        // "System Test Mode Duration Selected 4".
        ADCAnalyticsUtilsActions.feature(
            "SystemOnOff",
            "Feature Screen",
            "System Test Mode Duration Selected " + presenter.getSelectedDuration()
        )

        ADCAnalyticsUtilsActions.feature(
            "SystemOnOff",
            "Feature Screen",
            "System Test Mode Start Pressed"
        )
        // The start event and the progress state follow the duration event, then the sent command
        // is announced.
        showProgress()
        accessibilitySpeak(R.string.cs_test_mode_accessibility_command_sent)

    }
    override fun showProgressAfterPressingStop() {
        ADCAnalyticsUtilsActions.feature(
            "SystemOnOff",
            "Feature Screen",
            "System Test Mode Stop Pressed"
        )
        showProgress()
        accessibilitySpeak(R.string.cs_test_mode_accessibility_command_sent)
    }

    override fun showTestModeOnOffLayout(
        isOn: Boolean,
        durations: ArrayList<Int>,
        selectedPosition: Int,
        onTestUntil: String
    ) {
        if (isOn) {
            // The text view is looked up on the current view and stays null if the view is gone,
            // so the text is only set when it exists.
            val onTestUntilTV = view?.findViewById<AlarmTextView>(R.id.on_test_until_text_view)
            show(testModeOnLayout, true)
            show(testModeOffLayout, false)
            // The raw API date string is reformatted before it goes into the "until" message.
            onTestUntilTV?.text =
                getString(R.string.cs_test_mode_on_test_until, getSystemTestModeDateFormatted(context, onTestUntil))
        } else {
            show(testModeOnLayout, false)
            show(testModeOffLayout, true)
            // Only the off state rebuilds the duration list, keeping the given selected position.
            durationsAdapter.setElements(durations, selectedPosition)
        }
    }

    override fun informTestModeUpdate(isOn: Boolean) {
        if (isOn) {
            accessibilitySpeak(R.string.cs_test_mode_accessibility_system_on_test)
        } else {
            accessibilitySpeak(R.string.cs_test_mode_accessibility_system_off_test)
        }
    }

    override fun showTurnOnOffSystemFailureDialog(isTestModeOn: Boolean) {
        alarmActivity.showFragmentDialog(
            DialogFactory.buildTurnOnOffSystemFailureDialog(
                this, REQUEST_CODE_TURN_ON_OFF_RETRY, isTestModeOn
            )
        )
    }

    override fun onDurationSelected(position: Int) {
        presenter.onDurationSelected(position)
    }

    /**
     * A result that no branch below handles is ignored.
     */
    public override fun onDialogFinished(requestCode: Int, result: Int, arguments: Intent) {
        when (requestCode) {
            REQUEST_CODE_TEST_MODE_WARNING -> {
                // Only result 1 on the warning dialog turns test mode on; any other result leaves
                // it off.
                if (result == 1) {
                    presenter.onTurnOnTestModeConfirmed()
                }
            }
            // On the retry dialog, 0 reports failure and 1 retries, and other values are ignored.
            REQUEST_CODE_TURN_ON_OFF_RETRY -> if (result == 0) {
                presenter.onFailure()
            } else if (result == 1) {
                presenter.onFailureRetry()
            }
            REQUEST_CODE_RESPONSE_ERROR -> {
                // The error dialog reports failure whatever its result is.
                presenter.onFailure()
            }
        }
    }

    private fun createTestModeWarningDialog(): AlarmDialogFragmentNew {
        // The dialog is built with REQUEST_CODE_TEST_MODE_WARNING, which routes its result to
        // onTurnOnTestModeConfirmed.
        return AlarmDialogFragmentNew.Builder(
            this@CsSystemTestModeFragment,
            REQUEST_CODE_TEST_MODE_WARNING
        )
            .title(R.string.cs_test_mode_warning_title)
            .message(R.string.cs_test_mode_warning_text)
            .positiveButton(R.string.text_confirm)
            .negativeButton(R.string.cancel)
            .build()
    }

    private fun accessibilitySpeak(stringId: Int) {
        alarmActivity.speak(getString(stringId))
    }

    private fun show(view: View, show: Boolean) {
        // GONE also removes the view from layout, so the hidden layouts take no space.
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {

        /**
         * The three codes must stay distinct, because onDialogFinished picks its branch by them
         * alone.
         */
        private const val REQUEST_CODE_TEST_MODE_WARNING = 1
        private const val REQUEST_CODE_TURN_ON_OFF_RETRY = 2
        private const val REQUEST_CODE_RESPONSE_ERROR = 3

        private fun formatStringDateWithUTC(date: String): String {
            // Used when the date can't be formatted for the device, so the raw value at least
            // carries its zone.
            return "$date UTC"
        }

        /**
         * Change to the format expected for this date for system test mode.
         *
         * @param date The "on test until" date returned by the api.
         */
        private fun getSystemTestModeDateFormatted(context: Context?, date: String): String {
            val pattern =
                if (date.endsWith("m") || date.endsWith("M")) "MM/d/yyyy h:mm:ss a" else "MM/d/yyyy h:mm:ss"
            var simpleDateFormat: SimpleDateFormat?
            var cmNoteAddedDate: Date?
            try {
                simpleDateFormat = SimpleDateFormat(pattern, Locale.US)
                // The API value is read as UTC, so the parsed instant does not depend on the
                // device zone.
                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                cmNoteAddedDate = simpleDateFormat.parse(date)
                // With no context there is no locale or 24-hour setting, so the raw string with "
                // UTC" is returned.
                return if (context == null) {
                    formatStringDateWithUTC(date)
                } else {
                    // The date is formatted numerically with the year, then a space and the time,
                    // using the device's 24-hour setting.
                    AlarmDateUtils.getDateFormatted(
                        context,
                        cmNoteAddedDate!!.time,
                        DateUtils.FORMAT_SHOW_YEAR
                            or DateUtils.FORMAT_NUMERIC_DATE
                    ) +
                            " " + AlarmDateUtils.getTimeFormatted(
                        cmNoteAddedDate.time,
                        false,
                        BaseDateUtils.is24HourFormat(context)
                    )
                }
            } catch (e: ParseException) {
                // On a parse failure the error is logged and the raw string with " UTC" is shown
                // instead of failing.
                BaseLogger.e(e.message)
                return formatStringDateWithUTC(date)
            }
        }

    }
}
