/*
 * After an action set has been executed and the token checks pass, forwards the response to the
 * model delegates and then starts polling for each device whose sent action requires it. For
 * partitions, locks, garage doors, gates, water valves, access control doors, thermostats and
 * shades, polling depends only on each action's requiresPolling flag. Lights and audio are handled
 * differently: matching items in the cached responses are updated in place so the UI shows the
 * requested state early, and those devices are polled only when at least one cached item matched
 * an action. The origin name is passed to the security, common-device, thermostat and shade polls.
 */
package com.lorvirio.alarmmobile.android.webservice.listener;

import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioControllerItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioZoneItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.SourcePlayStateEnum;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.ActionAudioZone;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem;
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.ActionShade;
import com.lorvirio.alarmmobile.android.webservice.request.ExecuteActionSetRequest;
import com.lorvirio.alarmmobile.android.webservice.response.ActionLight;
import com.lorvirio.alarmmobile.android.webservice.response.ActionPartition;
import com.lorvirio.alarmmobile.android.webservice.response.ActionThermostat;
import com.lorvirio.alarmmobile.android.webservice.response.ExecuteActionSetResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse;
import com.lorvirio.alarmmobile.android.webservice.response.SimpleAction;
import com.lorvirio.alarmmobile.android.webservice.response.ThermostatActionValueItem;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.model.feature.shades.SingleShadeCommand;
import com.lorvirio.alarmmobile.model.feature.thermostat.ThermostatStateItem;
import com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A request listener handling execute action set notification updates
 */
public class ExecuteActionSetRequestListener extends BaseModelRequestListener<ExecuteActionSetResponse>
{

   /**
    * Origin name forwarded to the polling manager; the light and audio polls do not receive it.
    */
   private String mComingFrom;

   /**
    * Initiates this class.
    *
    * @param request      The HTTP request object.
    * @param application  Application object.
    * @param originName   String name of where the request was made from.
    */
   public ExecuteActionSetRequestListener(ExecuteActionSetRequest request, AlarmApplication application, String originName)
   {
      super(request, application);
      mComingFrom = originName;
   }

