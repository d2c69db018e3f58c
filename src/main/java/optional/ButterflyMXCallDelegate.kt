// Stand-in for the ButterflyMX intercom call delegate, which can't run here: no intercom call is
// ever placed, so cleaning up only drops the call state it was built with.
package optional

import com.lorvirio.alarmmobile.api.AlarmApplication
import androidx.viewbinding.ViewBinding

class ButterflyMXCallDelegate(
    application: AlarmApplication,
    callGuid: String?,
    binding: ViewBinding?,
    dependencyProvider: ButterflyMXDependencyProviderImpl,
    listener: Any?,
) {
    var callGuid: String? = callGuid
        private set

    fun cleanUpCall() {
        callGuid = null
    }
}
