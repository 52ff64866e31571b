/*
 * Turns a list of AccountInfo records into list rows. Each row shows the member's name, the value
 * from getNet() and the mobile number. The adapter reads the caller's list directly, so anyone who
 * changes that list must call notifyDataSetChanged before the change shows.
 */
package com.weldatra.green.app.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;

import java.util.List;

public class MemberAdapter extends BaseAdapter {

    int layoutId;
    Context context;
    /**
     * This is the same List object the caller passed in, not a copy; MemberManagerView adds to and
     * clears it in place.
     */
    List<AccountInfo> list;
    public MemberAdapter(Context context, int layoutId, List<AccountInfo> list) {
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
        // The position doubles as the id, so an item's id changes whenever the list is cleared or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as it is; a new row is inflated only when the ListView has none
        // to offer.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(layoutId, null);
        }

        // These three lookups run on every bind because no holder caches them; the row layout must
        // contain all three ids, or setText fails on null.
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_user_name);
        TextView tv_companyName = (TextView) convertView.findViewById(R.id.tv_net_name);
        TextView tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);

        AccountInfo item = list.get(position);
        tv_name.setText(item.getName());
        tv_companyName.setText(item.getNet());
        tv_tel.setText(item.getMobile());

        return convertView;
    }

}
