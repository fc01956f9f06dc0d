package fenbelia.corelib;

import com.quadeno.zing.tpldb.thrift.TData;

/**
 * Times get() on one random key, called times × list-size times, so its call count matches
 * GetAllWorker.
 */
class GetOneWorker extends JZiCacheTest.WorkerBase{
	final int times;
	final JZiCacheTest owner;
	
	GetOneWorker(JZiCacheTest owner, int times){
		owner.super();
		this.owner = owner;
		this.times = times;
	}
	
	@Override
	public void run(){
		// The key is chosen before the clock starts, so the list lookup is not timed;
		// nextInt(size) throws if the list is empty.
		long key = owner._listData.get(owner._random.nextInt(owner._listData.size())).first;
		start = System.nanoTime();
		for(int i = 0; i < times; ++i){
			for(TData data : owner._listData){
				owner._cache.get(key);
			}
		}
		end = System.nanoTime();
	}
}
