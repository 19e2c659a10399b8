/* Stand-in for the UC pay SDK (a billing service that can't be had here). */
package cn.uc.paysdk.face.commons;

public class SDKError {
    private final String message;

    public SDKError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
