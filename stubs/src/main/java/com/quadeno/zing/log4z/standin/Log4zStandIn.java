/*
 * Stands in for the log4z log server (an outside service that can't be had here): a Thrift server
 * on 127.0.0.1 (framed binary) that writes every log4j event, real-time row, alert and
 * scribe entry it receives as one line (plus the stack trace lines of an event) to stdout or a file.
 * Run: java -cp ... com.quadeno.zing.log4z.standin.Log4zStandIn PORT [FILE]
 */
package com.quadeno.zing.log4z.standin;

import com.quadeno.zing.log4z.Log4zUtil;
import com.quadeno.zing.log4z.thrift.Log4zService;
import com.quadeno.zing.log4z.thrift.LogLevel;
import com.quadeno.zing.log4z.thrift.LogType;
import com.quadeno.zing.log4z.thrift.ResultCode;
import com.quadeno.zing.log4z.thrift.TLogEntry;
import com.quadeno.zing.log4z.thrift.TLoggingEvent;
import com.quadeno.zing.zcommon.thrift.OpHandle;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.thrift.TProcessor;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.layered.TFramedTransport;

public class Log4zStandIn implements Log4zService.Iface {

    /** A log4j event's line: time, level, category, thread, location (class.method(file:line)), message. */
    private final PatternLayout layout = new PatternLayout("%d{yyyy-MM-dd HH:mm:ss.SSS} %-5p %c [%t] %l - %m%n");
    private final PrintStream out;
    private final AtomicLong reqSeq = new AtomicLong();
    private final AtomicLong enqueSeq = new AtomicLong();
    private final AtomicLong dequeSeq = new AtomicLong();

    public Log4zStandIn(PrintStream out) {
        this.out = out;
    }

    /** Serves the processor (framed binary, the clients' default) on 127.0.0.1:port until stopped. */
    public static TServer serve(TProcessor processor, int port) throws TTransportException, InterruptedException {
        TServerSocket socket = new TServerSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        TServer server = new TThreadPoolServer(new TThreadPoolServer.Args(socket).minWorkerThreads(2)
                .transportFactory(new TFramedTransport.Factory()).processor(processor));
        new Thread(server::serve, "log-stand-in-" + port).start();
        for (int i = 0; i < 500 && !server.isServing(); i++) {
            Thread.sleep(10);
        }
        return server;
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = (args.length > 1) ? new PrintStream(new FileOutputStream(args[1], true), true, "UTF-8") : System.out;
        serve(new Log4zService.Processor<Log4zStandIn>(new Log4zStandIn(out)), Integer.parseInt(args[0]));
        System.err.println("log4z stand-in on 127.0.0.1:" + args[0]);
    }

    /** Writes one event and returns its sequence number. */
    private long write(TLoggingEvent le) {
        long seq = enqueSeq.incrementAndGet();
        String app = "[" + le.getAppName() + "/" + le.getAppProfile() + "] ";
        LoggingEvent event = (le.getLogType() == null) ? Log4zUtil.transformLoggingEvent(le) : null;
        synchronized (out) {
            if (le.getLogType() == LogType.ALERT_LOG) {
                out.println(app + "ALERT_LOG " + LogLevel.findByValue(le.getLevel()) + " " + le.getLogger() + " name=" + le.getEventName() + " - " + le.getMessage());
            } else if (le.getLogType() == LogType.RT_LOG) {
                out.println(app + "RT_LOG " + le.getLogger() + " - " + le.getMessage());
            } else {
                // The layout formats into one shared buffer: under the lock.
                out.print(app + layout.format(event));
                if (event.getThrowableStrRep() != null) {
                    for (String s : event.getThrowableStrRep()) {
                        out.println(s);
                    }
                }
            }
            out.flush();
        }
        dequeSeq.incrementAndGet();
        return seq;
    }

    private void write(List<TLogEntry> entries) {
        synchronized (out) {
            for (TLogEntry e : entries) {
                out.println("SCRIBE " + e.getCategory() + " - " + e.getMessage());
            }
            out.flush();
        }
    }

    @Override
    public long put(OpHandle oh, TLoggingEvent entry) {
        reqSeq.incrementAndGet();
        return write(entry);
    }

    @Override
    public long multiPut(OpHandle oh, List<TLoggingEvent> entries) {
        reqSeq.incrementAndGet();
        long seq = 0;
        for (TLoggingEvent le : entries) {
            seq = write(le);
        }
        return seq;
    }

    @Override
    public ResultCode Log(List<TLogEntry> entries) {
        reqSeq.incrementAndGet();
        write(entries);
        return ResultCode.OK;
    }

    @Override
    public void ow_put(OpHandle oh, TLoggingEvent entry) {
        put(oh, entry);
    }

    @Override
    public void ow_multiPut(OpHandle oh, List<TLoggingEvent> entries) {
        multiPut(oh, entries);
    }

    @Override
    public void Log2(List<TLogEntry> entries) {
        Log(entries);
    }

    @Override
    public void ping() {
        reqSeq.incrementAndGet();
    }

    @Override
    public String getIfSig() {
        return Log4zService.class.getName();
    }

    @Override
    public TAppInfo getAppInfo() {
        return new TAppInfo().setWConnInfo(new TAppConnInfo());
    }

    @Override
    public TAppConnInfo getAppConnInfo() {
        return new TAppConnInfo();
    }

    @Override
    public TServiceState getServiceState() {
        return new TServiceState();
    }

    @Override
    public long getReqSeq() {
        return reqSeq.get();
    }

    @Override
    public long getEnqueSeq() {
        return enqueSeq.get();
    }

    @Override
    public long getDequeSeq() {
        return dequeSeq.get();
    }
}
