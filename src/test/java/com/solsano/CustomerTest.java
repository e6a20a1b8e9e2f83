/*
 * Robolectric tests of the customer screens, driven as a person would through AppTestBase's
 * helpers: sign in with ARUN_SERIAL, open the shipments grid, tap a job, then follow its buttons.
 * Screen data arrives from background calls, so each step waits for a label to fill before
 * asserting. The last test cuts the service off to check the failure toast. It also leaves screens
 * before their calls answer, to check that late answers are ignored.
 */
package com.solsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsano.adapter.CustomerGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CustomerTest extends AppTestBase {

	/**
	 * The total label fills only when the grid's call has answered, so a non-empty total marks the
	 * list as loaded.
	 */
	MainActivity grid() {
		MainActivity main = startSignedIn(ARUN_SERIAL);
		assertTrue(open(main, "My shipments") instanceof CustomerGridFragment);
		waitUntil(() -> text(main, R.id.lblTotalVal).length() > 0);
		return main;
	}

	/**
	 * The job header line is written after the job screen's own call answers. Waiting on it keeps
	 * later asserts from reading an empty screen.
	 */
	Fragment openJob(MainActivity main, int row) {
		Fragment f = tapRow(main, row);
		waitUntil(() -> text(main, R.id.lblLine2).length() > 0);
		return f;
	}

	@Test
	public void gridListsThePartysJobsWithTheirCounts() {
		MainActivity main = grid();
		assertEquals("Kaveri Textiles", text(main, R.id.lblCompNameVal));
		// Total 3 is import 2 plus export 1.
		assertEquals("3", text(main, R.id.lblTotalVal));
		assertEquals("2", text(main, R.id.lblImportVal));
		assertEquals("1", text(main, R.id.lblExportVal));
		android.widget.ListView list = listWithRow(main, 1);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("SO1002", ((TextView) row.findViewById(R.id.lblSO)).getText().toString());
		assertEquals("Spare parts for looms, assorte", ((TextView) row.findViewById(R.id.lblItem)).getText().toString());
		// With a single party code the row layout has no party-name view at all, so the lookup
		// returns null.
		assertNull(row.findViewById(R.id.lblPname));
	}

	@Test
	public void severalPartyCodesShowThePartyOnEachRow() {
		MainActivity main = grid();
		// Several codes joined by "~" make the adapter show each row's party name. The adapter is
		// built directly, so no call is involved.
		GlobalClass.getInstance().setPartyCode("P100~P200");
		CustomerGridClass job = new CustomerGridClass();
		job.setPartyName("Rao Engineering");
		job.setItems("Machine tools");
		List<CustomerGridClass> jobs = new ArrayList<CustomerGridClass>();
		jobs.add(job);
		View row = new CustomerGridAdapter(main, R.layout.customeritem_list, jobs).getView(0, null, new FrameLayout(main));
		assertEquals("Rao Engineering", ((TextView) row.findViewById(R.id.lblPname)).getText().toString());
	}

	@Test
	public void importJobShowsItsMilestonesAndDoneGoesBack() {
		MainActivity main = grid();
		assertTrue(openJob(main, 0) instanceof CustomerSecondFragment);
		assertEquals("Docket : SO1001  Ref : IMP001", text(main, R.id.lblLine2));
		assertEquals("Item : Cotton yarn in bales", text(main, R.id.lblline3));
		assertEquals("03 Dec 2026", text(main, R.id.lblNominationDate));
		assertEquals("Done", text(main, R.id.lblNominations));
		// Milestones not yet reached show an empty date and status.
		assertEquals("", text(main, R.id.lblETAATADelvDate));
		assertEquals("", text(main, R.id.lblETAATADelvs));
		assertTrue(main.findViewById(R.id.btnDispatch).isEnabled());
		click(main, R.id.btnDone);
		assertTrue(shown(main) instanceof CustomerGridFragment);
	}

	@Test
	public void ocJobHasNoOriginStepsAndObJobNoClearanceOrDispatch() {
		MainActivity main = grid();
		openJob(main, 1);
		assertEquals("NOT APPL", text(main, R.id.lblNominations));
		assertEquals("NOT APPL", text(main, R.id.lblETDATDPOLs));
		assertEquals("Done", text(main, R.id.lblBEFileds));
		assertTrue(main.findViewById(R.id.btnDispatch).isEnabled());

		// Opens the job the way the grid would, with an OB service type. The wait looks for the
		// new reference because the previous job's header stays on screen until the new call
		// answers.
		place(main, new CustomerSecondFragment(), "RefNo", "IMP003", "STYPE", "OB");
		waitUntil(() -> text(main, R.id.lblLine2).contains("IMP003"));
		assertEquals("NOT APPL", text(main, R.id.lblBEFileds));
		assertEquals("NOT APPL", text(main, R.id.lblTransportations));
		assertEquals("Done", text(main, R.id.lblNominations));
		assertFalse(main.findViewById(R.id.btnDispatch).isEnabled());
	}

	@Test
	public void exportJobShowsTheExportMilestones() {
		MainActivity main = grid();
		assertTrue(openJob(main, 2) instanceof CustomerExport);
		assertEquals("Docket : SO2001  Ref : EXP001", text(main, R.id.lblLine2));
		// The milestone dates fill after the header, so they need their own wait.
		waitUntil(() -> text(main, R.id.lblNominationDate).length() > 0);
		assertEquals("07 Dec 2026", text(main, R.id.lblNominationDate));
		assertEquals("09 Dec 2026", text(main, R.id.lblPolHandlingDate));
		click(main, R.id.btnDone);
		assertTrue(shown(main) instanceof CustomerGridFragment);
	}

	@Test
	public void dispatchListsTheContainersAndATapShowsThatContainersDriver() {
		MainActivity main = grid();
		openJob(main, 0);
		click(main, R.id.btnDispatch);
		assertTrue(shown(main) instanceof CustomerThirdFragment);
		assertEquals("Docket : SO1001  Ref : IMP001", text(main, R.id.lblLine2));
		// The first container's driver is shown without a tap.
		waitUntil(() -> text(main, R.id.lbl2line3).length() > 0);
		assertEquals("Driver Name : Ravi", text(main, R.id.lbl2line3));
		tapRow(main, 1);
		// A tap reloads the driver line for the chosen container. The wait is on the exact text
		// because the old driver's line is not empty.
		waitUntil(() -> text(main, R.id.lbl2line3).equals("Driver Name : Kumar"));
		assertEquals("Vehicle No : TN02CD5678 Seal No : SL9002", text(main, R.id.lbl2Line2));
	}

	@Test
	public void feedbackShowsTheSameJobAndItsDispatchOpensTheContainers() {
		MainActivity main = grid();
		openJob(main, 0);
		click(main, R.id.btnFeedback);
		assertTrue(shown(main) instanceof CustomerFeedbackFragment);
		assertEquals("3", text(main, R.id.lblTotalVal));
		waitUntil(() -> text(main, R.id.lblLine2).length() > 0);
		assertEquals("Docket : SO1001  Ref : IMP001", text(main, R.id.lblLine2));
		click(main, R.id.btnDispatch);
		assertTrue(shown(main) instanceof CustomerThirdFragment);
		waitUntil(() -> text(main, R.id.lbl2line3).length() > 0);
	}

	@Test
	public void jobScreensThatCannotLoadSaySoAndLeftOnesIgnoreTheirAnswer() {
		MainActivity main = startSignedIn(ARUN_SERIAL);
		String[] job = {"RefNo", "IMP001", "STYPE", "FC", "mode", "Sea"};
		CustomerSecondFragment second = new CustomerSecondFragment();
		// With the service unreachable, each screen must finish its calls (tasks empty) and show a
		// toast. The header stays empty because nothing loaded.
		offline(() -> place(main, second, job), () -> second.tasks.isEmpty() && ShadowToast.getTextOfLatestToast() != null);
		assertEquals("", text(main, R.id.lblLine2));
		CustomerExport export = new CustomerExport();
		offline(() -> place(main, export, job), () -> export.tasks.isEmpty() && ShadowToast.getTextOfLatestToast() != null);
		CustomerFeedbackFragment feedback = new CustomerFeedbackFragment();
		offline(() -> place(main, feedback, job), () -> feedback.tasks.isEmpty() && ShadowToast.getTextOfLatestToast() != null);
		offline(() -> place(main, new CustomerThirdFragment(), job), toast("Could not load the data. Please try again."));

		// Each screen is replaced by the welcome page before its call can answer. Once every call
		// has finished, the welcome page must still be shown, so no late answer moved the screen.
		CustomerSecondFragment leftSecond = leftAtOnce(main, new CustomerSecondFragment(), job);
		CustomerExport leftExport = leftAtOnce(main, new CustomerExport(), job);
		CustomerFeedbackFragment leftFeedback = leftAtOnce(main, new CustomerFeedbackFragment(), job);
		CustomerThirdFragment leftThird = leftAtOnce(main, new CustomerThirdFragment(), job);
		waitUntil(() -> leftSecond.tasks.isEmpty() && leftExport.tasks.isEmpty() && leftFeedback.tasks.isEmpty()
				&& leftThird.tasks.isEmpty());
		assertTrue(shown(main) instanceof PagesFragment);
	}
}
