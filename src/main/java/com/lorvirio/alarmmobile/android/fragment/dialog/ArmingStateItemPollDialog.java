/*
 * Poll dialog that tracks security-system arming state after a change. It specializes
 * MultiStateItemPollDialog. Only SecuritySystemListRequest results count as relevant updates, and
 * their arming state items become the item list. The polled partition ids and each one's desired
 * state come from the application's polling manager. newInstance creates this subclass and hands
 * argument setup to the parent's shared newInstance.
 */
package com.lorvirio.alarmmobile.android.fragment.dialog;

import android.os.Bundle;
import android.os.Parcelable;

import com.lorvirio.alarmmobile.android.AlarmMobile;
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse;
import com.lorvirio.alarmmobile.core.dialog.DialogListener;
import com.lorvirio.alarmmobile.model.shared.MultiStateItem;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;
import java.util.Set;

//polling for arming state dialog on state change
public class ArmingStateItemPollDialog extends MultiStateItemPollDialog {
    public static MultiStateItemPollDialog newInstance(DialogListener listener,
                                                       ArrayList<? extends Parcelable> armingStateItemArrayList,
                                                       int requestCode,
                                                       int positiveButtonId,
                                                       int negativeButtonId,
                                                       int neutralButtonId,
                                                       int initialState,
                                                       int desiredState,
                                                       boolean mayBeCancelledByTouchout,
                                                       boolean checkForPending,
                                                       Bundle extraArguments) {
        MultiStateItemPollDialog d = new ArmingStateItemPollDialog();
        // The parent's overload takes the instance created here, so the shared argument setup is
        // reused for this dialog type.
        return newInstance(d, listener, armingStateItemArrayList, requestCode, positiveButtonId, negativeButtonId, neutralButtonId, initialState, desiredState, mayBeCancelledByTouchout, checkForPending, extraArguments);
    }

    @Override
    boolean isUpdateRelevant(String requestActuallyPerformed) {
        // Only an exact match of SecuritySystemListRequest's canonical class name counts; results
        // of any other request are ignored.
        return SecuritySystemListRequest.class.getCanonicalName().equals(requestActuallyPerformed);
    }

    @Override
    <T extends BaseResponse> ArrayList<? extends MultiStateItem> getMultiStateItemList(T requestResponse, Bundle newArguments) {
        // Any other response type yields an empty list rather than null. newArguments is not used
        // here.
        if (requestResponse instanceof GetSecuritySystemListResponse) {
            return getArmingStateItemList((GetSecuritySystemListResponse) requestResponse);
        }
        else {
            return new ArrayList<>();
        }
    }

    private ArrayList<ArmingStateItem> getArmingStateItemList(GetSecuritySystemListResponse response) {
        // A null response or a null item list also gives an empty list, so this method never
        // returns null.
        return response != null && response.getArmingStateItems() != null ?
                response.getArmingStateItems() : new ArrayList<>();
    }

    @Override
    Set<Integer> getPollingIds() {
        // Read from the polling manager on each call rather than cached.
        return AlarmMobile.getApplicationInstance().getUberPollingManager().getPollingPartitionIds();
    }

    @Override
    int getDesiredState(int id) {
        // Unwraps the desired state to its int value, so the manager must hold a desired state for
        // the id.
        return AlarmMobile.getApplicationInstance().getUberPollingManager().getDesiredPartitionState(id).getValue();
    }

    @Override
    protected int getDialogType() {
        // Fixed dialog type code reported for this subclass.
        return 18;
    }
}
