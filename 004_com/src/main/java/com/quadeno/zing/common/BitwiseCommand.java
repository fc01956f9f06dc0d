package com.quadeno.zing.common;

import org.apache.thrift.TEnum;

/**
 * Thrift enum whose wire values are fixed at 1 to 5; renumbering breaks compatibility with peers
 * that already use these numbers.
 */
public enum BitwiseCommand implements TEnum {
  SET (1),
  ADD (2),
  OR (3),
  XOR (4),
  NOT (5);

  private final int value;

  private BitwiseCommand(int value) {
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
  public static BitwiseCommand findByValue(int value) { 
    // Any number outside 1 to 5 yields null, so callers must check before use.
    switch (value) {
      case 1:
        return SET;
      case 2:
        return ADD;
      case 3:
        return OR;
      case 4:
        return XOR;
      case 5:
        return NOT;
      default:
        return null;
    }
  }
}
