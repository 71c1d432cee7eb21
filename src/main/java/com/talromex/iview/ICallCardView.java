/*
 * Call-card screen: gets the list of SMS templates.
 */
package com.talromex.iview;

import com.talromex.entity.mvpResponse.SmsTempleteList;

public interface ICallCardView extends IBaseView {
    void getSmsTemplateList(SmsTempleteList smsTempleteList);
}
