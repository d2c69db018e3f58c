/*
 * Car screen that shows a loading message while the system is being switched, and removes itself
 * from the stack once a dashboard response arrives. It registers as a model delegate with the
 * application instance on create and unregisters on destroy, so updates reach it only while its
 * lifecycle is active. Every other delegate callback is left empty.
 */
package com.lorvirio.alarmmobile.android.feature.auto.screen

import android.os.Bundle
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest
import com.lorvirio.alarmmobile.api.AppInstanceHolder
import com.lorvirio.alarmmobile.api.ModelDelegate
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AlarmCarSystemSwitchScreen(carContext: CarContext, ) : Screen(carContext), ModelDelegate {

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver{
            override fun onCreate(owner: LifecycleOwner) {
                AppInstanceHolder().getAppInstance().addModelDelegate(this@AlarmCarSystemSwitchScreen)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                lifecycle.removeObserver(this)
                AppInstanceHolder().getAppInstance().removeModelDelegate(this@AlarmCarSystemSwitchScreen)
            }
        })
    }

    override fun onGetTemplate(): Template {
        // The message has the app icon and name as its header and no actions, so the user waits
        // until handleUpdate pops the screen.
        return MessageTemplate.Builder(carContext.getString(R.string.android_auto_switching_system))
            .setHeaderAction(Action.APP_ICON)
            .setTitle(carContext.getString(R.string.app_name))
            .setLoading(true)
            .build()
    }

    /**
     * Only requests whose class canonical name equals DashboardRequest's are treated as relevant;
     * any other request class returns false.
     */
    override fun isUpdateRelevant(requestClass: String): Boolean = requestClass == DashboardRequest::class.java.canonicalName

    override fun <T : BaseResponse?> handleUpdate(response: T, requestExtras: Bundle?) {
        // This checks the type, not identity, so it pops only while a screen of this kind is on
        // top; a different screen pushed above it is not removed by a late update.
        if(screenManager.top is AlarmCarSystemSwitchScreen) {
            screenManager.pop()
        }
    }

    override fun <T : BaseResponse?> uberPollingSucceeded(response: T, requestExtras: Bundle?) {
        // Nothing to do here.
    }

    override fun <T : BaseResponse?> uberPollingTimedOut(response: T, requestExtras: Bundle?) {
        // Nothing to do here.
    }

    override fun doRequestFinished(requestExtras: Bundle?) {
        // Nothing to do here
    }

    override fun <T : BaseRequest<*>?> handleNoConnection(request: T) {
        // Nothing to do here
    }

    override fun handlePollingStarted(requestExtras: Bundle?) {
        // Nothing to do here
    }

    override fun onRetryDialogConfirmed(modelString: String?) {
        // Nothing to do here
    }

    override fun <T : BaseRequest<*>?> onRequestFailed(
        request: T,
        exception: HttpException?,
    ) {
        // Nothing to do here
    }
}
