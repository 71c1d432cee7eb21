/*
 * Receives the results of call settings work. Each change reports back only a BaseBean: callback
 * number and its type, transfer type and number, adding, editing or deleting callback numbers, and
 * user status. Queries for the callback number, its status, the number list and transfer info
 * deliver their own response entities.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CallBackNum;
import com.talromex.entity.mvpResponse.CallBackNumList;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;

public interface ICallSettingView extends IBaseView {
    void setCallBackNum(BaseBean baseBean);

    void setTransferType(BaseBean baseBean);

    void setTransferNumber(BaseBean baseBean);

    void getCallBackNum(CallBackNum callBackNum);

    void getCallBackStatus(CallBackStatus callBackStatus);

    void setCallbackNumberType(BaseBean baseBean);

    void getCallBackNumberList(CallBackNumList callBackNumList);

    void deleteCallBackNumberList(BaseBean baseBean);

    void editCallBackNumberList(BaseBean baseBean);

    void addCallBackNumberList(BaseBean baseBean);

    void getCorphbTransinfo(GetCorphbTransInfo getCorphbTransInfo);

    void changeUserStatus(BaseBean baseBean);
}
