/*
 * Shows one customer job's summary and milestone dates. Arguments from the caller fill the header
 * labels first. Then, if a network is available, a background MyTask fetches the job by STYPE and
 * RefNo and hands the reply to updateDisplay on the UI thread. updateDisplay cuts the reply into
 * two JSON arrays, fills four summary lines and a set of date and status label pairs, and decides
 * whether Dispatch is enabled. line1 to line4 and mMode are set only by updateDisplay, so their
 * values depend on whether the reply has arrived when Dispatch is pressed.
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

public class CustomerExport extends Fragment{
int mode;
/**
 * Holds each MyTaskSave from its onPreExecute to its onPostExecute. Both callbacks run on the UI
 * thread, so the list is only touched there.
 */
List<MyTaskSave> tasksave;
List<CustomerDetailClass> cdc;
List<CustomerGridClass> cas;
 View rootView;
 ProgressBar pb;
/**
 * Holds each MyTask that has started and not yet delivered its reply; the list is created in
 * onCreateView before the first task runs.
 */
List<MyTask> tasks;
GlobalClass global;
String TotVal="";
String ImportVal="";
String ExportVal="";
String ClientName="";
String RefNo="";
String SType="";
/**
 * Mode from the first record of the reply; it stays empty until updateDisplay succeeds, which
 * keeps the Dispatch click from navigating earlier.
 */
String mMode="";
/**
 * Summary lines built by updateDisplay, kept as fields so the Dispatch handler can forward the
 * same text to the next fragment.
 */
String line1="",line2="",line3="",line4="";
@Override 
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
     
	 rootView = inflater.inflate(R.layout.fragment_customerexport, container, false);
	 pb=(ProgressBar)rootView.findViewById(R.id.progressBar1 );
	 
	// Every key defaults to an empty string, and with no arguments the fields keep their initial
	// empty values, so labels and the request never get null from here.
	Bundle bundle = this.getArguments();
	if (bundle != null) {
		TotVal=bundle.getString("TotalVal", "");
		ImportVal=bundle.getString("ImportVal", "");	
		ExportVal=bundle.getString("ExportVal", "");	
		ClientName=bundle.getString("CompName", "");
		RefNo=bundle.getString("RefNo", "");
		SType=bundle.getString("STYPE", "");
	}
	 TextView lblTotalVal=(TextView)rootView.findViewById(R.id.lblTotalVal);	
	 TextView lblImportVal=(TextView)rootView.findViewById(R.id.lblImportVal);
	 TextView lblExportVal=(TextView)rootView.findViewById(R.id.lblExportVal);
	 TextView lblCompNameVal=(TextView)rootView.findViewById(R.id.lblCompNameVal);
	 lblTotalVal.setText(TotVal);
 	lblImportVal.setText(ImportVal); 
 	lblExportVal.setText(ExportVal);
 	lblCompNameVal.setText(ClientName);
 	// Both lists must exist before execute, because MyTask.onPreExecute adds itself to tasks.
 	tasks = new ArrayList<MyTask>();	
	tasksave = new ArrayList<MyTaskSave>();
	// When offline no request is made, nothing retries later, and the detail labels keep what the
	// layout defines.
	if (isOnline()) {		 	     	
    	 // STYPE and RefNo are appended as path segments exactly as received.
    	 String wURL="http://ws.example/Service1.svc/GetCustomerExport/"+SType+"/"+RefNo;
    	 
    	 Log.d("Customer Second Screen", wURL);    	
		 MyTask task = new MyTask();							
			task.execute(new String[] {wURL });	
		}	
	Button btnDone=(Button)rootView.findViewById(R.id.btnDone);
	btnDone.setOnClickListener(new View.OnClickListener() {
		     public void onClick(View v) {
		    	 // Done returns to the grid with no arguments, replacing this fragment in
		    	 // frame_container.
		    	 CustomerGridFragment fragment2 = new CustomerGridFragment();
		    	 FragmentManager fragmentManager1 = getFragmentManager();
		    	 FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
		    	 fragmentTransaction1.replace(R.id.frame_container, fragment2);
		    	 fragmentTransaction1.commit();
		     }
		 });
	
	 Button btnDispatch=(Button)rootView.findViewById(R.id.btnDispatch);
	btnDispatch.setOnClickListener(new View.OnClickListener() {
		     public void onClick(View v) {
		    	 // Carries the header values received from the caller plus the summary lines and
		    	 // mode built from the reply.
		    	 Bundle args = new Bundle();
	        	 args.putString("line1", line1);
	        	 args.putString("line2", line2);
	        	 args.putString("line3", line3);
	        	 args.putString("line4", line4);
	        	 args.putString("mode", mMode);
	        	 args.putString("RefNo", RefNo);
	        	 args.putString("STYPE", SType);
	        	 args.putString("TotalVal", TotVal);
	        	 args.putString("ImportVal", ImportVal);
	        	 args.putString("ExportVal", ExportVal);
	        	 args.putString("CompName", ClientName);
	        	 
	        	 // Navigation happens only when the loaded mode equals IMPORT ignoring case; for
	        	 // any other mode, or while mMode is still empty, the click does nothing.
	        	 if(mMode.toUpperCase().equals("IMPORT"))
		    	 {
		    	 CustomerThirdFragment fragment2 = new CustomerThirdFragment();   
					fragment2.setArguments(args); 
					FragmentManager fragmentManager1 = getFragmentManager();
		            FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
					fragmentTransaction1.replace(R.id.frame_container, fragment2);
					fragmentTransaction1.commit();					
		    	 }
	 
		     }
		 }); 
