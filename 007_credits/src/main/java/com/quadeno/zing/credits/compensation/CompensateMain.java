/*
 * Command-line entry that chooses one compensation action from JVM system properties and hands it
 * to CompensationHandler.
 */
package com.quadeno.zing.credits.compensation;

import com.quadeno.jcore.common.LogUtil;
import com.quadeno.zing.credits.compensation.model.CompensationHandler;

import java.io.IOException;

public class CompensateMain {

	public static void main(String[] args) throws IOException {

		LogUtil.init();
		String inputFile = System.getProperty("inputfile");
		String adjustMoney = System.getProperty("adjustMoney");
		// A non-empty adjustMoney takes precedence, so inputfile is ignored when both are set.
		if ((adjustMoney != null) &&(adjustMoney.length()>0)) {
			CompensationHandler.compensateUser(adjustMoney);
		} else if ((inputFile != null) && (inputFile.length() > 0)) {
			System.out.println("START");
			CompensationHandler.compensationForGame(inputFile);
			System.out.println("FINISH");
		}else{
			System.out.println("Need arg : inputfile");
		}
	}
}
