/*
 * Builds a set of int lookup tables, once, when the class is first initialized. Each table turns a
 * TStatMonService args or result _Fields constant into a small case number by indexing with the
 * constant's ordinal(). Each table is sized from its enum's values(), so every ordinal has a slot.
 * Slots start at 0, and the named constants get labels counted from 1 in the order they are
 * written. Every assignment sits in its own try block that swallows NoSuchFieldError, so a
 * constant missing from the enum loaded at run time leaves its slot at 0 instead of failing class
 * initialization.
 */
package com.quadeno.zing.wtcommon.thrift;

// Maps the ordinals of the TStatMonService field enums to switch case labels.
class TStatMonServiceSwitchMap
{

	/**
	 * There is one table for each args or result enum, thirty in all. Each is indexed by that
	 * enum's ordinal() and holds 0 for any constant that was given no label. Because each is
	 * static final, each reference is assigned exactly once, inside the static block below.
	 */
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMIStat_result$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMIStat_args$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getDynRemoteHndConnInfo_result$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getDynRemoteHndConnInfo_args$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getListDynRemoteHnd_result$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getListDynRemoteHnd_args$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMaxWaitMultiRead_result$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMaxWaitMultiRead_args$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMaxWaitRead_result$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMaxWaitRead_args$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAPIStat_result$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAPIStat_args$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAllAPIStat_result$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAllAPIStat_args$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAllAPIName_result$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAllAPIName_args$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getWorkerInfo_result$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getWorkerInfo_args$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getHandlerInfo_result$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getHandlerInfo_args$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getServicesStat_result$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getServicesStat_args$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAppInfo_result$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAppInfo_args$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getInterfaceSig_result$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getInterfaceSig_args$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$testTransferring_result$_Fields[];
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$testTransferring_args$_Fields[];
	/**
	 * ping_result is the only result table with no SUCCESS entry. Only EX1 and EX2 are labelled,
	 * as 1 and 2.
	 */
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$ping_result$_Fields[];
	/**
	 * This table is allocated in the static block but never written, so a lookup at any valid
	 * ordinal yields 0.
	 */
	static final int $SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$ping_args$_Fields[];

