/*
 * Copies dealer branding from a GetDealerBrandingResponse into the application's BrandingManager,
 * but only when the response reports new branding. Logo fields are hex strings: a null or empty
 * value clears the matching logo, and any other value is converted with StringUtils.fromHex before
 * it is stored. Messages, dealer id, colours, the hash code, footer state and the commercial flag
 * are passed to the manager as received, with no empty check.
 */
package com.lorvirio.alarmmobile.android.webservice.processing.processor

import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig
import com.lorvirio.alarmmobile.android.webservice.response.GetDealerBrandingResponse
import com.lorvirio.alarmmobile.branding.manager.BrandingManager
import com.lorvirio.alarmmobile.core.util.StringUtils

/**
 * Handles unwrapping of [GetDealerBrandingResponse]s to [BrandingManager].
 */
class GetDealerBrandingResponseProcessor : BaseResponseProcessor<GetDealerBrandingResponse> {

    override fun process(
        response: GetDealerBrandingResponse,
        config: BaseResponseProcessorConfig
    ) {
        // run makes the response's fields readable without a prefix, while config stays reachable
        // from the outer scope.
        response.run {
            // The manager is fetched before the foundNewBranding check, so it is obtained even
            // when nothing is changed.
            val brandingManager = config.application.brandingManager
            // When foundNewBranding is false, nothing in the manager is touched, so branding
            // stored from an earlier response stays in place.
            if(foundNewBranding) {
                // isNullOrEmpty treats null and the empty string alike, so a blank logo field
                // removes the logo rather than keeping the previous one. The same rule is repeated
                // below for the header, dark header and footer logos.
                androidLoginLogo.let { androidLoginLogo ->
                    if(androidLoginLogo.isNullOrEmpty())
                        brandingManager.clearLoginLogo()
                    else brandingManager.setLoginLogo(StringUtils.fromHex(androidLoginLogo))
                }
                applicationLogo.let { applicationLogo ->
                    if(applicationLogo.isNullOrEmpty()) {
                        brandingManager.clearHeaderLogo()
                    } else {
                        brandingManager.setHeaderLogo(StringUtils.fromHex(applicationLogo))
                    }
                }
                applicationLogoDark.let { applicationLogoDark ->
                    if (applicationLogoDark.isNullOrEmpty()) {
                        brandingManager.clearHeaderLogoDark()
                    } else {
                        brandingManager.setHeaderLogoDark(StringUtils.fromHex(applicationLogoDark))
                    }
                }
                androidFooterLogo.let { androidFooterLogo ->
                    if(androidFooterLogo.isNullOrEmpty()) {
                        brandingManager.clearFooterLogo()
                    } else {
                        brandingManager.setFooterLogo(StringUtils.fromHex(androidFooterLogo))
                    }
                }
                // From here on each value is handed over unchanged. The let wrappers only rename
                // the value and add no null handling, so whatever the response holds reaches the
                // manager, null included if the field's type allows it.
                legalAgreementsMessage.let { legalAgreementsMessage ->
                    brandingManager.legalAgreementsMessage = legalAgreementsMessage
                }
                insufficientServicePlanMessage.let { insufficientServicePlanMessage ->
                    brandingManager.insufficientServicePlanMessage =
                        insufficientServicePlanMessage
                }
                dealerId.let { dealerId ->
                    brandingManager.setDealerId(dealerId)
                }
                primaryColor.let { primaryColor ->
                    brandingManager.setPrimaryColor(primaryColor)
                }
                primaryColorDark.let { primaryColorDark ->
                    brandingManager.setPrimaryColorDark(primaryColorDark)
                }
                primaryColorHighContrast.let { primaryColorHighContrast ->
                    brandingManager.setPrimaryColorHighContrast(primaryColorHighContrast)
                }
                primaryColorDarkHighContrast.let { primaryColorDarkHighContrast ->
                    brandingManager.setPrimaryColorDarkHighContrast(primaryColorDarkHighContrast)
                }
                accentColor.let { accentColor ->
                    brandingManager.setAccentColor(accentColor)
                }
                accentColorDark.let { accentColorDark ->
                    brandingManager.setAccentColorDark(accentColorDark)
                }
                accentColorHighContrast.let { accentColorHighContrast ->
                    brandingManager.setAccentColorHighContrast(accentColorHighContrast)
                }
                accentColorDarkHighContrast.let { accentColorDarkHighContrast ->
                    brandingManager.setAccentColorDarkHighContrast(accentColorDarkHighContrast)
                }
                actionColor.let { actionColor ->
                    brandingManager.setActionColor(actionColor)
                }
                actionColorDark.let { actionColorDark ->
                    brandingManager.setActionColorDark(actionColorDark)
                }
                actionColorHighContrast.let { actionColorHighContrast ->
                    brandingManager.setActionColorHighContrast(actionColorHighContrast)
                }
                actionColorDarkHighContrast.let { actionColorDarkHighContrast ->
                    brandingManager.setActionColorDarkHighContrast(actionColorDarkHighContrast)
                }
                toolbarTextColor.let { toolbarTextColor ->
                    brandingManager.setToolbarTextColor(toolbarTextColor)
                }
                // Written without parentheses, hashCode here is the response's own property, not
                // the Any.hashCode() function, and it is stored on the manager as it is.
                hashCode.let { hashCode ->
                    brandingManager.hashCode = hashCode
                }
                poweredByFooterState.let { poweredByFooterState ->
                    brandingManager.poweredByFooterState = poweredByFooterState
                }
                isCommercial.let { isCommercial ->
                    brandingManager.setCommercial(isCommercial)
                }
            }
        }
    }
}
