/*
 * Shows a camera's recording rules as one post-installation step. The presenter is built from the
 * camera and step position in the arguments. It calls hidePageProgress and
 * showRecordingScheduleLayout, and RecordingScheduleHelper draws the rows and reports configure
 * clicks back to this fragment. Each click goes to the presenter, which answers through
 * launchWebView by opening a web view for the chosen item on top of this step.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum;
import com.lorvirio.alarmmobile.android.databinding.PostInstallationRecordingSchedulesBinding;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.PostInstallationStepRecordingScheduleClient;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepRecordingSchedulePresenter;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepRecordingSchedulePresenterImpl;
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.RecordingScheduleHelper;
import com.lorvirio.alarmmobile.android.webservice.response.RecordingsListItem;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

import java.util.List;

public class PostInstallationStepRecordingScheduleFragment extends
                                                           BasePostInstallationStepFragment<PostInstallationStepRecordingScheduleClient, PostInstallationStepRecordingScheduleView,
                                                                   PostInstallationStepRecordingSchedulePresenter> implements PostInstallationStepRecordingScheduleView, RecordingScheduleHelper.ConfigureButtonClickListener {

    /**
     * Stores the camera and position under the keys that createPresenter and getPresenterKey read.
     */
    public static PostInstallationStepRecordingScheduleFragment newInstance(SharedInstallingCamera camera,
                                                                            int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_CAMERA", camera);
        bundle.putInt("EXTRA_POSITION", position);

        PostInstallationStepRecordingScheduleFragment fragment = new PostInstallationStepRecordingScheduleFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the presenter callbacks use it, so they
     * only work while the view exists.
     */
    private PostInstallationRecordingSchedulesBinding binding;

    public PostInstallationStepRecordingScheduleFragment() {
        // Required empty public constructor
    }

    @Override
    public PostInstallationStepRecordingSchedulePresenter createPresenter() {
        Bundle args = getArguments();
        // The arguments come from newInstance and are read without a null check.
        return new PostInstallationStepRecordingSchedulePresenterImpl(getAlarmApplication(), new MultiSystemAccessManager(),
                new RequestProcessor(), args.getParcelable("EXTRA_CAMERA"), args.getInt("EXTRA_POSITION"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PostInstallationRecordingSchedulesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The schedules section's own header is hidden and the step header loses its description,
        // which leaves the recording-rules title as the only heading.
        binding.recordingSchedulesLinearLayout.recordingSchedulesHeader.setVisibility(View.GONE);
        binding.callOutHeader.cameraInstallationsHeaderDesc.setVisibility(View.GONE);
        binding.callOutHeader.cameraInstallationsHeaderTitle.setText(R.string.video_settings_recording_rules);
    }

    @Override
    public void hidePageProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showRecordingScheduleLayout(@NonNull List<RecordingsListItem> recordings) {
        // Fills the inner schedules layout through the helper, passing this fragment as the
        // listener for each configure button; the container is made visible only after it has been
        // filled.
        RecordingScheduleHelper.getRecordingScheduleView(getAlarmActivity(),
                binding.recordingSchedulesLinearLayout.recordingSchedulesLayout, recordings,
                this);
        binding.recordingSchedulesContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    @Override
    public String getPresenterKey() {
        SharedInstallingCamera camera = getArguments().getParcelable("EXTRA_CAMERA");
        // Suffixing the camera identifier keeps presenter keys distinct for each camera.
        return super.getPresenterKey() + camera.getIdentifier();
    }

    @Override
    public void onConfigureButtonClick(int webViewItemValue) {
        // Passes the raw int on; the presenter decides what to open and calls launchWebView.
        getPresenter().onConfigurationButtonClick(webViewItemValue);
    }

    @Override
    public void launchWebView(int webViewItemValue, String recordingId) {
        // The int from the configure button is mapped back to the enum here, before the web view
        // fragment is built.
        WebViewItemEnum webViewItemEnum = WebViewItemEnum.fromInt(webViewItemValue);
        // Opens the configuration web view with the recording id and the configure title; the
        // remaining arguments are fixed for this screen.
        startNewFragment(EmberWebViewFragment.newInstance(webViewItemEnum,
                recordingId, R.string.recording_schedules_configure, "", -1,
                false, false, true), true);
    }
}