   @Override
   protected void notifyTokenValid(ExecuteActionSetResponse response)
   {
      // Runs first, so model delegates see the response before any polling starts and before the
      // cached light and audio items are changed below.
      super.notifyTokenValid(response);

      // Set only when a cached item matched an action, so a light or audio poll starts at most
      // once per response however many items matched.
      boolean shouldPollLights = false;
      boolean shouldPollAudio = false;

      // Poll for partitions
      for(ActionPartition partitionAction : response.getPartitionActionsSent())
      {
         // Each partition needing polling gets its own security poll with a one-element id list.
         if(partitionAction.requiresPolling())
         {
            ArrayList<Integer> deviceIds = new ArrayList<>();
            deviceIds.add(partitionAction.getPartition());

            // Start polling for the security status so we will wait for the commands to by finished before allowing the user to begin a new/different action.
            mExtraData.putString("PROPERTY_REQUEST_CLASS", ExecuteActionSetRequest.class.getCanonicalName());
            // The same shared extra-data bundle is passed on. It now carries
            // PROPERTY_REQUEST_CLASS, which later stays in the bundle used for the
            // finished-request notification.
            mApplication.getUberPollingManager().startPollingSecurity(deviceIds, partitionAction.getDesiredArmingState(), getCustomerId(), mComingFrom, mExtraData);
         }
      }

      // Poll for locks
      pollCommonDevice(response.getLockActionsSent(), DeviceTypeEnumForActions.LOCKS);

      // Poll for garages
      pollCommonDevice(response.getGarageActionsSent(), DeviceTypeEnumForActions.GARAGE_DOOR);

      // Poll for gates
      pollCommonDevice(response.getGateActionsSent(), DeviceTypeEnumForActions.GATE);

      // Poll for water valves
      pollCommonDevice(response.getWaterActionsSent(), DeviceTypeEnumForActions.WATER);

      // Poll for access control doors
      pollCommonDevice(response.getAccessControlDoorActionsSent(), DeviceTypeEnumForActions.ACCESS_CONTROL_DOOR);

      // With no cached lights response, light actions are neither merged nor polled.
      GetLightsListResponse cachedLightsResponse = mApplication.getCachedResponse(GetLightsListResponse.class);
      if (cachedLightsResponse != null)
      {
         ArrayList<LightItem> cachedLightsList = cachedLightsResponse.getLightsList();
         
         // Poll for lights.
         if (cachedLightsList != null)
         {
            // Use the light action list returned by the request to update the cached lights response so the ui can
            // update before the light poll response occurs.
            for(LightItem light : cachedLightsList)
            {
               // Every cached light is checked against every light action. A light named by two
               // actions is merged twice, in action order, so the later action's values win.
               for (ActionLight lightAction : response.getLightActionsSent())
               {
                  if(light.getLightId() == lightAction.getDeviceId())
                  {
                     mergeLightActionWithItem(lightAction, light);
                     shouldPollLights = true;
                  }
               }
            }

            // Polling starts only after all merges, so the first poll sees the optimistic state
            // already in the cache.
            if(shouldPollLights)
            {
               mApplication.getUberPollingManager().startPollingLights();
            }
         }
      }

      // Poll for thermostats
      for(ActionThermostat thermostatAction : response.getThermostatActionsSent())
      {
         if (thermostatAction.requiresPolling())
         {
            // Settings are looked up by integer key. As traced below: 3 is the AC setback, 2 the
            // heater setback, 5 the programming mode, 1 the temperature mode and 4 the fan mode.
            HashMap<Integer, ThermostatActionValueItem> actionSettingsList = thermostatAction.getValueItemMap();

            // Holds only the fields whose setting passes updateThermostatRequired; the rest keep
            // whatever defaults ThermostatStateItem has.
            ThermostatStateItem thermostatStateItem = new ThermostatStateItem();

            // FIXME: might need to define later once we have the proper enum values, for now hard code the value.
            if(updateThermostatRequired(actionSettingsList.get(3)))
            {
               thermostatStateItem.setAcSetBack(getThermostatSettingDoubleValue(actionSettingsList.get(3)));
            }

            if(updateThermostatRequired(actionSettingsList.get(2)))
            {
               thermostatStateItem.setHeaterSetBack(getThermostatSettingDoubleValue(actionSettingsList.get(2)));
            }

            if(updateThermostatRequired(actionSettingsList.get(5)))
            {
               thermostatStateItem.setProgrammingMode(getThermostatSettingIntValue(actionSettingsList.get(5)));
            }

            if(updateThermostatRequired(actionSettingsList.get(1)))
            {
               thermostatStateItem.setTemperatureMode(getThermostatSettingIntValue(actionSettingsList.get(1)));
            }

            if(updateThermostatRequired(actionSettingsList.get(4)))
            {
               thermostatStateItem.setFanMode(getThermostatSettingIntValue(actionSettingsList.get(4)));
            }

            // Starts even when no field was set, because requiresPolling alone decides this.
            mApplication.getUberPollingManager().startPollingThermostat(thermostatAction.getDeviceId(), thermostatStateItem, getCustomerId(), mComingFrom);
         }
      }

      GetAudioControllersResponse cachedAudioResponse = mApplication.getCachedResponse(GetAudioControllersResponse.class);
      if (cachedAudioResponse != null)
      {
         // Zones and sources from all controllers are flattened into single lists, so a zone can
         // be matched to a source that belongs to any controller.
         ArrayList<AudioZoneItem> audioZones = new ArrayList<>();
         ArrayList<AudioSourceItem> audioSources = new ArrayList<>();
         for (AudioControllerItem audioController : cachedAudioResponse.getAudioControllersList())
         {
            audioZones.addAll(audioController.getZones());
            audioSources.addAll(audioController.getSources());
         }
         
         for (AudioZoneItem zone : audioZones)
         {
            for (ActionAudioZone actionAudioZone : response.getAudioZoneActionsSent())
            {
               if (zone.getDeviceId() == actionAudioZone.getDeviceId())
               {
                  // The full source list is passed so that turning a zone on can also mark its
                  // selected source as playing.
                  mergeAudioActionWithItems(actionAudioZone, zone, audioSources);
                  shouldPollAudio = true;
               }
            }
         }

         // As with lights, one audio poll at most, and only after at least one cached zone was
         // updated.
         if (shouldPollAudio)
         {
            mApplication.getUberPollingManager().startPollingAudioDevices();
         }
      }

      // Poll for shades
      ArrayList<SingleShadeCommand> shadeStateList = new ArrayList<>();
      for(ActionShade shadeAction : response.getShadeActionsSent())
      {
         // Start polling only if the provider of the shade supports it
         if (shadeAction.requiresPolling())
         {
            // Each qualifying shade adds its id, level and desired open/close status to one
            // cumulative list.
            shadeStateList.add(new SingleShadeCommand(shadeAction.getDeviceId(), shadeAction.getShadeLevel(), shadeAction.getDesiredOpenCloseStatus()));
         }

         // This check sits inside the loop, so startPollingShades runs on every iteration once the
         // list is non-empty, each time with the list built so far. For example, two shades that
         // both need polling produce calls with one command and then with two.
         if (shadeStateList.size() > 0)
         {
            mApplication.getUberPollingManager().startPollingShades(shadeStateList, mComingFrom);
         }
      }
   }

