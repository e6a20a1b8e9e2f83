package com.solsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.CountDownTimer;
import android.widget.ListView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

	@Test
	public void withNoServiceTheAppEndsOnTheSignInScreen() {
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			LoginActivity login = next(splash, LoginActivity.class);
			assertTrue(visible(login, R.id.txtCompanyName));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void mainScreenListsTheUsersScreensAndOpensTheWelcomePageFirst() throws Exception {
		GlobalClass global = GlobalClass.getInstance();
		global.setIndividualname("Test User");
		global.setPortCode("MAA");
		global.setTabName("Home~Shed export");
		global.setTabID("0~5");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(2, ((ListView) main.findViewById(R.id.list_slidermenu)).getAdapter().getCount());
		PagesFragment welcome = (PagesFragment) shown(main);
		assertEquals("Welcome Mr. Test User", text(main, R.id.lblCname));
		assertTrue(shadowOf(clock(welcome)).hasStarted());

		assertTrue(open(main, "Shed export") instanceof ShedExportListFragment);
		assertFalse(shadowOf(clock(welcome)).hasStarted());
	}

	static CountDownTimer clock(PagesFragment page) throws Exception {
		Field timer = PagesFragment.class.getDeclaredField("countDownTimer");
		timer.setAccessible(true);
		return (CountDownTimer) timer.get(page);
	}
}
