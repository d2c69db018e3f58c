/*
 * Maps an image sensor event status to a string resource: statuses 0 and 3 each have a message,
 * and any other status returns 0, which is not a valid resource id.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject;

import com.lorvirio.alarmmobile.android.R;

public class ImageSensorEventStatusEnum {
    public static int getAssociatedStringRes(int status){
        switch(status){
            case 0:
                return R.string.upload_command_was_sent;
            case 3:
                return R.string.upload_failed_over_upload_limit;
        }
        return 0;
    }
}
