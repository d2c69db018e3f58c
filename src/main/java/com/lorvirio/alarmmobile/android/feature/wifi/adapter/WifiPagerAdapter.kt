/*
 * Serves the Wi-Fi card's page views to a RecyclerView, one page per item. updatePages builds each
 * page once, keeps it in networkPage or profilesPage, refreshes it on every later call, and
 * rebuilds the pages list. onBindViewHolder moves the chosen page's single view into the holder's
 * container.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.feature.wifi.presentable.WifiCardPresentables
import com.lorvirio.alarmmobile.android.feature.wifi.presenter.CardWifiPresenter
import com.lorvirio.alarmmobile.android.feature.wifi.ui.view.WifiPagerPage
import com.lorvirio.alarmmobile.android.feature.wifi.ui.view.profiles.ProfilesPagerPage
import com.lorvirio.alarmmobile.android.feature.wifi.ui.view.wifinetwork.NetworkPagerPage

/**
 * The Wi-Fi card's pages: the networks, then the device profiles when there are any. The pages
 * are built on the first presentables and refreshed with later ones; taps go to [presenter].
 */
class WifiPagerAdapter(private val presenter: CardWifiPresenter) : RecyclerView.Adapter<WifiPagerAdapter.PageHolder>() {

    class PageHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    private var networkPage: NetworkPagerPage? = null
    private var profilesPage: ProfilesPagerPage? = null
    private val pages = ArrayList<WifiPagerPage>()

    fun updatePages(context: Context, presentables: WifiCardPresentables) {
        // The page is built on the first call only, and it is refreshed right after with the same
        // list.
        val networks = networkPage ?: NetworkPagerPage(context, presentables.networks.toList()).also {
            it.setClickListeners(presenter)
            networkPage = it
        }
        networks.refresh(presentables.networks.toList())
        if (presentables.profiles.isNotEmpty()) {
            val profiles = profilesPage ?: ProfilesPagerPage(context, presentables.profiles.toList()).also {
                it.setClickListeners(presenter)
                profilesPage = it
            }
            profiles.refresh(presentables.profiles.toList())
        }
        // profilesPage stays cached when the profiles go empty, but it drops out of pages.
        // Example: zero profiles gives [network]; three profiles later gives [network, profiles]
        // and one notify; the same call again notifies nothing.
        val newPages = listOfNotNull<WifiPagerPage>(networkPage, profilesPage.takeIf { presentables.profiles.isNotEmpty() })
        if (newPages != pages) {
            pages.clear()
            pages.addAll(newPages)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val pageView = pages[position].view
        (pageView.parent as? ViewGroup)?.removeView(pageView)
        // Clears whatever page this recycled holder showed before.
        holder.container.removeAllViews()
        holder.container.addView(pageView)
    }

    override fun getItemCount() = pages.size
}
