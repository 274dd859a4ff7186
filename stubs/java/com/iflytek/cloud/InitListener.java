// Stand-in for the iFlytek MSC SDK (not served by any registry): told when the synthesizer is ready (0 = success).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
