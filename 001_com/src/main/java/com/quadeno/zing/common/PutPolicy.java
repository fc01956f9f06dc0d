package com.quadeno.zing.common;

import org.apache.thrift.TEnum;

@SuppressWarnings("all")
public enum PutPolicy implements TEnum {
		/**
		 * Starts at 1; 0 has no policy and findByValue returns null for it.
		 */
		ADD(1), 
		UPDATE(2), 
		ADD_OR_UDP(3);

		private final int value;

		private PutPolicy(int value) {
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
		public static PutPolicy findByValue(int value) {
			// Unknown values return null.
			switch (value) {
				case 1:
					return ADD;
				case 2:
					return UPDATE;
				case 3:
					return ADD_OR_UDP;
				default:
					return null;
			}
		}
	}
