package com.talromex.view;

/**
 * @Description: 链接点击时的回调接口
 */
public interface OnUrlClickListener {

    /**
     * 点击后的链接网址
     *
     * @param url 链接网址
     */
    void onUrlClick(String url);
}
