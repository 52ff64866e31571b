/*
 * Dialog that shows a web page in an AgentWeb view, four fifths of the screen tall, with a button
 * that dismisses it. The url travels through the fragment arguments: newInstance stores it,
 * onAttach reads it back and setupContentView loads it. While agentWeb exists, the dialog's
 * resume, pause and destroy-view callbacks are forwarded to the web view's lifecycle.
 */
package com.weldatra.green.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.green.R;

public class CancelAppointmentDialog extends BaseCustomDialog {

    /**
     * Null until setupContentView runs and again after onDestroyView. The lifecycle callbacks
     * check it for null before use.
     */
    private AgentWeb agentWeb;
    private String url;

    @BindView(R.id.web_container)
    FrameLayout mWebContainer;
    @BindView(R.id.dialog_cancel_appointment_btn_known)
    Button mBtnKnown;

    public static CancelAppointmentDialog newInstance(String url) {
        CancelAppointmentDialog dialog = new CancelAppointmentDialog();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_cancel_appointment;
    }

    @Override
    public int dialogHeight() {
        // Integer arithmetic that multiplies first. For example, a 1920px screen gives 1920 * 4 /
        // 5 = 1536px.
        return DisplayUtils.getScreenHeight(getContext()) * 4 / 5;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // url stays null if no arguments were set.
            url = arguments.getString("url");
        }
    }

    @Override
    public void setupContentView() {
        // Relies on onAttach having already read url. The web view fills mWebContainer.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWebContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1)
                .createAgentWeb()
                .ready()
                .go(url);
        WebSettings webSettings = agentWeb.getAgentWebSettings().getWebSettings();
        // A wide viewport combined with overview mode zooms out pages laid out for wider screens
        // so they fit the dialog's width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mBtnKnown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        // The web view is resumed before the fragment, and onPause likewise pauses it before the
        // fragment.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroyed along with the view and then nulled, so any later onResume or onPause calls
        // skip it.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
            agentWeb = null;
        }
        super.onDestroyView();
    }
}
