/*
 * Exercises member management for the signed-in account. It covers the member list and its keyword
 * search, one member's detail with toggling the member permission, disabling and unregistering,
 * moving the member to an organisation picked on a second screen, and which permission sections
 * the detail shows. Screens are followed through their started intents with the base class's open
 * and next helpers. Results are checked against both the views and the backend's account records.
 * openMember is the shared path to the detail of the single listed member, whose record is account
 * 2.
 */
package com.weldatra.green.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.weldatra.green.R;
import com.weldatra.green.app.member.ChangeOrgnizationActivity;
import com.weldatra.green.app.member.MemberInfoActivity;
import com.weldatra.green.app.member.MemberManagerActivity;

import org.junit.Test;

import java.time.Duration;

/** The company's members, one member's detail and the move to another net. */
public class MemberTest extends SignedInTest {


    /**
     * Types the keywords into the given field and taps the search button; each screen passes its
     * own field id.
     */
    private static void search(android.app.Activity screen, int field, String keywords) {
        ((EditText) screen.findViewById(field)).setText(keywords);
        screen.findViewById(R.id.btn_search).performClick();
    }

    /** 李四's detail, opened from the member list as the app opens it. */
    private static MemberInfoActivity openMember() {
        MemberManagerActivity list = open(MemberManagerActivity.class);
        ListView rows = list.findViewById(R.id.member_listview);
        // Clicking before the asynchronous load puts exactly one row in the list would target an
        // empty list.
        waitFor(() -> rows.getCount() == 1);
        // A null view is passed; the item click still reports position 0 to the list's listener.
        rows.performItemClick(null, 0, 0);
        return next(list, MemberInfoActivity.class);
    }

    @Test
    public void listsAndSearchesMembers() {
        MemberManagerActivity list = open(MemberManagerActivity.class);
        ListView rows = list.findViewById(R.id.member_listview);
        waitFor(() -> rows.getCount() == 1);
        // Passing no recycled view makes the adapter inflate and bind row 0 anew, so the texts
        // come straight from its data.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("李四", text(row, R.id.tv_user_name));
        assertEquals("东区网点", text(row, R.id.tv_net_name));
        // A name keyword empties the list, and a fragment of the member's mobile then finds the
        // member again, so the search matches more than names.
        search(list, R.id.tv_keywords, "王");
        waitFor(() -> rows.getCount() == 0);
        search(list, R.id.tv_keywords, "0002");
        waitFor(() -> rows.getCount() == 1);
        rows.performItemClick(null, 0, 0);
        MemberInfoActivity info = next(list, MemberInfoActivity.class);
        assertEquals("13800000002", text(info, R.id.tv_mobile));
        assertEquals("示例公司", text(info, R.id.tv_company_name));
    }

    @Test
    public void togglesPermissionThenDisablesMember() {
        MemberInfoActivity info = openMember();
        // Toggling the member permission is expected to store permissions "2" for account 2 and
        // switch the control on.
        info.findViewById(R.id.btn_member).performClick();
        toast("权限修改成功");
        assertEquals("2", account(2).get("permissions").getAsString());
        assertTrue(((Switch) info.findViewById(R.id.switch_member)).isChecked());
        // Disabling stores the DISABLE state. The same button then offers to enable the member,
        // and the member permission section is hidden.
        info.findViewById(R.id.btn_grant).performClick();
        toast("操作成功");
        assertEquals("DISABLE", account(2).get("state").getAsString());
        assertEquals("启用", text(info, R.id.btn_grant));
        assertEquals(View.GONE, info.findViewById(R.id.ll_member).getVisibility());
    }

    @Test
    public void unregistersMember() {
        MemberInfoActivity info = openMember();
        info.findViewById(R.id.btn_unregister).performClick();
        toast("操作成功");
        assertEquals("CANCEL", account(2).get("state").getAsString());
        // The screen finishes on a delay after unregistering, so the main looper is advanced 1.6
        // seconds of virtual time before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(info.isFinishing());
    }

    @Test
    public void movesMemberToPickedOrganisation() {
        MemberInfoActivity info = openMember();
        info.findViewById(R.id.btn_change_orgnization).performClick();
        // The change button starts the picker. Its intent is kept because the result has to be
        // routed back to the detail screen with it.
        Intent asked = shadowOf(info).getNextStartedActivity();
        ChangeOrgnizationActivity pick = open(ChangeOrgnizationActivity.class, asked);
        ListView orgs = pick.findViewById(R.id.lv_change_orgnizations);
        // Three organisations load before filtering, and the keyword narrows them to one.
        waitFor(() -> orgs.getCount() == 3);
        search(pick, R.id.et_keywords, "示例网");
        waitFor(() -> orgs.getCount() == 1);
        orgs.performItemClick(null, 0, 0);
        assertTrue(pick.isFinishing());
        // The picker's result code and intent are delivered to the detail screen as its activity
        // result, and that delivery sends the move request.
        shadowOf(info).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        toast("操作成功");
        // The picked organisation's id, 11, is stored as account 2's netId.
        assertEquals(11, account(2).get("netId").getAsInt());
    }

    /** The rule: a permission section shows only where the signed-in account holds that permission. */
    @Test
    public void permissionSectionsFollowSignedInAccount() {
        // The property is changed before signing in again, so the cached account info carries
        // permissions 2 and 6. Only the two sections tied to them stay visible.
        account(1).addProperty("permissions", "2,6");
        signInAs(1);
        MemberInfoActivity info = openMember();
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_member).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_product_statistics).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.ll_orgnization).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.ll_store).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.ll_open_statistics).getVisibility());
    }
}
