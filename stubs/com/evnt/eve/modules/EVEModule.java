// Stands in for the host's module.
package com.evnt.eve.modules;

import java.sql.DriverManager;
import java.sql.SQLException;

public class EVEModule
{
	private DBManager dbManager;

	public EVEModule(String url) throws SQLException
	{
		dbManager = new DBManager(DriverManager.getConnection(url));
	}

	public DBManager getDBManager()
	{
		return dbManager;
	}
}
