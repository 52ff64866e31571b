package com.weldatra.green.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weldatra.green.AppTest;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.server.AccountArea;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The screens start signed in as account 1 (permissions 1,2,3,6,7), cached as after the start. */
public abstract class SignedInTest extends AppTest {

    @Before
    public void signIn() {
        signInAs(1);
    }

    protected static void signInAs(int id) {
        loginAs(id);
        CacheDataManager.getInstance().setAccountInfo(new Gson().fromJson(
                AccountArea.view(backend.state(), account(id)), AccountInfo.class));
    }

    protected static JsonObject account(int id) {
        return backend.state().find("accounts", "id", id);
    }

    /** The screen the last tap started, checked and opened with the intent it was sent. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }
}
