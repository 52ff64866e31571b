/*
 * Supplies a list of DWarehouse entries to a list view, showing only each warehouse's name in the
 * tv_warehouse_name text view of the given row layout. The constructor keeps a reference to the
 * caller's list, so count and rows always reflect that list's current contents.
 */
package com.weldatra.green.app.warehouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldatra.green.R;
import com.weldatra.green.entity.DWarehouse;

import java.util.List;

public class WarehouseAdapter extends BaseAdapter{
    Context context;
    int layoutId;
    List<DWarehouse> warehouses;

    public WarehouseAdapter(Context context, int layoutId, List<DWarehouse> warehouses) {
        this.context = context;
        this.layoutId = layoutId;
        this.warehouses = warehouses;
    }

    @Override
    public int getCount() {
        return this.warehouses.size();
    }

    @Override
    public Object getItem(int i) {
        return this.warehouses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is kept and only its text is replaced, so inflating happens once per
        // visible row.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(layoutId, null);
        }
        TextView warehouseName = (TextView) view.findViewById(R.id.tv_warehouse_name);
        warehouseName.setText(this.warehouses.get(i).getName());
        return view;
    }
}
