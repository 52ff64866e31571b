/*
 * Lets the user replace the express company linked to the account. Tapping the change button opens
 * the company list for a result. A returned company is confirmed in a dialog and then sent to the
 * server. On success the activity posts a refresh event, returns the company name to its caller
 * and finishes; on failure it shows the server message in a toast.
 */
package com.weldatra.green.app.guide.certification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.express.ExpressCompanyListActivity;
import com.weldatra.green.dialog.MoonBoxAlertDialog;
import com.weldatra.green.entity.ExpressCompany;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = AffiliatedExpressCompanyModel.class, viewDelegate = AffiliatedExpressCompanyView.class)
public class AffiliatedExpressCompanyActivity extends ActivityPresenterDelegate<AffiliatedExpressCompanyModel, AffiliatedExpressCompanyView> implements View.OnClickListener
{
    /**
     * Request code for the company list; onActivityResult handles only results with this code.
     */
    public static final int REQUEST_CODE_CHANGE = 0x6f;

    /**
     * Cancel just closes the dialog; confirm dismisses it before sending the change request.
     */
    private void showChangeDialog(final ExpressCompany company)
    {
        new MoonBoxAlertDialog.Builder()
                .setTitle("提醒")
                .setMessage("您确定要更换快递公司？")
                .setNegativeButton("取  消", null)
                .setPositiveButton("确  定", new MoonBoxAlertDialog.ButtonClickListener()
                {
                    @Override
                    public void onClick(DialogFragment fragment, View view)
                    {
                        fragment.dismiss();
                        changeExpressCompany(company);
                    }
                })
                .build()
                .show(getSupportFragmentManager(), MoonBoxAlertDialog.class.getSimpleName());
    }

    private void changeExpressCompany(final ExpressCompany company)
    {
        // The listener forwards onResult to onSuccess, as in the other screens here.
        mModelDelegate.reqChangeExpressCompany(this, company.id, company.name, company.iconUrl, new OnResultListener<SuccessNoneBean>()
        {
            public void onSuccess(SuccessNoneBean successNoneBean)
            {
                // The NeedToRefresh event lets other subscribers reload after the change; the
                // caller then receives the new name under the "Company" extra with RESULT_OK.
                RxBus.getInstance().post(new NeedToRefresh());
                Intent intent = new Intent();
                intent.putExtra("Company",company.name);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onResult(SuccessNoneBean result)
            {
                onSuccess(result);
            }

            @Override
            public void onFailed(String msg)
            {
                ToastUtils.showCommonToastFromBottom(AffiliatedExpressCompanyActivity.this, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs a matching request code, RESULT_OK and non-null data; a cancelled list therefore
        // shows no dialog.
        if (requestCode == REQUEST_CODE_CHANGE && resultCode == RESULT_OK && data != null)
        {
            // Expects the list screen to put an ExpressCompany under the "expressCompany" key.
            ExpressCompany company = (ExpressCompany) data.getSerializableExtra("expressCompany");
            showChangeDialog(company);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only btn_change is registered with this listener, so every click opens the list.
        Go.startActivityForResult(this, ExpressCompanyListActivity.class, REQUEST_CODE_CHANGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_change);
    }
}
