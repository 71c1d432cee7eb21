/*
 * Feeds a RecyclerView with the phone's contacts under letter headers for picking meeting
 * attendees. A PhoneContact with a null userName is a header showing its letter; every other entry
 * is a contact row with a checkbox. A tap checks the meeting-type limit against the hosting
 * MeetingAttendActivity, flips the entry's Checked flag and passes a CorphbInfo built from it to
 * IAttendView. syncCheckedState works the other way, rebuilding every Checked flag from a list of
 * chosen CorphbInfo. setContactList and setAttendView have to be called before the list is shown
 * or tapped.
 */
package com.talromex.hb.cloud.attend.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.utils.PinyinUtil;
import com.talromex.bean.PhoneContact;
import com.talromex.entity.CorphbInfo;
import com.talromex.convert.ToastHelper;
import com.talromex.global.Global;
import com.talromex.hb.cloud.attend.MeetingAttendActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAttendView;

import java.util.List;

public class AttendLocalAdapter extends RecyclerView.Adapter<AttendLocalAdapter.BaseViewHolder2> {

    /**
     * Entries in display order; may be null, which gives an empty list.
     */
    private List<PhoneContact> contactList;

    private Context context;

    private IAttendView attendView;

    /**
     * Only the context is kept; the contacts and the IAttendView come in through the setters.
     */
    public AttendLocalAdapter(Context context) {

        List list = (List) Global.getGlobal().getGlobalData("metting_online_data");

        this.context = context;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, final int position) {

        final PhoneContact contact = contactList.get(position);

        // Header detection here must match getItemViewType, or the cast to the holder type fails.
        if (contact.userName == null) {
            final LetterViewHolder letterViewHolder = (LetterViewHolder) holder;
            letterViewHolder.letter.setText(contact.letter);
        } else {

            final ContactViewHolder newsViewHolder = (ContactViewHolder) holder;

            newsViewHolder.name.setText(PinyinUtil.formatName(contact.userName));

            // The divider is hidden when the next entry is a header, so the last contact of each
            // group has none. The very last entry keeps its divider, as in LocalContactAdapter.
            if (position < contactList.size() - 1) {
                PhoneContact con = contactList.get(position + 1);
                if (con.userName == null) {
                    //最后一排就不要了
                    newsViewHolder.line.setVisibility(View.GONE);
                } else {
                    newsViewHolder.line.setVisibility(View.VISIBLE);
                }
            } else {
                newsViewHolder.line.setVisibility(View.VISIBLE);
            }

            newsViewHolder.checkBox.setChecked(contact.Checked);

            newsViewHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MeetingAttendActivity activity = (MeetingAttendActivity) context;

                    final PhoneContact phoneContact = contactList.get(position);

                    // An entry needs at least one of its three numbers to be chosen; otherwise a
                    // tip shows and nothing changes.
                    if (TextUtils.isEmpty(phoneContact.phoneNumber) && TextUtils.isEmpty(phoneContact.phoneNumberTwo) && TextUtils.isEmpty(phoneContact.phoneNumberThree)) {
                        //没有电话号码 提示
                        ToastHelper.getInstance().showTip(context, context.getString(R.string.no_number_select));
                        return;
                    }



                    // The audio limit comes from the activity's maxPeople, while video is fixed at
                    // 5. Both block only checking, since each test requires !contact.Checked, so
                    // unchecking always works.
                    int maxCoutOut = activity.maxPeople;

                    //最多选中9个
                    if ("audio".equals(activity.getMeetType()) && activity.getSelectCorphbInfoList().size() >= maxCoutOut && !contact.Checked) {
                        Toast.makeText(context, "选择人数不能超过" + maxCoutOut + "个", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //最多选中5个
                    if ("video".equals(activity.getMeetType()) && activity.getSelectCorphbInfoList().size() >= 5 && !contact.Checked) {
                        Toast.makeText(context, "选择人数不能超过5个", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The flag is flipped before conversion, so the CorphbInfo passed on carries
                    // the new checked state. A fresh object is built on every tap.
                    contact.Checked = !contact.Checked;
                    newsViewHolder.checkBox.setChecked(contact.Checked);

                    attendView.selectPeople(toCorphbInfo(contact));//将手机联系人转成服务器信息实体类
                }
            });
        }
    }

    /**
     * Uses the first non-empty number in the order phoneNumber, phoneNumberTwo, phoneNumberThree;
     * with phoneNumber empty and phoneNumberTwo set, phoneNumberTwo is used. The tap handler calls
     * it only after checking that one of the three is set.
     */
    private CorphbInfo toCorphbInfo(PhoneContact contact) {

        CorphbInfo obj = null;

        if (!TextUtils.isEmpty(contact.phoneNumber)) {
            obj = new CorphbInfo(null, contact.phoneNumber, contact.phoneNumber, contact.userName, null, contact.Checked);
        } else if (!TextUtils.isEmpty(contact.phoneNumberTwo)) {
            obj = new CorphbInfo(null, contact.phoneNumberTwo, contact.phoneNumberTwo, contact.userName, null, contact.Checked);
        } else if (!TextUtils.isEmpty(contact.phoneNumberThree)) {
            obj = new CorphbInfo(null, contact.phoneNumberThree, contact.phoneNumberThree, contact.userName, null, contact.Checked);
        }

        // Every converted phone contact gets user type 7.
        obj.setUserType(7);

        return obj;
    }

    @Override
    public int getItemCount() {
        return contactList != null ? contactList.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {

        // 1 marks a header and 2 a contact; onCreateViewHolder treats any type other than 1 as a
        // contact.
        PhoneContact phoneContact = contactList.get(position);

        if (phoneContact.userName == null) {
            return 1;
        } else {
            return 2;
        }

    }


    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Inflated against the parent without attaching, so the layout's root layout params
            // apply.
            View view = LayoutInflater.from(context).inflate(R.layout.letter_local_item, parent, false);
            LetterViewHolder viewHolder = new LetterViewHolder(view);
            return viewHolder;
        } else {
            View contactView = LayoutInflater.from(context).inflate(R.layout.attend_contact_local_item, parent, false);
            ContactViewHolder contactViewHolder = new ContactViewHolder(contactView);
            return contactViewHolder;

        }
    }


