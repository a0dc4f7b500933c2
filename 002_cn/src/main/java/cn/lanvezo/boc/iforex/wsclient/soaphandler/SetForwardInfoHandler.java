package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.OperationData;

/**
 * SetForwardInfo Soap Handler
 */
public class SetForwardInfoHandler
{
    /**
     * SetForwardInfo placeholder; makes no WS call and always returns 0
     *
     * @param client       client
     * @param operationData operationData
     * @return int
     * @throws Exception
     */
    public static int setForwardInfo(Client client, OperationData operationData) throws Exception
    {
        // Both parameters are ignored, so callers always get 0, even when null is passed.
        return 0;
    }
}
