/*
 * A Watcher that, on construction, writes cache-change defaults into the framework config under
 * its class and name: persistence off, five events per package, connRenewPeriod 0, and NO_SHARE
 * sharing when multiWatcher is unset.
 */
package com.quadeno.zing.zeventbus;

import com.quadeno.zing.configer.ZConfig;

import java.util.concurrent.ThreadPoolExecutor;

public class CacheChangedWatcher extends Watcher{
	public CacheChangedWatcher(String name) {
		super(name);
		initConfig(getClass(), name);
	}
	
	public CacheChangedWatcher(String name, ThreadPoolExecutor jobsExecutor) {
		super(name, jobsExecutor);
		initConfig(getClass(), name);
	}
	
	private void initConfig(Class cls, String name) {
		//* use frame work config
		ZConfig.Instance.setProperty(cls, name, "persisEvent", "0", false);
		// multiWatcher alone is checked before writing, so a value already configured for it is
		// left as it is.
		if(ZConfig.Instance.getString(cls, name, "multiWatcher", null)==null) {
			ZConfig.Instance.setProperty(cls, name, "multiWatcher", Byte.toString(MultiWatcher.NO_SHARE.getValue()), false);
		}
		ZConfig.Instance.setProperty(cls, name, "neventsPerPackage", "5", false);
		ZConfig.Instance.setProperty(cls, name, "connRenewPeriod", "0", false);
	}
}
