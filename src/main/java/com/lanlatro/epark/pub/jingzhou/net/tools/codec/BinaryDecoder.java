/*
 * Declares a decoder contract that turns one byte array into another.
 */
package com.lanlatro.epark.pub.jingzhou.net.tools.codec;

public abstract interface BinaryDecoder
	extends Decoder
{
	public abstract byte[] decode(byte[] paramArrayOfByte)
		throws DecoderException;
}
