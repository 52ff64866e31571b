/*
 * Turns a list of DOrgnization entries into list rows that show only the name. A row is inflated
 * from the given layout only when no recycled row is offered. Its element type matches the page
 * items that MemberModel.reqSearchMyOrgnization returns.
 */
package com.weldatra.green.app.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldatra.green.R;
import com.weldatra.green.entity.DOrgnization;

import java.util.List;

public class OrgnizationAdapter extends BaseAdapter {

    int layoutId;
    Context context;
    /**
     * Held by reference, so changes made by the caller appear only after notifyDataSetChanged.
     */
    List<DOrgnization> list;

    public OrgnizationAdapter(Context context, int layoutId, List<DOrgnization> list) {
        super();
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(layoutId, null);
        }

        // The row layout must contain tv_orgnization_name, or setText fails on null; the lookup
        // runs on every bind.
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_orgnization_name);
        tv_name.setText(list.get(position).getName());

        return convertView;
    }

}
