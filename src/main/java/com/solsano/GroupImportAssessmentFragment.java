/*
 * Shows an assessment form for one job and saves it back to a web service. onCreateView copies the
 * Bundle arguments into fields and starts MyTask to fetch job details. updateDisplay then writes
 * the fetched values and the arguments into labels, the duty field and the switches. The Done
 * handler turns the switch states and field values into a slash-separated save address, which
 * MyTaskSave sends. updateDisplaySave reports failure with a toast, or success with a dialog that
 * leads back to GroupImportFragment. Switch listeners share firstcheckComplete and rootView, so
 * those must be set before any switch changes.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.solsano.adapter.CustomSecondScreen;

import java.util.ArrayList;
import java.util.List;

public class GroupImportAssessmentFragment extends Fragment{
	
	/**
	 * Inflated layout; the listeners and updateDisplay look up child views through it, so it must
	 * be set before any of them run.
	 */
	View rootView;
	/**
	 * MyTask adds itself in onPreExecute and removes itself in onPostExecute, so this holds only
	 * fetches still running.
	 */
	List<MyTask> tasks;
	   /**
	    * Holds save tasks between their onPreExecute and onPostExecute, the same way tasks does
	    * for fetches.
	    */
	   List<MyTaskSave> tasksave;
	ProgressBar pb;
	String jobNo = "";
	/**
	 * Argument compared with "YES" ignoring case in the swtDC listener and updateDisplay, and with
	 * "Y" exactly for swtRMS clickability; the save handlers use a local of the same name taken
	 * from swtUFC instead.
	 */
	String firstcheck = "";
	String ClientName = "";
	/**
	 * "S" gives mode 1 in the fetch address, any other value mode 2; the save address carries it
	 * unchanged.
	 */
	String Transportmode= "";
	/**
	 * Compared with "N" by every switch listener and with "Y" or "N" in updateDisplay; the save
	 * handlers replace an empty value with "-1".
	 */
	String firstcheckComplete= "";
	/**
	 * Overwritten by the fetched record in updateDisplay, then escaped into the save address.
	 */
	String PartyRefno= "";
	String TotVal= "";
	String FCval= "";
	String SCval= "";
	/**
	 * Either 1 or 2, chosen from Transportmode below.
	 */
	int mode;
	/**
	 * Fetched again on each save press; supplies the company code, company name and email for the
	 * save address.
	 */
	GlobalClass global;
	/**
	 * Duty amount kept while swtDC is on, so it can be put back when swtDC is turned off.
	 */
	String samount= "";

    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
          rootView = inflater.inflate(R.layout.fragment_groupimportassessment, container, false);
         pb = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        // Without arguments every field stays "", which yields mode 2 and an empty job segment in
        // the fetch address.
        Bundle bundle = this.getArguments();
        if (bundle != null) { 
        	jobNo = bundle.getString("jobNo", "");
        	Transportmode = bundle.getString("transportmode", "");
        	firstcheck = bundle.getString("firstcheck", "");
        	ClientName = bundle.getString("ClientName",  "");
        	firstcheckComplete = bundle.getString("firstcheckComplete",  "");
        	PartyRefno = bundle.getString("PartyRefno",  "");
        	TotVal = bundle.getString("Totalval",  "");
        	FCval = bundle.getString("lblFCval",  "");
        	SCval = bundle.getString("lblSCval",  "");
        }
            pb = (ProgressBar) getActivity().findViewById(R.id.progressBar1);
    		tasks = new ArrayList<MyTask>();
    		tasksave = new ArrayList<MyTaskSave>();
    		
    		// Example: "S" gives mode 1; "A" or "" gives mode 2.
    		if(Transportmode.equals("S")){
    			mode=1;
    		}else{
    			mode = 2;
    		}
    		
    		
    		// When there is no network no fetch starts, so labels and switches keep their layout
    		// defaults and no message appears.
    		if (isOnline()) {

    			String wURL  = "http://ocp-service.example/Service1.svc/GetJobDetailByMode/"+jobNo+"/"+mode;
    		
    			MyTask task = new MyTask();
    			task.execute(new String[] { wURL });
    			
    		}
    		
    		// Cancel leaves without saving by swapping in GroupImportFragment in the same
    		// container.
    		Button cancelBTTN = (Button)rootView.findViewById(R.id.bttncancel);
    		cancelBTTN.setOnClickListener(new View.OnClickListener() {
    			 @Override
    			 public void onClick(View v) {
    			  
    			  Fragment fragment2 = new GroupImportFragment();
    	  	    	FragmentManager fragmentManager=getFragmentManager();
    	  	    	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    	  	    	fragmentTransaction.replace(R.id.frame_container,fragment2);
    	  	    	fragmentTransaction.commit();
    			  
    		
    			 }
    			 });

    		
    		Button saveButton = (Button)rootView.findViewById(R.id.btnDone);
    		saveButton.setOnClickListener(new View.OnClickListener() {
    			 public void onClick(View arg0) {
    			   global = GlobalClass.getInstance();
    			 Switch ufc = (Switch)rootView.findViewById(R.id.swtUFC);
    			 // Local Y/N from swtUFC that hides the firstcheck field inside this handler only.
    			 String firstcheck ="";
    			 if(ufc.isChecked()){
    				   firstcheck = "Y";
    				}else{
    					firstcheck = "N";
    				}
    			 
    			 Log.d("LOGURL1", "LOGURL1");
    			  
    			  // An empty value would leave an empty path segment; "-1" keeps each segment
    			  // filled, and the field keeps "-1" for later saves.
    			  if(firstcheckComplete==null || firstcheckComplete.isEmpty()){
    				  firstcheckComplete = "-1";
    			  }
    			  Log.d("LOGURL2", "LOGURL2");
    			  String compcode = global.getcompCode().toString();
    			  String uname = global.getCompanyName().toString();
    			  
    			  if(PartyRefno==null || PartyRefno.isEmpty()){
    				  PartyRefno = "-1";
    			  }
    			  // A slash would split the value into extra path segments, so slashes become "~"
    			  // and spaces "@"; e.g. "AB/12 X" becomes "AB~12@X". The field is overwritten,
    			  // and an escaped value passes unchanged through a second save.
    			  PartyRefno = PartyRefno.replace("/", "~").replace(" ", "@");
    			  Log.d("LOGURL3", "LOGURL3");
    			  Switch swrms = (Switch)rootView.findViewById(R.id.swtRMS);
    			  
    			  String swtunderrms ="";
    			  if(swrms.isChecked()){
    				  swtunderrms = "Y";
   				   }else{
   				  swtunderrms = "N";
   				   }
    			 
    			  Switch BEswitch = (Switch)rootView.findViewById(R.id.swtFA);
    			  
    			  
    			  String BEAssessed="";
    			  
    			  if(BEswitch.isChecked()){
   				   
    					  BEAssessed = "Y";
    			  }else{
    					  BEAssessed = "N";
   				   }
    			  // Sent as the fixed value "-1" in its path segment.
    			  String Job_NoSMS = "-1";
    			  String userEmailID = global.getEmail().toString();
    			  
    			  EditText tv = (EditText)rootView.findViewById(R.id.txtDutyAmt);
    			  String AccessedAmt = tv.getText().toString();
    			  
    			  Switch swtpa = (Switch)rootView.findViewById(R.id.swtPA);
    			   
    			  String swtpaval = "";
    			  if(swtpa.isChecked()){
      				swtpaval = "Y";
      			  }else{
      				swtpaval = "N";
      			  }
    			  tasksave = new ArrayList<MyTaskSave>();	
	        	   // Segment order is fixed by the service path; only the email and duty amount go
	        	   // through Uri.encode, the rest are inserted as they are.
	        	   String wURL = "http://ocp-service.example/Service1.svc/SaveEntryFormMCustom/"+firstcheck+"/"+firstcheckComplete+"/"+Transportmode+"/"+jobNo+"/"+compcode+"/"+uname+"/"+PartyRefno+"/"+swtunderrms+"/"+BEAssessed+"/"+Job_NoSMS+"/"+Uri.encode(userEmailID)+"/"+Uri.encode(AccessedAmt)+"/"+swtpaval+"";
	   			 // Turns any remaining spaces, such as those in the company name, into "@@";
	   			 // encoded segments hold none because Uri.encode writes a space as %20.
	   			 wURL = wURL.replace(" ", "@@");
   				Log.d("LOGURL", wURL);
    			 MyTaskSave task = new MyTaskSave();
   					task.execute(new String[] { wURL });
    			 }
    		   
    		});
  		Switch swrms = (Switch)rootView.findViewById(R.id.swtRMS);
   		
 		// Turning swtRMS on clears and disables swtUFC; with firstcheckComplete "N" it also
 		// disables swtFA without clearing it and clears and disables swtPA and swtDC. Turning it
 		// off re-enables them but leaves them unchecked.
 		swrms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

   	        @Override
   	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

   	             if (isChecked) {
   	            	 Switch ufc = (Switch)rootView.findViewById(R.id.swtUFC);
   	            	// If swtUFC was on, this fires its listener, which re-enables swtRMS and, for
   	            	// "N", the others; the lines after it run later and leave them disabled, so
   	            	// this order decides the final state.
   	            	ufc.setChecked(false);
   	            	ufc.setEnabled(false);
   	            	if(firstcheckComplete.toUpperCase().equals("N")){
   	            		Switch FAass = (Switch)rootView.findViewById(R.id.swtFA);
   	            		FAass.setEnabled(false);
   	            		Switch pAccess = (Switch)rootView.findViewById(R.id.swtPA);
   	            		pAccess.setChecked(false);
   	            		pAccess.setEnabled(false);
   	            		Switch duty = (Switch)rootView.findViewById(R.id.swtDC);
   	            		duty.setChecked(false);
   	            		duty.setEnabled(false);
   	            	}
   	                    } else {

   	            	 Switch ufc = (Switch)rootView.findViewById(R.id.swtUFC);
   	            	 ufc.setEnabled(true);
   	            	 if(firstcheckComplete.toUpperCase().equals("N")){
    	            		Switch FAass = (Switch)rootView.findViewById(R.id.swtFA);
    	            		FAass.setEnabled(true);
    	            		Switch pAccess = (Switch)rootView.findViewById(R.id.swtPA);
    	            		pAccess.setEnabled(true);
    	            		Switch duty = (Switch)rootView.findViewById(R.id.swtDC);
    	            		duty.setEnabled(true);
    	            	}
   	                    }
   	        }

   	    });
 		
 		Switch ufc = (Switch)rootView.findViewById(R.id.swtUFC);
 		
 		// Turning swtUFC on clears and disables swtRMS; with firstcheckComplete "N" it also clears
 		// and disables swtFA, swtPA and swtDC. Turning it off re-enables them.
 		ufc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 	    {

 	        @Override
 	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 	        {

 	             if (isChecked)  	             {
 	            	 Switch rms = (Switch)rootView.findViewById(R.id.swtRMS);
 	            	 rms.setChecked(false);
 	            	rms.setEnabled(false);
 	            	if(firstcheckComplete.toUpperCase().equals("N")){
 	            		Switch FAass = (Switch)rootView.findViewById(R.id.swtFA);
 	            		FAass.setChecked(false);
 	            		FAass.setEnabled(false);
 	            		Switch pAccess = (Switch)rootView.findViewById(R.id.swtPA);
 	            		pAccess.setChecked(false);
 	            		pAccess.setEnabled(false);
 	            		Switch duty = (Switch)rootView.findViewById(R.id.swtDC);
 	            		duty.setChecked(false);
 	            		duty.setEnabled(false);
 	            	}
 	                    } else 	 	                    {

 	            	 Switch rms = (Switch)rootView.findViewById(R.id.swtRMS);
 	            	rms.setEnabled(true);
 	            	if(firstcheckComplete.toUpperCase().equals("N") ){
 	            		Switch FAass = (Switch)rootView.findViewById(R.id.swtFA);
 	            		FAass.setEnabled(true);
 	            		Switch pAccess = (Switch)rootView.findViewById(R.id.swtPA);
 	            		pAccess.setEnabled(true);
 	            		Switch duty = (Switch)rootView.findViewById(R.id.swtDC);
 	            		duty.setEnabled(true);
 	            	}
 	                    }
 	        }

 	    });
 	 	
 		Switch fa = (Switch)rootView.findViewById(R.id.swtFA);
 		
 		// Turning swtFA on clears and disables swtRMS; with "N" it also clears and disables swtUFC
 		// and swtPA but leaves swtDC alone, while turning it off re-enables swtDC too.
 		fa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

 	        @Override
 	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 	        {

 	             if (isChecked) 	             {
 	            	 Switch rms = (Switch)rootView.findViewById(R.id.swtRMS);
 	            	 rms.setChecked(false);
 	            	rms.setEnabled(false);
 	            	if( firstcheckComplete.toUpperCase().equals("N") ){
 	            		Switch ufc2 = (Switch)rootView.findViewById(R.id.swtUFC);
 	            		ufc2.setChecked(false);
 	            		ufc2.setEnabled(false);
 	            		Switch pAccess = (Switch)rootView.findViewById(R.id.swtPA);
 	            		pAccess.setChecked(false);
 	            		pAccess.setEnabled(false);
 	            	}
 	                    } else 	 	                    {

 	            	 Switch rms = (Switch)rootView.findViewById(R.id.swtRMS);
 	            	rms.setEnabled(true);
 	            	if( firstcheckComplete.toUpperCase().equals("N") ){
 	            		Switch ufc2 = (Switch)rootView.findViewById(R.id.swtUFC);
 	            		ufc2.setEnabled(true);
 	            		Switch pAccess = (Switch)rootView.findViewById(R.id.swtPA);
 	            		pAccess.setEnabled(true);
 	            		Switch duty = (Switch)rootView.findViewById(R.id.swtDC);
 	            		duty.setEnabled(true);
 	            	}
 	            }
 	        }

 	    });

 		
 		Switch pa = (Switch)rootView.findViewById(R.id.swtPA);
 		
 		// Turning swtPA on clears and disables swtRMS; with "N" it also clears and disables swtUFC
 		// and swtFA. Turning it off re-enables those and swtDC.
 		pa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
 	    {

 	        @Override
 	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 	        {

 	             if (isChecked) 	             {
 	            	 Switch rms = (Switch)rootView.findViewById(R.id.swtRMS);
 	            	 rms.setChecked(false);
 	            	rms.setEnabled(false);
 	            	if(firstcheckComplete.toUpperCase().equals("N") ){
 	            		Switch ufc3 = (Switch)rootView.findViewById(R.id.swtUFC);
 	            		ufc3.setChecked(false);
 	            		ufc3.setEnabled(false);
 	            		Switch FAass = (Switch)rootView.findViewById(R.id.swtFA);
 	            		FAass.setChecked(false);
 	            		FAass.setEnabled(false);
 	            	}
 	                    } else 	  	                    {

 	            	 Switch rms = (Switch)rootView.findViewById(R.id.swtRMS);
 	            	rms.setEnabled(true);
 	            	if(firstcheckComplete.toUpperCase().equals("N")){
 	            		Switch ufc3 = (Switch)rootView.findViewById(R.id.swtUFC);
 	            		ufc3.setEnabled(true);
 	            		Switch FAass = (Switch)rootView.findViewById(R.id.swtFA);
 	            		FAass.setEnabled(true);
 	            		Switch duty = (Switch)rootView.findViewById(R.id.swtDC);
 	            		duty.setEnabled(true);
 	            	}
 	                    }
 	        }

 	    });
 	 	
 		
 		Switch dc = (Switch)rootView.findViewById(R.id.swtDC);
 		
 		dc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

 	        @Override
 	        public void onCheckedChanged(CompoundButton buttonView, boolean ischecked) 	        {
 	        EditText tv1 = (EditText)getActivity().findViewById(R.id.txtDutyAmt);
 	             if (ischecked) 	             {
 	            	 // Only when firstcheckComplete is "N" and firstcheck is "YES" in any case are
 	            	 // swtRMS and swtUFC cleared here.
 	            	 if(firstcheckComplete.toUpperCase().equals("N") && firstcheck.toUpperCase().equals("YES") ){
 	            		Switch rms =  (Switch)rootView.findViewById(R.id.swtRMS);
 	            		rms.setChecked(false);
		            	 Switch ufc4 =  (Switch)rootView.findViewById(R.id.swtUFC);
		            	 ufc4.setChecked(false);
		            	 ufc4.setEnabled(false);
 	            	 }
 	            	// The fetched amount is kept before the field is emptied and made editable;
 	            	// updateDisplay leaves it disabled until this point.
 	            	samount =  tv1.getText().toString();
 	             	tv1.setText("");
 	             	tv1.setEnabled(true);
 	             	   
 	         } else 	 	          {
 	        	 // Turning swtDC off puts the kept amount back unless it was "0"; e.g. "1200"
 	        	 // returns, while "0" leaves whatever the user typed.
 	        	 if(!samount.equals("0")){
 	            	tv1.setText(samount);
 	        	 }	
 	        }
 	        	 
 	        }
 	        
 	        
 	    });
 		return rootView;
 			  
         }
    
	    /**
	     * Attaches a cancel handler to the activity's button1 that does the same fragment swap as
	     * the layout's Cancel button.
	     */
	    public void addListenerOnCancelButton() {
	    	 
	    	Button button = (Button)getActivity().findViewById(R.id.button1);
	 
	    	button.setOnClickListener(new View.OnClickListener() {
	 
	    	 @Override
	    	 public void onClick(View arg0) {
	    	  
	    	Fragment fragment2 = new GroupImportFragment();
	    	FragmentManager fragmentManager=getFragmentManager();
	    	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	    	fragmentTransaction.replace(R.id.frame_container,fragment2);
	    	fragmentTransaction.commit();
	    	  
	    	 }
	    	  
	    	});
	    	 
	    	}
	    
	    /**
	     * Builds the same save address as the Done handler in onCreateView, but finds views
	     * through the activity, replaces only slashes in PartyRefno and leaves spaces in the
	     * address as they are.
	     */
	    public void addListenerOnSaveButton() 
		 {	 
		    	 Button button = (Button)getActivity().findViewById(R.id.btnDone);
		     
		    	 button.setOnClickListener(new View.OnClickListener() {
		     
		    	 @Override
		    	 public void onClick(View arg0) {
		    	  
		    		// save code
		    	 global = GlobalClass.getInstance();
		    	 Switch ufc = (Switch)getActivity().findViewById(R.id.swtUFC);
				 String firstcheck ="";
				 if(ufc.isChecked()){
				  firstcheck = "Y";
				}else{
				firstcheck = "N";
				}
			 
			 Log.d("LOGURL1", "LOGURL1");
			  if(firstcheckComplete==null || firstcheckComplete.isEmpty()){
				  firstcheckComplete = "-1";
			  }
			  Log.d("LOGURL2", "LOGURL2");
			  String compcode = global.getcompCode().toString();
			  String uname = global.getCompanyName().toString();
			 
			  if(PartyRefno==null || PartyRefno.isEmpty()){
				  PartyRefno = "-1";
			  }
			  PartyRefno = PartyRefno.replace("/", "~");
			  Log.d("LOGURL3", "LOGURL3");
			  Switch swrms = (Switch)getActivity().findViewById(R.id.swtRMS);
			  
			  String swtunderrms ="";
			  if(swrms.isChecked()){
				  swtunderrms = "Y";
				   }else{
				  swtunderrms = "N";
				   }
			 
			  Switch BEswitch = (Switch)getActivity().findViewById(R.id.swtFA);
			  
			  
			  String BEAssessed="";
			  
			  if(BEswitch.isChecked()){
				   
					  BEAssessed = "Y";
			  }else{
					  BEAssessed = "N";
				   }
			  String Job_NoSMS = "-1";
			  String userEmailID = global.getEmail().toString();
			  
			  EditText tv = (EditText)getActivity().findViewById(R.id.txtDutyAmt);
			  String AccessedAmt = tv.getText().toString();
			  
			  Switch swtpa = (Switch)getActivity().findViewById(R.id.swtPA);
			   
			  String swtpaval = "";
			  if(swtpa.isChecked()){
  				swtpaval = "Y";

  			  }else{
  				swtpaval = "N";

  			  }
			  
			   
    	   String wURL = "http://ocp-service.example/Service1.svc/SaveEntryFormMCustom/"+firstcheck+"/"+firstcheckComplete+"/"+Transportmode+"/"+jobNo+"/"+compcode+"/"+uname+"/"+PartyRefno+"/"+swtunderrms+"/"+BEAssessed+"/"+Job_NoSMS+"/"+Uri.encode(userEmailID)+"/"+Uri.encode(AccessedAmt)+"/"+swtpaval+"";
   			 Log.d("LOGURL", wURL);
	    	MyTaskSave task = new MyTaskSave();
					task.execute(new String[] { wURL });
		    	  
		    	 }
		    	  
		    	});
		}

	    
    /**
     * True when a network is connected or connecting; no active network gives null info and so
     * false.
     */
    protected boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	/**
	 * Fetches the job record for jobNo and mode off the main thread and hands the response text to
	 * updateDisplay.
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
			
			// The response may arrive after the fragment is detached; with no activity, views
			// cannot be looked up, so the result is dropped.
			if (getActivity() == null) return;
			updateDisplay(result);
		}

	}

	protected void updateDisplay(String result) {

		// Any exception below, such as get(0) on an empty list or a missing view, ends in the
		// toast; views set before the failure keep their new text.
		try {
			TextView tv = (TextView)getActivity().findViewById(R.id.lblTotalval);
			tv.setText(TotVal);
			
			TextView tv1 = (TextView)getActivity().findViewById(R.id.CNAMEVAL);
			tv1.setText(ClientName);
			
			TextView tv2 = (TextView)getActivity().findViewById(R.id.lblFCval);
			tv2.setText(FCval);
			
			TextView tv3 = (TextView)getActivity().findViewById(R.id.lblSCval);
			tv3.setText(SCval);
			
			
			  List<CustomSecondScreen> it;
			  it = JsonParser.parseCustomSecond(result);
			  
			  EditText tv11 = (EditText)getActivity().findViewById(R.id.txtDutyAmt);
			  tv11.setText(it.get(0).duty);
			  // Stays locked until swtDC is turned on, which frees it for editing.
			  tv11.setEnabled(false);
			  
			  
			  TextView tv21 = (TextView)getActivity().findViewById(R.id.BENOVAL);
			  tv21.setText(it.get(0).billofentryno + "  " + it.get(0).billofdate);
			  
			  TextView tv22 = (TextView)getActivity().findViewById(R.id.GROSSWTVAL);
			  tv22.setText(it.get(0).wt + "  " +"Pkgs: "+ it.get(0).pkg);
			  
			  // From here the server's value replaces the argument, so the argument matters only
			  // if the fetch does not finish.
			  PartyRefno = it.get(0).PartyRefno;
			  
			  Switch swrms = (Switch)getActivity().findViewById(R.id.swtRMS);
			  // Any value other than "N" checks swtRMS, which also fires its listener and so
			  // clears and disables swtUFC.
			  if(it.get(0).underrms.equals("N")){
				  swrms.setChecked(false);
			  }else{
				  swrms.setChecked(true);
				  Switch ufc = (Switch)getActivity().findViewById(R.id.swtUFC);
				  ufc.setClickable(false);
			  }
			  
			  TextView tv23 = (TextView)getActivity().findViewById(R.id.GOODSVAL);
			  tv23.setText(it.get(0).genericdescname);
			  
			  // Exact "Y" here, while the checks below take "YES" in any case.
			  if(firstcheck.equals("Y")){
				  swrms.setClickable(false);
			  }
			  // Example: firstcheck "yes" with firstcheckComplete "Y" checks swtUFC, whose
			  // listener clears and disables swtRMS; swtUFC is then locked and swtFA, swtPA and
			  // swtDC are enabled.
			  if(firstcheck.toUpperCase().equals("YES") && firstcheckComplete.equals("Y")) {
				  Switch rmss =  (Switch)rootView.findViewById(R.id.swtRMS);
				  rmss.setChecked(false);
	        	 Switch ufc4 =  (Switch)rootView.findViewById(R.id.swtUFC);
	        	 ufc4.setChecked(true);
	        	 ufc4.setEnabled(false);
	        	 Switch FAass = (Switch)rootView.findViewById(R.id.swtFA);
	        	 FAass.setEnabled(true);
	        	Switch pAccess = (Switch)rootView.findViewById(R.id.swtPA);
	        	 pAccess.setEnabled(true);
	        	 Switch duty = (Switch)rootView.findViewById(R.id.swtDC);
	     		 duty.setEnabled(true);
				}
			  // With firstcheckComplete "N", Done is hidden so this form cannot save; checking
			  // swtUFC fires its listener, which clears and disables swtRMS, swtFA, swtPA and
			  // swtDC.
			  if(firstcheck.toUpperCase().equals("YES") && firstcheckComplete.equals("N")) {
		        	Button save = (Button)rootView.findViewById(R.id.btnDone);
		        	save.setVisibility(View.INVISIBLE);
		        	Switch ufc4 =  (Switch)rootView.findViewById(R.id.swtUFC);
			        ufc4.setChecked(true);

				  }
				
		} catch (Exception ex) {
			Toast.makeText(getActivity(), "Could not load the data. Please try again.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Sends the save address off the main thread and passes the response text to
	 * updateDisplaySave.
	 */
	private class MyTaskSave extends AsyncTask<String, String, String> {

		  @Override
		  protected void onPreExecute() {
		   tasksave.add(this);
		  }

		  @Override
		  protected String doInBackground(String... params) {
		   // the values that can hold reserved characters are encoded where the address is made
		   String content = HttpManager.getData(params[0]);
		   return content;
		  }

		  @Override
		  protected void onPostExecute(String result) {
		   tasksave.remove(this);
		   // Skips the message when the fragment is no longer attached, since both the toast and
		   // the dialog need an activity.
		   if (getActivity() == null) return;
		   updateDisplaySave(result);
		   
		  }

		 }

	/**
	 * Shows the success dialog whatever the result holds.
	 */
	protected void updateDisplayAfterSave(String result) {
		onBackPressed();
	}

	protected void updateDisplaySave(String result) 
	{
		// A null result or text containing "error", matched with case, counts as failure; the user
		// stays on the form and can press Done again.
		if (result == null || result.contains("error")) {
			Toast.makeText(getActivity(), "Your Record has not been sucessfully updated.", Toast.LENGTH_LONG).show();
			return;
		}
		onBackPressed();
	}
	
	/**
	 * Shows a success dialog that cannot be dismissed by back or outside taps; only its Done
	 * button, which swaps in GroupImportFragment, closes it.
	 */
	public void onBackPressed(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    builder.setMessage("Your Record has been sucessfully updated.")
	           .setCancelable(false)
	           .setPositiveButton("Done", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	            	   Fragment fragment2 = new GroupImportFragment();
	   			    	FragmentManager fragmentManager=getFragmentManager();
	   			    	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	   			    	fragmentTransaction.replace(R.id.frame_container,fragment2);
	   			    	fragmentTransaction.commit();
	               }
	        });
	   
	    AlertDialog alert = builder.create();
	    alert.show();
	}
	
}
