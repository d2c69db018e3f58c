/*
 * Interface a token request uses to pass on its token status and obtain a build config helper.
 */
package com.lorvirio.alarmmobile.model.shared.webservice.request.di

import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.request.TokenRequest

interface BaseTokenRequestDependencyProvider {
    fun provideTokenRequestPostData(tokenStatus: Int, tokenRequest: TokenRequest)
    fun provideBuildConfigHelper(): BuildConfigHelper
}
