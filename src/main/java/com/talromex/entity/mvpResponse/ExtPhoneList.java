/*
 * Reply of getExtPhoneList: the extensions. Server reply: respCode/respDesc from BaseBean, payload
 * at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.ExtPhoneInfo;
import java.util.List;

public class ExtPhoneList extends BaseBean {
    public List<ExtPhoneInfo> extPhoneList;
}
