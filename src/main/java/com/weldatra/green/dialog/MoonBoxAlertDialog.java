/*
 * Alert dialog on BaseCustomDialog. Its Builder holds the texts, the listeners and a hasNegative
 * flag, and build() passes the builder itself to a new dialog. setupContentView reads the builder
 * once the layout is inflated: it always hides the close icon, hides the title when it is empty,
 * and wires both buttons through ButtonClick so that they share the dismiss-then-notify behavior.
 * Setters called on the builder after build() still take effect if the view has not yet been set
 * up.
 */
package com.weldatra.green.dialog;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.green.R;

/**
 * Title, message and up to two buttons, set up through Builder. Each button dismisses the dialog
 * and then calls its listener, if any; the cancel button shows only when setNegativeButton was
 * called.
 */
public class MoonBoxAlertDialog extends BaseCustomDialog {

    /**
     * Null for a dialog not made by build(), including one the system recreates from saved state;
     * setupContentView then does nothing.
     */
    private Builder builder;

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_moonbox_alert;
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
        AlphaButton okBtn = (AlphaButton) root.findViewById(R.id.abtn_ok);
        TextView cancelTv = (TextView) root.findViewById(R.id.tv_alert_cancel);
        ImageView closeIv = (ImageView) root.findViewById(R.id.iv_alert_close);

        // The layout's close icon is never offered in this dialog.
        closeIv.setVisibility(View.GONE);
        titleTv.setText(builder.title);
        titleTv.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        contentTv.setText(builder.message);

        // The OK button is always shown and wired, even when setPositiveButton was never called;
        // it then has no text and only dismisses.
        okBtn.setText(builder.positiveText);
        okBtn.setOnClickListener(new ButtonClick(builder.positiveListener));
        // Visibility follows hasNegative, not the text, so a null or empty negative text still
        // shows an empty cancel view.
        if (builder.hasNegative) {
            cancelTv.setText(builder.negativeText);
            cancelTv.setOnClickListener(new ButtonClick(builder.negativeListener));
        } else {
            cancelTv.setVisibility(View.GONE);
        }
    }

    private class ButtonClick implements View.OnClickListener {
        private final ButtonClickListener listener;

        ButtonClick(ButtonClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Dismiss runs first, so the listener receives a dialog that is already being
            // dismissed.
            dismiss();
            if (listener != null) {
                listener.onClick(MoonBoxAlertDialog.this, v);
            }
        }
    }

    public static class Builder {
        private String title;
        private String message;
        private String positiveText;
        private ButtonClickListener positiveListener;
        private String negativeText;
        private ButtonClickListener negativeListener;
        private boolean hasNegative;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, ButtonClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * A null listener makes the button only dismiss.
         */
        public Builder setNegativeButton(String text, ButtonClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            this.hasNegative = true;
            return this;
        }

        public MoonBoxAlertDialog build() {
            MoonBoxAlertDialog dialog = new MoonBoxAlertDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    public interface ButtonClickListener {
        void onClick(DialogFragment dialog, View view);
    }
}
