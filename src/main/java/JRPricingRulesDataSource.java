import com.evnt.eve.modules.EVEModule;
import com.fbi.fbo.PricingRule;
import com.fbi.reporthelpers.ReportHelperDataSourceFactory;
import com.fbi.sapi.ObjectManager;
import com.fbi.sapi.SapiException;
import com.fbi.sapi.SapiFactory;
import com.fbi.sapi.SapiManager;

import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperReport;

/**
 * Passes every query field through unchanged except Details, which comes from the pricing rule
 * looked up by the row's ID.
 */
public class JRPricingRulesDataSource implements JRDataSource
{
	private JRDataSource    sqlDataSource;
	private JRField         pricingIDField;
	
	private PricingRule pricingRule;

	private ObjectManager objectManager = null;
	private SapiManager sapiManager = null;
	
	public JRPricingRulesDataSource(JasperReport jr, Map<String,Object> params, EVEModule eveModule) throws Exception
	{
		sqlDataSource = ReportHelperDataSourceFactory.getQueryDataSource(jr, params, eveModule.getDBManager());
		pricingIDField = ReportHelperDataSourceFactory.findField(jr, "ID");
		sapiManager = SapiFactory.createSapiCreator(eveModule);
		objectManager = sapiManager.createObjectManager();
	}

	public boolean next() throws JRException 
	{
		boolean		retValue = sqlDataSource.next();
		
		if (retValue) {
			int			pricingID;
			
			// The ID column must hold an Integer; a null value fails on unboxing.
			pricingID = (Integer)sqlDataSource.getFieldValue(pricingIDField);
			try {
				pricingRule = objectManager.getPricingRule(pricingID);
			} catch (SapiException e) {
				e.printStackTrace();
				// A failed lookup does not stop the report; Details then reads "NA".
				pricingRule = null;
			}
		}

		return retValue;
	}

	public Object getFieldValue(JRField jrField) throws JRException
	{
		//
		// If the field being requested is Details, then use the pricing rule
		// that was retrieved by the next() method, otherwise just ask the
		// query's data source to retrieve the field value.
		//
		if (jrField.getName().equals("Details")) {
			if (pricingRule != null)
				return removeHTML(pricingRule.toString());
			else
				return "NA";
		}
		else 
			return sqlDataSource.getFieldValue(jrField);
	}	
	
	// Keeps the text between the first and last <br> tags and turns the remaining <br> tags into line breaks
	private String removeHTML(String string){
		string = string.replaceAll("</html>", "");
		// Needs two <br> tags with text between them, or substring throws. For "h<br>ab;<br>", the
		// +4 skips the tag to index 5 and the -1 gives 7, yielding "ab".
		int begIndex = string.indexOf("<br>") + 4;
		int endIndex = string.lastIndexOf("<br>") - 1;
		string = string.substring(begIndex, endIndex);
		string = string.replaceAll("<br>", "\n");
		return string;
	}
}
