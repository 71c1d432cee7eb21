/*
 * Reply of smsTemplateList: the SMS templates. Server reply: respCode/respDesc from BaseBean,
 * payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.SmsTempleteListInfo;
import java.util.List;

public class SmsTempleteList extends BaseBean {
    public List<SmsTempleteListInfo> smsTempleteList;
}
