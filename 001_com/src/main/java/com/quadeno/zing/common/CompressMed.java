package com.quadeno.zing.common;

import org.apache.thrift.TEnum;

@SuppressWarnings("all")
public enum CompressMed implements TEnum {
		/**
		 * NOCOMP is 0, so an unset integer field maps to no compression.
		 */
		NOCOMP(0), 
		SNAPPY(1), 
		LZF(2);

		private final int value;

		private CompressMed(int value) {
			this.value = value;
		}

		/**
		 * Get the integer value of this enum value, as defined in the Thrift
		 * IDL.
		 */
		public int getValue() {
			return value;
		}

		/**
		 * Find a the enum type by its integer value, as defined in the Thrift
		 * IDL.
		 * 
		 * @return null if the value is not found.
		 */
		public static CompressMed findByValue(int value) {
			// Unknown values return null rather than throwing.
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
	}
