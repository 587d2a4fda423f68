/*
 * Declares an empty interface with no members, so implementing it adds no methods.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

public interface Contract {
}
