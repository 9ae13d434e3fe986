// Stand-in for JsBridge (lzyzsd, JitPack only, no registry serves it): receives the answer of the other side.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
