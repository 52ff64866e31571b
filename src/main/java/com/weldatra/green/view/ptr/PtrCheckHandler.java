package com.weldatra.green.view.ptr;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Subclasses provide the rest of PtrHandler; checkCanDoRefresh() returns whatever
 * PtrDefaultHandler.checkContentCanBePulledDown gives for the same arguments.
 */
public abstract class PtrCheckHandler implements PtrHandler {
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
