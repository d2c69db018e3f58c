// Stand-in for the Apptentive feedback SDK client, which can't run here: it registers nothing and
// keeps only the state its callers set, so no feedback prompt is ever shown.
package optional

import android.app.Application

object ApptentiveClientImpl {

    /**
     * True once register was called with a key and a signature.
     */
    var isRegistered: Boolean = false
        private set

    /**
     * Whether the activity most recently created or started may show feedback interactions.
     */
    var currentActivityAllowsApptentiveInteractions: Boolean = false
        private set

    /**
     * Person data the SDK would attach to feedback; the stand-in only keeps it until cleared.
     */
    val customPersonData = mutableMapOf<String, Any>()

    fun register(application: Application, apptentiveKey: String, apptentiveSignature: String) {
        isRegistered = apptentiveKey.isNotEmpty() && apptentiveSignature.isNotEmpty()
    }

    fun setCurrentActivityAllowsApptentiveInteractions(allowsInteractions: Boolean) {
        currentActivityAllowsApptentiveInteractions = allowsInteractions
    }

    fun clearCustomPersonData() {
        customPersonData.clear()
    }
}
