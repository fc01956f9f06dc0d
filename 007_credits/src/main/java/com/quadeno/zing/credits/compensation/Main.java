/*
 * Batch tool driven by system properties. With sort=1 it re-sorts the cached transactions of each
 * user listed in a file. Otherwise it queries one day's transactions by status and writes them to
 * a file. It then optionally compensates users, patches the cache and updates storage, in that
 * order.
 */
package com.quadeno.zing.credits.compensation;

import com.quadeno.jcore.common.LogUtil;
import com.quadeno.zing.credits.compensation.model.AdjustData;
import com.quadeno.zing.credits.compensation.model.CompensationHandler;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

public class Main {

	public static void main(String[] args) throws IOException {
		LogUtil.init();
		if ("1".equals(System.getProperty("sort"))) {
			String path = System.getProperty("file");
			BufferedReader in = new BufferedReader(new FileReader(path));
			String userId;
			// Each line must hold one integer user ID; a bad line is printed and skipped, and the
			// loop goes on.
			while ((userId = in.readLine()) != null) {
				try {
					CompensationHandler.processSortCache(Integer.parseInt(userId));
				} catch (Exception ex) {
					System.out.println("userID: " + userId);
					System.out.println(ex);
				}
			}
		} else {
			String date = System.getProperty("date");
			String path = System.getProperty("file");
			String status = System.getProperty("status");
			List<AdjustData> data = CompensationHandler.getCompensationList(date, status);
			// The selected list is written out before any action runs, so the file shows what was
			// chosen even if later steps fail.
			OutputStreamWriter os = new FileWriter(path);
			for (AdjustData ad : data) {
				os.write(ad.toString() + "\n");
			}
			os.flush();
			os.close();
			// These three flags are independent, so any combination runs against the same list.
			if ("1".equals(System.getProperty("compensate"))) {
				CompensationHandler.processCompensaionList(data);
			}
			if ("1".equals(System.getProperty("updatecache"))) {
				CompensationHandler.processUpdateCache(data);
			}
			if ("1".equals(System.getProperty("updateStorage"))) {
				CompensationHandler.processUpdateStorage(data);
			}
		}
	}
}
