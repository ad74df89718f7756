/*
 * Shows a jewel's finish images as a swipeable, full-screen gallery. onCreate reads the name,
 * number, image URL array and start page from the launching Intent, hands the array to
 * JewelleryItemPagerAdapter inside a ViewPager, and jumps to that page. Arrow buttons step the
 * pager, and a scroll listener hides whichever arrow points past either end. Theme colours apply
 * only when the stored "theme" flag is true; close and back both end the screen with
 * finishAfterTransition.
 */
package com.soltevik;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soltevik.util.ThemeSharedPrefs;
import com.soltevik.widget.TouchImageView;

public class ProductItemActivity extends AppCompatActivity {

    public static final String TAG = ProductItemActivity.class.getSimpleName();

    @BindView(R.id.vp_product_item)
    ViewPager vp_product_item;

    @BindView(R.id.tv_jewel_name)
    AppCompatTextView tv_jewel_name;

    @BindView(R.id.tv_jewel_no)
    AppCompatTextView tv_jewel_no;

    @BindView(R.id.img_right_arrow)
    AppCompatImageView img_right_arrow;

    @BindView(R.id.img_left_arrow)
    AppCompatImageView img_left_arrow;

    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;

    /**
     * Image URLs from the Intent. The adapter shows the same array, and the scroll listener uses
     * its length to find the last page.
     */
    String[] allFinishImg;

