package com.lorvirio.alarmmobile.stubs.server

/**
 * The stand-in's central station contacts and verbal passcodes (job 46): the contacts
 * the station calls, in order, each with its numbers and passcode, and the customer's own
 * passcode, held in the system's [AlarmsArea.centralStation]. Listing, saving, deleting and
 * reordering contacts and setting passcodes read and change that state; the station's limits
 * (how many contacts, the passcode's length) are kept.
 */
object CentralStationContactsActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetCSContactList" to ::getContactList,
        "SetCSContactsOrder" to ::setContactsOrder,
        "SaveCSContact" to ::saveContact,
        "DeleteCSContact" to ::deleteContact,
        "GetCSVerbalPasscode" to ::getVerbalPasscode,
        "SetCSVerbalPasscodeCustomer" to ::setCustomerPasscode,
        "SetCSVerbalPasscodeContact" to ::setContactPasscode,
    )

    /** XML: root "gcsclr", the list as [contactList] writes it. */
    private fun getContactList(call: FormCall): Reply = call.tokenReply("gcsclr") { _, system ->
        contactList(xml, system.alarmsArea.centralStation)
    }

    /**
     * Fields "ContactIds" (every contact, comma separated, in the new calling order) and
     * "EcvContactIds" (those that become call verification contacts). A list that leaves out or
     * adds a contact, or a section outside its limits, is refused. XML: root "scscor", the list.
     */
    private fun setContactsOrder(call: FormCall): Reply = call.tokenReply("scscor") { _, system ->
        val station = system.alarmsArea.centralStation
        val ids = ids(call.field("ContactIds"))
        val ecvIds = ids(call.field("EcvContactIds")).toSet()
        if (ids.sorted() != station.contacts.map { it.id }.sorted() || !ids.containsAll(ecvIds)) {
            base(TokenStatus.VALID, false, "The contact list has changed. Please try again.")
            return@tokenReply
        }
        val ecvCount = ecvIds.size
        if (!station.fitsLimits(ids.size - ecvCount, ecvCount)) {
            base(TokenStatus.VALID, false, "The number of contacts is outside the limits.")
            return@tokenReply
        }
        val byId = station.contacts.associateBy { it.id }
        val reordered = ids.map { id -> byId.getValue(id).also { it.isEcv = id in ecvIds } }
        station.contacts.clear()
        station.contacts.addAll(reordered)
        contactList(xml, station)
    }

    /**
     * Fields "ContactId" (0 adds a contact at the end of its section), "FirstName", "LastName",
     * "PhoneNumbers" and "PhoneTypes" (comma separated, in order), "IsEcv". A contact without a
     * first name or a number, a type the station doesn't know, or one past the section's maximum is
     * refused. XML: root "scscr".
     */
    private fun saveContact(call: FormCall): Reply = call.tokenReply("scscr") { _, system ->
        val station = system.alarmsArea.centralStation
        val firstName = call.field("FirstName").orEmpty().trim()
        val numbers = call.field("PhoneNumbers").orEmpty().split(",").map { it.trim() }
        val types = ids(call.field("PhoneTypes"))
        if (firstName.isEmpty() || numbers.all { it.isEmpty() } || numbers.size != types.size) {
            base(TokenStatus.VALID, false, "A contact needs a first name and a phone number.")
            return@tokenReply
        }
        if (types.any { type -> station.phoneTypes.none { it.first == type } }) {
            base(TokenStatus.VALID, false, "Choose one of the phone types offered.")
            return@tokenReply
        }
        val isEcv = call.field("IsEcv") == "true"
        val phones = numbers.zip(types).filter { it.first.isNotEmpty() }.toMutableList()
        val contactId = call.field("ContactId")?.toIntOrNull() ?: 0
        if (contactId == 0) {
            val ecvCount = station.contacts.count { it.isEcv } + if (isEcv) 1 else 0
            if (!station.fitsLimits(station.contacts.size + 1 - ecvCount, ecvCount, checkMinimum = false)) {
                base(TokenStatus.VALID, false, "The station takes no more contacts of this kind.")
                return@tokenReply
            }
            val contact = CentralStationContact(station.nextId++, firstName, call.field("LastName").orEmpty().trim(), phones, isEcv = isEcv)
            val lastOfSection = station.contacts.indexOfLast { it.isEcv == isEcv }
            station.contacts.add(if (lastOfSection < 0) (if (isEcv) station.contacts.size else 0) else lastOfSection + 1, contact)
        } else {
            val contact = station.contacts.firstOrNull { it.id == contactId }
            if (contact == null) {
                base(TokenStatus.VALID, false, "There is no such contact.")
                return@tokenReply
            }
            contact.firstName = firstName
            contact.lastName = call.field("LastName").orEmpty().trim()
            contact.phones = phones
        }
    }

    /**
     * Field "ContactId": the contact leaves the list, unless that leaves its section under the
     * minimum. XML: root "dcscr".
     */
    private fun deleteContact(call: FormCall): Reply = call.tokenReply("dcscr") { _, system ->
        val station = system.alarmsArea.centralStation
        val contact = station.contacts.firstOrNull { it.id == call.field("ContactId")?.toIntOrNull() }
        if (contact == null) {
            base(TokenStatus.VALID, false, "There is no such contact.")
            return@tokenReply
        }
        val ecvCount = station.contacts.count { it.isEcv } - if (contact.isEcv) 1 else 0
        if (!station.fitsLimits(station.contacts.size - 1 - ecvCount, ecvCount, checkMaximum = false)) {
            base(TokenStatus.VALID, false, "The station needs more contacts than that.")
            return@tokenReply
        }
        station.contacts.remove(contact)
    }

    /** XML: root "gcsvpr", "pc" the customer's passcode, "minl"/"maxl" its lengths, "il" the rules. */
    private fun getVerbalPasscode(call: FormCall): Reply = call.tokenReply("gcsvpr") { _, system ->
        val station = system.alarmsArea.centralStation
        xml.attr("pc", station.customerPasscode).attr("minl", station.minPasscodeLength).attr("maxl", station.maxPasscodeLength)
        xml.child("il") {
            child("i") { text("Be ${station.minPasscodeLength} to ${station.maxPasscodeLength} characters long") }
            child("i") { text("Be a word you can say to the operator") }
        }
    }

    /** Field "Passcode": the customer's passcode, refused outside the lengths. XML: root "scsvpcur". */
    private fun setCustomerPasscode(call: FormCall): Reply = call.tokenReply("scsvpcur") { _, system ->
        val station = system.alarmsArea.centralStation
        val passcode = call.field("Passcode").orEmpty().trim()
        if (!station.isValidPasscode(passcode)) {
            base(TokenStatus.VALID, false, passcodeLengthMessage(station))
            return@tokenReply
        }
        station.customerPasscode = passcode
    }

    /** Fields "ContactId", "Passcode": that contact's passcode, refused outside the lengths. XML: root "scsvpcor". */
    private fun setContactPasscode(call: FormCall): Reply = call.tokenReply("scsvpcor") { _, system ->
        val station = system.alarmsArea.centralStation
        val contact = station.contacts.firstOrNull { it.id == call.field("ContactId")?.toIntOrNull() }
        val passcode = call.field("Passcode").orEmpty().trim()
        when {
            contact == null -> base(TokenStatus.VALID, false, "There is no such contact.")
            !station.isValidPasscode(passcode) -> base(TokenStatus.VALID, false, passcodeLengthMessage(station))
            else -> contact.passcode = passcode
        }
    }

    private fun passcodeLengthMessage(station: CentralStation): String =
        "The passcode must be ${station.minPasscodeLength} to ${station.maxPasscodeLength} characters long."

    private fun ids(field: String?): List<Int> =
        field.orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }

    /**
     * The attributes "minc"/"maxc", "mine"/"maxe" (call verification contacts), "ecv", "cedp", the
     * contacts "cl" (one "c" each: "id", "fn", "ln", "pc", "ps", "ecv", numbers "p": "n", "t") and the
     * phone types "ptl" (one "pt": "id", "d").
     */
    private fun contactList(xml: XmlElement, station: CentralStation) {
        xml.attr("minc", station.minContacts).attr("maxc", station.maxContacts)
            .attr("mine", station.minEcvContacts).attr("maxe", station.maxEcvContacts)
            .attr("ecv", true).attr("cedp", true)
        xml.child("cl") {
            station.contacts.forEach { contact ->
                child("c") {
                    attr("id", contact.id).attr("fn", contact.firstName).attr("ln", contact.lastName)
                    attr("pc", contact.passcode).attr("ps", contact.passcode.isNotEmpty()).attr("ecv", contact.isEcv)
                    contact.phones.forEach { (number, type) -> child("p") { attr("n", number).attr("t", type) } }
                }
            }
        }
        xml.child("ptl") { station.phoneTypes.forEach { (id, description) -> child("pt") { attr("id", id).attr("d", description) } } }
    }
}

