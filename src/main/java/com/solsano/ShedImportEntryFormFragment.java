/*
 * Shows the shed import entry form for one job and saves it. onCreateView reads the job fields
 * from its arguments and starts MyTask, which fetches the job details. When the task finishes,
 * updateDisplay fills the labels and enables or disables the switches from the first-check flags.
 * Turning swtPOC on runs MyTaskContainer, which loads the container grid into TI. Done reads TI,
 * the three switches and the remarks into one slash-separated save URL and runs MyTaskSave.
 * updateDisplayAfterSave then shows a dialog whose button replaces this screen with
 * ShedImportFragment.
 */
package com.solsano;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.solsano.adapter.CustomGridAdapter;
import com.solsano.adapter.CustomSecondScreen;
import com.solsano.adapter.TotalItems;

import java.util.ArrayList;
import java.util.List;

public class ShedImportEntryFormFragment extends Fragment {
	View rootView;
	/**
	 * The argument-backed fields start as "" so that equals calls and label text still work when
	 * no arguments bundle is supplied.
	 */
	String jobNo = "";
	String Transportmode = "";
	/**
	 * Detail requests currently in flight; the progress bar shows when the first is added and
	 * hides when the list empties again.
	 */
	List<MyTask> tasks;
	List<MyTaskSave> tasksave;
	String firstcheck = "";
	ProgressBar pb;
	String ClientName = "";
	/**
	 * Sent as the last path segment of the detail request: 1 or 2.
	 */
	int mode;
	String firstcheckComplete = "";
	String PartyRefno = "";
	String TotVal = "";
	String FCval = "";
	String SCval = "";
	GlobalClass global;
	List<MyTaskContainer> taskContainer;
	/**
	 * Set by updateDisplayContainer from the container response; the grid adapter is built from
	 * this same list, so grid position i is TI.get(i).
	 */
	List<TotalItems> TI;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_shedimportentryform,
				container, false);
		tasks = new ArrayList<MyTask>();
		tasksave = new ArrayList<MyTaskSave>();
		pb = (ProgressBar) rootView.findViewById(R.id.progressBar1);

		Bundle bundle = this.getArguments();
		// Without a bundle every field stays "", so Transportmode "" leads to mode 2 and jobNo is
		// an empty path segment.
		if (bundle != null)
		{
			jobNo = bundle.getString("jobNo", "");
			Transportmode = bundle.getString("transportmode", "");
			firstcheck = bundle.getString("firstcheck", "");
			ClientName = bundle.getString("ClientName", "");
			firstcheckComplete = bundle.getString("firstcheckComplete", "");
			PartyRefno = bundle.getString("PartyRefno", "");
			TotVal = bundle.getString("Totalval", "");
			FCval = bundle.getString("lblFCval", "");
			SCval = bundle.getString("lblSCval", "");
		}

		pb.setVisibility(View.INVISIBLE);


		// Example: "S" gives mode 1; any other value, including "", gives mode 2.
		if (Transportmode.equals("S")) {
			mode = 1;
		} else {
			mode = 2;
		}

		// When offline no request is made and the labels keep their inflated layout text.
		if (isOnline()) {
			// populate field
			String wURL = "http://api.example/Service1.svc/GetJobDetailByMode/"
					+ jobNo + "/" + mode;
			MyTask task = new MyTask();
			// doInBackground runs off the main thread, and onPostExecute returns the body to the
			// main thread for updateDisplay.
			task.execute(new String[] { wURL });

		}
		
		Switch onOffSwitch2 = (Switch)rootView.findViewById(R.id.swtPOC);
		onOffSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				// isChecked is true if the switch is in the On position
				GridView gView1 = (GridView) rootView.findViewById(R.id.gridViewShedImport);
				// The grid is hidden first, so turning the switch off leaves it hidden, while
				// turning it on shows it and reloads the containers.
				gView1.setVisibility(GridView.INVISIBLE);
				
				if (isChecked)
				{
					gView1.setVisibility(View.VISIBLE);
					// populate field

					taskContainer = new ArrayList<MyTaskContainer>();
					String wURL1 = "http://api.example/Service1.svc/GetshedGetContainer/"
							+ jobNo;
					MyTaskContainer task = new MyTaskContainer();
					task.execute(new String[] { wURL1 });
				}
			}
		});
		
		
		
		Button btnCancel1 = (Button) rootView
				.findViewById(R.id.btnCancelShedForm);
		btnCancel1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The transaction is not added to the back stack, so the list screen replaces the
				// form outright.
				ShedImportFragment fragment2 = new ShedImportFragment();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.replace(R.id.frame_container, fragment2);
				fragmentTransaction.commit();
			}
		});

		Button btnDone = (Button) rootView.findViewById(R.id.btnDoneShedForm);
		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String nostosend = "";
				global = GlobalClass.getInstance();

				TextView tv = (TextView) rootView.findViewById(R.id.lblTotalval);
				Switch onOffSwitch2 = (Switch)rootView.findViewById(R.id.swtPOC);
				if (onOffSwitch2.isChecked())
				{
					// collect the checked containers, those scrolled out of view too
					GridView gView = (GridView)rootView.findViewById(R.id.gridViewShedImport);
					// The loop runs to the grid's item count and reads TI directly, so rows
					// scrolled off screen are included. Example: items A(Y), B(N), C(Y) build
					// "A~", then "C~A~". The newest item comes first and a trailing "~" is kept.
					int count = gView.getCount();
					for (int i = 0; i < count; i++){
						TotalItems item = TI.get(i);
						
						if(item.itemvalue.equals("Y"))
						{
							nostosend = item.itemtype+ "~"+ nostosend; 
						}
					}
				}
				

				String JobCode = jobNo;
				
				
				String firstcheckdone = "";
				Switch onOffSwitch = (Switch)rootView.findViewById(R.id.swtFCD);
				// Each switch becomes a "Y" or "N" path segment in the save URL.
				if (onOffSwitch.isChecked()){
					firstcheckdone = "Y";
				}else
				{
					firstcheckdone = "N";
				}
				
				
				String FulloutCharge = "";
				Switch onOffSwitch1 = (Switch)rootView.findViewById(R.id.swtFOC);
				if (onOffSwitch1.isChecked()){
					FulloutCharge = "Y";
				}else
				{
					FulloutCharge = "N";
				}
				
				String PartoutCharge = "";
				// This is the same swtPOC switch, so PartoutCharge is "Y" exactly when containers
				// were collected above.
				Switch onOffSwitch21 = (Switch)rootView.findViewById(R.id.swtPOC);
				if (onOffSwitch21.isChecked()){
					PartoutCharge = "Y";
				}else
				{
					PartoutCharge = "N";
				}
				
				String transportmode = Transportmode;
				String compcode = global.getcompCode().toString();
				String uname = global.getCompanyName().toString();

				// PartyRefno may already have been replaced by the server value in updateDisplay.
				// An empty value becomes the "-1" placeholder so that the path segment is never
				// empty.
				if (PartyRefno == null || PartyRefno.isEmpty()) {
					PartyRefno = "-1";
				}
				// Slashes and spaces are replaced before encoding so they cannot split or alter
				// the path. Example: "AB/12 X" becomes "AB~12@X". The field itself is rewritten.
				PartyRefno = PartyRefno.replace("/", "~").replace(" ", "@");
				String userEmailID = global.getEmail().toString();
				// "No" marks that no container was checked.
				if(nostosend.length() == 0)
				{
					nostosend = "No";
				}
				String Job_NoSMS = "-1";
				EditText eValue = (EditText) rootView
						.findViewById(R.id.txtRemarks);
				// Empty remarks become "-1" through checkNullEmpty.
				String Remarks = checkNullEmpty(eValue.getText()
						.toString());

				// The segments are positional. JobCode, the flags, transportmode and nostosend are
				// appended without Uri.encode, while the free-text values are encoded.
				String wURL = "http://api.example/Service1.svc/SaveEntryFormShed/"
						+ JobCode
						+ "/"
						+ firstcheckdone
						+ "/"
						+ FulloutCharge
						+ "/"
						+ PartoutCharge
						+ "/"
						+ transportmode
						+ "/"
						+ Uri.encode(compcode)
						+ "/"
						+ Uri.encode(uname)
						+ "/"
						+ Uri.encode(PartyRefno)
						+ "/"
						+ Uri.encode(userEmailID)
						+ "/"
						+ nostosend
						+ "/"
						+ Job_NoSMS
						+ "/" + Uri.encode(Remarks);
				Log.d("LOGURL", wURL);
				MyTaskSave task = new MyTaskSave();
				// The response reaches updateDisplayAfterSave through MyTaskSave.onPostExecute.
				task.execute(new String[] { wURL });
			}
		});

		return rootView;
	}

	/**
	 * Maps null or empty input to "-1", the placeholder the save URL uses for absent values.
	 */
	public String checkNullEmpty(String value) {
		if (value == null || value.isEmpty()) {
			return "-1";
		} else {
			return value;
		}
	}

	/**
	 * Returns true when the active network is connected or connecting. It needs an attached
	 * activity to reach the ConnectivityManager.
	 */
	protected boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The totals, client name and counts come from the arguments rather than the response. Only
	 * the first parsed record is used. If parsing yields no records, get(0) throws and the catch
	 * shows the toast.
	 */
	protected void updateDisplay(String result) {
		try {
		TextView tv = (TextView) getActivity().findViewById(R.id.lblTotalval);
		tv.setText(TotVal);
		TextView tv1 = (TextView) getActivity().findViewById(R.id.CNAMEVAL);
		tv1.setText(ClientName);

		TextView tv2 = (TextView) getActivity().findViewById(R.id.lblFCval);
		tv2.setText(FCval);
		TextView tv3 = (TextView) getActivity().findViewById(R.id.lblSCval);
		tv3.setText(SCval);

		List<CustomSecondScreen> cas = JsonParser.parseCustomSecond(result);

		TextView tv21 = (TextView) getActivity().findViewById(R.id.BENOVAL);
		tv21.setText(cas.get(0).billofentryno + "  " + cas.get(0).billofdate);
		TextView tv22 = (TextView) getActivity().findViewById(R.id.GROSSWTVAL);
		tv22.setText(cas.get(0).wt + "  Pkgs : " + cas.get(0).pkg);
		
		// The server's party reference replaces the one passed in, so Done sends this value.
		PartyRefno = cas.get(0).PartyRefno;

		TextView tv23 = (TextView) getActivity().findViewById(R.id.GOODSVAL);
		tv23.setText(cas.get(0).genericdescname);

		
		// If firstcheck is "YES" (any case), only the first-check switch is enabled. Otherwise
		// only the full and part out-charge switches are enabled.
		if (cas.get(0).firstcheck.toUpperCase().equals("YES")){
			Switch onOffSwitch = (Switch)rootView.findViewById(R.id.swtFCD);
			onOffSwitch.setEnabled(true);
			Switch onOffSwitch1 = (Switch)rootView.findViewById(R.id.swtFOC);
			onOffSwitch1.setEnabled(false);
			Switch onOffSwitch2 = (Switch)rootView.findViewById(R.id.swtPOC);
			onOffSwitch2.setEnabled(false);
		}else {
			
			Switch onOffSwitch = (Switch)rootView.findViewById(R.id.swtFCD);
			onOffSwitch.setEnabled(false);
			Switch onOffSwitch1 = (Switch)rootView.findViewById(R.id.swtFOC);
			onOffSwitch1.setEnabled(true);
			Switch onOffSwitch2 = (Switch)rootView.findViewById(R.id.swtPOC);
			onOffSwitch2.setEnabled(true);
		}

		// A completed first check overrides the case above. For example, firstcheck "yes" with
		// fccomplete "Y" disables first-check and enables both charge switches.
		if (cas.get(0).firstcheck.toUpperCase().equals("YES") && cas.get(0).fccomplete.equals("Y")){
			Switch onOffSwitch = (Switch)rootView.findViewById(R.id.swtFCD);
			onOffSwitch.setEnabled(false);
			Switch onOffSwitch1 = (Switch)rootView.findViewById(R.id.swtFOC);
			onOffSwitch1.setEnabled(true);
			Switch onOffSwitch2 = (Switch)rootView.findViewById(R.id.swtPOC);
			onOffSwitch2.setEnabled(true);
		}
		} catch (Exception ex) {
			Toast.makeText(getActivity(), "Could not load the data. Please try again.", Toast.LENGTH_LONG).show();
		}
	}

	protected void updateDisplaySave(String result) {
	}

	/**
	 * A null body, or any body containing "error", shows the failure dialog. Every other body
	 * counts as success.
	 */
	protected void updateDisplayAfterSave(String result) {
		if (result == null || result.contains("error")) {
			onBackPressedError();
		} else {
			onBackPressed();
		}
	}

	/**
	 * Not cancelable, so the user must press Done, which replaces the form with a new list
	 * fragment. Both dialogs differ only in their message.
	 */
	public void onBackPressedError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("Your Record has not been sucessfully updated.")
				.setCancelable(false)
				.setPositiveButton("Done", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								ShedImportFragment fragment2 = new ShedImportFragment();
								FragmentManager fragmentManager = getFragmentManager();
								FragmentTransaction fragmentTransaction = fragmentManager
										.beginTransaction();
								fragmentTransaction.replace(R.id.frame_container,
										fragment2);
								fragmentTransaction.commit();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("Your Record has been sucessfully updated.")
				.setCancelable(false)
				.setPositiveButton("Done", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								ShedImportFragment fragment2 = new ShedImportFragment();
								FragmentManager fragmentManager = getFragmentManager();
								FragmentTransaction fragmentTransaction = fragmentManager
										.beginTransaction();
								fragmentTransaction.replace(R.id.frame_container,
										fragment2);
								fragmentTransaction.commit();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * When parsing returns null, TI becomes null and the grid keeps its previous adapter.
	 */
	protected void updateDisplayContainer(String result) {

		TI = JsonParser.parseContainer(result);
		if (TI == null) return;

		GridView gView1 = (GridView) getActivity().findViewById(R.id.gridViewShedImport);
		gView1.setAdapter(new CustomGridAdapter(getActivity()
				.getApplicationContext(), TI));

	}
	
	/**
	 * Fetches the container list for jobNo and passes the body to updateDisplayContainer.
	 */
	private class MyTaskContainer extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			if (tasks.size() == 0) {
				pb.setVisibility(View.VISIBLE);
			}

			// add a task to the waiting list
			taskContainer.add(this);
		}

		@Override
		protected String doInBackground(String... params) {
			String content = HttpManager.getData(params[0]);
			return content;
		}

		@Override
		protected void onPostExecute(String result) {
			// remove task from the waiting list
			taskContainer.remove(this);
			if (tasks.size() == 0) {
				pb.setVisibility(View.INVISIBLE);
			}
			// A null activity means the fragment is detached, and updateDisplayContainer looks
			// views up through the activity.
			if (getActivity() == null) return;

			// Update container grid with results
			updateDisplayContainer(result);
		}

	}

	/**
	 * Fetches the job detail record and passes the body to updateDisplay.
	 */
	private class MyTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			// Only the first concurrent task shows the bar; onPostExecute hides it when the last
			// one is removed.
			if (tasks.size() == 0) {
				pb.setVisibility(View.VISIBLE);
			}

			// add a task to the waiting list
			tasks.add(this);
		}

		@Override
		protected String doInBackground(String... params) {
			String content = HttpManager.getData(params[0]);
			return content;
		}

		@Override
		protected void onPostExecute(String result) {
			// remove task from the waiting list
			tasks.remove(this);
			if (tasks.size() == 0) {
				pb.setVisibility(View.INVISIBLE);
			}
			if (getActivity() == null) return;

			// Update TextView with results
			updateDisplay(result);
		}

	}

	/**
	 * Sends the save request; no progress bar is shown for it.
	 */
	private class MyTaskSave extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			// add a task to the waiting list
			tasksave.add(this);
		}

		@Override
		protected String doInBackground(String... params) {
			String content = HttpManager.getData(params[0]);
			return content;
		}

		@Override
		protected void onPostExecute(String result) {
			// remove task from the waiting list
			tasksave.remove(this);
			// The result is skipped when the fragment is detached, because the dialogs need an
			// activity context.
			if (getActivity() == null) return;

			// Show the save result to the user
			updateDisplayAfterSave(result);
		}
	}
}
