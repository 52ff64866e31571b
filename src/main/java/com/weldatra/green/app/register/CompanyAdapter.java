/*
 * Shows a mixed list of DCompany and DOrganize items in rows of one layout, putting each item's
 * name into its tv_select_company_name text view. The layout id is kept so that getView can
 * inflate new rows itself.
 */
package com.weldatra.green.app.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weldatra.green.R;
import com.weldatra.green.entity.DCompany;
import com.weldatra.green.entity.DOrganize;

import java.util.List;

/**
 * Rows of the company and organization pickers: each shows the name of its DCompany or DOrganize.
 */
public class CompanyAdapter extends ArrayAdapter<Object> {

    private final int layout;

    public CompanyAdapter(Context context, int layout, List list) {
        super(context, layout, list);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a null convertView inflates a new row, which is
        // not attached to parent.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        Object item = getItem(position);
        // Anything that is not a DCompany is cast to DOrganize, so the list may hold only these
        // two types; any other item throws ClassCastException.
        String name = item instanceof DCompany ? ((DCompany) item).getName() : ((DOrganize) item).getName();
        ((TextView) view.findViewById(R.id.tv_select_company_name)).setText(name);
        return view;
    }
}
