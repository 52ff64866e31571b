/*
 * Exercises the courier's record lists, the USB box lock, repair reports, box lookup, paying to
 * open boxes, the station picker and the operations menu against the test backend. Each test seeds
 * backend rows and opens a screen. It then drives that screen with clicks, scan results and
 * network changes, and waits on the looper until lists, toasts or started screens show the
 * outcome. The list helpers measure and lay out RecyclerViews by hand so that rows get bound.
 * started() removes the next started intent, so taps made one after another are checked one at a
 * time.
 */
package com.weldatra.green.box;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qhwl.usbhidlock.LockManager;
import com.weldatra.green.PaidShadows;
import com.weldatra.green.AppTest;
import com.weldatra.green.R;
import com.weldatra.green.app.box.OpenBoxActivity;
import com.weldatra.green.app.box.ReportRepairActivity;
import com.weldatra.green.app.box.ReportRepairRecordActivity;
import com.weldatra.green.app.capture.CaptureActivity;
import com.weldatra.green.app.member.MemberManagerActivity;
import com.weldatra.green.app.netstation.NetStationActivity;
import com.weldatra.green.app.operate.OperateActivity;
import com.weldatra.green.app.order.record.OrderRecordsActivity;
import com.weldatra.green.app.orgnization.OrganizationActivity;
import com.weldatra.green.app.product.CheckProductStateActivity;
import com.weldatra.green.app.record.RecordListActivity;
import com.weldatra.green.app.record.RecordProductDetailActivity;
import com.weldatra.green.app.record.collect.CollectRecordActivity;
import com.weldatra.green.app.record.collect.CollectRecordDetailActivity;
import com.weldatra.green.app.record.delivery.DeliveryRecordActivity;
import com.weldatra.green.app.record.delivery.DeliveryRecordDetailActivity;
import com.weldatra.green.app.scanqr.ScanQrActivity;
import com.weldatra.green.app.shopping.ProductListActivity;
import com.weldatra.green.app.statistics.StatisticsActivity;
import com.weldatra.green.app.statistics.StatisticsOpenBoxActivity;
import com.weldatra.green.app.wallet.CommonSuccessActivity;
import com.weldatra.green.app.warehouse.InWareHouseActivity;
import com.weldatra.green.app.warehouse.OutWareHouseActivity;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.DRecord;
import com.weldatra.green.entity.NetStation;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.server.AccountArea;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Records, the USB lock, repairs, box state, paying to open boxes, stations, operations. */
public class BoxTest extends AppTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000. The L suffix makes the product a
     * long, so it is subtracted from timestamps as a long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Each test starts logged in as account 1, with camera and both location permissions already
     * granted.
     */
    @Before
    public void courier() {
        account(1);
        shadowOf(app()).grantPermissions(CAMERA, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
    }

    /** Logs the account in and caches it, as the start leaves it. */
    private static void account(int id) {
        // Login comes first, then the cache is filled from the backend's view of the same account;
        // calling this again mid-test switches both to the other account.
        loginAs(id);
        CacheDataManager.getInstance().setAccountInfo(new Gson().fromJson(
                AccountArea.view(backend.state(), backend.state().find("accounts", "id", id)), AccountInfo.class));
    }

    private static Intent started(Activity from, Class<?> screen) {
        // Takes and removes the next started intent; if nothing was started, next is null and the
        // following line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the view and opens the screen it starts, with the intent it sent. */
    private static <T extends Activity> T tapTo(Activity from, View view, Class<T> screen) {
        // Clicks, checks which screen was started and builds that screen from the very intent, so
        // its extras reach it.
        view.performClick();
        return open(screen, started(from, screen));
    }

    /** Taps the scan button and gives back the code the scanner it opens would return. */
    private static void scan(Activity screen, int button, Class<?> scanner, String code) {
        screen.findViewById(button).performClick();
        Intent asked = started(screen, scanner);
        // Delivers RESULT_OK with the code under one_result, as if the scanner had returned it.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("one_result", code));
    }

    /** The rows of a list that show this text view, after a layout pass. */
    private static List<View> rows(Activity screen, int listId, int textId) {
        RecyclerView list = screen.findViewById(listId);
        // The list is measured at exactly 480 × 3200 px and laid out so RecyclerView binds its
        // rows. Only rows that fit that height are seen. Rows without the text view, such as a
        // load-more footer, are left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3200);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(textId) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The grid tile showing this name. */
    private static View tile(Activity screen, int gridId, String name) {
        ViewGroup grid = screen.findViewById(gridId);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only the grid's direct children are matched, by the text of their
            // item_record_list_tv; when none matches, the test fails.
            if (name.equals(text(grid.getChildAt(i), R.id.item_record_list_tv))) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /**
     * A paid open-box order of account 1 for box B0000003 at 2.0, dated payTime; the records
     * screen shows it as -2.00.
     */
    private static void paidOrder(String orderNo, long payTime) {
        JsonObject order = new JsonObject();
        order.addProperty("accountId", 1);
        order.addProperty("orderNo", orderNo);
        order.addProperty("payAmt", 2.0);
        order.addProperty("boxNos", "B0000003");
        order.addProperty("paid", true);
        order.addProperty("payTime", payTime);
        backend.state().add("openOrders", order);
    }

    /** Batches account 1 shipped (a box, then a package) and account 2 received. */
    @Test
    public void recordsListBatchesTheirBoxesAndItems() {
        // Gson reads this relaxed JSON with unquoted names and values. The mobiles are quoted so
        // they stay text. receiveMobile, not the empty receiverMobile, is what the received list
        // shows below.
        JsonObject shipment = new Gson().fromJson("{batchNo:S1,boxNo:B0000001,accountId:1,sendMobile:'13800000001',"
                + "sendTime:1,receiverMobile:'',receiverId:2,receiveMobile:'13800000002',receiveTime:2}", JsonObject.class);
        backend.state().add("shipments", shipment);
        // Package P1 holds two items, so its box row shows 2.
        backend.state().add("packages", new Gson().fromJson("{boxNo:B0000002,batchNo:P1,senderId:1,state:0,"
                + "insertTime:3,updateTime:3,items:[I1,I2]}", JsonObject.class));
        RecordListActivity menu = open(RecordListActivity.class);
        CollectRecordActivity sent = tapTo(menu, tile(menu, R.id.activity_record_list_gl, "发货记录"), CollectRecordActivity.class);
        // Two batches are listed: shipment S1 and package P1.
        waitFor(() -> rows(sent, R.id.rv_record, R.id.tv_record_no).size() == 2);
        // P1, at time 3, heads the list over S1, sent at time 1.
        View newest = rows(sent, R.id.rv_record, R.id.tv_record_no).get(0);
        assertEquals("P1", text(newest, R.id.tv_record_no));
        CollectRecordDetailActivity boxes = tapTo(sent, newest.findViewById(R.id.item_collect_record), CollectRecordDetailActivity.class);
        waitFor(() -> rows(boxes, R.id.rv_record_list, R.id.tv_box_no).size() == 1);
        View box = rows(boxes, R.id.rv_record_list, R.id.tv_box_no).get(0);
        assertEquals("B0000002", text(box, R.id.tv_box_no));
        assertEquals("2", text(box, R.id.tv_product_num));
        RecordProductDetailActivity items = tapTo(boxes, box, RecordProductDetailActivity.class);
        // Index 1 is the second item, I2.
        assertEquals("I2", text(rows(items, R.id.rv_record_products, R.id.tv_product_no).get(1), R.id.tv_product_no));

        // The same records menu is then used as account 2.
        account(2);
        DeliveryRecordActivity got = tapTo(menu, tile(menu, R.id.activity_record_list_gl, "收货记录"), DeliveryRecordActivity.class);
        waitFor(() -> rows(got, R.id.rv_record, R.id.tv_record_no).size() == 1);
        // Account 2 is the receiverId of shipment S1, the one batch it received.
        DeliveryRecordDetailActivity gotBoxes = tapTo(got, rows(got, R.id.rv_record, R.id.tv_record_no).get(0), DeliveryRecordDetailActivity.class);
        waitFor(() -> rows(gotBoxes, R.id.rv_record_list, R.id.tv_box_no).size() == 1);
        assertEquals("13800000002", text(rows(gotBoxes, R.id.rv_record_list, R.id.tv_box_no).get(0), R.id.tv_receiver_mobile));
    }

    /** Offline, a page after the first is asked for again from the footer, and a pull stops spinning. */
    @Test
    public void pagedListsAfterFailedLoads() {
        // 21 rows of each kind: one full page of 20, as checked in offlineLoads, plus one that
        // only the second page brings.
        for (int i = 0; i < 21; i++) {
            backend.state().add("repairs", new Gson().fromJson("{accountId:1,boxNo:R" + i + ",problemDesc:x,createTime:1,state:0}", JsonObject.class));
            backend.state().add("shipments", new Gson().fromJson("{batchNo:S1,boxNo:B" + i + ",accountId:1,sendTime:1}", JsonObject.class));
        }
        ReportRepairRecordActivity repairs = open(ReportRepairRecordActivity.class);
        offlineLoads(repairs, R.id.rv_products, R.id.tv_product_no, repairs::onFresh);
        // One intent carrying batch S1 serves both detail screens; setClass retargets it in place
        // and returns it.
        Intent batch = new Intent().putExtra("entity", new Gson().fromJson("{batchNo:S1}", DRecord.class));
        CollectRecordDetailActivity sent = open(CollectRecordDetailActivity.class, batch.setClass(app(), CollectRecordDetailActivity.class));
        offlineLoads(sent, R.id.rv_record_list, R.id.tv_box_no, sent::onFresh);
        DeliveryRecordDetailActivity got = open(DeliveryRecordDetailActivity.class, batch.setClass(app(), DeliveryRecordDetailActivity.class));
        offlineLoads(got, R.id.rv_record_list, R.id.tv_box_no, got::onFresh);
        CollectRecordActivity sentBatches = open(CollectRecordActivity.class);
        // The batch lists and organizations are only checked with an offline pull.
        pullOffline(sentBatches, sentBatches::onFresh);
        DeliveryRecordActivity gotBatches = open(DeliveryRecordActivity.class);
        pullOffline(gotBatches, gotBatches::onFresh);
        OrganizationActivity organizations = open(OrganizationActivity.class);
        pullOffline(organizations, organizations::onFresh);
    }

    /** The network goes as page 1 is asked for: page 2 fails, then loads from the footer; a pull offline ends. */
    private static void offlineLoads(Activity screen, int listId, int textId, Runnable pull) {
        // The current network is kept so it can be restored after going offline.
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network reads as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(listId)).getAdapter();
        // Waits until the last row is the failed-load footer with its retry text.
        waitFor(() -> {
            View footer = footer(screen, listId, textId);
            return footer instanceof TextView && "加载失败，请点我重试".equals(((TextView) footer).getText().toString());
        });
        // Only the first page of 20 arrived.
        assertEquals(20, adapter.getData().size());
        shadowOf(manager).setActiveNetworkInfo(online);
        // Tapping the footer, now online, retries the second page; the wait ends at 20 + 1 = 21
        // rows.
        footer(screen, listId, textId).performClick();
        waitFor(() -> footer(screen, listId, textId) != null && adapter.getData().size() == 21);
        // Ends with a pull to refresh while offline, which must still stop the spinner.
        pullOffline(screen, pull);
    }

    private static void pullOffline(Activity screen, Runnable pull) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh);
        // The spinner is set by hand because the refresh is called directly, not by a drag. The
        // wait then shows that the failed refresh turns it off.
        swipe.setRefreshing(true);
        pull.run();
        waitFor(() -> !swipe.isRefreshing());
        // Restored so later screens in the same test can load again.
        shadowOf(manager).setActiveNetworkInfo(online);
    }

    /** The list's last row once it is scrolled to its end: the load-more footer when it shows. */
    private static View footer(Activity screen, int listId, int textId) {
        RecyclerView list = screen.findViewById(listId);
        // Scrolling to the last adapter position brings the footer into range before rows() lays
        // the list out. The last child is then the footer when one shows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        rows(screen, listId, textId);
        return list.getChildAt(list.getChildCount() - 1);
    }

    /** Today's payments, then yesterday's through the date picker. */
    @Test
    public void paymentRecordsByDay() {
        long now = System.currentTimeMillis();
        // One payment now and one exactly a day earlier.
        paidOrder("N1", now);
        paidOrder("N0", now - DAY);
        RecordListActivity menu = open(RecordListActivity.class);
        OrderRecordsActivity records = tapTo(menu, tile(menu, R.id.activity_record_list_gl, "支付记录"), OrderRecordsActivity.class);
        // The list opens on today, so only N1 shows.
        waitFor(() -> rows(records, R.id.xrecyclerview, R.id.tv_details_title).size() == 1);
        View today = rows(records, R.id.xrecyclerview, R.id.tv_details_title).get(0);
        assertEquals("支付开箱【N1】", text(today, R.id.tv_details_title));
        // payAmt 2.0 is shown as an outgoing -2.00.
        assertEquals("-2.00", text(today, R.id.tv_details_money));
        assertEquals("今天", text(records, R.id.tv_cur_date));

        records.findViewById(R.id.ll_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(now - DAY);
        // Calendar.MONTH is zero-based, which is what updateDate expects, so the value passes
        // through unchanged.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the reload to put N0 at the top; the count check next shows that N1 is gone.
        waitFor(() -> text(rows(records, R.id.xrecyclerview, R.id.tv_details_title).get(0), R.id.tv_details_title).equals("支付开箱【N0】"));
        assertEquals(1, rows(records, R.id.xrecyclerview, R.id.tv_details_title).size());
        assertEquals("昨天", text(records, R.id.tv_cur_date));
    }

    /** The lock of a box of the account's net opens; another net's does not. */
    @Test
    public void openBoxThroughUsbLock() {
        OpenBoxActivity screen = open(OpenBoxActivity.class);
        // L0000003 is tried first, then L0000001; only the second belongs to a box of the
        // account's own net.
        for (String lockNo : new String[]{"L0000003", "L0000001"}) {
            LockManager.plugIn(lockNo);
            // Reads the number of the plugged-in lock into the lock number field.
            screen.findViewById(R.id.btn_get_lock_no).performClick();
            waitFor(() -> lockNo.equals(text(screen, R.id.et_lock_no)));
            screen.findViewById(R.id.btn_open_box).performClick();
            toast(lockNo.equals("L0000001") ? "开锁成功" : "开锁失败");
            // The lock's open flag follows the toast: true only for L0000001.
            assertEquals(lockNo.equals("L0000001"), LockManager.isOpened());
        }
    }

    /** A number typed over while the server is asked opens nothing: the lock asked about is the one opened. */
    @Test
    public void openBoxOpensTheLockTheServerAllowed() {
        LockManager.plugIn("L0000003");
        OpenBoxActivity screen = open(OpenBoxActivity.class);
        EditText lockNo = screen.findViewById(R.id.et_lock_no);
        // The server is asked about L0000001.
        lockNo.setText("L0000001");
        screen.findViewById(R.id.btn_open_box).performClick();
        // The number is typed over while that check is pending. Only L0000003 is plugged in, and
        // it must stay closed.
        lockNo.setText("L0000003");
        toast("开锁失败");
        assertFalse(LockManager.isOpened());
    }

    /** The open reply reaching a screen already left is dropped. */
    @Test
    public void openBoxReplyAfterLeaving() {
        LockManager.plugIn("L0000001");
        // A controller is kept so the screen can be destroyed while its request is pending.
        ActivityController<OpenBoxActivity> screen = Robolectric.buildActivity(OpenBoxActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.et_lock_no)).setText("L0000001");
        screen.get().findViewById(R.id.btn_open_box).performClick();
        screen.pause().stop().destroy();
        // The wait ends once the latest dialog has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The reply came after destroy, and the lock stays closed.
        assertFalse(LockManager.isOpened());
    }

    /** A report typed and scanned from the records list shows there on return. */
    @Test
    public void reportRepairAndSeeIt() {
        // Kept as a controller so the list can be paused and resumed later, standing for a return
        // from the report screen.
        ActivityController<ReportRepairRecordActivity> list = Robolectric.buildActivity(ReportRepairRecordActivity.class).setup();
        ReportRepairActivity report = tapTo(list.get(), list.get().findViewById(R.id.rl_add), ReportRepairActivity.class);
        scan(report, R.id.btn_get_box_no, CaptureActivity.class, "B0000001");
        report.findViewById(R.id.btn_done).performClick();
        // Done without a remark only shows this prompt.
        assertEquals("请录入备注信息", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_remark)).setText("锁打不开");
        report.findViewById(R.id.btn_done).performClick();
        toast("操作成功");
        // Advances the clock 1.6 s, after which the report screen is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(report.isFinishing());
        // Pausing and resuming stands for coming back to the list, which then shows the new
        // report.
        list.pause().resume();
        waitFor(() -> rows(list.get(), R.id.rv_products, R.id.tv_product_no).size() == 1);
        View row = rows(list.get(), R.id.rv_products, R.id.tv_product_no).get(0);
        assertEquals("B0000001", text(row, R.id.tv_product_no));
        assertEquals("锁打不开", text(row, R.id.tv_remark));
        assertEquals("示例网点", text(row, R.id.tv_organization_name));
    }

    /** An unknown typed number is refused; a scanned box shows its state. */
    @Test
    public void boxStateTypedOrScanned() {
        CheckProductStateActivity screen = open(CheckProductStateActivity.class);
        ((EditText) screen.findViewById(R.id.et_box_no)).setText("B0000009");
        screen.findViewById(R.id.btn_done).performClick();
        toast("箱号B0000009不存在");
        scan(screen, R.id.btn_get_box_no, CaptureActivity.class, "B0000002");
        // The scanned box's details fill in once the lookup returns.
        waitFor(() -> "箱号：B0000002".equals(text(screen, R.id.tv_box_no)));
        assertEquals("公司名称：示例公司", text(screen, R.id.tv_company_name));
        assertEquals("组织管理员：张三", text(screen, R.id.tv_net_admin));
        assertEquals("是否在仓库中：是", text(screen, R.id.tv_in_warehouse));
    }

    /**
     * Opens the product list and scans each box into it. Then waits until the total reads 共计N件商品,
     * where N is the number scanned; for two boxes that is 共计2件商品.
     */
    private static ProductListActivity scannedBoxes(String... boxNos) {
        ProductListActivity shop = open(ProductListActivity.class);
        for (String boxNo : boxNos) {
            scan(shop, R.id.btn_scan, ScanQrActivity.class, boxNo);
        }
        waitFor(() -> ("共计" + boxNos.length + "件商品").equals(text(shop, R.id.tv_product_num)));
        return shop;
    }

    /** Paid: the order is confirmed, the success screen follows and the boxes may be opened. */
    @Test
    public void payToOpenBoxesPaid() {
        ProductListActivity shop = scannedBoxes("B0000001", "B0000003");
        // Set only after scanning, just before paying, so that this payment counts as made.
        PaidShadows.paid = true;
        shop.findViewById(R.id.btn_count).performClick();
        waitFor(shop::isFinishing);
        // started() removes the success intent and returns it, so its title extra can be read.
        assertEquals("支付成功", started(shop, CommonSuccessActivity.class).getStringExtra("success_title_tips"));
        JsonObject order = backend.state().rows("openOrders").get(0);
        assertTrue(order.get("paid").getAsBoolean());
        // Both scanned boxes, comma-joined in scan order, are on the one order.
        assertEquals("B0000001,B0000003", order.get("boxNos").getAsString());
        // Compared with delta 0, so the total must be exactly 5.5.
        assertEquals(5.5, order.get("payAmt").getAsDouble(), 0);

        // Lock L0000003, refused in openBoxThroughUsbLock, opens after this payment.
        LockManager.plugIn("L0000003");
        OpenBoxActivity screen = open(OpenBoxActivity.class);
        ((EditText) screen.findViewById(R.id.et_lock_no)).setText("L0000003");
        screen.findViewById(R.id.btn_open_box).performClick();
        toast("开锁成功");
    }

    /** Unpaid (WeChat answers nothing here): the order is cancelled and the list stays. */
    @Test
    public void unpaidCancelsTheOrder() {
        ProductListActivity shop = scannedBoxes("B0000001");
        // The paid flag is not set in this test; paying ends in the failure toast, and the order
        // is marked cancelled and left unpaid.
        shop.findViewById(R.id.btn_count).performClick();
        toast("支付失败");
        waitFor(() -> backend.state().rows("openOrders").get(0).has("cancelled"));
        assertFalse(backend.state().rows("openOrders").get(0).get("paid").getAsBoolean());
        // The shop screen stays open with its scanned list.
        assertFalse(shop.isFinishing());
    }

    /** The tapped station's position goes back. */
    @Test
    public void pickNetStationReturnsItsPosition() {
        ArrayList<NetStation> stations = new ArrayList<>();
        for (String name : new String[]{"示例服务站", "东区服务站"}) {
            NetStation station = new NetStation();
            station.name = name;
            // A distance of 1500 is shown as 1.5km, as checked below.
            station.distance = 1500;
            stations.add(station);
        }
        NetStationActivity picker = open(NetStationActivity.class,
                new Intent(app(), NetStationActivity.class).putParcelableArrayListExtra("StationList", stations));
        View second = rows(picker, R.id.xrecyclerview, R.id.tv_station_name).get(1);
        assertEquals("1.5km", text(second, R.id.tv_station_distance));
        // Tapping the second row finishes the picker and returns that row's index, 1, under
        // position.
        second.performClick();
        assertTrue(picker.isFinishing());
        // -1 is only the default used when the extra is missing.
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("position", -1));
    }

    /** With every permission each tile opens its screen. */
    @Test
    public void operationsMenuOpensEachTile() {
        OperateActivity menu = open(OperateActivity.class);
        // Each pair is a tile's label and the screen that tile must start.
        Object[][] tiles = {{"出库", OutWareHouseActivity.class}, {"入库", InWareHouseActivity.class},
                {"人员管理", MemberManagerActivity.class}, {"组织管理", OrganizationActivity.class},
                {"产品统计", StatisticsActivity.class}, {"开箱统计", StatisticsOpenBoxActivity.class},
                {"报修", ReportRepairRecordActivity.class}};
        for (Object[] t : tiles) {
            tile(menu, R.id.activity_operator_list_gl, (String) t[0]).performClick();
            // started() removes each intent, so every turn of the loop checks only its own tap.
            started(menu, (Class<?>) t[1]);
        }
    }

    /** A tile needing a permission the account lacks is refused; 报修 needs none. */
    @Test
    public void operationsMenuRefusesWithoutPermission() {
        // Account 2 lacks the member-management permission that account 1 has.
        account(2);
        OperateActivity menu = open(OperateActivity.class);
        tile(menu, R.id.activity_operator_list_gl, "人员管理").performClick();
        assertEquals("抱歉，你没有该权限", ShadowToast.getTextOfLatestToast());
        // The refused tap started nothing.
        assertNull(shadowOf(menu).getNextStartedActivity());
        tile(menu, R.id.activity_operator_list_gl, "报修").performClick();
        // The repair tile still opens for account 2.
        started(menu, ReportRepairRecordActivity.class);
    }
}
