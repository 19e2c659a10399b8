/* Stand-in for the UC pay SDK (a billing service that can't be had here). */
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {
    void onSuccessful(int statusCode, Response response);

    void onErrorResponse(SDKError error);
}
