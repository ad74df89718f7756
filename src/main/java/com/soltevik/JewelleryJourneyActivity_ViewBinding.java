/*
 * Looks up each required view in the given root and stores it in the activity's package-visible
 * fields. It then attaches debounced click listeners that forward to the activity's back and
 * brand-story handlers. All binding happens at once during construction; unbind reverses it and
 * may run only once.
 */
package com.soltevik;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires JewelleryJourneyActivity's pager, parent and text fields, and the two click targets (the
 * back area and "explore brand story"), which have no fields and are kept only so unbind can
 * detach their listeners.
 */
public class JewelleryJourneyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings are gone.
   */
  private JewelleryJourneyActivity target;

  private View rlBackView;

  private View tvAboutUsView;

  public JewelleryJourneyActivity_ViewBinding(JewelleryJourneyActivity target) {
    // Searches the whole window, so it works only after the activity's layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  public JewelleryJourneyActivity_ViewBinding(final JewelleryJourneyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another type. A layout change therefore fails at bind time instead of later as a
    // null pointer.
    target.vp_jewellery_product = Utils.findRequiredViewAsType(source, R.id.vp_jewellery_product, "field 'vp_jewellery_product'", ViewPager.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.tv_jewel_name = Utils.findRequiredViewAsType(source, R.id.tv_jewel_name, "field 'tv_jewel_name'", AppCompatTextView.class);
    target.tv_jewel_no = Utils.findRequiredViewAsType(source, R.id.tv_jewel_no, "field 'tv_jewel_no'", AppCompatTextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", AppCompatTextView.class);
    target.tv_jewellery_desc = Utils.findRequiredViewAsType(source, R.id.tv_jewellery_desc, "field 'tv_jewellery_desc'", AppCompatTextView.class);
    target.tv_metal = Utils.findRequiredViewAsType(source, R.id.tv_metal, "field 'tv_metal'", AppCompatTextView.class);
    target.tv_gross_weight = Utils.findRequiredViewAsType(source, R.id.tv_gross_weight, "field 'tv_gross_weight'", AppCompatTextView.class);
    target.tv_net_weight = Utils.findRequiredViewAsType(source, R.id.tv_net_weight, "field 'tv_net_weight'", AppCompatTextView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", AppCompatTextView.class);
    target.tv_plating = Utils.findRequiredViewAsType(source, R.id.tv_plating, "field 'tv_plating'", AppCompatTextView.class);
    target.tv_ring_size = Utils.findRequiredViewAsType(source, R.id.tv_ring_size, "field 'tv_ring_size'", AppCompatTextView.class);
    target.tv_designer = Utils.findRequiredViewAsType(source, R.id.tv_designer, "field 'tv_designer'", AppCompatTextView.class);
    target.tv_master = Utils.findRequiredViewAsType(source, R.id.tv_master, "field 'tv_master'", AppCompatTextView.class);
    target.tv_moulder = Utils.findRequiredViewAsType(source, R.id.tv_moulder, "field 'tv_moulder'", AppCompatTextView.class);
    target.tv_caster = Utils.findRequiredViewAsType(source, R.id.tv_caster, "field 'tv_caster'", AppCompatTextView.class);
    target.tv_gold_filer = Utils.findRequiredViewAsType(source, R.id.tv_gold_filer, "field 'tv_gold_filer'", AppCompatTextView.class);
    target.tv_stone_setter = Utils.findRequiredViewAsType(source, R.id.tv_stone_setter, "field 'tv_stone_setter'", AppCompatTextView.class);
    target.tv_polisher = Utils.findRequiredViewAsType(source, R.id.tv_polisher, "field 'tv_polisher'", AppCompatTextView.class);
    target.tv_quality_checker = Utils.findRequiredViewAsType(source, R.id.tv_quality_checker, "field 'tv_quality_checker'", AppCompatTextView.class);
    target.tv_ssi = Utils.findRequiredViewAsType(source, R.id.tv_ssi, "field 'tv_ssi'", AppCompatTextView.class);
    target.tv_jeweller_tag = Utils.findRequiredViewAsType(source, R.id.tv_jeweller_tag, "field 'tv_jeweller_tag'", AppCompatTextView.class);
    // The description string appears only in the exception raised when the back area is missing.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClickBack'");
    rlBackView = view;
    // The debouncing listener drops a second click that arrives before the main thread resets it,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBack(p0);
      }
    });
    // The tv_about_us id is bound to the brand-story handler, and the activity has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'OnClickExploreBrandStory'");
    tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickExploreBrandStory(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JewelleryJourneyActivity target = this.target;
    // A second unbind call fails here rather than clearing a binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field makes a stray later use fail fast and keeps the activity from holding on
    // to the views.
    target.vp_jewellery_product = null;
    target.ll_parent = null;
    target.tv_jewel_name = null;
    target.tv_jewel_no = null;
    target.tv_number = null;
    target.tv_jewellery_desc = null;
    target.tv_metal = null;
    target.tv_gross_weight = null;
    target.tv_net_weight = null;
    target.tv_finish = null;
    target.tv_plating = null;
    target.tv_ring_size = null;
    target.tv_designer = null;
    target.tv_master = null;
    target.tv_moulder = null;
    target.tv_caster = null;
    target.tv_gold_filer = null;
    target.tv_stone_setter = null;
    target.tv_polisher = null;
    target.tv_quality_checker = null;
    target.tv_ssi = null;
    target.tv_jeweller_tag = null;

    // Removing the listeners breaks the path from the views back to the activity through the
    // anonymous classes, which capture target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAboutUsView.setOnClickListener(null);
    tvAboutUsView = null;
  }
}
