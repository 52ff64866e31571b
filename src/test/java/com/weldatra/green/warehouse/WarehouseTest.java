/*
 * Robolectric tests run each warehouse job from its screen: stock in and out by barcode or RFID,
 * issuing boxes to a person, taking them back, order stock in and out, and choosing a warehouse.
 * Box numbers reach a screen as faked results of the scanner or RFID activity it starts, and a tap
 * on done sends them to the backend. Each test then checks the toast and the box rows, where whId
 * marks a box as in stock and holderId marks the person holding it. The seed data has B0000002 in
 * warehouse 1, while B0000001 and B0000003 are not in stock.
 */
package com.weldatra.green.warehouse;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weldatra.green.AppTest;
import com.weldatra.green.R;
import com.weldatra.green.app.capture.CaptureActivity;
import com.weldatra.green.app.rfid.RfidActivity;
import com.weldatra.green.app.warehouse.*;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.DWarehouse;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.server.AccountArea;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The warehouse jobs, each from its screen, against the backend replacement. */
public class WarehouseTest extends AppTest {

    /** Account 1 (store: warehouse 1, which seeds B0000002 in stock) logged in and cached, as after the start. */
    @Before
    public void operator() {
        // Logs in account 1 and caches its account view, as the app does after start.
        loginAs(1);
        CacheDataManager.getInstance().setAccountInfo(new Gson().fromJson(
                AccountArea.view(backend.state(), backend.state().find("accounts", "id", 1)), AccountInfo.class));
        // Camera and location permissions are granted before any screen opens.
        shadowOf(app()).grantPermissions(CAMERA, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
    }

    /** Taps the view and opens the screen it starts, with the intent it sent. */
    private static <T extends Activity> T tapTo(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    private static JsonObject box(String boxNo) {
        // The returned row is the backend's own object, so a test can change it to set up state,
        // as takeBoxesBack does.
        return backend.state().find("boxes", "boxNo", boxNo);
    }

    private static void closesAfterToast(Activity screen) {
        // Moves the main looper 1.6 s ahead. The screen must have begun finishing within that time
        // after its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(screen.isFinishing());
    }

    /** Scans each box number through the 1-D scanner the screen opens. */
    private static void scan(Activity screen, String... boxNos) {
        // Each box gets its own tap and scanner round trip, so the same box can be scanned twice.
        for (String boxNo : boxNos) {
            screen.findViewById(R.id.btn_scan).performClick();
            Intent asked = shadowOf(screen).getNextStartedActivity();
            assertEquals(CaptureActivity.class.getName(), asked.getComponent().getClassName());
            assertEquals("ONE_DIMENSION", asked.getStringExtra("DIMENSION"));
            // The scanner's answer is faked: the screen gets RESULT_OK with the box number under
            // "one_result".
            shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("one_result", boxNo));
        }
    }

    /** Reads tags through the RFID screen. */
    private static void read(Activity screen, String... tags) {
        // Unlike scan(), a single RFID round trip returns every tag in one list under "rfids".
        screen.findViewById(R.id.btn_scan).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(RfidActivity.class.getName(), asked.getComponent().getClassName());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("rfids", new ArrayList<>(Arrays.asList(tags))));
    }

    private static String row(Activity screen, int listId, int row, int textId) {
        ListView list = screen.findViewById(listId);
        // Builds row views straight from the ListView's adapter, with no recycled view, and reads
        // the text in them.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(textId)).getText().toString();
    }

    @Test
    public void menuOpensEveryWarehouseJob() {
        // Without a brand set, the stock-in button opens the barcode screen directly. The SUPOIN
        // test shows the other path.
        WarehouseActivity menu = open(WarehouseActivity.class, new Intent(app(), WarehouseActivity.class));
        tapTo(menu, R.id.btn_in_warehouse, InWareHouseActivity.class);
        tapTo(menu, R.id.btn_out_warehouse, OutWareHouseActivity.class);
        tapTo(menu, R.id.btn_collect, SearchCollectPersonActivity.class);
        tapTo(menu, R.id.btn_return_back, SearchReturnPersonActivity.class);
        tapTo(menu, R.id.btn_order_in_warehouse, OrderInWareHouseActivity.class);
        tapTo(menu, R.id.btn_order_out_warehouse, OrderOutWareHouseActivity.class);
    }

