/*
 * Stand-in for the speech SDK (com.alibaba.idst.nui): a wake-word result; the stand-in has no wake
 * words, so its events carry none.
 */
package com.alibaba.idst.nui;

public class KwsResult {
}
