/*
 * Base activity that reports each screen's pause and resume to MobclickAgent under the subclass's
 * simple name, and builds a shared navigation bar style. Each back-button overload creates a fresh
 * padded back view, attaches a click handler, adds it to the bar and then applies the basic style.
 * The back view is returned so callers can adjust it further.
 */
package com.weldatra.green.base;

import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.alpha.AlphaImageView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

    /**
     * Wraps the back icon, centred, in a FrameLayout with 15dp horizontal padding, which widens
     * the tappable area without stretching the icon. A new view is built on every call.
     */
    protected View getBackItemView() {
        AlphaImageView imageView = new AlphaImageView(this);
        imageView.setImageResource(R.drawable.ic_abc_back);
        FrameLayout.LayoutParams ivParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(ivParams);

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(imageView);
        int padding = DisplayUtils.dp2px(this, 15);
        frameLayout.setPadding(padding, 0, padding, 0);

        return frameLayout;
    }

    /**
     * Page end is reported before the session pause, the reverse of onResume where page start
     * comes first. The page name is the runtime subclass's simple name, so each subclass is
     * tracked as its own page.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    /**
     * Applies only the title colour, the content inset and navigation type 1. It sets no title and
     * no back item.
     */
    public void setNavigationBarBasicStyle(NavigationBar navigationBar) {
        navigationBar
                .titleTextColor(R.color.navigationBar_title_color)
                .contentInset(getResources().getDimensionPixelSize(R.dimen.navigationBar_contentInset))
                .changeNavigationType(1);
    }

    public View setNavigationBarBasicStyleWithBack(NavigationBar navigationBar) {
        View backViewItem = getBackItemView();
        backViewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        navigationBar.addBackItem(backViewItem);
        setNavigationBarBasicStyle(navigationBar);
        return backViewItem;
    }

    /**
     * The title colour set here is set again by setNavigationBarBasicStyle, which runs last.
     */
    public View setNavigationBarBasicStyleWithBack(NavigationBar navigationBar, @StringRes int titleTextRes) {
        View backViewItem = getBackItemView();
        backViewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        navigationBar
                .titleText(titleTextRes)
                .titleTextColor(R.color.navigationBar_title_color)
                .addBackItem(backViewItem);
        setNavigationBarBasicStyle(navigationBar);
        return backViewItem;
    }

    /**
     * Same as the title overload, except the caller supplies the back listener, so finish() runs
     * only if that listener calls it.
     */
    public View setNavigationBarBasicStyleWithBack(NavigationBar navigationBar, @StringRes int titleTextRes, View.OnClickListener backListener) {
        View backViewItem = getBackItemView();
        backViewItem.setOnClickListener(backListener);
        navigationBar
                .titleText(titleTextRes)
                .titleTextColor(R.color.navigationBar_title_color)
                .addBackItem(backViewItem);
        setNavigationBarBasicStyle(navigationBar);
        return backViewItem;
    }
}
