// Stands in for the host's API error.
package com.fbi.sapi;

public class SapiException extends Exception
{
	public SapiException(String message)
	{
		super(message);
	}
}
