/*
 * Builds lookup tables once, during class initialization, for the _Fields enum constants of the
 * request and response structs nested in TXCache2_DataServiceR. Each table is a static final int
 * array sized by its enum's values().length and indexed by ordinal(). The static block creates
 * each array and then writes 1, 2, 3 and so on into the slots of the constants it names, in the
 * order they are listed. Slots it never writes stay 0. No code here runs after initialization, so
 * every reader in the package shares the same arrays, and the JVM's class-initialization rules
 * guarantee they are fully filled when first seen.
 */
package com.quadeno.zing.wtxcache2.thrift;

// Maps the ordinals of the _Fields enums of TXCache2_DataServiceR to switch case numbers.
class TXCache2_DataServiceRFieldMaps {
	/**
	 * Each field holds the table for one service call's args or result struct. Because the fields
	 * are static final, each must be assigned exactly once during initialization. The references
	 * cannot change, but the array contents have no protection, and any class in this package
	 * could overwrite a slot.
	 */
	static final int[] pingArgsFields;
	static final int[] pingResultFields;
	/**
	 * Within one table the numbers follow the order in which the static block lists the constants,
	 * not their ordinals. SUCCESS gets 1 only because it is written first.
	 */
	static final int[] testTransferringArgsFields;
	static final int[] testTransferringResultFields;
	static final int[] getInterfaceSigArgsFields;
	static final int[] getInterfaceSigResultFields;
	static final int[] checkExistArgsFields;
	static final int[] checkExistResultFields;
	static final int[] multiCheckExistArgsFields;
	static final int[] multiCheckExistResultFields;
	static final int[] getDataArgsFields;
	static final int[] getDataResultFields;
	static final int[] multiGetDataArgsFields;
	static final int[] multiGetDataResultFields;
	static final int[] getFromHandlerArgsFields;
	static final int[] getFromHandlerResultFields;
	static final int[] multiGetFromHandlerArgsFields;
	static final int[] multiGetFromHandlerResultFields;
	static final int[] tryGetDataArgsFields;
	static final int[] tryGetDataResultFields;
	static final int[] tryMultiGetDataArgsFields;
	static final int[] tryMultiGetDataResultFields;
	static final int[] notifyGetDataArgsFields;
	static final int[] notifyGetDataResultFields;
	static final int[] notifyMultiGetDataArgsFields;
	static final int[] notifyMultiGetDataResultFields;
	/**
	 * Only the args structs of the two ow_ calls have tables; there is no result table for either.
	 */
	static final int[] owNotifyGetDataArgsFields;
	/**
	 * This array is allocated in its declaration initializer, which Java runs before the static
	 * block below, so the block's first writes can target it directly. Every other array is
	 * allocated inside the block just before it is filled.
	 */
	static final int[] owNotifyMultiGetDataArgsFields = new int[TXCache2_DataServiceR.ow_NotifyMultiGetData_args._Fields.values().length];

