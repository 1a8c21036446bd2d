// Stands in for the host's API manager.
package com.fbi.sapi;

import com.evnt.eve.modules.DBManager;

public class SapiManager
{
	private DBManager dbManager;

	public SapiManager(DBManager dbManager)
	{
		this.dbManager = dbManager;
	}

	public ObjectManager createObjectManager()
	{
		return new ObjectManager(dbManager);
	}
}
