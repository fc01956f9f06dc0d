package com.quadeno.zing.credits.report.mail.controller;

import com.quadeno.jcore.common.Config;

import hapax.TemplateDataDictionary;
import hapax.TemplateException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;

/**
 * Base of the report mail pages: the page template "index" under the app's view folder, JSON
 * answers, and pages open to a session that logged in (LogIn sets "logged").
 */
public class CoreAction extends com.quadeno.zing.credits.tranxfilter.controller.CoreAction {

    /** A dictionary that holds app_url, the pages' base address (config REPORT.app_url). */
    @Override
    protected TemplateDataDictionary getDictionary() {
        TemplateDataDictionary dic = super.getDictionary();
        // Set on every page, so templates build links from the same base as the servlet mappings.
        dic.setVariable("app_url", Config.getParam("REPORT", "app_url"));
        return dic;
    }

    @Override
    protected String viewPath() {
        // Templates are looked up in this app's own folder, not the parent's.
        return "com/quadeno/zing/credits/report/mail/view/";
    }

    protected String applyTemplate(TemplateDataDictionary dic) throws TemplateException {
        return applyTemplate(dic, "index");
    }

    protected void printJSON(JSONObject json, HttpServletResponse resp) throws IOException {
        resp.setContentType("application/json;charset=UTF-8");
        resp.getWriter().print(json.toString());
    }

    @Override
    protected boolean validUser(HttpServletRequest req, HttpServletResponse resp) {
        // Only an attribute equal to Boolean.TRUE counts. getSession makes a new session when
        // there is none, and that session has no attribute, so the check fails.
        return Boolean.TRUE.equals(req.getSession().getAttribute("logged"));
    }
}
