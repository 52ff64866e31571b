/*
 * Renders the box transfer QR screen that BoxQRCodeActivity controls. setPageData fills the box
 * fields and, after a storage permission check, encodes the transfer URL into a QR bitmap on a
 * background task. initAccountView fills the avatar, box count, redeemable amount and re-book
 * link. A record icon in the navigation bar opens a drop-down popup that leads to the appointment
 * and cash record screens. Taps on the agreement text go to a listener set by the activity.
 */
package com.weldatra.green.app.mybox.qr;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.aspect.permission.CheckPermissionAop;
import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.mybox.record.AppointmentRecordActivity;
import com.weldatra.green.app.mybox.record.CashRecordActivity;
import com.weldatra.green.app.popup.CustomPopupWindow;
import com.weldatra.green.app.popup.CustomPopupWindow.OnChildViewListener;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.BoxTransferQr;
import com.weldatra.green.utils.SpanAgrementStyleUtils;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.mvp.zxing.qr.QRCodeEncoder;

import java.lang.ref.WeakReference;

public class BoxQRCodeView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.box_qrcode_cash_btn)
    Button mCashTv;
    @BindView(R.id.box_qrcode_total_amount_tv)
    TextView mTotalAmountTv;

    @BindView(R.id.iv_head)
    ImageView mImageHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_express_company)
    TextView mTvExpressCompany;
    @BindView(R.id.tv_box_number)
    TextView mTvBoxNumber;

    @BindView(R.id.iv_qrcode)
    ImageView mImageViewQrCode;
    @BindView(R.id.btn_scan_transfer_box)
    Button mBtnScanTransferBox;

    @BindView(R.id.tv_tips)
    TextView mTvTips;

    @BindView(R.id.tv_transfer_agreement)
    TextView mTvTransferAgreement;
    @BindView(R.id.tv_get_again)
    TextView mTvGetAgain;
    @BindView(R.id.viewstub_mybox_transfering)
    ViewStub mViewStubTransfering;
    @BindView(R.id.viewstub_mybox_already_transfer)
    ViewStub mViewStubAlreadyTransfer;

    View mLayoutTransfering;
    TextView mTvTransferingBox;
    ImageView mIvAlreadyTransferClose;
    View mLayoutAlreadyTransfer;
    /**
     * The record icon, added to the navigation bar in initWidget, and the anchor for the popup.
     */
    ImageView mRightAddItemIv;

    /**
     * Built on the first showDownPop and reused after that.
     */
    PopupWindow mPopupWindow;

    /**
     * Set by the activity once QR data arrives. Until then, taps on the agreement text are
     * ignored.
     */
    private OnProtocolClickListener onProtocolClickListener;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_box_qrcode;
    }

    private void changeToTransferingState(String transferBoxNumber, int transferKgNumber) {
        showTransferingView(transferBoxNumber, transferKgNumber);
        hideAlreadyTransfer();
    }

    private void changeToAlreadyTransferState() {
        showAlreadyTransferView();
        hideTransferingView();
    }


    private void hideTransferingView() {
        if (mLayoutTransfering != null) {
            mLayoutTransfering.setVisibility(View.GONE);
        }
    }

    private void showAlreadyTransferView() {
        if (mLayoutAlreadyTransfer == null) {
            mLayoutAlreadyTransfer = mViewStubAlreadyTransfer.inflate();
            mIvAlreadyTransferClose = (ImageView) mLayoutAlreadyTransfer.findViewById(R.id.iv_already_transfer_close);
            mIvAlreadyTransferClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideAlreadyTransfer();
                }
            });
        }
        mLayoutAlreadyTransfer.setVisibility(View.VISIBLE);
    }

    private void hideAlreadyTransfer() {
        if (mLayoutAlreadyTransfer != null) {
            mLayoutAlreadyTransfer.setVisibility(View.GONE);
        }
    }

    private void showTransferingView(String transferBoxNumber, int transferKgNumber) {
        if (mLayoutTransfering == null) {
            mLayoutTransfering = mViewStubTransfering.inflate();
            mTvTransferingBox = (TextView) mLayoutTransfering.findViewById(R.id.tv_transfering_box);
        }
        mLayoutTransfering.setVisibility(View.VISIBLE);
        mTvTransferingBox.setText(getActivity().getString(R.string.mybox_transfering_box, transferBoxNumber, transferKgNumber));
    }


    /**
     * Builds a join point that carries content and size, and gives CheckPermissionAop a closure
     * that can call createQRCodeBody through createQRCode_aroundBody0. The annotation gives the
     * storage permission, its denial message and finish = false.
     */
    @CheckPermission(finish = false, message = R.string.mybox_storage_permission_deny, permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    private void createQRCode(String content, int size) {
        try {
            JoinPoint point = Factory.makeJP(createQRCodeStaticPart, this, this, content, size);
            CheckPermissionAop.aspectOf().checkPermission(new CreateQRCodeClosure(new Object[]{this, content, size, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect are rethrown inside a RuntimeException, so the method
            // needs no throws clause.
            throw new RuntimeException(throwable);
        }
    }

    static final void createQRCode_aroundBody0(BoxQRCodeView target, String content, int size, JoinPoint point) {
        target.createQRCodeBody(content, size);
    }

    /**
     * Describes createQRCode with its String and int parameters. It is created once in the static
     * block and reused on every call.
     */
    private static final JoinPoint.StaticPart createQRCodeStaticPart;

    static {
        Factory factory = new Factory("BoxQRCodeView.java", BoxQRCodeView.class);
        createQRCodeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "createQRCode",
                "com.weldatra.green.app.mybox.qr.BoxQRCodeView", "java.lang.String,int", "content,size", "", "void"), 0);
    }

    /**
     * Each call starts a new task. The target ImageView is fixed when the task is created.
     */
    private void createQRCodeBody(String content, int size) {
        new QrCodeTask(mImageViewQrCode, size).execute(new String[]{content});
    }

    /**
     * 异步编码，完成后载入
     */
    private static class QrCodeTask extends AsyncTask {
        /**
         * A weak reference, so a task still running after the screen is gone does not keep the
         * ImageView and its activity alive. showQrCode checks it before use.
         */
        WeakReference<ImageView> imageRef;
        /**
         * The edge length in pixels passed to the encoder. setPageData reads it from the
         * qrcode_image_size dimension.
         */
        int size;

        public QrCodeTask(ImageView imageView, int size) {
            this.imageRef = new WeakReference<ImageView>(imageView);
            this.size = size;
        }

        /**
         * Runs on the background thread and encodes only the first string. Any exception is
         * printed and turned into a null bitmap, which showQrCode ignores, so a failed encode
         * leaves the previous image in place.
         */
        protected Bitmap encodeQrCode(String... params) {

            try {
                return QRCodeEncoder.syncEncodeQRCode(params[0],
                        size, Color.parseColor("#2d2f37"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread. It does nothing when the bitmap is null or the ImageView has
         * been collected.
         */
        protected void showQrCode(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap == null) return;
            if (imageRef != null && imageRef.get() != null) {
                imageRef.get().setImageBitmap(bitmap);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The args array is the String[] built in createQRCodeBody, so the cast holds.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return encodeQrCode((String[]) params);
        }

        /**
         * AsyncTask calls this on the main thread with the value returned by doInBackground.
         */
        @Override
        protected void onPostExecute(Object o) {
            showQrCode((Bitmap) o);
        }
    }


    /**
     * Called by the activity with each new QR result and expects a non-null argument.
     * initAccountView also writes mTvBoxNumber, so whichever of the two runs last decides the box
     * number shown.
     */
    public void setPageData(BoxTransferQr boxTransferQr) {
        mTvBoxNumber.setText(String.valueOf(boxTransferQr.boxNum));
        mTvName.setText(boxTransferQr.name);
        mTvExpressCompany.setText(boxTransferQr.company);

        // The size comes from a dimension resource in pixels, so the QR bitmap scales with screen
        // density.
        int size = getActivity().getResources().getDimensionPixelSize(R.dimen.qrcode_image_size);
        createQRCode(boxTransferQr.transferQrUrl, size);
    }

    /**
     * The caller must pass a non-null account; the activity checks for null first. When
     * makeAppointment is true, the link shows one label and the tip is hidden but keeps its space
     * (INVISIBLE). When false, it shows the other label and the tip. The avatar loads only when
     * its URL is non-empty; otherwise the previous image stays.
     */
    public void initAccountView(AccountInfo accountInfo) {
        if (accountInfo.makeAppointment) {
            mTvGetAgain.setText("预约未领取");
            mTvTips.setVisibility(View.INVISIBLE);
        } else {
            mTvGetAgain.setText("再次预约");
            mTvTips.setVisibility(View.VISIBLE);

        }
        mTvBoxNumber.setText(String.valueOf(accountInfo.boxNum));
        if (!TextUtils.isEmpty(accountInfo.portraitIconUrl)) {
            ImageLoaderProxy.loadHeaderImageFromUrl(getActivity(), accountInfo.portraitIconUrl, mImageHead);
        }
        mTotalAmountTv.setText(String.valueOf(accountInfo.getRedeemableAmt()));
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // The get-again text is underlined. Anti-aliasing is set separately afterwards.
        mTvGetAgain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Paint.setFlags replaces the whole flag set, so anti-aliasing set before it would be
        // cleared. That is why this call comes second.
        mTvGetAgain.getPaint().setAntiAlias(true);

        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_my_box_qrcode);

        // Created in code and added on the right of the navigation bar with a 15 dp margin,
        // converted to pixels.
        mRightAddItemIv = new ImageView(getActivity());
        mRightAddItemIv.setImageResource(R.drawable.icon_record);
        mRightAddItemIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDownPop(mRightAddItemIv);
            }
        });
        mNavigationBar.addItemInRightWithRightMargin(mRightAddItemIv, DisplayUtils.dp2px(getActivity(), 15));

        // Builds the agreement text from a prefix and a suffix, each with its own colour. The
        // click callback reads onProtocolClickListener at tap time, so a listener the activity
        // sets later still takes effect.
        SpanAgrementStyleUtils.setCustomStyle(mTvTransferAgreement, getActivity().getString(R.string.mybox_transfer_agreement_prefix), R.color.blackColor2
                , getActivity().getString(R.string.mybox_transfer_agreement_suffix), R.color.groundColor11,
                new SpanAgrementStyleUtils.OnSpanClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onProtocolClickListener != null) {
                            onProtocolClickListener.onProtocolClick(view);
                        }
                    }
                });
    }

    /**
     * Replaces any earlier listener. Passing null turns off the agreement tap.
     */
    public void setOnProtocolClickListener(OnProtocolClickListener onProtocolClickListener) {
        this.onProtocolClickListener = onProtocolClickListener;
    }

    /**
     * Lets the activity decide what a tap on the agreement text opens.
     */
    public interface OnProtocolClickListener {
        void onProtocolClick(View view);
    }

    /**
     * Returns at once while the popup is showing, so repeated taps do not stack it. The popup is
     * built once, with wrap-content size, outside touches enabled and a drop-down animation, and
     * then reused.
     */
    public void showDownPop(View anchorView) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        if (mPopupWindow == null) {
            mPopupWindow = new CustomPopupWindow.Builder(getActivity())
                    .setContentView(R.layout.popupwindow_box_record)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setChildListener(new OnChildViewListener() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            view.findViewById(R.id.popupwindow_box_record_order_record_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mPopupWindow.dismiss();
                                    Intent intent = new Intent(getActivity(), AppointmentRecordActivity.class);
                                    Go.startActivity(getActivity(), intent);
                                }
                            });
                            view.findViewById(R.id.popupwindow_box_record_withdraw_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mPopupWindow.dismiss();
                                    Intent intent = new Intent(getActivity(), CashRecordActivity.class);
                                    Go.startActivity(getActivity(), intent);
                                }
                            });
                        }
                    })
                    .setOutsideTouchable(true)
                    .setAnimationStyle(R.style.AnimDown)
                    .build();
        }
        // Shows the popup just below the anchor, which is the record icon.
        mPopupWindow.showAsDropDown(anchorView);
    }
}
