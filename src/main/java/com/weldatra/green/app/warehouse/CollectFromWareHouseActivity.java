/*
 * Runs the screen for collecting boxes from the warehouse on behalf of the person passed in the
 * launching intent under "person". The scan button goes through a camera and location permission
 * aspect before opening a one-dimensional scanner, and each code that comes back is added to the
 * list held by CollectFromWareHouseView. The done button sends the person's id and the
 * comma-joined box numbers through WarehouseModel. Numbers in the reply are removed from the list
 * so the rest can be retried, and the screen closes after a short delay when the reply covers
 * every listed box.
 */
package com.weldatra.green.app.warehouse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.aspect.permission.CheckPermissionAop;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.capture.CaptureActivity;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.DProduct;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = CollectFromWareHouseView.class)
public class CollectFromWareHouseActivity extends ActivityPresenterDelegate<WarehouseModel, CollectFromWareHouseView> implements View.OnClickListener {

    /**
     * Static join point describing the execution of startQrCode, built once in the static block
     * and handed to the permission aspect on every scan request.
     */
    private static final JoinPoint.StaticPart startQrCodeStaticPart;

    static {
        Factory factory = new Factory("CollectFromWareHouseActivity.java", CollectFromWareHouseActivity.class);
        startQrCodeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startQrCode",
                "com.weldatra.green.app.warehouse.CollectFromWareHouseActivity", "", "", "", "void"), 85);
    }

    /**
     * Request code that ties the scanner launch in startQrCode_aroundBody0 to the matching branch
     * of onActivityResult.
     */
    public static final int ONE_CAPTURE_REQUEST = 0x65;
    /**
     * Read from the "person" intent extra in onCreate, then used by onStart for the name label and
     * by done for the request id, so the launching intent is expected to carry it.
     */
    private AccountInfo collectPersonInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listeners are registered once here, after super.onCreate has set up the view delegate.
        initListener();

        collectPersonInfo = (AccountInfo) getIntent().getSerializableExtra("person");
    }

    private void initDatas() {
        List<DProduct> datas = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            DProduct product = new DProduct();
            product.setBoxNo("1358778i9939393003030303");
            datas.add(product);
        }

        mViewDelegate.addDatas(datas);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs after onCreate and again each time the screen becomes visible, including on
        // return from the scanner, so the person label is rewritten from collectPersonInfo each
        // time.
        mViewDelegate.setViewDatas(collectPersonInfo);
    }

    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }

    /**
     * The annotation names the permissions the aspect receives for this call. The method body only
     * builds the join point and passes a closure wrapping this activity and that point to
     * CheckPermissionAop, so the scanner opens only if the aspect proceeds with the closure; the
     * launch itself is in startQrCode_aroundBody0.
     */
    @CheckPermission(finish = false, permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION}, message = 2131624154)
    private void startQrCode() {
        try {
            JoinPoint point = Factory.makeJP(startQrCodeStaticPart, this, this);
            CheckPermissionAop.aspectOf().checkPermission(new CollectQrCodeClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown while the aspect runs, checked or not, is rethrown unchecked, so it
            // reaches the click handler as a RuntimeException.
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Opens CaptureActivity in one-dimension mode with ONE_CAPTURE_REQUEST, so the scanned code
     * comes back through onActivityResult.
     */
    static final void startQrCode_aroundBody0(CollectFromWareHouseActivity activity, JoinPoint point) {
        Intent intent = new Intent(activity.getApplication(), CaptureActivity.class);
        intent.putExtra("DIMENSION", "ONE_DIMENSION");
        Go.startActivityForResult(activity, intent, ONE_CAPTURE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case ONE_CAPTURE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    // The scanner returns the code under "one_result". Null or empty codes are
                    // dropped here, and addData also drops a number already listed, so scanning
                    // the same box twice leaves one row.
                    String boxno = data.getStringExtra("one_result");
                    if (!TextUtils.isEmpty(boxno)) {
                        DProduct product = new DProduct();
                        product.setBoxNo(boxno);
                        mViewDelegate.addData(product);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                startQrCode();
                break;
            case R.id.btn_done:
                done();
                break;
        }
    }

    private void done() {
        // With nothing scanned, no request is sent and only a prompt toast is shown.
        if (mViewDelegate.getListSize() == 0) {
            ToastUtils.showCommonToastFromBottom(this, "请先扫码");
            return;
        }
        // All listed box numbers go in one comma-joined string from getBoxNos, for example
        // "A,B,C".
        mModelDelegate.reqCollectToWarehouse(this, collectPersonInfo.getId(), mViewDelegate.getBoxNos(),
                new OnResultListener<PagesBean<String>>() {
                    @Override
                    public void onResult(PagesBean<String> pagesBean) {
                        List<DProduct> boxList = mViewDelegate.getBoxNoList();

                        // The failed count is the listed count minus the returned count. For
                        // example, 5 listed and 3 returned gives size 2, so the toast reports 3
                        // succeeded and 2 failed. A returned count equal to or above the listed
                        // count counts as full success.
                        int size = boxList.size() - pagesBean.items.size();
                        if (size > 0) {
                            String msg = "成功领用" + pagesBean.items.size() + "，失败" + size;
                            ToastUtils.showCommonToastFromBottom(CollectFromWareHouseActivity.this, msg);

                            // drop the box numbers the server accepted, keep the failed ones listed
                            for (int i = 0; i < pagesBean.items.size(); i++) {
                                String boxno = pagesBean.items.get(i);
                                // boxList is the view's own backing list, so each removal changes
                                // what the adapter shows. The inner loop stops at the first match
                                // because remove shifts the later indices down.
                                for (int j = 0; j < boxList.size(); j++) {
                                    DProduct product = boxList.get(j);
                                    if (boxno.equals(product.getBoxNo())) {
                                        boxList.remove(product);
                                        break;
                                    }
                                }
                            }

                            // The removals above do not notify the adapter, so the ListView is
                            // redrawn only here.
                            mViewDelegate.refreshList();
                        } else {
                            ToastUtils.showCommonToastFromBottom(CollectFromWareHouseActivity.this, "领用成功");

                            toExit();
                        }
                    }

                    @Override
                    public void onFailed(String reason) {
                        ToastUtils.showCommonToastFromBottom(CollectFromWareHouseActivity.this, reason);
                    }
                });
    }

    /**
     * Delays finish by 1500 ms so the success toast can be seen before the screen closes; the
     * Handler is created on the calling thread's looper, which is the UI thread in onResult.
     */
    private void toExit() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }
}
