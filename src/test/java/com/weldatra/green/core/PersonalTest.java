/*
 * Tests the personal info screen and three ways to change the mobile number, all as account 1.
 * personal signs in, opens the screen and checks the name before returning it. Picker results are
 * fed back with receiveResult or result, and each change is then checked on screen and on the
 * backend's account. Each mobile test uses its own new number, so the SMS code it looks up belongs
 * to its own request. The dialog test first tries an ID number that is not the account's, to see
 * it refused.
 */
package com.weldatra.green.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.green.R;
import com.weldatra.green.app.camera.ClipImageActivity;
import com.weldatra.green.app.express.ExpressCompanyListActivity;
import com.weldatra.green.app.login.LoginActivity;
import com.weldatra.green.app.personal.PersonalInfoActivity;
import com.weldatra.green.app.settings.mobile.MobileActivity;
import com.weldatra.green.app.settings.mobile.MobileModifyActivity;
import com.weldatra.green.app.settings.mobile.MobileModifySmsActivity;
import com.weldatra.green.dialog.MoonBoxAlertNewDialog;
import com.weldatra.green.dialog.MoonBoxAlertSmsCodeDialog;

import org.junit.Test;

/** Personal info, its avatar (upload, 10001008), its company (10002002, 10006004), and a new mobile (10006003, 10006002). */
public class PersonalTest extends CoreTest {

    private static PersonalInfoActivity personal() {
        signedIn(1);
        PersonalInfoActivity personal = open(PersonalInfoActivity.class);
        // Asserted without waiting, so the name must already be on screen when open returns.
        assertEquals("张三", text(personal, R.id.activity_personal_info_name_tv));
        return personal;
    }

    /** Album, then the crop screen's result, compressed and uploaded as the avatar. */
    @Test
    public void changesTheAvatar() {
        PersonalInfoActivity personal = personal();
        tap(personal, R.id.gliv_head);
        dialog(personal, "CameraSelectedDialog").findViewById(R.id.tv_select_from_photo_albums).performClick();
        Intent album = shadowOf(personal).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        Uri picture = Uri.fromFile(photo("avatar"));
        // The album returns the picture's file URI, and the screen answers by starting the crop
        // screen.
        shadowOf(personal).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));
        Intent clip = next(personal, ClipImageActivity.class);
        // The crop result hands back the same URI, so the saved photo file is what gets compressed
        // and uploaded.
        shadowOf(personal).receiveResult(clip, Activity.RESULT_OK, new Intent().setData(picture));
        // portraitIconUrl stays empty until the upload has reached the backend, which makes it the
        // signal to wait on.
        waitFor(() -> !account(1).get("portraitIconUrl").getAsString().isEmpty());
        String url = account(1).get("portraitIconUrl").getAsString();
        // The URL's last path segment must name a file the backend stored. For example,
        // ".../avatar.jpg" gives "avatar.jpg".
        assertNotNull(backend.state().file(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void changesTheCompany() {
        PersonalInfoActivity personal = personal();
        tap(personal, R.id.activity_personal_info_company_rl);
        Intent request = next(personal, ExpressCompanyListActivity.class);
        ExpressCompanyListActivity companies = open(ExpressCompanyListActivity.class, request);
        RecyclerView list = companies.findViewById(R.id.xrecyclerview);
        // Waiting for more than two rows means row 1 is a loaded company and not a header or
        // placeholder.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        // The company list closes itself after a row is tapped, and that close is what hands the
        // choice back.
        row(list, 1).performClick();
        waitFor(companies::isFinishing);
        result(personal, request, companies);
        assertEquals("第二示例公司", text(personal, R.id.activity_personal_info_company_tv));
        assertEquals(247, account(1).get("companyId").getAsInt());
    }

    /** The mobile row, the ID number and new mobile, the code sent to it: the session ends. */
    @Test
    public void changesTheMobileAndLogsOut() {
        PersonalInfoActivity personal = personal();
        tap(personal, R.id.activity_personal_info_mobile_rl);
        MobileModifyActivity modify = go(personal, MobileModifyActivity.class);
        // This ID number matches the account's; the dialog test shows a different one being
        // refused.
        type(modify, R.id.mobile_modify_id_card_et, "110101199001011237");
        type(modify, R.id.mobile_modify_phone_no_et, "13900000008");
        tap(modify, R.id.mobile_modify_next_btn);
        dialog(modify, MoonBoxAlertNewDialog.class.getName()).findViewById(R.id.iv_alert_right).performClick();
        toast("验证码已发送");
        TextView code = dialog(modify, MoonBoxAlertSmsCodeDialog.class.getName()).findViewById(R.id.dialog_moonbox_alert_sms_code_icv);
        // Setting the code text is enough to submit it: the test taps nothing more before waiting
        // for the success toast.
        code.setText(backend.state().lastSmsCode("13900000008"));
        toast("手机号修改成功");
        // A successful change ends the session, so the login screen is started.
        next(modify, LoginActivity.class);
        assertEquals("13900000008", account(1).get("mobile").getAsString());
    }

    /** The mobile screen's dialogs: an ID number not the account's is refused, then the code typed in. */
    @Test
    public void changesTheMobileThroughItsDialogs() {
        signedIn(1);
        MobileActivity mobile = open(MobileActivity.class);
        tap(mobile, R.id.abtn_change_mobile);
        android.view.View change = dialog(mobile, "ChangeMobileDialog");
        ((TextView) change.findViewById(R.id.et_id_no)).setText("110101199202021247");
        ((TextView) change.findViewById(R.id.et_new_mobile_no)).setText("13900000007");
        change.findViewById(R.id.abtn_change_mobile_verify_code).performClick();
        // A refused ID number gets the server's message in a toast, and the change dialog must be
        // opened again for a second try.
        toast("验证码发送失败:身份证号与实名信息不符");
        tap(mobile, R.id.abtn_change_mobile);
        change = dialog(mobile, "ChangeMobileDialog");
        ((TextView) change.findViewById(R.id.et_id_no)).setText("110101199001011237");
        ((TextView) change.findViewById(R.id.et_new_mobile_no)).setText("13900000007");
        change.findViewById(R.id.abtn_change_mobile_verify_code).performClick();
        android.view.View code = dialog(mobile, "VerifyCodeDialog");
        ViewGroup input = code.findViewById(R.id.vcv_verify_input);
        // The input showing and the loading icon hidden mean the code was sent and the dialog is
        // waiting for it.
        assertTrue(input.isShown());
        assertFalse(code.findViewById(R.id.iv_loading).isShown());
        ((TextView) input.getChildAt(1)).setText(backend.state().lastSmsCode("13900000007"));
        toast("手机号修改成功");
        next(mobile, LoginActivity.class);
        assertEquals("13900000007", account(1).get("mobile").getAsString());
    }

    @Test
    public void changesTheMobileOnTheCodeScreen() {
        signedIn(1);
        // The code screen reads the ID number and new mobile from its extras, so it can be opened
        // directly without the form that normally comes before it.
        MobileModifySmsActivity sms = open(MobileModifySmsActivity.class, new Intent(app(), MobileModifySmsActivity.class)
                .putExtra("IdCardNo", "110101199001011237").putExtra("PhoneNO", "13900000006"));
        tap(sms, R.id.mobile_modify_sms_btn);
        toast("验证码已发送");
        type(sms, R.id.mobile_modify_sms_et, backend.state().lastSmsCode("13900000006"));
        tap(sms, R.id.mobile_modify_confirm_btn);
        toast("手机号修改成功");
        assertEquals("13900000006", account(1).get("mobile").getAsString());
    }
}
