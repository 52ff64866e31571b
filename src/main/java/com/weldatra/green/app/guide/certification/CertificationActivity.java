/*
 * Collects identity details for certification and submits them. Taps on the scan icon, birth row,
 * company row and next button all go through onClick, which opens the OCR scan screen (behind a
 * camera-permission check), shows a date picker, opens the express-company list, or submits the
 * form. Results from the scan and company screens come back in onActivityResult, which fills the
 * view fields and stores the chosen company id in mCompanyId. confirm reads the fields from the
 * view and sends them with mCompanyId through CertificationModel. On success it posts a refresh
 * event, opens the shopping cart and closes the guidelines screen.
 */
package com.weldatra.green.app.guide.certification;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.aspect.permission.CheckPermissionAop;
import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.express.ExpressCompanyListActivity;
import com.weldatra.green.app.guide.NewGuidelinesActivity;
import com.weldatra.green.app.mybox.shopping.ShoppingCartActivity;
import com.weldatra.green.entity.ExpressCompany;
import com.weldatra.green.entity.OCRResult;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.SoftInputUtil;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.green.utils.UmengEventMonitor;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = CertificationModel.class, viewDelegate = CertificationView.class)
public class CertificationActivity extends ActivityPresenterDelegate<CertificationModel, CertificationView> implements View.OnClickListener {
    public static final String EXPRESS_COMPANY = "expressCompany";
    /**
     * The request codes tell onActivityResult which screen returned, so the two values must stay
     * different.
     */
    private int REQUEST_CODE_COMPANY = 1000;
    private int REQUEST_CODE_OCR = 1001;
    private DatePickerDialog datePickerDialog;
    /**
     * Set only when a company is picked in the list; until then confirm passes null as companyId.
     */
    private String mCompanyId;
    /**
     * Starting date for the picker. DatePicker months are zero-based, so 1990, 0, 1 opens on
     * 1990-01-01.
     */
    private int mYear = 1990;
    private int mMonth = 0;
    private int mDay = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onClick has no fallback branch, so any id registered here also needs a branch there or
        // its taps do nothing.
        mViewDelegate.setOnClickListener(this, R.id.btn_next, R.id.aiv_scan, R.id.arl_select_birth, R.id.arl_select_company, R.id.btn_next);
        // Built once and reused on every tap of the birth row, so it reopens on the picker's
        // current state rather than being rebuilt from mYear, mMonth and mDay.
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mYear = year;
                mMonth = month;
                mDay = dayOfMonth;
                // Day and month are padded to two digits, and the month is shifted by one because
                // DatePicker reports 0 to 11; for example, year 1995, month 2, day 7 is shown as
                // "1995-03-07".
                String day = mDay < 10 ? "0" + mDay : String.valueOf(mDay);
                String moth = mMonth + 1 < 10 ? "0" + (mMonth + 1) : String.valueOf(mMonth + 1);
                mViewDelegate.mTvChooseBirth.setText(mYear + "-" + moth + "-" + day);
            }
        }, mYear, mMonth, mDay);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen pauses, for example when the scan or company
        // screen opens on top.
        SoftInputUtil.hideSoftInput(this, mViewDelegate.getRootView());
    }

    /**
     * The work of goScan is routed through CheckPermissionAop instead of running inline; the
     * scanning itself lives in goScanBody.
     */
    @CheckPermission(finish = false, permissions = Manifest.permission.CAMERA, message = 2131624153)
    private void goScan() {
        try {
            JoinPoint point = Factory.makeJP(goScanStaticPart, this, this);
            // Hands a closure holding this activity and the join point to
            // CheckPermissionAop.checkPermission. Any Throwable from that path is rethrown wrapped
            // in a RuntimeException.
            CheckPermissionAop.aspectOf().checkPermission(new GoScanClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Static entry that forwards to goScanBody with the given activity.
     */
    static final void goScan_aroundBody0(CertificationActivity target, JoinPoint point) {
        target.goScanBody();
    }

    private static final JoinPoint.StaticPart goScanStaticPart;

    static {
        // Built once per class load; the method name and declaring class strings describe goScan,
        // so they must be updated if that method is renamed or moved.
        Factory factory = new Factory("CertificationActivity.java", CertificationActivity.class);
        goScanStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "goScan",
                "com.weldatra.green.app.guide.certification.CertificationActivity", "", "", "", "void"), 0);
    }

    private void goScanBody() {
        // The scan result returns to onActivityResult under REQUEST_CODE_OCR.
        Go.startActivityForResult(this, new Intent(this, CertificationScanActivity.class), REQUEST_CODE_OCR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the form and mCompanyId unchanged.
        if (requestCode == REQUEST_CODE_COMPANY) {
            if (resultCode == RESULT_OK) {
                // The company list returns its entity under the EXPRESS_COMPANY key; its id is
                // kept for submission and its name is shown to the user.
                ExpressCompany expressCompany = (ExpressCompany) data.getSerializableExtra(EXPRESS_COMPANY);
                mCompanyId = expressCompany.id;
                mViewDelegate.mTvChooseExpress.setText(expressCompany.name);
            }
        } else if (requestCode == REQUEST_CODE_OCR) {
            if (resultCode == RESULT_OK) {
                // The scan screen returns its result under the "OCRResult" key, and setOCRDatas
                // fills the form from it.
                OCRResult ocrResult = (OCRResult) data.getSerializableExtra("OCRResult");
                mViewDelegate.setOCRDatas(ocrResult);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.aiv_scan) {
            goScan();
        } else if (id == R.id.arl_select_birth) {
            datePickerDialog.show();
        } else if (id == R.id.arl_select_company) {
            Go.startActivityForResult(this, new Intent(this, ExpressCompanyListActivity.class), REQUEST_CODE_COMPANY);
        } else if (id == R.id.btn_next) {
            confirm();
            // The statistics event is recorded on every tap of next, whatever the outcome of the
            // request.
            UmengEventMonitor.certificationStatistics(this);
        }
    }

    private void confirm() {
        String idCard = mViewDelegate.getIdCard();
        String name = mViewDelegate.getName();
        String birthday = mViewDelegate.getBirthday();
        String sex = mViewDelegate.getSex();
        // Every value is read at tap time, so manual edits after an OCR fill are what gets sent.
        String company = mViewDelegate.getCompany();
        // Arguments must follow the model's order, with sex before birthday; swapping them would
        // still compile.
        mModelDelegate.reqCertification(this, idCard, name, sex, birthday, company, mCompanyId, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean result) {
                // onResult forwards to onSuccess, so all success handling sits in one method.
                onSuccess(result);
            }

            public void onSuccess(SuccessNoneBean result) {
                // Posts NeedToRefresh for RxBus subscribers, opens the cart while finishing this
                // screen, then finishes NewGuidelinesActivity so neither guide screen stays on the
                // stack.
                RxBus.getInstance().post(new NeedToRefresh());
                Go.startActivityAndFinishSelf(CertificationActivity.this, ShoppingCartActivity.class);
                ActivityStackManager.getInstance().finishActivity(NewGuidelinesActivity.class);
            }

            @Override
            public void onFailed(String message) {
                // On failure only the message is shown, and the form stays as it was so the user
                // can retry.
                ToastUtils.showCommonToastFromBottom(CertificationActivity.this, message);
            }
        });
    }
}
