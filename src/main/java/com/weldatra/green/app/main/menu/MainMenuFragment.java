/*
 * Drives the side menu on the main screen: a tap on a menu item closes the drawer, and the chosen
 * action runs only once the drawer reports itself closed. onClick records the tapped id and
 * registers a single drawer listener, and that listener dispatches on the id, launches the
 * matching screen or dialog, then resets the id and the flag. Click listeners are attached only
 * while cached account info exists, so refreshPageData runs setMenus again after data loads. The
 * hot-line call goes through a permission-check aspect by hand: dialHotLine builds a join point
 * and a closure, and the aspect decides whether dialHotLineBody runs.
 */
package com.weldatra.green.app.main.menu;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.aspect.permission.CheckPermissionAop;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.account.ChildAccountListActivity;
import com.weldatra.green.app.emergency.EmergencyRuleActivity;
import com.weldatra.green.app.guide.NewGuidelinesActivity;
import com.weldatra.green.app.main.MainActivity;
import com.weldatra.green.app.member.MemberManagerActivity;
import com.weldatra.green.app.mybox.qr.BoxQRCodeActivity;
import com.weldatra.green.app.operate.OperateActivity;
import com.weldatra.green.app.personal.PersonalInfoActivity;
import com.weldatra.green.app.record.RecordListActivity;
import com.weldatra.green.app.settings.SettingsActivity;
import com.weldatra.green.app.wallet.WalletActivity;
import com.weldatra.green.app.warehouse.WarehouseActivity;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.aspect.certification.CheckCertification;
import com.weldatra.green.aspect.data.CheckAccountInfo;
import com.weldatra.green.dialog.MoonBoxAlertLevelDialog;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.FormatUtils;
import com.weldatra.mvp.presenter.FragmentPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@MVPRouter(modelDelegate = MainMenuModel.class, viewDelegate = MainMenuView.class)
public class MainMenuFragment extends FragmentPresenterDelegate<MainMenuModel, MainMenuView> implements View.OnClickListener {
    public static final String TAG = "MainMenuFragment";

    //dialHotLine 方法执行连接点的静态信息
    private static JoinPoint.StaticPart dialHotLineStaticPart;

    /**
     * Set in onAttach; the drawer is closed and observed through it.
     */
    MainActivity mActivity;

    /**
     * True from a tap until the drawer-closed handler has acted on it, so closes not caused by a
     * tap do nothing.
     */
    private boolean clickMenuItem = false;
    @IdRes
    private int mCurClickID = -1;//当前点击菜单项id
    private boolean isAddMenuCloseListener = false;//是否添加菜单关闭监听

    static {
        // Runs when the class loads, so the static join point part is ready before any instance
        // can call dialHotLine.
        initStaticParts();
    }

