/*
 * Checked exception that encoders throw, carrying only a message.
 */
package com.lanlatro.epark.pub.jingzhou.net.tools.codec;

public class EncoderException
		extends Exception
{
	private static final long serialVersionUID = 639276068312354225L;
	
	public EncoderException(String paramString)
	{
		super(paramString);
	}
}
