/*
 * Drives the box transfer QR screen. On creation it requests the transfer QR data from
 * BoxQRCodeModel and passes each result to BoxQRCodeView. On every resume it refreshes the account
 * section from CacheDataManager. Clicks lead to scanning, sharing, re-booking or cash-out screens,
 * chosen by the cached account's flags. A scan goes through a camera permission check first. A
 * successful scan result is passed on to TransferBoxActivity, and when that screen returns, the QR
 * data is requested again.
 */
package com.weldatra.green.app.mybox.qr;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.aspect.permission.CheckPermissionAop;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.capture.CaptureActivity;
import com.weldatra.green.app.mybox.appointment.MakeBoxAppointmentSuccessActivity;
import com.weldatra.green.app.mybox.cash.CashActivity;
import com.weldatra.green.app.mybox.cash.CashSuccessActivity;
import com.weldatra.green.app.mybox.shopping.ShoppingCartActivity;
import com.weldatra.green.app.mybox.transfer.TransferBoxActivity;
import com.weldatra.green.app.pay.BindAccountInfoActivity;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.BoxTransferQr;
import com.weldatra.green.entity.QrScanTransferBox;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = BoxQRCodeModel.class, viewDelegate = BoxQRCodeView.class)
public class BoxQRCodeActivity extends ActivityPresenterDelegate<BoxQRCodeModel, BoxQRCodeView> implements View.OnClickListener {
    /**
     * Request codes for onActivityResult: 102 for the scanner launch and 103 for the transfer
     * screen. They must differ so the two results can be told apart.
     */
    public static final int REQUEST_CODE_QR_CODE = 102;
    public static final int REQUEST_CODE_TRANSFER = 103;

