/*
 * Fills a grid of contact tiles, inflating each one fresh on every bind. An item whose isOnclick()
 * is true is drawn as an add tile whose icon depends on how full the list is, and tapping it
 * reports the position to OnPhotoClickListener. Every other item shows the contact's name and
 * photo and reports a delete tap to OnDeleteClickListener. Photos load through Glide from the
 * server's static path, with a default image when no picture is set.
 */
package com.talromex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talromex.entity.ContactsInfo;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;

import java.util.List;

/**
 * @Description: 联系人头像
 */
public class ContactsGridAdapter extends BaseAdapter {

    private Context context;
    private List<ContactsInfo> contacts;
    private String header;

    private boolean enabled = true;
    private OnDeleteClickListener deleteListener;
    private OnPhotoClickListener photoListener;
    /**
     * Upper bound compared with the list size when drawing the add tile.
     */
    private int maxCount;

    public ContactsGridAdapter(Context context, List<ContactsInfo> contacts, String header) {
        this.context = context;
        this.contacts = contacts;
        this.header = header;
        // The condition is constant, so maxCount is always 9 and the 19 branch is never taken.
        boolean isGeneral = 1 == 1;
        if (isGeneral) {
            maxCount = 9;
        } else {
            maxCount = 19;
        }
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.photoListener = listener;
    }

    public void setOnDeleteListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ContactsInfo info = contacts.get(position);
        ContactsHolder holder;
        // convertView is ignored and a new row is inflated each time, so the holder is never
        // stored in a tag.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_pictrue_layout, null);
        holder = new ContactsHolder();
        holder.photoImage = convertView.findViewById(R.id.iv_photo);
        holder.deleteImage = convertView.findViewById(R.id.iv_delete);
        holder.nameText = convertView.findViewById(R.id.tv_name);

        if (info.isOnclick()) {
            // The size includes the add tile itself: with 8 entries the selected add icon is
            // shown, and with 9 or more the normal one. Both variants hide the delete badge and
            // the name.
            if (contacts.size() < maxCount) {
                holder.photoImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_meet_add_select));
                holder.deleteImage.setVisibility(View.GONE);
                holder.nameText.setVisibility(View.GONE);
            } else {
                holder.photoImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_meet_add_normel));
                holder.deleteImage.setVisibility(View.GONE);
                holder.nameText.setVisibility(View.GONE);
            }
            // The photo listener is attached in both cases, so the tap is reported even when the
            // list is full, and the receiver must check the limit itself.
            holder.photoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photoListener != null) {
                        photoListener.onPhotoClick(position);
                    }
                }
            });
        } else {
            holder.deleteImage.setVisibility(View.VISIBLE);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(info.getContactsName());

            // A null picture path, or "add" as either the picture path or the contact ID, falls
            // back to the built-in me_pohto image without any network request.
            if (info.getPicString() == null || "add".equals(info.getPicString()) || "add".equals(info.getContactsId())) {
                holder.photoImage.setImageDrawable(context.getResources().getDrawable(R.drawable.me_pohto));
            } else {
                // The image address is ApiUrls.baseApiUrl followed by static/ and the stored
                // picture path, loaded into the photo view through Glide.
                Uri uri = Uri.parse(ApiUrls.baseApiUrl + "static/" + info.getPicString());
                RequestOptions options = new RequestOptions()
                        .centerCrop().placeholder(R.drawable.me_pohto).error(R.drawable.me_pohto).diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context).load(uri).apply(options).into(holder.photoImage);
            }
            // Reports the position rather than the item, so the receiver looks the contact up in
            // this same list.
            holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDeleteClick(position);
                    }
                }
            });
        }

        return convertView;
    }


    /**
     * Receives the position of the tile whose delete badge was tapped.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    /**
     * Receives the position of the add tile that was tapped.
     */
    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }


    class ContactsHolder {
        ImageView photoImage;
        ImageView deleteImage;
        TextView nameText;
    }
}
