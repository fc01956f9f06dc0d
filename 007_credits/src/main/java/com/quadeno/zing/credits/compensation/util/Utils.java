package com.quadeno.zing.credits.compensation.util;

import com.quadeno.jcore.common.Config;
import com.quadeno.zing.stdprofile2.thrift.TUIDResult;
import com.quadeno.zing.stdprofile2.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.OpHandle;

import org.apache.log4j.Logger;

/**
 * Zing id and name look-ups through the profile service (STDProfile2Handler), signed with config
 * section PROFILE {source, auth}.
 */
public class Utils {

	private static final Logger _logger = Logger.getLogger(Utils.class);
	private static final Utils instance = new Utils();

	public static Utils getMainInstance() {
		return instance;
	}

	private OpHandle opHandle() {
		// Config is read on each call, so every request carries the current PROFILE source and
		// auth.
		return new OpHandle().setSource(Config.getParam("PROFILE", "source")).setAuth(Config.getParam("PROFILE", "auth"));
	}

	/** The user's id, or 0 when the name is unknown or the service fails. */
	public int getZingId(String userName) {
		try {
			TUIDResult result = STDProfile2Handler.getMainInstance().getUID(opHandle(), userName);
			// A negative error code means the look-up failed, and 0 then stands for no user.
			return result.error < 0 ? 0 : result.value;
		} catch (Exception ex) {
			// The name is logged together with the stack trace, and the caller still gets 0.
			_logger.error(userName, ex);
			return 0;
		}
	}

	/** The user's name, or "" when the id is unknown or the service fails. */
	public String getZingName(int userID) {
		try {
			TValueResult result = STDProfile2Handler.getMainInstance().get(opHandle(), userID);
			// A missing profile gives "" just as a failed look-up does.
			return result.error < 0 || result.value == null ? "" : result.value.userName;
		} catch (Exception ex) {
			_logger.error(userID, ex);
			return "";
		}
	}
}
