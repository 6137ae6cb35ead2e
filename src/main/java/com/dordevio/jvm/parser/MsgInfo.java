/*
 * AllInfo with only the code and msg keys, which JsonParser.parserMsgInfo fills.
 */
package com.dordevio.jvm.parser;

public class MsgInfo extends AllInfo {

    public MsgInfo() {
        super("code", "msg");
    }

}
