// Stands in for the host's factory.
package com.fbi.reporthelpers;

import com.evnt.eve.modules.DBManager;

import java.sql.SQLException;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperReport;

public class ReportHelperDataSourceFactory
{
	public static JRDataSource getQueryDataSource(JasperReport jr, Map<String,Object> params, DBManager dbManager) throws SQLException
	{
		return new JRResultSetDataSource(dbManager.select(jr.getQuery().getText()));
	}

	public static JRField findField(JasperReport jr, String name)
	{
		for (JRField field : jr.getFields())
			if (field.getName().equals(name))
				return field;
		return null;
	}
}
