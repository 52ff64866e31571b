/*
 * Dialog with a title, a body that may contain clickable styled text, and a single OK button,
 * configured through SpannableTextBuilder. build() gives a new dialog its builder.
 * setupContentView prefers the spannable content over the plain message and makes links in it
 * respond to taps. The OK button only calls its listener; it does not dismiss the dialog itself.
 */
package com.weldatra.green.dialog;

import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.green.R;

public class SpannableTextDialog extends BaseCustomDialog {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.abtn_ok)
    AlphaButton mAbtnOk;

    /**
     * Filled in by SpannableTextBuilder.build() and read in setupContentView.
     */
    SpannableTextBuilder builder;

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_spnannable_text;
    }

    public static class SpannableTextBuilder {
        /**
         * 标题
         */
        private String title;
        /**
         * 内容
         */
        private String message;
        /**
         * Takes priority over message whenever it is non-empty.
         */
        private SpannableStringBuilder spannableContent;
        /**
         * 确定按钮文字
         */
        private String okText;
        /**
         * 确定按钮监听器
         */
        private SpannableButtonListener okListener;

        /**
         * 构造
         */
        public SpannableTextBuilder() {
        }

        /**
         * 设置内容
         */
        public SpannableTextBuilder setSpannableContent(SpannableStringBuilder content) {
            this.spannableContent = content;
            return this;
        }

        public SpannableTextBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置确定按钮
         *
         * @param text     按钮文字
         * @param listener 按钮事件
         */
        public SpannableTextBuilder setOkButton(String text, SpannableButtonListener listener) {
            // Null or empty text becomes the default OK label.
            this.okText = TextUtils.isEmpty(text) ? "确定" : text;
            this.okListener = listener;
            return this;
        }

        /**
         * 构建
         */
        public SpannableTextDialog build() {
            SpannableTextDialog dialog = new SpannableTextDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    /**
     * 按钮点击事件监听者
     */
    public interface SpannableButtonListener {
        void onClick(DialogFragment dialog, View button);
    }

    @Override
    public float translucentAlpha() {
        return 0.4f;
    }

    @Override
    public void setupContentView() {
        if (builder != null) {
            // 标题
            mTvTitle.setText(builder.title);
            // Null or empty spannable content falls back to the plain message.
            if (!TextUtils.isEmpty(builder.spannableContent)) {
                mTvContent.setText(builder.spannableContent);
                // LinkMovementMethod lets clickable spans in the content receive taps.
                mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
                // A fully transparent highlight hides the color a TextView paints over a tapped
                // link.
                mTvContent.setHighlightColor(Color.parseColor("#00000000"));
            } else {
                mTvContent.setText(builder.message);
            }

            // 确定按钮操作
            mAbtnOk.setText(builder.okText);
            mAbtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the dialog and the button, and it decides whether to close
                    // the dialog.
                    builder.okListener.onClick(SpannableTextDialog.this, v);
                }
            });
        }
    }
}
