// Stands in for the host's pricing rule.
package com.fbi.fbo;

public class PricingRule
{
	private String name, description;

	public PricingRule(String name, String description)
	{
		this.name = name;
		this.description = description;
	}

	public String toString()
	{
		return "<html>" + name + "<br>" + description + ";<br></html>";
	}
}
