/*
 * Holds one lazily created BrandingManager; init must run before the first read, which otherwise
 * throws UninitializedPropertyAccessException.
 */
package com.lorvirio.alarmmobile.branding.manager

object BrandingManagerHolder {
    private lateinit var provider: () -> BrandingManager

    fun init(provider: () -> BrandingManager) {
        this.provider = provider
    }

    /**
     * The provider runs once, on first read, so init calls after that have no effect.
     */
    val brandingManager by lazy { provider() }
}
