/*
 * Shows a guidance screen whose two guide cards open a web page, while the back actions choose
 * between closing and going to the main screen. On creation the activity wires the apply button,
 * adds a skip item unless it was opened from the main screen, sets a navigation back handler,
 * hides the apply button and requests the guide items. When the items arrive, each card gets its
 * click listener right after its item field is set, so goCollect and goDelivery read an item that
 * is already assigned. The navigation back arrow and the hardware back key both go through
 * installBackEvent, so the two leave the screen the same way.
 */
package com.weldatra.green.app.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.guide.certification.CertificationEVPIActivity;
import com.weldatra.green.app.main.MainActivity;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.entity.GuideItem;
import com.weldatra.green.entity.NewGuideLines;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.UmengEventMonitor;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = NewGuidelinesModel.class, viewDelegate = NewGuidelinesView.class)
public class NewGuidelinesActivity extends ActivityPresenterDelegate<NewGuidelinesModel,NewGuidelinesView> implements View.OnClickListener
{
    /**
     * Filled only from the response item whose id is 1; it stays null until then.
     */
    private GuideItem mCollectGuideItem;
    /**
     * Filled only from the response item whose id is 2; it stays null until then.
     */
    private GuideItem mDeliveryGuideItem;

    /**
     * Sends the collect item's page and its rule page to WebActivity; the four extra keys must
     * match what WebActivity reads.
     */
    private void goCollect()
    {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webUrl", mCollectGuideItem.url);
        intent.putExtra("webTitle", mCollectGuideItem.name);
        intent.putExtra("webUrl_detail", mCollectGuideItem.ruleUrl);
        intent.putExtra("webTitle_detail",mCollectGuideItem.ruleName);
        Go.startActivity(this,intent);
    }

    /**
     * Does the same as goCollect, but with the delivery item's URLs and names.
     */
    private void goDelivery()
    {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webUrl", mDeliveryGuideItem.url);
        intent.putExtra("webTitle", mDeliveryGuideItem.name);
        intent.putExtra("webUrl_detail", mDeliveryGuideItem.ruleUrl);
        intent.putExtra("webTitle_detail",mDeliveryGuideItem.ruleName);
        Go.startActivity(this,intent);
    }

    private void reqData()
    {
        // The listener forwards onResult to onSuccess, so the success handling lives in one place.
        mModelDelegate.reqNewGuidelines(this, new OnResultListener<NewGuideLines>() {
            @Override
            public void onResult(NewGuideLines newGuideLines)
            {
                onSuccess(newGuideLines);
            }

            public void onSuccess(NewGuideLines newGuideLines)
            {
                // Returns without binding anything if the view delegate is gone or the response
                // has no item list.
                if (mViewDelegate == null || newGuideLines.items == null)
                    return;
                for (GuideItem item : newGuideLines.items)
                {
                    // Only ids 1 and 2 are used and all others are skipped; if two items share an
                    // id, the later one overwrites the field.
                    if (item.id == 1)
                    {
                        mCollectGuideItem = item;
                        mViewDelegate.setOnClickListener(NewGuidelinesActivity.this, R.id.cv_collect_guidance);
                    } else if (item.id == 2)
                    {
                        mDeliveryGuideItem = item;
                        mViewDelegate.setOnClickListener(NewGuidelinesActivity.this, R.id.cv_delivery_guidance);
                    }
                }
            }

            // On failure nothing is shown and the cards get no click listeners, so tapping them
            // does nothing.
            @Override
            public void onFailed(String s)
            {

            }
        });
    }

    /**
     * With the "main_jump_to_guidelines" extra set to true, the screen just finishes and returns
     * to its caller; without it, for example on first launch, it opens MainActivity and finishes
     * itself.
     */
    public void installBackEvent()
    {
        if (getIntent().getBooleanExtra("main_jump_to_guidelines",false))
        {
            finish();
        }
        else
        {
            Go.startActivityAndFinishSelf(this,new Intent(this,MainActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this,R.id.btn_apply_use);

        // The skip item is added only when the screen was not opened from the main screen,
        // matching the installBackEvent branch that goes to MainActivity.
        if (!getIntent().getBooleanExtra("main_jump_to_guidelines",false))
        {
            mViewDelegate.initSkipItem();
            mViewDelegate.setSkipItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View tv)
                {
                    Go.startActivityAndFinishSelf(NewGuidelinesActivity.this,new Intent(NewGuidelinesActivity.this,MainActivity.class));
                }
            });
        }
        mViewDelegate.setNavigationBarBasicStyleWithBack(mViewDelegate.getNavigationBar(), R.string.title_new_guidelines, new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                installBackEvent();
            }
        });
        mViewDelegate.hideApplyButton();
        reqData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Consuming the back key with true stops the default finish, so installBackEvent alone
        // decides where the user goes.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            installBackEvent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.cv_collect_guidance:
                goCollect();
                break;
            case R.id.cv_delivery_guidance:
                goDelivery();
                break;
            case R.id.btn_apply_use:
                Go.startActivity(this,new Intent(this,CertificationEVPIActivity.class));
                // Records the apply-use statistic after the certification screen has been started.
                UmengEventMonitor.guidelinesApplyUseStatistics(this);
                break;
        }
    }
}
