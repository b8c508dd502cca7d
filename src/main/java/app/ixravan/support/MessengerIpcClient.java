/*
 * Bundles several unrelated jobs behind four loosely typed fields, channel, payload, mode and
 * queue, whose meaning depends on how the instance was built. One form detaches a WebView from its
 * parent and records where it sat. Another balances per-stream and connection-level flow-control
 * windows, with payload as the Connection, queue as the connection FlowWindow, channel as the
 * FrameWriter and mode as the initial window size. Others run a game filter-name request or hand
 * out a shared Looper counted in mode and locked on queue. getInstance builds one process-wide
 * instance whose MessageQueue is fed by sendRequest.
 */
package app.ixravan.support;

import transport.Connection;
import transport.FlowWindow;

import framing.FrameWriter;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.net.ApiClient;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.ixravan.game.GameListCallback;
import app.ixravan.game2.GameInfo;
import app.ixravan.listeners.DialogHost;
import app.ixravan.util.StringUtils;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.work.ActionWrapper;

import okio.Buffer;

import listeners.ChannelListener;

import threading.NamedThreadFactory;


import checks.ExceptionLimit;

import app.ads.internal.AdsLogger;

import overlay.OverlayException;

import settings.SettingsHelper;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzcgm;
import com.google.android.gms.internal.ads.zzftg;
import com.google.android.gms.internal.cloudmessaging.zze;
import com.google.android.gms.tasks.Task;

