/*
 * Binds one photo setting row to one of four states: a privacy message, a loading spinner while
 * pending images are fetched, a swipeable image pager with a "page of total" indicator, or an
 * empty layout with add actions. updateContents chooses the state and records the setting id and
 * edit permission, which the later click and delete callbacks read, so it must run before them.
 * Image clicks and deletions come back through the two callback interfaces. Each deletion edits
 * the local image list, resubmits it to the pager adapter and reports the change to the presenter.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders

import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.PhotoSettingLayoutBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.PhotoSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingAdapter
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingImageDeletedCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingItemCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.presenter.SettingsFrameworkPresenter

class PhotoSettingViewHolder(presenter: SettingsFrameworkPresenter,
                             val binding: PhotoSettingLayoutBinding) :
    BaseItemViewHolder<PhotoSettingPresentable>(presenter, binding.root),
    PhotoSettingItemCallback,
    PhotoSettingImageDeletedCallback
{
    // isEditMode and photoSettingId are captured at bind time, so click and delete callbacks
    // always act on the most recently bound setting.
    private var isEditMode = false
    private var photoSettingId = ""
    private var photoSettingAdapter: PhotoSettingAdapter? = null
    // Kept so the next bind can unregister it; otherwise each rebind of this holder would stack
    // another listener on the same ViewPager2.
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    // Local working list that deleteImage and deleteAllImages edit before resubmitting it to the
    // adapter.
    private var documentImages = ArrayList<DocumentPhotoUriFile>()

    override fun updateContents(setting: PhotoSettingPresentable) {
        photoSettingId = setting.uniqueMobileSettingId
        isEditMode = setting.hasPermissionToClick()
        val hasImages: Boolean = setting.model.documentImages.isNotEmpty()

        // Privacy text takes priority over every other state; this branch changes only the
        // no-images text and hides the empty text view.
        if (setting.shouldShowPrivacyText) {
            binding.photoSettingNoImagesText.text = binding.root.context.getString(R.string.no_images_permission)
            binding.photoSettingEmptyTextView.visibility = View.GONE
        } else if (setting.model.toDownload.size > 0) {
            setLoading(true)
            mPresenter.getDocumentImages(setting.model.toDownload)
        } else if (hasImages) {
            // This keeps a reference to the model's own list, not a copy, so the remove in
            // deleteImage also changes setting.model.documentImages.
            documentImages = setting.model.documentImages
            updateViewpagerVisibility(true)
            hideEmptyViews()
            // A new adapter is built on each bind, with this holder as its item callback and the
            // current click permission.
            photoSettingAdapter =
                PhotoSettingAdapter(this, setting.hasPermissionToClick(), setting.model.title)
            binding.photoSettingViewpager.adapter = photoSettingAdapter
            // The indicator starts on page one: with 4 images the string is formatted with 1 and
            // 4.
            binding.photoSettingIndicator.text = binding.root.context.resources.getString(
                R.string.car_image_number_of_total,
                1,
                setting.model.documentImages.size
            )
            pageChangeCallback?.let { binding.photoSettingViewpager.unregisterOnPageChangeCallback(it) }
            val callback = object :
                ViewPager2.OnPageChangeCallback() {
                // position is zero-based, so the first page shows 1 and the last of 4 images shows
                // 4.
                override fun onPageSelected(position: Int) {
                    binding.photoSettingIndicator.text =
                        binding.root.context.resources.getString(
                            R.string.car_image_number_of_total,
                            position + 1,
                            setting.model.documentImages.size
                        )
                }
            }
            pageChangeCallback = callback
            binding.photoSettingViewpager.registerOnPageChangeCallback(callback)
            binding.titleLayout.setOnClickListener { mPresenter.onPhotoSettingTitleClicked(photoSettingId) }
            // The adapter gets a copy, so later changes to documentImages reach it only through
            // the submitList calls in the delete methods.
            photoSettingAdapter?.submitList(ArrayList(setting.model.documentImages))

            // The title row is clickable and routes to the presenter, so it is shown only when
            // there are images to manage and the user has permission.
            updateTitleVisibility((setting.hasImagesToManage(binding.root.context)) && setting.hasPermissionToClick())
        } else {
            updateViewpagerVisibility(false)
            updateTitleVisibility(false)
            val hasPermissionToClick = setting.hasPermissionToClick()
            showEmptyViews(hasPermissionToClick)
            // Add actions are wired only with edit permission; without it the read-only empty
            // layout is shown and no listeners are set.
            if (hasPermissionToClick) {
                binding.noImagesLayoutEditModeImages.setOnClickListener {
                    mPresenter.onAddImagesClicked(photoSettingId)
                }
                binding.noImagesLayoutEditModeFiles.setOnClickListener {
                    mPresenter.onAddFilesClicked(photoSettingId)
                }
            }
            // Document settings show an upload-image icon and label and also offer adding files;
            // every other request type hides the files option.
            if (setting.model.requestTypeEnum == SettingsListRequestTypeEnum.GET_DOCUMENT_SETTINGS) {
                binding.noImagesLayoutEditModeImg.setImageDrawable(
                    AppCompatResources.getDrawable(
                        binding.root.context,
                        R.drawable.ic_upload_image
                    )
                )
                binding.noImagesLayoutEditModeTxt.text =
                    binding.root.context.getString(R.string.home_document_add_image)
                binding.noImagesLayoutEditModeFiles.isVisible = true
            } else {
                binding.noImagesLayoutEditModeFiles.isVisible = false
            }
        }
    }

    // A full update goes through the same path as the initial bind.
    override fun update(setting: PhotoSettingPresentable) {
        updateContents(setting)
    }

    // Passes this holder, the edit mode and the setting id along, so the presenter can act on the
    // clicked image.
    override fun onItemClicked(position: Int) {
        mPresenter.onImageClicked(position, isEditMode, photoSettingId, this)
    }

    override fun deleteImage(imageToDelete: DocumentPhotoUriFile) {
        documentImages.remove(imageToDelete)
        // The remaining ids are joined with ";": deleting "b" from ids a, b and c gives "a;c", and
        // deleting the last image gives an empty string.
        val imageString = documentImages.map { it.documentImageId }.joinToString(";")
        photoSettingAdapter?.submitList(ArrayList(documentImages))
        mPresenter.onImageDeleted(imageString, photoSettingId, imageToDelete)
    }

    override fun deleteAllImages() {
        // This assigns a new list instead of clearing the old one, so a list shared with the model
        // is left unchanged here.
        documentImages = ArrayList()
        photoSettingAdapter?.submitList(documentImages)
        mPresenter.onAllImagesDeleted(photoSettingId)
    }

    private fun updateViewpagerVisibility(visible: Boolean) {
        // Showing or hiding the pager always ends the loading state by hiding the progress bar.
        setLoading(false)

        binding.viewpagerLayout.isVisible = visible
    }

    private fun updateTitleVisibility(visible: Boolean) {
        binding.titleLayout.isVisible = visible
    }

    // With edit permission the actionable empty layout is shown, without it the plain one; the two
    // are never visible together.
    private fun showEmptyViews(visible: Boolean) {
        if (visible) {
            binding.noImagesLayoutEditMode.visibility = View.VISIBLE
            binding.noImagesLayout.visibility = View.GONE
        } else {
            binding.noImagesLayoutEditMode.visibility = View.GONE
            binding.noImagesLayout.visibility = View.VISIBLE
        }
    }

    private fun hideEmptyViews() {
        binding.noImagesLayout.visibility = View.GONE
        binding.noImagesLayoutEditMode.visibility = View.GONE
    }

    // Loading hides every content section. Turning it off hides only the progress bar and leaves
    // the caller to decide which content becomes visible.
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.titleLayout.visibility = View.GONE
            binding.viewpagerLayout.visibility = View.GONE
            binding.noImagesLayout.visibility = View.GONE
            binding.noImagesLayoutEditMode.visibility = View.GONE
            binding.photoSettingProgressBar.visibility = View.VISIBLE
        } else {
            binding.photoSettingProgressBar.visibility = View.GONE
        }
    }
}
