/*
 * Exercises the account's unlocker list. The first test opens the bound QHIOT-0001 from the list,
 * confirms the unbind and checks that the backend lock row loses its account. The second powers on
 * a second unit, QHIOT-0002, opens the add screen from the list and binds it. Outcomes are
 * confirmed in the backend state as well as on screen.
 */
package com.weldatra.green.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weldatra.device.QhiotUnlocker;
import com.weldatra.green.R;
import com.weldatra.green.app.settings.device.BindDeviceListActivity;
import com.weldatra.green.app.settings.device.DeviceAddActivity;
import com.weldatra.green.app.settings.device.DeviceMessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The account's unlockers, unbinding one, and adding one found nearby. */
public class DevicesTest extends UnlockerTest {

    @Test
    public void boundUnlockerDetailAndUnbind() {
        BindDeviceListActivity list = Robolectric.buildActivity(BindDeviceListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.xrecyclerview);
        waitFor(() -> row(rows, R.id.tv_device_id) != null);
        assertEquals("QHIOT-0001", ((TextView) row(rows, R.id.tv_device_id).findViewById(R.id.tv_device_id)).getText().toString());
        // With one unlocker bound, the empty-state add button stays hidden.
        assertFalse(list.findViewById(R.id.activity_bind_device_list_empty_add_btn).isShown());
        row(rows, R.id.tv_device_id).performClick();

        DeviceMessActivity detail = Robolectric.buildActivity(DeviceMessActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail screen shows no battery level for this unlocker.
        assertFalse(detail.findViewById(R.id.activity_device_mess_electric_quantity_tv).isShown());
        detail.findViewById(R.id.btn_unbind).performClick();
        clickInLatestDialog(R.id.abtn_ok);
        waitFor(() -> "解绑成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isFinishing());
        // Unbinding sets the lock row's accountId to 0.
        assertEquals(0, backend.state().find("locks", "id", 1).get("accountId").getAsInt());
    }

    /** With the bound QHIOT-0001 in range too, each unlocker is listed once; QHIOT-0002 is added. */
    @Test
    public void addsAnUnlockerFoundNearby() {
        QhiotUnlocker unbound = new QhiotUnlocker(app(), "QHIOT-0002", "00:11:22:33:44:02", "5678", 60);
        // The extra unit is switched on before the add screen starts, so it is in range when the
        // screen scans.
        unbound.switchOn();
        BindDeviceListActivity list = Robolectric.buildActivity(BindDeviceListActivity.class).setup().get();
        list.findViewById(R.id.activity_bind_device_list_add_btn).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class, next).setup().get();
        RecyclerView rows = add.findViewById(R.id.xrecyclerview);
        // the refresh header, then the bound QHIOT-0001 and QHIOT-0002
        waitForDevice(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("已添加", text(row(rows, R.id.adapter_item_device_add_connection_tv), R.id.adapter_item_device_add_connection_tv));
        // getChildAt(2) relies on the laid-out children following adapter order: header at 0,
        // QHIOT-0001 at 1, QHIOT-0002 at 2.
        View unboundRow = rows.getChildAt(2);
        assertEquals("QHIOT-0002", text(unboundRow, R.id.adapter_item_device_add_id_tv));
        assertEquals("点击添加", text(unboundRow, R.id.adapter_item_device_add_connection_tv));
        unboundRow.performClick();
        waitFor(() -> "添加设备成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.state().find("locks", "id", 2).get("accountId").getAsInt());
        // Adding binds lock 2 to account 1 and still leaves three items, so the new unit's row is
        // updated rather than listed again.
        assertEquals(3, rows.getAdapter().getItemCount());
        unbound.switchOff();
    }
}
