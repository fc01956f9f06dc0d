package com.quadeno.zing.zocommon.thrift;

import org.apache.thrift.TEnum;

/**
 * Status of an app as carried in Thrift messages; 0 is the unset default.
 */
public enum ZOAppStatus implements TEnum {
  ZOAS_Undef(0),
  ZOAS_Pending(1),
  ZOAS_Approved(2),
  ZOAS_Disable(3);

  private final int value;

  private ZOAppStatus(int value) {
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
  public static ZOAppStatus findByValue(int value) { 
    switch (value) {
      case 0:
        return ZOAS_Undef;
      case 1:
        return ZOAS_Pending;
      case 2:
        return ZOAS_Approved;
      case 3:
        return ZOAS_Disable;
      // Codes outside 0 to 3 give null, so a status from a newer peer must be handled by the
      // caller.
      default:
        return null;
    }
  }
}
