/*
 * Shows the list row that was tapped on Home, a jewel or a diamond (Share.is_jewellery tells
 * which): its name, number and images, with arrows that step the pager and a tap that opens the
 * gallery. From here the user reaches Diamond is rare, the jewellery journey, About Us and the
 * warranty. For a jewel it also shows up to four moments: a filled slot opens the moment, an
 * empty one lets the user add a picked image.
 */
package com.soltevik.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.JsonObjectRequest;
import com.android.volley.request.SimpleMultiPartRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.soltevik.AboutUsActivity;
import com.soltevik.AppSingleton;
import com.soltevik.DiamondRareActivity;
import com.soltevik.JewelleryJourneyActivity;
import com.soltevik.MomentDetailsActivity;
import com.soltevik.ProductItemActivity;
import com.soltevik.R;
import com.soltevik.WarrantyActivity;
import com.soltevik.util.NetworkManager;
import com.soltevik.util.RealPathUtil;
import com.soltevik.util.Share;
import com.soltevik.util.SharedPrefs;
import com.soltevik.util.ThemeSharedPrefs;
import com.soltevik.util.Urls;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JewelleryDetailsFragment extends Fragment {
    public static final String TAG = JewelleryDetailsFragment.class.getSimpleName();

    /**
     * Request codes that onActivityResult uses to tell a returning moment screen from a returning
     * image picker; the two must differ.
     */
    static final int REQUEST_MOMENT_DETAILS = 101;
    static final int REQUEST_PICK_IMAGE = 102;

    /**
     * Holds one page per finish image; setArrows reads its current page, and the arrow taps step
     * it.
     */
    @BindView(R.id.vp_product)
    ViewPager vp_product;
    /**
     * setArrows hides each arrow at its end of the pager; a tap moves the pager by one page.
     */
    @BindView(R.id.img_left_arrow)
    AppCompatImageView img_left_arrow;
    @BindView(R.id.img_right_arrow)
    AppCompatImageView img_right_arrow;
    /**
     * The four moment slots, which setMoments fills in order from positions 0 to 3 of momentList.
     */
    @BindView(R.id.img_moment_1)
    AppCompatImageView img_moment_1;
    @BindView(R.id.img_moment_2)
    AppCompatImageView img_moment_2;
    @BindView(R.id.img_moment_3)
    AppCompatImageView img_moment_3;
    @BindView(R.id.img_moment_4)
    AppCompatImageView img_moment_4;
    /**
     * Wraps the moments section; initView hides it for a diamond row.
     */
    @BindView(R.id.ll_movement)
    LinearLayout ll_movement;
    @BindView(R.id.tv_my_jewellery)
    AppCompatTextView tv_my_jewellery;
    /**
     * The labels and icons from here down to the line views are only recoloured by setTheme. The
     * exceptions are the diamond is rare and jewellery journey rows, which also take clicks.
     */
    @BindView(R.id.tv_diamond_is_rare)
    AppCompatTextView tv_diamond_is_rare;
    @BindView(R.id.iv_diamond_is_rare)
    AppCompatImageView iv_diamond_is_rare;
    @BindView(R.id.iv_diamond_journey)
    AppCompatImageView iv_diamond_journey;
    @BindView(R.id.tv_diamond_journey)
    AppCompatTextView tv_diamond_journey;
    @BindView(R.id.iv_jewellery_journey)
    AppCompatImageView iv_jewellery_journey;
    @BindView(R.id.tv_jewellery_journey)
    AppCompatTextView tv_jewellery_journey;
    @BindView(R.id.iv_cart)
    AppCompatImageView iv_cart;
    @BindView(R.id.tv_cart)
    AppCompatTextView tv_cart;
    @BindView(R.id.iv_light_performance)
    AppCompatImageView iv_light_performance;
    @BindView(R.id.tv_light_performance)
    AppCompatTextView tv_light_performance;
    @BindView(R.id.v_line_1)
    View v_line_1;
    @BindView(R.id.v_line_2)
    View v_line_2;
    @BindView(R.id.v_line_3)
    View v_line_3;
    @BindView(R.id.v_line_4)
    View v_line_4;
    @BindView(R.id.v_line_5)
    View v_line_5;
    @BindView(R.id.v_line_pro_1)
    View v_line_pro_1;
    @BindView(R.id.v_line_pro_2)
    View v_line_pro_2;
    @BindView(R.id.tv_moment)
    AppCompatTextView tv_moment;
    @BindView(R.id.tv_lbl_provenance)
    AppCompatTextView tv_lbl_provenance;
    @BindView(R.id.tv_jewel_name)
    AppCompatTextView tv_jewel_name;
    @BindView(R.id.tv_jewel_no)
    AppCompatTextView tv_jewel_no;
    /**
     * Root of the themed background, and the parent searched for the About Us icon and label.
     */
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.ll_light_performance)
    LinearLayout ll_light_performance;
    @BindView(R.id.ll_diamond_details)
    LinearLayout ll_diamond_details;
    @BindView(R.id.sv_jewellery_details)
    ScrollView sv_jewellery_details;
    @BindView(R.id.ll_outsideClick)
    LinearLayout ll_outsideClick;
    /**
     * Opens the warranty screen; setTheme also tints it.
     */
    @BindView(R.id.iv_more)
    AppCompatImageView iv_more;
    @BindView(R.id.ll_jewellery_journey)
    LinearLayout ll_jewellery_journey;

    /**
     * The tapped row. A jewel row carries jewelName, jewelNo, DTLNo (its diamonds, comma
     * separated) and DTLCount; a diamond row carries Shape and DTLNo. Both carry allFinishImg.
     */
    JSONObject jsonObject;
    /**
     * For a jewel these hold jewelName and jewelNo; for a diamond they hold Shape and DTLNo.
     * jewelNo is also the key for the moment requests and the upload.
     */
    String jewelName = "", jewelNo = "";
    /**
     * Used by the pager, by setArrows and by the gallery intent; a string with no comma gives a
     * single page.
     */
    String[] allFinishImg;
    /**
     * Reuses the journey screen's adapter, which reports each tap with the page number as a
     * string.
     */
    JewelleryJourneyActivity.JewelleryItemPagerAdapter jewelleryPagerAdapter;

    /**
     * The jewel's moments, newest first, as the server sends them; the first four fill the slots.
     */
    JSONArray momentList = new JSONArray();

    /**
     * The row travels as JSON text in the arguments, and initView parses it back.
     */
    public static JewelleryDetailsFragment newInstance(JSONObject jsonObject) {
        Bundle args = new Bundle();
        args.putString("jsonObject", jsonObject.toString());
        JewelleryDetailsFragment fragment = new JewelleryDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jewellery_details, container, false);
        // Must run before initView, which touches the bound views immediately.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        try {
            // The theme applies only when the flag is present and true; otherwise the layout's own
            // colours stay.
            if (ThemeSharedPrefs.contain(getActivity(), "theme") && ThemeSharedPrefs.getBoolean(getActivity(), "theme")) {
                setTheme();
            }

            // Parsed again on every view creation, so jsonObject always matches the arguments.
            jsonObject = new JSONObject(getArguments().getString("jsonObject"));
            // A diamond row has no jewel, so it has no jewellery journey and no moments; it is
            // named by its shape, as the diamond list shows it.
            if (Share.is_jewellery) {
                tv_my_jewellery.setText("My Jewellery");
                jewelName = jsonObject.getString("jewelName");
                jewelNo = jsonObject.getString("jewelNo");
                // Written to Share.jewelNo, the same value OnClickJewelleryJourney writes before
                // it opens the journey screen.
                Share.jewelNo = jewelNo;
            } else {
                tv_my_jewellery.setText("My Diamond");
                jewelName = jsonObject.getString("Shape");
                jewelNo = jsonObject.getString("DTLNo");
                ll_jewellery_journey.setVisibility(View.GONE);
                ll_movement.setVisibility(View.GONE);
            }
            tv_jewel_name.setText("" + jewelName);
            tv_jewel_no.setText("" + jewelNo);

            // One page per comma-separated image URL, as on the jewellery journey screen.
            allFinishImg = jsonObject.getString("allFinishImg").split(",");
            jewelleryPagerAdapter = new JewelleryJourneyActivity.JewelleryItemPagerAdapter(getActivity(), allFinishImg);
            vp_product.setAdapter(jewelleryPagerAdapter);
            jewelleryPagerAdapter.setOnItemClickListener(new JewelleryJourneyActivity.JewelleryItemPagerAdapter.OnItemClickListener() {
                @Override
                public void OnClickItem(View view, String position) {
                    Intent intent = new Intent(getActivity(), ProductItemActivity.class);
                    intent.putExtra("jewelName", jewelName);
                    intent.putExtra("jewelNo", jewelNo);
                    intent.putExtra("allFinishImg", allFinishImg);
                    // The page arrives as text and is parsed into the index at which the gallery
                    // opens.
                    intent.putExtra("position", Integer.parseInt(position));
                    startActivity(intent);
                }
            });
            // Each page change re-runs setArrows, and the call below sets the arrows for the first
            // page.
            vp_product.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    setArrows();
                }
            });
            setArrows();

            // Moments exist only for jewels. Offline, setMoments never runs, so the slots keep
            // their layout images and get no click listeners.
            if (Share.is_jewellery && NetworkManager.isCheckInternetConnected(getActivity())) {
                getMoments();
            }
        } catch (Exception e) {
            // A missing key for either kind of row ends setup here, so the later steps, such as
            // filling the pager, are skipped.
            e.printStackTrace();
        }
    }

    private void setTheme() {
        try {
            // Each colour is stored as a string that Color.parseColor accepts, for example
            // "#1A2B3C". A malformed value throws and skips the rest of the theming.
            int mainthemecolor = Color.parseColor(ThemeSharedPrefs.getString(getActivity(), "mainthemecolor"));
            int fontcolor = Color.parseColor(ThemeSharedPrefs.getString(getActivity(), "fontcolor"));
            ll_parent.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(getActivity(), "bgcolor")));
            tv_my_jewellery.setTextColor(mainthemecolor);
            tv_lbl_provenance.setTextColor(mainthemecolor);
            tv_moment.setTextColor(mainthemecolor);
            tv_jewel_name.setTextColor(fontcolor);
            // The number uses its own fontTileColor instead of fontcolor.
            tv_jewel_no.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(getActivity(), "fontTileColor")));
            tv_diamond_is_rare.setTextColor(fontcolor);
            tv_diamond_journey.setTextColor(fontcolor);
            tv_jewellery_journey.setTextColor(fontcolor);
            tv_cart.setTextColor(fontcolor);
            tv_light_performance.setTextColor(fontcolor);
            // The About Us row is bound for its click only, so its icon and label are looked up.
            ((AppCompatTextView) ll_parent.findViewById(R.id.tv_aboutus)).setTextColor(fontcolor);
            ((AppCompatImageView) ll_parent.findViewById(R.id.iv_aboutus)).setColorFilter(mainthemecolor);

            img_left_arrow.setColorFilter(mainthemecolor);
            img_right_arrow.setColorFilter(mainthemecolor);
            iv_more.setColorFilter(mainthemecolor);
            iv_diamond_is_rare.setColorFilter(mainthemecolor);
            iv_diamond_journey.setColorFilter(mainthemecolor);
            iv_jewellery_journey.setColorFilter(mainthemecolor);
            iv_cart.setColorFilter(mainthemecolor);
            iv_light_performance.setColorFilter(mainthemecolor);

            v_line_1.setBackgroundColor(mainthemecolor);
            v_line_2.setBackgroundColor(mainthemecolor);
            v_line_3.setBackgroundColor(mainthemecolor);
            v_line_4.setBackgroundColor(mainthemecolor);
            v_line_5.setBackgroundColor(mainthemecolor);
            v_line_pro_1.setBackgroundColor(mainthemecolor);
            v_line_pro_2.setBackgroundColor(mainthemecolor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the arrow that points past either end, the way the gallery does: with one image both
     * are hidden.
     */
    private void setArrows() {
        // With 3 images: page 0 hides the left arrow; page 2 hides the right one because 3 <= 2 +
        // 1; page 1 shows both.
        if (allFinishImg.length == 1) {
            img_left_arrow.setVisibility(View.INVISIBLE);
            img_right_arrow.setVisibility(View.INVISIBLE);
        } else if (vp_product.getCurrentItem() == 0) {
            img_left_arrow.setVisibility(View.INVISIBLE);
            img_right_arrow.setVisibility(View.VISIBLE);
        } else if (allFinishImg.length <= vp_product.getCurrentItem() + 1) {
            img_right_arrow.setVisibility(View.INVISIBLE);
            img_left_arrow.setVisibility(View.VISIBLE);
        } else {
            img_right_arrow.setVisibility(View.VISIBLE);
            img_left_arrow.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.img_left_arrow)
    public void OnClickLeftItem(View view) {
        // Stops at the first page; the page listener then updates the arrows.
        if (vp_product.getCurrentItem() > 0) {
            vp_product.setCurrentItem(vp_product.getCurrentItem() - 1);
        }
    }

    @OnClick(R.id.img_right_arrow)
    public void OnClickRightItem(View view) {
        // With 3 pages, from page 1 the test 3 > 2 allows a step to page 2; from page 2 the test 3
        // > 3 fails and nothing happens.
        if (jewelleryPagerAdapter != null && jewelleryPagerAdapter.getCount() > vp_product.getCurrentItem() + 1) {
            vp_product.setCurrentItem(vp_product.getCurrentItem() + 1);
        }
    }

    /**
     * The row, its icon and its label all lead here.
     */
    @OnClick({R.id.tv_diamond_is_rare, R.id.iv_diamond_is_rare, R.id.ll_diamond_is_rare})
    public void OnClickDiamondIsRare(View view) {
        try {
            // A diamond row has no DTLCount, so it is never multiple. Where there is a single
            // diamond, the journey that DiamondRareActivity offers is the journey of that one.
            boolean is_multiple = jsonObject.optInt("DTLCount") > 1;
            if (!is_multiple) {
                // Share.DTLNO is written only for a single diamond; when there are several, it
                // keeps whatever value it had before.
                Share.DTLNO = jsonObject.getString("DTLNo");
            }
            startActivity(new Intent(getActivity(), DiamondRareActivity.class).putExtra("is_multiple", is_multiple));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_jewellery_journey, R.id.tv_jewellery_journey, R.id.ll_jewellery_journey})
    public void OnClickJewelleryJourney(View view) {
        // The journey screen is started without extras; the jewel reaches it only through
        // Share.jewelNo.
        Share.jewelNo = jewelNo;
        startActivity(new Intent(getActivity(), JewelleryJourneyActivity.class));
    }

    @OnClick(R.id.ll_aboutus)
    public void OnClickAboutUs(View view) {
        // The tapped row becomes the shared element under the name "tv_web_title", which the About
        // Us screen matches for the transition.
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, "tv_web_title");
        ActivityCompat.startActivity(getActivity(), new Intent(getActivity(), AboutUsActivity.class).putExtra("title", "About Us"), options.toBundle());
    }

    @OnClick(R.id.iv_more)
    public void OnClickMore(View view) {
        // WarrantyActivity needs the extra to be present; it fetches the warranty itself.
        startActivity(new Intent(getActivity(), WarrantyActivity.class).putExtra("url", Urls.URL_WARRANTY_DATA));
    }

    /**
     * Fills the four slots: a slot with a moment shows its image and opens it, an empty slot
     * shows the add image and lets the user pick one.
     */
    public void setMoments() {
        // Only four slots exist, so moments past the fourth are never shown here.
        AppCompatImageView[] slots = {img_moment_1, img_moment_2, img_moment_3, img_moment_4};
        for (int i = 0; i < slots.length; i++) {
            try {
                // Copied into a final local so that each listener keeps its own slot number.
                final int position = i;
                // With two moments, slots 0 and 1 load images and open their moments on a tap,
                // while slots 2 and 3 show the add image and start the picker.
                if (i < momentList.length()) {
                    RequestOptions defaultOptions = new RequestOptions();
                    defaultOptions.placeholder(R.drawable.ic_img_blue);
                    defaultOptions.error(R.drawable.ic_img_blue);
                    // Not cached, as on the moment screen: a new moment can reuse a deleted one's id.
                    Glide.with(this)
                            .setDefaultRequestOptions(defaultOptions)
                            .load(momentList.getJSONObject(i).getString("imgName"))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                            .into(slots[i]);
                } else {
                    // Clearing cancels any load still running for the slot, so an old image cannot
                    // land over the add image after a reload shortens the list.
                    Glide.with(this).clear(slots[i]);
                    slots[i].setImageResource(R.drawable.ic_img);
                }
                slots[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked when the tap happens, against the list as it is then, not as it
                        // was when the listener was set.
                        if (position < momentList.length()) {
                            openMoment(position);
                        } else {
                            // Any app that offers images can answer; the chosen URI comes back
                            // through onActivityResult with REQUEST_PICK_IMAGE.
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            startActivityForResult(intent, REQUEST_PICK_IMAGE);
                        }
                    }
                });
            } catch (Exception e) {
                // If a moment has no imgName, the error is only logged and the slot keeps its
                // previous click listener; the loop moves on.
                e.printStackTrace();
            }
        }
    }

    private void openMoment(int position) {
        try {
            // MomentDetailsActivity receives the moment through shared preferences under
            // "moment_details", not through the intent.
            SharedPrefs.setPreferenceObject(getActivity(), "moment_details", momentList.getJSONObject(position));
            startActivityForResult(new Intent(getActivity(), MomentDetailsActivity.class), REQUEST_MOMENT_DETAILS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A deleted moment (RESULT_OK from the moment screen) or a picked image reloads the moments;
     * backing out of either changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_MOMENT_DETAILS) {
            getMoments();
        } else if (requestCode == REQUEST_PICK_IMAGE && data != null && data.getData() != null) {
            // The content URI is turned into a file path because saveMoment attaches the file by
            // path.
            saveMoment(RealPathUtil.getRealPathFromURI_API19(getActivity(), data.getData()));
        }
    }

    /**
     * The same spinner as on the about screen: it is created, given the rotating icon, shown
     * again, and handed to the caller to dismiss.
     */
    private KProgressHUD showProgress() {
        KProgressHUD pd = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(true)
                .show();
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.ic_loading);
        imageView.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate));
        pd.setCustomView(imageView);
        pd.show();
        return pd;
    }

    /**
     * Called at setup, after a moment is deleted and after an upload. Each successful reply
     * replaces momentList whole and redraws the slots.
     */
    public void getMoments() {
        try {
            final KProgressHUD pd = showProgress();
            JSONObject param = new JSONObject();
            param.put("actionId", "1");
            param.put("jewelNo", "" + jewelNo);
            param.put("userId", "" + SharedPrefs.getInt(getActivity(), "userid"));

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Urls.URL_GET_MOMENTS_IMG, param, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    pd.dismiss();
                    try {
                        // MessageType 1 carries the list and 2 carries a message for the user; any
                        // other value is ignored and the slots stay as they were.
                        if (response.getInt("MessageType") == 1) {
                            // An empty DataList turns all four slots back into add slots.
                            momentList = response.getJSONArray("DataList");
                            setMoments();
                        } else if (response.getInt("MessageType") == 2) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("" + response.getString("Message"))
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            builder.show();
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
            // Tagged "getMoments" in the app-wide queue, apart from the "imageUpload" request that
            // triggers a reload.
            AppSingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest, "getMoments");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the picked image as a new moment of this jewel. As for the delete on the moment
     * screen, the parameters travel as headers.
     */
    public void saveMoment(String filePath) {
        try {
            final KProgressHUD pd = showProgress();
            // The reply is read as text and parsed here. Its Message is shown whatever the
            // MessageType, and the moments are reloaded after it. A reply without Message skips
            // the reload.
            SimpleMultiPartRequest smr = new SimpleMultiPartRequest(Request.Method.POST, Urls.URL_SAVE_MOMENT_IMG,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            pd.dismiss();
                            try {
                                Toast.makeText(getActivity(), new JSONObject(response).getString("Message"), Toast.LENGTH_LONG).show();
                                getMoments();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    error.printStackTrace();
                    // Unlike a failed getMoments, a failed upload is also shown to the user.
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            // The file part is named "image"; its path comes from RealPathUtil in
            // onActivityResult.
            smr.addFile("image", filePath);

            Map<String, String> header = new HashMap<>();
            header.put("actionId", "1");
            header.put("jewelNo", jewelNo + "");
            // userid is read again at send time and, like the other values, sent as a string.
            header.put("userId", SharedPrefs.getInt(getActivity(), "userid") + "");
            smr.setHeaders(header);

            AppSingleton.getInstance(getActivity()).addToRequestQueue(smr, "imageUpload");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
