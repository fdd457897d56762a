/*
 * Shows a list of asset image file names as pages, one image per page, for a flip-style container.
 * For each page, getView loads the image with Picasso from the app's "photos" asset folder, writes
 * a "page / total" counter and wires four buttons. Each button passes an action name ("share",
 * "call", "message" or "mail") and the page position to the OnClickListener given to the
 * constructor. A ViewHolder stored as the view's tag caches the child lookups, so a recycled page
 * skips findViewById. The Context is held weakly and read again on each getView call.
 */
package com.daldenix.grantsbetrothal04.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daldenix.grantsbetrothal04.R;
import com.daldenix.grantsbetrothal04.interfaces.OnClickListener;
import com.daldenix.grantsbetrothal04.views.customview.ImageViewTouch;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

public class FlipAdapter extends BaseAdapter {

    /**
     * The caller's list is stored as given, not copied, so getCount and getView always see its
     * current contents.
     */
    private List<String> mImages;
    /**
     * A WeakReference does not keep the Context reachable on its own, so the adapter does not hold
     * the hosting screen in memory.
     */
    private WeakReference<Context> mWeakContext;
    private OnClickListener mOnClickListener;

    public FlipAdapter(Context context, OnClickListener onClickListener, List<String> images) {
        this.mWeakContext = new WeakReference<Context>(context);
        this.mImages = images;
        this.mOnClickListener = onClickListener;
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
        // Ids are the positions themselves, so they are only stable while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation runs only when no recycled view is offered. Passing false for attach leaves it
        // to the parent to add the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mWeakContext.get()).inflate(R.layout.row_image_slide, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String image = "file:///android_asset/photos/" + mImages.get(position);
        Picasso.with(mWeakContext.get()).load(image).into(viewHolder.imageView);
        // The position is zero-based, so the first of five images reads "1 / 5".
        viewHolder.tv_count.setText(String.valueOf(position + 1) + " / " + mImages.size());
        // Listeners are set again on every bind so the captured position matches the page now
        // shown, not the one a recycled view last held.
        viewHolder.ib_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick("share", position);
            }
        });
        viewHolder.ib_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick("call", position);
            }
        });
        viewHolder.ib_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick("message", position);
            }
        });
        viewHolder.ib_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick("mail", position);
            }
        });
        return convertView;
    }

    /**
     * Holds the child views of one inflated row, looked up once in the constructor.
     */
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
