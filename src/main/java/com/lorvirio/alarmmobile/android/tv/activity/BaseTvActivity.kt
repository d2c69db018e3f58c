/*
 * Base for TV activities that exposes the selected customer id, the TV preferences helper and a
 * request processor, each read fresh on every access.
 */
package com.lorvirio.alarmmobile.android.tv.activity

import com.lorvirio.alarmmobile.android.activity.BaseActivity
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.tv.util.TvPreferencesHelper
import com.lorvirio.alarmmobile.android.tv.util.TvPreferencesHelperHolder
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

abstract class BaseTvActivity : BaseActivity() {
    val selectedCustomerId: Int
        get() = alarmApplication.selectedCustomerId
    val tvPreferencesHelper: TvPreferencesHelper
        get() = TvPreferencesHelperHolder.tvPreferencesHelper
    /**
     * Each access builds a new RequestProcessor, but every instance forwards to the same shared
     * processor, so callers still use one queue.
     */
    val requestProcessor: IRequestProcessor
        get() = RequestProcessor()
}
