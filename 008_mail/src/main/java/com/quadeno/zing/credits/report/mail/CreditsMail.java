/*
 * Declares an entry point whose main method does nothing when run.
 */
package com.quadeno.zing.credits.report.mail;

public class CreditsMail {
    public static void main(String[] args) throws InterruptedException {
    }
}
