package com.weldatra.green;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.server.MockBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests: each test gets a fresh backend replacement on a free port, which the
 * app reaches through the "green.server" setting, as the start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static MockBackend backend;

    /** The application has started by now; the app is pointed at this test's backend. */
    @Before
    public void freshBackend() throws Exception {
        PaidShadows.paid = false;
        Glide.get(app()).getRegistry().replace(GlideUrl.class, InputStream.class, new NoNetwork());
        backend = new MockBackend();
        System.setProperty("green.server", "http://127.0.0.1:" + backend.start(0));
        com.weldatra.http.HttpInitializer.init(app(), false);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Images from the network fail at once, so no test reaches a host outside this machine. */
    private static class NoNetwork implements ModelLoaderFactory<GlideUrl, InputStream>, ModelLoader<GlideUrl, InputStream>,
            DataFetcher<InputStream> {
        @Override public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) { return this; }
        @Override public void teardown() { }
        @Override public LoadData<InputStream> buildLoadData(GlideUrl url, int w, int h, Options options) {
            return new LoadData<>(new ObjectKey(url), this);
        }
        @Override public boolean handles(GlideUrl url) { return true; }
        @Override public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            callback.onLoadFailed(new IOException("no network in tests"));
        }
        @Override public void cleanup() { }
        @Override public void cancel() { }
        @Override public Class<InputStream> getDataClass() { return InputStream.class; }
        @Override public DataSource getDataSource() { return DataSource.REMOTE; }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs the account in as the login screen leaves it: its token stored as sp_token. */
    protected static void loginAs(int accountId) {
        SpUtils.putString(app(), "sp_token", backend.state().login(accountId));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app(), screen));
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits for the latest toast to say this. */
    protected static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The content of the dialog fragment shown under this tag, once it is up. */
    protected static View dialog(AppCompatActivity screen, String tag) {
        waitFor(() -> {
            Fragment f = screen.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isAdded() && f.getView() != null;
        });
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The rows of a list screen's XRecyclerView. */
    protected static int count(Activity screen) {
        try {
            Field view = ActivityPresenterDelegate.class.getDeclaredField("mViewDelegate");
            view.setAccessible(true);
            return ((RVViewDelegate<?>) view.get(screen)).getItemCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, while the requests' threads answer. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }
}
