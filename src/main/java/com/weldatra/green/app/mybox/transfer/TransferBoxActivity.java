/*
 * Reads the QrScanTransferBox from the intent and passes it to the view for display. When confirm
 * is tapped, it sends the box's sn and maxBoxSize through reqReceiveTransfer. On success it posts
 * NeedToRefresh on RxBus, sets RESULT_OK and finishes. On failure it shows the server's message
 * and stays open, so the user can confirm again.
 */
package com.weldatra.green.app.mybox.transfer;

import android.os.Bundle;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.entity.QrScanTransferBox;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * Receives the boxes another courier transfers: shows whose boxes the scanned QR
 * ("QrScanTransferBox") offers and, on confirm, takes them over; returns RESULT_OK when done.
 */
@MVPRouter(modelDelegate = TransferBoxModel.class, viewDelegate = TransferBoxView.class)
public class TransferBoxActivity extends ActivityPresenterDelegate<TransferBoxModel, TransferBoxView> implements View.OnClickListener {

    /**
     * Read once in onCreate and used both for display and for the request.
     */
    private QrScanTransferBox mTransferBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTransferBox = (QrScanTransferBox) getIntent().getSerializableExtra("QrScanTransferBox");
        mViewDelegate.refreshView(mTransferBox);
        // Only the confirm button is registered, so every onClick call means confirm.
        mViewDelegate.setOnClickListener(this, R.id.transfer_box_confirm_btn);
    }

    @Override
    public void onClick(View v) {
        // The whole count shown on screen, maxBoxSize, is requested; the user cannot take fewer
        // boxes.
        mModelDelegate.reqReceiveTransfer(this, mTransferBox.sn, mTransferBox.maxBoxSize, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean result) {
                ToastUtils.showCommonToastFromBottom(TransferBoxActivity.this, "接收成功");
                // Posting NeedToRefresh lets other screens that listen for it reload.
                RxBus.getInstance().post(new NeedToRefresh());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(TransferBoxActivity.this, errMsg);
            }
        });
    }
}
