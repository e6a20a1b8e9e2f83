/*
 * Lists a customer's jobs with total, import and export counts, and opens a job's detail when its
 * row is tapped. onCreateView shows the company name from GlobalClass and, if a network is
 * available, starts MyTask on the grid URL for the party code. MyTask fetches off the UI thread
 * and passes the body to updateDisplay, which parses it into cas, binds the list adapter and
 * writes the counts. onListItemClick then reads cas by position and passes the row's reference,
 * its type and the shown header values to the next fragment.
 */
package com.solsano;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solsano.adapter.CustomerGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomerGridFragment extends ListFragment {

	TextView output ;
	ProgressBar pb ; 
	/**
	 * Tasks still running; the progress bar stays visible while this list is non-empty.
	 */
	List<MyTask> tasks ;
	List<CustomerGridClass> cas ; 
	View rootView;
	GlobalClass global;
	String flag="0";
	String Ref_no = "";
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    	rootView = inflater.inflate(R.layout.fragment_customergrid, container, false);
    	output = (TextView) rootView.findViewById(R.id.lblTotal);
        pb = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        pb.setVisibility(View.INVISIBLE); 
        
        tasks = new ArrayList<CustomerGridFragment.MyTask>(); 
        
        global = GlobalClass.getInstance();
		Ref_no = global.getRef_no() ;
		String partycode = global.getPartyCode() ;
		
		TextView tv4 = (TextView) rootView.findViewById(R.id.lblCompNameVal);
		tv4.setText(global.getCompanyName());
		
        // When offline, no request is made, so the list and the counts stay empty.
        if (isOnline()) {
        	
        	//Customer grid
            MyTask task  = new MyTask();
			// The party code from GlobalClass is the last path segment of the request.
			String qry = "http://web11.example/Service1.svc//getcustomergrid/"+ partycode ;
			Log.d("CustomerGrid", qry);
			task.execute(qry);
        } 

        
		return rootView;
    }    
    
	
	private class MyTask extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			// Only the first of several concurrent tasks shows the bar, and it is hidden only when
			// the last one finishes.
			if (tasks.size() == 0) {
				pb.setVisibility(View.VISIBLE);
			}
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
			if (tasks.size() == 0) {
				pb.setVisibility(View.INVISIBLE);
			} 
			// The response can arrive after the fragment is detached. updateDisplay needs the
			// activity for its adapter and toast, so it is skipped in that case.
			if (getActivity() == null) return;
			updateDisplay(result);
		}
	
	}
	
	
	   @Override
	    public void onListItemClick(ListView l, View v, int position, long id) {
	      super.onListItemClick(l, v, position, id);
	         	
	      
	      	// Positions match cas because the adapter is built from this same list.
	      	CustomerGridClass c = cas.get(position);
		    Bundle bundle=new Bundle();
		    
			TextView tv1 = (TextView) rootView.findViewById(R.id.lblTotalVal);
			TextView tv2 = (TextView) rootView.findViewById(R.id.lblImportVal);
			TextView tv3 = (TextView) rootView.findViewById(R.id.lblExportVal);		
			TextView tv4 = (TextView) rootView.findViewById(R.id.lblCompNameVal);
			

			bundle.putString("RefNo", c.getRefno());
			bundle.putString("STYPE",c.getSTYPE());

			bundle.putString("TotalVal",tv1.getText().toString());
			bundle.putString("ImportVal",tv2.getText().toString());
			bundle.putString("ExportVal",tv3.getText().toString());
			bundle.putString("CompName",tv4.getText().toString());
			
	        
			// Only an exim of "IMPORT", in any letter case, opens CustomerSecondFragment; every
			// other value opens CustomerExport.
			if (c.getExim().toUpperCase().equals("IMPORT"))
			{
		        CustomerSecondFragment fragment3 = new CustomerSecondFragment();
		        
		        fragment3.setArguments(bundle );
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				// The transaction is not added to the back stack, so Back does not return to this
				// grid.
				fragmentTransaction.replace(R.id.frame_container, fragment3);
				fragmentTransaction.commit();
	        }
			else
			{
		        CustomerExport fragment4 = new CustomerExport();
	            
		        fragment4.setArguments(bundle );
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.frame_container, fragment4);
				fragmentTransaction.commit();
			}
	
	    }
	    
	protected void updateDisplay(String result) {
		try {
		// The response holds the grid list and its counts; split it into two JSON arrays
		String[] separated = result.split("],");
		String qry = separated[0].replace("{\"lstList\":[", "[");
		String cnt = separated[1].replace("\"lstListCount\":[", "[").replace("}]}", "}]");
		cas =  JsonParser.parseCustomerGrid(qry + "]");
		CustomerGridAdapter adapter = new CustomerGridAdapter(
				getActivity(), R.layout.customeritem_list, cas);
		setListAdapter(adapter);
		
		// Only the first count row is shown. An empty count list, or a null or malformed response,
		// throws and ends in the toast, possibly after the list has already been set.
		List<CustomerTotalClass> it = JsonParser.parseCustomerTotal(cnt);
		TextView tv1 = (TextView) rootView.findViewById(R.id.lblTotalVal);
		tv1.setText(it.get(0).Total);
		TextView tv2 = (TextView) rootView.findViewById(R.id.lblImportVal);
		tv2.setText(it.get(0).Import);
		TextView tv11 = (TextView) rootView.findViewById(R.id.lblExportVal);
		tv11.setText(it.get(0).Export);
		} catch (Exception ex) {
			Toast.makeText(getActivity(), "Could not load the data. Please try again.", Toast.LENGTH_LONG).show();
		}
}
	
	/**
	 * Returns true when an active network is connected or still connecting; needs the fragment
	 * attached so that getActivity() is non-null.
	 */
	protected boolean isOnline() {
		ConnectivityManager cm =
		        (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo netInfo = cm.getActiveNetworkInfo();
		    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
		        return true;
		    }
		    return false;
		}	
    
	    
	    
	    
}
