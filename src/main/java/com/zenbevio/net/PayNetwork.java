/*
 * Sends one-way HTTP GET reports to the configured server. report only builds the URL and queues
 * it. A single daemon thread, started once by start, takes URLs in order and opens each one. It
 * logs non-200 answers and exceptions and never retries. Reports queued before start wait in the
 * queue until the thread runs.
 */
package com.zenbevio.net;

import android.app.Activity;

import com.zenbevio.data.ChannelConfig;
import com.zenbevio.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.LinkedBlockingQueue;

public final class PayNetwork implements Runnable
{
	private static final PayNetwork instance = new PayNetwork();

	private final LinkedBlockingQueue<String> reports = new LinkedBlockingQueue<String>();
	private Thread thread;

	public static PayNetwork getInstance(Activity activity)
	{
		// The activity is ignored: every caller shares one instance and one queue.
		return instance;
	}

	public synchronized void start()
	{
		// A repeat call keeps the existing thread, so two threads never send reports at once.
		if (thread != null)
			return;
		thread = new Thread(this, "PayNetwork");
		// A daemon thread, so a blocked take does not keep the process alive.
		thread.setDaemon(true);
		thread.start();
	}

	public void onFeeCode(Activity activity, int limit, String payId, String id, String userInfo)
	{
		report("feecode", "limit", "" + limit, "payId", payId, "id", id, "user", userInfo);
	}

	public void recordPay(int index)
	{
		report("pay", "index", "" + index);
	}

	private void report(String path, String... params)
	{
		StringBuilder url = new StringBuilder(ChannelConfig.getServer()).append(path);
		try
		{
			// Params must come as name/value pairs, and a null value is sent as empty. Example:
			// report("pay", "index", "0") queues server + "pay?index=0".
			for (int i = 0; i < params.length; i += 2)
				url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF-8 is a charset every Java platform supports, so this path is not expected to
			// run.
			throw new IllegalStateException(e);
		}
		reports.add(url.toString());
	}

	@Override
	public void run()
	{
		while (true)
		{
			String url = null;
			try
			{
				url = reports.take();
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				// getResponseCode sends the request and waits for the status; the body is never
				// read.
				int code = connection.getResponseCode();
				connection.disconnect();
				if (code != HttpURLConnection.HTTP_OK)
					LogUtil.e("report " + url + ": HTTP " + code);
			}
			catch (InterruptedException e)
			{
				// An interrupt ends the loop. thread stays non-null, so a later start will not
				// start another thread.
				return;
			}
			catch (Exception e)
			{
				LogUtil.e("report " + url + " failed: " + e);
			}
		}
	}
}
