/*
 * Edits an existing organization, or fills in a new one, and sends it to the server on save.
 * onCreate takes the record from the "orgBundle" extra that OrganizationActivity puts in, shows it
 * and keeps it in dOrgnization; without that bundle an empty record is created. The address row
 * opens AddressAddActivity for a result, whose address and coordinates are written into the same
 * record, and saving copies the form fields over it before calling reqUpdateOrganization.
 */
package com.weldatra.green.app.orgnization;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.app.address.AddressAddActivity;
import com.weldatra.green.entity.DOrgnization;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = OrganizationModel.class, viewDelegate = OrgDetailView.class)
public class OrgDetailActivity extends ActivityPresenterDelegate<OrganizationModel, OrgDetailView> implements View.OnClickListener {

    /**
     * The record being edited; the form fields and the picked address are all written into this
     * one object, which is what save sends.
     */
    private DOrgnization dOrgnization;
    /**
     * Ties the address picker launch to the result checked in onActivityResult.
     */
    private int REQUEST_CODE = 10020;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("orgBundle");
        if (bundle != null) {
            DOrgnization detail = (DOrgnization) bundle.getSerializable("orgDetail");
            if (detail != null) {
                mViewDelegate.setDetailData(detail);
                dOrgnization = detail;
            }
        } else {
            dOrgnization = new DOrgnization();
        }
        mViewDelegate.setOnClickListener(this, R.id.ll_select_address, R.id.tv_save_organization);
    }

    //更新
    public void updateOrgInfo() {
        // Form values overwrite the record only here, just before the request, so edits are held
        // only in the form until save is pressed.
        dOrgnization.setMngIdCard(mViewDelegate.getMngIdCard());
        dOrgnization.setMngMobile(mViewDelegate.getMngMobile());
        dOrgnization.setMngName(mViewDelegate.getMngName());
        dOrgnization.setName(mViewDelegate.getName());
        dOrgnization.setAddress(mViewDelegate.getAddress());
        // getOrgState yields "ENABLE" or "DISABLE" from the radio buttons.
        dOrgnization.setState(mViewDelegate.getOrgState());
        mModelDelegate.reqUpdateOrganization(this, dOrgnization, new OnResultListener<String>() {
            @Override
            public void onResult(String org) {
                // Success shows only a toast; the screen stays open and nothing here refreshes the
                // list screen.
                ToastUtils.showCommonToastFromBottom(OrgDetailActivity.this, "修改成功");
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(OrgDetailActivity.this, message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_address:
                toChoiceAddress();
                break;
            case R.id.tv_save_organization:
                updateOrgInfo();
                break;
        }
    }

    public void toChoiceAddress() {
        Intent intent = new Intent(this, AddressAddActivity.class);
        // The record goes to the picker only when it already has an address, so a new organization
        // opens the picker without an "address" extra.
        if (dOrgnization != null && !TextUtils.isEmpty(dOrgnization.getAddress())) {
            intent.putExtra("address", dOrgnization);
        }
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The picker returns the address text and its longitude and latitude as "address",
                // "mLon" and "mLat" extras, and only a RESULT_OK reply changes the record.
                String address = data.getExtras().getString("address");
                Double mLon = data.getExtras().getDouble("mLon");
                Double mLat = data.getExtras().getDouble("mLat");
                dOrgnization.setOrganLat(mLat);
                dOrgnization.setOrganLng(mLon);
                dOrgnization.setAddress(address);
                // The address field is updated too, so a later save reads the picked address back
                // through getAddress instead of older text.
                mViewDelegate.setSelectAddress(address);
            }
        }
    }


}
