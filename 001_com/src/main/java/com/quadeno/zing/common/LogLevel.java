package com.quadeno.zing.common;

import org.apache.thrift.TEnum;

@SuppressWarnings("all")
public enum LogLevel implements TEnum {
		/**
		 * NOLOG is 0 and levels rise with verbosity, so a numeric comparison can filter by level.
		 */
		NOLOG(0), 
		CRI(1), 
		ERR(2), 
		WRN(3), 
		INF(4), 
		DBG(5);

		private final int value;

		private LogLevel(int value) {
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
		public static LogLevel findByValue(int value) {
			// Unknown values return null.
			switch (value) {
				case 0:
					return NOLOG;
				case 1:
					return CRI;
				case 2:
					return ERR;
				case 3:
					return WRN;
				case 4:
					return INF;
				case 5:
					return DBG;
				default:
					return null;
			}
		}
	}
