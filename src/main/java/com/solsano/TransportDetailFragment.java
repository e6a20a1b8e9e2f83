/*
 * Shows the details of one transport job and saves a vehicle-and-driver entry for it. The job's
 * numbers, mode, container and party name arrive as fragment arguments from TransportFragment.
 * Loading runs as three chained MyTask requests, told apart by the shared flag field. First the
 * job detail request fills the labels, then the transporter list fills a spinner, then the carrier
 * lookup shows the carrier number and locks the vehicle count. The Done button checks the required
 * inputs and builds a SaveTransportEntry URL. MyTaskSave sends it and, on success, shows a dialog
 * that returns to TransportFragment.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solsano.adapter.TransportDetailClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TransportDetailFragment extends Fragment {

	/**
	 * These are the job detail records; only the first is shown.
	 */
	List<TransportDetailClass> cas;
	ProgressBar pb;
	TextView output;
	List<MyTask> tasks;
	List<MyTaskSave> tasksave;
	/**
	 * Routes each MyTask reply. "0" means job detail, "99" means transporter list and "88" means
	 * carrier lookup. Each step sets the next value before it starts the following request,
	 * because onPostExecute reads the flag when the reply arrives.
	 */
	String flag="0";
	GlobalClass global;
	String jobCode="",jobNo="",PartyName="",ContNo="",Tmode="",PartyCode="",noofvehicle="",CompCode="",PartyRefno="",branchcode="";
	View rootView;
	/**
	 * This is the RefNo of the transporter chosen in the spinner. It stays empty until the
	 * transporter list has loaded.
	 */
	String selectedTransporterCode="";
	/**
	 * Holds the zero-based spinner position as text, not the vehicle count itself.
	 */
	String noOfV ="0";
	String portCode="";
	private Spinner vehicleSpinner;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_transportdetail,
				container, false);
		tasks = new ArrayList<MyTask>();
		global = GlobalClass.getInstance();
		tasksave= new ArrayList<MyTaskSave>();
		portCode=global.getPortCode();
		
		Bundle bundle = this.getArguments();
		// Without arguments, every job field stays empty, and the request below uses the air
		// endpoint with an empty job code.
		if (bundle != null) {
			jobNo=bundle.getString("jobNo", "");
			CompCode=bundle.getString("CompCode", "");
			jobCode=bundle.getString("jobCode", "");
			Tmode=bundle.getString("Tmode", "");
			ContNo=bundle.getString("ContNo", "");
			PartyName=bundle.getString("PartyName", "");		
			TextView tv1 = (TextView) rootView.findViewById(R.id.lblContNo);
			tv1.setText("                      " + ContNo);
			TextView tv11 = (TextView) rootView.findViewById(R.id.lblDocketVal);
			tv11.setText(jobNo);
		}
		java.util.Calendar c = java.util.Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());
		SimpleDateFormat df = new SimpleDateFormat("d MMM ,yyy");
		String formattedDate = df.format(c.getTime());
		TextView tv1 = (TextView) rootView.findViewById(R.id.lblTotal);
		// Formats the hour on a 24-hour clock, yet still adds an AM/PM marker.
		SimpleDateFormat df2 = new SimpleDateFormat("HH:mm aaa");
		String formattedDate2 = df2.format(c.getTime());
		tv1.setText("Date : " + formattedDate + "  " +  formattedDate2);

		Button btnCancel = (Button) rootView.findViewById(R.id.bttncancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Replaces this fragment with a fresh list in frame_container. The transaction is
				// not added to the back stack.
				TransportFragment fragment2 = new TransportFragment();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.replace(R.id.frame_container, fragment2);

				fragmentTransaction.commit();

			}
		});
		
		// When offline, no request is made and the detail labels keep their layout defaults.
		if (isOnline()) {
			
			MyTask task = new MyTask();
			String qry;
			// Only the exact value "sea" selects the sea endpoint; any other mode, including an
			// empty one, uses the air endpoint.
			if (Tmode.equals("sea"))
			{
				qry = SplashActivity.SURL+ "gettransportdetailsea/"+ jobCode ;
			}
			else
			{
			    qry = SplashActivity.SURL+ "gettransportdetailair/"+ jobCode ;
			}
			Log.d("TransportURL",qry);
		    task.execute(new String[] { qry});

		}
		
		vehicleSpinner = (Spinner) rootView.findViewById(R.id.txtLocation);
		List<String> list = new ArrayList<String>();
		// The entries "1" to "10" make position p stand for p + 1 vehicles: picking "3" stores "2"
		// in noOfV.
		list.add("1");
		list.add("2");
		list.add("3");
		list.add("4");
		list.add("5");
		list.add("6");
		list.add("7");
		list.add("8");
		list.add("9");
		list.add("10");		 
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
		android.R.layout.simple_spinner_item, list);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vehicleSpinner.setAdapter(dataAdapter);	
		
		vehicleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        	noOfV = String.valueOf(position);        		 
        }
		 
        public void onNothingSelected(AdapterView<?> arg0) { 
        	}
		});
		Button button = (Button) rootView.findViewById(R.id.btnDone);
		button.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) {
            	// This local flag hides the field of the same name. It stays empty only when the
            	// vehicle number, seal, driver name and mobile number are all filled in.
            	String flag="";
            	EditText etxt=(EditText)rootView.findViewById(R.id.txtVehicleNo);
            	String CarrierNo=etxt.getText().toString();
            	if(CarrierNo.equals(""))
            	{
            		flag="1";
            		etxt.setError("Invalid vechile no");   	  
            	}
            	EditText etxt1=(EditText)rootView.findViewById(R.id.txtSealNo);
            	String seal=etxt1.getText().toString();
            	if(seal.equals(""))
            	{
            		flag="1";
            		etxt1.setError("Invalid seal no");  
            	}
            	EditText etxt2=(EditText)rootView.findViewById(R.id.txtTCodeVal);
            	String Transportcode=etxt2.getText().toString();
            	if(Transportcode.equals(""))
            	{
            		// The transport code is optional: when empty, "-1" is sent in its place.
            		Transportcode= "-1"; 
            	}
            	EditText etxt3=(EditText)rootView.findViewById(R.id.txtDriverName);
            	String Drivername=etxt3.getText().toString();
            	if(Drivername.equals(""))
            	{
            		flag="1";
            		etxt3.setError("Invalid Driver Name");   
            	}
            	EditText etxt4=(EditText)rootView.findViewById(R.id.txtDriverMobile);
            	String MobNo=etxt4.getText().toString();
            	if(MobNo.equals(""))
            	{
            		flag="1";
            		etxt4.setError("Invalid Mobile No.");
            	}
            	
            	// spinner position is zero-based; the service expects the vehicle count
            	String vehicleCount = String.valueOf(Integer.parseInt(noOfV)+1);
        		
            	// A missing party reference, including the literal text "null" from the reply, is
            	// sent as "1".
            	if(PartyRefno == null||PartyRefno.equals("")||PartyRefno.equals("null"))
        		{
            		PartyRefno= "1";
        		}
        		// Slashes would split the value into extra path segments, so "AB/12" becomes
        		// "AB~12" before Uri.encode.
        		PartyRefno = PartyRefno.replace("/", "~");
        		// This overwrites the party code that updateDisplay read from the detail reply.
        		PartyCode = "1";
        		String UserName= global.getUsername();
           		// Only the user-typed fields and the party reference go through Uri.encode. The
           		// codes, container, mode, user name and branch are inserted as they are, and
           		// "Gateoutdate/Gateouttime" are sent as literal segments.
           		String wURL= SplashActivity.SURL + 
           				"SaveTransportEntry/"+ jobCode +"/"+ jobNo +"/"+ Uri.encode(PartyRefno) +"/"+ PartyCode +"/"+ ContNo +"/"+
   					 	vehicleCount +"/"+ Uri.encode(seal)+"/"+ Uri.encode(Transportcode) +"/"+ selectedTransporterCode +"/"+ Uri.encode(CarrierNo)  +"/"+ Uri.encode(Drivername) +"/"+ Uri.encode(MobNo) +
   					 	"/Gateoutdate/Gateouttime/"+ Tmode +"/"+ CompCode +"/"+ UserName +"/"+branchcode;
           		 Log.d("LOGURL",wURL);
                // The URL is built and logged even when validation failed; the save request starts
                // only when every required field is present.
                if(flag.equals(""))
                {
                   	MyTaskSave task=new MyTaskSave();
                   	task.execute(new String[]{wURL});
                }
            		
            	
			}
		});
	
		
		return rootView;
	}
	
	/**
	 * Parses the transporter list into the spinner and preselects the first entry's RefNo, so a
	 * code is set before the listener fires. An empty list makes get(0) throw, which shows the
	 * toast and skips the carrier lookup.
	 */
	protected void TransportList(String result) {
		
		try {

			final ArrayList<SpinnerClass> it =JsonParser.parseTransportName(result);
			Spinner transporterSpinner = (Spinner) getActivity().findViewById(R.id.txtTNameVal);
			SpinnerCustomAdapter ad=new SpinnerCustomAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, it);
			transporterSpinner.setAdapter(ad);
			SpinnerClass selectedTransporter = it.get(0);
			selectedTransporterCode=selectedTransporter.RefNo;	
			 transporterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				 
			         public void onItemSelected(AdapterView<?> parent, View view,
			                 int position, long id) {
			            SpinnerClass selectedTransporter = it.get(position);
			             selectedTransporterCode=selectedTransporter.RefNo;		           
			         }
			 
			         public void onNothingSelected(AdapterView<?> arg) {
			         }
			     }
			 );			
			// The flag is set before execute, so this reply is routed to updateDisplayCarrier.
			flag = "88";	
			String wURL= SplashActivity.SURL +"ShowTransportNameByJobCode/" +jobCode +"/"+ ContNo;
			MyTask task=new MyTask();
			task.execute(new String[]{wURL});
		} catch (Exception e) {
			Toast.makeText(getActivity(), "Could not load the data. Please try again.", Toast.LENGTH_LONG).show();
		}

	}
	
