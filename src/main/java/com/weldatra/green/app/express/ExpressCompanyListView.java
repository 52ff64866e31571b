/*
 * Renders the company list as a three-column grid of company logos. It also manages the loading,
 * error and empty viewports shown over the recycler view. The activity calls registerLoader before
 * its first request, switches viewports as responses arrive, and calls unRegisterLoader on
 * destroy. The title depends on whether the screen serves certification or a company change.
 */
package com.weldatra.green.app.express;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.ExpressCompany;
import com.weldatra.green.view.loader.ViewportEmpty;
import com.weldatra.green.view.loader.ViewportError;
import com.weldatra.green.view.loader.ViewportLoading;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;

@RVItemLayout(itemLayout = R.layout.adapter_item_express_company)
public class ExpressCompanyListView extends RVViewDelegate<ExpressCompany> {

	@BindView(R.id.navigationbar)
	NavigationBar mNavigationBar;

	@Override
	public int getRootLayoutId() {
		return R.layout.activity_express_company_list;
	}

	@Override
	public void initRVViews() {

	}

	@Override
	public void onBindView(@NonNull RVViewHolder vh, ExpressCompany data, int position) {
		// Each cell binds only the company logo, loaded from iconUrl; no name text is set here.
		ImageView mIvCompany = (ImageView) vh.getViewById(R.id.iv_item_company);
		ImageLoaderProxy.loadImageFromUrl(getActivity(), data.iconUrl, mIvCompany);
	}

	@Override
	public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

	}

	@Override
	public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

	}

	@Override
	protected RecyclerView.LayoutManager setupLayoutManager() {
		// Three columns per row, so cells fill left to right in rows of three.
		return new GridLayoutManager(getActivity(), 3);
	}

	/**
	 * true gives the certification title, false the company-list title; both get a back action.
	 */
	public void changeNavigationTitle(boolean isCertification) {
		if (isCertification) {
			setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_certification_evpi);
		} else {
			setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_express_company_list);
		}
	}

	public void registerLoader() {
		ViewportError error = new ViewportError();
		ViewportEmpty empty = new ViewportEmpty();
		ViewportLoading loading = new ViewportLoading();
		// Wraps the recycler view with three viewports and makes loading the default, so the
		// loading viewport shows from registration until a result arrives.
		Loader rvLoader = new Loader.Builder(mXRecyclerView)
				.addViewport(loading).addViewport(error).addViewport(empty)
				.setDefaultViewport(ViewportLoading.class)
				.build();
		// The helper keys the loader by mXRecyclerView, and each show and unregister method below
		// looks it up by that same view.
		LoadingHelper.getHelper().register(mXRecyclerView, rvLoader);
	}

	public void showEmptyViewport() {
		LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
	}

	public void showErrorViewport() {
		LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
	}

	public void showSuccessViewport() {
		// Hides the loading, error and empty viewports so the filled list shows.
		LoadingHelper.getHelper().showSuccess(mXRecyclerView);
	}

	public void unRegisterLoader() {
		LoadingHelper.getHelper().unRegister(mXRecyclerView);
	}
}
