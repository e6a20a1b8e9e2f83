package com.solsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class SignInTest extends AppTestBase {

	@Test
	public void knownDeviceSignsInAtOnceAndUnknownOneGoesToSignIn() {
		MainActivity main = startSignedIn(ARUN_SERIAL);
		assertEquals("Welcome Mr. Arun Kumar", text(main, R.id.lblCname));
		assertEquals("P100", GlobalClass.getInstance().getPartyCode());
		assertEquals("MAA", GlobalClass.getInstance().getPortCode());

		setSerial("8991000000000000555");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		next(splash, LoginActivity.class);
	}

	@Test
	public void withNoNetworkTheStartSaysSo() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type = 0; type < 2; type++) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		Robolectric.buildActivity(SplashActivity.class).setup();
		dialog("Network isn't available");
	}

	@Test
	public void aDeviceWithoutAMobileRadioStartsAndAsksForAnOtp() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		startSignedIn(ARUN_SERIAL);

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		int sent = saved("sms").split("mobile=").length;
		type(login, R.id.txtCompanyName, "9123456780");
		click(login, R.id.btnSMS);
		// the OTP's message is stored before the next test reads the latest one
		waitUntil(() -> visible(login, R.id.btnLogin) && saved("sms").split("mobile=").length > sent);
	}

	@Test
	public void aFailedNumberCheckShowsTheNumberFieldAgain() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.txtCompanyName, "9123456780");
		offline(() -> click(login, R.id.btnSMS), () -> visible(login, R.id.btnSMS));
		assertTrue(visible(login, R.id.txtCompanyName));
		assertFalse(visible(login, R.id.btnLogin));
	}

	@Test
	public void mobileAndOtpSignInRegistersTheDevice() throws Exception {
		String serial = "8991000000000000321";
		setSerial(serial);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.txtCompanyName, "91234");
		click(login, R.id.btnSMS);
		assertEquals("Invalid Mobile No.", String.valueOf(error(login, R.id.txtCompanyName)));

		int sent = saved("sms").split("mobile=").length;
		type(login, R.id.txtCompanyName, "9123456780");
		click(login, R.id.btnSMS);
		waitUntil(() -> saved("sms").split("mobile=").length > sent);
		waitUntil(() -> visible(login, R.id.btnLogin));
		assertTrue(visible(login, R.id.txtCompanyNam2e));
		assertTrue(text(login, R.id.lblmsg).startsWith("OTP will be resend after"));
		String sms = saved("sms");
		String otp = sms.substring(sms.lastIndexOf("text=") + 5).trim();

		type(login, R.id.txtCompanyNam2e, otp + "9");
		click(login, R.id.btnLogin);
		assertEquals("Wrong OTP.", text(login, R.id.lblmsg));

		type(login, R.id.txtCompanyNam2e, otp);
		click(login, R.id.btnLogin);
		MainActivity main = next(login, MainActivity.class);
		assertEquals("Welcome Mr. Meena Rao", text(main, R.id.lblCname));
		assertEquals("P100~P200", GlobalClass.getInstance().getPartyCode());
		assertTrue(saved("users").contains("serial=" + serial));

		startSignedIn(serial);
	}

	@Test
	public void unknownNumberOpensTheContactFormWhichSendsWhatIsTyped() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.txtCompanyName, "9555555555");
		click(login, R.id.btnSMS);
		ContactmeActivity contact = next(login, ContactmeActivity.class);
		assertEquals("9555555555", text(contact, R.id.txtCellno));

		type(contact, R.id.txtName, "Priya Nair");
		type(contact, R.id.txtFirm, "Nair & Sons");
		type(contact, R.id.txtEmailID, "priya@nair.example");
		type(contact, R.id.txtLocation, "Kochi");
		((CheckBox) contact.findViewById(R.id.chkCC)).setChecked(true);
		type(contact, R.id.txtRemarks, "Need clearance~fast");
		click(contact, R.id.btnContact);
		dialog("Thank you for contacting us, Our team will get back to you shortly.");
		String kept = saved("contacts");
		assertTrue(kept, kept.contains("name=Priya Nair\nfirm=Nair & Sons\ncellno=9555555555\nemail=priya@nair.example\n"
				+ "location=Kochi\nIF=N\nCC=Y\nWH=N\nOTH=N\nremarks=Need clearance~fast\n"));
	}

	@Test
	public void aContactFormThatCannotBeSentSaysSoAndThanksNobody() {
		ContactmeActivity contact = Robolectric.buildActivity(ContactmeActivity.class).setup().get();
		int[] ids = {R.id.txtName, R.id.txtFirm, R.id.txtCellno, R.id.txtEmailID, R.id.txtLocation};
		for (int id : ids) {
			type(contact, id, "x");
		}
		offline(() -> click(contact, R.id.btnContact), toast("Your message could not be sent. Please try again."));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void contactFormStopsAtTheFirstEmptyFieldAndSendsNothing() {
		ContactmeActivity contact = Robolectric.buildActivity(ContactmeActivity.class).setup().get();
		click(contact, R.id.btnContact);
		assertEquals("Invalid Name.", String.valueOf(error(contact, R.id.txtName)));
		assertNull(error(contact, R.id.txtFirm));
		type(contact, R.id.txtName, "A");
		click(contact, R.id.btnContact);
		assertEquals("Invalid Firm Name.", String.valueOf(error(contact, R.id.txtFirm)));
		type(contact, R.id.txtFirm, "B");
		click(contact, R.id.btnContact);
		assertEquals("Invalid Cell No.", String.valueOf(error(contact, R.id.txtCellno)));
		type(contact, R.id.txtCellno, "1");
		click(contact, R.id.btnContact);
		assertEquals("Invalid Email ID.", String.valueOf(error(contact, R.id.txtEmailID)));
		type(contact, R.id.txtEmailID, "e");
		click(contact, R.id.btnContact);
		assertEquals("Invalid Location.", String.valueOf(error(contact, R.id.txtLocation)));
		assertNull(contact.tasks);
	}

	@Test
	public void aLoginRowWithAMissingKeyIsNoUser() {
		assertNull(JsonParser.parseLoginInfo("[{\"CompanyName\":\"X\"}]"));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.updateDisplay("[{\"CompanyName\":\"X\"}]");
		assertFalse(shadowOf(login).getNextStartedActivity() != null);
	}
}
