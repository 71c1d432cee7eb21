/*
 * Callback receiving an updated CorpFrameWork with a flag, or an error code.
 */
package com.talromex.listener;

import com.talromex.entity.CorpFrameWork;

public interface CorpListener {
    void update(CorpFrameWork corp, boolean flag);
    void onError(String code);
}
