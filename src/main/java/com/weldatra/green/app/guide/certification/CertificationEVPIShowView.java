/*
 * Supplies the layout and field access for the OCR review screen. showDataForView copies the OCR
 * id number, name, sex and birth into four edit texts, and the getters read them back trimmed, so
 * user corrections are what later code sees. The fields are set by
 * CertificationEVPIShowView_ViewBinding, so they are null before binding and again after unbind.
 */
package com.weldatra.green.app.guide.certification;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.OCRResult;
import com.weldatra.mvp.view.ViewDelegate;

public class CertificationEVPIShowView extends ViewDelegate {
    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_certification_evpi);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_certification_evpi_show;
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    @BindView(R.id.activity_certification_evpi_show_id_card_et)
    EditText mEvpiShowIdCardEt;
    @BindView(R.id.activity_certification_evpi_show_name_et)
    EditText mEvpiShowNameEt;
    @BindView(R.id.activity_certification_evpi_show_sex_et)
    EditText mEvpiShowSexEt;
    @BindView(R.id.activity_certification_evpi_show_birth_et)
    EditText mEvpiShowBirthEt;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    /**
     * Null values in the OCR result are passed straight to setText, which TextView shows as empty
     * text.
     */
    public void showDataForView(OCRResult ocrResult){
        mEvpiShowIdCardEt.setText(ocrResult.no);
        mEvpiShowNameEt.setText(ocrResult.name);
        mEvpiShowSexEt.setText(ocrResult.sex);
        mEvpiShowBirthEt.setText(ocrResult.birth);

    }
    public String getIdCard(){
        // Trimming drops leading and trailing spaces, so "  A12 " becomes "A12".
        return mEvpiShowIdCardEt.getText().toString().trim();
    }
    public String getName(){
        return mEvpiShowNameEt.getText().toString().trim();
    }
    public String getSex(){
        return mEvpiShowSexEt.getText().toString().trim();
    }
    public String getBirth(){
        return mEvpiShowBirthEt.getText().toString().trim();
    }
}
