/*
 * Collects an enquiry form and submits it as one GET request whose values are URL path segments.
 * On creation it reads the SIM serial, writes the current date and time into labels and, when GPS
 * is available, records the coordinates and a reverse-geocoded place name. Done checks seven
 * required fields, turns five switches into "Y" or "N" and starts a MyTask only if every check
 * passed. The result goes to updateDisplay, which shows either an error toast or the thank-you
 * dialog from onBackPressed. Cancel and the dialog's Done both replace frame_container with
 * PagesFragment.
 */
package com.solsano;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EnquiryFragment extends Fragment {
    View rootView;
    GlobalClass global;
    ProgressBar pb;
     /**
      * Submits in flight; each MyTask adds itself before running and removes itself when done.
      */
     List<MyTask> tasks;
    GPSTracker gps;
    String flag="0";
      /**
       * Filled from TelephonyManager in onCreateView and sent as the last path segment of the save
       * request.
       */
      String serialno = "";
    String[] port = null;
       /**
        * Set only when GPS can give a location; otherwise latitude and longitude stay 0.0 and
        * clocation stays null.
        */
       double latitude;
     double longitude;
      String clocation;

    /**
     * Needs latitude and longitude set first. It asks Geocoder for up to 10 addresses and builds
     * "sublocality locality", trimmed, so a null sublocality with locality "Springfield" gives
     * "Springfield". Each later non-empty result overwrites the last, so the final one wins, and
     * no match or an IOException returns "Not Found".
     */
    public String getLocationName()
    {
        String cityName = "Not Found";
        Geocoder gcd = new Geocoder(getActivity(),Locale.getDefault());
        try {
            List<Address> addresses = gcd.getFromLocation(latitude,longitude,10);

            for(Address address : addresses)
            {
                if(address!=null)
                {
                    String city = ((address.getSubLocality() == null ? "" : address.getSubLocality()) + " " + (address.getLocality() == null ? "" : address.getLocality())).trim();
                    if((city!=null)&&(!city.equals("")))
                    {
                        cityName = city;
                    }
                }
            }

        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return cityName;
    }
      @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

          // The serial is read once per view creation and reused for every submit from this view.
          TelephonyManager tm = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
          serialno = tm.getSimSerialNumber();
       rootView = inflater.inflate(R.layout.fragment_enquiry, container, false);
         tasks = new ArrayList<MyTask>();

        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        // "yyy" prints the full year, since SimpleDateFormat shortens the year only for exactly
        // two y letters.
        SimpleDateFormat df = new SimpleDateFormat("d MMM ,yyy");
        String formattedDate = df.format(c.getTime());
        TextView tv1 = (TextView) rootView.findViewById(R.id.txtDate);
        tv1.setText(formattedDate);

        // 12-hour clock with an AM/PM marker, for example "03:07 PM".
        SimpleDateFormat df2 = new SimpleDateFormat("hh:mm aaa");
        String formattedDate2 = df2.format(c.getTime());
        TextView tv11 = (TextView) rootView.findViewById(R.id.txtTime);
        tv11.setText(formattedDate2);
           gps = new GPSTracker(getActivity());
        if (gps.canGetLocation()) {
             latitude = gps.getLatitude();
            longitude = gps.getLongitude();
             // Reverse geocoding runs here, once, so the place name sent later is the one from
             // when the form opened.
             clocation = getLocationName();
          }
        else {
           // No location: the settings prompt is shown, and the form still submits with the
           // default coordinates and location.
           gps.showSettingsAlert();}

         Button buttonCancel = (Button) rootView.findViewById(R.id.button1);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v2) {
                PagesFragment fragment2 = new PagesFragment();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, fragment2);
                fragmentTransaction.commit();
            }
        });

        Button buttonDone = (Button) rootView.findViewById(R.id.btnDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
                    @Override
            public void onClick(final View v3) {
                 global = GlobalClass.getInstance();
                  // This local shadows the field: "0" means every required field passed. Each
                  // check sets it to "1" without returning early, so every empty field gets its
                  // own error marker in one tap.
                  String flag = "0";

                 //Company Name
                EditText eValue = (EditText) rootView.findViewById(R.id.txtCompanyName);
                // checkNullEmpty returns "-1" for an empty value, so a user who literally types -1
                // is rejected as well.
                String CompanyName = checkNullEmpty(eValue.getText().toString());
                if (CompanyName.equals("-1")) {
                    flag = "1";
                    eValue.setError("Invalid Company Name.");
                }

             //Contact Person
                eValue = (EditText) rootView.findViewById(R.id.txtCPerson);
                String ContactPerson = checkNullEmpty(eValue.getText().toString());
                if (ContactPerson.equals("-1")) {
                    flag = "1";
                    eValue.setError("Invalid Contact Person Name.");
                }

              //Mobile No
                eValue = (EditText) rootView.findViewById(R.id.txtMobile);
                String MobileNo = checkNullEmpty(eValue.getText().toString());
                if (MobileNo.equals("-1")) {
                    flag = "1";
                    eValue.setError("Invalid Mobile No.");
                }

                //Email ID
                eValue = (EditText) rootView.findViewById(R.id.txtEMail);
                String EMailID = checkNullEmpty(eValue.getText().toString());
                if (EMailID.equals("-1")) {
                    flag = "1";
                    eValue.setError("Invalid Email ID.");
                }

                //Port from
                eValue = (EditText) rootView.findViewById(R.id.txtFromPort);
                String PortFrom = checkNullEmpty(eValue.getText().toString());
                if (PortFrom.equals("-1")) {
                    flag = "1";
                    eValue.setError("Invalid Port From Value.");
                }

                //Port To
                eValue = (EditText) rootView.findViewById(R.id.txtToPort);
                String PortTo = checkNullEmpty(eValue.getText().toString());
                if (PortTo.equals("-1")) {
                    flag = "1";
                    eValue.setError("Invalid Port To Value.");
                }
                //Commodity
                eValue = (EditText) rootView.findViewById(R.id.txtCommodity);
                String Commodity = checkNullEmpty(eValue.getText().toString());
                if (Commodity.equals("-1")) {
                    flag = "1";
                    eValue.setError("Invalid Commodity Value.");
                }

                //GrWt
                eValue = (EditText) rootView.findViewById(R.id.txtGrWt);
                // Gross weight, packages, CMB and remarks are optional: an empty value is not
                // flagged and is sent as "-1".
                String GrWt = checkNullEmpty(eValue.getText().toString());

                //Pkgs
                eValue = (EditText) rootView.findViewById(R.id.txtPkgs);
                String Pkgs = checkNullEmpty(eValue.getText().toString());

                //CMB
                eValue = (EditText) rootView.findViewById(R.id.txtGBM);
                String CMB = checkNullEmpty(eValue.getText().toString());

                //Remarks
                eValue = (EditText) rootView.findViewById(R.id.txtRemarks);
                String Remarks = checkNullEmpty(eValue.getText().toString());

                  // Each switch becomes "Y" when checked and "N" otherwise.
                  String mode ="", exim="",cc = "" ,warehouse="",Transpo="";
                   Switch onOffSwitch = (Switch)rootView.findViewById(R.id.switchairsea);
                if (onOffSwitch.isChecked()) {
                    mode = "Y";
                } else {
                    mode = "N";
                }
                 onOffSwitch = (Switch)rootView.findViewById(R.id.switchexamimp);
                if (onOffSwitch.isChecked()) {
                    exim = "Y";
                } else {
                    exim = "N";
                }

                    onOffSwitch = (Switch)rootView.findViewById(R.id.switchyescc);
                if (onOffSwitch.isChecked()) {
                    cc = "Y";
                } else {
                    cc = "N";
                }

                    onOffSwitch = (Switch)rootView.findViewById(R.id.switchwhno);
                if (onOffSwitch.isChecked()) {
                    warehouse = "Y";
                } else {
                    warehouse = "N";
                }

                      onOffSwitch = (Switch)rootView.findViewById(R.id.switchtrans);
                if (onOffSwitch.isChecked()) {
                    Transpo = "Y";
                } else {
                    Transpo = "N";
                }

                String Phno = "444";
                // The location and coordinates come from onCreateView; they are not refreshed when
                // the form is submitted.
                String TLocation = clocation;
                String Latitude = String.valueOf(latitude);
                String Longitude = String.valueOf(longitude);

                // Nothing is sent while any required field is empty; the error markers set above
                // are all the user sees.
                if (flag.equals("0")) {
                    // The service reads these 21 values by position, so their order (note CMB
                    // between mode and exim) must stay as it is. Uri.encode escapes each value,
                    // turning "A & B" into "A%20%26%20B", so separators inside a value cannot
                    // shift the segments.
                    String wURL = "http://webservice.example/Service1.svc/SaveEnquiry/"+Uri.encode(CompanyName)+"/"+Uri.encode(ContactPerson)+"/"+Uri.encode(MobileNo)+"/"+Uri.encode(EMailID)+"/"+Uri.encode(PortFrom)+"/"+Uri.encode(PortTo)+"/"+Uri.encode(Commodity)+"/"+Uri.encode(GrWt)+"/"+Uri.encode(Pkgs)+"/"+Uri.encode(mode)+"/"+Uri.encode(CMB)+"/"+Uri.encode(exim)+"/"+Uri.encode(cc)+"/"+Uri.encode(warehouse)+"/"+Uri.encode(Transpo)+"/"+Uri.encode(Remarks)+"/"+Uri.encode(Phno)+"/"+Uri.encode(TLocation)+"/"+Uri.encode(Latitude)+"/"+Uri.encode(Longitude)+"/"+Uri.encode(serialno);
                    MyTask task = new MyTask();
                    task.execute(new String[]{wURL});
                }
            }
        });

       EditText ed1 = (EditText) rootView.findViewById(R.id.txtCompanyName);
         // The form opens with the cursor in the company name field.
         ed1.requestFocus();
        return rootView;
    }

    /**
     * Called by updateDisplay after a successful send. The dialog cannot be cancelled, so its Done
     * button, which returns to PagesFragment, is the only way out.
     */
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Thanks For Submitting your request.").setCancelable(
                        false).setPositiveButton("Done",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                  PagesFragment fragment2 = new PagesFragment();
                                FragmentManager fragmentManager = getFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager
                                        .beginTransaction();
                                fragmentTransaction.replace(R.id.frame_container, fragment2);
                                fragmentTransaction.commit();
                            }})
       ;
        AlertDialog alert = builder.create();
        alert.show();
    }

  public  String checkNullEmpty(String str) {
        String  rtn_str = str;
        // Only null or "" become "-1"; whitespace such as "  " is not empty and passes as it is.
        if ((str == null) || (str.isEmpty() == true)) {
            rtn_str = "-1";
        }
        return (rtn_str);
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

            // A result that arrives after the fragment has left its activity is dropped, since the
            // toast and dialog need an activity.
            if (getActivity() == null) return;
            updateDisplay(result);

        }

    }

    protected void updateDisplay(String result) {
             // Failure is judged from the text: a null response, or any response containing the
             // lowercase word "error", shows the retry toast. Anything else counts as saved.
             if (result == null || result.contains("error")) {
                 Toast.makeText(getActivity(), "Your request could not be sent. Please try again.", Toast.LENGTH_LONG).show();
                 return;
             }
             onBackPressed();
       }

}
