// Stand-in for the WeChat open SDK's BaseReq: base type of requests sent with IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
