/*
 * Shows the current user's pending incoming transfers of stones and jewellery and lets the user
 * accept or reject each one. onCreate binds the views, applies theme colours and the logo from
 * ThemeSharedPrefs and, when online, posts a list request. A successful reply fills
 * TransferRequestAdapter, whose row buttons call back into the activity. Depending on the stored
 * categoryId, the activity either posts the accept or reject request at once with an empty
 * password, or first asks for a transaction password in a dialog. A successful answer removes the
 * row, and leaving the screen writes the remaining row count to HomeActivity's static counter
 * view.
 */
package com.soltevik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransferRequestActivity extends AppCompatActivity
{
    public static final String TAG = TransferRequestActivity.class.getSimpleName();
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.iv_close)
    AppCompatImageView iv_close;
    @BindView(R.id.img_logo)
    AppCompatImageView img_logo;
    @BindView(R.id.rv_transfer_request)
    RecyclerView rv_transfer_request;
    @BindView(R.id.tv_my_jewellery_box)
    AppCompatTextView tv_my_jewellery_box;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_empty)
    AppCompatTextView tv_empty;
    /**
     * Created only after a successful list reply with a non-zero TotCnt. It stays null when the
     * device is offline, the request fails or the list is empty, and onBackPressed checks for that
     * null.
     */
    TransferRequestAdapter transferRequestAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_request);
        // Binding has to come after setContentView because it looks up ids in the inflated layout.
        // setTheme and initView then rely on the bound fields.
        ButterKnife.bind(this);
        setTheme();
        initView();
    }

    /**
     * Reads colour strings from ThemeSharedPrefs and parses them with Color.parseColor, which
     * throws IllegalArgumentException on an unparsable string. The catch below then skips every
     * remaining theming step, so later views keep their layout defaults.
     */
    public void setTheme()
    {
        try
        {

            ((AppCompatImageView) findViewById(R.id.iv_close)).setColorFilter(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));
            // Window.setStatusBarColor exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                this.getWindow().setStatusBarColor(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));
            }
            toolbar.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "headerColor")));
            tv_my_jewellery_box.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));

            // A base64 logo takes priority over a logo path. When both keys are empty, the logo
            // view keeps the image its layout gives it.
            if (!ThemeSharedPrefs.getString(this, "logoHdrImage_base64").equals(""))
            {
                // decodeByteArray returns null when the bytes are not a decodable image, and
                // setImageBitmap(null) then clears the logo view.
                byte[] b = Base64.decode(ThemeSharedPrefs.getString(this, "logoHdrImage_base64"), Base64.DEFAULT);
                Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
                img_logo.setImageBitmap(bmp);
            }
            else if (!ThemeSharedPrefs.getString(this, "logoHdrImage").equals(""))
            {
                String imagePath = ThemeSharedPrefs.getString(this, "logoHdrImage");
                // The stored path is treated as a URI string and handed to the view, which loads
                // it itself.
                img_logo.setImageURI(Uri.parse(imagePath));
            }


        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Installs a vertical list layout before any adapter exists. When the device is offline no
     * request is made, and nothing in this class retries, so the screen stays blank without the
     * empty message.
     */
    public void initView()
    {
        try
        {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rv_transfer_request.setLayoutManager(linearLayoutManager);
            if (NetworkManager.isInternetConnected(this))
            {
                getDTLStoneTransferRequest();
            }


        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The close icon goes through onBackPressed, so the counter update runs both for this icon and
     * for the system back key.
     */
    @OnClick(R.id.iv_close)
    public void OnClickBack(View view)
    {
        onBackPressed();
    }

    @Override
    public void onBackPressed()
    {

        // For example, three requests loaded and one accepted leave getItemCount at 2, so the home
        // counter shows "2". A null adapter or an empty list sets it to "0" and hides it.
        if (transferRequestAdapter != null && transferRequestAdapter.getItemCount() != 0)
        {
            HomeActivity.tv_request_noti_cnt.setText("" + transferRequestAdapter.getItemCount());
        }
        else
        {
            HomeActivity.tv_request_noti_cnt.setText("0");
            HomeActivity.tv_request_noti_cnt.setVisibility(View.GONE);
        }
        finish();
    }

    /**
     * Collects a transaction password and then dispatches to one of the four request methods:
     * is_accept picks accept or reject, and is_jewel picks the jewellery or stone endpoint. DTLNO
     * carries either a jewel number or a DTL number, as chosen by the adapter. Nothing is sent
     * when the user closes the dialog, taps outside it, or is offline at submit time.
     */
    private void showTransferPwdDialog(final String DTLNO, final int pos, final boolean is_accept, final boolean is_jewel)
    {
        try
        {
            final Dialog dialog = new Dialog(this);
            // No title bar, full width and a transparent window background, so only the dialog
            // layout's own background shows.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dlg_trasfter_pwd);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);
            // findViewById on the dialog works after show because setContentView has already
            // inflated the layout.
            dialog.show();

            final LinearLayout dlg_header = dialog.findViewById(R.id.dlg_header);
            final AppCompatTextView tv_title = dialog.findViewById(R.id.tv_title);
            final AppCompatImageView iv_close = dialog.findViewById(R.id.iv_close);
            final AppCompatTextView tv_lbl_experience = dialog.findViewById(R.id.tv_lbl_experience);
            final AppCompatEditText et_transfer_pwd = dialog.findViewById(R.id.et_transfer_pwd);
            AppCompatButton btn_submit = dialog.findViewById(R.id.btn_submit);

            iv_close.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    dialog.cancel();
                }
            });

            tv_lbl_experience.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));
            tv_lbl_experience.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
            tv_title.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

            dlg_header.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));

            btn_submit.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // An empty field keeps the dialog open and shows a toast. Any non-empty text,
                    // even spaces only, is accepted and sent.
                    String trans_pwd = et_transfer_pwd.getText().toString();

                    if (trans_pwd.length() == 0)
                    {
                        Toast.makeText(TransferRequestActivity.this, "Enter Transaction Password", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // The dialog closes before the connectivity check, so an offline submit is
                        // dropped without any message.
                        dialog.cancel();

                        if (is_accept)
                        {
                            if (NetworkManager.isInternetConnected(TransferRequestActivity.this))
                            {
                                if (is_jewel)
                                {
                                    requestAcceptTransferJewellery(DTLNO, pos, trans_pwd);
                                }
                                else
                                {
                                    requestAcceptTransfer(DTLNO, pos, trans_pwd);
                                }
                            }
                        }
                        else
                        {
                            if (NetworkManager.isInternetConnected(TransferRequestActivity.this))
                            {
                                if (is_jewel)
                                {
                                    requestRejectTransferJewellery(DTLNO, pos, trans_pwd);
                                }
                                else
                                {
                                    requestRejectTransfer(DTLNO, pos, trans_pwd);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier adapter with a new one over the given list. The adapter keeps this same
     * list object and removes entries from it in place.
     */
    private void setUpTransferRequestData(List<JSONObject> jsonObjectList)
    {

        try
        {
            // Called only from the list reply, so the adapter and its listener are in place before
            // any row can be tapped.
            transferRequestAdapter = new TransferRequestAdapter(this, jsonObjectList);
            rv_transfer_request.setAdapter(transferRequestAdapter);

            // Both callbacks apply the same categoryId rule, choosing between a direct request
            // with an empty password and the password dialog.
            transferRequestAdapter.setOnClickItemListener(new TransferRequestAdapter.OnClickItemListener()
            {
                @Override
                public void OnClickItemReject(View view, String DTLNO, int pos, boolean is_jewel)
                {

                    Log.e(TAG, "is_jewel :->" + is_jewel);
                    // Category 5 users transfer without a transaction password
                    if (SharedPrefs.getInt(TransferRequestActivity.this, "categoryId") == 5)
                    {

                        // Offline taps do nothing and show no message.
                        if (NetworkManager.isInternetConnected(TransferRequestActivity.this))
                        {
                            if (is_jewel)
                            {
                                requestRejectTransferJewellery(DTLNO, pos, "");
                            }
                            else
                            {
                                requestRejectTransfer(DTLNO, pos, "");
                            }
                        }
                    }
                    else
                    {
                        showTransferPwdDialog(DTLNO, pos, false, is_jewel);
                    }


                }

                @Override
                public void OnClickItemAccept(View view, String DTLNO, int pos, boolean is_jewel)
                {

                    Log.e(TAG, "is_jewel :->" + is_jewel);
                    if (SharedPrefs.getInt(TransferRequestActivity.this, "categoryId") == 5)
                    {
                        if (NetworkManager.isInternetConnected(TransferRequestActivity.this))
                        {
                            if (is_jewel)
                            {
                                requestAcceptTransferJewellery(DTLNO, pos, "");
                            }
                            else
                            {
                                requestAcceptTransfer(DTLNO, pos, "");
                            }
                        }
                    }
                    else
                    {
                        showTransferPwdDialog(DTLNO, pos, true, is_jewel);
                    }
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Posts a single request for the first page of up to 20 entries, in descending order, for the
     * stored user id, and builds the list from DataList.Data. Only page one is requested here. A
     * type-1 reply with TotCnt 0 shows the empty text, a type-2 reply shows the server message,
     * and any other type only dismisses the HUD.
     */
    public void getDTLStoneTransferRequest()
    {

        try
        {
            // setCancellable(true) lets the user dismiss the spinner, but the request is not
            // cancelled and its callbacks still run.
            final KProgressHUD progressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(true)
                    .show();
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.ic_loading);
            imageView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
            progressHUD.setCustomView(imageView);
            progressHUD.show();

            // Every value is sent as a string, including count and page.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("actionId", "9");
            jsonObject.put("count", "20");
            jsonObject.put("orderby", "Desc");
            jsonObject.put("page", "1");
            // The int user id becomes a string by concatenating it with an empty string.
            jsonObject.put("userId", SharedPrefs.getInt(TransferRequestActivity.this, "userid") + "");

            Log.e(TAG, Urls.URL_TRANSFER_STONE_LIST + "\n" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Urls.URL_TRANSFER_STONE_LIST, jsonObject, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    // The HUD is dismissed first so it never stays up, even when parsing below
                    // throws.
                    progressHUD.dismiss();
                    try
                    {
                        Log.e(TAG, "response : " + response.toString());
                        if (response.getInt("MessageType") == 1)
                        {
                            // TotCnt, not the array length, decides whether the empty view shows.
                            // A reply with TotCnt above zero and an empty Data array gives an
                            // adapter with no rows and no empty message.
                            int totCnt = response.getJSONObject("DataList").getInt("TotCnt");
                            if (totCnt == 0)
                            {
                                tv_empty.setVisibility(View.VISIBLE);
                                rv_transfer_request.setVisibility(View.GONE);
                            }
                            else
                            {
                                List<JSONObject> jsonObjectList = new ArrayList<>();
                                JSONArray jsonArray = response.getJSONObject("DataList").getJSONArray("Data");
                                for (int i = 0; i < jsonArray.length(); i++)
                                {
                                    // Each element is cast to JSONObject. A non-object element
                                    // throws ClassCastException, which the catch below swallows,
                                    // and no adapter is set.
                                    jsonObjectList.add((JSONObject) jsonArray.get(i));
                                }
                                setUpTransferRequestData(jsonObjectList);
                            }
                        }
                        else if (response.getInt("MessageType") == 2)
                        {
                            // The server's Message is shown in an alert that has only an OK
                            // button.
                            AlertDialog.Builder builder = new AlertDialog.Builder(TransferRequestActivity.this);
                            builder.setMessage("" + response.getString("Message"));
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                }
                            });
                            builder.show();
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network or HTTP errors only dismiss the HUD and print the trace, so the user
                    // sees no message and the list stays empty.
                    progressHUD.dismiss();
                    error.printStackTrace();
                }
            });
            // The request goes into the app-wide queue held by AppSingleton, under this tag.
            AppSingleton.getInstance(this).addToRequestQueue(jsonObjectRequest, "GetDtlStoneList");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Posts an accept for one stone entry, identified by DTLNO in DTLNoArr, together with the
     * given password, which is empty for categoryId 5 users. pos is the adapter index captured
     * when the row was bound. The row is removed only on a type-1 reply; every other reply type
     * shows the server message and keeps the row.
     */
    public void requestAcceptTransfer(String DTLNO, int pos, String trans_pwd)
    {
        try
        {
            final KProgressHUD progressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(true)
                    .show();
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.ic_loading);
            imageView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
            progressHUD.setCustomView(imageView);
            progressHUD.show();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("actionId", "2");
            jsonObject.put("DTLNoArr", DTLNO + "");
            jsonObject.put("recUserId", "" + SharedPrefs.getInt(this, "userid"));
            // The log is written before tranPassword is added, so the logged JSON does not contain
            // the password.
            Log.e(TAG, "" + jsonObject.toString() + " " + Urls.URL_TRANSFER_ACCEPT_REJECT);
            jsonObject.put("tranPassword", trans_pwd);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Urls.URL_TRANSFER_ACCEPT_REJECT, jsonObject, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    try
                    {
                        // The HUD is dismissed inside the try, before any parsing, so it closes
                        // even when the reply lacks the expected keys.
                        progressHUD.dismiss();
                        Log.e(TAG, "response :-> " + response.toString());
                        if (response.getInt("MessageType") == 1)
                        {
                            // pos is the index captured when the row was bound. See the adapter's
                            // remove for why this index still matches after earlier removals.
                            transferRequestAdapter.remove(pos);
                            AlertDialog.Builder builder = new AlertDialog.Builder(TransferRequestActivity.this);
                            builder.setMessage("" + response.getString("Message"));
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                }
                            });
                            builder.show();
                        }
                        else
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(TransferRequestActivity.this);
                            builder.setMessage("" + response.getString("Message"));
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                }
                            });
                            builder.show();
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Errors only close the HUD, and the row stays in the list.
                    progressHUD.dismiss();
                    error.printStackTrace();
                }
            });
            AppSingleton.getInstance(this).addToRequestQueue(jsonObjectRequest, "requestAcceptTransfer");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as requestAcceptTransfer, but sends the number as jewelNoArr to the jewellery
     * endpoint, with the same actionId as the stone accept.
     */
    public void requestAcceptTransferJewellery(String DTLNO, int pos, String trans_pwd)
    {
        try
        {
            final KProgressHUD progressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(true)
                    .show();
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.ic_loading);
            imageView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
            progressHUD.setCustomView(imageView);
            progressHUD.show();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("actionId", "2");
            jsonObject.put("jewelNoArr", DTLNO + "");
            jsonObject.put("recUserId", "" + SharedPrefs.getInt(this, "userid"));
            // This log is also written before tranPassword is set.
            Log.e(TAG, "" + jsonObject.toString() + Urls.URL_TRANSFER_ACCEPT_REJECT_JEWELLERY);
            jsonObject.put("tranPassword", trans_pwd);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Urls.URL_TRANSFER_ACCEPT_REJECT_JEWELLERY, jsonObject, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    try
                    {
                        progressHUD.dismiss();
                        Log.e(TAG, "response :-> " + response.toString());
                        if (response.getInt("MessageType") == 1)
                        {
                            // Stone and jewellery rows share one list, so this index counts across
                            // both kinds.
                            transferRequestAdapter.remove(pos);
                            AlertDialog.Builder builder = new AlertDialog.Builder(TransferRequestActivity.this);
                            builder.setMessage("" + response.getString("Message"));
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                }
                            });
                            builder.show();
                        }
                        else
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(TransferRequestActivity.this);
                            builder.setMessage("" + response.getString("Message"));
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                }
                            });
                            builder.show();
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    progressHUD.dismiss();
                    error.printStackTrace();
                }
            });
            AppSingleton.getInstance(this).addToRequestQueue(jsonObjectRequest, "requestAcceptTransfer");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of requestAcceptTransfer that sends actionId 3 instead of 2 to the same stone
     * endpoint. A type-1 reply removes the row exactly as an accept does.
     */
    public void requestRejectTransfer(String DTLNO, int pos, String trans_pwd)
    {
        try
        {
            final KProgressHUD progressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(true)
                    .show();
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.ic_loading);
            imageView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
            progressHUD.setCustomView(imageView);
            progressHUD.show();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("actionId", "3");
            jsonObject.put("DTLNoArr", "" + DTLNO);
            jsonObject.put("recUserId", "" + SharedPrefs.getInt(this, "userid"));
            Log.e(TAG, "" + jsonObject.toString());
            jsonObject.put("tranPassword", trans_pwd);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Urls.URL_TRANSFER_ACCEPT_REJECT, jsonObject, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    // The response is logged before the try here, so it is recorded even if the
                    // keys below are missing.
                    Log.e(TAG, "response :-> " + response.toString());
                    try
                    {
                        progressHUD.dismiss();
                        if (response.getInt("MessageType") == 1)
                        {
                            transferRequestAdapter.remove(pos);
                            AlertDialog.Builder builder = new AlertDialog.Builder(TransferRequestActivity.this);
                            builder.setMessage("" + response.getString("Message"));
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                }
                            });
                            builder.show();
                        }
                        else
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(TransferRequestActivity.this);
                            builder.setMessage("" + response.getString("Message"));
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                }
                            });
                            builder.show();
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    progressHUD.dismiss();
                    error.printStackTrace();
                }
            });
            AppSingleton.getInstance(this).addToRequestQueue(jsonObjectRequest, "requestAcceptTransfer");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Jewellery counterpart of requestRejectTransfer: it sends jewelNoArr to the jewellery
     * endpoint with the reject actionId.
     */
    public void requestRejectTransferJewellery(String DTLNO, int pos, String trans_pwd)
    {
        try
        {
            final KProgressHUD progressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(true)
                    .show();
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.ic_loading);
            imageView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
            progressHUD.setCustomView(imageView);
            progressHUD.show();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("actionId", "3");
            jsonObject.put("jewelNoArr", "" + DTLNO);
            jsonObject.put("recUserId", "" + SharedPrefs.getInt(this, "userid"));
            Log.e(TAG, "" + jsonObject.toString());
            jsonObject.put("tranPassword", trans_pwd);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Urls.URL_TRANSFER_ACCEPT_REJECT_JEWELLERY, jsonObject, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    Log.e(TAG, "response :-> " + response.toString());
                    try
                    {
                        progressHUD.dismiss();
                        if (response.getInt("MessageType") == 1)
                        {
                            // Same bind-time index removal as in the other three handlers.
                            transferRequestAdapter.remove(pos);
                            AlertDialog.Builder builder = new AlertDialog.Builder(TransferRequestActivity.this);
                            builder.setMessage("" + response.getString("Message"));
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                }
                            });
                            builder.show();
                        }
                        else
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(TransferRequestActivity.this);
                            builder.setMessage("" + response.getString("Message"));
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                }
                            });
                            builder.show();
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    progressHUD.dismiss();
                    error.printStackTrace();
                }
            });
            AppSingleton.getInstance(this).addToRequestQueue(jsonObjectRequest, "requestAcceptTransfer");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Holds the raw JSON entries and renders each one as a stone row or a jewellery row. A row is
     * jewellery when its jewelNo string is non-empty; otherwise it shows DTLNo and Shape as a
     * stone. Button taps go to the single listener with the number, the position and the kind, so
     * the activity decides which endpoint to call.
     */
    public static class TransferRequestAdapter extends RecyclerView.Adapter<TransferRequestAdapter.ViewHolder>
    {
        Context mContext;
        List<JSONObject> itemLists;
        /**
         * Stays null until setOnClickItemListener is called, and taps are ignored while it is
         * null.
         */
        OnClickItemListener onClickItemListener;

        public interface OnClickItemListener
        {
            void OnClickItemReject(View view, String DTLNO, int pos, boolean is_jewel);

            void OnClickItemAccept(View view, String DTLNO, int pos, boolean is_jewel);
        }

        public TransferRequestAdapter(Context mContext, List<JSONObject> itemLists)
        {
            this.mContext = mContext;
            // The list is stored by reference, so remove also changes the caller's list.
            this.itemLists = itemLists;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_transfer_request, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position)
        {
            try
            {
                final JSONObject jsonObject = itemLists.get(position);
                // The placeholder and the error drawable are the same image, so a pending or
                // failed load looks like a row with no picture.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_img_blue);
                requestOptions.error(R.drawable.ic_img_blue);

                // Every entry must carry a jewelNo key, empty for stones, because getString throws
                // JSONException on a missing key and the catch at the end then stops this row's
                // binding.
                if (!jsonObject.getString("jewelNo").equals(""))
                {
                    holder.tv_ring_id.setText("" + jsonObject.getString("jewelNo"));
                    holder.tv_ring_name.setText("" + jsonObject.getString("jewelName"));
                    // An empty finishImg1 skips Glide and shows the default drawable directly.
                    if (!jsonObject.getString("finishImg1").equals(""))
                    {
                        Glide.with(mContext)
                                .setDefaultRequestOptions(requestOptions)
                                .load(jsonObject.getString("finishImg1"))
                                .into(holder.iv_image);
                    }
                    else
                    {
                        holder.iv_image.setImageResource(R.drawable.ic_img_blue);
                    }
                }
                else
                {
                    holder.tv_ring_id.setText("" + jsonObject.getString("DTLNo"));
                    holder.tv_ring_name.setText("" + jsonObject.getString("Shape"));
                    // Share.getShapeResource returns the drawable id used for the given shape
                    // name.
                    holder.iv_image.setImageResource(Share.getShapeResource(jsonObject.getString("Shape")));
                }

                // Theme colours are reapplied on every bind. An unparsable colour throws here, and
                // this row then gets no click listeners from this bind.
                holder.btn_accept.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(mContext, "headerColor")));
                holder.btn_reject.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(mContext, "headerColor")));
                holder.tv_ring_name.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(mContext, "fontcolor")));
                holder.tv_ring_id.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(mContext, "fontTileColor")));

                // Listeners are replaced on each bind, so a recycled holder reports the entry and
                // position it currently shows, not the ones it showed before.
                holder.btn_accept.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        try
                        {
                            if (onClickItemListener != null)
                            {
                                // The kind is worked out again at tap time: a non-empty jewelNo
                                // sends jewelNo with is_jewel true, otherwise DTLNo is sent with
                                // false.
                                if (!jsonObject.getString("jewelNo").equals(""))
                                {
                                    onClickItemListener.OnClickItemAccept(v, jsonObject.getString("jewelNo"), position, true);
                                }
                                else
                                {
                                    onClickItemListener.OnClickItemAccept(v, jsonObject.getString("DTLNo"), position, false);
                                }
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });

                holder.btn_reject.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        try
                        {
                            if (onClickItemListener != null)
                            {
                                if (!jsonObject.getString("jewelNo").equals(""))
                                {
                                    onClickItemListener.OnClickItemReject(v, jsonObject.getString("jewelNo"), position, true);
                                }
                                else
                                {
                                    onClickItemListener.OnClickItemReject(v, jsonObject.getString("DTLNo"), position, false);
                                }
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount()
        {
            // A null list counts as zero rows.
            return itemLists != null ? itemLists.size() : 0;
        }

        public void setOnClickItemListener(OnClickItemListener onClickItemListener)
        {
            this.onClickItemListener = onClickItemListener;
        }

        /**
         * pos must be a valid index into the list, or List.remove throws
         * IndexOutOfBoundsException. notifyDataSetChanged runs even when the list is null.
         */
        public void remove(int pos)
        {
            if (itemLists != null)
            {
                itemLists.remove(pos);
            }
            // A full refresh instead of notifyItemRemoved makes every visible row rebind. That
            // rebinding refreshes the positions captured by the click listeners; for example,
            // after removing index 0, the row that was at index 1 rebinds with position 0.
            notifyDataSetChanged();
        }

        /**
         * ButterKnife.bind in the constructor fills these fields through
         * TransferRequestActivity$TransferRequestAdapter$ViewHolder_ViewBinding. btn_accept and
         * btn_reject are text views that work as buttons.
         */
        public class ViewHolder extends RecyclerView.ViewHolder
        {
            @BindView(R.id.iv_image)
            AppCompatImageView iv_image;
            @BindView(R.id.tv_ring_name)
            AppCompatTextView tv_ring_name;
            @BindView(R.id.tv_ring_id)
            AppCompatTextView tv_ring_id;
            @BindView(R.id.btn_accept)
            AppCompatTextView btn_accept;
            @BindView(R.id.btn_reject)
            AppCompatTextView btn_reject;

            public ViewHolder(View inflate)
            {
                super(inflate);
                ButterKnife.bind(this, inflate);
            }
        }
    }
}
