/*
 * Builds the in-car grid of scenes and garage doors. Each template request starts a fresh list
 * builder, asks the presenter to fill it, and then builds a grid template from it. Filling happens
 * through the public set methods, which add items to the current listBuilder. Items added after
 * listBuilder.build() in onGetTemplate do not appear until the next template. Each icon is a
 * tinted glyph centred on a coloured circle twice its size, drawn into a bitmap.
 */
package com.lorvirio.alarmmobile.android.feature.auto.screen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.Gravity

import androidx.appcompat.content.res.AppCompatResources
import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.Item
import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.auto.presenter.AlarmCarDevicePresenterImpl
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.GaragePresentable
import com.lorvirio.alarmmobile.android.feature.garage.util.GarageDoorItemResourcesCollection
import com.lorvirio.alarmmobile.android.feature.scenes.util.getActionSetImageColor
import com.lorvirio.alarmmobile.android.util.GlyphConstantsConverter
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet
import com.lorvirio.alarmmobile.api.AppInstanceHolder
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class AlarmCarDeviceScreen(carContext: CarContext) : AlarmCarScreenImpl(carContext) {
    /**
     * Assigned in onGetTemplate; calling a set method before the first template request throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listBuilder : ItemList.Builder

    override val presenter: AlarmCarDevicePresenterImpl by lazy {
        AlarmCarDevicePresenterImpl(
            this,
            GarageDoorItemResourcesCollection(carContext),
            AppInstanceHolder().appInstance
        )
    }

    override fun onGetTemplate(): Template {
        // A new builder on every call stops items from the previous template from accumulating;
        // with no items, the no-devices message is shown.
        listBuilder = ItemList.Builder()
            .setNoItemsMessage(carContext.getString(R.string.android_auto_no_devices_message))

        // Must run between creating listBuilder and building it, because this is where the grid
        // items get added.
        presenter.onGetTemplateCalled()

        // The title is formatted with the app name and the description of the selected customer
        // unit.
        val deviceTemplate = GridTemplate.Builder()
            .setTitle(carContext.getString(
                R.string.android_auto_device_screen_title,
                carContext.getString(R.string.app_name),
                MultiSystemAccessManager().getSelectedCustomerUnitDescription()))
            .setHeaderAction(Action.APP_ICON)
            .setSingleList(
                listBuilder.build()
            )

        return deviceTemplate.build()
    }

    /**
     * For a 24×24 glyph, the oval is 48×48. The layer drawable then measures 48×48, and the glyph
     * is centred in it at its own size.
     */
    private fun createIcon(drawable: Drawable, glyphColor: Int, backgroundColor: Int) : IconCompat {
        drawable.setTint(glyphColor)
        val outlineShape = ShapeDrawable(OvalShape())
        outlineShape.paint.color = backgroundColor
        outlineShape.intrinsicWidth = 2 * drawable.intrinsicWidth
        outlineShape.intrinsicHeight = 2 * drawable.intrinsicHeight
        val layerDrawable =
            LayerDrawable(arrayOf(outlineShape, drawable))
        // With a gravity set, each layer keeps its intrinsic size, so the glyph is not stretched
        // over the circle.
        layerDrawable.setLayerGravity(0, Gravity.CENTER)
        layerDrawable.setLayerGravity(1, Gravity.CENTER)
        // Bounds must be set before draw; without them nothing is drawn into the bitmap.
        layerDrawable.setBounds(0, 0, layerDrawable.intrinsicWidth, layerDrawable.intrinsicHeight)
        // ARGB_8888 keeps the corners outside the oval transparent.
        val bitmap = Bitmap.createBitmap(layerDrawable.intrinsicWidth, layerDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(bitmap)
        layerDrawable.draw(bitmapCanvas)
        return IconCompat.createWithBitmap(bitmap)
    }

    private fun createGridItem(title: String) : GridItem.Builder {
        return GridItem.Builder().setTitle(title);
    }

    private fun addGridItemToListBuilder(gridItem: Item) {
        listBuilder.addItem(gridItem)
    }

    /**
     * Adds a placeholder item showing a spinner and text, with no image and no click action.
     */
    fun setGridItemLoading(itemTitle: String, secondaryText: String) {
        val gridItemBuilder = createGridItem(itemTitle)
            .setLoading(true)
            .setText(secondaryText)
        addGridItemToListBuilder(gridItemBuilder.build())
    }

    fun setSceneGridItemIcon(scene: ActionSet) {
        // If the glyph name yields no drawable, the scene is skipped and no item is added.
        val drawable = AppCompatResources.getDrawable(carContext, GlyphConstantsConverter.GlyphConstantFromName(scene.actionSetImage))
            ?: return
        val glyphColor = scene.getActionSetImageColor(carContext)
        val carIcon = createIcon(drawable, glyphColor, ContextCompat.getColor(carContext, R.color.android_auto_scene_icon_background_color))
        val title = scene.actionSetName
        val gridItemBuilder = createGridItem(title)
            .setImage(CarIcon.Builder(carIcon).build())
            .setOnClickListener { presenter.sceneClicked(scene.actionSetType) }
        addGridItemToListBuilder(gridItemBuilder.build())
    }

    fun setGarageDoorGridItemIcon(garageDoorPresentable: GaragePresentable) {
        val drawable = AppCompatResources.getDrawable(carContext, garageDoorPresentable.icon)
            ?: return
        // Garage glyphs use one fixed colour; the circle behind them takes the device status
        // colour.
        val glyphColor = ContextCompat.getColor(carContext, R.color.android_auto_device_icon_color)

        val carIcon = createIcon(drawable, glyphColor, garageDoorPresentable.deviceStatusColor)
        val title = garageDoorPresentable.deviceDescription
        val gridItemBuilder = createGridItem(title)
            .setImage(CarIcon.Builder(carIcon).build())
            .setText(garageDoorPresentable.deviceStatusDescription)
            .setOnClickListener { presenter.garageDoorClicked(garageDoorPresentable.id) }
        addGridItemToListBuilder(gridItemBuilder.build())
    }
}