/** One contact the central station calls: numbers as (number, phone type id). */
class CentralStationContact(
    val id: Int,
    var firstName: String,
    var lastName: String,
    var phones: MutableList<Pair<String, Int>>,
    var passcode: String = "",
    var isEcv: Boolean = false,
)

/**
 * The central station's contacts of a system, in calling order, its limits, and the customer's own
 * verbal passcode.
 */
class CentralStation {
    val phoneTypes: List<Pair<Int, String>> = listOf(1 to "Mobile", 2 to "Home", 3 to "Work")
    val contacts: MutableList<CentralStationContact> = mutableListOf(
        CentralStationContact(1, "Jordan", "Rivera", mutableListOf("5550100" to 1, "5550101" to 3), passcode = "maple"),
        CentralStationContact(2, "Sam", "Lee", mutableListOf("5550102" to 2)),
        CentralStationContact(3, "Casey", "Morgan", mutableListOf("5550103" to 1), isEcv = true),
    )
    var nextId = 4
    val minContacts = 1
    val maxContacts = 5
    val minEcvContacts = 0
    val maxEcvContacts = 2
    var customerPasscode = "harbor"
    val minPasscodeLength = 4
    val maxPasscodeLength = 12

    fun isValidPasscode(passcode: String): Boolean = passcode.length in minPasscodeLength..maxPasscodeLength

    fun fitsLimits(count: Int, ecvCount: Int, checkMinimum: Boolean = true, checkMaximum: Boolean = true): Boolean =
        (!checkMinimum || (count >= minContacts && ecvCount >= minEcvContacts)) &&
            (!checkMaximum || (count <= maxContacts && ecvCount <= maxEcvContacts))
}
