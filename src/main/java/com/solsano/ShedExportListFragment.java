/*
 * Loads the shed export jobs for the port code held by GlobalClass and shows them in the list
 * through CustomExportListAdapter. onCreateView starts MyTask, and updateDisplay cuts the list
 * array out of the response and parses it into cas. updateDisplay also writes the row count to
 * lblToday. Tapping a row opens ShedExportDetailFragment in frame_container with that job's code,
 * shipping bill number and the shown count. The progress bar is visible while the tasks list is
 * not empty.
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

import com.solsano.adapter.CustomExportListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShedExportListFragment extends ListFragment {

	TextView output;
	ProgressBar pb;
	List<MyTask> tasks;
	/**
	 * Rows currently shown; updateDisplay sets it and onListItemClick indexes it, so a tap relies
	 * on a completed load.
	 */
	List<CustomExportList> cas;
	GlobalClass global;
	String flag = "0";
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_shedexport,
				container, false);
		output = (TextView) rootView.findViewById(R.id.lblTotal);
		pb = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		pb.setVisibility(View.INVISIBLE);
		tasks = new ArrayList<MyTask>();
		global = GlobalClass.getInstance();
		String portCode = global.getPortCode();
		
		if (isOnline()) {
			MyTask task = new MyTask();
			String qry = "http://service.example/Service1.svc/getshedexport/"
					+ portCode + "/1";
			Log.d("GroupExportURL", qry);

			task.execute(new String[] { qry });
		}
		return rootView;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Get the Item from ListView
		CustomExportList c = cas.get(position);
		ShedExportDetailFragment fragment2 = new ShedExportDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString("jobCode",c.getJobcode());
		bundle.putString("shipbillno", c.getShipbillno());
		TextView tv1 = (TextView) getActivity().findViewById(R.id.lblToday);
		// The count shown in lblToday travels as Totalval, and the detail screen shows it in its
		// own lblToday.
		bundle.putString("Totalval",tv1.getText().toString());
		fragment2.setArguments(bundle);
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.frame_container, fragment2);
		fragmentTransaction.commit();
	}

	protected void updateDisplay(String result) {
		try {
		// The response holds the list and a count part; only the list is parsed
		String[] separated = result.split("],");
		String first = separated[0];
		first = first.replace("{\"lstList\":[", "[");
		String sectwo = separated[1];
		sectwo = sectwo.replace("\"lstListCount\":[", "[");
		sectwo = sectwo.replace("}]}", "}]");
		cas = JsonParser.parseCustomExportList(first + "]");
		CustomExportListAdapter adapter = new CustomExportListAdapter(this
				.getActivity(), R.layout.item_list, cas);
		// display the list
		setListAdapter(adapter);

		// The count is the number of parsed rows, not a value read from the count part.
		int total = cas.size();
		TextView tv1 = (TextView) rootView.findViewById(R.id.lblToday);
		tv1.setText(String.valueOf(total));
		} catch (Exception ex) {
			Toast.makeText(getActivity(), "Could not load the data. Please try again.", Toast.LENGTH_LONG).show();
		}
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

	private class MyTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			// The bar appears when the first task starts and is hidden again in onPostExecute once
			// the last task is removed.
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

			// With no activity, the adapter and toast calls in updateDisplay would fail, so a late
			// result is dropped.
			if (getActivity() == null) return;
			updateDisplay(result);

		}
	}
}
