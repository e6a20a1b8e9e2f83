/*
 * Collects a contact request from a form and posts it to a web service from a background task.
 * saveForm checks the required fields one at a time, reads the four checkboxes as "Y" or "N", and
 * starts MyTask. The task's doInBackground builds the request body from those same fields, and
 * onPostExecute hands the reply to updateDisplay. Both share the tasks list: the task adds itself
 * before it runs and removes itself when done, and saveForm refuses to start while the list is
 * non-empty. A successful reply sets sent, after which onBackPressed shows the thank-you dialog
 * instead of leaving.
 */
package com.solsano;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * Contact form. Required fields are checked in a fixed order, then all values are sent in the
 * background. A finished send ends in the non-cancelable thank-you dialog; a failed one says so and
 * leaves the form to be sent again.
 */
public class ContactmeActivity extends Activity {
	/**
	 * Sends the form. It never throws: the result is the response body, or null when the send
	 * failed, so onPostExecute always runs.
	 */
	private class MyTask extends AsyncTask<String, String, String> {

		/**
		 * Runs on the UI thread inside execute(), so the task is already in tasks before saveForm
		 * returns, and a second tap is turned away.
		 */
		@Override
		protected void onPreExecute() {
			tasks.add(this);
		}

		@Override
		protected String doInBackground(String... uri) {
			String urlParameters, responseString = null;
			try {

				// Fields are joined with "~" and posted as the request body
				urlParameters = URLEncoder.encode(CName, "UTF-8");
				// URLEncoder turns a "~" typed into a field into "%7E", so every bare "~" in the
				// body is a separator; ten values give nine separators. Blank remarks leave the
				// body ending in "~", and a name "Ann Lee" is sent as "Ann+Lee".
				urlParameters += "~" + URLEncoder.encode(CFirm, "UTF-8");
				urlParameters += "~" + URLEncoder.encode(CCellNo, "UTF-8");
				urlParameters += "~" + URLEncoder.encode(CEmailID, "UTF-8");
				urlParameters += "~" + URLEncoder.encode(CLocation, "UTF-8");
				urlParameters += "~" + URLEncoder.encode(CIF, "UTF-8");
				urlParameters += "~" + URLEncoder.encode(CCC, "UTF-8");
				urlParameters += "~" + URLEncoder.encode(CWH, "UTF-8");
				urlParameters += "~" + URLEncoder.encode(COTH, "UTF-8");
				urlParameters += "~" + URLEncoder.encode(CRem, "UTF-8");

				URL url = new URL(
						"https://contact-service.example/service1.svc/SaveContactMe");
				URLConnection conn = url.openConnection();
				// Turning on output makes the connection send a body, which for an HTTP URL also
				// changes the request method from GET to POST.
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");

				OutputStreamWriter wr = new OutputStreamWriter(
						conn.getOutputStream());
				wr.write(urlParameters);
				wr.flush();
				// The body must be written and closed before getInputStream, which sends the
				// request and waits for the reply; a status of 400 or above makes getInputStream
				// throw, so it ends as a failed send.
				wr.close();

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				String line;
				StringBuilder sb = new StringBuilder();
				while ((line = rd.readLine()) != null) {
					// Each line gets "\n" back, so a one-line reply "OK" becomes "OK\n"; an empty
					// reply gives "", which still counts as success because updateDisplay treats
					// only null as failure.
					sb.append(line + "\n");
				}
				rd.close();

				responseString = sb.toString();
				return responseString;
			} catch (UnsupportedEncodingException e) {
				responseString = e.getMessage();
			} catch (ClientProtocolException e) {
				responseString = e.getMessage();
			} catch (SocketTimeoutException e) {
				responseString = e.getMessage();
			} catch (ConnectTimeoutException e) {
				responseString = e.getMessage();
			} catch (IOException e) {
				responseString = e.getMessage();
			} catch (Exception e) {
				responseString = e.getMessage();
			}

			// the send failed: the caller shows that nothing was sent
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Removed before updateDisplay so that, after a failure, the next tap passes
			// saveForm's guard and sends again.
			tasks.remove(this);

			updateDisplay(result);
		}
	}

	List<MyTask> tasks;

