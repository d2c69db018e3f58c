/*
 * Lists one system's scenes for the widget being set up, and finishes the set-up once one is
 * picked. onViewCreated registers a DeviceControlClientImpl as delegate and sends a single
 * GetWidgetItems request that asks for scene ids. onUpdate, which uberPollingSucceeded also
 * reaches, rebuilds the rows from the response. A row click runs chooseScene, which stores and
 * redraws the widget and then finishes the activity with RESULT_OK. The WidgetConfigureActivity
 * loading bar shows before the request and hides on a response, finish, failure or timeout.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.WidgetConfigureActivity
import com.lorvirio.alarmmobile.android.feature.devicecontrols.client.DeviceControlClientImpl
import com.lorvirio.alarmmobile.android.feature.devicecontrols.client.WidgetDeviceInclusionData
import com.lorvirio.alarmmobile.android.feature.devicecontrols.webservice.GetWidgetItemsResponse
import com.lorvirio.alarmmobile.android.feature.scenes.util.getActionSetImageColorHex
import com.lorvirio.alarmmobile.android.manager.WidgetManager
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.GlyphConstantsConverter
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The widget set-up's scene picker: lists the scenes of one system (GetWidgetItems with its
 * scenes) and, once the user picks one, stores the widget with that scene, draws it and ends the
 * set-up with the widget's id.
 */
class WidgetSceneFragment : Fragment(), AlarmClient.AlarmClientListener {

    /**
     * Built in onViewCreated and reused by retries, so its lifetime follows the view's.
     */
    private lateinit var client: DeviceControlClientImpl
    private lateinit var list: LinearLayout

    /**
     * The three arguments from newInstance are read again from the Bundle on every access, not
     * cached.
     */
    private val customerId: Int
        get() = requireArguments().getInt(CUSTOMER_ID)

    private val unitDescription: String
        get() = requireArguments().getString(UNIT_DESCRIPTION).orEmpty()

    /**
     * Falls back to INVALID_APPWIDGET_ID when the arguments lack the id.
     */
    private val appWidgetId: Int
        get() = requireArguments().getInt(APP_WIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.widget_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.widget_list_title).text = getString(R.string.widget_choose_scene, unitDescription)
        list = view.findViewById(R.id.widget_list)
        client = DeviceControlClientImpl(requireActivity().application as AlarmApplication, RequestProcessor(), this)
        client.registerAsDelegate()
        (activity as? WidgetConfigureActivity)?.showLoadingProgressBar()
        client.sendGetWidgetItemsRequest(customerId, WidgetDeviceInclusionData(includeSceneIds = true))
    }

    override fun onDestroyView() {
        // Pairs with registerAsDelegate in onViewCreated, so this client stops delivering
        // callbacks once the view is gone.
        client.unregisterFromDelegates()
        super.onDestroyView()
    }

    override fun <T : BaseResponse?> onUpdate(response: T, extraData: Bundle?) {
        // Other response types are ignored, and so is a response that arrives after the view is
        // destroyed, because list belongs to that view.
        if (response !is GetWidgetItemsResponse || view == null) return
        (activity as? WidgetConfigureActivity)?.hideLoadingProgressBar()
        // Clearing first keeps a repeated response, for example after a retry, from doubling the
        // rows.
        list.removeAllViews()
        val scenes = response.actionSetsList.orEmpty()
        if (scenes.isEmpty()) {
            // A null or empty scene list gets one message row with no click handler, so the set-up
            // can't be finished from this screen.
            list.addView(row(getString(R.string.widget_no_scenes), null))
        }
        scenes.forEach { scene -> list.addView(row(scene.actionSetName) { chooseScene(scene) }) }
    }

    private fun row(text: String, onClick: (() -> Unit)?): TextView =
        (layoutInflater.inflate(R.layout.widget_list_row, list, false) as TextView).apply {
            this.text = text
            onClick?.let { action -> setOnClickListener { action() } }
        }

    /**
     * Stores and draws the widget for [scene], and hands the launcher the configured widget's id.
     */
    private fun chooseScene(scene: ActionSet) {
        val context = requireContext()
        val color = scene.getActionSetImageColorHex(context)
        val widgetManager = WidgetManager(context)
        // The same scene color fills both color parameters, and the glyph is looked up from the
        // scene's image name, which is also stored as is.
        widgetManager.addWidget(
            appWidgetId, customerId, scene.actionSetId,
            GlyphConstantsConverter.GlyphConstantFromName(scene.actionSetImage),
            scene.actionSetName, scene.actionSetImage, color, color, unitDescription
        )
        // Only this widget id is redrawn, right after it is stored, so the widget shows the scene
        // at once.
        widgetManager.refreshWidgets(intArrayOf(appWidgetId))
        requireActivity().apply {
            // The launcher accepts the new widget from a RESULT_OK result that carries
            // EXTRA_APPWIDGET_ID; finish then closes the set-up activity.
            setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
            finish()
        }
    }

    override fun onPollingStarted(extraData: Bundle?) {
        // The scene list is a single request; nothing polls.
    }

    /**
     * A polling success carries the same kind of response, so it goes through the same row
     * building.
     */
    override fun <T : BaseResponse?> onUberPollingSucceeded(response: T, extraData: Bundle?) {
        onUpdate(response, extraData)
    }

    override fun <T : BaseResponse?> onUberPollingTimeout(response: T, extraData: Bundle?) {
        (activity as? WidgetConfigureActivity)?.hideLoadingProgressBar()
    }

    override fun onRequestFinished(extraData: Bundle?) {
        (activity as? WidgetConfigureActivity)?.hideLoadingProgressBar()
    }

    override fun <T : BaseRequest<*>?> onRequestFailed(request: T, e: HttpException?) {
        (activity as? WidgetConfigureActivity)?.hideLoadingProgressBar()
    }

    override fun <T : BaseRequest<*>> onNoConnection(request: T?) {
        // Unlike the other end callbacks, this one leaves the loading bar alone and hands any
        // non-null request to the activity.
        request?.let { (activity as? WidgetConfigureActivity)?.handleNoConnection(it) }
    }

    override fun onRetryDialogConfirmed(requestId: String?) {
        // A confirmed retry resends the same request as onViewCreated, with scene ids included,
        // through the client that is already registered.
        client.sendGetWidgetItemsRequest(customerId, WidgetDeviceInclusionData(includeSceneIds = true))
    }

    companion object {
        private const val CUSTOMER_ID = "CUSTOMER_ID"
        private const val UNIT_DESCRIPTION = "UNIT_DESCRIPTION"
        private const val APP_WIDGET_ID = "APP_WIDGET_ID"

        /**
         * unitDescription may be null; the unitDescription property reads it back as an empty
         * string.
         */
        @JvmStatic
        fun newInstance(customerId: Int, unitDescription: String?, appWidgetId: Int): WidgetSceneFragment =
            WidgetSceneFragment().apply {
                arguments = Bundle().apply {
                    putInt(CUSTOMER_ID, customerId)
                    putString(UNIT_DESCRIPTION, unitDescription)
                    putInt(APP_WIDGET_ID, appWidgetId)
                }
            }
    }
}
