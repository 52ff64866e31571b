/*
 * Tests the main screen under Robolectric against the test backend, with account 1 signed in.
 * main() opens MainActivity and waits until the name field shows the account's name, so later
 * steps act on a loaded screen. navItems walks the navigation bar's view tree to collect its
 * tappable views, and navItem picks the first (the drawer icon) or the last (the SOS icon). Each
 * drawer round opens the drawer, taps an item, closes it with settle and consumes the started
 * screen. Tests that call a number grant CALL_PHONE before they tap.
 */
package com.weldatra.green.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.green.R;
import com.weldatra.green.app.account.ChildAccountListActivity;
import com.weldatra.green.app.collect.CollectActivity;
import com.weldatra.green.app.collect.SendBatchActivity;
import com.weldatra.green.app.delivery.BatchManageActivity;
import com.weldatra.green.app.delivery.DeliveryActivity;
import com.weldatra.green.app.emergency.EmergencyRuleActivity;
import com.weldatra.green.app.guide.NewGuidelinesActivity;
import com.weldatra.green.app.main.MainActivity;
import com.weldatra.green.app.member.MemberManagerActivity;
import com.weldatra.green.app.mybox.qr.BoxQRCodeActivity;
import com.weldatra.green.app.operate.OperateActivity;
import com.weldatra.green.app.order.record.OrderRecordsActivity;
import com.weldatra.green.app.personal.PersonalInfoActivity;
import com.weldatra.green.app.receive.BatchReceiveActivity;
import com.weldatra.green.app.record.RecordListActivity;
import com.weldatra.green.app.settings.SettingsActivity;
import com.weldatra.green.app.shopping.ProductListActivity;
import com.weldatra.green.app.wallet.WalletActivity;
import com.weldatra.green.app.warehouse.WarehouseActivity;
import com.weldatra.green.app.web.WebActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The main screen (10001004), its function grid, pull to refresh, the SOS call and the drawer. */
public class MainTest extends CoreTest {

    /**
     * Shared start of each test. The wait on the name means the account request has answered
     * before any assertion reads the screen.
     */
    private static MainActivity main() {
        signedIn(1);
        MainActivity main = open(MainActivity.class);
        waitFor(() -> text(main, R.id.tv_main_name).equals("张三"));
        return main;
    }

    /** The navigation bar's tappable items: the drawer's icon first, the SOS icon last. */
    private static List<View> navItems(View view, List<View> found) {
        // Pre-order, depth-first walk: a parent with a listener is added before its children, so
        // the list follows the layout order. For example, a bar with children [drawer icon, title,
        // SOS icon] and listeners on the two icons yields [drawer icon, SOS icon].
        if (view.hasOnClickListeners()) {
            found.add(view);
        }
        // The instanceof test is checked on every pass, so a leaf view ends the loop before any
        // cast is made.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            navItems(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static View navItem(MainActivity main, boolean last) {
        List<View> items = navItems(main.findViewById(R.id.navigationbar), new ArrayList<>());
        // An empty list would make get throw, so the bar must hold at least one clickable view.
        return items.get(last ? items.size() - 1 : 0);
    }

    /** Ends the drawer's slide at once (Robolectric draws no frames, so a slide never ends by itself). */
    private static void settle(MainActivity main, boolean open) {
        DrawerLayout drawer = main.findViewById(R.id.dl_main);
        View menu = main.findViewById(R.id.main_menu);
        // Passing false to openDrawer and closeDrawer jumps straight to the end state without
        // animating.
        if (open) {
            drawer.openDrawer(menu, false);
        } else {
            drawer.closeDrawer(menu, false);
        }
    }