	/**
	 * Runs once, on the first active use of the class. Calling values() on each _Fields enum here
	 * also initializes that enum class if it has not been initialized yet. Each table must be
	 * allocated before any slot in it is written, which is why every new int[...] comes before the
	 * try blocks that fill it.
	 */
	static 
	{
		// The size comes from values().length, so every ordinal from 0 to length minus one is a
		// valid index. For an enum of three constants the array starts as {0, 0, 0}.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$ping_args$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.ping_args._Fields.values().length];
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$ping_result$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.ping_result._Fields.values().length];
		// Each assignment is wrapped on its own, so a NoSuchFieldError for one constant skips only
		// that slot and the following try still runs.
		try
		{
			// The reference to EX1 is resolved only when this line executes. If the loaded enum
			// has no such constant, the JVM throws NoSuchFieldError, which the empty catch
			// absorbs. The slot then stays at 0, a value no named constant is ever given.
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$ping_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.ping_result._Fields.EX1.ordinal()] = 1;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			// EX2 gets 2 here, not the 3 it gets in the other result tables, because this table
			// has no SUCCESS entry to take 1. Label numbers are local to each table, and the same
			// constant name can carry different numbers in different tables.
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$ping_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.ping_result._Fields.EX2.ordinal()] = 2;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		// Unlike most args tables, this one gets an entry: TEST_DATA maps to 1, and any other
		// ordinal stays 0.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$testTransferring_args$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.testTransferring_args._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$testTransferring_args$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.testTransferring_args._Fields.TEST_DATA.ordinal()] = 1;
		} 
		catch (NoSuchFieldError ex) 
		{
		}	
		// This table follows the three-label pattern shared by most result tables: SUCCESS is 1,
		// EX1 is 2 and EX2 is 3. For an enum declared in that same order the finished array is {1,
		// 2, 3}. If the declaration order differs, the labels follow the ordinals, so the array
		// contents are permuted while each constant keeps its label.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$testTransferring_result$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.testTransferring_result._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$testTransferring_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.testTransferring_result._Fields.SUCCESS.ordinal()] = 1;
		} 
		catch (NoSuchFieldError ex)
		{
		}
		try
		{
			// Written independently of the SUCCESS slot above. If SUCCESS were absent at run time,
			// EX1 would still receive 2, not shift down to 1.
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$testTransferring_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.testTransferring_result._Fields.EX1.ordinal()] = 2;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$testTransferring_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.testTransferring_result._Fields.EX2.ordinal()] = 3;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		// getInterfaceSig_args is allocated with no assignments, so each of its slots reads 0. The
		// result table next to it is filled with the usual three labels.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getInterfaceSig_args$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getInterfaceSig_args._Fields.values().length];
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getInterfaceSig_result$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getInterfaceSig_result._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getInterfaceSig_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getInterfaceSig_result._Fields.SUCCESS.ordinal()] = 1;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getInterfaceSig_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getInterfaceSig_result._Fields.EX1.ordinal()] = 2;
		}
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			// If EX2 has ordinal 2 in getInterfaceSig_result, index 2 receives 3. An unknown
			// constant name here raises NoSuchFieldError before the array write happens, so no
			// partial or wrong index is ever written.
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getInterfaceSig_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getInterfaceSig_result._Fields.EX2.ordinal()] = 3;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		// This pair has the same shape as getInterfaceSig: an args table left all zero and a
		// result table labelled SUCCESS 1, EX1 2, EX2 3.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAppInfo_args$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAppInfo_args._Fields.values().length];
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAppInfo_result$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAppInfo_result._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAppInfo_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAppInfo_result._Fields.SUCCESS.ordinal()] = 1;
		}
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAppInfo_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAppInfo_result._Fields.EX1.ordinal()] = 2;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAppInfo_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAppInfo_result._Fields.EX2.ordinal()] = 3;
		}
		catch (NoSuchFieldError ex)
		{
		}	
		// Same shape again: getServicesStat_args receives no labels, and getServicesStat_result
		// receives the three standard ones.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getServicesStat_args$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getServicesStat_args._Fields.values().length];
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getServicesStat_result$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getServicesStat_result._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getServicesStat_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getServicesStat_result._Fields.SUCCESS.ordinal()] = 1;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getServicesStat_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getServicesStat_result._Fields.EX1.ordinal()] = 2;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getServicesStat_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getServicesStat_result._Fields.EX2.ordinal()] = 3;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		// NAME is the only argument constant labelled here, with 1. Any other ordinal in
		// getHandlerInfo_args stays 0.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getHandlerInfo_args$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getHandlerInfo_args._Fields.values().length];
		try
		{
			// If NAME is the enum's only constant, its ordinal is 0, and the finished table is
			// {1}.
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getHandlerInfo_args$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getHandlerInfo_args._Fields.NAME.ordinal()] = 1;
		}	
		catch (NoSuchFieldError ex)
		{
		}
		// The result table is allocated only after the args table has been filled. The order
		// between different tables does not matter, because each one is indexed only by its own
		// enum.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getHandlerInfo_result$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getHandlerInfo_result._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getHandlerInfo_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getHandlerInfo_result._Fields.SUCCESS.ordinal()] = 1;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getHandlerInfo_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getHandlerInfo_result._Fields.EX1.ordinal()] = 2;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getHandlerInfo_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getHandlerInfo_result._Fields.EX2.ordinal()] = 3;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		// getWorkerInfo_args mirrors getHandlerInfo_args: a single NAME entry set to 1.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getWorkerInfo_args$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getWorkerInfo_args._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getWorkerInfo_args$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getWorkerInfo_args._Fields.NAME.ordinal()] = 1;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		// The getWorkerInfo_result labels match the other three-label result tables, so SUCCESS,
		// EX1 and EX2 read 1, 2 and 3.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getWorkerInfo_result$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getWorkerInfo_result._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getWorkerInfo_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getWorkerInfo_result._Fields.SUCCESS.ordinal()] = 1;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getWorkerInfo_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getWorkerInfo_result._Fields.EX1.ordinal()] = 2;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getWorkerInfo_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getWorkerInfo_result._Fields.EX2.ordinal()] = 3;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		// getAllAPIName_args is left all zero. Only the result side gets labels.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAllAPIName_args$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAllAPIName_args._Fields.values().length];
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAllAPIName_result$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAllAPIName_result._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAllAPIName_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAllAPIName_result._Fields.SUCCESS.ordinal()] = 1;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAllAPIName_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAllAPIName_result._Fields.EX1.ordinal()] = 2;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAllAPIName_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAllAPIName_result._Fields.EX2.ordinal()] = 3;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		// The getAllAPIStat pair repeats the pattern: the args table is all zero, and the result
		// table gets SUCCESS 1, EX1 2, EX2 3.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAllAPIStat_args$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAllAPIStat_args._Fields.values().length];
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAllAPIStat_result$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAllAPIStat_result._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAllAPIStat_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAllAPIStat_result._Fields.SUCCESS.ordinal()] = 1;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAllAPIStat_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAllAPIStat_result._Fields.EX1.ordinal()] = 2;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAllAPIStat_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAllAPIStat_result._Fields.EX2.ordinal()] = 3;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		// The args table is labelled through API_NAME rather than NAME. API_NAME is the single
		// entry and gets 1.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAPIStat_args$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAPIStat_args._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAPIStat_args$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAPIStat_args._Fields.API_NAME.ordinal()] = 1;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		// The getAPIStat_result labels follow the standard SUCCESS, EX1, EX2 numbering of 1, 2, 3.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAPIStat_result$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAPIStat_result._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAPIStat_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAPIStat_result._Fields.SUCCESS.ordinal()] = 1;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAPIStat_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAPIStat_result._Fields.EX1.ordinal()] = 2;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getAPIStat_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getAPIStat_result._Fields.EX2.ordinal()] = 3;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		// The getMaxWaitRead_args table receives no entries. The result table beside it gets the
		// three standard labels.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMaxWaitRead_args$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getMaxWaitRead_args._Fields.values().length];
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMaxWaitRead_result$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getMaxWaitRead_result._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMaxWaitRead_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getMaxWaitRead_result._Fields.SUCCESS.ordinal()] = 1;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMaxWaitRead_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getMaxWaitRead_result._Fields.EX1.ordinal()] = 2;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMaxWaitRead_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getMaxWaitRead_result._Fields.EX2.ordinal()] = 3;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		// The getMaxWaitMultiRead pair has the same layout as getMaxWaitRead: zero-only args and a
		// three-label result.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMaxWaitMultiRead_args$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getMaxWaitMultiRead_args._Fields.values().length];
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMaxWaitMultiRead_result$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getMaxWaitMultiRead_result._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMaxWaitMultiRead_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getMaxWaitMultiRead_result._Fields.SUCCESS.ordinal()] = 1;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMaxWaitMultiRead_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getMaxWaitMultiRead_result._Fields.EX1.ordinal()] = 2;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMaxWaitMultiRead_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getMaxWaitMultiRead_result._Fields.EX2.ordinal()] = 3;
		}	
		catch (NoSuchFieldError ex)
		{
		}
		// The getListDynRemoteHnd_args table is left all zero, while getListDynRemoteHnd_result is
		// filled with SUCCESS 1, EX1 2, EX2 3.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getListDynRemoteHnd_args$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getListDynRemoteHnd_args._Fields.values().length];
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getListDynRemoteHnd_result$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getListDynRemoteHnd_result._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getListDynRemoteHnd_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getListDynRemoteHnd_result._Fields.SUCCESS.ordinal()] = 1;
		}	
		catch (NoSuchFieldError ex)
		{
		}
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getListDynRemoteHnd_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getListDynRemoteHnd_result._Fields.EX1.ordinal()] = 2;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getListDynRemoteHnd_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getListDynRemoteHnd_result._Fields.EX2.ordinal()] = 3;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		// getDynRemoteHndConnInfo_args carries one labelled constant, NAME, set to 1, like the
		// handler and worker args tables.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getDynRemoteHndConnInfo_args$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getDynRemoteHndConnInfo_args._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getDynRemoteHndConnInfo_args$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getDynRemoteHndConnInfo_args._Fields.NAME.ordinal()] = 1;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		// The getDynRemoteHndConnInfo_result labels match the standard result layout.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getDynRemoteHndConnInfo_result$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getDynRemoteHndConnInfo_result._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getDynRemoteHndConnInfo_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getDynRemoteHndConnInfo_result._Fields.SUCCESS.ordinal()] = 1;
		}
		catch (NoSuchFieldError ex)
		{
		}
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getDynRemoteHndConnInfo_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getDynRemoteHndConnInfo_result._Fields.EX1.ordinal()] = 2;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getDynRemoteHndConnInfo_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getDynRemoteHndConnInfo_result._Fields.EX2.ordinal()] = 3;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		// This is the last pair built. Once the block completes, all thirty final references are
		// assigned, and the class is then fully initialized.
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMIStat_args$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getMIStat_args._Fields.values().length];
		$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMIStat_result$_Fields = new int[com.quadeno.zing.wtcommon.thrift.TStatMonService.getMIStat_result._Fields.values().length];
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMIStat_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getMIStat_result._Fields.SUCCESS.ordinal()] = 1;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMIStat_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getMIStat_result._Fields.EX1.ordinal()] = 2;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
		try
		{
			// This is the final write. If EX2 is missing here, the catch leaves this slot at 0 and
			// initialization still completes normally.
			$SwitchMap$com$vng$zing$wtcommon$thrift$TStatMonService$getMIStat_result$_Fields[com.quadeno.zing.wtcommon.thrift.TStatMonService.getMIStat_result._Fields.EX2.ordinal()] = 3;
		}	
		catch (NoSuchFieldError ex)
		{
		}	
	}
}
