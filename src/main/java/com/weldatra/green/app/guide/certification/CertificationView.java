/*
 * Runs the manual real-name certification form: ID number, name, sex, birth date and courier
 * company. A reactive stream over the four text fields enables the Next button only when all four
 * are non-empty and the ID number passes RegExUtils.isIdentityCardNo. A radio-group listener keeps
 * mSex in step with the selected button. setOCRDatas fills the form from a recognized ID card, and
 * the getters read the values back, with dashes removed from the birth date.
 */
package com.weldatra.green.app.guide.certification;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.utils.RegExUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.OCRResult;
import com.weldatra.mvp.view.ViewDelegate;

import io.reactivex.annotations.NonNull;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func4;

public class CertificationView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.et_id_card)
    EditText mEtIdCard;

    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.rg_sex)
    RadioGroup mRgSex;

    @BindView(R.id.rb_man)
    RadioButton mRbMan;

    @BindView(R.id.rb_women)
    RadioButton mRbWomen;

    @BindView(R.id.tv_choose_birth)
    TextView mTvChooseBirth;

    @BindView(R.id.tv_choose_express_company)
    TextView mTvChooseExpress;

    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * Starts as "男" and changes only through the radio-group listener or setOCRDatas, so getSex
     * returns "男" until another choice is made.
     */
    private String mSex = "男";

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_certification);
        mEtIdCard.requestFocus();
        mRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_women) {
                    mSex = "女";
                } else {
                    mSex = "男";
                }
            }
        });
        observerNextButton();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_certification;
    }


    private void observerNextButton() {
        // combineLatest emits only after each text stream has produced a value, and then on every
        // change; RxTextView emits the current text as soon as it is subscribed, so the button
        // state is set right away.
        Observable.combineLatest(
                RxTextView.textChanges(mEtIdCard),
                RxTextView.textChanges(mEtName),
                RxTextView.textChanges(mTvChooseBirth),
                RxTextView.textChanges(mTvChooseExpress),
                new Func4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(@NonNull CharSequence charSequence, @NonNull CharSequence charSequence2, @NonNull CharSequence charSequence3, @NonNull CharSequence charSequence4) {
                        // For example, a valid ID number with name, birth and company filled gives
                        // true, and clearing only the company text turns it back to false.
                        return RegExUtils.isIdentityCardNo(charSequence.toString())
                                && !TextUtils.isEmpty(charSequence2)
                                && !TextUtils.isEmpty(charSequence3)
                                && !TextUtils.isEmpty(charSequence4);
                    }
                }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mBtnNext.setEnabled(aBoolean);
            }
        });
    }

    public String getBirthday() {
        // A text shaped like YYYY-MM-DD comes back as YYYYMMDD; every dash is removed, not only
        // the first.
        return mTvChooseBirth.getText().toString().replace("-", "");
    }

    public String getCompany() {
        return mTvChooseExpress.getText().toString();
    }

    public String getIdCard() {
        return mEtIdCard.getText().toString();
    }

    public String getName() {
        return mEtName.getText().toString();
    }

    public String getSex() {
        return mSex;
    }

    /**
     * ocrResult.no and ocrResult.name must be non-null, because their lengths place the cursor at
     * the end of each field. Any sex value other than exactly "男", including null, selects female.
     * Setting these texts also fires the text streams, so the Next button state is re-evaluated.
     */
    public void setOCRDatas(OCRResult ocrResult) {
        mEtIdCard.setText(ocrResult.no);
        mEtIdCard.setSelection(ocrResult.no.length());
        mEtName.setText(ocrResult.name);
        mEtName.setSelection(ocrResult.name.length());
        if (TextUtils.equals(ocrResult.sex, "男")) {
            mSex = "男";
            mRgSex.check(R.id.rb_man);
        } else {
            mSex = "女";
            mRgSex.check(R.id.rb_women);
        }
        mTvChooseBirth.setText(ocrResult.birth);
    }
}
