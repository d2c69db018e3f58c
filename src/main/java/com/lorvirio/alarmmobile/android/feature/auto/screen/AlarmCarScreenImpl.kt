/*
 * Car screen base class that forwards its create and destroy lifecycle events to a presenter
 * supplied by the subclass. It also gives callers ways to redraw the screen, pop it, read the top
 * screen and show a long error toast. The observer added at construction removes itself on
 * destroy.
 */
package com.lorvirio.alarmmobile.android.feature.auto.screen

import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.auto.presenter.AlarmCarPresenter

abstract class AlarmCarScreenImpl(carContext: CarContext) : Screen(carContext), AlarmCarScreen {

    abstract val presenter: AlarmCarPresenter<*, *>

    init {
        // The presenter is read only inside these callbacks, which run after subclass construction
        // has finished; reading it directly in init would find the subclass property still unset.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                presenter.onCreateCalled()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onCreate(owner)
                presenter.onDestroyCalled()
                lifecycle.removeObserver(this)
            }
        })
    }

    override fun invalidateScreen() {
        invalidate()
    }

    fun popScreen() {
        screenManager.pop()
    }

    fun getTopScreen(): Screen {
        return screenManager.top
    }

    override fun showNoConnectionMessage() {
        CarToast.makeText(
            carContext,
            carContext.resources.getString(R.string.generic_unexpected_error),
            CarToast.LENGTH_LONG,
        ).show()
    }
}
