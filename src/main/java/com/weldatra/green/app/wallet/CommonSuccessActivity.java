/*
 * Shows a result page whose image, navigation title and headline text come from intent extras. A
 * missing success_type extra counts as 1, and a missing is_success extra shows the non-success
 * image.
 */
package com.weldatra.green.app.wallet;

import android.os.Bundle;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = CommonSuccessModel.class, viewDelegate = CommonSuccessView.class)
public class CommonSuccessActivity extends ActivityPresenterDelegate<CommonSuccessModel,CommonSuccessView> {

    private int type;
    private boolean isSuccess;
    private String title;//标题命名
    private String titleTips;//顶部标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("success_type",1);
        isSuccess = getIntent().getBooleanExtra("is_success",false);
        title = getIntent().getStringExtra("success_title");
        titleTips = getIntent().getStringExtra("success_title_tips");

        // The values reach the view before super.onCreate, because CommonSuccessView.initWidget
        // reads them to set the title, headline and image.
        mViewDelegate.setSuccess(isSuccess);
        mViewDelegate.setTitle(title);
        mViewDelegate.setTitleTips(titleTips);

        super.onCreate(savedInstanceState);

        if(type==1){
            mViewDelegate.refreshView();
        }
    }

}
