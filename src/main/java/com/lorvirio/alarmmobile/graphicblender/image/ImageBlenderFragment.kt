/*
 * Builds its whole layout in code: a blend area with a background and an overlay image view, an
 * optional hint and a horizontal strip of overlay thumbnails. The config and background path come
 * from the arguments newInstance writes, and the selected overlay also survives recreation through
 * saved state. Bitmaps are decoded from file paths on the main thread, and touch and pinch
 * gestures change the overlay view's translation and layout width. Saving copies the background,
 * paints the overlay and watermark in the background's pixel space and writes the JPEG on the IO
 * dispatcher before reporting the path to the host listener.
 */
package com.lorvirio.alarmmobile.graphicblender.image

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Shows a background image with one overlay image over it, which the user picks from a strip,
 * drags and pinches to size. Download and share save the blend, with the watermark in a corner, to
 * the download or the cache folder of the config and hand the path to the host.
 */
class ImageBlenderFragment : Fragment() {

    /**
     * Set in onCreate from the arguments; any use before then throws.
     */
    private lateinit var config: ImageBlenderConfig
    private var backgroundPath: String = ""
    /**
     * Null when no overlay was chosen, passed in or offered; then no overlay is shown.
     */
    private var selectedOverlayPath: String? = null

    /**
     * Both hold the decoded images that saveBlend draws from, not the scaled views.
     */
    private var backgroundBitmap: Bitmap? = null
    private var overlayBitmap: Bitmap? = null

    private lateinit var backgroundView: ImageView
    private lateinit var overlayView: ImageView

