/*
 * Shows the details of one group export job and sends an assessment update back to a web service.
 * onCreateView reads the job code, shipping bill number and three total labels from the arguments,
 * starts MyTask to fetch the job detail, and wires two buttons and five interlocking switches.
 * MyTask hands the response to updateDisplay, which fills the labels and prefills the duty amount.
 * The Done button builds an insert URL from the switches and the amount and runs MyTaskSave, whose
 * result goes to updateDisplaySave and, on success, to the confirmation dialog in onBackPressed.
 * Cancel, and the dialog's Done button, both replace this fragment with GroupExportFragment.
 */
package com.solsano;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class GroupExportAssessmentFragment extends Fragment {
	
	String jobNo = "";
	String shipbillno = "";
	String firstcheck = "";
	String ClientName = ""; 
	String Transportmode = ""; 
	int mode;
	String firstcheckComplete = "";
	String PartyRefno = "";
	String TotVal = "";
	String FCval = "";
	String SCval = "";
	String amt = "";
	ProgressBar pb;
	GlobalClass global;	
	/**
	 * Each list holds the tasks of its kind that have started and not yet finished; a task adds
	 * itself in onPreExecute and removes itself in onPostExecute, both on the UI thread.
	 */
	List<MyTask> tasks;
	List<MyTaskSave> tasksave;
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_groupexportdetail, container, false);
		pb = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		// The arguments are filled in by GroupExportFragment's list click. Each missing key falls
		// back to an empty string, and with no bundle at all the five fields keep their empty
		// defaults.
		Bundle bundle = getArguments();
		if (bundle != null) {
		jobNo = bundle.getString("jobCode", "");
		shipbillno = bundle.getString("shipbillno", "");
		TotVal = bundle.getString("Totalval", "");
		FCval = bundle.getString("lblFCval", "");
		SCval = bundle.getString("lblSCval", "");
		}
		pb = (ProgressBar) getActivity().findViewById(R.id.progressBar1);
		
		tasks = new ArrayList<GroupExportAssessmentFragment.MyTask>();
		tasksave = new ArrayList<GroupExportAssessmentFragment.MyTaskSave>();

		// mode is 1 only for transport mode "S"; any other value, including the empty default,
		// gives 2.
		if (Transportmode.equals("S"))
		{
			mode = 1;
		}
		else
		{
			mode = 2;
		}
		
	
		// The detail request is sent only while a network is connected or connecting; offline, the
		// screen keeps its layout defaults and no message is shown.
		if(isOnline())
		{
			
		
			// The job code becomes the last path segment, so job 123 requests
			// .../getgroupexportdetail/123.
			String wURL = "http://service.example/Service1.svc//getgroupexportdetail/"
					+ jobNo ;
			
			Log.d("GroupExportURLExport",wURL);
			MyTask task = new MyTask();
			task.execute(wURL);
		}

		  // The transaction is not added to the back stack, so Back does not return to this
		  // screen, and the new GroupExportFragment loads its list again.
		  Button bCancel = (Button) rootView.findViewById(R.id.bttncancel);
	        bCancel.setOnClickListener(new OnClickListener(){
	        	@Override
	        	public void onClick(View arg0) {
	        		Fragment fragment2 = new GroupExportFragment();
					FragmentManager fragmentManager = getFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager
							.beginTransaction();
					fragmentTransaction.replace(R.id.frame_container, fragment2);
					fragmentTransaction.commit();
					
	        	}
	        	
	    });
	        Button btnDone = (Button) rootView.findViewById(R.id.btnDone);
	        btnDone.setOnClickListener(new OnClickListener(){
	        	@Override
	        	public void onClick(View arg0) {
	        		// This local firstcheck, taken from swtUFC, hides the field of the same name.
	        		// Each switch maps to "Y" when checked and to "N" otherwise.
	        		String firstcheck = null;
	        		
	        		Switch clearedswitch = (Switch) rootView.findViewById(R.id.swtUFC);
					
					if (clearedswitch.isChecked()) {
						firstcheck = "Y";
						
						} else {
						firstcheck = "N";
						}
					
					Log.d("LOGURL1", "LOGURL1");
					 
						
						if(firstcheckComplete == null || firstcheckComplete.isEmpty())
						{
							firstcheckComplete = "-1";
						}
						Log.d("LOGURL2", "LOGURL2");
						
						Log.d("LOGURL3", "LOGURL3");
						
    					String RMS = null;
    					
    					
    					Switch rmsswitch = (Switch) rootView.findViewById(R.id.swtRMS);
    					
    					if (rmsswitch.isChecked()) {
    						RMS = "Y";
    						
    						} else {
    							
							RMS = "N";
    						}
    					
    					String BEAssessed = null;
    					
    					
    					Switch BEswitch = (Switch) rootView.findViewById(R.id.swtFA);
    					
    					if (BEswitch.isChecked()) {
    						BEAssessed = "Y";
    						
    						} else {
    							
    						BEAssessed = "N";
    						}
    					
    					
    					
    					// The amount is read even while the field is disabled, so it holds
    					// whatever updateDisplay or the user last left in it.
    					EditText etxt = (EditText) rootView.findViewById(R.id.txtDutyAmt);
    					String AccessedAmt =etxt.getText().toString();
    					
    					String provAccessed = null;
    					
    					
    					Switch provAssessedswitch = (Switch) rootView.findViewById(R.id.swtPA);
    					
    					if (provAssessedswitch.isChecked()) {
    						provAccessed = "Y";
    						
    						} else {
    						provAccessed = "N";
    						}
    					
    					// Only the amount is URI-encoded, because it is free text; the other
    					// segments are the job code or single letters. For job 123, amount 45.5
    					// and only swtRMS on, this gives
    					// .../GetGroupExportDetailInsert/123/45.5/Y/N/N/N.
    					String wURL = "http://service.example/Service1.svc//GetGroupExportDetailInsert/"
    							+ jobNo + "/" + Uri.encode(AccessedAmt) + "/" + RMS+ "/" + firstcheck + "/" + BEAssessed + "/" + provAccessed;
    								
    					
    					Log.d("LOGURL", wURL);
    					
    					
    					// Each tap starts a separate save task.
    					MyTaskSave task = new MyTaskSave();
    					task.execute(wURL);
					
					
	        	}
	        	
	    });
		
		// The assessment switches lock each other out depending on which one is on
		 	Switch rmsswitch = (Switch) rootView.findViewById(R.id.swtRMS);
			// setChecked fires the target switch's own listener whenever its state actually
			// changes, so these handlers can chain into one another. With swtRMS on, swtUFC, swtPA
			// and swtDC are disabled, and swtFA is forced off and disabled. With it off, those
			// three are enabled again, but swtFA stays off and disabled until the swtUFC or swtPA
			// handler enables it.
			rmsswitch.setOnCheckedChangeListener(new OnCheckedChangeListener()
			{
			       @Override
			       public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			       {
			              if (isChecked) {
			            	  Switch ufcswitch = (Switch) rootView.findViewById(R.id.swtUFC);
			            	  ufcswitch.setEnabled(false);
			            	  
							Switch fswitch = (Switch) rootView.findViewById(R.id.swtFA);
							fswitch.setChecked(false);
							fswitch.setEnabled(false);
							
							Switch provAssessedswitch = (Switch) rootView.findViewById(R.id.swtPA);
			            	provAssessedswitch.setEnabled(false);
			            	Switch dcswitch =  (Switch) rootView.findViewById(R.id.swtDC);
			            	dcswitch.setEnabled(false);
			            	  
			              }
					else {
				
						 Switch ufcswitch = (Switch) rootView.findViewById(R.id.swtUFC);
			            	  ufcswitch.setEnabled(true);
			            	  
							Switch fswitch = (Switch) rootView.findViewById(R.id.swtFA);
							fswitch.setChecked(false);
							fswitch.setEnabled(false);
							
							Switch provAssessedswitch = (Switch) rootView.findViewById(R.id.swtPA);
			            	provAssessedswitch.setEnabled(true);
			            	
			            	Switch dcswitch =  (Switch) rootView.findViewById(R.id.swtDC);
			            	dcswitch.setEnabled(true);
			            	
			              }
			       }
			});
			 	Switch ufcswitch = (Switch) rootView.findViewById(R.id.swtUFC);
				// With swtUFC on, swtRMS is disabled, swtFA is enabled, and swtPA and swtDC are
				// cleared. With it off, swtRMS is enabled again and swtFA is disabled without
				// being cleared, while swtPA and swtDC are cleared again.
				ufcswitch.setOnCheckedChangeListener(new OnCheckedChangeListener()
				{
				       @Override
				       public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
				       {
				              if (isChecked) {
				            	  Switch rmsswitch = (Switch) rootView.findViewById(R.id.swtRMS);
				            	  rmsswitch.setEnabled(false);
				            	  
								Switch fswitch = (Switch) rootView.findViewById(R.id.swtFA);
								fswitch.setEnabled(true);
							
								Switch provAssessedswitch = (Switch) rootView.findViewById(R.id.swtPA);
								provAssessedswitch.setChecked(false);
								
				            	Switch dcswitch =  (Switch) rootView.findViewById(R.id.swtDC);
				            	dcswitch.setChecked(false);
				              }
						else {
								Switch rmsswitch = (Switch) rootView.findViewById(R.id.swtRMS);
				            	  rmsswitch.setEnabled(true);
				            	  
								Switch fswitch = (Switch) rootView.findViewById(R.id.swtFA);
								fswitch.setEnabled(false);
							   Switch provAssessedswitch = (Switch) rootView.findViewById(R.id.swtPA);
				            	provAssessedswitch.setChecked(false);
				            	Switch dcswitch =  (Switch) rootView.findViewById(R.id.swtDC);
				            	dcswitch.setChecked(false);
								
				              }
				       }
				});
				Switch fswitch = (Switch) rootView.findViewById(R.id.swtFA);
				// With swtFA on, swtRMS, swtUFC and swtPA are disabled. In both states swtDC is
				// cleared, and through swtDC's listener that also locks the duty amount field.
				fswitch.setOnCheckedChangeListener(new OnCheckedChangeListener()
				{
				       @Override
				       public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
				       {
				              if (isChecked) {
				            	  Switch rmsswitch = (Switch) rootView.findViewById(R.id.swtRMS);
				            	  rmsswitch.setEnabled(false);
				            	  
				            	  Switch ufcswitch = (Switch) rootView.findViewById(R.id.swtUFC);
									ufcswitch.setEnabled(false);
							
								Switch provAssessedswitch = (Switch) rootView.findViewById(R.id.swtPA);
								provAssessedswitch.setEnabled(false);
								
				            	Switch dcswitch =  (Switch) rootView.findViewById(R.id.swtDC);
				            	dcswitch.setChecked(false);
				              }
						else {
							Switch rmsswitch = (Switch) rootView.findViewById(R.id.swtRMS);
			            	  rmsswitch.setEnabled(true);
							
							Switch ufcswitch = (Switch) rootView.findViewById(R.id.swtUFC);
							ufcswitch.setEnabled(true);
							
							Switch provAssessedswitch = (Switch) rootView.findViewById(R.id.swtPA);
							provAssessedswitch.setEnabled(true);
							
			            	Switch dcswitch =  (Switch) rootView.findViewById(R.id.swtDC);
			            	dcswitch.setChecked(false);
				              }
						
				       }
				});
				Switch provAssessedswitch = (Switch) rootView.findViewById(R.id.swtPA);
				// With swtPA on, the other three assessment switches are disabled; with it off,
				// they are enabled. In both states swtDC is cleared, which locks the duty amount
				// field.
				provAssessedswitch.setOnCheckedChangeListener(new OnCheckedChangeListener()
				{
				       @Override
				       public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
				       {
				              if (isChecked) {
				            	  Switch rmsswitch = (Switch) rootView.findViewById(R.id.swtRMS);
				            	  rmsswitch.setEnabled(false);
				            	  
				            	  Switch ufcswitch = (Switch) rootView.findViewById(R.id.swtUFC);
									ufcswitch.setEnabled(false);
							
								Switch fswitch = (Switch) rootView.findViewById(R.id.swtFA);
								fswitch.setEnabled(false);
								
				            	Switch dcswitch =  (Switch) rootView.findViewById(R.id.swtDC);
				            	dcswitch.setChecked(false);
				            	
				            	
				              }
						else {
							Switch rmsswitch = (Switch) rootView.findViewById(R.id.swtRMS);
			            	  rmsswitch.setEnabled(true);
			            	  
							Switch fswitch = (Switch) rootView.findViewById(R.id.swtFA);
							fswitch.setEnabled(true);
							
							Switch ufcswitch = (Switch) rootView.findViewById(R.id.swtUFC);
							ufcswitch.setEnabled(true);
							
			            	Switch dcswitch =  (Switch) rootView.findViewById(R.id.swtDC);
			            	dcswitch.setChecked(false);
							
							
				              }
						
				       }
				});
				Switch dcswitch = (Switch) rootView.findViewById(R.id.swtDC);
				// swtDC alone controls whether the duty amount can be edited. updateDisplay locks
				// the field after prefilling it, so the user has to turn swtDC on to change the
				// value.
				dcswitch.setOnCheckedChangeListener(new OnCheckedChangeListener()
				{
				       @Override
				       public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
				       {
				              if (isChecked) {
				            	  EditText ed = (EditText) rootView.findViewById(R.id.txtDutyAmt);
									ed.setEnabled(true);
				              }
						else {
							EditText ed = (EditText) rootView.findViewById(R.id.txtDutyAmt);
								ed.setEnabled(false);
				              }
						
				       }
				});

	        
		return rootView;
	}

	
	/**
	 * Finds button1 in the activity's view hierarchy, not in rootView, so that button must exist
	 * there when this method runs. It gets the same return-to-list transaction as bCancel.
	 */
	public void addListenerOnCancelButton()
	{
		Button button = (Button) getActivity().findViewById(R.id.button1);
	 
		button.setOnClickListener(new OnClickListener() 
		{	 
			@Override
			public void onClick(View arg0) 
			{
				Fragment fragment2 = new GroupExportFragment();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.replace(R.id.frame_container, fragment2);
				fragmentTransaction.commit();
			}
	 
		});
	}
	
	
	/**
	 * Needs the fragment to be attached, because it goes through getActivity. A connecting link
	 * also counts as online, so a request can still fail while the link comes up.
	 */
	protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

	/**
	 * Runs the GET off the UI thread and passes the raw body to updateDisplay. The getActivity
	 * check skips the update once the fragment is detached, because updateDisplay looks up views
	 * through the activity.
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

			if (getActivity() == null) return;
			updateDisplay(result);
		}

	}
	
	
	/**
	 * Does the same as MyTask for the insert URL, but passes the body to updateDisplaySave.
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

	/**
	 * First shows the totals passed in from the list, then parses the body and fills the job
	 * labels from the first element only. A parse error, an empty list (get(0) throws) or a
	 * missing view all land in the catch. The catch shows a toast but leaves in place any labels
	 * already set.
	 */
	protected void updateDisplay(String result) {
		TextView tv = (TextView) getActivity().findViewById(R.id.lblTotalval);
		tv.setText(TotVal);
		
		TextView tv1 = (TextView) getActivity().findViewById(R.id.CNAMEVAL);
		tv1.setText(ClientName);
		
		TextView tv2 = (TextView) getActivity().findViewById(R.id.lblFCval);
		tv2.setText(FCval);
		
		TextView tv3 = (TextView) getActivity().findViewById(R.id.lblSCval);
		tv3.setText(SCval);
			
				try {
				List<CustomExportDetail> it = JsonParser.parseCustomExportDetail(result);
				
				TextView tv21 = (TextView) getActivity().findViewById(R.id.CNAMEVAL);
				tv21.setText(it.get(0).partyname);
				
				TextView tv22 = (TextView) getActivity().findViewById(R.id.BENOVAL);
				tv22.setText(shipbillno);
				
				TextView tv23 = (TextView) getActivity().findViewById(R.id.GROSSWTVAL);
				tv23.setText(it.get(0).Gwt);
				
				TextView tv24 = (TextView) getActivity().findViewById(R.id.PKGSVAL);
				tv24.setText(it.get(0).Pkgs);
				
				TextView tv25 = (TextView) getActivity().findViewById(R.id.GOODSVAL);
				tv25.setText(it.get(0).GenericDescName);
				
				TextView tv26 = (TextView) getActivity().findViewById(R.id.BEDATEVAL);
				tv26.setText(it.get(0).ShipBillDate);
				
				// The fetched FOB value prefills the duty amount, and the field stays locked until
				// swtDC is turned on. swtFA is disabled too, until the swtUFC handler or swtPA's
				// off branch enables it.
				EditText etxt = (EditText) rootView.findViewById(R.id.txtDutyAmt);
				etxt.setText(it.get(0).FOB);
				etxt.setEnabled(false);
				
				Switch onOffSwitch = (Switch) rootView.findViewById(R.id.swtFA);
        		
        		onOffSwitch.setEnabled(false);
				} catch (Exception ex) {
					Toast.makeText(getActivity(), "Could not load the data. Please try again.", Toast.LENGTH_LONG).show();
				}
	}

	protected void updateDisplayAfterSave(String result) {
		
		Toast.makeText(getActivity().getApplicationContext(), "Your Record has been sucessfully updated.", Toast.LENGTH_LONG).show();

	}

	protected void updateDisplaySave(String result) {
		// Only a null body or text containing "error" counts as a failure. Anything else,
		// including an empty string, is treated as success and opens the confirmation dialog.
		if (result == null || result.contains("error")) {
			Toast.makeText(getActivity(), "Your Record has not been sucessfully updated.", Toast.LENGTH_LONG).show();
			return;
		}
		onBackPressed();
		

	}
	
	public void onBackPressed() {
		// The dialog cannot be cancelled, so Back or a tap outside cannot dismiss it. Done is the
		// only way out, and it replaces this fragment with GroupExportFragment.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
		builder.setMessage("Your Record has been sucessfully updated.")
				.setCancelable(false)
				.setPositiveButton("Done",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								Fragment fragment2 = new GroupExportFragment();
								FragmentManager fragmentManager = getFragmentManager();
								FragmentTransaction fragmentTransaction = fragmentManager
										.beginTransaction();
								fragmentTransaction.replace(R.id.frame_container, fragment2);
								fragmentTransaction.commit();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
