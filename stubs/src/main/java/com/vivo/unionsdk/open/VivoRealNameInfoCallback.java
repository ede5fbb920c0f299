// Stand-in for the real-name service's query callback (the real service is not served by any registry).
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean authenticated, int age);

    void onGetRealNameInfoFailed();
}
