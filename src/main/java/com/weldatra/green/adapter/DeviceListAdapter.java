/*
 * Binds a list of Device objects to rows of an adapter-backed list. Each row view is reused
 * through a ViewHolder kept in the view's tag, and taps on a row's edit icon go to an
 * OnEditClickListener. setDevices replaces the list and triggers a redraw. getCount treats a null
 * list as empty, but getItem and getView read the list directly, so rows are only requested after
 * setDevices has supplied one. Each row's title comes from the cached account name, not from the
 * device; the device's own name goes in the second text view.
 */
package com.weldatra.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.Device;
import com.weldatra.green.utils.CacheDataManager;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {
    private OnEditClickListener listener;
    private List<Device> devices;
    private final LayoutInflater inflater;

    /**
     * Holds a row's three child views so findViewById runs once per inflated row and not on every
     * rebind.
     */
    class ViewHolder {
        TextView deviceName;
        TextView ownerName;
        ImageView editIcon;
    }

    public DeviceListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.listener = listener;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setDevices is called, or after it is given null, the list reports zero rows and
        // no getView calls follow.
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and change whenever setDevices
        // supplies a reordered list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and has its holder attached; a recycled row already carries
        // its holder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_device_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.deviceName = (TextView) convertView.findViewById(R.id.tv_device_name);
            viewHolder.ownerName = (TextView) convertView.findViewById(R.id.tv_owner_name);
            viewHolder.editIcon = (ImageView)convertView.findViewById(R.id.device_list_edit_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Device item = devices.get(position);
        // The account is read from the cache on every bind. If nothing is cached, name stays empty
        // and the title shows only the fixed suffix.
        final AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        String name = "";
        if(null != accountInfo) {
            name = accountInfo.getName();
        }
        viewHolder.deviceName.setText(name + "的开锁器");
        viewHolder.ownerName.setText(item.getName());
        // A new click listener is set on every bind because recycled rows would otherwise keep the
        // listener, and so the captured position, of an earlier row.
        viewHolder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onEditClick(v,position);
                }
            }
        });
        return convertView;
    }

    public interface OnEditClickListener {
        void onEditClick(View view, int position);
    }

}
