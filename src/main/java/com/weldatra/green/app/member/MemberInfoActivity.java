/*
 * Shows one member passed in under the extra "person" and lets the user change that member's
 * permission codes, enable or disable the account, move it to another organization, or unregister
 * it. collectPersonInfo is the shared state. onCreate normalizes its permissions string,
 * setViewDatas paints it onto MemberInfoView, and each successful server call updates it and
 * repaints. Permission toggles rebuild the whole comma-separated code string from the current one
 * and send it. The organization change goes through ChangeOrgnizationActivity as an activity
 * result, and a successful change or unregister closes this screen after a short delay.
 */
package com.weldatra.green.app.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.DOrgnization;
import com.weldatra.green.entity.DRMPermissions;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@MVPRouter(modelDelegate = MemberModel.class, viewDelegate = MemberInfoView.class)
public class MemberInfoActivity extends ActivityPresenterDelegate<MemberModel, MemberInfoView> implements View.OnClickListener {

    /**
     * The member being shown. It is read from the intent in onCreate and updated in place after
     * server replies.
     */
    private AccountInfo collectPersonInfo = null;
    /**
     * Request code passed to ChangeOrgnizationActivity and matched again in onActivityResult.
     */
    private int CHANGE_ORGNIZATION_RESULT = 0x3E9;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_orgnization);
        mViewDelegate.setOnClickListener(this, R.id.btn_member);
        mViewDelegate.setOnClickListener(this, R.id.btn_store);
        mViewDelegate.setOnClickListener(this, R.id.btn_product);
        mViewDelegate.setOnClickListener(this, R.id.btn_open);
        mViewDelegate.setOnClickListener(this, R.id.btn_change_orgnization);
        mViewDelegate.setOnClickListener(this, R.id.btn_grant);
        mViewDelegate.setOnClickListener(this, R.id.btn_unregister);

        // The extra must be present, because every later method reads collectPersonInfo without a
        // null check.
        collectPersonInfo = (AccountInfo) getIntent().getSerializableExtra("person");
        // Runs before init so that the contains() calls in setPermissonsControl never see a null
        // string.
        setNotNullPermissons();
        init();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match. A pick cancelled with back arrives with
        // RESULT_CANCELED and is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == CHANGE_ORGNIZATION_RESULT) {
            DOrgnization orgnization = (DOrgnization) data.getSerializableExtra("entity");
            // A missing "entity" extra shows an error toast and leaves the member unchanged.
            if(orgnization == null){
                ToastUtils.showCommonToastFromBottom(this, "获取组织信息失败");
                return;
            }
            doChangeOrgnization(orgnization);
        }
    }

    private void doChangeOrgnization(DOrgnization orgnization){
        // Both ids are sent as strings built by concatenation with "".
        mModelDelegate.reqChangeOrgnization(this, ""+collectPersonInfo.getId(),
                ""+orgnization.getId(), new OnResultListener<String>() {
                    @Override
                    public void onResult(String result) {
                        ToastUtils.showCommonToastFromBottom(MemberInfoActivity.this, "操作成功");
                        // After a successful move the screen closes rather than repainting.
                        toExit();
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        ToastUtils.showCommonToastFromBottom(MemberInfoActivity.this, errorMessage);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each button maps to one action. The five permission buttons each toggle one code.
        switch (v.getId()){
            case R.id.btn_orgnization:
                toGrantOrgnization();
                break;
            case R.id.btn_member:
                toChangeMember();
                break;
            case R.id.btn_store:
                toChangeStore();
                break;
            case R.id.btn_product:
                toChangeProductStatistics();
                break;
            case R.id.btn_open:
                toChangeOpenBoxStatistics();
                break;
            case R.id.btn_change_orgnization:
                toChangeOrgnization();
                break;
            case R.id.btn_grant:
                toGrant();
                break;
            case R.id.btn_unregister:
                toUnregister();
        }
    }

    private void init(){
        setViewDatas();
    }

    /**
     * Splits the comma-separated codes into a list. Arrays.asList is fixed-size, so it is copied
     * into an ArrayList that the toggles can add to and remove from. "2,3" gives ["2", "3"], and
     * an empty string gives [].
     */
    private List<String> getPermissions(){
        if(TextUtils.isEmpty(collectPersonInfo.permissions)){
            return new ArrayList<>();
        }
        List<String> out = Arrays.asList(collectPersonInfo.permissions.split(","));
        return new ArrayList<>(out);
    }
    private void setNotNullPermissons(){
        // Turns null into ""; a string that is already empty is left as it is.
        if(TextUtils.isEmpty(collectPersonInfo.permissions)){
            collectPersonInfo.permissions = "";
        }
    }

    /**
     * Repaints everything from collectPersonInfo. It runs on create and after each successful
     * permission or state change.
     */
    private void setViewDatas(){
        refreshButtonTitle();
        mViewDelegate.setUsername(collectPersonInfo.getName());
        mViewDelegate.setMobile(collectPersonInfo.getMobile());
        mViewDelegate.setCompnayName(collectPersonInfo.getCompany());
        mViewDelegate.setOrgnizationName(collectPersonInfo.getNet());

        setPermissonsControl();
    }

    private void refreshButtonTitle(){
        String title;
        // The button offers the opposite of the current state: a NORMAL member gets the disable
        // label, and any other state gets the enable label.
        if (collectPersonInfo.getState().equals("NORMAL"))
            title = "禁用";
        else
            title = "启用";
        mViewDelegate.setGrantButtonTitle(title);
    }

    private void setPermissonsControl(){
        // Row visibility depends on the logged-in account's own codes, and only a NORMAL member
        // shows any rows. Any other state hides all five rows.
        if (collectPersonInfo.getState().equals("NORMAL")) {
            AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
            if (accountInfo.permissions.contains("1"))
                findViewById(R.id.ll_orgnization).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.ll_orgnization).setVisibility(View.GONE);
            if (accountInfo.permissions.contains("2"))
                findViewById(R.id.ll_member).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.ll_member).setVisibility(View.GONE);
            if (accountInfo.permissions.contains("3"))
                findViewById(R.id.ll_store).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.ll_store).setVisibility(View.GONE);
            if (accountInfo.permissions.contains("6"))
                findViewById(R.id.ll_product_statistics).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.ll_product_statistics).setVisibility(View.GONE);
            if (accountInfo.permissions.contains("7"))
                findViewById(R.id.ll_open_statistics).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.ll_open_statistics).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_orgnization).setVisibility(View.GONE);
            findViewById(R.id.ll_member).setVisibility(View.GONE);
            findViewById(R.id.ll_store).setVisibility(View.GONE);
            findViewById(R.id.ll_product_statistics).setVisibility(View.GONE);
            findViewById(R.id.ll_open_statistics).setVisibility(View.GONE);
        }

        // The switch states follow the member's own codes whatever the state is, even while their
        // rows are hidden. Codes 1, 2, 3, 6 and 7 drive the organization, member, store, product
        // and open-box switches.
        if (collectPersonInfo.permissions.contains("1"))//组织
            mViewDelegate.showOrgnization(true);
        else
            mViewDelegate.showOrgnization(false);

        if (collectPersonInfo.permissions.contains("2"))
            mViewDelegate.showMember(true);
        else
            mViewDelegate.showMember(false);

        if (collectPersonInfo.permissions.contains("3"))//终端
            mViewDelegate.showStore(true);
        else
            mViewDelegate.showStore(false);

        if (collectPersonInfo.permissions.contains("6"))//商品
            mViewDelegate.showProduct(true);
        else
            mViewDelegate.showProduct(false);

        if (collectPersonInfo.permissions.contains("7"))//柜门
            mViewDelegate.showOpenBox(true);
        else
            mViewDelegate.showOpenBox(false);
    }

    private void toChangeOrgnization(){
        // The result comes back through onActivityResult with this request code.
        Go.startActivityForResult(MemberInfoActivity.this,
                new Intent(MemberInfoActivity.this, ChangeOrgnizationActivity.class), CHANGE_ORGNIZATION_RESULT);
    }

    /**
     * Every toggle method follows the same steps: read the current codes, drop the code if the
     * member has it or append it if not, join the list with commas and send it. With permissions
     * "1,2" this toggle sends "1"; with "1" it sends "1,2".
     */
    private void toChangeMember(){
         List<String> list = getPermissions();
        if(collectPersonInfo.permissions.contains("2")){
            list.remove("2");
        }else{
            list.add("2");
        }
        String data = listToString(list, ',');
        toChangePermissions(data);
    }

    private void toChangeStore(){
         List<String> list = getPermissions();
        if(collectPersonInfo.permissions.contains("3")){
            list.remove("3");
        }else{
            list.add("3");
        }
        String data = listToString(list, ',');
        toChangePermissions(data);
    }

    private void toChangeStatistics(){
         List<String> list = getPermissions();
        if(collectPersonInfo.permissions.contains("4")){
            list.remove("4");
        }else{
            list.add("4");
        }
        String data = listToString(list, ',');
        toChangePermissions(data);
    }

    /**
     * Toggles code "1", the code shown on the organization switch.
     */
    private void toGrantOrgnization(){
         List<String> list = getPermissions();
        if(collectPersonInfo.permissions.contains("1")){
            list.remove("1");
        }else{
            list.add("1");
        }
        String data = listToString(list, ',');
        toChangePermissions(data);
    }

    /**
     * Toggles code "6", the code shown on the product switch.
     */
    private void toChangeProductStatistics(){
         List<String> list = getPermissions();
        if(collectPersonInfo.permissions.contains("6")){
            list.remove("6");
        }else{
            list.add("6");
        }
        String data = listToString(list, ',');
        toChangePermissions(data);
    }

    /**
     * Toggles code "7", the code shown on the open-box switch.
     */
    private void toChangeOpenBoxStatistics(){
         List<String> list = getPermissions();
        if(collectPersonInfo.permissions.contains("7")){
            list.remove("7");
        }else{
            list.add("7");
        }
        String data = listToString(list, ',');
        toChangePermissions(data);
    }

    /**
     * Sends the full new code string, not a change. The permissions in the server reply then
     * replace the local ones, so the switches show what the server stored.
     */
    private void toChangePermissions(String data){
        mModelDelegate.reqChangeMemberPermissions(this, data, ""+collectPersonInfo.getId(), new OnResultListener<DRMPermissions>() {
            @Override
            public void onResult(DRMPermissions result) {
                ToastUtils.showCommonToastFromBottom(MemberInfoActivity.this, result.dealMsg);
                collectPersonInfo.permissions = result.permissions;
                // Normalized again before repainting, so a null from the reply becomes an empty
                // string.
                setNotNullPermissons();
                setViewDatas();
            }

            @Override
            public void onFailed(String errorMessage) {
                ToastUtils.showCommonToastFromBottom(MemberInfoActivity.this, errorMessage);
            }
        });
    }

    private void toGrant(){
        String grantStr;
        // The request asks for the opposite of the current state: NORMAL sends DISABLE, and
        // anything else sends ENABLE.
        if (collectPersonInfo.getState().equals("NORMAL"))
            grantStr = "DISABLE";
        else
            grantStr = "ENABLE";

        mModelDelegate.reqGrant(this, grantStr, "" + collectPersonInfo.getId(), new OnResultListener<String>() {
            @Override
            public void onResult(String result) {
                ToastUtils.showCommonToastFromBottom(MemberInfoActivity.this, "操作成功");

                String state;
                // The local state is flipped only on success and without reading the reply. NORMAL
                // becomes DISABLE and anything else becomes NORMAL, which matches what was
                // requested.
                if (collectPersonInfo.getState().equals("NORMAL"))
                    state = "DISABLE";
                else
                    state = "NORMAL";

                collectPersonInfo.setState(state);
                setViewDatas();
            }

            @Override
            public void onFailed(String errorMessage) {
                ToastUtils.showCommonToastFromBottom(MemberInfoActivity.this, errorMessage);
            }
        });
    }

    private void toUnregister(){
        // On success the screen closes through toExit, the same as after an organization change.
        mModelDelegate.reqUnregister(this, ""+collectPersonInfo.getId(), new OnResultListener<String>() {
            @Override
            public void onResult(String result) {
                ToastUtils.showCommonToastFromBottom(MemberInfoActivity.this, "操作成功");
                toExit();
            }

            @Override
            public void onFailed(String errorMessage) {
                ToastUtils.showCommonToastFromBottom(MemberInfoActivity.this, errorMessage);
            }
        });
    }

    private void toExit(){
        // Finishes after 1500 ms through a Handler on the creating thread, so the success toast
        // appears while the screen is still shown.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                MemberInfoActivity.this.finish();
            }
        }, 1500);
    }

    /**
     * Joins the items with separator and adds none at the end. ["1", "3"] with ',' gives "1,3",
     * and an empty list gives "".
     */
    public  String listToString(List<?> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for(int i=0; i<list.size(); i++){
            if(i == list.size()-1){
                sb.append(list.get(i));
            }else{
                sb.append(list.get(i)).append(separator);
            }
        }
        return sb.toString();
    }
}
