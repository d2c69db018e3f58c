// Stand-in for the ButterflyMX intercom SDK core, which can't run here: it holds the context only.
package optional

import android.content.Context

class ButterflyMXCoreWrapper(val context: Context)
