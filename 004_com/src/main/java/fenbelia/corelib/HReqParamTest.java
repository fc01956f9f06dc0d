/*
 * Runs a Jetty-based web server on port 13051 to exercise request-parameter reading. Each request
 * passes through Handler, which opens a thread profiler, hands the request to the shared Model
 * instance and closes the profiler in finally. Model first writes the profiler's HTML, then parses
 * the query string. It answers "received!" when submit is true and otherwise returns a login form
 * whose fields and AJAX URL repeat the username and password names, so requests carry duplicate
 * parameters in both body and query string. setupAndStart checks the port, writes server settings
 * into ZConfig and starts the servers.
 */
package fenbelia.corelib;

import com.quadeno.zing.common.HReqParam;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jettyserver.WebServers;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.stats.Profiler;
import com.quadeno.zing.stats.ThreadProfiler;
import com.quadeno.zing.stats.monitor.handlers.StatsCtrlHandler;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.eclipse.jetty.util.MultiMap;
import org.eclipse.jetty.util.UrlEncoded;

public class HReqParamTest{
	public static class Handler extends AbstractHandler{
		@Override
		public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException{
			Profiler.createThreadProfilerInHttpProc(getClass().getSimpleName(), request);
			try{
				Model.Instance.process(target, baseRequest, request, response);
			}
			catch(Exception ex){
				ZLogger.getLogger(StatsCtrlHandler.class).error(null, ex);
			}
			finally{
				Profiler.closeThreadProfiler();
			}
		}
	}

	public static class Model{
		public static Model Instance = new Model();

		public void process(String target, Request baseRequest, HttpServletRequest req, HttpServletResponse resp){
			ThreadProfiler threadProfiler = Profiler.getThreadProfiler();
			// The profiler output is written with closeWriter false, so the writer stays open for
			// the response body that follows.
			String s = threadProfiler.exportHtml(false);
			prepareHeaderHtml(baseRequest, resp);
			out(req, resp, s, false);
			
			String s2 = null;
			String sss = null;
			try{
				//no query string when the page is opened without parameters
				if(req.getQueryString() != null){
					// Decodes the raw query string as one text, so repeated names stay side by
					// side in it.
					s2 = URLDecoder.decode(req.getQueryString(), "UTF-8");

					MultiMap<String> params = new MultiMap<String>();
					// Parses the query string into a MultiMap, which keeps every value of a
					// repeated name such as username; the three calls below each read username in
					// a different way.
					UrlEncoded.decodeTo(req.getQueryString(), params, "UTF-8");
					sss = params.getString("username");
					params.getValue("username", 1);
					params.getValues("username");

					s2 = ";;";
				}
			}
			catch(UnsupportedEncodingException ex){}
			
			// A missing or false submit shows the form. The form's AJAX call puts submit=1 in its
			// URL, so its POST gets "received!".
			if(HReqParam.getBoolean(req, "submit", false)){//yes = 1/no = 0, interpret as boolean
				threadProfiler.push(this.getClass(), "submit");
				prepareHeaderHtml(baseRequest, resp);
				// closeWriter true ends the response after this last piece of output.
				out(req, resp, "received!", true);
				threadProfiler.pop(this.getClass(), "submit");
			}
			else{
				threadProfiler.push(this.getClass(), "form");
				prepareHeaderHtml(baseRequest, resp);
				out(req, resp, _form, true);
				threadProfiler.pop(this.getClass(), "form");
			}
		}

		/**
		 * Marking the request handled tells Jetty not to pass it on to other handlers.
		 */
		protected void prepareHeaderHtml(Request baseRequest, HttpServletResponse resp){
			resp.setCharacterEncoding("utf-8");
			resp.setContentType("text/html; charset=UTF-8");
			resp.setStatus(HttpServletResponse.SC_OK);
			baseRequest.setHandled(true);
		}

		/**
		 * Returns true only when the content was printed; a failure is logged with the request URI
		 * and query string and returns false. The writer is closed only when closeWriter is set,
		 * so earlier calls can leave it open for more output.
		 */
		protected boolean out(HttpServletRequest req, HttpServletResponse resp, Object content, boolean closeWriter){
			boolean result = false;
			PrintWriter out = null;
			try{
				out = resp.getWriter();
				out.print(content);
				result = true;
			}
			catch(Exception ex){
				ZLogger.getLogger(Model.class).error(ex.getMessage() + " while processing URI \"" + req.getRequestURI() + "?" + req.getQueryString() + "\"", ex);
			}
			finally{
				if(out != null && closeWriter)
					out.close();
			}
			return result;
		}
		
