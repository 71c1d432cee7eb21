/*
 * One request, read into DistributeRangeInfo, from a caller-built body under "MainServlet".
 */
package com.talromex.http.api;

import com.talromex.entity.mvpResponse.DistributeRangeInfo;

import okhttp3.RequestBody;

public interface DistributeRangeService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<DistributeRangeInfo> getDistributeRangeInfo(@retrofit2.http.Body RequestBody body);
}
