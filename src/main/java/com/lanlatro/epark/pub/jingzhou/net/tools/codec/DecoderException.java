/*
 * Checked exception that decoders throw, carrying only a message string.
 */
package com.lanlatro.epark.pub.jingzhou.net.tools.codec;

public class DecoderException
		extends Exception
{
	private static final long serialVersionUID = -8524444543640582985L;
	
	public DecoderException(String paramString)
	{
		super(paramString);
	}
}
