package fenbelia.corelib;

import com.quadeno.zing.tpldb.thrift.TData;

/**
 * Times get() on every key in the owner's data list over times passes, stamping start and end with
 * System.nanoTime().
 */
class GetAllWorker extends JZiCacheTest.WorkerBase{
	final int times;
	final JZiCacheTest owner;
	
	GetAllWorker(JZiCacheTest owner, int times){
		owner.super();
		this.owner = owner;
		this.times = times;
	}
	
	@Override
	public void run(){
		start = System.nanoTime();
		for(int i = 0; i < times; ++i){
			for(TData data : owner._listData){
				owner._cache.get(data.first);
			}
		}
		end = System.nanoTime();
	}
}
