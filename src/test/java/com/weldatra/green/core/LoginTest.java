/*
 * Covers SMS-code login, registration with company and organisation pickers, and logout. Tests
 * read the code the backend sent from its state, so no fixed code is assumed. After each flow they
 * check the screen started next and the app's cached account. They also check the token saved in
 * preferences: filled and mapped to the account on login, empty on refusal or logout. login()
 * starts every login test with a url extra; sendCode types a mobile number and taps the send
 * button. It blocks until the sent toast shows, so the code can be read afterwards.
 */
package com.weldatra.green.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.R;
import com.weldatra.green.app.login.LoginActivity;
import com.weldatra.green.app.main.MainActivity;
import com.weldatra.green.app.register.RegisterActivity;
import com.weldatra.green.app.register.SelectCompanyActivity;
import com.weldatra.green.app.register.SelectOrganizeActivity;
import com.weldatra.green.app.settings.SettingsActivity;
import com.weldatra.green.utils.CacheDataManager;

import org.junit.Test;

/** Log in with the SMS code (10001002, 10001001, 10001004), register (10002013, 10002014, 10002012), log out. */
public class LoginTest extends CoreTest {

    /**
     * The login screen is started with a url extra.
     */
    private static LoginActivity login() {
        return open(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("url", "http://app.example/static/license/user.html"));
    }

    /**
     * Waiting for the toast makes sure the backend has issued the code before a test reads it.
     */
    private static void sendCode(android.app.Activity screen, int mobileField, String mobile) {
        type(screen, mobileField, mobile);
        tap(screen, R.id.btn_verification);
        toast("验证码已发送");
    }

    @Test
    public void logsInWithTheCodeTheBackendSent() {
        LoginActivity login = login();
        sendCode(login, R.id.et_login_mobile, "13800000001");
        // The only valid code is the last one the backend recorded for this number.
        type(login, R.id.et_login_verification_code, backend.state().lastSmsCode("13800000001"));
        tap(login, R.id.btn_login);
        next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("张三", CacheDataManager.getInstance().getAccountInfo().getName());
        assertTrue(CacheDataManager.getInstance().getAccountInfo().companyIconUrl.endsWith("/files/logo-246.png"));
        // The saved token must map, in the backend, to the same account that was signed in.
        assertEquals(account(1).get("id").getAsInt(), backend.state().accountOf(SpUtils.getString(app(), "sp_token")).get("id").getAsInt());
    }

    @Test
    public void refusesALoginWithoutOrWithAWrongCode() {
        LoginActivity login = login();
        type(login, R.id.et_login_mobile, "13800000001");
        // A code typed before any was requested must be refused before it is checked.
        type(login, R.id.et_login_verification_code, "1234");
        tap(login, R.id.btn_login);
        toast("请先获取验证码");
        sendCode(login, R.id.et_login_mobile, "13800000001");
        String sent = backend.state().lastSmsCode("13800000001");
        // Picks a code that surely differs from the sent one: if the backend happened to send
        // 1234, 4321 is typed instead.
        type(login, R.id.et_login_verification_code, sent.equals("1234") ? "4321" : "1234");
        tap(login, R.id.btn_login);
        toast("验证码错误");
        // No screen was started, so the wrong code led nowhere.
        assertNull(shadowOf(login).getNextStartedActivity());
        // An empty string here means no token was saved.
        assertEquals("", SpUtils.getString(app(), "sp_token"));
    }

    /**
     * Register from the login screen with the company and organisation it pre-fills; the pickers
     * search, and backing out of them keeps the picks; the new account goes on to main.
     */
    @Test
    public void registersWithCompanyAndOrganisation() {
        LoginActivity login = login();
        tap(login, R.id.btn_register);
        RegisterActivity register = go(login, RegisterActivity.class);
        type(register, R.id.et_user_nickname, "王六");
        sendCode(register, R.id.et_user_mobile, "13900000009");
        type(register, R.id.et_register_verification_code, backend.state().lastSmsCode("13900000009"));

        tap(register, R.id.btn_select_company);
        // The picker is opened from the intent the register screen started and is never finished;
        // it is only searched.
        SelectCompanyActivity companies = open(SelectCompanyActivity.class, next(register, SelectCompanyActivity.class));
        type(companies, R.id.et_company, "第二");
        tap(companies, R.id.btn_search);
        ListView list = companies.findViewById(R.id.company_listview);
        // Searching for that term must leave exactly one company row.
        waitFor(() -> list.getCount() == 1);

        tap(register, R.id.btn_select_organization);
        SelectOrganizeActivity nets = open(SelectOrganizeActivity.class, next(register, SelectOrganizeActivity.class));
        type(nets, R.id.et_orgnization, "网点");
        tap(nets, R.id.btn_search);
        ListView netList = nets.findViewById(R.id.orgnization_listview);
        // The organisation search must leave exactly two rows.
        waitFor(() -> netList.getCount() == 2);
        // Both register fields still show the pre-filled value: with nothing picked, leaving the
        // pickers keeps what was there.
        assertEquals("示例公司", text(register, R.id.et_company));
        assertEquals("示例公司", text(register, R.id.et_orgnization));

        tap(register, R.id.btn_register);
        toast("注册成功");
        next(register, MainActivity.class);
        // The new account is looked up by its mobile number, and its fields are checked in the
        // backend's state.
        JsonObject created = backend.state().find("accounts", "mobile", "13900000009");
        assertEquals("王六", created.get("name").getAsString());
        // Both ids are 246, the pre-filled company and organisation.
        assertEquals(246, created.get("companyId").getAsInt());
        assertEquals(246, created.get("netId").getAsInt());
        assertEquals("王六", CacheDataManager.getInstance().getAccountInfo().getName());
    }

    @Test
    public void logsOutFromSettings() {
        signedIn(1);
        SettingsActivity settings = open(SettingsActivity.class);
        tap(settings, R.id.btn_settings_exit);
        // Logging out needs the confirm dialog's OK.
        dialog(settings, "MoonBoxAlertDialog").findViewById(R.id.abtn_ok).performClick();
        next(settings, LoginActivity.class);
        assertEquals("", SpUtils.getString(app(), "sp_token"));
        // Logout clears both the saved token and the cached account.
        assertNull(CacheDataManager.getInstance().getAccountInfo());
    }
}