    @Test
    public void showsTheAccountAndItsFunctionsThatOpenTheirScreens() {
        MainActivity main = main();
        assertEquals("公司：示例公司", text(main, R.id.activity_main_address_tv));
        assertEquals("组织：示例网点", text(main, R.id.activity_main_net));
        RecyclerView grid = main.findViewById(R.id.rv_function);
        // The order must match the adapter's item order, because the tile at position i is
        // expected to open screens[i].
        Class<?>[] screens = {CollectActivity.class, DeliveryActivity.class, SendBatchActivity.class, BatchManageActivity.class,
                BatchReceiveActivity.class, ProductListActivity.class, OrderRecordsActivity.class};
        // Checking the count first means a tile added to the grid but missing from screens fails
        // the test.
        assertEquals(screens.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            // Each tile is created and bound by hand rather than through a layout pass. Clicking
            // the bound tile's ll_send_product then runs the same click handler a real tap would.
            RecyclerView.ViewHolder tile = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(i));
            grid.getAdapter().bindViewHolder(tile, i);
            tile.itemView.findViewById(R.id.ll_send_product).performClick();
            // The started screen is consumed right after each click, so the next tile's screen is
            // not mistaken for this one's.
            next(main, screens[i]);
        }
    }

    @Test
    public void pullToRefreshReloadsTheAccount() {
        MainActivity main = main();
        // The account is changed in the backend after the first load, so the new name can only
        // appear if the refresh asks the server again.
        account(1).addProperty("name", "张三丰");
        PtrFrameLayout ptr = main.findViewById(R.id.main_ptr_container);
        // no scrolling animation: the test's clock stands still
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        // Starts a refresh as if the user had pulled, with a zero duration, so no frames are
        // needed to reach the loading state.
        ptr.autoRefresh(true, 0);
        waitFor(() -> text(main, R.id.tv_main_name).equals("张三丰"));
    }

    @Test
    public void callsTheRescueLine() {
        // The permission is granted before the screen opens, so confirming the dialog can start
        // the call intent.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = main();
        // The SOS icon is the bar's last clickable view.
        navItem(main, true).performClick();
        dialog(main, "com.weldatra.green.dialog.MoonBoxAlertLevelDialog").findViewById(R.id.tv_alert_ok).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55550100", dial.getDataString());
    }

    @Test
    public void everyDrawerItemOpensItsScreen() {
        MainActivity main = main();
        // items and screens are parallel arrays: tapping items[i] must open screens[i], so a new
        // menu entry needs both arrays changed at the same index.
        int[] items = {R.id.ll_main_menu_operate_manager, R.id.ll_main_menu_record, R.id.ll_main_menu_privacy,
                R.id.ll_main_menu_settings, R.id.iv_user_head_portrait, R.id.fragment_main_menu_my_box_ll,
                R.id.ll_main_menu_wallet, R.id.ll_main_menu_guidelines, R.id.ll_main_menu_warehouse, R.id.ll_main_menu_member,
                R.id.ll_main_menu_add_child_account, R.id.ll_main_menu_emergency};
        Class<?>[] screens = {OperateActivity.class, RecordListActivity.class, WebActivity.class, SettingsActivity.class,
                PersonalInfoActivity.class, BoxQRCodeActivity.class, WalletActivity.class, NewGuidelinesActivity.class,
                WarehouseActivity.class, MemberManagerActivity.class, ChildAccountListActivity.class, EmergencyRuleActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The previous round closed the drawer, so each round taps the drawer icon again
            // before looking for the item.
            navItem(main, false).performClick();
            settle(main, true);
            main.findViewById(items[i]).performClick();
            // Closing at once leaves the drawer shut, ready for the next round's tap on the drawer
            // icon.
            settle(main, false);
            next(main, screens[i]);
        }
        // The hotline is tested on its own after the loop because it goes through a confirm dialog
        // and a call intent instead of opening a screen.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        navItem(main, false).performClick();
        settle(main, true);
        main.findViewById(R.id.ll_main_menu_hotline).performClick();
        settle(main, false);
        dialog(main, "com.weldatra.green.dialog.MoonBoxAlertLevelDialog").findViewById(R.id.tv_alert_ok).performClick();
        assertEquals("tel:4000000000", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
