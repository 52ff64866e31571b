/*
 * Walks real-name certification and the company choice through their screens against the fake
 * backend's state. Each test signs an account in and opens the first screen. Every later screen is
 * opened from the intent the previous one started. A picker's result is handed back by hand to the
 * screen that asked for it. Each test then checks the fields the screens show, a toast, and the
 * account record the backend holds.
 */
package com.weldatra.green.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.weldatra.green.R;
import com.weldatra.green.app.express.ExpressCompanyListActivity;
import com.weldatra.green.app.guide.certification.AffiliatedExpressCompanyActivity;
import com.weldatra.green.app.guide.certification.CertificationActivity;
import com.weldatra.green.app.guide.certification.CertificationEVPIActivity;
import com.weldatra.green.app.guide.certification.CertificationEVPIShowActivity;
import com.weldatra.green.app.guide.certification.CertificationScanActivity;
import com.weldatra.green.app.mybox.shopping.ShoppingCartActivity;
import com.weldatra.green.app.personal.PersonalInfoActivity;

import org.junit.Test;

/** Real-name certification (10002001, 10002003), the scanner, the express companies (10002002, 10006004). */
public class CertificationTest extends CoreTest {

    /**
     * The card text the OCR and the scanner read, one key=value per line. Digits 7–14 of the
     * number, 19920202, agree with birth=1992-02-02; the mismatch test changes only the birth line
     * so the two disagree.
     */
    private static final String ID_PHOTO = "name=李四\nsex=女\nbirth=1992-02-02\nno=110101199202021247";

    /** Picks company row i in the company list this screen opened (for a result when request is not null). */
    private static ExpressCompanyListActivity company(Activity screen, int i) {
        // go asserts that the next started screen is the company list and opens it with that
        // intent.
        ExpressCompanyListActivity companies = go(screen, ExpressCompanyListActivity.class);
        RecyclerView list = companies.findViewById(R.id.xrecyclerview);
        // The rows arrive from the backend asynchronously. Waiting for more than two items means
        // rows 0 and 1 both exist before one is clicked.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        // The row is bound as the adapter would display it, and the click runs that row's own
        // listener.
        row(list, i).performClick();
        return companies;
    }

    /** From personal info: the ID photo from the album, the fields read from it, then the company. */
    @Test
    public void certifiesFromAnIdPhoto() {
        // Account 2 is the one the assertions below read back from the backend.
        signedIn(2);
        PersonalInfoActivity personal = open(PersonalInfoActivity.class);
        tap(personal, R.id.activity_personal_info_certification_rl);
        CertificationEVPIActivity evpi = go(personal, CertificationEVPIActivity.class);
        tap(evpi, R.id.activity_certification_evpi_btn);
        // The photo source dialog is found by its tag; choosing the album starts a pick request.
        dialog(evpi, "CameraSelectedDialog").findViewById(R.id.tv_select_from_photo_albums).performClick();
        // Takes the album intent off the started queue, so go below finds the next screen and not
        // this request.
        Intent album = shadowOf(evpi).getNextStartedActivity();
        // Answers the album request with the generated PNG, as if the user had picked it.
        shadowOf(evpi).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(ID_PHOTO))));
        CertificationEVPIShowActivity show = go(evpi, CertificationEVPIShowActivity.class);
        // Both fields hold what the backend read from the photo's code.
        assertEquals("110101199202021247", text(show, R.id.activity_certification_evpi_show_id_card_et));
        assertEquals("李四", text(show, R.id.activity_certification_evpi_show_name_et));
        tap(show, R.id.activity_certification_evpi_show_next_btn);
        company(show, 0);
        toast("实名认证成功！");
        // The backend record, not only the screen, must now show the account certified with this
        // number.
        assertTrue(account(2).get("certificated").getAsBoolean());
        assertEquals("110101199202021247", account(2).get("idCard").getAsString());
    }

    /** The form filled by the scanner and the company picker (its company read under the key the form reads). */
    @Test
    public void certifiesWithTheScannerAndTheForm() throws Exception {
        signedIn(2);
        CertificationActivity form = open(CertificationActivity.class);
        tap(form, R.id.aiv_scan);
        // next asserts the scan screen was started; scan then answers the form with the card's
        // text.
        scan(form, next(form, CertificationScanActivity.class), ID_PHOTO);
        assertEquals("110101199202021247", text(form, R.id.et_id_card));
        // The birth date field is filled from the birth line of the card.
        assertEquals("1992-02-02", text(form, R.id.tv_choose_birth));
        tap(form, R.id.arl_select_company);
        // Peeks rather than takes, so company() can still pop the same intent to open the list;
        // the copy kept here routes the result back.
        Intent request = shadowOf(form).peekNextStartedActivity();
        ExpressCompanyListActivity companies = company(form, 0);
        // The list sets its result only when it finishes, so the result is read after that.
        waitFor(companies::isFinishing);
        result(form, request, companies);
        assertEquals("示例公司", text(form, R.id.tv_choose_express_company));
        tap(form, R.id.btn_next);
        next(form, ShoppingCartActivity.class);
        // The sex stored for the account is the one on the scanned card.
        assertEquals("女", account(2).get("sex").getAsString());
        assertTrue(account(2).get("certificated").getAsBoolean());
    }

    @Test
    public void refusesAFormThatDisagreesWithTheIdNumber() throws Exception {
        signedIn(2);
        CertificationActivity form = open(CertificationActivity.class);
        tap(form, R.id.aiv_scan);
        // The ID number still encodes 1992-02-02 while the birth line now says 1992-03-02, so
        // submitting must be refused.
        scan(form, next(form, CertificationScanActivity.class), ID_PHOTO.replace("1992-02-02", "1992-03-02"));
        tap(form, R.id.arl_select_company);
        Intent request = shadowOf(form).peekNextStartedActivity();
        ExpressCompanyListActivity companies = company(form, 0);
        waitFor(companies::isFinishing);
        result(form, request, companies);
        tap(form, R.id.btn_next);
        // The refusal shows only as this toast.
        toast("身份证号与出生日期不符");
    }

    @Test
    public void changesTheExpressCompany() {
        signedIn(1);
        AffiliatedExpressCompanyActivity affiliated = open(AffiliatedExpressCompanyActivity.class);
        tap(affiliated, R.id.btn_change);
        // Kept before company() takes the intent, so the choice can be returned to this screen.
        Intent request = shadowOf(affiliated).peekNextStartedActivity();
        // Row 1, a company other than the one at row 0.
        ExpressCompanyListActivity companies = company(affiliated, 1);
        waitFor(companies::isFinishing);
        result(affiliated, request, companies);
        // The change takes effect only after the confirm dialog's OK.
        dialog(affiliated, "MoonBoxAlertDialog").findViewById(R.id.abtn_ok).performClick();
        waitFor(affiliated::isFinishing);
        assertEquals("第二示例公司", shadowOf(affiliated).getResultIntent().getStringExtra("Company"));
        // The backend now stores the chosen company's id for account 1.
        assertEquals(247, account(1).get("companyId").getAsInt());
    }
}
