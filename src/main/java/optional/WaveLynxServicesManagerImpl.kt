// Stand-in for the WaveLynx mobile credentials SDK (NFC access credentials), which can't run here:
// no NFC service is registered, it records only that one was asked for.
package optional

import android.content.Context

class WaveLynxServicesManagerImpl(private val context: Context) {

    var isNfcServiceEnabled: Boolean = false
        private set

    fun enableAndRegisterNfcService() {
        isNfcServiceEnabled = true
    }
}
