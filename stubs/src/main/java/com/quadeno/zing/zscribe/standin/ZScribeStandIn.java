/*
 * Stands in for the scribe log server (an outside service that can't be had here): a Thrift server
 * on 127.0.0.1 (framed binary) that writes every entry it receives, plain or binary
 * (ZScribeClient's serialized and compressed lists), as one line "category<TAB>message" to stdout
 * or a file.
 * Run: java -cp ... com.quadeno.zing.zscribe.standin.ZScribeStandIn PORT [FILE]
 */
package com.quadeno.zing.zscribe.standin;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.log4z.standin.Log4zStandIn;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.zscribe.thrift.ResultCode;
import com.quadeno.zing.zscribe.thrift.TLogEntry;
import com.quadeno.zing.zscribe.thrift.ZScribeService;
import com.quadeno.zing.zscribe.thrift.wrapper.ZScribeClient;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.List;

import org.apache.thrift.TException;

public class ZScribeStandIn implements ZScribeService.Iface {

    private final PrintStream out;

    public ZScribeStandIn(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = (args.length > 1) ? new PrintStream(new FileOutputStream(args[1], true), true, "UTF-8") : System.out;
        Log4zStandIn.serve(new ZScribeService.Processor<ZScribeStandIn>(new ZScribeStandIn(out)), Integer.parseInt(args[0]));
        System.err.println("scribe stand-in on 127.0.0.1:" + args[0]);
    }

    @Override
    public ResultCode Log(List<TLogEntry> messages) {
        synchronized (out) {
            for (TLogEntry e : messages) {
                out.println(e.getCategory() + "\t" + e.getMessage());
            }
            out.flush();
        }
        return ResultCode.OK;
    }

    @Override
    public ResultCode LogBinary(ByteBuffer messages, int format) throws TException {
        ZScribeClient.CompressMed method = ZScribeClient.CompressMed.findByValue(format);
        if (method == null) {
            throw new TException("unknown format " + format);
        }
        ValueResult<List<TLogEntry>> entries = ZScribeClient.Decompress(messages, method);
        if (ZErrorHelper.isFail(entries.error)) {
            throw new TException("bad binary messages, error " + entries.error);
        }
        return Log(entries.value);
    }

    @Override
    public void Log2(List<TLogEntry> messages) {
        Log(messages);
    }

    @Override
    public void LogBinary2(ByteBuffer messages, int format) throws TException {
        LogBinary(messages, format);
    }
}
