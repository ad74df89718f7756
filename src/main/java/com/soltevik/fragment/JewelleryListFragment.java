/*
 * Shows two vertical lists, the user's jewellery and the DTL stones, loaded from two POST
 * endpoints each time the fragment resumes while visible and online. onCreateView binds the views,
 * and initView sets the layout managers and theme colours. In onResume, getJewelleryDetail and
 * getDiamondDetail run independent Volley requests whose callbacks may finish in either order.
 * Each callback either hides its section for an empty result, fills it through the matching
 * set...Adapter method, or shows the server message in a dialog. Tapping a row writes the
 * selection into static Share fields and replaces frm_container with a JewelleryDetailsFragment
 * built from that row's JSON object.
 */
package com.soltevik.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.JsonObjectRequest;
import com.soltevik.AppSingleton;
import com.soltevik.R;
import com.soltevik.fragment.adapter.DiamondProductAdapter;
import com.soltevik.fragment.adapter.JewelleryProductAdapter;
import com.soltevik.util.NetworkManager;
import com.soltevik.util.Share;
import com.soltevik.util.SharedPrefs;
import com.soltevik.util.Urls;
import com.soltevik.util.ThemeSharedPrefs;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONObject;

public class JewelleryListFragment extends Fragment {
    public static final String TAG = JewelleryListFragment.class.getSimpleName();

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null before that call.
     */
    @BindView(R.id.rv_jewellery_list)
    RecyclerView rv_jewellery_list;

    @BindView(R.id.tv_my_jewellery_box)
    AppCompatTextView tv_my_jewellery_box;

    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;

    @BindView(R.id.tv_diamond)
    AppCompatTextView tv_diamond;

    @BindView(R.id.rv_diamond_list)
    RecyclerView rv_diamond_list;

    /**
     * Filled in initView with the display size in pixels.
     */
    int heightScreen = 0, widthScreen = 0;

    /**
     * Creates the fragment with an empty arguments Bundle; all data is loaded over the network on
     * resume.
     */
    public static JewelleryListFragment newInstance() {
        Bundle args = new Bundle();

        JewelleryListFragment fragment = new JewelleryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_jewellery_list, container, false);
        // Must run before initView, which reads the bound fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        try {
            // Clears the shared jewel and DTL numbers every time the list view is created.
            Share.jewelNo = "";
            Share.DTLNO = "";

            // Everything here sits in one try block, so a failure in an earlier step skips the
            // later ones, including setTheme.
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            heightScreen = metrics.heightPixels;
            widthScreen = metrics.widthPixels;
            // Each RecyclerView gets its own LinearLayoutManager, because one manager can be
            // attached to only one RecyclerView.
            LinearLayoutManager jewelleryLayoutManager = new LinearLayoutManager(getActivity());
            jewelleryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_jewellery_list.setLayoutManager(jewelleryLayoutManager);
            LinearLayoutManager diamondLayoutManager = new LinearLayoutManager(getActivity());
            diamondLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_diamond_list.setLayoutManager(diamondLayoutManager);

