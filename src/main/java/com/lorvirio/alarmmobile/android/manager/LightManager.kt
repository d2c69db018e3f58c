package com.lorvirio.alarmmobile.android.manager

import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem

/**
 * Holds the light whose colour is being edited, shared by the lights screen and the colour screen;
 * the lights screen clears it when it shows again.
 */
class LightManager private constructor() {

    var lightItem: LightItem? = null

    companion object {
        private var instance = LightManager()

        @JvmStatic
        fun getInstance(): LightManager = instance

        @JvmStatic
        fun clear() {
            instance = LightManager()
        }
    }
}
