/*
 * Text dialog with an optional title, a message and up to two buttons, configured through
 * PlainTextBuilder. build() hands the builder to a new dialog, and setupContentView turns its
 * values into text, visibility and click handlers. A button is shown only when it has a listener.
 * Clicking a button calls that listener and does not close the dialog by itself. If neither button
 * has a listener, the whole button bar is hidden.
 */
package com.weldatra.green.dialog;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.alpha.AlphaTextView;
import com.weldatra.green.R;

public class PlainTextDialog extends BaseCustomDialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_positive)
    AlphaTextView mTvPositive;
    @BindView(R.id.tv_negative)
    AlphaTextView mTvNegative;
    @BindView(R.id.ll_btn)
    View mLayoutBtn;

    /**
     * Set only by PlainTextBuilder.build(); a dialog created any other way keeps its layout
     * defaults.
     */
    private PlainTextBuilder builder;


    public static class PlainTextBuilder {
        private String title;
        private String message;
        private String negativeText;
        private PlainTextButtonListener negativeListener;
        private String positiveText;
        private PlainTextButtonListener positiveListener;
        /**
         * Cancelable by default; setCancelable(false) makes back presses and outside taps leave
         * the dialog open.
         */
        private boolean cancelable = true;


        public PlainTextBuilder() {
        }


        public PlainTextBuilder setTitle(String title) {
            this.title = title;
            return this;
        }


        public PlainTextBuilder setMessage(String message) {
            this.message = message;
            return this;
        }


        /**
         * The text is stored as given with no default label, so a null text with a listener gives
         * a visible but empty button.
         */
        public PlainTextBuilder setNegativeButton(String text, PlainTextButtonListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }


        public PlainTextBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        public PlainTextDialog build() {
            PlainTextDialog dialog = new PlainTextDialog();
            // The dialog shares this builder object, so later setter calls still apply until the
            // view is set up.
            dialog.builder = this;
            return dialog;
        }


        public PlainTextBuilder setPositiveButton(String text, PlainTextButtonListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }
    }


    public interface PlainTextButtonListener {
        void onClick(DialogFragment dialog);
    }


    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_plain_text;
    }


    @Override
    public float translucentAlpha() {
        return 0.4f;
    }


    @Override
    public void setupContentView() {
        if (builder != null) {
            // The text is set first and the view hidden afterwards, so an empty or null title
            // collapses the title row.
            mTvTitle.setText(builder.title);

            if (TextUtils.isEmpty(builder.title)) {
                mTvTitle.setVisibility(View.GONE);
            }

            mTvMessage.setText(builder.message);
            // Copies the builder's flag, which defaults to true, into the dialog's own cancelable
            // state.
            setCancelable(builder.cancelable);

            // Visibility depends on the listener, not the text: a text without a listener leaves
            // the button hidden.
            if (builder.negativeListener != null) {
                mTvNegative.setText(builder.negativeText);
                mTvNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss() is not called here, so the listener must close the dialog if
                        // it should close.
                        builder.negativeListener.onClick(PlainTextDialog.this);
                    }
                });
            } else {
                mTvNegative.setVisibility(View.GONE);
            }

            if (builder.positiveListener != null) {
                mTvPositive.setText(builder.positiveText);
                mTvPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.positiveListener.onClick(PlainTextDialog.this);
                    }
                });
            } else {
                mTvPositive.setVisibility(View.GONE);
            }

            // When both buttons are gone, the container is hidden too, so no empty button bar is
            // left.
            if (builder.positiveListener == null && builder.negativeListener == null) {
                mLayoutBtn.setVisibility(View.GONE);
            }
        }
    }
}
