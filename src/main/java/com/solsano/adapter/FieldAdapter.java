/*
 * Binds FieldClass entries to rows of item_list2, showing each entry's name, location and
 * prioritytype in three text views.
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

public class FieldAdapter extends ArrayAdapter<FieldClass> {

    private Context context;
    private List<FieldClass> objects;

    public FieldAdapter(Context context, int resource, List<FieldClass> objects) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
    }

    @SuppressLint({ "ViewHolder", "InflateParams" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FieldClass c = objects.get(position);
        // A new row is inflated only when no recycled view is given. For a recycled row, all three
        // texts are overwritten below, so nothing from an earlier entry remains.
        if (convertView== null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list2, parent, false);

        // The view ids are named txtjobno, txtname and txtfc, but here they receive name, location
        // and prioritytype, in that order.
        TextView tv1 = (TextView) convertView.findViewById(R.id.txtjobno);
        tv1.setText(c.name);
        TextView tv2 = (TextView) convertView.findViewById(R.id.txtname);
        tv2.setText(c.location);
        TextView tv3 = (TextView) convertView.findViewById(R.id.txtfc);
        tv3.setText(c.prioritytype);

        return convertView;
    }
    }