		/**
		 * Each of the three field pairs reuses the names username and password, so the serialized
		 * body carries each name three times, and the AJAX URL adds three more of each in the
		 * query string. validateLogin returns false, so the browser does not also submit the form
		 * the normal way.
		 */
		final public String _form = "<html>\n" +
"<head></head>\n" +
"<body>\n" +
"<form onsubmit=\"return validateLogin()\" method=\"post\" id=\"newSourceForm\">\n" +
"		<fieldset>\n" +
"			<label>\n" +
"				<span class=\"block input-icon input-icon-right\">\n" +
"					<input type=\"text\" class=\"span12\" placeholder=\"Username\" id=\"username\" name=\"username\" value=\"postus1\"/>\n" +
"					<i class=\"icon-user\"></i>\n" +
"				</span>\n" +
"			</label>\n" +
"			<label>\n" +
"				<span class=\"block input-icon input-icon-right\">\n" +
"					<input type=\"password\" class=\"span12\" placeholder=\"Password\" id=\"password\" name=\"password\" value=\"postpass1\"/>\n" +
"					<i class=\"icon-lock\"></i>\n" +
"				</span>\n" +
"			</label>\n" +

"			<br>\n" +

"			<label>\n" +
"				<span class=\"block input-icon input-icon-right\">\n" +
"					<input type=\"text\" class=\"span12\" placeholder=\"Username\" id=\"username\" name=\"username\" value=\"postus2\"/>\n" +
"					<i class=\"icon-user\"></i>\n" +
"				</span>\n" +
"			</label>\n" +
"			<label>\n" +
"				<span class=\"block input-icon input-icon-right\">\n" +
"					<input type=\"password\" class=\"span12\" placeholder=\"Password\" id=\"password\" name=\"password\" value=\"postpass2\"/>\n" +
"					<i class=\"icon-lock\"></i>\n" +
"				</span>\n" +
"			</label>\n" +

"			<br>\n" +

"			<label>\n" +
"				<span class=\"block input-icon input-icon-right\">\n" +
"					<input type=\"text\" class=\"span12\" placeholder=\"Username\" id=\"username\" name=\"username\" value=\"postus3\"/>\n" +
"					<i class=\"icon-user\"></i>\n" +
"				</span>\n" +
"			</label>\n" +
"			<label>\n" +
"				<span class=\"block input-icon input-icon-right\">\n" +
"					<input type=\"password\" class=\"span12\" placeholder=\"Password\" id=\"password\" name=\"password\" value=\"postpass3\"/>\n" +
"					<i class=\"icon-lock\"></i>\n" +
"				</span>\n" +
"			</label>\n" +

"			<br>\n" +

"			<div class=\"space\"></div>\n" +

"			<div class=\"row-fluid\">\n" +
"				<button type=\"submit\" formmethod=\"post\" class=\"span4 btn btn-small btn-primary\"><i class=\"icon-key\"></i> Login</button>\n" +
"			</div>\n" +
"		</fieldset>\n" +
"</form>\n" +
"<div id=\"content\"></div>\n" +
"<script type=\"text/javascript\">\n" +
"		function validateLogin() {\n" +
"			$.ajax({\n" +
"				type: \"POST\",\n" +
"				url: '/?submit=1&username=getus1&password=getpass1&username=getus2&password=getpass2&username=getus3&password=getpass3',\n" +
"				data: $(\"#newSourceForm\").serialize(), // serializes the form's elements.\n" +
"				success: function(responseText)\n" +
"				{\n" +
"					document.getElementById(\"content\").innerHTML = responseText;\n" +
"				}\n" +
"			});\n" +
"			return false; // to avoid actual form submit, we use ajax submit instead\n" +
"		}\n" +
"</script>\n" +
"</body>\n" +
"</html>\n";
	}

	/**
	 * Port the server listens on; setupAndStart refuses to start if this port is already taken.
	 */
	int port = 13051;
	public static void main(String[] args){
		HReqParamTest test = new HReqParamTest();
		if(!test.setupAndStart())
			System.err.println("Start Failed!");
	}

	/**
	 * Returns false without starting when the port is busy, and destroys the servers when start
	 * fails. The config is written before setup and start.
	 */
	public boolean setupAndStart(){
		if(!ZUtil.isTcpPortFree(port))
			return false;

		WebServers servers = new WebServers(HReqParamTest.class.getSimpleName());
		setConfig(HReqParamTest.class.getSimpleName(), port);
		servers.setup(new Handler());
		if(!servers.start()){
			servers.destroy();
			return false;
		}
		return true;
	}

	/**
		sets the web server properties of the instance.
	*/
	protected void setConfig(String instName){
		if(ZConfig.Instance.getString(WebServers.class, instName, "host", null) == null)
			ZConfig.Instance.setProperty(WebServers.class, instName, "host", "0.0.0.0", false);
		ZConfig.Instance.setProperty(WebServers.class, instName, "nconnectors", "1", false);
		ZConfig.Instance.setProperty(WebServers.class, instName, "nacceptors", "2", false);
		ZConfig.Instance.setProperty(WebServers.class, instName, "acceptQueueSize", "50", false);
		ZConfig.Instance.setProperty(WebServers.class, instName, "nminThreads", "10", false);
		ZConfig.Instance.setProperty(WebServers.class, instName, "nmaxThreads", "20", false);
	}

	/**
		sets the web server port of the instance.
	*/
	protected void setPort(String instName, int port){
		// The port is stored as its decimal string, so 13051 becomes "13051".
		ZConfig.Instance.setProperty(WebServers.class, instName, "port", "" + port, false);
	}

	/**
		sets the web server properties and port of the instance.
	*/
	protected void setConfig(String instName, int port){
		// Writes the base settings first, then the port.
		setConfig(instName);
		setPort(instName, port);
	}
}
