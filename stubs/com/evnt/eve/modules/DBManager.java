// Stands in for the host's database manager.
package com.evnt.eve.modules;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBManager
{
	private Connection connection;

	public DBManager(Connection connection)
	{
		this.connection = connection;
	}

	public ResultSet select(String sql, Object... params) throws SQLException
	{
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < params.length; i++)
			statement.setObject(i + 1, params[i]);
		statement.closeOnCompletion();
		return statement.executeQuery();
	}
}
