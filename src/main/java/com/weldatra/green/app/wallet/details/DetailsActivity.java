/*
 * Lists one day's money details page by page, starting with today, and lets the user pick another
 * day from a date picker. Each request asks the model for the page number that PagingHandler
 * gives. A reply is kept only if its date matches mReqTime, so only the latest request's answer
 * reaches the list. PagingHandler reports back through this class's OnPagingToggleListener
 * methods, which add rows and switch load-more on or off. A failure shows the error viewport only
 * when no rows are shown.
 */
package com.weldatra.green.app.wallet.details;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.weldatra.green.R;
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

@MVPRouter(modelDelegate = DetailsModel.class, viewDelegate = DetailsView.class)
public class DetailsActivity extends RVActivityPresenterDelegate<DetailsModel, DetailsView, Details> implements View.OnClickListener, PagingHandler.OnPagingToggleListener {
    private PagingHandler mPagingHandler;
    /**
     * The day whose rows the list holds; onLoadMore asks for further pages of this day.
     */
    private String mCurTime;
    /**
     * Used only to set the first day to show.
     */
    private String mToday;
    // Date of the latest request for a date; replies for any other date are ignored.
    private String mReqTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pull-to-refresh is switched off and onRefresh is empty; new data comes only through
        // load-more and the date picker.
        RV_ClosePullRefreshFunction();

        // Tapping the date row calls onClick, which opens the picker.
        mViewDelegate.setOnClickListener(this, R.id.ll_date);
        //注册Loader
        mViewDelegate.registerLoader();

        mPagingHandler = new PagingHandler();
        mPagingHandler.setOnPagingToggleListener(this);

        mToday = FormatUtils.formatNowDateNoHour();
        mCurTime = mToday;

        // The first request is for today, so the list starts with today's rows.
        getDatas(mCurTime);
    }

    private void getDatas(final String date) {
        // A null date leaves mReqTime unchanged, so that request's reply will not match it and is
        // dropped.
        if (date != null) {
            mReqTime = date;
        }
        // PagingHandler supplies the page number, and reset() rewinds it when a new day is picked.
        mModelDelegate.reqDetails(this, mPagingHandler.getPlusCurPage(), date, new OnResultListener<PagesBean<Details>>() {
            @Override
            public void onResult(PagesBean<Details> object) {
                // If the user picks day A and then day B before A answers, mReqTime is B, so A's
                // late reply stops here.
                if (!TextUtils.equals(date, mReqTime)) {
                    return;
                }
                // A reply for the day already shown is a further page to append. A reply for any
                // other day is that day's first page, so the old rows are cleared before
                // handlePaging fills the list.
                if (TextUtils.equals(date, mCurTime)) {
                    mPagingHandler.handlePaging(object);
                } else {
                    if(null != mViewDelegate) {
                        RV_ClearAllDataAndAddDataList(new ArrayList<Details>());
                        mPagingHandler.handlePaging(object);
                    }
                }
                // Set only after a response; null while a picked date is still pending.
                mCurTime = date;
            }

            @Override
            public void onFailed(String tip) {
                if (!TextUtils.equals(date, mReqTime)) {
                    return;
                }
                // A failed first page for a new day still clears the previous day's rows and makes
                // this day current, so the error viewport shows over an empty list.
                if (!TextUtils.equals(date, mCurTime)) {
                    if (null != mViewDelegate) {
                        RV_ClearAllDataAndAddDataList(new ArrayList<Details>());
                    }
                    mCurTime = date;
                }
                handleDetailsError();
            }
        });
    }

    private void handleDetailsError() {
        if(null == mViewDelegate) {
            return;
        }

        // A failed later page keeps the rows already loaded, and the error viewport appears only
        // when the list is empty.
        if(mViewDelegate.getItemCount() == 0) {
            mViewDelegate.showErrorViewport();
        }
    }

    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String mm;
                String dd;
                // DatePicker months start at zero, so adding one gives 1 to 12.
                monthOfYear += 1;
                if (monthOfYear >= 10) {
                    mm = String.valueOf(monthOfYear);
                } else {
                    // Pads single digits: month 3 becomes "03", while 10 to 12 stay as they are.
                    mm = String.format(Locale.getDefault(), "0%d", monthOfYear);
                }

                if (dayOfMonth >= 10) {
                    dd = String.valueOf(dayOfMonth);
                } else {
                    dd = String.format(Locale.getDefault(), "0%d", dayOfMonth);
                }

                // With month 3 and day 7, the dashed form ends "-03-07" and is used for the
                // today/yesterday checks and the label. The compact form, date, ends "0307" and is
                // sent to the server.
                String yyMMdd = String.format("%s-%s-%s", String.valueOf(year), mm, dd);
                String showDate;
                String date = String.format("%s%s%s", String.valueOf(year), mm, dd);
                // The label reads the word for today or yesterday when one applies, and otherwise
                // the dashed date.
                if (DateUtils.IsToday(yyMMdd)) {
                    showDate = "今天";
                } else if (DateUtils.IsYesterday(yyMMdd)) {
                    showDate = "昨天";
                } else {
                    showDate = yyMMdd;
                }
                // A picked date, even the same one again, is asked for anew from its first page.
                mPagingHandler.reset();
                // With mCurTime null, the coming reply never equals it, so onResult takes the
                // clear-then-fill branch even when the same day is picked again.
                mCurTime = null;
                getDatas(date);
                // The label changes at once, before the reply arrives.
                if (null != mViewDelegate) {
                    mViewDelegate.setCurDate(showDate);
                }
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Requests the next page of the day currently shown.
        getDatas(mCurTime);
    }

    @Override
    public void onPagingAddMore(List items) {
        if (null == mViewDelegate) {
            return;
        }
        // Rows are appended first, so the empty check below sees the total after this page; the
        // empty viewport replaces the success one only when nothing has loaded at all.
        RV_AddDataList(items);
        mViewDelegate.showSuccessViewport();

        if(mViewDelegate.getItemCount() == 0) {
            mViewDelegate.showEmptyViewport();
        }
    }

    @Override
    public void onPagingOpen() {
        // PagingHandler decides whether more pages exist; these two callbacks only switch
        // load-more on or off.
        hasMore(true);
    }

    @Override
    public void onPagingClose() {
        hasMore(false);
    }

    public void hasMore(boolean hasMore) {
        if(null != mViewDelegate) {
            if (hasMore) {
                RV_OpenLoadingMoreFunction();
            } else {
                RV_CloseLoadingMoreFunction();
            }
        }
    }

    @Override
    public void onRecyclerViewItemClick(Details itemData, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(Details itemData, int position) {

    }

    @Override
    protected void onDestroy() {
        // Releases the loader that onCreate registered while the view delegate still exists.
        if(null != mViewDelegate) {
            mViewDelegate.unRegisterLoader();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        showDatePicker();
    }

}
