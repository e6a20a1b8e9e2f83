/*
 * Builds the side menu from the signed-in user's lists and keeps the tapped entry's id.
 * displayView turns that id into a fragment and swaps it into frame_container, so every screen
 * change goes through that one method.
 */
package com.solsano;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Hosts the screens in frame_container. The signed-in user's TabName and TabID are "~"-separated
 * lists of the same length: the menu's labels, and the screen each one opens.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		GlobalClass global = GlobalClass.getInstance();
		// Position i of the menu opens tabIds[i]. For example, TabName "Group export~Shed import"
		// with TabID "3~6" makes the second entry open ShedImportFragment.
		String[] tabNames = global.getTabName().split("~");
		final String[] tabIds = global.getTabID().split("~");
		ListView menu = (ListView) findViewById(R.id.list_slidermenu);
		menu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, tabNames));
		menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				displayView(tabIds[position]);
			}
		});
		// Runs only on first creation. After recreation the fragment manager restores the screen
		// that was shown, so replacing it here would discard it.
		if (savedInstanceState == null) {
			displayView("0");
		}
	}

	private void displayView(String tabId) {
		Fragment fragment;
		// The id is trimmed, so "4 " still matches. "0" and any unknown id fall to PagesFragment.
		switch (tabId.trim()) {
		case "1":
			fragment = new CustomerGridFragment();
			break;
		case "2":
			fragment = new EnquiryFragment();
			break;
		case "3":
			fragment = new GroupExportFragment();
			break;
		case "4":
			fragment = new GroupImportFragment();
			break;
		case "5":
			fragment = new ShedExportListFragment();
			break;
		case "6":
			fragment = new ShedImportFragment();
			break;
		case "7":
			fragment = new TransportFragment();
			break;
		default:
			fragment = new PagesFragment();
		}
		// Nothing is added to the back stack, so Back leaves the activity instead of returning to
		// the previous screen.
		getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
	}
}
