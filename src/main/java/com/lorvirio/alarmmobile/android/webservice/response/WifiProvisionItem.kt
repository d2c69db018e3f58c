package com.lorvirio.alarmmobile.android.webservice.response

/**
 * The Wi-Fi settings sent to a camera during installation, keyed by the install enum whose payload
 * wildcard each value replaces (for example 3 for the SSID, 2 for the password, 11 for the
 * encryption and 12 for the algorithm payload).
 */
class WifiProvisionItem {

    private val items = LinkedHashMap<Int, String>()

    /**
     * Sets the value for a key, replacing an earlier one; a null value is stored as empty.
     */
    fun addItem(key: Int, value: String?) {
        items[key] = value ?: ""
    }

    /**
     * @return the value for the key, or an empty string when it was never set
     */
    fun getItem(key: Int): String = items[key] ?: ""

    fun getItems(): Map<Int, String> = items

    fun clearAll() {
        items.clear()
    }

    /**
     * Takes every value of the other item, keeping the values it does not set.
     */
    fun update(other: WifiProvisionItem) {
        items.putAll(other.items)
    }
}
