/*
 * Robolectric tests of the port staff's screens, signed in with STAFF_SERIAL. They cover the
 * group-export, group-import, shed-export and shed-import lists, their forms, the switches that
 * enable and lock one another, and the saves. A save's effect is checked in the table files that
 * saved() reads, split per job by record(). Other tests cut the service off to see the not-saved
 * and not-loaded messages. Others leave a screen before its call answers and check that the
 * welcome page stays.
 */
package com.solsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PortTest extends AppTestBase {

	/**
	 * Must equal the app's success text character for character, since dialogs and toasts are
	 * matched by exact string.
	 */
	static final String SAVED = "Your Record has been sucessfully updated.";

	MainActivity main;

	/**
	 * The total label shows the expected count only once the list's call has answered, so it
	 * serves as the load signal. totalId differs per list; shed export uses lblToday.
	 */
	void list(String label, int totalId, String total) {
		main = startSignedIn(STAFF_SERIAL);
		open(main, label);
		waitUntil(() -> text(main, totalId).equals(total));
	}

	CompoundButton sw(int id) {
		return (CompoundButton) main.findViewById(id);
	}

	/**
	 * Returns one job's block, from its "jobcode=" line up to the next blank line. For
	 * "jobcode=A\nx=1\n\njobcode=B" and key A, at is 0 and the blank line starts at 13, giving
	 * "jobcode=A\nx=1". When no blank line follows, Math.max turns the -1 into at and the block is
	 * empty.
	 */
	static String record(String table, String key) {
		String all = saved(table);
		int at = all.indexOf("jobcode=" + key + "\n");
		return all.substring(at, Math.max(all.indexOf("\n\n", at), at));
	}

	@Test
	public void groupExportAssessmentIsSavedAndReturnsToTheList() {
		list("Group export", R.id.lblTotalval, "2");
		assertTrue(tapRow(main, 0) instanceof GroupExportAssessmentFragment);
		waitUntil(() -> text(main, R.id.GROSSWTVAL).equals("5200"));
		assertEquals("Kaveri Textiles", text(main, R.id.CNAMEVAL));
		assertEquals("SB3001", text(main, R.id.BENOVAL));
		assertEquals("410000", text(main, R.id.txtDutyAmt));
		// Checking UFC locks RMS but leaves FA open.
		sw(R.id.swtUFC).setChecked(true);
		assertFalse(sw(R.id.swtRMS).isEnabled());
		assertTrue(sw(R.id.swtFA).isEnabled());
		sw(R.id.swtFA).setChecked(true);
		// The amount is sent as typed. HttpManager percent-encodes the space, and the table holds
		// "4 100" unchanged.
		type(main, R.id.txtDutyAmt, "4 100");
		click(main, R.id.btnDone);
		done(dialog(SAVED));
		assertTrue(shown(main) instanceof GroupExportFragment);
		String job = record("exports", "EXP101");
		// The flags sit in this order within the job's block, so the whole run is matched as one
		// string.
		assertTrue(job, job.contains("amount=4 100\nRMS=N\nfirstcheck=Y\nassessed=Y\nprovisional=N"));

		tapRow(main, 1);
		click(main, R.id.bttncancel);
		assertTrue(shown(main) instanceof GroupExportFragment);
	}

	@Test
	public void groupExportSwitchesLockEachOtherOut() {
		list("Group export", R.id.lblTotalval, "2");
		tapRow(main, 1);
		waitUntil(() -> text(main, R.id.GROSSWTVAL).equals("2100"));
		// RMS excludes UFC, PA and DC. Unchecking it enables them again.
		sw(R.id.swtRMS).setChecked(true);
		assertFalse(sw(R.id.swtUFC).isEnabled());
		assertFalse(sw(R.id.swtPA).isEnabled());
		assertFalse(sw(R.id.swtDC).isEnabled());
		sw(R.id.swtRMS).setChecked(false);
		assertTrue(sw(R.id.swtUFC).isEnabled());
		assertTrue(sw(R.id.swtDC).isEnabled());
		// DC unlocks the duty amount field. PA and DC exclude each other, and PA also locks FA.
		sw(R.id.swtDC).setChecked(true);
		assertTrue(main.findViewById(R.id.txtDutyAmt).isEnabled());
		sw(R.id.swtPA).setChecked(true);
		assertFalse(sw(R.id.swtDC).isChecked());
		assertFalse(sw(R.id.swtFA).isEnabled());
	}

	@Test
	public void groupImportListsThePortsJobsAndSavesTheAssessment() {
		list("Group import", R.id.lblTotalval, "4");
		assertTrue(shown(main) instanceof GroupImportFragment);
		// The total of 4 splits into 3 FC and 1 SC.
		assertEquals("3", text(main, R.id.lblFCval));
		assertEquals("1", text(main, R.id.lblSCval));
		assertTrue(tapRow(main, 2) instanceof GroupImportAssessmentFragment);
		waitUntil(() -> text(main, R.id.GOODSVAL).equals("Cashew kernels"));
		// The form joins the BE number and its date, and the weight and its package count, with
		// two spaces.
		assertEquals("BE7004  14 Dec 2026", text(main, R.id.BENOVAL));
		assertEquals("9000  Pkgs: 300", text(main, R.id.GROSSWTVAL));
		assertEquals("56000", text(main, R.id.txtDutyAmt));
		// This job arrives already under UFC, so the switch is shown checked and locked.
		assertTrue(sw(R.id.swtUFC).isChecked());
		assertFalse(sw(R.id.swtUFC).isEnabled());
		sw(R.id.swtFA).setChecked(true);
		// The duty is free text: a formula with a plus sign and a percent sign is saved exactly as
		// typed.
		type(main, R.id.txtDutyAmt, "56000 + 5%");
		click(main, R.id.btnDone);
		done(dialog(SAVED));
		assertTrue(shown(main) instanceof GroupImportFragment);
		String job = record("imports", "IMP004");
		assertTrue(job, job.contains("underrms=N\n") && job.contains("duty=56000 + 5%\n"));
		assertTrue(job, job.contains("assessed=Y\nprovisional=N"));
	}

	@Test
	public void groupImportUnderFirstCheckCannotBeSavedAndUnderRmsShowsSo() {
		list("Group import", R.id.lblTotalval, "4");
		tapRow(main, 0);
		waitUntil(() -> text(main, R.id.GOODSVAL).equals("Cotton yarn"));
		// A job under first check hides Done, so it cannot be saved from this screen.
		assertFalse(visible(main, R.id.btnDone));
		assertTrue(sw(R.id.swtUFC).isChecked());

		open(main, "Group import");
		tapRow(main, 1);
		waitUntil(() -> text(main, R.id.GOODSVAL).equals("Loom spares"));
		assertTrue(sw(R.id.swtRMS).isChecked());
		assertTrue(visible(main, R.id.btnDone));
	}

	@Test
	public void shedExportStepsAreSavedAndThenLocked() {
		list("Shed export", R.id.lblToday, "2");
		assertTrue(tapRow(main, 1) instanceof ShedExportDetailFragment);
		waitUntil(() -> text(main, R.id.CNAMEVAL).equals("Lakshmi Foods"));
		assertEquals("TCLU3333333", text(main, R.id.lblFC));
		// Steps already done arrive checked and locked; only the next step, SD, is open.
		assertTrue(sw(R.id.swtED).isChecked());
		assertFalse(sw(R.id.swtED).isEnabled());
		assertTrue(sw(R.id.swtSD).isEnabled());
		sw(R.id.swtSD).setChecked(true);
		type(main, R.id.txtRemarks, "cartons sealed");
		click(main, R.id.btnDone);
		// Shed export reports a save by toast, where the assessment forms use a dialog.
		waitUntil(() -> SAVED.equals(ShadowToast.getTextOfLatestToast()));
		String job = record("exports", "EXP102");
		assertTrue(job, job.contains("CargoStuffing=Y"));
		assertTrue(job, job.contains("remarks=cartons sealed"));

		// On reopening, the saved step is locked in its checked state and the following step, LA,
		// opens, so the steps are taken in turn.
		open(main, "Shed export");
		tapRow(main, 1);
		waitUntil(() -> !sw(R.id.swtSD).isEnabled());
		assertTrue(sw(R.id.swtSD).isChecked());
		assertTrue(sw(R.id.swtLA).isEnabled());
	}

	@Test
	public void shedImportPartOutOfChargeSavesTheCheckedContainers() {
		list("Shed import", R.id.lblTotalval, "4");
		assertEquals("3", text(main, R.id.lblFCval));
		assertEquals("1", text(main, R.id.lblSCval));
		assertTrue(tapRow(main, 1) instanceof ShedImportEntryFormFragment);
		waitUntil(() -> text(main, R.id.GOODSVAL).equals("Loom spares"));
		assertEquals("BE7002  12 Dec 2026", text(main, R.id.BENOVAL));
		assertFalse(sw(R.id.swtFCD).isEnabled());
		assertTrue(sw(R.id.swtPOC).isEnabled());
		sw(R.id.swtPOC).setChecked(true);
		GridView grid = (GridView) main.findViewById(R.id.gridViewShedImport);
		// The container grid shows once POC is checked, and its containers start unticked.
		assertTrue(grid.isShown());
		waitUntil(() -> grid.getChildCount() == 1);
		CheckBox container = (CheckBox) grid.getChildAt(0).findViewById(R.id.checkBox1);
		assertEquals("ULD4455", container.getText().toString());
		assertFalse(container.isChecked());
		container.setChecked(true);
		click(main, R.id.btnDoneShedForm);
		done(dialog(SAVED));
		assertTrue(shown(main) instanceof ShedImportFragment);
		assertTrue(saved("containers").contains("ContNo=ULD4455\nMode=Air\nWTINKG=450\nnoofpkg=6\nContoc=Y"));

		// a job with more containers than the grid lays out
		assertTrue(tapRow(main, 3) instanceof ShedImportEntryFormFragment);
		waitUntil(() -> text(main, R.id.GOODSVAL).equals("Tea chests"));
		sw(R.id.swtPOC).setChecked(true);
		GridView eight = (GridView) main.findViewById(R.id.gridViewShedImport);
		// This job has eight containers, and the grid lays out fewer than eight children. The last
		// container is therefore reached through the adapter, as scrolling would bring it into
		// view.
		waitUntil(() -> eight.getAdapter() != null && eight.getAdapter().getCount() == 8 && eight.getChildCount() > 0);
		assertTrue(eight.getChildCount() < 8);
		((CheckBox) eight.getChildAt(0).findViewById(R.id.checkBox1)).setChecked(true);
		// the last container, ticked once scrolled into view
		((CheckBox) eight.getAdapter().getView(7, null, eight).findViewById(R.id.checkBox1)).setChecked(true);
		click(main, R.id.btnDoneShedForm);
		done(dialog(SAVED));
		// The tick of a container never laid out is kept, and an unticked one is saved with
		// Contoc=N. Together these show the form keeps one tick per container, not per visible
		// row.
		String kept = saved("containers");
		assertTrue(kept, kept.contains("ContNo=CAXU5000001\nMode=Sea\nWTINKG=2000\nnoofpkg=100\nContoc=Y"));
		assertTrue(kept, kept.contains("ContNo=CAXU5000008\nMode=Sea\nWTINKG=2000\nnoofpkg=100\nContoc=Y"));
		assertTrue(kept, kept.contains("ContNo=CAXU5000002\nMode=Sea\nWTINKG=2000\nnoofpkg=100\nContoc=N"));
	}

	@Test
	public void shedImportFirstCheckJobAndARefusedSave() {
		list("Shed import", R.id.lblTotalval, "4");
		ShedImportEntryFormFragment form = (ShedImportEntryFormFragment) tapRow(main, 0);
		waitUntil(() -> text(main, R.id.GOODSVAL).equals("Cotton yarn"));
		assertTrue(sw(R.id.swtFCD).isEnabled());
		assertFalse(sw(R.id.swtFOC).isEnabled());
		// The save handler is called directly with a quoted error answer, which must bring up the
		// not-saved dialog.
		form.updateDisplayAfterSave("\"error: no container X\"");
		done(dialog("Your Record has not been sucessfully updated."));
	}

	static final String NOT_SAVED = "Your Record has not been sucessfully updated.";

	@Test
	public void savesThatFailSaySoAndStayOnTheScreen() {
		list("Group export", R.id.lblTotalval, "2");
		tapRow(main, 0);
		waitUntil(() -> text(main, R.id.GROSSWTVAL).equals("5200"));
		// With the service unreachable, each save shows the not-saved toast and the form stays, so
		// nothing typed is lost.
		offline(() -> click(main, R.id.btnDone), toast(NOT_SAVED));
		assertTrue(shown(main) instanceof GroupExportAssessmentFragment);

		open(main, "Group import");
		tapRow(main, 2);
		waitUntil(() -> text(main, R.id.GOODSVAL).equals("Cashew kernels"));
		offline(() -> click(main, R.id.btnDone), toast(NOT_SAVED));
		assertTrue(shown(main) instanceof GroupImportAssessmentFragment);

		open(main, "Shed export");
		tapRow(main, 1);
		waitUntil(() -> text(main, R.id.CNAMEVAL).equals("Lakshmi Foods"));
		offline(() -> click(main, R.id.btnDone), toast(NOT_SAVED));
		assertTrue(shown(main) instanceof ShedExportDetailFragment);
	}

	@Test
	public void portScreensThatCannotLoadSaySoAndLeftOnesIgnoreTheirAnswer() {
		main = startSignedIn(STAFF_SERIAL);
		String loadFailed = "Could not load the data. Please try again.";
		offline(() -> open(main, "Group export"), toast(loadFailed));
		offline(() -> place(main, new GroupExportAssessmentFragment(), "jobCode", "EXP101"), toast(loadFailed));
		offline(() -> place(main, new ShedExportDetailFragment(), "jobCode", "EXP101"), toast(loadFailed));

		// Both screens are left before their calls answer. Their calls must still finish without
		// bringing the list or form back.
		GroupExportFragment list = leftAtOnce(main, new GroupExportFragment());
		GroupExportAssessmentFragment detail = leftAtOnce(main, new GroupExportAssessmentFragment(), "jobCode", "EXP101");
		waitUntil(() -> list.tasks.isEmpty() && detail.tasks.isEmpty());

		GroupImportAssessmentFragment assessment = new GroupImportAssessmentFragment();
		place(main, assessment, "jobNo", "IMP004", "transportmode", "S", "firstcheck", "Yes", "firstcheckComplete", "Y");
		waitUntil(() -> text(main, R.id.GOODSVAL).equals("Cashew kernels"));
		// No idling follows the click, so the save is still running when the welcome page replaces
		// the form. tasksave empties once the save answers, and the welcome page must remain.
		main.findViewById(R.id.btnDone).performClick();
		main.getFragmentManager().beginTransaction().replace(R.id.frame_container, new PagesFragment()).commit();
		main.getFragmentManager().executePendingTransactions();
		waitUntil(() -> assessment.tasksave.isEmpty());
		assertTrue(shown(main) instanceof PagesFragment);
	}
}
