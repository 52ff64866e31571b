package com.weldatra.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.view.ViewDelegate;

/**
 * Fragment form of {@link ActivityPresenterDelegate}: the view's layout becomes the fragment's
 * view, and {@link #bindListener()} runs once it is created. The host must be an
 * AppCompatActivity.
 */
public abstract class FragmentPresenterDelegate<M extends IModelDelegate, V extends ViewDelegate> extends Fragment {
    protected M mModelDelegate;
    protected V mViewDelegate;

    @SuppressWarnings("unchecked")
    public FragmentPresenterDelegate() {
        MVPRouter router = ActivityPresenterDelegate.routerOf(getClass());
        mModelDelegate = (M) ActivityPresenterDelegate.newInstance(router.modelDelegate());
        mViewDelegate = (V) ActivityPresenterDelegate.newInstance(router.viewDelegate());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = mViewDelegate.createRootView(inflater, container, (AppCompatActivity) getActivity());
        mViewDelegate.initWidget(savedInstanceState);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewDelegate.destroyRootView();
    }

    /**
     * Wires the view's listeners; called after the view is created.
     */
    protected void bindListener() {
    }
}
