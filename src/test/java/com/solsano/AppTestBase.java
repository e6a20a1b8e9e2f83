package com.solsano;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The device's part set on Robolectric's shadows, and the steps a person takes through the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	static final String ARUN_SERIAL = "8991000000000000001";
	static final String STAFF_SERIAL = "8991000000000000009";

	Application app;

	@Before
	public void device() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		setSerial("8991000000000000777");
	}

	void setSerial(String serial) {
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimSerialNumber(serial);
	}

	/** Runs the main looper until the condition holds (the app's calls run on background threads). */
	static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Starts the activity that the given one opened. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (!intent.getComponent().getClassName().equals(type.getName())) {
			fail("opened " + intent.getComponent().getClassName());
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The app started on this device, signed in at once, on its main screen. */
	MainActivity startSignedIn(String serial) {
		setSerial(serial);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		return next(splash, MainActivity.class);
	}

	static Fragment shown(Activity main) {
		shadowOf(Looper.getMainLooper()).idle();
		return main.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	/** Shows a screen with these arguments (key, value, ...), as another screen would open it. */
	static void place(Activity main, Fragment screen, String... arguments) {
		android.os.Bundle args = new android.os.Bundle();
		for (int i = 0; i < arguments.length; i += 2) {
			args.putString(arguments[i], arguments[i + 1]);
		}
		screen.setArguments(args);
		main.getFragmentManager().beginTransaction().replace(R.id.frame_container, screen).commit();
	}

	/** Chooses a screen from the main screen's menu by its label. */
	static Fragment open(MainActivity main, String label) {
		ListView menu = (ListView) main.findViewById(R.id.list_slidermenu);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			if (menu.getAdapter().getItem(i).equals(label)) {
				menu.performItemClick(null, i, i);
				return shown(main);
			}
		}
		throw new AssertionError("no menu entry " + label);
	}

	/** The list screen's list, once it has row i. */
	static ListView listWithRow(Activity main, int i) {
		ListView list = (ListView) main.findViewById(android.R.id.list);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > i);
		return list;
	}

	/** Taps row i of a list screen once its rows are there. */
	static Fragment tapRow(Activity main, int i) {
		listWithRow(main, i).performItemClick(null, i, i);
		return shown(main);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	static CharSequence error(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getError();
	}

	/** Waits for a showing dialog with this message, and returns it. */
	static AlertDialog dialog(String message) {
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& message.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Presses a dialog's positive button. */
	static void done(AlertDialog dialog) {
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the steps with the service out of reach, so that their calls fail, until the condition holds. */
	static void offline(Runnable steps, BooleanSupplier until) {
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		System.setProperty("https.proxyPort", "1");
		ShadowToast.reset();
		try {
			steps.run();
			waitUntil(until);
		} finally {
			System.setProperty("http.proxyPort", port);
			System.setProperty("https.proxyPort", port);
		}
	}

	static BooleanSupplier toast(String message) {
		return () -> message.equals(ShadowToast.getTextOfLatestToast());
	}

	/** Shows a screen and leaves it for the welcome page before its call can answer. */
	static <T extends Fragment> T leftAtOnce(Activity main, T screen, String... arguments) {
		place(main, screen, arguments);
		main.getFragmentManager().executePendingTransactions();
		main.getFragmentManager().beginTransaction().replace(R.id.frame_container, new PagesFragment()).commit();
		main.getFragmentManager().executePendingTransactions();
		return screen;
	}

	static boolean visible(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** A table that the stand-in wrote after a save (stubs/run/<table>.txt), or "" before any. */
	static String saved(String table) {
		try {
			Path p = Paths.get(System.getProperty("stub.dir"), table + ".txt");
			return Files.exists(p) ? new String(Files.readAllBytes(p), StandardCharsets.UTF_8) : "";
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}
}
