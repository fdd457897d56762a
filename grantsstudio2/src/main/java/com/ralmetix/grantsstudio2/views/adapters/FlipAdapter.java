/*
 * Supplies one page per image file name to a list-backed view. Each page shows the asset photo
 * loaded by Picasso, an "n / total" counter, and four buttons whose taps go to the OnClickListener
 * as an action string plus the page position. The list passed in is kept as given, so getCount and
 * getItem read it live. The context is held weakly and read again at inflate and load time.
 */
package com.ralmetix.grantsstudio2.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralmetix.grantsstudio2.R;
import com.ralmetix.grantsstudio2.interfaces.OnClickListener;
import com.ralmetix.grantsstudio2.views.customview.ImageViewTouch;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

public class FlipAdapter extends BaseAdapter {

    /**
     * A weak reference does not keep the context reachable, and get() returns null once the
     * context has been collected.
     */
    private WeakReference<Context> mWeakContext;

    private List<String> mImages;

    private OnClickListener mOnClickListener;

    public FlipAdapter(Context context, OnClickListener onClickListener, List<String> images) {
        mWeakContext = new WeakReference<>(context);
        mImages = images;
        mOnClickListener = onClickListener;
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
        // The position doubles as the id, so ids stay stable only while the list order stays
        // fixed.
        return position;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated only when no recycled view is given; the ViewHolder stored as its
        // tag spares repeat findViewById calls on reuse.
        if (convertView == null) {

            convertView = LayoutInflater.from(mWeakContext.get()).inflate(R.layout.row_image_slide, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);

        } else holder = (ViewHolder) convertView.getTag();

        String imagePath = "file:///android_asset/photos/" + mImages.get(position);

        // Loading Original Image Using Picasso
        Picasso.with(mWeakContext.get()).load(imagePath).into(holder.imageView);

        // The counter is one-based: position 0 of a 5-item list reads 1 / 5.
        holder.tv_count.setText(String.valueOf(position + 1) + " / " + mImages.size());

        // Click Listener
        holder.ib_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick("share", position);
            }
        });
        holder.ib_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick("call", position);
            }
        });
        holder.ib_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick("message", position);
            }
        });
        holder.ib_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
