/*
 * Shows phone contacts in a RecyclerView, where an entry with a null userName is a letter section
 * header and every other entry is a contact row. getItemViewType turns that null check into type 1
 * or 2. onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder
 * back by the same type, so the three must stay in agreement. The list is shared by reference
 * through setContacts and getContacts. Tapping a contact row opens ContactInfoActivity with the
 * contact packed into a CorphbInfo.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.utils.PinyinUtil;
import com.library.widget.SlidingDeleteView;
import com.talromex.bean.PhoneContact;
import com.talromex.entity.CorphbInfo;
import com.talromex.hb.cloud.contacts.ContactInfoActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.PhoneUtils;

import java.util.List;

public class LocalContactAdapter extends RecyclerView.Adapter<LocalContactAdapter.LocalBaseViewHolder> {
    /**
     * Held by reference and null until setContacts runs; while it is null, getItemCount reports 0,
     * so no row is bound or typed.
     */
    private List<PhoneContact> contacts;
    private Context context;

    public LocalContactAdapter(Context context) {
        this.context = context;
    }

    public List<PhoneContact> getContacts() {
        return contacts;
    }
    
    @Override
    public void onBindViewHolder(LocalBaseViewHolder baseHolder, int position) {
        PhoneContact phoneContact = contacts.get(position);
        int viewHolder = getItemViewType(position);
        // Type 1 is a header entry (null userName), so only its letter text is bound and no click
        // listener is attached.
        if ((viewHolder == 1)) {
            LetterViewHolder letterViewHolder = (LetterViewHolder) baseHolder;
            letterViewHolder.letter.setText(phoneContact.letter);
        } else {
            ContactViewHolder mViewHolder = (ContactViewHolder) baseHolder;
            mViewHolder.name.setText(com.library.utils.PinyinUtil.formatName(phoneContact.userName));
            // The number is still written into the phone view, but that view and the photo are
            // hidden, so only the formatted name shows in this layout.
            mViewHolder.phone.setVisibility(View.GONE);
            mViewHolder.phone.setText(phoneContact.phoneNumber);
            mViewHolder.photo.setVisibility(View.GONE);

            // The divider is hidden when the next entry is a header. For example, in [A-header,
            // Alice, Bob, B-header, Ben], Alice keeps her line and Bob's is hidden because
            // B-header follows him.
            if (position < (contacts.size() - 1)) {
                PhoneContact nextObj = contacts.get(position + 1);
                if (nextObj.userName == null) {
                    mViewHolder.line.setVisibility(View.GONE);
                } else {
                    mViewHolder.line.setVisibility(View.VISIBLE);
                }
            } else {
                // The last row has no successor to inspect, so its divider is shown with a
                // 0.5dp, full-width height.
                mViewHolder.line.setVisibility(View.VISIBLE);
                mViewHolder.line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PhoneUtils.dip2px(context, 0.5f)));
            }
            // The row content is stretched to the screen width and swiping is turned off, so the
            // sliding delete menu never opens for local contacts.
            mViewHolder.rootView.getLayoutParams().width = PhoneUtils.getScreenWidth(context);
            mViewHolder.slidingview.setEnable(false);

            // Builds a CorphbInfo from the contact's name and up to three numbers with user type
            // 7. It is passed to ContactInfoActivity under the key "corphbInfo", along with
            // openContactInfoWay 7.
            mViewHolder.rlRoot.setOnClickListener(v -> {

                Intent intent = new Intent(context, ContactInfoActivity.class);
                Bundle bundle = new Bundle();

                CorphbInfo corphbInfo = new CorphbInfo();
                corphbInfo.setUserName(phoneContact.userName);
                corphbInfo.setMobilePhone(phoneContact.phoneNumber);
                corphbInfo.setMobilePhone2(phoneContact.phoneNumberTwo);
                corphbInfo.setMobilePhone3(phoneContact.phoneNumberThree);
                corphbInfo.setUserType(7);
                bundle.putSerializable("corphbInfo", corphbInfo);
                intent.putExtra("openContactInfoWay", 7);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });
        }

    }

    /**
     * viewType comes from getItemViewType: 1 inflates the letter header layout, and any other
     * value inflates the contact row layout without an icon.
     */
    @Override
    public LocalBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.letter_local_item, parent, false);
            return new LetterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.contact_local_no_icon_item, parent, false);
            return new ContactViewHolder(view);
        }

    }

    /**
     * Only stores the reference and does not notify the adapter, so callers must trigger a
     * data-change notification for the list to redraw.
     */
    public void setContacts(List<PhoneContact> contacts) {
        this.contacts = contacts;
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }
    
    /**
     * Reads the entry directly, so position must lie inside the current list. A null userName
     * marks a header (1), and any other value marks a contact (2).
     */
    @Override
    public int getItemViewType(int position) {
        PhoneContact phoneContact = contacts.get(position);
        if (phoneContact.userName == null) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * ButterKnife.bind fills letter through the generated
     * LocalContactAdapter$LetterViewHolder_ViewBinding.
     */
    class LetterViewHolder extends LocalBaseViewHolder {

        @BindView(R.id.letter)
        TextView letter;

        public LetterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 基类ViewHolder
     */
    class LocalBaseViewHolder extends RecyclerView.ViewHolder {
        public LocalBaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Every id bound here must exist in contact_local_no_icon_item, or binding fails when the
     * holder is created.
     */
    class ContactViewHolder extends LocalBaseViewHolder {
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.root_view)
        LinearLayout rootView;
        @BindView(R.id.slidingview)
        SlidingDeleteView slidingview;

        public ContactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
