package com.quadeno.zing.zocommon.thrift;

import org.apache.thrift.TEnum;

/**
 * Each value is a single bit, so several permissions can be combined in one int; for example 1 | 4
 * = 5 grants profile and feed access.
 */
public enum ZOPermission implements TEnum {
  ZOP_Undef(0),
  ZOP_GetProfile(1),
  ZOP_GetFriendsList(2),
  ZOP_PushFeed(4),
  ZOP_SendMessage(8);

  private final int value;

  private ZOPermission(int value) {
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
  public static ZOPermission findByValue(int value) { 
    switch (value) {
      case 0:
        return ZOP_Undef;
      case 1:
        return ZOP_GetProfile;
      case 2:
        return ZOP_GetFriendsList;
      case 4:
        return ZOP_PushFeed;
      case 8:
        return ZOP_SendMessage;
      // Only single-bit values map to a constant; a combined mask such as 5 gives null, so test
      // each bit with getValue() instead.
      default:
        return null;
    }
  }
}
