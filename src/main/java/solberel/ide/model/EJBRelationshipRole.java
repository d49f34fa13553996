package solberel.ide.model;

import java.io.PrintWriter;

import solberel.ide.util.ParserUtils;

import org.w3c.dom.Element;

/**
 *  The ejb-relationship-role element describes a role within a particular ejb-relation.
 */
public class EJBRelationshipRole implements DeploymentDescriptor
{
	public static final String[] MULTIPLICITY_VALUES = {"One","Many"};
	private String description = "";
	private String name = "";
	private String multiplicity = "";
	private boolean cascadeDelete = false;
	private String source = "";
	private CMRField cmrField = null;

	public EJBRelationshipRole()
	{
		super();
	}

	public void printDD(PrintWriter prw)
	{
		prw.println("<ejb-relationship-role>");

		ParserUtils.printTag(prw,"description",description,true);
		ParserUtils.printTag(prw,"ejb-relationship-role-name",name,true);
		ParserUtils.printTag(prw,"multiplicity",multiplicity,false);
		if (cascadeDelete) ParserUtils.printEmptyTag(prw,"cascade-delete");
		prw.println("<relationship-role-source>");
		ParserUtils.printTag(prw,"ejb-name",source,false);
		prw.println("</relationship-role-source>");
		if (cmrField != null) cmrField.printDD(prw);

		prw.println("</ejb-relationship-role>");
	}

	public void importEJBXml(Element element) throws Exception
	{
		description = ParserUtils.getChildElementData(element,"description");
		name = ParserUtils.getChildElementData(element,"ejb-relationship-role-name");
		multiplicity = ParserUtils.getChildElementData(element,"multiplicity");

		Element sourceElem = ParserUtils.getOptionalChild(element,"relationship-role-source");
		if (sourceElem != null) source = ParserUtils.getChildElementData(sourceElem,"ejb-name");

		Element cascadeElem = ParserUtils.getOptionalChild(element,"cascade-delete");
		if (cascadeElem != null) cascadeDelete = true;

		Element cmrFieldElem = ParserUtils.getOptionalChild(element,"cmr-field");
		if (cmrFieldElem != null)
		{
			cmrField = new CMRField();
			cmrField.importEJBXml(cmrFieldElem);
		}
	}

	public void importJRunXml(Element element) throws Exception
	{
	}
	
	public void printJRunDD(PrintWriter prw)
	{
	}

	/**
	 * Returns the cascadeDelete.
	 * @return boolean
	 */
	public boolean isCascadeDelete()
	{
		return cascadeDelete;
	}

	/**
	 * Sets the cascadeDelete.
	 * @param cascadeDelete The cascadeDelete to set
	 */
	public void setCascadeDelete(boolean cascadeDelete)
	{
		this.cascadeDelete = cascadeDelete;
	}

	/**
	 * Returns the cmrField.
	 * @return CMRField
	 */
	public CMRField getCmrField()
	{
		return cmrField;
	}

	/**
	 * Sets the cmrField.
	 * @param cmrField The cmrField to set
	 */
	public void setCmrField(CMRField cmrField)
	{
		this.cmrField = cmrField;
	}

	/**
	 * Returns the description.
	 * @return String
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * Sets the description.
	 * @param description The description to set
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * Returns the multiplicity.
	 * @return String
	 */
	public String getMultiplicity()
	{
		return multiplicity;
	}

	/**
	 * Sets the multiplicity.
	 * @param multiplicity The multiplicity to set
	 */
	public void setMultiplicity(String multiplicity)
	{
		this.multiplicity = multiplicity;
	}

	/**
	 * Returns the name.
	 * @return String
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the name.
	 * @param name The name to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Returns the source.
	 * @return String
	 */
	public String getSource()
	{
		return source;
	}

	/**
	 * Sets the source.
	 * @param source The source to set
	 */
	public void setSource(String source)
	{
		this.source = source;
	}

}
