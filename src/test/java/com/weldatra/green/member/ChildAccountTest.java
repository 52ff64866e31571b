/*
 * Drives the child-account screens of a signed-in account against the test backend's state: the
 * list and its keyword search, the empty state, adding a child account with an SMS code, and
 * deleting a checked one. Rows are read by binding adapter holders directly, with each index
 * shifted by one for the header. Results are checked both on screen (toasts, the alert dialog,
 * started screens) and in the stored records. Each test starts from the base class's sign-in as
 * account 1, and the empty-state test first signs in as account 2.
 */
package com.weldatra.green.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldatra.green.R;
import com.weldatra.green.app.account.AddChildAccountActivity;
import com.weldatra.green.app.account.ChildAccountListActivity;
import com.weldatra.green.app.account.ManageChildAccountActivity;
import com.weldatra.green.dialog.MoonBoxAlertDialog;

import org.junit.Test;

/** The account's child accounts listed, searched, added and deleted. */
public class ChildAccountTest extends SignedInTest {

    /** The rows of a list, under XRecyclerView's refresh header. */
    private static int rowCount(RecyclerView list) {
        // The adapter also counts the header at position 0, so it is subtracted here. An adapter
        // holding only the header gives 0, so waiting for 1 means exactly one data row has
        // arrived.
        return list.getAdapter().getItemCount() - 1;
    }

    /** Row i of a list, bound as the list shows it. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Data row i sits at adapter position i + 1 because the header holds position 0. The view
        // type is read for that same position, so the holder's type matches the row it is bound
        // to.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i + 1));
        // A freshly created and bound holder shows the row as the adapter would draw it, whichever
        // children the RecyclerView has laid out.
        adapter.bindViewHolder(holder, i + 1);
        return holder;
    }


    private static boolean showsEmpty(android.app.Activity screen) {
        TextView empty = screen.findViewById(R.id.tv_viewport_empty);
        // True only when the empty view exists, is shown all the way up its parent chain and
        // carries the child-account empty text. A null view, meaning the empty state was never
        // inflated, counts as not shown.
        return empty != null && empty.isShown() && "还未添加代派人".equals(empty.getText().toString());
    }

    @Test
    public void listsSearchesAndOffersToAddOnNoResult() {
        ChildAccountListActivity list = open(ChildAccountListActivity.class);
        RecyclerView rows = list.findViewById(R.id.xrecyclerview);
        // The list loads asynchronously, and reading before one row arrives would see only the
        // header.
        waitFor(() -> rowCount(rows) == 1);
        android.view.View first = row(rows, 0).itemView;
        assertEquals("王小二", text(first, R.id.adapter_item_child_account_name_tv));
        assertEquals("未派件数量：3/5", text(first, R.id.adapter_item_child_account_not_sent_num_tv));
        ((EditText) list.findViewById(R.id.activity_child_account_list_search_et)).setText("赵");
        // A keyword that matches no child account should raise the alert dialog rather than only
        // emptying the list.
        list.findViewById(R.id.activity_child_account_list_search_iv).performClick();
        // The dialog is found by a fragment tag equal to its class name.
        String tag = MoonBoxAlertDialog.class.getName();
        waitFor(() -> list.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag(tag);
        assertEquals("搜索无结果\n是否需要添加", text(dialog.getView(), R.id.tv_alert_content));
        // Confirming the alert is expected to start the add screen; next checks the started
        // intent's target class and opens that screen.
        dialog.getView().findViewById(R.id.abtn_ok).performClick();
        next(list, AddChildAccountActivity.class);
    }

    @Test
    public void showsEmptyStateWithoutChildAccounts() {
        // Signing in as account 2 refreshes the cached account info, and the list is expected to
        // fall back to its empty view.
        signInAs(2);
        ChildAccountListActivity list = open(ChildAccountListActivity.class);
        waitFor(() -> showsEmpty(list));
    }

    @Test
    public void addsChildAccountWithSmsCode() {
        AddChildAccountActivity add = open(AddChildAccountActivity.class);
        ((EditText) add.findViewById(R.id.et_add_mobile)).setText("13900000002");
        ((EditText) add.findViewById(R.id.et_add_name)).setText("赵六");
        ((EditText) add.findViewById(R.id.et_add_net_place)).setText("示例路3号");
        // Requesting a code makes the backend keep one for this mobile, which is then read back
        // from the backend state instead of being typed.
        add.findViewById(R.id.btn_verification).performClick();
        toast(add.getString(R.string.verify_code_send_success));
        ((EditText) add.findViewById(R.id.et_add_verification_code)).setText(backend.state().lastSmsCode("13900000002"));
        add.findViewById(R.id.btn_add_confirm).performClick();
        toast("添加成功");
        // A successful add finishes the screen.
        assertTrue(add.isFinishing());
        JsonObject added = backend.state().find("childAccounts", "mobile", "13900000002");
        // The typed net place must be stored as address, and the record must belong to the
        // signed-in account 1.
        assertEquals("示例路3号", added.get("address").getAsString());
        assertEquals(1, added.get("ownerId").getAsInt());
    }

    @Test
    public void deletesCheckedChildAccounts() {
        ManageChildAccountActivity manage = open(ManageChildAccountActivity.class);
        RecyclerView rows = manage.findViewById(R.id.xrecyclerview);
        waitFor(() -> rowCount(rows) == 1);
        // Deleting with nothing checked must only warn. The second tap, after a row is checked,
        // performs the delete.
        manage.findViewById(R.id.activity_manage_child_account_delete_btn).performClick();
        toast("请选择要删除的代派人");
        row(rows, 0).itemView.performClick();
        // The row is bound again from a new holder, so the checked state comes from the adapter's
        // data and not from the tapped view.
        assertTrue(((android.widget.CheckBox) row(rows, 0).itemView.findViewById(R.id.adapter_item_manage_child_account_cb)).isChecked());
        manage.findViewById(R.id.activity_manage_child_account_delete_btn).performClick();
        toast("删除成功");
        // The stored record is still found after the delete, so deletion only adds a deleted
        // property to it.
        assertTrue(backend.state().find("childAccounts", "id", 1).has("deleted"));
        // With its only row gone, the manage screen shows the same empty view as the list.
        waitFor(() -> showsEmpty(manage));
    }
}
