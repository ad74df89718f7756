/*
 * Shows the details and maker history of one jewellery piece, identified by the static
 * Share.jewelNo. onCreate binds the views, then initView sizes the image pager to a third of the
 * screen height and, only when a connection is available, getJewelleryDetail POSTs the jewel
 * number and stored user id. The JSON reply fills the text fields, reveals each detail row whose
 * value is non-empty, and hands the comma-separated image URLs to the nested
 * JewelleryItemPagerAdapter. If a stored theme flag is true, setTheme recolours the screen from
 * stored colour strings. That recolouring usually finishes before the asynchronous reply arrives,
 * and it touches only colours, so the two never conflict.
 */
package com.soltevik;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soltevik.util.NetworkManager;
import com.soltevik.util.Share;
import com.soltevik.util.SharedPrefs;
import com.soltevik.util.Urls;
import com.soltevik.util.ThemeSharedPrefs;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONObject;

public class JewelleryJourneyActivity extends AppCompatActivity {

    public static final String TAG = JewelleryJourneyActivity.class.getSimpleName();
    /**
     * initView sets this pager's height to one third of the screen height. Its pages come from the
     * first DataList entry of the detail reply.
     */
    @BindView(R.id.vp_jewellery_product)
    ViewPager vp_jewellery_product;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.tv_jewel_name)
    AppCompatTextView tv_jewel_name;
    @BindView(R.id.tv_jewel_no)
    AppCompatTextView tv_jewel_no;
    /**
     * Set from Share.jewelNo, not from the reply, so it shows the requested number even when the
     * server returns a different "jewelNo".
     */
    @BindView(R.id.tv_number)
    AppCompatTextView tv_number;

    @BindView(R.id.tv_jewellery_desc)
    AppCompatTextView tv_jewellery_desc;
    @BindView(R.id.tv_metal)
    AppCompatTextView tv_metal;
    @BindView(R.id.tv_gross_weight)
    AppCompatTextView tv_gross_weight;
    @BindView(R.id.tv_net_weight)
    AppCompatTextView tv_net_weight;
    @BindView(R.id.tv_finish)
    AppCompatTextView tv_finish;
    @BindView(R.id.tv_plating)
    AppCompatTextView tv_plating;
    @BindView(R.id.tv_ring_size)
    AppCompatTextView tv_ring_size;
    @BindView(R.id.tv_designer)
    AppCompatTextView tv_designer;
    @BindView(R.id.tv_master)
    AppCompatTextView tv_master;
    @BindView(R.id.tv_moulder)
    AppCompatTextView tv_moulder;
    @BindView(R.id.tv_caster)
    AppCompatTextView tv_caster;
    @BindView(R.id.tv_gold_filer)
    AppCompatTextView tv_gold_filer;
    @BindView(R.id.tv_stone_setter)
    AppCompatTextView tv_stone_setter;
    @BindView(R.id.tv_polisher)
    AppCompatTextView tv_polisher;
    @BindView(R.id.tv_quality_checker)
    AppCompatTextView tv_quality_checker;
    @BindView(R.id.tv_ssi)
    AppCompatTextView tv_ssi;
    /**
     * Filled only when the reply contains a "tag" key. Otherwise it keeps whatever text the layout
     * gives it.
     */
    @BindView(R.id.tv_jeweller_tag)
    AppCompatTextView tv_jeweller_tag;


    /**
     * Raw pixel size of the default display, 0 until initView runs.
     */
    int heightScreen = 0;
    int widthScreen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because bind looks up each annotated
        // view in the layout inflated here.
        setContentView(R.layout.activity_jewellery_journey);
        ButterKnife.bind(this);
        initView();
        // Theming needs both checks: the "theme" key must exist and hold true. A missing key or
        // false leaves the layout colours as they are.
        if (ThemeSharedPrefs.contain(this, "theme") && ThemeSharedPrefs.getBoolean(this, "theme")) {
            setTheme();
        }
    }

    /**
     * Any exception here is printed and swallowed, so the screen still opens. Offline, no request
     * is made at all: the pager stays empty and every detail row keeps its layout visibility.
     */
    public void initView() {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            heightScreen = displayMetrics.heightPixels;
            widthScreen = displayMetrics.widthPixels;
            // The existing params object is changed in place with no requestLayout call. It takes
            // effect because onCreate runs before the first layout pass. For example, a 1920 px
            // tall display gives the pager 640 px.
            vp_jewellery_product.getLayoutParams().height = heightScreen / 3;

            if (NetworkManager.isCheckInternetConnected(this)) {
                getJewelleryDetail();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.rl_back)
    public void OnClickBack(View v) {
        // finishAfterTransition lets any shared-element return transition play before the activity
        // closes.
        ActivityCompat.finishAfterTransition(this);
    }

    @OnClick(R.id.tv_about_us)
    public void OnClickExploreBrandStory(View v) {
        // The clicked view is the shared element under the transition name "tv_web_title", which
        // the started screen must also use for the animation to match.
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, v, "tv_web_title");
        // AboutUsActivity receives "About Us" as its "title" extra. This activity then finishes
        // after the transition, so back from there does not return here.
        ActivityCompat.startActivity(this, new Intent(this, AboutUsActivity.class).putExtra("title", "About Us"), options.toBundle());
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Each colour is a string read from ThemeSharedPrefs and parsed by Color.parseColor, which
     * accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on anything else. One bad value
     * aborts the rest of the method through the catch, so every view after that point keeps its
     * layout colour.
     */
    private void setTheme() {
        try {
            int fontTileColor = Color.parseColor(ThemeSharedPrefs.getString(this, "fontTileColor"));
            int fontcolor = Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor"));
            int fontParagraphColor = Color.parseColor(ThemeSharedPrefs.getString(this, "fontParagraphColor"));
            int mainthemecolor = Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor"));
            ll_parent.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "bgcolor")));
            // These two parse their keys again instead of reusing fontcolor and fontTileColor from
            // above; the resulting colours are the same.
            tv_jewel_name.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
            tv_jewel_no.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontTileColor")));

            AppCompatImageView iv_close = findViewById(R.id.iv_close);
            // The one-argument setColorFilter uses SRC_ATOP blending. The icons below use SRC_IN,
            // which keeps only the drawable's alpha shape filled with the theme colour.
            iv_close.setColorFilter(mainthemecolor);
            AppCompatImageView iv_invoice = findViewById(R.id.iv_invoice);
            iv_invoice.setColorFilter(mainthemecolor, PorterDuff.Mode.SRC_IN);
            AppCompatImageView iv_quality_checker = findViewById(R.id.iv_quality_checker);
            iv_quality_checker.setColorFilter(mainthemecolor, PorterDuff.Mode.SRC_IN);
            AppCompatImageView iv_designer = findViewById(R.id.iv_designer);
            iv_designer.setColorFilter(mainthemecolor, PorterDuff.Mode.SRC_IN);
            AppCompatImageView iv_master = findViewById(R.id.iv_master);
            iv_master.setColorFilter(mainthemecolor, PorterDuff.Mode.SRC_IN);
            AppCompatImageView iv_moulder = findViewById(R.id.iv_moulder);
            iv_moulder.setColorFilter(mainthemecolor, PorterDuff.Mode.SRC_IN);
            AppCompatImageView iv_caster = findViewById(R.id.iv_caster);
            iv_caster.setColorFilter(mainthemecolor, PorterDuff.Mode.SRC_IN);
            AppCompatImageView iv_gold_filer = findViewById(R.id.iv_gold_filer);
            iv_gold_filer.setColorFilter(mainthemecolor, PorterDuff.Mode.SRC_IN);
            AppCompatImageView iv_stone_setter = findViewById(R.id.iv_stone_setter);
            iv_stone_setter.setColorFilter(mainthemecolor, PorterDuff.Mode.SRC_IN);
            AppCompatImageView iv_polisher = findViewById(R.id.iv_polisher);
            iv_polisher.setColorFilter(mainthemecolor, PorterDuff.Mode.SRC_IN);
            // Divider lines between the artist rows take the main theme colour, matching the
            // tinted icons.
            findViewById(R.id.v_line_designer).setBackgroundColor(mainthemecolor);
            findViewById(R.id.v_line_master).setBackgroundColor(mainthemecolor);
            findViewById(R.id.v_line_moulder).setBackgroundColor(mainthemecolor);
            findViewById(R.id.v_line_caster).setBackgroundColor(mainthemecolor);
            findViewById(R.id.v_line_gold_filer).setBackgroundColor(mainthemecolor);
            findViewById(R.id.v_line_stone_setter).setBackgroundColor(mainthemecolor);
            findViewById(R.id.v_line_polisher).setBackgroundColor(mainthemecolor);
            findViewById(R.id.v_line_quality_checker).setBackgroundColor(mainthemecolor);

            // The wrapped drawable is the one tinted, so it is the one set as the background.
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_save);
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrappedDrawable, mainthemecolor);
            findViewById(R.id.tv_about_us).setBackgroundDrawable(wrappedDrawable);


            ((AppCompatTextView) findViewById(R.id.tv_jewellery_title)).setTextColor(mainthemecolor);
            // Accent texts (title, tag, section headers) use mainthemecolor, the large number uses
            // fontTileColor, the description uses fontParagraphColor, and the values and labels
            // below use fontcolor.
            tv_jeweller_tag.setTextColor(mainthemecolor);
            tv_number.setTextColor(fontTileColor);
            tv_jewellery_desc.setTextColor(fontParagraphColor);

            tv_metal.setTextColor(fontcolor);
            tv_net_weight.setTextColor(fontcolor);
            tv_finish.setTextColor(fontcolor);
            tv_ring_size.setTextColor(fontcolor);
            tv_designer.setTextColor(fontcolor);
            tv_master.setTextColor(fontcolor);
            tv_moulder.setTextColor(fontcolor);
            tv_caster.setTextColor(fontcolor);
            tv_gold_filer.setTextColor(fontcolor);
            tv_stone_setter.setTextColor(fontcolor);
            tv_polisher.setTextColor(fontcolor);
            tv_quality_checker.setTextColor(fontcolor);
            tv_ssi.setTextColor(fontcolor);
            tv_gross_weight.setTextColor(fontcolor);
            tv_plating.setTextColor(fontcolor);

            ((AppCompatTextView) findViewById(R.id.tv_lbl_metal)).setTextColor(fontcolor);
            ((AppCompatTextView) findViewById(R.id.tv_lbl_gross_weight)).setTextColor(fontcolor);
            ((AppCompatTextView) findViewById(R.id.tv_lbl_net_weight)).setTextColor(fontcolor);
            ((AppCompatTextView) findViewById(R.id.tv_lbl_finish)).setTextColor(fontcolor);
            ((AppCompatTextView) findViewById(R.id.tv_lbl_ring_size)).setTextColor(fontcolor);
            ((AppCompatTextView) findViewById(R.id.tv_lbl_designer)).setTextColor(fontcolor);
            ((AppCompatTextView) findViewById(R.id.tv_lbl_master)).setTextColor(fontcolor);
            ((AppCompatTextView) findViewById(R.id.tv_lbl_moulder)).setTextColor(fontcolor);
            ((AppCompatTextView) findViewById(R.id.tv_lbl_caster)).setTextColor(fontcolor);
            ((AppCompatTextView) findViewById(R.id.tv_lbl_gold_filer)).setTextColor(fontcolor);
            ((AppCompatTextView) findViewById(R.id.tv_lbl_stone_setter)).setTextColor(fontcolor);
            ((AppCompatTextView) findViewById(R.id.tv_lbl_polisher)).setTextColor(fontcolor);
            ((AppCompatTextView) findViewById(R.id.tv_lbl_quality_checker)).setTextColor(fontcolor);
            ((AppCompatTextView) findViewById(R.id.tv_lbl_sold_shipped_invoiced)).setTextColor(fontcolor);
            ((AppCompatTextView) findViewById(R.id.tv_the_artist)).setTextColor(mainthemecolor);

            findViewById(R.id.v_line_artist_1).setBackgroundColor(mainthemecolor);
            findViewById(R.id.v_line_artist_2).setBackgroundColor(mainthemecolor);

            Toolbar toolbar = findViewById(R.id.toolbar);
            // The toolbar uses its own "headerColor" key, separate from the main theme colour.
            toolbar.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "headerColor")));

            // setStatusBarColor exists only from API 21, so older devices keep the default status
            // bar.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress HUD is shown before the request is sent and dismissed in both callbacks.
     * Because it is cancellable, the user can close it without stopping the request, and the reply
     * still fills the views later.
     */
    public void getJewelleryDetail() {
        try {
            final KProgressHUD pd = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(true)
                    .show();
            // A rotating ic_loading image replaces the HUD's default spinner. show is called again
            // after setCustomView, on a HUD that is already showing.
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.ic_loading);
            Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
            imageView.setAnimation(rotation);
            pd.setCustomView(imageView);
            pd.show();
            // String concatenation turns numbers into strings. For example, jewelNo 1045 and
            // userid 7 send {"actionId":"2","jewelNo":"1045","userId":"7"}.
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("actionId", "2");
            jsonBody.put("jewelNo", "" + Share.jewelNo);
            jsonBody.put("userId", "" + SharedPrefs.getInt(this, "userid"));
            // Volley calls both listeners on the main thread, which is why they can update views
            // directly.
            JsonObjectRequest getJewelDetailRequest = new JsonObjectRequest(Request.Method.POST, Urls.URL_JEWELLERY_DETAILS, jsonBody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Dismissing first means the HUD closes even if parsing below throws.
                    pd.dismiss();
                    try {
                        // MessageType 1 means data, 2 means a server message shown in a dialog.
                        // Any other value does nothing.
                        if (response.getInt("MessageType") == 1) {
                            JSONArray dataList = response.getJSONArray("DataList");
                            // Only the first entry is used. An empty DataList throws here, the
                            // catch swallows it, and every field stays as laid out.
                            JSONObject jsonObject = dataList.getJSONObject(0);
                            tv_number.setText("" + Share.jewelNo);
                            // Splitting keeps surrounding spaces, so "a.jpg, b.jpg" gives two
                            // pages with the second URL starting with a space. An empty string
                            // gives one page whose URL is "".
                            String[] allFinishImg = jsonObject.getString("allFinishImg").split(",");
                            tv_jewel_no.setText("" + jsonObject.getString("jewelNo"));
                            tv_jewel_name.setText("" + jsonObject.getString("jewelName"));

                            // A new adapter is built for each reply, so the pager shows only the
                            // latest image list.
                            JewelleryItemPagerAdapter jewelleryPagerAdapter = new JewelleryItemPagerAdapter(JewelleryJourneyActivity.this, allFinishImg);
                            vp_jewellery_product.setAdapter(jewelleryPagerAdapter);
                            jewelleryPagerAdapter.setOnItemClickListener(new JewelleryItemPagerAdapter.OnItemClickListener() {
                                @Override
                                public void OnClickItem(final View view, final String pos) {
                                }
                            });
                            // Only "tag" and "goldFilerName" are checked for presence. Every other
                            // key is read with getString, which throws when the key is absent,
                            // ending the fill at that point and leaving later fields unset.
                            if (jsonObject.has("tag")) {
                                tv_jeweller_tag.setText("" + jsonObject.getString("tag"));
                            }
                            // The description view is made visible only when the text is
                            // non-empty. An empty value leaves its layout visibility untouched.
                            if (jsonObject.getString("jewelDescr").length() != 0)
                            {
                                tv_jewellery_desc.setVisibility(View.VISIBLE);
                                tv_jewellery_desc.setText("" + jsonObject.getString("jewelDescr"));
                            }
                            tv_metal.setText("" + jsonObject.getString("Metal"));
                            tv_gross_weight.setText("" + jsonObject.getString("grossWeight"));
                            tv_net_weight.setText("" + jsonObject.getString("netWeight"));
                            tv_finish.setText("" + jsonObject.getString("finish"));
                            // Plating is always shown as "--", whatever the reply contains, and
                            // its row is never toggled.
                            tv_plating.setText("--");
                            tv_ring_size.setText("" + jsonObject.getString("size"));

                            // The texts above are set unconditionally, but each row becomes
                            // visible only when its value is non-empty. For example, "size": ""
                            // leaves the ring-size row with its layout visibility.
                            if(jsonObject.getString("Metal").length()!=0)
                            findViewById(R.id.ll_metal).setVisibility(View.VISIBLE);
                            if(jsonObject.getString("grossWeight").length()!=0)
                                findViewById(R.id.ll_gross_weight).setVisibility(View.VISIBLE);
                            if(jsonObject.getString("netWeight").length()!=0)
                                findViewById(R.id.ll_net_weight).setVisibility(View.VISIBLE);
                            if(jsonObject.getString("finish").length()!=0)
                                findViewById(R.id.ll_finish).setVisibility(View.VISIBLE);
                            if(jsonObject.getString("size").length()!=0)
                                findViewById(R.id.ll_ring_size).setVisibility(View.VISIBLE);


                            if (jsonObject.getString("designerName").length() != 0) {
                                findViewById(R.id.ll_designer).setVisibility(View.VISIBLE);
                                tv_designer.setText("" + jsonObject.getString("designerName"));
                            }

                            if (jsonObject.getString("masterName").length() != 0) {
                                findViewById(R.id.ll_master).setVisibility(View.VISIBLE);
                                tv_master.setText("" + jsonObject.getString("masterName"));
                            }

                            if (jsonObject.getString("moulderName").length() != 0) {
                                findViewById(R.id.ll_moulder).setVisibility(View.VISIBLE);
                                tv_moulder.setText("" + jsonObject.getString("moulderName"));
                            }

                            if (jsonObject.getString("casterName").length() != 0) {
                                findViewById(R.id.ll_caster).setVisibility(View.VISIBLE);
                                tv_caster.setText("" + jsonObject.getString("casterName"));
                            }
                            // optString returns "" for a missing key, so an absent goldFilerName
                            // skips the row instead of throwing. The getString inside runs only
                            // when the value is present and non-empty.
                            if (jsonObject.optString("goldFilerName").length() != 0) {
                                findViewById(R.id.ll_gold_filer).setVisibility(View.VISIBLE);
                                tv_gold_filer.setText("" + jsonObject.getString("goldFilerName"));
                            }
                            if (jsonObject.getString("stoneSetterName").length() != 0) {
                                findViewById(R.id.ll_stone_setter).setVisibility(View.VISIBLE);
                                tv_stone_setter.setText("" + jsonObject.getString("stoneSetterName"));
                            }
                            if (jsonObject.getString("polisherName").length() != 0) {
                                findViewById(R.id.ll_polisher).setVisibility(View.VISIBLE);
                                tv_polisher.setText("" + jsonObject.getString("polisherName"));
                            }

                            // Each maker row follows the same rule: show the row and set its name
                            // only when the reply's value is non-empty.
                            if (jsonObject.getString("qCheckerName").length() != 0) {
                                findViewById(R.id.ll_quality_checker).setVisibility(View.VISIBLE);
                                tv_quality_checker.setText("" + jsonObject.getString("qCheckerName"));
                            }
                            if (jsonObject.getString("invoiceBy").length() != 0) {
                                findViewById(R.id.ll_sold_shipped_invoiced).setVisibility(View.VISIBLE);
                                tv_ssi.setText("" + jsonObject.getString("invoiceBy"));
                            }
                        } else if (response.getInt("MessageType") == 2) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(JewelleryJourneyActivity.this);
                            alertDialogBuilder.setMessage(response.getString("Message") + "");
                            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.cancel();
                                }
                            });
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    error.printStackTrace();
                }
            });
            // The request is queued through AppSingleton with the tag "LoginRequest", the same tag
            // string used when cancelling requests by tag.
            AppSingleton.getInstance(this).addToRequestQueue(getJewelDetailRequest, "LoginRequest");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One page per URL string in pages. Each page is inflated when the pager asks for it and
     * removed when it leaves the pager's range.
     */
    public static class JewelleryItemPagerAdapter extends PagerAdapter {
        /**
         * The context is the one passed in, here the activity, and it is kept for as long as the
         * adapter lives.
         */
        Context mContext;
        LayoutInflater mLayoutInflater;
        OnItemClickListener onItemClickListener;
        String[] pages;

        public JewelleryItemPagerAdapter(Context context, String[] pages) {
            mContext = context;
            this.pages = pages;
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // The count is the array length. The activity always passes a split result, which has
            // at least one element.
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so a page matches only when
            // it is that same view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The page is inflated with attachToRoot false and added by hand below, because
            // instantiateItem must both attach it and return it.
            View itemView = mLayoutInflater.inflate(R.layout.row_jewellery_item, container, false);
            AppCompatImageView imageView = itemView.findViewById(R.id.img_product);
            // position is captured per page, so each page reports its own index, as a string, to
            // whichever listener is set when the click happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnClickItem(v, "" + position);
                    }
                }
            });
            // The same drawable is shown while an image loads and when it fails, for example for
            // an empty or malformed URL.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_img_blue);
            options.error(R.drawable.ic_img_blue);
            Glide.with(mContext).setDefaultRequestOptions(options)
                    .load(pages[position])
                    .into(imageView);
            // The page must be added to the container here, because destroyItem removes that same
            // view later.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Returns null until setOnItemClickListener is called. Clicks made before then are ignored
         * by the null check in instantiateItem.
         */
        public OnItemClickListener getOnItemClickListener() {
            return onItemClickListener;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * position is the page index as a decimal string, for example "0" for the first image.
         */
        public interface OnItemClickListener {
            void OnClickItem(View view, String position);
        }
    }
}
