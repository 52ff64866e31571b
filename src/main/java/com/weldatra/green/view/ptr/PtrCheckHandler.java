package com.weldatra.green.view.ptr;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.a_2;
import in.srain.cube.views.ptr.b_2;

/**
 * Subclasses provide the rest of b_2; a() returns whatever a_2.b gives for the same arguments.
 */
public abstract class PtrCheckHandler implements b_2 {
    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        return a_2.b(frame, content, header);
    }
}
