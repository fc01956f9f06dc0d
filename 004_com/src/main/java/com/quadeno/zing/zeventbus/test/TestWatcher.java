/*
 * Registers handlers on the shared ZEvbusSubsys.Instance event bus for a set of test events. Each
 * handler prints the event with a running count, and most re-publish the received value under the
 * same name with a "Bin" suffix. setupWatcher handles typed payloads: boolean, integer widths,
 * double, string and Thrift builders. setupWatcherEVB handles the "Bin" events, which arrive as
 * raw ByteBuffers, and one of them decodes its buffer back through a TBaseHandler via forward.
 * main registers both sets before calling start, then loops forever printing the subsystem's
 * completed-event count.
 */
package com.quadeno.zing.zeventbus.test;

import com.quadeno.zing.common.TBaseBuilder;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.tpldb.thrift.TValue;
import com.quadeno.zing.zeventbus.Notifier;
import com.quadeno.zing.zeventbus.Watcher;
import com.quadeno.zing.zeventbus.ZEvbusSubsys;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;

public class TestWatcher
{
    /**
     * Shared by every handler callback; incrementAndGet gives each printed event its own number
     * even if callbacks run on several threads.
     */
    final static AtomicInteger nevents = new AtomicInteger(0);
    
    static void print(String s) {System.out.println(s);}

    static String eventToString(int eventNo, long eventId, String eventName, int typeId, Object data)
    {
        // Every handler formats through this method before it re-publishes, so this pause delays
        // each re-publish as well as the print.
        ZUtil.sleep(500);
        // The type id is rendered through Notifier.Holder.typeIdToString rather than as the raw
        // int.
        return ("eventNo: " + eventNo + " | eventId: " + eventId + " | typeId: " + Notifier.Holder.typeIdToString(typeId) + " | eventName: " + eventName + " | data: " + data);
    }

    static void setupWatcher()
    {
        ZEvbusSubsys.Instance.setHandler("evtestBl", new Watcher.BooleanHandler()
        {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Boolean data)
            {
                print(eventToString(nevents.incrementAndGet(), eventId, eventName, typeId, data));
                
                // The Boolean is passed on unchanged, so "evtestBlBin" receives the same value
                // that arrived.
                ZEvbusSubsys.Instance.notifier.notify("evtestBlBin", data);
            }
        });
        
