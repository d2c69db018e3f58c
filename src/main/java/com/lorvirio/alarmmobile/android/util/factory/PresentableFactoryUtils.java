/*
 * Holds process-wide, lazily built presentable factories and the PresentableListCreators that wrap
 * them, one per device kind. Each list creator getter calls the matching factory getter, so both
 * are built together on first use. After that, the same instances are returned no matter what
 * application or permission is passed. Partition objects are the only ones replaced automatically,
 * and only when the requested partition count changes. Business-activity factories are cached per
 * resources class in a map. clearFactorySingletonInstances nulls every cached reference, so the
 * next getter call rebuilds with the current inputs.
 */
package com.lorvirio.alarmmobile.android.util.factory;

import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.GaragePresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.GatePresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.LockPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.PartitionPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ReaderPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ShadePresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ThermostatPresentable;
import com.lorvirio.alarmmobile.android.feature.fogshield.model.FogShieldDeviceItem;
import com.lorvirio.alarmmobile.android.feature.fogshield.ui.presentable.FogShieldPresentable;
import com.lorvirio.alarmmobile.android.feature.fogshield.ui.presentable.FogShieldPresentableFactory;
import com.lorvirio.alarmmobile.android.feature.garage.businessobject.GarageDoorItem;
import com.lorvirio.alarmmobile.android.feature.gates.businessobject.GateItem;
import com.lorvirio.alarmmobile.android.feature.intercom.ui.presentable.IntercomReaderPresentable;
import com.lorvirio.alarmmobile.android.feature.locks.businessobject.LockItem;
import com.lorvirio.alarmmobile.android.feature.security.util.SecurityUtils;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse;
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.ShadeItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem;
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils;
import com.lorvirio.alarmmobile.android.util.PresentableListCreator;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.api.AlarmApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the singleton instances of our Presentable factories, and the instances of our
 * PresentableListCreators that take a factory in their constructor
 */
public class PresentableFactoryUtils {
/**
 * Presentable List Creator members
 */
    private static PresentableListCreator sLockPresentableListCreator;
    /**
     * Each list creator field stays null until its getter first runs. It then holds a creator
     * wrapping the factory from the matching factory getter, until the clear method resets it.
     */
    private static PresentableListCreator sGaragePresentableListCreator;
    private static PresentableListCreator sReaderPresentableListCreator;
    private static PresentableListCreator sPartitionPresentableListCreator;
    private static PresentableListCreator sThermostatPresentableListCreator;
    private static PresentableListCreator sLightGroupPresentableListCreator;
    private static PresentableListCreator sLightPresentableListCreator;
    private static PresentableListCreator sShadePresentableListCreator;
    private static PresentableListCreator<GateItem, GatePresentable, GatePresentableFactory> sGatePresentableListCreator;

    /**
     * Uses the same ReaderItem type as the reader creator but a different presentable and factory,
     * so the two are cached separately and never share an instance.
     */
    private static PresentableListCreator<ReaderItem, IntercomReaderPresentable, IntercomReaderPresentableFactory> sIntercomReaderPresentableListCreator;
    /**
     * Reached only through the private getter, so outside code gets this factory only inside its
     * list creator.
     */
    private static IntercomReaderPresentableFactory sIntercomReaderPresentableFactory;

    /**
     * Maps the runtime class of a resources collection to one factory built for it. The map itself
     * stays null until getBaaPresentableFactory first runs.
     */
    private static Map<Class, BusinessActivityAnalyticsPresentableFactory> sBaaPresentableFactory;
    private static PresentableListCreator<FogShieldDeviceItem, FogShieldPresentable, FogShieldPresentableFactory> sFogShieldPresentableListCreator;

/**
 * Presentable Factory members
 */
    private static LockPresentableFactory sLockPresentableFactory;
    /**
     * Each factory field is built once, with a PresentableParams whose resources come from
     * ItemResourceUtils and the application context at build time. Only the partition factory is
     * swapped out without a clear.
     */
    private static GaragePresentableFactory sGaragePresentableFactory;
    private static ReaderPresentableFactory sReaderPresentableFactory;
    private static PartitionPresentableFactory sPartitionPresentableFactory;
    private static ThermostatPresentableFactory sThermostatPresentableFactory;
    private static LightGroupPresentableFactory sLightGroupPresentableFactory;
    private static LightPresentableFactory sLightPresentableFactory;
    private static ShadePresentableFactory sShadePresentableFactory;
    private static GatePresentableFactory sGatePresentableFactory;

    private static FogShieldPresentableFactory sFogShieldPresentableFactory;

