/*
 * Shows the details of one shed export job and sends four step flags plus remarks back to the web
 * service. onCreateView reads the job code, shipping bill number and a total from the fragment
 * arguments, then starts a MyTask GET whose response goes to updateDisplay. updateDisplay fills
 * the labels and checks and locks each switch whose step the service reports as "Y". The Done
 * button turns each switch into "Y" or "N", builds an insert URL with the remarks and runs
 * MyTaskSave, whose result goes to updateDisplaySave. Both tasks drop their result when the
 * fragment has no activity.
 */
package com.solsano;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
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
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ShedExportDetailFragment extends Fragment{
	
	ProgressBar pb;
	/**
	 * Each task adds itself in onPreExecute and removes itself in onPostExecute, so these lists
	 * hold only requests still in flight.
	 */
	List<MyTask> tasks;
	List<MyTaskSave> tasksave;
	GlobalClass global;
	View rootView;
	int  mode;
	String jobNo="";
	String shipbillno = "";
	String EDone = "";
	String ClientName = "";
	String Transportmode = "";
	String firstcheckComplete = "";
	String PartyRefno = "";
	String TotVal= "";
	String FCval = "";
	String SCval= "";
	/**
	 * These step flags are copied from the first parsed record in updateDisplay, where "Y" marks a
	 * step the service already has as done.
	 */
	String GoodsEximed = "";
	String HandoverDone = "";
	String LetExport ="";
	String CargoStuffing="";
	String contno="";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_shedexportdetail, container, false);

		pb = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		
		// When the list fragment opens this screen, it sets only jobCode, shipbillno and Totalval,
		// so FCval and SCval keep the empty default.
		Bundle bundle = getArguments();
		if (bundle != null) {
			jobNo = bundle.getString("jobCode", "");
			shipbillno = bundle.getString("shipbillno", "");
			TotVal = bundle.getString("Totalval", "");
			FCval = bundle.getString("lblFCval", "");
			SCval = bundle.getString("lblSCval", "");
			TextView tv1=(TextView)rootView.findViewById(R.id.lblToday);
			tv1.setText(TotVal);
			
		}

		pb = (ProgressBar) getActivity().findViewById(R.id.progressBar1);
		tasks = new ArrayList<MyTask>();
		tasksave = new ArrayList<MyTaskSave>();

		// The detail request is sent only when a network is connected or connecting; if it is not,
		// the labels are never filled.
		if (isOnline()) {
			// Uri.encode percent-encodes the job code as a single path segment, so a "/" inside it
			// cannot split the path.
			String wURL = "http://service.example/Service1.svc/getshedexportdetail/"
					+ Uri.encode(jobNo);
			Log.d("GroupExportURLExport", wURL);
			MyTask task = new MyTask();
			task.execute(new String[] { wURL });
		}
		Button button=(Button)rootView.findViewById(R.id.bttncancel);
		button.setOnClickListener(new View.OnClickListener() {
		  public void onClick(View arg0) {
			ShedExportListFragment fragment2 = new ShedExportListFragment();
			// Replacing frame_container with a new list fragment returns to the job list, and that
			// fragment starts its own list request.
			FragmentManager fragmentManager = ShedExportDetailFragment.this.getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.replace(R.id.frame_container, fragment2);
			fragmentTransaction.commit();
		  }
		});
		Button btnDone=(Button)rootView.findViewById(R.id.btnDone);
		btnDone.setOnClickListener(new View.OnClickListener() {
		  public void onClick(View arg0) {
			  
			  // Each switch maps to "Y" when checked and "N" otherwise. Switches that
			  // updateDisplay locked are checked and cannot be turned off, so steps already done
			  // are sent again as "Y".
			  String ExamDone = "";
			  final Switch onOffSwitch = (Switch) rootView.findViewById(R.id.swtED);
			    
			    if (onOffSwitch.isChecked()) {
				    ExamDone="Y";
			    } else {
			    	ExamDone="N";
			    }
			    String SDone = "";
			    final Switch onOffSwitch1 = (Switch) rootView.findViewById(R.id.swtSD);
			    if (onOffSwitch1.isChecked()) {
			    	SDone="Y";
			    } else {
			    	SDone="N";
			    }
			    
			    String LAllow = "";
			    final Switch onOffSwitch2 = (Switch) rootView.findViewById(R.id.swtLA);
			    if (onOffSwitch2.isChecked()) {
			    	LAllow="Y";
			    } else {
			    	LAllow ="N";
			    }
			    
			    String HGiven = "";
			    final Switch onOffSwitch3 = (Switch) rootView.findViewById(R.id.swtHG);
			    if (onOffSwitch3.isChecked()) {
			    	HGiven="Y";
			    } else {
			    	HGiven ="N";
			    }

				EditText tv2 = (EditText) getActivity().findViewById(R.id.txtRemarks);
					String rem = tv2.getText().toString();
					// "-1" is sent when there are no remarks
					if (rem.equals(""))
						rem = "-1";
					else
					{
						// Spaces become "@@" before encoding. For example, "bag torn" becomes
						// "bag@@torn", which Uri.encode sends as "bag%40%40torn".
						rem = rem.replace(" ", "@@");
					}				
					
					// The flags follow jobNo in the order swtED, swtSD, swtLA, swtHG, and the
					// encoded remarks come last.
					String wURL = "http://service.example/Service1.svc/GetShedExportDetailInsert/"
						+ Uri.encode(jobNo)
						+ "/" + ExamDone
						+ "/" + SDone
						+ "/" + LAllow
						+ "/" + HGiven
						+ "/"
						+ Uri.encode(rem);

				Log.d("LOGURL", wURL);
				MyTaskSave task = new MyTaskSave();
				task.execute(new String[] { wURL });
			  }
		});

		return rootView;
	}
	
	/**
	 * Wires button1, found in the activity's view, to the same return-to-list transaction that the
	 * cancel button uses.
	 */
	public void addListenerOnCancelButton(){

		Button button = (Button) getActivity().findViewById(R.id.button1);
		button.setOnClickListener(new View.OnClickListener() {
		  public void onClick(View arg0) {
			ShedExportListFragment fragment2 = new ShedExportListFragment();
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.replace(R.id.frame_container, fragment2);
			fragmentTransaction.commit();

		  }
		});
		
	}

	/**
	 * A null NetworkInfo means there is no active network, so the method returns false.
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
	 * Only the first parsed record is shown. An empty list throws on get(0), and any exception
	 * here ends in the retry toast; labels set before the failure keep their new text.
	 */
	protected void updateDisplay(String result) {		
		try {
		List<CustomExportDetail> detail = JsonParser
				.parseCustomExportDetail(result);
		
		TextView tv2 = (TextView) getActivity().findViewById(R.id.CNAMEVAL);
		tv2.setText(detail.get(0).partyname);
		
		TextView tv21 = (TextView) getActivity().findViewById(R.id.BENOVAL);
		// The shipping bill number comes from the fragment arguments, not from the response.
		tv21.setText(shipbillno);
		
		TextView tv22 = (TextView) getActivity().findViewById(R.id.GROSSWTVAL);
		tv22.setText(detail.get(0).Gwt);
		
		TextView tv23 = (TextView) getActivity().findViewById(R.id.PKGSVAL);
		tv23.setText(detail.get(0).Pkgs);
		
		TextView tv24 = (TextView) getActivity().findViewById(R.id.GOODSVAL);
		tv24.setText(detail.get(0).GenericDescName);
		
		TextView tv25 = (TextView) getActivity().findViewById(R.id.BEDATEVAL);
		tv25.setText(detail.get(0).ShipBillDate);
		
		GoodsEximed=detail.get(0).GoodsEximed;
		HandoverDone =detail.get(0).HandoverDone;
		LetExport=detail.get(0).LetExport;
		CargoStuffing=detail.get(0).CargoStuffing;
		contno=detail.get(0).contno;
		
		// Steps already completed are shown as checked and locked
		if(GoodsEximed.equals("Y")){
		    final Switch onOffSwitch = (Switch) rootView.findViewById(R.id.swtED);
		    	onOffSwitch.setChecked(true);
		    onOffSwitch.setEnabled(false);
		    }
		if(HandoverDone.equals("Y")){
		    final Switch onOffSwitch = (Switch) rootView.findViewById(R.id.swtHG);
		    	onOffSwitch.setChecked(true);
		    onOffSwitch.setEnabled(false);
		    }
		if(LetExport.equals("Y")){
		    final Switch onOffSwitch = (Switch) rootView.findViewById(R.id.swtLA);
		    	onOffSwitch.setChecked(true);
		    onOffSwitch.setEnabled(false);
		    }
		if(CargoStuffing.equals("Y")){
		    final Switch onOffSwitch = (Switch) rootView.findViewById(R.id.swtSD);
		    	onOffSwitch.setChecked(true);
		    onOffSwitch.setEnabled(false);
		    }
		TextView tv = (TextView) getActivity().findViewById(R.id.lblFC);
		tv.setText(contno);
		} catch (Exception ex) {
			Toast.makeText(getActivity(), "Could not load the data. Please try again.", Toast.LENGTH_LONG).show();
		}
	}
	

	/**
	 * Shows the success toast whatever the result holds.
	 */
	protected void updateDisplayAfterSave(String result) {

		Toast.makeText(getActivity().getApplicationContext(), "Your Record has been sucessfully updated.",
                Toast.LENGTH_LONG).show();
	}
	
	/**
	 * A null body, or any body containing "error", counts as a failure. Anything else, including
	 * an empty string, is reported as success.
	 */
	protected void updateDisplaySave(String result) {
		if (result == null || result.contains("error")) {
			Toast.makeText(getActivity(), "Your Record has not been sucessfully updated.", Toast.LENGTH_LONG).show();
			return;
		}
		Toast.makeText(getActivity().getApplicationContext(), "Your Record has been sucessfully updated.",
                Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Fetches the detail URL on a background thread and passes the body to updateDisplay on the UI
	 * thread.
	 */
	private class MyTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			tasks.add(this);
		}

		@Override
		protected String doInBackground(String... params) {

			String content = HttpManager.getData(params[0]);
			return content;
		}

		@Override
		protected void onPostExecute(String result) {

			tasks.remove(this);

			// A response can arrive after the fragment has lost its activity; the result is
			// dropped then, because the getActivity() lookups in updateDisplay need an activity.
			if (getActivity() == null) return;
			updateDisplay(result);

		}
	}
	
	/**
	 * Sends the insert URL on a background thread; the response body decides which toast
	 * updateDisplaySave shows.
	 */
	private class MyTaskSave extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			tasksave.add(this);
		}

		@Override
		protected String doInBackground(String... params) {

			String content = HttpManager.getData(params[0]);
			return content;
		}

		@Override
		protected void onPostExecute(String result) {

			tasksave.remove(this);

			if (getActivity() == null) return;
			updateDisplaySave(result);

		}
	}
}
