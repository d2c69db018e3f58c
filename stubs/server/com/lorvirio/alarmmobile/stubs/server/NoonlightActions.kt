package com.lorvirio.alarmmobile.stubs.server

/**
 * The safety button (Noonlight) card's status: GetNoonlightAccountStatus (XML, and the dashboard's
 * "nls") lists the login's account (its status: 0 inactive, 1 active, 2 pending; its open alarm;
 * the subscription seats still free; the phone registered for it), which decides whether the
 * dashboard card shows and what it offers.
 */
object NoonlightActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetNoonlightAccountStatus" to ::getAccountStatus,
    )

    init {
        DashboardActions.sections.add { root, system ->
            if (system.dashboardCards.any { it.cardType == NOONLIGHT_CARD }) root.child(accountsXml(system))
        }
    }

    /** The card's type (NoonlightDashboardCard.cardTypeEnum). */
    const val NOONLIGHT_CARD = 47

    private fun getAccountStatus(call: FormCall): Reply = call.tokenReply("nasr") { _, system ->
        xml.child(accountsXml(system))
    }

    private fun accountsXml(system: CustomerSystem): XmlElement {
        val account = system.noonlight
        val alarm = account.openAlarm()
        return XmlElement("nls").apply {
            child("nl") {
                attr("lid", account.loginId)
                attr("ns", account.accountStatus)
                attr("nai", alarm?.id ?: -1)
                attr("ai", alarm?.alarmId.orEmpty())
                attr("as", alarm?.status ?: -1)
                attr("nas", account.availableSeats)
                attr("duid", account.deviceUid)
            }
        }
    }
}

/**
 * The Noonlight micro-API (MicroApiEnum.Noonlight): the login's profile (phone checked with a code,
 * name, alarm PIN, this phone's id), its alarms (created, moved, cancelled with the PIN), the notes
 * added to an alarm's timeline and the system's subscription seats. An outside dispatch service in
 * the real world: here nothing is dispatched; the alarm is recorded and each answer comes from it.
 */
object NoonlightRoutes : MicroApiArea {

    /** MicroApiEnum.Noonlight. */
    override val api: Int = 1

    /** An alarm is being handled (NoonlightAlarmStatusEnum). */
    const val ALARM_CANCELED = 0
    const val ALARM_ACTIVE = 1

    override val routes: Map<String, (MicroApiCall) -> Reply> = mapOf(
        "POST api/v1/ValidatePhone" to ::validatePhone,
        "POST api/v1/VerifyOTP" to ::verifyOtp,
        "POST api/v1/ResendOTP" to ::resendOtp,
        "GET api/v1/NoonlightProfile/Get" to ::getProfile,
        "PUT api/v1/NoonlightProfile/Update" to ::updateProfile,
        "POST api/v1/NoonlightProfile/VerifyPin" to ::verifyPin,
        "POST api/v1/NoonlightAlarm/Create" to ::createAlarm,
        "PUT api/v1/NoonlightAlarm/UpdateLocation" to ::updateLocation,
        "PUT api/v1/NoonlightAlarm/Cancel" to ::cancelAlarm,
        "POST api/v1/NoonlightContext/Save" to ::saveContext,
        "GET api/v1/NoonlightSubscription/Get" to ::getSubscriptions,
        "PUT api/v1/NoonlightSubscription/UpdateStatus" to ::updateSubscriptionStatus,
    )

    private fun account(call: MicroApiCall) = call.system.noonlight

    private fun ok(vararg fields: Pair<String, Any?>): Reply =
        Reply.Json(linkedMapOf("Success" to true, "ErrorMessage" to "", "TokenStatus" to TokenStatus.VALID, *fields))

    /**
     * A US number (ten digits after the country code 1) gets a code by text message (kept as
     * [NoonlightAccount.sentCode]).
     */
    private fun validatePhone(call: MicroApiCall): Reply {
        val phone = call.query["phoneNumber"].orEmpty().filter { it.isDigit() }
        if (phone.length != 11 || phone[0] != '1') return Reply.ClientError(400, "The phone number is not valid")
        val account = account(call)
        account.phoneNumber = phone
        account.phoneVerified = false
        account.sendCode()
        return ok()
    }

    private fun resendOtp(call: MicroApiCall): Reply {
        val account = account(call)
        if (account.phoneNumber.isEmpty()) return Reply.ClientError(400, "No phone number to send a code to")
        account.sendCode()
        return ok()
    }

