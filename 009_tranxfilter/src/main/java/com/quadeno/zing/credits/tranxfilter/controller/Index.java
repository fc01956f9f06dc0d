/*
 * Serves GET requests for a daily transaction listing. After validUser accepts the caller, it
 * parses the "time" parameter as a dd/MM/yyyy date and has Filter add that day's transactions to
 * the template dictionary. It then renders the "index" template with the date echoed back. A
 * missing or unparsable date skips the lookup and shows today's date instead.
 */
package com.quadeno.zing.credits.tranxfilter.controller;

import com.quadeno.zing.credits.tranxfilter.model.Filter;

import hapax.TemplateDataDictionary;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class Index extends CoreAction{
    
    final static Logger _logger = Logger.getLogger(CoreAction.class);
    /**
     * Shared across requests; SimpleDateFormat is not thread-safe, so every use locks on it.
     */
    static final DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
    
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        try {
            if(validUser(req, resp)) {
                TemplateDataDictionary dic = getDictionary();
                String time = req.getParameter("time");
                try {
                    Date parsed;
                    synchronized (df) {
                        parsed = df.parse(time);
                    }
                    Filter.getTranx(dic, parsed.getTime());
                    // Reformatting normalizes the echoed value, since lenient parsing rolls day 32
                    // of month 1 into day 1 of month 2.
                    synchronized (df) {
                        time = df.format(parsed);
                    }
                } catch (Exception ex) {
                    // Missing or unparsable date: show today's date instead
                    Date d = new Date();
                    d.setTime(System.currentTimeMillis());
                    synchronized (df) {
                        time=df.format(d);
                    }
                }
                
                dic.setVariable("time", time);
                print(applyTemplate(dic, "index"), resp);
            }
            else{
                print("Access Deny!", resp);
            }

        } catch (Exception ex) {
            // Any failure here is only logged as a warning, and this method sends nothing more.
            _logger.warn(ex.getMessage(), ex);
        }
    }
}
