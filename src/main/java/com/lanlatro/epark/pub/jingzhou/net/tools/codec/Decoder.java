/*
 * Declares a generic decoder contract that maps any object to another.
 */
package com.lanlatro.epark.pub.jingzhou.net.tools.codec;

public abstract interface Decoder
{
	public abstract Object decode(Object paramObject)
		throws DecoderException;
}
