/*
 * Drives the registration screen. It presets a company and an organization, lets the user change
 * them through two picker screens whose results come back in onActivityResult, requests an SMS
 * code and submits the form through RegisterModel. A successful registration stores the returned
 * token; then MainModel loads the account info, which is cached and posted before the main screen
 * opens and the login screen is finished. The sendId and the selected company and organization are
 * held in fields between these steps, so the code request and the picker results must arrive
 * before register is pressed for their values to be sent.
 */
package com.weldatra.green.app.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.R;
import com.weldatra.green.app.login.LoginActivity;
import com.weldatra.green.app.main.MainActivity;
import com.weldatra.green.app.main.MainModel;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.DCompany;
import com.weldatra.green.entity.DOrganize;
import com.weldatra.green.entity.Login;
import com.weldatra.green.entity.RxBusEntity.RefreshAccountInfo;
import com.weldatra.green.entity.VerifyCode;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.KeyboardUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * The annotation pairs this presenter with RegisterModel and RegisterView, which are used below as
 * mModelDelegate and mViewDelegate.
 */
@MVPRouter(modelDelegate = RegisterModel.class, viewDelegate = RegisterView.class)
public class RegisterActivity extends ActivityPresenterDelegate<RegisterModel, RegisterView>
        implements View.OnClickListener {

    /**
     * onActivityResult uses these request codes to tell the two picker results apart, so each
     * result is matched to the picker started with that code.
     */
    public static final int SELECT_COMPANY_REQUEST = 1001;

    public static final int SELECT_ORGANIZATION_REQUEST = 1002;

    /**
     * Both selections start null but are replaced in onCreate. A company pick resets the
     * organization to null until a new one is chosen.
     */
    private DCompany selCompany = null;

    private DOrganize selOrganizaztion = null;

    /**
     * Holds the id returned with the SMS code. It stays null until a code request succeeds, and
     * reqRegister sends it as it is.
     */
    private String mSendId;

    /**
     * A separate model, used only after registration to fetch the account info.
     */
    private MainModel mainModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainModel = new MainModel();
        setButtonsLisenter();
        // Runs after the listeners are set. The texts it writes into the company and organization
        // fields also feed the register-button check in RegisterView.
        initDefaultCompany();
    }


    /**
     * Presets both the company and the organization with id 246 and the same name.
     * toSelectOrganization's id check therefore passes without a pick, and the form can be
     * submitted with these ids.
     */
    private void initDefaultCompany() {
        selCompany = new DCompany();
        selCompany.setId(246);
        selCompany.setName("示例公司");

        selOrganizaztion = new DOrganize();
        selOrganizaztion.setId(246);
        selOrganizaztion.setName("示例公司");

        mViewDelegate.mEtOrgnization.setText(selOrganizaztion.getName());
        mViewDelegate.mEtCompany.setText(selCompany.getName());
    }

    private void setButtonsLisenter() {
        mViewDelegate.setOnClickListener(this, R.id.btn_verification);
        mViewDelegate.setOnClickListener(this, R.id.btn_register);
        mViewDelegate.setOnClickListener(this, R.id.btn_select_company);
        mViewDelegate.setOnClickListener(this, R.id.btn_select_organization);
        // The SMS request is not handled in onClick. It runs through this listener, which
        // RegisterView hands to RXUtils.verificationCountDown together with the value 60.
        mViewDelegate.setOnVertificationBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGetVerifyCode();
            }
        });
    }

    private void toGetVerifyCode() {

        // The mobile number is read at click time. On success the sendId is kept and focus moves
        // to the code field; on failure the server message is shown.
        mModelDelegate.reqGetRegisterSms(RegisterActivity.this, mViewDelegate.getMobile(), new OnResultListener<VerifyCode>() {
            @Override
            public void onResult(VerifyCode verifyCode) {
                handleVerifyCode(verifyCode);
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(RegisterActivity.this, errMsg);
            }
        });
    }

    private void handleVerifyCode(VerifyCode verifyCode) {
        mSendId = verifyCode.sendId;
        mViewDelegate.verificationCodeRequestFocus();
        ToastUtils.showCommonToastFromBottom(RegisterActivity.this, getString(R.string
                .verify_code_send_success));
    }

    private void toSelectOrganization() {
        // Stops on a missing company or one with id 0. With the preset company (id 246) the picker
        // opens at once.
        if (selCompany == null || selCompany.getId() == 0) {
            ToastUtils.showCommonToastFromBottom(RegisterActivity.this, "请先选择公司");
        } else {
            Intent intentOrg = new Intent(this, SelectOrganizeActivity.class);
            // The id is passed as a string, so 246 becomes "246", which SelectOrganizeActivity
            // reads back with getStringExtra.
            intentOrg.putExtra("companyId", selCompany.getId() + "");
            startActivityForResult(intentOrg, SELECT_ORGANIZATION_REQUEST);
        }
    }

    private void toSelectCompany() {
        Intent intent = new Intent(this, SelectCompanyActivity.class);
        startActivityForResult(intent, SELECT_COMPANY_REQUEST);
    }

    private void toRegister() {
        KeyboardUtils.hideKeyboard(this);
        // Reads every field and both selected ids at this moment. selOrganizaztion is dereferenced
        // here, so it must be non-null, which holds while the organization field is filled and the
        // button is therefore enabled.
        mModelDelegate.reqRegister(this,
                mViewDelegate.getNickName(),
                mViewDelegate.getMobile(),
                mViewDelegate.getVerifyCode(),
                selCompany.getId(),
                selOrganizaztion.getId(),
                mSendId,
        new OnResultListener<Login>(){
            @Override
            public void onResult(Login login) {
                handleLogin(login);
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(RegisterActivity.this, errMsg);
            }
        });
    }

    private void handleLogin(Login login) {
        // The token is stored under "sp_token" before the account info request starts.
        SpUtils.putString(this, "sp_token", login.token);

        ToastUtils.showCommonToastFromBottom(RegisterActivity.this, "注册成功");
        // The new account is loaded and cached, then the main screen opens (and Login closes).
        getAccountInfoSilently();
    }

    @Override
    public void onClick(View v) {
        // btn_verification is registered as well but has no case here; its click goes through
        // setOnVertificationBtnClick.
        switch (v.getId()) {
            case R.id.btn_select_organization:
                toSelectOrganization();
                break;
            case R.id.btn_select_company:
                toSelectCompany();
                break;
            case R.id.btn_register:
                toRegister();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker, keeps the previous selection and its
        // text.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_ORGANIZATION_REQUEST) {
                // Both pickers return their entity as a Serializable extra under "entity", which
                // is cast here to the expected type.
                selOrganizaztion = (DOrganize) data.getSerializableExtra("entity");
                mViewDelegate.mEtOrgnization.setText(selOrganizaztion.getName());
            } else if (requestCode == SELECT_COMPANY_REQUEST) {
                selCompany = (DCompany) data.getSerializableExtra("entity");
                mViewDelegate.mEtCompany.setText(selCompany.getName());
                selOrganizaztion = null;
                // the previous organization belongs to the old company; clearing it keeps register disabled
                mViewDelegate.mEtOrgnization.setText("");
            }
        }
    }

    private void getAccountInfoSilently() {
        // The true flag is passed to MainModel.reqAccountInfo unchanged. On failure only a toast
        // is shown, and the user stays on this screen with the token already stored.
        mainModel.reqAccountInfo(this, true, new OnResultListener<AccountInfo>() {
            @Override
            public void onResult(AccountInfo accountInfo) {
                handleAccountInfo(accountInfo);
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(RegisterActivity.this, errMsg);
            }
        });
    }

    private void handleAccountInfo(AccountInfo accountInfo) {

        // The account is cached and then posted on RxBus as RefreshAccountInfo, both before the
        // screen changes.
        CacheDataManager.getInstance().setAccountInfo(accountInfo);
        RxBus.getInstance().post(new RefreshAccountInfo(accountInfo));

        toMain();
    }

    private void toMain() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        // LoginActivity is finished through the activity stack so it is not left behind the main
        // screen. Go.startActivityAndFinishSelf then opens the main intent.
        ActivityStackManager.getInstance().finishActivity(LoginActivity.class);
        Go.startActivityAndFinishSelf(this, mainIntent);
    }
}