    /**
     * 初始化切面连接点的静态信息
     */
    private static void initStaticParts() {
        // The signature describes dialHotLine with no parameters and a void result; every join
        // point made in dialHotLine carries this description to the aspect.
        Factory factory = new Factory("MainMenuFragment.java", MainMenuFragment.class);
        dialHotLineStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "dialHotLine", "com.weldatra.green.app.main.menu.MainMenuFragment", "", "", "",
                        "void"), 179);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other host throws ClassCastException here.
        mActivity = (MainActivity) context;
    }

    @Override
    protected void bindListener() {
       // May attach nothing yet if no account info is cached; refreshPageData tries again.
       setMenus();
    }

    @Override
    public void onClick(View v){
        // Marks this close as tap-driven; the close handler reads the flag together with
        // mCurClickID, then resets both.
        clickMenuItem = true;
        addMenuCloseListener();
        mActivity.closeMenu();
        mCurClickID = v.getId();
    }

    /**
     * 添加菜单关闭监听器
     */
    private void addMenuCloseListener(){
        // Guarded so only one listener is ever added per fragment; later taps reuse it through the
        // shared fields.
        if(!isAddMenuCloseListener){
            mActivity.addDrawerListener(new OnMenuStateListener(){
                @Override
                public void onDrawerClosed(@NonNull View drawerView) {
                    // Ignores closes not started by a menu tap, such as the user swiping the
                    // drawer shut.
                    if(clickMenuItem){
                        // The reset value -1 only closes the menu.
                        switch (mCurClickID) {
                            case R.id.ll_main_menu_operate_manager:
                                toOperate();
                                break;
                            case R.id.ll_main_menu_record:
                                geRecord();
                                break;
                            case R.id.ll_main_menu_privacy:
                                goPrivacy();
                                break;
                            case R.id.iv_user_head_portrait:
                                goPersonalInfo();
                                break;
                            case R.id.fragment_main_menu_my_box_ll:
                                goMyBox();
                                break;
                            case R.id.ll_main_menu_add_child_account:
                                Go.startActivity(getActivity(), ChildAccountListActivity.class);
                                break;
                            case R.id.ll_main_menu_wallet:
                                goWallet();
                                break;
                            case R.id.ll_main_menu_guidelines:
                                goGuidelines();
                                break;
                            case R.id.ll_main_menu_warehouse:
                                toWarehouse();
                                break;
                            case R.id.ll_main_menu_member:
                                toMemberManager();
                                break;
                            // The hot line first shows a confirmation dialog; dialing happens only
                            // from its positive button.
                            case R.id.ll_main_menu_hotline:
                                showDialHotLineDialog();
                                break;
                            case R.id.ll_main_menu_emergency:
                                emergencyOpenLock();
                                break;
                            case R.id.ll_main_menu_settings:
                                goSettings();
                                break;
                            default:
                                break;
                        }
                        mCurClickID = -1;//当前点击菜单项id
                        // Resetting both makes each tap trigger at most one action; for example, a
                        // later swipe-close finds the flag false and does nothing.
                        clickMenuItem = false;
                    }
                }
            });
            isAddMenuCloseListener = true;
        }
    }

    /**
     * 抽屉菜单状态变化监听器
     */
    public static class OnMenuStateListener implements DrawerLayout.DrawerListener {

        /**
         * No-op callbacks so subclasses override only the events they need, as the close listener
         * above does.
         */
        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {}

        @Override
        public void onDrawerOpened(@NonNull View drawerView) {}

        @Override
        public void onDrawerClosed(@NonNull View drawerView) {}

        @Override
        public void onDrawerStateChanged(int newState) {}
    }

    /**
     * 刷新账户数据
     *
     * @param accountInfo
     */
    public void refreshPageData(AccountInfo accountInfo) {
        // The view needs a non-null accountInfo; setMenus is repeated because it does nothing
        // while no cached account info exists.
        mViewDelegate.refreshPageData(accountInfo);
        //重新设置菜单点击监听
        setMenus();
    }

    /**
     * 跳转仓库管理
     */
    @CheckAccountInfo(refreshData = true)
    private void toWarehouse() {
        Go.startActivity(getActivity(), new Intent(getActivity(), WarehouseActivity.class));
    }

    /**
     * 跳转到成员管理
     */
    private void toMemberManager() {
        Go.startActivity(getActivity(), new Intent(getActivity(), MemberManagerActivity.class));
    }

    /**
     * 跳转到操作管理
     */
    private void toOperate() {
        Go.startActivity(getActivity(), new Intent(getActivity(), OperateActivity.class));
    }

    private void emergencyOpenLock() {
        Go.startActivity(getActivity(), EmergencyRuleActivity.class);
    }

    /**
     * 查看记录
     */
    @CheckCertification
    @CheckAccountInfo(refreshData = false)
    private void geRecord() {
        Intent intent = new Intent(getActivity(), RecordListActivity.class);
        Go.startActivity(getActivity(), intent);
    }

    /**
     * 隐私策略
     */
    private void goPrivacy() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("webTitle", "隐私策略");
        intent.putExtra("webUrl", "http://app.example/static/license/privacy.html");
        Go.startActivity(getActivity(), intent);
    }

    /**
     * 电子钱包
     */
    @CheckCertification
    @CheckAccountInfo(refreshData = true)
    private void goWallet() {
        Intent intent = new Intent(getActivity(), WalletActivity.class);
        Go.startActivity(getActivity(), intent);
    }

    /**
     * 用户须知页面
     */
    @CheckAccountInfo(refreshData = true)
    private void goGuidelines() {
        Intent intent = new Intent(getActivity(), NewGuidelinesActivity.class);
        intent.putExtra("main_jump_to_guidelines", true);
        // Reads certificated from the cached account info at launch time, so the guidelines screen
        // gets the current value.
        intent.putExtra("has_certification", CacheDataManager.getInstance().getAccountInfo().certificated);
        Go.startActivity(getActivity(), intent);
    }

    /**
     * 设置
     */
    private void goSettings() {
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        Go.startActivity(getActivity(), intent);
    }

    /**
     * 个人信息
     */
    @CheckCertification
    @CheckAccountInfo(refreshData = true)
    private void goPersonalInfo() {
        Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
        Go.startActivity(getActivity(), intent);
    }

    /**
     * 跳转到我的柜子
     */
    @CheckCertification
    @CheckAccountInfo(refreshData = true)
    private void goMyBox() {
        Go.startActivity(getActivity(), new Intent(getActivity(), BoxQRCodeActivity.class));
    }


    /**
     * 设置要使用的菜单
     */
    public void setMenus() {
        // Without cached account info no listeners are attached, and menu taps do nothing until a
        // later call succeeds.
        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        if (accountInfo == null){
            return;
        }

        // Each of these 13 ids has a case in the drawer-closed switch; an id added here without a
        // case only closes the menu.
        int[] menuIds = new int[] {R.id.ll_main_menu_operate_manager, R.id.ll_main_menu_record,
                R.id.ll_main_menu_privacy, R.id.ll_main_menu_settings, R.id.iv_user_head_portrait,
                R.id.ll_main_menu_add_child_account, R.id.fragment_main_menu_my_box_ll, R.id.ll_main_menu_wallet,
                R.id.ll_main_menu_guidelines, R.id.ll_main_menu_warehouse, R.id.ll_main_menu_member,
                R.id.ll_main_menu_hotline, R.id.ll_main_menu_emergency};

        mViewDelegate.setOnClickListener(this, menuIds);
    }

    /**
     * 经权限检查切面拨打客服热线
     */
    @CheckPermission(permissions = Manifest.permission.CALL_PHONE
            , message = R.string.no_sos_phone_permission
            , finish = false)
    private void dialHotLine(){
        try {
            // The fragment is passed as both the executing object and the target of the join
            // point.
            JoinPoint point = Factory.makeJP(dialHotLineStaticPart, this, this);
            CheckPermissionAop aop = CheckPermissionAop.aspectOf();
            // Order matters: DialHotLineClosure.run reads index 0 as the fragment and index 1 as
            // the join point.
            Object[] state = {this, point};
            // The aspect receives the closure and decides whether to resume it; dialHotLineBody
            // runs only through that closure.
            aop.checkPermission(new DialHotLineClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown by the aspect or the body leaves this method unchanged, checked
            // exceptions included, by way of rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * 拨打客服热线的实际操作，权限检查通过后执行
     */
    static final void dialHotLineBody(MainMenuFragment fragment, JoinPoint point) {
        // Package-private and static so the closure can call it with the fragment passed
        // explicitly; ACTION_DIAL opens the dialer prefilled with the tel: URI without placing the
        // call.
        String number = "4000000000";
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        fragment.startActivity(intent);
    }

    /**
     * 显示拨打紧急求助电话
     */
    private void showDialHotLineDialog() {
        // The same number as in dialHotLineBody, formatted only for the dialog text.
        String sosMobile = "4000000000";
        String mobile = FormatUtils.formatMobileNumber(sosMobile);
        MoonBoxAlertLevelDialog.MoonBoxAlertDialogBuilder builder = new MoonBoxAlertLevelDialog.MoonBoxAlertDialogBuilder();
        // The cancel button gets a null listener; the positive button calls dialHotLine, which
        // routes through the permission check.
        builder.setMessage("客服热线：" + mobile)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new MoonBoxAlertLevelDialog.AlertLevelDialogListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View view) {
                        dialHotLine();
                    }
                })
                .build().show(getFragmentManager(), MoonBoxAlertLevelDialog.class.getName());
    }

    /**
     * 不声明受检异常地重新抛出
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is rethrown as itself with no throws clause
        // needed; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
