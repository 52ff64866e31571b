package com.weldatra.green.app.delivery;

import android.os.Bundle;

import com.weldatra.green.entity.ChildAccount;

/**
 * 代派件: delivery as in DeliveryExpressActivity, for the child account in the extra "child"; the
 * parcels opened and listed are the child's.
 */
public class InsteadDeliveryExpressActivity extends DeliveryExpressActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChildAccount child = (ChildAccount) getIntent().getSerializableExtra("child");
        mModelDelegate.childId = String.valueOf(child.id);
    }
}
