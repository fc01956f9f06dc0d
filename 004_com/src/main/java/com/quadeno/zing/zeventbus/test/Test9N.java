/*
 * Sends ints on evtest3 through the shared ZEvbusSubsys notifier. It walks 0 to 999 in
 * random-sized steps and notifies only the start index of each step.
 */
package com.quadeno.zing.zeventbus.test;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.zeventbus.ZEvbusSubsys;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Test9N {

	public static final int _start = 0;
	public static final int _end = 1000;
	public static String[] _events = {"evtest3"};
	
	public static void main(String[] args) {
		System.out.println("Notifier!!!!!!!!!!!!!!!!!!");
		doNotify();
		System.out.println("#################--Notify finish!--#################");
		System.exit(0);
	}
	
	public static void doNotify() 
	{	
		int _amountLim = 100;
		assert (_end >= _amountLim);
		int random;
		Random r = new Random();
		
		List<Integer> list = new ArrayList<Integer>(_amountLim);
		for (int i = 0; i < _end; i += random) {
			
			list.clear();
			// With more than 100 indexes left, the step comes from nextInt and is 0 to 99;
			// otherwise it is the remainder. For example, i=950 gives a step of 50 and ends the
			// loop. A step of 0 sends the same i again on the next pass.
			if (_end - i > _amountLim) //_end maybe less than _amountLim
				random = r.nextInt(_amountLim);
			else
				random = _end - i;
			
			// The batch i to i+step-1 is collected, but only i itself is sent.
			for (int j = i; j < i + random && j < _end; ++j) 
				list.add(j);
			
			for (String event : _events) {
				//test only notify one (simpler)!
				while (ZErrorHelper.isFail(ZEvbusSubsys.Instance.notifier.notify(event, i)))
				{
					ZUtil.sleep(2000);
				}
			}
			System.out.println("notified from " + i);
		}
	}	
}
