/*
 * Runs the report helpers against an in-memory H2 database seeded by a SQL script and compares
 * their output. The run helper captures standard output while RunReport.main fills a report and
 * exports it as CSV. One test instead builds the pricing-rule data source directly, then empties
 * the table through a second connection before reading a row.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnt.eve.modules.EVEModule;
import com.fbi.reporthelpers.ReportHelperDataSourceFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.DriverManager;
import java.util.HashMap;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;

import org.junit.Test;

public class ReportsTest
{
	/**
	 * Appended to an H2 URL, this setting runs the seed script when a connection opens.
	 */
	private static final String SAMPLE = "INIT=RUNSCRIPT FROM 'stubs/sample.sql'";

	private String run(String... args) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream csv = new ByteArrayOutputStream();
		System.setOut(new PrintStream(csv, true, "UTF-8"));
		try {
			RunReport.main(args);
		} finally {
			// Restored in finally so a failing report does not leave later tests printing into the
			// buffer.
			System.setOut(out);
		}
		return csv.toString("UTF-8");
	}

	@Test
	public void pricingRulesReadTheirDescriptions() throws Exception
	{
		// The second description holds a line break, so the CSV exporter wraps that field in
		// quotes.
		assertEquals("Summer,Ten percent off\nBulk,\"Five percent off\nOrders over 100\"\n",
				run("JRPricingRulesDataSource", "src/main/resources/PricingRules.jrxml", "jdbc:h2:mem:;" + SAMPLE));
	}

	@Test
	public void pricingRuleGoneBeforeItsRowGivesNA() throws Exception
	{
		JasperReport jr = JasperCompileManager.compileReport("src/main/resources/PricingRules.jrxml");
		JRPricingRulesDataSource dataSource = new JRPricingRulesDataSource(jr, new HashMap<String,Object>(),
				new EVEModule("jdbc:h2:mem:gone;" + SAMPLE));
		// Naming the database lets this second connection reach the one the data source still
		// holds open.
		DriverManager.getConnection("jdbc:h2:mem:gone").createStatement().execute("DELETE FROM pricingrule");
		assertTrue(dataSource.next());
		// The row was fetched before the delete, but its rule lookup now fails, so the field falls
		// back to "NA".
		assertEquals("NA", dataSource.getFieldValue(ReportHelperDataSourceFactory.findField(jr, "Details")));
	}

	@Test
	public void turnoverSumsSalesInTheRangePerPartAndGroup() throws Exception
	{
		// Part and group pairs with no sales in the date range show an empty amount rather than
		// zero.
		assertEquals("A100,Main,7.0\nA100,North,\nB200,Main,\nB200,North,2.0\n",
				run("JRTurnoverReportHelper", "src/main/resources/Turnover.jrxml", "jdbc:h2:mem:;" + SAMPLE,
						"dateRange1=2026-01-01", "dateRange2=2026-12-31"));
	}
}