    JewelleryItemPagerAdapter customPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_item);
        ButterKnife.bind(this);

        try {
            // Concatenating with "" means a missing extra shows as the text "null" rather than
            // throwing.
            tv_jewel_name.setText("" + getIntent().getStringExtra("jewelName"));
            tv_jewel_no.setText("" + getIntent().getStringExtra("jewelNo"));
            allFinishImg = getIntent().getStringArrayExtra("allFinishImg");
            // A missing "position" key gives 0, so the gallery opens on the first image.
            int position = getIntent().getExtras().getInt("position");
            customPagerAdapter = new JewelleryItemPagerAdapter(ProductItemActivity.this, allFinishImg);
            vp_product_item.setAdapter(customPagerAdapter);
            vp_product_item.setCurrentItem(position);

            initView();

            // Theme colours are applied after the pager is set up.
            if (ThemeSharedPrefs.contain(ProductItemActivity.this, "theme")) {

                if (ThemeSharedPrefs.getBoolean(ProductItemActivity.this, "theme")) {
                    setTheme();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initView() {

        try {

            // onPageScrolled fires many times during a swipe, so arrow visibility is recomputed
            // from getCurrentItem each time, not from the position argument. For example, with 3
            // images and current item 2, 3 <= 3 hides the right arrow; with a single image both
            // stay hidden.
            vp_product_item.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    if (allFinishImg.length == 1) {
                        img_left_arrow.setVisibility(View.INVISIBLE);
                        img_right_arrow.setVisibility(View.INVISIBLE);
                    } else if (vp_product_item.getCurrentItem() == 0) {
                        img_left_arrow.setVisibility(View.INVISIBLE);
                        img_right_arrow.setVisibility(View.VISIBLE);
                    } else if (allFinishImg.length <= vp_product_item.getCurrentItem() + 1) {
                        img_right_arrow.setVisibility(View.INVISIBLE);
                        img_left_arrow.setVisibility(View.VISIBLE);
                    } else {
                        img_right_arrow.setVisibility(View.VISIBLE);
                        img_left_arrow.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every colour is parsed with Color.parseColor. A missing or malformed value throws and skips
     * the rest of the recolouring, leaving earlier changes in place.
     */
    private void setTheme() {

        try {

            int bgColor = Color.parseColor(ThemeSharedPrefs.getString(ProductItemActivity.this, "bgcolor"));
            ll_parent.setBackgroundColor(bgColor);

            // One colour tints the close icon and both arrows.
            int headerColor = Color.parseColor(ThemeSharedPrefs.getString(ProductItemActivity.this, "mainthemecolor"));

            ((AppCompatImageView) findViewById(R.id.iv_close)).setColorFilter(headerColor);
            ((AppCompatImageView) findViewById(R.id.img_left_arrow)).setColorFilter(headerColor);
            ((AppCompatImageView) findViewById(R.id.img_right_arrow)).setColorFilter(headerColor);

            int fontColor = Color.parseColor(ThemeSharedPrefs.getString(ProductItemActivity.this, "fontcolor"));
            tv_jewel_name.setTextColor(fontColor);

            // The jewel number takes its own "fontTileColor", so it can differ from the name's
            // colour.
            int fontTileColor = Color.parseColor(ThemeSharedPrefs.getString(ProductItemActivity.this, "fontTileColor"));
            tv_jewel_no.setTextColor(fontTileColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                int mainThemeColor = Color.parseColor(ThemeSharedPrefs.getString(ProductItemActivity.this, "mainthemecolor"));
                getWindow().setStatusBarColor(mainThemeColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps back one page unless already on the first, where it only hides the left arrow. Both
     * arrows are shown after a step; the scroll listener then hides one if the new page is an end.
     */
    @OnClick(R.id.img_left_arrow)
    public void OnClickLeft(View view) {

        if (vp_product_item.getCurrentItem() > 0) {
            vp_product_item.setCurrentItem(vp_product_item.getCurrentItem() - 1);
            img_left_arrow.setVisibility(View.VISIBLE);
            img_right_arrow.setVisibility(View.VISIBLE);
        } else {
            img_left_arrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Advances only when a next page exists. With 3 pages and current item 1, 3 > 2 moves to page
     * 2; on page 2, 3 > 3 fails and the right arrow is hidden instead.
     */
    @OnClick(R.id.img_right_arrow)
    public void OnClickRight(View view) {

        if (customPagerAdapter != null) {

            if (customPagerAdapter.getCount() > vp_product_item.getCurrentItem() + 1) {
                vp_product_item.setCurrentItem(vp_product_item.getCurrentItem() + 1);
                img_right_arrow.setVisibility(View.VISIBLE);
                img_left_arrow.setVisibility(View.VISIBLE);
            } else {
                img_right_arrow.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick(R.id.iv_close)
    public void OnClickBack(View v) {
        ActivityCompat.finishAfterTransition(ProductItemActivity.this);
    }

    /**
     * Back behaves exactly like the close icon.
     */
    @Override
    public void onBackPressed() {
        ActivityCompat.finishAfterTransition(ProductItemActivity.this);
    }

    /**
     * Each page inflates row_jewellery_img, loads one URL into its TouchImageView with Glide, and
     * returns the inflated view itself as the page key.
     */
    static class JewelleryItemPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;
        String[] pages;

        public JewelleryItemPagerAdapter(Context context, String[] pages) {
            mContext = context;
            this.pages = pages;
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // A null array gives zero pages instead of throwing.
            return pages != null ? pages.length : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned by instantiateItem is the page view, so identity is the correct
            // match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // The view is inflated unattached and added to the container below, because the pager
            // expects instantiateItem to add its own page.
            View itemView = mLayoutInflater.inflate(R.layout.row_jewellery_img, container, false);
            TouchImageView imageView = itemView.findViewById(R.id.img_product);

            // The same icon serves as placeholder and error image; unlike the moment screen,
            // Glide's default caching stays on.
            RequestOptions defaultOptions = new RequestOptions();
            defaultOptions.placeholder(R.drawable.ic_img_blue);
            defaultOptions.error(R.drawable.ic_img_blue);

            Glide.with(mContext)
                    .setDefaultRequestOptions(defaultOptions)
                    .load(pages[position])
                    .into(imageView);

            // Tapping an image only writes its URL to the log under TAG.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "==========> " + pages[position]);
                }
            });

            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }
}
