/*
 * Warehouse menu screen. onCreate registers this activity as the click listener on six
 * WarehouseView buttons, and onClick maps each button id to a method that opens the matching
 * screen. Collect, return, order-in and order-out go through Go.startActivity. Plain in-warehouse
 * and out-warehouse call startActivity directly and choose their target by device brand. The model
 * and view types are tied to this presenter through the MVPRouter annotation.
 */
package com.weldatra.green.app.warehouse;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * 仓库管理
 */
@MVPRouter(modelDelegate = WarehouseModel.class,viewDelegate = WarehouseView.class)
public class WarehouseActivity extends ActivityPresenterDelegate<WarehouseModel,WarehouseView> implements View.OnClickListener{

    //初始化监听
    private void initListener() {
        mViewDelegate.setOnClickListener(this,R.id.btn_in_warehouse);
        mViewDelegate.setOnClickListener(this,R.id.btn_out_warehouse);
        // Four ids share one call. Any button id left out of these calls gets no click handling
        // from this activity.
        mViewDelegate.setOnClickListener(this,R.id.btn_collect,R.id.btn_return_back,R.id.btn_order_in_warehouse,R.id.btn_order_out_warehouse);
    }

    private void toCollect() {
        Go.startActivity(this,new Intent(this,SearchCollectPersonActivity.class));
    }

    private void toReturnBack() {
        Go.startActivity(this,new Intent(this,SearchReturnPersonActivity.class));
    }

    private void toInWarehouse() {
        Intent intent;
        // The comparison is exact and case-sensitive. Only a matching Build.BRAND opens
        // SelectInWareHouseActivity; every other device goes straight to InWareHouseActivity.
        if (Build.BRAND.equals("SUPOIN")){
            intent = new Intent(this, SelectInWareHouseActivity.class);
        }else{
            intent = new Intent(this, InWareHouseActivity.class);
        }
        startActivity(intent);
    }

    private void toOutWarehouse() {
        Intent intent;
        // Same brand test as toInWarehouse: a match opens SelectOutWarehouseActivity, otherwise
        // OutWareHouseActivity.
        if (Build.BRAND.equals("SUPOIN")){
            intent = new Intent(this, SelectOutWarehouseActivity.class);
        }else{
            intent = new Intent(this, OutWareHouseActivity.class);
        }
        startActivity(intent);
    }

    private void toOrderInWareHouse(){
        Go.startActivity(this,new Intent(this,OrderInWareHouseActivity.class));
    }

    private void toOrderOutWareHouse(){
        Go.startActivity(this,new Intent(this,OrderOutWareHouseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through the switch and do nothing.
        switch (v.getId()){
            case R.id.btn_in_warehouse:
                toInWarehouse();
                break;
            case R.id.btn_out_warehouse:
                toOutWarehouse();
                break;
            case R.id.btn_collect:
                toCollect();
                break;
            case R.id.btn_return_back:
                toReturnBack();
                break;
            case R.id.btn_order_in_warehouse:
                toOrderInWareHouse();
                break;
            case R.id.btn_order_out_warehouse:
                toOrderOutWareHouse();
                break;
        }
    }
}
