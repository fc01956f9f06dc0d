package com.quadeno.zing.credits.report.mail.service;

/**
 * The report mail app's JDBC connections: the credits MysqlService (config section MYSQL), with its
 * own set of kept connections.
 */
public class MysqlService extends com.quadeno.zing.credits.service.MysqlService {

    /**
     * This instance is separate from the parent's, so each keeps its own idle connections.
     */
    private static final MysqlService instance = new MysqlService();

    public static MysqlService getInstance() {
        return instance;
    }
}
