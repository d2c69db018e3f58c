/*
 * Maps each tile model to a view type by its type code, creates the matching tile widget and binds
 * it by the model's class. The list is replaced through setTiles, which does not notify the
 * adapter, so the caller must. Only the location tile gets its own view holder type, so the screen
 * can reach its map. updateLocationTile changes that model in place and asks for a rebind of that
 * one position.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject.AmbientLocationStateEnum
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientTileCallback
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.callback.AmbientTilesDiffCallback
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.viewholder.AmbientLocationTileViewHolder
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientActivityTileModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientBatteryTileModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientFeelingTileModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientLocationTileModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientTileModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets.AmbientCareGiverActivityTileView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets.AmbientCareGiverBatteryTileView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets.AmbientCareGiverFeelingTileView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets.AmbientCareGiverLocationTileView

/**
 * The tiles of a care receiver's detail screen (location, activity, battery, feeling), each drawn
 * by its tile view from its model; taps go to [tileCallback].
 */
class AmbientTilesAdapter(
    tiles: List<AmbientTileModel>,
    private val tileCallback: AmbientTileCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var tiles: List<AmbientTileModel> = tiles

    fun getTiles(): List<AmbientTileModel> = tiles

    /**
     * Only swaps the reference, with no notify call, so the caller has to tell the adapter what
     * changed.
     */
    fun setTiles(tiles: List<AmbientTileModel>) {
        this.tiles = tiles
    }

    /**
     * Changes the location tile's model through [update] and redraws the tile with the change.
     */
    fun updateLocationTile(update: (AmbientLocationTileModel) -> Unit) {
        // Finds the tile whose type code is LOCATION. A result of -1 means there is no location
        // tile, so the update lambda never runs.
        val position = tiles.indexOfFirst { it.type == AmbientTileModel.LOCATION }
        if (position == -1) {
            return
        }
        // Assumes a tile typed LOCATION is an AmbientLocationTileModel; any other class makes this
        // cast throw.
        val model = tiles[position] as AmbientLocationTileModel
        update(model)
        // Only the two-argument onBindViewHolder is overridden, so the payload is not read here
        // and the whole location tile is bound again from the changed model.
        notifyItemChanged(position, mapOf(AmbientTilesDiffCallback.DYNAMIC_MAP_CHANGE to model.dynamicMapReady))
    }

    /**
     * The model's type code doubles as the view type, so onCreateViewHolder switches on the same
     * constants.
     */
    override fun getItemViewType(position: Int): Int = tiles[position].type

    override fun getItemCount(): Int = tiles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // The location branch returns early with its own holder so its tile can be reached later.
        // Every type other than LOCATION, ACTIVITY or BATTERY, including unknown codes, gets a
        // feeling tile view.
        val view = when (viewType) {
            AmbientTileModel.LOCATION -> return AmbientLocationTileViewHolder(AmbientCareGiverLocationTileView(context).apply { layoutParams = tileLayoutParams() })
            AmbientTileModel.ACTIVITY -> AmbientCareGiverActivityTileView(context)
            AmbientTileModel.BATTERY -> AmbientCareGiverBatteryTileView(context)
            else -> AmbientCareGiverFeelingTileView(context)
        }
        // Every tile spans the list's width and takes its own content height.
        view.layoutParams = tileLayoutParams()
        // A plain holder is enough because binding reaches the tile through itemView and casts it.
        return object : RecyclerView.ViewHolder(view) {}
    }

    private fun tileLayoutParams() = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding goes by model class, while creation went by type code, so the casts hold only if
        // the two agree. For example, an AmbientActivityTileModel must carry type ACTIVITY. A
        // model of any other class is left unbound.
        when (val model = tiles[position]) {
            is AmbientLocationTileModel -> bindLocation((holder as AmbientLocationTileViewHolder).locationTile, model)
            is AmbientActivityTileModel -> bindActivity(holder.itemView as AmbientCareGiverActivityTileView, model)
            is AmbientBatteryTileModel -> bindBattery(holder.itemView as AmbientCareGiverBatteryTileView, model)
            is AmbientFeelingTileModel -> bindFeeling(holder.itemView as AmbientCareGiverFeelingTileView, model)
        }
    }

    private fun bindLocation(tile: AmbientCareGiverLocationTileView, model: AmbientLocationTileModel) {
        // The last argument is true only when there is neither a primary place nor last location
        // sharing. For example, both flags false gives true.
        tile.setTileCallback(tileCallback, model.historyEnabled, !model.isPrimaryFenceAssigned && !model.lastLocationEnabled)
        // The order decides the state shown. Entering or leaving a place wins even when last
        // location is on. Last location shows only when it is enabled and the state has a valid
        // map state. NO_LOCATION shows a pending update. Anything else shows the error with the
        // status text.
        when {
            model.locationState == AmbientLocationStateEnum.FENCE_ENTERED || model.locationState == AmbientLocationStateEnum.FENCE_LEFT ->
                tile.showFenceInfo(model.locationStatus, model.fenceName, model.displayTime)
            model.lastLocationEnabled && model.locationState.hasValidMapState() ->
                tile.showLastLocation(model.locationAccuracy, model.displayTime)
            model.locationState == AmbientLocationStateEnum.NO_LOCATION -> tile.showPendingUpdate()
            else -> tile.showErrorState(model.locationStatus)
        }
        // The map is started once per tile view. Fences, icon, last location and camera are drawn
        // only once the model reports the dynamic map ready, which a later updateLocationTile call
        // can set.
        if (model.isDynamicMapEnabled) {
            if (!tile.isMapReady()) {
                tile.initMap()
            }
            if (model.dynamicMapReady) {
                tile.updateFences(model.geoFences)
                tile.updateFenceIcon(model.locationState, model.mapCenterPos)
                tile.updateLastLocation(model.mapCenterPos, model.locationAccuracy, model.userInfo)
                tile.updateCameraPos(model.mapCenterPos)
            }
        }
    }

    private fun bindActivity(tile: AmbientCareGiverActivityTileView, model: AmbientActivityTileModel) {
        tile.setOnHeaderClickListener(tileCallback)
        // Codes 1 to 4 each show their own message; any other code, 0 included, shows steps and
        // the moving average.
        when (model.errorCode) {
            1 -> tile.showActivityNotShared()
            2 -> tile.showNoActivityLast24Hours()
            3 -> tile.showNoActivityInfoFound()
            4 -> tile.showNoStepsRecorded()
            else -> tile.update(model.steps, model.movingAverage)
        }
    }

    private fun bindBattery(tile: AmbientCareGiverBatteryTileView, model: AmbientBatteryTileModel) {
        // Passing null clears a listener left on a reused tile view when battery history is off.
        tile.setOnHeaderClickListener(if (model.isHistoryEnabled) tileCallback else null)
        // Error codes come before charging: 1 shows the error state, 2 the pending state, then
        // charging shows the level. Otherwise the level is flagged low at 20 or below, so 20 is
        // low and 21 is not.
        when {
            model.errorCode == 1 -> tile.showErrorState()
            model.errorCode == 2 -> tile.showPendingState()
            model.isCharging -> tile.showChargingState(model.level)
            else -> tile.update(model.level, model.level <= LOW_BATTERY_LEVEL)
        }
    }

    private fun bindFeeling(tile: AmbientCareGiverFeelingTileView, model: AmbientFeelingTileModel) {
        tile.setOnHeaderClickListener(tileCallback)
        // Any non-zero error code hides the feeling data behind the error state.
        if (model.errorCode != 0) tile.showErrorState() else tile.update(model)
    }

    private companion object {
        /**
         * A battery percentage at or below this value is drawn as low.
         */
        const val LOW_BATTERY_LEVEL = 20
    }
}
