/*
 * Shows an alert whose body is styled text, configured through AlertBuilder before the dialog is
 * displayed. The builder collects the content and each button's text and listener. build() creates
 * the dialog and gives it the builder. setupContentView later copies those values into the bound
 * views and installs the click handlers. Every button calls dismiss() first and only then its
 * listener. If the dialog has no builder, setupContentView leaves the layout as inflated.
 */
package com.weldatra.green.dialog;

import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.green.R;

public class MoonBoxAlertSpannableDialog extends BaseCustomDialog {
    @BindView(R.id.tv_alert_title)
    TextView mTvTitle;
    @BindView(R.id.tv_alert_content)
    TextView mTvContent;
    @BindView(R.id.abtn_ok)
    AlphaButton mAbtnOk;
    @BindView(R.id.tv_alert_cancel)
    TextView mTvCancel;
    @BindView(R.id.iv_alert_close)
    ImageView mTvClose;

    AlertBuilder builder;

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_moonbox_alert;
    }

    /**
     * Mutable settings holder whose setters return this so calls can be chained. The dialog reads
     * its private fields directly when the view is set up.
     */
    public static class AlertBuilder {
        /**
         * 标题
         */
        private String title;
        /**
         * 内容
         */
        private SpannableStringBuilder content;
        /**
         * 确定按钮文字
         */
        private String okText;
        /**
         * 确定按钮监听器
         */
        private AlertButtonListener okListener;
        /**
         * 取消按钮文字
         */
        private String cancelText;
        /**
         * 取消按钮监听者
         */
        private AlertButtonListener cancelListener;
        /**
         * 右上方是否可关闭
         */
        private boolean closable;

        /**
         * 构造
         */
        public AlertBuilder() {
        }

        /**
         * 设置内容
         *
         * @param content 内容
         */
        public AlertBuilder setContent(SpannableStringBuilder content) {
            this.content = content;
            return this;
        }

        /**
         * 设置取消按钮
         *
         * @param text     按钮文字
         * @param listener 按钮事件
         */
        public AlertBuilder setCancelButton(String text, AlertButtonListener listener) {
            // Null or empty text becomes the default cancel label, so cancelText is never empty
            // after this call.
            this.cancelText = TextUtils.isEmpty(text) ? "取  消" : text;
            this.cancelListener = listener;
            return this;
        }

        /**
         * 构建
         */
        public MoonBoxAlertSpannableDialog build() {
            MoonBoxAlertSpannableDialog dialog = new MoonBoxAlertSpannableDialog();
            // The dialog holds this same builder, not a snapshot. Setter calls made after build()
            // still apply if they happen before setupContentView runs.
            dialog.builder = this;
            return dialog;
        }

        /**
         * 设置确定按钮
         *
         * @param text     按钮文字
         * @param listener 按钮事件
         */
        public AlertBuilder setOkButton(String text, AlertButtonListener listener) {
            // Same defaulting as the cancel button: null or empty text gets the default OK label.
            this.okText = TextUtils.isEmpty(text) ? "确  定" : text;
            this.okListener = listener;
            return this;
        }
    }

    /**
     * 按钮点击事件监听者
     */
    public interface AlertButtonListener {
        void onClick(DialogFragment dialog, View button);
    }

    @Override
    public float translucentAlpha() {
        return 0.4f;
    }

    @Override
    public int dialogTheme() {
        return super.dialogTheme();
    }

    @Override
    public void setupContentView() {
        if (builder != null) {

            // The close icon appears only when closable is true; otherwise it is GONE, so it takes
            // no space in the layout.
            if(builder.closable){
                mTvClose.setVisibility(View.VISIBLE);
            }else{
                mTvClose.setVisibility(View.GONE);
            }
            mTvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            mTvTitle.setText(builder.title);
            mTvContent.setText(builder.content);

            // 确定按钮操作
            mAbtnOk.setText(builder.okText);
            // If setOkButton was never called, okText is null and the button shows empty text. The
            // handler still dismisses the dialog.
            mAbtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                    // The listener is optional; the button closes the dialog either way.
                    if (builder.okListener != null) {
                        builder.okListener.onClick(MoonBoxAlertSpannableDialog.this, v);
                    }
                }
            });

            // 取消按钮操作
            if (TextUtils.isEmpty(builder.cancelText) && builder.cancelListener == null) {
                mTvCancel.setVisibility(View.GONE);
            } else {
                mTvCancel.setText(builder.cancelText);
                mTvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();

                        if (builder.cancelListener != null) {
                            builder.cancelListener.onClick(MoonBoxAlertSpannableDialog.this, v);
                        }
                    }
                });
            }
        }
    }
}
