package com.quadeno.zing.zocommon.thrift;

import org.apache.thrift.TEnum;

/**
 * How a user signed in, carried as the integer code; 0 means no type was given.
 */
public enum ZOLoginType implements TEnum {
  ZOL_Undef(0),
  ZOL_Phone(1),
  ZOL_Username(2),
  ZOL_Email(3),
  ZOL_ViaZalo(4);

  private final int value;

  private ZOLoginType(int value) {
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
  public static ZOLoginType findByValue(int value) { 
    switch (value) {
      case 0:
        return ZOL_Undef;
      case 1:
        return ZOL_Phone;
      case 2:
        return ZOL_Username;
      case 3:
        return ZOL_Email;
      case 4:
        return ZOL_ViaZalo;
      // Codes other than 0 to 4 give null, so callers must not pass the result straight into a
      // switch, which would throw on null.
      default:
        return null;
    }
  }
}
