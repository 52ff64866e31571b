/*
 * Shows the user's coupons in a list. When opened with coupons in the intent, it acts as a picker
 * that returns a choice to the caller. With a non-empty "coupon" extra, the list is filled
 * directly and the row for not using a coupon appears. Otherwise the list is fetched through
 * CouponModel and item taps return nothing. Results go back through setResult: not_use_coupon is
 * true for the skip row, or false with the tapped position.
 */
package com.weldatra.green.app.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.entity.CouponEntity;
import com.weldatra.green.entity.Coupons;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.view.loader.ViewClickListener;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

import java.util.ArrayList;

@MVPRouter(modelDelegate = CouponModel.class, viewDelegate = CouponView.class)
public class CouponActivity extends RVActivityPresenterDelegate<CouponModel, CouponView, CouponEntity> implements View.OnClickListener {

    private ArrayList<CouponEntity> mCoupons;
    /**
     * True only when the coupons came from the intent. It turns on the skip row and lets item taps
     * return a result.
     */
    private boolean isFromAppointment = false;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refresh and paging are both off, so the list loads once here, or again only from the
        // error retry.
        RV_CloseLoadingMoreFunction();
        RV_ClosePullRefreshFunction();

        // Must run before showSuccessViewport or showErrorViewport, which use the loader and the
        // viewport instances created here.
        mViewDelegate.registerLoader();

        mCoupons = getIntent().getParcelableArrayListExtra("coupon");
        if (mCoupons != null && mCoupons.size() > 0) {
            if (mViewDelegate != null) {
                mViewDelegate.showSuccessViewport();
            }
            RV_ClearAllDataAndAddDataList(mCoupons);
            isFromAppointment = true;
        } else {
            getDatas();
        }

        if (mViewDelegate != null) {
            mViewDelegate.setNotUseCouponShow(isFromAppointment);
        }

        if (mViewDelegate != null) {
            mViewDelegate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Tells the caller that no coupon was chosen.
                    intent.putExtra("not_use_coupon", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }, R.id.activity_coupon_not_use_coupon_rl);
        }
    }

    private void getDatas() {
        mModelDelegate.reqCouponList(this, new OnResultListener<Coupons>() {
            @Override
            public void onResult(Coupons coupons) {
                // A null response, a null list or an empty list all lead to the empty viewport,
                // which gets no retry listener.
                if (coupons != null && coupons.getCoupons() != null && coupons.getCoupons().size() > 0) {
                    if (mViewDelegate != null) {
                        mViewDelegate.showSuccessViewport();
                    }
                    RV_ClearAllDataAndAddDataList(coupons.getCoupons());
                } else {
                    if (mViewDelegate != null) {
                        mViewDelegate.showEmptyViewport(null);
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                if (mViewDelegate != null) {
                    // A null message falls back to a fixed load-failed text. Tapping the error
                    // viewport reruns getDatas.
                    mViewDelegate.showErrorViewport(message == null ? "加载失败" : message, new ViewClickListener() {

                        @Override
                        public void onViewClick(View v) {
                            getDatas();
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                RV_PullRefreshComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the loader registered in onCreate before the activity is torn down.
        if (mViewDelegate != null) {
            mViewDelegate.unRegisterLoader();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRecyclerViewItemClick(CouponEntity data, int position) {
        // Outside picker mode, taps do nothing. The returned position is the index in the list
        // passed in, so the caller can look the coupon up in its own copy.
        if (isFromAppointment) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("not_use_coupon", false);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(CouponEntity data, int position) {
    }
}
