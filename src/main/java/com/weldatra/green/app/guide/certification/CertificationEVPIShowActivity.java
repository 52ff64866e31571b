/*
 * Shows the OCR result from the capture screen in editable fields. The "again" button finishes
 * this screen to return to image capture. The "next" button reads the fields, including any edits,
 * and opens the express-company list with them plus an IsInto flag set to true.
 */
package com.weldatra.green.app.guide.certification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.express.ExpressCompanyListActivity;
import com.weldatra.green.entity.OCRResult;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = CertificationEVPIShowModel.class, viewDelegate = CertificationEVPIShowView.class)
public class CertificationEVPIShowActivity extends ActivityPresenterDelegate<CertificationEVPIShowModel, CertificationEVPIShowView> implements View.OnClickListener {
    /**
     * Read once from the intent and used only to fill the view; later values come from the edit
     * texts instead.
     */
    private OCRResult mOcrResult;//OCR识别结果
    public static final String EVPI_SHOW_ID_CARD = "IdCard";
    public static final String EVPI_SHOW_NAME = "name";
    public static final String EVPI_SHOW_SEX = "sex";
    public static final String EVPI_SHOW_BIRTH = "birth";
    public static final String EVPI_SHOW_IS_INTO = "IsInto";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // This key must match the "OCRResult" extra written by CertificationEVPIActivity.
        mOcrResult = (OCRResult) intent.getSerializableExtra("OCRResult");
        mViewDelegate.showDataForView(mOcrResult);//显示信息
        mViewDelegate.setOnClickListener(this, R.id.activity_certification_evpi_show_again_btn, R.id.activity_certification_evpi_show_next_btn);
    }

    /**
     * 去选择快递公司
     */
    private void toCertificationEVPICompanyChoice() {
        Intent intent = new Intent(CertificationEVPIShowActivity.this, ExpressCompanyListActivity.class);
        // The EVPI_SHOW_* constants are the keys the company list must read, and the values are
        // trimmed view text taken at click time.
        intent.putExtra(EVPI_SHOW_ID_CARD, mViewDelegate.getIdCard());
        intent.putExtra(EVPI_SHOW_NAME, mViewDelegate.getName());
        intent.putExtra(EVPI_SHOW_SEX, mViewDelegate.getSex());
        intent.putExtra(EVPI_SHOW_BIRTH, mViewDelegate.getBirth());
        intent.putExtra(EVPI_SHOW_IS_INTO, true);
        Go.startActivity(this, intent);
    }

    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.activity_certification_evpi_show_again_btn) {
            finish();
        } else if (i == R.id.activity_certification_evpi_show_next_btn) {
            toCertificationEVPICompanyChoice();
        }
    }
}
