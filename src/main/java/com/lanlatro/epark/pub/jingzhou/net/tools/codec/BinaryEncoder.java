/*
 * Declares an encoder contract that turns one byte array into another.
 */
package com.lanlatro.epark.pub.jingzhou.net.tools.codec;

public abstract interface BinaryEncoder
	extends Encoder
{
	public abstract byte[] encode(byte[] paramArrayOfByte)
		throws EncoderException;
}
