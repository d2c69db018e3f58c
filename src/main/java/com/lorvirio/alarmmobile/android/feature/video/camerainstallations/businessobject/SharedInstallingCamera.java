/*
 * Keeps one installation's shared state in two parts. The first is the server-reported
 * InstallingCamera, which update replaces wholesale. The second is the local choices (model,
 * install mode, prerequisite info, recovery info, flags, start time), which are set through
 * setters. Most getters read through to the current InstallingCamera, so their values change after
 * each update, and getModelName draws on both parts. equals and hashCode use only the server's
 * fields and the post-installation flag, so two instances with different install modes can be
 * equal. Parcelling writes all eight fields and keeps the defaults when a missing camera or model
 * is read back.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps.PostInstallationStep;
import com.lorvirio.alarmmobile.android.webservice.response.DoorbellRecoveryInfo;

import java.util.List;
import java.util.Objects;

/**
 * A camera the customer is installing, shared by the pages of the installation flow: the model
 * picked, the name given, how it is installed, and the installation state the server reports
 * (held in {@link #getCamera()}).
 */
public class SharedInstallingCamera implements Parcelable {

    /**
     * Never null. update swaps in a copy of the server's object, so a reference taken from
     * getCamera before an update no longer points at the held state afterwards.
     */
    @NonNull
    private InstallingCamera mCamera = new InstallingCamera();

    /**
     * Starts as an empty CameraModel, so getModelName and getImageUrl work before a model is
     * picked.
     */
    @NonNull
    private InstallableModel mInstallableModel = new CameraModel();

    @NonNull
    private InstallationModeEnum mInstallationModeEnum = InstallationModeEnum.VPN_MODE;

    @Nullable
    private PrerequisiteInstallationInfoWrapper mInstallationInfo;

    @Nullable
    private DoorbellRecoveryInfo mRecoveryInfo;

    private boolean mPostInstallationComplete;

    private boolean mWasFallenBackToApInstallation;

    /**
     * Milliseconds since the epoch. resetInstallation sets it from System.currentTimeMillis, and
     * it stays 0 until then or until set.
     */
    private long mProvisionStartTime;

    public SharedInstallingCamera() {
    }

    /**
     * Copy constructor; the installation state is copied so that a later {@link #update} of either
     * camera leaves the other unchanged.
     */
    public SharedInstallingCamera(@NonNull SharedInstallingCamera other) {
        // Only the installation state is deep-copied. The model, the installation info and the
        // recovery info stay shared with other.
        mCamera = new InstallingCamera(other.mCamera);
        mInstallableModel = other.mInstallableModel;
        mInstallationModeEnum = other.mInstallationModeEnum;
        mInstallationInfo = other.mInstallationInfo;
        mRecoveryInfo = other.mRecoveryInfo;
        mPostInstallationComplete = other.mPostInstallationComplete;
        mWasFallenBackToApInstallation = other.mWasFallenBackToApInstallation;
        mProvisionStartTime = other.mProvisionStartTime;
    }

    /**
     * A camera from the website joins the cameras being polled with its identifier, name and model.
     */
    public SharedInstallingCamera(@NonNull CameraInstalledFromWeb cameraInstalledFromWeb) {
        // The field initializer has already created an empty InstallingCamera, so only these three
        // fields are set on it.
        mCamera.setIdentifier(cameraInstalledFromWeb.getIdentifier());
        mCamera.setDeviceName(cameraInstalledFromWeb.getDeviceName());
        mCamera.setModelName(cameraInstalledFromWeb.getModelName());
    }

    /**
     * Takes the server's state for this camera. The identifier stays the one this camera is
     * tracked by.
     */
    public void update(@NonNull InstallingCamera installingCamera) {
        // The identifier is saved first because the copy below replaces mCamera. Example: a camera
        // tracked as "abc" gets an empty identifier from the server, so "abc" is put back. If the
        // server sends "xyz", then "xyz" is kept.
        final String identifier = mCamera.getIdentifier();
        // Copying means later changes to the server's object do not reach this camera.
        mCamera = new InstallingCamera(installingCamera);
        if (mCamera.getIdentifier().isEmpty()) {
            mCamera.setIdentifier(identifier);
        }
    }

