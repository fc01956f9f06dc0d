package com.quadeno.zing.credits;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Scanner;

import com.quadeno.zing.credits.service.MysqlService;

/** Test data in the MariaDB of the shipped config (-Dconfig): schemas and seeded rows. */
public class CreditsDb {

    /** Uses the config file and runs the schema resource's statements. */
    public static void schema(String config, String resource) throws Exception {
        // The property is set before MysqlService is used, so the connection follows this config
        // file.
        System.setProperty("config", config);
        InputStream in = CreditsDb.class.getClassLoader().getResourceAsStream(resource);
        // "\\A" reads the whole resource as one token. A missing resource gives a null stream and
        // fails here.
        String sql = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        Connection cn = MysqlService.getInstance().getDbConnection();
        try (Statement st = cn.createStatement()) {
            // Whole-line "--" comments are removed first, then the text splits at every ';', so no
            // literal in the schema may contain one.
            for (String stmt : sql.replaceAll("(?m)^--.*$", "").split(";")) {
                if (stmt.trim().length() > 0) {
                    st.execute(stmt);
                }
            }
        } finally {
            // The connection goes back to the service even when a statement fails.
            MysqlService.getInstance().releaseDbConnection(cn);
        }
    }

    /** Runs one statement with its values as parameters. */
    public static void exec(String sql, Object... values) throws Exception {
        Connection cn = MysqlService.getInstance().getDbConnection();
        try (PreparedStatement ps = cn.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameters are 1-based.
                ps.setObject(i + 1, values[i]);
            }
            ps.executeUpdate();
        } finally {
            MysqlService.getInstance().releaseDbConnection(cn);
        }
    }

    /** March 2024: tx 1 done on the 5th (status 1+3), tx 2 unfinished on the 5th (1+1), tx 3 done on the 6th (4),
     * tx 17971598 unfinished on the 5th (2). */
    public static void seedMarch2024() throws Exception {
        schema("007_credits/conf/credits.ini", "com/quadeno/zing/credits/zingcredits.sql");
        // Both tables are cleared first so seeding gives the same rows on every run.
        exec("DELETE FROM transactions_202403");
        exec("DELETE FROM transactions_status_202403");
        String tx = "INSERT INTO transactions_202403 VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        exec(tx, 1, "app1", 1709632800, 11, "u11", 5.0, "itemA", "5", "1", "2024-03-05 10:00:00");
        exec(tx, 2, "app2", 1709636400, 12, "u12", 7.0, "itemB", "7", "1", "2024-03-05 11:00:00");
        exec(tx, 3, "app1", 1709719200, 13, "u13", 9.0, "itemC", "9", "1", "2024-03-06 10:00:00");
        exec(tx, 17971598, "app1", 1709640000, 14, "u14", 3.0, "itemD", "3", "1", "2024-03-05 12:00:00");
        String st = "INSERT INTO transactions_status_202403 VALUES (?, ?)";
        // Each pair is (transaction id, status). Transaction 2 gets status 1 twice.
        for (int[] row : new int[][]{{1, 1}, {1, 3}, {2, 1}, {2, 1}, {3, 4}, {17971598, 2}}) {
            exec(st, row[0], row[1]);
        }
    }
}
