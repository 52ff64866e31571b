/*
 * Builds the operations menu, a fixed list of entries each with an icon, label, permission code
 * and target activity, and hands it to the view's grid. On a tap, an entry with a positive code
 * opens its activity only if the signed-in account holds that code; otherwise a toast refuses
 * access. An entry with code 0 always opens its activity.
 */
package com.weldatra.green.app.operate;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.box.ReportRepairRecordActivity;
import com.weldatra.green.app.member.MemberManagerActivity;
import com.weldatra.green.app.orgnization.OrganizationActivity;
import com.weldatra.green.app.statistics.StatisticsActivity;
import com.weldatra.green.app.statistics.StatisticsOpenBoxActivity;
import com.weldatra.green.app.warehouse.InWareHouseActivity;
import com.weldatra.green.app.warehouse.OutWareHouseActivity;
import com.weldatra.green.app.warehouse.SelectInWareHouseActivity;
import com.weldatra.green.app.warehouse.SelectOutWarehouseActivity;
import com.weldatra.green.entity.OperationBean;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = OperateModel.class, viewDelegate = OperateView.class)
public class OperateActivity extends ActivityPresenterDelegate<OperateModel,OperateView> {

    private List<OperationBean> mList;

    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list must be filled before it goes to the view, because the grid builds its tiles
        // once from it.
        mList = new ArrayList<>();
        addDatas();
        mViewDelegate.setGridlayoutDatas (mList);
        // Set after the grid is built; this works because the view reads its listener only when a
        // tile is clicked.
        mViewDelegate.setOnItemClickListener(new OperateView.OnItemClickListener() {
            @Override
            public void onItemClick(Class<?> jumpClass,int type) {
                // Code 0 (repair) skips the check; a positive code is checked as a string, so code
                // 3 looks for "3" in the account's permissions.
                if (type > 0 && checkPermission("" + type)) {
                    ToastUtils.showCommonToastFromBottom(OperateActivity.this, "抱歉，你没有该权限");
                } else {
                    Go.startActivity(OperateActivity.this, new Intent(OperateActivity.this, jumpClass));
                }

            }
        });
    }

    private void addDatas() {
        // On devices whose Build.BRAND is exactly "SUPOIN", the stock-out and stock-in tiles open
        // the selection screens, and elsewhere the direct warehouse screens; both pairs use
        // permission code 3.
        if (Build.BRAND.equals("SUPOIN")) {
            mList.add(new OperationBean(R.drawable.goods_out_icon, "出库", 3, SelectOutWarehouseActivity.class));
            mList.add(new OperationBean(R.drawable.goods_in, "入库", 3, SelectInWareHouseActivity.class));
        } else {
            mList.add(new OperationBean(R.drawable.goods_out_icon, "出库", 3, OutWareHouseActivity.class));
            mList.add(new OperationBean(R.drawable.goods_in, "入库", 3, InWareHouseActivity.class));
        }
        // Entry order here is the tile order in the grid, filled row by row, four per row.
        mList.add(new OperationBean(R.drawable.user_group_icon, "人员管理", 2, MemberManagerActivity.class));
        mList.add(new OperationBean(R.drawable.organization_manage_icon, "组织管理", 1, OrganizationActivity.class));
        mList.add(new OperationBean(R.drawable.goods_account_icon, "产品统计", 6, StatisticsActivity.class));
        mList.add(new OperationBean(R.drawable.open_box_account_icon, "开箱统计", 7, StatisticsOpenBoxActivity.class));
        mList.add(new OperationBean(R.drawable.fix_icon, "报修", 0, ReportRepairRecordActivity.class));
    }

    /** Returns true when the current account lacks the given permission. */
    private boolean checkPermission(String perssion) {
        // Reads the account from CacheDataManager at each tap, so a permissions change after the
        // menu is built still takes effect.
        return !CacheDataManager.getInstance().getAccountInfo().permissions.contains(perssion);
    }
}
