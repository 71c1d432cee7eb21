/*
 * RecyclerView adapter for contacts, each shown either as a photo tile or as a phone-number tile.
 * getUserPic chooses the tile. The literal "add" gives a phone tile with its own delete button.
 * Any other non-null value is loaded by Glide from a URL built on ApiUrls.baseApiUrl, and null
 * shows the me_pohto drawable. phoneMode, fixed at construction, forces the phone tile for every
 * row, and delete taps report the row position to OnContactClickListener.
 */
package com.talromex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talromex.entity.CorphbInfo;
import com.talromex.hunan.cloud.all.R;
import com.talromex.http.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class AttebdeeContactAdapter extends RecyclerView.Adapter<AttebdeeContactAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 before setContacts; setContacts replaces
     * the reference without notifying.
     */
    private List<CorphbInfo> contacts = new ArrayList<>();
    private OnContactClickListener clickListener;
    private Context context;
    /**
     * Set only in the constructor; when true, every row is bound as a phone tile whatever its
     * picture value.
     */
    private boolean phoneMode = false;

    public AttebdeeContactAdapter(Context context, boolean phoneMode) {
        this.context = context;
        this.phoneMode = phoneMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 实例化展示的view
        View v = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_layout, parent, false);
        // 实例化viewholder
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //绑定数据
        CorphbInfo contact = contacts.get(position);
        String url = contact.getUserPic();
        String phoneNumber = contact.getMobilePhone();
        // A null picture shows the default drawable and the photo tile. Only the exact string
        // "add" switches a row to the phone tile; any other value is treated as a server path.
        if (url != null) {
            if ("add".equals(url)) {
                holder.photoLayout.setVisibility(View.GONE);
                holder.phoneLayout.setVisibility(View.VISIBLE);
                holder.phoneView.setText(phoneNumber);
                holder.deletePhoneView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // clickListener is used without a null check, so setClickListener must be
                        // called before any delete tap.
                        clickListener.onContactClick(position);
                    }
                });
            } else {
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.me_pohto)
                        .error(R.drawable.me_pohto).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                // Built by plain concatenation. A picture value of a/b.png becomes baseApiUrl
                // followed by static/a/b.png, so the separator between the base and static comes
                // only from baseApiUrl itself.
                Uri uri = Uri.parse(ApiUrls.baseApiUrl+"static/"+url);
                com.bumptech.glide.Glide.with(context).load(uri).apply(options).into(holder.photoView);
                holder.photoLayout.setVisibility(View.VISIBLE);
                holder.phoneLayout.setVisibility(View.GONE);
            }
        } else {
            holder.photoView.setImageDrawable(context.getResources().getDrawable(R.drawable.me_pohto));
            holder.photoLayout.setVisibility(View.VISIBLE);
            holder.phoneLayout.setVisibility(View.GONE);
        }

        // Runs after the picture branch, so it overrides it: with phoneMode on, even a row with a
        // photo URL shows its phone number.
        if (phoneMode) {
            holder.photoLayout.setVisibility(View.GONE);
            holder.phoneLayout.setVisibility(View.VISIBLE);
            holder.phoneView.setText(phoneNumber);
        }

        // Reattached on every bind. It asks for a full rebind and then passes the position
        // captured at bind time to the listener, which must already be set.
        holder.deletePhotoView.setOnClickListener(v ->{
            notifyDataSetChanged();
            clickListener.onContactClick(position);
        });

    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView photoView;
        private ImageView deletePhotoView;
        private TextView phoneView;
        private ImageView deletePhoneView;
        private RelativeLayout photoLayout;
        private RelativeLayout phoneLayout;

        public ViewHolder(View view) {
            super(view);
            photoLayout = view.findViewById(R.id.rl_view_photo);
            phoneLayout = view.findViewById(R.id.rl_view_phone);
            photoView = view.findViewById(R.id.recycler_photo);
            deletePhotoView = view.findViewById(R.id.view_delete_photo);
            deletePhoneView = view.findViewById(R.id.view_delete_phone);
            phoneView = view.findViewById(R.id.recycler_phone);
        }
    }

    /**
     * The caller must notify the adapter after this, or the row count and the list stay out of
     * step.
     */
    public void setContacts(List<CorphbInfo> contacts) {
        this.contacts = contacts;
    }

    public void setClickListener(OnContactClickListener l) {
        this.clickListener = l;
    }

    /**
     * Receives the bound position for both delete buttons, so removing an item and notifying is
     * left to the implementer.
     */
    public interface OnContactClickListener {

        void onContactClick(int position);
    }
}
