/*
 * Binds CustomerGridClass entries to rows whose layout depends on the party code held by the
 * shared GlobalClass instance. A single code selects customeritemsingle_list. More than one code
 * selects customeritem_list, which also shows the party name. The mode is decided once, in the
 * constructor, so the party code must be set on GlobalClass before the adapter is built, and later
 * changes to it are not seen.
 */
package com.solsano.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solsano.CustomerGridClass;
import com.solsano.GlobalClass;
import com.solsano.R;

import java.util.List;

public class CustomerGridAdapter extends ArrayAdapter<CustomerGridClass> {
	
    GlobalClass global;
    public String[] PID;
    /**
     * Starts as "S" and becomes "M" when the constructor finds more than one code. getView uses it
     * to pick the layout and to decide whether to fill the party name.
     */
    String partycode="S";

    private Context context;
    private List<CustomerGridClass> objects;

    public CustomerGridAdapter(Context context, int resource, List<CustomerGridClass> objects) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
        
        // Several "~"-separated party codes mean a multi-party layout
        global=GlobalClass.getInstance();
		// For example, "A~B" splits into two pieces and selects "M". "A" stays "S", and so does
		// "A~", because split drops trailing empty pieces. A null party code throws
		// NullPointerException here.
		PID=global.getPartyCode().split("~");
		if (PID.length>1) {
			partycode="M";
		}

    }

     @SuppressLint({ "ViewHolder", "InflateParams" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerGridClass c = objects.get(position);
        
        // The layout is chosen only when a row is inflated. Since partycode is fixed for the life
        // of the adapter, rows this adapter recycles already have the matching layout.
        if (convertView== null){
        	if (partycode.equals("S")) {
        		convertView = LayoutInflater.from(context).inflate(R.layout.customeritemsingle_list, parent, false);
        	}else {
        		convertView = LayoutInflater.from(context).inflate(R.layout.customeritem_list, parent, false);
        	}
        }
        
        TextView tv1 = (TextView) convertView.findViewById(R.id.lblSO);
        tv1.setText(c.getSO());
        
        TextView tv2 = (TextView) convertView.findViewById(R.id.lblItem);
        // Items longer than 30 characters are cut to their first 30. For example, a 45-character
        // string shows characters 0 through 29. A null getItems throws NullPointerException.
        if (c.getItems().length()>30) {
        	tv2.setText(c.getItems().substring(0,30));
		}else {
			tv2.setText(c.getItems());
		}
        
        
        TextView tv3 = (TextView) convertView.findViewById(R.id.lblStartDate);
        tv3.setText(c.getRecTimeStamp());
        
        TextView tv4 = (TextView) convertView.findViewById(R.id.lblRef);
        tv4.setText(c.getRefno());
        
        // Mode and Exim share a single text view, separated by a fixed run of spaces.
        String allval = c.getMode()+"                   "+c.getExim();
        TextView tv5 = (TextView) convertView.findViewById(R.id.lblAIP);
        tv5.setText(allval);
        
        TextView tv51 = (TextView) convertView.findViewById(R.id.lblPort);
        tv51.setText(c.getToport());
        
        
        
        // lblPname is filled only in "M" mode, the only case in which customeritem_list is
        // inflated.
        if (partycode.equals("M")) {
        	TextView tv6 = (TextView) convertView.findViewById(R.id.lblPname);
            tv6.setText(c.getPartyName());	
		}
        
        
        return convertView;
    }
    }
