// Stand-in for iFlytek MSC's InitListener: told the recogniser's init result (0 = ready).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
