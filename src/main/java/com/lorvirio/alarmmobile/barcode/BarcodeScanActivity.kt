/*
 * Runs a camera barcode scan and has the scanned text parsed by a queued web request, then returns
 * the parsed value to the caller as the activity result. onCreate reads the scan type, code type
 * and prompt from the launch intent. No step starts the scanner on its own. It starts from the
 * ParseBarcodeRepository callbacks, which arrive while the activity is registered between onResume
 * and onPause, or from a dialog result. A scanned value goes to makeBarcodeScanRequest.
 * ParseBarcodeScanRequestListener feeds the outcome back to the repository, and the repository
 * calls one of the show* methods here. Every exit path goes through setResultAndFinish, which
 * resets the repository.
 */
package com.lorvirio.alarmmobile.barcode

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.lorvirio.alarmmobile.barcode.businessobjects.BarcodeScanCodeType
import com.lorvirio.alarmmobile.barcode.businessobjects.BarcodeScanCodeType.ALL
import com.lorvirio.alarmmobile.barcode.businessobjects.BarcodeScanCodeType.BARCODE
import com.lorvirio.alarmmobile.barcode.businessobjects.BarcodeScanCodeType.QRCODE
import com.lorvirio.alarmmobile.barcode.businessobjects.ParseBarcodeScanType
import com.lorvirio.alarmmobile.barcode.businessobjects.ParseBarcodeScanType.Default
import com.lorvirio.alarmmobile.barcode.databinding.ActivityBarcodeScanBinding
import com.lorvirio.alarmmobile.barcode.request.ParseBarcodeScanRequest
import com.lorvirio.alarmmobile.core.dialog.DialogListener
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidPermissionDelegate
import com.lorvirio.alarmmobile.core.util.androidpermission.hasAndroidPermission
import com.lorvirio.alarmmobile.core.webservice.client.RequestProcessorClient
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions

class BarcodeScanActivity : AppCompatActivity(), ParseBarcodeRequestSubscriber, DialogListener {

