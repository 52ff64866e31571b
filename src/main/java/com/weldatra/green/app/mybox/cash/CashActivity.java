/*
 * Drives the cash-out form. It loads CashInfos, defaults to the first station, which is also
 * remembered as the recent one, and shows the bank card, page data and a protocol link. The user
 * changes the box count through the view and can pick another station in NetStationActivity, which
 * returns a list position. Confirming sends the station id, the card id, the count and perPrice
 * times count. On success it closes CashMoneyActivity and replaces itself with
 * CashSuccessActivity.
 */
package com.weldatra.green.app.mybox.cash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.netstation.NetStationActivity;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.entity.BankCard;
import com.weldatra.green.entity.CashInfos;
import com.weldatra.green.entity.NetStation;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.green.utils.UmengEventMonitor;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.ArrayList;

@MVPRouter(modelDelegate = CashModel.class, viewDelegate = CashView.class)
public class CashActivity extends ActivityPresenterDelegate<CashModel, CashView> implements View.OnClickListener {

    /**
     * Set only after the info request succeeds; confirm and station picking check it before use.
     */
    private CashInfos mCashInfos;

    private NetStation mNetStation;
    private BankCard mBankCard;
    /**
     * The id of the first station from the server, used to tell the view whether the current
     * choice is that station.
     */
    private int mRecentlyId;

    /**
     * Matched in onActivityResult to recognise the station picker's answer.
     */
    public static final int REQ_CODE_NET_STATION = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_cash_confirm, R.id.ll_net_station, R.id.cash_minus_btn, R.id.cash_plus_btn);
        getData();
    }

    private void getData() {
        mModelDelegate.reqCashInfo(this, new OnResultListener<CashInfos>() {
            @Override
            public void onResult(CashInfos cashInfos) {
                mCashInfos = cashInfos;
                if (mViewDelegate != null) {
                    // Requires a non-empty stations list; its first entry becomes the default.
                    mNetStation = cashInfos.stations.get(0);
                    mRecentlyId = mNetStation.id;
                    mViewDelegate.refreshNetStation(mNetStation, true);
                    mBankCard = cashInfos.bankCard;
                    mViewDelegate.refreshBankInfo(mBankCard);
                    mViewDelegate.refreshPageDatas(cashInfos);
                    // Opens the agreement page in WebActivity with the URL from this response.
                    mViewDelegate.setOnProtocolClickListener(new CashView.ProtocolClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CashActivity.this, WebActivity.class);
                            intent.putExtra("webTitle", "兑现协议");
                            intent.putExtra("webUrl", cashInfos.protocolUrl);
                            Go.startActivity(CashActivity.this, intent);
                        }
                    });
                }
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(CashActivity.this, errMsg);
            }
        });
    }

    private void confirm() {
        // A tap before the info has loaded does nothing.
        if (mNetStation == null || mBankCard == null || mCashInfos == null) {
            return;
        }
        int stationId = mNetStation.id;
        int bankCardId = mBankCard.id;
        int boxNum = mViewDelegate.getCashNum();
        // For example, perPrice 12.5 and boxNum 3 give 37.5, computed in double.
        double redeemAmt = mCashInfos.perPrice * boxNum;
        mModelDelegate.reqCashConfirm(this, stationId, bankCardId, boxNum, redeemAmt, new OnResultListener<SuccessNoneBean>() {

            @Override
            public void onResult(SuccessNoneBean successNoneBean) {
                ActivityStackManager.getInstance().finishActivity(CashMoneyActivity.class);
                Go.startActivityAndFinishSelf(CashActivity.this, CashSuccessActivity.class);
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(CashActivity.this, errMsg);
            }
        });
        // Runs as soon as the request is sent, so it is recorded whether or not the request later
        // succeeds.
        statistics(boxNum, redeemAmt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_NET_STATION && resultCode == RESULT_OK) {
            // -1 is the fallback when the picker returns no position, and the selection is then
            // left unchanged.
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                // The position indexes the same stations list that was sent to the picker.
                NetStation netStation = mCashInfos.stations.get(position);
                boolean recently = mRecentlyId == netStation.id;
                mNetStation = netStation;
                mViewDelegate.refreshNetStation(mNetStation, recently);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cash_confirm) {
            confirm();
        } else if (v.getId() == R.id.ll_net_station) {
            if (mCashInfos != null) {
                Intent intent = new Intent(CashActivity.this, NetStationActivity.class);
                // The cast requires stations to be an ArrayList at runtime.
                intent.putParcelableArrayListExtra("StationList", (ArrayList) mCashInfos.stations);
                Go.startActivityForResult(CashActivity.this, intent, REQ_CODE_NET_STATION);
            }
        } else if (v.getId() == R.id.cash_minus_btn) {
            // The view owns the box count and later reports it through getCashNum.
            mViewDelegate.minusClick();
        } else if (v.getId() == R.id.cash_plus_btn) {
            mViewDelegate.plusClick();
        }
    }

    private void statistics(int boxNum, double redeemAmt) {
        UmengEventMonitor.cashStatistics(this, boxNum, redeemAmt);
    }
}
