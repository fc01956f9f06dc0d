/*
 * Shared base for the monitor's page models. It fixes the URL targets, query parameter names,
 * separators and static resource names that subclasses work with, and gives them helpers to set
 * response headers and write a body. A subclass implements process, normally calling a
 * prepareHeader method first, which sets content type and status and marks the Jetty request
 * handled, then out or outByteArray to write the content. The write helpers report success as a
 * boolean and log failures with the request URI and query instead of throwing.
 */
package com.quadeno.zing.stats.monitor.model;

import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.eclipse.jetty.server.Request;

public abstract class BaseModel
{
	/**
	 * Suffixes shared by the section targets below. Each section has a short prefix, and its
	 * scheme and data targets append these, so "/bi" + "/out/data" gives "/bi/out/data".
	 */
	public static final String OutScheme = "/out/scheme";
	public static final String OutData = "/out/data";
	
	/**
	 * StatsCtrl defines only a data target, with no scheme target.
	 */
	public static final String StatsCtrlTarget = "/sc";
	public static final String StatsCtrlOutDataTarget = StatsCtrlTarget + "/out/data";
	
	public static final String BriefInfoTarget = "/bi";
	public static final String BriefInfoOutSchemeTarget = BriefInfoTarget + "/out/scheme";
	public static final String BriefInfoOutDataTarget = BriefInfoTarget + "/out/data";
	
	public static final String FullInfoTarget = "/fi";
    public static final String FullInfoOutShemeTarget = FullInfoTarget + "/out/scheme";
    public static final String FullInfoOutDataTarget = FullInfoTarget + "/out/data";
    
    public static final String StatsTarget = "/st";
    public static final String StatsOutSchemeTarget = StatsTarget + "/out/scheme";
    public static final String StatsOutDataTarget = StatsTarget + "/out/data";
    
    public static final String HistoryStatsTarget = "/hs";
    public static final String HistoryStatsOutSchemeTarget = HistoryStatsTarget + "/out/scheme";
    public static final String HistoryStatsOutDataTarget = HistoryStatsTarget + "/out/data";
    
    public static final String CustomStatsTarget = "/cs";
    public static final String CustomStatsOutShemeTarget = CustomStatsTarget + "/out/scheme";
    public static final String CustomStatsOutDataTarget = CustomStatsTarget + "/out/data";
    
    public static final String NetworkStatsTarget = "/ns";
    public static final String NetworkStatsOutShemeTarget = NetworkStatsTarget + "/out/scheme";
    public static final String NetworkStatsOutDataTarget = NetworkStatsTarget + "/out/data";
    
    public static final String NetworkHistoryStatsTarget = "/nhs";
    public static final String NetworkHistoryStatsOutShemeTarget = NetworkHistoryStatsTarget + "/out/scheme";
    public static final String NetworkHistoryStatsOutDataTarget = NetworkHistoryStatsTarget + "/out/data";
    
    /**
     * The admin target has no scheme or data variants defined here.
     */
    public static final String AdminTarget = "/ad";
	
	/**
	 * Comma and newline separators that subclasses can use to build delimited text.
	 */
	public static final String Delimiter = ",";
    public static final String Delimiter2 = "\n";
    
    /**
     * Only the constant names are internal. Changing a value changes every key or URL built from
     * that constant.
     */
    public static final String HeaderP = "header";
    public static final String DataP = "data";
    public static final String ThreadStatP = "threadstat";
    public static final String ApiStatP = "apistat";
    public static final String AutoRefreshPeriodP = "refresh";
    
    /**
     * Format is the parameter key, and JsonFormat and HtmlFormat are the values it can be compared
     * against.
     */
    public static final String Format = "format";
    public static final String JsonFormat = "json";
    public static final String HtmlFormat = "html";
    
    public static final String FromP = "fr";
    public static final String ToP = "to";
    public static final String IntervalP = "interval";
    
    public static final String MaxP = "max";
    public static final String MinP = "min";
    public static final String AverageP = "average";
    public static final String TotalReqP = "totalreq";
    public static final String PendingReqP = "pendingreq";
    public static final String TotalTmProcP = "totaltmproc";
    public static final String ProcRateP = "procrate";
    public static final String NameP = "name";
    public static final String RequestP = "request";
    public static final String TotalStatP = "totalStat";
    public static final String TCPListenStatP = "tcplistenstat";
    public static final String TCPConnectStatP = "tcpconnectstat";
    public static final String UDPStatP = "udpstat";
    
