/*
 * Picks an unlocker from the nearby list. Once the scan lists one bound unlocker, its row is
 * tapped and the alert confirmed. The screen then returns RESULT_OK with the chosen BindLock (id
 * 1, its MAC and PIN) as a serializable extra.
 */
package com.weldatra.green.ble;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.weldatra.green.R;
import com.weldatra.green.app.blelist.BleListActivity;
import com.weldatra.green.entity.BindLock;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class BleListTest extends UnlockerTest {

    @Test
    public void choosesABoundUnlockerFoundNearby() {
        BleListActivity activity = Robolectric.buildActivity(BleListActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.listView);
        // The list fills from the scan, so the wait is for exactly one row before position 0 is
        // clicked.
        waitForDevice(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        clickInLatestDialog(R.id.tv_alert_ok);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        BindLock lock = (BindLock) shadow.getResultIntent().getSerializableExtra("BindLock");
        assertEquals(1, lock.id);
        assertEquals("00:11:22:33:44:01", lock.mac);
        assertEquals("1234", lock.pin);
    }
}
