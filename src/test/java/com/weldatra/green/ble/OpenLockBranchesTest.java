/*
 * Drives the pay-way screen, opened with a bound unlocker, through the lock states the simulated
 * unlocker reports in turn. After each state it checks the box-open rows the backend records, the
 * toasts and the screen that follows. The unlocker and backend come from UnlockerTest, and each
 * step waits on the main looper, whose clock advances, until the device side has answered.
 */
package com.weldatra.green.ble;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.weldatra.green.app.collect.CollectExpressPayWayActivity;
import com.weldatra.green.app.collect.CollectExpressSuccessActivity;
import com.weldatra.green.entity.CollectOrderInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * ActivityPresenterBleDelegate (here hosting the pay-way screen) on each lock the unlocker
 * touches: broken, already open, closed (it opens it), and a box already used for a pickup.
 */
public class OpenLockBranchesTest extends UnlockerTest {

    @Test
    public void eachLockStateTheUnlockerReports() {
        // A paid pickup in box 3, so lock L0000003; that is the box touched last.
        JsonObject used = pickup(3, "PAID");
        CollectOrderInfo info = orderInfo(pickup(1, "UNPAID"));
        info.types = new ArrayList<>();
        Intent intent = withLock(CollectExpressPayWayActivity.class).putExtra("order_info", info);
        // The broken state is already in place when the screen is set up.
        unlocker.touchLock("L0000001", "BROKEN");
        CollectExpressPayWayActivity host = Robolectric.buildActivity(CollectExpressPayWayActivity.class, intent).setup().get();
        // Exactly one box-open row means the broken report was recorded once.
        waitForDevice(() -> backend.state().rows("boxOpens").size() == 1);
        assertEquals("LOCK_ABNORMAL", backend.state().rows("boxOpens").get(0).get("state").getAsString());
        assertEquals("盒子已经损坏,请联系客服人员", ShadowToast.getTextOfLatestToast());

        // The same lock, now open, adds a second row, so its index is 1.
        unlocker.touchLock("L0000001", "OPENED");
        waitForDevice(() -> backend.state().rows("boxOpens").size() == 2);
        assertEquals("OPEN_SUCCESS", backend.state().rows("boxOpens").get(1).get("state").getAsString());

        // The screen opens a closed lock; the wait ends once the unlocker itself reports that lock
        // open.
        unlocker.touchLock("L0000002", "UNOPENED");
        waitForDevice(() -> "OPENED".equals(unlocker.getLockState()));

        // Lock L0000003 belongs to the paid pickup made first, so the screen finishes and hands
        // that order to the success screen.
        unlocker.touchLock("L0000003", "OPENED");
        waitForDevice(host::isFinishing);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CollectExpressSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(used.get("orderNo").getAsString(), ((CollectOrderInfo) next.getSerializableExtra("order_info")).orderNo);
    }

    /** As the app opens it today, without a BindLock: the touched lock is still asked about. */
    @Test
    public void aLockTouchedWithoutABindLock() {
        pairedBefore();
        CollectOrderInfo info = orderInfo(pickup(1, "UNPAID"));
        info.types = new ArrayList<>();
        // There is no BindLock extra, yet the touched lock is still queried; the wait ends on the
        // unbound-unlocker toast.
        unlocker.touchLock("L0000001", "UNOPENED");
        Robolectric.buildActivity(CollectExpressPayWayActivity.class,
                new Intent(app(), CollectExpressPayWayActivity.class).putExtra("order_info", info)).setup();
        waitForDevice(() -> "开锁器未绑定".equals(ShadowToast.getTextOfLatestToast()));
    }
}
