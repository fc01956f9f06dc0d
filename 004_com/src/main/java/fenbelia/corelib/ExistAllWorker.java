package fenbelia.corelib;

import com.quadeno.zing.tpldb.thrift.TData;

/**
 * Times exist() lookups of every key in the owner's data list, repeated times passes, and stores
 * nanosecond start and end stamps.
 */
class ExistAllWorker extends JZiCacheTest.WorkerBase{
	final int times;
	final JZiCacheTest owner;
	
	ExistAllWorker(JZiCacheTest owner, int times){
		// owner.super() binds the inherited inner WorkerBase to the given test instance.
		owner.super();
		this.owner = owner;
		this.times = times;
	}
	
	@Override
	public void run(){
		start = System.nanoTime();
		for(int i = 0; i < times; ++i){
			for(TData data : owner._listData){
				owner._cache.exist(data.first);
			}
		}
		end = System.nanoTime();
	}
}
