/*
 * Holds the scan screen's camera preview, navigation bar and ID-card scan overlay, bound from
 * activity_certification_scan, and sets the title and hint text for the mode the activity passes
 * in.
 */
package com.weldatra.green.app.guide.certification;

import android.os.Bundle;
import android.view.SurfaceView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.mvp.zxing.IdCardScanView;

public class CertificationScanView extends ViewDelegate {
    @BindView(R.id.id_card_scan_preview)
    SurfaceView mPreview;

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.id_card_scan_view)
    IdCardScanView mScanView;

    @Override
    public void initWidget(Bundle savedInstanceState) {

    }

    /**
     * Any type other than TYPE_CERTIFICATION gets the bank-card title and replaces the overlay
     * prompt, while certification mode keeps the overlay's own text.
     */
    public void initNavigator(int type) {
        if (type == CertificationScanActivity.TYPE_CERTIFICATION) {
            setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_certification);
        } else {
            setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_qr_bank_card);
            mScanView.setText("请将银行卡放入识别区,进行识别");

        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_certification_scan;
    }
}
