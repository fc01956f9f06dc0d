/*
 * Jetty handler that passes each incoming request to the shared StatsCtrlModel.Instance, which
 * does the routing and writes the response.
 */
package com.quadeno.zing.stats.monitor.handlers;

import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.stats.monitor.model.StatsCtrlModel;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.AbstractHandler;

public class StatsCtrlHandler extends AbstractHandler
{    
	public void handle(String target,
			Request baseRequest,
			HttpServletRequest request,
			HttpServletResponse response) throws IOException,ServletException
	{
		try
		{		
			StatsCtrlModel.Instance.process(target, baseRequest, request, response);
		}
		catch(Exception ex)
		{
			// Any exception from the model is logged here and not rethrown, so handle returns to
			// Jetty normally.
			ZLogger.getLogger(StatsCtrlHandler.class).error(null, ex);
		}
	}	
}