    /**
     * Nulls each creator together with its factory, so a creator rebuilt later wraps a freshly
     * built factory rather than a stale one. Until this runs, getters keep returning objects built
     * with the first permission and resources they saw.
     */
    public static void clearFactorySingletonInstances() {
        sLockPresentableListCreator = null;
        sLockPresentableFactory = null;

        sGaragePresentableListCreator = null;
        sGaragePresentableFactory = null;

        sReaderPresentableListCreator = null;
        sReaderPresentableFactory = null;

        sIntercomReaderPresentableListCreator = null;
        sIntercomReaderPresentableFactory = null;

        sPartitionPresentableListCreator = null;
        sPartitionPresentableFactory = null;

        sThermostatPresentableListCreator = null;
        sThermostatPresentableFactory = null;

        sLightGroupPresentableListCreator = null;
        sLightGroupPresentableFactory = null;

        sLightPresentableListCreator = null;
        sLightPresentableFactory = null;

        sShadePresentableListCreator = null;
        sShadePresentableFactory = null;

        sGatePresentableListCreator = null;
        sGatePresentableFactory = null;

        // Dropping the whole map discards every per-class factory; getBaaPresentableFactory
        // creates a new, empty map on its next call.
        sBaaPresentableFactory = null;

        sFogShieldPresentableListCreator = null;
        sFogShieldPresentableFactory = null;
    }

    public static PresentableListCreator<LockItem, LockPresentable, LockPresentableFactory>
    getLockPresentableListCreator(AlarmApplication alarmApplication, boolean hasWritePermission) {

        // The application and permission only matter on the first call. For example, a first call
        // with false followed by one with true still returns the creator built with false.
        if (sLockPresentableListCreator == null) {
            sLockPresentableListCreator = new
                    PresentableListCreator<>(getLockPresentableFactory(alarmApplication, hasWritePermission));
        }

        return sLockPresentableListCreator;
    }

    public static LockPresentableFactory getLockPresentableFactory(AlarmApplication alarmApplication,
            boolean hasWritePermission) {
        // The lock resources are loaded from the context here, once, and bound into the params
        // along with the permission.
        if (sLockPresentableFactory == null) {
            sLockPresentableFactory = new LockPresentableFactory(alarmApplication,
                    new PresentableParams(hasWritePermission,
                            ItemResourceUtils.getLockResources(alarmApplication.getContext())));
        }

        return sLockPresentableFactory;
    }

    public static PresentableListCreator<GarageDoorItem, GaragePresentable, GaragePresentableFactory>
    getGaragePresentableListCreator(AlarmApplication alarmApplication, boolean hasWritePermission) {
        // Same build-once rule as the lock creator: later arguments are ignored until the cache is
        // cleared.
        if (sGaragePresentableListCreator == null) {
            sGaragePresentableListCreator = new
                    PresentableListCreator<>(getGaragePresentableFactory(alarmApplication, hasWritePermission));
        }

        return sGaragePresentableListCreator;
    }

    public static GaragePresentableFactory getGaragePresentableFactory(AlarmApplication alarmApplication,
            boolean hasWritePermission) {
        // The garage resources and permission are fixed at this point for the factory's lifetime.
        if (sGaragePresentableFactory == null) {
            sGaragePresentableFactory = new GaragePresentableFactory(alarmApplication,
                    new PresentableParams(hasWritePermission,
                            ItemResourceUtils.getGarageResources(alarmApplication.getContext())));
        }

        return sGaragePresentableFactory;
    }

    public static PresentableListCreator<ReaderItem, ReaderPresentable, ReaderPresentableFactory>
    getReaderPresentableListCreator(AlarmApplication alarmApplication, boolean hasWritePermission) {

        // The reader creator is built on first request and then returned as is, whatever arguments
        // later calls pass.
        if (sReaderPresentableListCreator == null) {
            sReaderPresentableListCreator = new
                    PresentableListCreator<>(getReaderPresentableFactory(alarmApplication, hasWritePermission));
        }

        return sReaderPresentableListCreator;
    }

    public static ReaderPresentableFactory getReaderPresentableFactory(AlarmApplication alarmApplication,
            boolean hasWritePermission) {
        // The reader resources come from the context at first build and are not reloaded
        // afterwards.
        if (sReaderPresentableFactory == null) {
            sReaderPresentableFactory = new ReaderPresentableFactory(alarmApplication,
                    new PresentableParams(hasWritePermission,
                            ItemResourceUtils.getReaderResources(alarmApplication.getContext())));
        }

        return sReaderPresentableFactory;
    }

    public static PresentableListCreator<ReaderItem, IntercomReaderPresentable, IntercomReaderPresentableFactory>
    getIntercomReaderPresentableListCreator(AlarmApplication alarmApplication, boolean hasWritePermission) {

        // Built independently of the reader creator even though both consume ReaderItem, so
        // clearing or building one does not affect the other.
        if (sIntercomReaderPresentableListCreator == null) {
            sIntercomReaderPresentableListCreator = new
                    PresentableListCreator<>(getIntercomReaderPresentableFactory(alarmApplication, hasWritePermission));
        }

        return sIntercomReaderPresentableListCreator;
    }

