/*
 * One request, read into DistributeRangeInfo, from a caller-built body under "MainServlet".
 */
package com.talromex.http.api;

import com.talromex.entity.mvpResponse.DistributeRangeInfo;

import okhttp3.RequestBody;

public interface DistributeRangeService {
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<DistributeRangeInfo> getDistributeRangeInfo(@retrofit2.v.a_2 RequestBody body);
}
