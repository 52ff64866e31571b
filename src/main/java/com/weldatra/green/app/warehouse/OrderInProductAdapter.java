/*
 * Adapter for DProduct entries in the order stock-in flow, one row per product, labelled with its
 * box number. The list is held by reference, so the adapter always reflects the caller's current
 * list once notified.
 */
package com.weldatra.green.app.warehouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldatra.green.R;
import com.weldatra.green.entity.DProduct;

import java.util.List;

public class OrderInProductAdapter extends BaseAdapter {
    Context context;
    int layoutId;
    List<DProduct> products;

    public OrderInProductAdapter(Context context, int layout, List<DProduct> products){
        this.context = context;
        this.layoutId = layout;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(layoutId,null);
        }
        TextView numberView = (TextView) convertView.findViewById(R.id.product__no);
        // Writes "编号：" (number) plus the box number, e.g. box "B7" becomes 编号：B7. The text is
        // rewritten on every call, so recycled rows never keep a stale number.
        numberView.setText("编号：" + products.get(position).getBoxNo());
        return convertView;
    }
}
