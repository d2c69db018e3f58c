/*
 * Renders an audio volume control, with a mute button, a 0–100 seek bar, and either a percentage
 * label or a speaker button, and reports user actions through Listener. The caller pushes state in
 * with update(VolumeItem); setMutable, showPercent and update all funnel into the private
 * update(), which re-derives enabled states, visibility and mute visuals from the stored item and
 * flags. User input does not change the stored item: the view repaints itself at once and sends
 * the requested value to the listener, which is expected to answer with a fresh update().
 */
package com.lorvirio.alarmmobile.android.feature.audio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.AudioVolumeSelectorBinding
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

open class AudioVolumeView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    companion object {
        /**
         * Seek bar maximum, so progress runs from 0 to 100 and VolumeItem.volume should use that
         * scale.
         */
        private const val MAX_VOLUME = 100
    }

    private lateinit var viewBinding: AudioVolumeSelectorBinding
    private var volumeItem: VolumeItem? = null
    private var listener: Listener? = null
    private var isMutable: Boolean = false
    /**
     * Stays false when the XML omits showPercent; the true default in init only matters when the
     * attribute is present.
     */
    private var showPercent: Boolean = false

    init {
        init(context, attrs)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // This ignores isMutable, but the mute click handler still does nothing on a non-mutable
        // view.
        viewBinding.audioMuteButtonContainer.isEnabled = enabled
        viewBinding.audioSpeakerButton.isEnabled = enabled
        // A fixed-volume item keeps the seek bar disabled even when the whole view is enabled.
        viewBinding.audioVolumeSeekbar.isEnabled = enabled && volumeItem?.isVolumeFixed != true
        // Dims the whole control to half opacity when disabled.
        alpha = if (enabled) 1F else .5F
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // The binding must be inflated before the attribute loop, because setMutable and
        // showPercent call update(), which reads viewBinding.
        viewBinding =
            AudioVolumeSelectorBinding.inflate(LayoutInflater.from(context), this, true)

        if (attrs != null) {
            val typedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.AudioVolumeView)
            val indexes = typedArray.indexCount
            for (i in 0 until indexes) {
                val attr = typedArray.getIndex(i)
                // getIndex only yields attributes present in XML, so the getBoolean defaults are
                // effectively never used.
                when (attr) {
                    R.styleable.AudioVolumeView_isMutable -> setMutable(
                        typedArray.getBoolean(
                            attr,
                            false
                        )
                    )
                    R.styleable.AudioVolumeView_showPercent -> showPercent(
                        typedArray.getBoolean(
                            attr,
                            true
                        )
                    )
                    R.styleable.AudioVolumeView_text -> setText(typedArray.getString(attr))
                }
            }
            typedArray.recycle()
        }

        viewBinding.audioMuteButtonContainer.setOnClickListener {
            if (isMutable) {
                // Example: an item with isMuted false repaints as muted and sends
                // onMuteClicked(true); with no item at all, muted is false, so the same happens.
                val muted = volumeItem?.isMuted == true
                updateMuteButtonAndSeekBar(!muted)
                listener?.onMuteClicked(volumeItem?.isMuted != true)
            }
        }
        viewBinding.audioSpeakerButton.setOnClickListener {
            listener?.onSpeakerButtonClicked()
        }
        viewBinding.audioVolumeSeekbar.max = MAX_VOLUME
        viewBinding.audioVolumeSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Also fires for progress set in update(); percent text follows either way, but the
            // listener hears only user drags.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (showPercent) {
                    updatePercent(progress)
                }
                if (fromUser) {
                    listener?.onVolumeChanged(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                listener?.onStartTrackingVolume()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Reports the final position once the drag ends, after the stream of
                // onVolumeChanged calls.
                listener?.onStopTrackingVolume(seekBar.progress)
            }
        })
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun update(volumeItem: VolumeItem?) {
        this.volumeItem = volumeItem
        update()
    }

    private fun update() {
        // The mute button can be pressed only when the view is enabled and the control is mutable.
        viewBinding.audioMuteButtonContainer.isEnabled = isEnabled && isMutable
        viewBinding.audioVolumePercentage.visibility =
            if (showPercent) View.VISIBLE else View.GONE
        // The percentage label and the speaker button are mutually exclusive.
        viewBinding.audioSpeakerButton.visibility = if (showPercent) View.GONE else View.VISIBLE

        // With no item, only the flags above are applied, and the seek bar keeps its previous
        // progress.
        volumeItem?.let {
            viewBinding.audioVolumeSeekbar.isEnabled = isEnabled && !it.isVolumeFixed
            viewBinding.audioVolumeSeekbar.progress = it.volume
            // A non-mutable control never shows the muted look, even for a muted item.
            updateMuteButtonAndSeekBar(isMutable && it.isMuted)
            // Sets the label text even when it is hidden, so it is already current if showPercent
            // is turned on later.
            updatePercent(it.volume)
        }
    }

    fun setMutable(mutable: Boolean) {
        this.isMutable = mutable
        update()
    }

    fun showPercent(showPercent: Boolean) {
        this.showPercent = showPercent
        update()
    }

    fun setSpeakerClickable(clickable: Boolean) {
        // setEnabled later overwrites this with the plain enabled value.
        viewBinding.audioSpeakerButton.isEnabled = isEnabled && clickable
    }

    fun setSpeakerCount(count: Int) {
        viewBinding.audioZonesPlayingSourceCount.text = count.toString()
    }

    fun setText(text: String?) {
        viewBinding.audioVolumeText.text = text
    }

    fun setTextVisibility(visibility: Int) {
        viewBinding.audioVolumeText.visibility = visibility
    }

    /**
     * Swaps the accent colour between the mute glyph and the seek bar: muted gives an accent glyph
     * and a gray bar, unmuted gives a dark gray glyph and an accent bar.
     */
    private fun updateMuteButtonAndSeekBar(isMuted: Boolean) {
        viewBinding.audioMuteButtonContainer.contentDescription =
            context.getString(if (isMuted) R.string.audio_unmute else R.string.audio_mute)
        viewBinding.audioMuteButtonGlyph.setImageResource(
            if (isMuted) GlyphConstants.SOUND_MUTE else GlyphConstants.SOUND_HIGH
        )
        BaseBrandingUtils.setImageViewTint(
            viewBinding.audioMuteButtonGlyph,
            ContextCompat.getColor(
                context,
                if (isMuted) R.color.branding_accent else R.color.dark_gray
            )
        )
        viewBinding.audioVolumeSeekbar.setColor(
            ContextCompat.getColor(
                context,
                if (isMuted) R.color.gray else R.color.branding_accent
            )
        )
    }

    private fun updatePercent(volume: Int) {
        viewBinding.audioVolumePercentage.text =
            resources.getString(R.string.audio_volume_percentage, volume)
    }

    /**
     * State pushed in by the caller; volume is shown as seek bar progress, and isVolumeFixed locks
     * the seek bar.
     */
    interface VolumeItem {
        val volume: Int
        val isMuted: Boolean
        val isVolumeFixed: Boolean
    }

    /**
     * onMuteClicked receives the requested new mute state, not the current one.
     */
    interface Listener {
        fun onMuteClicked(isMuted: Boolean)
        fun onSpeakerButtonClicked()
        fun onVolumeChanged(volume: Int)
        fun onStartTrackingVolume()
        fun onStopTrackingVolume(volume: Int)
    }
}
