/*
 * Walks the payment screens end to end against the test backend: box coins chosen on the pay-way
 * screen and confirmed by long press, a payment on the pay page that runs through a web page, and
 * an order's pay QR. Each screen is built from the intent the screen before it started. Results
 * are read back from backend rows. pickup() returns the backend's own row, so changes the app
 * causes show in the same JsonObject the test holds.
 */
package com.weldatra.green.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.weldatra.green.R;
import com.weldatra.green.app.collect.CollectExpressMoonIconActivity;
import com.weldatra.green.app.collect.CollectExpressNeedToPayActivity;
import com.weldatra.green.app.collect.CollectExpressPayWayActivity;
import com.weldatra.green.app.collect.CollectExpressQrPayActivity;
import com.weldatra.green.app.collect.CollectExpressSuccessActivity;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.green.entity.CollectPayRequest;
import com.weldatra.green.entity.Product;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Collections;

/**
 * The payments: the customer on the pay page, the pay-way choice, box coins with the long-press
 * fallback, and the pay QR.
 */
public class PaymentTest extends UnlockerTest {

    /**
     * A product with id 1 and price 2.0, passed as the product extra to each pay screen.
     */
    private static Product product() {
        Product product = new Product();
        product.id = 1;
        product.name = "月光保盒（小）";
        product.price = new BigDecimal("2.0");
        return product;
    }

    @Test
    public void payWayThenBoxCoinsByLongPress() {
        JsonObject order = pickup(1, "UNPAID");
        CollectOrderInfo info = orderInfo(order);
        CollectOrderInfo.PayTypeItem coins = new CollectOrderInfo.PayTypeItem();
        coins.setPayType("YB");
        // Only one pay type, YB, is offered for this order.
        info.types = Collections.singletonList(coins);
        Intent intent = withLock(CollectExpressPayWayActivity.class).putExtra("order_info", info).putExtra("product", product());
        CollectExpressPayWayActivity payWay = Robolectric.buildActivity(CollectExpressPayWayActivity.class, intent).setup().get();
        // The coin tile starts the coin screen; its intent is taken from the shadow and used to
        // build that screen.
        payWay.findViewById(R.id.collect_express_pay_way_moon_coin_container).performClick();

        Intent next = shadowOf(payWay).getNextStartedActivity();
        CollectExpressMoonIconActivity moonIcon = Robolectric.buildActivity(CollectExpressMoonIconActivity.class, next).setup().get();
        // Pays by long press; waitFor runs the looper until the success toast shows.
        moonIcon.findViewById(R.id.collect_express_pay_moon_coin_finger_container).performLongClick();
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(CollectExpressSuccessActivity.class.getName(),
                shadowOf(moonIcon).getNextStartedActivity().getComponent().getClassName());
        // order is the backend's own row, so the change to PAID made through the app is seen here.
        assertEquals("PAID", order.get("state").getAsString());
        assertEquals(4, backend.state().find("accounts", "id", 1).get("collectTimes").getAsInt());
    }

    @Test
    public void customerPaysOnThePayPage() {
        // The two mobiles match those pickup() writes; the amount is 5.
        CollectPayRequest request = new CollectPayRequest("13900000001", "13900000002", "", new BigDecimal("5"),
                null, 1, "月光保盒（小）", null, 0, 0);
        Intent intent = withLock(CollectExpressNeedToPayActivity.class).putExtra("collect_pay_request", request)
                .putExtra("product", product());
        CollectExpressNeedToPayActivity pay = Robolectric.buildActivity(CollectExpressNeedToPayActivity.class, intent).setup().get();
        pay.findViewById(R.id.collect_express_need_to_pay_pay_btn).performClick();
        // Tapping pay opens a dialog; the wait lasts until that dialog holds the pay-type list.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_chose_rv) != null);
        // Picks the first laid-out row that shows a pay-type name.
        row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_chose_rv), R.id.item_pay_type_name_tv).performClick();
        waitFor(pay::isFinishing);

        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        WebView page = webViewIn(web.getWindow().getDecorView());
        // The order created by paying is the first collects row, and its order number must appear
        // in the URL the page loaded.
        JsonObject order = backend.state().rows("collects").get(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains(order.get("orderNo").getAsString()));
        // the customer pays: billing marks the order paid and the page goes to its success address
        order.addProperty("state", "PAID");
        // The page start is reported straight to the WebViewClient, at the loaded address with
        // /p/suc.cgi added to it.
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl() + "/p/suc.cgi", null);
        // Back is pressed only after that success address, and it must start the success screen.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(CollectExpressSuccessActivity.class.getName(),
                shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A depth-first search of the view tree for the first WebView, giving null if there is none.
     * The loop's instanceof check ends it at once for a view that is not a group.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void payQrShowsTheOrdersPayCode() {
        JsonObject order = pickup(1, "UNPAID");
        Intent intent = new Intent(app(), CollectExpressQrPayActivity.class).putExtra("order_info", orderInfo(order))
                .putExtra("product", product()).putExtra("pay_type", 0);
        CollectExpressQrPayActivity qrPay = Robolectric.buildActivity(CollectExpressQrPayActivity.class, intent).setup().get();
        ImageView qr = qrPay.findViewById(R.id.collect_express_qr_pay_iv_qr);
        // Waits until the image view holds a bitmap drawable, then checks that its bitmap exists.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertEquals("ALIPAY", order.get("payType").getAsString());
    }
}
