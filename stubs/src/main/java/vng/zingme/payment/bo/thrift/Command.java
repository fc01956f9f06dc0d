/*
 * Replaces vng.zingme.payment.bo.thrift.Command of the payment library (can't be had here): one call
 * made on a pooled client.
 */
package vng.zingme.payment.bo.thrift;

public interface Command<T, C> {

    T exec(C client) throws Exception;
}
