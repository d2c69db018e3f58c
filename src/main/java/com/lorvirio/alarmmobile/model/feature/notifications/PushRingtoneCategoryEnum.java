/*
 * Push ringtone categories, each paired with a fixed int code; fromInt scans the values in order
 * and falls back to TYPE_RINGTONE for an unknown code, so fromInt(7) returns TYPE_RINGTONE.
 */
package com.lorvirio.alarmmobile.model.feature.notifications;

public enum PushRingtoneCategoryEnum {
  TYPE_RINGTONE(0),
  TYPE_VIBRATE(1),
  TYPE_SILENT(2),
  TYPE_SIREN(3);

  private int value;

  PushRingtoneCategoryEnum(int intValue) {
    this.value = intValue;
  }

  public int toInt() {
    return this.value;
  }

  public static PushRingtoneCategoryEnum fromInt(int i) {
    for(PushRingtoneCategoryEnum b: PushRingtoneCategoryEnum.values()) {
      if (b.toInt() == i) {
        return b;
      }
    }
    return TYPE_RINGTONE;
  }
}
