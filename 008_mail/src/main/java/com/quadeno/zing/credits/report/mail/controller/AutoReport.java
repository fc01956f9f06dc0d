/*
 * Serves an admin page for the report_mailinglist table. GET renders the selected rows into the
 * MAILINGLIST template section, and POST dispatches on the command parameter to read one row as
 * JSON, update a row or insert a new one. Lists are stored comma-joined and shown two ways: with
 * <br/> for display cells and with newlines for textarea editing. checkParams turns submitted
 * newline lists back into commas. doGet and doPost both check validUser before doing anything, and
 * on the normal path each QueryBuilder is released after its result is read.
 */
package com.quadeno.zing.credits.report.mail.controller;

import com.quadeno.zing.credits.report.mail.model.QueryBuilder;
import com.quadeno.zing.credits.report.mail.model.ReportMailingList;
import org.json.JSONException;
import org.json.JSONObject;

import hapax.TemplateDataDictionary;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class AutoReport extends CoreAction {
    private static Logger _logger = Logger.getLogger(AutoReport.class);

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        try {
            // When validUser fails, the page body is just the Access Deny text; any exception in
            // this block is only logged, so nothing is printed.
            if (this.validUser(req, resp)) {
                //Build Template
                TemplateDataDictionary dic = this.getDictionary();
                // LOGGED is added on the root dictionary, then dic is rebound to the MAILINGLIST
                // child so that each REPORT row below is nested under it.
                dic.addSection("LOGGED");
                dic = dic.addSection("MAILINGLIST");
                dic.showSection("mailinglist");
                QueryBuilder qb = new QueryBuilder();
                // No where clause is set on this builder before select, unlike infoAction.
                ResultSet rs = qb.select("report_mailinglist");
                // Row striping flag: the first row is white, the second #f0f0f0, and so on
                // alternately.
                boolean white = true;
                while (rs.next()) {
                    TemplateDataDictionary appDic = dic.addSection("REPORT");
                    appDic.setVariable("rp_id", rs.getString("id"));
                    String title = rs.getString("title"), applist = rs.getString("applist");
                    // An empty stored title shows the fixed default title, but the textarea field
                    // below still gets the raw empty title, so saving it unchanged keeps it empty.
                    if (title.length() == 0) {
                        appDic.setVariable("title", "Doanh thu từ Ví Zing Me");
                    } else {
                        appDic.setVariable("title", title);
                    }
                    // Lists are stored comma-joined; e.g. applist "a1@x,b2@y" displays as
                    // "a1@x<br/>b2@y" here and becomes two textarea lines below.
                    appDic.setVariable("applist", applist.replace(",", "<br/>"));
                    String to = rs.getString("to"), cc = rs.getString("cc"),
                            bcc = rs.getString("bcc");
                    appDic.setVariable("to", to.replace(",", "<br/>"));
                    appDic.setVariable("cc", cc.replace(",", "<br/>"));
                    appDic.setVariable("bcc", bcc.replace(",", "<br/>"));

                    //textarea
                    appDic.setVariable("ta_title", title);
                    appDic.setVariable("ta_applist", applist.replace(",", "\n"));
                    appDic.setVariable("ta_to", to.replace(",", "\n"));
                    appDic.setVariable("ta_cc", cc.replace(",", "\n"));
                    appDic.setVariable("ta_bcc", bcc.replace(",", "\n"));

                    if (white) {
                        appDic.setVariable("color", "white");
                    } else {
                        appDic.setVariable("color", "#f0f0f0");
                    }
                    white = !white;
                    // Only active rows get the checked attribute; inactive rows leave the variable
                    // unset.
                    if (rs.getBoolean("active")) {
                        appDic.setVariable("active", "checked='checked'");
                    }
                }
                qb.release();
                this.print(this.applyTemplate(dic), resp);
            } else {
                this.print("Access Deny!", resp);
            }
        } catch (Exception ex) {
            _logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        try {
            if (this.validUser(req, resp)) {
                // An absent or unrecognised command matches no branch, so the request ends without
                // any response body.
                String cmd = req.getParameter("command");
                if ("info".equals(cmd)) {
                    infoAction(req, resp);
                } else if ("update".equals(cmd)) {
                    updateAction(req, resp);
                } else if ("register".equals(cmd)) {
                    registerAction(req, resp);
                }
            } else {
                // A failed session check answers with JSON error -1 and a timeout message, unlike
                // the plain text that doGet prints.
                JSONObject jsML = new JSONObject();
                jsML.put("error", -1);
                jsML.put("message", "Session time out!");
                this.printJSON(jsML, resp);
            }
        } catch (Exception ex) {
            _logger.error(ex.getMessage(), ex);
        }
    }

    private void infoAction(HttpServletRequest req, HttpServletResponse resp) throws IOException, JSONException, SQLException {
        JSONObject info = new JSONObject();
        QueryBuilder qb = new QueryBuilder();
        // The row is picked by the client's rp_id, and the JSON mirrors the fields doGet sets per
        // row, except active, which is a boolean here rather than a checked attribute.
        qb.where("id=" + qb.quote(req.getParameter("rp_id")));
        ResultSet rs = qb.select("report_mailinglist");
        // No row, or a null result set, produces just error -1 with no message.
        if (rs != null && rs.next()) {
            info.put("error", 0);
            info.put("rp_id", rs.getString("id"));
            String title = rs.getString("title"), applist = rs.getString("applist");
            if (title.length() == 0) {
                info.put("title", "Doanh thu từ Ví Zing Me");
            } else {
                info.put("title", title);
            }
            String to = rs.getString("to"), cc = rs.getString("cc"),
                    bcc = rs.getString("bcc");
            info.put("applist", applist.replace(",", "<br/>"));
            info.put("to", to.replace(",", "<br/>"));
            info.put("cc", cc.replace(",", "<br/>"));
            info.put("bcc", bcc.replace(",", "<br/>"));

            //textarea
            info.put("ta_title", title);
            info.put("ta_applist", applist.replace(",", "\n"));
            info.put("ta_to", to.replace(",", "\n"));
            info.put("ta_cc", cc.replace(",", "\n"));
            info.put("ta_bcc", bcc.replace(",", "\n"));
            info.put("active", rs.getBoolean("active"));
        } else {
            info.put("error", -1);
        }
        qb.release();
        this.printJSON(info, resp);
    }

    /**
     * Copies title, app list, recipients and active flag from the request into ml, normalising
     * newline-separated lists to comma-joined form, and returns the first validation message, or
     * null when all pass. Checks run in the order app list, TO, CC, BCC, so ml may be only partly
     * filled when an error is returned; the title is not checked.
     */
    String checkParams(HttpServletRequest req, ReportMailingList ml) {
        ml.setTitle(req.getParameter("title"));
        ml.setAppList(req.getParameter("applist"));
        // Each app line needs letters or digits, an @, then at least one non-@ character to the
        // end; e.g. "game1@srv" passes, while "game-1@srv" and "game1@a@b" fail.
        String appPattern = "[A-Za-z0-9]+@[^@]+$";
        if (ml.getAppList() == null || ml.getAppList().trim().length() < 1) {
            return "Invalid Application List";
        } else {
            // Lines are split before trimming, so a blank line before or between apps fails the
            // pattern and rejects the whole list.
            String[] applist = ml.getAppList().split("\n");
            for (String app : applist) {
                if (!app.matches(appPattern)) {
                    return "Invalid Application List";
                }
            }
            // Only after every line passes is the list trimmed and re-joined with commas, the
            // stored form the other handlers expect.
            ml.setAppList(ml.getAppList().trim().replace("\n", ","));
        }
        //Check email
        String emPattern = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}$";
        // Empty or missing recipient fields are stored as empty strings rather than null, which
        // the replace calls in updateAction rely on.
        if (req.getParameter("to") == null || req.getParameter("to").trim().length() == 0) {
            ml.setTo("");
        } else {
            // Both newlines and commas act as separators: the text is joined on newlines, then
            // split on commas, and each piece is trimmed only for the check, not in the stored
            // value.
            ml.setTo(req.getParameter("to").trim().replace("\n", ","));
            String[] tos = ml.getTo().split(",");
            for (String to : tos) {
                if (!to.trim().matches(emPattern)) {
                    return "Invalid TO list";
                }
            }
        }
        if (req.getParameter("cc") == null || req.getParameter("cc").trim().length() == 0) {
            ml.setCc("");
        } else {
            // Same rule as the TO list.
            ml.setCc(req.getParameter("cc").trim().replace("\n", ","));
            String[] ccs = ml.getCc().split(",");
            for (String cc : ccs) {
                if (!cc.trim().matches(emPattern)) {
                    return "Invalid CC list";
                }
            }
        }
        if (req.getParameter("bcc") == null || req.getParameter("bcc").trim().length() == 0) {
            ml.setBcc("");
        } else {
            ml.setBcc(req.getParameter("bcc").trim().replace("\n", ","));
            String[] bccs = ml.getBcc().split(",");
            for (String bcc : bccs) {
                if (!bcc.trim().matches(emPattern)) {
                    return "Invalid BCC list";
                }
            }
        }
        // Only the exact value "1" activates the list; anything else, including absence, stores it
        // as inactive.
        if ("1".equals(req.getParameter("active"))) {
            ml.setActive(true);
        } else {
            ml.setActive(false);
        }
        return null;
    }

    /**
     * Validates the form, then writes all fields to the row whose numeric id is rp_id. On success
     * it echoes the saved values with reload 0; on failure reload stays 1.
     */
    private void updateAction(HttpServletRequest req, HttpServletResponse resp) throws JSONException, IOException {
        ReportMailingList rml = new ReportMailingList();
        String errorMsg = checkParams(req, rml);
        JSONObject jsML = new JSONObject();
        if (errorMsg != null) {
            jsML.put("error", -1);
            jsML.put("message", errorMsg);
        } else {
            Map<String, Object> data = new HashMap<String, Object>();
            rml.setId(req.getParameter("rp_id"));
            data.put("`title`", rml.getTitle());
            data.put("`applist`", rml.getAppList());
            data.put("`to`", rml.getTo());
            data.put("`cc`", rml.getCc());
            data.put("`bcc`", rml.getBcc());
            if (rml.isActive()) {
                data.put("`active`", 1);
            } else {
                data.put("`active`", 0);
            }
            QueryBuilder qb = new QueryBuilder();
            // rp_id must parse as an int; otherwise NumberFormatException reaches doPost's catch,
            // where it is only logged and no JSON is sent.
            qb.where("`id`=" + qb.quote(Integer.parseInt(rml.getId())));
            int eCode = qb.update("report_mailinglist", data);
            // These defaults are overwritten below: success sets reload 0, while failure keeps
            // reload 1 and sets error -1.
            jsML.put("error", 0);
            jsML.put("reload", 1);
            if (eCode < 0) {
                // An update result of -2 is reported as a missing id; any other negative code is
                // reported as a generic DB error.
                if (eCode == -2) {
                    errorMsg = "Repport Mailing List's ID does not exist!";
                } else {
                    errorMsg = "DB operation error!";
                }
                jsML.put("error", -1);
                jsML.put("message", errorMsg);
            } else {
                jsML.put("error", 0);
                jsML.put("rp_id", rml.getId());
                // Same default-title rule as doGet, so the echoed title matches what a reload
                // would show.
                if (rml.getTitle().length() == 0) {
                    jsML.put("title", "Doanh thu từ Ví Zing Me");
                } else {
                    jsML.put("title", rml.getTitle());
                }
                jsML.put("applist", rml.getAppList().replace(",", "<br/>"));
                jsML.put("to", rml.getTo().replace(",", "<br/>"));
                jsML.put("cc", rml.getCc().replace(",", "<br/>"));
                jsML.put("bcc", rml.getBcc().replace(",", "<br/>"));

                //textarea
                jsML.put("ta_title", rml.getTitle());
                jsML.put("ta_applist", rml.getAppList().replace(",", "\n"));
                jsML.put("ta_to", rml.getTo().replace(",", "\n"));
                jsML.put("ta_cc", rml.getCc().replace(",", "\n"));
                jsML.put("ta_bcc", rml.getBcc().replace(",", "\n"));
                jsML.put("active", rml.isActive());
                jsML.put("reload", 0);
            }
            qb.release();
        }
        this.printJSON(jsML, resp);
    }

    /**
     * Inserts a new mailing list from the same validated fields as update, with no id sent, and
     * answers with reload 1 rather than echoing the row.
     */
    private void registerAction(HttpServletRequest req, HttpServletResponse resp) throws JSONException, IOException {
        ReportMailingList rml = new ReportMailingList();
        String errorMsg = checkParams(req, rml);
        JSONObject jsML = new JSONObject();
        if (errorMsg != null) {
            jsML.put("error", -1);
            jsML.put("message", errorMsg);
        } else {
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("`title`", rml.getTitle());
            data.put("`applist`", rml.getAppList());
            data.put("`to`", rml.getTo());
            data.put("`cc`", rml.getCc());
            data.put("`bcc`", rml.getBcc());
            if (rml.isActive()) {
                data.put("`active`", 1);
            } else {
                data.put("`active`", 0);
            }
            QueryBuilder qb = new QueryBuilder();
            // A negative insert result is treated as failure; zero or more counts as success.
            if (qb.insert("report_mailinglist", data) < 0) {
                jsML.put("error", -1);
                jsML.put("message", "DB operation error!");
            } else {
                jsML.put("error", 0);
                jsML.put("reload", 1);
            }
            qb.release();
        }
        this.printJSON(jsML, resp);
    }
}
