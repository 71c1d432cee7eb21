/*
 * Receives the AsrParams response through a single callback with no error variant.
 */
package com.talromex.iview;

import com.talromex.entity.mvpResponse.AsrParams;

public interface IGetAsrParamsView extends IBaseView {
    void getAsrParams(AsrParams asrParams);

}
