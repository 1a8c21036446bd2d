// Stands in for the host's API factory.
package com.fbi.sapi;

import com.evnt.eve.modules.EVEModule;

public class SapiFactory
{
	public static SapiManager createSapiCreator(EVEModule eveModule)
	{
		return new SapiManager(eveModule.getDBManager());
	}
}
