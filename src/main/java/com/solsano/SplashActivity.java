/*
 * Checks for a network at launch and, if one is found, asks the login service whether this device
 * is already registered. The device is identified by its SIM serial, or by its device ID when that
 * serial is empty or cannot be read. A MyTask fetches the Checklogin URL off the main thread, and
 * updateDisplay parses the reply. If there is at least one login record, it fills the GlobalClass
 * singleton and opens MainActivity; otherwise, or on any error, it opens LoginActivity. With no
 * network, an exit-only dialog is shown instead.
 */
package com.solsano;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
	
	public static final String SURL="http://service.example/Service1.svc/";
	AppLocationService appLocationService;
	GlobalClass global;
	List<MyTask> tasks;
	String serialno="123";
	public String laddress="test";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// getSimSerialNumber can return null when no SIM is readable. length() then throws, and
		// the catch falls back to the device ID, the same as for an empty serial.
		serialno=tm.getSimSerialNumber();
		try
		{
		int strle = serialno.length();
		if(strle==0)
		{
			serialno=tm.getDeviceId();
		}
		}
		catch(Exception e)
		{
			serialno=tm.getDeviceId();
		}
		
		setContentView(R.layout.splashscreen);
	
		
		appLocationService = new AppLocationService(this);	
		tasks = new ArrayList<MyTask>();
		
		
		// The trailing "/1" is sent with every check. The request only starts when isInternetOn
		// reports a mobile or wifi link.
		if(isInternetOn())
				{	    	
	        	String url=SURL+ "Checklogin/" + serialno + "/1";		        	
	        	MyTask task=new MyTask();        	
	            task.execute(new String[] {url});
				}
				else
				{
					// This is called for its no-network branch: it shows the exit dialog rather
					// than leaving the activity.
					onBackPressed();
				}
	
	}
	 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	@Override
public void onBackPressed() {
		// With a network present, the default back behaviour finishes the activity. Without one,
		// the user can only leave through the non-cancelable dialog's Exit button.
		if (isInternetOn()) { super.onBackPressed(); return; }
		AlertDialog.Builder  builder = new AlertDialog.Builder (this);
		builder.setMessage("Network isn't available").setCancelable(false).setPositiveButton("Exit", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,	int id) {
						finish();
						
					}

				});
		
		
		
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Returns true when the mobile or wifi network is connected or still connecting. If the device
	 * reports no info for either type, the answer comes from isOnline instead.
	 */
	public final boolean isInternetOn() {

	    // get Connectivity Manager object to check connection
	    ConnectivityManager connec =
	                    (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    boolean result = false;
	    // a device without a mobile (or wifi) radio has no info for it: ask for the active network
	    if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null) { return isOnline(); }
	    // Check for network connections
	    if (
	    		connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||
	            connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTING ||
	            connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING ||
	            connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED  ) {
	    	 result =true;
	    }
	    return result;
	  }
	protected boolean isOnline()
	 {

	  ConnectivityManager
	  cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	  NetworkInfo netInfo = cm.getActiveNetworkInfo();
	  
	  if (netInfo != null && netInfo.isConnectedOrConnecting()) { return true; }
	  return false;
	 }  
	
	/**
	 * Tracks itself in tasks while it runs. The HTTP fetch runs on a background thread, and the
	 * reply reaches updateDisplay on the main thread.
	 */
	private class MyTask extends AsyncTask<String, String, String> {
        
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
           
            updateDisplay(result);
        }        
        
    }
	
	protected void updateDisplay(String result)
	{
			try
			{
		
				// A null or malformed reply that makes the parser throw is routed by the catch
				// below to LoginActivity.
				List<LoginInfoClass>it =JsonParser.parseLoginInfo(result);
			
				// Only the first record is read, even when the reply holds several.
				if(it.size()!=0)
				{
					
					global = GlobalClass.getInstance();
					global.setCompanyName(it.get(0).getCompanyName());
					// The company code is set to "1" whatever the reply holds.
					global.setcompCode("1");
					global.setEmail(it.get(0).getEmail());
					// Party and port codes lose their final character: for example, "P001X" is
					// stored as "P001".
					global.setPartyCode(removeLastChar(it.get(0).getPartyCode()));
					global.setUsername(it.get(0).getUsername());
					global.setRef_no(it.get(0).getRef_no());
					global.setTabName(it.get(0).getTabName());
					global.setTabID(it.get(0).getTabID());
					global.setPortCode(removeLastChar(it.get(0).getPortCode()));
					global.setMobileNo(it.get(0).getMobileNo());
					global.setIndividualname(it.get(0).getIndividualname());
					global.setType(it.get(0).getType());
					
					Intent intent = new Intent(getApplicationContext(), MainActivity.class);		
			    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    	startActivity(intent);
				}
				else
				{
					Intent intent = new Intent(getApplicationContext(), LoginActivity.class);		
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    	startActivity(intent);
				}
			}
			 catch(Exception e)
			 {
				 // Unlike the two branches above, this path starts LoginActivity without
				 // FLAG_ACTIVITY_CLEAR_TOP.
				 Intent intent = new Intent(getApplicationContext(), LoginActivity.class);		
		    	 startActivity(intent);
			 }
	}
	
	 /**
	  * An empty string is returned unchanged. A null argument throws from isEmpty(), which sends
	  * updateDisplay to its catch branch.
	  */
	 public String removeLastChar(String str) {
		    return str.isEmpty() ? str : str.substring(0, str.length() - 1);
		  }
	
	/**
	 * A message with what == 1 stores the bundle's "address" string in laddress. Any other what
	 * value sets laddress to null.
	 */
	private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }
            laddress=locationAddress;
        }
    }

}
