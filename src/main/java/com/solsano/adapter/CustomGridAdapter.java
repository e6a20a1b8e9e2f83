/*
 * Shows TotalItems entries as grid cells of container_grid, each with a label and a checkbox for
 * one item type. Each checkbox change is written back into the entry's itemvalue as "Y" or "N".
 * getItem and getItemId both return the position rather than the entry, so callers look entries up
 * in their own list.
 */
package com.solsano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solsano.R;

import java.util.List;

public class CustomGridAdapter extends BaseAdapter {  
    private Context context;
    private List<TotalItems> lis;

    public CustomGridAdapter(Context c,List<TotalItems> li){
        context = c;
        lis=li;
    }
  
    @Override
    public int getCount() {  
        return lis.size();
    }  
  
    @Override
    public Object getItem(int position) { 
        // Returns the position boxed as an Integer, not the TotalItems entry at that index.
        return position;
    }  
  
    @Override
    public long getItemId(int position) {  
        return position;
    } 
  
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {  
        if (convertView== null)convertView = LayoutInflater.from(context).inflate(R.layout.container_grid, parent, false);
        TotalItems c = lis.get(position);
        TextView textView=(TextView)convertView.findViewById(R.id.textView1);
        textView.setText(c.itemtype);
        CheckBox Chkbox=(CheckBox)convertView.findViewById(R.id.checkBox1);
        Chkbox.setTag(c.itemtype);
        Chkbox.setText(c.itemtype);
        // The listener must be removed before setChecked runs. A recycled checkbox still holds the
        // listener of its earlier entry, and setChecked would otherwise write this entry's state
        // into that other entry.
        Chkbox.setOnCheckedChangeListener(null);
        // Only "N" and "Y" change the box. Any other itemvalue leaves whatever checked state the
        // recycled view had, and a null itemvalue throws NullPointerException.
        if (c.itemvalue.equals("N")){
            Chkbox.setChecked(false);
        }
        if (c.itemvalue.equals("Y")){
            Chkbox.setChecked(true);
        }
        // a tick is kept on the entry, so it outlives the view that is reused for another entry
        Chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                c.itemvalue = checked ? "Y" : "N";
            }
        });

        return convertView;
    }  
  
 
    
}
