/*
 * Shows each object of a JSONArray as a row with its "Shape", its "DTLNo" and an image. The image
 * is loaded from "finishImg1" when that key is non-empty, otherwise from a drawable chosen by
 * shape. The constructor reads the screen height once, and each bind sizes the image from it and
 * applies stored theme colors. A tapped row is passed, with its JSON object and position, to an
 * optional listener.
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
import com.soltevik.util.Share;
import com.soltevik.util.ThemeSharedPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiamondProductAdapter extends RecyclerView.Adapter<DiamondProductAdapter.ViewHolder> {
    Activity mContext;
    JSONArray itemList;
    /**
     * Pixel size of the display when the adapter is built; rows later use heightScreen for the
     * image height.
     */
    int heightScreen = 0, widthScreen = 0;
    /**
     * Null until setOnClickItemListener is called; taps are then ignored.
     */
    OnClickItemListener onClickItemListener;

    public DiamondProductAdapter(Activity mContext, JSONArray itemList) {
        this.mContext = mContext;
        this.itemList = itemList;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Requires an Activity rather than a plain Context, since the display is reached through
        // its window manager.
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
        try {
            // A missing name key or bad color drops into the catch, leaving that row partly
            // bound with stale content from reuse.
            final JSONObject item = itemList.getJSONObject(position);
            // Concatenating with "" turns any JSON value into text, so a number 12 shows as "12".
            holder.tv_jewel_name.setText("" + item.get("Shape"));
            holder.tv_jewel_no.setText("" + item.get("DTLNo"));
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_img_blue);
            options.error(R.drawable.ic_img_blue);
            // An empty or missing "finishImg1" falls back to a bundled drawable chosen by shape.
            if (!item.optString("finishImg1").equals("")){
                Glide.with(mContext)
                        .setDefaultRequestOptions(options)
                        .load(item.optString("finishImg1"))
                        .into(holder.img_jewellery);
            }else {
                Glide.with(mContext)
                        .setDefaultRequestOptions(options)
                        .load(Integer.valueOf(Share.getShapeResource(""+item.get("Shape"))))
                        .into(holder.img_jewellery);
            }
            // The image takes one tenth of the screen height, for example 192 px on a 1920 px
            // screen.
            holder.img_jewellery.getLayoutParams().height = heightScreen / 10;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                       // The listener is read when the tap happens, so one set after binding still
                       // gets taps; position is the one captured at bind time.
                       if (onClickItemListener != null) {
                        onClickItemListener.onClickItemListener(v, item, position);
                    }
                }
            });
            // Name and number take separate stored colors, "fontcolor" and "fontTileColor".
            holder.tv_jewel_name.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(mContext, "fontcolor")));
            holder.tv_jewel_no.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(mContext, "fontTileColor")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Both branches yield itemList.length(), so an empty array shows no rows.
        return itemList.length() != 0 ? itemList.length() : 0;
    }

    /**
     * Holds one row's views; ButterKnife fills them through the generated binding as soon as the
     * holder is built.
     */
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
     * Receives the tapped row view, its JSON object and the position captured when the row was
     * bound.
     */
    public interface OnClickItemListener {
        void onClickItemListener(View view, JSONObject item, int position);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
