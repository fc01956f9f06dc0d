/*
 * Builds and runs a MySQL query for one calendar day's transactions and copies each result row
 * into repeated template sections. The monthly table names and the day bounds all come from one
 * Calendar set to the given epoch milliseconds, using the JVM's default time zone. Rows are joined
 * to status rows and grouped per transaction. A transaction is kept only when its summed status is
 * 4 or 7, and results are ordered by agent.
 */
package com.quadeno.zing.credits.tranxfilter.model;

import com.quadeno.zing.credits.service.MysqlService;

import hapax.TemplateDataDictionary;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;

import org.apache.log4j.Logger;

public class Filter {

    final static Logger _logger = Logger.getLogger(Filter.class);

    /**
     * %tY gives the four-digit year, %tm the two-digit month and %td the two-digit day, so month m
     * of year Y selects transactions_Ym and transactions_status_Ym.
     */
    final static String FILTER = "select tx.agentID, tx.txTime, tx.txID, tx.amount, tx.itemNames, tx.prices, tx.quantities "
            + "from zingcredits.transactions_%tY%tm tx, zingcredits.transactions_status_%tY%tm   txs "
            + " where tx.lastUpdate>='%tY-%tm-%td 00:00' and tx.lastUpdate<='%tY-%tm-%td 23:59' and tx.txid=txs.txid GROUP BY tx.txid having sum(txs.txStatus) IN (4, 7) order by tx.agentID;";

    /**
     * The template holds ten specifiers and each one consumes its own argument, hence the same
     * Calendar is passed ten times.
     */
    public static String getFilter(long milisecs) {
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(milisecs);
        return String.format(FILTER, cl, cl, cl, cl, cl, cl, cl, cl, cl, cl);
    }
    
    

    public static void getTranx(TemplateDataDictionary dic, long milisecs) {
        Connection dbConnection = MysqlService.getInstance().getDbConnection();
        Statement stmt = null;
        try {
            stmt = dbConnection.createStatement();
            ResultSet rs = stmt.executeQuery(getFilter(milisecs));
            while (rs.next()) {
                // Each row adds another TRANS entry, so the template repeats that section once per
                // transaction.
                TemplateDataDictionary trans = dic.addSection("TRANS");
                trans.setVariable("agentID", rs.getString("agentID"));
                trans.setVariable("txTime", rs.getString("txTime"));
                trans.setVariable("txID", rs.getString("txID"));
                trans.setVariable("amount", rs.getString("amount"));
                trans.setVariable("itemNames", rs.getString("itemNames"));
                trans.setVariable("prices", rs.getString("prices"));
                trans.setVariable("quantities", rs.getString("quantities"));
            }
        } catch (Exception ex) {
            // A failed query is only logged, and the caller still renders whatever rows were
            // already added, possibly none.
            _logger.error(ex.getMessage(), ex);
        } finally {
            if (stmt != null) {
                try {
                    // Closing the statement also closes its result set.
                    stmt.close();
                } catch (Exception ex) {
                    _logger.error(ex.getMessage(), ex);
                }
            }
        }
        // The connection goes back to the shared service after the statement is closed, on both
        // the success and the logged-error paths.
        MysqlService.getInstance().releaseDbConnection(dbConnection);
    }
}
