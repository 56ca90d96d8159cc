/*
 * Carries a response's status code, info and tips, with 100 and 400 named as status constants.
 */
package cn.cydador.cydador.bean;

public class BaseHttpResponse {
    public static final int STATUS_LOGIN_TIME_OUT = 400;
    public static final int STATUS_SUCCESS = 100;
    public String Tips;
    public int RESPONSE_STATUS;
    public String RESPONSE_INFO;
}
