/*
 * Serves a report's query rows unchanged and adds a QTYSOLD column holding how many units of each
 * part were fulfilled for each location group within the dateRange1 to dateRange2 parameters. The
 * constructor runs one grouped query up front and caches the totals in a map keyed by part and
 * location group. Each next() call records the current row's part and group IDs, and getFieldValue
 * uses them to look up the cached total.
 */
import com.evnt.eve.modules.EVEModule;
import com.fbi.reporthelpers.ReportHelperDataSourceFactory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperReport;

public class JRTurnoverReportHelper implements JRDataSource
{
	private JRField         partIDField, lgIDField;
	/**
	 * Current row's IDs, set by next() and read by getFieldValue, so QTYSOLD is only meaningful
	 * after next() returns true.
	 */
	private Integer			partID, lgID;
	private JRDataSource    sqlDataSource;
	private HashMap<String, Double> qtysold;
	private String			dateRange1, dateRange2;
	
	public JRTurnoverReportHelper(JasperReport jr, Map<String,Object> params, EVEModule eveModule) throws Exception
	{
		sqlDataSource = ReportHelperDataSourceFactory.getQueryDataSource(jr, params, eveModule.getDBManager());
		partIDField = ReportHelperDataSourceFactory.findField(jr, "PARTID");
		lgIDField = ReportHelperDataSourceFactory.findField(jr, "LGID");
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		dateRange1 = df.format((Date) params.get("dateRange1"));
		dateRange2 = df.format((Date) params.get("dateRange2"));
		// Must follow the date formatting, because the query text embeds dateRange1 and
		// dateRange2.
		getQtySold(eveModule);
	}

	public boolean next() throws JRException 
	{
		boolean		retValue = sqlDataSource.next();
		
		if (retValue) { 
			partID = (Integer)sqlDataSource.getFieldValue(partIDField);
			lgID = (Integer)sqlDataSource.getFieldValue(lgIDField);
		}

		return retValue;
	}

	public Object getFieldValue(JRField jrField) throws JRException
	{
		//
		// If the field is for quantity sold then return the quantity sold from the hashmap
		// because we have already done a query to get the quantities
		//
		if(jrField.getName().equals("QTYSOLD"))
			return qtysold.get(generateKey(partID, lgID));
		else 
			return sqlDataSource.getFieldValue(jrField);
	}


	private void getQtySold(EVEModule eveModule) throws SQLException {
		String sql = "SELECT product.partid AS PartID, SUM(soitem.qtyfulfilled) AS QtySold, so.locationgroupid AS LGID FROM soitem " +
				"LEFT JOIN product " +
				"ON soitem.productid = product.id LEFT JOIN so ON so.id = soitem.soid " +
				"WHERE soitem.typeid = 10 AND soitem.datelastfulfillment BETWEEN '" + dateRange1 + "' AND " + "'" + dateRange2 + "' " +
				"GROUP BY product.partid, so.locationgroupid";
		ResultSet rs = null;
		try {

			rs = eveModule.getDBManager().select(sql);
			qtysold = new HashMap<String, Double>();

			while ( rs.next() ) {
				// getInt returns 0 for SQL NULL, so unmatched parts or groups are stored under 0.
				qtysold.put(generateKey(rs.getInt("PARTID"), rs.getInt("LGID")), rs.getDouble("QTYSOLD"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new SQLException(e);
		} finally {
			if (rs != null)
				rs.close();   
		}
	}


	private String generateKey(Integer partID, Integer lgID){
		// For example, part 12 in group 3 gives "12::3"; a null ID becomes the text "null".
		return "" + partID + "::" + lgID;
	}
	
}