    AccountInfo mAccountInfo;
    /**
     * Holds the last QR data received. It stays null until a request succeeds, and showShare does
     * nothing while it is null.
     */
    private BoxTransferQr mBoxTransferQr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewDelegate.setOnClickListener(this, R.id.btn_scan_transfer_box, R.id.iv_share, R.id.tv_get_again, R.id.box_qrcode_cash_btn);
        getBoxTransferQr();
    }

    private void getBoxTransferQr() {
        // On success the data goes to handleTransferQr. On failure the server's error message is
        // shown as a toast at the bottom of the screen.
        mModelDelegate.reqBoTransferQR(this, new OnResultListener<BoxTransferQr>() {
            @Override
            public void onResult(BoxTransferQr result) {
                handleTransferQr(result);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(BoxQRCodeActivity.this, errorMsg);
            }
        });
    }


    /**
     * Stores the result for sharing, enables the scan button and renders the data. The protocol
     * listener captures this transferQr, so each new result replaces it, and the web page then
     * opens that result's protocolUrl.
     */
    private void handleTransferQr(final BoxTransferQr transferQr) {
        mBoxTransferQr = transferQr;
        if (mViewDelegate != null) {
            findViewById(R.id.btn_scan_transfer_box).setEnabled(true);
            mViewDelegate.setPageData(transferQr);
            mViewDelegate.setOnProtocolClickListener(new BoxQRCodeView.OnProtocolClickListener() {
                @Override
                public void onProtocolClick(View view) {
                    Intent intent = new Intent(BoxQRCodeActivity.this, WebActivity.class);
                    intent.putExtra("webTitle", "转让协议");
                    intent.putExtra("webUrl", transferQr.protocolUrl);
                    Go.startActivity(BoxQRCodeActivity.this, intent);
                }
            });
        }

    }

    private void initAccountView(AccountInfo accountInfo) {
        if (accountInfo != null) {
            mViewDelegate.initAccountView(accountInfo);
        }
    }

    /**
     * Builds a join point for this method and gives CheckPermissionAop a closure that can run
     * scanTransferBody through scanTransfer_aroundBody0. Whether and when the body runs is up to
     * the aspect. The annotation gives the camera permission, the denial message resource and
     * finish = false.
     */
    @CheckPermission(finish = false, message = R.string.mybox_camera_permission_deny, permissions = {Manifest.permission.CAMERA})
    private void scanTransfer() {
        try {
            JoinPoint point = Factory.makeJP(scanTransferStaticPart, this, this);
            CheckPermissionAop.aspectOf().checkPermission(new ScanTransferClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, is rethrown inside a
            // RuntimeException. This keeps onClick free of a throws clause.
            throw new RuntimeException(throwable);
        }
    }

    static final void scanTransfer_aroundBody0(BoxQRCodeActivity target, JoinPoint point) {
        target.scanTransferBody();
    }

    /**
     * Describes scanTransfer for the join point. It is built once in the static block when the
     * class loads and reused on every call.
     */
    private static final JoinPoint.StaticPart scanTransferStaticPart;

    static {
        Factory factory = new Factory("BoxQRCodeActivity.java", BoxQRCodeActivity.class);
        scanTransferStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "scanTransfer",
                "com.weldatra.green.app.mybox.qr.BoxQRCodeActivity", "", "", "", "void"), 0);
    }

    private void scanTransferBody() {
        Go.startActivityForResult(this, CaptureActivity.class, REQUEST_CODE_QR_CODE);
    }

    /**
     * Uses the transfer QR URL as both the title link and the content link. Before any QR data has
     * arrived, the click is ignored.
     */
    private void showShare() {
        if (mBoxTransferQr != null) {
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();

            oks.setTitle(getString(R.string.share));
            oks.setTitleUrl(mBoxTransferQr.transferQrUrl);
            oks.setText("示例应用");
            oks.setUrl(mBoxTransferQr.transferQrUrl);
            oks.setComment("示例应用");

            // 启动分享GUI
            oks.show(this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_QR_CODE) {
            // A cancelled scan or a missing data intent does nothing. Otherwise the scanned
            // QrScanTransferBox extra is passed on under the same key.
            if (resultCode == RESULT_OK && data != null) {
                QrScanTransferBox qrScanTransferBox = (QrScanTransferBox) data.getSerializableExtra("QrScanTransferBox");
                Intent intent = new Intent(this, TransferBoxActivity.class);
                intent.putExtra("QrScanTransferBox", qrScanTransferBox);
                Go.startActivityForResult(this, intent, REQUEST_CODE_TRANSFER);
            }
        } else if (requestCode == REQUEST_CODE_TRANSFER) {
            // Reloads the QR data whatever the result code, so the page is refreshed even when the
            // user backs out of the transfer screen.
            getBoxTransferQr();
        }
    }

    @Override
    public void onClick(View v) {
        // Branches that open a plain screen set this class, and one startActivity at the end
        // launches it. Null means there is nothing to open.
        Class<?> toActivityClass = null;
        // Read fresh from the cache on each click. A null account makes the re-book and cash
        // branches do nothing.
        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        switch (v.getId()) {
            case R.id.tv_get_again:
                if (accountInfo == null) {
                    break;
                }

                if (accountInfo.makeAppointment) {
                    Intent intent = new Intent(BoxQRCodeActivity.this, MakeBoxAppointmentSuccessActivity.class);
                    intent.putExtra("goMain", false);
                    Go.startActivity(this, intent);
                } else {
                    toActivityClass = ShoppingCartActivity.class;
                }
                break;
            case R.id.btn_scan_transfer_box:
                scanTransfer();
                break;
            case R.id.iv_share:
                showShare();
                break;

            case R.id.box_qrcode_cash_btn:
                if (accountInfo == null) {
                    break;
                }
                // No withdraw account opens the binding screen. With an account, a cashed order
                // opens the success page, and otherwise the cash screen opens. Example: an account
                // is set and isHasCashedOrder is false, so CashActivity opens.
                if (TextUtils.isEmpty(accountInfo.getWithdrawAccount())) {
                    toActivityClass = BindAccountInfoActivity.class;
                } else {
                    if (accountInfo.isHasCashedOrder()) {
                        toActivityClass = CashSuccessActivity.class;
                    } else {
                        toActivityClass = CashActivity.class;
                    }
                }
                break;
            default:
                break;
        }

        if (toActivityClass != null) {
            Go.startActivity(this, toActivityClass);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reading the cache here lets account changes made on other screens show up when the user
        // returns.
        mAccountInfo = CacheDataManager.getInstance().getAccountInfo();
        initAccountView(mAccountInfo);
    }
}
