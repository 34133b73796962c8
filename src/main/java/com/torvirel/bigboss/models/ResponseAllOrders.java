package com.torvirel.bigboss.models;

/**
 * Some replies carry a second message under "msg".
 */
public class ResponseAllOrders extends BaseResponse {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
