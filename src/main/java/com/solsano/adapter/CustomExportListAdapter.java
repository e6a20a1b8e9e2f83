/*
 * Binds CustomExportList entries to rows of the item_list layout, the same layout CustomAdapter
 * uses. Each row puts the ship bill number, party name and job code into its three text views, and
 * no background is set.
 */
package com.solsano.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solsano.CustomExportList;
import com.solsano.R;

import java.util.List;

public class CustomExportListAdapter extends ArrayAdapter<CustomExportList> {

    private Context context;
    private List<CustomExportList> objects;

    public CustomExportListAdapter(Context context, int resource, List<CustomExportList> objects) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
    }

    @SuppressLint({ "ViewHolder", "InflateParams" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomExportList c = objects.get(position);
        // A new row is inflated only when no recycled view is given. A recycled row keeps its
        // layout, and all three of its texts are replaced below.
        if (convertView== null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list, parent, false);

        // The view ids are named txtjobno, txtname and txtfc, but here they receive shipbillno,
        // partyname and jobcode, in that order.
        TextView tv1 = (TextView) convertView.findViewById(R.id.txtjobno);
        tv1.setText(c.shipbillno);
        TextView tv2 = (TextView) convertView.findViewById(R.id.txtname);
        tv2.setText(c.partyname);
        TextView tv3 = (TextView) convertView.findViewById(R.id.txtfc);
        tv3.setText(c.jobcode);

        return convertView;
    }
}
