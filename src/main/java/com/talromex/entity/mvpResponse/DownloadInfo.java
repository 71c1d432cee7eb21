/*
 * Reply of downloadExtAddrBook: where to download a unit's address book, for which enterprise, and
 * the user's level in it. Server reply: respCode/respDesc from BaseBean, payload at top level as
 * the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class DownloadInfo extends BaseBean {
    public String fileUrl;
    public String entId;
    public int userLevel;
}
