/*
 * Pushes every payload type through the shared ZEvbusSubsys notifier for i from 1 to 1000. Each
 * pass sends single values on the evtest* events, then lists of each type through the multiNotify
 * methods. Return codes are ignored, so a failed send is not repeated.
 */
package com.quadeno.zing.zeventbus.test;

import com.quadeno.zing.common.ByteBufferUtil;
import com.quadeno.zing.tpldb.thrift.TValue;
import com.quadeno.zing.zeventbus.ZEvbusSubsys;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;

public class TestNotifier {

	public static void main(String[] args) {
		
		int N = 1000;
		for (int i = 1; i <= N; ++i) {
			
			ZEvbusSubsys.Instance.notifier.notify("evtestBl", true);
			// The byte cast wraps. For example, i=200 sends (byte)201, which is -55.
			ZEvbusSubsys.Instance.notifier.notify("evtestI8", (byte)(i+1));
			ZEvbusSubsys.Instance.notifier.notify("evtestI16", (short)(i+1));
			ZEvbusSubsys.Instance.notifier.notify("evtestI32", (i+1));
			ZEvbusSubsys.Instance.notifier.notify("evtestI64", (long)(i+1));
			ZEvbusSubsys.Instance.notifier.notify("evtestDb", (0.0123+i));
			ZEvbusSubsys.Instance.notifier.notify("evtestStr", "conct"+i);
			// A new TValue is built each pass, with its fields set from i.
			TValue tval = new TValue();
			tval.setB_(true);
			tval.setI_(i);
			tval.setS_("alo"+i);
			tval.setSample_("sample"+i);
			ZEvbusSubsys.Instance.notifier.notify("evtestT", (TBase)tval);
			// The T2 variant passes an extra int argument before the same TValue sent just above.
			ZEvbusSubsys.Instance.notifier.notify("evtestT2", 1234567, (TBase)tval);
			ByteBuffer bb = ByteBufferUtil.fromString("bytebuffer"+i);
			ZEvbusSubsys.Instance.notifier.notify("evtestT3Bin", bb);
			ZEvbusSubsys.Instance.notifier.notify("evtestT2Bin", 1234567, bb);
			
			// Capacity i is only the initial size. Each list ends with i+2 entries, for j from 0
			// to i+1, so for i=1 it holds 3.
			List<Boolean> listBl = new ArrayList<Boolean>(i);
			List<Byte> listI8 = new ArrayList<Byte>(i);
			List<Short> listI16 = new ArrayList<Short>(i);
			List<Integer> listI32 = new ArrayList<Integer>(i);
			List<Long> listI64 = new ArrayList<Long>(i);
			List<Double> listDb = new ArrayList<Double>(i);
			List<String> listStr = new ArrayList<String>(i);
			List<TBase> listT = new ArrayList<TBase>(i);
			List<ByteBuffer> listBin = new ArrayList<ByteBuffer>(i);

			for (int j = 0; j < i + 2; ++j) {
				listBl.add(j % 2 == 0);
				listI8.add((byte)j);
				listI16.add((short)j);
				listI32.add(j);
				listI64.add((long)j);
				listDb.add((double)j);
				listStr.add("Num"+j);
				// Booleans are true on even j, and each element gets its own TValue and
				// ByteBuffer.
				TValue tval_t = new TValue();
				tval_t.setB_(j % 2 == 0);
				tval_t.setI_(j);
				tval_t.setS_("S "+j);
				tval_t.setSample_("My Sample"+j);
				listT.add(tval_t);
				ByteBuffer bb_t = ByteBufferUtil.fromString("bytebuffer"+j);
				listBin.add(bb_t);
			}

			ZEvbusSubsys.Instance.notifier.multiNotifyBoolean("evtestBl", listBl);
			ZEvbusSubsys.Instance.notifier.multiNotifyByte("evtestI8", listI8);
			ZEvbusSubsys.Instance.notifier.multiNotifyShort("evtestI16", listI16);
			ZEvbusSubsys.Instance.notifier.multiNotifyInteger("evtestI32", listI32);
			ZEvbusSubsys.Instance.notifier.multiNotifyLong("evtestI64", listI64);
			ZEvbusSubsys.Instance.notifier.multiNotifyDouble("evtestDb", listDb);
			ZEvbusSubsys.Instance.notifier.multiNotifyString("evtestStr", listStr);
			ZEvbusSubsys.Instance.notifier.multiNotifyTBase("evtestT", listT);
			// evtestT and evtestT3Bin each receive the same list twice, once plain and once with
			// the extra int argument.
			ZEvbusSubsys.Instance.notifier.multiNotifyTBase("evtestT", 123467, listT);
			ZEvbusSubsys.Instance.notifier.multiNotifyByteBuffer("evtestT3Bin", listBin);
			ZEvbusSubsys.Instance.notifier.multiNotifyByteBuffer("evtestT3Bin", 123467, listBin);
		
		}
	}
}
