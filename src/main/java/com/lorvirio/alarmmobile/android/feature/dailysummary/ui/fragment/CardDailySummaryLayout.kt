/*
 * Shows the daily summary dashboard card: a header with an expand arrow and an optional
 * activity-level GIF, and a collapsible body holding the player, scrubber, previous-day control
 * and replay/download/share buttons. The presenter decides what to show and calls the
 * CardDailySummaryView methods here, while clicks and animation ends are sent back to it. By
 * default the body is inflated lazily, the first time `animationHelper` is read, which happens on
 * a header click or an `animateContent` call. Until then `cardDailySummaryFragmentBinding` is
 * null, so most view methods do nothing.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.CardDailySummaryFragmentBinding
import com.lorvirio.alarmmobile.android.databinding.CardHeaderInnerImageBinding
import com.lorvirio.alarmmobile.android.feature.dailysummary.client.DailySummaryClient
import com.lorvirio.alarmmobile.android.feature.dailysummary.presenter.CardDailySummaryPresenter
import com.lorvirio.alarmmobile.android.feature.dailysummary.ui.dialog.MakeDailySummaryBetterDialogFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.android.util.SlideUpDownAnimationHelper
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription
import com.lorvirio.alarmmobile.dailysummary.DSManager
import com.lorvirio.alarmmobile.util.intent.createTextShareIntent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget

@SuppressLint("ViewConstructor")
open class CardDailySummaryLayout(
    mainActivity: MainActivity, alarmApplication: AlarmApplication,
    dashboardCard: DailySummaryDashboardCard, properties: ViewProperties?
) : AlarmMvpCardLayout<DailySummaryClient, CardDailySummaryView, CardDailySummaryPresenter, DailySummaryDashboardCard>(
    mainActivity, alarmApplication, dashboardCard, properties = properties
), CardDailySummaryView {

    /**
     * Filled in only by the stub's inflate listener set in `initHeader`, so it stays null until
     * the header image stub has been inflated.
     */
    private var imageStubBinding: CardHeaderInnerImageBinding? = null
    /**
     * The first read inflates the body and builds the slide helper. In lazy mode it then tells the
     * presenter the content now exists, so the presenter can start pushing state into views that
     * were null before.
     */
    private val animationHelper by lazy {
        inflateContentViewAndInitAnimation().also {
            if (supportLazyContentInflator()) {
                presenter.onContentViewInflated()
            }
        }
    }

    /**
     * Null until `bindContentView` runs. Every view update below goes through `?.` so calls that
     * arrive before inflation are dropped.
     */
    private var cardDailySummaryFragmentBinding: CardDailySummaryFragmentBinding? = null

    override val contentLayoutResource = R.layout.card_daily_summary_fragment

    /**
     * The arrow starts as a chevron-down glyph. The inflate listener is attached before anything
     * can set the stub visible, so the image binding is captured when that happens.
     */
    override fun initHeader() {
        baseCardHeaderBinding?.let {
            it.cardArrow.apply {
                setImageDrawable(ContextCompat.getDrawable(this@CardDailySummaryLayout.context, GlyphConstants.CHEVRON_DOWN))
            }
            it.stubImportHeaderImage.setOnInflateListener { _, inflated ->
                imageStubBinding = CardHeaderInnerImageBinding.bind(inflated)
            }
        }
        mainHeaderLayer?.background = null
        // Header clicks are only wired here in lazy mode. Otherwise a subclass is expected to call
        // the protected overload.
        setCollapseExpandClickListener()
    }

    private fun setCollapseExpandClickListener() {
        // In non-lazy mode this does nothing, and no header click listener is set by this class.
        if (supportLazyContentInflator()) {
            mainHeaderLayer?.let { setCollapseExpandClickListener(it) }
        }
    }

    override fun init(content: View) {
    }

    /**
     * Reading `animationHelper` here can inflate the body on the first click. The expanded state
     * then picks between collapse and expand, but the presenter makes the final call through
     * `animateContent`.
     */
    protected fun setCollapseExpandClickListener(view: View) {
        view.setOnClickListener {
            if (animationHelper.isExpanded) {
                presenter.collapseClicked()
            } else {
                presenter.expandClicked()
            }
        }
    }

    /**
     * Returning null in lazy mode leaves the card with no content at first; `animationHelper`
     * later adds the body. In eager mode the body is inflated right away.
     */
    override fun inflateContentLayout(): View? {
        return if (supportLazyContentInflator()) {
            null
        } else {
            bindContentView()
        }
    }

    /**
     * In lazy mode the newly bound body slides under `mainHeaderLayer`. In eager mode the already
     * bound root slides with the whole `rootView` as the header view, since inflation happened
     * earlier in `inflateContentLayout`.
     */
    open fun inflateContentViewAndInitAnimation(): SlideUpDownAnimationHelper {
        val animationHelper = if (supportLazyContentInflator()) {
            setSlideUpDownAnimation(
                bindContentView(),
                mainHeaderLayer
            )
        } else {
            setSlideUpDownAnimation(cardDailySummaryFragmentBinding?.root, rootView)
        }
        return animationHelper
    }

    private fun bindContentView(): View {
        // Marks this card's footer as closed each time the body is inflated, so `animateContent`
        // starts from a known state.
        footerController.setFooterOpen(CardDailySummaryLayout::class.java, false)
        // `attachToParent` is false because the root is added by hand to the card fragment
        // container further down.
        cardDailySummaryFragmentBinding =
            CardDailySummaryFragmentBinding.inflate(LayoutInflater.from(context), this, false)
        cardDailySummaryFragmentBinding?.let { binding ->
            binding.dsPreviousDay.setOnClickListener {
                presenter.goToPreviousDayClicked()
            }
            binding.dsPreviousDay.setTalkBackActionDescription(
                getString(R.string.accessibility_daily_summary_rewind_action_description))
            binding.dsDownloadShareLayout.apply {
                replayContainer.setTalkBackActionDescription(
                    getString(R.string.accessibility_action_description)
                )
                replayButton.setOnClickListener {
                    presenter.replayButtonClicked()
                }
                getMoreLink.setOnClickListener {
                    presenter.getMoreClicked()
                }
                downloadContainer.setTalkBackActionDescription(
                    getString(R.string.accessibility_action_description)
                )
                downloadButton.setOnClickListener {
                    presenter.downloadClicked()
                }
                shareContainer.setTalkBackActionDescription(
                    getString(R.string.accessibility_action_description)
                )
                shareButton.setOnClickListener {
                    presenter.shareClicked()
                }
            }
            // If either stub binding or container is null, the root is not added to any parent,
            // but it is still returned and used.
            dashboardCardStubBinding?.run {
                cardFragmentParentContainer?.run {
                    cardFragmentContainer?.addView(binding.root)
                }
            }
        }
        // The binding was assigned just above, so the non-null assertion holds here.
        return cardDailySummaryFragmentBinding?.root!!
    }

    /**
     * The header arrow is passed to the helper together with the content and header views. The
     * open and close listeners only report the animation end to the presenter; start and repeat
     * are ignored.
     */
    private fun setSlideUpDownAnimation(
        contentView: View?,
        headerView: View?
    ) =
        SlideUpDownAnimationHelper(
            contentView, headerView, baseCardHeaderBinding?.cardArrow, null
        ).apply {
            openAnimationListener = object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    presenter.openAnimationEnded()
                }
            }
            closeAnimationListener = object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    presenter.closeAnimationEnded()
                }
            }
        }

    /**
     * The base refresh runs first, then the presenter is told a refresh happened.
     */
    override fun doRefreshCard() {
        super.doRefreshCard()
        presenter.doRefreshCalled()
    }

    override fun createPresenter(): CardDailySummaryPresenter {
        return dashboardCard.createPresenter(alarmApplication)
    }

    /**
     * Setting a ViewStub to VISIBLE inflates it and fires the listener from `initHeader` at once,
     * so `imageStubBinding` is already set when the next line runs. On later calls the stub has
     * been replaced, and only the inner image's visibility changes.
     */
    override fun showActivityLevel() {
        baseCardHeaderBinding?.stubImportHeaderImage?.visibility = View.VISIBLE
        imageStubBinding?.cardHeaderInnerImage?.visibility = View.VISIBLE
    }

    /**
     * `scoreLevel` is handed to Glide as the load model. Nothing is loaded until the header image
     * stub has been inflated.
     */
    override fun updateActivityLevel(scoreLevel: Int) {
        loadActivityLevelImage(scoreLevel, imageStubBinding?.cardHeaderInnerImage)
    }

    override fun hideActivityLevel() {
        imageStubBinding?.cardHeaderInnerImage?.visibility = View.GONE
    }

    override fun updateKeepScreen(shouldKeepScreen: Boolean) {
        keepScreenOn(shouldKeepScreen)
    }

    /**
     * `initListener` only runs when the body is inflated; before that the manager is neither
     * initialized nor reported. The presenter fills both listener parameters. The bundle sets the
     * `VIDEO_CLIP_PREFETCH` display flag.
     */
    override fun initializeDSManager(
        dsManager: DSManager,
        initialEventToLoadDataSource: String?,
        initListener: () -> Unit
    ) {
        cardDailySummaryFragmentBinding?.let {
            val displayOptions = Bundle()
            displayOptions.putBoolean("VIDEO_CLIP_PREFETCH", true)
            dsManager.initialize(
                initialEventToLoadDataSource,
                it.dsPlayerView,
                it.dsScrubberView,
                presenter,
                presenter,
                displayOptions
            )
            initListener()
        }
    }

    override fun setMainHeaderClickable(isClickable: Boolean) {
        mainHeaderLayer?.isClickable = isClickable
    }

    override fun setPreviousDayClickable(isClickable: Boolean) {
        cardDailySummaryFragmentBinding?.dsPreviousDay?.isClickable = isClickable
    }

    override fun showHeaderArrow() {
        baseCardHeaderBinding?.cardArrow?.visibility = View.VISIBLE
    }

    override fun showProgressBar() {
        cardDailySummaryFragmentBinding?.dsProgressBar?.visibility = View.VISIBLE
    }

    override fun showPreviousDayCard() {
        cardDailySummaryFragmentBinding?.dsPreviousDayCard?.visibility = View.VISIBLE
    }

    override fun showPreviousDayProgress() {
        cardDailySummaryFragmentBinding?.let {
            it.dsPreviousDay.visibility = View.GONE
            it.dsPreviousDayLoading.visibility = View.VISIBLE
        }
    }

    override fun hidePreviousDayProgress() {
        cardDailySummaryFragmentBinding?.let {
            it.dsPreviousDay.visibility = View.VISIBLE
            it.dsPreviousDayLoading.visibility = View.GONE
        }
    }

    override fun hideErrorMessage() {
        cardDailySummaryFragmentBinding?.let {
            it.dsErrorTextView.visibility = View.GONE
        }
    }

    override fun hideProgressBar() {
        cardDailySummaryFragmentBinding?.dsProgressBar?.visibility = View.GONE
    }

    override fun hidePreviousDayCard() {
        cardDailySummaryFragmentBinding?.dsPreviousDayCard?.visibility = View.GONE
    }

    override fun updateGetMoreLinkVisible(isVisible: Boolean) {
        cardDailySummaryFragmentBinding?.dsDownloadShareLayout?.getMoreLink?.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Subclasses override this to return false and get eager inflation. Several methods above
     * branch on it, so it must give the same answer for the whole life of the card.
     */
    open fun supportLazyContentInflator(): Boolean {
        return true
    }

    override fun updateDownloadShareButtonsVisibility(isVisible: Boolean) {
        cardDailySummaryFragmentBinding?.dsDownloadShareLayout?.let {
            it.downloadContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
            it.shareContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun updateDSPlayerVisibility(visibility: Int) {
        cardDailySummaryFragmentBinding?.dsPlayerView?.visibility = visibility
    }

    override fun updateDSScrubberVisibility(visibility: Int) {
        cardDailySummaryFragmentBinding?.dsScrubberView?.visibility = visibility
    }

    override fun updateDSShareDownloadLayoutVisibility(visibility: Int) {
        cardDailySummaryFragmentBinding?.dsDownloadShareLayout?.highlightsDownloadShareLayout?.visibility =
            visibility
    }

    /**
     * Only landscape on screens smaller than XLARGE is changed, and nothing is ever reset here.
     * Worked example: with a 1080 px tall display the cap is (1080 * 0.8).toInt() = 864 px. That
     * cap goes on both the player, locked to a 2:1 ratio, and the download/share layout. The body
     * must already be inflated, because casting null layout params to the non-null type throws.
     */
    override fun checkDSPlayerDimensionRatio() {

        val maxVideoHeight = (resources.displayMetrics.heightPixels * 0.8).toInt()
        val screenSize = context.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK
        val layoutParams = cardDailySummaryFragmentBinding?.dsPlayerView?.layoutParams as
                ConstraintLayout.LayoutParams
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (screenSize != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                layoutParams.apply {
                    dimensionRatio = "2:1"
                    matchConstraintMaxHeight = maxVideoHeight
                }
                (cardDailySummaryFragmentBinding?.dsDownloadShareLayout?.highlightsDownloadShareLayout?.layoutParams as
                        ConstraintLayout.LayoutParams).apply {
                    matchConstraintMaxHeight = maxVideoHeight
                }
            }
        }
    }

    override fun showGetMoreDialog(message: String) {
        showFragmentDialog(MakeDailySummaryBetterDialogFragment.newInstance(message))
    }

    /**
     * The text body is the header, a newline, then the URL. The header is also set as the subject.
     * A chooser is launched from the main activity.
     */
    override fun startShareUrlActivity(accessUrl: String, header: String) {
        val shareIntent = createTextShareIntent("$header\n$accessUrl").apply {
            putExtra(Intent.EXTRA_SUBJECT, header)
        }
        mainActivity
            .startActivity(Intent.createChooser(shareIntent, getString(R.string.highlights_share_highlights)))
    }

    /**
     * While sharing, the previous-day control, scrubber and the three action buttons are disabled
     * and set to half alpha. An overlay covers the scrubber. The share icon is swapped for a
     * progress bar by clearing its drawable.
     */
    override fun showShareInProgress() {
        cardDailySummaryFragmentBinding?.let {
            it.dsPreviousDay.apply {
                isEnabled = false
                alpha = .5f
            }
            it.dsScrubberView.alpha = .5f
            it.scrubberOverlay.visibility = View.VISIBLE
            it.dsDownloadShareLayout.apply {
                downloadButton.isEnabled = false
                shareButton.isEnabled = false
                replayButton.isEnabled = false
                downloadButton.alpha = .5f
                shareButton.alpha = .5f
                replayButton.alpha = .5f

                sharingProgressBar.visibility = View.VISIBLE
                shareButton.setImageDrawable(null)
            }
        }
    }

    /**
     * Reverses `showShareInProgress` step by step. The share icon has to be set again here because
     * showing progress cleared it.
     */
    override fun hideShareInProgress() {
        cardDailySummaryFragmentBinding?.let {
            it.dsPreviousDay.apply {
                isEnabled = true
                alpha = 1f
            }
            it.dsScrubberView.alpha = 1f
            it.scrubberOverlay.visibility = View.GONE
            it.dsDownloadShareLayout.apply {
                downloadButton.isEnabled = true
                shareButton.isEnabled = true
                replayButton.isEnabled = true
                downloadButton.alpha = 1f
                shareButton.alpha = 1f
                replayButton.alpha = 1f

                sharingProgressBar.visibility = View.GONE
                shareButton.setImageResource(R.drawable.icn_share)
            }
        }
    }

    override fun requestWritePermissionForDownload() {
        // Request code for the download flow
        requestPermission(1001, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun requestWritePermissionForShare() {
        // Request code for the share flow
        requestPermission(1002, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * The footer flag is written only when it differs, and the animation runs only when the
     * helper's expanded state differs from the target. That way repeated calls for the same state
     * do not animate again. Reading `animationHelper` may inflate the body first.
     */
    override fun animateContent(shouldAnimateToOpen: Boolean) {
        if (footerController.getFooterOpen(CardDailySummaryLayout::class.java) != shouldAnimateToOpen) {
            footerController.setFooterOpen(CardDailySummaryLayout::class.java, shouldAnimateToOpen)
        }
        if (animationHelper.isExpanded != shouldAnimateToOpen) {
            animationHelper.performAnimation()
        }
    }

    /**
     * The header stops taking clicks and its image is hidden. In the body only the error text
     * becomes visible. The other views are set to INVISIBLE, not GONE, so they keep their space in
     * the layout.
     */
    override fun setupErrorViewState() {
        mainHeaderLayer?.isClickable = false
        imageStubBinding?.cardHeaderInnerImage?.visibility = View.GONE
        cardDailySummaryFragmentBinding?.let {
            it.dsPreviousDayCard.visibility = View.INVISIBLE
            it.dsErrorTextView.visibility = View.VISIBLE
            it.dsProgressBar.visibility = View.INVISIBLE
            it.dsPlayerView.visibility = View.INVISIBLE
            it.dsScrubberView.visibility = View.INVISIBLE
            it.dsDownloadShareLayout.highlightsDownloadShareLayout.visibility = View.INVISIBLE
        }
    }

    override fun setDSPlayerClickable(enabled: Boolean) {
        cardDailySummaryFragmentBinding?.dsPlayerView?.isClickable = enabled
    }

    /**
     * This covers the get-more link and the button labels too, which the share-progress methods
     * leave alone. A disabled state uses 0.5 alpha.
     */
    override fun setDSButtonsClickable(enabled: Boolean) {
        cardDailySummaryFragmentBinding?.dsDownloadShareLayout?.let {
            it.replayButton.isEnabled = enabled
            it.getMoreLink.isEnabled = enabled
            it.downloadButton.isEnabled = enabled
            it.shareButton.isEnabled = enabled

            val alphaAmount = if (enabled) 1f else 0.5f
            it.replayButton.alpha = alphaAmount
            it.replayLabel.alpha = alphaAmount
            it.getMoreLink.alpha = alphaAmount
            it.downloadButton.alpha = alphaAmount
            it.downloadLabel.alpha = alphaAmount
            it.shareButton.alpha = alphaAmount
            it.shareLabel.alpha = alphaAmount
        }
    }

    /**
     * Glide's `load(Int)` treats the value as a resource id, so `score` must name a GIF resource.
     * Disk caching is turned off. The custom target puts the decoded drawable, or null, straight
     * on the image view.
     */
    private fun loadActivityLevelImage(score: Int, imageView: ImageView?) {
        imageView?.let {
            Glide.with(it)
                .asGif()
                .load(score)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(object : ImageViewTarget<GifDrawable>(it) {
                    override fun setResource(resource: GifDrawable?) {
                        view.setImageDrawable(resource)
                    }
                })
        }
    }

    /**
     * `presenter` is read with a safe call here and in the detach method, so a missing presenter
     * makes these no-ops after the base class has been notified.
     */
    override fun onViewHolderAttachedToWindow() {
        super.onViewHolderAttachedToWindow()
        presenter?.onViewHolderAttachedToWindow()
    }

    override fun onViewHolderDetachedFromWindow() {
        super.onViewHolderDetachedFromWindow()
        presenter?.onViewHolderDetachedFromWindow()
    }

    /**
     * The card always asks to be refreshed. `doRefreshCard` then forwards each refresh to the
     * presenter.
     */
    override fun shouldRefreshCard(): Boolean {
        return true
    }

    override fun usesCardOverlay(): Boolean {
        return false
    }

    companion object
}
