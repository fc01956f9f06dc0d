package com.quadeno.zing.zocommon.thrift;

import org.apache.thrift.TEnum;

/**
 * Kind of app, either web or native; 0 means the field was not set.
 */
public enum ZOAppType implements TEnum {
  ZOAT_Undef(0),
  ZOAT_Web(1),
  ZOAT_App(2);

  private final int value;

  private ZOAppType(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static ZOAppType findByValue(int value) { 
    switch (value) {
      case 0:
        return ZOAT_Undef;
      case 1:
        return ZOAT_Web;
      case 2:
        return ZOAT_App;
      // Any code other than 0, 1 or 2 gives null instead of a default value.
      default:
        return null;
    }
  }
}
