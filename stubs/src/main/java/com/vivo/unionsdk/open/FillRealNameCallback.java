// Stand-in for the real-name service's fill-form callback (the real service is not served by any registry).
package com.vivo.unionsdk.open;

public interface FillRealNameCallback {
    void onRealNameStatus(int status);
}
