/*
 * Shows a cash-out order: the account holder's name, a masked bank card number, amount, box count
 * and apply time as text, plus a QR code of the order string encoded off the main thread.
 * refreshView fills the text at once and starts a QrCodeTask, which encodes in the background and
 * sets the bitmap on the image view when it finishes.
 */
package com.weldatra.green.app.mybox.cash;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.CashResult;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.FormatUtils;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.mvp.zxing.qr.QRCodeEncoder;

import java.lang.ref.WeakReference;

public class CashQrCodeView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.cash_qr_code_iv_qr)
    ImageView mImageView;
    @BindView(R.id.cash_qr_code_tv_amt)
    TextView mTvMoney;
    @BindView(R.id.cash_qr_code_tv_time)
    TextView mTvTime;


    @BindView(R.id.cash_qr_tv_name)
    TextView mTvName;
    @BindView(R.id.cash_qr_tv_bank_number)
    TextView mTvBankNumber;
    @BindView(R.id.cash_qr_tv_box_number)
    TextView mTvBoxNumber;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cash_qr_code;
    }


    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_subscribe_qr_code);
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    /**
     * The name comes from the cached account info rather than from cashResult, so both the cache
     * and the result must be filled.
     */
    public void refreshView(CashResult cashResult) {
        mTvName.setText(CacheDataManager.getInstance().getAccountInfo().name);
        mTvBankNumber.setText(FormatUtils.formatPrivateBackCardNo(cashResult.bankCard.cardNum));
        mTvMoney.setText("¥" + cashResult.redeemAmt);
        mTvBoxNumber.setText(cashResult.boxNum + "个");
        mTvTime.setText(FormatUtils.formatDate(cashResult.applyTime));

        // The code is drawn at 150 dp converted to pixels for this screen; each call starts a new
        // task.
        new QrCodeTask(mImageView, DisplayUtils.dp2px(getActivity(), 150)).execute(cashResult.orderQr);
    }

    /**
     * Holds the image view only through a weak reference, so a task still running after the page
     * closes does not keep the view alive.
     */
    private static class QrCodeTask extends AsyncTask<String, Void, Bitmap> {
        WeakReference<ImageView> imageViewRef;
        int size;

        public QrCodeTask(ImageView imageView, int size) {
            this.imageViewRef = new WeakReference<>(imageView);
            this.size = size;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return encodeQrCode(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showQrCode(bitmap);
        }

        protected Bitmap encodeQrCode(String... params) {
            try {
                // Encodes the first parameter as a square bitmap of the given size; any exception
                // is printed and null is returned instead.
                return QRCodeEncoder.syncEncodeQRCode(params[0], size, Color.parseColor("#2d2f37"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void showQrCode(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Skipped when encoding failed or the image view has already been collected.
            if (bitmap != null && imageViewRef != null && imageViewRef.get() != null) {
                imageViewRef.get().setImageBitmap(bitmap);
            }
        }
    }
}
