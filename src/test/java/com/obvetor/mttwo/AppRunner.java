package com.obvetor.mttwo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Test helpers: the API stand-in, and running the app's main looper while its worker threads finish. */
public final class AppRunner {
	private static final ProxySelector DIRECT = ProxySelector.getDefault();

	private AppRunner() {
	}

	public static void server() {
		stub.ApiServer.start();
		// java.net as on Android: getContent gives the stream for any type (the JVM makes images AWT sources)
		try {
			URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
				public Object getContent(URLConnection c) throws IOException {
					return c.getInputStream();
				}
			});
		} catch (Error alreadySet) {
		}
	}

	/** Idles the main looper, advancing the clock, until done holds (about 15 s at most). */
	public static boolean until(BooleanSupplier done) {
		return run(done, 500);
	}

	/** Idles for about two seconds so that pending requests and callbacks finish. */
	public static void settle() {
		run(() -> false, 40);
	}

	private static boolean run(BooleanSupplier done, int rounds) {
		for (int i = 0; i < rounds; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		return false;
	}

	/** The next activity the app started, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits for the app to start an activity of the class, then creates and shows it. */
	public static <T extends Activity> T open(Class<T> cls) {
		Intent[] found = new Intent[1];
		until(() -> {
			Intent i = nextStarted();
			while (i != null && !cls.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName())) {
				i = nextStarted();
			}
			found[0] = i;
			return i != null;
		});
		if (found[0] == null) {
			throw new AssertionError(cls.getSimpleName() + " was not started");
		}
		return Robolectric.buildActivity(cls, found[0]).setup().get();
	}

	/** The text of every shown TextView under v, one per line. */
	public static String text(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), sb);
			}
		}
	}

	/** Requests to matching addresses fail as on a lost connection (sent to a proxy nobody runs); null connects all again. */
	public static void cut(Predicate<URI> lost) {
		ProxySelector.setDefault(lost == null ? DIRECT : new ProxySelector() {
			public List<Proxy> select(URI uri) {
				return Collections.singletonList(lost.test(uri) ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)) : Proxy.NO_PROXY);
			}

			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		});
	}
}
