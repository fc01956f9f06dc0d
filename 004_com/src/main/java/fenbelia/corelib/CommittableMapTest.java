/*
 * Stress-tests a CommittableMap against a TreeMap mirror that changes only when a commit hands it
 * the pending changes and deletions. Reader, writer and clear threads work on cm at the same time,
 * while one commit thread periodically flushes into tm. After each round every thread is stopped
 * and joined, a final commit runs, and doVerify asserts that both maps hold the same entries.
 * testInit must run first so that cm and tm start from the same loaded contents.
 */
package fenbelia.corelib;

import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZLoopWorker;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.storage.CommittableMap;

import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

public class CommittableMapTest{
	final CommittableMap<Integer, String> cm = new CommittableMap<>();
	/**
	 * Mirror of committed state, written only by testInit and by the commit callback.
	 */
	final Map<Integer, String> tm = new TreeMap<>();
	final int KEY_MAX = 1000 * 1000;
	final int CLEAR_INTERVAL = 30 * 2;//seconds
	final int COMMIT_INTERVAL = 10;//seconds
	final int VERIFY_INTERVAL = CLEAR_INTERVAL + 1;//seconds
	
	static final Random rndGen = new Random(System.currentTimeMillis());

	/**
	 * The remainder keeps the sign of nextInt(), so keys fall in -999999..999999; a draw of
	 * -2000005 gives key -5.
	 */
	Integer randKey(){
		return rndGen.nextInt() % KEY_MAX;
	}
	
	String randValue(){
		return ""+rndGen.nextInt();
	}
	
	PutPolicy randPutPolicy(){
		// nextInt() % 3 lies in -2..2, so the value passed to findByValue ranges from -1 to 3.
		return PutPolicy.findByValue(1 + rndGen.nextInt() % 3);
	}

	class WorkerRead extends ZLoopWorker{
		public WorkerRead(){
			super(-1);
		}

		@Override
		protected boolean runOne(){
			cm.size();
			cm.get(randKey());
			cm.exist(randKey());
			return true;
		}
	}
	
	class WorkerClear extends ZLoopWorker{
		public WorkerClear(){
			// Half the interval plus a signed remainder gives 1..59 seconds: a remainder of -12
			// yields 30 - 12 = 18 s, that is 18000 ms. Each clear worker draws its interval once,
			// when it is constructed.
			super((CLEAR_INTERVAL / 2 + rndGen.nextInt() % (CLEAR_INTERVAL / 2)) * 1000);//milliseconds
		}

		@Override
		protected boolean runOne(){
			cm.clear();
			System.out.println("do clear!");
			return true;
		}
	}
	
	class WorkerWrite extends ZLoopWorker{
		public WorkerWrite(){
			super(-1);
		}
		
		@Override
		protected boolean runOne(){
			// action ranges over -99..99, so negative draws also land in the put branch: put takes
			// -99..59, pop takes 60..79 and remove takes 80..99.
			int action = rndGen.nextInt() % 100;
			int percent = 0;
			percent += 60;
			if(action < percent)
				cm.put(randKey(), randValue(), randPutPolicy());
			else{
				percent += 20;
				if(action < percent)
					cm.pop(randKey());
				else{
					cm.remove(randKey());
				}
			}
			return true;
		}
	}
	
	class WorkerCommit extends ZLoopWorker{
		public WorkerCommit(){
			super(COMMIT_INTERVAL * 1000);//milliseconds
		}

		@Override
		protected boolean runOne(){
			doCommit();
			System.out.println("do commit!");
			return true;
		}
	}
	
	void doCommit(){
		cm.commit(new CommittableMap.CommitEventHandler<Integer, String>(){

			@Override
			protected void onCommit(Object args, Map<Integer, String> changes, Set<Integer> deletes){
				Map<Integer, String> tm = (Map<Integer, String>)args;
				if(deletes != null){
					for(Integer key : deletes){
						Object old = tm.remove(key);
						assert old != null;
					}
				}
				if(changes != null){
					Set<Map.Entry<Integer, String>> entries = changes.entrySet();
					for(Map.Entry<Integer, String> entry : entries){
						tm.put(entry.getKey(), entry.getValue());
					}
				}
			}
		}, tm);
	}
	
