/*
 * Shows one day's payment records as a paged list, starting from today and switching days through
 * a date picker. getDatas asks OrderRecordsModel for a page of a date and feeds the reply to a
 * PagingHandler, whose listener is this activity, so onPagingOpen, onPagingClose and
 * onPagingAddMore toggle load-more and append rows. mCurTime holds the date whose rows are on
 * screen, and comparing a requested date with it decides whether paging restarts and the list is
 * cleared. OrderRecordsView's loader is registered before the first request so the error, empty
 * and success viewports can be switched when replies arrive.
 */
package com.weldatra.green.app.order.record;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.weldatra.green.R;
import com.weldatra.green.app.order.modal.OrderRecordsModel;
import com.weldatra.green.entity.Details;
import com.weldatra.green.utils.DateUtils;
import com.weldatra.green.utils.FormatUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.PagingHandler;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * @des 交易记录
 */
@MVPRouter(modelDelegate = OrderRecordsModel.class, viewDelegate = OrderRecordsView.class)
public class OrderRecordsActivity extends RVActivityPresenterDelegate<OrderRecordsModel, OrderRecordsView, Details>
        implements View.OnClickListener, PagingHandler.OnPagingToggleListener {

    /**
     * Page counter for the date in mCurTime; it is reset whenever a different date is requested or
     * fails to load.
     */
    private PagingHandler mPagingHandler;//分页控制器

    /**
     * Today's date from FormatUtils, used here only to seed mCurTime at start.
     */
    private String mToday; //当天
    /**
     * Date string in the undashed form sent to the server; it moves to a new date only once that
     * date's reply or failure arrives.
     */
    private String mCurTime; //当前正在显示的时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pull-to-refresh is switched off, which is why onRefresh does nothing and only load-more
        // fetches further data.
        RV_ClosePullRefreshFunction();//关闭下拉刷新功能
        mViewDelegate.setOnClickListener(this, R.id.ll_date);

        // Registered before the first getDatas so the viewports exist when the reply or failure
        // comes back.
        mViewDelegate.registerLoader();

        mPagingHandler = new PagingHandler();//分页控制器
        mPagingHandler.setOnPagingToggleListener(this);
        mToday = FormatUtils.formatNowDateNoHour();//当天时间
        mCurTime = mToday;
        // mCurTime equals the requested date here, so this first call does not reset the paging
        // handler.
        getDatas(mCurTime);

    }

    @Override
    protected void onDestroy() {
        if (mViewDelegate != null) {
            // The loader is removed from the helper before super.onDestroy, and skipped when the
            // view delegate is null.
            mViewDelegate.unRegisterLoader();
        }
        super.onDestroy();
    }

    /**
     * 获取数据
     */
    private void getDatas(final String date) {
        // Resetting before the request makes a newly picked date ask for its first page instead of
        // continuing the old date's page count.
        if (!TextUtils.equals(date, mCurTime)) {
            mPagingHandler.reset();//新日期从第一页开始
        }
        // The listener closes over date, so the reply is compared with the date it was requested
        // for, against whatever mCurTime holds when the reply arrives.
        mModelDelegate.reqRecords(this, mPagingHandler.getPlusCurPage(), date, new OnResultListener<PagesBean<Details>>() {
            @Override
            public void onResult(PagesBean<Details> rs) {
                // A new date clears the rows of the date shown before; then its pages are
                // handled as the first date's are.
                if (!TextUtils.equals(date, mCurTime) && mViewDelegate != null) { //日期变化时清空原数据
                    RV_ClearAllDataAndAddDataList(new ArrayList<Details>());
                }
                // mCurTime moves to the new date only here, after the reply, so onLoadMore keeps
                // using the old day until then.
                mCurTime = date;
                // The handler decides from the reply whether load-more stays on and which rows
                // reach onPagingAddMore.
                mPagingHandler.handlePaging(rs);
            }

            @Override
            public void onFailed(String msg) {
                // A failure for a new date still clears the old rows and moves mCurTime, so the
                // empty list can show the error viewport and a later load-more retries the chosen
                // date.
                if (!TextUtils.equals(date, mCurTime)) { //日期变化时清空原数据
                    if (mViewDelegate != null) {
                        RV_ClearAllDataAndAddDataList(new ArrayList<Details>());
                    }
                    mCurTime = date;
                    mPagingHandler.reset();//新日期重取时仍从第一页开始
                }
                handleDetailsError();
            }

        });
    }

    /**
     * 数据响应控制
     */
    private void handleDetailsError() {
        if (mViewDelegate == null) {
            return;
        }
        // The error viewport replaces the list only when it has no rows; a failed load-more on a
        // filled list keeps the rows on screen.
        if (mViewDelegate.getItemCount() == 0) {
            mViewDelegate.showErrorViewport();
        }
    }

    /**
     * 时间选择
     */
    private void showDatePicker() {
        // The picker opens on the current date.
        final Calendar calendar = Calendar.getInstance();// 取当前日期。
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String month;
                        String day;
                        // DatePicker months are zero-based, so month index 2 becomes 3 before
                        // padding.
                        monthOfYear += 1;
                        // Values below 10 get a leading zero, as month 3 gives "03" and day 7
                        // gives "07", so the request date is always eight digits.
                        if (monthOfYear >= 10) {
                            month = String.valueOf(monthOfYear);
                        } else {
                            month = String.format(Locale.getDefault(), "0%d", monthOfYear);
                        }
                        if (dayOfMonth >= 10) {
                            day = String.valueOf(dayOfMonth);
                        } else {
                            day = String.format(Locale.getDefault(), "0%d", dayOfMonth);
                        }

                        // This dashed form is what DateUtils.IsToday and IsYesterday are given
                        // when choosing the label.
                        String dateNoSign = String.format("%s-%s-%s", String.valueOf(year), month, day);
                        String dateNow;
                        if (DateUtils.IsToday(dateNoSign)) {
                            dateNow = "今天";
                        } else {
                            dateNow = DateUtils.IsYesterday(dateNoSign) ? "昨天" : dateNoSign;
                        }
                        // The request uses the undashed digits, while the label uses the dashed
                        // form, "今天" or "昨天".
                        getDatas(String.format("%s%s%s", String.valueOf(year), month, day));//按所选日期获取数据
                        if (mViewDelegate != null) {
                            // The label is set right after the request is sent, so it shows the
                            // new day before its rows arrive.
                            mViewDelegate.setCurDate(dateNow);
                        }
                    }
                }
                , yy, mm, dd);
        datePickerDialog.show();
    }

    @Override
    public void onRecyclerViewItemClick(Details data, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(Details content, int position) {

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Load-more continues the date on screen; since it equals mCurTime, paging is not reset.
        getDatas(mCurTime);
    }

    @Override
    public void onClick(View v) {
        // Only ll_date is registered with this listener, so every click opens the picker.
        showDatePicker();
    }


    @Override
    public void onPagingOpen() {
        hasMore(true);
    }

    @Override
    public void onPagingClose() {
        hasMore(false);
    }

    @Override
    public void onPagingAddMore(List moreData) {
        if (mViewDelegate == null) {
            return;
        }
        RV_AddDataList(moreData);
        // The success viewport is shown first and then swapped for the empty one if, after
        // appending, the list still has no rows, as when a day has no payments.
        mViewDelegate.showSuccessViewport();
        if (mViewDelegate.getItemCount() == 0) {
            mViewDelegate.showEmptyViewport();
        }
    }

    /**
     * Turns the list's load-more feature on or off; does nothing once the view delegate is null.
     */
    public void hasMore(boolean hasMore) {
        if (mViewDelegate != null) {
            if (hasMore) {
                RV_OpenLoadingMoreFunction();
            } else {
                RV_CloseLoadingMoreFunction();
            }
        }
    }


}