    /**
     * Looked up on each use, parent fragment first, then the activity; when neither implements the
     * interface, events and errors are dropped.
     */
    private val listener: ImageBlenderListener?
        get() = (parentFragment as? ImageBlenderListener) ?: (activity as? ImageBlenderListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the fragment was not created with arguments, as newInstance does.
        val args = requireArguments()
        config = BundleCompat.getParcelable(args, ARG_CONFIG, ImageBlenderConfig::class.java)
            ?: throw IllegalArgumentException("ImageBlenderFragment needs a config")
        backgroundPath = args.getString(ARG_BACKGROUND_PATH).orEmpty()
        // Saved state wins over the argument, and the argument over the first offered overlay, so
        // a recreated screen keeps the user's last pick.
        selectedOverlayPath = savedInstanceState?.getString(ARG_SELECTED_PATH) ?: args.getString(ARG_SELECTED_PATH)
            ?: config.overlayData.allPaths.firstOrNull()
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // adjustViewBounds with a wrap-content height keeps the view's proportions close to the
        // bitmap's, which saveBlend relies on when it uses one scale for both axes.
        backgroundView = ImageView(context).apply {
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_XY
        }
        overlayView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        val blendArea = FrameLayout(context).apply {
            addView(backgroundView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // The overlay starts as a square of the smallest width; showOverlay then fixes its
            // height from the image.
            addView(overlayView, FrameLayout.LayoutParams(config.minOverlayWidth, config.minOverlayWidth))
        }
        // The listener sits on the blend area, not the overlay, so a drag anywhere in it moves the
        // overlay.
        attachOverlayGestures(blendArea)

        val hint = TextView(context).apply {
            text = config.hintText
            gravity = Gravity.CENTER
            visibility = if (config.hintText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        val strip = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = OverlayStripAdapter(config.overlayData.allPaths) { path -> selectOverlay(path) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Weight 1 with zero height gives the blend area all height the hint and strip leave
            // over.
            addView(blendArea, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(hint, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(strip, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A background that fails to decode is reported, but the overlay is still shown; saving
        // then reports an error.
        backgroundBitmap = BitmapFactory.decodeFile(backgroundPath)
        if (backgroundBitmap == null) {
            listener?.onError(ImageBlenderError("Could not load the background image $backgroundPath"))
        } else {
            backgroundView.setImageBitmap(backgroundBitmap)
        }
        selectedOverlayPath?.let { showOverlay(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the argument's key, so onCreate reads both the same way.
        outState.putString(ARG_SELECTED_PATH, selectedOverlayPath)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The share title doubles as the menu title; download gets an empty one.
        addMenuItem(menu, MENU_SHARE, config.shareDialogTitle, config.shareIconResId)
        addMenuItem(menu, MENU_DOWNLOAD, null, config.downloadIconResId)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Share saves into the cache folder without a permission check; the host gets the path
        // once the file is written.
        MENU_SHARE -> {
            listener?.onShareTap()
            saveBlend(config.cacheFolderPath) { listener?.onShareableImagePathReady(it) }
            true
        }
        MENU_DOWNLOAD -> {
            listener?.onDownloadTap()
            // Always true from Android 10 on; before that a denial is passed to the host and
            // nothing is saved.
            if (hasStoragePermission()) {
                saveBlend(config.downloadFolderPath) { listener?.onImageDownload(it) }
            } else {
                listener?.onStoragePermissionDenial()
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun addMenuItem(menu: Menu, id: Int, title: String?, iconResId: Int) {
        val item = menu.add(Menu.NONE, id, Menu.NONE, title.orEmpty())
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        if (iconResId != 0) {
            // mutate keeps the tint from changing other users of the same drawable.
            ContextCompat.getDrawable(requireContext(), iconResId)?.mutate()?.let { icon ->
                DrawableCompat.setTint(icon, config.menuIconTintColor)
                item.icon = icon
            }
        }
    }

    private fun selectOverlay(path: String) {
        selectedOverlayPath = path
        showOverlay(path)
        listener?.onImageSelect(path)
    }

    private fun showOverlay(path: String) {
        // When decoding fails, the error goes to the host and the earlier overlay bitmap stays on
        // screen.
        val bitmap = BitmapFactory.decodeFile(path)
        if (bitmap == null) {
            listener?.onError(ImageBlenderError("Could not load the overlay image $path"))
            return
        }
        overlayBitmap = bitmap
        overlayView.setImageBitmap(bitmap)
        // The current width is kept, at least the minimum, so switching overlays keeps the size
        // but takes the new image's aspect ratio.
        resizeOverlay(overlayView.layoutParams.width.coerceAtLeast(config.minOverlayWidth))
    }

    /**
     * Keeps the overlay's aspect ratio and its width within the limits of the config.
     */
    private fun resizeOverlay(width: Int) {
        val bitmap = overlayBitmap ?: return
        // For example, width 300 with a 400 × 200 bitmap gives height 300 × 200 / 400 = 150; the
        // width floor of 1 guards against division by zero.
        val clampedWidth = width.coerceIn(config.minOverlayWidth, config.maxOverlayWidth)
        overlayView.layoutParams = overlayView.layoutParams.apply {
            this.width = clampedWidth
            height = clampedWidth * bitmap.height / bitmap.width.coerceAtLeast(1)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachOverlayGestures(blendArea: FrameLayout) {
        val scaleDetector = ScaleGestureDetector(requireContext(), object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // A factor of 1.1 on a 200 px overlay asks for 220 px, which resizeOverlay then
                // clamps to the config's limits.
                resizeOverlay((overlayView.layoutParams.width * detector.scaleFactor).toInt())
                return true
            }
        })
        // Captured by the listener and kept between events, they hold the last finger position a
        // drag is measured from.
        var lastX = 0f
        var lastY = 0f
        blendArea.setOnTouchListener { _, event ->
            scaleDetector.onTouchEvent(event)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.x
                    lastY = event.y
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    // When a finger lifts, the other of the first two pointers takes over: index 0
                    // lifting leaves 1, any other leaves 0, so the drag does not jump.
                    val remaining = if (event.actionIndex == 0) 1 else 0
                    lastX = event.getX(remaining)
                    lastY = event.getY(remaining)
                }
                // Drags move the overlay only with one finger and no pinch in progress, so scaling
                // does not also shift it.
                MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                    overlayView.translationX += event.x - lastX
                    overlayView.translationY += event.y - lastY
                    lastX = event.x
                    lastY = event.y
                }
            }
            // Consuming every event keeps the following moves coming to this listener and to the
            // scale detector.
            true
        }
    }

    private fun hasStoragePermission(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * Draws the overlay where it shows on screen, mapped to the background's own pixels, and the
     * watermark in the bottom right corner, then writes the result as a JPEG into [folderPath].
     */
    private fun saveBlend(folderPath: String?, onSaved: (String) -> Unit) {
        val background = backgroundBitmap
        if (background == null || folderPath == null) {
            listener?.onError(ImageBlenderError("Nothing to save or no folder to save in"))
            return
        }
        // A mutable ARGB_8888 copy is drawn on, so the background bitmap on screen stays
        // unchanged.
        val blend = background.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(blend)
        // For example, a 2000 px wide bitmap shown 500 px wide gives scale 4; an overlay at left
        // 100 dragged 20 px lands at 480.
        val scale = blend.width.toFloat() / backgroundView.width.coerceAtLeast(1)
        overlayBitmap?.let { overlay ->
            val left = (overlayView.left + overlayView.translationX) * scale
            val top = (overlayView.top + overlayView.translationY) * scale
            canvas.drawBitmap(overlay, null, RectF(left, top, left + overlayView.width * scale, top + overlayView.height * scale), null)
        }
        if (config.watermarkDrawableResId != 0) {
            ContextCompat.getDrawable(requireContext(), config.watermarkDrawableResId)?.let { watermark ->
                val width = blend.width / WATERMARK_WIDTH_DIVISOR
                val height = if (watermark.intrinsicWidth > 0) width * watermark.intrinsicHeight / watermark.intrinsicWidth else width
                val margin = width / WATERMARK_WIDTH_DIVISOR
                watermark.setBounds(blend.width - width - margin, blend.height - height - margin, blend.width - margin, blend.height - margin)
                watermark.draw(canvas)
            }
        }
        // Drawing is done on the main thread and only file writing moves to IO; the job is
        // cancelled with the view, and then no callback runs.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    // mkdirs' result is not checked; a folder that cannot be made shows up as a
                    // failure when the file is opened.
                    val folder = File(folderPath).apply { mkdirs() }
                    // The millisecond timestamp gives each save its own name.
                    val file = File(folder, "blend_${System.currentTimeMillis()}.jpg")
                    FileOutputStream(file).use { blend.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
                    file.absolutePath
                }
            }
            // Both outcomes are handled back on the main thread, where the launch started.
            result.onSuccess(onSaved).onFailure {
                listener?.onError(ImageBlenderError("Could not save the image in $folderPath", it))
            }
        }
    }

    private class OverlayStripAdapter(
        private val paths: List<String>,
        private val onSelect: (String) -> Unit,
    ) : RecyclerView.Adapter<OverlayStripAdapter.ThumbnailHolder>() {

        class ThumbnailHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailHolder {
            /**
             * 64 dp converted to pixels for the screen's density.
             */
            val size = (THUMBNAIL_DP * parent.resources.displayMetrics.density).toInt()
            val imageView = ImageView(parent.context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(size, size)
                scaleType = ImageView.ScaleType.FIT_CENTER
                setBackgroundColor(Color.TRANSPARENT)
            }
            return ThumbnailHolder(imageView)
        }

        override fun onBindViewHolder(holder: ThumbnailHolder, position: Int) {
            val path = paths[position]
            // A sample size of 4 decodes a quarter of the width and height, a sixteenth of the
            // pixels.
            val options = BitmapFactory.Options().apply { inSampleSize = THUMBNAIL_SAMPLE_SIZE }
            // Decoded on the main thread each time a cell binds; a file that fails to decode
            // leaves the cell empty.
            holder.imageView.setImageBitmap(BitmapFactory.decodeFile(path, options))
            holder.imageView.setOnClickListener { onSelect(path) }
        }

        override fun getItemCount(): Int = paths.size
    }

    companion object {
        private const val ARG_SELECTED_PATH = "SELECTED_OVERLAY_PATH"
        private const val ARG_BACKGROUND_PATH = "BACKGROUND_IMAGE_PATH"
        private const val ARG_CONFIG = "IMAGE_BLENDER_CONFIG"

        /**
         * Item ids the options menu uses to tell the two actions apart.
         */
        private const val MENU_SHARE = 1
        private const val MENU_DOWNLOAD = 2

        /**
         * The watermark is one fifth of the blend's width and its margin one fifth of that.
         */
        private const val WATERMARK_WIDTH_DIVISOR = 5
        private const val JPEG_QUALITY = 95
        private const val THUMBNAIL_DP = 64
        private const val THUMBNAIL_SAMPLE_SIZE = 4

        /**
         * The only way to give the fragment the arguments onCreate requires; a null selected path
         * falls back to the first offered overlay.
         */
        @JvmStatic
        fun newInstance(selectedOverlayPath: String?, backgroundImagePath: String, config: ImageBlenderConfig): ImageBlenderFragment =
            ImageBlenderFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SELECTED_PATH, selectedOverlayPath)
                    putString(ARG_BACKGROUND_PATH, backgroundImagePath)
                    putParcelable(ARG_CONFIG, config)
                }
            }
    }
}
