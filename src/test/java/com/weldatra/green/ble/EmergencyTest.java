/*
 * Runs the emergency opening through three ways in: the rule and reason screens, the sender and
 * receiver form, and the lock screen started directly. Each way ends in openAndReport(). It opens
 * box L0000002 with the unlocker, confirms the report and returns the backend's single
 * emergencyOpens row for the caller to check. A fourth test covers the local file where openings
 * are kept.
 */
package com.weldatra.green.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.weldatra.green.R;
import com.weldatra.green.app.emergency.EmergencyInputInfoActivity;
import com.weldatra.green.app.emergency.EmergencyOpenLockActivity;
import com.weldatra.green.app.emergency.EmergencyOpenResultActivity;
import com.weldatra.green.app.emergency.EmergencyReasonActivity;
import com.weldatra.green.app.emergency.EmergencyRuleActivity;
import com.weldatra.green.entity.EmergencyOpenLockInfo;
import com.weldatra.green.entity.Reason;
import com.weldatra.green.utils.PathUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/** A box opened in an emergency by the unlocker, and the opening reported. */
public class EmergencyTest extends UnlockerTest {

    @Test
    public void rulesReasonOpenAndReport() {
        EmergencyRuleActivity rule = Robolectric.buildActivity(EmergencyRuleActivity.class).setup().get();
        rule.findViewById(R.id.btn_next).performClick();
        EmergencyReasonActivity reason = Robolectric.buildActivity(EmergencyReasonActivity.class,
                shadowOf(rule).getNextStartedActivity()).setup().get();
        reason.findViewById(R.id.btn_next).performClick();
        // Moving on from the reason screen also finishes the rule screen.
        assertTrue(rule.isFinishing());

        JsonObject open = openAndReport(shadowOf(reason).getNextStartedActivity());
        String[] reasons = app().getResources().getStringArray(R.array.emergency_open_lock_reason);
        // No reason is chosen, so the memo is the first entry of emergency_open_lock_reason.
        assertEquals(reasons[0], open.get("memo").getAsString());
    }

    @Test
    public void withSenderAndReceiver() {
        Reason reason = new Reason();
        reason.content = "收件人不在";
        Intent intent = new Intent(app(), EmergencyInputInfoActivity.class).putExtra(EmergencyInputInfoActivity.EXTRA_REASON, reason);
        EmergencyInputInfoActivity input = Robolectric.buildActivity(EmergencyInputInfoActivity.class, intent).setup().get();
        ((EditText) input.findViewById(R.id.et_sender_name)).setText("王一");
        ((EditText) input.findViewById(R.id.et_sender_mobile)).setText("13900000001");
        ((EditText) input.findViewById(R.id.et_receiver_name)).setText("王二");
        ((EditText) input.findViewById(R.id.et_receiver_mobile)).setText("13900000002");
        input.findViewById(R.id.btn_commit).performClick();

        JsonObject open = openAndReport(shadowOf(input).getNextStartedActivity());
        // The reason passed as EXTRA_REASON becomes the memo, and the typed names and mobiles go
        // into the report.
        assertEquals("收件人不在", open.get("memo").getAsString());
        assertEquals("王二", open.get("receiverName").getAsString());
        assertEquals("13900000001", open.get("senderMobile").getAsString());
    }

    /** A second lock, refused while the screen asks whether box 2 opened, is not the box reported. */
    @Test
    public void secondLockRefusedFirstReported() {
        EmergencyOpenLockInfo info = new EmergencyOpenLockInfo();
        info.memo = "收件人不在";
        // The lock screen is started straight from an EmergencyOpenLockInfo; L0000003 is touched
        // after box 2 opens and must be refused.
        openAndReport(new Intent(app(), EmergencyOpenLockActivity.class).putExtra(EmergencyOpenLockActivity.EXTRA_TYPE, info), "L0000003");
    }

    /** A file of other objects where the openings are kept is not read as openings, nor written over. */
    @Test
    public void openingsFileOfOtherObjects() throws Exception {
        File kept = new File(Environment.getExternalStorageDirectory(), "moonbox/emergency_open_infos");
        // mkdirs creates the directory so FileOutputStream can create the file.
        kept.getParentFile().mkdirs();
        // try-with-resources closes the stream, so the serialized list holding a Date is complete
        // on disk before PathUtils reads it.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(kept))) {
            out.writeObject(new ArrayList<>(Collections.singletonList(new Date(0))));
        }
        // A list whose element is not an opening reads back as empty, and saving over it returns
        // false.
        assertTrue(PathUtils.getEmergencyOpenInfos().isEmpty());
        assertFalse(PathUtils.saveEmergencyOpenInfos(new EmergencyOpenLockInfo()));
    }

    /**
     * The lock screen opens box 2 with the unlocker; the unlocker is then put on each later lock,
     * which the screen refuses; "是" reports box 2 from the result screen.
     */
    private JsonObject openAndReport(Intent openLockIntent, String... laterLocks) {
        pairedBefore();
        // Box 2 is touched before the lock screen starts, so the screen opens it once the open
        // action is sent.
        unlocker.touchLock("L0000002", "UNOPENED");
        EmergencyOpenLockActivity lock = Robolectric.buildActivity(EmergencyOpenLockActivity.class, openLockIntent).setup().get();
        waitForDevice(() -> sent("moon.com.qbox.bluetooth.open"));
        assertEquals("OPENED", unlocker.getLockState());
        // laterLocks is empty for the first two tests; each later lock must bring up the refusal
        // toast before the next one is touched.
        for (String later : laterLocks) {
            unlocker.touchLock(later, "UNOPENED");
            waitForDevice(() -> "盒子不是同一个，无法开启".equals(ShadowToast.getTextOfLatestToast()));
        }
        // The confirm click itself reports the opening: the toast is read at once, with no wait.
        clickInLatestDialog(R.id.abtn_ok);
        assertEquals("上报完成", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(lock).getNextStartedActivity();
        EmergencyOpenResultActivity result = Robolectric.buildActivity(EmergencyOpenResultActivity.class, next).setup().get();
        // The result screen's backend call is awaited before the screen is finished, so the single
        // report row exists to be checked.
        waitFor(() -> backend.state().rows("emergencyOpens").size() == 1);
        result.findViewById(R.id.tv_finish).performClick();
        assertTrue(result.isFinishing());
        JsonObject open = backend.state().rows("emergencyOpens").get(0);
        // Whatever later locks were touched, the reported box stays L0000002 and belongs to
        // account 1.
        assertEquals("L0000002", open.get("boxNo").getAsString());
        assertEquals(1, open.get("accountId").getAsInt());
        return open;
    }
}
