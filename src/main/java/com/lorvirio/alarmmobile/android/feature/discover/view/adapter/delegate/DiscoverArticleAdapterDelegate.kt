/*
 * Binds a discover article to its card: a thumbnail image when one exists, otherwise a placeholder
 * that depends on the content type, plus the title, the "new" tag and a click handler. The
 * composite adapter calls createViewHolder once per holder and bindViewHolder each time a holder
 * is reused for a model. areItemsTheSame matches items by articleId, and areContentsTheSame
 * decides whether a matched item needs rebinding. Clicking the card passes the item's articleId
 * and contentType to the callback given to the constructor.
 */
package com.lorvirio.alarmmobile.android.feature.discover.view.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.DiscoverArticleItemLayoutBinding
import com.lorvirio.alarmmobile.android.feature.discover.webservices.models.DiscoverArticleItem
import com.lorvirio.alarmmobile.android.util.ImageLoader
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.util.applyTextColor
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription

/**
 * Discover article item view delegate.
 */
class DiscoverArticleAdapterDelegate(private val callback: (String, String) -> Unit) :
        AdapterDelegate<DiscoverArticleItem, DiscoverArticleAdapterDelegate.DiscoverArticleViewHolder>(
                DiscoverArticleItem::class.java) {

    /**
     * Inner so that bind can reach the delegate's callback. It captures the placeholder's starting
     * text colours once, at construction, so later binds can restore them.
     */
    inner class DiscoverArticleViewHolder(private val articleItemBinding: DiscoverArticleItemLayoutBinding) :
            RecyclerView.ViewHolder(articleItemBinding.root) {

        // The placeholder text's colours as inflated, which an Upsell item's white replaces.
        private val placeholderTextColors = articleItemBinding.articleImagePlaceholderText.textColors

        fun bind(article: DiscoverArticleItem) {
            articleItemBinding.apply {
                // A null or empty thumbnailUrl goes to the placeholder branch. Any other value is
                // loaded as an image.
                if (!article.thumbnailUrl.isNullOrEmpty()) {
                    // Hides placeholder text that a previous item may have left visible on this
                    // recycled holder.
                    articleImagePlaceholderText.visibility = View.GONE
                    val imageUrl = ImageUrl.getGenericThumbnailUrl(article.thumbnailUrl, true)
                    // The image_sensor_stub drawable is shown in articleImage while the thumbnail
                    // loads.
                    imageUrl.downloadDrawableWith(itemView.context)
                            .placeholder(R.drawable.image_sensor_stub)
                            .into(articleImage)
                } else {
                    setNoImagePlaceholder(article)
                }

                articleTitle.text = article.title

                // INVISIBLE rather than GONE keeps the tag's space, so the layout is the same
                // whether or not an article is new.
                newTag.visibility = if (article.newDesignation) View.VISIBLE else View.INVISIBLE

                discoverArticle.setTalkBackActionDescription(itemView.resources.getString(R.string.accessibility_discover_action_description))
                // Each bind replaces the listener, so a click always reports the article currently
                // bound, not one from an earlier use of this holder.
                discoverArticle.setOnClickListener { callback(article.articleId, article.contentType) }

            }
        }

        private fun setNoImagePlaceholder(item: DiscoverArticleItem) {
            articleItemBinding.apply {

                // A recycled holder may still show, or still be loading, an earlier item's image.
                ImageLoader.clear(itemView.context, articleImage)
                // Only "Upsell" items get a black image with their altText in white. Every other
                // content type shows no image and the generic no-image text in its own colours.
                if (item.contentType == "Upsell") {
                    articleImage.setImageResource(R.color.black)
                    articleImagePlaceholderText.text = item.altText
                    articleImagePlaceholderText.applyTextColor(R.color.white)
                    articleImagePlaceholderText.visibility = View.VISIBLE
                } else {
                    articleImage.setImageDrawable(null)
                    articleImagePlaceholderText.text = itemView.context.getText(R.string.no_discover_article_image)
                    // Restores the captured colours, since an earlier Upsell bind on this holder
                    // may have left the text white.
                    articleImagePlaceholderText.setTextColor(placeholderTextColors)
                    articleImagePlaceholderText.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val articleItemBinding = DiscoverArticleItemLayoutBinding.inflate(layoutInflater, parent, false)
        return DiscoverArticleViewHolder(articleItemBinding)
    }

    override fun bindViewHolder(model: DiscoverArticleItem, viewHolder: DiscoverArticleViewHolder) {
        viewHolder.bind(model)
    }

    /**
     * Two items count as the same entry when their articleId values match, even if other fields
     * changed.
     */
    override fun areItemsTheSame(oldItem: DiscoverArticleItem, newItem: DiscoverArticleItem): Boolean =
            oldItem.articleId == newItem.articleId

    /**
     * Uses the model's equals. A difference in any field it compares causes a rebind.
     */
    override fun areContentsTheSame(oldItem: DiscoverArticleItem, newItem: DiscoverArticleItem): Boolean =
            oldItem == newItem
}
