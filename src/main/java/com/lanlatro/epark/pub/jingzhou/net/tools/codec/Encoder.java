/*
 * Declares a generic encoder contract that maps any object to another.
 */
package com.lanlatro.epark.pub.jingzhou.net.tools.codec;

public abstract interface Encoder
{
	public abstract Object encode(Object paramObject)
		throws EncoderException;
}
