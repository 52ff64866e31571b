package com.weldatra.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.view.ViewDelegate;

import java.lang.reflect.Constructor;

/**
 * The presenter half of a screen. The model and view named by the class's {@link MVPRouter} are
 * created with the activity, so subclasses may hand values to the view before
 * {@code super.onCreate}; onCreate then shows the view's layout and calls its initWidget.
 */
public abstract class ActivityPresenterDelegate<M extends IModelDelegate, V extends ViewDelegate> extends AppCompatActivity {
    protected M mModelDelegate;
    /**
     * Null after onDestroy, so late callbacks can tell the screen is gone.
     */
    protected V mViewDelegate;

    @SuppressWarnings("unchecked")
    public ActivityPresenterDelegate() {
        MVPRouter router = routerOf(getClass());
        mModelDelegate = (M) newInstance(router.modelDelegate());
        mViewDelegate = (V) newInstance(router.viewDelegate());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mViewDelegate.createRootView(getLayoutInflater(), null, this));
        mViewDelegate.initWidget(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewDelegate != null) {
            mViewDelegate.destroyRootView();
            mViewDelegate = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (hasFinishAnimation()) {
            Go.exitSlideTransition(this);
        }
    }

    /**
     * Whether finishing plays the slide-out transition; true unless a screen turns it off.
     */
    public boolean hasFinishAnimation() {
        return true;
    }

    static MVPRouter routerOf(Class<?> presenterClass) {
        MVPRouter router = presenterClass.getAnnotation(MVPRouter.class);
        if (router == null) {
            throw new IllegalStateException(presenterClass.getName() + " has no @MVPRouter");
        }
        return router;
    }

    static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }
}