	void doVerify(){
		System.out.println("do verify: " + tm.size());
		// These asserts run only with -ea; without it the method only prints.
		assert tm.size() == cm.size();

		Set<Map.Entry<Integer, String>> entries = tm.entrySet();
		for(Map.Entry<Integer, String> entry : entries){
			String value1 = entry.getValue();
			String value2 = cm.get(entry.getKey());
			assert(value1.equals(value2));
		}
		System.out.println("verify ok!");
	}
	
	/**
	 * Duplicate random keys overwrite each other, so tm may hold fewer than initSize entries. cm
	 * is then loaded from tm through ADD_OR_UDP puts, so both maps start equal.
	 */
	void testInit(int initSize){
		for(int i = 0; i < initSize; ++i){
			tm.put(randKey(), randValue());
		}
		
		cm.load(new CommittableMap.LoadEventHandler<Integer, String>(){
			@Override
			protected void onLoad(Object args){
				Map<Integer, String> tm = (Map<Integer, String>)args;
				Set<Map.Entry<Integer, String>> entries = tm.entrySet();
				for(Map.Entry<Integer, String> entry : entries){
					put(entry.getKey(), entry.getValue(), PutPolicy.ADD_OR_UDP);
				}
			}
		}, tm);
	}
		
	void doTest(int nThreadRead, int nThreadWrite, int nThreadClear){

		Thread[] thReads = new Thread[nThreadRead];
		WorkerRead[] wReads = new WorkerRead[nThreadRead];
		for(int i = 0; i < nThreadRead; ++i){
			wReads[i] = new WorkerRead();
			thReads[i] = new Thread(wReads[i]);
			thReads[i].start();
		}
		
		Thread[] thWrites = new Thread[nThreadWrite];
		WorkerWrite[] wWrites = new WorkerWrite[nThreadWrite];
		for(int i = 0; i < nThreadWrite; ++i){
			wWrites[i] = new WorkerWrite();
			thWrites[i] = new Thread(wWrites[i]);
			thWrites[i].start();
		}

		Thread[] thClears = new Thread[nThreadClear];
		WorkerClear[] wClears = new WorkerClear[nThreadClear];
		for(int i = 0; i < nThreadClear; ++i){
			wClears[i] = new WorkerClear();
			thClears[i] = new Thread(wClears[i]);
			thClears[i].start();
		}
		
		WorkerCommit wCommit = new WorkerCommit();
		Thread thCommit = new Thread(wCommit);
		thCommit.start();
						
		// Sleeps VERIFY_INTERVAL, 61 s, which is longer than the longest clear interval of 59 s.
		ZUtil.sleep(VERIFY_INTERVAL * 1000L);

		wCommit.reqStop();
		for(int i = 0; i < nThreadClear; ++i){
			wClears[i].reqStop();
		}
		for(int i = 0; i < nThreadWrite; ++i){
			wWrites[i].reqStop();
		}
		for(int i = 0; i < nThreadRead; ++i){
			wReads[i].reqStop();
		}
		ZUtil.joinThead(thCommit);
		for(int i = 0; i < nThreadClear; ++i){
			ZUtil.joinThead(thClears[i]);
		}
		for(int i = 0; i < nThreadWrite; ++i){
			ZUtil.joinThead(thWrites[i]);
		}
		for(int i = 0; i < nThreadRead; ++i){
			ZUtil.joinThead(thReads[i]);
		}

		// Writes made after the last periodic commit reach tm only through this commit. It runs
		// after every worker has been joined, so nothing changes cm between it and doVerify.
		doCommit();
		doVerify();
	}
	
	public static void main(String[] args){

		CommittableMapTest app = new CommittableMapTest();

		final int SIZE_INIT = 1000;

		//test initial state
		app.testInit(SIZE_INIT);
		app.doVerify();
		// Adds key 1 with ADD and commits it, to check that a single change reaches the mirror.
		app.cm.put(1, "1", PutPolicy.ADD);
		app.doCommit();
		app.doVerify();
		
		//run the test rounds
		final int NUMBER_OF_TIME = 1000 * 1000;
		for(int i = 0; i < NUMBER_OF_TIME; ++i){
			app.doTest(2, 2, 1);
			System.out.println("Done: " + i);
		}
		System.out.println("Exit.");
	}

}
