/*
 * Mutable holder exposing one public CorpFrameWork field, null until assigned.
 */
package com.talromex.event;

import com.talromex.entity.CorpFrameWork;

public class CorpFrameWorkHolder {

    public CorpFrameWork frameWork;
}
