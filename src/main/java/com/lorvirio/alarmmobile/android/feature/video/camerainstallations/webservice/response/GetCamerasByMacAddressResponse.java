/*
 * Holds the cameras the server returned for a MAC address lookup and hands out a filtered copy of
 * that list. The caller passes a set of MAC addresses to exclude. Cameras with no MAC address, or
 * whose lowercased MAC is in that set, are dropped. Each camera that remains is added to a new
 * list as a new instance built from the stored one.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response;

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraOfSelectedModel;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GetCamerasByMacAddressResponse extends BaseResponse
{
    private List<CameraOfSelectedModel> mCameraList;

    public void setCameraList(final List<CameraOfSelectedModel> cameraList)
    {
        mCameraList = cameraList;
    }

    /**
     * The list must have been set through setCameraList before this is called. Entries in
     * macAddressesToFilterOut must be lowercase, because each camera's MAC is lowercased before
     * the lookup. For example, "AA:BB" matches only the entry "aa:bb".
     */
    public List<CameraOfSelectedModel> getFilteredCameraList(final Set<String> macAddressesToFilterOut)
    {
        final List<CameraOfSelectedModel> filteredCameraList = new ArrayList<>();

        for (CameraOfSelectedModel camera : mCameraList)
        {
            // filter out null/empty macAddresses as well as any mac addresses that
            // were passed in.
            if (!StringUtils.isNullOrEmpty(camera.getMacAddress())
                    && !macAddressesToFilterOut.contains(camera.getMacAddress().toLowerCase()))
            {
                // Adds a new object built from the stored camera rather than the stored reference.
                filteredCameraList.add(new CameraOfSelectedModel(camera));
            }
        }

        return filteredCameraList;
    }
}
