/*
 * Shows a verification-code entry dialog for a mobile number passed through newInstance's
 * arguments. setupContentView writes the number into the description, starts a 60-step countdown
 * and waits for the code view to report a finished code; it then switches to the loading panel and
 * hands the code to VerifyCodeListener. The back key, the back arrow and the cancel text each
 * dismiss the dialog and dispose the countdown subscription held in disposable. The back key can
 * first re-show another DialogFragment given through setFragment.
 */
package com.weldatra.green.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldatra.basics.view.VerifyCodeView;
import com.weldatra.green.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class VerifyCodeDialog extends BaseCustomDialog implements DialogInterface.OnKeyListener {

    /**
     * The number is stored in the fragment arguments under "mobile", which the system keeps when
     * it re-creates the fragment, so setupContentView can always read it.
     */
    public static VerifyCodeDialog newInstance(String mobile) {
        VerifyCodeDialog dialog = new VerifyCodeDialog();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_verify_code;
    }

    @BindView(R.id.ll_verify_input_container)
    LinearLayout mInputContainer;

    @BindView(R.id.rl_verify_loading_container)
    RelativeLayout mLoadingContainer;

    @BindView(R.id.vcv_verify_input)
    VerifyCodeView mVcvVerifyCodeInput;

    @BindView(R.id.ll_verify_status_container)
    LinearLayout mStatusContainer;

    @BindView(R.id.iv_loading)
    ImageView mIvLoading;

    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;

    /**
     * Optional dialog re-shown when the back key closes this one, using this dialog's
     * FragmentManager and the other dialog's own tag.
     */
    private DialogFragment fragment;

    public void setFragment(DialogFragment fragment) {
        this.fragment = fragment;
    }

    private AnimationDrawable loadingAnimation;

    VerifyCodeListener listener;

    /**
     * Gates the re-show in onKey; setupContentView sets it to true each time it runs.
     */
    private boolean showFragmentOnBack = true;

    public void setListener(VerifyCodeListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.aiv_verify_back, R.id.tv_verify_cancel})
    public void onClick(View view) {
        // The back arrow closes the dialog only when a listener exists, then reports the click;
        // cancel always closes. Either way the countdown is disposed.
        if (view.getId() == R.id.aiv_verify_back) {
            if (listener != null) {
                dismiss();
                listener.onBackClick(view);
            }
        } else if (view.getId() == R.id.tv_verify_cancel) {
            dismiss();
        }
        disposable.dispose();
    }

    private Disposable disposable;

    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps the created Dialog and turns off cancelling on outside touches, so closing goes
        // through the buttons or onKey, each of which also disposes the countdown.
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Returning true consumes the back key so the default cancel does not also run; other keys
        // return false and keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // getFragmentManager is null while this fragment is detached, and show needs a
            // manager, so the re-show is skipped then.
            if (fragment != null && showFragmentOnBack && getFragmentManager() != null) {
                fragment.show(getFragmentManager(), fragment.getTag());
            }
            dismiss();
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void setupContentView() {
        showFragmentOnBack = true;
        // Runs when the code view reports a complete code; it does nothing while the fragment is
        // detached, since getFragmentManager is then null.
        mVcvVerifyCodeInput.setOnCodeFinishListener(new VerifyCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                if (getFragmentManager() != null) {
                    mInputContainer.setVisibility(View.INVISIBLE);
                    mLoadingContainer.setVisibility(View.VISIBLE);
                    mStatusContainer.setVisibility(View.GONE);
                    // loadingAnimation is assigned at the end of setupContentView, before user
                    // input can complete a code, so it is set by the time this runs.
                    loadingAnimation.start();
                    if (listener != null) {
                        listener.onCodeComplete(content);
                    }
                }
            }
        });
        // getArguments holds the number only when the dialog was created through newInstance; the
        // number is appended to a fixed prefix.
        String mobile = getArguments().getString("mobile");
        mTvDesc.setText("已发送至" + mobile);

        // 60-second countdown, ticking once per second on the main thread
        Observable.interval(0, 1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) {
                        // interval emits 0, 1, 2, ... starting at once, so the text reads 60s, 59s
                        // and so on. take(60) stops after the 60th item (tick 59, value 1), about
                        // 59 seconds in, and onComplete then replaces the count with a fixed
                        // message.
                        return 60 - aLong.intValue();
                    }
                })
                .take(60L)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the dismiss paths can stop the ticks; disposable is null until
                        // this runs.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Integer aLong) {
                        // Shows the remaining value with a seconds suffix, e.g. 42 becomes "42s".
                        mTvCountDown.setText(aLong + "s");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        mTvCountDown.setText("短信已发送");
                    }
                });

        // The cast requires the ImageView's drawable to be an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        loadingAnimation = (AnimationDrawable) mIvLoading.getDrawable();

    }

    @Override
    public float translucentAlpha() {
        // Value handed to the base class's translucency hook.
        return 0.4f;
    }

    /**
     * Callbacks for the back arrow and for a finished code; onCodeComplete receives the entered
     * text.
     */
    public interface VerifyCodeListener {
        void onBackClick(View view);

        void onCodeComplete(String content);
    }
}
