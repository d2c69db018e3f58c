/*
 * Builds a settings row with a title, an optional subtitle, a glyph, extra-info text, an arrow, a
 * switch and a divider, configured from XML attributes at inflation and from code afterwards. The
 * init block inflates the row's layout into this view, then applies each attribute written in XML
 * by calling the same setters the class offers to code. Switch state and listeners pass straight
 * through to the inner switch. When extra info is shown, taps on the arrow or the extra-info text
 * go to an OnRowClickListener that the caller sets later.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.LayoutAlarmRowSubtitleBinding
import com.lorvirio.alarmmobile.android.util.ScreenUtils
import com.lorvirio.alarmmobile.commonui.R as CommonUiR
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

class AlarmSubtitleRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val layoutBinding: LayoutAlarmRowSubtitleBinding
    /**
     * Set through setOnRowClickListener. Reading it before that call throws, which happens if the
     * arrow or info text is tapped while extra info is shown and no listener was set.
     */
    private lateinit var onRowClickListener: OnRowClickListener

    init {
        val binding =
            LayoutAlarmRowSubtitleBinding.inflate(LayoutInflater.from(context), this, true)
        layoutBinding = binding

        if (attrs != null) {
            val arr = context.obtainStyledAttributes(attrs, R.styleable.AlarmSubtitleRowView)
            // Only attributes actually present in the XML are visited, so any that are absent
            // leave the text and visibility defined by the layout file unchanged.
            for (i in 0 until arr.indexCount) {
                when (val index = arr.getIndex(i)) {
                    R.styleable.AlarmSubtitleRowView_rowTitle -> setTitle(arr.getString(index))
                    R.styleable.AlarmSubtitleRowView_showArrow -> showArrow(
                        arr.getBoolean(index, true)
                    )

                    R.styleable.AlarmSubtitleRowView_showExtraInfo -> showExtraInfo(
                        arr.getBoolean(index, false)
                    )

                    R.styleable.AlarmSubtitleRowView_showSwitch -> showSwitch(
                        arr.getBoolean(
                            index, true
                        )
                    )

                    // setSubtitle also makes the divider visible, so showDivider=false only holds
                    // if the loop reaches it after rowSubtitle.
                    R.styleable.AlarmSubtitleRowView_rowSubtitle -> setSubtitle(arr.getString(index))
                    R.styleable.AlarmSubtitleRowView_glyph -> setGlyph(arr.getDrawable(index))
                    R.styleable.AlarmSubtitleRowView_glyphTint -> setGlyphTint(
                        arr.getColor(
                            index,
                            ContextCompat.getColor(context, CommonUiR.color.black_40)
                        )
                    )

                    R.styleable.AlarmSubtitleRowView_showDivider -> showDivider(
                        arr.getBoolean(
                            index, true
                        )
                    )
                }
            }
            // A TypedArray must be recycled once it has been read.
            arr.recycle()
        }
    }

    fun setTitle(title: String?) {
        layoutBinding.rowTitle.text = title
    }

    private fun showArrow(show: Boolean) {
        layoutBinding.rowArrow.visibility = if (show) VISIBLE else GONE
    }

    private fun showExtraInfo(show: Boolean) {
        layoutBinding.rowTitleInfo.visibility = if (show) VISIBLE else GONE
        if (show) {
            // The lambdas read onRowClickListener at click time, not now, so the listener may be
            // set after inflation even though this runs during init.
            layoutBinding.rowArrow.setOnClickListener { onRowClickListener.onRowClick() }
            layoutBinding.rowTitleInfo.setOnClickListener { onRowClickListener.onRowClick() }
        } else {
            layoutBinding.rowArrow.setOnClickListener(null)
            layoutBinding.rowTitleInfo.setOnClickListener(null)
        }
    }

    private fun showSwitch(show: Boolean) {
        layoutBinding.rowSwitch.visibility = if (show) VISIBLE else GONE
    }

    private fun showDivider(show: Boolean) {
        layoutBinding.rowDivider.visibility = if (show) VISIBLE else GONE
    }

    private fun setSubtitle(subtitle: String?) {
        layoutBinding.rowSubtitle.visibility = VISIBLE
        layoutBinding.rowDivider.visibility = VISIBLE
        layoutBinding.rowSubtitle.text = subtitle
    }

    fun setExtraInfo(text: String) {
        layoutBinding.rowTitleInfo.text = text
    }

    fun setOnCheckedListener(listener: CompoundButton.OnCheckedChangeListener) {
        layoutBinding.rowSwitch.setOnCheckedChangeListener(listener)
    }

    fun setOnRowClickListener(onRowClickListener: OnRowClickListener) {
        this.onRowClickListener = onRowClickListener
    }

    fun isUserTriggered(): Boolean = layoutBinding.rowSwitch.isUserTriggered

    fun setChecked(checked: Boolean) {
        layoutBinding.rowSwitch.isChecked = checked
    }

    fun setGlyph(d: Drawable?) {
        layoutBinding.rowGlyph.visibility = VISIBLE
        layoutBinding.rowGlyph.setImageDrawable(d)
        // Assumes the title's layout params are MarginLayoutParams. The left margin becomes 14 dp
        // converted to pixels, and the top, right and bottom margins are reset to 0.
        val params = layoutBinding.rowTitle.layoutParams as MarginLayoutParams
        params.setMargins(ScreenUtils.dpToPixels(14).toInt(), 0, 0, 0)
        layoutBinding.rowTitle.layoutParams = params
    }

    fun setGlyphTint(color: Int) {
        BaseBrandingUtils.setImageViewTint(layoutBinding.rowGlyph, color)
    }

    fun isChecked(): Boolean = layoutBinding.rowSwitch.isChecked

    /**
     * Only the info text, the arrow and the switch follow the enabled state; the title, subtitle
     * and glyph keep their look.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        layoutBinding.rowTitleInfo.isEnabled = enabled
        layoutBinding.rowArrow.isEnabled = enabled
        layoutBinding.rowSwitch.isEnabled = enabled
    }

    companion object

    interface OnRowClickListener {
        fun onRowClick()
    }
}