	String flag = "0";
	/**
	 * The checkbox values: "Y" for a checked box, "N" for an unchecked one, set anew on each submit.
	 */
	String CName, CFirm, CCellNo, CEmailID, CLocation, CIF = "N", CCC = "N",
			CWH = "N", COTH = "N", CRem = "";
	GlobalClass global;
	/** Whether the form has been sent; until then back leaves the screen. */
	boolean sent = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_contactme);
		Intent data = getIntent();
		String mobno = data.getStringExtra("mobno");
		EditText cellno = (EditText) findViewById(R.id.txtCellno);
		cellno.setText(mobno);
		addListenerOnSaveButton();
		EditText name = (EditText) findViewById(R.id.txtName);
		name.requestFocus();
		final EditText Remarks = (EditText) findViewById(R.id.txtRemarks);
		Remarks.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// The Done key on the remarks field submits just like the button; returning false
				// leaves the event unconsumed, so the keyboard's own Done handling still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					
					saveForm();
				}
				return false;
			}
		});
	}

	/**
	 * Stops at the first empty required field, in the order name, firm, cell number, email,
	 * location. With both name and email blank, only name gets an error and the later fields are
	 * not read. Remarks are optional and go through unchecked.
	 */
	public void saveForm() {
		if (tasks != null && tasks.size() > 0) {
			return; // the form is being sent already
		}
		global = GlobalClass.getInstance();

		EditText objName = (EditText) findViewById(R.id.txtName);
		// checkNullEmpty marks an empty field with "-1", so a field holding exactly "-1" is
		// rejected too, while a field of spaces passes.
		CName = checkNullEmpty(objName.getText().toString());
		if (CName.equals("-1")) {
			flag = "1";
			objName.setError("Invalid Name.");
		} else {
			EditText objFirm = (EditText) findViewById(R.id.txtFirm);
			CFirm = checkNullEmpty(objFirm.getText().toString());
			if (CFirm.equals("-1")) {
				flag = "1";
				objFirm.setError("Invalid Firm Name.");
			} else {
				EditText objCellNo = (EditText) findViewById(R.id.txtCellno);
				CCellNo = checkNullEmpty(objCellNo.getText().toString());
				if (CCellNo.equals("-1")) {
					flag = "1";
					objCellNo.setError("Invalid Cell No.");
				} else {
					EditText objEmailID = (EditText) findViewById(R.id.txtEmailID);
					CEmailID = checkNullEmpty(objEmailID.getText().toString());
					if (CEmailID.equals("-1")) {
						flag = "1";
						objEmailID.setError("Invalid Email ID.");
					} else {
						EditText objLocation = (EditText) findViewById(R.id.txtLocation);
						CLocation = checkNullEmpty(objLocation.getText()
								.toString());
						if (CLocation.equals("-1")) {
							flag = "1";
							objLocation.setError("Invalid Location.");
						} else {
							// Reset before reading, so a box unchecked since the last submit is
							// sent as "N".
							CIF = CCC = CWH = COTH = "N";
							CheckBox IF = (CheckBox) findViewById(R.id.chkIF);
							if (IF.isChecked()) {
								CIF = "Y";
							}
							CheckBox CC = (CheckBox) findViewById(R.id.chkCC);
							if (CC.isChecked()) {
								CCC = "Y";
							}
							CheckBox WH = (CheckBox) findViewById(R.id.chkWH);
							if (WH.isChecked()) {
								CWH = "Y";
							}
							CheckBox OTH = (CheckBox) findViewById(R.id.chkoth);
							if (OTH.isChecked()) {
								COTH = "Y";
							}
							tasks = new ArrayList<MyTask>();
							EditText Remarks = (EditText) findViewById(R.id.txtRemarks);
							CRem = Remarks.getText().toString();
							MyTask mytask;
							String URL = "https://contact-service.example/service1.svc/SaveContactMe"
									+ "/"
									+ CName
									+ "/"
									+ CFirm
									+ "/"
									+ CCellNo
									+ "/"
									+ CEmailID
									+ "/"
									+ CLocation
									+ "/"
									+ CIF
									+ "/"
									+ CCC
									+ "/" + CWH + "/" + COTH + "/" + CRem;
							mytask = new MyTask();
							mytask.execute(new String[] { URL });

						}
					}
				}
			}
		}
	}

	public void addListenerOnSaveButton() {
		Button btnSubmit;
		btnSubmit = (Button) findViewById(R.id.btnContact);
		btnSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				saveForm();
			}
		});

	}

	/**
	 * Returns "-1" for null or "", otherwise the input itself, e.g. "Ann" stays "Ann".
	 */
	public String checkNullEmpty(String data) {
		String returnValue;
		if (data == null || data.isEmpty()) {
			returnValue = "-1";
		} else {
			returnValue = data;
		}
		return (returnValue);
	}

	/**
	 * On null only a toast shows and sent stays false, so back still leaves and the form can be
	 * sent again. Any other reply, even "", marks the form sent and opens the thank-you dialog.
	 */
	protected void updateDisplay(String response)
	{
		if (response == null) {
			Toast.makeText(this, "Your message could not be sent. Please try again.", Toast.LENGTH_LONG).show();
			return;
		}
		sent = true;
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		if (!sent) {
			super.onBackPressed();
			return;
		}
		// The dialog cannot be dismissed with back, so Exit, which ends the whole process, is the
		// only way out.
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setMessage(
				"Thank you for contacting us, Our team will get back to you shortly.")
				.setCancelable(false)
				.setPositiveButton("Exit",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
										android.os.Process
												.killProcess(android.os.Process
														.myPid());
										System.exit(1);
									}
								});
		AlertDialog alert = ad.create();
		alert.show();
	}


}
