// Stand-in for the ad SDK's InitParams; no registry here serves that SDK.
package com.heytap.msp.mobad.api;

public class InitParams {
    public static class Builder {
        public InitParams build() {
            return new InitParams();
        }
    }
}
