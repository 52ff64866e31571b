/*
 * Builds a full-width bottom sheet on BaseCustomDialog. The builder collects texts, a RecyclerView
 * adapter and a confirm listener, and build() hands the builder itself to a new dialog. Once the
 * base class has inflated and bound the layout, setupContentView fills the text lines and the
 * button through showText and attaches the caller's adapter with a vertical LinearLayoutManager.
 * The builder is kept by reference, so setter calls made after build() still change what a later
 * setupContentView shows.
 */
package com.weldatra.green.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.weldatra.green.R;

/**
 * Bottom sheet holding a list of choices (the caller's adapter handles the row taps) under a title
 * and optional amount and hint lines, with an optional confirm button that dismisses and then
 * calls its listener. Empty lines and a button without text are hidden.
 */
public class ListChoseDialog extends BaseCustomDialog {

    /**
     * Set only by build(). A dialog made with the plain constructor, or recreated by the system
     * from saved state, has none, and setupContentView then leaves the layout as inflated.
     */
    private ListChoseDialogBuilder<?> builder;

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_list_chose;
    }

    @Override
    public int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int dialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public float translucentAlpha() {
        return 0.4f;
    }

    @Override
    protected int windowAnimationStyle() {
        return R.style.BottomSheetAnimStyle;
    }

    @Override
    public void setupContentView() {
        View root = getView();
        if (builder == null || root == null) {
            return;
        }
        showText((TextView) root.findViewById(R.id.dialog_list_chose_title_tv), builder.title);
        showText((TextView) root.findViewById(R.id.dialog_list_chose_amount_tv), builder.amount);
        showText((TextView) root.findViewById(R.id.dialog_list_chose_hint_tv), builder.hint);

        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.dialog_list_chose_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null adapter leaves the list empty. Row taps must be handled inside the adapter,
        // because the dialog wires none.
        recyclerView.setAdapter(builder.adapter);

        Button positiveBtn = (Button) root.findViewById(R.id.dialog_list_chose_positive_btn);
        showText(positiveBtn, builder.positiveText);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener receives a
                // dialog that is already closing.
                dismiss();
                if (builder.positiveListener != null) {
                    builder.positiveListener.onClick(ListChoseDialog.this, v);
                }
            }
        });
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        // Null and "" both hide the view. For the button, this means that without positive text it
        // stays hidden even if a listener was set.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * A is the adapter type; its raw bound lets any RecyclerView.Adapter through.
     */
    public static class ListChoseDialogBuilder<A extends RecyclerView.Adapter> {
        private String title;
        private String amount;
        private String hint;
        private A adapter;
        private String positiveText;
        private ListChoseClickListener positiveListener;

        public ListChoseDialogBuilder() {
        }

        public ListChoseDialogBuilder<A> setTitle(String title) {
            this.title = title;
            return this;
        }

        public ListChoseDialogBuilder<A> setAdapter(A adapter) {
            this.adapter = adapter;
            return this;
        }

        /**
         * The amount line, e.g. "￥12元".
         */
        public ListChoseDialogBuilder<A> setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        /**
         * A smaller line under the amount.
         */
        public ListChoseDialogBuilder<A> setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public ListChoseDialogBuilder<A> setPositiveButton(String text, ListChoseClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public ListChoseDialog build() {
            ListChoseDialog dialog = new ListChoseDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    public interface ListChoseClickListener {
        void onClick(DialogFragment dialog, View view);
    }
}
