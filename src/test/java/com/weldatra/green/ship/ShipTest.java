/*
 * Exercises shipping and receiving of single boxes and packages from their screens. It extends
 * AppTest directly, so none of MyBoxTest's location or cache setup applies, and courier() logs in
 * account 1 with camera and location permissions. The private helpers act for the screens that a
 * tested screen would start: started() takes the next intent and checks its target, scan() answers
 * a 1-D capture request with a code, and read() loads tags into RfidReader and runs RfidActivity
 * to return its result. inTransit and packed change backend rows before a screen opens, so that
 * screen loads the prepared state.
 */
package com.weldatra.green.ship;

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
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weldatra.device.rfid.RfidReader;
import com.weldatra.green.AppTest;
import com.weldatra.green.R;
import com.weldatra.green.app.capture.CaptureActivity;
import com.weldatra.green.app.collect.CollectActivity;
import com.weldatra.green.app.collect.CollectWithRfidActivity;
import com.weldatra.green.app.collect.SendBatchActivity;
import com.weldatra.green.app.collect.WillCollectActivity;
import com.weldatra.green.app.delivery.BatchManageActivity;
import com.weldatra.green.app.delivery.DeliveryActivity;
import com.weldatra.green.app.delivery.DeliveryWithRfidActivity;
import com.weldatra.green.app.delivery.WillDeliveryActivity;
import com.weldatra.green.app.receive.BatchReceiveActivity;
import com.weldatra.green.app.rfid.RfidActivity;
import com.weldatra.green.dialog.MoonBoxAlertLevelDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Shipping and receiving boxes by barcode and RFID, and packages, from their screens. */
public class ShipTest extends AppTest {

