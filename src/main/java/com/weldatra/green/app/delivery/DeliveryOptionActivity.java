/*
 * Lets the user choose between delivering directly and delivering on another account's behalf. The
 * BindLock received under the "BindLock" extra is passed on to whichever screen is chosen. The
 * navigation bar's right icon opens the delivery record list instead. The BindLock is read once in
 * onCreate and reused for every later click. It is forwarded as received, which is null if the
 * extra was absent.
 */
package com.weldatra.green.app.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.record.delivery.DeliveryRecordActivity;
import com.weldatra.green.entity.BindLock;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = DeliveryOptionModel.class, viewDelegate = DeliveryOptionView.class)
public class DeliveryOptionActivity extends
        ActivityPresenterDelegate<DeliveryOptionModel, DeliveryOptionView>
        implements View.OnClickListener {

    private BindLock mBindLock;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delivery_option_directly_ll:
                directly();
                break;
            case R.id.delivery_option_instead_ll:
                instead();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBindLock = (BindLock) getIntent().getSerializableExtra("BindLock");

        mViewDelegate.setOnClickListener(this, R.id.delivery_option_directly_ll,
                R.id.delivery_option_instead_ll);

        // setNavigationBarRightIvClick ignores the call while its icon is still null, so this
        // registration relies on the view's initWidget having already created the icon.
        mViewDelegate.setNavigationBarRightIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeliveryOptionActivity.this, DeliveryRecordActivity.class);
                Go.startActivity(DeliveryOptionActivity.this, intent);
            }
        });
    }

    /**
     * 直接投递
     */
    private void directly() {
        Intent intent = new Intent(this, DeliveryExpressActivity.class);
        intent.putExtra("BindLock", mBindLock);
        Go.startActivity(this, intent);
    }

    /**
     * 代他人投递
     */
    private void instead() {
        // The record screen is opened without extras, while both option screens receive the same
        // BindLock.
        Intent intent = new Intent(this, InsteadAccountListActivity.class);
        intent.putExtra("BindLock", mBindLock);
        Go.startActivity(this, intent);
    }
}
