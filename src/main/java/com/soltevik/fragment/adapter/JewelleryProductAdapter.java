/*
 * Shows each object of a JSONArray as a row with its "jewelName" and "jewelNo" and an image loaded
 * from its "JewelImg" URL. The row layout is the same one DiamondProductAdapter uses, but the
 * image is taller and there is no drawable fallback. The constructor reads the screen height once,
 * and each bind applies it and the stored theme text colors. A tapped row is handed to an optional
 * listener with its JSON object and position.
 */
package com.soltevik.fragment.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soltevik.R;
import com.soltevik.util.ThemeSharedPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

public class JewelleryProductAdapter extends RecyclerView.Adapter<JewelleryProductAdapter.ViewHolder> {
    Activity mContext;
    JSONArray itemList;
    /**
     * Display size in pixels, read once when the adapter is built; heightScreen sets the image
     * height.
     */
    int heightScreen = 0, widthScreen = 0;
    /**
     * Stays null until setOnClickItemListener is called, and while it is null taps do nothing.
     */
    OnClickItemListener onClickItemListener;

    public JewelleryProductAdapter(Activity mContext, JSONArray itemList) {
        this.mContext = mContext;
        this.itemList = itemList;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The display is reached through the Activity's window manager, which is why the
        // constructor takes an Activity.
        mContext.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        heightScreen = displayMetrics.heightPixels;
        widthScreen = displayMetrics.widthPixels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_jewellery_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A missing name key or bad stored color is only printed, leaving the row partly bound.
        try {
            final JSONObject item = itemList.getJSONObject(position);
            // The empty-string concatenation turns numeric JSON values into text, so jewelNo 7
            // shows as "7".
            holder.tv_jewel_name.setText("" + item.get("jewelName"));
            holder.tv_jewel_no.setText("" + item.get("jewelNo"));
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_img_blue);
            options.error(R.drawable.ic_img_blue);
            // There is no empty-URL fallback here; a failed load, or a missing "JewelImg", shows
            // the error drawable.
            Glide.with(mContext)
                    .setDefaultRequestOptions(options)
                    .load(item.optString("JewelImg"))
                    .into(holder.img_jewellery);
            // The image takes one sixth of the screen height, for example 320 px on a 1920 px
            // screen.
            holder.img_jewellery.getLayoutParams().height = heightScreen / 6;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up when the tap happens, so one set after binding
                    // still takes effect.
                    if (onClickItemListener != null) {
                        onClickItemListener.onClickItemListener(v, item, position);
                    }
                }
            });
            holder.tv_jewel_name.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(mContext, "fontcolor")));
            holder.tv_jewel_no.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(mContext, "fontTileColor")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Both branches return itemList.length(); an empty array gives zero rows.
        return itemList.length() != 0 ? itemList.length() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_jewel_name)
        AppCompatTextView tv_jewel_name;

        @BindView(R.id.tv_jewel_no)
        AppCompatTextView tv_jewel_no;

        @BindView(R.id.img_jewellery)
        AppCompatImageView img_jewellery;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the caller to receive the tapped view, the row's JSON object and the bound
     * position.
     */
    public interface OnClickItemListener {
        void onClickItemListener(View view, JSONObject item, int position);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
