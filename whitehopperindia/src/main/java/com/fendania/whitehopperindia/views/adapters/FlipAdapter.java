/*
 * Shows one page per image name in a list. getView inflates a row, or reuses a recycled one
 * through its cached holder. It loads the named file from the app's assets photos folder with
 * Picasso and shows a "n / total" counter. Its four buttons pass an action string and the page
 * position to the shared listener. The context is held weakly, so inflation and loading use
 * whatever the reference returns at bind time.
 */
package com.fendania.whitehopperindia.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fendania.whitehopperindia.R;
import com.fendania.whitehopperindia.interfaces.OnClickListener;
import com.fendania.whitehopperindia.views.customview.ImageViewTouch;

import java.lang.ref.WeakReference;
import java.util.List;

public class FlipAdapter extends BaseAdapter {

    /**
     * The caller's list is stored as given, not copied, so getCount and getView see any later
     * change to it.
     */
    private List<String> mImages;
    private WeakReference<Context> mWeakContext;
    private OnClickListener mOnClickListener;

    public FlipAdapter(Context context, OnClickListener onClickListener, List<String> images) {
        this.mWeakContext = new WeakReference<>(context);
        this.mImages = images;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public Object getItem(final int position) {
        return mImages.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so an id stays tied to an item only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View v, final ViewGroup parent) {

        ViewHolder viewHolder;

        // A null view means nothing is recycled. Otherwise the holder saved as the tag is reused,
        // which avoids repeating the findViewById lookups.
        if (v == null) {

            final LayoutInflater layoutInflater = LayoutInflater.from(mWeakContext.get());
            v = layoutInflater.inflate(R.layout.row_image_slide, parent, false);

            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        final String image = "file:///android_asset/photos/" + mImages.get(position);

        Picasso.with(mWeakContext.get())
                .load(image)
                .into(viewHolder.imageView);
        // The counter starts at 1, so position 0 of 5 items reads "1 / 5".
        viewHolder.tv_count.setText(String.valueOf(position + 1) + " / " + mImages.size());

        // Listeners are set again on every bind because a recycled row's old listeners hold an
        // earlier position.
        viewHolder.ib_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickListener.onClick("share", position);
            }
        });

        viewHolder.ib_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickListener.onClick("call", position);
            }
        });

        viewHolder.ib_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickListener.onClick("message", position);
            }
        });

        viewHolder.ib_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickListener.onClick("mail", position);
            }
        });

        return v;
    }

    /**
     * Holds the child views looked up once per inflated row.
     */
    static class ViewHolder {

        ImageViewTouch imageView;
        ImageButton ib_share, ib_call, ib_message, ib_mail;
        TextView tv_count;

        public ViewHolder(View v) {
            this.imageView = (ImageViewTouch) v.findViewById(R.id.imageView);
            this.ib_share = (ImageButton) v.findViewById(R.id.ib_share);
            this.ib_call = (ImageButton) v.findViewById(R.id.ib_call);
            this.ib_message = (ImageButton) v.findViewById(R.id.ib_message);
            this.ib_mail = (ImageButton) v.findViewById(R.id.ib_mail);
            this.tv_count = (TextView) v.findViewById(R.id.tv_count);
        }
    }
}
