package com.solsano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.solsano.adapter.FieldAdapter;
import com.solsano.adapter.FieldClass;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class TransportEnquiryTest extends AppTestBase {

	MainActivity main;

	void openTransportRow(int row) {
		open(main, "Transport");
		waitUntil(() -> text(main, R.id.txtDate).endsWith("Pending : 10"));
		assertTrue(tapRow(main, row) instanceof TransportDetailFragment);
		waitUntil(() -> ((Spinner) main.findViewById(R.id.txtTNameVal)).getAdapter() != null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void transportEntryIsSavedAndShowsOnTheContainerAndToTheCustomer() {
		main = startSignedIn(STAFF_SERIAL);
		openTransportRow(1);
		assertEquals("D-5004", text(main, R.id.lblDocketVal));
		assertEquals("Lakshmi Foods", text(main, R.id.lblImporterval));
		assertEquals("BE7004", text(main, R.id.lblBENOVal));
		assertEquals("9000", text(main, R.id.lblWBVal));
		assertEquals("300", text(main, R.id.lblPkgVal));
		assertEquals("Cashew kernels", text(main, R.id.lblGoodsVal));
		Spinner transporters = (Spinner) main.findViewById(R.id.txtTNameVal);
		assertEquals("Chennai Roadways", ((TextView) transporters.getSelectedView()).getText().toString());
		Spinner vehicles = (Spinner) main.findViewById(R.id.txtLocation);
		waitUntil(() -> main.findViewById(R.id.lblTotalval) != null && vehicles.isEnabled());

		click(main, R.id.btnDone);
		assertEquals("Invalid vechile no", String.valueOf(error(main, R.id.txtVehicleNo)));
		assertEquals("Invalid seal no", String.valueOf(error(main, R.id.txtSealNo)));
		assertEquals("Invalid Driver Name", String.valueOf(error(main, R.id.txtDriverName)));
		assertEquals("Invalid Mobile No.", String.valueOf(error(main, R.id.txtDriverMobile)));
		assertFalse(saved("drivers").contains("TGHU1111111"));

		type(main, R.id.txtVehicleNo, "TN 09 XY 4321");
		type(main, R.id.txtSealNo, "S/77");
		type(main, R.id.txtDriverName, "Mohan Raj");
		type(main, R.id.txtDriverMobile, "9444400009");
		vehicles.setSelection(1);
		transporters.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		click(main, R.id.btnDone);
		done(dialog("Your Record has been sucessfully updated."));
		assertTrue(shown(main) instanceof TransportFragment);
		waitUntil(() -> text(main, R.id.txtDate).endsWith("Pending : 10"));
		String kept = saved("drivers");
		assertTrue(kept, kept.contains("PartyRefno=LF 22\nContNo=TGHU1111111\nnoofv=2\nSealNo=S/77\nTransportCode=T02\n"
				+ "vehicleno=TN 09 XY 4321\nDriverName=Mohan Raj\nMobNo=9444400009\n"));

		openTransportRow(1);
		waitUntil(() -> text(main, R.id.lblTotalval).equals("Carrier No. TN 09 XY 4321"));
		assertFalse(vehicles().isEnabled());
		assertEquals(1, vehicles().getSelectedItemPosition());

		place(main, new CustomerThirdFragment(), "RefNo", "IMP004", "mode", "Sea");
		waitUntil(() -> text(main, R.id.lbl2line3).equals("Driver Name : Mohan Raj"));
		assertEquals("Vehicle No : TN 09 XY 4321 Seal No : S/77", text(main, R.id.lbl2Line2));
	}

	Spinner vehicles() {
		return (Spinner) main.findViewById(R.id.txtLocation);
	}

	@Test
	public void airContainerAsksForTheAirDetailsAndAFailedSaveSaysSo() {
		main = startSignedIn(STAFF_SERIAL);
		openTransportRow(0);
		waitUntil(() -> text(main, R.id.lblBENOVal).equals("BE7002"));
		assertEquals("Loom spares", text(main, R.id.lblGoodsVal));

		int[] ids = {R.id.txtVehicleNo, R.id.txtSealNo, R.id.txtDriverName, R.id.txtDriverMobile};
		for (int id : ids) {
			type(main, id, "1");
		}
		offline(() -> click(main, R.id.btnDone), toast("Your Record has not been sucessfully updated."));
		assertTrue(shown(main) instanceof TransportDetailFragment);
	}

	void locate(boolean known) {
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, known);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(13.0);
		here.setLongitude(80.25);
		shadowOf(lm).simulateLocation(here);
	}

	/** The geocoder's answer for any place: Adyar, Chennai. */
	@Implements(Geocoder.class)
	public static class AdyarGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address place = new Address(Locale.getDefault());
			place.setSubLocality("Adyar");
			place.setLocality("Chennai");
			return Collections.singletonList(place);
		}
	}

	@Test
	@Config(shadows = AdyarGeocoder.class)
	public void enquiryWithTheLocationIsSentAndDoneOpensTheWelcomePage() {
		locate(true);
		main = startSignedIn(ARUN_SERIAL);
		assertTrue(open(main, "Enquiry") instanceof EnquiryFragment);
		assertEquals(new SimpleDateFormat("d MMM ,yyy").format(new Date()), text(main, R.id.txtDate));

		click(main, R.id.btnDone);
		assertEquals("Invalid Company Name.", String.valueOf(error(main, R.id.txtCompanyName)));
		assertEquals("Invalid Commodity Value.", String.valueOf(error(main, R.id.txtCommodity)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", saved("enquiries"));

		String[] fields = {"Kaveri Textiles", "Arun", "9876543210", "arun@kaveri.example", "Chennai", "Singapore",
				"Cotton / fabric", "5200", "80"};
		int[] ids = {R.id.txtCompanyName, R.id.txtCPerson, R.id.txtMobile, R.id.txtEMail, R.id.txtFromPort,
				R.id.txtToPort, R.id.txtCommodity, R.id.txtGrWt, R.id.txtPkgs};
		for (int i = 0; i < ids.length; i++) {
			type(main, ids[i], fields[i]);
		}
		type(main, R.id.txtGBM, "12");
		type(main, R.id.txtRemarks, "Urgent");
		((Switch) main.findViewById(R.id.switchairsea)).setChecked(true);
		click(main, R.id.btnDone);
		done(dialog("Thanks For Submitting your request."));
		assertTrue(shown(main) instanceof PagesFragment);
		String kept = saved("enquiries");
		assertTrue(kept, kept.contains("CompanyName=Kaveri Textiles\nContactPerson=Arun\nMobileNo=9876543210\n"
				+ "EMailID=arun@kaveri.example\nPortFrom=Chennai\nPortTo=Singapore\nCommodity=Cotton / fabric\n"
				+ "GrWt=5200\nPkgs=80\nmode=Y\nCBM=12\nexim=N\ncc=N\nwarehouse=N\nTransport=N\nRemarks=Urgent\n"
				+ "Phno=444\nLocation=Adyar Chennai\nLatitude=13.0\nLongitude=80.25\nserialno=" + ARUN_SERIAL));

		open(main, "Enquiry");
		click(main, R.id.button1);
		assertTrue(shown(main) instanceof PagesFragment);
	}

	@Test
	public void anEnquiryThatCannotBeSentThanksNobody() {
		main = startSignedIn(ARUN_SERIAL);
		open(main, "Enquiry");
		int[] ids = {R.id.txtCompanyName, R.id.txtCPerson, R.id.txtMobile, R.id.txtEMail, R.id.txtFromPort,
				R.id.txtToPort, R.id.txtCommodity, R.id.txtGrWt, R.id.txtPkgs, R.id.txtGBM};
		for (int id : ids) {
			type(main, id, "1");
		}
		offline(() -> click(main, R.id.btnDone), toast("Your request could not be sent. Please try again."));
		assertTrue(shown(main) instanceof EnquiryFragment);
	}

	@Test
	public void withNoLocationTheSettingsAlertShows() {
		locate(false);
		main = startSignedIn(ARUN_SERIAL);
		open(main, "Enquiry");
		dialog("GPS is not enabled. Do you want to go to settings menu?");
	}

	@Test
	public void welcomePageGreetsTheUserAndItsClockRuns() {
		main = startSignedIn(ARUN_SERIAL);
		assertEquals("Welcome Mr. Arun Kumar", text(main, R.id.lblCname));
		assertEquals(new SimpleDateFormat("d MMM ,yyy").format(new Date()), text(main, R.id.txtDate));
		for (int i = 0; i < 2; i++) {
			type(main, R.id.txtTime, "");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
			assertTrue(text(main, R.id.txtTime).matches("\\d\\d:\\d\\d:\\d\\d"));
		}
	}

	@Test
	public void parsersForCallersMapTheirKeysAndGiveNullOnMalformedInput() {
		main = startSignedIn(ARUN_SERIAL);
		List<FieldClass> fields = JsonParser.parseField(
				"[{\"name\":\"Visit\",\"location\":\"Guindy\",\"prioritytype\":\"High\",\"RefNo\":\"R1\",\"SNo\":\"1\"}]");
		TextView row = (TextView) new FieldAdapter(main, R.layout.item_list2, fields)
				.getView(0, null, new FrameLayout(main)).findViewById(R.id.txtfc);
		assertEquals("High", row.getText().toString());
		assertEquals("R1", fields.get(0).RefNo);
		assertEquals("Guindy", JsonParser.parseFieldDetail("[{\"cperson\":\"A\",\"Job_No\":\"J\",\"JobType\":\"T\","
				+ "\"name\":\"N\",\"PartyName\":\"P\",\"mno\":\"M\",\"Prioritytype\":\"H\",\"Remarks\":\"R\","
				+ "\"Statuss\":\"S\",\"location\":\"Guindy\",\"pincode\":\"600032\"}]").get(0).location);
		assertEquals("kumar", JsonParser.parseSP("[{\"RefNo\":\"7\",\"username\":\"kumar\"}]").get(0).username);
		assertEquals("5", JsonParser.parseTotal("[{\"Type\":\"Import\",\"tot\":\"5\"}]").get(0).itemvalue);
		assertArrayEquals(new String[] {"Chennai", "Tuticorin"},
				JsonParser.parsePort("[{\"portname\":\"Chennai\"},{\"portname\":\"Tuticorin\"}]"));
		assertEquals(0, JsonParser.parsePort("[]").length);

		assertNull(JsonParser.parseField("[{\"name\":\"Visit\"}]"));
		assertNull(JsonParser.parseFieldDetail("[{\"prioritytype\":\"H\"}]"));
		assertNull(JsonParser.parsePort("not json"));
		assertNull(JsonParser.parseTransport("[{\"job_no\":\"1\"}]"));
		assertEquals("1", JsonParser.parseVehicle("[]"));
		assertEquals("A1/B2", JsonParser.parseCarrier("[{\"carrierno\":\"A1\"},{\"carrierno\":\"B2\"}]"));
	}
}
