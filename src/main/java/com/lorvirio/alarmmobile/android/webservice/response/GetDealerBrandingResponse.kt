package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.branding.businessobject.PoweredByFooterState
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The dealer's branding: messages, logos (hex-encoded image data) and colours. The values are
 * applied only when [foundNewBranding] is set, that is when the branding differs from the one
 * whose [hashCode] the app sent.
 */
@JsonClass(generateAdapter = true)
class GetDealerBrandingResponse : BaseResponse() {

    @Json(name = "LegalAgreementsMessage")
    var legalAgreementsMessage: String = ""

    @Json(name = "InsufficientServicePlanMessage")
    var insufficientServicePlanMessage: String = ""

    @Json(name = "ApplicationIcon")
    var applicationIcon: String? = null

    @Json(name = "ApplicationLogo")
    var applicationLogo: String? = null

    @Json(name = "ApplicationLogoDark")
    var applicationLogoDark: String? = null

    @Json(name = "AndroidLoginLogo")
    var androidLoginLogo: String? = null

    @Json(name = "AndroidFooterLogo")
    var androidFooterLogo: String? = null

    @Json(name = "ApplicationRibbonName")
    var applicationRibbonName: String = ""

    @Json(name = "PrimaryColor")
    var primaryColor: Int = 0

    @Json(name = "PrimaryColorDark")
    var primaryColorDark: Int = 0

    @Json(name = "PrimaryColorHighContrast")
    var primaryColorHighContrast: Int = 0

    @Json(name = "PrimaryColorDarkHighContrast")
    var primaryColorDarkHighContrast: Int = 0

    @Json(name = "AccentColor")
    var accentColor: Int = 0

    @Json(name = "AccentColorDark")
    var accentColorDark: Int = 0

    @Json(name = "AccentColorHighContrast")
    var accentColorHighContrast: Int = 0

    @Json(name = "AccentColorDarkHighContrast")
    var accentColorDarkHighContrast: Int = 0

    @Json(name = "ActionColor")
    var actionColor: Int = 0

    @Json(name = "ActionColorDark")
    var actionColorDark: Int = 0

    @Json(name = "ActionColorHighContrast")
    var actionColorHighContrast: Int = 0

    @Json(name = "ActionColorDarkHighContrast")
    var actionColorDarkHighContrast: Int = 0

    @Json(name = "ToolbarTextColor")
    var toolbarTextColor: Int = 0

    @Json(name = "ApplicationLogoBackgroundColor")
    var applicationLogoBackgroundColor: Int = 0

    @Json(name = "ApplicationLogoBottomBorderColor")
    var applicationLogoBottomBorderColor: Int = 0

    /**
     * Stays -1 when the reply names no dealer.
     */
    @Json(name = "DealerId")
    var dealerId: Int = -1

    @Json(name = "DealerName")
    var dealerName: String = ""

    /**
     * The server's hash of this branding; the app sends it back so that unchanged branding is not
     * sent again.
     */
    @Json(name = "HashCode")
    var hashCode: Int = 0

    @Json(name = "FoundNewBranding")
    var foundNewBranding: Boolean = false

    @Json(name = "PoweredByFooterState")
    var poweredByFooterStateValue: Int = PoweredByFooterState.DEFAULT.value

    @Json(name = "IsCommercial")
    var isCommercial: Boolean = false

    /**
     * Values without a matching state read as DEFAULT.
     */
    val poweredByFooterState: PoweredByFooterState
        get() = PoweredByFooterState.fromInt(poweredByFooterStateValue)
}