return rootView;
}
/**
 * Looks the button up in the activity's view tree rather than rootView, so it must run after the
 * fragment's view is attached; a click opens ShedExportListFragment in frame_container.
 */
public void addListenerOnCancelButton() {
	 
	  Button but = (Button) getActivity().findViewById(R.id.button1);		
	  but.setOnClickListener(new View.OnClickListener() {
		  public void onClick(View arg0) {
			  ShedExportListFragment fragment2 = new ShedExportListFragment();   			
	    	 FragmentManager fragmentManager1 = getFragmentManager();
	    	 FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
	    	 fragmentTransaction1.replace(R.id.frame_container, fragment2);
	    	 fragmentTransaction1.commit();		
		  }
		});
	  }
    /**
     * True when the active network is connected or connecting; with no active network
     * getActiveNetworkInfo gives null and the result is false. Needs an attached fragment, since
     * getActivity() supplies the system service.
     */
    protected boolean isOnline() {
	        ConnectivityManager cm =(ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo netInfo = cm.getActiveNetworkInfo();
	        if (netInfo != null && netInfo.isConnectedOrConnecting()) {              
	            return true;
	        }
	        return false;
	    }   
	/**
	 * Only element 0 of each parsed list is used. Any exception ends the method at that point and
	 * shows its message as a toast, leaving labels already filled in place. This covers a null
	 * reply, a reply without "]," (separated[1] out of range) and an empty list. Views are found
	 * through getActivity(), so the fragment must be attached.
	 */
	protected void updateDisplay(String result) {
		try {
		String json=result;
		// Expects {"lstList":[{...}],"lstListCount":[{...}]}. The split gives {"lstList":[{...}
		// and "lstListCount":[{...}]}. The first part's prefix becomes "[" and a "]" is appended;
		// the second loses its key and its closing "}", so both parse as arrays. This relies on
		// the first "]," ending the first array.
		String[] separated =json.split("],");
		
		 String jsondetail=separated[0];
		 String jsondetail1=jsondetail.replace("{\"lstList\":[", "[");
		 
		 
		 String jsongrid=separated[1];
		 String jsongrid1=jsongrid.replace("\"lstListCount\":[", "[");
		 String jsongrid2=jsongrid1.replace("}]}", "}]"); 	
		
		 cas=JsonParser.parseCustomerGrid( jsondetail1+"]");
		 
		 TextView lblLine1=(TextView)getActivity().findViewById(R.id.lblLine1);
		 line1="Mode : "+cas.get(0).getMode()+"  Exim: "+cas.get(0).getExim()+"  POL:     POD: "+cas.get(0).getToport();
		 lblLine1.setText(line1);
		 // Stored so the Dispatch handler can decide later whether to open the next fragment.
		 mMode=cas.get(0).getMode();	
		 
		 TextView lblLine2=(TextView)getActivity().findViewById(R.id.lblLine2);
		 line2="Docket : "+cas.get(0).getSO()+"  Ref : "+cas.get(0).getRefno();
		 lblLine2.setText(line2);
		 
		 
		 TextView lblline3=(TextView)getActivity().findViewById(R.id.lblline3);
		 line3="Item : "+cas.get(0).getItems();
		 lblline3.setText(line3);
		 
		 
		 TextView lblline4=(TextView)getActivity().findViewById(R.id.lblline4);
		 line4="Activity Start Date : "+cas.get(0).getRecTimeStamp();
		 lblline4.setText(line4);
		 Button btnDispatch=(Button)getActivity().findViewById(R.id.btnDispatch);
		 // Dispatch is disabled first and enabled only for service types FC or OC, compared
		 // ignoring case; a failure earlier in this method leaves the button as the layout set it.
		 btnDispatch.setEnabled(false);
		 
		  if (cas.get(0).getSTYPE().toUpperCase().equals("FC") || cas.get(0).getSTYPE().toUpperCase().equals("OC"))
			{
				  btnDispatch.setEnabled(true);
			}

		 // The second array supplies the milestone dates. Each block below shows a date and its
		 // status only when the date differs from "01 Jan 1900". Otherwise it blanks the date
		 // label and leaves the status label as it was.
		 cdc=JsonParser.parseCustomerDetailSecond( jsongrid2);
		// Customer Services Details Status
		 TextView lblNominationDate=(TextView)getActivity().findViewById(R.id.lblNominationDate);
		TextView lblNominations=(TextView)getActivity().findViewById(R.id.lblNominations);
		if(cdc.get(0).getBookingdate().equals("01 Jan 1900"))
		{
			lblNominationDate.setText("");
		}
		else
		{
			lblNominationDate.setText(cdc.get(0).getBookingdate());			
			lblNominations.setText(cdc.get(0).getBookingdateStatus());
		}
		 TextView lblPickupDate=(TextView)getActivity().findViewById(R.id.lblPickupDate);
		 TextView lblPickups=(TextView)getActivity().findViewById(R.id.lblPickups);
		 if(cdc.get(0).getEtawhdate().equals("01 Jan 1900"))
		    {
		    	lblPickupDate.setText("");
		    }
		    else
		    {
		    	lblPickupDate.setText(cdc.get(0).getEtawhdate());		    	
		    	lblPickups.setText(cdc.get(0).getEtawhdateStatus());
		    }
		 TextView lblPolHandlingDate=(TextView)getActivity().findViewById(R.id.lblPolHandlingDate);
		 TextView lblPolHandlings=(TextView)getActivity().findViewById(R.id.lblPolHandlings);
		 if(cdc.get(0).getPrealert().equals("01 Jan 1900"))		    
		    {		    		
		    	lblPolHandlingDate.setText("");		    	 	
		    }
		    else
		    {
		    	lblPolHandlingDate.setText(cdc.get(0).getPrealert());
		    	lblPolHandlings.setText(cdc.get(0).getPrealertStatus());
		    }
		 
		 TextView lblCRODate=(TextView)getActivity().findViewById(R.id.lblCRODate);
		 TextView lblCROs=(TextView)getActivity().findViewById(R.id.lblCROs);
		    if(cdc.get(0).getEdtpol().equals("01 Jan 1900"))		    
		    {
		    	lblCRODate.setText("");
		    }
		    else
		    {
		    	lblCRODate.setText(cdc.get(0).getEdtpol());
		    	lblCROs.setText(cdc.get(0).getEdtpolStatus());
		    }
		    
		    TextView lblSBFiledDate=(TextView)getActivity().findViewById(R.id.lblSBFiledDate);
		    TextView lblSBFileds=(TextView)getActivity().findViewById(R.id.lblSBFileds);
		    if(cdc.get(0).getEtapodis().equals("01 Jan 1900"))		    
		    {
		    	lblSBFiledDate.setText("");
		    }
		    else
		    {
		    	lblSBFiledDate.setText(cdc.get(0).getEtapodis());
		    	lblSBFileds.setText(cdc.get(0).getEtapodisStatus());
		    }
		    
		    TextView lblSBAssessedDate=(TextView)getActivity().findViewById(R.id.lblSBAssessedDate);
		    TextView lblSBAssesseds=(TextView)getActivity().findViewById(R.id.lblSBAssesseds);
		    if(cdc.get(0).getEtapod().equals("01 Jan 1900"))		    
		    {
		    	lblSBAssessedDate.setText("");
		    }
		    else 
		    {
		    	lblSBAssessedDate.setText(cdc.get(0).getEtapod());
		    	lblSBAssesseds.setText(cdc.get(0).getEtapodStatus());
		    }
		    
		    TextView lblSBLEODate=(TextView)getActivity().findViewById(R.id.lblSBLEODate);
		    TextView lblSBLEOs=(TextView)getActivity().findViewById(R.id.lblSBLEOs);
		    if(cdc.get(0).getDoissue().equals("01 Jan 1900"))		    
		    {
		    	lblSBLEODate.setText("");
		    }
		    else
		    {
		    	lblSBLEODate.setText(cdc.get(0).getDoissue());
		    	lblSBLEOs.setText(cdc.get(0).getDoissueStatus());
		    }
		    
		    TextView lblETDATDPOLDate=(TextView)getActivity().findViewById(R.id.lblETDATDPOLDate);
		    TextView lblETDATDPOLs=(TextView)getActivity().findViewById(R.id.lblETDATDPOLs);
		    if(cdc.get(0).getBefiled().equals("01 Jan 1900"))		    
		    {
		    	lblETDATDPOLDate.setText("");
		    }
		    else
		    {
		    	lblETDATDPOLDate.setText(cdc.get(0).getBefiled());
		    	lblETDATDPOLs.setText(cdc.get(0).getBefiledStatus());
		    }
		    
		    TextView lblETAATADiscDate=(TextView)getActivity().findViewById(R.id.lblETAATADiscDate);
		    TextView lblETAATADiscs=(TextView)getActivity().findViewById(R.id.lblETAATADiscs);
		    if(cdc.get(0).getBeassess().equals("01 Jan 1900"))		    
		    {
		    	lblETAATADiscDate.setText("");
		    }
		    else
		    {
		    	lblETAATADiscDate.setText(cdc.get(0).getBeassess());
		    	lblETAATADiscs.setText(cdc.get(0).getBeassessStatus());
		    }
		    
		    TextView lblBLISSUEDate=(TextView)getActivity().findViewById(R.id.lblBLISSUEDate);
		    TextView lblBLISSUEs=(TextView)getActivity().findViewById(R.id.lblBLISSUEs);
		    if(cdc.get(0).getDutydeposit().equals("01 Jan 1900"))		    
		    {
		    	lblBLISSUEDate.setText("");
		    }
		    else
		    {
		    	lblBLISSUEDate.setText(cdc.get(0).getDutydeposit());
		    	lblBLISSUEs.setText(cdc.get(0).getDutydepositStatus());
		    }
		    
		    TextView lblETAATADelvDate=(TextView)getActivity().findViewById(R.id.lblETAATADelvDate);
		    TextView lblETAATADelvs=(TextView)getActivity().findViewById(R.id.lblETAATADelvs);
		    if(cdc.get(0).getShipmentoc().equals("01 Jan 1900"))		    
		    {
		    	lblETAATADelvDate.setText("");
		    }
		    else
		    {
		    	lblETAATADelvDate.setText(cdc.get(0).getShipmentoc());
		    	lblETAATADelvs.setText(cdc.get(0).getShipmentocStatus());
		    }
		    
		    TextView lblDeliveryStatusDate=(TextView)getActivity().findViewById(R.id.lblDeliveryStatusDate);
		    TextView lblDeliveryStatuss=(TextView)getActivity().findViewById(R.id.lblDeliveryStatuss);
		    if(cdc.get(0).getTranported().equals("01 Jan 1900"))		    
		    {		    	
		    	lblDeliveryStatusDate.setText("");
		    }
		    else
		    {
		    	lblDeliveryStatusDate.setText(cdc.get(0).getTranported());
		    	lblDeliveryStatuss.setText(cdc.get(0).getTranportedStatus());
		    	
		    }
		    

		    // These overrides run after the milestone blocks, so "NOT APPL" replaces any status
		    // written above; for EC it covers the nomination and pickup statuses.
		    if (cas.get(0).getSTYPE().toUpperCase().equals("EC"))
			{
		    	TextView lblNominations1=(TextView)getActivity().findViewById(R.id.lblNominations);		    	
		    	lblNominations1.setText("NOT APPL");
		    	TextView lblPickups1=(TextView)getActivity().findViewById(R.id.lblPickups);
		    	lblPickups1.setText("NOT APPL");
			}
		    // OB and OF mark the SBFiled, SBAssessed and SBLEO statuses as not applicable, again
		    // overwriting what the date blocks wrote.
		    if (cas.get(0).getSTYPE().toUpperCase().equals("OB") || cas.get(0).getSTYPE().toUpperCase().equals("OF"))
			{
			    TextView lblSBFileds1=(TextView)getActivity().findViewById(R.id.lblSBFileds);			    
			    lblSBFileds1.setText("NOT APPL");
			    TextView lblSBAssesseds1=(TextView)getActivity().findViewById(R.id.lblSBAssesseds);			   
			    lblSBAssesseds1.setText("NOT APPL");
			    TextView lblSBLEOs1=(TextView)getActivity().findViewById(R.id.lblSBLEOs);			  
			    lblSBLEOs1.setText("NOT APPL");
			}
		    
		   
		
		 }
		 catch(Exception ex)		 
		 {
			 // String.valueOf turns a null message into the text "null" instead of throwing.
			 Toast.makeText(getActivity(), String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
		 }		 
		
	}
	
	/**
	 * Ignores result and shows the same fixed success toast.
	 */
	protected void updateDisplayAfterSave(String result) {
		Toast.makeText(getActivity().getApplicationContext(), "Your Record has been sucessfully updated.", Toast.LENGTH_LONG).show();		 
	}

	/**
	 * Called from MyTaskSave.onPostExecute. It shows the success toast whatever result holds,
	 * including null, and calls getActivity(), so it needs an attached fragment.
	 */
	protected void updateDisplaySave(String result) {
		Toast.makeText(getActivity().getApplicationContext(), "Your Record has been sucessfully updated.", Toast.LENGTH_LONG).show();		 
	}

	
	 /**
	  * Fetches params[0] through HttpManager.getData off the UI thread and returns that string
	  * unchanged to onPostExecute.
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
	 		 	// Once the fragment is detached, getActivity() is null and every lookup in
	 		 	// updateDisplay would fail, so the reply is dropped after the task removes itself
	 		 	// from tasks.
	 		 	if (getActivity() == null) return;
	 		 	updateDisplay(result);	 		 	
	 			
	 	    }	
	    }


	 /**
	  * Same fetch as MyTask, but the reply goes to updateDisplaySave, which shows only a toast.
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
