/*
 * Lists pending transport jobs for the port code stored in GlobalClass, and opens one job's detail
 * screen when it is tapped. onCreateView shows the current date and time and, when online, starts
 * a MyTask for transportgrid/<portCode>. updateDisplay parses the reply into cas, binds it through
 * TransportAdapter and shows the pending count. A row click copies that job's fields into
 * arguments for TransportDetailFragment, which replaces this fragment in frame_container. The
 * progress bar stays visible while any task in tasks is running.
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

import com.solsano.adapter.Transport;
import com.solsano.adapter.TransportAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TransportFragment extends ListFragment {

	ProgressBar pb;
	TextView output;
	List<MyTask> tasks;
	String flag="0";
	GlobalClass global;
    View rootView;
    List<Transport> cas;
    
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
			rootView = inflater.inflate(R.layout.fragment_transport, container, false);
			output = (TextView) rootView.findViewById(R.id.lblTotal);
			pb = (ProgressBar) rootView.findViewById(R.id.progressBar1);
			pb.setVisibility(View.INVISIBLE);
			
			java.util.Calendar c = java.util.Calendar.getInstance();
			System.out.println("Current time => " + c.getTime());
			SimpleDateFormat df = new SimpleDateFormat("d MMM ,yyy");
			String formattedDate = df.format(c.getTime());			
			TextView tv1 = (TextView) rootView.findViewById(R.id.txtDate);			
			tv1.setText(formattedDate);
			
			// Uses a 12-hour clock with an AM/PM marker.
			SimpleDateFormat df2 = new SimpleDateFormat("hh:mm aaa");
			String formattedDate2 = df2.format(c.getTime());			
			TextView tv11 = (TextView) rootView.findViewById(R.id.txtTime);			
			tv11.setText(formattedDate2);
			
			
			tasks = new ArrayList<MyTask>();
			global = GlobalClass.getInstance(); 
			String portCode=global.getPortCode();
			// When offline, no request is made, so the list stays empty and no row can be clicked.
			if (isOnline()) {
				
				MyTask task = new MyTask();
				String qry = SplashActivity.SURL+ "transportgrid/" + portCode;
			    Log.d("TransportURL",qry);
			    task.execute(new String[] { qry });

			}

	        return rootView;
	    }
	
	@Override
    public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Rows only exist after updateDisplay has built the adapter from cas, so the position
		// indexes the same list.
		Transport c = cas.get(position);
		Bundle bundle = new Bundle();
		// These keys must match the ones TransportDetailFragment reads in onCreateView.
		bundle.putString("jobNo", c.getJobNo());
		bundle.putString("jobCode",c.getJobcode());
		bundle.putString("CompCode", c.getCompCode());
		bundle.putString("Tmode", c.getMode());
		bundle.putString("ContNo", c.getContno());
		bundle.putString("PartyName", c.getPartyname());
		
		
		TransportDetailFragment fragment3 = new TransportDetailFragment ();
		fragment3.setArguments(bundle);
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.frame_container, fragment3);
		fragmentTransaction.commit();
			
		
	}
	
	protected void updateDisplay(String result) {
		try {
		cas = JsonParser.parseTransport(result);
		TransportAdapter adapter = new TransportAdapter(getActivity(),
				R.layout.item_listtrucking, cas);
		setListAdapter(adapter);

		java.util.Calendar c = java.util.Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());
		SimpleDateFormat df = new SimpleDateFormat("d MMM ,yyy");
		String formattedDate = df.format(c.getTime());
		TextView tv1 = (TextView) rootView.findViewById(R.id.txtDate);
		// Replaces the plain date set in onCreateView with the date and the number of jobs, for
		// example "Pending : 4".
		tv1.setText(formattedDate + "                             Pending : "
				+ cas.size());

		} catch (Exception ex) {
			Toast.makeText(getActivity(), "Could not load the data. Please try again.", Toast.LENGTH_LONG).show();
		}
	}
	
	protected boolean isOnline() {
		ConnectivityManager
				cm=(ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	private class MyTask extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			// The bar is shown only when the first running task starts. Later tasks keep it
			// visible until the last one finishes.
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
			// The progress bar is hidden before this check, so it is updated even if the fragment
			// has already been detached.
			if (getActivity() == null) return;
			updateDisplay(result);

		}

	}
	
}
