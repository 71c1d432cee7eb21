/*
 * Shows one voice menu: its title, its text-to-speech content and, unless the type extra is "3", a
 * vertical list of its keys. Each key is labelled with the press-key text, the key and the key's
 * name. All data comes from the Intent extras "Menu", "title" and "type", and the back button
 * closes the screen.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talromex.adapter.MenuAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.bean.Key;
import com.talromex.bean.Menu;
import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.treelist.TreeListNode;

import java.util.ArrayList;
import java.util.List;

/**
 *    菜单详情
 */
public class MenuDetailActivity extends BasicActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.treeList)
    RecyclerView treeList;
    MenuAdapter menuAdapter;
    Menu menu;
    String title;
    String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_detail;
    }

    /**
     * Expects the extras to carry a Menu under "Menu", since menu.getTtsContent() is called
     * without a null check. When getKeyList() is null no adapter is set, so the list stays empty.
     */
    protected void init() {
        Bundle mBundle = getIntent().getExtras();
        menu  = (Menu) mBundle.getSerializable("Menu");
        title = mBundle.getString("title");
        type = mBundle.getString("type");
        //设置RecyclerView 样式
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        treeList.setLayoutManager(mLayoutManager);
        // Type "3" only hides the list; the nodes and the adapter are still built below.
        if(!TextUtils.isEmpty(type) && type.equals("3")){
            treeList.setVisibility(View.GONE);
        }
        List<TreeListNode> allNodes = new ArrayList<>();
        tvTitle.setText(title);
        content.setText(menu.getTtsContent());
        if(menu.getKeyList() != null){
             for(int b = 0;b < menu.getKeyList().size(); b++){
                 TreeListNode nodeB = new TreeListNode();
                 nodeB.setPid(((Key) menu.getKeyList().get(b)).getPid());
                 nodeB.setId(((Key) menu.getKeyList().get(b)).getId());
                 // For example, key "1" named "Sales" becomes the press-key text followed by
                 // "1:Sales".
                 nodeB.setName(getString(R.string.press_key)+((Key) menu.getKeyList().get(b)).getKey()+":"+((Key) menu.getKeyList().get(b)).getName());
                 allNodes.add(nodeB);
             }
            menuAdapter = new MenuAdapter(treeList, this, allNodes, 4, -1, -1);
            treeList.setAdapter(menuAdapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before init(), because init() writes to tvTitle, content and
        // treeList.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onDestroy() {
        if(menu != null){
            menu = null;
        }
        super.onDestroy();
    }

    @OnClick({ R.id.tv_back })
    public void onViewClicked() {
        finish();
    }
}
