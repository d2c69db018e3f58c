/*
 * Turns the dashboard's device list responses into lookup maps keyed on id, one map per device
 * kind, and holds them for the presenter to read. Callers hand whatever responses they have to the
 * nested Builder through its chained setters and then call build(). build() converts each
 * response's list into a HashMap through a private helper and passes all seven maps to the private
 * constructor. A response that was never supplied gives an empty map, so every getter returns a
 * non-null map. The built object keeps the maps it was given, and its getters return those same
 * instances, so changes made through a getter are seen by later callers.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import android.annotation.SuppressLint;

import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.GetReadersListResponse;
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardGroup;
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDashboardCardDataResponse;
import com.lorvirio.alarmmobile.android.feature.garage.businessobject.GarageDoorItem;
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightGroupItem;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem;
import com.lorvirio.alarmmobile.android.feature.locks.businessobject.LockItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * {@link DeviceItemsKeyedOnIdsMaps} is a wrapper class around a collection of {@link HashMap}
 * that key off of the appropriate device item's id for quick lookup.
 *
 */
public class DeviceItemsKeyedOnIdsMaps
{

    /**
     * Each map keys an item by the id its builder helper reads from it. When two items share an
     * id, HashMap.put keeps the later one, so a list with two locks of id 7 leaves only the second
     * lock in the map.
     */
    private final HashMap<Integer, LightGroupItem> mLightGroupMap;
    private final HashMap<Integer, LightItem> mLightItemMap;
    private final HashMap<Integer, ThermostatItem> mThermostatItemMap;
    private final HashMap<Integer, GarageDoorItem> mGarageDoorItemMap;
    private final HashMap<Integer, LockItem> mLockItemMap;
    private final HashMap<Integer, ReaderItem> mReaderItemMap;
    private final HashMap<Integer, BaaCardGroup> mBaaItemMap;

    /**
     * Private, so instances come only from Builder.build(), which supplies a non-null map for
     * every argument.
     */
    private DeviceItemsKeyedOnIdsMaps(HashMap<Integer, LightGroupItem> lightGroupMap,
                                      HashMap<Integer, LightItem> lightItemMap,
                                      HashMap<Integer, ThermostatItem> thermostatItemMap,
                                      HashMap<Integer, GarageDoorItem> garageDoorItemMap,
                                      HashMap<Integer, LockItem> lockItemMap,
                                      HashMap<Integer, ReaderItem> readerItemMap,
                                      HashMap<Integer, BaaCardGroup> baaItemMap)
    {
        mLightGroupMap = lightGroupMap;
        mLightItemMap = lightItemMap;
        mThermostatItemMap = thermostatItemMap;
        mGarageDoorItemMap = garageDoorItemMap;
        mLockItemMap = lockItemMap;
        mReaderItemMap = readerItemMap;
        mBaaItemMap = baaItemMap;
    }

    /**
     * Returns the stored map itself rather than a copy, so a caller that modifies it changes what
     * every later call sees.
     */
    HashMap<Integer, LightGroupItem> getLightGroupMap()
    {
        return mLightGroupMap;
    }

    HashMap<Integer, LightItem> getLightItemMap()
    {
        return mLightItemMap;
    }

    HashMap<Integer, ThermostatItem> getThermostatItemMap()
    {
        return mThermostatItemMap;
    }

    HashMap<Integer, GarageDoorItem> getGarageDoorItemMap()
    {
        return mGarageDoorItemMap;
    }

    HashMap<Integer, LockItem> getLockItemMap()
    {
        return mLockItemMap;
    }

    HashMap<Integer, ReaderItem> getReaderItemMap()
    {
        return mReaderItemMap;
    }

    /**
     * Keyed on the card group's id rather than an item id; the map is empty when the first group
     * in the response had no cards.
     */
    HashMap<Integer, BaaCardGroup> getBusinessActivityAnalytics()
    {
        return mBaaItemMap;
    }