    /**
     * Starts this camera's installation over: progress and messages are cleared and the clock
     * restarts.
     */
    public void resetInstallation() {
        // The identifier, name, model, post-installation steps and retry flags are left as they
        // are.
        mCamera.setInstallFinished(false);
        mCamera.setInstallSuccess(false);
        mCamera.setProgress(0);
        mCamera.setStatusMessage("");
        mCamera.setErrorMessage("");
        mProvisionStartTime = System.currentTimeMillis();
    }

    /**
     * A camera can be tracked once it has an identifier.
     */
    public boolean isValid() {
        // An empty identifier, which is the InstallingCamera default, counts as not trackable.
        return !mCamera.getIdentifier().isEmpty();
    }

    @NonNull
    public InstallingCamera getCamera() {
        return mCamera;
    }

    public String getIdentifier() {
        return mCamera.getIdentifier();
    }

    /**
     * A null identifier clears it.
     */
    public void setIdentifier(String identifier) {
        mCamera.setIdentifier(identifier == null ? "" : identifier);
    }

    @NonNull
    public String getDeviceName() {
        return mCamera.getDeviceName();
    }

    public void setDeviceName(@NonNull String deviceName) {
        mCamera.setDeviceName(deviceName);
    }

    /**
     * The model name the server reports, or the picked model's name before it reports one.
     */
    @NonNull
    public String getModelName() {
        // Example: the server reports "" and the picked model is named "X", so "X" is returned.
        // Once the server reports a name, that name is returned instead.
        return mCamera.getModelName().isEmpty() ? mInstallableModel.getModelName() : mCamera.getModelName();
    }

    @NonNull
    public String getImageUrl() {
        return mInstallableModel.getImageUrl();
    }

    @NonNull
    public String getStatusMessage() {
        return mCamera.getStatusMessage();
    }

    @NonNull
    public String getErrorMessage() {
        return mCamera.getErrorMessage();
    }

    public int getProgress() {
        return mCamera.getProgress();
    }

    public void setProgress(int progress) {
        mCamera.setProgress(progress);
    }

    public boolean isInstallSuccess() {
        return mCamera.isInstallSuccess();
    }

    public int getDeviceId() {
        return mCamera.getDeviceId();
    }

    public int getUnitId() {
        return mCamera.getUnitId();
    }

    @NonNull
    public List<PostInstallationStep> getPostInstallationSteps() {
        return mCamera.getPostInstallationSteps();
    }

    @NonNull
    public InstallableModel getInstallableModel() {
        return mInstallableModel;
    }

    public void setInstallableModel(@NonNull InstallableModel installableModel) {
        mInstallableModel = installableModel;
    }

    @NonNull
    public InstallationModeEnum getInstallationModeEnum() {
        return mInstallationModeEnum;
    }

    public void setInstallationModeEnum(@NonNull InstallationModeEnum installationModeEnum) {
        mInstallationModeEnum = installationModeEnum;
    }

    @Nullable
    public PrerequisiteInstallationInfoWrapper getInstallationInfo() {
        return mInstallationInfo;
    }

    public void setInstallationInfo(@Nullable PrerequisiteInstallationInfoWrapper installationInfo) {
        mInstallationInfo = installationInfo;
    }

    @Nullable
    public DoorbellRecoveryInfo getRecoveryInfo() {
        return mRecoveryInfo;
    }

    public void setRecoveryInfo(@Nullable DoorbellRecoveryInfo recoveryInfo) {
        mRecoveryInfo = recoveryInfo;
    }

