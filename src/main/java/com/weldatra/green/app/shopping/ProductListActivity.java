/*
 * Drives a scan-and-pay flow for opening boxes. The scan button goes through a permission check
 * and opens ScanQrActivity, and each returned barcode is looked up and added to ProductListView.
 * The count button turns the listed products into an order and requests pay info, which starts a
 * WXPayManager payment. Success reports the payment with the order fields and box numbers, then
 * shows a success screen and finishes. Error or cancel sends a cancel request. orderResult carries
 * the order from the pay-info reply to payResult.
 */
package com.weldatra.green.app.shopping;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.aspect.permission.CheckPermissionAop;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.scanqr.ScanQrActivity;
import com.weldatra.green.app.wallet.CommonSuccessActivity;
import com.weldatra.green.entity.DOrderProduct;
import com.weldatra.green.entity.DPayOrderResult;
import com.weldatra.green.entity.DProduct;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.green.weixin.WXPayInfo;
import com.weldatra.green.weixin.WXPayManager;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MVPRouter(modelDelegate = ProductModel.class, viewDelegate = ProductListView.class)
public class ProductListActivity extends ActivityPresenterDelegate<ProductModel, ProductListView> implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise the scanner's reply.
     */
    public static final int ONE_CAPTURE_REQUEST = 101;
    private DPayOrderResult orderResult = null;

    /**
     * Describes startQrCode as a method-execution join point; built once in the static block and
     * reused for every call into CheckPermissionAop.
     */
    private static final JoinPoint.StaticPart startQrCodeStaticPart;

    static {
        Factory factory = new Factory("ProductListActivity.java", ProductListActivity.class);
        startQrCodeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startQrCode",
                "com.weldatra.green.app.shopping.ProductListActivity", "", "", "", "void"), 150);
    }

    /**
     * The returned product goes to the view, which ignores a box number it already lists, and the
     * totals are then redrawn.
     */
    private void queryProductInfo(String barcode) {
        mModelDelegate.reqGetProductInfo(this, barcode, new OnResultListener<DProduct>() {
            @Override
            public void onResult(DProduct product) {
                mViewDelegate.addData(product);
                setViewDatas();
            }

            @Override
            public void onFailed(String reason) {
                ToastUtils.showCommonToastFromBottom(ProductListActivity.this, reason);
            }
        });
    }

    /**
     * 完成选购产品，支付开箱费用
     */
    private void done() {
        // An empty list stops here with a prompt to scan a box code first, so no order for zero
        // boxes is requested.
        if (0 == mViewDelegate.getAllProductCount()) {
            ToastUtils.showCommonToastFromBottom(this, "请先扫箱码");
            return;
        }
        float productPrice = mViewDelegate.getAllProductPrice();
        String netId = CacheDataManager.getInstance().getAccountInfo().getNetId();

        int allProductCount = mViewDelegate.getAllProductCount();
        List<DOrderProduct> orderProducts = mViewDelegate.getOrderProducts();
        // Order lines travel as one JSON string made by Gson from the DOrderProduct list, next to
        // the summed price, the account netId and the box count.
        String orderProductsInfo = new Gson().toJson(orderProducts);

        mModelDelegate.reqGetOpenBoxesPayInfo(this, productPrice, netId, allProductCount, orderProductsInfo, new OnResultListener<DPayOrderResult>() {
            @Override
            public void onResult(DPayOrderResult myOrderResult) {
                if (null == myOrderResult) {
                    return;
                }

                // Kept in a field because payResult reads the order number, amount and ids from it
                // once WXPayManager reports success.
                orderResult = myOrderResult;
                startWXPay(myOrderResult.getOrderInfoResponse());
            }

            @Override
            public void onFailed(String reason) {
                ToastUtils.showCommonToastFromBottom(ProductListActivity.this, reason);
            }
        });
    }

    private void setViewDatas() {
        mViewDelegate.setViewDatas();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_count);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                startQrCode();
                break;

            case R.id.btn_count:
                done();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with a non-empty one_result extra triggers a lookup; cancelled or
        // empty scans change nothing.
        if (requestCode == ONE_CAPTURE_REQUEST) {
            if (Activity.RESULT_OK == resultCode) {
                String barcode = data.getStringExtra("one_result");
                if (!TextUtils.isEmpty(barcode)) {
                    queryProductInfo(barcode);
                }
            }
        }
    }

    /**
     * The annotation asks for camera and both location permissions. The body only builds a join
     * point for this call and hands a closure to CheckPermissionAop.checkPermission. Any Throwable
     * from that call is rethrown wrapped in a RuntimeException.
     */
    @CheckPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
            message = R.string.permission_denied_camera_to_capture, finish = false)
    private void startQrCode() {
        try {
            JoinPoint point = Factory.makeJP(startQrCodeStaticPart, this, this);
            CheckPermissionAop.aspectOf().checkPermission(new StartQrCodeClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Once 30 boxes are listed, shows a toast and does not open the scanner. Since each scan adds
     * at most one box, this keeps the list at 30 or fewer. Otherwise ScanQrActivity starts for a
     * result under ONE_CAPTURE_REQUEST.
     */
    static final void startQrCode_aroundBody0(ProductListActivity activity, JoinPoint point) {
        if (activity.mViewDelegate.getAllProductCount() >= 30) {
            ToastUtils.showCommonToastFromBottom(activity, "抱歉，一次不能箱子不能超过30个");
            return;
        }

        Go.startActivityForResult(activity, new Intent(activity.getApplication(), ScanQrActivity.class), ONE_CAPTURE_REQUEST);
    }

    /**
     * Success is moved onto the UI thread before payResult runs. Error and cancel show a toast and
     * ask the server to cancel, passing the same text as the reason.
     */
    private void startWXPay(WXPayInfo payInfo) {
        WXPayManager.getInstance().pay(payInfo, new WXPayManager.WXPayCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        payResult("0");
                    }
                });
            }

            @Override
            public void onError(int errCode) {
                ToastUtils.showCommonToastFromBottom(ProductListActivity.this, "支付失败");
                cancelCollect("支付失败");
            }

            @Override
            public void onCancel() {
                ToastUtils.showCommonToastFromBottom(ProductListActivity.this, "支付取消");
                cancelCollect("支付取消");
            }
        });
    }

    /**
     * Builds the confirmation from the saved orderResult plus every listed box number joined by
     * commas, then sends it through the Map overload of reqGetOpenBoxesPayInfo. On success it
     * posts NeedToRefresh and the success screen replaces this one.
     */
    private void payResult(String resultInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("resultInfo", "0");
        params.put("payType", orderResult.getPayType());
        params.put("orderNo", orderResult.getOrderNo());
        params.put("payAmt", "" + orderResult.getPayAmt());
        params.put("recordId", "" + orderResult.getRecordId());      // 记录id
        params.put("tradeType", orderResult.getTradeType());
        params.put("id", "" + orderResult.getId());
        params.put("boxNos", mViewDelegate.getAllBoxNos());         // 箱子码
        mModelDelegate.reqGetOpenBoxesPayInfo(this, params, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean payResult) {
                RxBus.getInstance().post(new NeedToRefresh());
                ToastUtils.showCommonToastFromBottom(ProductListActivity.this, "支付成功");
                goSuccess();
            }

            @Override
            public void onFailed(String reason) {
                ToastUtils.showCommonToastFromBottom(ProductListActivity.this, "支付失败");
            }
        });
    }

    /**
     * Both outcomes post NeedToRefresh; a successful cancel stores false through
     * updateMakeAppointment, and a failed one stores true.
     */
    private void cancelCollect(String cancelReason) {
        mModelDelegate.cancel(this, cancelReason, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean cancelCollectResult) {
                CacheDataManager.getInstance().updateMakeAppointment(false);
                RxBus.getInstance().post(new NeedToRefresh());
            }

            @Override
            public void onFailed(String message) {
                CacheDataManager.getInstance().updateMakeAppointment(true);
                RxBus.getInstance().post(new NeedToRefresh());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Totals are redrawn on every resume, which also sets the empty-state view and the count
        // button when the screen first appears.
        setViewDatas();
    }

    /**
     * Passes the success extras and finishes this activity, so the back button does not return to
     * the paid list.
     */
    public void goSuccess() {
        Intent intent = new Intent(this, CommonSuccessActivity.class);
        intent.putExtra("success_type", 1);
        intent.putExtra("is_success", true);
        intent.putExtra("success_title_tips", "支付成功");
        intent.putExtra("success_title", "支付开箱");
        Go.startActivityAndFinishSelf(this, intent);
    }
}
