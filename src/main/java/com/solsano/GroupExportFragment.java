/*
 * Loads the group export list for the port held in GlobalClass and opens
 * GroupExportAssessmentFragment for the tapped row. onCreateView starts MyTask when a network is
 * available. The task shows the progress bar while any task is running and passes the response to
 * updateDisplay. updateDisplay reshapes the response into a JSON array, parses it into cas, binds
 * the adapter and writes the row count. onListItemClick reads cas, so it depends on updateDisplay
 * having run first.
 */
package com.solsano;

import android.app.Fragment;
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

import com.solsano.adapter.CustomExportListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupExportFragment extends ListFragment {
	GlobalClass global;
	TextView output;
	ProgressBar pb;
	View rootView;
	
	List<MyTask> tasks;
	List<CustomExportList> cas;
	String flag = "0";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_groupexport, container, false);
		output = (TextView) rootView.findViewById(R.id.lblTotal);
		pb = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		pb.setVisibility(View.INVISIBLE);
		
		tasks = new ArrayList<GroupExportFragment.MyTask>();
		
		global = GlobalClass.getInstance();
		final String portCode = global.getPortCode();
		
		if(isOnline())
		{
			MyTask task = new MyTask();
			// The port code and a fixed "1" form the last two path segments of every request.
			String qry = "http://service.example/Service1.svc//getgroupexport/"
					+ portCode + "/1";
			
			Log.d("GroupExportURL", qry);
			
			
			
			task.execute(qry);
		}
		  
		return rootView;
	}
	
	 @Override
	    public void onListItemClick(ListView l, View v, int position, long id) {
	        super.onListItemClick(l, v, position, id);
	    
	    // cas is set only in updateDisplay, and list positions match it because the adapter is
	    // built from the same list.
	    CustomExportList c = cas.get(position);
		
		final	Fragment fragment2 = new GroupExportAssessmentFragment();
		Bundle bundle = new Bundle();
		bundle.putString("jobCode", c.getJobcode());	
		bundle.putString("shipbillno", c.getShipbillno());
		
		// The three total labels are read from the activity's view hierarchy and passed as strings
		// for the detail screen to show.
		TextView t = (TextView) getActivity().findViewById(R.id.lblTotalval);
		bundle.putString("Totalval", t.getText().toString());
		
		TextView t2 = (TextView) getActivity().findViewById(R.id.lblFCval);
		bundle.putString("lblFCval", t2.getText().toString());
		
		TextView t3 = (TextView) getActivity().findViewById(R.id.lblSCval);
		bundle.putString("lblSCval", t3.getText().toString());
		
		fragment2.setArguments(bundle);
		
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.frame_container, fragment2);
		fragmentTransaction.commit();
	       
	    }

	
	private class MyTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			// The first task to start shows the progress bar and the last one to finish hides it,
			// so overlapping loads keep it visible.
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

			if (getActivity() == null) return;
			updateDisplay(result);
		}

	}
	
	protected void updateDisplay(String result) {
		try {
		// The body is expected to be an object whose first member is the lstList array. For
		// {"lstList":[{"a":1}],"n":2}, the first piece is {"lstList":[{"a":1}. Swapping the prefix
		// for "[" and appending "]" gives [{"a":1}]. A body without "]," makes separated[1] throw,
		// and the catch turns that into a toast.
		String[] separated = result.split("],");
		String res = separated[0];
		  String counter = separated[1];
		  
		  // After Spliting Data
		  
		  String toSave = res.replace("{\"lstList\":[", "[");
		  
		  result = toSave + "]";
		  
		  cas = JsonParser.parseCustomExportList(result);
		    CustomExportListAdapter adapter = new CustomExportListAdapter(getActivity(),
					R.layout.item_list, cas);
			
			
			
		    this.setListAdapter(adapter);
			
			TextView tv1 = (TextView)rootView.findViewById(R.id.lblTotalval);

			// The count shown is the size of the parsed list, not a value read from the response.
			int total = cas.size();
			tv1.setText(String.valueOf(total)); 
		} catch (Exception ex) {
			Toast.makeText(getActivity(), "Could not load the data. Please try again.", Toast.LENGTH_LONG).show();
		}
	}
	
	protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
