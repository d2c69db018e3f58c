/*
 * Feeds the trouble items dialog with one row per trouble item in the cached current status
 * response and sends row clicks to the matching screen. The list is built only when a cached
 * response exists and a view is attached; otherwise it is empty. A click opens the power outage
 * map for AC failures and the troubleshooting screen for other actionable items.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TroubleItemPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.TroubleItemsDialogView;
import com.lorvirio.alarmmobile.android.feature.trouble.webservice.response.TroubleItem;
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl;
import com.lorvirio.alarmmobile.android.webservice.response.GetCurrentStatusNewResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;

import java.util.ArrayList;

public class TroubleItemsDialogPresenterImpl extends BaseRecyclableItemsDialogPresenterImpl<TroubleItemsDialogView, AlarmNoClient, TroubleItemPresentable>
        implements TroubleItemsDialogPresenter
{
    public TroubleItemsDialogPresenterImpl(AlarmApplication alarmApplication, IMultiSystemAccessManager multiSystemAccessManager, IRequestProcessor requestProcessor)
    {
        super(alarmApplication, multiSystemAccessManager, requestProcessor);
    }

    @Override
    protected AlarmNoClient createClient()
    {
        return new AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this);
    }

    @Override
    public ArrayList<TroubleItemPresentable> getItemList()
    {
        ArrayList<TroubleItemPresentable> troubleItemPresentables = new ArrayList<>();
        GetCurrentStatusNewResponse response = mAlarmApplication.getCachedResponse(GetCurrentStatusNewResponse.class);

        if (response != null && getView() != null)
        {
            // Rows follow the order of the response's trouble items, and each row wraps one item.
            for (TroubleItem troubleItem : response.getTroubleItems())
            {
                troubleItemPresentables.add(new TroubleItemPresentable(troubleItem));
            }
        }

        return troubleItemPresentables;
    }

    @Override
    public void onTroubleRowClicked(TroubleItemPresentable troubleItem)
    {
        // AC failure is checked first, so such an item opens the outage map even if it is also
        // actionable. Items that are neither do nothing.
        if(troubleItem.isACFailure())
        {
            getView().goToPowerOutageMapFragment();
        }
        else if (troubleItem.isActionable())
        {
            // The troubleshooting screen receives the device id and trouble type of the clicked
            // row.
            getView().goToTroubleShootFragment(troubleItem.getDeviceId(), troubleItem.getTroubleType());
        }
    }
}