    /**
     * A camera is being recovered when the flow was launched with recovery info for it.
     */
    public boolean isAttemptingToRecover() {
        return mRecoveryInfo != null;
    }

    public boolean isPostInstallationComplete() {
        return mPostInstallationComplete;
    }

    public void setPostInstallationComplete(boolean postInstallationComplete) {
        mPostInstallationComplete = postInstallationComplete;
    }

    public boolean getWasFallenBackToApInstallation() {
        return mWasFallenBackToApInstallation;
    }

    public void setWasFallenBackToApInstallation(boolean wasFallenBackToApInstallation) {
        mWasFallenBackToApInstallation = wasFallenBackToApInstallation;
    }

    public long getProvisionStartTime() {
        return mProvisionStartTime;
    }

    public void setProvisionStartTime(long provisionStartTime) {
        mProvisionStartTime = provisionStartTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final SharedInstallingCamera that = (SharedInstallingCamera) o;
        // getModelName can fall back to the picked model's name, so the model counts here only
        // while the server has reported no name. hashCode hashes these same values, so equal
        // objects hash alike.
        return getIdentifier().equals(that.getIdentifier())
                && getDeviceName().equals(that.getDeviceName())
                && getModelName().equals(that.getModelName())
                && getStatusMessage().equals(that.getStatusMessage())
                && getErrorMessage().equals(that.getErrorMessage())
                && getProgress() == that.getProgress()
                && isInstallSuccess() == that.isInstallSuccess()
                && mCamera.isInstallFinished() == that.mCamera.isInstallFinished()
                && mPostInstallationComplete == that.mPostInstallationComplete;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getIdentifier(), getDeviceName(), getModelName(), getStatusMessage(),
                getErrorMessage(), getProgress(), isInstallSuccess(), mCamera.isInstallFinished(),
                mPostInstallationComplete);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must mirror {@link #CREATOR}.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(mCamera, flags);
        dest.writeParcelable(mInstallableModel, flags);
        // The mode is stored by ordinal, and CREATOR indexes values() with it, so both sides must
        // see the same enum order.
        dest.writeInt(mInstallationModeEnum.ordinal());
        dest.writeParcelable(mInstallationInfo, flags);
        dest.writeParcelable(mRecoveryInfo, flags);
        dest.writeInt(mPostInstallationComplete ? 1 : 0);
        dest.writeInt(mWasFallenBackToApInstallation ? 1 : 0);
        dest.writeLong(mProvisionStartTime);
    }

    public static final Creator<SharedInstallingCamera> CREATOR = new Creator<SharedInstallingCamera>() {
        @Override
        @SuppressWarnings("deprecation")
        public SharedInstallingCamera createFromParcel(Parcel source) {
            // One class loader serves every nested parcelable read below.
            final ClassLoader classLoader = SharedInstallingCamera.class.getClassLoader();
            final SharedInstallingCamera camera = new SharedInstallingCamera();
            final InstallingCamera installingCamera = source.readParcelable(classLoader);
            // A null camera or model from the parcel leaves the defaults from the field
            // initializers, so both fields stay non-null.
            if (installingCamera != null) {
                camera.mCamera = installingCamera;
            }
            final InstallableModel installableModel = source.readParcelable(classLoader);
            if (installableModel != null) {
                camera.mInstallableModel = installableModel;
            }
            // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
            camera.mInstallationModeEnum = InstallationModeEnum.values()[source.readInt()];
            camera.mInstallationInfo = source.readParcelable(classLoader);
            camera.mRecoveryInfo = source.readParcelable(classLoader);
            camera.mPostInstallationComplete = source.readInt() != 0;
            camera.mWasFallenBackToApInstallation = source.readInt() != 0;
            camera.mProvisionStartTime = source.readLong();
            return camera;
        }

        @Override
        public SharedInstallingCamera[] newArray(int size) {
            return new SharedInstallingCamera[size];
        }
    };
}
