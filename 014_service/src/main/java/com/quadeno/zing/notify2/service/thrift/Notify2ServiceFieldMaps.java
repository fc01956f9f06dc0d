/*
 * Builds int tables keyed by the ordinal of each Notify2Service struct's _Fields constants, so a
 * switch over a field can look up a fixed case number by ordinal. Each table is sized from its
 * enum's values() during class initialization, and the one named field of each struct gets case 1.
 * The tables are filled once, when the static initializer runs.
 */
package com.quadeno.zing.notify2.service.thrift;

// Switch indexes for the _Fields enums of the Notify2Service structs.
// A missing enum constant leaves its entry at 0.
class Notify2ServiceFieldMaps {
    static final int[] pingArgsFields;
    static final int[] pingResultFields;
    static final int[] owPushArgsFields;
    static final int[] owMultiPushArgsFields;
    static final int[] pushArgsFields;
    static final int[] pushResultFields;
    static final int[] multiPushArgsFields;
    static final int[] multiPushResultFields;
    static final int[] turnAppIdArgsFields;
    /**
     * This table is created in its declaration, which runs before the static block, so the write
     * in the first try already has an array. The other tables are created inside the block, each
     * just before its write.
     */
    static final int[] turnActIdArgsFields = new int[Notify2Service.turnActId_args._Fields.values().length];

    static {
        // The try stops a NoSuchFieldError, raised when the constant is absent at run time, from
        // failing class initialization. Only that one entry is skipped.
        try {
            turnActIdArgsFields[Notify2Service.turnActId_args._Fields.ACT_ID.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        turnAppIdArgsFields = new int[Notify2Service.turnAppId_args._Fields.values().length];
        try {
            turnAppIdArgsFields[Notify2Service.turnAppId_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        multiPushResultFields = new int[Notify2Service.MultiPush_result._Fields.values().length];
        try {
            multiPushResultFields[Notify2Service.MultiPush_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        multiPushArgsFields = new int[Notify2Service.MultiPush_args._Fields.values().length];
        try {
            multiPushArgsFields[Notify2Service.MultiPush_args._Fields.OBJS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        pushResultFields = new int[Notify2Service.Push_result._Fields.values().length];
        try {
            pushResultFields[Notify2Service.Push_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        pushArgsFields = new int[Notify2Service.Push_args._Fields.values().length];
        try {
            pushArgsFields[Notify2Service.Push_args._Fields.OBJ.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        owMultiPushArgsFields = new int[Notify2Service.ow_MultiPush_args._Fields.values().length];
        try {
            owMultiPushArgsFields[Notify2Service.ow_MultiPush_args._Fields.OBJS.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        owPushArgsFields = new int[Notify2Service.ow_Push_args._Fields.values().length];
        try {
            owPushArgsFields[Notify2Service.ow_Push_args._Fields.OBJ.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        // No entries are set for ping_result or ping_args, so any lookup such as
        // table[c.ordinal()] in these two tables yields 0.
        pingResultFields = new int[Notify2Service.ping_result._Fields.values().length];
        pingArgsFields = new int[Notify2Service.ping_args._Fields.values().length];
    }
}
