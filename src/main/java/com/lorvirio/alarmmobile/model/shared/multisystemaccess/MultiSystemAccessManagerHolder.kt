/*
 * init must run before the first read, which calls the stored provider once and caches its
 * manager.
 */
package com.lorvirio.alarmmobile.model.shared.multisystemaccess

object MultiSystemAccessManagerHolder {
    private lateinit var provider: () -> IMultiSystemAccessManager

    internal val multiSystemAccessManager: IMultiSystemAccessManager by lazy {
        provider.invoke()
    }

    fun init(provider: () -> IMultiSystemAccessManager) {
        this.provider = provider
    }
}
