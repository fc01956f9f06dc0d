/*
 * Runs the cache-changed event bus subsystem on one static executor shared by every instance. Each
 * instance grows the pool by its watcher count and shrinks it again when finalized. Its
 * configuration defaults are written by InitConfig before the superclass constructor runs, and
 * each watcher it creates is a CacheChangedWatcher.
 */
package com.quadeno.zing.zeventbus;

import com.quadeno.zing.common.ZThreadFactory;
import com.quadeno.zing.configer.ZConfig;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CacheChangedZEvbusSubsys extends ZEvbusSubsys {
	/**
	 * Declared before Instance so that it already exists while Instance is being constructed. It
	 * starts with no core threads and a maximum of 1.
	 */
	private static final ThreadPoolExecutor  JobsExecutor = new ThreadPoolExecutor(0, 1, 300, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new ZThreadFactory("EvbusCacheChangedExecutors"));
	public static final CacheChangedZEvbusSubsys Instance = new CacheChangedZEvbusSubsys("main");
	
	/**
	 * The constructor asserts this is true once super returns, so it must be set during the
	 * superclass constructor. A field initializer here would run after that and reset it.
	 */
	private boolean _jobsExecutorInited;
	private int _nwatchers;
	
	private static String InitConfig(String name) {
		assert name != null;
		name = name.trim();
		assert !name.isEmpty();
		if(ZConfig.Instance.getString(CacheChangedZEvbusSubsys.class, name, "nwatchers", null)==null) {
			ZConfig.Instance.setProperty(CacheChangedZEvbusSubsys.class, name, "nwatchers", "1", false); 
		}
		ZConfig.Instance.setProperty(CacheChangedZEvbusSubsys.class, name, "jobsExecutorMaxPoolSize", "1", false);
		return name;
	}
	
	public CacheChangedZEvbusSubsys(String name) {
		super(InitConfig(name));
		assert _jobsExecutorInited;
	}
	
	@Override
	protected Class getWatcherClass() {
		return CacheChangedWatcher.class;
	}
	
	@Override
	protected ThreadPoolExecutor createJobsExecutor(int nwatchers, int jobsExecutorMaxPoolSize) {
		synchronized(JobsExecutor) {
			_nwatchers = nwatchers;
			// The maximum is raised before the core because the core may not exceed the maximum.
			// For example, core 0 plus 1 watcher gives 1, and a second instance with 2 watchers
			// gives 3.
			int size = JobsExecutor.getCorePoolSize()+_nwatchers;
			JobsExecutor.setMaximumPoolSize(size);
			JobsExecutor.setCorePoolSize(size);
			_jobsExecutorInited = true;
			return JobsExecutor;
		}
	}
	
	@Override
	protected Watcher createWatcherCtor(String name, ThreadPoolExecutor jobsExecutor) {
		return new CacheChangedWatcher(name, jobsExecutor);
	}
	
	@Override
	protected void finalize() {
		synchronized(JobsExecutor) {
			if(_jobsExecutorInited) {
				// Shrinks in the opposite order, core first. When the result is 0, core becomes 0
				// and the maximum stays 1, since it cannot be 0.
				int size = JobsExecutor.getCorePoolSize()-_nwatchers;
				JobsExecutor.setCorePoolSize(size<0 ? 0 : size);
				JobsExecutor.setMaximumPoolSize(size<=0 ? 1 : size);
				_jobsExecutorInited = false;
			}
		}
	}
}
