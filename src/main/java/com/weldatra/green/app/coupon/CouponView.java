/*
 * Renders the coupon screen: the navigation bar, the row for not using a coupon, and one row per
 * CouponEntity with its value, name, expiry date and type label. It also owns the loading, error
 * and empty states of the list through a Loader registered on mXRecyclerView. The activity
 * switches between these states with the show methods. registerLoader has to run before any show
 * method, and unRegisterLoader releases the loader.
 */
package com.weldatra.green.app.coupon;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.CouponEntity;
import com.weldatra.green.view.loader.ViewClickListener;
import com.weldatra.green.view.loader.ViewportEmpty;
import com.weldatra.green.view.loader.ViewportError;
import com.weldatra.green.view.loader.ViewportLoading;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

@RVItemLayout(itemLayout = R.layout.adapter_item_coupon)
public class CouponView extends RVViewDelegate<CouponEntity> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.activity_coupon_not_use_coupon_rl)
    RelativeLayout mNotUseCouponRl;

    /**
     * Kept after registration so that the show methods can set their text and click listener.
     */
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_coupon);
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, CouponEntity data, int position) {
        TextView munTv = (TextView) holder.getViewById(R.id.item_coupon_mun_tv);
        TextView nameTv = (TextView) holder.getViewById(R.id.item_coupon_name_tv);
        TextView expiredDateTv = (TextView) holder.getViewById(R.id.item_coupon_expired_date_tv);
        TextView typeTv = (TextView) holder.getViewById(R.id.item_coupon_type_tv);

        // A name with a comma splits into a first part for the number field and a second part for
        // the name field. For example, "A,B" gives "A" and "B", ",B" gives "" and "B", and "A,B,C"
        // drops "C". A name without a comma goes wholly to the name field.
        String mun;
        String name;
        if (!TextUtils.isEmpty(data.getName()) && data.getName().contains(",")) {
            // split drops trailing empty parts, so the array may be shorter than two
            String[] names = data.getName().split(",");

            mun = names.length < 1 || TextUtils.isEmpty(names[0]) ? "" : names[0];

            if (names.length > 1 && !TextUtils.isEmpty(names[1])) {
                name = names[1];
            } else {
                name = "";
            }
        } else {
            mun = "";
            if (!TextUtils.isEmpty(data.getName())) {
                name = data.getName();
            } else {
                name = "";
            }
        }

        munTv.setText(mun);
        nameTv.setText(name);

        // The expiry value is read as milliseconds since the epoch. It is shown as year.month.day
        // in the device's default time zone, with a valid-until prefix.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        String dateStr = format.format(new Date(Long.valueOf(data.getExpiredDate())));
        dateStr = TextUtils.isEmpty(dateStr) ? "" : "有效期至 " + dateStr;
        expiredDateTv.setText(dateStr);

        String typeStr;
        // Maps the type code to a label. An unrecognised or null type gets an empty label.
        if ("ALL".equals(data.getType())) {
            typeStr = "全场通用优惠券";
        } else if ("NOVICE".equals(data.getType())) {
            typeStr = "新人券优惠券";
        } else if ("SPECIFIC".equals(data.getType())) {
            typeStr = "特定商品优惠券";
        } else if ("MONEY".equals(data.getType())) {
            typeStr = "按金额优惠优惠券";
        } else if ("DISCOUNT".equals(data.getType())) {
            typeStr = "按金额折扣优惠优惠券";
        } else if ("AMOUNT".equals(data.getType())) {
            typeStr = "按数量优惠优惠券";
        } else {
            typeStr = "";
        }

        typeTv.setText(typeStr);
    }

    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();

        // Loading is the default viewport, so the list area shows it from registration until a
        // show method changes the state.
        Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(new ViewportLoading())
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();

        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    public void showErrorViewport(final String text, final ViewClickListener listener) {
        // Switches to the error state, then sets the text and retry listener on the stored
        // instance.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        mErrorStatus.setErrorText(text);
        mErrorStatus.setViewClickListener(listener);
    }

    public void showEmptyViewport(final ViewClickListener listener) {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        // The empty text is fixed ("no coupons for now"). Only the listener varies, and
        // CouponActivity passes null.
        mEmptyStatus.setEmptyText("暂时没有优惠券");
        mEmptyStatus.setViewClickListener(listener);
    }

    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    public void setNotUseCouponShow(boolean isShow) {
        // Uses GONE rather than INVISIBLE, so the hidden row takes no space.
        mNotUseCouponRl.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
