/*
 * Builds, once when the class is initialized, a set of int tables that turn the ordinal of a
 * constant from one of the ZOAService_Syn nested _Fields enums into a small positive number, with
 * 0 left for any constant no statement names. Each syn_ operation owns a pair of tables: its
 * result table maps SUCCESS to 1, and its args table numbers its argument constants 1, 2 and 3 in
 * the order the stores appear. The static block allocates each array with the length of its enum's
 * values() and then fills it, one store per try, so a constant that is missing at run time leaves
 * only its own slot at 0. The class has no methods, and a table is read by indexing it with a
 * constant's ordinal().
 */
package com.quadeno.zing.zalooauthmw.thrift;

// Maps the ordinals of the ZOAService_Syn argument and result field enums to switch case indices.
class ZOAService_SynSwitchMaps {
    /**
     * Each field is a static final array whose length equals the number of constants in its
     * matching _Fields enum, so any ordinal of that enum is a valid index. All but the last field
     * are blank finals, and Java requires the static block to assign each one exactly once. The
     * block assigns them roughly in reverse of this declaration order, which does no harm because
     * no table is read while the block runs. The final modifier fixes only the array reference:
     * code in this package can still write its int entries.
     */
    static final int[] synCreateAppArgsFields;
    static final int[] synCreateAppResultFields;
    static final int[] synUpdateAppArgsFields;
    static final int[] synUpdateAppResultFields;
    /**
     * The key generation tables put APP_ID alone, as 1, in each args table. genActivationCode, two
     * pairs further down, uses INFO instead.
     */
    static final int[] synGenNewAppSecretKeyArgsFields;
    static final int[] synGenNewAppSecretKeyResultFields;
    static final int[] synGenNewPaymentPrivKeyArgsFields;
    static final int[] synGenNewPaymentPrivKeyResultFields;
    static final int[] synGenNewPaymentSecretKeyArgsFields;
    static final int[] synGenNewPaymentSecretKeyResultFields;
    static final int[] synGenActivationCodeArgsFields;
    static final int[] synGenActivationCodeResultFields;
    static final int[] synIncreaseAppLogoVersionArgsFields;
    static final int[] synIncreaseAppLogoVersionResultFields;
    /**
     * The removal and logo version tables for an app also put only APP_ID, numbered 1, in their
     * args tables.
     */
    static final int[] synRemoveAppArgsFields;
    static final int[] synRemoveAppResultFields;
    static final int[] synAuthorizeAppArgsFields;
    static final int[] synAuthorizeAppResultFields;
    static final int[] synUnauthorizeAppArgsFields;
    static final int[] synUnauthorizeAppResultFields;
    static final int[] synLinkAppPageArgsFields;
    static final int[] synLinkAppPageResultFields;
    static final int[] synUnlinkAppPageArgsFields;
    static final int[] synUnlinkAppPageResultFields;
    /**
     * The OAuth code tables differ in width. The create args table numbers EMBED 1 and FROM_WEB 2,
     * removal numbers APP_ID 1 and OAUTH_CODE 2, and removal by id numbers APP_ID 1, USER_ID 2 and
     * FROM_WEB 3.
     */
    static final int[] synCreateOAuthCodeArgsFields;
    static final int[] synCreateOAuthCodeResultFields;
    static final int[] synRemoveOAuthCodeArgsFields;
    static final int[] synRemoveOAuthCodeResultFields;
    static final int[] synRemoveOAuthCodeByIdArgsFields;
    static final int[] synRemoveOAuthCodeByIdResultFields;
    /**
     * The access token tables follow the OAuth code ones. The create args table names only EMBED,
     * as 1; removal names APP_ID 1 and ACCESS_TOK 2; removal by id names APP_ID 1 and USER_ID 2.
     */
    static final int[] synCreateAccessTokArgsFields;
    static final int[] synCreateAccessTokResultFields;
    static final int[] synRemoveAccessTokArgsFields;
    static final int[] synRemoveAccessTokResultFields;
    static final int[] synRemoveAccessTokByIdArgsFields;
    static final int[] synRemoveAccessTokByIdResultFields;
    static final int[] synCreatePageAccessTokArgsFields;
    static final int[] synCreatePageAccessTokResultFields;
    static final int[] synRemovePageAccessTokArgsFields;
    static final int[] synRemovePageAccessTokResultFields;
    static final int[] synRemovePageAccessTokByIdArgsFields;
    static final int[] synRemovePageAccessTokByIdResultFields;
    /**
     * updateUserAppPerm is the one args table here whose first number goes to USER_ID, with APP_ID
     * at 2 and PERMISSION at 3.
     */
    static final int[] synUpdateUserAppPermArgsFields;
    static final int[] synUpdateUserAppPermResultFields;
    /**
     * From here through the app user quota groups, each verb keeps one shape. Add and remove name
     * APP_ID and API_ID, set adds QUOTA, and the Default forms drop APP_ID.
     */
    static final int[] synAddAppApiArgsFields;
    static final int[] synAddAppApiResultFields;
    static final int[] synRemoveAppApiArgsFields;
    static final int[] synRemoveAppApiResultFields;
    static final int[] synSetAppApiQuotaArgsFields;
    static final int[] synSetAppApiQuotaResultFields;
    static final int[] synRemoveAppApiQuotaArgsFields;
    static final int[] synRemoveAppApiQuotaResultFields;
    static final int[] synSetAppApiLatestQuotaArgsFields;
    static final int[] synSetAppApiLatestQuotaResultFields;
    static final int[] synRemoveAppApiLatestQuotaArgsFields;
    static final int[] synRemoveAppApiLatestQuotaResultFields;
    static final int[] synSetAppApiLatestQuotaDefaultArgsFields;
    static final int[] synSetAppApiLatestQuotaDefaultResultFields;
    static final int[] synRemoveAppApiLatestQuotaDefaultArgsFields;
    static final int[] synRemoveAppApiLatestQuotaDefaultResultFields;
    static final int[] synSetAppApiQuotaNotifyArgsFields;
    static final int[] synSetAppApiQuotaNotifyResultFields;
    static final int[] synRemoveAppApiQuotaNotifyArgsFields;
    static final int[] synRemoveAppApiQuotaNotifyResultFields;
    static final int[] synSetAppUserApiQuotaArgsFields;
    static final int[] synSetAppUserApiQuotaResultFields;
    static final int[] synRemoveAppUserApiQuotaArgsFields;
    static final int[] synRemoveAppUserApiQuotaResultFields;
    static final int[] synSetAppUserApiQuotaDefaultArgsFields;
    static final int[] synSetAppUserApiQuotaDefaultResultFields;
    static final int[] synRemoveAppUserApiQuotaDefaultArgsFields;
    static final int[] synRemoveAppUserApiQuotaDefaultResultFields;
    static final int[] synSetAppUserApiReceiveQuotaArgsFields;
    static final int[] synSetAppUserApiReceiveQuotaResultFields;
    static final int[] synRemoveAppUserApiReceiveQuotaArgsFields;
    static final int[] synRemoveAppUserApiReceiveQuotaResultFields;
    static final int[] synSetAppUserApiReceiveQuotaDefaultArgsFields;
    static final int[] synSetAppUserApiReceiveQuotaDefaultResultFields;
    static final int[] synRemoveAppUserApiReceiveQuotaDefaultArgsFields;
    static final int[] synRemoveAppUserApiReceiveQuotaDefaultResultFields;
    static final int[] synSetAppUserApiQuotaNotifyArgsFields;
    static final int[] synSetAppUserApiQuotaNotifyResultFields;
    static final int[] synRemoveAppUserApiQuotaNotifyArgsFields;
    static final int[] synRemoveAppUserApiQuotaNotifyResultFields;
    /**
     * From here the page tables follow the app ones, with PAGE_ID taking the first number where
     * the app tables use APP_ID. The Default forms of both drop that id, so API_ID becomes 1 and
     * QUOTA 2 instead of 2 and 3.
     */
    static final int[] synAddPageApiArgsFields;
    static final int[] synAddPageApiResultFields;
    static final int[] synAddPageApiDefaultArgsFields;
    static final int[] synAddPageApiDefaultResultFields;
    static final int[] synRemovePageApiArgsFields;
    static final int[] synRemovePageApiResultFields;
    static final int[] synRemovePageApiDefaultArgsFields;
    static final int[] synRemovePageApiDefaultResultFields;
    static final int[] synSetPageApiQuotaArgsFields;
    static final int[] synSetPageApiQuotaResultFields;
    static final int[] synSetPageApiQuotaDefaultArgsFields;
    static final int[] synSetPageApiQuotaDefaultResultFields;
    static final int[] synRemovePageApiQuotaArgsFields;
    static final int[] synRemovePageApiQuotaResultFields;
    static final int[] synRemovePageApiQuotaDefaultArgsFields;
    static final int[] synRemovePageApiQuotaDefaultResultFields;
    static final int[] synSetPageApiQuotaNotifyArgsFields;
    static final int[] synSetPageApiQuotaNotifyResultFields;
    static final int[] synRemovePageApiQuotaNotifyArgsFields;
    static final int[] synRemovePageApiQuotaNotifyResultFields;
    /**
     * The page user quota tables use the same numbers as the page API quota tables above them in
     * this list, although the block fills them earlier.
     */
    static final int[] synSetPageUserApiQuotaArgsFields;
    static final int[] synSetPageUserApiQuotaResultFields;
    static final int[] synSetPageUserApiQuotaDefaultArgsFields;
    static final int[] synSetPageUserApiQuotaDefaultResultFields;
    static final int[] synRemovePageUserApiQuotaArgsFields;
    static final int[] synRemovePageUserApiQuotaResultFields;
    static final int[] synRemovePageUserApiQuotaDefaultArgsFields;
    static final int[] synRemovePageUserApiQuotaDefaultResultFields;
    static final int[] synSetPageUserApiQuotaNotifyArgsFields;
    static final int[] synSetPageUserApiQuotaNotifyResultFields;
    static final int[] synRemovePageUserApiQuotaNotifyArgsFields;
    static final int[] synRemovePageUserApiQuotaNotifyResultFields;
    /**
     * The SMS and RepMsg quota tables have the page API quota shape without API_ID. Set stores
     * PAGE_ID 1 and QUOTA 2, remove stores only PAGE_ID 1, and the Default remove args tables get
     * no store at all.
     */
    static final int[] synSetPageSMSQuotaArgsFields;
    static final int[] synSetPageSMSQuotaResultFields;
    static final int[] synSetPageSMSQuotaDefaultArgsFields;
    static final int[] synSetPageSMSQuotaDefaultResultFields;
    static final int[] synRemovePageSMSQuotaArgsFields;
    static final int[] synRemovePageSMSQuotaResultFields;
    static final int[] synRemovePageSMSQuotaDefaultArgsFields;
    static final int[] synRemovePageSMSQuotaDefaultResultFields;
    static final int[] synSetPageRepMsgQuotaArgsFields;
    static final int[] synSetPageRepMsgQuotaResultFields;
    static final int[] synSetPageRepMsgQuotaDefaultArgsFields;
    static final int[] synSetPageRepMsgQuotaDefaultResultFields;
    static final int[] synRemovePageRepMsgQuotaArgsFields;
    static final int[] synRemovePageRepMsgQuotaResultFields;
    static final int[] synRemovePageRepMsgQuotaDefaultArgsFields;
    static final int[] synRemovePageRepMsgQuotaDefaultResultFields;
    /**
     * The publisher tables show that numbers are local to their table. PUBLISHER_INFO is 1 in the
     * create args table but 2 in the update args table, where PUBLISHER_ID comes first.
     */
    static final int[] synCreatePublisherArgsFields;
    static final int[] synCreatePublisherResultFields;
    static final int[] synUpdatePublisherArgsFields;
    static final int[] synUpdatePublisherResultFields;
    static final int[] synRemovePublisherArgsFields;
    static final int[] synRemovePublisherResultFields;
    /**
     * The worker time tables name one argument, TIME, and one result constant, SUCCESS, and map
     * each of them to 1.
     */
    static final int[] synSetWorkerPreviousProcessTimeArgsFields;
    /**
     * This last table is the only one created in its declaration. Static field initializers and
     * static blocks run in source order, so it already exists when the block's first statement
     * writes SUCCESS into it. The other tables are blank finals and get their arrays inside the
     * block, each one before its first store.
     */
    static final int[] synSetWorkerPreviousProcessTimeResultFields = new int[ZOAService_Syn.syn_setWorkerPreviousProcessTime_result._Fields.values().length];

