/*
 * Binds Transport entries to rows of item_listtrucking, placing each entry's jobNo, partyname and
 * contno into three text views. A recycled row is reused when one is given, and all three texts
 * are overwritten, so no earlier entry's text remains.
 */
package com.solsano.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solsano.R;

import java.util.List;

public class TransportAdapter extends ArrayAdapter<Transport> {

    private Context context;
    private List<Transport> objects;

    public TransportAdapter(Context context, int resource, List<Transport> objects) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
    }

    @SuppressLint({ "ViewHolder", "InflateParams" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Transport c = objects.get(position);
        if (convertView== null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listtrucking, parent, false);

        TextView tv1 = (TextView) convertView.findViewById(R.id.txtjobno);
        tv1.setText(c.jobNo);
        TextView tv2 = (TextView) convertView.findViewById(R.id.txtname);
        tv2.setText(c.partyname);
        // The view id txtfc, which other adapters fill with different values, holds contno here.
        TextView tv3 = (TextView) convertView.findViewById(R.id.txtfc);
        tv3.setText(c.contno);

        return convertView;
    }
    }
