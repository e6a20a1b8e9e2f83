/*
 * Binds a list of CustomAssessmentStatus entries to rows of the item_list layout and shows each
 * entry's bill of entry number, client name and firstcheck value. The ArrayAdapter calls getView
 * once for each visible position. Each call fills the three text views and then picks the row
 * background from the entry's firstcheck and fccomplete values.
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

import com.solsano.R;

import java.util.List;

public class CustomAdapter extends ArrayAdapter<CustomAssessmentStatus> {

    private Context context;
    private List<CustomAssessmentStatus> objects;

    public CustomAdapter(Context context, int resource, List<CustomAssessmentStatus> objects) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
    }

    @SuppressLint({ "ViewHolder", "InflateParams" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomAssessmentStatus c = objects.get(position);
        // A new row is inflated only when the list offers no recycled view. Otherwise the old
        // row's three texts are overwritten below.
        if (convertView== null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list, parent, false);

        TextView tv1 = (TextView) convertView.findViewById(R.id.txtjobno);
        tv1.setText(c.billofentryno);
        TextView tv2 = (TextView) convertView.findViewById(R.id.txtname);
        tv2.setText(c.ClientName);
        TextView tv3 = (TextView) convertView.findViewById(R.id.txtfc);
        tv3.setText(c.firstcheck);

        // Default grey gradient background
        int[] colors2 = {Color.WHITE, 0xA9A9A9A9};
        GradientDrawable gd2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors2);
        gd2.setCornerRadius(0f);
        // The background is set on every call so that a recycled row that was yellow or green for
        // an earlier entry goes back to grey when this entry matches neither test below.
        convertView.setBackground(gd2);

        // First check pending: yellow
        if (c.firstcheck.toUpperCase().equals("YES") && c.fccomplete.equals("N")) {
            // This branch runs when firstcheck is "YES" in any letter case, for example "yes", and
            // fccomplete is exactly "N". A null firstcheck or fccomplete throws
            // NullPointerException in the test above.
            int[] colors = {Color.WHITE, Color.YELLOW};
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gd.setCornerRadius(0f);
            convertView.setBackground(gd);
        }
        // First check complete: green
        if (c.firstcheck.toUpperCase().equals("YES") && c.fccomplete.equals("Y")) {
            // The two tests cannot both match, because fccomplete cannot equal both "N" and "Y".
            // Any other fccomplete value, such as lowercase "y", keeps the grey background.
            int[] colors = {Color.WHITE, Color.GREEN};
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);

            gd.setCornerRadius(0f);
            convertView.setBackground(gd);
        }
        return convertView;
    }
    }
