/*
 * Defines the callback that receives a load's result, type and path.
 */
package com.zenrenor.network;

import com.zenrenor.network.api.ResultInfo;

public interface Callback {
    void dataLoaded(int callbackType,NetworkPath path, ResultInfo resultInfo);
}
