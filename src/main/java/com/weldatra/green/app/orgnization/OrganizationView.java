/*
 * Screen delegate for the organization list: it binds the navigation bar, the RecyclerView and the
 * swipe-refresh layout, then wires user actions to the hosting OrganizationActivity. Refresh,
 * load-more, lock and package toggles, and item opening are all delegated to that activity, which
 * returns pages through addDatas or reports errors through loadFailed. deletePosition and
 * changeBatch flip a single row's state or property in place and redraw only that row.
 */
package com.weldatra.green.app.orgnization;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.dialog.MoonBoxAlertLevelDialog;
import com.weldatra.green.entity.DOrgnization;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.List;

public class OrganizationView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_organization)
    RecyclerView mRv;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private OrganizationRAdapter mRAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_orgnization;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_orgnization_manager);
        initViews();
        initListener();
    }

    private void initViews() {
        setupListView();
    }

    private void initListener() {
        mRAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // The cast requires this delegate to be hosted by OrganizationActivity; any other host
            // throws ClassCastException.
            @Override
            public void onLoadMoreRequested() {
                ((OrganizationActivity) getActivity()).loadMore();
            }
        }, mRv);


        mRAdapter.setListener(new OrganizationRAdapter.OnItemActionListener() {
            @Override
            public void onLockClick(final int position, final boolean lock) {
                // Locking or unlocking needs confirmation in a dialog; the negative button has no
                // listener and only closes it.
                new MoonBoxAlertLevelDialog.MoonBoxAlertDialogBuilder()
                        .setMessage(lock ? "" : "")
                        .setNegativeButton("", null)
                        .setPositiveButton(lock ? "" : "", new MoonBoxAlertLevelDialog.AlertLevelDialogListener() {
                            @Override
                            public void onClick(DialogFragment dialog, View v) {
                                ((OrganizationActivity) getActivity()).lockCompany(mRAdapter.getData().get(position).getId() + "", "STATUS", lock ? "DISABLE" : "ENABLE", position);
                            }
                        })
                        .build().show(getActivity().getSupportFragmentManager(), MoonBoxAlertLevelDialog.class.getName());
            }

            @Override
            public void onEditClick(int position, DOrgnization org) {
                ((OrganizationActivity) getActivity()).lockCompany(mRAdapter.getData().get(position).getId() + "", "PACKAGE",
                        org.getProperty() != null && org.getProperty().equals("SUPPORT") ?
                                "UNSUPPORTED" : "SUPPORT", position);
            }

            @Override
            public void onItemClick(DOrgnization org) {
                // A disabled organization cannot be opened; a bottom toast asks the user to
                // re-enable it instead. getState must not be null.
                if (org.getState().equals("DISABLE")) {
                    ToastUtils.showCommonToastFromBottom(getActivity(), "请重新启用！");
                } else {
                    ((OrganizationActivity) getActivity()).goOrganization(org);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OrganizationActivity) getActivity()).onFresh();
            }
        });
    }

    private void setupListView() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRAdapter = new OrganizationRAdapter();
        mRv.setAdapter(mRAdapter);
    }

    /**
     * Flips the state locally: DISABLE becomes ENABLE, and any other value becomes DISABLE. Only
     * that row is then redrawn.
     */
    public void deletePosition(int position) {
        mRAdapter.getData().get(position).setState(mRAdapter.getData().get(position).getState().equals("DISABLE") ? "ENABLE" : "DISABLE");
        mRAdapter.notifyItemChanged(position);
    }

    public void changeBatch(int position) {
        DOrgnization org = mRAdapter.getData().get(position);
        // SUPPORT becomes UNSUPPORTED, and null or any other value becomes SUPPORT, mirroring the
        // request sent from onEditClick.
        boolean unSupport = org.getProperty() != null && org.getProperty().equals("SUPPORT");
        mRAdapter.getData().get(position).setProperty(unSupport ? "UNSUPPORTED" : "SUPPORT");
        mRAdapter.notifyItemChanged(position);
    }

    public void addDatas(List<DOrgnization> retList, boolean more, boolean refresh) {
        // An empty adapter or a refresh replaces the data, and otherwise the page is appended. For
        // example, a refresh with ten items shows exactly those ten, while a later page of ten
        // makes twenty.
        if (mRAdapter.getItemCount() == 0 || refresh)
            mRAdapter.setNewData(retList);
        else
            mRAdapter.addData(retList);
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        mRAdapter.loadMoreComplete();

        // With more false the footer shows the end state and stops requesting further pages.
        if (!more)
            mRAdapter.loadMoreEnd();
    }

    /**
     * A failed refresh stops the spinner, while the views are bound; a failed next page lets the
     * footer ask for it again.
     */
    public void loadFailed(boolean isRefresh) {
        if (!isRefresh) {
            mRAdapter.loadMoreFail();
        } else if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
