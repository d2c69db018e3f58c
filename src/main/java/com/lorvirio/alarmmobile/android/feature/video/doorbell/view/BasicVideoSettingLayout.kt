/*
 * Builds a horizontal setting row with a title and subtitle read from the Texts styleable
 * attributes, and aligns the title layout from a gravity attribute. An empty or missing text hides
 * its view, and the string setters keep that rule while the resource-id setters always show the
 * view. Other methods dim and disable the row, recolor the title or show only one of the two
 * texts.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.VideoBasicSettingsLayoutBinding

class BasicVideoSettingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?  = null,
    defStyleAttrs: Int  = 0
) : LinearLayout(context, attrs, defStyleAttrs) {

    /**
     * Declared before init, so it is inflated and attached as children of this layout before the
     * init block reads it.
     */
    private val binding: VideoBasicSettingsLayoutBinding = VideoBasicSettingsLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // These params hold for a row built in code; a parent that adds the view with its own
        // params replaces them.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.Texts,
            0, 0
        ).apply {
            // Calling recycle in finally returns the TypedArray even if reading throws.
            try {
                val titleString = getString(R.styleable.Texts_title)
                binding.settingsTitle.visibility = if (titleString?.isNotEmpty() == true) VISIBLE else GONE
                setTitle(titleString ?: "")

                val subtitleString = getString(R.styleable.Texts_subtitle)
                binding.settingsSubtitle.visibility = if (subtitleString?.isNotEmpty() == true) VISIBLE else GONE
                setSubtitle(subtitleString ?: "")
            } finally {
                recycle()
            }
        }

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BasicVideoSettingLayout,
            0, 0
        ).apply {
            val gravityEnum: GravityEnum
            try {
                // A missing attribute yields -1, and any value without a matching enum entry also
                // falls back to NONE, which maps to Gravity.NO_GRAVITY.
                val gravity = getInt(R.styleable.BasicVideoSettingLayout_gravity, -1)
                gravityEnum = GravityEnum.Companion.getByValue(gravity) ?: GravityEnum.NONE
            } finally {
                recycle()
            }
            binding.titleLayout.gravity = GravityEnum.Companion.getGravityFromEnum(gravityEnum)
        }
    }

    fun disable() {
        isEnabled = false
        // isEnabled is set on this view only, while the half alpha dims the whole row, children
        // included.
        alpha = 0.5f
    }

    fun center() {
        // Uses Gravity.CENTER, unlike the gravity attribute, whose center value maps to
        // CENTER_HORIZONTAL.
        binding.titleLayout.gravity = Gravity.CENTER
    }

    fun setTitleColor(@ColorInt color: Int) {
        binding.settingsTitle.setTextColor(color)
    }

    fun showOnlyTitle() {
        binding.settingsTitle.visibility = VISIBLE
        binding.settingsSubtitle.visibility = GONE
    }

    fun showOnlySubtitle() {
        binding.settingsTitle.visibility = GONE
        binding.settingsSubtitle.visibility = VISIBLE
    }

    fun setSubtitle(subtitle: String) {
        binding.settingsSubtitle.apply {
            setText(subtitle)
            visibility = if (subtitle.isNotEmpty()) VISIBLE else GONE
        }
    }

    /**
     * The resource-id setters always show the view, even if the resource text is empty.
     */
    fun setSubtitle(subtitle: Int) {
        binding.settingsSubtitle.apply {
            setText(subtitle)
            visibility = VISIBLE
        }
    }

    fun setTitle(title: Int) {
        binding.settingsTitle.apply {
            setText(title)
            visibility = VISIBLE
        }
    }

    fun setTitle(title: String) {
        binding.settingsTitle.apply {
            setText(title)
            visibility = if (title.isNotEmpty()) VISIBLE else GONE
        }
    }

    companion object {
        /**
         * Entry values mirror the gravity attribute's ints, for example 2 -> END -> Gravity.END.
         */
        private enum class GravityEnum(private val value: Int) {
            NONE(-1),
            START(0),
            CENTER(1),
            END(2);

            companion object {
                fun getByValue(value: Int): GravityEnum? {
                    for (gravityEnum in values()) {
                        if (gravityEnum.getValue() == value) {
                            return gravityEnum
                        }
                    }
                    return null
                }

                fun getGravityFromEnum(gravityEnum: GravityEnum) =
                    when (gravityEnum) {
                        START -> Gravity.START
                        CENTER -> Gravity.CENTER_HORIZONTAL
                        END -> Gravity.END
                        NONE -> Gravity.NO_GRAVITY
                    }
            }

            fun getValue() = value
        }
    }
}
