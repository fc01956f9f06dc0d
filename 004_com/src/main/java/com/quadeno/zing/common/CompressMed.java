package com.quadeno.zing.common;

import org.apache.thrift.TEnum;

/**
 * Thrift enum for compression method; the numbers 0 to 2 are wire values.
 */
public enum CompressMed implements TEnum {
  NOCOMP (0),
  SNAPPY (1),
  LZF (2);

  private final int value;

  private CompressMed(int value) {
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
  public static CompressMed findByValue(int value) { 
    // Unknown numbers return null.
    switch (value) {
      case 0:
        return NOCOMP;
      case 1:
        return SNAPPY;
      case 2:
        return LZF;
      default:
        return null;
    }
  }
  
  /**
   * Find a the enum type by its name, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static CompressMed findByName(String name)
  { if(name.equalsIgnoreCase("NOCOMP")) return NOCOMP;
    // Names match case-insensitively; a null name throws NullPointerException.
    if(name.equalsIgnoreCase("SNAPPY")) return SNAPPY;
    if(name.equalsIgnoreCase("LZF")) return LZF;

    return null;
  }
}
