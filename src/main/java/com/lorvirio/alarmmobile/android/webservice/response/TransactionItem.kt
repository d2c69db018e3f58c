package com.lorvirio.alarmmobile.android.webservice.response

/**
 * One payment or bill of the account: its id, its date (UTC), its amount (decimal text) and what
 * it was for.
 */
class TransactionItem(
    val transactionId: String,
    val date: String,
    val amount: String,
    val description: String
)
