package com.weldatra.green.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weldatra.green.PaidShadows;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.green.AppTest;
import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.server.AccountArea;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


/** The screens as the app opens them: account 1 logged in and cached, as after the start. */
public abstract class WalletScreens extends AppTest {

    @Before
    public void loggedIn() {
        loginAs(1);
        cache();
        PaidShadows.paid = false;
    }

    @After
    public void unpaid() {
        PaidShadows.paid = false;
    }

    static JsonObject me() {
        return backend.state().find("accounts", "id", 1);
    }

    /** Caches the account as the main screen does after 10001004. */
    static void cache() {
        CacheDataManager.getInstance().setAccountInfo(new Gson().fromJson(AccountArea.view(backend.state(), me()), AccountInfo.class));
    }

    /** A payout card of account 1, as binding or adding one leaves it. */
    static void card(String code, String name, boolean isDefault) {
        JsonObject card = new JsonObject();
        card.addProperty("accountId", 1);
        card.addProperty("cardNum", "62220200000000" + backend.state().rows("bankCards").size());
        card.addProperty("bankCode", code);
        card.addProperty("bankName", name);
        card.addProperty("bankIconUrl", "");
        card.addProperty("cardType", "DEPOSIT");
        card.addProperty("withdrawBank", isDefault);
        backend.state().add("bankCards", card);
        if (isDefault) {
            me().addProperty("withdrawAccount", name);
        }
        cache();
    }

    /** The screen the activity started last, checked to be this one. */
    static Intent next(Activity from, Class<?> screen) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Row i of a list as it is bound for display (an XRecyclerView's rows follow its refresh header). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        int position = list instanceof XRecyclerView ? i + 1 : i;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static View row(Activity screen, int i) {
        return row((RecyclerView) screen.findViewById(R.id.xrecyclerview), i);
    }

    /** Picks row i of the pay-way chooser the screen shows. */
    static void payWith(AppCompatActivity screen, int i) {
        row((RecyclerView) dialog(screen, "ListChoseDialog").findViewById(R.id.dialog_list_chose_rv), i).performClick();
    }
}
