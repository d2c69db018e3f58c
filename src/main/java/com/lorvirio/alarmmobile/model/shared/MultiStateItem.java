package com.lorvirio.alarmmobile.model.shared;

/**
 * Defines a object that can have multiple states.
 */

public interface MultiStateItem {
  int getItemId();

  String getItemName();

  /**
   * A plain int status, with its meaning left to each implementation.
   */
  int getItemStatus();
}