        ZEvbusSubsys.Instance.setHandler("evtestI8", new Watcher.GenericHandler()
        {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Object data)
            {
                print(eventToString(nevents.incrementAndGet(), eventId, eventName, typeId, data));

                // the value may arrive either as an Integer or as a Byte
                if(data instanceof Integer) {
                    // byteValue keeps only the low 8 bits of the Integer, so for example 300 is
                    // sent as 44 (300 - 256).
                    ZEvbusSubsys.Instance.notifier.notify("evtestI8Bin", ((Integer)data).byteValue());
                }
                else {
                    ZEvbusSubsys.Instance.notifier.notify("evtestI8Bin", ((Byte)data).byteValue());
                }
            }
        });
 
        ZEvbusSubsys.Instance.setHandler("evtestI16", new Watcher.GenericHandler()
        {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Object data)
            {
                print(eventToString(nevents.incrementAndGet(), eventId, eventName, typeId, data));

                // Both branches end in the short overload of notify; an Integer is narrowed to 16
                // bits, so for example 70000 is sent as 4464 (70000 - 65536).
                if(data instanceof Integer) ZEvbusSubsys.Instance.notifier.notify("evtestI16Bin", ((Integer)data).shortValue());
                else ZEvbusSubsys.Instance.notifier.notify("evtestI16Bin", ((Short)data).shortValue());
            }
        });
        
        ZEvbusSubsys.Instance.setHandler("evtestI32", new Watcher.GenericHandler()
        {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Object data)
            {
                print(eventToString(nevents.incrementAndGet(), eventId, eventName, typeId, data));
                // The cast expects an Integer payload; any other type throws ClassCastException
                // inside the callback and nothing is re-published.
                ZEvbusSubsys.Instance.notifier.notify("evtestI32Bin", ((Integer)data).intValue());
            }
        });

        ZEvbusSubsys.Instance.setHandler("evtestI64", new Watcher.I64Handler()
        {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Long data)
            {
                print(eventToString(nevents.incrementAndGet(), eventId, eventName, typeId, data));
                ZEvbusSubsys.Instance.notifier.notify("evtestI64Bin", data.longValue());
            }
        });

        ZEvbusSubsys.Instance.setHandler("evtestDb", new Watcher.DoubleHandler()
        {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Double data)
            {
                print(eventToString(nevents.incrementAndGet(), eventId, eventName, typeId, data));
                ZEvbusSubsys.Instance.notifier.notify("evtestDbBin", data.doubleValue());
            }
        });

        ZEvbusSubsys.Instance.setHandler("evtestStr", new Watcher.StringHandler()
        {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, String data)
            {
                print(eventToString(nevents.incrementAndGet(), eventId, eventName, typeId, data));
                ZEvbusSubsys.Instance.notifier.notify("evtestStrBin", data);
            }
        });

        ZEvbusSubsys.Instance.setHandler("evtestT", new Watcher.GenericHandler()
        {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, Object data)
            {
                // Only a TBaseBuilder payload is materialised into a TValue and re-published; any
                // other payload is printed, and nothing is sent to "evtestTBin".
                if(data instanceof TBaseBuilder) {
                    TBaseBuilder tbuilder = (TBaseBuilder)data;
                    TValue tval = new TValue();
                    tbuilder.build((TBase)tval);
                    print(eventToString(nevents.incrementAndGet(), eventId, eventName, typeId, tval));
                    // This overload passes typeId along with the TBase, so the "evtestTBin"
                    // handler receives the original type id.
                    ZEvbusSubsys.Instance.notifier.notify("evtestTBin", typeId, (TBase)tval);
                }
                else
                {
                    print(eventToString(nevents.incrementAndGet(), eventId, eventName, typeId, data));
                }
            }
        });

        ZEvbusSubsys.Instance.setHandler("evtestT2", new Watcher.TBaseHandler()
        {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, TBaseBuilder data)
            {
                // data is declared as TBaseBuilder, so this test fails only when data is null, and
                // the else branch then prints null.
                if(data instanceof TBaseBuilder) {
                    
                    TBaseBuilder tbuilder = data;
                    
                    TValue tval = new TValue();
                    tbuilder.build((TBase)tval);
                    
                    // The same builder is applied a second time into a separate TValue; the second
                    // result is printed and the first is sent, which exercises building twice from
                    // one builder.
                    TValue tval2 = new TValue();
                    tbuilder.build((TBase)tval2);
                    
                    print(eventToString(nevents.incrementAndGet(), eventId, eventName, typeId, tval2));
                    ZEvbusSubsys.Instance.notifier.notify("evtestT2Bin", typeId, (TBase)tval);
                }
                else
                {
                    print(eventToString(nevents.incrementAndGet(), eventId, eventName, typeId, data));
                }
            }
        });
    }
    
    /**
     * Handlers for the "Bin" events, whose payloads arrive as raw ByteBuffers rather than typed
     * values.
     */
    static void setupWatcherEVB()
    {
        ZEvbusSubsys.Instance.setHandler("evtestTBin", new Watcher.BinaryHandler()
        {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, ByteBuffer data)
            {
                print(eventToString(nevents.incrementAndGet(), eventId, eventName, typeId, data));
                
                try
                {
                    // forward hands this event and its buffer to the nested TBaseHandler, which
                    // receives a TBaseBuilder and builds two TValues from it. A TException from
                    // that step is caught here and its stack trace printed, so the outer handler
                    // still returns normally.
                    forward(new Watcher.TBaseHandler()
                    {
                        @Override
                        public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, TBaseBuilder tbuilder)
                        {
                            TValue tval = new TValue(); tbuilder.build((TBase)tval);
                            
                            TValue tval2 = new TValue(); tbuilder.build((TBase)tval2);
                            
                            // nevents.get() is used instead of incrementing, so the nested lines
                            // carry the number of the outer event.
                            print(" >>>> " + TestWatcher.eventToString(nevents.get(), eventId, eventName, typeId, tval));
                            print(" >>>> " + TestWatcher.eventToString(nevents.get(), eventId, eventName, typeId, tval2));
                        }
                    }, eventId, eventName, typeId, data);
                }
                catch (TException ex) {
                    ex.printStackTrace();
                }
            }
        });

        ZEvbusSubsys.Instance.setHandler("evtestT2Bin", new Watcher.BinaryHandler()
        {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, ByteBuffer data)
            {
                // Only printed; no "Bin" event re-publishes further, so each chain ends here.
                print(eventToString(nevents.incrementAndGet(), eventId, eventName, typeId, data));
            }
        });

        ZEvbusSubsys.Instance.setHandler("evtestT3Bin", new Watcher.BinaryHandler()
        {
            @Override
            public void onMessageWatResDatasCome(long eventId, String eventName, int typeId, ByteBuffer data)
            {
                print(eventToString(nevents.incrementAndGet(), eventId, eventName, typeId, data));
            }
        });
    }
    
    public static void main(String[] args)
    {
        setupWatcher();
        setupWatcherEVB();
        
        // start is called only after both setup methods have registered every handler.
        ZEvbusSubsys.Instance.start();

        // Never exits; it prints the completed count every ZUtil.sleep(5000) so progress can be
        // followed.
        while(true)
        {
            System.out.println("neventsCompleted: " + ZEvbusSubsys.Instance.getNEventsCompleted());
            ZUtil.sleep(5000);
        }
        
    }
   
}
