/*
 * Lists express companies in a three-column grid and lets the user pick one. The pick either
 * completes identity certification or changes the user's express company. onCreate reads the
 * identity fields and the IsInto flag from the launching intent, sets the title and loads the list
 * through the model. Pull-to-refresh reloads the list and load-more is switched off. On success,
 * both the certification request and the change request post a NeedToRefresh event on RxBus. On
 * failure, they show the server message as a toast.
 */
package com.weldatra.green.app.express;

import android.content.Intent;
import android.os.Bundle;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.app.guide.NewGuidelinesActivity;
import com.weldatra.green.app.guide.certification.CertificationEVPIActivity;
import com.weldatra.green.app.guide.certification.CertificationEVPIShowActivity;
import com.weldatra.green.app.main.MainActivity;
import com.weldatra.green.entity.ExpressCompany;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.green.utils.UmengEventMonitor;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

@MVPRouter(modelDelegate = ExpressCompanyListModel.class, viewDelegate = ExpressCompanyListView.class)
public class ExpressCompanyListActivity
		extends RVActivityPresenterDelegate<ExpressCompanyListModel, ExpressCompanyListView, ExpressCompany> {

	/**
	 * Identity details from the launching intent. They are forwarded unchanged in the
	 * certification request and are null when the intent lacks them.
	 */
	private String mName;
	private String mIdCard;
	private String mSex;
	private String mBirth;

	/**
	 * Sends the picked company's id, name and icon URL as the new express company. On success it
	 * returns the company to the caller and closes this screen.
	 */
	private void changeExpressCompany(final ExpressCompany company) {
		mModelDelegate.reqChangeExpressCompany(this, company.id, company.name, company.iconUrl,
		                                       new OnResultListener<SuccessNoneBean>() {
			                                       @Override
			                                       public void onResult(SuccessNoneBean result) {
				                                       onSuccess(result);
			                                       }

			                                       // Not an override; onResult forwards here, so the
			                                       // listener's success path is onResult.
			                                       public void onSuccess(SuccessNoneBean result) {
				                                       RxBus.getInstance().post(new NeedToRefresh());
				                                       Intent intent = new Intent();
				                                       intent.putExtra("Company", company.name);
				                                       intent.putExtra("expressCompany", company);
				                                       // The caller gets the company both as a plain name
				                                       // under "Company" and as the whole object under
				                                       // "expressCompany".
				                                       setResult(RESULT_OK, intent);
				                                       finish();
			                                       }

			                                       @Override
			                                       public void onFailed(String msg) {
				                                       ToastUtils.showCommonToastFromBottom(ExpressCompanyListActivity
						                                                                            .this, msg);
			                                       }
		                                       });
	}

	/**
	 * Submits the identity details together with the picked company's name and id as a
	 * certification request.
	 */
	private void confirm(final ExpressCompany company) {
		mModelDelegate.reqCertification(this, mIdCard, mName, mSex, mBirth, company.name, company.id,
		                                new OnResultListener<SuccessNoneBean>() {
			                                @Override
			                                public void onResult(SuccessNoneBean result) {
				                                onSuccess(result);
			                                }

			                                public void onSuccess(SuccessNoneBean result) {
				                                RxBus.getInstance().post(new NeedToRefresh());
				                                // The "sp_first_use" flag defaults to true when
				                                // unset. In that case MainActivity is started and
				                                // this screen finishes; otherwise the screen just
				                                // finishes and the previous screen shows again.
				                                if (SpUtils.getBoolean(ExpressCompanyListActivity.this, "sp_first_use",
				                                                       true)) {
					                                Go.startActivityAndFinishSelf(ExpressCompanyListActivity.this,
					                                                              new Intent(ExpressCompanyListActivity
							                                                                         .this, MainActivity
							                                                                         .class));
				                                } else {
					                                finish();
				                                }
				                                // Closes the guide and certification screens still
				                                // on the stack, so back navigation does not return
				                                // into the certification flow.
				                                ActivityStackManager.getInstance().finishActivity(NewGuidelinesActivity.class);
				                                ActivityStackManager.getInstance().finishActivity(CertificationEVPIActivity.class);
				                                ActivityStackManager.getInstance().finishActivity(CertificationEVPIShowActivity.class);
				                                ToastUtils.showCommonToastFromBottom(ExpressCompanyListActivity
						                                                                     .this, "实名认证成功！");
			                                }

			                                @Override
			                                public void onFailed(String msg) {
				                                ToastUtils.showCommonToastFromBottom(ExpressCompanyListActivity
						                                                                     .this, msg);
			                                }
		                                });
	}

	/**
	 * Loads the whole company list in one request, since load-more is disabled, and switches the
	 * viewport to match the result.
	 */
	private void getExpressCompanies() {
		mModelDelegate.reqExpressCompany(this, new OnResultListener<PagesBean<ExpressCompany>>() {
			@Override
			public void onResult(PagesBean<ExpressCompany> result) {
				onSuccess(result);
			}

			public void onSuccess(PagesBean<ExpressCompany> result) {
				// Ends the pull-refresh indicator whether the list is empty, filled or failed.
				RV_PullRefreshComplete();
				// With zero items the empty viewport is shown and the list data is not replaced.
				// Otherwise the items replace all rows and the viewport reveals the list.
				if (result.items.size() == 0) {
					// Guards the view delegate in case it is null when the response arrives.
					if (mViewDelegate != null) {
						mViewDelegate.showEmptyViewport();
					}
				} else {
					RV_ClearAllDataAndAddDataList(result.items);
					if (mViewDelegate != null) {
						mViewDelegate.showSuccessViewport();
					}
				}
			}

			@Override
			public void onFailed(String msg) {
				RV_PullRefreshComplete();
				if (mViewDelegate != null) {
					mViewDelegate.showErrorViewport();
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The full list arrives in one response, so paging stays off and onLoadMore is left empty.
		RV_CloseLoadingMoreFunction();
		// Must run before getExpressCompanies so the loading viewport covers the list until the
		// first response.
		mViewDelegate.registerLoader();

		mIdCard = getIntent().getStringExtra("IdCard");
		mName = getIntent().getStringExtra("name");
		mSex = getIntent().getStringExtra("sex");
		mBirth = getIntent().getStringExtra("birth");
		// Defaults to false, so the Boolean field is never null after onCreate and unboxing it in
		// the click handler is safe.
		mIsEvpiShowInto = getIntent().getBooleanExtra("IsInto", false);

		mViewDelegate.changeNavigationTitle(mIsEvpiShowInto);
		getExpressCompanies();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the loader set up in onCreate before the base class tears down.
		if (mViewDelegate != null) {
			mViewDelegate.unRegisterLoader();
		}
		super.onDestroy();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRecyclerViewItemClick(final ExpressCompany company, int position) {
		// true means the screen was opened for certification and the tap submits it; false means
		// the tap changes the user's company.
		if (mIsEvpiShowInto) {
			confirm(company);
			UmengEventMonitor.certificationStatistics(this);
		} else {
			changeExpressCompany(company);
		}
	}

	@Override
	public void onRecyclerViewItemLongClick(ExpressCompany company, int position) {

	}

	@Override
	public void onRefresh() {
		getExpressCompanies();
	}

	/**
	 * Boxed Boolean set only in onCreate and read on each item tap.
	 */
	private Boolean mIsEvpiShowInto;
}
