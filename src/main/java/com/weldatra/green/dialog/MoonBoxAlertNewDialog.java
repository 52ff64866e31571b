/*
 * Image-button alert on BaseCustomDialog. Builder stores the title, the content, and a drawable id
 * plus listener for each side; create() hands the builder itself to a new dialog, and
 * setupContentView applies it once the views exist. Both sides go through bindButton, which treats
 * drawable id 0 as an unset button and otherwise gives the image a dismiss-then-notify click.
 */
package com.weldatra.green.dialog;

import android.support.annotation.DrawableRes;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.green.R;

/**
 * Alert with two image buttons (left and right). Either button dismisses the dialog and then calls
 * its listener, if any; a button whose image was never set is hidden.
 */
public class MoonBoxAlertNewDialog extends BaseCustomDialog {

    /**
     * Set only by create(); a dialog made any other way shows its layout unchanged.
     */
    private Builder builder;

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_moonbox_alert_new;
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
        titleTv.setText(builder.title);
        titleTv.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        // Unlike the title, the content view is not hidden when empty.
        contentTv.setText(builder.content);
        bindButton((ImageView) root.findViewById(R.id.iv_alert_left), builder.leftRes, builder.leftListener);
        bindButton((ImageView) root.findViewById(R.id.iv_alert_right), builder.rightRes, builder.rightListener);
    }

    private void bindButton(ImageView button, int imageRes, final OnButtonClickListener listener) {
        // 0 is the default of an int field and is never a valid resource id, so a side that was
        // never given an image is hidden; passing 0 to a setter hides it as well.
        if (imageRes == 0) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setImageResource(imageRes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs after dismiss and receives this dialog and the tapped image
                // view.
                dismiss();
                if (listener != null) {
                    // onConfirm is called for both sides; only the view argument tells left from
                    // right.
                    listener.onConfirm(MoonBoxAlertNewDialog.this, v);
                }
            }
        });
    }

    public static class Builder {
        private String title;
        private String content;
        private int leftRes;
        private OnButtonClickListener leftListener;
        private int rightRes;
        private OnButtonClickListener rightListener;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * A button may have an image but a null listener; it then only dismisses.
         */
        public Builder setLeftButton(@DrawableRes int imageRes, OnButtonClickListener listener) {
            this.leftRes = imageRes;
            this.leftListener = listener;
            return this;
        }

        public Builder setRightButton(@DrawableRes int imageRes, OnButtonClickListener listener) {
            this.rightRes = imageRes;
            this.rightListener = listener;
            return this;
        }

        public MoonBoxAlertNewDialog create() {
            MoonBoxAlertNewDialog dialog = new MoonBoxAlertNewDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    public interface OnButtonClickListener {
        void onConfirm(DialogFragment dialog, View view);
    }
}
