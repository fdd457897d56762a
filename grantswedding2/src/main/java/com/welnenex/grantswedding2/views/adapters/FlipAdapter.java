/*
 * Binds a list of photo file names to paged rows for a flip view. Each row shows the photo loaded
 * from the app's asset photos folder, a counter such as "3 / 10", and share, call, message and
 * mail buttons. getView reuses recycled rows through a ViewHolder kept in the view tag. Button
 * taps are passed to the supplied listener as a type string plus the row position, and that
 * listener decides what to do.
 */
package com.welnenex.grantswedding2.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welnenex.grantswedding2.R;
import com.welnenex.grantswedding2.interfaces.OnClickListener;
import com.welnenex.grantswedding2.views.customview.ImageViewTouch;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

public class FlipAdapter extends BaseAdapter {

/**
 * Only a weak reference is held, so get() may return null once the context has been collected.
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

// The count follows the list passed in, so changes to that list show on the next layout pass.
return mImages.size();
}

@Override
public Object getItem(int position) {

return mImages.get(position);
}

@Override
public long getItemId(int position) {
// The position doubles as the id, so ids are not stable if the list is reordered.
return position;
}

@Override
public View getView(final int position, View convertView, ViewGroup parent) {
ViewHolder holder = null;
if (convertView == null) {
convertView = LayoutInflater.from(mWeakContext.get()).inflate(R.layout.row_image_slide, parent, false);
holder = new ViewHolder(convertView);
convertView.setTag(holder);
} else {
// A recycled row already carries its holder in the tag set when it was first inflated.
holder = (ViewHolder) convertView.getTag();
}

// The list holds bare file names, so the asset path is prefixed here before loading.
String imageUrl = "file:///android_asset/photos/" + mImages.get(position);
Picasso.with(mWeakContext.get()).load(imageUrl).into(holder.imageView);
// Positions start at zero, so position 2 in a list of 10 shows "3 / 10".
holder.tv_count.setText(String.valueOf(position + 1) + " / " + mImages.size());
// Listeners are replaced on every bind because rows are recycled, so each one captures the
// position now shown rather than an old one.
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

/**
 * Caches child view lookups so findViewById runs only once per inflated row.
 */
static class ViewHolder {

ImageViewTouch imageView;
ImageButton ib_share;
ImageButton ib_call;
ImageButton ib_message;
ImageButton ib_mail;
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
