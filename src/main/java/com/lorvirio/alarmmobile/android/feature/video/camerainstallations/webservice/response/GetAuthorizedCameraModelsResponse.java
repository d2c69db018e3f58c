/*
 * Holds the list of camera models returned by a web-service response and gives it value-based
 * equality. Two responses are equal exactly when their model lists are equal or both are null, and
 * the hash code follows the same field so equal responses hash alike.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response;

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;

public class GetAuthorizedCameraModelsResponse extends BaseResponse
{
    private ArrayList<CameraModel> mCameraModelList;

    public ArrayList<CameraModel> getCameraModelList()
    {
        return mCameraModelList;
    }

    public void setCameraModelList(final ArrayList<CameraModel> cameraModelList)
    {
        mCameraModelList = cameraModelList;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }

        final GetAuthorizedCameraModelsResponse uncast = (GetAuthorizedCameraModelsResponse) obj;

        boolean isEqual;
        // A null list is equal only to another null list, so the null case is handled apart from
        // the list's own equals.
        if (mCameraModelList != null)
        {
            isEqual = mCameraModelList.equals(uncast.mCameraModelList);
        }
        else
        {
            isEqual = uncast.mCameraModelList == null;
        }

        return isEqual;
    }

    @Override
    public int hashCode()
    {
        // An unset list hashes to 0, which matches the equals rule that treats two null lists as
        // equal.
        return mCameraModelList != null ? mCameraModelList.hashCode() : 0;
    }
}
