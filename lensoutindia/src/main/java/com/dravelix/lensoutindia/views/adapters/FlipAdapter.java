/*
 * Supplies pages for a flipping image view from a list of asset file names. getView inflates a row
 * once, caches its children in a ViewHolder tag, loads the photo with Picasso and shows a
 * one-based counter. Its four buttons only report a type string and the page position to the given
 * listener.
 */
package com.dravelix.lensoutindia.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravelix.lensoutindia.R;
import com.dravelix.lensoutindia.interfaces.OnClickListener;
import com.dravelix.lensoutindia.views.customview.ImageViewTouch;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

public class FlipAdapter extends BaseAdapter {
    private List<String> mImages;
    /**
     * Held weakly, so the adapter alone does not keep the Context reachable.
     */
    private WeakReference<Context> mWeakContext;
    private OnClickListener mOnClickListener;

    public FlipAdapter(Context context, OnClickListener listener, List<String> images) {
        mWeakContext = new WeakReference<>(context);
        // The list is kept by reference, so the caller's later changes show through getCount and
        // getView.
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
        // Ids equal positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is inflated and tagged only when no recycled row is offered; a recycled row
        // reuses the holder tagged here.
        if (convertView == null) {
            convertView = LayoutInflater.from(mWeakContext.get()).inflate(R.layout.row_image_slide, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String image = "file:///android_asset/photos/" + mImages.get(position);
        Picasso.with(mWeakContext.get()).load(image).into(holder.imageView);
        // Position 2 in a list of 10 shows "3 / 10".
        holder.tv_count.setText(String.valueOf(position + 1) + " / " + mImages.size());

        // Listeners are reset on each bind so a recycled row reports its current position, not the
        // one it was built for.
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

        public ViewHolder(View v) {
            imageView = (ImageViewTouch) v.findViewById(R.id.imageView);
            ib_share = (ImageButton) v.findViewById(R.id.ib_share);
            ib_call = (ImageButton) v.findViewById(R.id.ib_call);
            ib_message = (ImageButton) v.findViewById(R.id.ib_message);
            ib_mail = (ImageButton) v.findViewById(R.id.ib_mail);
            tv_count = (TextView) v.findViewById(R.id.tv_count);
        }
    }
}
