/*
 * Empty interface with no methods; AppApplication holds one in a field.
 */
package com.dordevio.jvm.config;

public interface AppCallback {

}
