/*
 * Holds one job's log record as twelve final fields. The constructor sets them once and getters
 * read them back. There are no setters, so a record never changes after construction. Its users
 * take the columns from the getters in constructor order.
 */
package com.quadeno.zing.logger.object;

/**
 * One job's log line (version 2) for the scribe logs: ZScribeSubsys and ZScribeClient write its
 * fields as the row's columns, in the order of the constructor.
 */
public class LogJobV2 {

    private final String ip;
    private final long srcId;
    private final long desId;
    private final String command;
    private final String subCommand;
    private final int result;
    private final long startTime;
    /**
     * Stored apart from startTime; nothing in this class derives one from the other.
     */
    private final long executeTime;
    private final String param;
    private final String clientType;
    private final String clientVersion;
    private final String extParam;

    /**
     * Stores each argument as given, with no checks or defaults; null strings stay null and reach
     * the row as they are.
     */
    public LogJobV2(String ip, long srcId, long desId, String command, String subCommand, int result,
            long startTime, long executeTime, String param, String clientType, String clientVersion, String extParam) {
        this.ip = ip;
        this.srcId = srcId;
        this.desId = desId;
        this.command = command;
        this.subCommand = subCommand;
        this.result = result;
        this.startTime = startTime;
        this.executeTime = executeTime;
        this.param = param;
        this.clientType = clientType;
        this.clientVersion = clientVersion;
        this.extParam = extParam;
    }

    public String getIp() {
        return ip;
    }

    public long getSrcId() {
        return srcId;
    }

    public long getDesId() {
        return desId;
    }

    public String getCommand() {
        return command;
    }

    public String getSubCommand() {
        return subCommand;
    }

    /**
     * The result code is returned exactly as passed in, with no meaning given to its values here.
     */
    public int getResult() {
        return result;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExecuteTime() {
        return executeTime;
    }

    public String getParam() {
        return param;
    }

    public String getClientType() {
        return clientType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getExtParam() {
        return extParam;
    }
}
