package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * One page of the account's payments or bills.
 */
class GetTransactionHistoryResponse : BaseResponse() {
    var transactionItemList: MutableList<TransactionItem> = ArrayList()
}
