/*
 * Wires SelectOrganizeView's three bound fields to views found under the inflated root, and clears
 * them again on unbind. The constructor fails at once if a required view is missing or has the
 * wrong type.
 */
package com.weldatra.green.app.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class SelectOrganizeView_ViewBinding implements Unbinder {
  private SelectOrganizeView target;

  @UiThread
  public SelectOrganizeView_ViewBinding(SelectOrganizeView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtOrgnization = Utils.findRequiredViewAsType(source, R.id.et_orgnization, "field 'mEtOrgnization'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.orgnization_listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOrganizeView target = this.target;
    // target is set to null after the first unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mEtOrgnization = null;
    target.mListView = null;
  }
}
