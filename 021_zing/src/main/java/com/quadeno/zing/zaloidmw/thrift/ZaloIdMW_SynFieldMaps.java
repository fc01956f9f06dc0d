/*
 * Builds, once at class initialization, int lookup tables that turn each field constant of the
 * ZaloIdMW_Syn args and result structs into a small case number. Each table is an array sized by
 * its enum's values().length and indexed by a constant's ordinal(). Listed constants get 1, 2, 3
 * and so on in the order they are written, and any other slot keeps Java's default int value of 0.
 * Each write sits in its own try, so a constant missing from the loaded enum only leaves its slot
 * at 0 and does not stop initialization. Nothing in this class writes to the arrays after the
 * static block finishes.
 */
package com.quadeno.zing.zaloidmw.thrift;

/**
 * Lookup tables from the ordinal of each ZaloIdMW_Syn args/result field enum
 * to a stable case index, used when switching over those fields.
 */
class ZaloIdMW_SynFieldMaps {
    /**
     * Each operation has an args table and a result table, both keyed by the ordinal of the
     * matching _Fields constant. The fields are final and have no initializer, except the last
     * one, so the static block must assign each of them exactly once or the class does not
     * compile.
     */
    static final int[] updateZProfileFullArgsFields;
    /**
     * Result tables map at most one constant, SUCCESS, to 1. A constant of a result enum that is
     * not named in the static block reads 0 here.
     */
    static final int[] updateZProfileFullResultFields;
    static final int[] updateZProfileArgsFields;
    static final int[] updateZProfileResultFields;
    static final int[] registerZProfileVipArgsFields;
    static final int[] registerZProfileVipResultFields;
    static final int[] registerZProfileArgsFields;
    static final int[] registerZProfileResultFields;
    static final int[] registerZProfileByPhoneArgsFields;
    static final int[] registerZProfileByPhoneResultFields;
    static final int[] registerZProfileByOpenProfileArgsFields;
    static final int[] registerZProfileByOpenProfileResultFields;
    static final int[] registerZProfileByOpenProfileTransparentArgsFields;
    static final int[] registerZProfileByOpenProfileTransparentResultFields;
    static final int[] registerZProfileZaloArgsFields;
    static final int[] registerZProfileZaloResultFields;
    static final int[] mapZProfileByOpenProfileArgsFields;
    static final int[] mapZProfileByOpenProfileResultFields;
    static final int[] unmapZProfileByOpenProfileArgsFields;
    static final int[] unmapZProfileByOpenProfileResultFields;
    static final int[] setEmailArgsFields;
    static final int[] setEmailResultFields;
    static final int[] setPhoneArgsFields;
    static final int[] setPhoneResultFields;
    static final int[] changeUsernameArgsFields;
    static final int[] changeUsernameResultFields;
    static final int[] changeUsernameTransparentArgsFields;
    static final int[] changeUsernameTransparentResultFields;
    static final int[] updateOpenProfileArgsFields;
    static final int[] updateOpenProfileResultFields;
    static final int[] activeEmailArgsFields;
    static final int[] activeEmailResultFields;
    static final int[] doActiveEmailArgsFields;
    static final int[] doActiveEmailResultFields;
    static final int[] allowLoginEmailArgsFields;
    static final int[] allowLoginEmailResultFields;
    static final int[] unallowLoginEmailArgsFields;
    static final int[] unallowLoginEmailResultFields;
    static final int[] doUnallowLoginEmailArgsFields;
    static final int[] doUnallowLoginEmailResultFields;
    static final int[] removeEmailArgsFields;
    static final int[] removeEmailResultFields;
    static final int[] doRemoveEmailArgsFields;
    static final int[] doRemoveEmailResultFields;
    /**
     * This table and resetPhoneQuotaResultFields are allocated below but never written, so every
     * lookup in them returns 0.
     */
    static final int[] resetEmailQuotaArgsFields;
    static final int[] resetEmailQuotaResultFields;
    static final int[] activePhoneArgsFields;
    static final int[] activePhoneResultFields;
    static final int[] doActivePhoneArgsFields;
    static final int[] doActivePhoneResultFields;
    static final int[] allowLoginPhoneArgsFields;
    static final int[] allowLoginPhoneResultFields;
    static final int[] unallowLoginPhoneArgsFields;
    static final int[] unallowLoginPhoneResultFields;
    static final int[] doUnallowLoginPhoneArgsFields;
    static final int[] doUnallowLoginPhoneResultFields;
    static final int[] removePhoneArgsFields;
    static final int[] removePhoneResultFields;
    static final int[] doRemovePhoneArgsFields;
    static final int[] doRemovePhoneResultFields;
    static final int[] resetPhoneQuotaArgsFields;
    static final int[] resetPhoneQuotaResultFields;
    static final int[] changePasswordArgsFields;
    static final int[] changePasswordResultFields;
    static final int[] resetPasswordArgsFields;
    static final int[] resetPasswordResultFields;
    static final int[] doResetPasswordArgsFields;
    static final int[] doResetPasswordResultFields;
    static final int[] setPasswordArgsFields;
    static final int[] setPasswordResultFields;
    static final int[] unmapPhoneArgsFields;
    static final int[] unmapPhoneResultFields;
    static final int[] mapPhoneArgsFields;
    static final int[] mapPhoneResultFields;
    static final int[] loginByZProfileArgsFields;
    static final int[] loginByZProfileResultFields;
    static final int[] loginByPhoneArgsFields;
    static final int[] loginByPhoneResultFields;
    static final int[] loginByOpenProfileArgsFields;
    static final int[] loginByOpenProfileResultFields;
    static final int[] loginByEmailArgsFields;
    static final int[] loginByEmailResultFields;
    static final int[] loginPwdByPhoneArgsFields;
    static final int[] loginPwdByPhoneResultFields;
    static final int[] logoutArgsFields;
    static final int[] logoutResultFields;
    static final int[] removeUserSessionArgsFields;
    static final int[] removeUserSessionResultFields;
    static final int[] createActivationCodeArgsFields;
    static final int[] createActivationCodeResultFields;
    static final int[] increaseAvatarVersionArgsFields;
    static final int[] increaseAvatarVersionResultFields;
    /**
     * This table is allocated with no mapped constants, as are createLoginTokenArgsFields and
     * createRegisterTokenArgsFields. Any field of those args structs therefore looks up as 0,
     * which matches none of the numbers handed out in this class.
     */
    static final int[] createCaptchaArgsFields;
    static final int[] createCaptchaResultFields;
    static final int[] addTemplateArgsFields;
    static final int[] addTemplateResultFields;
    static final int[] updateTemplateArgsFields;
    static final int[] updateTemplateResultFields;
    static final int[] removeTemplateArgsFields;
    static final int[] removeTemplateResultFields;
    static final int[] createTokenArgsFields;
    static final int[] createTokenResultFields;
    static final int[] createLoginTokenArgsFields;
    static final int[] createLoginTokenResultFields;
    static final int[] createRegisterTokenArgsFields;
    static final int[] createRegisterTokenResultFields;
    static final int[] addReplaceTemplateArgsFields;
    static final int[] addReplaceTemplateResultFields;
    static final int[] removeReplaceTemplateArgsFields;
    static final int[] removeReplaceTemplateResultFields;
    static final int[] cmListPutEntryArgsFields;
    static final int[] cmListPutEntryResultFields;
    static final int[] cmListRemoveEntryArgsFields;
    static final int[] cmListRemoveEntryResultFields;
    static final int[] cmListRemoveArgsFields;
    /**
     * This is the only table created in its declaration. Static field initializers and static
     * blocks run in textual order, so this array already exists when the static block first writes
     * to it. Moving the allocation into the block would need to happen before that first write.
     */
    static final int[] cmListRemoveResultFields = new int[ZaloIdMW_Syn.syn_cmListRemove_result._Fields.values().length];

