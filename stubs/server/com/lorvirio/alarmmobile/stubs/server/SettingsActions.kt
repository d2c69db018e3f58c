package com.lorvirio.alarmmobile.stubs.server

/**
 * The settings area of the stand-in: the digital locker (GetDigitalLocker) and the devices that
 * the device controls settings offer (GetWidgetItems), answered from the system's
 * [SettingsState] and its locks and garage doors.
 */
object SettingsActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetDigitalLocker" to ::getDigitalLocker,
        "GetWidgetItems" to ::getWidgetItems,
        "SetThirdPartyAnalyticsAuthStatus" to ::setThirdPartyAnalyticsAuthStatus,
        "GetPendingLogTransferId" to ::getPendingLogTransferId,
        "UploadLogFile" to ::uploadLogFile,
        "GetReferAFriend" to ::getReferAFriend,
        "FeedBackEmail" to ::feedBackEmail,
    )

    /** XML: root "grafr" with the page's title ("fpt") and message ("fpm"), the email's subject ("es") and body ("em"). */
    private fun getReferAFriend(call: FormCall): Reply = call.tokenReply("grafr") { _, system ->
        val offer = system.settings.referAFriend
        if (offer == null || !system.hasPermission(Permission.SHOW_REFER_A_FRIEND_CARD)) {
            base(TokenStatus.VALID, false, "Refer a friend is not available for this system")
            return@tokenReply
        }
        xml.attr("fpt", offer.pageTitle).attr("fpm", offer.pageMessage).attr("es", offer.emailSubject).attr("em", offer.emailMessage)
    }

    /** Field "Message": the user's feedback, kept as the email support would get. XML root "fber". */
    private fun feedBackEmail(call: FormCall): Reply = call.tokenReply("fber") { _, system ->
        val message = call.field("Message")
        if (message.isNullOrBlank()) {
            base(TokenStatus.VALID, false, "No feedback was given")
            return@tokenReply
        }
        system.settings.feedbackMessages.add(message)
    }

    /** Field "NewAnalyticsAuthStatus": the user's analytics choice, kept on the system. XML root "stpaasr". */
    private fun setThirdPartyAnalyticsAuthStatus(call: FormCall): Reply = call.tokenReply("stpaasr") { _, system ->
        val status = call.field("NewAnalyticsAuthStatus")?.toIntOrNull()
        if (status == null) {
            base(TokenStatus.VALID, false, "No analytics status was given")
            return@tokenReply
        }
        system.settings.analyticsAuthStatus = status
    }

    /** JSON: "TransferId", the log transfer that support opened for this system (0 when none is waiting). */
    private fun getPendingLogTransferId(call: FormCall): Reply = call.tokenReply("gpltir") { _, system ->
        json["TransferId"] = system.settings.pendingLogTransferId
    }

    /**
     * Fields "transferId", "deviceUid", "transferType" and the log file: the upload of the transfer
     * that is waiting. It closes the transfer; an upload for another transfer is refused.
     */
    private fun uploadLogFile(call: FormCall): Reply = call.tokenReply("ulfr") { _, system ->
        val transferId = call.field("transferId")?.toIntOrNull()
        if (transferId == null || transferId <= 0 || transferId != system.settings.pendingLogTransferId) {
            base(TokenStatus.VALID, false, "No log transfer $transferId is waiting")
            return@tokenReply
        }
        system.settings.uploadedLogTransfers.add(transferId)
        system.settings.pendingLogTransferId = 0
    }

    /**
     * XML: root "gdlr", one "dli" per item (id "id", name "n") holding its fields as "f" (number
     * "i", label "l", value "v"), as GetDigitalLockerResponseParser reads them.
     */
    private fun getDigitalLocker(call: FormCall): Reply = call.tokenReply("gdlr") { _, system ->
        if (!system.hasPermission(Permission.DIGITAL_LOCKER)) {
            base(TokenStatus.VALID, false, "The digital locker is not available for this system")
            return@tokenReply
        }
        system.settings.digitalLocker.forEach { entry ->
            xml.child("dli") {
                attr("id", entry.itemId)
                attr("n", entry.name)
                entry.fields.entries.forEachIndexed { index, (label, value) ->
                    child("f") {
                        attr("i", index + 1)
                        attr("l", label)
                        attr("v", value)
                    }
                }
            }
        }
    }

    /**
     * Fields "IncludeLocks", "IncludeGarageDoors", ... ("true"/"false"). XML: root "gwir" with the
     * locks ("loil", one "loi" each) and garage doors ("gdil") asked for, as
     * GetWidgetItemsResponseParser reads them.
     */
    private fun getWidgetItems(call: FormCall): Reply = call.tokenReply("gwir") { _, system ->
        if (call.field("IncludeLocks") == "true") {
            val locks = XmlElement("loil")
            system.locks.forEach { lock ->
                locks.child("loi") {
                    attr("id", lock.deviceId)
                    attr("n", lock.name)
                    attr("st", lock.status)
                    attr("srl", true)
                }
            }
            xml.child(locks)
        }
        if (call.field("IncludeGarageDoors") == "true") {
            xml.child(DeviceListActions.garageDoorsXml(system))
        }
        // The scenes ("actns"), as the scene widget's set-up lists them.
        if (call.field("IncludeSceneIds") == "true") {
            xml.child("actns") {
                system.homeDevices.scenes.forEach { scene ->
                    child("actn") {
                        attr("aid", scene.actionSetId)
                        attr("aname", scene.name)
                        attr("atype", 0)
                    }
                }
            }
        }
    }
}