    /**
     * This is registered as a property initializer so it exists before the activity is started, as
     * the Activity Result API requires.
     */
    private val barCodeLauncher = registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
        onBarCodeResult(result)
    }

    /**
     * Only a denial has an effect here: it ends the whole activity as cancelled.
     */
    private val permissionDelegate = AndroidPermissionDelegate(this) { permissionGranted ->
        if (permissionGranted) {
            //nothing to do, we're all good,
        } else {
            setResultAndFinish(RESULT_CANCELED, null)
        }
    }

    /**
     * Falls back to the scan_a_barcode string when the extra is missing or empty.
     */
    private var promptText: String? = null

    /**
     * These defaults are overwritten from the intent extras in onCreate.
     */
    private var barcodeScanType = Default

    private var scanCodeType = ALL

    private lateinit var mViewBinding: ActivityBarcodeScanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewBinding = ActivityBarcodeScanBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)

        // A missing extra reaches fromInt as 0.
        val startIntentType = intent.getIntExtra(BARCODE_SCAN_TYPE, 0)
        barcodeScanType = ParseBarcodeScanType.fromInt(startIntentType)

        // A missing extra means all code types.
        val startIntentCodeType = intent.getIntExtra(
                BARCODE_SCAN_CODE_TYPE, ALL.type)
        scanCodeType = BarcodeScanCodeType.fromInt(startIntentCodeType)

        promptText = intent.getStringExtra(BARCODE_PROMPT_TEXT)

        if (promptText.isNullOrEmpty()) {
            promptText = getString(R.string.scan_a_barcode)
        }

        // finish() does not end onCreate, so setParsingText still runs against the binding that
        // was already inflated.
        if (!hasCameraFeature()) {
            Toast.makeText(this,  R.string.no_available_camera,
                Toast.LENGTH_LONG).show()
            setResultAndFinish(RESULT_CANCELED, null)
        }

        setParsingText()
    }

    override fun onResume() {
        super.onResume()
        // Registers this activity so the repository can call back the show* method that matches
        // the current request state.
        ParseBarcodeRepository.updateSubscriberUi(this)
    }

    override fun onPause() {
        // Detaches before super.onPause so that repository callbacks stop reaching this activity
        // while it is in the background.
        ParseBarcodeRepository.removeSubscriber()
        super.onPause()

    }

    private fun showProgressViews() {
        mViewBinding.parsingProgressBar.visibility = View.VISIBLE
        mViewBinding.parsingText.visibility = View.VISIBLE
    }

    private fun hideProgressViews() {
        mViewBinding.parsingProgressBar.visibility = View.GONE
        mViewBinding.parsingText.visibility = View.GONE
    }

    private fun hasCameraFeature(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    private fun launchPermissionsRationaleDialog() {
        launchSimpleMessageDialog(
            PERMISSION_RATIONALE_DIALOG_ID, R.string.barcode_camera_permission_rationale)
    }

    private fun launchUnableToScanDialog() {
        launchSimpleMessageDialog(NON_SUPPORTED_BARCODE_TYPE_DIALOG_ID, R.string.unable_to_scan)
    }

    /**
     * Skipped once state is saved or the activity is finishing, because committing a fragment
     * after onSaveInstanceState throws. The theme's accent colour is passed for both colour
     * arguments. The dialog cannot be cancelled, so only its positive button closes it, and that
     * result is handled in onDialogFinished.
     */
    private fun launchSimpleMessageDialog(dialogId: Int, messageTitle: Int) {
        if (shouldAttemptFragmentTransaction() && !isFinishing) {
            hideProgressViews()
            val typedValue = TypedValue()
            theme.resolveAttribute(com.afollestad.materialdialogs.R.attr.colorAccent, typedValue, true)
            val color = typedValue.data
            BarcodeDialogFragment.Builder(this, dialogId, color, color)
                    .message(resources.getString(messageTitle))
                    .positiveButton(R.string.okay)
                    .cancelable(false)
                    .build().show(supportFragmentManager, null)
        }
    }

    /**
     * With camera permission it launches the scanner. Without it, it either shows the rationale
     * dialog (whose OK requests permission) or requests permission directly.
     */
    private fun startBarcodeScanner() {
        if (hasCameraPermissions()) {
            // ALL, and any other value, maps to the combined QR and barcode format list.
            val barcodePrefixes = when (scanCodeType) {
                QRCODE -> {
                    QRCODE_TYPES
                }
                BARCODE -> {
                    BARCODE_TYPES
                }
                else -> {
                    ALL_SUPPORTED_BARCODE_TYPES
                }
            }

            val scanOptions = ScanOptions().apply {
                setDesiredBarcodeFormats(barcodePrefixes)
                // Strips double quotes from both ends only, so "\"Scan tag\"" becomes Scan tag.
                setPrompt(promptText?.trim('"'))
                setCameraId(0)
                setBeepEnabled(false)
                setOrientationLocked(false)
                setBarcodeImageEnabled(false)
                addExtra("SCAN_TYPE", 2)
            }
            barCodeLauncher.launch(scanOptions)
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)
            ) {
                launchPermissionsRationaleDialog()
            } else {
                requestCameraPermissions()
            }
        }
    }

    /**
     * Fragment transactions are allowed only before state is saved and while the manager is alive.
     */
    private fun shouldAttemptFragmentTransaction(): Boolean {
        return !supportFragmentManager.isStateSaved &&
            !supportFragmentManager.isDestroyed
    }

    private fun requestCameraPermissions() {
        permissionDelegate.requestPermission(Manifest.permission.CAMERA)
    }

    private fun hasCameraPermissions(): Boolean {
        return hasAndroidPermission(Manifest.permission.CAMERA)
    }

    /**
     * Contents are null when the user backs out of the scanner, and that cancels the whole
     * activity.
     */
    private fun onBarCodeResult(result: ScanIntentResult) {
        val contents = result.contents
        if (contents != null) {
            makeBarcodeScanRequest(contents)
        } else {
            setResultAndFinish(RESULT_CANCELED, null)
        }
    }

    /**
     * The rationale dialog leads to the permission request, and the unable-to-scan dialog leads to
     * a fresh scan. Any other id is ignored.
     */
    override fun onDialogFinished(dialogId: Int, resultCode: Int, data: Intent?) {
        when (dialogId) {
            PERMISSION_RATIONALE_DIALOG_ID -> requestCameraPermissions()
            NON_SUPPORTED_BARCODE_TYPE_DIALOG_ID -> startBarcodeScanner()
            else -> return
        }
    }

    /**
     * canonicalName can be null, for example for local or anonymous classes, hence the fixed
     * fallback.
     */
    override fun getListenerTag(): String {
        val name = BarcodeScanActivity::class.java.canonicalName
        return name ?: "BarcodeScanActivity"
    }

    /**
     * Throws if the Application does not implement RequestProcessorClient, or if buildConfigHelper
     * is null. The repository is prepared before the request is queued so it is ready when the
     * listener reports back. When requestProcessor is null, nothing is queued.
     */
    private fun makeBarcodeScanRequest(barcodeData: String) {
        val client = application as? RequestProcessorClient ?:
            throw IllegalStateException("Not able to get instance of RequestProcessorClient")
        ParseBarcodeRepository.prepareForNewRequest(this, barcodeScanType)
        val processor = client.requestProcessor
        val request = ParseBarcodeScanRequest(client.buildConfigHelper!!,
            barcodeData, barcodeScanType)
        // A main-looper Handler makes the listener deliver results on the UI thread.
        request.listener =
            ParseBarcodeScanRequestListener(
                Handler(
                    Looper.getMainLooper()))
        processor?.queueRequest(request)
    }

    /**
     * Tells the user the request failed and reopens the scanner so they can try again.
     */
    override fun showRequestFailed() {
        Toast.makeText(this, R.string.request_failed,
            Toast.LENGTH_LONG).show()
        startBarcodeScanner()
    }

    /**
     * The dialog's OK button restarts the scanner through onDialogFinished.
     */
    override fun showInvalidBarcodeReceived() {
        hideProgressViews()
        launchUnableToScanDialog()
    }

    override fun showValidBarcodeReceived(barcodeValue: String) {
        setParsedBarcodeResultAndFinish(barcodeValue)
    }

    override fun showRequestInProgress() {
        showProgressViews()
    }

    override fun showBarcodeScanner() {
        startBarcodeScanner()
    }

    /**
     * Copies the field and event names from the launch intent, so the caller can tell which field
     * the parsed value belongs to.
     */
    private fun setParsedBarcodeResultAndFinish(parsedBarcode: String) {
        val data = Intent()
        data.putExtra(BARCODE_SCAN_RESULT, parsedBarcode)
        data.putExtra(FIELD_NAME_EXTRA,
            intent.getStringExtra(FIELD_NAME_EXTRA))
        data.putExtra(EVENT_NAME_EXTRA,
            intent.getStringExtra(EVENT_NAME_EXTRA))
        setResultAndFinish(RESULT_OK, data)
    }

    /**
     * The repository is reset before finishing so the next launch starts with no stale request
     * state.
     */
    private fun setResultAndFinish(resultCode: Int, data: Intent?) {
        ParseBarcodeRepository.resetRepo()
        setResult(resultCode, data)
        finish()
    }

    private fun setParsingText() {
        // This when has no else branch, so it must cover every BarcodeScanCodeType value.
        val stringId = when (scanCodeType) {
            QRCODE -> {
                R.string.scanning_qr
            }
            BARCODE -> {
                R.string.scanning_barcode
            }
            ALL -> {
                R.string.scanning_code
            }
        }
        mViewBinding.parsingText.text = getString(stringId)
    }

    companion object {

        /**
         * These ids must differ, because onDialogFinished dispatches on them.
         */
        private const val PERMISSION_RATIONALE_DIALOG_ID = 2
        private const val NON_SUPPORTED_BARCODE_TYPE_DIALOG_ID = 1
        private val QRCODE_TYPES = listOf("QR_CODE")
        private val BARCODE_TYPES = listOf("UPC_A", "UPC_E", "EAN_8", "EAN_13", "CODE_39",
            "CODE_93", "CODE_128","DATA_MATRIX")
        /**
         * Lists QR_CODE first, followed by the eight barcode formats.
         */
        private val ALL_SUPPORTED_BARCODE_TYPES = QRCODE_TYPES + BARCODE_TYPES

        /**
         * Uses all code types, empty field and event names, and the default prompt.
         */
        fun newInstanceIntent(context: Context, barcodeScanType: ParseBarcodeScanType): Intent {
            return newInstanceIntent(
                    context,
                    barcodeScanType,
                    ALL,
                    "",
                    "",
                    context.getString(R.string.scan_a_barcode)
            )
        }

        fun newInstanceIntent(context: Context,
                              barcodeScanType: ParseBarcodeScanType,
                              barcodeScanCodeType: BarcodeScanCodeType,
                              fieldName: String,
                              eventName: String,
                              promptText: String): Intent {
            return Intent(context, BarcodeScanActivity::class.java).apply {
                putExtra(BARCODE_SCAN_TYPE, barcodeScanType.type)
                putExtra(BARCODE_SCAN_CODE_TYPE, barcodeScanCodeType.type)
                putExtra(BARCODE_PROMPT_TEXT, promptText)
                putExtra(FIELD_NAME_EXTRA, fieldName)
                putExtra(EVENT_NAME_EXTRA, eventName)
            }
        }
    }
}
