/*
 * Side-by-side alert on BaseCustomDialog. MoonBoxAlertDialogBuilder gathers the texts and
 * listeners, build() hands the builder itself to the dialog, and setupContentView fills the views
 * once they exist. Both buttons go through bindButton, which either hides a button or gives it the
 * shared dismiss-then-notify click. The confirm button is always passed shown=true, while the
 * cancel button depends on hasNegative.
 */
package com.weldatra.green.dialog;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weldatra.green.R;

/**
 * Alert whose cancel and confirm buttons sit side by side. Either button dismisses the dialog and
 * then calls its listener, if any.
 */
public class MoonBoxAlertLevelDialog extends BaseCustomDialog {

    /**
     * Only build() sets this; without it the layout stays as inflated.
     */
    private MoonBoxAlertDialogBuilder builder;

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_moonbox_alert_level;
    }

    @Override
    public float translucentAlpha() {
        return 0.4f;
    }

    @Override
    public void setupContentView() {
        View root = getView();
        if (builder == null || root == null) {
            return;
        }
        TextView titleTv = (TextView) root.findViewById(R.id.tv_alert_title);
        TextView contentTv = (TextView) root.findViewById(R.id.tv_alert_content);
        TextView cancelTv = (TextView) root.findViewById(R.id.tv_alert_cancel);
        TextView okTv = (TextView) root.findViewById(R.id.tv_alert_ok);

        titleTv.setText(builder.title);
        // Null and empty titles both hide the title view; the message view is never hidden.
        titleTv.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        contentTv.setText(builder.message);
        // Confirm shows even if setPositiveButton was never called; it then has null text and no
        // callback, and only dismisses.
        bindButton(okTv, builder.positiveText, builder.positiveListener, true);
        bindButton(cancelTv, builder.negativeText, builder.negativeListener, builder.hasNegative);
    }

    /**
     * When shown is false the method returns before setText and setOnClickListener, so a hidden
     * button keeps the layout's text and has no click handler. listener is final so the anonymous
     * class can capture it.
     */
    private void bindButton(TextView button, String text, final AlertLevelDialogListener listener, boolean shown) {
        if (!shown) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first and the listener is notified after, so the listener gets
                // a dialog that is already being dismissed.
                dismiss();
                if (listener != null) {
                    listener.onClick(MoonBoxAlertLevelDialog.this, v);
                }
            }
        });
    }

    public static class MoonBoxAlertDialogBuilder {
        private String title;
        private String message;
        private String positiveText;
        private AlertLevelDialogListener positiveListener;
        private String negativeText;
        private AlertLevelDialogListener negativeListener;
        private boolean hasNegative;

        public MoonBoxAlertDialogBuilder() {
        }

        public MoonBoxAlertDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MoonBoxAlertDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MoonBoxAlertDialogBuilder setPositiveButton(String text, AlertLevelDialogListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * A null listener makes the button only dismiss.
         */
        public MoonBoxAlertDialogBuilder setNegativeButton(String text, AlertLevelDialogListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            // Only this setter turns the cancel button on; its text may still be null or empty.
            this.hasNegative = true;
            return this;
        }

        public MoonBoxAlertLevelDialog build() {
            MoonBoxAlertLevelDialog dialog = new MoonBoxAlertLevelDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    public interface AlertLevelDialogListener {
        void onClick(DialogFragment dialog, View view);
    }
}
