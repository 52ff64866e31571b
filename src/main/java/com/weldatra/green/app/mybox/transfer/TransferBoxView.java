/*
 * Shows the courier offering boxes for transfer: the portrait, name, company and number of boxes
 * from a QrScanTransferBox. TransferBoxActivity calls refreshView once, after the bindings exist.
 */
package com.weldatra.green.app.mybox.transfer;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.QrScanTransferBox;
import com.weldatra.mvp.view.ViewDelegate;

public class TransferBoxView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.transfer_box_portrait_iv)
    ImageView mPortraitIv;
    @BindView(R.id.transfer_box_name_tv)
    TextView mNameTv;
    @BindView(R.id.transfer_box_company_tv)
    TextView mCompanyTv;
    @BindView(R.id.transfer_box_count_tv)
    TextView mCountTv;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_transfer_box;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_receive_transfer_box);
    }

    public void refreshView(QrScanTransferBox box) {
        // The portrait goes through the header image loader, which loads the URL into mPortraitIv.
        ImageLoaderProxy.loadHeaderImageFromUrl(getActivity(), box.portraitIconUrl, mPortraitIv);
        mNameTv.setText(box.name);
        mCompanyTv.setText(box.company);
        // The count is put into the dialog_receive_transfer_box_count string resource as text.
        mCountTv.setText(getActivity().getString(R.string.dialog_receive_transfer_box_count, String.valueOf(box.maxBoxSize)));
    }
}
