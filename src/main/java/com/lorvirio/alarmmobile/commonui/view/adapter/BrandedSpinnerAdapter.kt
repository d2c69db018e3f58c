/*
 * Fills a Spinner's closed view and its dropdown rows from a list of SpinnerItem, with every
 * layout and styling choice carried by one configuration object. The secondary constructors build
 * that configuration from plain labels, leaving ellipsize unset and showDrawable off, so icons can
 * appear only through the primary constructor. getView sets only text and truncation.
 * getDropDownView reads the spinner's current selection each time a row is drawn, so the highlight
 * follows the selection without the adapter keeping any state of its own.
 */
package com.lorvirio.alarmmobile.commonui.view.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.branding.manager.BrandingManager
import com.lorvirio.alarmmobile.commonui.R
import com.lorvirio.alarmmobile.commonui.view.TintableImageView

/**
 * Spinner adapter in the app's branding: the selected row of the dropdown is shown bold in the
 * accent color, and rows show their icon when the configuration asks for drawables.
 */
open class BrandedSpinnerAdapter(private val configuration: BrandedSpinnerAdapterConfiguration) :
    ArrayAdapter<BrandedSpinnerAdapter.SpinnerItem>(
        configuration.spinner.context,
        configuration.spinnerResource,
        configuration.items
    ) {

    /**
     * Each label becomes a SpinnerItem with no icon. The list is kept mutable because
     * ArrayAdapter's add and remove change the list it was given.
     */
    constructor(
        @ColorInt accentColor: Int,
        spinner: Spinner,
        @LayoutRes spinnerResource: Int,
        @LayoutRes dropdownResource: Int,
        spinnerItemLabels: List<String>,
    ) : this(
        BrandedSpinnerAdapterConfiguration(
            accentColor = accentColor,
            spinner = spinner,
            spinnerResource = spinnerResource,
            dropdownResource = dropdownResource,
            items = spinnerItemLabels.map { SpinnerItem(it) }.toMutableList()
        )
    )

    /**
     * The toolbar spinner: the accent color comes from the branding, the rows have no icons.
     */
    constructor(brandingManager: BrandingManager, spinner: Spinner, spinnerItemLabels: List<String>) : this(
        brandingManager.getAccentColor(spinner.context),
        spinner,
        R.layout.toolbar_spinner_item_horizontal,
        R.layout.spinner_item_with_drawable,
        spinnerItemLabels
    )

    /**
     * A null text shows as an empty row. A null iconResource means no icon is shown, even when
     * drawables are enabled.
     */
    class SpinnerItem @JvmOverloads constructor(
        val text: String?,
        @DrawableRes val iconResource: Int? = null,
    )

    class BrandedSpinnerAdapterConfiguration(
        @ColorInt val accentColor: Int,
        val spinner: Spinner,
        @LayoutRes val spinnerResource: Int,
        @LayoutRes val dropdownResource: Int,
        val ellipsize: TextUtils.TruncateAt? = null,
        val showDrawable: Boolean = false,
        val items: MutableList<SpinnerItem>,
    )

    /**
     * Only maps labels to items without icons; the adapter's own list is left unchanged.
     */
    fun getSpinnerItemsWithoutIcons(labels: List<String>): List<SpinnerItem> = labels.map { SpinnerItem(it) }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(configuration.spinnerResource, parent, false)
        (view.findViewById(R.id.text1) ?: view as? TextView)?.apply {
            text = getItem(position)?.text
            // Single-line is forced only when an ellipsize mode is configured. Without one, the
            // layout's own line settings stay in place.
            configuration.ellipsize?.let {
                ellipsize = it
                isSingleLine = true
            }
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(configuration.dropdownResource, parent, false)
        val item = getItem(position)
        // For example, with the spinner on position 2, only row 2 is drawn bold in the accent
        // color, and the other rows use text_primary at normal weight.
        val isSelected = configuration.spinner.selectedItemPosition == position

        view.findViewById<TextView>(R.id.spinner_item_text)?.apply {
            text = item?.text
            // Unlike getView, this sets no single-line here, so dropdown rows may wrap.
            configuration.ellipsize?.let { ellipsize = it }
            setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            setTextColor(
                if (isSelected) configuration.accentColor else ContextCompat.getColor(context, R.color.text_primary)
            )
        }

        view.findViewById<ImageView>(R.id.spinner_item_icon)?.apply {
            // The icon shows only when showDrawable is on and the item has a resource. Otherwise
            // it is GONE, which also hides an icon left over on a recycled view.
            val iconResource = item?.iconResource
            if (configuration.showDrawable && iconResource != null) {
                // Tinting applies only to a TintableImageView: a selected row takes the accent
                // color, and the others take text_primary. A plain ImageView keeps the drawable's
                // own colors.
                setImageResource(iconResource)
                visibility = View.VISIBLE
                (this as? TintableImageView)?.setImageTintColor(
                    if (isSelected) configuration.accentColor else ContextCompat.getColor(context, R.color.text_primary)
                )
            } else {
                visibility = View.GONE
            }
        }
        return view
    }
}
