/*
 * Fluent helper that builds a car MessageTemplate with an app icon header and the app name as
 * title, and can add a loading state, a tinted info icon and titled actions. init must be called
 * first, because the other methods use the lateinit builder and would throw before it is set.
 * Calling init again starts a new builder and drops anything set earlier.
 */
package com.lorvirio.alarmmobile.android.feature.auto.screen.templatewrapper

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.MessageTemplate
import androidx.core.graphics.drawable.IconCompat
import com.lorvirio.alarmmobile.android.R

class MessageTemplateBuilderWrapper(private val carContext: CarContext) {

    private lateinit var builder: MessageTemplate.Builder

    fun init(message: String): MessageTemplateBuilderWrapper {
        builder = MessageTemplate.Builder(message)
            .setHeaderAction(Action.APP_ICON)
            .setTitle(carContext.getString(R.string.app_name))

        return this
    }

    fun setLoading(): MessageTemplateBuilderWrapper {
        builder.setLoading(true)

        return this
    }

    fun setInfoIcon(): MessageTemplateBuilderWrapper {
        // The tint passes a light and a dark colour from resources, so the host can use whichever
        // matches its current theme.
        builder.setIcon(
            CarIcon.Builder(
                IconCompat.createWithResource(
                    carContext,
                    R.drawable.icn_info_outline,
                ),
            )
                .setTint(
                    CarColor.createCustom(
                        carContext.resources.getColor(
                            R.color.android_auto_login_screen_icon_color,
                            carContext.theme,
                        ),
                        carContext.resources.getColor(
                            R.color.android_auto_login_screen_icon_color_dark,
                            carContext.theme,
                        ),
                    ),
                )
                .build(),
        )

        return this
    }

    fun addAction(
        actionTitle: String,
        onClickListener: () -> Unit,
    ) : MessageTemplateBuilderWrapper {
        builder.addAction(
            Action.Builder()
                .setTitle(actionTitle)
                .setOnClickListener {
                    onClickListener()
                }
                .build(),
        )

        return this
    }

    fun build(): MessageTemplate {
        return builder.build()
    }
}