    /** The code last sent to that phone verifies it; any other is refused. */
    private fun verifyOtp(call: MicroApiCall): Reply {
        val account = account(call)
        val phone = call.query["phoneNumber"].orEmpty().filter { it.isDigit() }
        if (phone != account.phoneNumber || call.query["passCode"] != account.sentCode) {
            return Reply.ClientError(400, "The verification code is not valid")
        }
        account.phoneVerified = true
        account.sentCode = null
        return ok()
    }

    private fun profileJson(call: MicroApiCall): Map<String, Any?> {
        val account = account(call)
        return linkedMapOf(
            "phoneNumber" to account.phoneNumber,
            "loginId" to account.loginId,
            "status" to account.accountStatus,
            "firstName" to account.firstName,
            "lastName" to account.lastName,
            "pin" to account.pin,
            "deviceUid" to account.deviceUid,
        )
    }

    private fun getProfile(call: MicroApiCall): Reply =
        ok("noonlightProfiles" to if (account(call).phoneVerified) listOf(profileJson(call)) else emptyList())

    /**
     * Keeps the fields sent; a verified phone with a name and a 4-digit PIN makes the account
     * active, taking one of the system's free seats (none free: refused).
     */
    private fun updateProfile(call: MicroApiCall): Reply {
        val account = account(call)
        if (!account.phoneVerified) return Reply.ClientError(400, "The phone number is not verified")
        val body = call.jsonBody()
        val pin = body["pin"]?.toString()
        if (pin != null && !(pin.length == 4 && pin.all { it.isDigit() })) return Reply.ClientError(400, "The PIN must be 4 digits")
        body["firstName"]?.let { account.firstName = it.toString() }
        body["lastName"]?.let { account.lastName = it.toString() }
        pin?.let { account.pin = it }
        body["latitude"]?.let { account.latitude = it.toString() }
        body["longitude"]?.let { account.longitude = it.toString() }
        body["deviceUID"]?.let { account.deviceUid = it.toString() }
        if (account.accountStatus != NoonlightAccount.ACTIVE && account.firstName.isNotEmpty() && account.pin.isNotEmpty()) {
            if (account.availableSeats <= 0) return Reply.ClientError(409, "No subscription seat is free")
            account.availableSeats--
            account.accountStatus = NoonlightAccount.ACTIVE
        }
        return ok("noonlightProfiles" to listOf(profileJson(call)))
    }

    private fun verifyPin(call: MicroApiCall): Reply {
        val account = account(call)
        return if (account.pin.isNotEmpty() && call.query["pin"] == account.pin) ok()
        else Reply.ClientError(400, "The PIN is not correct")
    }

    private fun alarmJson(alarm: NoonlightAlarm) =
        linkedMapOf("noonlightAlarmId" to alarm.id, "alarmId" to alarm.alarmId, "status" to alarm.status)

    /** Records an alarm at the location sent (an active account only); the open one is reused. */
    private fun createAlarm(call: MicroApiCall): Reply {
        val account = account(call)
        if (account.accountStatus != NoonlightAccount.ACTIVE) return Reply.ClientError(403, "The account is not active")
        val body = call.jsonBody()
        val location = NoonlightLocation(body["latitude"].toString(), body["longitude"].toString())
        val alarm = account.openAlarm() ?: NoonlightAlarm(account.alarms.size + 1, "alarm-${account.alarms.size + 1}", ALARM_ACTIVE,
            delayed = call.query["isDelayed"] == "true").also { account.alarms.add(it) }
        alarm.locations.add(location)
        return ok("noonlightAlarm" to alarmJson(alarm))
    }

    private fun alarmOf(call: MicroApiCall): NoonlightAlarm? {
        val id = (call.jsonBody()["noonlightAlarmId"] as? Number)?.toInt()
        return account(call).alarms.firstOrNull { it.id == id }
    }

    private fun updateLocation(call: MicroApiCall): Reply {
        val alarm = alarmOf(call) ?: return Reply.ClientError(404, "No such alarm")
        val body = call.jsonBody()
        if (alarm.status == ALARM_ACTIVE) alarm.locations.add(NoonlightLocation(body["latitude"].toString(), body["longitude"].toString()))
        return ok("noonlightAlarm" to alarmJson(alarm))
    }

    /** The account's PIN cancels an open alarm; a wrong one is refused and the alarm stays. */
    private fun cancelAlarm(call: MicroApiCall): Reply {
        val alarm = alarmOf(call) ?: return Reply.ClientError(404, "No such alarm")
        if (call.jsonBody()["pin"]?.toString() != account(call).pin) return Reply.ClientError(400, "The PIN is not correct")
        alarm.status = ALARM_CANCELED
        return ok("noonlightAlarm" to alarmJson(alarm))
    }

