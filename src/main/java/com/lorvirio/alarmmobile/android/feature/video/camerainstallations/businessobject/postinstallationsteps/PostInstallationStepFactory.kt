package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PostInstallationStepTypeEnum

/**
 * Use this class to create a post installation step.
 * Define a new [PostInstallationStepTypeEnum]
 * Define a new [PostInstallationStep] implementation
 * Add this new enum to the mapping in [PostInstallationStepFactory.createPostInstallationStep]
 * Create a new fragment to handle your new postInstallationStep [PostInstallationStep.getPostInstallationFragment]
 *
 */
object PostInstallationStepFactory {

    /**
     * Add steps here where they are needed.
     */
    private fun createPostInstallationStep(postInstallationStepWrapper: PostInstallationStepWrapper): PostInstallationStep {
        // Types without a branch here fall through to PostInstallationStepUnknown, so a new type
        // appears only after it is mapped.
        return when (postInstallationStepWrapper.postInstallationStepType) {
            PostInstallationStepTypeEnum.WebView -> PostInstallationStepWebView(postInstallationStepWrapper.webViewItem)
            PostInstallationStepTypeEnum.PeekIn -> PostInstallationStepPeekIn()
            PostInstallationStepTypeEnum.CallOut -> PostInstallationStepCallOut()
            PostInstallationStepTypeEnum.DoorbellNotification -> PostInstallationStepDoorbellNotification()
            PostInstallationStepTypeEnum.DoorbellCallBatteryPowered -> PostInstallationStepDoorbellCallBatteryPowered()
            PostInstallationStepTypeEnum.RecordingSchedules -> PostInstallationStepRecordingSchedule()
            PostInstallationStepTypeEnum.ObjectDetection -> PostInstallationStepObjectDetection()
            // The simple text and image steps take the whole wrapper because they copy several of
            // its fields, not just one.
            PostInstallationStepTypeEnum.SimpleTextImage -> PostInstallationStepSimpleTextImage(postInstallationStepWrapper)
            PostInstallationStepTypeEnum.SimpleTextImageWithLink -> PostInstallationStepSimpleTextImageWithLink(postInstallationStepWrapper)
            PostInstallationStepTypeEnum.SimpleTextImageWithInstructions -> PostInstallationStepSimpleTextImageWithInstructions(postInstallationStepWrapper)
            PostInstallationStepTypeEnum.WebViewWithDeviceId -> PostInstallationStepWebViewWithDeviceId(postInstallationStepWrapper.webViewItem)
            else -> PostInstallationStepUnknown()
        }
    }

    /**
     * Output keeps the input order and drops every step whose isSupported() is false. An empty
     * input gives an empty list.
     */
    fun generatePostInstallationStepList(postInstallationStepWrapperList: List<PostInstallationStepWrapper>): List<PostInstallationStep> {
        val postInstallationStepList = mutableListOf<PostInstallationStep>()

        postInstallationStepWrapperList.forEach { postInstallationStepWrapper ->
            val postInstallationStep: PostInstallationStep? = createPostInstallationStep(postInstallationStepWrapper).takeIf { it.isSupported() }

            // If the step is null don't add it to the list of [PostInstallStep]s
            postInstallationStep?.let { postInstallationStepList.add(it) }
        }

        return postInstallationStepList
    }
}
