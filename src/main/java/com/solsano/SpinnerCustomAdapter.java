/*
 * Spinner adapter that labels each entry, both closed and in the drop-down, with its username
 * field. Row creation and reuse are left to ArrayAdapter.
 */
package com.solsano;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** Shows the transporters' names (the username field of each SpinnerClass). */
public class SpinnerCustomAdapter extends ArrayAdapter<SpinnerClass> {

	public SpinnerCustomAdapter(Context context, int resource, ArrayList<SpinnerClass> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super inflates or reuses the row from the constructor's resource, which must be a plain
		// TextView layout. Its default toString text is then overwritten.
		TextView tv = (TextView) super.getView(position, convertView, parent);
		tv.setText(getItem(position).username);
		return tv;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
		tv.setText(getItem(position).username);
		return tv;
	}
}
