/*
 * Handles the single admin login. GET clears the session's logged flag and renders the LOGIN
 * template section, so opening the login page also logs the user out. POST checks the submitted
 * credentials against the ADMIN config and redirects.
 */
package com.quadeno.zing.credits.report.mail.controller;

import com.quadeno.jcore.common.Config;
import com.quadeno.zing.credits.report.mail.util.string.SecurityHelper;

import hapax.TemplateDataDictionary;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class LogIn extends CoreAction {
    private static Logger _logger = Logger.getLogger(LogIn.class);

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        TemplateDataDictionary dic = this.getDictionary();
        dic = dic.addSection("LOGIN");
        dic.showSection("login");
        req.getSession().setAttribute("logged", null);
        try {
            this.print(this.applyTemplate(dic), resp);
        } catch (Exception ex) {
            _logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        String username = req.getParameter("username"),
                password = req.getParameter("password");
        if (username != null && password != null
                && username.equals(Config.getParam("ADMIN", "name"))) {
            // The submitted password with the ADMIN hash value appended is MD5-hashed and compared
            // with the stored ADMIN password; e.g. input "p" with hash "s" hashes the string "ps".
            password = SecurityHelper.md5(password + Config.getParam("ADMIN", "hash"));
            if (password.equals(Config.getParam("ADMIN", "password"))) {
                req.getSession().setAttribute("logged", true);
                resp.sendRedirect(Config.getParam("REPORT", "app_url"));
                return;
            }
        }
        // Any failure, including missing fields or a wrong name, redirects back to /login with no
        // error message.
        resp.sendRedirect(Config.getParam("REPORT", "app_url") + "/login");
    }
}
