/*
 * Stand-in for xUtils 2's HttpUtils, written from this app's calls. Requests go through
 * HttpURLConnection; send and download run on a worker thread and call the RequestCallBack on the
 * main thread (onStart, onLoading per chunk read, then onSuccess or onFailure). A status outside
 * 2xx or an I/O error is an HttpException. Nothing is cached.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {
	private int timeout = 15 * 1000;

	public HttpUtils() {
	}

	/** connTimeout: connect and read timeout in ms. */
	public HttpUtils(int connTimeout) {
		timeout = connTimeout;
	}

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	/** Does nothing: this stand-in caches no response. */
	public void configCurrentHttpCacheExpiry(long expiry) {
	}

	public ResponseStream sendSync(HttpMethod method, String url) throws HttpException {
		return sendSync(method, url, null);
	}

	public ResponseStream sendSync(HttpMethod method, String url, RequestParams params)
			throws HttpException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			transfer(method, url, params, out, null, null);
		} catch (IOException e) {
			throw new HttpException(e.toString(), e);
		}
		return new ResponseStream(new String(out.toByteArray(), StandardCharsets.UTF_8));
	}

	public void send(HttpMethod method, String url, RequestParams params,
			RequestCallBack<String> callBack) {
		async(method, url, params, null, callBack);
	}

	/** autoResume is ignored: the target is always written from the start. */
	public void download(String url, String target, boolean autoResume,
			RequestCallBack<File> callBack) {
		async(HttpMethod.GET, url, null, new File(target), callBack);
	}

	@SuppressWarnings("unchecked")
	private <T> void async(final HttpMethod method, final String url, final RequestParams params,
			final File target, final RequestCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		Thread worker = new Thread(() -> {
			main.post(callBack::onStart);
			try {
				Object result;
				if (target == null) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					transfer(method, url, params, out, callBack, main);
					result = new String(out.toByteArray(), StandardCharsets.UTF_8);
				} else {
					target.getAbsoluteFile().getParentFile().mkdirs();
					try (OutputStream out = new FileOutputStream(target)) {
						transfer(method, url, params, out, callBack, main);
					}
					result = target;
				}
				ResponseInfo<T> info = new ResponseInfo<T>((T) result);
				main.post(() -> callBack.onSuccess(info));
			} catch (HttpException e) {
				main.post(() -> callBack.onFailure(e, e.getMessage()));
			} catch (IOException e) {
				HttpException error = new HttpException(e.toString(), e);
				main.post(() -> callBack.onFailure(error, error.getMessage()));
			}
		}, "HttpUtils");
		worker.setDaemon(true);
		worker.start();
	}

	/** Sends the request and copies a 2xx body to out, reporting progress when callBack is set. */
	private void transfer(HttpMethod method, String url, RequestParams params, OutputStream out,
			RequestCallBack<?> callBack, Handler main) throws IOException, HttpException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod(method.name());
			if (method == HttpMethod.POST) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream body = conn.getOutputStream()) {
					if (params != null) {
						params.getEntity().getContent().transferTo(body);
					}
				}
			}
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new HttpException(code + " " + conn.getResponseMessage(), null);
			}
			long total = conn.getContentLengthLong();
			long current = 0;
			byte[] buffer = new byte[8192];
			try (InputStream in = conn.getInputStream()) {
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
					current += n;
					if (callBack != null) {
						long done = current;
						main.post(() -> callBack.onLoading(total, done, false));
					}
				}
			}
		} finally {
			conn.disconnect();
		}
	}
}