    /** The partial-failure rule: the boxes refused (already in stock) stay listed. */
    @Test
    public void barcodeStockInKeepsFailedRows() {
        InWareHouseActivity in = open(InWareHouseActivity.class, new Intent(app(), InWareHouseActivity.class));
        // Trace: B0000001 is scanned twice but counted once. That gives one success and one
        // failure, the failure being B0000002, which is already in stock.
        scan(in, "B0000001", "B0000002", "B0000001");
        in.findViewById(R.id.btn_done).performClick();
        toast("成功入库1，失败1");
        // Only the refused box stays listed, and the screen stays open for another try.
        assertEquals(1, ((ListView) in.findViewById(R.id.warehouse_listview)).getCount());
        assertEquals("编号：B0000002", row(in, R.id.warehouse_listview, 0, R.id.product__no));
        assertEquals(1, box("B0000001").get("whId").getAsInt());
        assertFalse(in.isFinishing());
    }

    @Test
    public void barcodeStockOut() {
        OutWareHouseActivity out = open(OutWareHouseActivity.class, new Intent(app(), OutWareHouseActivity.class));
        scan(out, "B0000002");
        out.findViewById(R.id.btn_done).performClick();
        toast("出库成功");
        assertFalse(box("B0000002").has("whId"));
        closesAfterToast(out);
    }

