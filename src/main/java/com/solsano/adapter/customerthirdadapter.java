/*
 * Binds CustomerGridThirdDetails entries to rows of itemdispatch_list. Each row fills four text
 * views from getJobcode, getNoofpkg, getWTINKG and getContNo. Every row gets the same
 * white-to-grey vertical gradient background, which uses the same colour pair as CustomAdapter's
 * default.
 */
package com.solsano.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solsano.CustomerGridThirdDetails;
import com.solsano.R;

import java.util.List;

public class customerthirdadapter extends ArrayAdapter<CustomerGridThirdDetails> {

    private Context context;
    private List<CustomerGridThirdDetails> objects;

    public customerthirdadapter(Context context, int resource, List<CustomerGridThirdDetails> objects) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
    }

    @SuppressLint({ "ViewHolder", "InflateParams" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerGridThirdDetails c = objects.get(position);
        // A new row is inflated only when no recycled view is offered. All four texts and the
        // background are reset on every call, so nothing from an earlier entry carries over.
        if (convertView== null)
            convertView = LayoutInflater.from(context).inflate(R.layout.itemdispatch_list, parent, false);

        TextView tv1 = (TextView) convertView.findViewById(R.id.txtjobno);
        tv1.setText(c.getJobcode());
        TextView tv2 = (TextView) convertView.findViewById(R.id.txtname);
        tv2.setText(c.getNoofpkg());
        TextView tv3 = (TextView) convertView.findViewById(R.id.txtfc);
        tv3.setText(c.getWTINKG());
        TextView tv31 = (TextView) convertView.findViewById(R.id.txtcontno);
        tv31.setText(c.getContNo());

        int[] colors2 = {Color.WHITE, 0xA9A9A9A9};
        // A new drawable is built on each call, so no two rows share one drawable instance.
        GradientDrawable gd2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors2);
        // A corner radius of 0 keeps the gradient's corners square.
        gd2.setCornerRadius(0f);
        convertView.setBackground(gd2);


        return convertView;
    }
    }