    /**
     * History-stats chart and static-asset targets nest under "/hs", so HSStaticJsTarget is
     * "/hs/static/js".
     */
    public static final String HSChartTarget = HistoryStatsTarget + "/chart";
    public static final String HSStaticTarget = HistoryStatsTarget + "/static";
    public static final String HSStaticJsTarget = HSStaticTarget + "/js";
    public static final String HSStaticCssTarget = HSStaticTarget + "/css";
    /**
     * The prefix ends with a slash, so a file name can be appended directly, as in
     * HSResourcePackage + HSCssFileName.
     */
    public static final String HSResourcePackage = "com/quadeno/zing/stats/monitor/static/";
    public static final String HSTplFileName = "historystats.xtm";
    public static final String HSChartTplFileName = "chart.xtm";
    public static final String HSCssFileName = "historystats.css";
    public static final String HSJsFileName = "historystats.js";
    
    public static final String KeyP = "key";
    public static final String FieldP = "field";
    public static final String ChartTypeP = "charttype";
    public static final String Day1P = "day1";
    public static final String Day2P = "day2";
    
    /**
     * These mirror the history-stats layout under "/nhs", so NHSStaticCssTarget is
     * "/nhs/static/css". No separate resource package constant exists for them.
     */
    public static final String NHSChartTarget = NetworkHistoryStatsTarget + "/chart";
    public static final String NHSStaticTarget = NetworkHistoryStatsTarget + "/static";
    public static final String NHSStaticJsTarget = NHSStaticTarget + "/js";
    public static final String NHSStaticCssTarget = NHSStaticTarget + "/css";
    public static final String NHSCssFileName = "networkhistorystats.css";
    public static final String NHSJsFileName = "networkhistorystats.js";
    
    /**
     * The Jetty handlers call this for each request. It declares no checked exceptions, so
     * implementations must handle I/O errors themselves or throw unchecked ones, which the
     * handlers log.
     */
    public abstract void process(String target,
    		Request baseRequest,
    		HttpServletRequest request,
    		HttpServletResponse response);
    
    /**
     * Prints content through the response writer. PrintWriter.print uses String.valueOf, so a null
     * content prints "null". The method returns true once print returns, and a failure in
     * getWriter is caught and logged, giving false. The writer is closed only when closeWriter is
     * true, which ends the response; pass false to write more later.
     */
    protected boolean out(HttpServletRequest req, HttpServletResponse resp, Object content, boolean closeWriter)
	{
		boolean result = false;
		PrintWriter out = null;
		try
		{
			out = resp.getWriter();
			out.print(content);
			result = true;
		}
		catch(Exception ex)
		{
			// When the request has no query string, the logged URI ends in "?null".
			ZLogger.getLogger(BaseModel.class).error(ex.getMessage() + " while processing URI \"" + req.getRequestURI() + "?" + req.getQueryString() + "\"", ex);
		}
		finally
		{
			// Null here means getWriter itself failed, so there is nothing to close.
			if(out != null)
			{
				if(closeWriter)
				{
					out.close();
				}
			}
		}
		return result;
	}
	
