// Stand-in for ChinaUMS unified pay SDK (qmf-ppplugin): the pay request the app fills in (channel + pay data).
package com.chinaums.pppay.unify;

public class UnifyPayRequest {

    /** Pay channel, e.g. "04" for the Alipay mini-program channel. */
    public String payChannel;

    /** Order parameters from the server, passed through unchanged. */
    public String payData;
}
