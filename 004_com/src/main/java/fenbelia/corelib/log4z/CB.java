/*
 * Gives this class a log4j logger of its own name, created once.
 */
package fenbelia.corelib.log4z;

import com.quadeno.zing.logger.ZLogger;

import org.apache.log4j.Logger;

public class CB extends CBase
{
    private static final Logger _Logger = ZLogger.getLogger(CB.class);

    Logger getLogger() {
        return _Logger;
    }
}
