package com.lorvirio.alarmmobile.stubs.server

/**
 * The dealer bill of the stand-in's system: its summary (GetBillingSummary), its payments and bills
 * (GetTransactionHistory, GetTransactionPdf), the terms of auto pay (GetTerms) and the saving of a
 * payment method with auto pay (AddEditPaymentMethodWithSetAutoPay), all from the system's
 * [BillingState]. The stand-in takes no payment: the bill stays unpaid unless a test sets it
 * otherwise on that state.
 */
object BillingActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetBillingSummary" to ::getBillingSummary,
        "GetTransactionHistory" to ::getTransactionHistory,
        "GetTransactionPdf" to ::getTransactionPdf,
        "GetTerms" to ::getTerms,
        "AddEditPaymentMethodWithSetAutoPay" to ::addEditPaymentMethod,
        "OneTimePayWithAddEditPayMethAndSetAutoPay" to ::oneTimePay,
    )

    /**
     * XML: root "gbsr" with the currency ("cc"), auto pay ("ape"), whether the terms must be
     * accepted ("mat"), the balance ("bd"), its due date ("dd"), past due ("pd"), the next auto pay
     * date ("npd") and the saved method ("pmt", "pmn", "aan", "ccn"), as
     * GetBillingSummaryResponseParser reads them.
     */
    private fun getBillingSummary(call: FormCall): Reply = call.tokenReply("gbsr") { _, system ->
        val bill = system.settings.billing
        xml.attr("cc", bill.currencyCode)
            .attr("ape", bill.autoPayEnabled)
            .attr("mat", bill.termsAndConditions.isNotEmpty())
            .attr("bd", bill.balanceDue)
            .attr("dd", bill.dueDate)
            .attr("pd", bill.pastDue)
            .attr("npd", if (bill.autoPayEnabled) bill.dueDate else "")
        bill.paymentMethod?.let {
            xml.attr("pmt", it.type).attr("pmn", it.nickname).attr("aan", it.accountNumber).attr("ccn", it.cardNumber)
        }
    }

    /**
     * Fields "StartDate", "EndDate" (yyyy-MM-dd) and "TransactionType" (0 payments, 1 bills). XML:
     * root "gthr", one "ti" per transaction in the range (id "id", date "d", amount "a",
     * description "ds").
     */
    private fun getTransactionHistory(call: FormCall): Reply = call.tokenReply("gthr") { _, system ->
        val type = call.field("TransactionType")?.toIntOrNull()
        val start = call.field("StartDate").orEmpty()
        val end = call.field("EndDate").orEmpty()
        system.settings.billing.transactions
            .filter { it.type == type && it.date.take(10) >= start && it.date.take(10) <= end }
            .forEach { transaction ->
                xml.child("ti") {
                    attr("id", transaction.id)
                    attr("d", transaction.date)
                    attr("a", transaction.amount)
                    attr("ds", transaction.description)
                }
            }
    }

    /**
     * Fields "TransactionType" and "TransactionId": the transaction's PDF (made from its data), or
     * the JSON of a failed response when there is no such transaction.
     */
    private fun getTransactionPdf(call: FormCall): Reply {
        val system = call.system
        val transaction = system?.settings?.billing?.transactions?.firstOrNull {
            it.id == call.field("TransactionId") && it.type == call.field("TransactionType")?.toIntOrNull()
        }
        if (call.session == null || system == null || transaction == null) {
            return call.baseReply("gtpr", if (call.session == null) TokenStatus.EXPIRED else TokenStatus.VALID, false, "No such transaction")
        }
        return Reply.Bytes("application/pdf", pdf("${transaction.date.take(10)} ${transaction.description} ${transaction.amount}"))
    }

    /** XML: root "gtr" with the terms ("tac"). */
    private fun getTerms(call: FormCall): Reply = call.tokenReply("gtr") { _, system ->
        xml.attr("tac", system.settings.billing.termsAndConditions)
    }

    /**
     * Fields "PaymentMethodType" (0 a bank account, 1 a card), "Nickname", "AchAccountNumber",
     * "CreditCardNumber", "SetAutoPay" and "EnableAutoPay". A method without a number is refused.
     * XML: root "aepmr" with whether the method was saved ("pms") and auto pay set ("aps").
     */
    private fun addEditPaymentMethod(call: FormCall): Reply = call.tokenReply("aepmr") { _, system ->
        val type = call.field("PaymentMethodType")?.toIntOrNull() ?: -1
        val number = if (type == 1) call.field("CreditCardNumber").orEmpty() else call.field("AchAccountNumber").orEmpty()
        if (type !in 0..1 || number.isEmpty()) {
            base(TokenStatus.VALID, false, "The payment method is not complete")
            xml.attr("pms", false).attr("aps", false)
            return@tokenReply
        }
        system.settings.billing.paymentMethod = BillingPaymentMethod(
            type,
            call.field("Nickname").orEmpty(),
            if (type == 0) number else "",
            if (type == 1) number else "",
        )
        if (call.field("SetAutoPay") == "true") {
            system.settings.billing.autoPayEnabled = call.field("EnableAutoPay") == "true"
        }
        xml.attr("pms", true).attr("aps", true)
    }

    /**
     * Fields "Amount" and those of AddEditPaymentMethodWithSetAutoPay. The stand-in takes no
     * payment unless a test allowed it ([BillingState.paymentsAccepted]): the payment is declined
     * and the bill stays as it was. XML: root "otpr" with whether the payment went through
     * ("ops"), the amount paid ("ap") and its transaction id ("tid").
     */
    private fun oneTimePay(call: FormCall): Reply = call.tokenReply("otpr") { _, system ->
        val bill = system.settings.billing
        val amount = call.field("Amount")?.toBigDecimalOrNull()
        if (!bill.paymentsAccepted || amount == null || amount.signum() <= 0) {
            base(TokenStatus.VALID, false, "The payment was declined")
            xml.attr("ops", false)
            return@tokenReply
        }
        val id = "P-" + (1001 + bill.transactions.count { it.type == 0 })
        bill.balanceDue = (bill.balanceDue.toBigDecimal() - amount).max(java.math.BigDecimal.ZERO).toPlainString()
        bill.pastDue = false
        bill.transactions.add(BillingTransaction(id, 0, java.time.LocalDateTime.now().withNano(0).toString(), amount.toPlainString(), "One-time payment"))
        xml.attr("ops", true).attr("pms", true).attr("aps", true).attr("ap", amount.toPlainString()).attr("tid", id)
    }

    /** A one-page PDF showing [text]. */
    private fun pdf(text: String): ByteArray {
        val content = "BT /F1 12 Tf 72 720 Td (${text.replace("(", "[").replace(")", "]")}) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { index, body ->
            val offset = out.length
            out.append("${index + 1} 0 obj\n$body\nendobj\n")
            offset
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }
}

/**
 * The dealer bill of one system. It starts unpaid (a balance due); the stand-in takes no payment,
 * so only a test that sets [balanceDue] changes that.
 */
class BillingState(
    var currencyCode: String = "USD",
    var balanceDue: String = "0",
    /** The due date, UTC ("yyyy-MM-dd'T'HH:mm:ss"). */
    var dueDate: String = "",
    var pastDue: Boolean = false,
    var autoPayEnabled: Boolean = false,
    /** The terms of auto pay the user must accept before turning it on; empty when there are none. */
    var termsAndConditions: String = "",
    var paymentMethod: BillingPaymentMethod? = null,
    /** Whether the stand-in takes one-time payments; only a test sets it. */
    var paymentsAccepted: Boolean = false,
    val transactions: MutableList<BillingTransaction> = mutableListOf(),
)

/** A saved payment method: type 0 a bank account, 1 a credit card. */
class BillingPaymentMethod(val type: Int, val nickname: String, val accountNumber: String, val cardNumber: String)

/** A payment (type 0) or bill (type 1), dated in UTC. */
class BillingTransaction(val id: String, val type: Int, val date: String, val amount: String, val description: String)
