/*
 * AllInfo keyed by code, msg and cusmgm, with one eagerly created shared instance.
 */
package com.dordevio.jvm.parser;

public class CustomerDetail extends AllInfo{

    private static CustomerDetail instance = new CustomerDetail();

    public CustomerDetail() {
        super("code", "msg", "cusmgm");
    }


    public static CustomerDetail getInstance(){
        return instance;
    }

}
