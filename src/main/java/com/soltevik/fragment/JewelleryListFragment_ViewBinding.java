/*
 * Fills five view fields of a JewelleryListFragment from its inflated layout, and clears them
 * again on unbind. The constructor looks up each id under the source view and stores it in the
 * matching field. unbind may run only once per binding, because a second call finds target already
 * null and throws.
 */
package com.soltevik.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltevik.R;

public class JewelleryListFragment_ViewBinding implements Unbinder {
  private JewelleryListFragment target;

  public JewelleryListFragment_ViewBinding(JewelleryListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted string names the field in that error message.
    target.rv_jewellery_list = Utils.findRequiredViewAsType(source, R.id.rv_jewellery_list, "field 'rv_jewellery_list'", RecyclerView.class);
    target.tv_my_jewellery_box = Utils.findRequiredViewAsType(source, R.id.tv_my_jewellery_box, "field 'tv_my_jewellery_box'", AppCompatTextView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.tv_diamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tv_diamond'", AppCompatTextView.class);
    target.rv_diamond_list = Utils.findRequiredViewAsType(source, R.id.rv_diamond_list, "field 'rv_diamond_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JewelleryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_jewellery_list = null;
    target.tv_my_jewellery_box = null;
    target.ll_parent = null;
    target.tv_diamond = null;
    target.rv_diamond_list = null;
  }
}
