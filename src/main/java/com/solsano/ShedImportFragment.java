/*
 * Lists the shed import jobs for the user's port and opens the entry form for a tapped job.
 * onCreateView starts MyTask with the URL from listUrl. updateDisplay splits the response into its
 * list part, fills the list adapter and sets the total, first-check and second-check counts.
 * onListItemClick copies the tapped job's fields and the displayed counts into the arguments of
 * the fragment returned by entryForm. layoutId, listUrl and entryForm are protected hooks, so a
 * subclass can reuse this flow.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solsano.adapter.CustomAdapter;
import com.solsano.adapter.CustomAssessmentStatus;

import java.util.ArrayList;
import java.util.List;

public class ShedImportFragment extends ListFragment {
	GlobalClass global;
	List<CustomAssessmentStatus> cas;
	List<MyTask> tasks;
	ProgressBar pb;
	TextView output;
	String flag = "0";
	View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(layoutId(), container,
				false);
		output  = (TextView) rootView.findViewById(R.id.lblTotal);
		pb = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		pb.setVisibility(View.INVISIBLE);
		tasks = new ArrayList<MyTask>();
		
		global = GlobalClass.getInstance(); 
		// The port code from the GlobalClass singleton becomes the last path segment of the list
		// request.
		String portCode = global.getPortCode();
		
		if (isOnline()) {
			String qry = listUrl(portCode);

			MyTask task = new MyTask();
			task.execute(new String[] { qry });
		}
		
		
		return rootView;
	}

	/** The list's layout; the group-import list uses its own. */
	protected int layoutId() {
		return R.layout.fragment_shedimport;
	}

	protected String listUrl(String portCode) {
		return "http://api.example/Service1.svc/GetShedPartyTotalDetail/" + portCode;
	}

	/** The screen a job opens; it reads the bundle keys put below. */
	protected Fragment entryForm() {
		return new ShedImportEntryFormFragment();
	}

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

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// cas is filled by updateDisplay, and the adapter is built from it, so list positions
		// match indexes in cas.
		CustomAssessmentStatus c = cas.get(position);
		Fragment fragment2 = entryForm();
		Bundle bundle = new Bundle();
		bundle.putString("jobNo", c.jobNo);
		bundle.putString("transportmode", c.transportmode);
		bundle.putString("ClientName", c.ClientName);
		bundle.putString("firstcheck", c.firstcheck);
		bundle.putString("firstcheckComplete", c.fccomplete);
		bundle.putString("PartyRefno", c.PartyRefno);
		// The counts are copied as the text currently shown, and the entry form displays them
		// unchanged.
		bundle.putString("Totalval", ((TextView) getActivity().findViewById(R.id.lblTotalval)).getText().toString());
		bundle.putString("lblFCval", ((TextView) getActivity().findViewById(R.id.lblFCval)).getText().toString());
		bundle.putString("lblSCval", ((TextView) getActivity().findViewById(R.id.lblSCval)).getText().toString());
		fragment2.setArguments(bundle);
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Not added to the back stack; the entry form returns here by creating a new list
		// fragment.
		fragmentTransaction.replace(R.id.frame_container, fragment2);
		fragmentTransaction.commit();
	}

	protected void updateDisplay(String result) {
		try
		{
			
		// Example: {"lstList":[{a},{b}],"lstListCount":[{n}]} splits on "]," so that the first
		// piece becomes [{a},{b} after the replace, and appending "]" closes the array. A response
		// without "]," makes separated[1] throw, and the toast is shown.
		String[] separated = result.split("],");
	
		String first = separated[0].replace("{\"lstList\":[", "[");
		String second = separated[1].replace("\"lstListCount\":[", "[").replace("}]}", "}]");

		cas = JsonParser.parseFeed(first + "]");
		CustomAdapter adapter = new CustomAdapter(getActivity(), R.layout.item_list,cas);
		setListAdapter(adapter);
		
		
		// Rows whose firstcheck is "NO" in any case count toward undersc, and all others count
		// toward underfc. Example: YES, NO, no gives total 3, underfc 1, undersc 2.
		int underfc = 0;
		int undersc = 0;
		int total = cas.size();
		for (int i = 0; i < cas.size(); i++) {
			
			CustomAssessmentStatus c = cas.get(i);
			if (c.firstcheck.toUpperCase().equals("NO")) {
				undersc = undersc +1;
			}
			else
			{
				underfc = underfc+1;
			}

		}

		TextView tv1 = (TextView) rootView.findViewById(R.id.lblTotalval);
		tv1.setText(String.valueOf(total));
		TextView tv2 = (TextView) rootView.findViewById(R.id.lblFCval);
		tv2.setText(String.valueOf(underfc));
		TextView tv11 = (TextView) rootView.findViewById(R.id.lblSCval);
		tv11.setText(String.valueOf(undersc));
		
		}
		catch(Exception ex)
		{
			Toast.makeText(getActivity(), "Could not load the data. Please try again.", Toast.LENGTH_LONG).show();
		}
	}

	private class MyTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			// before worker thread (doInBackground)
			if (tasks.size() == 0) {
				pb.setVisibility(View.VISIBLE);
			}

			// add a task to the waiting list
			tasks.add(this);

		}

		@Override
		protected String doInBackground(String... params) {
			String content = HttpManager.getData(params[0]);
			return content;
		}

		@Override
		protected void onPostExecute(String result) {
			// remove task from the waiting list
			tasks.remove(this);
			if (tasks.size() == 0) {
				pb.setVisibility(View.INVISIBLE);
			}

			// Update TextView with results
			if (getActivity() == null) return;
			updateDisplay(result);
		}

	}
}
