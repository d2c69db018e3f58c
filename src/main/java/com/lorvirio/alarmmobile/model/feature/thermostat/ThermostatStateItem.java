/*
 * Mutable holder for a thermostat state: two setback values and three mode values sit in maps
 * keyed by integer codes, alongside an opt-out flag. Every setter except setIsOptOutCommand
 * returns this, so calls can be chained. Each getter returns null until its matching setter has
 * run, since both maps start empty.
 */
package com.lorvirio.alarmmobile.model.feature.thermostat;

import java.util.HashMap;
import java.util.Map;

public class ThermostatStateItem {
  /**
   * Keys 2 and 3 hold the heater and AC setbacks. Each key is written by exactly one setter and
   * read by exactly one getter, so changing a key on only one side would mix up the values.
   */
  private final Map<Integer, Double> mmSetPointValuesMap;
  private final Map<Integer, Integer> mmModeValuesMap;
  private boolean mmIsOptOutCommand;

  public ThermostatStateItem() {
    mmSetPointValuesMap = new HashMap<>();
    mmModeValuesMap = new HashMap<>();
  }

  // region Getters
  public Double getAcSetBack() {
    return mmSetPointValuesMap.get(3);
  }

  public Double getHeaterSetBack() {
    return mmSetPointValuesMap.get(2);
  }

  public Integer getProgrammingMode() {
    return mmModeValuesMap.get(5);
  }

  public Integer getTemperatureMode() {
    return mmModeValuesMap.get(1);
  }

  public Integer getFanMode() {
    return mmModeValuesMap.get(4);
  }

  public boolean isOptOutCommand() {
    return mmIsOptOutCommand;
  }
  // endregion

  // region Setters
  public ThermostatStateItem setAcSetBack(double value) {
    mmSetPointValuesMap.put(3, value);
    return this;
  }

  public ThermostatStateItem setHeaterSetBack(double value) {
    mmSetPointValuesMap.put(2, value);
    return this;
  }

  public ThermostatStateItem setProgrammingMode(int value) {
    mmModeValuesMap.put(5, value);
    return this;
  }

  public ThermostatStateItem setTemperatureMode(int value) {
    mmModeValuesMap.put(1, value);
    return this;
  }

  public ThermostatStateItem setFanMode(int value) {
    mmModeValuesMap.put(4, value);
    return this;
  }

  public void setIsOptOutCommand(boolean isOptOutCommand) {
    mmIsOptOutCommand = isOptOutCommand;
  }
  // endregion
}
