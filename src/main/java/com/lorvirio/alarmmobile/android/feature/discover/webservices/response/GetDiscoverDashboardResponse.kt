package com.lorvirio.alarmmobile.android.feature.discover.webservices.response

import com.lorvirio.alarmmobile.android.feature.discover.webservices.models.DiscoverArticleGroupItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The discover dashboard: its article groups (sections), in the order the server sends them. The
 * response is cached, so the presenter shows it again without a request.
 */
@JsonClass(generateAdapter = true)
class GetDiscoverDashboardResponse(
    val articleGroupList: List<DiscoverArticleGroupItem> = ArrayList()
) : BaseResponse()
