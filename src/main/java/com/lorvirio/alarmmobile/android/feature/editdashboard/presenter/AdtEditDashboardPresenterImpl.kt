/*
 * Runs the edit-dashboard screen, where tiles are split into a shown-on-home section and a hidden
 * section. Each section is a list that starts with its own header tile. Loading goes through the
 * client: a missing cached dashboard is fetched first, its reply leads to a tile-settings fetch,
 * and the settings reply builds both lists through TilePresentableFactory. Add, remove and drag
 * callbacks move tiles between the lists, swap their action icon and behavior, and keep a
 * placeholder in any section left with only its header. Save walks the combined list in order and
 * sends each tile's settings entry with its selected flag.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.GetReadersListResponse
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDashboardCardDataResponse
import com.lorvirio.alarmmobile.android.feature.dashboard.common.presentables.ActionablePresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable
import com.lorvirio.alarmmobile.android.feature.editdashboard.client.EditDashboardClient
import com.lorvirio.alarmmobile.android.feature.editdashboard.client.EditDashboardClientImpl
import com.lorvirio.alarmmobile.android.feature.editdashboard.presentables.EmptyTilePresentable
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.DashboardTileItem
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.GetDashboardTileSettingsResponse
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.SetDashboardTileSettingsResponse
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.response.GetActionSetsResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AdtEditDashboardPresenterImpl(application: AlarmApplication) : AlarmPresenterImpl<AdtEditDashboardView, EditDashboardClient>(application),
    AdtEditDashboardPresenter {

    /**
     * Set once tile settings have been turned into lists. From then on onStart shows the current
     * lists again, unsaved edits included, instead of reloading.
     */
    private var tilesLoaded = false
    /**
     * Read once at construction and used for the load requests.
     */
    private val customerId: Int = application.selectedCustomerId

    /**
     * Each section list holds its header at index 0, then either its tiles or a single
     * placeholder. The index math below relies on that shape.
     */
    private var includedTiles: MutableList<TilePresentable> = mutableListOf()
    private var excludedTiles: MutableList<TilePresentable> = mutableListOf()

    private val tilePresentableFactory = TilePresentableFactory(application)

    /**
     * createDashboardTileItems compares tiles against the two header objects to find where the
     * hidden section starts, so these must stay the same objects that sit in the lists.
     */
    private var includeTextTilePresentable: TilePresentable = tilePresentableFactory.makeTilePresentable(
            mAlarmApplication.context.getString(R.string.adt_include_in_home_screen))

    private var excludeTextTilePresentable: TilePresentable = tilePresentableFactory.makeTilePresentable(
            mAlarmApplication.context.getString(R.string.adt_do_not_include_in_home_screen),
            true)

    /**
     * Builds a new list on each read, included section first, so the hidden header sits at index
     * includedTiles.size. Changes to the result do not touch the section lists.
     */
    private val allTiles: List<TilePresentable>
        get() = mutableListOf<TilePresentable>().apply {
            addAll(includedTiles)
            addAll(excludedTiles)
        }

    override fun createClient(): EditDashboardClient {
        return EditDashboardClientImpl(mAlarmApplication, RequestProcessor(), this)
    }

    override fun onStart() {
        super.onStart()
        if (tilesLoaded) {
            view?.showTiles(allTiles)
        } else {
            loadTiles(false)
        }
    }

    /**
     * The tile goes to index 1, the top of the hidden section under its header. It first gets the
     * add icon and behavior, so tapping it again calls onAddTile.
     */
    override fun onRemoveTile(tile: ActionablePresentable) {
        tile.actionIcon = R.drawable.adt_icn_add
        tile.onActionBehavior = AddTileBehavior(this)
        removeTile(tile, includedTiles)
        addTileToIndex(tile, 1, excludedTiles)
        view?.showTiles(allTiles)
    }

    /**
     * Appended after the last shown tile, or put in place of the placeholder.
     */
    override fun onAddTile(tile: ActionablePresentable) {
        tile.actionIcon = R.drawable.adt_icn_remove
        tile.onActionBehavior = RemoveTileBehavior(this)
        removeTile(tile, excludedTiles)
        addTileToIndex(tile, includedTiles.size, includedTiles)
        view?.showTiles(allTiles)
    }

    private fun removeTile(tile: ActionablePresentable, list: MutableList<TilePresentable>) {
        list.remove(tile)
        // With only the header left, a placeholder restores the header-plus-one shape that
        // addTileToIndex and the move methods check for.
        if (list.size == 1) {
            list.add(tilePresentableFactory.makeTilePresentable())
        }
    }

    private fun addTileToIndex(tile: ActionablePresentable, index: Int, list: MutableList<TilePresentable>) {
        // A section holding only header and placeholder drops the placeholder and inserts at 1,
        // whatever index was asked. Example: onAddTile passes includedTiles.size, which is 2.
        // After the placeholder goes the list has size 1, so inserting at 2 would throw; 1 is used
        // instead.
        val listIndex = if (list.size == 2 && list[1] is EmptyTilePresentable) {
            list.removeAt(1)
            1
        } else {
            index
        }
        list.add(listIndex, tile)
    }

    override fun onSave() {
        view?.showLoading()

        // Without cached settings nothing is sent.
        val tileSettings = mAlarmApplication.getCachedResponse(GetDashboardTileSettingsResponse::class.java) ?: return

        val dashboardTileItems: MutableList<DashboardTileItem> = mutableListOf<DashboardTileItem>().apply {
            addAll(createDashboardTileItems(tileSettings))
        }

        // The SetDashboardTileSettingsResponse reply comes back through onUpdate, which closes the
        // screen.
        client?.doSetDashboardTileSettingsRequest(dashboardTileItems, mAlarmApplication.selectedCustomerId)
    }

    /**
     * Indexes are positions in allTiles. A fromIndex equal to includedTiles.size is the hidden
     * header and matches neither branch, so nothing moves, but the view is still refreshed.
     */
    override fun onTilePositionChanged(fromIndex: Int, toIndex: Int) {
        when {
            fromIndex < includedTiles.size -> {
                if (toIndex < includedTiles.size) {
                    moveFromIncludedToIncluded(fromIndex, toIndex)
                } else {
                    // The +1 makes up for the included list shrinking by the removed tile.
                    // Example: includedTiles has size 3 (header and two tiles) and the drop is at
                    // 4. After removal the hidden header is at combined index 2, so the tile lands
                    // at hidden index 2, below the first hidden entry.
                    val offsetIndex = toIndex - includedTiles.size + 1
                    moveFromIncludedToExcluded(fromIndex, offsetIndex)
                }
            }
            fromIndex > includedTiles.size -> {
                if (toIndex > includedTiles.size) {
                    // Both indexes become positions inside the hidden list by subtracting the size
                    // of the included section in front of it.
                    moveFromExcludedToExcluded(fromIndex - includedTiles.size, toIndex - includedTiles.size)
                } else {
                    // toIndex needs no offset because the included section comes first.
                    moveFromExcludedToIncluded(fromIndex - includedTiles.size, toIndex)
                }
            }
        }
        view?.showTiles(allTiles)
    }

    private fun moveFromExcludedToIncluded(fromIndex: Int, toIndex: Int) {
        // The dragged entry must be an ActionablePresentable, or the cast throws
        // ClassCastException.
        val movedTile = excludedTiles.removeAt(fromIndex) as ActionablePresentable
        movedTile.actionIcon = R.drawable.adt_icn_remove
        movedTile.onActionBehavior = RemoveTileBehavior(this)
        if (excludedTiles.size == 1) {
            excludedTiles.add(tilePresentableFactory.makeTilePresentable())
        }
        // A placeholder is replaced by appending rather than by inserting at toIndex.
        if (includedTiles.size == 2 && includedTiles[1] is EmptyTilePresentable) {
            includedTiles.removeAt(1)
            includedTiles.add(movedTile)
        } else {
            includedTiles.add(toIndex, movedTile)
        }
    }

    private fun moveFromExcludedToExcluded(fromIndex: Int, toIndex: Int) {
        excludedTiles.add(toIndex, excludedTiles.removeAt(fromIndex))
    }

    private fun moveFromIncludedToExcluded(fromIndex: Int, toIndex: Int) {
        val movedTile = includedTiles.removeAt(fromIndex) as ActionablePresentable
        movedTile.actionIcon = R.drawable.adt_icn_add
        movedTile.onActionBehavior = AddTileBehavior(this)
        if (includedTiles.size == 1) {
            includedTiles.add(tilePresentableFactory.makeTilePresentable())
        }
        if (excludedTiles.size == 2 && excludedTiles[1] is EmptyTilePresentable) {
            excludedTiles.removeAt(1)
            excludedTiles.add(movedTile)
        } else {
            excludedTiles.add(toIndex, movedTile)
        }
    }

    private fun moveFromIncludedToIncluded(fromIndex: Int, toIndex: Int) {
        includedTiles.add(toIndex, includedTiles.removeAt(fromIndex))
    }

    /**
     * Walks the tiles in screen order with a flag that starts true and turns false at the hidden
     * header, so each tile's selected value comes from its section. Placeholders are skipped.
     * Settings entries that were never shown, such as non-editable tiles, are left out of the
     * result.
     */
    private fun createDashboardTileItems(tileSettings: GetDashboardTileSettingsResponse): List<DashboardTileItem> {
        val dashboardTileItems = mutableListOf<DashboardTileItem>()
        var includeTile = true

        allTiles.forEach { tile ->
            when (tile) {
                includeTextTilePresentable -> includeTile = true
                excludeTextTilePresentable -> includeTile = false
                !is EmptyTilePresentable -> createDashboardTileItem(tile, tileSettings, includeTile)?.let {
                    dashboardTileItems.add(it)
                }
            }
        }

        return dashboardTileItems
    }

    private fun createDashboardTileItem(tile: TilePresentable,
                                        tileSettings: GetDashboardTileSettingsResponse,
                                        includeTile: Boolean): DashboardTileItem? {

        // Takes the first settings entry with the tile's id and copies it with the new selected
        // value. If no entry matches, the result is null and the tile is left out of the save.
        return tileSettings.tiles
                .find { tileSettingTileItem -> tileSettingTileItem.id == tile.tileId }
                ?.copy(selected = includeTile)
    }

    /**
     * Resets a section to its header, followed by the given tiles or by one placeholder.
     */
    private fun adjustTileList(list: MutableList<TilePresentable>, addTiles: List<TilePresentable>, headerTile: TilePresentable) {
        list.clear()
        list.add(headerTile)

        if (addTiles.isEmpty()) {
            // a section without tiles still gets a placeholder tile after its header
            list.add(tilePresentableFactory.makeTilePresentable())
        } else {
            list.addAll(addTiles)
        }
    }

    private fun showTiles(includedTiles: List<TilePresentable>, excludedTiles: List<TilePresentable>) {
        // The lists are rebuilt even without a view; onStart shows them once one is attached.
        adjustTileList(this.includedTiles, includedTiles, includeTextTilePresentable)
        adjustTileList(this.excludedTiles, excludedTiles, excludeTextTilePresentable)
        view?.showTiles(allTiles)
    }

    /**
     * With no cached dashboard, it is fetched first. Its reply comes back through onUpdate as
     * loadTiles(true), which always fetches fresh tile settings. Otherwise cached settings are
     * used directly when present.
     */
    private fun loadTiles(refreshDashboard: Boolean) {
        if (mAlarmApplication.getCachedResponse(GetDashboardResponse::class.java) == null) {
            view?.showLoading()
            client?.doGetDashboardRequest(customerId)
        } else if (refreshDashboard) {
            view?.showLoading()
            client?.doGetDashboardTileSettingsRequest(customerId)
        } else {
            val tileSettings = mAlarmApplication.getCachedResponse(GetDashboardTileSettingsResponse::class.java)
            if (tileSettings != null) {
                updateTiles(tileSettings, dashboardResponses())
            } else {
                view?.showLoading()
                client?.doGetDashboardTileSettingsRequest(customerId)
            }
        }
    }

    /**
     * Only user-editable settings entries become tiles, and presentables with presentableType 0
     * are left out. The rest are split by their selected flag into the shown and hidden sections.
     */
    private fun updateTiles(tileSettings: GetDashboardTileSettingsResponse, responses: TilePresentableFactory.DashboardResponses) {
        val addTiles = mutableListOf<TilePresentable>()
        val removeTiles = mutableListOf<TilePresentable>()
        tileSettings.tiles.forEach { tileData ->
            if (tileData.isUserEditable) {
                val tilePresentable = tilePresentableFactory.makeTilePresentable(
                        tileData, responses, AddTileBehavior(this), RemoveTileBehavior(this))

                if (tilePresentable.presentableType != 0) {
                    if (tileData.selected) {
                        addTiles.add(tilePresentable)
                    } else {
                        removeTiles.add(tilePresentable)
                    }
                }
            }
        }
        view?.hideLoading()
        tilesLoaded = true

        showTiles(addTiles, removeTiles)
    }

    /**
     * Routes client replies: settings build the lists, a dashboard reply continues loadTiles, and
     * a save reply closes the screen.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, extras: Bundle?) {
        when (response) {
            is GetDashboardTileSettingsResponse -> updateTiles(response, dashboardResponses())
            is GetDashboardResponse -> loadTiles(true)
            is SetDashboardTileSettingsResponse -> view?.exitScreen()
        }
    }

    /**
     * Collects the cached device list replies for the factory. Any of them is null when not
     * cached.
     */
    private fun dashboardResponses(): TilePresentableFactory.DashboardResponses {
        return TilePresentableFactory.DashboardResponses(
                mAlarmApplication.getCachedResponse(GetGarageDoorsListResponse::class.java),
                mAlarmApplication.getCachedResponse(GetLightsListResponse::class.java),
                mAlarmApplication.getCachedResponse(GetLocksListResponse::class.java),
                mAlarmApplication.getCachedResponse(GetActionSetsResponse::class.java),
                mAlarmApplication.getCachedResponse(GetThermostatsListResponse::class.java),
                mAlarmApplication.getCachedResponse(GetReadersListResponse::class.java),
                mAlarmApplication.getCachedResponse(BaaDashboardCardDataResponse::class.java))
    }
}
