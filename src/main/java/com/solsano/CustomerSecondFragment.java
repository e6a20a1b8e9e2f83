/*
 * Shows one job's details and the status of each stage. onCreateView copies the header values,
 * RefNo and STYPE from the arguments and, if online, starts MyTask on the GetCustomersecond URL.
 * updateDisplay splits the response into header rows and detail rows, writes the summary lines and
 * each stage's date and status, and marks stages as not applicable for OC and OB. The summary
 * lines and mode stay in fields for Dispatch, which passes them with the header to
 * CustomerThirdFragment. Done opens a new grid, Feedback hands on this fragment's arguments, and
 * MyTaskSave fetches a URL and reports with a fixed success toast.
 */
package com.solsano;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class CustomerSecondFragment extends Fragment {

	
	ProgressBar pb;
	/**
	 * Fetch tasks add themselves on start and remove themselves when done.
	 */
	List<MyTask> tasks;
	List<MyTaskSave> tasksave;
	List<CustomerDetailClass> cdc;
	int mode;
	List<CustomerGridClass> cas;
	View rootView;
	GlobalClass global;
	/**
	 * Header values received from the grid screen; they are shown as they are and passed on
	 * unchanged by Dispatch.
	 */
	String TotVal = "";
	String ImportVal = "";
	String ExportVal = "";
	String ClientName = "";
	String RefNo = "";
	String SType = "";
	/**
	 * mMode and line1 to line4 are set by updateDisplay. Until a response has loaded they stay
	 * empty, so pressing Dispatch earlier sends empty strings.
	 */
	String mMode = "";
	String line1 = "" ;
	String line2 = "" ;
	String line3 = "" ;
	String line4 = "" ;



	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_customersecond,
				container, false);

		pb = (ProgressBar) rootView.findViewById(R.id.progressBar1);

		// Arguments are null when the fragment is created without setArguments; then every value
		// stays "". getString with a default also yields "" for a missing key or a null value,
		// such as a row with no reference.
		Bundle bundle = this.getArguments();

		if (bundle != null) {
			TotVal = bundle.getString("TotalVal", "");
			ImportVal = bundle.getString("ImportVal", "");
			ExportVal = bundle.getString("ExportVal", "");
			ClientName = bundle.getString("CompName", "");
			RefNo = bundle.getString("RefNo", "");
			SType = bundle.getString("STYPE", "");
		}

		final TextView tv1 = (TextView) rootView.findViewById(R.id.lblTotalVal);
		final TextView tv2 = (TextView) rootView
				.findViewById(R.id.lblImportVal);
		final TextView tv3 = (TextView) rootView
				.findViewById(R.id.lblExportVal);
		final TextView tv4 = (TextView) rootView
				.findViewById(R.id.lblCompNameVal);

		tv1.setText(TotVal);
		tv2.setText(ImportVal);
		tv3.setText(ExportVal);
		tv4.setText(ClientName);

		tasks = new ArrayList<CustomerSecondFragment.MyTask>();
		tasksave = new ArrayList<CustomerSecondFragment.MyTaskSave>();

		if (isOnline()) {

			// Type and reference are path segments in that order: STYPE "FC" and RefNo "R1" give
			// .../GetCustomersecond/FC/R1. With empty values, the segments are empty.
			String wURL = "http://web11.example/Service1.svc//GetCustomersecond/" + SType + "/" + RefNo;
			Log.d("Customer Second Screen", wURL);

			MyTask task = new MyTask();
			task.execute(wURL);
		}

		
		
		
		final Button btnDone = (Button) rootView.findViewById(R.id.btnDone);

		btnDone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// A new grid fragment fetches the grid again in its own onCreateView.
				CustomerGridFragment fragment2 = new CustomerGridFragment();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.replace(R.id.frame_container, fragment2);
				fragmentTransaction.commit();

				
				
				
			}
		});

		
		final Button btnFeedback = (Button) rootView
				.findViewById(R.id.btnFeedback);

		btnFeedback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CustomerFeedbackFragment fragment2 = new CustomerFeedbackFragment();
				// Feedback receives the same argument bundle this fragment got, with its RefNo,
				// STYPE and header keys.
				fragment2.setArguments(getArguments());
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.replace(R.id.frame_container, fragment2);
				fragmentTransaction.commit();
			}
			
		});

		
		
		final Button btnDispatch = (Button) rootView.findViewById(R.id.btnDispatch);

		btnDispatch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
			    // Built at click time, so it carries whatever the last successful updateDisplay
			    // stored in the line and mode fields.
			    Bundle bundle=new Bundle();
			   
			    bundle.putString("line1", line1);
				bundle.putString("line2", line2);
				bundle.putString("line3", line3);
				bundle.putString("line4", line4);
				bundle.putString("mode", mMode);
				bundle.putString("RefNo", RefNo);
				bundle.putString("STYPE",SType);

				bundle.putString("TotalVal",TotVal );
				bundle.putString("ImportVal",ImportVal);
				bundle.putString("ExportVal",ExportVal);
				bundle.putString("CompName",ClientName);
				
		
		        CustomerThirdFragment fragment2 = new CustomerThirdFragment();
		        
		        
		        fragment2.setArguments(bundle );
		      
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.replace(R.id.frame_container, fragment2);
				fragmentTransaction.commit();

				
				
				
			}
		});

		
		
		
		return rootView;
	}

	

	/**
	 * Same check as the grid screen: true for an active network that is connected or connecting.
	 */
	protected boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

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
			// Skips the display when the fragment was detached before the response came back,
			// since updateDisplay reads its views through getActivity().
			if (getActivity() == null) return;
			updateDisplay(result);
		}

	}

	protected void updateDisplay(String result) {
		try {
		// The response holds the header list and the status details; split it into two JSON arrays
		String[] separated = result.split("],");
		String qry = separated[0].replace("{\"lstList\":[", "[");
		String cnt = separated[1].replace("\"lstListCount\":[", "[").replace("}]}", "}]");
		// Only the first header row is read; an empty list throws IndexOutOfBoundsException, which
		// is caught below.
		cas = JsonParser.parseCustomerGrid(qry + "]");
	
		TextView tv;
		
		// Views are found through the activity, which reaches this fragment's views once they are
		// attached to its view hierarchy.
		tv = (TextView) getActivity().findViewById(R.id.lblLine1);
		// Example: mode "SEA", exim "IMPORT" and toport "X" give "Mode : SEA  Exim: IMPORT  POL:
		// POD: X"; the POL label gets no value.
		line1 = "Mode : " + cas.get(0).getMode() + "  Exim: "
				+ cas.get(0).getExim() + "  POL: " + "    POD: "
				+ cas.get(0).getToport();

		tv.setText(line1);
		
		// Kept for Dispatch, which passes it under the key "mode".
		mMode = cas.get(0).getMode();
		
		tv = (TextView) getActivity().findViewById(R.id.lblLine2);
		line2 = "Docket : " + cas.get(0).getSO() + "  Ref : " + cas.get(0).getRefno() ;
		
		tv.setText(line2);
		
		tv = (TextView) getActivity().findViewById(R.id.lblline3);
		line3 = "Item : " + cas.get(0).getItems()  ;
		tv.setText(line3);

		//Start Activity Date
		tv = (TextView) getActivity().findViewById(R.id.lblline4);
		line4 = "Activity Start Date : " + cas.get(0).getRecTimeStamp() ;
		tv.setText(line4);

		//Dispatch Button, enabled only for FC and OC
		Button bt = (Button) getActivity().findViewById(R.id.btnDispatch);
		// Disabled first so the button stays off for every type except FC and OC, in any letter
		// case. A null STYPE throws and lands in the catch.
		bt.setEnabled(false);
		if ((cas.get(0).getSTYPE().toUpperCase()).equals("FC") || (cas.get(0).getSTYPE().toUpperCase()).equals("OC")) {
			bt.setEnabled(true);
			}
		
		

		
		// Stage details come from the second array, and only its first row is read.
		cdc = JsonParser.parseCustomerDetailSecond(cnt);

		//Booking Date
		tv = (TextView) getActivity().findViewById(R.id.lblNominationDate);
		
		TextView tv2 = (TextView) getActivity().findViewById(R.id.lblNominations);
		
		// "01 Jan 1900" is treated as no date: the date label is cleared and the status label
		// keeps whatever text it had. Otherwise both the date and the status are written, and each
		// stage block below follows this rule.
		if (cdc.get(0).getBookingdate().equals("01 Jan 1900")) {
			tv.setText("");
		} else {
			tv.setText(cdc.get(0).getBookingdate());
			tv2.setText(cdc.get(0).getBookingdateStatus());
		}

		//ETA WH
		tv = (TextView) getActivity().findViewById(R.id.lblPickupDate);
		tv2 = (TextView) getActivity().findViewById(R.id.lblPickups);
		if (cdc.get(0).getEtawhdate().equals("01 Jan 1900")) {
			tv.setText("");
		} else {
			tv.setText(cdc.get(0).getEtawhdate());
			tv2.setText(cdc.get(0).getEtawhdateStatus());
		}

		//Prealert
		tv = (TextView) getActivity().findViewById(R.id.lblPolHandlingDate);
		tv2 = (TextView) getActivity().findViewById(R.id.lblPolHandlings);
		if (cdc.get(0).getPrealert().equals("01 Jan 1900")) {
			tv.setText("");
		} else {
			tv.setText(cdc.get(0).getPrealert());
			tv2.setText(cdc.get(0).getPrealertStatus());
		}

		//ETD ATD POL
		tv = (TextView) getActivity().findViewById(R.id.lblETDATDPOLDate);
		tv2 = (TextView) getActivity().findViewById(R.id.lblETDATDPOLs);
		if (cdc.get(0).getEdtpol().equals("01 Jan 1900")) {
			tv.setText("");
		} else {
			tv.setText(cdc.get(0).getEdtpol());
			tv2.setText(cdc.get(0).getEdtpolStatus());
		}

		//ETA ATA discharge
		tv = (TextView) getActivity().findViewById(R.id.lblETAATADiscDate);
		tv2 = (TextView) getActivity().findViewById(R.id.lblETAATADiscs);
		// A null date makes equals throw. This stage and all later ones are then left unchanged,
		// and the exception message is shown.
		if (cdc.get(0).getEtapodis().equals("01 Jan 1900")) {
			tv.setText("");
		} else {
			tv.setText(cdc.get(0).getEtapodis());
			tv2.setText(cdc.get(0).getEtapodisStatus());
		}

		//ETA ATA delivery
		tv = (TextView) getActivity().findViewById(R.id.lblETAATADelvDate);
		tv2 = (TextView) getActivity().findViewById(R.id.lblETAATADelvs);
		if (cdc.get(0).getEtapod().equals("01 Jan 1900")) {
			tv.setText("");
		} else {
			tv.setText(cdc.get(0).getEtapod());
			tv2.setText(cdc.get(0).getEtapodStatus());
		}

		//DO Issued 
		tv = (TextView) getActivity().findViewById(R.id.lblDOIssuedDate);
		tv2 = (TextView) getActivity().findViewById(R.id.lblDOIssueds);
		if (cdc.get(0).getDoissue().equals("01 Jan 1900")) {
			tv.setText("");
		} else {
			tv.setText(cdc.get(0).getDoissue());
			tv2.setText(cdc.get(0).getDoissueStatus());
		}

		//BE Filed 
		tv = (TextView) getActivity().findViewById(R.id.lblBEFiledDate);
		tv2 = (TextView) getActivity().findViewById(R.id.lblBEFileds);
		if (cdc.get(0).getBefiled().equals("01 Jan 1900")) {
			tv.setText("");
		} else {
			tv.setText(cdc.get(0).getBefiled());
			tv2.setText(cdc.get(0).getBefiledStatus());
		}

		//BE assessed 
		tv = (TextView) getActivity().findViewById(R.id.lblBEAssessedDate);
		tv2 = (TextView) getActivity().findViewById(R.id.lblBEAssesseds);
		if (cdc.get(0).getBeassess().equals("01 Jan 1900")) {
			tv.setText("");
		} else {
			tv.setText(cdc.get(0).getBeassess());
			tv2.setText(cdc.get(0).getBeassessStatus());
		}

		//Duty Deposit 
		tv = (TextView) getActivity().findViewById(R.id.lblDutyDepositedDate);
		tv2 = (TextView) getActivity().findViewById(R.id.lblDutyDepositeds);
		if (cdc.get(0).getDutydeposit().equals("01 Jan 1900")) {
			tv.setText("");
		} else {
			tv.setText(cdc.get(0).getDutydeposit());
			tv2.setText(cdc.get(0).getDutydepositStatus());
		}

		//Out Of Charge  
		tv = (TextView) getActivity().findViewById(R.id.lblBEOutOfChargeDate);
		tv2 = (TextView) getActivity().findViewById(R.id.lblBEOutOfCharges);
		if (cdc.get(0).getShipmentoc().equals("01 Jan 1900")) {
			tv.setText("");
		} else {
			tv.setText(cdc.get(0).getShipmentoc());
			tv2.setText(cdc.get(0).getShipmentocStatus());
		}

		//Transportation
		tv = (TextView) getActivity().findViewById(R.id.lblTransportationDate);
		tv2 = (TextView) getActivity().findViewById(R.id.lblTransportations);
		if (cdc.get(0).getTranported().equals("01 Jan 1900")) {
			tv.setText("");
		} else {
			tv.setText(cdc.get(0).getTranported());
			tv2.setText(cdc.get(0).getTranportedStatus());
		}
		
		
		// Runs after the stage blocks, so "NOT APPL" replaces the status just written for the
		// first four stages while their dates stay. If this ran earlier, the real statuses would
		// overwrite it.
		if ((cas.get(0).getSTYPE().toUpperCase()).equals("OC")) {
			tv2 = (TextView) getActivity().findViewById(R.id.lblNominations);
			tv2.setText("NOT APPL");

			tv2 = (TextView) getActivity().findViewById(R.id.lblPickups);
			tv2.setText("NOT APPL");

			tv2 = (TextView) getActivity().findViewById(R.id.lblPolHandlings);
			tv2.setText("NOT APPL");

			tv2 = (TextView) getActivity().findViewById(R.id.lblETDATDPOLs);
			tv2.setText("NOT APPL");


			}
			
		
		
		// OB marks the last five stages the same way. The two checks compare against different
		// values, so at most one of the branches runs.
		if ((cas.get(0).getSTYPE().toUpperCase()).equals("OB")) {

			tv2 = (TextView) getActivity().findViewById(R.id.lblBEFileds);
			tv2.setText("NOT APPL");

			tv2 = (TextView) getActivity().findViewById(R.id.lblBEAssesseds);
			tv2.setText("NOT APPL");

			tv2 = (TextView) getActivity().findViewById(R.id.lblDutyDepositeds);
			tv2.setText("NOT APPL");

			tv2 = (TextView) getActivity().findViewById(R.id.lblBEOutOfCharges);
			tv2.setText("NOT APPL");

			tv2 = (TextView) getActivity().findViewById(R.id.lblTransportations);
			tv2.setText("NOT APPL");
		}
		
		} catch (Exception ex) {
			// String.valueOf turns a null message, as from a NullPointerException, into the text
			// "null". Labels set before the failure keep their new values.
			Toast.makeText(getActivity(), String.valueOf(ex.getMessage()),Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Shows a fixed success message and ignores result.
	 */
	protected void updateDisplayAfterSave(String result) {

		Toast.makeText(getActivity().getApplicationContext(),
				"Your Record has been sucessfully updated.", Toast.LENGTH_LONG)
				.show();

	}

	/**
	 * Shows the same fixed message as updateDisplayAfterSave; this is the one MyTaskSave calls.
	 */
	protected void updateDisplaySave(String result) {

		Toast.makeText(getActivity().getApplicationContext(),
				"Your Record has been sucessfully updated.", Toast.LENGTH_LONG)
				.show();

	}

	/**
	 * Fetches a URL on a background thread and then, on the UI thread, reports through
	 * updateDisplaySave whatever the response is. updateDisplaySave dereferences getActivity(), so
	 * the fragment must still be attached when the task finishes.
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
			updateDisplaySave(result);
		}

	}

}