/**
 * An empty reply leaves the label untouched. When the reply holds a vehicle count, such as "3",
 * the spinner moves to position 2 and is disabled, so the saved count matches the server's.
 */
protected void updateDisplayCarrier(String result) {
		
		TextView etxt=(TextView)rootView.findViewById(R.id.lblTotalval);

		try {
			if(!result.equals(""))
			{
				String str =JsonParser.parseCarrier(result);
				etxt.setText("Carrier No. " + str);	
				
				str =JsonParser.parseVehicle(result);
				// A non-numeric value throws here. The catch then blanks the label, even though
				// the carrier text was already set.
				int stnov=Integer.parseInt(str)-1;
				vehicleSpinner.setSelection(stnov);
				vehicleSpinner.setEnabled(false);
				
				
			}
		} catch (Exception e) {
			etxt.setText("                  ");
		}
	}
		/**
		 * Fills the labels from the first detail record and keeps the codes that the save URL
		 * needs, then requests the transporter list for the user's port. An empty or unparsable
		 * reply shows the toast and stops the chain.
		 */
		protected void updateDisplay(String result) {
			try 
			{
				cas = JsonParser.parseTransportDetail(result);          
				
				TextView tv1 = (TextView) rootView.findViewById(R.id.lblImporterval);
				tv1.setText(PartyName);
				
				TextView tv11 = (TextView) rootView.findViewById(R.id.lblBENOVal);
				tv11.setText(cas.get(0).billofentryno);
				
				TextView tv12= (TextView) rootView.findViewById(R.id.lblBEDateVal);
				tv12.setText(cas.get(0).billofdate);	
				
				TextView tv13 = (TextView) rootView.findViewById(R.id.lblWBVal);
				tv13.setText(cas.get(0).weight);
				
				TextView tv14 = (TextView) rootView.findViewById(R.id.lblPkgVal);
				tv14.setText(cas.get(0).noofpkg);
				
				TextView tv15 = (TextView) rootView.findViewById(R.id.lblGoodsVal);
				tv15.setText(cas.get(0).genericdescname);
				
				CompCode=cas.get(0).compcode;
				PartyRefno=cas.get(0).PartyRefno;
				branchcode = cas.get(0).branchcode;
				PartyCode=cas.get(0).partycode;
				
				// The flag is set before execute, so this reply goes to TransportList.
				flag = "99";	
				String wURL= SplashActivity.SURL + "transportnamelist/" + portCode;
				MyTask task=new MyTask();
				task.execute(new String[]{wURL});
				
				
			} catch (Exception e) 
				{
				Toast.makeText(getActivity(), "Could not load the data. Please try again.", Toast.LENGTH_LONG).show();
				}
			}
			
			protected boolean isOnline() 
			{
				ConnectivityManager
						cm=(ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = cm.getActiveNetworkInfo();
				if (netInfo != null && netInfo.isConnectedOrConnecting()) {
					return true;
				}
				return false;
			}
			
			/**
			 * Called by MyTaskSave after a save succeeds. The dialog cannot be dismissed except by
			 * Done, which replaces this fragment with the job list.
			 */
			public void onBackPressed() 
			{
				AlertDialog.Builder   builder = new AlertDialog.Builder (getActivity());
				builder.setMessage("Your Record has been sucessfully updated.").setCancelable(false).setPositiveButton("Done", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog,	int id) 
					{
						TransportFragment  fragment2 = new TransportFragment ();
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
			
			private class MyTask extends AsyncTask<String, String, String> {

				protected void onPreExecute()
				{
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
					// Once the fragment is detached, replies are dropped instead of touching
					// views.
					if (getActivity() == null) return;
					// Reads the shared flag as it stands when the reply arrives, not when the task
					// was started.
					if (flag.equals("99")) 
					{
						TransportList(result);
					} 
					else if (flag.equals("88"))
					{
							updateDisplayCarrier(result);
					} 
					else 
					{
						updateDisplay(result);
					}

				}
			}
			private class MyTaskSave extends AsyncTask<String, String, String> {
			
				protected void onPreExecute() 
				{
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
					// A null reply, or one containing "error" anywhere, counts as a failed save
					// and keeps the user on the form.
					if (result == null || result.contains("error")) {
						Toast.makeText(getActivity(), "Your Record has not been sucessfully updated.", Toast.LENGTH_LONG).show();
						return;
					}
					onBackPressed();				
				}
			}
	
}
