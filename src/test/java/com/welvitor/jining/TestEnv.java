/*
 * Test-wide helpers built around one BackendServer per JVM. server() starts it lazily and
 * publishes its base URL as the system property the application reads. freshProcess uses
 * reflection to null static singletons so each new Robolectric application builds them again.
 * waitUntil and settle pump the main looper in real time while background HTTP calls finish.
 */
package com.welvitor.jining;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvitor.jining.bus.BusLocationMonitor;
import com.welvitor.jining.bus.BusNotifyConfig;
import com.welvitor.jining.map.LocationHelper;
import com.welvitor.jining.util.store.DatabaseManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

/** Shared by the tests: the backend stand-in, started once per JVM, and waiting for async answers. */
public final class TestEnv {
	private static BackendServer server;

	private TestEnv() {
	}

	/** Starts the stand-in on a free port and points the app's setting at it; call before the app starts. */
	public static synchronized String server() {
		if (server == null) {
			server = BackendServer.start(0);
			System.setProperty(YCTApplication.SERVER_URL_PROPERTY, server.baseUrl());
		}
		return server.baseUrl();
	}

	/** The running stand-in, for what it received. */
	public static BackendServer backend() {
		// Calling server() guarantees the field is set before it is returned.
		server();
		return server;
	}

	/**
	 * The app keeps process-wide singletons that a real process builds once; Robolectric builds a new
	 * application for every test in the same JVM. Call from @BeforeClass, with server(), so that the
	 * next application starts them anew.
	 */
	public static void freshProcess() {
		server();
		clear(DatabaseManager.class, "instance");
		clear(AppPrefs.class, "instance");
		clear(BusNotifyConfig.class, "instance");
		clear(BusLocationMonitor.class, "instance");
		clear(LocationHelper.class, "locationClient");
		clear(LocationHelper.class, "handler");
	}

	/**
	 * Nulls a static field by reflection; a missing or renamed field fails with AssertionError
	 * instead of being silently skipped.
	 */
	private static void clear(Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until no request is in flight, then runs what their answers posted to the main looper. */
	public static void settle() {
		// Once OkHttp reports no running calls, their callbacks have posted to the main looper,
		// and idle runs them.
		waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper, in real time, until the condition holds (10 s at most). */
	public static void waitUntil(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10_000;
		while (true) {
			// The looper is idled before each check so posted work can make the condition true.
			// After the deadline the condition still gets one last check before the timeout, and
			// the 10 ms sleep gives background threads time to run.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
