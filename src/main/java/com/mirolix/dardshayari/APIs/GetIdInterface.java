/*
 * Callback pair for reporting a fetched id or an error message.
 */
package com.mirolix.dardshayari.APIs;

public interface GetIdInterface {
    void onSuccess(String id);

    void onFailed(String error);
}
