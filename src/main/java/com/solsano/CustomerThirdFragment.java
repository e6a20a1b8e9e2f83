/*
 * Shows one customer's detail screen. It fills header labels from the fragment arguments, fills a
 * list with records fetched from the web service, and shows dispatch and driver details taken from
 * the first driver record. On creation, if a network is up, a MyTask fetches a combined
 * list-and-driver response. Its onPostExecute sends the result to updateDisplay or
 * updateDisplayDriver depending on the flag field. Tapping a row sets flag to "2" and starts
 * another MyTask for that row's driver details, and cas holds the rows that the tap indexes by
 * position.
 */
package com.solsano;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.content.Context;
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solsano.adapter.customerthirdadapter;

import java.util.ArrayList;
import java.util.List;

public class CustomerThirdFragment extends ListFragment {
    View rootView;
    GlobalClass global;
    ProgressBar pb;
     /**
      * Tasks in flight: each MyTask adds itself in onPreExecute and removes itself in
      * onPostExecute.
      */
     List<MyTask> tasks;
    /**
     * Rows parsed by updateDisplay; list position n maps to cas.get(n), so it must match the
     * adapter's data.
     */
    List<CustomerGridThirdDetails> cas;
      int mode;
    List<DriverClass> cdc;
       List<MyTaskSave> tasksave;
     /**
      * Header values read from the arguments; they stay "" when an argument or the whole bundle is
      * missing.
      */
     String TotVal="",ImportVal="",ExportVal="",ClientName="",RefNo="",SType="";
    String line1="",line2="",line3="",line4="";
    String mMode="";
    /**
     * Read when a MyTask result arrives, not when it starts: "1" sends the result to updateDisplay
     * and any other value to updateDisplayDriver.
     */
    String flag="1";
      @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
       rootView = inflater.inflate(R.layout.fragement_customerthird,container, false);

          // Without arguments every label below is set to the empty defaults, and the fetch still
          // runs with empty mode and reference segments.
          Bundle bundle = this.getArguments();
        if (bundle != null) {
           line1 = bundle.getString("line1", "");
            line2 = bundle.getString("line2", "");
            line3 = bundle.getString("line3", "");
            line4 = bundle.getString("line4", "");
            mMode = bundle.getString("mode","");
            TotVal = bundle.getString("TotalVal","");
            ImportVal = bundle.getString("ImportVal","");
            ExportVal = bundle.getString("ExportVal","");
            ClientName = bundle.getString("CompName","");
            RefNo = bundle.getString("RefNo", "");
            SType = bundle.getString("STYPE","");
        }
         TextView tv1 = (TextView) rootView.findViewById(R.id.lblTotalVal);
        TextView tv2 = (TextView) rootView.findViewById(R.id.lblImportVal);
        TextView tv3 = (TextView) rootView.findViewById(R.id.lblExportVal);
        TextView tv4 = (TextView) rootView.findViewById(R.id.lblCompNameVal);
        tv1.setText(TotVal);
        tv2.setText(ImportVal);
        tv3.setText(ExportVal);
        tv4.setText(ClientName);
         TextView tv11 = (TextView) rootView.findViewById(R.id.lblLine1);
        TextView tv22 = (TextView) rootView.findViewById(R.id.lblLine2);
        TextView tv33 = (TextView) rootView.findViewById(R.id.lblline3);
        TextView tv44 = (TextView) rootView.findViewById(R.id.lblline4);
        tv11.setText(line1);
        tv22.setText(line2);
        tv33.setText(line3);
        tv44.setText(line4);
        tasks = new ArrayList<MyTask>();
    tasksave = new ArrayList<MyTaskSave>();
         // Offline, nothing is fetched, so the screen shows only the header values and an empty
         // list.
         if (isOnline()) {
           // Mode and reference number are URI-encoded, so a space or slash in them cannot split
           // or break the path segments.
           String wURL="http://webservice.example/Service1.svc//GetCustomerThird/"+Uri.encode(mMode)+"/"+Uri.encode(RefNo);
             Log.d("Customer Second Screen",wURL);
              MyTask task = new MyTask();
               // The fetch runs off the UI thread, and the result returns on the UI thread through
               // onPostExecute.
               task.execute(new String[] { wURL });
        }

