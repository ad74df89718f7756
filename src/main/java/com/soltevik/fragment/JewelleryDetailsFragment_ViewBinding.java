/*
 * Connects a JewelleryDetailsFragment to its inflated layout. The constructor finds each required
 * view in the source tree and assigns it to the matching fragment field. It also attaches
 * debouncing click listeners that forward taps to the fragment's OnClick handler methods. Every
 * view that gets a listener is also kept in one of this class's own view fields, so unbind can
 * detach the listener later. unbind may run only once after construction: it nulls the fragment's
 * view fields, removes each listener and drops the stored views, so nothing here keeps the old
 * layout reachable.
 */
package com.soltevik.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltevik.R;

public class JewelleryDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared, which is
   * how a second unbind call is detected.
   */
  private JewelleryDetailsFragment target;

  /**
   * This field and the nine that follow each keep one clickable view, so unbind can remove its
   * listener even for views the fragment has no field for.
   */
  private View imgLeftArrow;

  private View imgRightArrow;

  private View tvDiamondIsRare;

  private View ivDiamondIsRare;

  private View ivJewelleryJourney;

  private View tvJewelleryJourney;

  private View ivMore;

  private View llJewelleryJourney;

  private View llDiamondIsRare;

  private View llAboutus;

  /**
   * Every id looked up here must exist in source; a findRequired call that finds no view fails
   * with an exception that quotes the description string, such as "field 'vp_product'".
   */
  public JewelleryDetailsFragment_ViewBinding(final JewelleryDetailsFragment target, View source) {
    this.target = target;

    // Reused for every clickable view, so each one must be copied into its own holder field before
    // the next lookup overwrites it.
    View view;
    target.vp_product = Utils.findRequiredViewAsType(source, R.id.vp_product, "field 'vp_product'", ViewPager.class);
    // Found first as a plain View and then cast, because the same object serves both as the typed
    // fragment field and as the host of the click listener.
    view = Utils.findRequiredView(source, R.id.img_left_arrow, "field 'img_left_arrow' and method 'OnClickLeftItem'");
    target.img_left_arrow = Utils.castView(view, R.id.img_left_arrow, "field 'img_left_arrow'", AppCompatImageView.class);
    imgLeftArrow = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a quick double tap runs OnClickLeftItem once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind clears the listener.
        target.OnClickLeftItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_arrow, "field 'img_right_arrow' and method 'OnClickRightItem'");
    target.img_right_arrow = Utils.castView(view, R.id.img_right_arrow, "field 'img_right_arrow'", AppCompatImageView.class);
    imgRightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickRightItem(p0);
      }
    });
    target.img_moment_1 = Utils.findRequiredViewAsType(source, R.id.img_moment_1, "field 'img_moment_1'", AppCompatImageView.class);
    target.img_moment_2 = Utils.findRequiredViewAsType(source, R.id.img_moment_2, "field 'img_moment_2'", AppCompatImageView.class);
    target.img_moment_3 = Utils.findRequiredViewAsType(source, R.id.img_moment_3, "field 'img_moment_3'", AppCompatImageView.class);
    target.img_moment_4 = Utils.findRequiredViewAsType(source, R.id.img_moment_4, "field 'img_moment_4'", AppCompatImageView.class);
    target.ll_movement = Utils.findRequiredViewAsType(source, R.id.ll_movement, "field 'll_movement'", LinearLayout.class);
    target.tv_my_jewellery = Utils.findRequiredViewAsType(source, R.id.tv_my_jewellery, "field 'tv_my_jewellery'", AppCompatTextView.class);
    // The text, the image below and the ll_diamond_is_rare layout all forward to
    // OnClickDiamondIsRare, so the handler receives whichever of the three views was tapped.
    view = Utils.findRequiredView(source, R.id.tv_diamond_is_rare, "field 'tv_diamond_is_rare' and method 'OnClickDiamondIsRare'");
    target.tv_diamond_is_rare = Utils.castView(view, R.id.tv_diamond_is_rare, "field 'tv_diamond_is_rare'", AppCompatTextView.class);
    tvDiamondIsRare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDiamondIsRare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_diamond_is_rare, "field 'iv_diamond_is_rare' and method 'OnClickDiamondIsRare'");
    target.iv_diamond_is_rare = Utils.castView(view, R.id.iv_diamond_is_rare, "field 'iv_diamond_is_rare'", AppCompatImageView.class);
    ivDiamondIsRare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDiamondIsRare(p0);
      }
    });
    target.iv_diamond_journey = Utils.findRequiredViewAsType(source, R.id.iv_diamond_journey, "field 'iv_diamond_journey'", AppCompatImageView.class);
    target.tv_diamond_journey = Utils.findRequiredViewAsType(source, R.id.tv_diamond_journey, "field 'tv_diamond_journey'", AppCompatTextView.class);
    // OnClickJewelleryJourney is reached from three views: this image, the text after it and
    // ll_jewellery_journey.
    view = Utils.findRequiredView(source, R.id.iv_jewellery_journey, "field 'iv_jewellery_journey' and method 'OnClickJewelleryJourney'");
    target.iv_jewellery_journey = Utils.castView(view, R.id.iv_jewellery_journey, "field 'iv_jewellery_journey'", AppCompatImageView.class);
    ivJewelleryJourney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickJewelleryJourney(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jewellery_journey, "field 'tv_jewellery_journey' and method 'OnClickJewelleryJourney'");
    target.tv_jewellery_journey = Utils.castView(view, R.id.tv_jewellery_journey, "field 'tv_jewellery_journey'", AppCompatTextView.class);
    tvJewelleryJourney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickJewelleryJourney(p0);
      }
    });
    target.iv_cart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'iv_cart'", AppCompatImageView.class);
    target.tv_cart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tv_cart'", AppCompatTextView.class);
    target.iv_light_performance = Utils.findRequiredViewAsType(source, R.id.iv_light_performance, "field 'iv_light_performance'", AppCompatImageView.class);
    target.tv_light_performance = Utils.findRequiredViewAsType(source, R.id.tv_light_performance, "field 'tv_light_performance'", AppCompatTextView.class);
    // The line views are kept as plain View with no cast, so any view type in the layout is
    // accepted for these ids.
    target.v_line_1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'v_line_1'");
    target.v_line_2 = Utils.findRequiredView(source, R.id.v_line_2, "field 'v_line_2'");
    target.v_line_3 = Utils.findRequiredView(source, R.id.v_line_3, "field 'v_line_3'");
    target.v_line_4 = Utils.findRequiredView(source, R.id.v_line_4, "field 'v_line_4'");
    target.v_line_5 = Utils.findRequiredView(source, R.id.v_line_5, "field 'v_line_5'");
    target.v_line_pro_1 = Utils.findRequiredView(source, R.id.v_line_pro_1, "field 'v_line_pro_1'");
    target.v_line_pro_2 = Utils.findRequiredView(source, R.id.v_line_pro_2, "field 'v_line_pro_2'");
    target.tv_moment = Utils.findRequiredViewAsType(source, R.id.tv_moment, "field 'tv_moment'", AppCompatTextView.class);
    target.tv_lbl_provenance = Utils.findRequiredViewAsType(source, R.id.tv_lbl_provenance, "field 'tv_lbl_provenance'", AppCompatTextView.class);
    target.tv_jewel_name = Utils.findRequiredViewAsType(source, R.id.tv_jewel_name, "field 'tv_jewel_name'", AppCompatTextView.class);
    target.tv_jewel_no = Utils.findRequiredViewAsType(source, R.id.tv_jewel_no, "field 'tv_jewel_no'", AppCompatTextView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.ll_light_performance = Utils.findRequiredViewAsType(source, R.id.ll_light_performance, "field 'll_light_performance'", LinearLayout.class);
    target.ll_diamond_details = Utils.findRequiredViewAsType(source, R.id.ll_diamond_details, "field 'll_diamond_details'", LinearLayout.class);
    target.sv_jewellery_details = Utils.findRequiredViewAsType(source, R.id.sv_jewellery_details, "field 'sv_jewellery_details'", ScrollView.class);
    target.ll_outsideClick = Utils.findRequiredViewAsType(source, R.id.ll_outsideClick, "field 'll_outsideClick'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'OnClickMore'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", AppCompatImageView.class);
    ivMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jewellery_journey, "field 'll_jewellery_journey' and method 'OnClickJewelleryJourney'");
    target.ll_jewellery_journey = Utils.castView(view, R.id.ll_jewellery_journey, "field 'll_jewellery_journey'", LinearLayout.class);
    llJewelleryJourney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickJewelleryJourney(p0);
      }
    });
    // No fragment field receives this layout; only the holder field keeps it, and only so its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.ll_diamond_is_rare, "method 'OnClickDiamondIsRare'");
    llDiamondIsRare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDiamondIsRare(p0);
      }
    });
    // ll_aboutus is bound only for its click, in the same way, and forwards to OnClickAboutUs.
    view = Utils.findRequiredView(source, R.id.ll_aboutus, "method 'OnClickAboutUs'");
    llAboutus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAboutUs(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first, so the null check and the clearing below work on one value.
    JewelleryDetailsFragment target = this.target;
    // A second unbind call finds target null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the fragment reference first means the binding no longer points at the fragment,
    // even while the rest of this method runs.
    this.target = null;

    // Nulling every bound field keeps the fragment from holding views of a layout that is being
    // torn down; a later access to these fields sees null.
    target.vp_product = null;
    target.img_left_arrow = null;
    target.img_right_arrow = null;
    target.img_moment_1 = null;
    target.img_moment_2 = null;
    target.img_moment_3 = null;
    target.img_moment_4 = null;
    target.ll_movement = null;
    target.tv_my_jewellery = null;
    target.tv_diamond_is_rare = null;
    target.iv_diamond_is_rare = null;
    target.iv_diamond_journey = null;
    target.tv_diamond_journey = null;
    target.iv_jewellery_journey = null;
    target.tv_jewellery_journey = null;
    target.iv_cart = null;
    target.tv_cart = null;
    target.iv_light_performance = null;
    target.tv_light_performance = null;
    target.v_line_1 = null;
    target.v_line_2 = null;
    target.v_line_3 = null;
    target.v_line_4 = null;
    target.v_line_5 = null;
    target.v_line_pro_1 = null;
    target.v_line_pro_2 = null;
    target.tv_moment = null;
    target.tv_lbl_provenance = null;
    target.tv_jewel_name = null;
    target.tv_jewel_no = null;
    target.ll_parent = null;
    target.ll_light_performance = null;
    target.ll_diamond_details = null;
    target.sv_jewellery_details = null;
    target.ll_outsideClick = null;
    target.iv_more = null;
    target.ll_jewellery_journey = null;

    // Each listener captures the fragment, so it is removed from its view before the holder is
    // nulled. A view that outlived the fragment would otherwise keep calling into it.
    imgLeftArrow.setOnClickListener(null);
    imgLeftArrow = null;
    imgRightArrow.setOnClickListener(null);
    imgRightArrow = null;
    tvDiamondIsRare.setOnClickListener(null);
    tvDiamondIsRare = null;
    ivDiamondIsRare.setOnClickListener(null);
    ivDiamondIsRare = null;
    ivJewelleryJourney.setOnClickListener(null);
    ivJewelleryJourney = null;
    tvJewelleryJourney.setOnClickListener(null);
    tvJewelleryJourney = null;
    ivMore.setOnClickListener(null);
    ivMore = null;
    llJewelleryJourney.setOnClickListener(null);
    llJewelleryJourney = null;
    llDiamondIsRare.setOnClickListener(null);
    llDiamondIsRare = null;
    llAboutus.setOnClickListener(null);
    llAboutus = null;
  }
}
