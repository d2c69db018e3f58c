/*
 * Shows one post-installation step made of a title, a description, an image, a numbered
 * instruction list and one action button. newInstance packs a camera, a step position and a config
 * into the fragment's arguments Bundle, and createPresenter unpacks that same Bundle into a
 * presenter config, so both must agree on keys and value types. The overridden view methods write
 * values into the bound layout. Button taps are forwarded to the presenter, and
 * launchSelectDoorbellPage swaps the installation stack for a camera model picker.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.PostInstallationInstructionListItemBinding
import com.lorvirio.alarmmobile.android.databinding.PostInstallationSimpleTextImageInstructionsBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PostInstallationStepSimpleTextImageInstructionsConfig
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps.PostInstallationStepButtonActionEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationSimpleTextImageInstructionsPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepSimpleTextImageInstructionsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.bumptech.glide.Glide

class PostInstallationStepSimpleTextImageInstructionsFragment : BasePostInstallationStepFragment<AlarmNoClient, PostInstallationStepSimpleTextImageInstructionsView, PostInstallationSimpleTextImageInstructionsPresenter>(R.layout.post_installation_simple_text_image_instructions), PostInstallationStepSimpleTextImageInstructionsView {
    private val binding by viewBinding(PostInstallationSimpleTextImageInstructionsBinding::bind)
    /**
     * Returns null when the fragment has no arguments. Otherwise each missing string falls back to
     * an empty string, missing instructions fall back to an empty list, and a missing button
     * action falls back to NONE's int value before fromInt turns it back into the enum.
     */
    override fun createPresenter(): PostInstallationStepSimpleTextImageInstructionsPresenterImpl? {
        arguments?.let {
            return PostInstallationStepSimpleTextImageInstructionsPresenterImpl(
                alarmApplication,
                MultiSystemAccessManager(),
                RequestProcessor(),
                it.getParcelable(EXTRA_CAMERA),
                it.getInt(EXTRA_POSITION),
                PostInstallationStepSimpleTextImageInstructionsConfig(
                    it.getString(EXTRA_TITLE, ""),
                    it.getString(EXTRA_TEXT, ""),
                    it.getString(EXTRA_IMAGE_URL, ""),
                    it.getString(EXTRA_INSTRUCTIONS_HEADER, ""),
                    it.getStringArrayList(EXTRA_INSTRUCTIONS) ?: arrayListOf(),
                    it.getString(EXTRA_BUTTON_TITLE, ""),
                    PostInstallationStepButtonActionEnum.fromInt(it.getInt(EXTRA_BUTTON_ACTION, PostInstallationStepButtonActionEnum.NONE.value)))
            )
        }
        return null
    }

    override fun setText(text: String) {
        binding.simpleTextImageStepHeader.cameraInstallationsHeaderDesc.text = text
    }

    override fun setTitle(title: String) {
        binding.simpleTextImageStepHeader.cameraInstallationsHeaderTitle.text = title
    }

    /**
     * Glide's GIF decoding is used only when the URL ends in ".gif". The check is case-sensitive,
     * so "step.GIF" takes the default load path.
     */
    override fun loadImage(imageUrl: String) {
        if (imageUrl.endsWith(".gif"))
            Glide.with(this).asGif().load(imageUrl).into(binding.simpleTextImageStepImage)
        else Glide.with(this).load(imageUrl).into(binding.simpleTextImageStepImage)
    }

    override fun setInstructionsHeader(instructionsHeader: String) {
        binding.instructionsHeader.text = instructionsHeader
    }

    /**
     * Each call installs a new adapter over the given list and replaces any earlier one. The
     * ListView is then disabled, so its rows are display-only.
     */
    override fun setInstructions(instructions: MutableList<String>) {
        binding.instructionsListView.adapter = InstructionsAdapter(requireContext(), instructions)
        binding.instructionsListView.isEnabled = false
    }

    override fun setButton(buttonTitle: String) {
        binding.postInstallButton.text = buttonTitle
        // Each call replaces the earlier click listener. Taps carry no data and are only forwarded
        // to the presenter.
        binding.postInstallButton.setOnClickListener { presenter.onPostInstallStepButtonClicked() }
    }

    override fun launchSelectDoorbellPage() {
        // Nothing happens unless this is the active fragment. The installation back stack is
        // cleared first, and then the camera model picker is started with
        // DOORBELL_VIDEO_DEVICE_TYPES as its device type list.
        if (isActiveFragment()) {
            CameraInstallationFlowManager.clearInstallationBackstack(parentFragmentManager, false)
            startNewFragment(SelectCameraModelFragment.newInstance(DOORBELL_VIDEO_DEVICE_TYPES), true)
        }
    }

    companion object {
        /**
         * Device type list that launchSelectDoorbellPage hands to SelectCameraModelFragment.
         */
        private val DOORBELL_VIDEO_DEVICE_TYPES = arrayListOf(1)
        fun newInstance(camera: SharedInstallingCamera?, position: Int, config: PostInstallationStepSimpleTextImageInstructionsConfig): PostInstallationStepSimpleTextImageInstructionsFragment {
            val fragmentBundle = Bundle()
            fragmentBundle.apply {
                putParcelable(EXTRA_CAMERA, camera)
                putInt(EXTRA_POSITION, position)
                putString(EXTRA_IMAGE_URL, config.imageLocation)
                putString(EXTRA_TEXT, config.text)
                putString(EXTRA_TITLE, config.title)
                putString(EXTRA_INSTRUCTIONS_HEADER, config.instructionsHeader)
                // putStringArrayList takes an ArrayList, so the config's instructions are copied
                // into one.
                putStringArrayList(EXTRA_INSTRUCTIONS, ArrayList(config.instructions))
                putString(EXTRA_BUTTON_TITLE, config.buttonTitle)
                // The button action is stored as its int value, and createPresenter converts it
                // back with PostInstallationStepButtonActionEnum.fromInt.
                putInt(EXTRA_BUTTON_ACTION, config.buttonAction.value)
            }
            val fragment = PostInstallationStepSimpleTextImageInstructionsFragment()
            fragment.arguments = fragmentBundle
            return fragment
        }
    }

    /**
     * Renders each instruction as a numbered row. The number comes from the row's position in the
     * list, not from the instruction text.
     */
    private class InstructionsAdapter(context: Context, instructions: MutableList<String>) : ArrayAdapter<String>(context, R.layout.post_installation_instruction_list_item, instructions) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val instruction = getItem(position)
            var binding: PostInstallationInstructionListItemBinding? = null
            var listItem = convertView

            if(listItem == null) {
                binding = PostInstallationInstructionListItemBinding.inflate(LayoutInflater.from(context), parent, false)
                listItem = binding!!.root
            } else {
                // Recycled rows still need their text updated
                binding = PostInstallationInstructionListItemBinding.bind(listItem)
            }
            // Leading whitespace is trimmed from the instruction text, and a null item leaves the
            // text null.
            binding?.instructionText?.text = instruction?.trimStart()?.toString()
            // Positions start at zero, so the first row (position 0) shows "1" and the fifth row
            // shows "5".
            val number = position + 1
            binding?.instructionNumber?.text = number.toString()
            return listItem
        }
    }

}
