package com.weldatra.green.view.ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Base on Cube view
 */
public class MoonPtrFrameLayout extends PtrFrameLayout {
    private MoonPtrHeader header;

    public MoonPtrFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public MoonPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public MoonPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    /**
     * Every constructor creates a new MoonPtrHeader, installs it as the header view and passes it
     * to addPtrUIHandler().
     */
    private void initHeader() {
        header = new MoonPtrHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    /**
     * Set by every constructor, so it is not null once construction ends.
     */
    public MoonPtrHeader getHeader() {
        return header;
    }

    /**
     * Registers the handler through setPtrHandler; the header is left unchanged.
     */
    public void setMoonPtrHeader(PtrCheckHandler handler) {
        setPtrHandler(handler);

    }
}