    static {
        // Every store sits in its own try that catches NoSuchFieldError, which the JVM raises when
        // a named enum constant is not present in the class actually loaded. Catching it leaves
        // that one slot at 0 and lets the block go on. An Error that escaped here would abort
        // class initialization, and later uses of this class would then fail with
        // NoClassDefFoundError.
        try {
            // Result tables map only SUCCESS, to 1. If SUCCESS were the only constant of its enum,
            // the table would be {1}; any other constant the enum holds keeps 0, the value kept
            // for a constant that no store names.
            synSetWorkerPreviousProcessTimeResultFields[ZOAService_Syn.syn_setWorkerPreviousProcessTime_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This args table is assigned after the result table of the same operation, the reverse of
        // their declaration order, which is harmless because nothing is read here. TIME is its
        // only named constant and is numbered 1.
        synSetWorkerPreviousProcessTimeArgsFields = new int[ZOAService_Syn.syn_setWorkerPreviousProcessTime_args._Fields.values().length];
        try {
            synSetWorkerPreviousProcessTimeArgsFields[ZOAService_Syn.syn_setWorkerPreviousProcessTime_args._Fields.TIME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Operations are handled in pairs, result table first and args table second. For
        // removePublisher both tables hold the value 1, but for different constants, SUCCESS and
        // PUBLISHER_ID, so a number means something only together with the table it came from.
        synRemovePublisherResultFields = new int[ZOAService_Syn.syn_removePublisher_result._Fields.values().length];
        try {
            // SUCCESS's ordinal picks the slot. Whatever that ordinal is, the table ends with one
            // entry equal to 1 if the constant resolves, and with no nonzero entry if it does not.
            synRemovePublisherResultFields[ZOAService_Syn.syn_removePublisher_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synRemovePublisherArgsFields = new int[ZOAService_Syn.syn_removePublisher_args._Fields.values().length];
        try {
            synRemovePublisherArgsFields[ZOAService_Syn.syn_removePublisher_args._Fields.PUBLISHER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synUpdatePublisherResultFields = new int[ZOAService_Syn.syn_updatePublisher_result._Fields.values().length];
        try {
            synUpdatePublisherResultFields[ZOAService_Syn.syn_updatePublisher_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Argument numbers follow the order of the stores below, PUBLISHER_ID 1 then
        // PUBLISHER_INFO 2, and not the ordinals, which only pick the slot. With ordinals 0 and 1
        // the table reads {1, 2}.
        synUpdatePublisherArgsFields = new int[ZOAService_Syn.syn_updatePublisher_args._Fields.values().length];
        // Suppose the update args enum listed PUBLISHER_INFO before PUBLISHER_ID, at ordinals 0
        // and 1. This store would write slot 1 and the next one slot 0, leaving {2, 1}. Lookups
        // therefore have to go by ordinal, not by position in the enum.
        try {
            synUpdatePublisherArgsFields[ZOAService_Syn.syn_updatePublisher_args._Fields.PUBLISHER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The separate try matters here. If PUBLISHER_ID were absent at run time, its slot would
        // stay 0 and PUBLISHER_INFO would still get 2; a shared try would skip every store after
        // the first failure.
        try {
            synUpdatePublisherArgsFields[ZOAService_Syn.syn_updatePublisher_args._Fields.PUBLISHER_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synCreatePublisherResultFields = new int[ZOAService_Syn.syn_createPublisher_result._Fields.values().length];
        try {
            synCreatePublisherResultFields[ZOAService_Syn.syn_createPublisher_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // PUBLISHER_INFO is numbered 1 in this create table but 2 in the update table above,
        // because create has no PUBLISHER_ID ahead of it. Equal names across enums do not give
        // equal numbers.
        synCreatePublisherArgsFields = new int[ZOAService_Syn.syn_createPublisher_args._Fields.values().length];
        try {
            synCreatePublisherArgsFields[ZOAService_Syn.syn_createPublisher_args._Fields.PUBLISHER_INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synRemovePageRepMsgQuotaDefaultResultFields = new int[ZOAService_Syn.syn_removePageRepMsgQuotaDefault_result._Fields.values().length];
        try {
            synRemovePageRepMsgQuotaDefaultResultFields[ZOAService_Syn.syn_removePageRepMsgQuotaDefault_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // No store follows this allocation, so every slot keeps Java's default 0 and no constant
        // of this args enum maps to a nonzero number. The allocation cannot be dropped, because
        // the blank final must still be assigned exactly once.
        synRemovePageRepMsgQuotaDefaultArgsFields = new int[ZOAService_Syn.syn_removePageRepMsgQuotaDefault_args._Fields.values().length];
        // The next result table is allocated straight after the empty args table. Allocations are
        // not wrapped in a try; only the statements that name a constant are.
        synRemovePageRepMsgQuotaResultFields = new int[ZOAService_Syn.syn_removePageRepMsgQuota_result._Fields.values().length];
        try {
            synRemovePageRepMsgQuotaResultFields[ZOAService_Syn.syn_removePageRepMsgQuota_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Removal takes only PAGE_ID, numbered 1. The set table built after the Default ones adds
        // QUOTA as 2.
        synRemovePageRepMsgQuotaArgsFields = new int[ZOAService_Syn.syn_removePageRepMsgQuota_args._Fields.values().length];
        try {
            synRemovePageRepMsgQuotaArgsFields[ZOAService_Syn.syn_removePageRepMsgQuota_args._Fields.PAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synSetPageRepMsgQuotaDefaultResultFields = new int[ZOAService_Syn.syn_setPageRepMsgQuotaDefault_result._Fields.values().length];
        try {
            synSetPageRepMsgQuotaDefaultResultFields[ZOAService_Syn.syn_setPageRepMsgQuotaDefault_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Without PAGE_ID, the Default form numbers QUOTA 1, one lower than QUOTA's 2 in the plain
        // setPageRepMsgQuota table that follows.
        synSetPageRepMsgQuotaDefaultArgsFields = new int[ZOAService_Syn.syn_setPageRepMsgQuotaDefault_args._Fields.values().length];
        try {
            synSetPageRepMsgQuotaDefaultArgsFields[ZOAService_Syn.syn_setPageRepMsgQuotaDefault_args._Fields.QUOTA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synSetPageRepMsgQuotaResultFields = new int[ZOAService_Syn.syn_setPageRepMsgQuota_result._Fields.values().length];
        try {
            synSetPageRepMsgQuotaResultFields[ZOAService_Syn.syn_setPageRepMsgQuota_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // PAGE_ID gets 1 and QUOTA gets 2, in two separate tries. If only QUOTA were missing at
        // run time, the table would read 1 for PAGE_ID and 0 everywhere else.
        synSetPageRepMsgQuotaArgsFields = new int[ZOAService_Syn.syn_setPageRepMsgQuota_args._Fields.values().length];
        try {
            synSetPageRepMsgQuotaArgsFields[ZOAService_Syn.syn_setPageRepMsgQuota_args._Fields.PAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synSetPageRepMsgQuotaArgsFields[ZOAService_Syn.syn_setPageRepMsgQuota_args._Fields.QUOTA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synRemovePageSMSQuotaDefaultResultFields = new int[ZOAService_Syn.syn_removePageSMSQuotaDefault_result._Fields.values().length];
        try {
            synRemovePageSMSQuotaDefaultResultFields[ZOAService_Syn.syn_removePageSMSQuotaDefault_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Like its RepMsg counterpart, this Default removal args table is allocated and left all
        // zeros, while the result table just above still maps SUCCESS to 1.
        synRemovePageSMSQuotaDefaultArgsFields = new int[ZOAService_Syn.syn_removePageSMSQuotaDefault_args._Fields.values().length];
        // The SMS quota tables copy the RepMsg layout entry for entry. Remove stores PAGE_ID 1,
        // set Default stores QUOTA 1, and set stores PAGE_ID 1 and QUOTA 2.
        synRemovePageSMSQuotaResultFields = new int[ZOAService_Syn.syn_removePageSMSQuota_result._Fields.values().length];
        try {
            synRemovePageSMSQuotaResultFields[ZOAService_Syn.syn_removePageSMSQuota_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synRemovePageSMSQuotaArgsFields = new int[ZOAService_Syn.syn_removePageSMSQuota_args._Fields.values().length];
        try {
            synRemovePageSMSQuotaArgsFields[ZOAService_Syn.syn_removePageSMSQuota_args._Fields.PAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synSetPageSMSQuotaDefaultResultFields = new int[ZOAService_Syn.syn_setPageSMSQuotaDefault_result._Fields.values().length];
        try {
            synSetPageSMSQuotaDefaultResultFields[ZOAService_Syn.syn_setPageSMSQuotaDefault_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // QUOTA is the only argument constant named for this Default form, so a lookup gives 1 for
        // it and 0 for any other constant of the enum.
        synSetPageSMSQuotaDefaultArgsFields = new int[ZOAService_Syn.syn_setPageSMSQuotaDefault_args._Fields.values().length];
        try {
            synSetPageSMSQuotaDefaultArgsFields[ZOAService_Syn.syn_setPageSMSQuotaDefault_args._Fields.QUOTA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synSetPageSMSQuotaResultFields = new int[ZOAService_Syn.syn_setPageSMSQuota_result._Fields.values().length];
        try {
            synSetPageSMSQuotaResultFields[ZOAService_Syn.syn_setPageSMSQuota_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // PAGE_ID leads with 1 here, just as in setPageRepMsgQuota. The two tables index different
        // enums, so equal contents do not make them interchangeable.
        synSetPageSMSQuotaArgsFields = new int[ZOAService_Syn.syn_setPageSMSQuota_args._Fields.values().length];
        try {
            synSetPageSMSQuotaArgsFields[ZOAService_Syn.syn_setPageSMSQuota_args._Fields.PAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // QUOTA's 2 comes only from this statement's place after PAGE_ID. Swapping the two stores
        // would swap the numbers and leave the slots unchanged.
        try {
            synSetPageSMSQuotaArgsFields[ZOAService_Syn.syn_setPageSMSQuota_args._Fields.QUOTA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The page user notify tables come next. Their result tables, like every result table in
        // this block, name SUCCESS alone.
        synRemovePageUserApiQuotaNotifyResultFields = new int[ZOAService_Syn.syn_removePageUserApiQuotaNotify_result._Fields.values().length];
        try {
            synRemovePageUserApiQuotaNotifyResultFields[ZOAService_Syn.syn_removePageUserApiQuotaNotify_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Notify removal keys on PAGE_ID 1 and API_ID 2 and has no QUOTA entry, unlike the set
        // form built next.
        synRemovePageUserApiQuotaNotifyArgsFields = new int[ZOAService_Syn.syn_removePageUserApiQuotaNotify_args._Fields.values().length];
        try {
            synRemovePageUserApiQuotaNotifyArgsFields[ZOAService_Syn.syn_removePageUserApiQuotaNotify_args._Fields.PAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemovePageUserApiQuotaNotifyArgsFields[ZOAService_Syn.syn_removePageUserApiQuotaNotify_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synSetPageUserApiQuotaNotifyResultFields = new int[ZOAService_Syn.syn_setPageUserApiQuotaNotify_result._Fields.values().length];
        try {
            synSetPageUserApiQuotaNotifyResultFields[ZOAService_Syn.syn_setPageUserApiQuotaNotify_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The set form numbers PAGE_ID 1, API_ID 2 and QUOTA 3. If its enum declared them in that
        // order, the table would read {1, 2, 3}, and a lookup would give 3 only for QUOTA.
        synSetPageUserApiQuotaNotifyArgsFields = new int[ZOAService_Syn.syn_setPageUserApiQuotaNotify_args._Fields.values().length];
        try {
            synSetPageUserApiQuotaNotifyArgsFields[ZOAService_Syn.syn_setPageUserApiQuotaNotify_args._Fields.PAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synSetPageUserApiQuotaNotifyArgsFields[ZOAService_Syn.syn_setPageUserApiQuotaNotify_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // QUOTA is the third store and so the only constant that maps to 3. Its try is independent
        // of the two before it.
        try {
            synSetPageUserApiQuotaNotifyArgsFields[ZOAService_Syn.syn_setPageUserApiQuotaNotify_args._Fields.QUOTA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        synRemovePageUserApiQuotaDefaultResultFields = new int[ZOAService_Syn.syn_removePageUserApiQuotaDefault_result._Fields.values().length];
        try {
            synRemovePageUserApiQuotaDefaultResultFields[ZOAService_Syn.syn_removePageUserApiQuotaDefault_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Default forms drop PAGE_ID, so API_ID is numbered 1 here, against 2 in the non-Default
        // removePageUserApiQuota table built next.
        synRemovePageUserApiQuotaDefaultArgsFields = new int[ZOAService_Syn.syn_removePageUserApiQuotaDefault_args._Fields.values().length];
        try {
            synRemovePageUserApiQuotaDefaultArgsFields[ZOAService_Syn.syn_removePageUserApiQuotaDefault_args._Fields.API_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synRemovePageUserApiQuotaResultFields = new int[ZOAService_Syn.syn_removePageUserApiQuota_result._Fields.values().length];
        try {
            synRemovePageUserApiQuotaResultFields[ZOAService_Syn.syn_removePageUserApiQuota_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // PAGE_ID 1 and API_ID 2 are the same numbers the notify removal above gives its
        // same-named constants, though each table indexes a different enum.
        synRemovePageUserApiQuotaArgsFields = new int[ZOAService_Syn.syn_removePageUserApiQuota_args._Fields.values().length];
        try {
            synRemovePageUserApiQuotaArgsFields[ZOAService_Syn.syn_removePageUserApiQuota_args._Fields.PAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemovePageUserApiQuotaArgsFields[ZOAService_Syn.syn_removePageUserApiQuota_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synSetPageUserApiQuotaDefaultResultFields = new int[ZOAService_Syn.syn_setPageUserApiQuotaDefault_result._Fields.values().length];
        try {
            synSetPageUserApiQuotaDefaultResultFields[ZOAService_Syn.syn_setPageUserApiQuotaDefault_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // API_ID 1 and QUOTA 2 are the setPageUserApiQuota layout with PAGE_ID removed, so each
        // remaining number is one lower.
        synSetPageUserApiQuotaDefaultArgsFields = new int[ZOAService_Syn.syn_setPageUserApiQuotaDefault_args._Fields.values().length];
        try {
            synSetPageUserApiQuotaDefaultArgsFields[ZOAService_Syn.syn_setPageUserApiQuotaDefault_args._Fields.API_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synSetPageUserApiQuotaDefaultArgsFields[ZOAService_Syn.syn_setPageUserApiQuotaDefault_args._Fields.QUOTA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synSetPageUserApiQuotaResultFields = new int[ZOAService_Syn.syn_setPageUserApiQuota_result._Fields.values().length];
        try {
            synSetPageUserApiQuotaResultFields[ZOAService_Syn.syn_setPageUserApiQuota_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Slot and value come from different sources: the slot is the constant's ordinal and the
        // value is its place in these stores. Ordinals PAGE_ID 0, API_ID 1 and QUOTA 2 give {1, 2,
        // 3}. If the enum listed QUOTA, API_ID and PAGE_ID in that order, the table would read {3,
        // 2, 1}.
        synSetPageUserApiQuotaArgsFields = new int[ZOAService_Syn.syn_setPageUserApiQuota_args._Fields.values().length];
        try {
            synSetPageUserApiQuotaArgsFields[ZOAService_Syn.syn_setPageUserApiQuota_args._Fields.PAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synSetPageUserApiQuotaArgsFields[ZOAService_Syn.syn_setPageUserApiQuota_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            synSetPageUserApiQuotaArgsFields[ZOAService_Syn.syn_setPageUserApiQuota_args._Fields.QUOTA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The page API tables without User in their names come next and use the same numbers as
        // their PageUser counterparts. That is PAGE_ID 1, API_ID 2 and QUOTA 3, and API_ID 1 and
        // QUOTA 2 for the Default forms.
        synRemovePageApiQuotaNotifyResultFields = new int[ZOAService_Syn.syn_removePageApiQuotaNotify_result._Fields.values().length];
        try {
            synRemovePageApiQuotaNotifyResultFields[ZOAService_Syn.syn_removePageApiQuotaNotify_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synRemovePageApiQuotaNotifyArgsFields = new int[ZOAService_Syn.syn_removePageApiQuotaNotify_args._Fields.values().length];
        try {
            synRemovePageApiQuotaNotifyArgsFields[ZOAService_Syn.syn_removePageApiQuotaNotify_args._Fields.PAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemovePageApiQuotaNotifyArgsFields[ZOAService_Syn.syn_removePageApiQuotaNotify_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synSetPageApiQuotaNotifyResultFields = new int[ZOAService_Syn.syn_setPageApiQuotaNotify_result._Fields.values().length];
        try {
            synSetPageApiQuotaNotifyResultFields[ZOAService_Syn.syn_setPageApiQuotaNotify_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // There are three separate stores. If API_ID were lost at run time, its slot would stay 0
        // while PAGE_ID still reads 1 and QUOTA still reads 3, so the remaining numbers keep their
        // values.
        synSetPageApiQuotaNotifyArgsFields = new int[ZOAService_Syn.syn_setPageApiQuotaNotify_args._Fields.values().length];
        try {
            synSetPageApiQuotaNotifyArgsFields[ZOAService_Syn.syn_setPageApiQuotaNotify_args._Fields.PAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synSetPageApiQuotaNotifyArgsFields[ZOAService_Syn.syn_setPageApiQuotaNotify_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            synSetPageApiQuotaNotifyArgsFields[ZOAService_Syn.syn_setPageApiQuotaNotify_args._Fields.QUOTA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        synRemovePageApiQuotaDefaultResultFields = new int[ZOAService_Syn.syn_removePageApiQuotaDefault_result._Fields.values().length];
        try {
            synRemovePageApiQuotaDefaultResultFields[ZOAService_Syn.syn_removePageApiQuotaDefault_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Only API_ID is named for this Default removal, numbered 1, so a lookup on any other
        // constant of its enum gives 0.
        synRemovePageApiQuotaDefaultArgsFields = new int[ZOAService_Syn.syn_removePageApiQuotaDefault_args._Fields.values().length];
        try {
            synRemovePageApiQuotaDefaultArgsFields[ZOAService_Syn.syn_removePageApiQuotaDefault_args._Fields.API_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synRemovePageApiQuotaResultFields = new int[ZOAService_Syn.syn_removePageApiQuota_result._Fields.values().length];
        try {
            synRemovePageApiQuotaResultFields[ZOAService_Syn.syn_removePageApiQuota_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // PAGE_ID 1 and API_ID 2 match the notify removal table above.
        synRemovePageApiQuotaArgsFields = new int[ZOAService_Syn.syn_removePageApiQuota_args._Fields.values().length];
        try {
            synRemovePageApiQuotaArgsFields[ZOAService_Syn.syn_removePageApiQuota_args._Fields.PAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemovePageApiQuotaArgsFields[ZOAService_Syn.syn_removePageApiQuota_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synSetPageApiQuotaDefaultResultFields = new int[ZOAService_Syn.syn_setPageApiQuotaDefault_result._Fields.values().length];
        try {
            synSetPageApiQuotaDefaultResultFields[ZOAService_Syn.syn_setPageApiQuotaDefault_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // API_ID 1 and QUOTA 2 are one lower than in the setPageApiQuota args table that follows.
        synSetPageApiQuotaDefaultArgsFields = new int[ZOAService_Syn.syn_setPageApiQuotaDefault_args._Fields.values().length];
        try {
            synSetPageApiQuotaDefaultArgsFields[ZOAService_Syn.syn_setPageApiQuotaDefault_args._Fields.API_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synSetPageApiQuotaDefaultArgsFields[ZOAService_Syn.syn_setPageApiQuotaDefault_args._Fields.QUOTA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synSetPageApiQuotaResultFields = new int[ZOAService_Syn.syn_setPageApiQuota_result._Fields.values().length];
        try {
            synSetPageApiQuotaResultFields[ZOAService_Syn.syn_setPageApiQuota_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // PAGE_ID 1, API_ID 2 and QUOTA 3 are numbered the same as in setPageUserApiQuota and
        // setPageApiQuotaNotify.
        synSetPageApiQuotaArgsFields = new int[ZOAService_Syn.syn_setPageApiQuota_args._Fields.values().length];
        try {
            synSetPageApiQuotaArgsFields[ZOAService_Syn.syn_setPageApiQuota_args._Fields.PAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synSetPageApiQuotaArgsFields[ZOAService_Syn.syn_setPageApiQuota_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            synSetPageApiQuotaArgsFields[ZOAService_Syn.syn_setPageApiQuota_args._Fields.QUOTA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        synRemovePageApiDefaultResultFields = new int[ZOAService_Syn.syn_removePageApiDefault_result._Fields.values().length];
        try {
            synRemovePageApiDefaultResultFields[ZOAService_Syn.syn_removePageApiDefault_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The API removal tables have no QUOTA. The Default form names API_ID as 1, and the plain
        // form below names PAGE_ID 1 and API_ID 2.
        synRemovePageApiDefaultArgsFields = new int[ZOAService_Syn.syn_removePageApiDefault_args._Fields.values().length];
        try {
            synRemovePageApiDefaultArgsFields[ZOAService_Syn.syn_removePageApiDefault_args._Fields.API_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synRemovePageApiResultFields = new int[ZOAService_Syn.syn_removePageApi_result._Fields.values().length];
        try {
            synRemovePageApiResultFields[ZOAService_Syn.syn_removePageApi_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Any constant of the removePageApi args enum other than PAGE_ID and API_ID would read 0,
        // because only those two are named.
        synRemovePageApiArgsFields = new int[ZOAService_Syn.syn_removePageApi_args._Fields.values().length];
        try {
            synRemovePageApiArgsFields[ZOAService_Syn.syn_removePageApi_args._Fields.PAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemovePageApiArgsFields[ZOAService_Syn.syn_removePageApi_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synAddPageApiDefaultResultFields = new int[ZOAService_Syn.syn_addPageApiDefault_result._Fields.values().length];
        try {
            synAddPageApiDefaultResultFields[ZOAService_Syn.syn_addPageApiDefault_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Adding follows the removal layout: API_ID 1 for the Default form, then PAGE_ID 1 and
        // API_ID 2 in addPageApi's args table.
        synAddPageApiDefaultArgsFields = new int[ZOAService_Syn.syn_addPageApiDefault_args._Fields.values().length];
        try {
            synAddPageApiDefaultArgsFields[ZOAService_Syn.syn_addPageApiDefault_args._Fields.API_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synAddPageApiResultFields = new int[ZOAService_Syn.syn_addPageApi_result._Fields.values().length];
        try {
            synAddPageApiResultFields[ZOAService_Syn.syn_addPageApi_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synAddPageApiArgsFields = new int[ZOAService_Syn.syn_addPageApi_args._Fields.values().length];
        try {
            synAddPageApiArgsFields[ZOAService_Syn.syn_addPageApi_args._Fields.PAGE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synAddPageApiArgsFields[ZOAService_Syn.syn_addPageApi_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The app tables start here. From this point down to addAppApi, APP_ID takes the first
        // number in each non-Default args table where the page tables use PAGE_ID, followed by
        // API_ID 2 and, when present, QUOTA 3.
        synRemoveAppUserApiQuotaNotifyResultFields = new int[ZOAService_Syn.syn_removeAppUserApiQuotaNotify_result._Fields.values().length];
        try {
            synRemoveAppUserApiQuotaNotifyResultFields[ZOAService_Syn.syn_removeAppUserApiQuotaNotify_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synRemoveAppUserApiQuotaNotifyArgsFields = new int[ZOAService_Syn.syn_removeAppUserApiQuotaNotify_args._Fields.values().length];
        try {
            synRemoveAppUserApiQuotaNotifyArgsFields[ZOAService_Syn.syn_removeAppUserApiQuotaNotify_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemoveAppUserApiQuotaNotifyArgsFields[ZOAService_Syn.syn_removeAppUserApiQuotaNotify_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synSetAppUserApiQuotaNotifyResultFields = new int[ZOAService_Syn.syn_setAppUserApiQuotaNotify_result._Fields.values().length];
        try {
            synSetAppUserApiQuotaNotifyResultFields[ZOAService_Syn.syn_setAppUserApiQuotaNotify_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // APP_ID 1, API_ID 2 and QUOTA 3; again the value 3 appears only for QUOTA.
        synSetAppUserApiQuotaNotifyArgsFields = new int[ZOAService_Syn.syn_setAppUserApiQuotaNotify_args._Fields.values().length];
        try {
            synSetAppUserApiQuotaNotifyArgsFields[ZOAService_Syn.syn_setAppUserApiQuotaNotify_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synSetAppUserApiQuotaNotifyArgsFields[ZOAService_Syn.syn_setAppUserApiQuotaNotify_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            synSetAppUserApiQuotaNotifyArgsFields[ZOAService_Syn.syn_setAppUserApiQuotaNotify_args._Fields.QUOTA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // In the receive quota group the block fills the Default tables first and the non-Default
        // ones after, the reverse of their field order. This has no effect on the stored numbers.
        synRemoveAppUserApiReceiveQuotaDefaultResultFields = new int[ZOAService_Syn.syn_removeAppUserApiReceiveQuotaDefault_result._Fields.values().length];
        try {
            synRemoveAppUserApiReceiveQuotaDefaultResultFields[ZOAService_Syn.syn_removeAppUserApiReceiveQuotaDefault_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The ReceiveQuota Default pair has no APP_ID. Removal names only API_ID, as 1, and
        // setting names API_ID 1 and QUOTA 2.
        synRemoveAppUserApiReceiveQuotaDefaultArgsFields = new int[ZOAService_Syn.syn_removeAppUserApiReceiveQuotaDefault_args._Fields.values().length];
        try {
            synRemoveAppUserApiReceiveQuotaDefaultArgsFields[ZOAService_Syn.syn_removeAppUserApiReceiveQuotaDefault_args._Fields.API_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synSetAppUserApiReceiveQuotaDefaultResultFields = new int[ZOAService_Syn.syn_setAppUserApiReceiveQuotaDefault_result._Fields.values().length];
        try {
            synSetAppUserApiReceiveQuotaDefaultResultFields[ZOAService_Syn.syn_setAppUserApiReceiveQuotaDefault_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synSetAppUserApiReceiveQuotaDefaultArgsFields = new int[ZOAService_Syn.syn_setAppUserApiReceiveQuotaDefault_args._Fields.values().length];
        try {
            synSetAppUserApiReceiveQuotaDefaultArgsFields[ZOAService_Syn.syn_setAppUserApiReceiveQuotaDefault_args._Fields.API_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synSetAppUserApiReceiveQuotaDefaultArgsFields[ZOAService_Syn.syn_setAppUserApiReceiveQuotaDefault_args._Fields.QUOTA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synRemoveAppUserApiReceiveQuotaResultFields = new int[ZOAService_Syn.syn_removeAppUserApiReceiveQuota_result._Fields.values().length];
        try {
            synRemoveAppUserApiReceiveQuotaResultFields[ZOAService_Syn.syn_removeAppUserApiReceiveQuota_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // APP_ID 1 and API_ID 2 with no QUOTA, the same as every non-Default remove table in this
        // app group.
        synRemoveAppUserApiReceiveQuotaArgsFields = new int[ZOAService_Syn.syn_removeAppUserApiReceiveQuota_args._Fields.values().length];
        try {
            synRemoveAppUserApiReceiveQuotaArgsFields[ZOAService_Syn.syn_removeAppUserApiReceiveQuota_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemoveAppUserApiReceiveQuotaArgsFields[ZOAService_Syn.syn_removeAppUserApiReceiveQuota_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synSetAppUserApiReceiveQuotaResultFields = new int[ZOAService_Syn.syn_setAppUserApiReceiveQuota_result._Fields.values().length];
        try {
            synSetAppUserApiReceiveQuotaResultFields[ZOAService_Syn.syn_setAppUserApiReceiveQuota_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Set tables add QUOTA as 3 after APP_ID and API_ID. With ordinals in that order the table
        // reads {1, 2, 3}.
        synSetAppUserApiReceiveQuotaArgsFields = new int[ZOAService_Syn.syn_setAppUserApiReceiveQuota_args._Fields.values().length];
        try {
            synSetAppUserApiReceiveQuotaArgsFields[ZOAService_Syn.syn_setAppUserApiReceiveQuota_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synSetAppUserApiReceiveQuotaArgsFields[ZOAService_Syn.syn_setAppUserApiReceiveQuota_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            synSetAppUserApiReceiveQuotaArgsFields[ZOAService_Syn.syn_setAppUserApiReceiveQuota_args._Fields.QUOTA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        synRemoveAppUserApiQuotaDefaultResultFields = new int[ZOAService_Syn.syn_removeAppUserApiQuotaDefault_result._Fields.values().length];
        try {
            synRemoveAppUserApiQuotaDefaultResultFields[ZOAService_Syn.syn_removeAppUserApiQuotaDefault_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // API_ID 1 only, since the Default removal has no APP_ID slot to fill.
        synRemoveAppUserApiQuotaDefaultArgsFields = new int[ZOAService_Syn.syn_removeAppUserApiQuotaDefault_args._Fields.values().length];
        try {
            synRemoveAppUserApiQuotaDefaultArgsFields[ZOAService_Syn.syn_removeAppUserApiQuotaDefault_args._Fields.API_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synSetAppUserApiQuotaDefaultResultFields = new int[ZOAService_Syn.syn_setAppUserApiQuotaDefault_result._Fields.values().length];
        try {
            synSetAppUserApiQuotaDefaultResultFields[ZOAService_Syn.syn_setAppUserApiQuotaDefault_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // API_ID 1 and QUOTA 2 are one lower than in the setAppUserApiQuota table below.
        synSetAppUserApiQuotaDefaultArgsFields = new int[ZOAService_Syn.syn_setAppUserApiQuotaDefault_args._Fields.values().length];
        try {
            synSetAppUserApiQuotaDefaultArgsFields[ZOAService_Syn.syn_setAppUserApiQuotaDefault_args._Fields.API_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synSetAppUserApiQuotaDefaultArgsFields[ZOAService_Syn.syn_setAppUserApiQuotaDefault_args._Fields.QUOTA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synRemoveAppUserApiQuotaResultFields = new int[ZOAService_Syn.syn_removeAppUserApiQuota_result._Fields.values().length];
        try {
            synRemoveAppUserApiQuotaResultFields[ZOAService_Syn.syn_removeAppUserApiQuota_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synRemoveAppUserApiQuotaArgsFields = new int[ZOAService_Syn.syn_removeAppUserApiQuota_args._Fields.values().length];
        try {
            synRemoveAppUserApiQuotaArgsFields[ZOAService_Syn.syn_removeAppUserApiQuota_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemoveAppUserApiQuotaArgsFields[ZOAService_Syn.syn_removeAppUserApiQuota_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synSetAppUserApiQuotaResultFields = new int[ZOAService_Syn.syn_setAppUserApiQuota_result._Fields.values().length];
        try {
            synSetAppUserApiQuotaResultFields[ZOAService_Syn.syn_setAppUserApiQuota_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Each of the three stores has its own try. If both APP_ID and API_ID were missing at run
        // time, QUOTA would still get 3 and the table would hold a single nonzero entry.
        synSetAppUserApiQuotaArgsFields = new int[ZOAService_Syn.syn_setAppUserApiQuota_args._Fields.values().length];
        try {
            synSetAppUserApiQuotaArgsFields[ZOAService_Syn.syn_setAppUserApiQuota_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synSetAppUserApiQuotaArgsFields[ZOAService_Syn.syn_setAppUserApiQuota_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            synSetAppUserApiQuotaArgsFields[ZOAService_Syn.syn_setAppUserApiQuota_args._Fields.QUOTA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        synRemoveAppApiQuotaNotifyResultFields = new int[ZOAService_Syn.syn_removeAppApiQuotaNotify_result._Fields.values().length];
        try {
            synRemoveAppApiQuotaNotifyResultFields[ZOAService_Syn.syn_removeAppApiQuotaNotify_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // removeAppApiQuotaNotify and its set counterpart repeat the AppUser notify numbers
        // exactly: APP_ID 1 and API_ID 2, plus QUOTA 3 for set.
        synRemoveAppApiQuotaNotifyArgsFields = new int[ZOAService_Syn.syn_removeAppApiQuotaNotify_args._Fields.values().length];
        try {
            synRemoveAppApiQuotaNotifyArgsFields[ZOAService_Syn.syn_removeAppApiQuotaNotify_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemoveAppApiQuotaNotifyArgsFields[ZOAService_Syn.syn_removeAppApiQuotaNotify_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synSetAppApiQuotaNotifyResultFields = new int[ZOAService_Syn.syn_setAppApiQuotaNotify_result._Fields.values().length];
        try {
            synSetAppApiQuotaNotifyResultFields[ZOAService_Syn.syn_setAppApiQuotaNotify_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synSetAppApiQuotaNotifyArgsFields = new int[ZOAService_Syn.syn_setAppApiQuotaNotify_args._Fields.values().length];
        try {
            synSetAppApiQuotaNotifyArgsFields[ZOAService_Syn.syn_setAppApiQuotaNotify_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synSetAppApiQuotaNotifyArgsFields[ZOAService_Syn.syn_setAppApiQuotaNotify_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            synSetAppApiQuotaNotifyArgsFields[ZOAService_Syn.syn_setAppApiQuotaNotify_args._Fields.QUOTA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        synRemoveAppApiLatestQuotaDefaultResultFields = new int[ZOAService_Syn.syn_removeAppApiLatestQuotaDefault_result._Fields.values().length];
        try {
            synRemoveAppApiLatestQuotaDefaultResultFields[ZOAService_Syn.syn_removeAppApiLatestQuotaDefault_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The LatestQuota Default forms, like the other Default forms, start at API_ID 1, and
        // QUOTA follows as 2 in the set form.
        synRemoveAppApiLatestQuotaDefaultArgsFields = new int[ZOAService_Syn.syn_removeAppApiLatestQuotaDefault_args._Fields.values().length];
        try {
            synRemoveAppApiLatestQuotaDefaultArgsFields[ZOAService_Syn.syn_removeAppApiLatestQuotaDefault_args._Fields.API_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synSetAppApiLatestQuotaDefaultResultFields = new int[ZOAService_Syn.syn_setAppApiLatestQuotaDefault_result._Fields.values().length];
        try {
            synSetAppApiLatestQuotaDefaultResultFields[ZOAService_Syn.syn_setAppApiLatestQuotaDefault_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synSetAppApiLatestQuotaDefaultArgsFields = new int[ZOAService_Syn.syn_setAppApiLatestQuotaDefault_args._Fields.values().length];
        try {
            synSetAppApiLatestQuotaDefaultArgsFields[ZOAService_Syn.syn_setAppApiLatestQuotaDefault_args._Fields.API_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synSetAppApiLatestQuotaDefaultArgsFields[ZOAService_Syn.syn_setAppApiLatestQuotaDefault_args._Fields.QUOTA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synRemoveAppApiLatestQuotaResultFields = new int[ZOAService_Syn.syn_removeAppApiLatestQuota_result._Fields.values().length];
        try {
            synRemoveAppApiLatestQuotaResultFields[ZOAService_Syn.syn_removeAppApiLatestQuota_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // APP_ID 1 and API_ID 2 for removal; the set table below adds QUOTA 3.
        synRemoveAppApiLatestQuotaArgsFields = new int[ZOAService_Syn.syn_removeAppApiLatestQuota_args._Fields.values().length];
        try {
            synRemoveAppApiLatestQuotaArgsFields[ZOAService_Syn.syn_removeAppApiLatestQuota_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemoveAppApiLatestQuotaArgsFields[ZOAService_Syn.syn_removeAppApiLatestQuota_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synSetAppApiLatestQuotaResultFields = new int[ZOAService_Syn.syn_setAppApiLatestQuota_result._Fields.values().length];
        try {
            synSetAppApiLatestQuotaResultFields[ZOAService_Syn.syn_setAppApiLatestQuota_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // APP_ID 1, API_ID 2 and QUOTA 3. If those three were the enum's only constants, every
        // slot would be nonzero and no lookup would give 0.
        synSetAppApiLatestQuotaArgsFields = new int[ZOAService_Syn.syn_setAppApiLatestQuota_args._Fields.values().length];
        try {
            synSetAppApiLatestQuotaArgsFields[ZOAService_Syn.syn_setAppApiLatestQuota_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synSetAppApiLatestQuotaArgsFields[ZOAService_Syn.syn_setAppApiLatestQuota_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            synSetAppApiLatestQuotaArgsFields[ZOAService_Syn.syn_setAppApiLatestQuota_args._Fields.QUOTA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        synRemoveAppApiQuotaResultFields = new int[ZOAService_Syn.syn_removeAppApiQuota_result._Fields.values().length];
        try {
            synRemoveAppApiQuotaResultFields[ZOAService_Syn.syn_removeAppApiQuota_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The plain AppApiQuota tables share the LatestQuota numbers: APP_ID 1, API_ID 2, and
        // QUOTA 3 in the set form.
        synRemoveAppApiQuotaArgsFields = new int[ZOAService_Syn.syn_removeAppApiQuota_args._Fields.values().length];
        try {
            synRemoveAppApiQuotaArgsFields[ZOAService_Syn.syn_removeAppApiQuota_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemoveAppApiQuotaArgsFields[ZOAService_Syn.syn_removeAppApiQuota_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synSetAppApiQuotaResultFields = new int[ZOAService_Syn.syn_setAppApiQuota_result._Fields.values().length];
        try {
            synSetAppApiQuotaResultFields[ZOAService_Syn.syn_setAppApiQuota_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synSetAppApiQuotaArgsFields = new int[ZOAService_Syn.syn_setAppApiQuota_args._Fields.values().length];
        try {
            synSetAppApiQuotaArgsFields[ZOAService_Syn.syn_setAppApiQuota_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synSetAppApiQuotaArgsFields[ZOAService_Syn.syn_setAppApiQuota_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            synSetAppApiQuotaArgsFields[ZOAService_Syn.syn_setAppApiQuota_args._Fields.QUOTA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        synRemoveAppApiResultFields = new int[ZOAService_Syn.syn_removeAppApi_result._Fields.values().length];
        try {
            synRemoveAppApiResultFields[ZOAService_Syn.syn_removeAppApi_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This group has no Default form for app API removal or addition. Both the removeAppApi
        // and addAppApi args tables name APP_ID 1 and API_ID 2.
        synRemoveAppApiArgsFields = new int[ZOAService_Syn.syn_removeAppApi_args._Fields.values().length];
        try {
            synRemoveAppApiArgsFields[ZOAService_Syn.syn_removeAppApi_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemoveAppApiArgsFields[ZOAService_Syn.syn_removeAppApi_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synAddAppApiResultFields = new int[ZOAService_Syn.syn_addAppApi_result._Fields.values().length];
        try {
            synAddAppApiResultFields[ZOAService_Syn.syn_addAppApi_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synAddAppApiArgsFields = new int[ZOAService_Syn.syn_addAppApi_args._Fields.values().length];
        try {
            synAddAppApiArgsFields[ZOAService_Syn.syn_addAppApi_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synAddAppApiArgsFields[ZOAService_Syn.syn_addAppApi_args._Fields.API_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The permission update result maps SUCCESS to 1. Its args table below is one of two in
        // the block that name PERMISSION, and both give it 3.
        synUpdateUserAppPermResultFields = new int[ZOAService_Syn.syn_updateUserAppPerm_result._Fields.values().length];
        try {
            synUpdateUserAppPermResultFields[ZOAService_Syn.syn_updateUserAppPerm_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Here USER_ID comes first and gets 1, so APP_ID is 2 rather than the 1 it gets in the
        // quota tables, and PERMISSION is 3. The numbers are set per table and carry no meaning
        // across operations.
        synUpdateUserAppPermArgsFields = new int[ZOAService_Syn.syn_updateUserAppPerm_args._Fields.values().length];
        try {
            synUpdateUserAppPermArgsFields[ZOAService_Syn.syn_updateUserAppPerm_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synUpdateUserAppPermArgsFields[ZOAService_Syn.syn_updateUserAppPerm_args._Fields.APP_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            synUpdateUserAppPermArgsFields[ZOAService_Syn.syn_updateUserAppPerm_args._Fields.PERMISSION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Page token removal by id keeps APP_ID first, unlike the page quota tables, which put
        // PAGE_ID first.
        synRemovePageAccessTokByIdResultFields = new int[ZOAService_Syn.syn_removePageAccessTokById_result._Fields.values().length];
        try {
            synRemovePageAccessTokByIdResultFields[ZOAService_Syn.syn_removePageAccessTokById_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // APP_ID 1 then PAGE_ID 2, the reverse of the page tables where PAGE_ID leads. This
        // removal by id has no ACCESS_TOK entry.
        synRemovePageAccessTokByIdArgsFields = new int[ZOAService_Syn.syn_removePageAccessTokById_args._Fields.values().length];
        try {
            synRemovePageAccessTokByIdArgsFields[ZOAService_Syn.syn_removePageAccessTokById_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemovePageAccessTokByIdArgsFields[ZOAService_Syn.syn_removePageAccessTokById_args._Fields.PAGE_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synRemovePageAccessTokResultFields = new int[ZOAService_Syn.syn_removePageAccessTok_result._Fields.values().length];
        try {
            synRemovePageAccessTokResultFields[ZOAService_Syn.syn_removePageAccessTok_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // APP_ID 1 and ACCESS_TOK 2; the same two numbers appear in removeAccessTok further down.
        synRemovePageAccessTokArgsFields = new int[ZOAService_Syn.syn_removePageAccessTok_args._Fields.values().length];
        try {
            synRemovePageAccessTokArgsFields[ZOAService_Syn.syn_removePageAccessTok_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemovePageAccessTokArgsFields[ZOAService_Syn.syn_removePageAccessTok_args._Fields.ACCESS_TOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synCreatePageAccessTokResultFields = new int[ZOAService_Syn.syn_createPageAccessTok_result._Fields.values().length];
        try {
            synCreatePageAccessTokResultFields[ZOAService_Syn.syn_createPageAccessTok_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // createPageAccessTok's args table names one constant, EMBED, as 1, and so does
        // createAccessTok below.
        synCreatePageAccessTokArgsFields = new int[ZOAService_Syn.syn_createPageAccessTok_args._Fields.values().length];
        try {
            synCreatePageAccessTokArgsFields[ZOAService_Syn.syn_createPageAccessTok_args._Fields.EMBED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synRemoveAccessTokByIdResultFields = new int[ZOAService_Syn.syn_removeAccessTokById_result._Fields.values().length];
        try {
            synRemoveAccessTokByIdResultFields[ZOAService_Syn.syn_removeAccessTokById_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // APP_ID 1 and USER_ID 2, where the page form above used PAGE_ID as its second entry.
        synRemoveAccessTokByIdArgsFields = new int[ZOAService_Syn.syn_removeAccessTokById_args._Fields.values().length];
        try {
            synRemoveAccessTokByIdArgsFields[ZOAService_Syn.syn_removeAccessTokById_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemoveAccessTokByIdArgsFields[ZOAService_Syn.syn_removeAccessTokById_args._Fields.USER_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synRemoveAccessTokResultFields = new int[ZOAService_Syn.syn_removeAccessTok_result._Fields.values().length];
        try {
            synRemoveAccessTokResultFields[ZOAService_Syn.syn_removeAccessTok_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // ACCESS_TOK is numbered 2 here and in the page token removal above, after APP_ID 1 in
        // both.
        synRemoveAccessTokArgsFields = new int[ZOAService_Syn.syn_removeAccessTok_args._Fields.values().length];
        try {
            synRemoveAccessTokArgsFields[ZOAService_Syn.syn_removeAccessTok_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemoveAccessTokArgsFields[ZOAService_Syn.syn_removeAccessTok_args._Fields.ACCESS_TOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synCreateAccessTokResultFields = new int[ZOAService_Syn.syn_createAccessTok_result._Fields.values().length];
        try {
            synCreateAccessTokResultFields[ZOAService_Syn.syn_createAccessTok_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // EMBED is the only named argument, numbered 1, so any other constant of this args enum
        // would look up as 0.
        synCreateAccessTokArgsFields = new int[ZOAService_Syn.syn_createAccessTok_args._Fields.values().length];
        try {
            synCreateAccessTokArgsFields[ZOAService_Syn.syn_createAccessTok_args._Fields.EMBED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synRemoveOAuthCodeByIdResultFields = new int[ZOAService_Syn.syn_removeOAuthCodeById_result._Fields.values().length];
        try {
            synRemoveOAuthCodeByIdResultFields[ZOAService_Syn.syn_removeOAuthCodeById_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Removal by id numbers APP_ID 1, USER_ID 2 and FROM_WEB 3. FROM_WEB gets 2 in the create
        // table below because there it follows only EMBED.
        synRemoveOAuthCodeByIdArgsFields = new int[ZOAService_Syn.syn_removeOAuthCodeById_args._Fields.values().length];
        try {
            synRemoveOAuthCodeByIdArgsFields[ZOAService_Syn.syn_removeOAuthCodeById_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemoveOAuthCodeByIdArgsFields[ZOAService_Syn.syn_removeOAuthCodeById_args._Fields.USER_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            synRemoveOAuthCodeByIdArgsFields[ZOAService_Syn.syn_removeOAuthCodeById_args._Fields.FROM_WEB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        synRemoveOAuthCodeResultFields = new int[ZOAService_Syn.syn_removeOAuthCode_result._Fields.values().length];
        try {
            synRemoveOAuthCodeResultFields[ZOAService_Syn.syn_removeOAuthCode_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // APP_ID 1 and OAUTH_CODE 2, the same two-number shape as the access token removals.
        synRemoveOAuthCodeArgsFields = new int[ZOAService_Syn.syn_removeOAuthCode_args._Fields.values().length];
        try {
            synRemoveOAuthCodeArgsFields[ZOAService_Syn.syn_removeOAuthCode_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synRemoveOAuthCodeArgsFields[ZOAService_Syn.syn_removeOAuthCode_args._Fields.OAUTH_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synCreateOAuthCodeResultFields = new int[ZOAService_Syn.syn_createOAuthCode_result._Fields.values().length];
        try {
            synCreateOAuthCodeResultFields[ZOAService_Syn.syn_createOAuthCode_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // EMBED 1 and FROM_WEB 2. If FROM_WEB were absent at run time, its slot would stay 0 and
        // only EMBED would map to a nonzero number.
        synCreateOAuthCodeArgsFields = new int[ZOAService_Syn.syn_createOAuthCode_args._Fields.values().length];
        try {
            synCreateOAuthCodeArgsFields[ZOAService_Syn.syn_createOAuthCode_args._Fields.EMBED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synCreateOAuthCodeArgsFields[ZOAService_Syn.syn_createOAuthCode_args._Fields.FROM_WEB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synUnlinkAppPageResultFields = new int[ZOAService_Syn.syn_unlinkAppPage_result._Fields.values().length];
        try {
            synUnlinkAppPageResultFields[ZOAService_Syn.syn_unlinkAppPage_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Unlink and link share one layout, APP_ID 1 and PAGE_ID 2, built the same way in
        // consecutive pairs.
        synUnlinkAppPageArgsFields = new int[ZOAService_Syn.syn_unlinkAppPage_args._Fields.values().length];
        try {
            synUnlinkAppPageArgsFields[ZOAService_Syn.syn_unlinkAppPage_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synUnlinkAppPageArgsFields[ZOAService_Syn.syn_unlinkAppPage_args._Fields.PAGE_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synLinkAppPageResultFields = new int[ZOAService_Syn.syn_linkAppPage_result._Fields.values().length];
        try {
            synLinkAppPageResultFields[ZOAService_Syn.syn_linkAppPage_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // linkAppPage repeats the unlink layout. If PAGE_ID were missing at run time, only APP_ID
        // would read 1 and PAGE_ID's slot would stay 0.
        synLinkAppPageArgsFields = new int[ZOAService_Syn.syn_linkAppPage_args._Fields.values().length];
        try {
            synLinkAppPageArgsFields[ZOAService_Syn.syn_linkAppPage_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synLinkAppPageArgsFields[ZOAService_Syn.syn_linkAppPage_args._Fields.PAGE_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synUnauthorizeAppResultFields = new int[ZOAService_Syn.syn_unauthorizeApp_result._Fields.values().length];
        try {
            synUnauthorizeAppResultFields[ZOAService_Syn.syn_unauthorizeApp_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // APP_ID 1 and USER_ID 2; the authorize table next adds PERMISSION as 3.
        synUnauthorizeAppArgsFields = new int[ZOAService_Syn.syn_unauthorizeApp_args._Fields.values().length];
        try {
            synUnauthorizeAppArgsFields[ZOAService_Syn.syn_unauthorizeApp_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synUnauthorizeAppArgsFields[ZOAService_Syn.syn_unauthorizeApp_args._Fields.USER_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        synAuthorizeAppResultFields = new int[ZOAService_Syn.syn_authorizeApp_result._Fields.values().length];
        try {
            synAuthorizeAppResultFields[ZOAService_Syn.syn_authorizeApp_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Note the order here: APP_ID 1, USER_ID 2, PERMISSION 3. updateUserAppPerm above puts
        // USER_ID at 1 and APP_ID at 2 for constants with the same names.
        synAuthorizeAppArgsFields = new int[ZOAService_Syn.syn_authorizeApp_args._Fields.values().length];
        try {
            synAuthorizeAppArgsFields[ZOAService_Syn.syn_authorizeApp_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synAuthorizeAppArgsFields[ZOAService_Syn.syn_authorizeApp_args._Fields.USER_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            synAuthorizeAppArgsFields[ZOAService_Syn.syn_authorizeApp_args._Fields.PERMISSION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        synRemoveAppResultFields = new int[ZOAService_Syn.syn_removeApp_result._Fields.values().length];
        try {
            synRemoveAppResultFields[ZOAService_Syn.syn_removeApp_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The single-argument tables start here. removeApp names APP_ID 1, and the logo version,
        // payment key and app secret key pairs that follow do the same.
        synRemoveAppArgsFields = new int[ZOAService_Syn.syn_removeApp_args._Fields.values().length];
        try {
            synRemoveAppArgsFields[ZOAService_Syn.syn_removeApp_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synIncreaseAppLogoVersionResultFields = new int[ZOAService_Syn.syn_increaseAppLogoVersion_result._Fields.values().length];
        try {
            synIncreaseAppLogoVersionResultFields[ZOAService_Syn.syn_increaseAppLogoVersion_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // increaseAppLogoVersion names only APP_ID, as 1.
        synIncreaseAppLogoVersionArgsFields = new int[ZOAService_Syn.syn_increaseAppLogoVersion_args._Fields.values().length];
        try {
            synIncreaseAppLogoVersionArgsFields[ZOAService_Syn.syn_increaseAppLogoVersion_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synGenActivationCodeResultFields = new int[ZOAService_Syn.syn_genActivationCode_result._Fields.values().length];
        try {
            synGenActivationCodeResultFields[ZOAService_Syn.syn_genActivationCode_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // INFO is the one argument named for genActivationCode and gets 1. Unlike its neighbours,
        // this table has no APP_ID entry.
        synGenActivationCodeArgsFields = new int[ZOAService_Syn.syn_genActivationCode_args._Fields.values().length];
        try {
            synGenActivationCodeArgsFields[ZOAService_Syn.syn_genActivationCode_args._Fields.INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synGenNewPaymentSecretKeyResultFields = new int[ZOAService_Syn.syn_genNewPaymentSecretKey_result._Fields.values().length];
        try {
            synGenNewPaymentSecretKeyResultFields[ZOAService_Syn.syn_genNewPaymentSecretKey_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // APP_ID 1 is the only entry, and the same one-entry layout repeats for
        // genNewPaymentPrivKey and genNewAppSecretKey below.
        synGenNewPaymentSecretKeyArgsFields = new int[ZOAService_Syn.syn_genNewPaymentSecretKey_args._Fields.values().length];
        try {
            synGenNewPaymentSecretKeyArgsFields[ZOAService_Syn.syn_genNewPaymentSecretKey_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synGenNewPaymentPrivKeyResultFields = new int[ZOAService_Syn.syn_genNewPaymentPrivKey_result._Fields.values().length];
        try {
            synGenNewPaymentPrivKeyResultFields[ZOAService_Syn.syn_genNewPaymentPrivKey_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synGenNewPaymentPrivKeyArgsFields = new int[ZOAService_Syn.syn_genNewPaymentPrivKey_args._Fields.values().length];
        try {
            synGenNewPaymentPrivKeyArgsFields[ZOAService_Syn.syn_genNewPaymentPrivKey_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synGenNewAppSecretKeyResultFields = new int[ZOAService_Syn.syn_genNewAppSecretKey_result._Fields.values().length];
        try {
            synGenNewAppSecretKeyResultFields[ZOAService_Syn.syn_genNewAppSecretKey_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // genNewAppSecretKey's args table, like the two payment key tables before it, holds one 1,
        // for APP_ID, and zeros elsewhere.
        synGenNewAppSecretKeyArgsFields = new int[ZOAService_Syn.syn_genNewAppSecretKey_args._Fields.values().length];
        try {
            synGenNewAppSecretKeyArgsFields[ZOAService_Syn.syn_genNewAppSecretKey_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        synUpdateAppResultFields = new int[ZOAService_Syn.syn_updateApp_result._Fields.values().length];
        try {
            synUpdateAppResultFields[ZOAService_Syn.syn_updateApp_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // updateApp numbers APP_ID 1 and APP_INFO 2. createApp below has no APP_ID and so numbers
        // APP_INFO 1, the same shift seen in the publisher tables.
        synUpdateAppArgsFields = new int[ZOAService_Syn.syn_updateApp_args._Fields.values().length];
        try {
            synUpdateAppArgsFields[ZOAService_Syn.syn_updateApp_args._Fields.APP_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            synUpdateAppArgsFields[ZOAService_Syn.syn_updateApp_args._Fields.APP_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // createApp's result table is built before its args table, as in every pair in the block,
        // so the block ends on an args table.
        synCreateAppResultFields = new int[ZOAService_Syn.syn_createApp_result._Fields.values().length];
        try {
            synCreateAppResultFields[ZOAService_Syn.syn_createApp_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This is the block's last assignment. Java rejects the class unless each blank final is
        // definitely assigned by this point, so a new operation needs both its declaration above
        // and an allocation in this block.
        synCreateAppArgsFields = new int[ZOAService_Syn.syn_createApp_args._Fields.values().length];
        try {
            synCreateAppArgsFields[ZOAService_Syn.syn_createApp_args._Fields.APP_INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
