/*
 * Binds a list of MenuListInfo entries to list rows in one of two layouts, chosen by changeMode: a
 * read-only row with the name, the first time range, the TTS text and dates, or an editable row
 * that adds an enable switch, an order number, up/down arrows and a tap-through to
 * MenuDetailActivity. Switch taps go through updateMenuStatus, which posts the new status with the
 * session id and flips the switch back when the server rejects it or the call fails. Arrow taps
 * never reorder menuList here; they hand the row position and two menu ids to the
 * MenuMoveListener. The adapter never calls notifyDataSetChanged itself, so its owner must refresh
 * after setMenuList.
 */
package com.talromex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.annotation.base.BaseBean;
import com.library.utils.AppManager;
import com.talromex.bean.Key;
import com.talromex.bean.Menu;
import com.talromex.entity.mvpResponse.MenuListDaysInfo;
import com.talromex.entity.mvpResponse.MenuListInfo;
import com.talromex.entity.mvpResponse.MenuListTimes;
import com.talromex.global.Global;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.home_page.manager.MenuDetailActivity;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.MenuService;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class MenuListAdapter extends BaseAdapter {
    public List<MenuListInfo> menuList;
    /**
     * Read on every getView call, and getView casts a recycled view's tag to the holder of the
     * current mode, so a list's recycled rows must all come from one mode.
     */
    public boolean changeMode = false;//区分是普通模式还是改变顺序的模式

    public Context context;
    boolean switchReverted = false;
    /**
     * Besides the date text, this also decides whether default-flag rows show arrows and whether
     * the row above a default last row loses its down arrow; it starts true and nothing in the
     * adapter changes it.
     */
    boolean showDateDesc = true;//是否显示日期描述
    /**
     * Only called from the arrow click listeners, so setCallback must be called before a reorder
     * arrow can be tapped.
     */
    private MenuMoveListener callback;

    /**
     * Keeps the given list itself rather than a copy, so changes made to it by the owner appear
     * once the list view is refreshed.
     */
    public MenuListAdapter(Context context, List<MenuListInfo> menuList,
                           boolean changeMode) {
        this.context = context;
        this.menuList = menuList;
        this.changeMode = changeMode;

    }

    public void setCallback(MenuMoveListener callback) {
        this.callback = callback;
    }

    /**
     * Sends the new status for one menu and reconciles the switch with the server's answer;
     * context must be an RxAppCompatActivity because of the cast below.
     */
    public void updateMenuStatus(final Switch menuSwitch, final String mStatus, final String menuId) {
        MenuService service = RetrofitClient.getInstance().createService(MenuService.class);
        RequestBody body = null;
        try {
            // The JSON payload carries the logged-in user's session id, the requested status and
            // the menu id.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampRequests.changeMenuStatus(Global.getGlobal().getLoginUser().getSessionId(), mStatus, menuId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // bindToLifecycle ties the subscription to the hosting activity, so no callback touches
        // the switch or context after that activity is torn down.
        service.changeMenuStatus(body)
                .compose(((RxAppCompatActivity) context).bindToLifecycle())
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean response) {
                        // On this code the user is sent to LoginActivity and the current activity
                        // plus all activities tracked by AppManager are finished.
                        if (response.getRespCode().equals("006")) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                            ((Activity) context).finish();
                            AppManager.getInstance().finishAllActivity();
                        } else if (response.getRespCode().equals("000")) {
                            ToastUtil.showMessage(context, context.getString(R.string.modify_suc));
                            // Kept in the row's menu too, so the switch rebinds in its new state.
                            for (MenuListInfo menu : menuList) {
                                if (menu.getMenuId().equals(menuId)) {
                                    menu.setMenuStatus(mStatus);
                                }
                            }
                        } else {
                            ToastUtil.showMessage(context, response.getRespDesc());
                            // Any other code means the change was refused: the server's
                            // description is shown and the switch is put back.
                            switchReverted = true;
                            //又翻转回来
                            menuSwitch.setChecked(!menuSwitch.isChecked());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network or parsing failures land here; a ResponseThrowable carries its
                        // own message field, anything else falls back to getMessage, and the
                        // switch is reverted the same way as a refusal.
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtil.showMessage(context, ((ResponseThrowable) throwable).message);
                        } else {
                            ToastUtil.showMessage(context, throwable.getMessage());
                        }
                        switchReverted = true;
                        //又翻转回来
                        menuSwitch.setChecked(!menuSwitch.isChecked());
                    }
                });
    }


    /**
     * Only swaps the reference; the owner must notify the list view for the rows to redraw.
     */
    public void setMenuList(List<MenuListInfo> menuList) {
        this.menuList = menuList;
    }

    @Override
    public int getCount() {
        // menuList must be non-null, since size is read without a check.
        return menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across reorders.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MenuListInfo menuInfo = menuList.get(position);
        if (!changeMode) {
            NormalViewHolder holder = null;
            if (convertView == null) {
                holder = new NormalViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_voice_menu_layout, null);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_voice_ment_title);
                holder.tvDate = (TextView) convertView.findViewById(R.id.tv_voice_menu_data);
                holder.tvHour = (TextView) convertView.findViewById(R.id.tv_voice_menu_hour);
                holder.tvVoice = (TextView) convertView.findViewById(R.id.tv_voice);
                holder.tvDateTip = (TextView) convertView.findViewById(R.id.tv_voice_menu_data_tip);
                convertView.setTag(holder);
            } else {
                holder = (NormalViewHolder) convertView.getTag();
            }
            holder.tvTitle.setText(menuInfo.getMenuName());
            List<MenuListTimes> times = menuInfo.getTimes();
            // Only the first time range is shown, formatted as begin~end, e.g. 08:00~18:00; with
            // no times the text view keeps whatever it held before.
            if (times != null && times.size() > 0) {
                MenuListTimes temp = times.get(0);
                String timeString = temp.getBeginTime() + "~" + temp.getEndTime();
                holder.tvHour.setText(timeString);
            }

            Menu temp = menuInfo.getMenu();
            // Without a Menu the TTS text and the date line are both left untouched.
            if (temp != null) {
                holder.tvVoice.setText(temp.getTtsContent());
                if (showDateDesc) {
                    holder.tvDate.setText(menuInfo.getDateDesc());
                } else {
                    // Joins the day values with "、", e.g. days A, B, C give "A、B、C"; a single day
                    // gives just "A" since the separator is skipped after the last entry.
                    List<MenuListDaysInfo> days = menuInfo.getDays();
                    if (days != null && days.size() > 0) {
                        StringBuilder builder = new StringBuilder("");
                        int size = days.size();
                        for (int i = 0; i < size; i++) {
                            MenuListDaysInfo daysInfo = days.get(i);
                            builder.append(daysInfo.getValue());
                            if (i != size - 1) {
                                builder.append("、");
                            }
                        }
                        holder.tvDate.setText(builder.toString());
                    }
                }
            }
        } else {
            // Editable layout: same time, TTS and date filling as the normal branch, plus status,
            // order and move controls.
            final ChangeViewHolder holder;
            if (convertView == null) {
                holder = new ChangeViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_voice_menu_change_layout, null);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_voice_ment_title);
                holder.tvDate = (TextView) convertView.findViewById(R.id.tv_voice_menu_data);
                holder.tvHour = (TextView) convertView.findViewById(R.id.tv_voice_menu_hour);
                holder.tvVoice = (TextView) convertView.findViewById(R.id.tv_voice);
                holder.swStatus = (Switch) convertView.findViewById(R.id.sw_voice_choose);
                holder.tvLever = (TextView) convertView.findViewById(R.id.tv_lever);
                holder.ivLeverUp = (ImageView) convertView.findViewById(R.id.iv_lever_up);
                holder.ivLeverDown = (ImageView) convertView.findViewById(R.id.iv_lever_down);
                holder.lineDownView = convertView.findViewById(R.id.line_down_view);
                holder.tvLeverTip = (TextView) convertView.findViewById(R.id.tv_lever_tip);
                holder.rlDetail = (RelativeLayout) convertView.findViewById(R.id.rl);
                holder.tvMenuContent = (TextView) convertView.findViewById(R.id.tv_voice_menu_content);
                holder.llHuzhan = (LinearLayout) convertView.findViewById(R.id.ll_huzhan);
                holder.llDate = (LinearLayout) convertView.findViewById(R.id.ll_date);
                convertView.setTag(holder);
            } else {

                holder = (ChangeViewHolder) convertView.getTag();
            }
            List<MenuListTimes> times = menuInfo.getTimes();
            if (times != null && times.size() > 0) {
                MenuListTimes temp = times.get(0);
                String timeString = temp.getBeginTime() + "~" + temp.getEndTime();
                holder.tvHour.setText(timeString);
            }
            Menu temp = menuInfo.getMenu();
            if (temp != null) {
                holder.tvVoice.setText(temp.getTtsContent());
                if (showDateDesc) {
                    holder.tvDate.setText(menuInfo.getDateDesc());
                } else {

                    List<MenuListDaysInfo> days = menuInfo.getDays();
                    if (days != null && days.size() > 0) {
                        StringBuilder builder = new StringBuilder("");
                        int size = days.size();
                        for (int i = 0; i < size; i++) {
                            MenuListDaysInfo daysInfo = days.get(i);
                            builder.append(daysInfo.getValue());
                            if (i != size - 1) {
                                builder.append("、");
                            }
                        }
                        holder.tvDate.setText(builder.toString());
                    }
                }
            }
            // Both branches set all three visibilities, so a recycled row never keeps the layout
            // of the menu type it showed before.
            if (!TextUtils.isEmpty(menuInfo.getMenuType())) {
                if (menuInfo.getMenuType().equals("2")) {//互展
                    holder.tvMenuContent.setVisibility(View.VISIBLE);
                    // For type "2" the first key's value is shown as the content;
                    // menuInfo.getMenu() is checked for null here as it is above.
                    if (menuInfo.getMenu() != null && menuInfo.getMenu().getKeyList() != null && menuInfo.getMenu().getKeyList().size() > 0) {
                        holder.tvMenuContent.setText(((Key) menuInfo.getMenu().getKeyList().get(0)).getValue());
                    }
                    holder.llHuzhan.setVisibility(View.VISIBLE);
                    holder.lineDownView.setVisibility(View.GONE);
                    holder.rlDetail.setVisibility(View.GONE);
                } else {
                    holder.llHuzhan.setVisibility(View.GONE);
                    holder.lineDownView.setVisibility(View.VISIBLE);
                    holder.rlDetail.setVisibility(View.VISIBLE);
                }
            } else {
                holder.llHuzhan.setVisibility(View.GONE);
                holder.lineDownView.setVisibility(View.VISIBLE);
                holder.rlDetail.setVisibility(View.VISIBLE);
            }


            // Status "0" shows the switch on and any other value shows it off; menuStatus must be
            // non-null for equals to be called on it.
            if (menuInfo.getMenuStatus().equals("0")) {
                //已启用
                holder.swStatus.setChecked(true);
            } else {
                holder.swStatus.setChecked(false);
            }
            // Default-flag rows get a suffix on the title and a hidden, disabled switch, so their
            // status cannot be toggled from the list.
            if (menuInfo.getDefaultMenuFlag().equals("1")) {
                //不可修改
                holder.tvTitle.setText(menuInfo.getMenuName() + "(不可修改)");
                holder.swStatus.setEnabled(false);
                holder.swStatus.setVisibility(View.GONE);
                // With showDateDesc the default row's arrows are hidden; otherwise they are shown
                // and still clickable.
                if (showDateDesc) {
                    holder.ivLeverDown.setVisibility(View.GONE);
                    holder.ivLeverUp.setVisibility(View.GONE);
                } else {
                    holder.ivLeverDown.setVisibility(View.VISIBLE);
                    holder.ivLeverUp.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tvTitle.setText(menuInfo.getMenuName());
                holder.swStatus.setVisibility(View.VISIBLE);
                holder.swStatus.setEnabled(true);
                holder.ivLeverDown.setVisibility(View.VISIBLE);
                holder.ivLeverUp.setVisibility(View.VISIBLE);
            }
            holder.tvLever.setText(String.valueOf(menuInfo.getOrder()));
            // Re-set on every bind so the closure captures this row's current menuInfo; by the
            // time onClick runs the switch has already toggled, so a switch just turned on sends
            // "0" and one turned off sends "1".
            holder.swStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.swStatus.isChecked()) {
                        updateMenuStatus(holder.swStatus, "0", menuInfo.getMenuId());
                    } else {
                        updateMenuStatus(holder.swStatus, "1", menuInfo.getMenuId());
                    }

                }
            });
            // With one row there is nothing to reorder, so the order label, its tip, the divider
            // and both arrows are hidden.
            if (menuList.size() <= 1) {
                holder.lineDownView.setVisibility(View.GONE);
                holder.tvLeverTip.setVisibility(View.GONE);
                holder.tvLever.setVisibility(View.GONE);
                holder.ivLeverUp.setVisibility(View.GONE);
                holder.ivLeverDown.setVisibility(View.GONE);
            } else {
                holder.tvLeverTip.setVisibility(View.VISIBLE);
                holder.tvLever.setVisibility(View.VISIBLE);
            }
            // The first row cannot move up and the last row cannot move down; disabling those
            // arrows keeps position - 1 and position + 1 in the listeners inside the list.
            if (position == 0) {
                holder.ivLeverUp.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_voice_menu_up_nor));
                holder.ivLeverUp.setEnabled(false);
                holder.ivLeverDown.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_voice_menu_down_selec));
                holder.ivLeverDown.setEnabled(true);

            } else if (position == menuList.size() - 1) {
                holder.ivLeverDown.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_voice_menu_down_nor));
                holder.ivLeverDown.setEnabled(false);
                holder.ivLeverUp.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_voice_menu_up_select));
                holder.ivLeverUp.setEnabled(true);
            } else {
                holder.ivLeverUp.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_voice_menu_up_select));
                holder.ivLeverUp.setEnabled(true);
                holder.ivLeverDown.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_voice_menu_down_selec));
                holder.ivLeverDown.setEnabled(true);
            }
            // When the last menu carries the default flag it must stay last, so the row just above
            // it (position size - 2, e.g. 3 in a list of 5) gets a disabled down arrow and other
            // rows get the enabled down icon.
            if (showDateDesc) {
                if (menuList.get(menuList.size() - 1).getDefaultMenuFlag().equals("1")) {
                    if (position == menuList.size() - 2) {
                        holder.ivLeverDown.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_voice_menu_down_nor));
                        holder.ivLeverDown.setEnabled(false);
                    } else {
                        holder.ivLeverDown.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_voice_menu_down_selec));
                        holder.ivLeverDown.setEnabled(true);
                    }
                }
            }

            // Reports this row's position, its menu id and the id of the row above; e.g. tapping
            // up on position 2 passes the ids of rows 2 and 1.
            holder.ivLeverUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onMenuMove(position, menuInfo.getMenuId(), menuList.get(position - 1).getMenuId());
                }
            });
            // Same as the up arrow but pairs this menu with the row below, position + 1.
            holder.ivLeverDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onMenuMove(position, menuInfo.getMenuId(), menuList.get(position + 1).getMenuId());
                }
            });
            // Opens the detail screen with the Menu object, its name as title and its menu type as
            // extras; the detail area is hidden for type "2" rows, so only other types reach this.
            holder.rlDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, MenuDetailActivity.class).putExtra("Menu", menuInfo.getMenu()).putExtra("title", menuInfo.getMenuName()).putExtra("type", menuInfo.getMenuType()));
                }
            });

        }
        return convertView;
    }

    /**
     * Implemented by the owner to perform the swap of the two menus; the adapter leaves menuList
     * untouched.
     */
    public interface MenuMoveListener {
        void onMenuMove(int position, String menuId1, String menuId2);
    }


    /**
     * Cached views for the read-only layout, stored as the row view's tag.
     */
    public class NormalViewHolder {
        public
        TextView tvTitle;
        public TextView tvDate;
        public TextView tvHour;
        public TextView tvVoice;
        TextView tvDateTip;
    }

    /**
     * Cached views for the editable layout; the private fields are still reachable from getView
     * because it is an inner class of the adapter.
     */
    public class ChangeViewHolder {
        public
        TextView tvTitle;
        public TextView tvDate;
        public TextView tvHour;
        public TextView tvVoice;
        public Switch
                swStatus;
        private TextView tvLever;
        private ImageView ivLeverUp;
        private ImageView ivLeverDown;
        private View lineDownView;
        private TextView tvLeverTip;
        private RelativeLayout rlDetail;
        private TextView tvMenuContent;
        private LinearLayout llHuzhan;
        private LinearLayout llDate;

    }

}
