/*
 * Shows a document given by uri and, depending on how the screen was opened, lets the user upload
 * it, share it or delete it. newInstance stores the uri and a PreviewCalledFrom value in the
 * arguments, and onViewCreated and onCreateOptionsMenu read them back to decide which buttons and
 * menu item appear. Files whose mime type contains "text" load in a web view. Every other file is
 * opened as a PDF on an IO coroutine, and its page count goes to HomeDocumentPreviewAdapter on the
 * main thread. Upload and confirmed delete are passed to the presenter, which closes the fragment
 * through finishPreview.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.preview

import android.content.Intent
import android.content.res.Resources
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.HomeDocumentPreviewFragmentBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingImageDeletedCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.permission.HomeDocumentWritePermissionsChecker
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.FileUtils
import com.lorvirio.alarmmobile.android.util.getFileName
import com.lorvirio.alarmmobile.android.util.getMimeType
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeDocumentPreviewFragment :
    AlarmMvpFragment<AlarmNoClient, HomeDocumentPreviewView, HomeDocumentPreviewPresenter>(
        R.layout.home_document_preview_fragment
    ),
    HomeDocumentPreviewView {

    val binding: HomeDocumentPreviewFragmentBinding by viewBinding(HomeDocumentPreviewFragmentBinding::bind)

    /**
     * Supplied from outside through setImageDeletionCallback and passed unchanged to the presenter
     * when a delete is confirmed. If it is null, nothing is deleted, but the preview still closes.
     */
    private var imageDeletionCallback: PhotoSettingImageDeletedCallback? = null

    /**
     * Assigned at the start of onViewCreated. The share button and the upload menu item read it
     * later, so reading it before onViewCreated runs throws UninitializedPropertyAccessException.
     */
    lateinit var uri: Uri

    /**
     * Picks the visible controls. UPLOAD shows only the upload menu item. VIEW shows share only
     * when the write-permission check passes. EDIT shows only delete.
     */
    enum class PreviewCalledFrom {
        UPLOAD,
        VIEW,
        EDIT
    }

    companion object {
        /**
         * The two keys written here must match the strings read back in onViewCreated and
         * onCreateOptionsMenu. Uri is Parcelable and the enum is Serializable, so bundleOf accepts
         * both.
         */
        fun newInstance(uri: Uri, calledFrom: PreviewCalledFrom): HomeDocumentPreviewFragment {
            val fragment = HomeDocumentPreviewFragment()
            fragment.arguments = bundleOf(
                "HOME_DOCUMENT_EXTRA_PDF_URI" to uri,
                "HOME_DOCUMENT_EXTRA_CALLED_FROM" to calledFrom
            )
            return fragment
        }
    }

    fun setImageDeletionCallback(imageDeletionCallback: PhotoSettingImageDeletedCallback?) {
        this.imageDeletionCallback = imageDeletionCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get the file uri and the called from extra
        uri = arguments?.get("HOME_DOCUMENT_EXTRA_PDF_URI") as Uri
        // This is the full device screen width in pixels, taken from system resources rather than
        // from this fragment's view. It is passed to the adapter.
        val width = Resources.getSystem().displayMetrics.widthPixels
        // A missing or wrong-typed argument makes this non-null cast throw, so the fragment must
        // be created through newInstance.
        val calledFrom = arguments?.get("HOME_DOCUMENT_EXTRA_CALLED_FROM") as PreviewCalledFrom
        when (calledFrom) {
            PreviewCalledFrom.UPLOAD -> {
                // If the user came from uploading a new file, neither the share or delete button will be shown
                binding.documentPreviewShareButton.visibility = View.GONE
                binding.documentPreviewDeleteButton.visibility = View.GONE
            }

            PreviewCalledFrom.VIEW -> {
                // If the user came from viewing a file, delete button is not shown, but share button is shown if the user
                // has sufficient permissions
                binding.documentPreviewShareButton.visibility =
                    if (hasSufficientPermissions(HomeDocumentWritePermissionsChecker())) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                binding.documentPreviewDeleteButton.visibility = View.GONE
            }

            PreviewCalledFrom.EDIT -> {
                // If the user came from editing a file, share button is not shown, but delete button is
                binding.documentPreviewShareButton.visibility = View.GONE
                binding.documentPreviewDeleteButton.visibility = View.VISIBLE
            }
        }

        // For files of type text, use web view to render content. For all other valid file types, use pdf view
        if (uri.getMimeType(requireContext())?.contains("text") == true) {
            // getMimeType may return null. The == true comparison sends null to the PDF branch,
            // while a type such as text/plain or text/html lands here.
            binding.pdfView.visibility = View.GONE
            binding.textPreview.loadUrl(uri.toString())
            binding.textPreview.settings.allowContentAccess = true
            binding.textPreview.settings.allowFileAccess = true
        } else {
            // The file descriptor is opened off the main thread. Because lifecycleScope is used,
            // the coroutine is cancelled when the fragment's lifecycle is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                val fileDescriptor = requireContext().contentResolver.openFileDescriptor(uri, "r")
                // If the resolver returns no descriptor, nothing is rendered and the empty list
                // stays on screen.
                fileDescriptor?.let {
                    withContext(Dispatchers.Main) {
                        // use closes the renderer when the block ends, so only pageCount leaves
                        // it, and the adapter is given the uri and width instead of the renderer.
                        // A file that is not a readable PDF makes this constructor throw.
                        PdfRenderer(fileDescriptor).use { renderer ->
                            binding.textPreview.visibility = View.GONE
                            binding.pdfView.layoutManager = LinearLayoutManager(requireContext())
                            val dividerItemDecoration = DividerItemDecoration(
                                requireContext(),
                                DividerItemDecoration.VERTICAL
                            )
                            binding.pdfView.addItemDecoration(dividerItemDecoration)
                            val adapter =
                                HomeDocumentPreviewAdapter(renderer.pageCount, uri, width)
                            binding.pdfView.adapter = adapter
                        }
                    }
                }
            }
        }

        /**
         * Opens up the share sheet to share the file with whatever selected app the user chooses.
         */
        binding.documentPreviewShareButton.setOnClickListener {
            // If the fragment is detached, context is null and the click does nothing.
            context?.let {
                // toFile accepts only a file-scheme uri. FileProvider wraps that file in a content
                // uri under the app's authority so another app can open it.
                val fileUri = FileProvider.getUriForFile(
                    it,
                    FileUtils.getAuthority(it),
                    uri.toFile()
                )
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, fileUri)
                    type = uri.getMimeType(requireContext())
                    // Assigning flags replaces any earlier flags with the read grant, which lets
                    // the chosen app read fileUri.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                startActivity(
                    Intent.createChooser(
                        sendIntent,
                        getString(R.string.highlights_share_highlights)
                    )
                )
            }
        }

        /**
         * If the delete button presses, a delete confirmation dialog will appear
         * If positive button is pressed, the pressenter will fire the delete operation
         */
        binding.documentPreviewDeleteButton.setOnClickListener {
            // Deletion happens only later, through onDialogFinished.
            showDeleteFileConfirmationDialog()
        }
    }

    /**
     * Layout the upload button if appropriate
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Only the UPLOAD case adds a menu item. VIEW and EDIT get no extra item.
        val calledFrom = arguments?.get("HOME_DOCUMENT_EXTRA_CALLED_FROM") as PreviewCalledFrom
        if (calledFrom == PreviewCalledFrom.UPLOAD) {
            val doneItem: MenuItem = addStringMenuItem(
                menu,
                getString(R.string.home_document_preview_upload)
            )
            // The click listener is attached to the item's action view. If actionView is null, no
            // listener is set here.
            val menuItemView: View? = doneItem.actionView
            menuItemView?.setOnClickListener {
                // If no file name can be resolved, an empty name is sent, and the presenter then
                // derives an empty extension from it.
                presenter.onUploadClicked(
                    uri,
                    uri.getFileName(requireContext()) ?: ""
                )
            }
        }
    }

    /**
     * Pop up a dialog asking the user to confirm deleting the file, with "Cancel" and "Delete" buttons
     */
    private fun showDeleteFileConfirmationDialog() {
        // Request code 1 must match the check in onDialogFinished. Because cancelable is false,
        // back or outside taps do not dismiss the dialog, so it ends through its buttons.
        showFragmentDialog(
            AlarmDialogFragmentNew.Builder(this, 1)
                .message(R.string.home_document_preview_delete_dialog_message)
                .positiveButton(R.string.home_document_preview_delete_dialog_button)
                .neutralButton(R.string.cancel)
                .cancelable(false)
                .build()
        )
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onDialogFinished(requestCode, resultCode, data)
        // The delete runs only when both the request code and the result code are 1. Any other
        // result leaves the file and the screen as they are.
        if (requestCode == 1 && resultCode == 1) {
            presenter.deleteFile(imageDeletionCallback)
        }
    }

    override fun getTitleString() = getString(R.string.home_document_preview_title)

    /**
     * Each presenter gets its own new MultiSystemAccessManager and RequestProcessor.
     */
    override fun createPresenter() = HomeDocumentPreviewPresenterImpl(
        application = alarmApplication,
        msaManager = MultiSystemAccessManager(),
        requestProcessor = RequestProcessor()
    )

    /**
     * The presenter calls this after it handles an upload or a delete.
     */
    override fun finishPreview() {
        finishFragment()
    }

    override fun hasTitle() = true
}
