/*
 * Shows a box-transfer confirmation dialog whose content comes from a TransferInfo.
 * setupContentView fills the remark, the two box-count texts and the details-click hook from it,
 * and the confirm button swaps the transfer panel for the success panel. The companion binding
 * class must fill the view fields before setupContentView or btnClick touch them, and it routes
 * the close and confirm clicks to btnClick.
 */
package com.weldatra.green.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldatra.green.R;

public class TransferBoxDialog extends BaseCustomDialog {

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_transfer_box;
    }

    @BindView(R.id.status_transfer)
    View mStatusTransfer;

    @BindView(R.id.status_loading)
    View mStatusLoading;

    @BindView(R.id.status_success)
    View mStatusSuccess;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_transfer_box_count)
    TextView mTvTransferBoxCount;

    @BindView(R.id.tv_mark)
    TextView mTvMark;

    @BindView(R.id.tv_result_box_count)
    TextView mTvResultBoxCount;

    @BindView(R.id.tv_view_details)
    TextView mViewDetails;

    @BindView(R.id.iv_loading)
    ImageView mIvLoading;

    private AnimationDrawable loadingAnimation;

    /**
     * Source of the dialog's text and details callback; if it is null when setupContentView runs,
     * no view is filled and the details view gets no listener.
     */
    TransferInfo transferInfo;

    /**
     * Starts at 0 and becomes 2 when the success panel is shown.
     */
    private int state = 0;

    public void showSuccess() {
        state = 2;
        // INVISIBLE rather than GONE keeps the transfer panel's space reserved in the layout while
        // the success panel is visible.
        mStatusTransfer.setVisibility(View.INVISIBLE);
        mStatusSuccess.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.dialog_title_confirm_transfer_success);
        // stop() runs only when an animation drawable is held.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    @OnClick({R.id.iv_close, R.id.btn_confirm, R.id.tv_view_details})
    public void btnClick(View view) {
        // Only close and confirm have cases, so a click from the details view that reaches here
        // falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Confirm does not dismiss; it moves the dialog to its success state and leaves
                // closing to iv_close.
                showSuccess();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void setupContentView() {
        if (transferInfo != null) {
            // A null or empty remark hides the line with GONE so it takes no space; otherwise the
            // remark is formatted into a string resource and shown.
            if (!TextUtils.isEmpty(transferInfo.mark)) {
                mTvMark.setText(getResources().getString(R.string.dialog_receive_transfer_mark, transferInfo.mark));
                mTvMark.setVisibility(View.VISIBLE);
            } else {
                mTvMark.setVisibility(View.GONE);
            }
            // Both count texts use the same boxCount, e.g. 3 becomes "3" inserted into two
            // different format strings.
            mTvTransferBoxCount.setText(getResources().getString(R.string.dialog_receive_transfer_box_count, String.valueOf(transferInfo.boxCount)));
            mTvResultBoxCount.setText(getResources().getString(R.string.dialog_transfer_result_box_count, String.valueOf(transferInfo.boxCount)));
            // This listener replaces the one set on the same view at binding time, so details
            // clicks go to the TransferInfo callback rather than btnClick.
            mViewDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so a null listener ignores the click;
                    // the dialog is passed as the DialogFragment argument.
                    if (transferInfo.listener != null) {
                        transferInfo.listener.onDetailsClick(TransferBoxDialog.this, view);
                    }
                }
            });
        }
    }

    /**
     * Plain holder whose private fields the enclosing dialog reads directly, which Java allows for
     * nested classes.
     */
    public static class TransferInfo {
        private String mark;
        private int boxCount;
        private OnDetailsClickListener listener;
    }

    /**
     * Callback for the details link, given the dialog and the clicked view.
     */
    public interface OnDetailsClickListener {
        void onDetailsClick(DialogFragment dialogFragment, View v);
    }
}
