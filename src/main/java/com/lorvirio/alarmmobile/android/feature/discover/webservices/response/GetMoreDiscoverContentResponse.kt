package com.lorvirio.alarmmobile.android.feature.discover.webservices.response

import com.lorvirio.alarmmobile.android.feature.discover.webservices.models.DiscoverArticleGroupItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The next page of one discover section; an absent "articleGroupItem" gives an empty group.
 */
@JsonClass(generateAdapter = true)
class GetMoreDiscoverContentResponse(
    val articleGroupItem: DiscoverArticleGroupItem = DiscoverArticleGroupItem()
) : BaseResponse()