    /** A note for the responders, added to the open alarm's timeline (or the account's, with none open). */
    private fun saveContext(call: MicroApiCall): Reply {
        val body = call.jsonBody()
        val message = body["contextMessage"]?.toString().orEmpty()
        if (message.isBlank()) return Reply.ClientError(400, "The message is empty")
        val account = account(call)
        account.contextEvents.add(NoonlightContextEvent(message, body["isMarkedImportant"] == true, account.openAlarm()?.id))
        return ok()
    }

    /** The seats: the system's allowance, the login's own profile and the other users holding one. */
    private fun getSubscriptions(call: MicroApiCall): Reply {
        val account = account(call)
        val profiles = listOf(profileJson(call)).filter { account.phoneVerified } + account.otherUsers.map {
            linkedMapOf("phoneNumber" to "", "loginId" to it.loginId, "status" to it.status, "firstName" to it.firstName, "lastName" to it.lastName)
        }
        val statuses = listOf(account.accountStatus) + account.otherUsers.map { it.status }
        return ok(
            "allowedSubscriptions" to account.allowedSeats,
            "activeUsers" to statuses.count { it == NoonlightAccount.ACTIVE },
            "inactiveUsers" to statuses.count { it == NoonlightAccount.INACTIVE },
            "noonlightProfiles" to profiles,
        )
    }

    /** Gives a user's seat up (status "Inactive") or takes one again ("Active", a free seat needed). */
    private fun updateSubscriptionStatus(call: MicroApiCall): Reply {
        val account = account(call)
        val body = call.jsonBody()
        val loginId = (body["subscriptionId"] as? Number)?.toInt()
        val status = when (body["accountStatus"]) {
            "Active" -> NoonlightAccount.ACTIVE
            "Inactive" -> NoonlightAccount.INACTIVE
            else -> return Reply.ClientError(400, "Unknown status")
        }
        val user = account.otherUsers.firstOrNull { it.loginId == loginId }
        val current = when {
            loginId == account.loginId -> account.accountStatus
            user != null -> user.status
            else -> return Reply.ClientError(404, "No such user")
        }
        if (current != status) {
            if (status == NoonlightAccount.ACTIVE && account.availableSeats <= 0) return Reply.ClientError(409, "No subscription seat is free")
            account.availableSeats += if (status == NoonlightAccount.ACTIVE) -1 else 1
            if (user != null) user.status = status else account.accountStatus = status
        }
        return ok()
    }
}

/**
 * The login's safety button account on a system: its status (-1 never set up, 0 inactive, 1 active), the
 * system's free seats and the login's profile.
 */
class NoonlightAccount(val loginId: Int = 1, var accountStatus: Int = NOT_SET, var availableSeats: Int = 1) {
    var phoneNumber = ""
    var phoneVerified = false
    /** The code last texted to [phoneNumber], until it is used. */
    var sentCode: String? = null
    var codesSent = 0
    var firstName = ""
    var lastName = ""
    var pin = ""
    var deviceUid = ""
    var latitude = ""
    var longitude = ""
    /** The seats the system's plan allows. */
    var allowedSeats = 2
    /** The system's other users holding (or having held) a seat. */
    val otherUsers = mutableListOf<NoonlightUser>()
    val alarms = mutableListOf<NoonlightAlarm>()
    val contextEvents = mutableListOf<NoonlightContextEvent>()

    fun openAlarm(): NoonlightAlarm? = alarms.lastOrNull { it.status == NoonlightRoutes.ALARM_ACTIVE }

    /** A new 6-digit code for each text message sent. */
    fun sendCode() {
        codesSent++
        sentCode = (100000 + (phoneNumber.takeLast(4).toInt() * 7 + codesSent * 1319) % 900000).toString()
    }

    companion object {
        /** Never set up. */
        const val NOT_SET = -1
        const val INACTIVE = 0
        const val ACTIVE = 1
    }
}

class NoonlightUser(val loginId: Int, val firstName: String, val lastName: String, var status: Int)

class NoonlightAlarm(val id: Int, val alarmId: String, var status: Int, val delayed: Boolean, val locations: MutableList<NoonlightLocation> = mutableListOf())

class NoonlightLocation(val latitude: String, val longitude: String)

class NoonlightContextEvent(val message: String, val important: Boolean, val alarmId: Int?)