	/**
	 * Binary counterpart of out: it writes the whole array through the servlet output stream. A
	 * null array throws inside the try and is logged, returning false. A response allows only one
	 * of getWriter and getOutputStream, so out and this method must not both be used for one
	 * request.
	 */
	protected boolean outByteArray(HttpServletRequest req, HttpServletResponse resp, byte[] array, boolean closeWriter)
	{
		boolean result = false;
		ServletOutputStream out = null;
		try
		{
			out = resp.getOutputStream();
			out.write(array, 0, array.length);
			result = true;
		}
		catch(Exception ex)
		{
			ZLogger.getLogger(BaseModel.class).error(ex.getMessage() + " while processing URI \"" + req.getRequestURI() + "?" + req.getQueryString() + "\"", ex);
		}
		finally
		{
			if(out != null)
			{
				if(closeWriter)
				{
					// Close needs its own try because ServletOutputStream.close throws
					// IOException, unlike PrintWriter.close. A failure there is logged but does
					// not change a result that is already true.
					try
					{
						out.close();
					}
					catch(IOException ex)
					{
						ZLogger.getLogger(BaseModel.class).error(ex.getMessage() + " while processing URI \"" + req.getRequestURI() + "?" + req.getQueryString() + "\"", ex);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * setHandled(true) tells Jetty the request is answered, so later handlers skip it. Call this
	 * before writing the body, because headers cannot change once the response is committed.
	 */
	protected void prepareHeaderHtml(Request baseRequest, HttpServletResponse resp)
	{
		resp.setCharacterEncoding("utf-8");
		resp.setContentType("text/html; charset=UTF-8");
		resp.setStatus(HttpServletResponse.SC_OK);
		baseRequest.setHandled(true);
	}
	
	protected void prepareHeaderJs(Request baseRequest, HttpServletResponse resp)
	{
		resp.setCharacterEncoding("utf-8");
		resp.setContentType("application/javascript");
		resp.setStatus(HttpServletResponse.SC_OK);
		baseRequest.setHandled(true);
	}
	
	protected void prepareHeaderCss(Request baseRequest, HttpServletResponse resp)
	{
		resp.setCharacterEncoding("utf-8");
		resp.setContentType("text/css");
		resp.setStatus(HttpServletResponse.SC_OK);
		baseRequest.setHandled(true);
	}
	
	/**
	 * Chooses a content type by extension, ignoring case, so "GIF" takes the gif branch. An empty
	 * or null extension, or any extension not listed, sets nothing at all, including status and
	 * the handled flag.
	 */
	protected void prepareHeaderImage(Request baseRequest, HttpServletResponse resp, String fileName)
	{
		String extension = ZUtil.getFileExtension(fileName);
		if(ZUtil.isStringNullOrEmpty(extension))
			return;
		
		if(extension.equalsIgnoreCase("gif"))
		{
			prepareHeaderImgGif(baseRequest, resp);
		}
		else if(extension.equalsIgnoreCase("png"))
		{
			prepareHeaderImgPng(baseRequest, resp);
		}
		else if(extension.equalsIgnoreCase("jpg"))
		{
			prepareHeaderImgJpg(baseRequest, resp);
		}
	}
	
	protected void prepareHeaderImgGif(Request baseRequest, HttpServletResponse resp)
	{
		resp.setContentType("image/gif");
		// No character encoding is set for these binary bodies. The 3072-byte buffer must be
		// requested before any content is written, or the servlet container rejects it.
		resp.setBufferSize(3072);
		resp.setStatus(HttpServletResponse.SC_OK);
		baseRequest.setHandled(true);
	}
	
	protected void prepareHeaderImgPng(Request baseRequest, HttpServletResponse resp)
	{
		resp.setContentType("image/png");
		resp.setBufferSize(3072);
		resp.setStatus(HttpServletResponse.SC_OK);
		baseRequest.setHandled(true);
	}
	
	protected void prepareHeaderImgJpg(Request baseRequest, HttpServletResponse resp)
	{
		resp.setContentType("image/jpg");
		resp.setBufferSize(3072);
		resp.setStatus(HttpServletResponse.SC_OK);
		baseRequest.setHandled(true);
	}
	
	/**
	 * Content-Length comes from the caller's fileSize, so it must equal the number of bytes later
	 * written. A 10240-byte buffer is requested.
	 */
	protected void prepareHeaderSwf(Request baseRequest, HttpServletResponse resp, int fileSize)
	{
		resp.setContentType("application/x-shockwave-flash");
		resp.setBufferSize(10240);
		resp.setContentLength(fileSize);
		resp.setStatus(HttpServletResponse.SC_OK);
		baseRequest.setHandled(true);
	}
	
	/**
	 * JSON uses UTF-8 and a 3072-byte buffer. Like the other header methods, call it before
	 * writing the body.
	 */
	protected void prepareHeaderJson(Request baseRequest, HttpServletResponse resp)
	{
		resp.setCharacterEncoding("utf-8");
		resp.setContentType("application/json");
		resp.setBufferSize(3072);
		resp.setStatus(HttpServletResponse.SC_OK);
		baseRequest.setHandled(true);
	}
	
	/**
	 * Static, so it works without a model instance. A failed redirect is logged through the
	 * caller's logger and not rethrown, and the Jetty request is not marked handled here.
	 */
	public static void redirect(HttpServletResponse resp, String target, Logger logger)
	{
		try
		{
			resp.sendRedirect(target);
		}
		catch(IOException ex)
		{
			logger.error("Redirect failed", ex);
		}
	}
}
