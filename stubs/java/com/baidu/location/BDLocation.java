package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix (the device location service is not rebuilt here).
 */
public class BDLocation {
}
