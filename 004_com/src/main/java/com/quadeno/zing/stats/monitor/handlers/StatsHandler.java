/*
 * Jetty handler that forwards every request it receives to the singleton StatsModel.Instance,
 * which builds the reply.
 */
package com.quadeno.zing.stats.monitor.handlers;

import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.stats.monitor.model.StatsModel;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.AbstractHandler;

public class StatsHandler extends AbstractHandler
{    
	public void handle(String target,
			Request baseRequest,
			HttpServletRequest request,
			HttpServletResponse response) throws IOException,ServletException
	{
		try
		{
			StatsModel.Instance.process(target, baseRequest, request, response);
		}
		catch(Exception ex)
		{
			// Failures are logged with a null message plus the exception, and handle still returns
			// to Jetty without throwing.
			ZLogger.getLogger(StatsHandler.class).error(null, ex);
		}
	}	
}
