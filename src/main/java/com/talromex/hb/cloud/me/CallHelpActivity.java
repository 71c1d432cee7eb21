/*
 * Walks the user through three help images for calling. Next and previous buttons move between the
 * images, and the final next tap closes the screen. The step field is the only state, and each
 * click sets the image, and at the ends the next button's label, to match it.
 */
package com.talromex.hb.cloud.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talromex.base.BasicActivity;
import com.talromex.hunan.cloud.all.R;

public class CallHelpActivity extends BasicActivity {


    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 当前步骤，当前步骤刚开始是第0步。即显示第一步的图片
     */
    int step = 0;

    /**
     * Shows image 1 to match the starting step 0, and sets the title.
     */
    protected void init() {
        ivHelp.setImageResource(R.drawable.icon_call_help_1);
        tvTitle.setText(getString(R.string.call_help));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_help;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * An empty overload that is also bound to tv_back; the back tap itself is handled by finish()
     * in the View overload below.
     */
    @OnClick(value = {R.id.tv_back})
    public void onViewClicked() {
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(value = {R.id.tv_back, R.id.next, R.id.last})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.next:
                // Valid steps are 0, 1 and 2, showing images 1, 2 and 3. Only step 2 labels the
                // button as ending the course, so a tap there finishes instead of advancing.
                if (step == 0) {
                    ivHelp.setImageResource(R.drawable.icon_call_help_2);
                    step = 1;
                } else if (step == 1) {
                    ivHelp.setImageResource(R.drawable.icon_call_help_3);
                    step = 2;
                    next.setText(getString(R.string.end_course));
                } else {
                    finish();
                }
                break;
            case R.id.last:
                // At step 0 there is no earlier image, so the tap does nothing. Going back from
                // step 2 restores the ordinary next label.
                if (step != 0) {
                    if (step == 1) {
                        ivHelp.setImageResource(R.drawable.icon_call_help_1);
                        step = 0;
                    } else {
                        ivHelp.setImageResource(R.drawable.icon_call_help_2);
                        step = 1;
                        next.setText(getString(R.string.next));
                    }
                }
                break;
        }
    }

}