    static {
        // Naming an enum constant that the loaded class does not have throws NoSuchFieldError when
        // the reference is resolved. The empty catch absorbs it, leaves this slot at 0 and lets
        // the block continue. Without the catch the Error would escape class initialization, and
        // later uses of this class would fail with NoClassDefFoundError.
        try {
            // The number is looked up through ordinal() at run time, not fixed at a position. If
            // the SUCCESS constant moves to another place in its enum, it still maps to 1, and the
            // slot it used to hold falls back to 0.
            cmListRemoveResultFields[ZaloIdMW_Syn.syn_cmListRemove_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The allocation is outside any try, so only the per-constant writes are guarded. The
        // length equals the enum's constant count, so every ordinal() is a valid index and none of
        // the writes below can go out of bounds. If the enum had no constants, the array would be
        // empty.
        cmListRemoveArgsFields = new int[ZaloIdMW_Syn.syn_cmListRemove_args._Fields.values().length];
        try {
            // An args table must be allocated before its slots are written. Within one table, the
            // line that creates the array therefore has to stay above the lines that fill it,
            // while whole tables can be reordered freely.
            cmListRemoveArgsFields[ZaloIdMW_Syn.syn_cmListRemove_args._Fields.KEY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The tables are built in the reverse order of their declarations, from cmListRemove back
        // to updateZProfileFull. The order does not matter, because each table reads only its own
        // enum and writes only its own array.
        cmListRemoveEntryResultFields = new int[ZaloIdMW_Syn.syn_cmListRemoveEntry_result._Fields.values().length];
        try {
            cmListRemoveEntryResultFields[ZaloIdMW_Syn.syn_cmListRemoveEntry_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        cmListRemoveEntryArgsFields = new int[ZaloIdMW_Syn.syn_cmListRemoveEntry_args._Fields.values().length];
        try {
            // KEY is the first constant listed for this table, so it gets 1 no matter what its
            // ordinal is.
            cmListRemoveEntryArgsFields[ZaloIdMW_Syn.syn_cmListRemoveEntry_args._Fields.KEY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // ENTRY gets 2 because it is listed second, not because of its ordinal. For example,
            // if KEY had ordinal 0 and ENTRY ordinal 1, the table would hold 1 at index 0 and 2 at
            // index 1. Any further constant of this enum would read 0.
            cmListRemoveEntryArgsFields[ZaloIdMW_Syn.syn_cmListRemoveEntry_args._Fields.ENTRY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Numbers are local to each table. The pair KEY→1 and ENTRY→2 here matches
        // cmListRemoveEntryArgsFields only because the lists happen to match, and a number read
        // from one table says nothing about another table.
        cmListPutEntryResultFields = new int[ZaloIdMW_Syn.syn_cmListPutEntry_result._Fields.values().length];
        try {
            cmListPutEntryResultFields[ZaloIdMW_Syn.syn_cmListPutEntry_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        cmListPutEntryArgsFields = new int[ZaloIdMW_Syn.syn_cmListPutEntry_args._Fields.values().length];
        try {
            cmListPutEntryArgsFields[ZaloIdMW_Syn.syn_cmListPutEntry_args._Fields.KEY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Two distinct constants of one enum always have distinct ordinals. Two writes in the
            // same table therefore never hit the same slot, and no mapped value overwrites
            // another.
            cmListPutEntryArgsFields[ZaloIdMW_Syn.syn_cmListPutEntry_args._Fields.ENTRY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        removeReplaceTemplateResultFields = new int[ZaloIdMW_Syn.syn_removeReplaceTemplate_result._Fields.values().length];
        try {
            removeReplaceTemplateResultFields[ZaloIdMW_Syn.syn_removeReplaceTemplate_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        removeReplaceTemplateArgsFields = new int[ZaloIdMW_Syn.syn_removeReplaceTemplate_args._Fields.values().length];
        try {
            // KEY_REPLACE is the only mapped constant for this struct, so it gets 1. Any other
            // constant in the enum reads 0.
            removeReplaceTemplateArgsFields[ZaloIdMW_Syn.syn_removeReplaceTemplate_args._Fields.KEY_REPLACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        addReplaceTemplateResultFields = new int[ZaloIdMW_Syn.syn_addReplaceTemplate_result._Fields.values().length];
        try {
            addReplaceTemplateResultFields[ZaloIdMW_Syn.syn_addReplaceTemplate_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        addReplaceTemplateArgsFields = new int[ZaloIdMW_Syn.syn_addReplaceTemplate_args._Fields.values().length];
        try {
            // In this table KEY_REPLACE is again 1, and VALUE_REPLACE below is 2. Although
            // removeReplaceTemplateArgsFields also uses 1 for its KEY_REPLACE, the two arrays are
            // unrelated.
            addReplaceTemplateArgsFields[ZaloIdMW_Syn.syn_addReplaceTemplate_args._Fields.KEY_REPLACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            addReplaceTemplateArgsFields[ZaloIdMW_Syn.syn_addReplaceTemplate_args._Fields.VALUE_REPLACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        createRegisterTokenResultFields = new int[ZaloIdMW_Syn.syn_createRegisterToken_result._Fields.values().length];
        try {
            createRegisterTokenResultFields[ZaloIdMW_Syn.syn_createRegisterToken_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Every slot in this table stays 0 because no constant is written. A lookup for any field
        // of syn_createRegisterToken_args yields 0.
        createRegisterTokenArgsFields = new int[ZaloIdMW_Syn.syn_createRegisterToken_args._Fields.values().length];
        createLoginTokenResultFields = new int[ZaloIdMW_Syn.syn_createLoginToken_result._Fields.values().length];
        try {
            createLoginTokenResultFields[ZaloIdMW_Syn.syn_createLoginToken_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Like createRegisterTokenArgsFields, this table is created but never filled, so its
        // lookups return 0 for any ordinal.
        createLoginTokenArgsFields = new int[ZaloIdMW_Syn.syn_createLoginToken_args._Fields.values().length];
        createTokenResultFields = new int[ZaloIdMW_Syn.syn_createToken_result._Fields.values().length];
        try {
            createTokenResultFields[ZaloIdMW_Syn.syn_createToken_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        createTokenArgsFields = new int[ZaloIdMW_Syn.syn_createToken_args._Fields.values().length];
        try {
            // EMBED gets 1 and PRIV_KEY gets 2, in listing order. If the enum declared PRIV_KEY
            // first, the slot at PRIV_KEY's ordinal would still hold 2.
            createTokenArgsFields[ZaloIdMW_Syn.syn_createToken_args._Fields.EMBED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            createTokenArgsFields[ZaloIdMW_Syn.syn_createToken_args._Fields.PRIV_KEY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        removeTemplateResultFields = new int[ZaloIdMW_Syn.syn_removeTemplate_result._Fields.values().length];
        try {
            removeTemplateResultFields[ZaloIdMW_Syn.syn_removeTemplate_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        removeTemplateArgsFields = new int[ZaloIdMW_Syn.syn_removeTemplate_args._Fields.values().length];
        try {
            // TEMPLATE_ID gets 1 here. In updateTemplateArgsFields just below it also gets 1, with
            // TEMPLATE as 2, and in addTemplateArgsFields TEMPLATE is 1. So the same constant name
            // can carry different numbers in different tables.
            removeTemplateArgsFields[ZaloIdMW_Syn.syn_removeTemplate_args._Fields.TEMPLATE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        updateTemplateResultFields = new int[ZaloIdMW_Syn.syn_updateTemplate_result._Fields.values().length];
        try {
            updateTemplateResultFields[ZaloIdMW_Syn.syn_updateTemplate_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        updateTemplateArgsFields = new int[ZaloIdMW_Syn.syn_updateTemplate_args._Fields.values().length];
        try {
            updateTemplateArgsFields[ZaloIdMW_Syn.syn_updateTemplate_args._Fields.TEMPLATE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            updateTemplateArgsFields[ZaloIdMW_Syn.syn_updateTemplate_args._Fields.TEMPLATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        addTemplateResultFields = new int[ZaloIdMW_Syn.syn_addTemplate_result._Fields.values().length];
        try {
            addTemplateResultFields[ZaloIdMW_Syn.syn_addTemplate_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        addTemplateArgsFields = new int[ZaloIdMW_Syn.syn_addTemplate_args._Fields.values().length];
        try {
            // TEMPLATE is the sole mapped constant for addTemplate args, so it gets 1, while in
            // updateTemplateArgsFields TEMPLATE is 2. Code that reads a number must use the table
            // that belongs to its own struct.
            addTemplateArgsFields[ZaloIdMW_Syn.syn_addTemplate_args._Fields.TEMPLATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        createCaptchaResultFields = new int[ZaloIdMW_Syn.syn_createCaptcha_result._Fields.values().length];
        try {
            createCaptchaResultFields[ZaloIdMW_Syn.syn_createCaptcha_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // No constant is mapped for createCaptcha args, so each slot of this array reads 0.
        createCaptchaArgsFields = new int[ZaloIdMW_Syn.syn_createCaptcha_args._Fields.values().length];
        increaseAvatarVersionResultFields = new int[ZaloIdMW_Syn.syn_increaseAvatarVersion_result._Fields.values().length];
        try {
            increaseAvatarVersionResultFields[ZaloIdMW_Syn.syn_increaseAvatarVersion_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        increaseAvatarVersionArgsFields = new int[ZaloIdMW_Syn.syn_increaseAvatarVersion_args._Fields.values().length];
        try {
            // USER_ID is the only mapped constant, so it gets 1. The same holds for
            // removeUserSessionArgsFields.
            increaseAvatarVersionArgsFields[ZaloIdMW_Syn.syn_increaseAvatarVersion_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        createActivationCodeResultFields = new int[ZaloIdMW_Syn.syn_createActivationCode_result._Fields.values().length];
        try {
            createActivationCodeResultFields[ZaloIdMW_Syn.syn_createActivationCode_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        createActivationCodeArgsFields = new int[ZaloIdMW_Syn.syn_createActivationCode_args._Fields.values().length];
        try {
            // PHONE_NUMBER gets 1 here because it is the only listed constant for
            // createActivationCode args. Its number in other tables, such as 2 in
            // mapPhoneArgsFields, is independent of this one.
            createActivationCodeArgsFields[ZaloIdMW_Syn.syn_createActivationCode_args._Fields.PHONE_NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        removeUserSessionResultFields = new int[ZaloIdMW_Syn.syn_removeUserSession_result._Fields.values().length];
        try {
            removeUserSessionResultFields[ZaloIdMW_Syn.syn_removeUserSession_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        removeUserSessionArgsFields = new int[ZaloIdMW_Syn.syn_removeUserSession_args._Fields.values().length];
        try {
            removeUserSessionArgsFields[ZaloIdMW_Syn.syn_removeUserSession_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        logoutResultFields = new int[ZaloIdMW_Syn.syn_logout_result._Fields.values().length];
        try {
            logoutResultFields[ZaloIdMW_Syn.syn_logout_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        logoutArgsFields = new int[ZaloIdMW_Syn.syn_logout_args._Fields.values().length];
        try {
            // SESSION_ID is mapped to 1, and other logout args constants read 0. After a constant
            // is added to an enum, its slot stays 0 until a write for it is added here.
            logoutArgsFields[ZaloIdMW_Syn.syn_logout_args._Fields.SESSION_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        loginPwdByPhoneResultFields = new int[ZaloIdMW_Syn.syn_loginPwdByPhone_result._Fields.values().length];
        try {
            loginPwdByPhoneResultFields[ZaloIdMW_Syn.syn_loginPwdByPhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        loginPwdByPhoneArgsFields = new int[ZaloIdMW_Syn.syn_loginPwdByPhone_args._Fields.values().length];
        try {
            // The five login-by-phone-password fields are numbered 1 to 5 in the order
            // PHONE_NUMBER, PASSWORD, USER_IP, USER_AGENT, LOGIN_FROM. For example, if USER_IP had
            // ordinal 2, loginPwdByPhoneArgsFields[2] would read 3.
            loginPwdByPhoneArgsFields[ZaloIdMW_Syn.syn_loginPwdByPhone_args._Fields.PHONE_NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            loginPwdByPhoneArgsFields[ZaloIdMW_Syn.syn_loginPwdByPhone_args._Fields.PASSWORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            loginPwdByPhoneArgsFields[ZaloIdMW_Syn.syn_loginPwdByPhone_args._Fields.USER_IP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            loginPwdByPhoneArgsFields[ZaloIdMW_Syn.syn_loginPwdByPhone_args._Fields.USER_AGENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // LOGIN_FROM is the fifth listed constant, so it gets 5. Each write is guarded on its
            // own, so if USER_AGENT were missing, LOGIN_FROM would still get 5 and only
            // USER_AGENT's slot would stay 0.
            loginPwdByPhoneArgsFields[ZaloIdMW_Syn.syn_loginPwdByPhone_args._Fields.LOGIN_FROM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        loginByEmailResultFields = new int[ZaloIdMW_Syn.syn_loginByEmail_result._Fields.values().length];
        try {
            loginByEmailResultFields[ZaloIdMW_Syn.syn_loginByEmail_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        loginByEmailArgsFields = new int[ZaloIdMW_Syn.syn_loginByEmail_args._Fields.values().length];
        try {
            // The same five-field layout is used as in loginPwdByPhoneArgsFields, with EMAIL in
            // first place instead of PHONE_NUMBER. So EMAIL is 1, PASSWORD 2, USER_IP 3,
            // USER_AGENT 4 and LOGIN_FROM 5.
            loginByEmailArgsFields[ZaloIdMW_Syn.syn_loginByEmail_args._Fields.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            loginByEmailArgsFields[ZaloIdMW_Syn.syn_loginByEmail_args._Fields.PASSWORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            loginByEmailArgsFields[ZaloIdMW_Syn.syn_loginByEmail_args._Fields.USER_IP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            loginByEmailArgsFields[ZaloIdMW_Syn.syn_loginByEmail_args._Fields.USER_AGENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            loginByEmailArgsFields[ZaloIdMW_Syn.syn_loginByEmail_args._Fields.LOGIN_FROM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        loginByOpenProfileResultFields = new int[ZaloIdMW_Syn.syn_loginByOpenProfile_result._Fields.values().length];
        try {
            loginByOpenProfileResultFields[ZaloIdMW_Syn.syn_loginByOpenProfile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        loginByOpenProfileArgsFields = new int[ZaloIdMW_Syn.syn_loginByOpenProfile_args._Fields.values().length];
        try {
            // OPEN_ID gets 1 and OPEN_ACC_TYPE gets 2. The USER_IP, USER_AGENT and LOGIN_FROM
            // writes below continue the count at 3, 4 and 5.
            loginByOpenProfileArgsFields[ZaloIdMW_Syn.syn_loginByOpenProfile_args._Fields.OPEN_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            loginByOpenProfileArgsFields[ZaloIdMW_Syn.syn_loginByOpenProfile_args._Fields.OPEN_ACC_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            loginByOpenProfileArgsFields[ZaloIdMW_Syn.syn_loginByOpenProfile_args._Fields.USER_IP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            loginByOpenProfileArgsFields[ZaloIdMW_Syn.syn_loginByOpenProfile_args._Fields.USER_AGENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            loginByOpenProfileArgsFields[ZaloIdMW_Syn.syn_loginByOpenProfile_args._Fields.LOGIN_FROM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        loginByPhoneResultFields = new int[ZaloIdMW_Syn.syn_loginByPhone_result._Fields.values().length];
        try {
            loginByPhoneResultFields[ZaloIdMW_Syn.syn_loginByPhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        loginByPhoneArgsFields = new int[ZaloIdMW_Syn.syn_loginByPhone_args._Fields.values().length];
        try {
            // Only four constants are listed here because there is no PASSWORD entry. USER_IP
            // therefore gets 2 and LOGIN_FROM gets 4, whereas both get 3 and 5 in the other login
            // tables.
            loginByPhoneArgsFields[ZaloIdMW_Syn.syn_loginByPhone_args._Fields.PHONE_NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            loginByPhoneArgsFields[ZaloIdMW_Syn.syn_loginByPhone_args._Fields.USER_IP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            loginByPhoneArgsFields[ZaloIdMW_Syn.syn_loginByPhone_args._Fields.USER_AGENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            loginByPhoneArgsFields[ZaloIdMW_Syn.syn_loginByPhone_args._Fields.LOGIN_FROM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        loginByZProfileResultFields = new int[ZaloIdMW_Syn.syn_loginByZProfile_result._Fields.values().length];
        try {
            loginByZProfileResultFields[ZaloIdMW_Syn.syn_loginByZProfile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        loginByZProfileArgsFields = new int[ZaloIdMW_Syn.syn_loginByZProfile_args._Fields.values().length];
        try {
            // USER_NAME gets 1 and PASSWORD 2, followed by the same three trailing fields as the
            // other login tables, numbered 3 to 5.
            loginByZProfileArgsFields[ZaloIdMW_Syn.syn_loginByZProfile_args._Fields.USER_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            loginByZProfileArgsFields[ZaloIdMW_Syn.syn_loginByZProfile_args._Fields.PASSWORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            loginByZProfileArgsFields[ZaloIdMW_Syn.syn_loginByZProfile_args._Fields.USER_IP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            loginByZProfileArgsFields[ZaloIdMW_Syn.syn_loginByZProfile_args._Fields.USER_AGENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            loginByZProfileArgsFields[ZaloIdMW_Syn.syn_loginByZProfile_args._Fields.LOGIN_FROM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        mapPhoneResultFields = new int[ZaloIdMW_Syn.syn_mapPhone_result._Fields.values().length];
        try {
            mapPhoneResultFields[ZaloIdMW_Syn.syn_mapPhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        mapPhoneArgsFields = new int[ZaloIdMW_Syn.syn_mapPhone_args._Fields.values().length];
        try {
            // USER_ID gets 1 and PHONE_NUMBER 2. unmapPhoneArgsFields below uses the same pair and
            // the same numbers in a separate array.
            mapPhoneArgsFields[ZaloIdMW_Syn.syn_mapPhone_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapPhoneArgsFields[ZaloIdMW_Syn.syn_mapPhone_args._Fields.PHONE_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        unmapPhoneResultFields = new int[ZaloIdMW_Syn.syn_unmapPhone_result._Fields.values().length];
        try {
            unmapPhoneResultFields[ZaloIdMW_Syn.syn_unmapPhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        unmapPhoneArgsFields = new int[ZaloIdMW_Syn.syn_unmapPhone_args._Fields.values().length];
        try {
            unmapPhoneArgsFields[ZaloIdMW_Syn.syn_unmapPhone_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unmapPhoneArgsFields[ZaloIdMW_Syn.syn_unmapPhone_args._Fields.PHONE_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        setPasswordResultFields = new int[ZaloIdMW_Syn.syn_setPassword_result._Fields.values().length];
        try {
            setPasswordResultFields[ZaloIdMW_Syn.syn_setPassword_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        setPasswordArgsFields = new int[ZaloIdMW_Syn.syn_setPassword_args._Fields.values().length];
        try {
            // For setPassword args PHONE_NUMBER gets 1 and PWD 2. There is no USER_ID entry,
            // unlike the neighbouring password tables.
            setPasswordArgsFields[ZaloIdMW_Syn.syn_setPassword_args._Fields.PHONE_NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            setPasswordArgsFields[ZaloIdMW_Syn.syn_setPassword_args._Fields.PWD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        doResetPasswordResultFields = new int[ZaloIdMW_Syn.syn_doResetPassword_result._Fields.values().length];
        try {
            doResetPasswordResultFields[ZaloIdMW_Syn.syn_doResetPassword_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        doResetPasswordArgsFields = new int[ZaloIdMW_Syn.syn_doResetPassword_args._Fields.values().length];
        try {
            // The doResetPassword args are numbered NEW_PWD 1, TOKEN 2, SECONDS_EXP 3.
            doResetPasswordArgsFields[ZaloIdMW_Syn.syn_doResetPassword_args._Fields.NEW_PWD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            doResetPasswordArgsFields[ZaloIdMW_Syn.syn_doResetPassword_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            doResetPasswordArgsFields[ZaloIdMW_Syn.syn_doResetPassword_args._Fields.SECONDS_EXP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        resetPasswordResultFields = new int[ZaloIdMW_Syn.syn_resetPassword_result._Fields.values().length];
        try {
            resetPasswordResultFields[ZaloIdMW_Syn.syn_resetPassword_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        resetPasswordArgsFields = new int[ZaloIdMW_Syn.syn_resetPassword_args._Fields.values().length];
        try {
            resetPasswordArgsFields[ZaloIdMW_Syn.syn_resetPassword_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            resetPasswordArgsFields[ZaloIdMW_Syn.syn_resetPassword_args._Fields.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        changePasswordResultFields = new int[ZaloIdMW_Syn.syn_changePassword_result._Fields.values().length];
        try {
            changePasswordResultFields[ZaloIdMW_Syn.syn_changePassword_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        changePasswordArgsFields = new int[ZaloIdMW_Syn.syn_changePassword_args._Fields.values().length];
        try {
            // USER_ID gets 1, OLD_PWD 2 and NEW_PWD 3. NEW_PWD is 1 in doResetPasswordArgsFields
            // above, so the number depends on the table and not on the constant's name.
            changePasswordArgsFields[ZaloIdMW_Syn.syn_changePassword_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            changePasswordArgsFields[ZaloIdMW_Syn.syn_changePassword_args._Fields.OLD_PWD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            changePasswordArgsFields[ZaloIdMW_Syn.syn_changePassword_args._Fields.NEW_PWD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // This result table is allocated without any write, so even SUCCESS, if its enum declares
        // it, reads 0 here.
        resetPhoneQuotaResultFields = new int[ZaloIdMW_Syn.syn_resetPhoneQuota_result._Fields.values().length];
        resetPhoneQuotaArgsFields = new int[ZaloIdMW_Syn.syn_resetPhoneQuota_args._Fields.values().length];
        try {
            // USER_ID is the only mapped constant for resetPhoneQuota args, so it gets 1.
            resetPhoneQuotaArgsFields[ZaloIdMW_Syn.syn_resetPhoneQuota_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        doRemovePhoneResultFields = new int[ZaloIdMW_Syn.syn_doRemovePhone_result._Fields.values().length];
        try {
            doRemovePhoneResultFields[ZaloIdMW_Syn.syn_doRemovePhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        doRemovePhoneArgsFields = new int[ZaloIdMW_Syn.syn_doRemovePhone_args._Fields.values().length];
        try {
            // USER_ID gets 1, CODE 2 and SECONDS_EXP 3. doUnallowLoginPhoneArgsFields and
            // doActivePhoneArgsFields below use the same three names with the same numbers.
            doRemovePhoneArgsFields[ZaloIdMW_Syn.syn_doRemovePhone_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            doRemovePhoneArgsFields[ZaloIdMW_Syn.syn_doRemovePhone_args._Fields.CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            doRemovePhoneArgsFields[ZaloIdMW_Syn.syn_doRemovePhone_args._Fields.SECONDS_EXP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        removePhoneResultFields = new int[ZaloIdMW_Syn.syn_removePhone_result._Fields.values().length];
        try {
            removePhoneResultFields[ZaloIdMW_Syn.syn_removePhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        removePhoneArgsFields = new int[ZaloIdMW_Syn.syn_removePhone_args._Fields.values().length];
        try {
            removePhoneArgsFields[ZaloIdMW_Syn.syn_removePhone_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            removePhoneArgsFields[ZaloIdMW_Syn.syn_removePhone_args._Fields.PHONE_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        doUnallowLoginPhoneResultFields = new int[ZaloIdMW_Syn.syn_doUnallowLoginPhone_result._Fields.values().length];
        try {
            doUnallowLoginPhoneResultFields[ZaloIdMW_Syn.syn_doUnallowLoginPhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The three writes below are separate so that a missing CODE constant, for example, leaves
        // only its slot at 0 while USER_ID keeps 1 and SECONDS_EXP keeps 3.
        doUnallowLoginPhoneArgsFields = new int[ZaloIdMW_Syn.syn_doUnallowLoginPhone_args._Fields.values().length];
        try {
            doUnallowLoginPhoneArgsFields[ZaloIdMW_Syn.syn_doUnallowLoginPhone_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            doUnallowLoginPhoneArgsFields[ZaloIdMW_Syn.syn_doUnallowLoginPhone_args._Fields.CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            doUnallowLoginPhoneArgsFields[ZaloIdMW_Syn.syn_doUnallowLoginPhone_args._Fields.SECONDS_EXP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        unallowLoginPhoneResultFields = new int[ZaloIdMW_Syn.syn_unallowLoginPhone_result._Fields.values().length];
        try {
            unallowLoginPhoneResultFields[ZaloIdMW_Syn.syn_unallowLoginPhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        unallowLoginPhoneArgsFields = new int[ZaloIdMW_Syn.syn_unallowLoginPhone_args._Fields.values().length];
        try {
            unallowLoginPhoneArgsFields[ZaloIdMW_Syn.syn_unallowLoginPhone_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unallowLoginPhoneArgsFields[ZaloIdMW_Syn.syn_unallowLoginPhone_args._Fields.PHONE_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        allowLoginPhoneResultFields = new int[ZaloIdMW_Syn.syn_allowLoginPhone_result._Fields.values().length];
        try {
            allowLoginPhoneResultFields[ZaloIdMW_Syn.syn_allowLoginPhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        allowLoginPhoneArgsFields = new int[ZaloIdMW_Syn.syn_allowLoginPhone_args._Fields.values().length];
        try {
            allowLoginPhoneArgsFields[ZaloIdMW_Syn.syn_allowLoginPhone_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            allowLoginPhoneArgsFields[ZaloIdMW_Syn.syn_allowLoginPhone_args._Fields.PHONE_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        doActivePhoneResultFields = new int[ZaloIdMW_Syn.syn_doActivePhone_result._Fields.values().length];
        try {
            doActivePhoneResultFields[ZaloIdMW_Syn.syn_doActivePhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        doActivePhoneArgsFields = new int[ZaloIdMW_Syn.syn_doActivePhone_args._Fields.values().length];
        try {
            doActivePhoneArgsFields[ZaloIdMW_Syn.syn_doActivePhone_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            doActivePhoneArgsFields[ZaloIdMW_Syn.syn_doActivePhone_args._Fields.CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            doActivePhoneArgsFields[ZaloIdMW_Syn.syn_doActivePhone_args._Fields.SECONDS_EXP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        activePhoneResultFields = new int[ZaloIdMW_Syn.syn_activePhone_result._Fields.values().length];
        try {
            activePhoneResultFields[ZaloIdMW_Syn.syn_activePhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        activePhoneArgsFields = new int[ZaloIdMW_Syn.syn_activePhone_args._Fields.values().length];
        try {
            activePhoneArgsFields[ZaloIdMW_Syn.syn_activePhone_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            activePhoneArgsFields[ZaloIdMW_Syn.syn_activePhone_args._Fields.PHONE_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Like resetPhoneQuotaResultFields, this result table gets no writes and stays all 0.
        resetEmailQuotaResultFields = new int[ZaloIdMW_Syn.syn_resetEmailQuota_result._Fields.values().length];
        resetEmailQuotaArgsFields = new int[ZaloIdMW_Syn.syn_resetEmailQuota_args._Fields.values().length];
        try {
            resetEmailQuotaArgsFields[ZaloIdMW_Syn.syn_resetEmailQuota_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        doRemoveEmailResultFields = new int[ZaloIdMW_Syn.syn_doRemoveEmail_result._Fields.values().length];
        try {
            doRemoveEmailResultFields[ZaloIdMW_Syn.syn_doRemoveEmail_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        doRemoveEmailArgsFields = new int[ZaloIdMW_Syn.syn_doRemoveEmail_args._Fields.values().length];
        try {
            // The email confirm tables start with TOKEN instead of USER_ID and CODE. So TOKEN is 1
            // and SECONDS_EXP is 2, whereas SECONDS_EXP is 3 in the phone tables such as
            // doRemovePhoneArgsFields.
            doRemoveEmailArgsFields[ZaloIdMW_Syn.syn_doRemoveEmail_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            doRemoveEmailArgsFields[ZaloIdMW_Syn.syn_doRemoveEmail_args._Fields.SECONDS_EXP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        removeEmailResultFields = new int[ZaloIdMW_Syn.syn_removeEmail_result._Fields.values().length];
        try {
            removeEmailResultFields[ZaloIdMW_Syn.syn_removeEmail_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        removeEmailArgsFields = new int[ZaloIdMW_Syn.syn_removeEmail_args._Fields.values().length];
        try {
            removeEmailArgsFields[ZaloIdMW_Syn.syn_removeEmail_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            removeEmailArgsFields[ZaloIdMW_Syn.syn_removeEmail_args._Fields.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        doUnallowLoginEmailResultFields = new int[ZaloIdMW_Syn.syn_doUnallowLoginEmail_result._Fields.values().length];
        try {
            doUnallowLoginEmailResultFields[ZaloIdMW_Syn.syn_doUnallowLoginEmail_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        doUnallowLoginEmailArgsFields = new int[ZaloIdMW_Syn.syn_doUnallowLoginEmail_args._Fields.values().length];
        try {
            doUnallowLoginEmailArgsFields[ZaloIdMW_Syn.syn_doUnallowLoginEmail_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            doUnallowLoginEmailArgsFields[ZaloIdMW_Syn.syn_doUnallowLoginEmail_args._Fields.SECONDS_EXP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        unallowLoginEmailResultFields = new int[ZaloIdMW_Syn.syn_unallowLoginEmail_result._Fields.values().length];
        try {
            unallowLoginEmailResultFields[ZaloIdMW_Syn.syn_unallowLoginEmail_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        unallowLoginEmailArgsFields = new int[ZaloIdMW_Syn.syn_unallowLoginEmail_args._Fields.values().length];
        try {
            // USER_ID gets 1 and EMAIL 2. The same layout is used in allowLoginEmailArgsFields,
            // activeEmailArgsFields, removeEmailArgsFields and setEmailArgsFields.
            unallowLoginEmailArgsFields[ZaloIdMW_Syn.syn_unallowLoginEmail_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unallowLoginEmailArgsFields[ZaloIdMW_Syn.syn_unallowLoginEmail_args._Fields.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        allowLoginEmailResultFields = new int[ZaloIdMW_Syn.syn_allowLoginEmail_result._Fields.values().length];
        try {
            allowLoginEmailResultFields[ZaloIdMW_Syn.syn_allowLoginEmail_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        allowLoginEmailArgsFields = new int[ZaloIdMW_Syn.syn_allowLoginEmail_args._Fields.values().length];
        try {
            allowLoginEmailArgsFields[ZaloIdMW_Syn.syn_allowLoginEmail_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            allowLoginEmailArgsFields[ZaloIdMW_Syn.syn_allowLoginEmail_args._Fields.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        doActiveEmailResultFields = new int[ZaloIdMW_Syn.syn_doActiveEmail_result._Fields.values().length];
        try {
            doActiveEmailResultFields[ZaloIdMW_Syn.syn_doActiveEmail_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        doActiveEmailArgsFields = new int[ZaloIdMW_Syn.syn_doActiveEmail_args._Fields.values().length];
        try {
            doActiveEmailArgsFields[ZaloIdMW_Syn.syn_doActiveEmail_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            doActiveEmailArgsFields[ZaloIdMW_Syn.syn_doActiveEmail_args._Fields.SECONDS_EXP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        activeEmailResultFields = new int[ZaloIdMW_Syn.syn_activeEmail_result._Fields.values().length];
        try {
            activeEmailResultFields[ZaloIdMW_Syn.syn_activeEmail_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        activeEmailArgsFields = new int[ZaloIdMW_Syn.syn_activeEmail_args._Fields.values().length];
        try {
            activeEmailArgsFields[ZaloIdMW_Syn.syn_activeEmail_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            activeEmailArgsFields[ZaloIdMW_Syn.syn_activeEmail_args._Fields.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        updateOpenProfileResultFields = new int[ZaloIdMW_Syn.syn_updateOpenProfile_result._Fields.values().length];
        try {
            updateOpenProfileResultFields[ZaloIdMW_Syn.syn_updateOpenProfile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        updateOpenProfileArgsFields = new int[ZaloIdMW_Syn.syn_updateOpenProfile_args._Fields.values().length];
        try {
            // The four updateOpenProfile args are numbered USER_ID 1, OPEN_ID 2, OPEN_ACC_TYPE 3,
            // OPROFILE 4. OPEN_ACC_TYPE is 2 in loginByOpenProfileArgsFields, so the tables cannot
            // share numbers.
            updateOpenProfileArgsFields[ZaloIdMW_Syn.syn_updateOpenProfile_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            updateOpenProfileArgsFields[ZaloIdMW_Syn.syn_updateOpenProfile_args._Fields.OPEN_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            updateOpenProfileArgsFields[ZaloIdMW_Syn.syn_updateOpenProfile_args._Fields.OPEN_ACC_TYPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            updateOpenProfileArgsFields[ZaloIdMW_Syn.syn_updateOpenProfile_args._Fields.OPROFILE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        changeUsernameTransparentResultFields = new int[ZaloIdMW_Syn.syn_changeUsernameTransparent_result._Fields.values().length];
        try {
            changeUsernameTransparentResultFields[ZaloIdMW_Syn.syn_changeUsernameTransparent_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        changeUsernameTransparentArgsFields = new int[ZaloIdMW_Syn.syn_changeUsernameTransparent_args._Fields.values().length];
        try {
            // USER_ID gets 1, NEW_USERNAME 2 and NEW_PWD 3. changeUsernameArgsFields below puts
            // PWD in the third place, so both tables use 3 for different constants.
            changeUsernameTransparentArgsFields[ZaloIdMW_Syn.syn_changeUsernameTransparent_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            changeUsernameTransparentArgsFields[ZaloIdMW_Syn.syn_changeUsernameTransparent_args._Fields.NEW_USERNAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            changeUsernameTransparentArgsFields[ZaloIdMW_Syn.syn_changeUsernameTransparent_args._Fields.NEW_PWD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        changeUsernameResultFields = new int[ZaloIdMW_Syn.syn_changeUsername_result._Fields.values().length];
        try {
            changeUsernameResultFields[ZaloIdMW_Syn.syn_changeUsername_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        changeUsernameArgsFields = new int[ZaloIdMW_Syn.syn_changeUsername_args._Fields.values().length];
        try {
            changeUsernameArgsFields[ZaloIdMW_Syn.syn_changeUsername_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            changeUsernameArgsFields[ZaloIdMW_Syn.syn_changeUsername_args._Fields.NEW_USERNAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            changeUsernameArgsFields[ZaloIdMW_Syn.syn_changeUsername_args._Fields.PWD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        setPhoneResultFields = new int[ZaloIdMW_Syn.syn_setPhone_result._Fields.values().length];
        try {
            setPhoneResultFields[ZaloIdMW_Syn.syn_setPhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        setPhoneArgsFields = new int[ZaloIdMW_Syn.syn_setPhone_args._Fields.values().length];
        try {
            setPhoneArgsFields[ZaloIdMW_Syn.syn_setPhone_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            setPhoneArgsFields[ZaloIdMW_Syn.syn_setPhone_args._Fields.PHONE_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        setEmailResultFields = new int[ZaloIdMW_Syn.syn_setEmail_result._Fields.values().length];
        try {
            setEmailResultFields[ZaloIdMW_Syn.syn_setEmail_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        setEmailArgsFields = new int[ZaloIdMW_Syn.syn_setEmail_args._Fields.values().length];
        try {
            setEmailArgsFields[ZaloIdMW_Syn.syn_setEmail_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            setEmailArgsFields[ZaloIdMW_Syn.syn_setEmail_args._Fields.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        unmapZProfileByOpenProfileResultFields = new int[ZaloIdMW_Syn.syn_unmapZProfileByOpenProfile_result._Fields.values().length];
        try {
            unmapZProfileByOpenProfileResultFields[ZaloIdMW_Syn.syn_unmapZProfileByOpenProfile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        unmapZProfileByOpenProfileArgsFields = new int[ZaloIdMW_Syn.syn_unmapZProfileByOpenProfile_args._Fields.values().length];
        try {
            // The unmap args are numbered USER_ID 1, OPEN_ACC_TYPE 2, PWD 3. In
            // mapZProfileByOpenProfileArgsFields below, OPEN_ACC_TYPE moves to 3 and
            // OPEN_PROFILE_INFO takes 2.
            unmapZProfileByOpenProfileArgsFields[ZaloIdMW_Syn.syn_unmapZProfileByOpenProfile_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unmapZProfileByOpenProfileArgsFields[ZaloIdMW_Syn.syn_unmapZProfileByOpenProfile_args._Fields.OPEN_ACC_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            unmapZProfileByOpenProfileArgsFields[ZaloIdMW_Syn.syn_unmapZProfileByOpenProfile_args._Fields.PWD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        mapZProfileByOpenProfileResultFields = new int[ZaloIdMW_Syn.syn_mapZProfileByOpenProfile_result._Fields.values().length];
        try {
            mapZProfileByOpenProfileResultFields[ZaloIdMW_Syn.syn_mapZProfileByOpenProfile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        mapZProfileByOpenProfileArgsFields = new int[ZaloIdMW_Syn.syn_mapZProfileByOpenProfile_args._Fields.values().length];
        try {
            mapZProfileByOpenProfileArgsFields[ZaloIdMW_Syn.syn_mapZProfileByOpenProfile_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapZProfileByOpenProfileArgsFields[ZaloIdMW_Syn.syn_mapZProfileByOpenProfile_args._Fields.OPEN_PROFILE_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapZProfileByOpenProfileArgsFields[ZaloIdMW_Syn.syn_mapZProfileByOpenProfile_args._Fields.OPEN_ACC_TYPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        registerZProfileZaloResultFields = new int[ZaloIdMW_Syn.syn_registerZProfileZalo_result._Fields.values().length];
        try {
            registerZProfileZaloResultFields[ZaloIdMW_Syn.syn_registerZProfileZalo_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        registerZProfileZaloArgsFields = new int[ZaloIdMW_Syn.syn_registerZProfileZalo_args._Fields.values().length];
        try {
            // ZPROFILE gets 1, PHONE_NUMBER 2 and UNVALIDATE_PHONE 3.
            registerZProfileZaloArgsFields[ZaloIdMW_Syn.syn_registerZProfileZalo_args._Fields.ZPROFILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            registerZProfileZaloArgsFields[ZaloIdMW_Syn.syn_registerZProfileZalo_args._Fields.PHONE_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            registerZProfileZaloArgsFields[ZaloIdMW_Syn.syn_registerZProfileZalo_args._Fields.UNVALIDATE_PHONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        registerZProfileByOpenProfileTransparentResultFields = new int[ZaloIdMW_Syn.syn_registerZProfileByOpenProfileTransparent_result._Fields.values().length];
        try {
            registerZProfileByOpenProfileTransparentResultFields[ZaloIdMW_Syn.syn_registerZProfileByOpenProfileTransparent_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        registerZProfileByOpenProfileTransparentArgsFields = new int[ZaloIdMW_Syn.syn_registerZProfileByOpenProfileTransparent_args._Fields.values().length];
        try {
            // OPEN_PROFILE_INFO gets 1, OPEN_ACC_TYPE 2 and CREATED_FROM 3. The non-transparent
            // table below keeps the first two numbers and uses 3 and 4 for ZPROFILE and PWD.
            registerZProfileByOpenProfileTransparentArgsFields[ZaloIdMW_Syn.syn_registerZProfileByOpenProfileTransparent_args._Fields.OPEN_PROFILE_INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            registerZProfileByOpenProfileTransparentArgsFields[ZaloIdMW_Syn.syn_registerZProfileByOpenProfileTransparent_args._Fields.OPEN_ACC_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            registerZProfileByOpenProfileTransparentArgsFields[ZaloIdMW_Syn.syn_registerZProfileByOpenProfileTransparent_args._Fields.CREATED_FROM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        registerZProfileByOpenProfileResultFields = new int[ZaloIdMW_Syn.syn_registerZProfileByOpenProfile_result._Fields.values().length];
        try {
            registerZProfileByOpenProfileResultFields[ZaloIdMW_Syn.syn_registerZProfileByOpenProfile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        registerZProfileByOpenProfileArgsFields = new int[ZaloIdMW_Syn.syn_registerZProfileByOpenProfile_args._Fields.values().length];
        try {
            registerZProfileByOpenProfileArgsFields[ZaloIdMW_Syn.syn_registerZProfileByOpenProfile_args._Fields.OPEN_PROFILE_INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            registerZProfileByOpenProfileArgsFields[ZaloIdMW_Syn.syn_registerZProfileByOpenProfile_args._Fields.OPEN_ACC_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            registerZProfileByOpenProfileArgsFields[ZaloIdMW_Syn.syn_registerZProfileByOpenProfile_args._Fields.ZPROFILE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            registerZProfileByOpenProfileArgsFields[ZaloIdMW_Syn.syn_registerZProfileByOpenProfile_args._Fields.PWD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        registerZProfileByPhoneResultFields = new int[ZaloIdMW_Syn.syn_registerZProfileByPhone_result._Fields.values().length];
        try {
            registerZProfileByPhoneResultFields[ZaloIdMW_Syn.syn_registerZProfileByPhone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        registerZProfileByPhoneArgsFields = new int[ZaloIdMW_Syn.syn_registerZProfileByPhone_args._Fields.values().length];
        try {
            // Only ZPROFILE is mapped for registerZProfileByPhone args, so it gets 1 and any other
            // constant of that enum reads 0.
            registerZProfileByPhoneArgsFields[ZaloIdMW_Syn.syn_registerZProfileByPhone_args._Fields.ZPROFILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        registerZProfileResultFields = new int[ZaloIdMW_Syn.syn_registerZProfile_result._Fields.values().length];
        try {
            registerZProfileResultFields[ZaloIdMW_Syn.syn_registerZProfile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        registerZProfileArgsFields = new int[ZaloIdMW_Syn.syn_registerZProfile_args._Fields.values().length];
        try {
            // ZPROFILE gets 1 and PWD 2, the same layout as registerZProfileVipArgsFields below.
            registerZProfileArgsFields[ZaloIdMW_Syn.syn_registerZProfile_args._Fields.ZPROFILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            registerZProfileArgsFields[ZaloIdMW_Syn.syn_registerZProfile_args._Fields.PWD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        registerZProfileVipResultFields = new int[ZaloIdMW_Syn.syn_registerZProfileVip_result._Fields.values().length];
        try {
            registerZProfileVipResultFields[ZaloIdMW_Syn.syn_registerZProfileVip_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        registerZProfileVipArgsFields = new int[ZaloIdMW_Syn.syn_registerZProfileVip_args._Fields.values().length];
        try {
            registerZProfileVipArgsFields[ZaloIdMW_Syn.syn_registerZProfileVip_args._Fields.ZPROFILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            registerZProfileVipArgsFields[ZaloIdMW_Syn.syn_registerZProfileVip_args._Fields.PWD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        updateZProfileResultFields = new int[ZaloIdMW_Syn.syn_updateZProfile_result._Fields.values().length];
        try {
            updateZProfileResultFields[ZaloIdMW_Syn.syn_updateZProfile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        updateZProfileArgsFields = new int[ZaloIdMW_Syn.syn_updateZProfile_args._Fields.values().length];
        try {
            updateZProfileArgsFields[ZaloIdMW_Syn.syn_updateZProfile_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            updateZProfileArgsFields[ZaloIdMW_Syn.syn_updateZProfile_args._Fields.ZPROFILE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        updateZProfileFullResultFields = new int[ZaloIdMW_Syn.syn_updateZProfileFull_result._Fields.values().length];
        try {
            updateZProfileFullResultFields[ZaloIdMW_Syn.syn_updateZProfileFull_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        updateZProfileFullArgsFields = new int[ZaloIdMW_Syn.syn_updateZProfileFull_args._Fields.values().length];
        try {
            // The last table built gives USER_ID 1 and ZPROFILE 2, the same as
            // updateZProfileArgsFields. Once the block ends here, class initialization is complete
            // and every final field has been assigned exactly once.
            updateZProfileFullArgsFields[ZaloIdMW_Syn.syn_updateZProfileFull_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            updateZProfileFullArgsFields[ZaloIdMW_Syn.syn_updateZProfileFull_args._Fields.ZPROFILE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