    //同步状态
    public void syncCheckedState(List<CorphbInfo> list) {

        // All flags are cleared first, so contacts that match nothing in list end up unchecked.
        if (contactList != null) {

            for (PhoneContact contact : contactList) {

                contact.Checked = false;

            }

        }

        // list must not be null. Several entries may match the same contact, which simply leaves
        // it checked.
        for (CorphbInfo corphbInfo : list) {

            // Entries that have a userId are skipped; only entries without one are matched against
            // phone contacts.
            if (corphbInfo.getUserId() != null) {
                continue;
            }


            if (contactList != null) {
                //进行同步
                for (PhoneContact contact : contactList) {

                    // && binds tighter than ||, so a contact matches when its phoneNumber equals
                    // the entry's mobile or binding phone, or when its name equals the entry's
                    // userName. phoneNumberTwo and phoneNumberThree are not compared, so a contact
                    // chosen through one of them matches only by name.
                    if (corphbInfo.getMobilePhone() != null && corphbInfo.getMobilePhone().equals(contact.phoneNumber) ||
                            (corphbInfo.getBindingPhone() != null && corphbInfo.getBindingPhone().equals(contact.phoneNumber)) ||
                            (corphbInfo.getUserName() != null && corphbInfo.getUserName().equals(contact.userName))
                            ) {

                        contact.Checked = true;
                    }

                }
            }
        }

        // Redraws every row so the checkboxes show the rebuilt flags.
        notifyDataSetChanged();
    }


    class BaseViewHolder2 extends RecyclerView.ViewHolder {
        public BaseViewHolder2(View itemView) {
            super(itemView);
        }
    }

    /**
     * line is the divider that onBindViewHolder hides before a header; all fields are filled by
     * ButterKnife.bind.
     */
    class ContactViewHolder extends BaseViewHolder2 {
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.check_box)
        CheckBox checkBox;

        public ContactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class LetterViewHolder extends BaseViewHolder2 {
        @BindView(R.id.letter)
        TextView letter;

        public LetterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Only stores the list; the caller has to call notifyDataSetChanged to redraw.
     */
    public void setContactList(List<PhoneContact> contactList) {
        this.contactList = contactList;
    }

    public List<PhoneContact> getContactList() {
        return contactList;
    }


    /**
     * Must be set before any contact is tapped, since every successful tap calls it.
     */
    public void setAttendView(IAttendView attendView) {

        this.attendView = attendView;
    }
}
