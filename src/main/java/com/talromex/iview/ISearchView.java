/*
 * Screens that show search results, from the local database (CorphInfoBean) or from the server
 * (CorphbInfo), with a result type.
 */
package com.talromex.iview;

import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorphbInfo;
import java.util.List;

public interface ISearchView {
    void refreshSearchInfo(List<CorphInfoBean> list, int type);

    void refreshSearchCorphbInfo(List<CorphbInfo> list, int type);
}
