/*
 * Builds one int array per thrift _Fields enum of the read-side argument and result structs. Each
 * array is indexed by a constant's ordinal and holds a small case number starting at 1. A switch
 * over one of these enums reads map[constant.ordinal()] and branches on that number, so its case
 * labels do not depend on the order of the enum's constants. Each array is sized from
 * values().length when the class loads. Any slot the static block does not set keeps Java's
 * default 0, which matches no case label, so those constants reach the default branch. Each store
 * sits in its own try that swallows NoSuchFieldError, so a constant absent from the loaded enum
 * leaves its slot at 0 while later stores still run.
 */
package com.quadeno.zing.zaloidmw.thrift;

// Ordinal lookup tables for the thrift _Fields enums of ZaloIdMW_Rd, used by switch statements.
class ZaloIdMW_RdFieldMaps {
    /**
     * Every field here is a final reference with package access, so only classes in this package
     * can read the maps. Java requires each field to be assigned exactly once before class
     * initialization finishes. All of them except the last are assigned in the static block below.
     * This one receives an array near the end of that block with no stores, so every slot stays 0.
     */
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$ping_args$_Fields;
    /**
     * Gets an array near the end of the static block with no entries written, so a lookup for any
     * constant of this enum yields 0. A switch driven by it therefore always takes its default
     * branch, whatever the constant.
     */
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$ping_result$_Fields;
    /**
     * Like every map here, this holds case numbers and not thrift field ids. Its single stored
     * value, 1, is the position of USER_ID in the static block's list for this enum. It is not
     * read from the struct definition.
     */
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfile_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfile_result$_Fields;
    /**
     * The multi-get maps key on plural constants such as USER_IDS, where the single-item maps key
     * on USER_ID. In both kinds of map the one listed constant gets case number 1.
     */
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfile_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfile_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfile_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfile_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfile_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfile_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existZProfile_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existZProfile_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistZProfile_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistZProfile_result$_Fields;
    /**
     * Tables for the same call but for different structs, here args and result, are separate
     * arrays. The number 1 can mean USER_ID in one and SUCCESS in the other, and the two never
     * mix.
     */
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserEPActivity_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserEPActivity_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getAvatarUrl_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getAvatarUrl_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetAvatarUrl_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetAvatarUrl_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByPhone_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByPhone_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByPhones_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByPhones_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existPhone_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existPhone_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistPhone_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistPhone_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByPhone_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByPhone_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByPhones_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByPhones_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByPhone_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByPhone_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByPhones_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByPhones_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$isUsedZalo_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$isUsedZalo_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByEmail_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByEmail_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByEmails_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByEmails_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existEmail_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existEmail_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistEmail_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistEmail_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByEmail_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByEmail_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByEmails_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByEmails_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByEmail_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByEmail_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByEmails_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByEmails_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByUsername_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByUsername_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByUsernames_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByUsernames_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existUsername_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existUsername_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistUsername_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistUsername_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByUsername_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByUsername_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByUsernames_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByUsernames_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByUsername_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByUsername_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByUsernames_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByUsernames_result$_Fields;
    /**
     * The session-id maps come in plain and WithCheck pairs. The plain args map lists only
     * SESSION_ID. The WithCheck args map adds USER_IP and USER_AGENT as cases 2 and 3.
     */
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdBySessionId_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdBySessionId_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdBySessionIdWithCheck_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdBySessionIdWithCheck_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileBySessionId_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileBySessionId_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileBySessionIdWithCheck_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileBySessionIdWithCheck_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileBySessionId_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileBySessionId_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileBySessionIdWithCheck_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileBySessionIdWithCheck_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getSourceLoginBySessionId_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getSourceLoginBySessionId_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getOpenProfile_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getOpenProfile_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existOpenProfile_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existOpenProfile_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByOpenId_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByOpenId_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByOpenId_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByOpenId_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkActiveEmail_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkActiveEmail_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkResetPassword_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkResetPassword_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$hasPassword_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$hasPassword_result$_Fields;
    /**
     * The args map for this call gets two stores in the static block: PHONE_NUMBER as 1 and PWD as
     * 2. Any further constant of that enum reads 0.
     */
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyPasswordByPhone_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyPasswordByPhone_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkActivationCode_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkActivationCode_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkCaptcha_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkCaptcha_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplate_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplate_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateHtml_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateHtml_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getLoginTemplateHtml_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getLoginTemplateHtml_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getRegTemplateHtml_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getRegTemplateHtml_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateSlice_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateSlice_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTotalTemplate_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTotalTemplate_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateSliceByAppId_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateSliceByAppId_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTotalTemplateByAppId_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTotalTemplateByAppId_result$_Fields;
    /**
     * The args map for this call is the widest token map in the block, with four listed constants:
     * TOKEN, SECONDS_EXP, COUNT and PRIV_KEY as cases 1 through 4.
     */
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyToken_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyToken_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyLoginToken_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyLoginToken_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyRegisterToken_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyRegisterToken_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyTemplateLoginToken_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyTemplateLoginToken_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyTemplateRegisterToken_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyTemplateRegisterToken_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getListReplateTemplate_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getListReplateTemplate_result$_Fields;
    /**
     * The cm list maps are the first ones filled once the class begins initializing. The static
     * block works through the declarations roughly in reverse, from here back up to ping.
     */
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGet_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGet_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetCountEntries_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetCountEntries_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetSlice_args$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetSlice_result$_Fields;
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetSliceFrom_args$_Fields;
    /**
     * This is the only map created in its own declaration. Static field initializers and static
     * blocks run in textual order, so this array exists before the static block starts. The store
     * at the top of that block would fail with a NullPointerException if this initializer were
     * moved below the block.
     */
    static final int[] $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetSliceFrom_result$_Fields = new int[ZaloIdMW_Rd.cmListGetSliceFrom_result._Fields.values().length];

