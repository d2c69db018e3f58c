// Stand-in for the ButterflyMX intercom SDK session manager, which can't run here: there is never a
// signed-in intercom session, so signing out only clears the local flag.
package optional

import android.content.Context

class ButterflyMXSessionManager private constructor(private val coreWrapper: ButterflyMXCoreWrapper) {

    var isSignedIn: Boolean = false
        private set

    fun signOut() {
        isSignedIn = false
    }

    companion object {
        @Volatile
        private var instance: ButterflyMXSessionManager? = null

        /**
         * The request processor is what the SDK session would send its token requests through; the
         * stand-in sends none.
         */
        @JvmStatic
        fun getInstance(context: Context, requestProcessor: Any, coreWrapper: ButterflyMXCoreWrapper): ButterflyMXSessionManager =
            instance ?: synchronized(this) {
                instance ?: ButterflyMXSessionManager(coreWrapper).also { instance = it }
            }
    }
}
