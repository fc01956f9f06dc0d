/*
 * Sends messages at four log levels to whatever Logger a subclass returns from getLogger. error2
 * attaches a new RuntimeException so that a stack trace is logged, and selfTest sends one message
 * through each of the five methods.
 */
package fenbelia.corelib.log4z;

import org.apache.log4j.Logger;

public abstract class CBase
{
    abstract Logger getLogger();
    public void info(Object msg){
        getLogger().info(msg);
    }
    public void warn (Object msg){
        getLogger().warn(msg);
    }
    public void error(Object msg){
        getLogger().error(msg);
    }
    public void debug(Object msg) {
        getLogger().debug(msg);
    }

    public void error2(Object msg) {
        // with exception info
        getLogger().error(msg, new RuntimeException(msg.toString()));
    }


    public void selfTest( Object msg )
    {
        debug( "debug: "+msg);
        info(msg);
        warn("warn: "+msg);
        error("error: "+msg);
        error2("error2: "+msg);
    }
}
