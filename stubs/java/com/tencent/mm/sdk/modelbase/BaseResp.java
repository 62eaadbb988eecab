// Stand-in for the WeChat open SDK's BaseResp: base type of answers handed to IWXAPIEventHandler.onResp.
package com.tencent.mm.sdk.modelbase;

/**
 * WeChat's BaseResp also has errStr, transaction, openId, getType() and the ErrCode constants (for
 * example -2 when the user cancels and -4 when sign-in is denied); this stub keeps errCode only,
 * and StandInWXAPI always sets it to 0.
 */
public abstract class BaseResp {
    /** 0 = the user agreed. */
    public int errCode;
}
