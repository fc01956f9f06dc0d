package com.quadeno.zing.credits.tranxfilter.controller;

import com.quadeno.jcore.common.Config;

import hapax.Template;
import hapax.TemplateDataDictionary;
import hapax.TemplateDictionary;
import hapax.TemplateException;
import hapax.TemplateResourceLoader;

import java.io.IOException;
import java.util.Arrays;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base of the pages: a template dictionary per request, the page templates under viewPath(), and
 * HTML output in UTF-8. The pages are open to the client addresses of config WEB.allow (comma list).
 */
public class CoreAction extends HttpServlet {

    protected TemplateDataDictionary getDictionary() {
        // A new dictionary on every call, so one request's variables never reach another.
        return TemplateDictionary.create();
    }

    protected String viewPath() {
        return "com/quadeno/zing/credits/tranxfilter/view/";
    }

    protected String applyTemplate(TemplateDataDictionary dic, String name) throws TemplateException {
        // The loader is built per render, from viewPath() of the running subclass.
        Template template = TemplateResourceLoader.create(viewPath()).getTemplate(name);
        return template.renderToString(dic);
    }

    protected void print(String content, HttpServletResponse resp) throws IOException {
        resp.setContentType("text/html;charset=UTF-8");
        resp.getWriter().print(content);
    }

    protected boolean validUser(HttpServletRequest req, HttpServletResponse resp) {
        String allow = Config.getParam("WEB", "allow");
        return allow != null && Arrays.asList(allow.split("\\s*,\\s*")).contains(req.getRemoteAddr());
    }
}