	static {
		// Each write has its own try so that one missing constant cannot skip the others. If the
		// enum class loaded at runtime has no constant of that name, the field access throws
		// NoSuchFieldError, the slot stays 0, and the next write still runs. Without the catch,
		// the error would propagate out of class initialization, and later uses of this class
		// would fail with NoClassDefFoundError.
		try {
			// Example: indexing with LIST_ID.ordinal() yields 1 and with OPT_POLICY.ordinal()
			// yields 2. The ordinal of any other constant the enum holds yields 0.
			owNotifyMultiGetDataArgsFields[TXCache2_DataServiceR.ow_NotifyMultiGetData_args._Fields.LIST_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			owNotifyMultiGetDataArgsFields[TXCache2_DataServiceR.ow_NotifyMultiGetData_args._Fields.OPT_POLICY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// Arrays are created and filled in the reverse of their declaration order. No table reads
		// another, so the only ordering rule is that each array exists before its own slots are
		// written.
		owNotifyGetDataArgsFields = new int[TXCache2_DataServiceR.ow_NotifyGetData_args._Fields.values().length];
		try {
			owNotifyGetDataArgsFields[TXCache2_DataServiceR.ow_NotifyGetData_args._Fields.ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			owNotifyGetDataArgsFields[TXCache2_DataServiceR.ow_NotifyGetData_args._Fields.OPT_POLICY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// The result tables mostly follow one pattern: SUCCESS gives 1, EX1 gives 2 and EX2 gives
		// 3. A lookup with EX2.ordinal() therefore returns 3.
		notifyMultiGetDataResultFields = new int[TXCache2_DataServiceR.notifyMultiGetData_result._Fields.values().length];
		try {
			notifyMultiGetDataResultFields[TXCache2_DataServiceR.notifyMultiGetData_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			notifyMultiGetDataResultFields[TXCache2_DataServiceR.notifyMultiGetData_result._Fields.EX1.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			notifyMultiGetDataResultFields[TXCache2_DataServiceR.notifyMultiGetData_result._Fields.EX2.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// Multi-id args tables number LIST_ID where single-id tables number ID. Both put
		// OPT_POLICY last, which is 2 in this table.
		notifyMultiGetDataArgsFields = new int[TXCache2_DataServiceR.notifyMultiGetData_args._Fields.values().length];
		try {
			notifyMultiGetDataArgsFields[TXCache2_DataServiceR.notifyMultiGetData_args._Fields.LIST_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			notifyMultiGetDataArgsFields[TXCache2_DataServiceR.notifyMultiGetData_args._Fields.OPT_POLICY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		notifyGetDataResultFields = new int[TXCache2_DataServiceR.notifyGetData_result._Fields.values().length];
		try {
			notifyGetDataResultFields[TXCache2_DataServiceR.notifyGetData_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			notifyGetDataResultFields[TXCache2_DataServiceR.notifyGetData_result._Fields.EX1.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			notifyGetDataResultFields[TXCache2_DataServiceR.notifyGetData_result._Fields.EX2.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		notifyGetDataArgsFields = new int[TXCache2_DataServiceR.notifyGetData_args._Fields.values().length];
		try {
			notifyGetDataArgsFields[TXCache2_DataServiceR.notifyGetData_args._Fields.ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			notifyGetDataArgsFields[TXCache2_DataServiceR.notifyGetData_args._Fields.OPT_POLICY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		tryMultiGetDataResultFields = new int[TXCache2_DataServiceR.tryMultiGetData_result._Fields.values().length];
		try {
			tryMultiGetDataResultFields[TXCache2_DataServiceR.tryMultiGetData_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			tryMultiGetDataResultFields[TXCache2_DataServiceR.tryMultiGetData_result._Fields.EX1.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			tryMultiGetDataResultFields[TXCache2_DataServiceR.tryMultiGetData_result._Fields.EX2.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// This table has four entries: LIST_ID 1, WAIT 2, KEEP_LOAD 3, OPT_POLICY 4. The array
		// length comes from values().length, not from the number of writes, so any constant beyond
		// these four keeps 0.
		tryMultiGetDataArgsFields = new int[TXCache2_DataServiceR.tryMultiGetData_args._Fields.values().length];
		try {
			tryMultiGetDataArgsFields[TXCache2_DataServiceR.tryMultiGetData_args._Fields.LIST_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			tryMultiGetDataArgsFields[TXCache2_DataServiceR.tryMultiGetData_args._Fields.WAIT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			tryMultiGetDataArgsFields[TXCache2_DataServiceR.tryMultiGetData_args._Fields.KEEP_LOAD.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			tryMultiGetDataArgsFields[TXCache2_DataServiceR.tryMultiGetData_args._Fields.OPT_POLICY.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		tryGetDataResultFields = new int[TXCache2_DataServiceR.tryGetData_result._Fields.values().length];
		try {
			tryGetDataResultFields[TXCache2_DataServiceR.tryGetData_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			tryGetDataResultFields[TXCache2_DataServiceR.tryGetData_result._Fields.EX1.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			tryGetDataResultFields[TXCache2_DataServiceR.tryGetData_result._Fields.EX2.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// This uses the same four-step numbering as tryMultiGetData but is keyed by ID. OPT_POLICY
		// is 4 here but 2 in the getData args table, so a number only has meaning within its own
		// table.
		tryGetDataArgsFields = new int[TXCache2_DataServiceR.tryGetData_args._Fields.values().length];
		try {
			tryGetDataArgsFields[TXCache2_DataServiceR.tryGetData_args._Fields.ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			tryGetDataArgsFields[TXCache2_DataServiceR.tryGetData_args._Fields.WAIT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			tryGetDataArgsFields[TXCache2_DataServiceR.tryGetData_args._Fields.KEEP_LOAD.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			tryGetDataArgsFields[TXCache2_DataServiceR.tryGetData_args._Fields.OPT_POLICY.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		multiGetFromHandlerResultFields = new int[TXCache2_DataServiceR.multiGetFromHandler_result._Fields.values().length];
		try {
			multiGetFromHandlerResultFields[TXCache2_DataServiceR.multiGetFromHandler_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			multiGetFromHandlerResultFields[TXCache2_DataServiceR.multiGetFromHandler_result._Fields.EX1.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			multiGetFromHandlerResultFields[TXCache2_DataServiceR.multiGetFromHandler_result._Fields.EX2.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// HANDLER takes 2, which moves OPT_POLICY to 3 compared with the plain multiGetData args
		// table.
		multiGetFromHandlerArgsFields = new int[TXCache2_DataServiceR.multiGetFromHandler_args._Fields.values().length];
		try {
			multiGetFromHandlerArgsFields[TXCache2_DataServiceR.multiGetFromHandler_args._Fields.LIST_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			multiGetFromHandlerArgsFields[TXCache2_DataServiceR.multiGetFromHandler_args._Fields.HANDLER.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			multiGetFromHandlerArgsFields[TXCache2_DataServiceR.multiGetFromHandler_args._Fields.OPT_POLICY.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// These tables match multiGetFromHandler's. The result side is numbered 1 to 3, and on the
		// args side ID takes the place of LIST_ID.
		getFromHandlerResultFields = new int[TXCache2_DataServiceR.getFromHandler_result._Fields.values().length];
		try {
			getFromHandlerResultFields[TXCache2_DataServiceR.getFromHandler_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			getFromHandlerResultFields[TXCache2_DataServiceR.getFromHandler_result._Fields.EX1.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			getFromHandlerResultFields[TXCache2_DataServiceR.getFromHandler_result._Fields.EX2.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		getFromHandlerArgsFields = new int[TXCache2_DataServiceR.getFromHandler_args._Fields.values().length];
		try {
			getFromHandlerArgsFields[TXCache2_DataServiceR.getFromHandler_args._Fields.ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			getFromHandlerArgsFields[TXCache2_DataServiceR.getFromHandler_args._Fields.HANDLER.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			getFromHandlerArgsFields[TXCache2_DataServiceR.getFromHandler_args._Fields.OPT_POLICY.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		multiGetDataResultFields = new int[TXCache2_DataServiceR.multiGetData_result._Fields.values().length];
		try {
			multiGetDataResultFields[TXCache2_DataServiceR.multiGetData_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			multiGetDataResultFields[TXCache2_DataServiceR.multiGetData_result._Fields.EX1.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			multiGetDataResultFields[TXCache2_DataServiceR.multiGetData_result._Fields.EX2.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		multiGetDataArgsFields = new int[TXCache2_DataServiceR.multiGetData_args._Fields.values().length];
		try {
			multiGetDataArgsFields[TXCache2_DataServiceR.multiGetData_args._Fields.LIST_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			multiGetDataArgsFields[TXCache2_DataServiceR.multiGetData_args._Fields.OPT_POLICY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		getDataResultFields = new int[TXCache2_DataServiceR.getData_result._Fields.values().length];
		try {
			getDataResultFields[TXCache2_DataServiceR.getData_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			getDataResultFields[TXCache2_DataServiceR.getData_result._Fields.EX1.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			getDataResultFields[TXCache2_DataServiceR.getData_result._Fields.EX2.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		getDataArgsFields = new int[TXCache2_DataServiceR.getData_args._Fields.values().length];
		try {
			getDataArgsFields[TXCache2_DataServiceR.getData_args._Fields.ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			getDataArgsFields[TXCache2_DataServiceR.getData_args._Fields.OPT_POLICY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		multiCheckExistResultFields = new int[TXCache2_DataServiceR.multiCheckExist_result._Fields.values().length];
		try {
			multiCheckExistResultFields[TXCache2_DataServiceR.multiCheckExist_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			multiCheckExistResultFields[TXCache2_DataServiceR.multiCheckExist_result._Fields.EX1.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			multiCheckExistResultFields[TXCache2_DataServiceR.multiCheckExist_result._Fields.EX2.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// This table numbers PRELOAD as 2 and has no OPT_POLICY entry at all, unlike the
		// data-fetching calls.
		multiCheckExistArgsFields = new int[TXCache2_DataServiceR.multiCheckExist_args._Fields.values().length];
		try {
			multiCheckExistArgsFields[TXCache2_DataServiceR.multiCheckExist_args._Fields.LIST_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			multiCheckExistArgsFields[TXCache2_DataServiceR.multiCheckExist_args._Fields.PRELOAD.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		checkExistResultFields = new int[TXCache2_DataServiceR.checkExist_result._Fields.values().length];
		try {
			checkExistResultFields[TXCache2_DataServiceR.checkExist_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			checkExistResultFields[TXCache2_DataServiceR.checkExist_result._Fields.EX1.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			checkExistResultFields[TXCache2_DataServiceR.checkExist_result._Fields.EX2.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// ID is 1 and PRELOAD is 2, the single-id counterpart of the multiCheckExist args table.
		checkExistArgsFields = new int[TXCache2_DataServiceR.checkExist_args._Fields.values().length];
		try {
			checkExistArgsFields[TXCache2_DataServiceR.checkExist_args._Fields.ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			checkExistArgsFields[TXCache2_DataServiceR.checkExist_args._Fields.PRELOAD.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		getInterfaceSigResultFields = new int[TXCache2_DataServiceR.getInterfaceSig_result._Fields.values().length];
		try {
			getInterfaceSigResultFields[TXCache2_DataServiceR.getInterfaceSig_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			getInterfaceSigResultFields[TXCache2_DataServiceR.getInterfaceSig_result._Fields.EX1.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			getInterfaceSigResultFields[TXCache2_DataServiceR.getInterfaceSig_result._Fields.EX2.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// No slot of this array is ever written, so a lookup with any ordinal returns 0. The array
		// still has one slot per constant, so indexing by any ordinal stays in bounds.
		getInterfaceSigArgsFields = new int[TXCache2_DataServiceR.getInterfaceSig_args._Fields.values().length];
		testTransferringResultFields = new int[TXCache2_DataServiceR.testTransferring_result._Fields.values().length];
		try {
			testTransferringResultFields[TXCache2_DataServiceR.testTransferring_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			testTransferringResultFields[TXCache2_DataServiceR.testTransferring_result._Fields.EX1.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			testTransferringResultFields[TXCache2_DataServiceR.testTransferring_result._Fields.EX2.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// Only TEST_DATA is numbered, as 1.
		testTransferringArgsFields = new int[TXCache2_DataServiceR.testTransferring_args._Fields.values().length];
		try {
			testTransferringArgsFields[TXCache2_DataServiceR.testTransferring_args._Fields.TEST_DATA.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		// Unlike the other result tables, this one numbers no SUCCESS constant, so numbering
		// starts at EX1. EX1 gives 1 and EX2 gives 2, rather than 2 and 3.
		pingResultFields = new int[TXCache2_DataServiceR.ping_result._Fields.values().length];
		try {
			pingResultFields[TXCache2_DataServiceR.ping_result._Fields.EX1.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			pingResultFields[TXCache2_DataServiceR.ping_result._Fields.EX2.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// Like getInterfaceSigArgsFields, this array is allocated and left all zero. It is the
		// last assignment, so when the block returns, every field declared at the top holds a
		// non-null array.
		pingArgsFields = new int[TXCache2_DataServiceR.ping_args._Fields.values().length];
	}
}