    /**
     * The lint suppression silences Android's suggestion to replace HashMap<Integer, ...> with
     * SparseArray, since every map built here is a HashMap keyed on boxed Integer ids.
     */
    @SuppressLint("UseSparseArrays")
    public static class Builder
    {

        /**
         * Each response field stays null until its setter is called, and build() treats null as no
         * data for that device kind.
         */
        private GetLocksListResponse mLocksListResponse;

        private GetGarageDoorsListResponse mGarageDoorsListResponse;

        private GetThermostatsListResponse mThermostatsListResponse;

        private GetLightsListResponse mLightsListResponse;

        private GetReadersListResponse mReadersListResponse;

        private BaaDashboardCardDataResponse mBaaListResponse;

        /**
         * The setters are package-private and return the builder for chaining. Any of them may be
         * skipped, and calling one twice keeps only the last response.
         */
        Builder locksListResponse(GetLocksListResponse locksListResponse)
        {
            mLocksListResponse = locksListResponse;
            return this;
        }

        Builder garageDoorsListResponse(GetGarageDoorsListResponse garageDoorsListResponse)
        {
            mGarageDoorsListResponse = garageDoorsListResponse;
            return this;
        }

        Builder thermostatListResponse(GetThermostatsListResponse thermostatListResponse){
            mThermostatsListResponse = thermostatListResponse;
            return this;
        }

        Builder lightsListResponse(GetLightsListResponse lightsListResponse)
        {
            mLightsListResponse = lightsListResponse;
            return this;
        }

        Builder readersListResponse(GetReadersListResponse readersListResponse)
        {
            mReadersListResponse = readersListResponse;
            return this;
        }

        Builder businessAnalyticsListResponse(BaaDashboardCardDataResponse baaListResponse)
        {
            mBaaListResponse = baaListResponse;
            return this;
        }

        /**
         * Reads the responses as they stand at this call, so set them all first. Building twice
         * produces fresh maps each time.
         */
        public DeviceItemsKeyedOnIdsMaps build()
        {
            HashMap<Integer, LockItem> lockItemMap = (mLocksListResponse == null ? new HashMap<>() :
                    buildLockItemsMap(mLocksListResponse.getLocksList()));

            HashMap<Integer, GarageDoorItem> garageDoorItemMap = (mGarageDoorsListResponse == null ? new HashMap<>() :
                    buildGarageDoorItemsMap(mGarageDoorsListResponse.getGarageDoorsList()));

            HashMap<Integer, ThermostatItem> thermostatItemMap = (mThermostatsListResponse == null ? new HashMap<>() :
                    buildThermostatMap(mThermostatsListResponse.getThermostatsList()));

            HashMap<Integer, ReaderItem> readerItemMap = (mReadersListResponse == null ? new HashMap<>() :
                    buildReaderItemMap(mReadersListResponse.getReaderItems()));

            // Lights are handled on their own because one response feeds two maps. Both maps start
            // empty and are replaced only when a lights response exists.
            HashMap<Integer, LightItem> lightItemMap = new HashMap<>();
            HashMap<Integer, LightGroupItem> lightGroupItemMap = new HashMap<>();
            if (mLightsListResponse != null)
            {
                // Runs first so that whatever it works out on the response is in place before the
                // light list and the non-category light groups are taken from it.
                mLightsListResponse.calculateLightGroupState();
                lightItemMap = buildLightItemMap(mLightsListResponse.getLightsList());
                lightGroupItemMap = buildLightGroupItemMap(mLightsListResponse.getNonCategoryLightGroups());
            }

            HashMap<Integer, BaaCardGroup> baaItemMap = (mBaaListResponse == null ? new HashMap<>() :
                    buildBusinessAnalyticsItemsMap(mBaaListResponse.getCardsList()));

            return new DeviceItemsKeyedOnIdsMaps(lightGroupItemMap, lightItemMap, thermostatItemMap,
                    garageDoorItemMap, lockItemMap, readerItemMap, baaItemMap);
        }

