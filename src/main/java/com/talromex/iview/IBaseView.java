/*
 * Common base of the screen interfaces the presenters report to: every presenter hands request
 * failures (network error or server message) to error.
 */
package com.talromex.iview;

public interface IBaseView {
    void error(String msg);
}
