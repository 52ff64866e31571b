/*
 * Holds the guidance screen's widgets and small UI actions for NewGuidelinesActivity. Fields are
 * bound by the generated binding class, which also routes rule-introduction clicks to onClick
 * here. The skip item is created in code rather than in the layout, so initSkipItem must run
 * before setSkipItemClickListener.
 */
package com.weldatra.green.app.guide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.alpha.AlphaTextView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.guide.player.GuidePlayerActivity;
import com.weldatra.mvp.view.ViewDelegate;

public class NewGuidelinesView extends ViewDelegate
{
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.btn_apply_use)
    Button mBtnApply;
    private AlphaTextView mSkipItem;

    @Override
    public int getRootLayoutId()
    {
        return R.layout.activity_new_guidelines;
    }

    @Override
    public void initWidget(Bundle rootView)
    {

    }

    /**
     * Starts GuidePlayerActivity. On Lollipop and later it uses a shared-element transition from
     * the tapped card under the name "IMG_TRANSITION", which the target screen must use too; on
     * older versions it starts normally and uses a fade in and out.
     */
    @OnClick(R.id.cv_rule_introduction)
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.cv_rule_introduction:
                Intent intent = new Intent(getActivity(), GuidePlayerActivity.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    Pair<View,String> pair1 = new Pair<View, String>(view, "IMG_TRANSITION");
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair1);
                    ActivityCompat.startActivity(getActivity(), intent, optionsCompat.toBundle());
                }
                else {
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
                break;
        }
    }

    public NavigationBar getNavigationBar()
    {
        return mNavigationBar;
    }

    /**
     * Builds the white skip text item, takes its text size from an integer resource, and adds it
     * on the right of the navigation bar with a 15 dp margin converted to pixels.
     */
    protected void initSkipItem()
    {
        mSkipItem = new AlphaTextView(getActivity());
        mSkipItem.setText("跳过");
        mSkipItem.setTextColor(Color.WHITE);
        mSkipItem.setTextSize(getActivity().getResources().getInteger(R.integer.menu_item_text_textSize));
        mNavigationBar.addItemInRightWithRightMargin(mSkipItem, DisplayUtils.dp2px(getActivity(), 15));
    }

    /**
     * Throws a NullPointerException if initSkipItem has not run, because mSkipItem is still null.
     */
    public void setSkipItemClickListener(View.OnClickListener listener)
    {
        mSkipItem.setOnClickListener(listener);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the button also takes no layout space.
     */
    protected void hideApplyButton()
    {
        mBtnApply.setVisibility(View.GONE);
    }
}