            setTheme();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTheme() {
        try {
            // Color.parseColor throws on a missing or malformed stored string. Because one try
            // block covers all three calls, the colours after a failing one are not applied
            // either.
            ll_parent.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(getActivity(), "bgcolor")));
            tv_my_jewellery_box.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(getActivity(), "mainthemecolor")));
            tv_diamond.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(getActivity(), "mainthemecolor")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // getView() being non-null means the views are bound. When this condition holds, both
        // lists reload on every resume, so returning to this screen refreshes them. When offline,
        // nothing is fetched and the current content stays.
        if (getView() != null && getUserVisibleHint() && NetworkManager.isCheckInternetConnected(getActivity())) {
            getJewelleryDetail();
            getDiamondDetail();
        }
    }

    /**
     * Shows the header and list again because an earlier empty result may have hidden them; a new
     * adapter replaces any previous one on each call.
     */
    public void setJewelleryDetailAdapter(JSONArray jsonArray) {
        try {
            tv_my_jewellery_box.setVisibility(View.VISIBLE);
            rv_jewellery_list.setVisibility(View.VISIBLE);
            JewelleryProductAdapter jewelleryProductAdapter = new JewelleryProductAdapter(getActivity(), jsonArray);
            rv_jewellery_list.setAdapter(jewelleryProductAdapter);
            jewelleryProductAdapter.setOnClickItemListener(new JewelleryProductAdapter.OnClickItemListener() {
                @Override
                public void onClickItemListener(View view, JSONObject jsonObject, int selectedJewelleryPos) {
                    try {
                        // These writes to Share happen before the replace. is_jewellery is true
                        // here, and the diamond list sets it to false, which tells the two kinds
                        // of selection apart.
                        Share.fragmentType = Share.FragmentType.Home;
                        Share.selectedJewelleryPos = selectedJewelleryPos;
                        Share.is_jewellery = true;
                        // The replace is not added to the back stack, and commit runs
                        // asynchronously, so this fragment is removed once the transaction
                        // executes.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frm_container, JewelleryDetailsFragment.newInstance(jsonObject)).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors setJewelleryDetailAdapter for the diamond section.
     */
    public void setDiamondDetailAdapter(JSONArray jsonArray) {
        try {
            tv_diamond.setVisibility(View.VISIBLE);
            rv_diamond_list.setVisibility(View.VISIBLE);
            DiamondProductAdapter diamondProductAdapter = new DiamondProductAdapter(getActivity(), jsonArray);
            rv_diamond_list.setAdapter(diamondProductAdapter);
            diamondProductAdapter.setOnClickItemListener(new DiamondProductAdapter.OnClickItemListener() {
                @Override
                public void onClickItemListener(View view, JSONObject jsonObject, int selectedJewelleryPos) {
                    try {
                        Share.fragmentType = Share.FragmentType.Home;
                        Share.selectedJewelleryPos = selectedJewelleryPos;
                        // false marks the selection as coming from the diamond list rather than
                        // the jewellery list.
                        Share.is_jewellery = false;
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frm_container, JewelleryDetailsFragment.newInstance(jsonObject)).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only delegates to the superclass; no result is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a loading HUD, posts the jewellery request and fills or hides the jewellery section
     * when the response arrives. The HUD is dismissed in both the success and error callbacks.
     */
    public void getJewelleryDetail() {
        try {
            // The HUD is cancellable, so the user can close it while the request continues; the
            // callbacks still run afterwards.
            KProgressHUD pd = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(true)
                    .show();
            // A rotating ic_loading image is set as the HUD's custom view in place of its built-in
            // spinner.
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(R.drawable.ic_loading);
            imageView.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate));

            pd.setCustomView(imageView);
            pd.show();
            // All values are sent as strings. userId is the stored int in decimal, so 42 becomes
            // "42". With page "1" and count "20", at most the first 20 items are requested and no
            // further page is fetched here.
            final JSONObject param = new JSONObject();
            param.put("actionId", "1");
            param.put("userId", "" + SharedPrefs.getInt(getActivity(), "userid"));
            param.put("page", "1");
            param.put("count", "20");

            // Logs the endpoint and request body at error level under TAG.
            Log.e(TAG, Urls.URL_JEWELLERY_DETAILS + "\n" + param.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Urls.URL_JEWELLERY_DETAILS, param, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The HUD is dismissed before any parsing, so it closes even if the branches
                    // below throw.
                    pd.dismiss();
                    try {
                        // MessageType 1 carries data and 2 carries a message to show; any other
                        // value leaves the screen unchanged.
                        if (response.getInt("MessageType") == 1) {
                            // Expects {"DataList":{"Data":[...]}}. A missing key throws
                            // JSONException, which the catch below prints, leaving the section as
                            // it was.
                            JSONArray jArray = response.getJSONObject("DataList").getJSONArray("Data");
                            // An empty array hides both the header and the list; for example, a
                            // user with no jewellery sees only the diamond section.
                            if (jArray.length() == 0) {
                                tv_my_jewellery_box.setVisibility(View.GONE);
                                rv_jewellery_list.setVisibility(View.GONE);
                            } else {
                                setJewelleryDetailAdapter(jArray);
                            }
                        } else if (response.getInt("MessageType") == 2) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            // The "" + prefix turns the server Message into the dialog text; the
                            // OK button only closes the dialog.
                            builder.setMessage("" + response.getString("Message"))
                                    .setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog, int id) {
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
                    // On a network or HTTP error the HUD closes, the section keeps its previous
                    // state and the error is shown to the user.
                    pd.dismiss();
                    error.printStackTrace();
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            // Queues the request through AppSingleton under a tag string that names this call.
            AppSingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest, "getJewelleryDetail");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as getJewelleryDetail for the diamond section. It differs in its endpoint,
     * actionId "2", an extra orderby "Desc" parameter, and no request logging.
     */
    public void getDiamondDetail() {
        try {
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
            final JSONObject param = new JSONObject();
            //DTL Stone List
            param.put("actionId", "2");
            param.put("userId", "" + SharedPrefs.getInt(getActivity(), "userid"));
            param.put("page", "1");
            param.put("count", "20");
            param.put("orderby", "Desc");

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Urls.URL_TRANSFER_STONE_LIST, param, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Dismissed first so the HUD closes whatever the response contains.
                    pd.dismiss();
                    try {
                        if (response.getInt("MessageType") == 1) {
                            // Same DataList.Data shape as the jewellery response; a missing key is
                            // caught below and leaves the diamond section untouched.
                            JSONArray jsonArray = response.getJSONObject("DataList").getJSONArray("Data");
                            // An empty list hides the diamond header and its list, while the
                            // jewellery section is unaffected.
                            if (jsonArray.length() == 0) {
                                tv_diamond.setVisibility(View.GONE);
                                rv_diamond_list.setVisibility(View.GONE);
                            } else {
                                setDiamondDetailAdapter(jsonArray);
                            }
                        } else if (response.getInt("MessageType") == 2) {
                            // MessageType 2 shows the server message in a dialog; the OK button
                            // only closes it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("" + response.getString("Message"))
                                    .setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog, int id) {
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
                    // On error the HUD is closed and the error shown; the diamond section is not
                    // changed.
                    pd.dismiss();
                    error.printStackTrace();
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            // Queued separately from the jewellery request, so the two responses arrive
            // independently.
            AppSingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest, "getDiamondDetail");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
