/*
 * Thread that calls shutdown on each KafkaConsumer in list order, printing a line before and
 * after; a null list makes it do nothing.
 */
package com.quadeno.zing.lib;

import java.util.List;

public class ShutdownConsummer extends Thread {

    private List<KafkaConsumer> _consumerList;

    public ShutdownConsummer(List<KafkaConsumer> consumerList) {
        _consumerList = consumerList;
    }

    @Override
    public void run() {        
        if (_consumerList == null) {
            return;
        }
        System.out.println("[Shutdown] Shutting down...");
        for (KafkaConsumer kc:_consumerList) {
            kc.shutdown();
        }        
        System.out.println("[Shutdown] Bye.");
    }

}