/** The settings-area state of one system: its digital locker, its dealer bill and its building intercom. */
class SettingsState(
    val digitalLocker: MutableList<DigitalLockerEntry> = mutableListOf(),
    val billing: BillingState = BillingState(),
    val intercom: IntercomState = IntercomState(),
    /** The user's third-party analytics choice as the app last sent it (null until it does). */
    var analyticsAuthStatus: Int? = null,
    /** The log transfer support has opened for this system (0: none), and the transfers uploaded. */
    var pendingLogTransferId: Int = 0,
    val uploadedLogTransfers: MutableList<Int> = mutableListOf(),
    /** The energy meters whose usage the energy graph shows (EnergyActions). */
    val energyMeters: MutableList<EnergyMeter> = mutableListOf(),
    /** The panel's settings that the device settings screen shows and saves (DeviceSettingsActions). */
    val deviceSettings: DeviceSettingsState = DeviceSettingsState(),
    /** The customer's home documents (DocumentStorageRoutes). */
    val homeDocuments: HomeDocumentsState = HomeDocumentsState(),
    /** The dealer's refer-a-friend page and email (null: none), and the feedback the users sent. */
    var referAFriend: ReferAFriendOffer? = null,
    val feedbackMessages: MutableList<String> = mutableListOf(),
) {
    companion object {
        fun sample(): SettingsState = SettingsState(
            digitalLocker = mutableListOf(
                DigitalLockerEntry(1, "Furnace", linkedMapOf("Manufacturer" to "Northwind", "Model" to "NW-80")),
                DigitalLockerEntry(2, "Water Heater", linkedMapOf("Manufacturer" to "Brightwater", "Model" to "BW-50")),
            ),
            pendingLogTransferId = 7701,
            referAFriend = ReferAFriendOffer(
                "Share your security",
                "Tell a friend about your home security service. You both get a month free when they sign up.",
                "Take a look at my home security",
                "I protect my home with this service and think you would like it. <b>Sign up and we both get a month free.</b>",
            ),
            deviceSettings = DeviceSettingsState.sample(),
            homeDocuments = HomeDocumentsState.sample(),
            energyMeters = mutableListOf(EnergyMeter(5101, "Heating", "#E53935", 42.5), EnergyMeter(5102, "Appliances", "#1E88E5", 18.2)),
            intercom = IntercomState(mutableListOf(IntercomPanel(4001, "Lobby Entrance", 2), IntercomPanel(4002, "Garage Gate", 2))),
            billing = BillingState(
                balanceDue = "49.99",
                dueDate = "2027-01-05T00:00:00",
                termsAndConditions = "Auto payment charges the saved payment method on each due date.",
                paymentMethod = BillingPaymentMethod(1, "Personal card", "", "4111111111111111"),
                transactions = mutableListOf(
                    BillingTransaction("P-1001", 0, "2026-11-05T00:00:00", "49.99", "Monthly service"),
                    BillingTransaction("B-2001", 1, "2026-12-01T00:00:00", "49.99", "Statement December"),
                ),
            ),
        )
    }
}

/** A digital locker item: its fields by label, in order (the first the manufacturer, the second the model). */
class DigitalLockerEntry(val itemId: Int, var name: String, val fields: LinkedHashMap<String, String>)

/** The refer-a-friend page of the dealer and the email the user may share. */
class ReferAFriendOffer(val pageTitle: String, val pageMessage: String, val emailSubject: String, val emailMessage: String)