        return rootView;
    }

    /**
     * Looks up button1 in the activity's view, not rootView, so it needs the activity layout in
     * place; a tap swaps frame_container to ShedExportListFragment.
     */
    public void addListenerOnCancelButton() {
        Button button = (Button)getActivity().findViewById(R.id.button1);
              button.setOnClickListener(new View.OnClickListener(){
                public void onClick(View arg0) {
                   ShedExportListFragment fragment2 = new ShedExportListFragment();
                 FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, fragment2);
                fragmentTransaction.commit();

                }
              });
      }

    protected boolean isOnline() {
         String cs = Context.CONNECTIVITY_SERVICE;
         ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(cs);
         NetworkInfo netInfo = cm.getActiveNetworkInfo();
         // A null active network, for example with no connection at all, counts as offline.
         if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
          return false;
    }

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
            // The fragment may be detached by the time the response arrives; without an activity
            // the toasts and view lookups cannot run, so the result is dropped.
            if (getActivity() == null) return;
            if (flag.equals("1")) {
                updateDisplay(result);
            }
            else
            {
               updateDisplayDriver(result);
            }
          }

    }

    /**
     * Same fetch as MyTask, but every result goes to updateDisplaySave.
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

    protected void updateDisplay(String result) {
        // Null means the fetch failed; a response without "]," lacks the two-array shape the split
        // below needs, so the list is left as it was.
        if (result == null || !result.contains("],")) {
            Toast.makeText(getActivity(), "Could not load the data. Please try again.", Toast.LENGTH_LONG).show();
            return;
        }
        // Example: {"lstList":[{a}],"lstListCount":[{b}]} splits into {"lstList":[{a} and
        // "lstListCount":[{b}]}; the replaces turn them into [{a} plus "]" and [{b}], two
        // standalone JSON arrays.
        String[] separated = result.split("],");
         String S1 = separated[0];
        String S2 = separated[1];
        S1 = S1.replace("{\"lstList\":[","[");
        S2 = S2.replace("\"lstListCount\":[","[");
        S2 = S2.replace("}]}","}]");
        cas = JsonParser.parseThirdDetails(S1+"]");
         try
        {
            customerthirdadapter adapter = new customerthirdadapter(getActivity(), R.layout.item_list, cas);
        setListAdapter(adapter);
        }
        catch (Exception ex)
        {
            // String.valueOf keeps the toast from failing when the exception has no message.
            Toast.makeText(getActivity(), String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
         }
        // The driver part is optional: a parse failure or an empty list, where get(0) throws, is
        // ignored and leaves the driver labels unchanged.
        try
        {
        cdc = JsonParser.parseDriver(S2);
        // The driver labels live in the activity's view, not rootView, and only the first driver
        // record is shown.
        TextView tv = (TextView) getActivity().findViewById(R.id.lbl2Line1);
        String line1 = "Date and Time of Dispatch : "+cdc.get(0).getGateOutDate()+"  "+cdc.get(0).getGateOutTime();
        tv.setText(line1);
        TextView tv1 = (TextView) getActivity().findViewById(R.id.lbl2Line2);
        String line2 = "Vehicle No : "+cdc.get(0).getVehicleno()+" Seal No : "+cdc.get(0).getSealNo();
        tv1.setText(line2);
        TextView tv2 = (TextView) getActivity().findViewById(R.id.lbl2line3);
        String line3 = "Driver Name : "+cdc.get(0).getDriverName();
        tv2.setText(line3);
        TextView tv3 = (TextView) getActivity().findViewById(R.id.lbl2line4);
        String line4 = "Driver Cell No : "+cdc.get(0).getMobNo();
        tv3.setText(line4);
        }
        catch (Exception ee)
        {

        }
       }
    protected void updateDisplayDriver(String result) {

          // Any failure, including an empty driver list that makes get(0) throw, ends in the "No
          // driver details found." toast.
          try
        {
        cdc = JsonParser.parseDriver(result);
        TextView tv = (TextView) getActivity().findViewById(R.id.lbl2Line1);
        String line1 = "Date and Time of Dispatch : "+cdc.get(0).getGateOutDate()+"  "+cdc.get(0).getGateOutTime();
        tv.setText(line1);
        TextView tv1 = (TextView) getActivity().findViewById(R.id.lbl2Line2);
        // Example: vehicle "AB12" and seal "S9" give "Vehicle No : AB12 Seal No : S9".
        String line2 = "Vehicle No : "+cdc.get(0).getVehicleno()+" Seal No : "+cdc.get(0).getSealNo();
        tv1.setText(line2);
        TextView tv2 = (TextView) getActivity().findViewById(R.id.lbl2line3);
        String line3 = "Driver Name : "+cdc.get(0).getDriverName();
        tv2.setText(line3);
        TextView tv3 = (TextView) getActivity().findViewById(R.id.lbl2line4);
        String line4 = "Driver Cell No : "+cdc.get(0).getMobNo();
        tv3.setText(line4);
        }
        catch (Exception ee)
        {
            Toast.makeText(getActivity(), "No driver details found.", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
         // cas is filled in updateDisplay before the adapter is set, so any row that can be tapped
         // has a matching entry.
         CustomerGridThirdDetails c = cas.get(position);
         Bundle bundle = new Bundle();
         // Set before the task starts, so this request's result goes to updateDisplayDriver.
         flag="2";
        String contNo=c.getContNo();

               String wURL="http://webservice.example/Service1.svc//GetDriverDetails/"+Uri.encode(contNo)+"/"+Uri.encode(RefNo);
                Log.d("Customer Second Screen",wURL);

               MyTask task = new MyTask();
               task.execute(new String[] { wURL });

    }
    protected void updateDisplayAfterSave(String result) {
           Toast.makeText(getActivity().getApplicationContext(), "Your Record has been sucessfully updated.", Toast.LENGTH_LONG).show();
         }
    protected void updateDisplaySave(String result) {
           // Ignores the response and shows the success toast for any result.
           Toast.makeText(getActivity().getApplicationContext(), "Your Record has been sucessfully updated.", Toast.LENGTH_LONG).show();
         }
}