   /**
    * Shared path for the simple device types. Each action that requires polling starts its own
    * poll with a one-element id list, and an empty action list starts nothing.
    */
   private void pollCommonDevice(ArrayList<SimpleAction> actions, DeviceTypeEnumForActions deviceTypeEnum)
   {
      for (SimpleAction action : actions)
      {
         if (action.requiresPolling())
         {
            ArrayList<Integer> deviceIds = new ArrayList<>();
            deviceIds.add(action.getDeviceId());
            mApplication.getUberPollingManager().startPollingCommonDevice(deviceTypeEnum, deviceIds, action.getDesiredOpenCloseStatus(), getCustomerId(), mComingFrom);
         }
      }
   }

   /**
    * Only the on status touches the source and volume. Mute changes only the mute flag and off
    * only the power flag, and any other status leaves the zone unchanged.
    */
   private void mergeAudioActionWithItems(ActionAudioZone actionAudioZone, AudioZoneItem audioZoneItem, ArrayList<AudioSourceItem> audioSources)
   {
      // Status 3: on, 30: mute, 2: off
      if (actionAudioZone.getDesiredOpenCloseStatus() == 3)
      {

         // The unique source id is known to be non-empty before equals is called on it. If no
         // source matches, the zone keeps its previous remote source id.
         if (!StringUtils.isNullOrEmpty(actionAudioZone.getUniqueSourceId()))
         {
            for (AudioSourceItem source : audioSources)
            {
               if (actionAudioZone.getUniqueSourceId().equals(source.getUniqueId()))
               {
                  source.setPlayState(SourcePlayStateEnum.PLAY);
                  audioZoneItem.setRemoteSourceId(source.getRemoteSourceId());
                  // Only the first matching source is marked as playing; other sources keep their
                  // play state.
                  break;
               }
            }
         }

         // Turning on also clears mute, so a zone that was muted shows as audible once the action
         // applies.
         audioZoneItem.setVolume(actionAudioZone.getZoneVolume());
         audioZoneItem.setMute(false);
         audioZoneItem.setPower(true);
      }
      else if (actionAudioZone.getDesiredOpenCloseStatus() == 30)
      {
         audioZoneItem.setMute(true);
      }
      else if (actionAudioZone.getDesiredOpenCloseStatus() == 2)
      {
         audioZoneItem.setPower(false);
      }
   }

   /**
    * On sets both the level and the on state, while off clears only the on state and keeps the
    * previous level.
    */
   private void mergeLightActionWithItem(ActionLight actionLight, LightItem lightItem)
   {
      // Status 3: on, 2: off
      if (actionLight.getDesiredOpenCloseStatus() == 3)
      {
         lightItem.setLightLevel(actionLight.getLightLevel());
         lightItem.setLightOnState(true);
      }
      else if (actionLight.getDesiredOpenCloseStatus() == 2)
      {
         lightItem.setLightOnState(false);
      }

      // Colour is applied only for lights that support colour control and only when the action
      // carries a non-empty colour value.
      if (lightItem.supportsColorControl() && !StringUtils.isNullOrEmpty(actionLight.getColorValue()))
      {
         // Color format 1: hex string, 3: degrees kelvin
         switch (actionLight.getLightColorFormat())
         {
            case 1:
               // A pure white value, written with or without the leading '#', is skipped and
               // leaves the stored hex colour unchanged.
               if(!actionLight.getColorValue().equals("#FFFFFF") && !actionLight.getColorValue().equals("FFFFFF"))
               {
                  lightItem.setHexStringColorCode(actionLight.getColorValue());
               }
               break;
            case 3:
               // Integer.parseInt throws NumberFormatException if the value is not a plain integer
               // string.
               lightItem.setKelvinPercentage(Integer.parseInt(actionLight.getColorValue()));
               break;
            default:
               break;
         }

      }

      // The format is copied even when the colour value itself was skipped above.
      lightItem.setLightColorFormat(actionLight.getLightColorFormat());

      lightItem.setLightStateSet(true);

   }

   /**
    * The item must not be null because it is dereferenced directly, so every key read above must
    * be present in the map.
    */
   private boolean updateThermostatRequired(ThermostatActionValueItem thermostatSettingItem)
   {
      // The IsEnabled field just indicates that the default server-side value is different from the current state on the mobile side.
      // The actual update required is based on whether there are any values in the settings list or not.
      return thermostatSettingItem.isEnabled() && thermostatSettingItem.getValues().size() > 0;
   }

   /**
    * A caller first checks updateThermostatRequired, so the list is non-empty here and get(0) is
    * in range.
    */
   private int getThermostatSettingIntValue(ThermostatActionValueItem thermostatSettingItem)
   {
      // Only the first value is used
      return thermostatSettingItem.getValuesAsIntegers().get(0);
   }

   /**
    * Reads the raw values rather than the integer view, because setbacks are stored as doubles
    * while modes are ints.
    */
   private double getThermostatSettingDoubleValue(ThermostatActionValueItem thermostatSettingItem)
   {
      // Only the first value is used
      return thermostatSettingItem.getValues().get(0);
   }
}
