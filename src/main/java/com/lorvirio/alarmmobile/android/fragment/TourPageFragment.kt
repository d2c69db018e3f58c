/*
 * Shows one page of an app tour. onCreate reads the page position and the closing-page flag from
 * the arguments. onCreateView then inflates either the closing page or a content page whose title,
 * subtitle and image come from parallel resource arrays indexed by that position. On content pages
 * a global layout listener shrinks the image once its height is known, and onDestroyView
 * unregisters that listener and drops the image reference.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.fragment.app.Fragment

import com.lorvirio.alarmmobile.android.AlarmMobile
import com.lorvirio.alarmmobile.android.AlarmMobileSettings
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.AlarmWebViewActivity
import com.lorvirio.alarmmobile.android.databinding.TourEndingContentBinding
import com.lorvirio.alarmmobile.android.databinding.TourPageContentBinding
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

import java.lang.ref.WeakReference

import kotlin.math.roundToInt

class TourPageFragment : Fragment() {

    /**
     * Index into the tour resource arrays; when it equals the title array's size, it selects the
     * closing page.
     */
    private var position: Int = 0
    private var showLastPage: Boolean = false
    /**
     * Both this and contentImage are set only for content pages, and are kept so onDestroyView can
     * unregister the listener from the same image's tree observer.
     */
    private var tourGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var contentImage: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = arguments?.getInt(PAGE_POSITION) ?: 0
        showLastPage = arguments?.getBoolean(SHOW_LAST_PAGE) ?: false
    }

    /**
     * Copies the drawable ids out of an array resource before the TypedArray is recycled; an entry
     * that is not a resource reference becomes 0.
     */
    private fun typedArrayToResourceIdArray(resourceId: Int): IntArray {
        val typedArray = resources.obtainTypedArray(resourceId)
        val length = typedArray.length()
        val resIdArray = IntArray(length)
        for (i in 0 until length) {
            resIdArray[i] = typedArray.getResourceId(i, 0)
        }
        typedArray.recycle()
        return resIdArray
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val resourceId = resources.getStringArray(R.array.tour_title_resources)
        // The closing page sits one past the last title: with three titles, position 3 with
        // showLastPage true gives the ending view, while positions 0 to 2 give content pages.
        return if (position == resourceId.size && showLastPage) {
            createTourEndingContent(inflater, container)
        } else {
            createTourPageContent(inflater, container, resourceId)
        }
    }

    private fun createTourEndingContent(inflater: LayoutInflater, container: ViewGroup?): ScrollView {
        val mBinding = TourEndingContentBinding.inflate(inflater, container, false)

        mBinding.tourPageContentText.contentDescription = getString(R.string.tour_get_started_title) + " \n " +
                getString(R.string.tour_get_started_subtitle)
        mBinding.tourFindADealer.setOnClickListener {
            val intent = Intent(activity, AlarmWebViewActivity::class.java)
            intent.data = Uri.parse(AlarmMobileSettings.clsUrl)
            startActivity(intent)
        }
        mBinding.tourBackToLogin.text = if (BaseVersionUtils.isVersionAtLeastNougat())
            Html.fromHtml(getString(R.string.tour_get_started_back), Html.FROM_HTML_MODE_LEGACY)
        else
            Html.fromHtml(getString(R.string.tour_get_started_back))
        // Back to login finishes the hosting activity rather than starting a new screen.
        @Suppress("DEPRECATION")
        mBinding.tourBackToLogin.setOnClickListener { activity?.finish() }
        return mBinding.root
    }

    private fun createTourPageContent(
        inflater: LayoutInflater,
        container: ViewGroup?, resourceIdGenericTitle: Array<String>
    ): LinearLayout {
        val mBinding = TourPageContentBinding.inflate(inflater, container, false)
        // Subtitles and images are read at the same position as titles, so all three arrays must
        // be at least as long as the title array.
        val resourceIdSubtitle = resources.getStringArray(R.array.tour_subtitle_resources)
        val resourceIdContentImage = typedArrayToResourceIdArray(R.array.tour_image_resources)

        mBinding.tourPageContentText.contentDescription = getString(
            R.string.accessibility_app_tour,
            resourceIdGenericTitle[position], resourceIdSubtitle[position]
        )
        mBinding.tourPageContentTitle.text = resourceIdGenericTitle[position]
        mBinding.tourPageContentSubtitle.text = resourceIdSubtitle[position]

        val imageView = mBinding.tourPageContentImage
        val backgroundColor =
            (requireActivity().application as AlarmMobile).brandingManager.getBrandingColor(imageView.context)
        imageView.setBackgroundColor(backgroundColor)
        imageView.setImageResource(resourceIdContentImage[position])

        val displayDensity = imageView.resources.displayMetrics.density

        // The image size is only known after layout, so resizing is deferred to a global layout
        // callback.
        val tourGlobalLayoutListener = TourGlobalLayoutListener(imageView, displayDensity)
        this.tourGlobalLayoutListener = tourGlobalLayoutListener
        imageView.viewTreeObserver.addOnGlobalLayoutListener(tourGlobalLayoutListener)
        contentImage = imageView

        return mBinding.root
    }

    /**
     * The listener is removed here as well because it only unregisters itself when it resizes the
     * image; otherwise it would stay attached after the view is gone.
     */
    override fun onDestroyView() {
        val image = contentImage
        val listener = tourGlobalLayoutListener
        if (image != null && listener != null) {
            image.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
        tourGlobalLayoutListener = null
        contentImage = null
        super.onDestroyView()
    }

    /**
     * Holds the image weakly, so a registered listener does not keep the view alive.
     */
    private class TourGlobalLayoutListener(contentImage: ImageView, private val displayDensity: Float) :
        ViewTreeObserver.OnGlobalLayoutListener {
        private val contentImageRef = WeakReference(contentImage)

        override fun onGlobalLayout() {
            val view = contentImageRef.get() ?: return
            val drawable = view.drawable
            val bitmapDrawable = drawable as? BitmapDrawable ?: return
            val bitmap = bitmapDrawable.bitmap ?: return
            // Resizing happens only once the view has a measured height and the bitmap is taller
            // than it; until then the listener stays registered and runs again on the next layout.
            val isMoreThanMepMargin = view.height > 0 && bitmap.height > view.height
            if (isMoreThanMepMargin) {
                // MEP_MARGIN_DP is converted to pixels and scaled by the view-to-bitmap height
                // ratio. Example: density 2, view height 1000 and a bitmap 1000 wide by 2000 tall
                // give margin 7*2*1000/2000 = 7, height 1000 - 14 = 986, aspect 0.5 and width 493.
                val margin = (MEP_MARGIN_DP * displayDensity * view.height / bitmap.height).roundToInt()
                val newHeight = (view.height - 2 * margin)

                val aspectRatio: Float = bitmap.width * 1f / bitmap.height
                val newWidth = (newHeight * aspectRatio).roundToInt()

                view.layoutParams.height = newHeight
                view.layoutParams.width = newWidth
                view.scaleType = ImageView.ScaleType.FIT_CENTER

                // Unregistering after the first resize keeps the changed layout params from
                // triggering another shrink on the next layout pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    companion object {
        const val PAGE_POSITION = "PAGE_POSITION"
        const val SHOW_LAST_PAGE = "SHOW_LAST_PAGE"
        private const val MEP_MARGIN_DP = 7
    }
}
