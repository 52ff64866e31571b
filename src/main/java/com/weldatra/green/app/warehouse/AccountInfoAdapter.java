/*
 * Feeds a ListView with AccountInfo rows. The count and items come straight from the list given to
 * the constructor, which is kept by reference and not copied. getView fills each row's two text
 * views with the person's name and mobile number, prefixed with "姓名：" (name) and "手机：" (mobile).
 */
package com.weldatra.green.app.warehouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;

import java.util.List;

public class AccountInfoAdapter extends BaseAdapter {
    Context context;
    int layoutId;
    List<AccountInfo> accounts;

    public AccountInfoAdapter(Context context, int layout, List<AccountInfo> accounts){
        this.context = context;
        this.layoutId = layout;
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list supplies one, so inflation happens only for new
        // rows. Both texts are rewritten every time because a reused row still shows the values of
        // the account it showed before.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(layoutId,null);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.operator_name);
        TextView mobileView = (TextView) convertView.findViewById(R.id.operator__mobile);
        AccountInfo account = accounts.get(position);
        nameView.setText("姓名：" + account.getName());
        mobileView.setText("手机：" + account.getMobile());
        return convertView;
    }
}