    @Before
    public void courier() {
        loginAs(1);
        // The camera is needed by the scan buttons and location by the shipping screens, so both
        // are granted before any test opens a screen.
        shadowOf(app()).grantPermissions(CAMERA, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
    }

    /**
     * Unlike next() in MyBoxTest, this does not wait, so the click before it must start the
     * activity at once; if nothing was started, next is null and the getComponent call fails.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the view and opens the screen it starts, with the intent it sent. */
    private static <T extends Activity> T tapTo(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        // The screen is opened with the very intent the tap sent, so it sees the extras its caller
        // passed.
        return open(screen, started(from, screen));
    }

    /** Taps the scan button and gives back the code the 1-D scanner would return. */
    private static void scan(Activity screen, int button, String code) {
        // Hands over to the View overload, which also takes buttons that live inside a popup
        // rather than on the screen.
        scan(screen, screen.findViewById(button), code);
    }

    private static void scan(Activity screen, View button, String code) {
        button.performClick();
        Intent asked = started(screen, CaptureActivity.class);
        // Every scan this class answers must have asked for 1-D mode.
        assertEquals("ONE_DIMENSION", asked.getStringExtra("DIMENSION"));
        // The code comes back under one_result, the key that the calling screen reads from the
        // capture result.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("one_result", code));
    }

    /** Reads the tags in range through the RFID screen the button opens. */
    private static void read(Activity screen, String... tags) {
        // The tags must be in place before the reader screen opens and scans.
        RfidReader.getInstance().setTagsInRange(tags);
        screen.findViewById(R.id.btn_scan).performClick();
        Intent asked = started(screen, RfidActivity.class);
        RfidActivity reader = open(RfidActivity.class, asked);
        reader.findViewById(R.id.btn_scan).performClick();
        // Runs the main looper so the reads posted by the scan finish before done is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        reader.findViewById(R.id.btn_done).performClick();
        // The reader's own result intent is handed back as the answer to the caller's request.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(reader).getResultIntent());
    }

    private static void closesAfterToast(Activity screen) {
        // Advances the clock 1600 ms so the finish that follows the toast has run before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(screen.isFinishing());
    }

    private static String listRow(Activity screen, int listId, int row) {
        ListView list = screen.findViewById(listId);
        // getView with a null convertView inflates a fresh row, so the text read is what the
        // adapter binds for that position.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.product__no)).getText().toString();
    }

    private static View rvRow(Activity screen, int rvId, int row) {
        RecyclerView rv = screen.findViewById(rvId);
        // A RecyclerView creates holders only after measure and layout; without this,
        // findViewHolderForAdapterPosition returns null, and the 480 by 1600 size must be large
        // enough for the row asked for.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.findViewHolderForAdapterPosition(row).itemView;
    }

    private static void confirmDialog(AppCompatActivity screen) {
        // Runs the main looper so the dialog fragment is committed before it is looked up by its
        // tag, which is the class name.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(MoonBoxAlertLevelDialog.class.getName());
        dialog.getDialog().findViewById(R.id.tv_alert_ok).performClick();
    }

    private static JsonObject box(String boxNo) {
        return backend.state().find("boxes", "boxNo", boxNo);
    }

    private static void inTransit(String boxNo, String sentTo) {
        // Marks the box as sent by account 2 in batch S1; receiveByBarcode checks that a received
        // box loses sentBy.
        box(boxNo).addProperty("sentBy", 2);
        box(boxNo).addProperty("batchNo", "S1");
        // With no sentTo, any receiver may take the box; a mobile number restricts who can receive
        // it.
        if (sentTo != null) {
            box(boxNo).addProperty("sentTo", sentTo);
        }
    }

    private static void packed(String boxNo, String... items) {
        JsonObject p = new JsonObject();
        p.addProperty("boxNo", boxNo);
        p.addProperty("batchNo", "P1");
        p.addProperty("senderId", 2);
        // State 0 marks a package that waits to be received; packageReceive expects 1 afterwards.
        p.addProperty("state", 0);
        JsonArray codes = new JsonArray();
        for (String item : items) {
            codes.add(item);
        }
        p.add("items", codes);
        backend.state().add("packages", p);
    }

    /** As the main grid opens it: a typed box, an unknown one, a white-listed receiver. */
    @Test
    public void shipByBarcodeKeepsFailedRows() {
        CollectActivity ship = open(CollectActivity.class, new Intent(app(), CollectActivity.class));
        ship.findViewById(R.id.btn_scan).performClick();
        Intent asked = started(ship, CaptureActivity.class);
        CaptureActivity scanner = open(CaptureActivity.class, asked);
        ((EditText) scanner.findViewById(R.id.et_capture_code)).setText("B0000001");
        scanner.findViewById(R.id.btn_confirm).performClick();
        assertTrue(scanner.isFinishing());
        shadowOf(ship).receiveResult(asked, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        // X404 is not in the boxes table, so this row is the one expected to fail.
        scan(ship, R.id.btn_scan, "X404");
        ((CheckBox) ship.findViewById(R.id.chechbox_name)).setChecked(true);
        // With the receiver box checked and no mobile entered, done stops at a toast, which is
        // read directly.
        ship.findViewById(R.id.btn_done).performClick();
        assertEquals("请录入收件人手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) ship.findViewById(R.id.et_receiver_mobile)).setText("13800000002");
        ship.findViewById(R.id.btn_done).performClick();
        toast("成功发货1，失败1");
        // After a partial success only the failed row is left in the list.
        assertEquals(1, ((ListView) ship.findViewById(R.id.collect_listview)).getAdapter().getCount());
        assertEquals("编号：X404", listRow(ship, R.id.collect_listview, 0));
        assertEquals("13800000002", box("B0000001").get("sentTo").getAsString());
        // The successful box produced exactly one shipment record.
        assertEquals(1, backend.state().rows("shipments").size());
    }

    /** From the picker: every tag read ships, and the screen closes. */
    @Test
    public void shipByRfid() {
        WillCollectActivity picker = open(WillCollectActivity.class, new Intent(app(), WillCollectActivity.class));
        CollectWithRfidActivity ship = tapTo(picker, R.id.btn_rfid, CollectWithRfidActivity.class);
        // Tag E2000002 belongs to box B0000002, whose sentBy is checked below.
        read(ship, "E2000001", "E2000002");
        assertEquals("编号：E2000002", listRow(ship, R.id.collect_listview, 1));
        ship.findViewById(R.id.btn_done).performClick();
        toast("发货成功");
        closesAfterToast(ship);
        // sentBy 1 is the logged-in courier account.
        assertEquals(1, box("B0000002").get("sentBy").getAsInt());
    }

    /** As the main grid opens it: a box shipped to another mobile is refused and stays listed. */
    @Test
    public void receiveByBarcode() {
        inTransit("B0000001", null);
        // This box is addressed to another mobile, so receiving it is refused and its row stays.
        inTransit("B0000002", "13800000009");
        DeliveryActivity receive = open(DeliveryActivity.class, new Intent(app(), DeliveryActivity.class));
        scan(receive, R.id.btn_scan, "B0000001");
        scan(receive, R.id.btn_scan, "B0000002");
        receive.findViewById(R.id.btn_done).performClick();
        toast("成功收货1，失败1");
        assertEquals("编号：B0000002", listRow(receive, R.id.delivery_listview, 0));
        assertFalse(box("B0000001").has("sentBy"));
        assertTrue(box("B0000002").has("sentBy"));
    }

    /** From the picker, and the partial-failure rule: the refused (idle) box's row stays. */
    @Test
    public void receiveByRfidKeepsFailedRows() {
        // Only B0000001 is in transit; the box of tag E2000003 is idle, so that read is refused.
        inTransit("B0000001", null);
        WillDeliveryActivity picker = open(WillDeliveryActivity.class, new Intent(app(), WillDeliveryActivity.class));
        DeliveryWithRfidActivity receive = tapTo(picker, R.id.btn_rfid, DeliveryWithRfidActivity.class);
        read(receive, "E2000001", "E2000003");
        receive.findViewById(R.id.btn_done).performClick();
        toast("成功收货1，失败1");
        RecyclerView rows = receive.findViewById(R.id.rv_rfid);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The one remaining row is the refused tag.
        assertEquals("E2000003", ((TextView) rvRow(receive, R.id.rv_rfid, 0).findViewById(R.id.tv_rfid_no)).getText().toString());
        assertFalse(box("B0000001").has("sentBy"));
    }

    /** As the main grid opens it: box, items, one removed through the popup, a clear, then ship. */
    @Test
    public void packageShip() {
        // The type extra set to scan is the one the main grid passes.
        SendBatchActivity ship = open(SendBatchActivity.class, new Intent(app(), SendBatchActivity.class).putExtra("type", "scan"));
        // The box number is scanned through its own button before any item.
        scan(ship, R.id.btn_add_box_num, "B0000001");
        scan(ship, R.id.btn_scan, "P0");
        ship.findViewById(R.id.btn_clear).performClick();
        // Clearing asks for confirmation; after it, the item count is back to 0.
        confirmDialog(ship);
        assertEquals("0", text(ship, R.id.tv_total_number));
        scan(ship, R.id.btn_scan, "P1");
        scan(ship, R.id.btn_scan, "P12");
        scan(ship, R.id.btn_scan, "P2");
        // Opens the remove popup, whose own scan button is answered like any other scan.
        ship.findViewById(R.id.btn_remove_item_num).performClick();
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        scan(ship, pop.findViewById(R.id.btn_remove_scan), "P1");
        pop.findViewById(R.id.tv_confirm).performClick();
        // Three items minus P1 leaves 2.
        assertEquals("2", text(ship, R.id.tv_total_number));
        // P12 survives the removal of P1, so the removal matches whole codes, not prefixes.
        assertEquals("P12", ((TextView) rvRow(ship, R.id.rv_goods, 0).findViewById(R.id.tv_num)).getText().toString());
        ship.findViewById(R.id.btn_done).performClick();
        toast("集包发货成功");
        closesAfterToast(ship);
        JsonObject p = backend.state().find("packages", "boxNo", "B0000001");
        // The package is saved with its items in scan order.
        assertEquals("[\"P12\",\"P2\"]", p.get("items").toString());
    }

    /** The remove popup, shown again, no longer lists the box picked on its last visit. */
    @Test
    public void removePopupShownAgainListsNothing() {
        SendBatchActivity ship = open(SendBatchActivity.class, new Intent(app(), SendBatchActivity.class).putExtra("type", "scan"));
        scan(ship, R.id.btn_scan, "P1");
        ship.findViewById(R.id.btn_remove_item_num).performClick();
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        // Picks P1 in the popup, then cancels instead of confirming.
        scan(ship, pop.findViewById(R.id.btn_remove_scan), "P1");
        shadowOf(Looper.getMainLooper()).idle();
        pop.findViewById(R.id.tv_cancel_pop).performClick();
        ship.findViewById(R.id.btn_remove_item_num).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is shown again with the same content view, whose remove list is now empty.
        assertEquals(0, ((RecyclerView) pop.findViewById(R.id.rv_remove)).getChildCount());
    }

    /** As the main grid opens it: the package's items are listed, then received. */
    @Test
    public void packageReceive() {
        packed("B0000001", "P1", "P2");
        BatchReceiveActivity receive = open(BatchReceiveActivity.class, new Intent(app(), BatchReceiveActivity.class).putExtra("type", "scan"));
        // The box number stays hidden until a box with a package has been scanned.
        assertFalse(receive.findViewById(R.id.tv_box_num).isShown());
        scan(receive, R.id.btn_scan, "B0000002");
        // B0000002 has no package row, so the scan is refused with a toast.
        toast("该箱没有待收货的集包");
        scan(receive, R.id.btn_scan, "B0000001");
        // Both packed items load from the backend for B0000001.
        waitFor(() -> "2".equals(text(receive, R.id.tv_total_number)));
        assertTrue(receive.findViewById(R.id.tv_box_num).isShown());
        assertEquals("P2", ((TextView) rvRow(receive, R.id.rv_goods, 1).findViewById(R.id.tv_num)).getText().toString());
        receive.findViewById(R.id.btn_done).performClick();
        // Receiving asks for confirmation through the alert dialog.
        confirmDialog(receive);
        toast("收货成功！");
        closesAfterToast(receive);
        // The package's state goes from 0 to 1.
        assertEquals(1, backend.state().find("packages", "boxNo", "B0000001").get("state").getAsInt());
    }

    /** As the main grid opens it: one item deleted, one scanned in, the package updated. */
    @Test
    public void packageManage() {
        packed("B0000001", "P1", "P2");
        BatchManageActivity manage = open(BatchManageActivity.class, new Intent(app(), BatchManageActivity.class).putExtra("type", "scan"));
        manage.findViewById(R.id.btn_scan).performClick();
        // Items cannot be scanned before a box has been chosen.
        assertEquals("请先扫描箱号", ShadowToast.getTextOfLatestToast());
        scan(manage, R.id.btn_add_box_num, "B0000001");
        waitFor(() -> "2".equals(text(manage, R.id.tv_total_number)));
        // Deleting row 0 drops P1; adding P3 keeps the count at 2, with items P2 and P3.
        rvRow(manage, R.id.rv_goods, 0).findViewById(R.id.tv_delete_num).performClick();
        scan(manage, R.id.btn_scan, "P3");
        manage.findViewById(R.id.btn_done).performClick();
        toast("更新成功");
        assertEquals("[\"P2\",\"P3\"]", backend.state().find("packages", "boxNo", "B0000001").get("items").toString());
        assertEquals("2", text(manage, R.id.tv_total_number));
    }
}
