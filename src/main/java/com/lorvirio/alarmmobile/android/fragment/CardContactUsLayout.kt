/*
 * Renders the contact-us card. shouldRefreshCard compares the cached ContactUsResponse with the
 * kept one, and doRefreshCard fills the text, logo and click action. The text falls back to a
 * string resource when the response text is null or empty. In light theme the logo uses the
 * branding login image when one exists and a gray tint otherwise, and in dark theme it is always
 * tinted. Tapping the card opens a support web view fragment.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardContactUsBinding
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.util.setTint
import com.lorvirio.alarmmobile.android.util.getSupportWebView
import com.lorvirio.alarmmobile.android.webservice.response.ContactUsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.R.color

@SuppressLint("ViewConstructor")
class CardContactUsLayout(mainActivity: MainActivity, alarmApplication: AlarmApplication, dashboardCard: ContactUsDashboardCard) : AlarmCardLayout<ContactUsDashboardCard>(mainActivity, alarmApplication, dashboardCard) {

    /**
     * This is the response last seen by shouldRefreshCard, and doRefreshCard reads it.
     */
    private var mLastResponse: ContactUsResponse? = null
    /**
     * This stays null until init binds it, and before that doRefreshCard does nothing.
     */
    private var viewBinding: CardContactUsBinding? = null

    override val contentLayoutResource: Int get() = R.layout.card_contact_us

    override fun init(content : View) {
        // Clearing this makes the first check after init report a change.
        mLastResponse = null
        viewBinding = CardContactUsBinding.bind(content)
    }
    /**
     * Check if the card data has changed
     * @return true if the card data has changed, false otherwise
     */
    override fun shouldRefreshCard(): Boolean {
        // The inner returns exit the whole function. Nothing cached gives false, and the first
        // cached response after init gives true.
        return getCachedResponse(ContactUsResponse::class.java)?.let {
            val last = mLastResponse
            return if (last == null) {
                mLastResponse = it
                true
            } else {
                // also runs after the comparison, so the new response is checked against the
                // previous one before it replaces it.
                return (last != it).also { _ -> mLastResponse = it }
            }
        } ?: false
    }

    override fun doRefreshCard() {
        viewBinding?.let{ binding ->
            mLastResponse?.let { mLastResponse ->
                binding.cardContactUsText.text = if(mLastResponse.contactUsText.isNullOrEmpty())
                    getString(R.string.contact_us_text_on_card) else mLastResponse.contactUsText
            }
            if(!Utils.isDarkThemeActive(resources)){
                val logoContactUs = alarmApplication.brandingManager.loginLogo
                // use the branded logo if there is one, otherwise tint the image
                if (logoContactUs != null) {
                    // The branding bytes are decoded into a bitmap over their full length.
                    val decodeByteArray = BitmapFactory.decodeByteArray(logoContactUs, 0, logoContactUs.size)
                    binding.logoContactUs.setImageBitmap(decodeByteArray)
                }else{
                    binding.logoContactUs.setTint(color.gray_80)
                }
            }else{
                // Dark theme always uses the gray tint, even when a branded logo exists.
                binding.logoContactUs.setTint(color.gray_80)
            }

            // Each refresh sets a new listener that replaces the previous one.
            binding.parentContactusLayout.setOnClickListener {
                val transaction = EmberWebViewFragment.newInstance(getSupportWebView(),R.string.menu_support)
                startNewFragment(transaction,true)
            }
        }
    }

    override fun usesCardOverlay(): Boolean = false
}
