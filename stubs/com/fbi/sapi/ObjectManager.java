// Stands in for the host's object manager.
package com.fbi.sapi;

import com.evnt.eve.modules.DBManager;
import com.fbi.fbo.PricingRule;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ObjectManager
{
	private DBManager dbManager;

	public ObjectManager(DBManager dbManager)
	{
		this.dbManager = dbManager;
	}

	public PricingRule getPricingRule(int id) throws SapiException
	{
		try (ResultSet rs = dbManager.select("SELECT name, description FROM pricingrule WHERE id = ?", id)) {
			if (!rs.next())
				throw new SapiException("No pricing rule " + id);
			return new PricingRule(rs.getString("name"), rs.getString("description"));
		} catch (SQLException e) {
			throw new SapiException(e.getMessage());
		}
	}
}
