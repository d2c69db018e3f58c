package com.lorvirio.alarmmobile.stubs.server

/**
 * Barcode scans: ParseBarcodeScan reads the scanned text (BarcodeData) and answers with the values
 * it finds, one <bsi k v> child each, as ParseBarcodeScanRequest reads them. k is the kind of value:
 * 1 a MAC address, 3 a Matter setup payload, 0 a text it can't use.
 */
object BarcodeActions : ActionArea {

    private const val UNKNOWN = 0
    private const val MAC_ADDRESS = 1
    private const val QR_CODE_PAYLOAD = 3

    private val macAddress = Regex("(?i)\\b(?:[0-9a-f]{2}[:-]?){5}[0-9a-f]{2}\\b")

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "ParseBarcodeScan" to ::parseBarcodeScan,
    )

    private fun parseBarcodeScan(call: FormCall): Reply {
        val data = call.field("BarcodeData").orEmpty().trim()
        val root = XmlElement("pbsr")
        val mac = macAddress.find(data)?.value?.replace(Regex("[:-]"), "")?.uppercase()
        when {
            data.startsWith("MT:") -> root.child("bsi") { attr("k", QR_CODE_PAYLOAD).attr("v", data) }
            mac != null -> root.child("bsi") { attr("k", MAC_ADDRESS).attr("v", mac) }
            else -> root.child("bsi") { attr("k", UNKNOWN).attr("v", data) }
        }
        return Reply.Xml(root)
    }
}
