/*
 * Receives an AsrIntent result, or a no-argument signal when it fails.
 */
package com.talromex.iview;

import com.talromex.entity.mvpResponse.AsrIntent;

public interface IDistinguishView extends IBaseView {
    void getIntent(AsrIntent asrIntent);

    void getIntentError();
}
