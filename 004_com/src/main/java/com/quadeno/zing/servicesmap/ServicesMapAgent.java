/*
 * Runs a background thread that repeatedly pulls values for registered keys from a
 * ServicesMapClient and hands them to syncEventListeners as plain strings. addKey registers each
 * key in two forms, as given and with an app-name/profile prefix, and queues both in _listKeysNew.
 * On each pass syncProc fetches changes since _lastDtUpdate for confirmed keys, then fetches
 * queued keys from time 0 and promotes them to _listKeys once the server answers with a positive
 * dtUpdate. Results accumulate in _mapData, are converted by onSyncOK, and _lastDtUpdate is then
 * saved to ZConfig.
 */
package com.quadeno.zing.servicesmap;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZListEventListeners;
import com.quadeno.zing.common.ZSystemProp;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.servicesmap.thrift.ServiceEntry;
import com.quadeno.zing.servicesmap.thrift.TMapChangeResult;
import com.quadeno.zing.servicesmap.thrift.TValue;
import com.quadeno.zing.servicesmap.thrift.wrapper.ServicesMapClient;
import com.quadeno.zing.zcommon.thrift.ECode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class ServicesMapAgent
{
	private final String _name;
	/**
	 * Read before every sleep, so a new period applies from the next iteration.
	 */
	private final AtomicLong _syncPeriodMilisecs = new AtomicLong(1000);
	private final Object thrdSyncMutex = new Object();
	/**
	 * Holds keys that addKey has accepted but the server has not yet confirmed; it is locked on
	 * itself because addKey runs on caller threads while syncProc runs on the sync thread.
	 */
	private final List<String> _listKeysNew = new LinkedList();
	/**
	 * Holds every key addKey has ever accepted, in both forms, so each key is queued only once.
	 */
	private final Set<String> _setKeys = new HashSet(1024);
	private Thread _threadSync;
	private SyncWorker _workerSync;
	/**
	 * Holds the server timestamp of the last applied change; 0 means nothing has been applied yet.
	 */
	private long _lastDtUpdate = 0;

	/**
	 * Only syncProc touches this list, on the sync thread, so it takes no lock.
	 */
	private final List<String> _listKeys = new LinkedList();
	/**
	 * Collects values during one syncProc pass; it is reset to null after the listeners are
	 * notified.
	 */
	private Map<String, TValue> _mapData;

	/**
	 * Marks local keys; with app name "shop" and profile "dev" the prefix is "shop@dev@".
	 */
	private static final String _PrefixSmLocalKey = ZSystemProp.GetAppName() + "@" + ZSystemProp.GetAppProf() + "@";

	public final ZListEventListeners syncEventListeners = new ZListEventListeners();

	public boolean isStarted()
	{
		return _threadSync != null;
	}

	/**
	 * Loads settings from config once, then alternates syncProc and a sleep until requestStop is
	 * called.
	 */
	private static class SyncWorker implements Runnable
	{
		private final ServicesMapAgent _agent;
		private final AtomicBoolean _isRqStop = new AtomicBoolean(false);
		private final AtomicBoolean _isRunning = new AtomicBoolean(false);

		public SyncWorker(ServicesMapAgent agent)
		{
			assert (agent != null);
			this._agent = agent;
		}

		public boolean isStopping()
		{
			return _isRqStop.get();
		}

		public boolean isRunning()
		{
			return _isRunning.get();
		}

		public void requestStop()
		{
			_isRqStop.set(true);
		}

		@Override
		public void run()
		{
			ZLogger.getLogger(ServicesMapAgent.class).info("ServicesMapAgent start syncing");
			_isRunning.set(true);
			_agent.updateFromCfg();
			while (!_isRqStop.get())
			{
				try
				{
					_agent.syncProc();
					// When syncProc throws, the sleep is skipped, so the next pass starts at once.
					Thread.sleep(_agent._syncPeriodMilisecs.get());
				}
				catch (InterruptedException ex)
				{
					ZLogger.getLogger(ServicesMapAgent.class).info("Sync proc is cancelled");
				}
				catch (Exception ex)
				{
					ZLogger.getLogger(ServicesMapAgent.class).error("Fail sync proc", ex);
				}
			}
			_isRunning.set(false);
			_isRqStop.set(false);
			ZLogger.getLogger(ServicesMapAgent.class).info("ServicesMapAgent stop syncing");
		}
	}

	/**
	 * The trimmed name serves as both the ZConfig section and the ServicesMapClient name.
	 */
	public ServicesMapAgent(String name)
	{
		assert (name != null);
		_name = name.trim();
		assert (!_name.isEmpty());
	}

	/**
	 * The unlocked null test avoids taking the lock; the second test, under thrdSyncMutex, stops
	 * two callers from each starting a worker. Returns true even when the agent is already
	 * running.
	 */
	public boolean start()
	{
		if (_threadSync == null)
		{
			synchronized (thrdSyncMutex)
			{
				if (_threadSync == null)
				{
					_workerSync = new SyncWorker(this);
					_threadSync = new Thread(_workerSync, ZUtil.getClassSimpleName(this.getClass()) + "-" + ZUtil.nextGID());
					_threadSync.start();
				}
			}
		}
		return true;
	}

	public void stop()
	{
		if (_threadSync == null)
		{
			return;
		}
		synchronized (thrdSyncMutex)
		{
			if (_threadSync == null)
			{
				return;
			}
			assert (_workerSync != null);
			// The stop flag is set before the interrupt, so the loop sees it as soon as sleep is
			// cut short; join then waits for run to return.
			_workerSync.requestStop();
			_threadSync.interrupt();
			try
			{
				_threadSync.join();
			}
			catch (InterruptedException ex)
			{
				System.err.println("Could not join the sync thread!");
			}
			_threadSync = null;
			_workerSync = null;
		}
	}

	public long getLastDtUpdate()
	{
		return _lastDtUpdate;
	}

	private boolean isLocalKey(String key)
	{
		assert (key != null);
		return key.startsWith(_PrefixSmLocalKey);
	}
	private boolean isGlobalKey(String key)
	{
		assert (key != null);
		return !key.startsWith(_PrefixSmLocalKey);
	}

	/**
	 * Turns "x" into "shop@dev@x" and returns an already-prefixed key as the same instance, which
	 * the != checks in syncProc and onSyncOK rely on.
	 */
	private String getLocalFromGlobalKey(String key)
	{
		if (key == null)
		{
			return null;
		}
		if (isLocalKey(key))
		{
			return key;
		}
		return _PrefixSmLocalKey + key;
	}

	/**
	 * Turns "shop@dev@x" back into "x" and returns an unprefixed key unchanged.
	 */
	private String getGlobalFromLocalKey(String key)
	{
		if (key == null)
		{
			return null;
		}
		if (isGlobalKey(key))
		{
			return key;
		}
		return key.substring(_PrefixSmLocalKey.length());
	}

	public boolean addKey(String key)
	{
		if (key == null)
		{
			return false;
		}
		String globalKey = key.trim();
		if (globalKey.isEmpty())
		{
			return false;
		}
		String localKey = getLocalFromGlobalKey(globalKey);
		// Locks are always taken in the order _setKeys, then _listKeysNew.
		synchronized (_setKeys)
		{
			boolean addGlobalOK = _setKeys.add(globalKey);
			boolean addLocalOK = _setKeys.add(localKey);
			if (!addGlobalOK && !addLocalOK)
			{
				return false;
			}
			synchronized (_listKeysNew)
			{
				if (addGlobalOK)
				{
					_listKeysNew.add(globalKey);
				}
				if (addLocalOK)
				{
					_listKeysNew.add(localKey);
				}
			}
		}
		return true;
	}

	public long getSyncPeriod()
	{
		return _syncPeriodMilisecs.get();
	}

	/**
	 * Set the sync period
	 *
	 * @param milisecs
	 */
	public void setSyncPeriod(long milisecs)
	{
		// No range check is made, and updateFromCfg overwrites this value when the worker starts.
		_syncPeriodMilisecs.set(milisecs);
	}

	private void clearListKeysNew()
	{
		synchronized (_listKeysNew)
		{
			_listKeysNew.clear();
		}
	}

	/**
	 * Returns a copy of the queue, or null if the queue is empty, so the server call runs without
	 * holding the lock.
	 */
	private List<String> syncListKeysNew(boolean clearAfterSync)
	{
		List<String> ret = null;
		synchronized (_listKeysNew)
		{
			if (!_listKeysNew.isEmpty())
			{
				ret = new LinkedList();
				ret.addAll(_listKeysNew);
				if (clearAfterSync)
					_listKeysNew.clear();
			}
		}
		return ret;
	}

	private void updateFromCfg()
	{
		// The current values serve as defaults, so settings missing from the config keep them.
		_lastDtUpdate = ZConfig.Instance.getLong(ServicesMapAgent.class, _name, "lastDtUpdate", _lastDtUpdate);
		_syncPeriodMilisecs.set(ZConfig.Instance.getLong(ServicesMapAgent.class, _name, "syncPeriod", _syncPeriodMilisecs.get()));
	}

	private void syncToCfg()
	{
		// Only lastDtUpdate is written back; the sync period is not.
		ZConfig.Instance.setProperty(ServicesMapAgent.class, _name, "lastDtUpdate", "" + _lastDtUpdate, false);
	}
	private void syncProc()
	{
		// Each pass uses a new client.
		ServicesMapClient smClient = new ServicesMapClient(_name);
		if (!_listKeys.isEmpty())
		{
			TMapChangeResult mcr = smClient.mmultiGetChange(_listKeys, _lastDtUpdate);
			// A negated NOT_EXIST code is not logged; any other failure is logged, but the result
			// is still read.
			if (ZErrorHelper.isFail(mcr.error) && mcr.error != -ECode.NOT_EXIST.getValue())
			{
				ZLogger.getLogger(ServicesMapAgent.class).error("Sync change fail: " + ZErrorHelper.errorToString(mcr.error) + ". dtUpdate from server: " + mcr.dtUpdate);
			}
			// _lastDtUpdate advances only when data arrives, so empty replies keep asking from the
			// same point.
			if (mcr.dtUpdate > 0 && mcr.dataMap != null && !mcr.dataMap.isEmpty())
			{
				_mapData = ZUtil.mergeMap(_mapData, mcr.dataMap);
				logging(mcr.dataMap, false);
				_lastDtUpdate = mcr.dtUpdate;
			}
		}

		// Passing false keeps the keys queued until the server confirms them.
		List<String> listKeyNews = syncListKeysNew(false);
		if (listKeyNews != null && !listKeyNews.isEmpty())
		{
			// Time 0 requests full values for the new keys.
			TMapChangeResult mcr = smClient.mmultiGetChange(listKeyNews, 0);
			if (ZErrorHelper.isFail(mcr.error) && mcr.error != -ECode.NOT_EXIST.getValue())
			{
				ZLogger.getLogger(ServicesMapAgent.class).error("Sync new fail: " + ZErrorHelper.errorToString(mcr.error) + ". dtUpdate from server: " + mcr.dtUpdate);
			}
			// Any positive dtUpdate counts as confirmation, even with no data. Only the snapshot
			// is dequeued, so keys added during the call stay queued; with dtUpdate <= 0 the whole
			// snapshot is retried on the next pass.
			if (mcr.dtUpdate > 0)
			{
				if (mcr.dataMap != null && !mcr.dataMap.isEmpty())
				{
					_mapData = ZUtil.mergeMap(_mapData, mcr.dataMap);
					logging(mcr.dataMap, true);
				}
				_listKeys.addAll(listKeyNews);
				synchronized (_listKeysNew)
				{
					_listKeysNew.removeAll(listKeyNews);
				}
				if (_lastDtUpdate == 0)
				{
					// Changed to new _lastDtUpdate that was received from server
					_lastDtUpdate = mcr.dtUpdate;
				}
			}
		}
		// Fetch the local keys of received global keys that are not yet present
		if (_mapData != null && !_mapData.isEmpty())
		{
			List<String> listKeysLc = new LinkedList<String>();
			Set<String> smKeys = _mapData.keySet();
			for (String smKey : smKeys)
			{
				assert (smKey != null);
				String localKey = getLocalFromGlobalKey(smKey);
				// This is an identity test; getLocalFromGlobalKey returns prefixed keys as the
				// same instance, so only unprefixed keys whose prefixed form is absent are
				// requested.
				if (smKey != localKey && !_mapData.containsKey(localKey))
				{
					listKeysLc.add(localKey);
				}
			}
			if (listKeysLc != null && !listKeysLc.isEmpty())
			{
				TMapChangeResult mcr = smClient.mmultiGetChange(listKeysLc, 0);
				if (ZErrorHelper.isFail(mcr.error) && mcr.error != -ECode.NOT_EXIST.getValue())
				{
					ZLogger.getLogger(ServicesMapAgent.class).error("Sync lc fail: " + ZErrorHelper.errorToString(mcr.error) + ". dtUpdate from server: " + mcr.dtUpdate);
				}
				if (mcr.dtUpdate <= 0)
				{
					// Returns without notifying listeners or saving config, and _mapData keeps its
					// merged values into the next pass.
					return;
				}
				if (mcr.dataMap != null && !mcr.dataMap.isEmpty())
				{
					_mapData = ZUtil.mergeMap(_mapData, mcr.dataMap);
					logging(mcr.dataMap, false);
				}
			}
		}

		// Update all cached value to client
		onSyncOK(_mapData);
		// Cleared so the next pass carries only fresh results.
		_mapData = null;
		// Save _lastDtUpdate to config
		syncToCfg();
	}

	private void logging(Map<String, TValue> dataMap, boolean isNew)
	{
		if (dataMap == null || dataMap.isEmpty())
		{
			return;
		}
		int size = dataMap.size();
		if (isNew)
		{
			if (size <= 1)
			{
				ZLogger.getLogger(ServicesMapAgent.class).info("Sync new key[1]: " + dataMap);
			}
			else
			{
				ZLogger.getLogger(ServicesMapAgent.class).info("Sync new keys[" + size + "]: " + dataMap);
			}
		}
		else
		{
			if (size <= 1)
			{
				ZLogger.getLogger(ServicesMapAgent.class).info("Sync changed key[1]: " + dataMap);
			}
			else
			{
				ZLogger.getLogger(ServicesMapAgent.class).info("Sync changed keys[" + size + "]: " + dataMap);
			}
		}
	}

	private void onSyncOK(Map<String, TValue> dataMap)
	{
		if (dataMap == null || dataMap.isEmpty())
		{
			return;
		}
		Map<String, String> tvmap = new HashMap((int) (1.3 * dataMap.size()));
		Set<String> smKeys = dataMap.keySet();
		for (String smKey : smKeys)
		{
			assert (smKey != null);
			TValue smValue = dataMap.get(smKey);
			assert (smValue != null);
			// Every entry is reported under its unprefixed key.
			String globalKey = getGlobalFromLocalKey(smKey);
			String value = null;
			if ((smKey.endsWith(".host") || smKey.endsWith("@host"))
					&& smValue.services != null && !smValue.services.isEmpty())
			{
				ServiceEntry se = smValue.services.get(0);
				if (se != null && se.connInfo != null
						&& se.connInfo.address != null && !se.connInfo.address.isEmpty()
						&& se.connInfo.port > 0)
				{
					value = se.connInfo.address.trim() + ":" + se.connInfo.port;
				}
			}
			if (value == null && smValue.extraInfo != null && !smValue.extraInfo.isEmpty())
			{
				value = smValue.extraInfo.trim();
			}
			if (value == null || value.isEmpty())
			{
				continue;
			}
			if (smKey != globalKey)
			{
				// A value from a local key overrides the global one
				tvmap.put(globalKey, value);
			}
			else
			{
				// Together with the override above, the prefixed value wins whatever order the
				// HashMap yields.
				if (!tvmap.containsKey(globalKey))
				{
					tvmap.put(globalKey, value);
				}
			}
		}
		if (!tvmap.isEmpty())
		{
			// Listeners receive this agent and a map from unprefixed key to value string.
			syncEventListeners.raise(this, tvmap);
		}
	}
}
