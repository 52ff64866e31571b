/*
 * Draws the appointment record screen and its rows. registerLoader attaches loading, error and
 * empty viewports to the recycler view through LoadingHelper, and the show methods let the
 * activity switch between them. onBindView fills each row with date, order number and state, and
 * offers a follow-up link only for WAIT_SEND records.
 */
package com.weldatra.green.app.mybox.record;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.mybox.appointment.MakeBoxAppointmentSuccessActivity;
import com.weldatra.green.entity.AppointmentEnum;
import com.weldatra.green.entity.AppointmentRecord;
import com.weldatra.green.utils.DateUtils;
import com.weldatra.green.view.loader.ViewClickListener;
import com.weldatra.green.view.loader.ViewportEmpty;
import com.weldatra.green.view.loader.ViewportError;
import com.weldatra.green.view.loader.ViewportLoading;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;

import java.util.Date;

@RVItemLayout(itemLayout = R.layout.item_appointment_record)
public class AppointmentRecordView extends RVViewDelegate<AppointmentRecord> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    /**
     * Created in registerLoader and reused by the show methods, which set text and a listener on
     * them after switching viewports.
     */
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_appointment_record);

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_appointment_record_list;
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, final AppointmentRecord item, int position) {

        TextView dataTv = (TextView) holder.getViewById(R.id.item_appointment_record_date_tv);
        TextView orderIdTv = (TextView) holder.getViewById(R.id.item_appointment_record_order_id_tv);
        TextView stateTv = (TextView) holder.getViewById(R.id.item_appointment_record_state_tv);
        TextView moreTv = (TextView) holder.getViewById(R.id.item_appointment_record_more_tv);

        // The order time is turned into a long and read as milliseconds since the epoch.
        Date date = new Date(Long.valueOf(item.getOrderTime()));
        dataTv.setText(DateUtils.dateFormat(date));
        orderIdTv.setText("订单号：" + item.getOrderNo());
        stateTv.setText(item.getState().getType());

        // Only WAIT_SEND rows get a visible, clickable link; the else branch hides it again
        // because row views can be reused for other records.
        if (AppointmentEnum.WAIT_SEND == item.getState()) {
            moreTv.setVisibility(View.VISIBLE);
            moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click does not use the record itself, so every WAIT_SEND row opens the
                    // same success screen with the same extras.
                    Intent intent = new Intent(getActivity(), MakeBoxAppointmentSuccessActivity.class);
                    intent.putExtra("goMain", false);
                    intent.putExtra("finish", true);
                    Go.startActivity(getActivity(),intent);
                }
            });
        } else {
            moreTv.setVisibility(View.GONE);
        }

    }

    public XRecyclerView getXrecyclerview() {
        return mXRecyclerView;
    }

    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    public void showErrorViewport(String msg, ViewClickListener listener) {
        // Switches to the error viewport and then sets its text and listener; before
        // registerLoader has run, mErrorStatus is still null.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);

        mErrorStatus.setErrorText(msg);
        mErrorStatus.setViewClickListener(listener);
    }

    public void showEmptyViewport(ViewClickListener listener) {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        // The empty text is fixed here, so callers supply only the click listener.
        mEmptyStatus.setEmptyText("暂无记录");
        mEmptyStatus.setViewClickListener(listener);
    }

    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading loading = new ViewportLoading();
        // Loading is the default viewport, so the list area starts in the loading state until the
        // activity shows success, error or empty.
        Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(loading)
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        // LoadingHelper keeps the loader under this recycler view, the same key unRegisterLoader
        // uses to remove it.
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }
}
