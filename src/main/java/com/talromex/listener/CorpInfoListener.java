/*
 * Receives two kinds of company data: CorphbInfo through showHbInfo and CorpFrameWork through
 * showCorpInfo.
 */
package com.talromex.listener;

import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;

public interface CorpInfoListener {

    /**
     * @param corpHbInfo
     */
    void showHbInfo(CorphbInfo corpHbInfo);

    /**
     * 获取企业框架信息
     * @param corpFrame
     */
    void showCorpInfo(CorpFrameWork corpFrame);

}
