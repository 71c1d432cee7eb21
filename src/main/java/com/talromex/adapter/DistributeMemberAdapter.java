/*
 * Shows a member list made of section titles and contact rows, where a CorphbInfo without a userId
 * counts as a title whose userName is the heading text. Contact rows show a photo, name, phone,
 * optional position and a card badge. Their divider line is stretched to full width on the last
 * row and on a row just before a title. Tapping a contact returns it to the calling screen and
 * closes the hosting Activity, so the views' context must be an Activity.
 */
package com.talromex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talromex.entity.CorphbInfo;
import com.talromex.hunan.cloud.all.R;
import com.talromex.http.ApiUrls;

import java.util.List;

public class DistributeMemberAdapter extends RecyclerView.Adapter {

    List<CorphbInfo> items;

    /**
     * View-type codes; onCreateViewHolder treats every value other than typeLetter as a contact.
     */
    private static int typeLetter = 2;

    private static int typeContact = 3;

    public DistributeMemberAdapter(List<CorphbInfo> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same empty-userId test decides the holder cast in onBindViewHolder, so the two
        // checks must stay in step.
        if (TextUtils.isEmpty(items.get(position).getUserId())) {
            return typeLetter;
        } else {
            return typeContact;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == typeLetter) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contact_info_title_item, viewGroup, false);
            return new LetterHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_distrubute_member, viewGroup, false);
            return new ContactHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CorphbInfo info = items.get(i);
        if (TextUtils.isEmpty(info.getUserId())) {
            ((LetterHolder) viewHolder).letter.setText(info.getUserName());
        } else {
            ContactHolder holder = (ContactHolder) viewHolder;
            // With a null picture any pending load is cleared and the default avatar shown;
            // otherwise the URL is baseApiUrl followed by "static/" and the picture name.
            if (info.getUserPic() != null) {
                Uri photoUri = Uri.parse(ApiUrls.baseApiUrl + "static/" + info.getUserPic());
                Glide.with(holder.line.getContext()).load(photoUri).into(holder.photo);
            } else {
                Glide.with(holder.line.getContext()).clear(holder.photo);
                holder.photo.setImageResource(R.drawable.icon_default_circle_avatar);
            }
            holder.name.setText(info.getUserName());
            holder.phone.setText(info.getMobilePhone());
            String positionStr = info.getPosition();
            if (TextUtils.isEmpty(positionStr)) {
                holder.position.setVisibility(View.GONE);
            } else {
                holder.position.setVisibility(View.VISIBLE);
                holder.position.setText(positionStr);
            }
            // Worked case: for items [title A, x, y, title B, z], y (index 2) is followed by a
            // title and z (index 4) is last, so both get a full-width divider; x gets back the
            // divider constraints it was inflated with.
            if (i == getItemCount() - 1) {
                ConstraintSet set = new ConstraintSet();
                set.clone(holder.rootView);
                set.connect(R.id.line, ConstraintSet.BOTTOM, R.id.rl_root_normal, ConstraintSet.BOTTOM, 0);
                set.connect(R.id.line, ConstraintSet.LEFT, R.id.rl_root_normal, ConstraintSet.LEFT, 0);
                set.connect(R.id.line, ConstraintSet.RIGHT, R.id.rl_root_normal, ConstraintSet.RIGHT, 0);
                set.applyTo(holder.rootView);
            } else if (getItemViewType(i + 1) == typeLetter) {
                ConstraintSet set = new ConstraintSet();
                set.clone(holder.rootView);
                set.connect(R.id.line, ConstraintSet.BOTTOM, R.id.rl_root_normal, ConstraintSet.BOTTOM, 0);
                set.connect(R.id.line, ConstraintSet.LEFT, R.id.rl_root_normal, ConstraintSet.LEFT, 0);
                set.connect(R.id.line, ConstraintSet.RIGHT, R.id.rl_root_normal, ConstraintSet.RIGHT, 0);
                set.applyTo(holder.rootView);
            } else {
                holder.defaultSet.applyTo(holder.rootView);
                holder.line.setLayoutParams(holder.line.getLayoutParams());
            }
            // Status 1 shows the card badge, 0 hides it, and any other value leaves the visibility
            // as it was.
            if (info.getCardStatus() == 1) {
                holder.ivCardBox.setVisibility(View.VISIBLE);
            } else if (info.getCardStatus() == 0) {
                holder.ivCardBox.setVisibility(View.GONE);
            }
            // The tapped CorphbInfo goes back under the "data" extra with RESULT_OK, and then the
            // Activity finishes.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.choose.setVisibility(View.VISIBLE);
                    ((Activity) holder.rootView.getContext()).setResult(Activity.RESULT_OK, new Intent().putExtra("data", info));
                    ((Activity) holder.rootView.getContext()).finish();
                }
            });
        }
    }

    /**
     * Replaces the list without notifying; the caller must refresh the adapter.
     */
    public void setItems(List<CorphbInfo> items) {
        this.items = items;
    }

    /**
     * Contact row holder; its fields are filled by the generated ContactHolder binding.
     */
    public class ContactHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photo)
        ImageView photo;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.phone)
        TextView phone;

        @BindView(R.id.iv_choose)
        ImageView choose;

        @BindView(R.id.iv_card)
        ImageView ivCardBox;

        @BindView(R.id.rl_root_normal)
        ConstraintLayout rootView;

        @BindView(R.id.line)
        View line;

        @BindView(R.id.position)
        TextView position;

        final ConstraintSet defaultSet = new ConstraintSet();

        public ContactHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultSet.clone(rootView);
        }
    }

    /**
     * Title row holder; the heading text goes into the tv_data view.
     */
    public class LetterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_data)
        TextView letter;

        public LetterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
