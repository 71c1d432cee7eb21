/*
 * Shows contact search results as a single row type. For each row, userType decides whether
 * department, enterprise or position text is shown and what data ContactInfoActivity is opened
 * with. Results come in through setItems. When the last row of at least 30 is bound and the bottom
 * marker is not showing, the adapter asks for more through a WarnListener. The logged-in user,
 * read once at construction, decides whether card badges are hidden.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.library.utils.PinyinUtil;
import com.talromex.listener.WarnListener;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.hb.cloud.contacts.ContactInfoActivity;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchContactDbAdapter extends RecyclerView.Adapter<SearchContactDbAdapter.SearchViewHoldr> {

    private Context context;
    private List<CorphInfoBean> items = new ArrayList<>();
    /**
     * When true, the last row shows the bottom view and no further load is requested. It is set
     * from outside and only applied at the next bind.
     */
    boolean bottomVisible;

    public void setBottomVisible(boolean visiable) {
        bottomVisible = visiable;
    }

    /**
     * Called when the last row is bound and more results may exist; null turns off loading more.
     */
    private WarnListener loadMoreListener;
    boolean encryptPhone;//是否加密手机号
    /**
     * Read once at construction, so later login changes are not seen.
     */
    LoginUser loginUser = Global.getGlobal().getLoginUser();

    public SearchContactDbAdapter(Context context) {
        this.context = context;
        // Same rule as PinyinAdapter: true only for a logged-in user with a CorphbInfo whose
        // userType is not 0 and whose encryption flag is on.
        if(loginUser.getCorphbInfo() != null){
            if (loginUser.getCorphbInfo().getUserType() == 0 || !loginUser.isEncryptionPhoneInfo()){
                encryptPhone = false;
            }else {
                encryptPhone = true;
            }
        }else {
            encryptPhone = false;
        }
    }

    @NonNull
    @Override
    public SearchViewHoldr onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_search_contact, viewGroup, false);

        return new SearchViewHoldr(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHoldr holdr, int position) {
        // Guards against binding a position past the current list; the holder keeps its old
        // content.
        if (position >= items.size()) {
            return;
        }
        CorphInfoBean item = items.get(position);
        holdr.name.setText(PinyinUtil.formatName(item.getUserName()));
        // Only cardStatus exactly 1 shows the badge, and only when encryptPhone is false.
        if (item.getCardStatus() == 1){
            if (encryptPhone ) {//加密手机号不显示特号
                holdr.ivCardBox.setVisibility(View.GONE);
            }else {
                holdr.ivCardBox.setVisibility(View.VISIBLE);
            }
        }else {
            holdr.ivCardBox.setVisibility(View.GONE);
        }

        // userType 4 shows deptName and 5 shows entName, each only when non-empty; every other
        // type hides the department line. Each branch sets visibility, so recycled rows never keep
        // stale text visible.
        if (item.getUserType() == 4) {
            if (!TextUtils.isEmpty(item.getDeptName())) {
                holdr.tvDepartment.setVisibility(View.VISIBLE);
                holdr.tvDepartment.setText(item.getDeptName());
            } else {
                holdr.tvDepartment.setVisibility(View.GONE);
            }
        } else if (item.getUserType() == 5) {
            if (TextUtils.isEmpty(item.getEntName())) {
                holdr.tvDepartment.setVisibility(View.GONE);
            } else {
                holdr.tvDepartment.setVisibility(View.VISIBLE);
                holdr.tvDepartment.setText(item.getEntName());
            }
        } else {
            holdr.tvDepartment.setVisibility(View.GONE);
        }

        // For types other than 5, a non-empty position is shown, and type 1 also gets deptName and
        // the department_manager string. For example, position P and deptName D give "P D"
        // followed by that string, and an empty position gives D plus the string. For type 5, the
        // position line ends up hidden.
        if (item.getUserType() != 5) {
            if (item.getPosition() != null && !"".equals(item.getPosition())) {
                holdr.tvPosition.setVisibility(View.VISIBLE);
                if (item.getUserType() == 1) {
                    holdr.tvPosition.setText(item.getPosition() + " "
                            + item.getDeptName() + context.getString(R.string.department_manager));
                } else {
                    holdr.tvPosition.setText(item.getPosition());
                }
            } else {
                if (item.getUserType() == 1) {
                    holdr.tvPosition.setVisibility(View.VISIBLE);
                    holdr.tvPosition.setText(item.getDeptName() + context.getString(R.string.department_manager));
                } else {
                    holdr.tvPosition.setVisibility(View.GONE);
                }
            }
        } else {
            if (item.getUserType() == 1) {
                holdr.tvPosition.setVisibility(View.VISIBLE);
                holdr.tvPosition.setText(item.getDeptName() + context.getString(R.string.department_manager));
            } else {
                holdr.tvPosition.setVisibility(View.GONE);
            }
        }
        // A null, empty or blank userPic shows the me_pohto drawable directly. Otherwise the image
        // is loaded from baseApiUrl + "static/" + userPic, with options that are also given that
        // drawable.
        if (item.getUserPic() != null && !"".equals(item.getUserPic().trim())) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.me_pohto)
                    .error(R.drawable.me_pohto)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Uri uri = Uri.parse(ApiUrls.baseApiUrl + "static/" + item.getUserPic());
            Glide.with(context)
                    .load(uri)
                    .apply(requestOptions)
                    .into(holdr.photo);
        } else {
            Glide.with(context).clear(holdr.photo);
            holdr.photo.setImageResource(R.drawable.me_pohto);
        }
        // Rows without a userId hide the photo entirely, whatever was loaded above.
        if (item.getUserId() == null) {
            holdr.photo.setVisibility(View.GONE);
        } else {
            holdr.photo.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind and captures this bind's item, so recycled rows
        // open the contact they show.
        holdr.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ContactInfoActivity.class);
                Bundle bundle = new Bundle();
                // Type 5 rows pass a Corpinhb under the key corpinhb with way 5; it carries userId
                // as custId, the name and only the first mobile number. All other rows pass a
                // CorphbInfo under corphbInfo, with way 3 when userId is set and way 7 when it is
                // null.
                if (item.getUserType() == 5) {
                    Corpinhb corpinhb = new Corpinhb();
                    corpinhb.setCustId(item.getUserId());
                    corpinhb.setUserName(item.getUserName());
                    corpinhb.setMobilePhone1(item.getMobilePhone());
                    bundle.putSerializable("corpinhb", corpinhb);
                    intent.putExtra("openContactInfoWay", 5);
                } else {
                    CorphbInfo corphbInfo = new CorphbInfo();
                    corphbInfo.setMobilePhone(item.getMobilePhone());
                    corphbInfo.setMobilePhone2(item.getMobilePhone2());
                    corphbInfo.setMobilePhone3(item.getMobilePhone3());
                    corphbInfo.setCardStatus(item.getCardStatus());
                    corphbInfo.setUserId(item.getUserId());
                    corphbInfo.setUserName(item.getUserName());
                    corphbInfo.setUserType(item.getUserType());
                    corphbInfo.setEntId(item.getEntId());
                    corphbInfo.setDeptCode(item.getDeptCode());
                    corphbInfo.setPosition(item.getPosition());
                    corphbInfo.setUserPic(item.getUserPic());
                    bundle.putSerializable("corphbInfo", corphbInfo);

                    if (item.getUserId() != null) {
                        intent.putExtra("openContactInfoWay", 3);
                    } else {
                        intent.putExtra("openContactInfoWay", 7);
                    }
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // The bottom view appears only on the final row and only while bottomVisible is true.
        // Every other row hides it, since holders are recycled.
        if (position == getItemCount() - 1) {
            if (bottomVisible) {
                holdr.bottom.setVisibility(View.VISIBLE);
            } else {
                holdr.bottom.setVisibility(View.GONE);
            }
        } else {
            holdr.bottom.setVisibility(View.GONE);
        }

        // Requests more only when the final row is bound, bottomVisible is false and position is
        // at least 29, meaning 30 or more items. For example, 30 items reach position 29 and call
        // warn, while 25 items stop at 24 and do not. This runs on every bind of that row, so
        // scrolling it back into view calls warn again until the list grows or bottomVisible is
        // set.
        if (!bottomVisible && position == (getItemCount() - 1) && loadMoreListener != null && position >= 29) {
            LogUtil.logDebug("reloadMoreSearchData", "继续加载");
            if (loadMoreListener != null) {
                loadMoreListener.warn();
            }
        }
    }

    /**
     * Keeps the caller's list by reference without notifying, so the caller must notify after
     * calling this.
     */
    public void setItems(List<CorphInfoBean> items) {
        this.items = items;
    }

    /**
     * A null list counts as empty, so no row is bound for it.
     */
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setLoadMoreListener(WarnListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Holder for one result row; ButterKnife.bind assigns all annotated views in the constructor.
     */
    class SearchViewHoldr extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.tv_department)
        TextView tvDepartment;
        @BindView(R.id.iv_card_box)
        ImageView ivCardBox;
        @BindView(R.id.bottom)
        TextView bottom;

        public SearchViewHoldr(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
