/*
 * Presenter for a settings screen that turns a fetched or cached settings-list response into
 * adapter rows, tracks the user's edits and sends them back through its client. onStart either
 * fires a request, whose reply arrives in onUpdate and is cached before initUi renders it, or
 * renders at once from the cached response; child screens opened through groupClicked take that
 * cached path. Edits pass through settingValueChanged or photoSettingValueChanged into
 * changedSettings, which saveClicked sends together with any photos still to upload. Document
 * saves continue as a chain of replies in onUpdate, and the per-type lists built by initUi persist
 * between renders until invalidateState clears them.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.presenter

import android.net.Uri
import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.cars.permission.CarsReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.BaseSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.ChildGroupPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.DatePickerSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.DropdownSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.GroupSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.HeaderGroupPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.InformativeTextSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.PhotoSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.SettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.SliderSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.TextSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.ToggleSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.WebViewPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BottomSheetItem
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingTemplateInfo
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.BottomButtonActionEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.PostponeReminderPresetEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.datepicker.DatePickerSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSettingItemRow
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingImageDeletedCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingPresentableModel
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.UploadDocumentSettingsPhotosRequestData
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.settinggroup.SettingGroup
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.SliderSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting.TextSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.client.SettingsFrameworkClient
import com.lorvirio.alarmmobile.android.feature.devicesettings.client.SettingsFrameworkClientImpl
import com.lorvirio.alarmmobile.android.feature.devicesettings.client.SettingsFrameworkSaveParams
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.DocumentTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.BottomGroupItem
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.DocumentStorageImageFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter.ImagePickerLauncherPresenterDelegate
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.util.DocumentStorageCachingUtil
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.DeleteGroupSettingResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.DownloadDocumentPhotosResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.GetAvailableDocumentSettingsResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.UpdateDocumentReminderResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.client.HomeDocumentClientImpl
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.HomeDocumentAddResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.HomeDocumentDeleteResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.HomeDocumentFilesDeleteResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.HomeDocumentFilesResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.HomeDocumentFilesUploadResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.HomeDocumentListResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.toGetBaseDeviceSettingsListResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.view.SettingsFrameworkView
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.GetBaseDeviceSettingsListResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.SendDeviceSettingResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.DateHelper
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionValueEnum
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import java.text.ParseException
import java.util.Date
import java.util.Locale

/**
 * The constructor values fix the screen's mode for its lifetime. requestTypeEnum picks the client
 * and how replies are handled, and shouldRequestDataFromBackend picks fetch or cache in onStart.
 * settingAutoSaveOnChange makes each edit save at once. A selectedDocumentId other than -1 makes a
 * settings-list reply navigate to that document instead of rendering.
 */
class SettingsFrameworkPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val dateHelper: DateHelper,
    private val currentSettingId: String,
    private val currentGroupId: String,
    private val requestTypeEnum: SettingsListRequestTypeEnum,
    private val shouldRequestDataFromBackend: Boolean,
    private val settingAutoSaveOnChange: Boolean,
    private val settingSaveSuccessMessage: String?,
    private val settingSaveFailureMessage: String?,
    private val returnToFeatureScreen: Boolean,
    private val isAddNewDocumentFlow: Boolean,
    private var selectedDocumentId: Long,
    private val groupIdsChain: ArrayList<String>?,
    private val infoGroupId: String?,
    private val infoBackendReferenceId: Long,
    private val locale: Locale,
    private val externalFile: Uri?
) : AlarmPresenterImpl<SettingsFrameworkView, SettingsFrameworkClient>(application, msaManager, requestProcessor),
    SettingsFrameworkPresenter {

    /**
     * Setting shown when the screen displays a single setting rather than a group; it is assigned
     * only in initUi's single-setting branch and read for deviceId, isStandAlone and the save
     * reply.
     */
    private var currentSetting: BaseSetting? = null
    /**
     * Group for currentGroupId, chosen in initUi; saveClicked may overwrite its
     * backendReferenceId, and many buttons and flows act only while it is non-null.
     */
    private var currentGroup: SettingGroup? = null
    private var currentSubGroups: ArrayList<SettingGroup>? = null
    /**
     * Per-type lists of settings taken from the response. Once set they are kept by
     * initSettingsList across later initUi calls, so only invalidateState makes the next render
     * take fresh copies.
     */
    private var currentDropdownSettingsDeepCopy: ArrayList<DropdownSetting>? = null
    private var currentSliderSettingsDeepCopy: ArrayList<SliderSetting>? = null
    private var currentTextSettingsDeepCopy: ArrayList<TextSetting>? = null
    private var currentInformativeTextSettingsDeepCopy: ArrayList<BaseSetting>? = null
    private var currentListWebViewSettings: ArrayList<BaseSetting>? = null
    private var currentToggleSettingsDeepCopy: ArrayList<BaseSetting>? = null
    private var currentPhotoSettingsDeepCopy: ArrayList<BaseSetting>? = null
    private var currentDatePickerSettingsDeepCopy: ArrayList<DatePickerSetting>? = null
    /**
     * Photos that go with the next save; entries whose documentImageId is -1 are the ones
     * createUploadDocumentSettingsPhotosRequestData sends for upload.
     */
    private var selectedDocumentPhotoFiles = arrayListOf<DocumentPhotoUriFile>()

    /**
     * Images the photo row currently shows; handed to the preview and the picker delegate, and
     * replaced by each picker result and each photo row build.
     */
    private var currentPhotoSettingImages = arrayListOf<DocumentPhotoUriFile>()
    /**
     * Photo setting id that launched the image picker, kept so the permission result can resume
     * the same picker.
     */
    private var currentPhotoSettingId: String? = null

    /**
     * While true, group rows stay editable, bottom buttons are hidden and the edit button is
     * disabled; each reload path in this class sets it back to false.
     */
    private var isEditMode = false
    private var shouldShowRequiredFieldsWarning = false
    /**
     * Edited rows keyed by uniqueMobileSettingId, so editing one setting twice keeps a single
     * entry. Its size drives the save button and the discard dialog, and it is cleared only after
     * a device-setting save reply.
     */
    private val changedSettings = hashMapOf<String, SettingPresentable>()
    /**
     * Adapter rows rebuilt by every initUi call; null before the first render, which also makes
     * areAllRequiredFieldsCompleted report false.
     */
    private var settingItems: ArrayList<SettingPresentable>? = null
    private val documentStorageCachingUtil = DocumentStorageCachingUtil(mAlarmApplication.context)

    /**
     * Exists only while a view is attached, so picker calls made without a view are dropped by the
     * safe calls.
     */
    private var imagePickerLauncherPresenterDelegate: ImagePickerLauncherPresenterDelegate? = null
    /**
     * Lets the externalFile Uri join the photos only once, even though initUi can build the photo
     * row many times.
     */
    private var isExternalFileAdded = false
    /**
     * Server image ids removed from the photo setting; joined with semicolons for
     * doDocumentFileDelete after a document add or upload reply, and cleared once that delete
     * reply arrives.
     */
    private val deletedImageList = mutableListOf<String>()

    /**
     * Document settings swap in HomeDocumentClientImpl for the client built by createClient; every
     * other request type keeps SettingsFrameworkClientImpl.
     */
    init {
        if (requestTypeEnum == SettingsListRequestTypeEnum.GET_DOCUMENT_SETTINGS) {
            setClient(HomeDocumentClientImpl(mAlarmApplication, mRequestProcessor, this))
        }
    }

    override fun createClient(): SettingsFrameworkClientImpl {
        return SettingsFrameworkClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Either fetches the list, showing the progress bar until initUi hides it, or renders straight
     * from the cached GetBaseDeviceSettingsListResponse; when that cache is empty nothing is
     * drawn.
     */
    override fun onStart() {
        super.onStart()

        if (shouldRequestDataFromBackend) {
            if (isAddNewDocumentFlow) {
                // The add-new-document flow first asks which document types exist; the reply goes
                // to handleAddNewDocumentResponse.
                client?.doGetAvailableDocumentSettingsRequest(mAlarmApplication.selectedCustomerId, 0)
            } else {
                client?.doGetSettingsRequest(mAlarmApplication.selectedCustomerId, requestTypeEnum)
            }
            view?.showProgressBar(true)
        } else {
            // Screens opened without a fetch consume a chain of group ids: the head is removed and
            // any remaining ids are passed on for the next screen. Since the list is shared with
            // the caller, it shrinks there too; [a, b, c] becomes [b, c] and is forwarded, while
            // [a] becomes empty and ends the chain.
            groupIdsChain?.takeIf { it.isNotEmpty() }?.let { mutableIds ->
                mutableIds.removeAt(0) // Removes an element in-place, not creating a new list.
                if (mutableIds.size > 0) {
                    view?.followGroupChain(mutableIds, settingSaveSuccessMessage, settingSaveFailureMessage)
                }
            }

            mAlarmApplication.getCachedResponse(GetBaseDeviceSettingsListResponse::class.java)?.run {
                initUi(this, currentGroupId)
            }
        }
    }

    override fun attachView(
        view: SettingsFrameworkView?,
        properties: ViewProperties?
    ) {
        super.attachView(view, properties)
        // The delegate wraps the launcher of the view just attached, so it is recreated with each
        // view and released again in detachView.
        view?.let { imagePickerLauncherPresenterDelegate = ImagePickerLauncherPresenterDelegate(view.imagePickerLauncher) }
    }

    override fun detachView() {
        super.detachView()
        imagePickerLauncherPresenterDelegate = null
    }

    /**
     * Sends every changed setting plus the new photos in one request, or, when a required value is
     * blank, speaks a warning and marks the rows instead of sending anything.
     */
    override fun saveClicked() {
        // apply writes infoBackendReferenceId into the group before the params are read, so
        // backendRefId sends it as well; 42 replaces the group's own id, while -1 leaves the group
        // alone. Without a group documentType is -1.
        val documentType = currentGroup?.apply {
            infoBackendReferenceId.takeIf { it != -1L }?.let { backendReferenceId = it }
        }?.documentType ?: -1

        if (areAllRequiredFieldsCompleted()) {
            view?.animateLoadingAtTop()
            view?.showLoading()
            val uploadDocumentSettingsPhotosRequestData = createUploadDocumentSettingsPhotosRequestData(selectedDocumentPhotoFiles)

            client?.doSaveSettingsRequest(
                SettingsFrameworkSaveParams(
                    customerId = mAlarmApplication.selectedCustomerId,
                    changedSettings = changedSettings.values.toList(),
                    requestTypeEnum = requestTypeEnum,
                    documentType = documentType,
                    backendRefId = currentGroup?.backendReferenceId ?: -1L,
                    uploadDocumentSettingsPhotosRequestData = uploadDocumentSettingsPhotosRequestData,
                    categoryId = currentGroup?.categoryId,
                    deviceId = currentGroup?.deviceId ?: currentSetting?.deviceId
                )
            )

            // Marks a request in flight, which shouldShowDiscardDialog reads, until a response
            // handler clears it.
            setProcessingRequest(true)
            view?.speak(resources.getString(R.string.accessibility_saved))
        } else {
            view?.speak(resources.getString(R.string.accessibility_incomplete_form))
            showRequiredSettingsWarnings()
        }
    }

    private fun areAllRequiredFieldsCompleted(): Boolean {
        // A required row counts as incomplete when its currentValue is empty; before the first
        // render settingItems is null, the result is false and saving is refused.
        return settingItems?.none { it.isRequired && it.currentValue.isEmpty() } ?: false
    }

    /**
     * Images with documentImageId -1 still need uploading, while those already on the server are
     * skipped. For ids [12, -1, -1] the request carries the two new files; with no new file the
     * result is null, so callers skip the upload.
     */
    fun createUploadDocumentSettingsPhotosRequestData(selectedImages: List<DocumentPhotoUriFile>): UploadDocumentSettingsPhotosRequestData? {
        val filesToUpload = arrayListOf<DocumentPhotoUriFile>()
        selectedImages.forEach { image ->
            if (image.documentImageId == -1L) {
                filesToUpload.add(image)
            }
        }

        return if (filesToUpload.isEmpty()) {
            null
        } else {
            UploadDocumentSettingsPhotosRequestData(ArrayList(filesToUpload), mAlarmApplication.context)
        }
    }

    /**
     * Offers the document types under the current group's template: its sub-groups, or the
     * template group itself when it has none. One candidate opens at once with that group's own
     * requestTypeEnum; zero or several go to a bottom sheet sorted by weight.
     */
    override fun onAddNewDocumentClick() {
        val cachedResponse = mAlarmApplication.getCachedResponse(GetBaseDeviceSettingsListResponse::class.java)
        val settingSubGroups = currentGroup?.templateGroupId.orEmpty().let { templateId ->
            cachedResponse?.getSettingSubGroups(templateId)?.takeIf { it.isNotEmpty() }
                ?: listOfNotNull(cachedResponse?.getSettingGroup(templateId))
        }

        when {
            settingSubGroups.size == 1 -> {
                groupClicked(
                    settingSubGroups.first().uniqueMobileGroupId,
                    true,
                    settingSubGroups.first().requestTypeEnum
                )
            }
            else -> {
                settingSubGroups.map { settingSubGroup ->
                    BottomSheetItem(settingSubGroup.groupTitle, settingSubGroup.uniqueMobileGroupId, settingSubGroup.weight)
                }.sortedBy { it.weight }.let { items ->
                    view?.showAvailableDocumentsBottomSheet(items)
                }
            }
        }
    }

    /**
     * Opens a new settings fragment on the template group, passing the current group id and
     * backend reference so the edit targets this document. Inside run, requestTypeEnum is the
     * group's own value, with the presenter's as the fallback.
     */
    override fun onEditDocumentClick() {
        currentGroup?.run {
            templateGroupId?.let { templateGroupIdNonNull ->
                view?.launchSettingsFrameworkFragment(
                    templateGroupId = templateGroupIdNonNull,
                    settingTemplateInfo = SettingTemplateInfo(currentGroupId, backendReferenceId),
                    targetEnum = requestTypeEnum ?: this@SettingsFrameworkPresenterImpl.requestTypeEnum,
                    isAddNewDocumentFlow = false,
                    settingSaveSuccessMessage = settingSaveSuccessMessage,
                    settingSaveFailureMessage = settingSaveFailureMessage
                )
                view?.enableSaveButton(areThereAnyChangedSettings())
            }
        }
    }

    override fun onIntroClick() {
        view?.openDocumentIntroScreen()
    }

    /**
     * At the root of the add-new flow the chosen type is rendered in this screen from the cached
     * GetAvailableDocumentSettingsResponse; elsewhere it opens as a child screen and the sheet
     * closes. An empty id is ignored.
     */
    override fun onDocumentTypeSelected(uniqueMobileGroupId: String) {
        if (uniqueMobileGroupId.isNotEmpty()) {
            when {
                currentGroupId.isEmpty() && isAddNewDocumentFlow -> {
                    initUi(
                        mAlarmApplication.getCachedResponse(GetAvailableDocumentSettingsResponse::class.java),
                        uniqueMobileGroupId
                    )
                }
                else -> {
                    groupClicked(uniqueMobileGroupId, true, null)
                    view?.hideAvailableDocumentsBottomSheet()
                }
            }
        }
    }

    /**
     * Sends the chosen postpone value for the current group's document; onUpdate then reloads car
     * documents or closes the screen, depending on requestTypeEnum.
     */
    override fun onSetReminderSelected(selectedPostponeReminderValue: PostponeReminderPresetEnum) {
        currentGroup?.let {
            client?.doUpdateDocumentReminderRequest(
                mAlarmApplication.selectedCustomerId,
                it.deviceId,
                it.backendReferenceId,
                it.documentType,
                selectedPostponeReminderValue.value
            )
        }

        view?.animateLoadingAtTop()
        setProcessingRequest(true)
    }

    /**
     * The preview reports the remaining image ids as a semicolon string; the deleted file leaves
     * the pending uploads and photoSettingValueChanged records any removed server id.
     */
    override fun onImageDeleted(newDocumentImagesIds: String, photoSettingId: String, file: DocumentPhotoUriFile?) {
        selectedDocumentPhotoFiles.remove(file)
        photoSettingValueChanged(photoSettingId, newDocumentImagesIds)
    }

    /**
     * An empty value makes every previous id count as deleted.
     */
    override fun onAllImagesDeleted(photoSettingId: String) {
        photoSettingValueChanged(photoSettingId, "")
        selectedDocumentPhotoFiles = arrayListOf()
    }

    private fun getPhotoSettingPresentableForId(settingId: String?): PhotoSettingPresentable? {
        // Null when no row has this id or the matching row is not a photo row.
        return settingItems?.firstOrNull { it.uniqueMobileSettingId == settingId } as? PhotoSettingPresentable
    }

    /**
     * Finds the group whose backendReferenceId equals selectedDocumentId and climbs its ancestors,
     * each found as a group whose semicolon-separated uniqueChildGroupIds contains the current id.
     * Ancestors with hasChildrenOnSameLevel are climbed through but not put in the list given to
     * followGroupChain. With no matching group nothing happens.
     */
    private fun goToSpecificDocument(
        response: GetBaseDeviceSettingsListResponse
    ) {
        response.settingGroups.firstOrNull { it.backendReferenceId == selectedDocumentId }?.run {
            val parentIds = arrayListOf<String>()
            parentIds.add(uniqueMobileGroupId)
            var currentParent = uniqueMobileGroupId

            // The climb ends at the first group that no other group lists as a child.
            addParent@ while (true) {
                val parent = response.settingGroups.firstOrNull {
                    it.uniqueChildGroupIds.split(";").contains(currentParent)
                } ?: break@addParent
                currentParent = parent.uniqueMobileGroupId
                if (!parent.hasChildrenOnSameLevel) {
                    parentIds.add(0, currentParent)
                }
            }

            // the first one is the document and we have it already send only its parents for navigation
            parentIds.removeAt(0)
            view?.followGroupChain(parentIds, settingSaveSuccessMessage, settingSaveFailureMessage)
        }
    }

    /**
     * Rebuilds the pending photos from the picker result: an image whose Uri already appears in
     * currentPhotoSettingImages keeps its documentImageId, and any other becomes a new file with
     * id -1. The ids joined by semicolons, such as "12;-1" for one kept and one new image, become
     * the photo setting's value, and the edit screen then opens.
     */
    override fun handlePhotoSettingSelectedImages(selectedImages: List<DocumentStorageImageFile>, photoSettingId: String?) {
        val selectedImageIds = arrayListOf<Long>()
        selectedDocumentPhotoFiles = arrayListOf()

        selectedImages.forEach { image ->
            currentPhotoSettingImages.firstOrNull {
                it.fileUri == image.uri
            }?.run {
                selectedDocumentPhotoFiles.add(this)
                selectedImageIds.add(this.documentImageId)
            } ?: run {
                selectedDocumentPhotoFiles.add(DocumentPhotoUriFile(-1L, image.uri))
                selectedImageIds.add(-1L)
            }
        }

        // The shown images now equal the picker's selection, so the next picker launch starts from
        // it.
        currentPhotoSettingImages = selectedDocumentPhotoFiles

        getPhotoSettingPresentableForId(photoSettingId)?.run {
            photoSettingValueChanged(
                photoSettingId,
                selectedImageIds.joinToString(";")
            )
            onEditDocumentClick()
        }
    }

    /**
     * Only a BaseSettingPresentable whose id matches and whose value really differs is changed; an
     * unknown id or an equal value is logged and ignored, so it neither marks the screen dirty nor
     * saves.
     */
    override fun settingValueChanged(settingId: String?, value: String?) {
        val toChange = settingItems?.firstOrNull { settingPresentable ->
            settingPresentable is BaseSettingPresentable<*> && settingPresentable.uniqueMobileSettingId == settingId &&
                    settingPresentable.currentValue != value
        }

        if (toChange == null) {
            BaseLogger.w(String.format(Locale.US, "settingValueChanged() called but setting was not found or the value was not different from its current value. SettingId: %s, valueKey: %s", settingId, value))
            return
        }

        toChange.setCurrentValue(value)
        changedSettings[toChange.uniqueMobileSettingId] = toChange
        // In auto-save mode each accepted edit goes out at once through saveClicked; otherwise it
        // only enables the save button.
        if (settingAutoSaveOnChange) {
            saveClicked()
        } else {
            view?.enableSaveButton(true)
        }
    }

    /**
     * Records which server ids left the photo setting before storing the new value. With old value
     * "5;7;9" and new value "5;9", id 7 goes into deletedImageList; empty parts are dropped, so
     * clearing an already empty value adds nothing. Unlike settingValueChanged it does not compare
     * values and never triggers auto-save.
     */
    private fun photoSettingValueChanged(settingId: String?, value: String) {
        val toBeDeleted = getPhotoSettingPresentableForId(settingId)?.let { presentable ->
            presentable.currentValue.split(";").filter {
                !value.split(";").contains(it)
            }.filter { it.isNotEmpty() }
        }

        toBeDeleted?.run {
            deletedImageList.addAll(this)
        }

        getPhotoSettingPresentableForId(settingId)?.run {
            setCurrentValue(value)
            changedSettings[uniqueMobileSettingId] = this
        }
        view?.enableSaveButton(true)
    }

    /**
     * Child screens opened here always render from the cached response, since
     * shouldRequestDataFromBackend is false; a null requestType keeps this screen's own type.
     */
    override fun groupClicked(uniqueMobileGroupId: String?, isFromNewDocumentFlow: Boolean, requestType: SettingsListRequestTypeEnum?) {
        view?.showGroupSettings(
            groupId = uniqueMobileGroupId,
            targetType = requestType ?: requestTypeEnum,
            settingSaveSuccessMessage = settingSaveSuccessMessage,
            settingSaveFailureMessage = settingSaveFailureMessage,
            shouldRequestDataFromBackend = false,
            autoSaveOnSettingChange = settingAutoSaveOnChange,
            isFromNewDocumentFlow = isFromNewDocumentFlow
        )
    }

    override fun webViewClicked(index: Int, settingId: String?) {
        view?.showWebViewSetting(index, settingId)
    }

    override fun standAloneSettingClicked(settingId: String?) {
        view?.showStandAloneSetting(settingId, requestTypeEnum, settingSaveSuccessMessage, settingSaveFailureMessage, settingAutoSaveOnChange)
    }

    /**
     * Rows flagged shouldShowDialogWhenSelected open a dialog instead of applying the value; other
     * rows go straight to settingValueChanged.
     */
    override fun onDropdownItemSelected(row: DropdownSettingItemRow?, value: String?) {
        when {
            row?.shouldShowDialogWhenSelected == true -> {
                row.key.let {
                    view?.launchDropdownDialog(row, value, it)
                }
            }
            else -> {
                settingValueChanged(value, row?.key)
            }
        }
    }

    /**
     * Returns true when this presenter handles back itself. The order matters: in manual-save mode
     * a request in flight lets the screen close, pending edits then ask before discarding, and
     * otherwise returnToFeatureScreen closes the fragment here.
     */
    override fun shouldShowDiscardDialog(): Boolean {
        return when {
            settingAutoSaveOnChange.not() && isProcessingRequest -> false
            areThereAnyChangedSettings() -> {
                view?.showDiscardLocalChangesDialog()
                true
            }
            returnToFeatureScreen -> {
                view?.finishFragment(true).run { true }
            }
            else -> false
        }
    }

    override fun doNotSaveChangesClicked() {
        view?.finishFragment(returnToFeatureScreen).run { Unit }
    }

    /**
     * Auto-save screens leave the menu buttons untouched, because every change saves on its own.
     */
    override fun onCreateOptionsMenu() {
        if (settingAutoSaveOnChange) {
            return
        }

        enableOptionsMenuButtons()
    }

    /**
     * A null or empty date opens the picker on the current date; otherwise the ISO string is
     * parsed, and a ParseException is logged with no dialog shown.
     */
    override fun showDatePicker(dateString: String?, settingId: String?) {
        try {
            val date = when {
                dateString?.isEmpty() != false -> Date()
                else -> AlarmDateUtils.getDateFromIsoString(dateString)
            }
            view?.showDatePickerDialog(date, settingId)
        } catch (e: ParseException) {
            BaseLogger.e(e, e.message)
        }
    }


    /**
     * Marks every row, not only the required ones, and resets the adapter so the rows redraw with
     * their warnings.
     */
    private fun showRequiredSettingsWarnings() {
        settingItems?.forEach {
            it.setShouldShowRequiredFieldWarning(true)
        }

        settingItems?.let { view?.setAdapter(it) }
    }

    /**
     * The preview gets the live currentPhotoSettingImages list and the group's document type
     * description, or an empty string without a group.
     */
    override fun onImageClicked(
        imageIndex: Int,
        canDelete: Boolean,
        photoSettingId: String,
        callback: PhotoSettingImageDeletedCallback?
    ) {
        view?.goToDocumentImagesPreview(
            currentPhotoSettingImages,
            imageIndex,
            canDelete,
            photoSettingId,
            currentGroup?.documentTypeDescription ?: "",
            callback
        )
    }

    override fun onPhotoSettingTitleClicked(photoSettingId: String?) {
        checkPermissionsAndLaunchImagePicker(photoSettingId)
    }

    override fun onAddImagesClicked(photoSettingId: String?) {
        checkPermissionsAndLaunchImagePicker(photoSettingId)
    }

    /**
     * Passes the photo setting id, or an empty string when it is null, to createMailboxDelegate
     * under a fixed key before opening the document picker.
     */
    override fun onAddFilesClicked(photoSettingId: String?) {
        createMailboxDelegate("DOCUMENT_STORAGE_PHOTO_SETTING_ID", photoSettingId.orEmpty())
        view?.openDocumentPicker()
    }

    /**
     * Stores the id even when null, in which case a later permission result does nothing; the
     * delegate gets a copy of the shown images, so its changes don't alter
     * currentPhotoSettingImages.
     */
    private fun checkPermissionsAndLaunchImagePicker(photoSettingId: String?) {
        currentPhotoSettingId = photoSettingId
        photoSettingId?.run {
            imagePickerLauncherPresenterDelegate?.checkPermissionsAndLaunchImagePicker(
                photoSettingId = this,
                photoSettingImages = arrayListOf<DocumentPhotoUriFile>().apply {
                    addAll(currentPhotoSettingImages)
                }
            )
        }
    }

    /**
     * Resumes the picker started by checkPermissionsAndLaunchImagePicker with its stored id;
     * unlike that launch, it passes the live image list rather than a copy.
     */
    override fun onImagePickerRequestPermissionsResult(permissionsGranted: Map<String, Boolean>) {
        currentPhotoSettingId?.let {
            imagePickerLauncherPresenterDelegate?.onRequestPermissionsResult(
                photoSettingId = it,
                photoSettingImages = currentPhotoSettingImages,
                permissionsGranted = permissionsGranted
            )
        }
    }

    override fun onLaunchAppSettingsClicked() {
        view?.imagePickerLauncher?.launchSystemAppSettings()
    }

    /**
     * Requests the image files only while a group is loaded; the reply is cached and re-renders
     * the screen in handleDownloadDocumentPhotosResponse.
     */
    override fun getDocumentImages(imageIds: ArrayList<Long>) {
        currentGroup?.let {
            client?.doGetDocumentImagesRequest(mAlarmApplication.selectedCustomerId, imageIds)
        }
    }

    /**
     * Only a group whose backendReferenceId is not -1 is deleted; the reply closes the screen or
     * reloads car documents.
     */
    override fun deleteCurrentGroup() {
        currentGroup?.run {
            if (backendReferenceId != -1L) {
                client?.doDeleteGroupSettingRequest(
                    mAlarmApplication.selectedCustomerId,
                    backendReferenceId,
                    categoryId,
                    this@SettingsFrameworkPresenterImpl.requestTypeEnum
                )
            }
        }
    }

    override fun onDeleteClicked() {
        view?.showGroupDeleteConfirmationDialog()
    }

    override fun onUpdateClicked() {
        onEditDocumentClick()
    }

    override fun onSetReminderClicked() {
        view?.showRemindMeAgainConfirmationDialog()
    }

    override fun onDropdownRowClicked(presentable: DropdownSettingPresentable?) {
        presentable?.let {
            view?.showDropdownDialog(presentable)
        }
    }

    override fun onViewMaintenanceRecordsClicked(targetDocumentId: String) {
        view?.showViewMaintenanceRecordConfirmationDialog(targetDocumentId)
    }

    private fun areThereAnyChangedSettings(): Boolean {
        return changedSettings.size > 0
    }

    /**
     * Today's timestamps show just the formatted time; older ones also pass a date string from
     * dateHelper.getDateFormat.
     */
    private fun setUpdatedAtText(date: Date) {
        val timeMilliseconds = date.time
        val formattedTime = dateHelper.getHistoryTimeFormatted(view?.getViewContext(), timeMilliseconds)

        when {
            dateHelper.isToday(timeMilliseconds) -> view?.setUpdatedAtAttributes(true, formattedTime)
            else -> view?.setUpdatedAtOtherThanTodayAttributes(true, formattedTime, dateHelper.getDateFormat(view?.getViewContext(), timeMilliseconds))
        }
    }

    /**
     * An existing list is returned unchanged and the new one ignored, so repeated initUi calls
     * keep the copies, and any edits in them, from the first render. After one render with two
     * sliders, a response holding three still shows two until invalidateState sets the list back
     * to null.
     */
    private fun <T : BaseSetting> initSettingsList(originalList: ArrayList<T>?, newList: List<T>?): ArrayList<T> {
        return when {
            originalList == null -> ArrayList(newList.orEmpty())
            else -> originalList
        }
    }

    /**
     * Drops the group and the per-type lists so the next initUi takes fresh copies;
     * currentSetting, settingItems and changedSettings are left as they are.
     */
    override fun invalidateState() {
        currentGroup = null
        currentSubGroups = null
        currentDropdownSettingsDeepCopy = null
        currentSliderSettingsDeepCopy = null
        currentListWebViewSettings = null
        currentInformativeTextSettingsDeepCopy = null
        currentTextSettingsDeepCopy = null
        currentToggleSettingsDeepCopy = null
        currentDatePickerSettingsDeepCopy = null
        currentPhotoSettingsDeepCopy = null
    }

    /**
     * Renders one screen from the response: a non-empty groupId shows that group, its sub-groups
     * and its settings, while an empty one shows the settings for currentSettingId. It then builds
     * settingItems, the header, bottom buttons and menu state, and shows either the rows or an
     * error text. A null response on the first render leaves every list empty and ends in the
     * error text.
     */
    private fun initUi(response: GetBaseDeviceSettingsListResponse?, groupId: String) {

        var title = ""
        var subtitle: String? = ""
        var shouldShowUpdatedAt = false
        var shouldShowWarning = false
        var warningMessage: String? = ""
        var updatedDate: Date? = Date()

        // infoGroupId narrows the group's setting lookups; without one an empty id is passed.
        val currentCustomSettingId = infoGroupId.orEmpty()

        if (groupId.isNotEmpty()) {
            currentGroup = if (currentGroup != null && currentGroup == response?.getSettingGroup(groupId)) {
                currentGroup
            } else {
                response?.getSettingGroup(groupId)
            }

            // The sub-groups are copied into a new ArrayList, so this list is not the response's
            // own.
            currentSubGroups = when {
                currentSubGroups != null && currentSubGroups == response?.getSettingSubGroups(groupId) -> {
                    currentSubGroups
                }
                else -> {
                    ArrayList(response?.getSettingSubGroups(groupId) ?: emptyList())
                }
            }

            currentDropdownSettingsDeepCopy = initSettingsList(
                originalList = currentDropdownSettingsDeepCopy,
                newList = response?.getDropdownSettingsDeepCopy(groupId, currentCustomSettingId)
            )

            currentSliderSettingsDeepCopy = initSettingsList(
                originalList = currentSliderSettingsDeepCopy,
                newList = response?.getSliderSettingsDeepCopy(groupId, currentCustomSettingId)
            )

            currentListWebViewSettings = initSettingsList(
                originalList = currentListWebViewSettings,
                newList = response?.getWebViewSettingsDeepCopy(groupId, currentCustomSettingId)
            )

            currentInformativeTextSettingsDeepCopy = initSettingsList(
                originalList = currentInformativeTextSettingsDeepCopy,
                newList = response?.getInformativeTextSettingsDeepCopy(groupId, currentCustomSettingId)
            )

            currentTextSettingsDeepCopy = initSettingsList(
                originalList = currentTextSettingsDeepCopy,
                newList = response?.getTextSettingsDeepCopy(groupId, currentCustomSettingId)
            )

            currentToggleSettingsDeepCopy = initSettingsList(
                originalList = currentToggleSettingsDeepCopy,
                newList = response?.getToggleSettingsDeepCopy(groupId, currentCustomSettingId)
            )

            currentDatePickerSettingsDeepCopy = initSettingsList(
                originalList = currentDatePickerSettingsDeepCopy,
                newList = response?.getDatePickerSettingsDeepCopy(groupId, currentCustomSettingId)
            )

            currentPhotoSettingsDeepCopy = initSettingsList(
                originalList = currentPhotoSettingsDeepCopy,
                newList = response?.getPhotoSettingsDeepCopy(groupId, currentCustomSettingId)
            )

            currentGroup?.let { group ->
                title = group.groupTitle
                subtitle = group.groupDescription
                // The updated-at line is offered only for groups with a timestamp and a
                // backendReferenceId of -1.
                shouldShowUpdatedAt = group.updatedAtUtc.isNotEmpty() && group.backendReferenceId == -1L
                updatedDate = group.getUpdatedDateUtc()
            }

            enableOptionsMenuButtons()
        } else {
            currentDropdownSettingsDeepCopy = initSettingsList(
                originalList = currentDropdownSettingsDeepCopy,
                newList = response?.getDropdownSettingArrayForSettingId(currentSettingId)
            )

            currentSliderSettingsDeepCopy = initSettingsList(
                originalList = currentSliderSettingsDeepCopy,
                newList = response?.getSliderSettingArrayForSettingId(currentSettingId)
            )

            currentInformativeTextSettingsDeepCopy = initSettingsList(
                originalList = currentInformativeTextSettingsDeepCopy,
                newList = response?.getInformativeSettingArrayForSettingId(currentSettingId)
            )

            currentTextSettingsDeepCopy = initSettingsList(
                originalList = currentTextSettingsDeepCopy,
                newList = response?.getTextSettingArrayForSettingId(currentSettingId)
            )

            currentToggleSettingsDeepCopy = initSettingsList(
                originalList = currentToggleSettingsDeepCopy,
                newList = response?.getToggleSettingArrayForSettingId(currentSettingId)
            )

            currentDatePickerSettingsDeepCopy = initSettingsList(
                originalList = currentDatePickerSettingsDeepCopy,
                newList = response?.getDatePickerSettingsDeepCopy(currentGroupId, currentCustomSettingId)
            )

            currentPhotoSettingsDeepCopy = initSettingsList(
                originalList = currentPhotoSettingsDeepCopy,
                newList = response?.getPhotoSettingsDeepCopy(currentGroupId, currentCustomSettingId)
            )

            // The screen's setting is the first one found in the order slider, dropdown,
            // informative text, text, toggle, date picker, photo; its title, description, date and
            // warning fill the header.
            currentSetting = currentSliderSettingsDeepCopy?.firstOrNull()
                ?: currentDropdownSettingsDeepCopy?.firstOrNull()
                ?: currentInformativeTextSettingsDeepCopy?.firstOrNull()
                ?: currentTextSettingsDeepCopy?.firstOrNull()
                ?: currentToggleSettingsDeepCopy?.firstOrNull()
                ?: currentDatePickerSettingsDeepCopy?.firstOrNull()
                ?: currentPhotoSettingsDeepCopy?.firstOrNull()

            currentSetting?.let { setting ->
                title = setting.settingTitle
                subtitle = setting.settingDescription
                shouldShowUpdatedAt = setting.updatedDateUtc.isNotEmpty()
                updatedDate = setting.updatedDate
                // The warning shows only when the flag is set and a message exists.
                shouldShowWarning = setting.shouldShowWarning && !setting.warningMessage.isNullOrEmpty()
                warningMessage = setting.warningMessage
            }
        }

        // A fresh list each render, so no row from an earlier render remains.
        settingItems = arrayListOf()
        view?.setupFragmentTitle(title)
        view?.setDescriptionAttributes(!subtitle.isNullOrEmpty(), subtitle)
        // The updated-at line is first set without text; setUpdatedAtText then fills in the time
        // when a date exists.
        view?.setUpdatedAtAttributes(shouldShowUpdatedAt, null)


        if (shouldShowUpdatedAt && updatedDate != null) {
            setUpdatedAtText(updatedDate!!)
        }

        view?.setWarningAttributes(shouldShowWarning, warningMessage)

        // A sub-group with hasChildrenOnSameLevel becomes a header row followed by one row per
        // child group, each child taking the header group's weight for the sort below; any other
        // sub-group becomes one group row.
        currentSubGroups?.map { group ->
            if (group.hasChildrenOnSameLevel) {

                // The header text depends on the type of the first child group: EXPENSE documents
                // get an empty header, and a missing or unknown first child falls back to
                // UNSUPPORTED, which keeps group.headerText.
                val documentType = group.uniqueChildGroupIdsList.firstOrNull()?.let { response?.getSettingGroup(it) }?.let { settingGroup ->
                    DocumentTypeEnum.fromInt(settingGroup.documentType)
                } ?: DocumentTypeEnum.UNSUPPORTED

                settingItems?.add(
                    HeaderGroupPresentable(
                        settingGroup = group,
                        header = when (documentType) {
                            DocumentTypeEnum.EXPENSE -> ""
                            else -> group.headerText.orEmpty()
                        }
                    )
                )
                group.uniqueChildGroupIdsList.forEach { groupId ->
                    response?.getSettingGroup(groupId)?.let { settingGroup ->
                        settingGroup.weight = group.weight
                        settingItems?.add(ChildGroupPresentable(mAlarmApplication.context, settingGroup))
                    }
                }
            } else {
                settingItems?.add(
                    GroupSettingPresentable(
                        group
                    )
                )
            }
        }

        // Rows are read-only only for a loaded group with a backendReferenceId while not in edit
        // mode; backendReferenceId 42 with isEditMode false gives false, while -1 or no group
        // gives true.
        val isEditable = !(currentGroup?.let {
            it.backendReferenceId != -1L && !isEditMode
        } ?: false)

        // False only on a single-setting screen for a stand-alone setting whose dropdown, slider
        // and toggle counts add up to exactly one; one slider alone gives false, one slider plus
        // one toggle gives true.
        val isMultiItem = !(groupId.isEmpty()
                && currentSetting?.isStandAlone == true
                && ((currentDropdownSettingsDeepCopy?.size ?: 0) + (currentSliderSettingsDeepCopy?.size ?: 0) + (currentToggleSettingsDeepCopy?.size ?: 0)) == 1)

        currentDropdownSettingsDeepCopy?.map { setting ->
            settingItems?.add(
                DropdownSettingPresentable(setting, isMultiItem = isMultiItem, isEditable = isEditable, shouldShowRequiredFieldsWarning = shouldShowRequiredFieldsWarning)
            )
        }

        currentSliderSettingsDeepCopy?.map { setting ->
            settingItems?.add(SliderSettingPresentable(setting, isMultiItem = isMultiItem, isEditable = isEditable))
        }

        // Web-view rows always get true as their second argument rather than isMultiItem.
        currentListWebViewSettings?.map { setting ->
            settingItems?.add(
                WebViewPresentable(setting, true)
            )
        }

        currentTextSettingsDeepCopy?.map { setting ->
            setting?.let {
                settingItems?.add(
                    TextSettingPresentable(setting, isMultiItem = isMultiItem, isEditable = isEditable, shouldShowRequiredFieldsWarning = shouldShowRequiredFieldsWarning)
                )
            }
        }

        currentInformativeTextSettingsDeepCopy?.map { setting ->
            settingItems?.add(
                InformativeTextSettingPresentable(setting, isMultiItem = isMultiItem)
            )
        }

        currentToggleSettingsDeepCopy?.map { setting ->
            setting?.let {
                settingItems?.add(
                    ToggleSettingPresentable(setting, isMultiItem = isMultiItem, isEditable = isEditable)
                )
            }
        }

        currentDatePickerSettingsDeepCopy?.map { setting ->
            setting?.let {
                settingItems?.add(
                    DatePickerSettingPresentable(setting, isMultiItem = isMultiItem, isEditable = isEditable, shouldShowRequiredFieldsWarning = shouldShowRequiredFieldsWarning)
                )
            }
        }

        currentPhotoSettingsDeepCopy?.map { setting ->
            setting?.let {
                settingItems?.add(getPhotoSettingPresentable(setting, isMultiItem = isMultiItem, isEditable = isEditable))
            }
        }

        // Bottom buttons are cleared in edit mode or when the group does not allow them.
        if (isEditMode || currentGroup?.canShowBottomButtons != true) {
            view?.updateBottomItems(null)
        } else {
            initBottomButtons(response)
        }

        // Rows of all types are ordered together by weight; a single row needs no sort.
        settingItems?.apply {
            if (this.size > 1) {
                this.sortBy { it.weight }
            }
        }

        // changedSettings survives a re-render, so pending edits keep the save button enabled.
        view?.enableSaveButton(areThereAnyChangedSettings())

        currentGroup?.apply {
            view?.enableAddButton(allowAddToGroup)
        }

        // TODO handle Error state better
        if (settingItems.isNullOrEmpty()) {
            // With no rows the group's description serves as the error text and the progress bar
            // is left as it was.
            view?.showErrorText(currentGroup?.groupDescription ?: "")
        } else {
            view?.setAdapter(settingItems!!)
            view?.showProgressBar(false)
        }
    }

    /**
     * Builds the bottom bar from the group's semicolon-separated bottom-button group ids, sorted
     * by weight. A group with a description adds a disabled label item with NOT_SET action,
     * followed by one button per child setting found, enabled only with READ_WRITE permission. If
     * no item results, the view is not updated.
     */
    private fun initBottomButtons(response: GetBaseDeviceSettingsListResponse?) {
        currentGroup?.let { group ->
            val bottomGroupItems = arrayListOf<BottomGroupItem>()
            val bottomButtonGroupIds = group.uniqueChildBottomButtonGroupIds.split(";")

            response?.getBottomButtonGroups(bottomButtonGroupIds)
                ?.sortedBy { it.weight }
                ?.forEach { bottomButtonGroup ->
                    if (bottomButtonGroup.groupDescription.isNotEmpty()) {
                        bottomGroupItems.add(
                            BottomGroupItem(
                                bottomButtonGroup.uniqueMobileGroupId,
                                BottomButtonActionEnum.NOT_SET,
                                bottomButtonGroup.groupDescription,
                                false
                            )
                        )
                    }

                    bottomButtonGroup.uniqueChildSettingIdsList.forEach { bottomSettingId ->
                        response?.getBottomButtonSettingForId(bottomSettingId)?.let { bottomSetting ->
                            bottomGroupItems.add(
                                BottomGroupItem(
                                    bottomSetting.uniqueSettingId,
                                    bottomSetting.getBottomButtonAction(),
                                    "",
                                    isEnabled = bottomSetting.permissionValue == PermissionValueEnum.READ_WRITE,
                                    bottomSetting.bottomButtonTargetMobileGroupId
                                )
                            )
                        }
                    }
                }

            if (bottomGroupItems.isNotEmpty()) {
                view?.updateBottomItems(bottomGroupItems)
            }
        }

    }

    /**
     * Settings with NONE permission get an empty photo row that shows the privacy text and loads
     * nothing.
     */
    private fun getPhotoSettingPresentable(setting: BaseSetting, isMultiItem: Boolean, isEditable: Boolean): PhotoSettingPresentable {
        return if (setting.permissionValue == PermissionValueEnum.NONE) {
            PhotoSettingPresentable(
                setting, PhotoSettingPresentableModel(
                    isMultiItem = isMultiItem,
                    currentPhotos = arrayListOf(),
                    isEditable = isEditable,
                    shouldShowRequiredFieldsWarning = shouldShowRequiredFieldsWarning,
                    photosToBeDownloaded = arrayListOf(),
                    initialPhotos = arrayListOf(),
                    externalGroupDescription = "",
                    requestTypeEnum = requestTypeEnum
                ), shouldShowPrivacyText = true
            )
        } else {
            run {
                // Splits the setting's ids and looks them up in the local cache. Ids missing from
                // the cache, other than -1, are handed to the row to download, and cached ids no
                // longer in the value go in as initialPhotos. For value "5;7;-1" with only 5
                // cached, the row shows image 5 and downloads 7.
                val settingPhotoIds = getDocumentImagesIds(setting)
                val cachedImages = getCachedDocumentImages(settingPhotoIds)
                val cachedIds = cachedImages.map { it.documentImageId }
                val documentImagesSubtract = settingPhotoIds.filter { !cachedIds.contains(it) && it != -1L }
                val imagesIdsToDelete = cachedIds.filter { !settingPhotoIds.contains(it) }

                // Pending selections are added, skipping Uris already shown, only when nothing is
                // left to download.
                if (documentImagesSubtract.isEmpty()) {
                    cachedImages.addAll(
                        selectedDocumentPhotoFiles.asSequence()
                            .filter { selectedFile ->
                                cachedImages.none { cachedFile ->
                                    selectedFile.fileUri == cachedFile.fileUri
                                }
                            })
                }

                //add external file
                externalFile?.takeIf {
                    isExternalFileAdded.not()
                }?.let {
                    // The shared external file joins both the pending uploads and the shown
                    // images, once per presenter.
                    DocumentPhotoUriFile(fileUri = it).apply {
                        selectedDocumentPhotoFiles.add(this)
                        cachedImages.add(this)
                        isExternalFileAdded = true
                    }
                }

                // The row and the presenter hold the same list, so later picker and preview calls
                // see what the row shows.
                currentPhotoSettingImages = cachedImages

                PhotoSettingPresentable(
                    setting = setting,
                    model = PhotoSettingPresentableModel(
                        isMultiItem = isMultiItem,
                        currentPhotos = cachedImages,
                        isEditable = isEditable,
                        shouldShowRequiredFieldsWarning = shouldShowRequiredFieldsWarning,
                        photosToBeDownloaded = arrayListOf<Long>().apply {
                            addAll(documentImagesSubtract)
                        },
                        initialPhotos = arrayListOf<Long>().apply {
                            addAll(imagesIdsToDelete)
                        },
                        externalGroupDescription = currentGroup?.groupTitle ?: "",
                        requestTypeEnum = requestTypeEnum
                    ),
                    shouldShowPrivacyText = false
                )
            }
        }
    }

    /**
     * Routes each client reply by its type. On car-document screens most replies start a fresh
     * doCarDocumentsRequest instead of their normal handling, and a settings-list reply there
     * closes the screen.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, params: Bundle?) {
        when (response) {
            is UpdateDocumentReminderResponse -> {
                when (requestTypeEnum) {
                    SettingsListRequestTypeEnum.GET_CAR_DOCUMENTS_SETTINGS -> {
                        client?.doCarDocumentsRequest(mAlarmApplication.selectedCustomerId)
                    }
                    else -> {
                        handleUpdateDocumentReminderResponse()
                    }
                }
            }
            is DeleteGroupSettingResponse, is HomeDocumentDeleteResponse -> {
                if (requestTypeEnum == SettingsListRequestTypeEnum.GET_CAR_DOCUMENTS_SETTINGS) {
                    client?.doCarDocumentsRequest(mAlarmApplication.selectedCustomerId)
                } else {
                    handleDeleteGroupSettingResponse()
                }
            }
            is DownloadDocumentPhotosResponse -> {
                handleDownloadDocumentPhotosResponse(response.documentPhotoFiles)
            }
            is HomeDocumentFilesResponse -> {
                // Home document files come as another collection and are copied into an ArrayList
                // for the shared handler.
                handleDownloadDocumentPhotosResponse(response.documentPhotoFiles.toCollection(ArrayList()))
            }
            is GetAvailableDocumentSettingsResponse -> {
                handleAddNewDocumentResponse(response)
            }
            is HomeDocumentListResponse -> {
                // Without car read permission the home list is converted and shown alone; with it,
                // car documents are requested and the GET_DOCUMENT_SETTINGS branch below merges a
                // settings-list reply with the cached HomeDocumentListResponse.
                if (hasSufficientPermissions(CarsReadPermissionChecker())) {
                    client?.doCarDocumentsRequest(mAlarmApplication.selectedCustomerId)
                } else {
                    handleSettingsListResponse(response.toGetBaseDeviceSettingsListResponse())
                }

            }
            is GetBaseDeviceSettingsListResponse -> {
                when (requestTypeEnum) {
                    SettingsListRequestTypeEnum.GET_DOCUMENT_SETTINGS -> {
                        // When no HomeDocumentListResponse is cached, the reply is dropped and
                        // nothing renders.
                        mAlarmApplication.getCachedResponse(HomeDocumentListResponse::class.java)?.run {
                            handleSettingsListResponse(mergeResponse(this, response))
                        }
                    }
                    SettingsListRequestTypeEnum.GET_CAR_DOCUMENTS_SETTINGS -> {
                        // On car-document screens a settings-list reply closes the screen instead
                        // of rendering.
                        view?.finishFragment(false)
                    }
                    else -> {
                        handleSettingsListResponse(response)
                    }
                }
            }
            is SendDeviceSettingResponse -> {
                when (requestTypeEnum) {
                    SettingsListRequestTypeEnum.GET_CAR_DOCUMENTS_SETTINGS -> {
                        client?.doCarDocumentsRequest(mAlarmApplication.selectedCustomerId)
                    }
                    else -> {
                        handleSendDeviceSettingsResponse(response)
                    }
                }
            }
            is HomeDocumentAddResponse -> {
                // A new document's save runs as a chain: upload new photos to the returned
                // document id, then delete removed files, then finish. Each step runs only if it
                // has work, and the upload and delete replies below carry the chain on.
                val uploadData = createUploadDocumentSettingsPhotosRequestData(selectedDocumentPhotoFiles)
                if (uploadData != null) {
                    client?.doDocumentImageUpload(response.document.documentId, uploadData)
                } else if (deletedImageList.isNotEmpty()) {
                    client?.doDocumentFileDelete(deletedImageList.joinToString(";"))
                } else {
                    handleCreateDocumentResponse()
                }
            }
            is HomeDocumentFilesDeleteResponse -> {
                // Last step of the chain; clearing the list keeps the same ids from being sent for
                // deletion again.
                deletedImageList.clear()
                handleCreateDocumentResponse()
            }
            is HomeDocumentFilesUploadResponse -> {
                if (deletedImageList.isNotEmpty()) {
                    client?.doDocumentFileDelete(deletedImageList.joinToString(";"))
                } else {
                    handleCreateDocumentResponse()
                }
            }
        }
    }

    /**
     * Caches the list for child screens and later re-renders, then either renders this screen or,
     * when a document id was given, navigates to that document.
     */
    private fun handleSettingsListResponse(response: GetBaseDeviceSettingsListResponse) {
        mAlarmApplication.cacheResponse(response)

        if (selectedDocumentId == -1L) {
            isEditMode = false
            initUi(response, currentGroupId)
        } else {
            // move to a single document
            goToSpecificDocument(response)
        }
    }

    /**
     * Builds one list from the home documents and the car-document settings. The current group
     * gains a fixed extra child id, and each car group is tagged GET_CAR_DOCUMENTS_SETTINGS, so
     * flows that read a group's requestTypeEnum, such as onAddNewDocumentClick and
     * onEditDocumentClick, target car documents. The car response's lists then go through the
     * matching setters.
     */
    private fun mergeResponse(homeDocumentListResponse: HomeDocumentListResponse, response: GetBaseDeviceSettingsListResponse): GetBaseDeviceSettingsListResponse {
        return homeDocumentListResponse.toGetBaseDeviceSettingsListResponse().apply {
            getSettingGroup(currentGroupId)?.let { it.uniqueChildGroupIds = "${it.uniqueChildGroupIds};22:0" }
            for (settingGroup in response.settingGroups) {
                settingGroup.requestTypeEnum = SettingsListRequestTypeEnum.GET_CAR_DOCUMENTS_SETTINGS
            }
            setSettingGroups(response.settingGroups)
            setDropdownSettings(response.dropdownSettings)
            setSliderSettings(response.sliderSettings)
            setWebViewSettings(response.webViewSettings)
            setInformativeTextSettings(response.informativeTextSettings)
            setTextSettings(response.textSettings)
            setToggleSettings(response.toggleSettings)
            setPhotoSettings(response.photoSettings)
            setDatePickerSettings(response.datePickerSettings)
            setBottomButtonGroups(response.bottomButtonGroups)
            setBottomButtonSettings(response.bottomButtonSettings)
        }
    }

    /**
     * Both branches close the fragment; only an existing entry edited outside the add flow with
     * backendReferenceId -1 also shows the success message.
     */
    private fun handleCreateDocumentResponse() {
        setProcessingRequest(false)

        when {
            isAddNewDocumentFlow.not() && currentGroup?.backendReferenceId == -1L -> {
                view?.showSettingChangedMessage(settingSaveSuccessMessage)
                view?.finishFragment(returnToFeatureScreen).run { Unit }
            }
            else -> view?.finishFragment(returnToFeatureScreen).run { Unit }
        }

        // if user adds a new document when having "addNewDocument" as the fragment root
        if (isAddNewDocumentFlow && currentGroupId.isEmpty()) {
            // When the add flow was this screen's root there is no group to go back to, so a fixed
            // group opens with a fresh fetch.
            view?.showGroupSettings(
                groupId = "4:127",
                targetType = requestTypeEnum,
                settingSaveSuccessMessage = settingSaveSuccessMessage,
                settingSaveFailureMessage = settingSaveFailureMessage,
                shouldRequestDataFromBackend = true,
                autoSaveOnSettingChange = settingAutoSaveOnChange,
                isFromNewDocumentFlow = false
            )
        }
    }

    /**
     * Ends the request and closes without returning to the feature screen; the delete handler
     * below does the same.
     */
    private fun handleUpdateDocumentReminderResponse() {
        setProcessingRequest(false)
        view?.finishFragment(false)
    }

    private fun handleDeleteGroupSettingResponse() {
        setProcessingRequest(false)
        view?.finishFragment(false)
    }

    /**
     * Clears pending edits, then picks a message: the success text when the command was sent and
     * that text is set, otherwise the failure text when set. A sent command with an empty success
     * text therefore shows the failure text if one is set.
     */
    private fun handleSendDeviceSettingsResponse(response: SendDeviceSettingResponse) {
        setProcessingRequest(false)
        changedSettings.clear()

        val saveMessage = when {
            response.commandWasSent && !settingSaveSuccessMessage.isNullOrEmpty() -> settingSaveSuccessMessage
            !settingSaveFailureMessage.isNullOrEmpty() -> settingSaveFailureMessage
            else -> null
        }

        when {
            (isAddNewDocumentFlow.not() && currentGroup?.backendReferenceId == -1L) || currentSetting?.isStandAlone == true -> {
                // Stand-alone settings and existing entries outside the add flow stay on screen
                // and re-render from the cache with fresh lists; when no message is set this
                // branch only logs.
                when {
                    saveMessage.isNullOrEmpty() -> {
                        BaseLogger.w(String.format(Locale.US, "onUpdate() %s message not set for SettingListRequestTypeEnum: %s", if (response.commandWasSent) "success" else "failure", requestTypeEnum.toString()))
                    }
                    else -> {
                        view?.cancelAnimateLoadingAtTop()
                        view?.hideLoading()

                        view?.showSettingChangedMessage(saveMessage)
                        // Clearing the lists first makes initUi copy settings from the cached
                        // response again rather than reuse the previous copies.
                        invalidateState()
                        isEditMode = false

                        initUi(mAlarmApplication.getCachedResponse(GetBaseDeviceSettingsListResponse::class.java), currentGroupId)
                    }
                }
            }
            else -> {
                // Every other case closes the fragment and still rebuilds the state from the
                // cache.
                view?.finishFragment(returnToFeatureScreen).run { Unit }
                invalidateState()
                isEditMode = false

                initUi(mAlarmApplication.getCachedResponse(GetBaseDeviceSettingsListResponse::class.java), currentGroupId)
            }
        }
    }

    /**
     * Caches the types for onDocumentTypeSelected; a single type is chosen at once, several are
     * offered in a weight-sorted sheet.
     */
    private fun handleAddNewDocumentResponse(response: GetAvailableDocumentSettingsResponse) {
        mAlarmApplication.cacheResponse(response)
        when {
            response.settingGroups.size == 1 -> {
                onDocumentTypeSelected(response.settingGroups.first().uniqueMobileGroupId)
            }
            else -> {
                response.settingGroups.map { settingGroup ->
                    BottomSheetItem(settingGroup.groupTitle, settingGroup.uniqueMobileGroupId, settingGroup.weight)
                }.sortedBy { it.weight }.let { items ->
                    view?.showAvailableDocumentsBottomSheet(items)
                }
            }
        }
    }

    /**
     * An empty download changes nothing; otherwise the images are cached and the screen re-renders
     * with fresh lists, so getPhotoSettingPresentable now finds them locally.
     */
    private fun handleDownloadDocumentPhotosResponse(imageList: ArrayList<DocumentPhotoFile>) {
        if (imageList.size > 0) {
            if (cacheDownloadedImages(imageList)) {
                invalidateState()
                isEditMode = false

                initUi(mAlarmApplication.getCachedResponse(GetBaseDeviceSettingsListResponse::class.java), currentGroupId)
            }
        }
    }

    /**
     * Parses a semicolon list such as "12;-1" into [12, -1]; an empty or null value gives an empty
     * list, and a part that is not a number throws NumberFormatException.
     */
    private fun getDocumentImagesIds(setting: BaseSetting?): ArrayList<Long> {
        return arrayListOf<Long>().apply {
            setting?.currentValue?.takeIf {
                it.isNotEmpty()
            }?.split(";")?.forEach {
                add(it.toLong())
            }
        }
    }

    private fun getCachedDocumentImages(imagesIds: List<Long>): ArrayList<DocumentPhotoUriFile> {
        return documentStorageCachingUtil.getCachedImages(imagesIds)
    }

    /**
     * Returns true after caching, so the caller re-renders whenever the list is non-empty.
     */
    private fun cacheDownloadedImages(imageList: ArrayList<DocumentPhotoFile>): Boolean {
        documentStorageCachingUtil.cacheDownloadedImages(imageList)
        return true
    }

    /**
     * Save is first enabled from changedSettings and, with a group, set again: enabling edit
     * disables save, so a group editable outside edit mode shows edit but no save. Info is offered
     * only on document screens outside the add flow, for editable groups with backendReferenceId
     * -1.
     */
    private fun enableOptionsMenuButtons() {
        view?.run {
            enableSaveButton(areThereAnyChangedSettings())
            currentGroup?.let { group ->
                enableAddButton(group.allowAddToGroup)

                val shouldEnableEdit = group.canEdit && !isEditMode
                val shouldEnableInfo = requestTypeEnum == SettingsListRequestTypeEnum.GET_DOCUMENT_SETTINGS
                        && !isAddNewDocumentFlow
                        && group.backendReferenceId == -1L && group.editable

                enableEditButton(shouldEnableEdit)
                enableSaveButton(!shouldEnableEdit && areThereAnyChangedSettings())
                enableInfoButton(shouldEnableInfo)
            }
        }
    }
}
