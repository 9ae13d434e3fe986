// Stand-in for JsBridge (lzyzsd, JitPack only, no registry serves it): a native handler the page can call by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
