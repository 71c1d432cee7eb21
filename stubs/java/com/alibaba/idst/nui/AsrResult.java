/*
 * Stand-in for the speech SDK (com.alibaba.idst.nui): a recognition result, as the JSON text
 * {"header":{...},"payload":{"result":"..."}}.
 */
package com.alibaba.idst.nui;

public class AsrResult {
    public String asrResult;

    public AsrResult(String asrResult) {
        this.asrResult = asrResult;
    }
}