    /**
     * Private, so the intercom factory is only obtained by building its list creator. It still
     * follows the same build-once rule.
     */
    private static IntercomReaderPresentableFactory getIntercomReaderPresentableFactory(AlarmApplication alarmApplication,
                                                                                  boolean hasWritePermission) {
        if (sIntercomReaderPresentableFactory == null) {
            sIntercomReaderPresentableFactory = new IntercomReaderPresentableFactory(alarmApplication,
                    new PresentableParams(hasWritePermission,
                            ItemResourceUtils.getIntercomReaderResources(alarmApplication.getContext())));
        }

        return sIntercomReaderPresentableFactory;
    }

    public static PresentableListCreator<ArmingStateItem, PartitionPresentable, PartitionPresentableFactory>
    getPartitionPresentableListCreator(AlarmApplication alarmApplication, boolean hasWritePermission, int numPartitions) {

        // This creator is rebuilt whenever the cached partition factory no longer matches the
        // requested partition count, so it always wraps a factory built for that count.
        if (sPartitionPresentableListCreator == null || sPartitionPresentableFactory.isStale(numPartitions)) {
            // A non-null creator means its factory was built, so isStale is only reached on an
            // existing factory. Trace with counts 1, 1, 2: the first call builds both, the second
            // reuses them, and the third finds isStale(2) true, so a new factory and a new creator
            // wrapping it are made.
            sPartitionPresentableListCreator = new
                    PresentableListCreator<>(getPartitionPresentableFactory(alarmApplication, hasWritePermission, numPartitions));
        }

        return sPartitionPresentableListCreator;
    }

    public static PartitionPresentableFactory getPartitionPresentableFactory(AlarmApplication alarmApplication,
                                                                             boolean hasWritePermission, int numPartitions) {

        // A different count replaces the factory. Permission and arming resources are recomputed
        // only on that replacement or after a clear, not on calls with an unchanged count.
        if (sPartitionPresentableFactory == null || sPartitionPresentableFactory.isStale(numPartitions)) {
            // The arming resource set is chosen by SecurityUtils.isPanelEbsCommunicator, applied
            // to the cached GetSecuritySystemListResponse at build time. A later change in that
            // cached response is not seen until the factory is rebuilt.
            sPartitionPresentableFactory = new PartitionPresentableFactory(alarmApplication,
                    new PresentableParams(hasWritePermission,
                            ItemResourceUtils.getArmingResources(alarmApplication.getContext(),
                                    SecurityUtils.isPanelEbsCommunicator(alarmApplication.getCachedResponse(
                                            GetSecuritySystemListResponse.class)))),
                    numPartitions);
        }

        return sPartitionPresentableFactory;
    }

    public static PresentableListCreator<ThermostatItem, ThermostatPresentable, ThermostatPresentableFactory>
    getThermostatPresentableListCreator(AlarmApplication alarmApplication, boolean hasWritePermission) {

        // Built on the first call and reused afterwards, just like the lock and garage creators.
        if (sThermostatPresentableListCreator == null) {
            sThermostatPresentableListCreator = new
                    PresentableListCreator<>(getThermostatPresentableFactory(alarmApplication, hasWritePermission));
        }

        return sThermostatPresentableListCreator;
    }

    public static ThermostatPresentableFactory getThermostatPresentableFactory(AlarmApplication alarmApplication,
            boolean hasWritePermission) {

        // Thermostat resources and permission are captured once here for all thermostat
        // presentables.
        if (sThermostatPresentableFactory == null) {
            sThermostatPresentableFactory = new ThermostatPresentableFactory(alarmApplication,
                    new PresentableParams(hasWritePermission,
                            ItemResourceUtils.getThermostatResources(alarmApplication.getContext())));
        }

        return sThermostatPresentableFactory;
    }

    public static LightPresentableFactory getLightPresentableFactory(AlarmApplication alarmApplication,
            boolean hasWritePermission) {

        // Callers receive the factory directly. It is built once with light resources from the
        // context and kept until the cache is cleared.
        if (sLightPresentableFactory == null) {
            sLightPresentableFactory = new LightPresentableFactory(alarmApplication,
                    new PresentableParams(hasWritePermission,
                            ItemResourceUtils.getLightResources(alarmApplication.getContext())));
        }

        return sLightPresentableFactory;
    }

