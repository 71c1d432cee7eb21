/*
 * Lets the user assign extensions to a chosen group of contacts in one step. The user picks a
 * count, a first number, a call type, record and video flags and a range of contacts, and the save
 * button sends these to OneKeyDistributePresenter. Each pick from the three bottom-sheet dialogs
 * or from DistributeRangeActivity is stored twice: as a code in a String field and as a label in a
 * TextView. updateSaveButton reads both the fields and the labels after the count, first-number
 * and range picks. availableCount starts from CloudPrefs and has counts subtracted on each
 * IntHolder event, including the one a successful distribution posts. The views, the presenter and the EventBus
 * registration exist only between onCreateView and onDestroyView.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annotation.base.BaseBean;
import com.talromex.base.BaseFragment;
import com.talromex.event.IntHolder;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IOneKeyDistributeView;
import com.talromex.presenter.OneKeyDistributePresenter;
import com.talromex.util.CloudPrefs;
import com.talromex.util.LogUtil;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The presenter reports back through the IOneKeyDistributeView methods oneKeyBindPhone and error,
 * and this class itself handles clicks on the rows and the save button.
 */
public class ExtSettingAllFragment extends BaseFragment implements View.OnClickListener, IOneKeyDistributeView {
    private View rootView;
    @BindView(R.id.tv_ext_phone_number)
    TextView tvExtPhoneNumber;
    @BindView(R.id.tv_ext_short_tip)
    TextView tvExtShortTip;
    @BindView(R.id.iv_ext_number_count_add)
    ImageView ivExtNumberCountAdd;
    @BindView(R.id.tv_ext_number_count)
    TextView tvExtNumberCount;
    @BindView(R.id.rl_ext_number_count)
    RelativeLayout rlExtNumberCount;
    @BindView(R.id.iv_ext_number_first_add)
    ImageView ivExtNumberFirstAdd;
    @BindView(R.id.tv_ext_number_first)
    TextView tvExtNumberFirst;
    @BindView(R.id.rl_ext_number_first)
    RelativeLayout rlExtNumberFirst;
    @BindView(R.id.tv_ext_range_tip)
    TextView tvExtRangeTip;
    @BindView(R.id.iv_ext_range_add)
    ImageView ivExtRangeAdd;
    @BindView(R.id.tv_ext_range)
    TextView tvExtRange;
    @BindView(R.id.rl_ext_range)
    RelativeLayout rlExtRange;
    @BindView(R.id.iv_ext_call_type_add)
    ImageView ivExtCallTypeAdd;
    @BindView(R.id.tv_ext_call_type)
    TextView tvExtCallType;
    @BindView(R.id.rl_ext_call_type)
    RelativeLayout rlExtCallType;
    @BindView(R.id.sw_ext_record)
    Switch swExtRecord;
    @BindView(R.id.rl_ext_record)
    RelativeLayout rlExtRecord;
    @BindView(R.id.sw_ext_video)
    Switch swExtVideo;
    @BindView(R.id.rl_ext_video)
    RelativeLayout rlExtVideo;
    @BindView(R.id.tv_warning)
    TextView tvWarning;
    @BindView(R.id.tv_eex_save)
    TextView tvEexSave;
    @BindView(R.id.rl_ext_phone_number)
    RelativeLayout rlExtPhoneNumber;
    /**
     * Each dialog object is created once in initViews and reused; every show call inflates a fresh
     * content view into it, so listeners from earlier openings are replaced.
     */
    private Dialog countDialog;//分机数量
    private Dialog firstDialog;//分机首号
    private Dialog callTypeDialog;//呼叫类型
    /**
     * Holds the code sent to the presenter, while tvExtNumberCount shows the label; it stays null
     * until a choice is made in the count dialog.
     */
    private String numberCountValue;
    /**
     * Set only by the first-number dialog and null until then; the label shown to the user lives
     * in tvExtNumberFirst.
     */
    private String firstNumberValue;
    /**
     * The default "1" is the same code the local-call option sets, and it goes with the
     * allow_intercity_telephone label that initViews shows at start; showCallTypeDialog sets codes
     * "0" to "3".
     */
    private String callTypeValue = "1";//呼叫类型值
    /**
     * Kept as the strings "0" or "1" by the switch listeners and passed to the presenter
     * unchanged.
     */
    private String recordFlag = "0";//录音标识
    private String videoFlag = "0";//录像标识
    /**
     * Null until the first OK result from the range screen; each result rebuilds it from scratch
     * without duplicates.
     */
    private JSONArray selectedRanges;//选中的分发范围
    /**
     * Matched against the incoming request code in onActivityResult, so results for other requests
     * are ignored.
     */
    private int requestCode = 3;
    private List<String> selectedContacts = new ArrayList<>();
    private Unbinder unbinder;
    OneKeyDistributePresenter presenter;
    /**
     * Taken from the "count" extra of the range result rather than from the size of
     * selectedRanges, and compared with availableCount.
     */
    private int selectedCount = 0;//选择的人数
    /**
     * Stays 0 when the stored preference is empty, which keeps the save button disabled for any
     * selection.
     */
    private int availableCount;//可分配的分机数量

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ext_setting_all_layout, container, false);
        // Fills the @BindView fields through ExtSettingAllFragment_ViewBinding. This must happen
        // before initViews, which uses those fields, and the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // The presenter receives this fragment as its view and calls back into oneKeyBindPhone or
        // error.
        presenter = new OneKeyDistributePresenter(this);
        initViews();
        // Paired with the unregister call in onDestroyView; without it, changeExtPhoneEvent would
        // never receive IntHolder posts.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Disables the button if no people are chosen, if the first-number or count label is empty, or
     * if more people are chosen than extensions are free. For example, selectedCount 6 with
     * availableCount 5 disables it, and 5 with 5 enables it. Only clickability and the background
     * change; the click listener stays attached.
     */
    public void updateSaveButton() {
        if (selectedCount == 0 || tvExtNumberFirst.getText().toString().equals("") || tvExtNumberCount.getText().toString().equals("") || selectedCount > availableCount) {
            tvEexSave.setClickable(false);
            tvEexSave.setBackground(this.getActivity().getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
        } else {
            tvEexSave.setClickable(true);
            tvEexSave.setBackground(this.getActivity().getResources().getDrawable(R.drawable.bg_btn_blue));
        }
    }

    public void initViews() {
        // The preference is a string; when it is present it must parse as an int, otherwise
        // Integer.parseInt throws NumberFormatException here.
        String countUnusedExtension = CloudPrefs.getCountUnusedExtension(getContext());
        if (!TextUtils.isEmpty(countUnusedExtension)) {
            availableCount = Integer.parseInt(countUnusedExtension);
        }
        LogUtil.logDebug("分机数量1", availableCount + "");
        rlExtNumberCount.setOnClickListener(this);
        rlExtNumberFirst.setOnClickListener(this);
        rlExtRange.setOnClickListener(this);
        rlExtCallType.setOnClickListener(this);
        // setOnClickListener makes a View clickable, and updateSaveButton has not run yet, so the
        // button starts clickable; until a pick calls updateSaveButton, only the checks in onClick
        // stop an incomplete save.
        tvEexSave.setOnClickListener(this);
        //默认的呼叫类型
        tvExtCallType.setText(getString(R.string.allow_intercity_telephone));
        //录音按钮监听
        swExtRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    recordFlag = "1";
                } else {
                    recordFlag = "0";
                }
            }
        });
        //视频按钮监听
        swExtVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    videoFlag = "1";
                } else {
                    videoFlag = "0";
                }
            }
        });
        // All three dialogs use the same style, and each show method later pins its window to the
        // bottom at full width.
        countDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        firstDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        callTypeDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_ext_number_count:
                //分机数量
                showNumberCountDialog();
                break;
            case R.id.rl_ext_number_first:
                //分机首号
                showFirstNumberDialog();
                break;
            case R.id.rl_ext_range:
                //分机范围
                Intent rangeIntent = new Intent(getActivity(), DistributeRangeActivity.class);
                rangeIntent.putExtra("type", "extAllUser");
                // Joins the elements with commas, for example ["a","b","c"] becomes "a,b,c". When
                // nothing has been picked yet, the extra is an empty string.
                StringBuilder sb = new StringBuilder();
                if (selectedRanges != null) {
                    for (int i = 0; i < selectedRanges.length(); i++) {
                        try {
                            sb.append(selectedRanges.get(i));
                            if (i < selectedRanges.length() - 1) {
                                sb.append(",");
                            }
                        } catch (JSONException e) {
                            // An element that cannot be read is skipped, and the loop goes on with
                            // the next index.
                            e.printStackTrace();
                        }
                    }
                    LogUtil.logDebug("什么鬼1", sb.toString());
                }
                rangeIntent.putExtra("extra_ranges", sb.toString());
                // The result returns to onActivityResult with requestCode 3.
                startActivityForResult(rangeIntent, requestCode);
                break;

            case R.id.rl_ext_call_type:
                //呼叫类型
                showCallTypeDialog();
                break;
            case R.id.tv_eex_save:
                //保存信息
                String allNumberCount = tvExtNumberCount.getText().toString().trim();
                String allRange = tvExtRange.getText().toString().trim();
                String allFirstNumber = tvExtNumberFirst.getText().toString().trim();
                String choose = getString(R.string.choose);
                if (allNumberCount.equals(choose) || allNumberCount.isEmpty()) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.extension_can_not_null));
                    return;
                }
                if (allRange.equals(choose) || allRange.isEmpty()) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.distribute_range_can_not_null));
                    return;
                }
                if (allFirstNumber.equals(choose) || allFirstNumber.isEmpty()) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.extension_first_number_can_not_null));
                    return;
                }
                // Passes the stored codes, not the visible labels, so the server receives for
                // example "4" and "1" rather than translated text.
                submitDistribution(selectedRanges, numberCountValue, firstNumberValue, recordFlag, videoFlag, callTypeValue);
                break;
            default:
                break;
        }
    }

    public void submitDistribution(JSONArray jsonArray, String countNum, String first, String recordflag, String videoflag, String boType) {
        presenter.oneKeyBindPhone(jsonArray, countNum, first, recordflag, videoflag, boType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing presenter and unbinding views leaves the fields null. Any code that runs after
        // this and touches views or the presenter would meet null references.
        presenter = null;
        // unbind nulls every bound view field, and it throws IllegalStateException if it is called
        // a second time on the same Unbinder.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each option writes its code ("0" no outgoing calls, "1" local, "2" long distance, "3"
     * international), copies its own label into tvExtCallType and closes the dialog. Cancel leaves
     * the previous choice in place. Unlike the other two dialogs, this one does not call
     * updateSaveButton, because the call type is not part of that check.
     */
    public void showCallTypeDialog() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.ext_setting_one_dialog, null);
        TextView tvNoCall = contentView.findViewById(R.id.tv_no_call_out);
        TextView tvCallLocal = contentView.findViewById(R.id.tv_can_call_city);
        TextView tvCallLong = contentView.findViewById(R.id.tv_can_call_long);
        TextView tvCallWorld = contentView.findViewById(R.id.tv_can_call_international);
        TextView tvCancel = contentView.findViewById(R.id.tv_dialog_cancle);
        tvNoCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTypeValue = "0";
                tvExtCallType.setText(tvNoCall.getText().toString());
                callTypeDialog.dismiss();
            }
        });
        tvCallLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTypeValue = "1";
                tvExtCallType.setText(tvCallLocal.getText().toString());
                callTypeDialog.dismiss();
            }
        });
        tvCallLong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTypeValue = "2";
                tvExtCallType.setText(tvCallLong.getText().toString());
                callTypeDialog.dismiss();
            }
        });
        tvCallWorld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTypeValue = "3";
                tvExtCallType.setText(tvCallWorld.getText().toString());
                callTypeDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callTypeDialog.dismiss();
            }
        });

        callTypeDialog.setContentView(contentView);
        // Anchors the dialog to the bottom of the screen and stretches it to full width. The
        // attributes must be written back with setAttributes for the width to apply.
        Window mWindow = callTypeDialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(lp);
        callTypeDialog.show();
    }

    /**
     * Offers only the counts "4" and "5". A pick updates the label, then re-evaluates the save
     * button before the dialog closes. The chosen count is not compared with availableCount or
     * selectedCount here.
     */
    public void showNumberCountDialog() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.ext_setting_all_count_dialog, null);
        TextView tvFour = contentView.findViewById(R.id.tv_four);
        TextView tvFif = contentView.findViewById(R.id.tv_fif);
        TextView tvCancel = contentView.findViewById(R.id.tv_dialog_cancle);
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberCountValue = "4";
                tvExtNumberCount.setText(tvFour.getText().toString());
                updateSaveButton();
                countDialog.dismiss();
            }
        });
        tvFif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberCountValue = "5";
                tvExtNumberCount.setText(tvFif.getText().toString());
                updateSaveButton();
                countDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countDialog.dismiss();
            }
        });

        countDialog.setContentView(contentView);
        Window mWindow = countDialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(lp);
        countDialog.show();
    }

    /**
     * The local names are shifted against the layout ids (tvFirstTwo is tv_first_one) and are used
     * as they stand. Each option stores a digit string in firstNumberValue, shows its label and
     * re-runs updateSaveButton.
     */
    public void showFirstNumberDialog() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.ext_setting_all_first_dialog, null);
        TextView tvFirstTwo = contentView.findViewById(R.id.tv_first_one);
        TextView tvFirstThree = contentView.findViewById(R.id.tv_first_two);
        TextView tvFirstFour = contentView.findViewById(R.id.tv_first_three);
        TextView tvFirstFif = contentView.findViewById(R.id.tv_first_four);
        TextView tvFirstSix = contentView.findViewById(R.id.tv_first_fif);
        TextView tvFirstSeven = contentView.findViewById(R.id.tv_first_six);
        TextView tvFirstEight = contentView.findViewById(R.id.tv_first_seven);
        TextView tvFirstNine = contentView.findViewById(R.id.tv_first_eight);
        View v6 = contentView.findViewById(R.id.v_6);
        View v7 = contentView.findViewById(R.id.v_7);
        // Forces the separators v_6 and v_7 to show in this dialog, whatever visibility the layout
        // gives them.
        v6.setVisibility(View.VISIBLE);
        v7.setVisibility(View.VISIBLE);
        TextView tvCancel = contentView.findViewById(R.id.tv_dialog_cancle);
        tvFirstTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstNumberValue = "2";
                tvExtNumberFirst.setText(tvFirstTwo.getText().toString());
                updateSaveButton();
                firstDialog.dismiss();
            }
        });
        tvFirstThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstNumberValue = "3";
                tvExtNumberFirst.setText(tvFirstThree.getText().toString());
                updateSaveButton();
                firstDialog.dismiss();
            }
        });
        tvFirstFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstNumberValue = "4";
                tvExtNumberFirst.setText(tvFirstFour.getText().toString());
                updateSaveButton();
                firstDialog.dismiss();
            }
        });
        tvFirstFif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstNumberValue = "5";
                tvExtNumberFirst.setText(tvFirstFif.getText().toString());
                updateSaveButton();
                firstDialog.dismiss();
            }
        });
        tvFirstSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstNumberValue = "6";
                tvExtNumberFirst.setText(tvFirstSix.getText().toString());
                updateSaveButton();
                firstDialog.dismiss();
            }
        });
        tvFirstSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstNumberValue = "7";
                tvExtNumberFirst.setText(tvFirstSeven.getText().toString());
                updateSaveButton();
                firstDialog.dismiss();
            }
        });
        tvFirstEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstNumberValue = "8";
                tvExtNumberFirst.setText(tvFirstEight.getText().toString());
                updateSaveButton();
                firstDialog.dismiss();
            }
        });
        tvFirstNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstNumberValue = "9";
                tvExtNumberFirst.setText(tvFirstNine.getText().toString());
                updateSaveButton();
                firstDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstDialog.dismiss();
            }
        });
        firstDialog.setContentView(contentView);
        Window mWindow = firstDialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(lp);
        firstDialog.show();
    }

    /**
     * EventBus delivers on the posting thread, because no threadMode is given. The posted value is
     * subtracted, so with availableCount 10 and a value of 3 the count becomes 7; a negative value
     * would raise it.
     */
    @Subscribe
    public void changeExtPhoneEvent(IntHolder holder) {
        availableCount = availableCount - holder.getValue();
    }

    /**
     * Response code "000" means success: the three pick labels are emptied with the choose hint
     * shown, and the call-type label returns to its default. selectedCount is posted as an IntHolder,
     * and changeExtPhoneEvent lowers availableCount by it (for example 10 - 3 = 7). "006"
     * hands off to logoutWithError. Any other code shows the failure toast and keeps the form as
     * it was.
     */
    @Override
    public void oneKeyBindPhone(BaseBean baseBean) {
        if ("000".equals(baseBean.getRespCode())) {
            tvExtNumberCount.setText("");
            tvExtNumberCount.setHint(getString(R.string.choose));
            tvExtRange.setText("");
            tvExtRange.setHint(getString(R.string.choose));
            tvExtNumberFirst.setText("");
            tvExtNumberFirst.setHint(getString(R.string.choose));
            tvExtCallType.setText(getString(R.string.allow_intercity_telephone));
            callTypeValue = "1";
            LogUtil.logDebug("分机数量2", availableCount + "");
            EventBus.getDefault().post(new IntHolder(selectedCount));
            Toast.makeText(getActivity(), getString(R.string.distribute_suc), Toast.LENGTH_SHORT).show();
        } else if ("006".equals(baseBean.getRespCode())) {
            logoutWithError();
        } else {
            Toast.makeText(getActivity(), getString(R.string.distribut_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null or empty message falls back to the generic network_error_1 text, so the user always
     * sees some toast.
     */
    @Override
    public void error(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(getContext(), getString(R.string.network_error_1));
        } else {
            ToastUtil.showMessage(getContext(), msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this fragment's own request code is handled; for these results
        // data is read without a null check.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            //每次清空
            selectedRanges = new JSONArray();
            selectedContacts = data.getStringArrayListExtra("addCorphbInfoList");
            // Defaults to 0 when the extra is missing, which keeps the save button disabled.
            selectedCount = data.getIntExtra("count", 0);
            tvExtRange.setText(getString(R.string.choose_people, String.valueOf(selectedCount)));
            // Shows the shortage warning with the number still free, for example 6 chosen against
            // 5 free shows 5. Otherwise the warning is hidden with GONE, so it takes no space.
            if (selectedCount > availableCount) {
                tvWarning.setVisibility(View.VISIBLE);
                tvWarning.setText(getString(R.string.warn_extension_num_insufficient, String.valueOf(availableCount)));
            } else {
                tvWarning.setVisibility(View.GONE);
            }
            // Copies the contacts while skipping any already present, comparing each with equals
            // by a linear scan, so ["a","b","a"] becomes ["a","b"].
            for (String contact : selectedContacts) {
                boolean repeat = false;
                for (int i = 0; i < selectedRanges.length(); i++) {
                    try {
                        if (selectedRanges.get(i).equals(contact)) {
                            repeat = true;
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (!repeat) {
                    selectedRanges.put(contact);
                }
                LogUtil.logInfo("bbb", "addJsonListSize:" + selectedRanges.length() + " aaa " + contact);
            }
            // Re-evaluated after the new selectedCount is set, so the selectedCount >
            // availableCount rule sees the fresh value.
            updateSaveButton();
        }
    }
}
