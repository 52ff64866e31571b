/*
 * Binds the dialog's ListView from the inflated view by id and clears it again on unbind.
 */
package com.weldatra.green.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.green.R;

public class BottomSheetTextItemDialog_ViewBinding implements Unbinder {
  private BottomSheetTextItemDialog target;

  @UiThread
  public BottomSheetTextItemDialog_ViewBinding(BottomSheetTextItemDialog target, View source) {
    this.target = target;

    // Throws if the layout has no view with id listview or that view is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetTextItemDialog target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
