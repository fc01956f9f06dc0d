/*
 * Sets the Notifier configuration section to two local hosts, a scale mode and auth. It then sends
 * 100 ints on evtestI32 and prints each return value beside its ECode.
 */
package com.quadeno.zing.zeventbus.test;

import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.zeventbus.Notifier;
import com.quadeno.zing.zeventbus.ZEvbusSubsys;
import com.quadeno.zing.zeventbus.thrift.ECode;

public class TestNotifierHosts {

	public static void main(String[] args) {

		ZConfig.Instance.setProperty(Notifier.class, "main", "host", "1", false);
		
		String MasterSlave = "1";
		String LoadBalancing = "2";
		
		//hardcode
		ZConfig.Instance.setProperty(Notifier.class, "main", "scaleMode", "2", false);
		// The scaleMode value "2" equals the LoadBalancing string above.
		ZConfig.Instance.setProperty(Notifier.class, "main", "hosts", "127.0.0.1:11202,127.0.0.1:11212", false);
		ZConfig.Instance.setProperty(Notifier.class, "main", "auth", "user_placeholder:password_placeholder", false);
		
		for (int i = 0; i < 100; ++i) {
			long er = ZEvbusSubsys.Instance.notifier.notify("evtestI32", i);
			// The return value is negated before lookup, so -k maps to ECode value k. Thrift's
			// findByValue gives null when no constant has that value.
			ECode code = ECode.findByValue((int)(-er));
			System.out.print(er + " " + code + " ");
		}
		
	}
	
}
