/*
 * Carries the data a camera installation flow receives from the server: an invite token, access
 * point details, firmware exceptions, unsupported SSID formats, the device network and a
 * security-provider flag. It adds these to the installation fields kept by its parent response.
 * Its equals and hashCode compare the parent's values, read through the parent's getters, together
 * with this class's own fields, so two responses with the same content match. It also formats the
 * parent's disallowed SSID and password characters into a single string for display. Only the
 * access point details and device network have setters without getters here.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response;

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.AccessPointDetails;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.VideoFirmwareException;
import com.lorvirio.alarmmobile.android.webservice.response.VideoDeviceNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GetCameraInstallationInfoResponse extends BaseInstallationInfoResponse
{
    private String                              mInviteToken;
    private List<AccessPointDetails>            mAccessPointDetailsList;
    private List<VideoFirmwareException>        mFirmwareExceptionList;
    private List<String>                        mUnsupportedSsidFormats;
    private VideoDeviceNetwork                  mVideoDeviceNetwork;
    private boolean                             mUseAlternateSecurityProvider;

    public String getInviteToken()
    {
        return mInviteToken;
    }

    public void setInviteToken(final String inviteToken)
    {
        mInviteToken = inviteToken;
    }

    public void setAccessPointDetailsList(final List<AccessPointDetails> accessPointDetailsList)
    {
        mAccessPointDetailsList = accessPointDetailsList;
    }

    public List<VideoFirmwareException> getFirmwareExceptionList()
    {
        return mFirmwareExceptionList;
    }

    public void setFirmwareExceptionList(final List<VideoFirmwareException> firmwareExceptionList)
    {
        mFirmwareExceptionList = firmwareExceptionList;
    }

    public List<String> getUnsupportedSsidFormats()
    {
        // Callers never get null. When no formats were set they receive a new empty list, so items
        // added to that list are not kept in this response.
        return mUnsupportedSsidFormats == null ? new ArrayList<String>() : mUnsupportedSsidFormats;
    }

    public void setUnsupportedSsidFormats(final List<String> unsupportedSsidFormats)
    {
        mUnsupportedSsidFormats = unsupportedSsidFormats;
    }

    /**
     * Builds a space-separated string from the parent's disallowed characters. For example, the
     * characters '&', '%' and '#' give "& % #".
     */
    public String getDisallowedSsidOrPasswordCharactersString()
    {
        final StringBuilder disallowedCharsStringBuilder = new StringBuilder();
        for (final Character disallowedCharacter : getDisallowedSsidOrPasswordCharacters())
        {
            // Each character is followed by one space, so the last one leaves a trailing space.
            disallowedCharsStringBuilder.append(disallowedCharacter).append(" ");
        }

        // The trim removes that trailing space. With no characters the result is an empty string.
        return disallowedCharsStringBuilder.toString().trim();
    }

    public void setVideoDeviceNetwork(final VideoDeviceNetwork videoDeviceNetwork)
    {
        mVideoDeviceNetwork = videoDeviceNetwork;
    }

    public boolean getUseAlternateSecurityProvider()
    {
        return mUseAlternateSecurityProvider;
    }

    public void setUseAlternateSecurityProvider(final boolean useAlternateSecurityProvider)
    {
        mUseAlternateSecurityProvider = useAlternateSecurityProvider;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this ==  obj)
        {
            return true;
        }

        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }

        final GetCameraInstallationInfoResponse uncast = (GetCameraInstallationInfoResponse)obj;
        // The two primitive values from the parent are compared with == first. The object fields
        // go through Objects.equals, which treats two nulls as equal. The raw
        // mUnsupportedSsidFormats field is compared, not the getter, so an unset list and an empty
        // list do not match.
        return getDefaultManualEncryptionType() == uncast.getDefaultManualEncryptionType()
                && getSupportsSpecialCharactersInWiFiWithDoubleEncoding() == uncast.getSupportsSpecialCharactersInWiFiWithDoubleEncoding()
                && Objects.equals(mInviteToken, uncast.mInviteToken)
                && Objects.equals(getPotentialConnectionInfo(), uncast.getPotentialConnectionInfo())
                && Objects.equals(getWirelessInstallCommands(), uncast.getWirelessInstallCommands())
                && Objects.equals(getEnumToPayloadFlagMapping(), uncast.getEnumToPayloadFlagMapping())
                && Objects.equals(mAccessPointDetailsList, uncast.mAccessPointDetailsList)
                && Objects.equals(mFirmwareExceptionList, uncast.mFirmwareExceptionList)
                && Objects.equals(getStoredWifiCredentials(), uncast.getStoredWifiCredentials())
                && Objects.equals(getEncryptionPropertiesList(), uncast.getEncryptionPropertiesList())
                && Objects.equals(getEncryptionAlgorithmPropertiesList(), uncast.getEncryptionAlgorithmPropertiesList())
                && Objects.equals(mUnsupportedSsidFormats, uncast.mUnsupportedSsidFormats)
                && Objects.equals(getDisallowedSsidOrPasswordCharacters(), uncast.getDisallowedSsidOrPasswordCharacters())
                && Objects.equals(getDeviceWifiNameFormat(), uncast.getDeviceWifiNameFormat())
                && Objects.equals(mVideoDeviceNetwork, uncast.mVideoDeviceNetwork);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same values that equals compares, own fields and parent getters alike, so
        // equal responses produce equal hash codes.
        return Objects.hash(mInviteToken, getPotentialConnectionInfo(), getWirelessInstallCommands(), getEnumToPayloadFlagMapping(),
                mAccessPointDetailsList, mFirmwareExceptionList, getStoredWifiCredentials(), getEncryptionPropertiesList(),
                getEncryptionAlgorithmPropertiesList(), mUnsupportedSsidFormats, getDefaultManualEncryptionType(),
                getDisallowedSsidOrPasswordCharacters(), getSupportsSpecialCharactersInWiFiWithDoubleEncoding(), getDeviceWifiNameFormat(), mVideoDeviceNetwork);
    }
}