    public static LightGroupPresentableFactory getLightGroupPresentableFactory(AlarmApplication alarmApplication,
            boolean hasWritePermission) {

        // Built once with light group resources. Later calls return it even if they pass a
        // different permission.
        if (sLightGroupPresentableFactory == null) {
            sLightGroupPresentableFactory = new LightGroupPresentableFactory(alarmApplication,
                    new PresentableParams(hasWritePermission,
                            ItemResourceUtils.getLightGroupResources(alarmApplication.getContext())));
        }

        return sLightGroupPresentableFactory;
    }

    public static PresentableListCreator<ShadeItem, ShadePresentable, ShadePresentableFactory>
    getShadePresentableListCreator(AlarmApplication alarmApplication, boolean hasWritePermission) {

        // The shade creator is cached after its first build and wraps the shade factory from the
        // getter below.
        if (sShadePresentableListCreator == null) {
            sShadePresentableListCreator = new
                    PresentableListCreator<>(getShadePresentableFactory(alarmApplication, hasWritePermission));
        }

        return sShadePresentableListCreator;
    }

    public static ShadePresentableFactory getShadePresentableFactory(AlarmApplication alarmApplication,
            boolean hasWritePermission) {

        // Shade resources are loaded from the context once and bound into the params with the
        // first permission seen.
        if (sShadePresentableFactory == null) {
            sShadePresentableFactory = new ShadePresentableFactory(alarmApplication,
                    new PresentableParams(hasWritePermission,
                            ItemResourceUtils.getShadeResources(alarmApplication.getContext())));
        }

        return sShadePresentableFactory;
    }

    public static PresentableListCreator<GateItem, GatePresentable, GatePresentableFactory>
    getGatePresentableListCreator(AlarmApplication alarmApplication, boolean hasWritePermission) {

        // Built once and reused, wrapping the gate factory from the getter below.
        if (sGatePresentableListCreator == null) {
            sGatePresentableListCreator = new
                    PresentableListCreator<>(getGatePresentableFactory(alarmApplication, hasWritePermission));
        }

        return sGatePresentableListCreator;
    }

    public static GatePresentableFactory getGatePresentableFactory(AlarmApplication alarmApplication,
            boolean hasWritePermission) {
        // The gate resources and permission are fixed at first build for every gate presentable
        // that follows.
        if (sGatePresentableFactory == null) {
            sGatePresentableFactory = new GatePresentableFactory(alarmApplication,
                    new PresentableParams(hasWritePermission,
                            ItemResourceUtils.getGateResources(alarmApplication.getContext())));
        }

        return sGatePresentableFactory;
    }

    public static BusinessActivityAnalyticsPresentableFactory getBaaPresentableFactory(AlarmApplication alarmApplication,
                                                                                       boolean hasWritePermission,
                                                                                       BaseResourcesCollection resources) {

        // The map is created lazily, so both the first call and the first call after a clear start
        // from an empty map.
        if (sBaaPresentableFactory == null) {
            sBaaPresentableFactory = new HashMap<>();
        }

        // The key is the runtime class, not the instance. Two different collections of one class
        // share the factory built with the first collection and its permission, while collections
        // of two classes get two factories.
        if (!(sBaaPresentableFactory.containsKey(resources.getClass()))) {
            sBaaPresentableFactory.put(
                    resources.getClass(),
                    new BusinessActivityAnalyticsPresentableFactory(alarmApplication,
                            new PresentableParams(hasWritePermission, resources))
            );
        }

        // Returns the entry just stored or the one already present for this class, so the result
        // is never a fresh factory when the class was seen before.
        return sBaaPresentableFactory.get(resources.getClass());

    }

    public static PresentableListCreator<FogShieldDeviceItem, FogShieldPresentable, FogShieldPresentableFactory>
    getFogShieldPresentableListCreator(AlarmApplication alarmApplication, boolean hasWritePermission) {

        // The fog shield creator follows the same build-once pattern, wrapping the factory from
        // the getter below.
        if (sFogShieldPresentableListCreator == null) {
            sFogShieldPresentableListCreator = new
                    PresentableListCreator<>(getFogShieldPresentableFactory(alarmApplication, hasWritePermission));
        }

        return sFogShieldPresentableListCreator;
    }

    public static FogShieldPresentableFactory getFogShieldPresentableFactory(AlarmApplication alarmApplication,
                                                                             boolean hasWritePermission) {
        // The FogShieldPresentableFactory, from the fogshield feature package, gets its resources
        // from ItemResourceUtils at first build only.
        if (sFogShieldPresentableFactory == null) {
            sFogShieldPresentableFactory = new FogShieldPresentableFactory(alarmApplication,
                    new PresentableParams(hasWritePermission,
                            ItemResourceUtils.getFogShieldResources(alarmApplication.getContext())));
        }

        return sFogShieldPresentableFactory;
    }
}
