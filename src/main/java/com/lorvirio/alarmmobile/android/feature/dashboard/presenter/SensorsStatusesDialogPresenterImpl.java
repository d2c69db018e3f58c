/*
 * Supplies the sensor-status dialog with rows built from the cached sensor list and decides
 * whether its header is active. getItemList reads the cached sensor status response, keeps only
 * security sensors, and hands them to AdtArmingViewUtils for conversion into presentables. Both
 * header queries share one check, so the glyph is shown exactly when the header is clickable.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.SensorStatusPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.BaseRecyclableItemsDialogView;
import com.lorvirio.alarmmobile.android.feature.security.permission.ArmingReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.security.util.AdtArmingViewUtils;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse;
import com.lorvirio.alarmmobile.android.feature.sensor.webservice.response.GetSensorStatusItemListResponse;
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl;
import com.lorvirio.alarmmobile.android.webservice.response.SensorStatusItem;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Presenter for the contents for the full screen dialog which shows statuses for
 * the security sensors in the system.
 *
 */
public class SensorsStatusesDialogPresenterImpl
    extends BaseRecyclableItemsDialogPresenterImpl<BaseRecyclableItemsDialogView, AlarmNoClient, SensorStatusPresentable>
    implements SensorStatusDialogPresenter
{
    public SensorsStatusesDialogPresenterImpl(AlarmApplication alarmApplication,
            IMultiSystemAccessManager multiSystemAccessManager,
            IRequestProcessor requestProcessor)
    {
        // The dependencies go to the base presenter, which provides the mRequestProcessor that
        // createClient uses.
        super(alarmApplication, multiSystemAccessManager, requestProcessor);
    }

    @Override
    protected AlarmNoClient createClient()
    {
        return new AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this);
    }

    @Override
    public boolean shouldShowHeaderGlyph()
    {
        return shouldEnableHeader();
    }

    @Override
    public boolean shouldEnableHeaderClickListener()
    {
        return shouldEnableHeader();
    }

    /**
     * True only when the user passes the arming read check and a cached security system list holds
     * at least one arming state item. A missing cache gives false.
     */
    private boolean shouldEnableHeader()
    {
        GetSecuritySystemListResponse securitySystemListResponse
                = mAlarmApplication.getCachedResponse(GetSecuritySystemListResponse.class);

        return hasSufficientPermissions(new
                ArmingReadPermissionChecker()) && securitySystemListResponse != null
                && securitySystemListResponse.getArmingStateItems().size() > 0;
    }

    @Override
    public ArrayList<SensorStatusPresentable> getItemList()
    {
        GetSensorStatusItemListResponse sensorListResponse = mAlarmApplication.getCachedResponse(GetSensorStatusItemListResponse.class);

        // With nothing cached, the dialog gets an empty list rather than null.
        if (sensorListResponse == null)
        {
            return new ArrayList<>();
        }

        // The cast gives the method reference Kotlin's Function1 as its target type. Only items
        // whose isSecuritySensor returns true are kept, in their original order.
        List<SensorStatusItem> filtered = CollectionsKt.filter(sensorListResponse.getSensors(),
                (Function1<SensorStatusItem, Boolean>) SensorStatusItem::isSecuritySensor);

        return AdtArmingViewUtils.getSensorStatusPresentables(filtered, mAlarmApplication.getUberPollingManager());
    }
}