        /**
         * All the helpers share this shape: a null or empty list gives an empty map; otherwise
         * each item is put under its id in list order, so a later duplicate id replaces an earlier
         * one.
         */
        private HashMap<Integer, LockItem> buildLockItemsMap(ArrayList<LockItem> locks)
        {
            HashMap<Integer, LockItem> lockItemMap = new HashMap<>();

            if (locks != null && locks.size() > 0)
            {
                for(LockItem lock : locks)
                {
                    lockItemMap.put(lock.getItemId(), lock);
                }
            }

            return lockItemMap;
        }

        private HashMap<Integer, GarageDoorItem> buildGarageDoorItemsMap(ArrayList<GarageDoorItem> garageDoors)
        {
            HashMap<Integer, GarageDoorItem> garageDoorMap = new HashMap<>();

            if (garageDoors != null && garageDoors.size() > 0)
            {
                for(GarageDoorItem garageDoor : garageDoors)
                {
                    garageDoorMap.put(garageDoor.getItemId(), garageDoor);
                }
            }

            return garageDoorMap;
        }

        /**
         * Unlike the other helpers, this one keys on getId() and walks the list by index. An empty
         * list simply skips the loop.
         */
        private HashMap<Integer, ThermostatItem> buildThermostatMap(ArrayList<ThermostatItem> thermostats)
        {
            HashMap<Integer, ThermostatItem> thermostatItemMap = new HashMap<>();
            if (thermostats != null)
            {
                for (int i = 0; i < thermostats.size(); i++)
                {
                    thermostatItemMap.put(thermostats.get(i).getId(), thermostats.get(i));
                }
            }

            return thermostatItemMap;
        }

        private HashMap<Integer, LightItem> buildLightItemMap(ArrayList<LightItem> lights)
        {
            HashMap<Integer, LightItem> lightItemMap = new HashMap<>();

            if (lights != null && lights.size() > 0)
            {
                for(LightItem light : lights)
                {
                    // Light items are keyed on getLightId(), while groups, locks, garage doors and
                    // readers use getItemId().
                    lightItemMap.put(light.getLightId(), light);
                }
            }

            return lightItemMap;
        }

        private HashMap<Integer, LightGroupItem> buildLightGroupItemMap(ArrayList<LightGroupItem> lightGroups)
        {
            HashMap<Integer, LightGroupItem> lightGroupMap = new HashMap<>();

            if (lightGroups != null && lightGroups.size() > 0)
            {
                for(LightGroupItem lightGroup : lightGroups)
                {
                    lightGroupMap.put(lightGroup.getItemId(), lightGroup);
                }
            }
            return lightGroupMap;
        }

        private HashMap<Integer, ReaderItem> buildReaderItemMap(ArrayList<ReaderItem> readers)
        {
            HashMap<Integer, ReaderItem> readerItemMap = new HashMap<>();

            if (readers != null && readers.size() > 0)
            {
                for(ReaderItem reader : readers)
                {
                    readerItemMap.put(reader.getItemId(), reader);
                }
            }

            return readerItemMap;
        }

        private HashMap<Integer, BaaCardGroup> buildBusinessAnalyticsItemsMap(List<BaaCardGroup> baaGroupList)
        {
            HashMap<Integer, BaaCardGroup> baaGroupMap = new HashMap<>();

            // Only the first group's card count is checked. If the first group has no cards, the
            // whole map stays empty even when later groups have cards. If it has one or more,
            // every group is added, including later groups with no cards.
            if (baaGroupList != null && baaGroupList.size() > 0 && baaGroupList.get(0).getCards().size() > 0)
            {
                for (BaaCardGroup baaGroup : baaGroupList)
                {
                    baaGroupMap.put(baaGroup.getId(), baaGroup);
                }
            }
            return baaGroupMap;
        }

    }

}
