// Stands in for the host: fills a report through a helper and prints it as CSV.
import com.evnt.eve.modules.EVEModule;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;

public class RunReport
{
	// Arguments: helper class, .jrxml path, JDBC URL, then name=yyyy-MM-dd report parameters
	public static void main(String[] args) throws Exception
	{
		JasperReport jr = JasperCompileManager.compileReport(args[1]);
		Map<String,Object> params = new HashMap<String,Object>();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		for (int i = 3; i < args.length; i++) {
			String[] param = args[i].split("=", 2);
			params.put(param[0], df.parse(param[1]));
		}
		Object helper = Class.forName(args[0]).getConstructor(JasperReport.class, Map.class, EVEModule.class)
				.newInstance(jr, params, new EVEModule(args[2]));
		JRCsvExporter exporter = new JRCsvExporter();
		exporter.setExporterInput(new SimpleExporterInput(JasperFillManager.fillReport(jr, params, (JRDataSource) helper)));
		exporter.setExporterOutput(new SimpleWriterExporterOutput(System.out));
		exporter.exportReport();
	}
}
