package com.lorvirio.alarmmobile.android.webservice.request.di

import com.lorvirio.alarmmobile.android.util.AlarmBuildConfig
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.request.TokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.request.di.BaseTokenRequestDependencyProvider

/**
 * What every token request of the app carries: the id of the customer it is for, sent as
 * "CustomerId" (the session token is added by the request processor when the request is sent), and
 * the app's build settings.
 */
object BaseTokenRequestDependencyProviderImpl : BaseTokenRequestDependencyProvider {

    override fun provideTokenRequestPostData(tokenStatus: Int, tokenRequest: TokenRequest) {
        // BaseTokenRequest passes the customer id of the request here.
        tokenRequest.setBaseTokenRequestPostData("CustomerId", tokenStatus.toString())
    }

    override fun provideBuildConfigHelper(): BuildConfigHelper = AlarmBuildConfig()
}
