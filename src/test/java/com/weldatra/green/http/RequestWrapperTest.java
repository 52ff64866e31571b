/*
 * Tests RequestWrapper against the backend, outside any screen. Each listener appends what it was
 * told to told, so a test waits on told's size and then compares the entries in the order they
 * arrived. The tests cover: the flag that decides whether the stored token is sent, server errors
 * and a missing network reaching onFailed, PagingHandler's open and close callbacks as pages
 * arrive, cancelling requests by their tag object, and the progress variant's dialog staying up
 * until the answer comes.
 */
package com.weldatra.green.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.weldatra.green.AppTest;
import com.weldatra.green.R;
import com.weldatra.green.app.settings.about.AboutActivity;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.Message;
import com.weldatra.green.entity.ProtocolAndQuestion;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.PagingHandler;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.HttpHelper;
import com.weldatra.http.response.PagesBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules of RequestWrapper, the app's only way to its server. */
public class RequestWrapperTest extends AppTest {

    /** What one request's listener was told: its result, or "failed: <message>". */
    private final List<Object> told = new ArrayList<>();

    /**
     * Records the account's name on success, or "failed: " plus the message on failure.
     */
    private OnResultListener<AccountInfo> account() {
        return new OnResultListener<AccountInfo>() {
            @Override
            public void onResult(AccountInfo result) {
                told.add(result.getName());
            }

            @Override
            public void onFailed(String errorMessage) {
                told.add("failed: " + errorMessage);
            }
        };
    }

    @Test
    public void theStoredTokenGoesWithTheRequestsThatNeedIt() {
        loginAs(1);
        // The same request succeeds with the fifth argument true and is refused as not signed in
        // with false, so that flag decides whether the stored token is sent.
        RequestWrapper.reqServer(app(), null, "10001004", "0.1", true, account());
        waitFor(() -> told.size() == 1);
        RequestWrapper.reqServer(app(), null, "10001004", "0.1", false, account());
        waitFor(() -> told.size() == 2);
        assertEquals("张三", told.get(0));
        assertEquals("failed: 请先登录", told.get(1));
    }

    @Test
    public void theServersErrorReachesOnFailedAndNoNetworkSendsNothing() {
        Map<String, String> params = Collections.singletonMap("mobile", "13900000009");
        // The mobile number is not registered, so the server's error message reaches onFailed
        // unchanged.
        RequestWrapper.reqServer(app(), params, "10001002", "0.1", false, account());
        waitFor(() -> told.size() == 1);
        assertEquals("failed: 该手机号未注册，请先注册", told.get(0));

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        loginAs(1);
        // Signed in but offline, the request still answers through onFailed with NO_NETWORK. The
        // answer arrives later, so the test waits for it.
        RequestWrapper.reqServer(app(), null, "10001004", "0.1", true, account());
        waitFor(() -> told.size() == 2);
        assertEquals("failed: " + RequestWrapper.NO_NETWORK, told.get(1));
    }

    @Test
    public void pagingHandlerWalksThePagesUntilTheLast() {
        loginAs(1);
        final PagingHandler paging = new PagingHandler();
        paging.setOnPagingToggleListener(new PagingHandler.OnPagingToggleListener() {
            @Override
            public void onPagingAddMore(List list) {
                for (Object m : list) {
                    told.add(((Message) m).getTitle());
                }
            }

            @Override
            public void onPagingOpen() {
                told.add("more");
            }

            @Override
            public void onPagingClose() {
                told.add("end");
            }
        });
        for (int page = 0; !told.contains("end"); ) {
            // At most two rounds are allowed, so a handler that never closes fails the assert
            // instead of looping forever.
            assertTrue(++page <= 2);
            Map<String, String> params = new HashMap<>();
            // The page number to ask for comes from the handler, so the test keeps no count of its
            // own.
            params.put("currentPage", String.valueOf(paging.getPlusCurPage()));
            // With three messages and a page size of 2, page one gives two titles followed by
            // "more", and page two gives one title followed by "end".
            params.put("pageSize", "2");
            // told's size before the request, so the wait ends once this page has added anything.
            final int before = told.size();
            RequestWrapper.reqServer(app(), params, "10001009", "0.1", true, new OnResultListener<PagesBean<Message>>() {
                @Override
                public void onResult(PagesBean<Message> result) {
                    paging.handlePaging(result);
                }

                @Override
                public void onFailed(String errorMessage) {
                    told.add("failed: " + errorMessage);
                }
            });
            waitFor(() -> told.size() > before);
        }
        assertEquals("[服务协议更新, 收件提醒, more, 欢迎使用, end]", told.toString());
    }

    @Test
    public void aTagsRequestsAreCancelled() {
        loginAs(1);
        Object screen = new Object();
        RequestWrapper.reqServer(app(), screen, null, "10001004", "0.1", true, account());
        // The first request is cancelled by its tag right after sending. The second uses a
        // different tag object, so it is not affected.
        HttpHelper.cancelRequest(screen);
        RequestWrapper.reqServer(app(), new Object(), null, "10001004", "0.1", true, account());
        waitFor(() -> told.size() == 1);
        // Running any main-looper work still queued would let a late answer from the cancelled
        // request add a second entry and fail the check below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("[张三]", told.toString());
    }

    @Test
    public void aProgressDialogWithTheTextShowsWhileTheRequestRuns() {
        // A real, set-up activity gives the progress dialog a window to show in.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        RequestWrapper.reqServerShowProgress(screen, null, "10008001", "0.1", false, "加载中...", false,
                new OnResultListener<ProtocolAndQuestion>() {
                    @Override
                    public void onResult(ProtocolAndQuestion result) {
                        told.add(result.protocols.get(0).name);
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        told.add("failed: " + errorMessage);
                    }
                });
        // The dialog is already showing when reqServerShowProgress returns, before the answer
        // arrives.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("加载中...", ((TextView) dialog.findViewById(R.id.tv_loading_text)).getText().toString());
        waitFor(() -> told.size() == 1);
        assertEquals("用户协议", told.get(0));
        // The dialog is dismissed by the time the result has been delivered.
        assertFalse(dialog.isShowing());
    }
}
