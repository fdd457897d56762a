/*
 * Feeds a paging view with one row per image file name: each row loads a photo from the assets
 * folder with Picasso into a zoomable image view, shows a one-based "n / total" counter, and turns
 * taps on its share, call, message and mail buttons into a type string plus position for the
 * listener. Rows are recycled, with a ViewHolder kept in each row's tag.
 */
package com.torlario.dreamswedding02.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torlario.dreamswedding02.R;
import com.torlario.dreamswedding02.interfaces.OnClickListener;
import com.torlario.dreamswedding02.views.customview.ImageViewTouch;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

public class FlipAdapter extends BaseAdapter {

    private List<String> mImages;
    /**
     * Held weakly so the adapter does not keep the context alive; get() is read on each inflate
     * and each Picasso load.
     */
    private WeakReference<Context> mWeakContext;
    private OnClickListener mOnClickListener;

    public FlipAdapter(Context context, OnClickListener listener, List<String> images) {
        mWeakContext = new WeakReference<>(context);
        mImages = images;
        mOnClickListener = listener;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public Object getItem(int position) {
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder attached; otherwise the holder cached in the tag is reused and no child lookups
        // run.
        if (convertView == null) {
            convertView = LayoutInflater.from(mWeakContext.get()).inflate(R.layout.row_image_slide, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String url = "file:///android_asset/photos/" + mImages.get(position);

        Picasso.with(mWeakContext.get())
                .load(url)
                .into(holder.imageView);

        // Position is zero-based, so the first of 12 images reads 1 / 12.
        holder.tv_count.setText(String.valueOf(position + 1) + " / " + mImages.size());

        // Listeners are reset on every bind because a recycled row may still carry callbacks for
        // the position it showed before; each captures this bind's position.
        holder.ib_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickListener.onClick("share", position);
            }
        });

        holder.ib_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickListener.onClick("call", position);
            }
        });

        holder.ib_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickListener.onClick("message", position);
            }
        });

        holder.ib_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickListener.onClick("mail", position);
            }
        });

        return convertView;
    }

    static class ViewHolder {

        ImageViewTouch imageView;
        ImageButton ib_share, ib_call, ib_message, ib_mail;
        TextView tv_count;

        public ViewHolder(View view) {
            imageView = (ImageViewTouch) view.findViewById(R.id.imageView);
            ib_share = (ImageButton) view.findViewById(R.id.ib_share);
            ib_call = (ImageButton) view.findViewById(R.id.ib_call);
            ib_message = (ImageButton) view.findViewById(R.id.ib_message);
            ib_mail = (ImageButton) view.findViewById(R.id.ib_mail);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
        }
    }
}
