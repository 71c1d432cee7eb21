/*
 * Reply of getCorphbTransinfo: the call transfer settings. Server reply: respCode/respDesc from
 * BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CorphbTransInfo;

public class GetCorphbTransInfo extends BaseBean {
    public CorphbTransInfo corphbTransInfo;
}
