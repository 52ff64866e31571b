/*
 * Covers receiving boxes by transfer and listing box details. The scan test takes the place of the
 * camera: it builds the text of account 1's transfer QR with MyBoxArea.transferQrUrl and types it
 * into the capture screen's code field. It then carries the capture result's extra into the
 * transfer screen's intent, as the caller of the scanner would.
 */
package com.weldatra.green.mybox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.weldatra.green.R;
import com.weldatra.green.app.capture.CaptureActivity;
import com.weldatra.green.app.mybox.detail.BoxDetailActivity;
import com.weldatra.green.app.mybox.transfer.TransferBoxActivity;
import com.weldatra.server.MyBoxArea;

import org.junit.Test;

/** Receiving transferred boxes by scanning their QR, and the box detail list. */
public class TransferTest extends MyBoxTest {

    /** Account 2 scans account 1's transfer QR and takes its two boxes over (10007001). */
    @Test
    public void scannedTransferIsReceived() {
        // Switches the login to the receiving account after the base class logged in account 1.
        loginAs(2);
        CaptureActivity capture = open(CaptureActivity.class, new Intent(app(), CaptureActivity.class));
        ((EditText) capture.findViewById(R.id.et_capture_code)).setText(MyBoxArea.transferQrUrl(backend.state(), "http://127.0.0.1", account(1)));
        // Confirming the typed code makes the capture screen set its result intent, which is read
        // on the next line.
        capture.findViewById(R.id.btn_confirm).performClick();
        Intent scanned = shadowOf(capture).getResultIntent();
        // Only the QrScanTransferBox extra is passed on, exactly as the scanner returned it.
        Intent intent = new Intent(app(), TransferBoxActivity.class)
                .putExtra("QrScanTransferBox", scanned.getSerializableExtra("QrScanTransferBox"));
        TransferBoxActivity screen = open(TransferBoxActivity.class, intent);
        assertEquals("张三", text(screen, R.id.transfer_box_name_tv));
        assertEquals("示例公司", text(screen, R.id.transfer_box_company_tv));
        screen.findViewById(R.id.transfer_box_confirm_btn).performClick();
        toast("接收成功");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // The two boxes move between the accounts: the receiver ends with 2 and the sender with 0.
        assertEquals(2, account(2).get("boxNum").getAsInt());
        assertEquals(0, account(1).get("boxNum").getAsInt());
    }

    /** The box detail page lists its ten rows. */
    @Test
    public void boxDetailListsRows() {
        BoxDetailActivity screen = open(BoxDetailActivity.class, new Intent(app(), BoxDetailActivity.class));
        // Opened with no extras, the detail page still lists ten rows.
        assertEquals(10, count(screen));
    }
}
