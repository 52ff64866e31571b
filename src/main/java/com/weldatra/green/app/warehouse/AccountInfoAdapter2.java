/*
 * Supplies a list of AccountInfo entries to a list view, one row per entry, showing each entry's
 * name and mobile number after fixed Chinese labels. Rows are built from the layout resource
 * passed to the constructor. That layout must contain the operator_name and operator__mobile text
 * views, or getView fails when it sets their text.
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

public class AccountInfoAdapter2 extends BaseAdapter {
    Context context;
    int layoutId;
    List<AccountInfo> accountInfos;

    public AccountInfoAdapter2(Context context, int templateId, List<AccountInfo> datas) {
        this.context = context;
        this.layoutId = templateId;
        this.accountInfos = datas;
    }

    @Override
    public int getCount() {
        return accountInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return accountInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an entry's id changes whenever entries before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflates only when no recycled row is offered, and with a null parent. A reused row
            // is re-filled below, so its old text never shows through.
            view = LayoutInflater.from(context).inflate(layoutId, null);
        }
        TextView operatorName = (TextView) view.findViewById(R.id.operator_name);
        TextView operatorMobile = (TextView) view.findViewById(R.id.operator__mobile);

        AccountInfo accountInfo = accountInfos.get(i);
        operatorName.setText("姓名：" + accountInfo.getName());
        operatorMobile.setText("手机：" + accountInfo.getMobile());
        return view;
    }
}
