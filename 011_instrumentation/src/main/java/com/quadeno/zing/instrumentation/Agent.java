package com.quadeno.zing.instrumentation;

import com.quadeno.zing.instrumentation.network.NetworkMonitoringTransformer;

import java.lang.instrument.Instrumentation;

/**
 *
 * Agent of Java instrumentation allowing listening some events on network sockets
 */
public class Agent {
        /**
         * JVM hook to statically load the javaagent at startup.
         * 
         * After the Java Virtual Machine (JVM) has initialized, the premain method
         * will be called. Then the real application main method will be called.
         */
        public static void premain(String args, Instrumentation inst) {
            // The transformer is added without retransformation support, so it only sees classes
            // loaded after this point and never reshapes classes already loaded before premain.
            inst.addTransformer(new NetworkMonitoringTransformer());    
        }
    }
