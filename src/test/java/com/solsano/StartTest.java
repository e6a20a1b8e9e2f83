package com.solsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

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
	public void mainScreenListsTheUsersScreensAndOpensTheWelcomePageFirst() {
		GlobalClass global = GlobalClass.getInstance();
		global.setIndividualname("Test User");
		global.setPortCode("MAA");
		global.setTabName("Home~Shed export");
		global.setTabID("0~5");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(2, ((ListView) main.findViewById(R.id.list_slidermenu)).getAdapter().getCount());
		assertTrue(shown(main) instanceof PagesFragment);
		assertEquals("Welcome Mr. Test User", text(main, R.id.lblCname));

		assertTrue(open(main, "Shed export") instanceof ShedExportListFragment);
	}
}