    @Test
    public void rfidStockInFromSupoinMenuKeepsFailedRows() {
        // With the SUPOIN brand, stock-in first opens a screen to choose between barcode and RFID.
        ShadowBuild.setBrand("SUPOIN");
        WarehouseActivity menu = open(WarehouseActivity.class, new Intent(app(), WarehouseActivity.class));
        SelectInWareHouseActivity select = tapTo(menu, R.id.btn_in_warehouse, SelectInWareHouseActivity.class);
        InWarehouseWithRfidActivity in = tapTo(select, R.id.btn_rfid, InWarehouseWithRfidActivity.class);
        read(in, "E2000001", "E2000002");
        in.findViewById(R.id.btn_done).performClick();
        // Judging by the assertions, tag E2000001 brings in B0000001, while E2000002 belongs to
        // B0000002, which is already stocked and so fails.
        toast("成功入库1，失败1");
        RecyclerView rows = in.findViewById(R.id.rv_rfid);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, box("B0000001").get("whId").getAsInt());
    }

    @Test
    public void rfidStockOut() {
        SelectOutWarehouseActivity select = open(SelectOutWarehouseActivity.class, new Intent(app(), SelectOutWarehouseActivity.class));
        OutWarehouseWithRfidActivity out = tapTo(select, R.id.btn_rfid, OutWarehouseWithRfidActivity.class);
        read(out, "E2000002");
        out.findViewById(R.id.btn_done).performClick();
        toast("出库成功");
        assertFalse(box("B0000002").has("whId"));
        closesAfterToast(out);
    }

    @Test
    public void issueBoxesToPerson() {
        SearchCollectPersonActivity search = open(SearchCollectPersonActivity.class, new Intent(app(), SearchCollectPersonActivity.class));
        // Searching with an empty phone number only shows a toast asking for it.
        search.findViewById(R.id.btn_search).performClick();
        toast("请先录入领用人手机号");
        ((EditText) search.findViewById(R.id.et_collect_mobile)).setText("13800000002");
        search.findViewById(R.id.btn_search).performClick();
        ListView people = search.findViewById(R.id.operator_listview);
        waitFor(() -> people.getCount() == 1);
        assertEquals("姓名：李四", row(search, R.id.operator_listview, 0, R.id.operator_name));
        // Tapping the one person found starts the collect screen for that person.
        people.performItemClick(null, 0, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        CollectFromWareHouseActivity collect = open(CollectFromWareHouseActivity.class, next);
        assertEquals("领用人：李四", ((TextView) collect.findViewById(R.id.text_collect_person)).getText().toString());
        scan(collect, "B0000002");
        collect.findViewById(R.id.btn_done).performClick();
        toast("领用成功");
        // An issued box leaves stock: holderId becomes 2 and whId is removed.
        assertEquals(2, box("B0000002").get("holderId").getAsInt());
        assertFalse(box("B0000002").has("whId"));
    }

    @Test
    public void takeBoxesBack() {
        // Sets B0000002 up as held by person 2 and out of stock, which is the state an issue
        // leaves.
        box("B0000002").remove("whId");
        box("B0000002").addProperty("holderId", 2);
        SearchReturnPersonActivity search = open(SearchReturnPersonActivity.class, new Intent(app(), SearchReturnPersonActivity.class));
        search.findViewById(R.id.btn_search).performClick();
        toast("请先录入归还人手机号");
        ((EditText) search.findViewById(R.id.et_return_mobile)).setText("13800000002");
        search.findViewById(R.id.btn_search).performClick();
        ListView people = search.findViewById(R.id.operator_listview);
        waitFor(() -> people.getCount() == 1);
        people.performItemClick(null, 0, 0);
        ReturnToWareHouseActivity back = open(ReturnToWareHouseActivity.class, shadowOf(search).getNextStartedActivity());
        scan(back, "B0000002", "B0000001");
        back.findViewById(R.id.btn_done).performClick();
        // B0000002 returns to stock. B0000001 was not held, so it fails and stays listed.
        toast("成功归还1，失败1");
        assertEquals("编号：B0000001", row(back, R.id.warehouse_listview, 0, R.id.product__no));
        assertEquals(1, box("B0000002").get("whId").getAsInt());
        assertFalse(box("B0000002").has("holderId"));
    }

    @Test
    public void orderStockInToAccountsStore() {
        OrderInWareHouseActivity in = open(OrderInWareHouseActivity.class, new Intent(app(), OrderInWareHouseActivity.class));
        scan(in, "B0000001", "B0000003");
        in.findViewById(R.id.btn_done).performClick();
        toast("入库成功");
        assertEquals(1, box("B0000001").get("whId").getAsInt());
        // Order stock-in puts both boxes into the account's warehouse 1, including B0000003, which
        // had no warehouse.
        assertEquals(1, box("B0000003").get("whId").getAsInt());
        closesAfterToast(in);
    }

    @Test
    public void orderStockOutRefusesBoxNotInStore() {
        OrderOutWareHouseActivity out = open(OrderOutWareHouseActivity.class, new Intent(app(), OrderOutWareHouseActivity.class));
        scan(out, "B0000002", "B0000003");
        out.findViewById(R.id.btn_done).performClick();
        // One box outside the warehouse refuses the whole order. B0000002 stays in stock and the
        // screen stays open.
        toast("箱子B0000003不在该仓库");
        assertEquals(1, box("B0000002").get("whId").getAsInt());
        assertFalse(out.isFinishing());
    }

    @Test
    public void pickWarehouse() {
        SelectWarehouseActivity pick = open(SelectWarehouseActivity.class, new Intent(app(), SelectWarehouseActivity.class));
        ListView list = pick.findViewById(R.id.warehouse_listview);
        waitFor(() -> list.getCount() == 1);
        assertEquals("示例仓库", row(pick, R.id.warehouse_listview, 0, R.id.tv_warehouse_name));
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The chosen warehouse returns to the caller under "entity" with RESULT_OK.
        assertEquals("示例仓库", ((DWarehouse) shadowOf(pick).getResultIntent().getSerializableExtra("entity")).getName());

        // Moving the one listed warehouse to another company leaves nothing to pick, so the screen
        // reports that no warehouse exists.
        backend.state().find("warehouses", "id", 1).addProperty("companyId", 247);
        open(SelectWarehouseActivity.class, new Intent(app(), SelectWarehouseActivity.class));
        toast("你还没有创建仓库，请先创建仓库");
    }
}