import callbacks.Callback2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessengerIpcClient implements BackgroundTask
{
	public static MessengerIpcClient instance;
	public static Handler handler;
	public static HandlerThread looperThread;
	public Object channel;

	public Object payload;
	public int mode;
	public Object queue;


	public MessengerIpcClient(zzcgm webView) throws OverlayException
	{
		this.channel = webView.getLayoutParams();
		ViewParent parent = webView.getParent();
		this.payload = webView.zzE();
		if (parent == null || !(parent instanceof ViewGroup))
		{
			throw new OverlayException("Could not get the parent of the WebView for an overlay.");
		}
		ViewGroup group = (ViewGroup) parent;
		this.queue = group;
		// The index is read before removeView, because once detached the child is no longer found
		// in the group.
		this.mode = group.indexOfChild(webView.zzF());
		group.removeView(webView.zzF());
		webView.zzao(true);
	}

	public MessengerIpcClient(int variant)
	{
		switch (variant)
		{
			case 4:
				this.payload = null;
				this.channel = null;
				this.mode = 0;
				// The looper-provider form: no thread yet, a caller count of zero and a fresh lock
				// object for getLooper2.
				this.queue = new Object();
				break;
			default:
				this.payload = new SparseIntArray[9];
				this.channel = new ArrayList();
				this.queue = new ChannelListener(this);
				this.mode = 1;
				break;
		}
	}

	public MessengerIpcClient()
	{
	}

	// Counts a non-negative value in the bucket of its nearest whole million
	public static void recordSample(SparseIntArray array, long value)
	{
		if (array != null)
		{
			// Adding half a million before dividing rounds to the nearest million: 1,499,999 lands
			// in bucket 1 and 1,500,000 in bucket 2.
			int bucket = (int) ((500000L + value) / 1000000L);
			if (value >= 0L)
			{
				array.put(bucket, array.get(bucket) + 1);
			}
		}
	}

	public static synchronized MessengerIpcClient getInstance(Context context)
	{
		MessengerIpcClient client;
		synchronized (MessengerIpcClient.class)
		{
			// Built once per process under the class lock; later calls return the same instance
			// whatever context they pass.
			if (instance == null)
			{
				zze.zza();
				ThreadFactory factory = new NamedThreadFactory("MessengerIpcClient", 0);
				ScheduledExecutorService service = Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, factory));
				MessengerIpcClient newClient = new MessengerIpcClient();
				newClient.queue = new MessageQueue(newClient);
				newClient.mode = 1;
				newClient.channel = service;
				// The application context is kept so the shared instance does not hold on to a
				// shorter-lived context.
				newClient.payload = context.getApplicationContext();
				instance = newClient;
			}
			client = instance;
		}
		return client;
	}

	public final void writeData(boolean endStream, FlowWindow window, Buffer source, boolean flush)
	{
		com.google.common.base.Preconditions.checkNotNull(source, "source");
		FlowWindow connection = (FlowWindow) window.stream.connectionWindow;
		// What may go out now is bounded by both the stream's window and the connection's shared
		// window.
		int allocated = Math.min(window.windowSize, connection.windowSize);
		Buffer buffer = window.buffer;
		int hasBuffered = buffer.size() > 0 ? 1 : 0;
		int dataSize = (int) source.size();
		// Once anything is buffered, new data goes behind it to keep order. With 100 allowed, 250
		// ready and an empty buffer, writeData gets 100 now, whatever source still holds moves
		// into the buffer, and the end flag is recorded rather than sent.
		if (hasBuffered != 0 || allocated < dataSize)
		{
			if (hasBuffered == 0 && allocated > 0)
			{
				window.writeData(source, allocated, false);
			}
			buffer.write(source, source.size());
			// OR keeps an end flag set by an earlier call; a later false cannot clear it.
			window.endStream = endStream | window.endStream;
		} else
		{
			window.writeData(source, dataSize, endStream);
		}
		if (flush)
		{
			try
			{
				((FrameWriter) this.channel).flush();
			} catch (IOException e)
			{
				throw new RuntimeException(e);
			}
		}
	}

	public final boolean updateInitialWindowSize(int size)
	{
		if (size < 0) throw new IllegalArgumentException(StringUtils.concat(size, "Invalid initial window size: "));
		// Only the difference from the previous size is added to every stream: going from 65535 to
		// 100000 adds 34465 to each, shrinking adds a negative amount, and the result is true only
		// when the size grew.
		int delta = size - this.mode;
		this.mode = size;
		boolean changed = false;
		for (FlowWindow window : ((Connection) this.payload).getStreams())
		{
			window.addWindow(delta);
		}
		if (delta > 0) changed = true;
		return changed;
	}

	public final void updateWindow(FlowWindow window, int delta)
	{
		// A null stream means a connection-level update, so the shared window grows and is then
		// shared out by flushWindowUpdates.
		if (window == null)
		{
			((FlowWindow) this.queue).addWindow(delta);
			flushWindowUpdates();
			return;
		}
		window.addWindow(delta);
		ExceptionLimit limit = new ExceptionLimit();
		int allocated = Math.min(window.windowSize, ((FlowWindow) window.stream.connectionWindow).windowSize);
		window.flush(allocated, limit);
		// The writer is flushed only when limit.count is above zero after the stream flush.
		if (limit.count > 0)
		{
			try
			{
				((FrameWriter) this.channel).flush();
			} catch (IOException e)
			{
				throw new RuntimeException(e);
			}
		}
	}

	public final void flushWindowUpdates()
	{
		Connection connection = (Connection) this.payload;
		FlowWindow[] streams = connection.getStreams();
		// Arrays.asList is backed by the array, so this reorders streams in place and varies which
		// are served first when the window runs short.
		Collections.shuffle(Arrays.asList(streams));
		int remaining = ((FlowWindow) this.queue).windowSize;
		int activeCount = streams.length;
		// Share the connection window in equal slices among streams that still have queued data
		while (activeCount > 0 && remaining > 0)
		{
			// Rounding up keeps the slice at least 1 while anything remains: 10 over 3 streams
			// gives slices of 4, so the first two may take 4 each and the third the last 2.
			int slice = (int) Math.ceil((float) remaining / activeCount);
			int newActiveCount = 0;
			for (int i = 0; i < activeCount && remaining > 0; i++)
			{
				FlowWindow win = streams[i];
				int windowSize = win.windowSize;
				long bufferSize = win.buffer.size();
				int effectiveBuffer = Math.max(0, Math.min(windowSize, (int) bufferSize));
				int available = effectiveBuffer - win.pending;
				int transfer = Math.min(remaining, Math.min(Math.max(0, available), slice));
				if (transfer > 0)
				{
					win.pending += transfer;
					remaining -= transfer;
				}
				int remainingInWindow = Math.max(0, Math.min(win.windowSize, (int) win.buffer.size())) - win.pending;
				if (remainingInWindow > 0)
				{
					// Streams that could still take more are compacted to the front for the next
					// round; newActiveCount never passes i, so no unvisited entry is overwritten.
					streams[newActiveCount++] = win;
				}
			}
			activeCount = newActiveCount;
		}
		ExceptionLimit limit = new ExceptionLimit();
		FlowWindow[] allStreams = connection.getStreams();
		for (FlowWindow stream : allStreams)
		{
			// Each stream sends its assigned share, and pending is cleared for the next
			// redistribution.
			stream.flush(stream.pending, limit);
			stream.pending = 0;
		}
		if (limit.count > 0)
		{
			try
			{
				((FrameWriter) this.channel).flush();
			} catch (IOException e)
			{
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public final void runTask()
	{
		String language = IxravanApp.getStringRes(2131886114);
		GameInfo gameInfo = (GameInfo) this.payload;
		String keys, storeKey;
		// mode 1 or below uses filter1, 2 uses filter2 and anything higher filter3; the matching
		// settings key goes to ActionWrapper.
		if (this.mode <= 1)
		{
			keys = gameInfo.filter1;
			storeKey = "current_filter1";
		} else if (this.mode == 2)
		{
			keys = gameInfo.filter2;
			storeKey = "current_filter2";
		} else
		{
			keys = gameInfo.filter3;
			storeKey = "current_filter3";
		}
		if (keys == null)
		{
			// With no keys for the slot, the callback in channel gets code 5 and no request is
			// made.
			SettingsHelper.notifyError((Callback2) this.channel, 5);
			return;
		}
		String game = gameInfo.gameLabel;
		ActionWrapper cb = new ActionWrapper(this, language, keys, storeKey);
		String lang = IxravanApp.getStringRes(2131886114);
		try
		{
			JSONObject params = new JSONObject();
			params.put("game", game);
			params.put("language", lang);
			params.put("keys", keys);
			ApiClient.getAsync("/free/games/filternames", params, new DialogHost(cb, 10));
		} catch (JSONException e)
		{
			Log.d("*#*#*WLANGLOAD", "JSON exception " + e.getMessage());
			e.getMessage();
			// A JSON build failure skips the request and posts a GameListCallback for the same
			// wrapper on the main thread.
			BackgroundThreads.postToMain(new GameListCallback(cb, 6));
		}
	}

	public final Looper getLooper2()
	{
		synchronized (this.queue)
		{
			if (this.mode == 0)
			{
				// A count of zero with no thread starts one; a thread left from earlier use is
				// kept and threads waiting on the lock are woken instead.
				if (((HandlerThread) this.payload) == null)
				{
					AdsLogger.logDebug("Starting the looper thread.");
					this.payload = new HandlerThread("LooperProvider");
					((HandlerThread) this.payload).start();
					this.channel = new zzftg(((HandlerThread) this.payload).getLooper());
					AdsLogger.logDebug("Looper thread started.");
				} else
				{
					AdsLogger.logDebug("Resuming the looper thread");
					this.queue.notifyAll();
				}
			} else
			{
				Preconditions.checkNotNull(((HandlerThread) this.payload), "Invalid state: handlerThread should already been initialized.");
			}
			// Each call raises the count by one, the first included.
			this.mode++;
			return ((HandlerThread) this.payload).getLooper();
		}
	}

	public synchronized Task sendRequest(ChallengeLoader request)
	{
		// 3 is Log.DEBUG, so the request is turned into a string only when debug logging is on for
		// this tag.
		if (Log.isLoggable("MessengerIpcClient", 3))
		{
			String msgStr = request.toString();
			Log.d("MessengerIpcClient", "Queueing ".concat(msgStr));
		}
		MessageQueue queue = (MessageQueue) this.queue;
		// A queue that rejects the request is replaced by a new one that takes it; the method is
		// synchronized so two callers cannot both swap it.
		if (!queue.add(request))
		{
			MessageQueue newQueue = new MessageQueue(this);
			this.queue = newQueue;
			newQueue.add(request);
		}
		return request.completionSource.getTask();
	}
}