    static {
        // The JVM runs this block once, on the class's first use, while holding the
        // class-initialization lock. Another thread that reads a map after initialization sees
        // every store made here. The try wraps a single assignment, so if the loaded result enum
        // has no SUCCESS constant, only this one slot is skipped and the next array is still
        // allocated.
        try {
            // Each result map lists only SUCCESS. For example, if SUCCESS is the only constant and
            // has ordinal 0, the array has length 1 and holds {1}. A switch on
            // map[SUCCESS.ordinal()] then reaches case 1. Any other result constant reads 0 and
            // falls to default.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetSliceFrom_result$_Fields[ZaloIdMW_Rd.cmListGetSliceFrom_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This array is sized from the constant count at load time, not from the four stores that
        // follow. If the enum holds more constants than the ones listed, the extra slots stay 0.
        // If it holds exactly those four, every slot gets a value from 1 to 4.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetSliceFrom_args$_Fields = new int[ZaloIdMW_Rd.cmListGetSliceFrom_args._Fields.values().length];
        try {
            // The case number comes from this list and not from the ordinal. Suppose KEY, ENTRY,
            // POS and COUNT have ordinals 0 to 3: the array becomes {1,2,3,4}. If COUNT were moved
            // first, with ordinal 0, and the others shifted up, the array would become {4,1,2,3}.
            // A switch still finds COUNT's case 4 through map[COUNT.ordinal()].
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetSliceFrom_args$_Fields[ZaloIdMW_Rd.cmListGetSliceFrom_args._Fields.KEY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // ENTRY is listed only for this slice-from args enum. In the plain slice args map
            // further down, POS takes case 2 instead of 3, because each array numbers its own list
            // from 1.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetSliceFrom_args$_Fields[ZaloIdMW_Rd.cmListGetSliceFrom_args._Fields.ENTRY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // If POS were missing from the loaded enum, evaluating the constant would throw
            // NoSuchFieldError. The empty catch drops it, POS keeps no slot, and COUNT is still
            // stored as 4 by the following try.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetSliceFrom_args$_Fields[ZaloIdMW_Rd.cmListGetSliceFrom_args._Fields.POS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // COUNT is the last of the four stores, so this map's highest case number is 4. A
            // value of 0 read from this array means the constant was not listed here.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetSliceFrom_args$_Fields[ZaloIdMW_Rd.cmListGetSliceFrom_args._Fields.COUNT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Allocated only after the slice-from maps are done, but nothing in the block depends on
        // that order. Each array is read and written only in its own group of lines.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetSlice_result$_Fields = new int[ZaloIdMW_Rd.cmListGetSlice_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetSlice_result$_Fields[ZaloIdMW_Rd.cmListGetSlice_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Three constants are listed here: KEY as 1, POS as 2 and COUNT as 3. With ordinals 0, 1
        // and 2, the array would read {1,2,3}. Here POS is case 2, while in the slice-from map
        // above it was case 3.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetSlice_args$_Fields = new int[ZaloIdMW_Rd.cmListGetSlice_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetSlice_args$_Fields[ZaloIdMW_Rd.cmListGetSlice_args._Fields.KEY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetSlice_args$_Fields[ZaloIdMW_Rd.cmListGetSlice_args._Fields.POS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetSlice_args$_Fields[ZaloIdMW_Rd.cmListGetSlice_args._Fields.COUNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Sized before its single store, the usual pattern: the allocation must come first, or the
        // indexed store would hit a null reference.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetCountEntries_result$_Fields = new int[ZaloIdMW_Rd.cmListGetCountEntries_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetCountEntries_result$_Fields[ZaloIdMW_Rd.cmListGetCountEntries_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // KEY is the only constant listed for this args enum. If KEY is its only constant, the
        // array is {1}. If the enum also holds other constants, their slots read 0.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetCountEntries_args$_Fields = new int[ZaloIdMW_Rd.cmListGetCountEntries_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGetCountEntries_args$_Fields[ZaloIdMW_Rd.cmListGetCountEntries_args._Fields.KEY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Like every result map, this one gets just the SUCCESS entry. A result switch fed by it
        // can take only case 1 or the default branch.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGet_result$_Fields = new int[ZaloIdMW_Rd.cmListGet_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGet_result$_Fields[ZaloIdMW_Rd.cmListGet_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // A single store maps KEY to 1. The switch reading this table therefore has at most one
        // non-default case for the args enum.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGet_args$_Fields = new int[ZaloIdMW_Rd.cmListGet_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$cmListGet_args$_Fields[ZaloIdMW_Rd.cmListGet_args._Fields.KEY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The result side of this call has a SUCCESS entry, unlike its args side on the next line,
        // which receives none.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getListReplateTemplate_result$_Fields = new int[ZaloIdMW_Rd.getListReplateTemplate_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getListReplateTemplate_result$_Fields[ZaloIdMW_Rd.getListReplateTemplate_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // No stores follow this allocation, so every slot stays 0 and any switch driven by this
        // table always takes its default branch. If the enum has no constants, the array has
        // length 0. Nothing can index it then, because no constant exists to supply an ordinal.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getListReplateTemplate_args$_Fields = new int[ZaloIdMW_Rd.getListReplateTemplate_args._Fields.values().length];
        // The next array is allocated at once, with no try before it. A failure in values() here,
        // such as an error loading the enum class, is not a NoSuchFieldError, so it is not caught
        // and class initialization itself fails.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyTemplateRegisterToken_result$_Fields = new int[ZaloIdMW_Rd.verifyTemplateRegisterToken_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyTemplateRegisterToken_result$_Fields[ZaloIdMW_Rd.verifyTemplateRegisterToken_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This args enum gets the longest list among the template-token maps: UUID, TOKEN,
        // SECONDS_EXP and TEMPLATE_ID become cases 1 to 4.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyTemplateRegisterToken_args$_Fields = new int[ZaloIdMW_Rd.verifyTemplateRegisterToken_args._Fields.values().length];
        try {
            // UUID leads this list, so it is case 1. The login variant of this call has no UUID
            // entry, so its TOKEN moves down to 1.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyTemplateRegisterToken_args$_Fields[ZaloIdMW_Rd.verifyTemplateRegisterToken_args._Fields.UUID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // TOKEN is 2 here but 1 in the login-token maps further down. Equal constant names in
            // different enums do not share case numbers.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyTemplateRegisterToken_args$_Fields[ZaloIdMW_Rd.verifyTemplateRegisterToken_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // SECONDS_EXP is stored as 3. With ordinals 0 to 3 for the four constants in listed
            // order, this slot would sit at index 2.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyTemplateRegisterToken_args$_Fields[ZaloIdMW_Rd.verifyTemplateRegisterToken_args._Fields.SECONDS_EXP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // TEMPLATE_ID is the final store for this enum. The array thus holds case numbers 1 to
            // 4 at whatever slots the four ordinals pick, and 0 anywhere else.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyTemplateRegisterToken_args$_Fields[ZaloIdMW_Rd.verifyTemplateRegisterToken_args._Fields.TEMPLATE_ID.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Only SUCCESS is listed for the template-login result. Any other constant the enum may
        // have reads 0.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyTemplateLoginToken_result$_Fields = new int[ZaloIdMW_Rd.verifyTemplateLoginToken_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyTemplateLoginToken_result$_Fields[ZaloIdMW_Rd.verifyTemplateLoginToken_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Three constants are listed for the template-login args enum. This array's largest stored
        // value is 3, compared with 4 for the register variant above.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyTemplateLoginToken_args$_Fields = new int[ZaloIdMW_Rd.verifyTemplateLoginToken_args._Fields.values().length];
        try {
            // Because no UUID is listed here, TOKEN opens the list as case 1.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyTemplateLoginToken_args$_Fields[ZaloIdMW_Rd.verifyTemplateLoginToken_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // SECONDS_EXP becomes 2 here, one lower than in the template-register map, because the
            // list is one constant shorter before it.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyTemplateLoginToken_args$_Fields[ZaloIdMW_Rd.verifyTemplateLoginToken_args._Fields.SECONDS_EXP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // TEMPLATE_ID closes this list as 3. If the enum lacked it, the empty catch would
            // leave that slot unset, while TOKEN and SECONDS_EXP would keep 1 and 2.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyTemplateLoginToken_args$_Fields[ZaloIdMW_Rd.verifyTemplateLoginToken_args._Fields.TEMPLATE_ID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The plain register-token result map follows the same single-SUCCESS pattern as every
        // other result map here.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyRegisterToken_result$_Fields = new int[ZaloIdMW_Rd.verifyRegisterToken_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyRegisterToken_result$_Fields[ZaloIdMW_Rd.verifyRegisterToken_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The plain register-token args list matches the template-register list with TEMPLATE_ID
        // dropped: UUID, TOKEN and SECONDS_EXP become 1 to 3.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyRegisterToken_args$_Fields = new int[ZaloIdMW_Rd.verifyRegisterToken_args._Fields.values().length];
        try {
            // UUID again takes case 1 because it is listed first for this enum.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyRegisterToken_args$_Fields[ZaloIdMW_Rd.verifyRegisterToken_args._Fields.UUID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // TOKEN becomes case 2 and matches its number in the template-register map only
            // because both lists put UUID before it.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyRegisterToken_args$_Fields[ZaloIdMW_Rd.verifyRegisterToken_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // SECONDS_EXP ends this list at 3, so the highest value in this array is 3.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyRegisterToken_args$_Fields[ZaloIdMW_Rd.verifyRegisterToken_args._Fields.SECONDS_EXP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The login-token result gets the SUCCESS entry, case 1, and nothing more.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyLoginToken_result$_Fields = new int[ZaloIdMW_Rd.verifyLoginToken_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyLoginToken_result$_Fields[ZaloIdMW_Rd.verifyLoginToken_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Two constants are listed: TOKEN as 1 and SECONDS_EXP as 2. With ordinals 0 and 1, the
        // array would read {1,2}.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyLoginToken_args$_Fields = new int[ZaloIdMW_Rd.verifyLoginToken_args._Fields.values().length];
        try {
            // TOKEN is case 1 here, the same as in the template-login map, because neither list
            // has a UUID before it.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyLoginToken_args$_Fields[ZaloIdMW_Rd.verifyLoginToken_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // SECONDS_EXP is the last entry for this enum, so the map stops at 2.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyLoginToken_args$_Fields[ZaloIdMW_Rd.verifyLoginToken_args._Fields.SECONDS_EXP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The plain token-verify result map holds only SUCCESS.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyToken_result$_Fields = new int[ZaloIdMW_Rd.verifyToken_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyToken_result$_Fields[ZaloIdMW_Rd.verifyToken_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Four args constants are listed: TOKEN, SECONDS_EXP, COUNT and PRIV_KEY, mapped to 1
        // through 4.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyToken_args$_Fields = new int[ZaloIdMW_Rd.verifyToken_args._Fields.values().length];
        try {
            // TOKEN leads this list as 1, following the same numbering as the other token maps
            // that have no UUID.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyToken_args$_Fields[ZaloIdMW_Rd.verifyToken_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // SECONDS_EXP is stored as 2. This matches the login-token map above only because both
            // lists start with TOKEN.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyToken_args$_Fields[ZaloIdMW_Rd.verifyToken_args._Fields.SECONDS_EXP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // COUNT is case 3 here, but it is 4 in the slice-from map and 3 in the slice maps.
            // Each number is read only in the context of its own enum.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyToken_args$_Fields[ZaloIdMW_Rd.verifyToken_args._Fields.COUNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // PRIV_KEY finishes this list at 4. Suppose the constants have ordinals 0 to 3 in this
            // order: the array is {1,2,3,4}, and map[PRIV_KEY.ordinal()] returns 4.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyToken_args$_Fields[ZaloIdMW_Rd.verifyToken_args._Fields.PRIV_KEY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The app-id template-count result stores SUCCESS as 1. The app-id args map on the next
        // lines likewise has one constant.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTotalTemplateByAppId_result$_Fields = new int[ZaloIdMW_Rd.getTotalTemplateByAppId_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTotalTemplateByAppId_result$_Fields[ZaloIdMW_Rd.getTotalTemplateByAppId_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // APP_ID is the only listed constant, so this array has one nonzero slot at APP_ID's
        // ordinal.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTotalTemplateByAppId_args$_Fields = new int[ZaloIdMW_Rd.getTotalTemplateByAppId_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTotalTemplateByAppId_args$_Fields[ZaloIdMW_Rd.getTotalTemplateByAppId_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The result map for app-id template slices gets only its SUCCESS entry.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateSliceByAppId_result$_Fields = new int[ZaloIdMW_Rd.getTemplateSliceByAppId_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateSliceByAppId_result$_Fields[ZaloIdMW_Rd.getTemplateSliceByAppId_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Three args entries follow: APP_ID as 1, POS as 2 and COUNT as 3.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateSliceByAppId_args$_Fields = new int[ZaloIdMW_Rd.getTemplateSliceByAppId_args._Fields.values().length];
        try {
            // APP_ID opens this list, so POS and COUNT sit one place later than in the plain
            // template-slice map.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateSliceByAppId_args$_Fields[ZaloIdMW_Rd.getTemplateSliceByAppId_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // POS is 2 here but 1 in the plain template-slice map, where no APP_ID comes before
            // it.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateSliceByAppId_args$_Fields[ZaloIdMW_Rd.getTemplateSliceByAppId_args._Fields.POS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // COUNT ends the app-id slice list at 3. If this store were skipped by the catch,
            // COUNT's slot would read 0 and route to default.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateSliceByAppId_args$_Fields[ZaloIdMW_Rd.getTemplateSliceByAppId_args._Fields.COUNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // This result map gets its SUCCESS entry. Its args counterpart, allocated next, receives
        // no entries at all.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTotalTemplate_result$_Fields = new int[ZaloIdMW_Rd.getTotalTemplate_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTotalTemplate_result$_Fields[ZaloIdMW_Rd.getTotalTemplate_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // With no stores after this allocation, every slot of this args map is 0. Every constant
        // of this enum therefore routes to the default branch.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTotalTemplate_args$_Fields = new int[ZaloIdMW_Rd.getTotalTemplate_args._Fields.values().length];
        // This allocation comes straight after the empty map above. There is no try between them,
        // since neither line names an enum constant that could be missing.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateSlice_result$_Fields = new int[ZaloIdMW_Rd.getTemplateSlice_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateSlice_result$_Fields[ZaloIdMW_Rd.getTemplateSlice_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // POS and COUNT are listed here as 1 and 2. With ordinals 0 and 1, the array reads {1,2}.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateSlice_args$_Fields = new int[ZaloIdMW_Rd.getTemplateSlice_args._Fields.values().length];
        try {
            // POS is case 1 because no APP_ID precedes it in this list.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateSlice_args$_Fields[ZaloIdMW_Rd.getTemplateSlice_args._Fields.POS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // COUNT becomes 2, the largest value in this two-entry map.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateSlice_args$_Fields[ZaloIdMW_Rd.getTemplateSlice_args._Fields.COUNT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // This is the first of four template-lookup result maps in a row. Each gets only SUCCESS
        // as case 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getRegTemplateHtml_result$_Fields = new int[ZaloIdMW_Rd.getRegTemplateHtml_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getRegTemplateHtml_result$_Fields[ZaloIdMW_Rd.getRegTemplateHtml_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // TEMPLATE_ID is the only constant listed for this args enum, as in the next three
        // template args maps.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getRegTemplateHtml_args$_Fields = new int[ZaloIdMW_Rd.getRegTemplateHtml_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getRegTemplateHtml_args$_Fields[ZaloIdMW_Rd.getRegTemplateHtml_args._Fields.TEMPLATE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // SUCCESS is stored as 1. Any other ordinal in this array reads 0.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getLoginTemplateHtml_result$_Fields = new int[ZaloIdMW_Rd.getLoginTemplateHtml_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getLoginTemplateHtml_result$_Fields[ZaloIdMW_Rd.getLoginTemplateHtml_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // A single TEMPLATE_ID entry, case 1, is the only store for this enum.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getLoginTemplateHtml_args$_Fields = new int[ZaloIdMW_Rd.getLoginTemplateHtml_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getLoginTemplateHtml_args$_Fields[ZaloIdMW_Rd.getLoginTemplateHtml_args._Fields.TEMPLATE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The same single-SUCCESS pattern, in a separate array that shares nothing with the maps
        // next to it.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateHtml_result$_Fields = new int[ZaloIdMW_Rd.getTemplateHtml_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateHtml_result$_Fields[ZaloIdMW_Rd.getTemplateHtml_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // TEMPLATE_ID maps to 1 here too. The matching value in another array does not link the
        // two maps.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateHtml_args$_Fields = new int[ZaloIdMW_Rd.getTemplateHtml_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplateHtml_args$_Fields[ZaloIdMW_Rd.getTemplateHtml_args._Fields.TEMPLATE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This is the last map of the template-lookup run. Its result side stores SUCCESS as 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplate_result$_Fields = new int[ZaloIdMW_Rd.getTemplate_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplate_result$_Fields[ZaloIdMW_Rd.getTemplate_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // TEMPLATE_ID is again case 1. This is the fourth args map in a row with that single
        // entry.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplate_args$_Fields = new int[ZaloIdMW_Rd.getTemplate_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getTemplate_args$_Fields[ZaloIdMW_Rd.getTemplate_args._Fields.TEMPLATE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The captcha result gets SUCCESS only.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkCaptcha_result$_Fields = new int[ZaloIdMW_Rd.checkCaptcha_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkCaptcha_result$_Fields[ZaloIdMW_Rd.checkCaptcha_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // CODE, TOKEN and SECONDS_EXP map to 1, 2 and 3. With ordinals 0, 1 and 2 in that order,
        // the array is {1,2,3}.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkCaptcha_args$_Fields = new int[ZaloIdMW_Rd.checkCaptcha_args._Fields.values().length];
        try {
            // CODE is case 1 here, but 2 in the activation-code map below, where PHONE_NUMBER
            // comes first.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkCaptcha_args$_Fields[ZaloIdMW_Rd.checkCaptcha_args._Fields.CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // TOKEN takes case 2 because CODE comes before it in this list.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkCaptcha_args$_Fields[ZaloIdMW_Rd.checkCaptcha_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // SECONDS_EXP closes this list at 3. Each store has its own catch, so a missing TOKEN
            // would not stop this one.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkCaptcha_args$_Fields[ZaloIdMW_Rd.checkCaptcha_args._Fields.SECONDS_EXP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The activation-code result map holds SUCCESS as its only entry.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkActivationCode_result$_Fields = new int[ZaloIdMW_Rd.checkActivationCode_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkActivationCode_result$_Fields[ZaloIdMW_Rd.checkActivationCode_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Three args constants are listed: PHONE_NUMBER as 1, CODE as 2 and SECONDS_EXP as 3.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkActivationCode_args$_Fields = new int[ZaloIdMW_Rd.checkActivationCode_args._Fields.values().length];
        try {
            // PHONE_NUMBER leads this list, which pushes CODE down to 2.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkActivationCode_args$_Fields[ZaloIdMW_Rd.checkActivationCode_args._Fields.PHONE_NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // CODE is 2 here against 1 in the captcha map. Each array carries its own numbering.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkActivationCode_args$_Fields[ZaloIdMW_Rd.checkActivationCode_args._Fields.CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // SECONDS_EXP is 3 here, the same as in the captcha map, because both lists have
            // exactly two constants before it.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkActivationCode_args$_Fields[ZaloIdMW_Rd.checkActivationCode_args._Fields.SECONDS_EXP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The password-by-phone result map stores SUCCESS as 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyPasswordByPhone_result$_Fields = new int[ZaloIdMW_Rd.verifyPasswordByPhone_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyPasswordByPhone_result$_Fields[ZaloIdMW_Rd.verifyPasswordByPhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Two args constants are listed: PHONE_NUMBER as 1 and PWD as 2.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyPasswordByPhone_args$_Fields = new int[ZaloIdMW_Rd.verifyPasswordByPhone_args._Fields.values().length];
        try {
            // PHONE_NUMBER is case 1, as it is in every phone-keyed args map in this block.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyPasswordByPhone_args$_Fields[ZaloIdMW_Rd.verifyPasswordByPhone_args._Fields.PHONE_NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // PWD becomes 2, the upper bound of this map. Every other ordinal reads 0.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$verifyPasswordByPhone_args$_Fields[ZaloIdMW_Rd.verifyPasswordByPhone_args._Fields.PWD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The has-password result gets its SUCCESS entry and nothing more.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$hasPassword_result$_Fields = new int[ZaloIdMW_Rd.hasPassword_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$hasPassword_result$_Fields[ZaloIdMW_Rd.hasPassword_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // USER_ID is the only listed args constant, so the array has one slot set to 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$hasPassword_args$_Fields = new int[ZaloIdMW_Rd.hasPassword_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$hasPassword_args$_Fields[ZaloIdMW_Rd.hasPassword_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The reset-password result map holds SUCCESS as 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkResetPassword_result$_Fields = new int[ZaloIdMW_Rd.checkResetPassword_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkResetPassword_result$_Fields[ZaloIdMW_Rd.checkResetPassword_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // TOKEN and SECONDS_EXP are listed as 1 and 2, the same shape as the active-email map that
        // follows.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkResetPassword_args$_Fields = new int[ZaloIdMW_Rd.checkResetPassword_args._Fields.values().length];
        try {
            // TOKEN opens this two-entry list as case 1.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkResetPassword_args$_Fields[ZaloIdMW_Rd.checkResetPassword_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // SECONDS_EXP is 2, the last store for this enum.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkResetPassword_args$_Fields[ZaloIdMW_Rd.checkResetPassword_args._Fields.SECONDS_EXP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The active-email result stores SUCCESS only.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkActiveEmail_result$_Fields = new int[ZaloIdMW_Rd.checkActiveEmail_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkActiveEmail_result$_Fields[ZaloIdMW_Rd.checkActiveEmail_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This args map is built exactly like the reset-password map: TOKEN is 1 and SECONDS_EXP
        // is 2.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkActiveEmail_args$_Fields = new int[ZaloIdMW_Rd.checkActiveEmail_args._Fields.values().length];
        try {
            // TOKEN is case 1. If the constant were missing, the catch would leave its slot at 0
            // and SECONDS_EXP would still become 2.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkActiveEmail_args$_Fields[ZaloIdMW_Rd.checkActiveEmail_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // SECONDS_EXP closes this map at 2.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$checkActiveEmail_args$_Fields[ZaloIdMW_Rd.checkActiveEmail_args._Fields.SECONDS_EXP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Four open-id calls follow. Each has a SUCCESS-only result map and an args map with
        // OPEN_ID as 1 and OPEN_ACC_TYPE as 2.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByOpenId_result$_Fields = new int[ZaloIdMW_Rd.getZProfileByOpenId_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByOpenId_result$_Fields[ZaloIdMW_Rd.getZProfileByOpenId_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Two args entries are listed. With ordinals 0 and 1, the array reads {1,2}.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByOpenId_args$_Fields = new int[ZaloIdMW_Rd.getZProfileByOpenId_args._Fields.values().length];
        try {
            // OPEN_ID is case 1 in each of the four open-id args maps.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByOpenId_args$_Fields[ZaloIdMW_Rd.getZProfileByOpenId_args._Fields.OPEN_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // OPEN_ACC_TYPE is 2, the upper bound for this map.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByOpenId_args$_Fields[ZaloIdMW_Rd.getZProfileByOpenId_args._Fields.OPEN_ACC_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // This open-id result map repeats the single SUCCESS entry.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByOpenId_result$_Fields = new int[ZaloIdMW_Rd.getUserIdByOpenId_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByOpenId_result$_Fields[ZaloIdMW_Rd.getUserIdByOpenId_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // OPEN_ID and OPEN_ACC_TYPE are again mapped to 1 and 2, in a separate array from the map
        // above.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByOpenId_args$_Fields = new int[ZaloIdMW_Rd.getUserIdByOpenId_args._Fields.values().length];
        try {
            // OPEN_ID is case 1, as in the other open-id args maps.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByOpenId_args$_Fields[ZaloIdMW_Rd.getUserIdByOpenId_args._Fields.OPEN_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // OPEN_ACC_TYPE becomes 2 and ends this list.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByOpenId_args$_Fields[ZaloIdMW_Rd.getUserIdByOpenId_args._Fields.OPEN_ACC_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The existence-check result for open profiles stores SUCCESS as 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existOpenProfile_result$_Fields = new int[ZaloIdMW_Rd.existOpenProfile_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existOpenProfile_result$_Fields[ZaloIdMW_Rd.existOpenProfile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This is the same two-entry shape as the other open-id args maps.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existOpenProfile_args$_Fields = new int[ZaloIdMW_Rd.existOpenProfile_args._Fields.values().length];
        try {
            // OPEN_ID gets 1, the first store for this enum.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existOpenProfile_args$_Fields[ZaloIdMW_Rd.existOpenProfile_args._Fields.OPEN_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // OPEN_ACC_TYPE gets 2. If it were absent, only its slot would stay 0.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existOpenProfile_args$_Fields[ZaloIdMW_Rd.existOpenProfile_args._Fields.OPEN_ACC_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // This is the last open-id result map, with SUCCESS as 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getOpenProfile_result$_Fields = new int[ZaloIdMW_Rd.getOpenProfile_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getOpenProfile_result$_Fields[ZaloIdMW_Rd.getOpenProfile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The final open-id args map in the block, again with two entries.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getOpenProfile_args$_Fields = new int[ZaloIdMW_Rd.getOpenProfile_args._Fields.values().length];
        try {
            // OPEN_ID is stored as 1.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getOpenProfile_args$_Fields[ZaloIdMW_Rd.getOpenProfile_args._Fields.OPEN_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // OPEN_ACC_TYPE is stored as 2, finishing the open-id group.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getOpenProfile_args$_Fields[ZaloIdMW_Rd.getOpenProfile_args._Fields.OPEN_ACC_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The session-id maps start here. Each result map holds SUCCESS as 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getSourceLoginBySessionId_result$_Fields = new int[ZaloIdMW_Rd.getSourceLoginBySessionId_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getSourceLoginBySessionId_result$_Fields[ZaloIdMW_Rd.getSourceLoginBySessionId_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // SESSION_ID is the single listed constant for the source-login args enum.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getSourceLoginBySessionId_args$_Fields = new int[ZaloIdMW_Rd.getSourceLoginBySessionId_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getSourceLoginBySessionId_args$_Fields[ZaloIdMW_Rd.getSourceLoginBySessionId_args._Fields.SESSION_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This result map belongs to the first WithCheck variant, and its single entry is SUCCESS.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileBySessionIdWithCheck_result$_Fields = new int[ZaloIdMW_Rd.getCompactZProfileBySessionIdWithCheck_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileBySessionIdWithCheck_result$_Fields[ZaloIdMW_Rd.getCompactZProfileBySessionIdWithCheck_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Three args constants are listed: SESSION_ID, USER_IP and USER_AGENT as 1 to 3. With
        // ordinals 0 to 2 in that order, the array is {1,2,3}.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileBySessionIdWithCheck_args$_Fields = new int[ZaloIdMW_Rd.getCompactZProfileBySessionIdWithCheck_args._Fields.values().length];
        try {
            // SESSION_ID is case 1 in both the plain and the WithCheck session args maps.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileBySessionIdWithCheck_args$_Fields[ZaloIdMW_Rd.getCompactZProfileBySessionIdWithCheck_args._Fields.SESSION_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // USER_IP is listed only in the WithCheck maps, where it is always case 2.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileBySessionIdWithCheck_args$_Fields[ZaloIdMW_Rd.getCompactZProfileBySessionIdWithCheck_args._Fields.USER_IP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // USER_AGENT closes each WithCheck list at 3.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileBySessionIdWithCheck_args$_Fields[ZaloIdMW_Rd.getCompactZProfileBySessionIdWithCheck_args._Fields.USER_AGENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The plain compact-profile-by-session result map stores SUCCESS only.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileBySessionId_result$_Fields = new int[ZaloIdMW_Rd.getCompactZProfileBySessionId_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileBySessionId_result$_Fields[ZaloIdMW_Rd.getCompactZProfileBySessionId_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Only SESSION_ID is listed for this plain args enum, so any further constant it may have
        // reads 0.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileBySessionId_args$_Fields = new int[ZaloIdMW_Rd.getCompactZProfileBySessionId_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileBySessionId_args$_Fields[ZaloIdMW_Rd.getCompactZProfileBySessionId_args._Fields.SESSION_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This WithCheck result map has one entry, SUCCESS as 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileBySessionIdWithCheck_result$_Fields = new int[ZaloIdMW_Rd.getZProfileBySessionIdWithCheck_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileBySessionIdWithCheck_result$_Fields[ZaloIdMW_Rd.getZProfileBySessionIdWithCheck_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This is the same three-entry shape as the other WithCheck args maps.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileBySessionIdWithCheck_args$_Fields = new int[ZaloIdMW_Rd.getZProfileBySessionIdWithCheck_args._Fields.values().length];
        try {
            // SESSION_ID is stored as 1.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileBySessionIdWithCheck_args$_Fields[ZaloIdMW_Rd.getZProfileBySessionIdWithCheck_args._Fields.SESSION_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // USER_IP is stored as 2.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileBySessionIdWithCheck_args$_Fields[ZaloIdMW_Rd.getZProfileBySessionIdWithCheck_args._Fields.USER_IP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // USER_AGENT is stored as 3, the last store for this enum.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileBySessionIdWithCheck_args$_Fields[ZaloIdMW_Rd.getZProfileBySessionIdWithCheck_args._Fields.USER_AGENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // This result map stores SUCCESS as 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileBySessionId_result$_Fields = new int[ZaloIdMW_Rd.getZProfileBySessionId_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileBySessionId_result$_Fields[ZaloIdMW_Rd.getZProfileBySessionId_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // SESSION_ID is the only constant listed for this enum.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileBySessionId_args$_Fields = new int[ZaloIdMW_Rd.getZProfileBySessionId_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileBySessionId_args$_Fields[ZaloIdMW_Rd.getZProfileBySessionId_args._Fields.SESSION_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This is the last WithCheck result map, holding SUCCESS as 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdBySessionIdWithCheck_result$_Fields = new int[ZaloIdMW_Rd.getUserIdBySessionIdWithCheck_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdBySessionIdWithCheck_result$_Fields[ZaloIdMW_Rd.getUserIdBySessionIdWithCheck_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This is the last three-entry session args map.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdBySessionIdWithCheck_args$_Fields = new int[ZaloIdMW_Rd.getUserIdBySessionIdWithCheck_args._Fields.values().length];
        try {
            // SESSION_ID gets 1.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdBySessionIdWithCheck_args$_Fields[ZaloIdMW_Rd.getUserIdBySessionIdWithCheck_args._Fields.SESSION_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // USER_IP gets 2.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdBySessionIdWithCheck_args$_Fields[ZaloIdMW_Rd.getUserIdBySessionIdWithCheck_args._Fields.USER_IP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // USER_AGENT gets 3.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdBySessionIdWithCheck_args$_Fields[ZaloIdMW_Rd.getUserIdBySessionIdWithCheck_args._Fields.USER_AGENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The plain user-id-by-session result stores SUCCESS only.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdBySessionId_result$_Fields = new int[ZaloIdMW_Rd.getUserIdBySessionId_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdBySessionId_result$_Fields[ZaloIdMW_Rd.getUserIdBySessionId_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // SESSION_ID alone is listed, which ends the session-id group.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdBySessionId_args$_Fields = new int[ZaloIdMW_Rd.getUserIdBySessionId_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdBySessionId_args$_Fields[ZaloIdMW_Rd.getUserIdBySessionId_args._Fields.SESSION_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The username maps start here. Each args map lists one constant: USERNAME for single
        // lookups and USERNAMES for multi ones.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByUsernames_result$_Fields = new int[ZaloIdMW_Rd.multiGetCompactZProfileByUsernames_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByUsernames_result$_Fields[ZaloIdMW_Rd.multiGetCompactZProfileByUsernames_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The plural USERNAMES is case 1, and this array holds no other nonzero value.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByUsernames_args$_Fields = new int[ZaloIdMW_Rd.multiGetCompactZProfileByUsernames_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByUsernames_args$_Fields[ZaloIdMW_Rd.multiGetCompactZProfileByUsernames_args._Fields.USERNAMES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByUsername_result$_Fields = new int[ZaloIdMW_Rd.getCompactZProfileByUsername_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByUsername_result$_Fields[ZaloIdMW_Rd.getCompactZProfileByUsername_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The singular USERNAME is case 1 for the single compact-profile lookup.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByUsername_args$_Fields = new int[ZaloIdMW_Rd.getCompactZProfileByUsername_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByUsername_args$_Fields[ZaloIdMW_Rd.getCompactZProfileByUsername_args._Fields.USERNAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByUsernames_result$_Fields = new int[ZaloIdMW_Rd.multiGetZProfileByUsernames_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByUsernames_result$_Fields[ZaloIdMW_Rd.multiGetZProfileByUsernames_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // USERNAMES is the only entry in this multi-profile args map.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByUsernames_args$_Fields = new int[ZaloIdMW_Rd.multiGetZProfileByUsernames_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByUsernames_args$_Fields[ZaloIdMW_Rd.multiGetZProfileByUsernames_args._Fields.USERNAMES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByUsername_result$_Fields = new int[ZaloIdMW_Rd.getZProfileByUsername_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByUsername_result$_Fields[ZaloIdMW_Rd.getZProfileByUsername_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // USERNAME is the only entry here.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByUsername_args$_Fields = new int[ZaloIdMW_Rd.getZProfileByUsername_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByUsername_args$_Fields[ZaloIdMW_Rd.getZProfileByUsername_args._Fields.USERNAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistUsername_result$_Fields = new int[ZaloIdMW_Rd.multiExistUsername_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistUsername_result$_Fields[ZaloIdMW_Rd.multiExistUsername_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // USERNAMES is listed alone for the multi-existence check.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistUsername_args$_Fields = new int[ZaloIdMW_Rd.multiExistUsername_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistUsername_args$_Fields[ZaloIdMW_Rd.multiExistUsername_args._Fields.USERNAMES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existUsername_result$_Fields = new int[ZaloIdMW_Rd.existUsername_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existUsername_result$_Fields[ZaloIdMW_Rd.existUsername_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // USERNAME is listed alone for the single existence check.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existUsername_args$_Fields = new int[ZaloIdMW_Rd.existUsername_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existUsername_args$_Fields[ZaloIdMW_Rd.existUsername_args._Fields.USERNAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByUsernames_result$_Fields = new int[ZaloIdMW_Rd.multiGetUserIdByUsernames_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByUsernames_result$_Fields[ZaloIdMW_Rd.multiGetUserIdByUsernames_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // USERNAMES is case 1 for the multi user-id lookup.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByUsernames_args$_Fields = new int[ZaloIdMW_Rd.multiGetUserIdByUsernames_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByUsernames_args$_Fields[ZaloIdMW_Rd.multiGetUserIdByUsernames_args._Fields.USERNAMES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByUsername_result$_Fields = new int[ZaloIdMW_Rd.getUserIdByUsername_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByUsername_result$_Fields[ZaloIdMW_Rd.getUserIdByUsername_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // USERNAME is case 1 for the single user-id lookup, the last username map.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByUsername_args$_Fields = new int[ZaloIdMW_Rd.getUserIdByUsername_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByUsername_args$_Fields[ZaloIdMW_Rd.getUserIdByUsername_args._Fields.USERNAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The email maps follow the username maps exactly, with EMAIL and EMAILS in place of
        // USERNAME and USERNAMES.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByEmails_result$_Fields = new int[ZaloIdMW_Rd.multiGetCompactZProfileByEmails_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByEmails_result$_Fields[ZaloIdMW_Rd.multiGetCompactZProfileByEmails_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // EMAILS is the sole listed constant, case 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByEmails_args$_Fields = new int[ZaloIdMW_Rd.multiGetCompactZProfileByEmails_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByEmails_args$_Fields[ZaloIdMW_Rd.multiGetCompactZProfileByEmails_args._Fields.EMAILS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByEmail_result$_Fields = new int[ZaloIdMW_Rd.getCompactZProfileByEmail_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByEmail_result$_Fields[ZaloIdMW_Rd.getCompactZProfileByEmail_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // EMAIL is the sole listed constant, case 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByEmail_args$_Fields = new int[ZaloIdMW_Rd.getCompactZProfileByEmail_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByEmail_args$_Fields[ZaloIdMW_Rd.getCompactZProfileByEmail_args._Fields.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByEmails_result$_Fields = new int[ZaloIdMW_Rd.multiGetZProfileByEmails_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByEmails_result$_Fields[ZaloIdMW_Rd.multiGetZProfileByEmails_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This multi-profile args map stores only EMAILS.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByEmails_args$_Fields = new int[ZaloIdMW_Rd.multiGetZProfileByEmails_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByEmails_args$_Fields[ZaloIdMW_Rd.multiGetZProfileByEmails_args._Fields.EMAILS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByEmail_result$_Fields = new int[ZaloIdMW_Rd.getZProfileByEmail_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByEmail_result$_Fields[ZaloIdMW_Rd.getZProfileByEmail_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This single-profile args map stores only EMAIL.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByEmail_args$_Fields = new int[ZaloIdMW_Rd.getZProfileByEmail_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByEmail_args$_Fields[ZaloIdMW_Rd.getZProfileByEmail_args._Fields.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistEmail_result$_Fields = new int[ZaloIdMW_Rd.multiExistEmail_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistEmail_result$_Fields[ZaloIdMW_Rd.multiExistEmail_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // EMAILS is stored as 1 for the multi-existence check.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistEmail_args$_Fields = new int[ZaloIdMW_Rd.multiExistEmail_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistEmail_args$_Fields[ZaloIdMW_Rd.multiExistEmail_args._Fields.EMAILS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existEmail_result$_Fields = new int[ZaloIdMW_Rd.existEmail_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existEmail_result$_Fields[ZaloIdMW_Rd.existEmail_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // EMAIL is stored as 1 for the single existence check.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existEmail_args$_Fields = new int[ZaloIdMW_Rd.existEmail_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existEmail_args$_Fields[ZaloIdMW_Rd.existEmail_args._Fields.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByEmails_result$_Fields = new int[ZaloIdMW_Rd.multiGetUserIdByEmails_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByEmails_result$_Fields[ZaloIdMW_Rd.multiGetUserIdByEmails_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // EMAILS is stored as 1 for the multi user-id lookup.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByEmails_args$_Fields = new int[ZaloIdMW_Rd.multiGetUserIdByEmails_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByEmails_args$_Fields[ZaloIdMW_Rd.multiGetUserIdByEmails_args._Fields.EMAILS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByEmail_result$_Fields = new int[ZaloIdMW_Rd.getUserIdByEmail_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByEmail_result$_Fields[ZaloIdMW_Rd.getUserIdByEmail_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // EMAIL is stored as 1, the last map in the email group.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByEmail_args$_Fields = new int[ZaloIdMW_Rd.getUserIdByEmail_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByEmail_args$_Fields[ZaloIdMW_Rd.getUserIdByEmail_args._Fields.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This result map holds SUCCESS only. The args map that follows lists PHONE_NUMBER alone.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$isUsedZalo_result$_Fields = new int[ZaloIdMW_Rd.isUsedZalo_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$isUsedZalo_result$_Fields[ZaloIdMW_Rd.isUsedZalo_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // PHONE_NUMBER is case 1, matching the phone-keyed maps below.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$isUsedZalo_args$_Fields = new int[ZaloIdMW_Rd.isUsedZalo_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$isUsedZalo_args$_Fields[ZaloIdMW_Rd.isUsedZalo_args._Fields.PHONE_NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The phone maps use PHONE_NUMBERS in multi calls and PHONE_NUMBER in single calls, each
        // as case 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByPhones_result$_Fields = new int[ZaloIdMW_Rd.multiGetCompactZProfileByPhones_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByPhones_result$_Fields[ZaloIdMW_Rd.multiGetCompactZProfileByPhones_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // PHONE_NUMBERS is the sole entry in this multi compact-profile args map.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByPhones_args$_Fields = new int[ZaloIdMW_Rd.multiGetCompactZProfileByPhones_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfileByPhones_args$_Fields[ZaloIdMW_Rd.multiGetCompactZProfileByPhones_args._Fields.PHONE_NUMBERS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByPhone_result$_Fields = new int[ZaloIdMW_Rd.getCompactZProfileByPhone_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByPhone_result$_Fields[ZaloIdMW_Rd.getCompactZProfileByPhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // PHONE_NUMBER is the sole entry in this single compact-profile args map.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByPhone_args$_Fields = new int[ZaloIdMW_Rd.getCompactZProfileByPhone_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfileByPhone_args$_Fields[ZaloIdMW_Rd.getCompactZProfileByPhone_args._Fields.PHONE_NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByPhones_result$_Fields = new int[ZaloIdMW_Rd.multiGetZProfileByPhones_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByPhones_result$_Fields[ZaloIdMW_Rd.multiGetZProfileByPhones_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // PHONE_NUMBERS is stored as 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByPhones_args$_Fields = new int[ZaloIdMW_Rd.multiGetZProfileByPhones_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfileByPhones_args$_Fields[ZaloIdMW_Rd.multiGetZProfileByPhones_args._Fields.PHONE_NUMBERS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByPhone_result$_Fields = new int[ZaloIdMW_Rd.getZProfileByPhone_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByPhone_result$_Fields[ZaloIdMW_Rd.getZProfileByPhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // PHONE_NUMBER is stored as 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByPhone_args$_Fields = new int[ZaloIdMW_Rd.getZProfileByPhone_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfileByPhone_args$_Fields[ZaloIdMW_Rd.getZProfileByPhone_args._Fields.PHONE_NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistPhone_result$_Fields = new int[ZaloIdMW_Rd.multiExistPhone_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistPhone_result$_Fields[ZaloIdMW_Rd.multiExistPhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // PHONE_NUMBERS is stored as 1 for the multi-existence check.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistPhone_args$_Fields = new int[ZaloIdMW_Rd.multiExistPhone_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistPhone_args$_Fields[ZaloIdMW_Rd.multiExistPhone_args._Fields.PHONE_NUMBERS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existPhone_result$_Fields = new int[ZaloIdMW_Rd.existPhone_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existPhone_result$_Fields[ZaloIdMW_Rd.existPhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // PHONE_NUMBER is stored as 1 for the single existence check.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existPhone_args$_Fields = new int[ZaloIdMW_Rd.existPhone_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existPhone_args$_Fields[ZaloIdMW_Rd.existPhone_args._Fields.PHONE_NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByPhones_result$_Fields = new int[ZaloIdMW_Rd.multiGetUserIdByPhones_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByPhones_result$_Fields[ZaloIdMW_Rd.multiGetUserIdByPhones_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // PHONE_NUMBERS is stored as 1 for the multi user-id lookup.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByPhones_args$_Fields = new int[ZaloIdMW_Rd.multiGetUserIdByPhones_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetUserIdByPhones_args$_Fields[ZaloIdMW_Rd.multiGetUserIdByPhones_args._Fields.PHONE_NUMBERS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByPhone_result$_Fields = new int[ZaloIdMW_Rd.getUserIdByPhone_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByPhone_result$_Fields[ZaloIdMW_Rd.getUserIdByPhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // PHONE_NUMBER is stored as 1, ending the phone group.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByPhone_args$_Fields = new int[ZaloIdMW_Rd.getUserIdByPhone_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserIdByPhone_args$_Fields[ZaloIdMW_Rd.getUserIdByPhone_args._Fields.PHONE_NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The avatar maps are the only user-id maps with two args entries: the id, or ids, as 1
        // and SIZE as 2.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetAvatarUrl_result$_Fields = new int[ZaloIdMW_Rd.multiGetAvatarUrl_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetAvatarUrl_result$_Fields[ZaloIdMW_Rd.multiGetAvatarUrl_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // USER_IDS and SIZE are listed. With ordinals 0 and 1, the array reads {1,2}.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetAvatarUrl_args$_Fields = new int[ZaloIdMW_Rd.multiGetAvatarUrl_args._Fields.values().length];
        try {
            // USER_IDS is case 1 in the multi avatar map.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetAvatarUrl_args$_Fields[ZaloIdMW_Rd.multiGetAvatarUrl_args._Fields.USER_IDS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // SIZE is 2 in both avatar args maps, because each list has exactly one id constant
            // before it.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetAvatarUrl_args$_Fields[ZaloIdMW_Rd.multiGetAvatarUrl_args._Fields.SIZE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The single avatar result stores SUCCESS as 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getAvatarUrl_result$_Fields = new int[ZaloIdMW_Rd.getAvatarUrl_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getAvatarUrl_result$_Fields[ZaloIdMW_Rd.getAvatarUrl_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // USER_ID and SIZE are mapped to 1 and 2.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getAvatarUrl_args$_Fields = new int[ZaloIdMW_Rd.getAvatarUrl_args._Fields.values().length];
        try {
            // The singular USER_ID is case 1 here.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getAvatarUrl_args$_Fields[ZaloIdMW_Rd.getAvatarUrl_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // SIZE is 2, the last avatar store.
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getAvatarUrl_args$_Fields[ZaloIdMW_Rd.getAvatarUrl_args._Fields.SIZE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // This result map stores SUCCESS only. Its args map lists USER_ID alone.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserEPActivity_result$_Fields = new int[ZaloIdMW_Rd.getUserEPActivity_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserEPActivity_result$_Fields[ZaloIdMW_Rd.getUserEPActivity_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // USER_ID is the sole listed constant, case 1.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserEPActivity_args$_Fields = new int[ZaloIdMW_Rd.getUserEPActivity_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getUserEPActivity_args$_Fields[ZaloIdMW_Rd.getUserEPActivity_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistZProfile_result$_Fields = new int[ZaloIdMW_Rd.multiExistZProfile_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistZProfile_result$_Fields[ZaloIdMW_Rd.multiExistZProfile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // USER_IDS is listed alone for the multi-existence check.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistZProfile_args$_Fields = new int[ZaloIdMW_Rd.multiExistZProfile_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiExistZProfile_args$_Fields[ZaloIdMW_Rd.multiExistZProfile_args._Fields.USER_IDS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existZProfile_result$_Fields = new int[ZaloIdMW_Rd.existZProfile_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existZProfile_result$_Fields[ZaloIdMW_Rd.existZProfile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // USER_ID is listed alone for the single existence check.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existZProfile_args$_Fields = new int[ZaloIdMW_Rd.existZProfile_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$existZProfile_args$_Fields[ZaloIdMW_Rd.existZProfile_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfile_result$_Fields = new int[ZaloIdMW_Rd.multiGetCompactZProfile_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfile_result$_Fields[ZaloIdMW_Rd.multiGetCompactZProfile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // USER_IDS is stored as 1 for the multi compact-profile lookup.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfile_args$_Fields = new int[ZaloIdMW_Rd.multiGetCompactZProfile_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetCompactZProfile_args$_Fields[ZaloIdMW_Rd.multiGetCompactZProfile_args._Fields.USER_IDS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfile_result$_Fields = new int[ZaloIdMW_Rd.getCompactZProfile_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfile_result$_Fields[ZaloIdMW_Rd.getCompactZProfile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // USER_ID is stored as 1 for the single compact-profile lookup.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfile_args$_Fields = new int[ZaloIdMW_Rd.getCompactZProfile_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getCompactZProfile_args$_Fields[ZaloIdMW_Rd.getCompactZProfile_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfile_result$_Fields = new int[ZaloIdMW_Rd.multiGetZProfile_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfile_result$_Fields[ZaloIdMW_Rd.multiGetZProfile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // USER_IDS is stored as 1 for the multi profile lookup.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfile_args$_Fields = new int[ZaloIdMW_Rd.multiGetZProfile_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$multiGetZProfile_args$_Fields[ZaloIdMW_Rd.multiGetZProfile_args._Fields.USER_IDS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfile_result$_Fields = new int[ZaloIdMW_Rd.getZProfile_result._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfile_result$_Fields[ZaloIdMW_Rd.getZProfile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // USER_ID is stored as 1, the last args store in the block.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfile_args$_Fields = new int[ZaloIdMW_Rd.getZProfile_args._Fields.values().length];
        try {
            $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$getZProfile_args$_Fields[ZaloIdMW_Rd.getZProfile_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // No entries follow for the ping maps, so both arrays stay all 0 and any switch reading
        // them goes to default. These two allocations assign the last fields still unset, which
        // finishes the block.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$ping_result$_Fields = new int[ZaloIdMW_Rd.ping_result._Fields.values().length];
        // This is the final assignment. When the static block returns, every field declared above
        // holds an array and the class becomes visible as initialized to other threads.
        $SwitchMap$com$vng$zing$zaloidmw$thrift$ZaloIdMW_Rd$ping_args$_Fields = new int[ZaloIdMW_Rd.ping_args._Fields.values().length];
    }
}
