/*
 * Displays the amounts and the pay QR code of the QR payment page. initWidget sets up the
 * navigation bar and the money format, which refreshView then uses to fill the total, express-fee
 * and box-fee labels. setPageData turns the QR string into a bitmap on a background AsyncTask and
 * puts it in the image view. onChangeToConnectStatus shows or hides the whole content block.
 */
package com.weldatra.green.app.collect;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.PayQrInfo;
import com.weldatra.green.entity.Product;
import com.weldatra.green.mvp.view.BaseBleView;
import com.weldatra.mvp.zxing.qr.QRCodeEncoder;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class CollectExpressQrPayView extends BaseBleView {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.collect_express_qr_pay_iv_qr)
    ImageView mImageViewQrCode;
    @BindView(R.id.collect_express_qr_pay_content_root_rl)
    RelativeLayout mContentRootRl;
    @BindView(R.id.collect_express_qr_pay_tv_money)
    TextView mTotalMoneyTv;
    @BindView(R.id.collect_express_qr_pay_express_fee_tv)
    TextView mExpressFeeTv;
    @BindView(R.id.collect_express_qr_pay_box_fee_tv)
    TextView mBoxFeeTv;

    private DecimalFormat decimalFormat;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_express_qr_pay;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_express_pay_way_alipay);
        // #.00 always prints two decimals but drops a zero integer part: 12.5 gives 12.50 and 0.5
        // gives .50. refreshView depends on this format being set first.
        decimalFormat = new DecimalFormat("#.00");
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    @Override
    protected void onChangeToConnectStatus(boolean isConnected) {
        mContentRootRl.setVisibility(isConnected ? View.VISIBLE : View.GONE);
    }


    public void setPageData(PayQrInfo qrCodeInfo) {
        int qrCodeSize = getActivity().getResources().getDimensionPixelSize(R.dimen.qrcode_image_size);
        // The pixel size is read from a dimension resource, so it scales with screen density.
        createQRCode(qrCodeInfo.getQrCode(), qrCodeSize);
    }


    /**
     * Encoding runs behind the CheckPermission annotation for the external-storage write
     * permission.
     */
    @CheckPermission(finish = false, message = 2131624156, permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void createQRCode(String qrCodeUri, int qrCodeSize) {
        new QrCodeBitmapTask(mImageViewQrCode, qrCodeSize).execute(new String[]{qrCodeUri});
    }

    public void refreshView(Product product) {
        String totalTv;
        String boxTv;
        String expressPriceTv;
        // Example: express price 3 and price 5 give a ¥8.00 total, ¥3.00 express and ¥5.00 box.
        // With no express price the total is the price alone, and the express label shows the
        // literal ¥0 rather than formatted text.
        if (product.getExpressPrice() != null){
            totalTv = decimalFormat.format(product.getExpressPrice().add(product.getPrice()));
            expressPriceTv =decimalFormat.format(product.getExpressPrice());
        } else {
            totalTv = decimalFormat.format(product.getPrice());
            expressPriceTv = "0";
        }
        boxTv =decimalFormat.format(product.getPrice());
        mTotalMoneyTv.setText("¥"+totalTv);
        mExpressFeeTv.setText("¥"+expressPriceTv);
        mBoxFeeTv.setText("¥"+boxTv);
    }

    /**
     * Encodes the QR string off the UI thread and posts the bitmap back. It holds only a weak
     * reference to the ImageView, so the task does not keep a closed page alive, and the result is
     * dropped if the view is gone.
     */
    private static class QrCodeBitmapTask extends AsyncTask {
        int qrSize;
        WeakReference<ImageView> imageViewRef;

        public QrCodeBitmapTask(ImageView imageView, int qrSize) {
            this.imageViewRef = new WeakReference<ImageView>(imageView);
            this.qrSize = qrSize;
        }

        protected Bitmap generateBitmap(String... qrContents) {
            Bitmap bitmap = null;
            try {
                // Any encoding error is logged and yields null, which showBitmap then ignores.
                bitmap = QRCodeEncoder.syncEncodeQRCode(qrContents[0], qrSize, Color.parseColor("#2d2f37"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void showBitmap(Bitmap qrCodeBitmap) {
            // AsyncTask's own onPostExecute does nothing; the override below routes the result
            // here.
            super.onPostExecute(qrCodeBitmap);
            if (qrCodeBitmap != null && imageViewRef != null && imageViewRef.get() != null) {
                imageViewRef.get().setImageBitmap(qrCodeBitmap);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The raw AsyncTask passes an Object array. createQRCode always supplies a one-element
            // String array, so the cast holds.
            return generateBitmap((String[])params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showBitmap((Bitmap) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
