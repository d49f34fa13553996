/*
 * Declares the contract for model objects that map to blocks of an EJB deployment descriptor,
 * together with the XML element names used in those blocks. Each implementor reads itself from a
 * DOM Element: importEJBXml handles the standard ejb-jar.xml and importJRunXml handles
 * jrun-ejb-jar.xml. It writes itself back to a PrintWriter with printDD and printJRunDD, so one
 * object can be loaded from both files and written to both. Implementors with nothing
 * vendor-specific leave the JRun pair empty.
 */
package solberel.ide.model;

import java.io.PrintWriter;

import org.w3c.dom.Element;

public interface DeploymentDescriptor {

	/**
	 * Common element names used across ejb-jar.xml: display and description tags, icons, the root
	 * ejb-jar tag and the client jar tag.
	 */
	public static final String DISPLAYNAME = "display-name";
	public static final String DESCRIPTION = "description";
	public static final String SMALLICON = "small-icon";
	public static final String LARGEICON = "large-icon";
	public static final String EJBJAR = "ejb-jar";
	public static final String CLIENTJAR = "ejb-client-jar";
	/**
	 * ENTERPRISEBEAN holds the same "enterprise-beans" string as ENTERPRISEBEANS further down, so
	 * either constant matches the same element.
	 */
	public static final String ENTERPRISEBEAN = "enterprise-beans";
	/**
	 * Children of a bean declaration that name the bean, its home, remote and local interfaces,
	 * and its implementation class.
	 */
	public static final String EJBNAME = "ejb-name";
	public static final String HOME = "home";
	public static final String REMOTE = "remote";
	public static final String EJBCLASS = "ejb-class";
	public static final String LOCAL = "local";
	public static final String LOCALHOME = "local-home";
	/**
	 * TRANSTYPE and TRANSACTIONTYPE further down both hold "transaction-type".
	 */
	public static final String SESSIONTYPE = "session-type";
	public static final String TRANSTYPE = "transaction-type";
	public static final String PERSISTENCETYPE = "persistence-type";
	public static final String PRIMARYKEYCLASS = "prim-key-class";
	public static final String REENTRANT = "reentrant";
	public static final String PRIMARYKEYFIELD = "primkey-field";
	public static final String ABSTRACTSCHEMANAME = "abstract-schema-name";
	public static final String CMPVERSION = "cmp-version";
	/**
	 * Reference and environment entry blocks and their children; each block name is followed by
	 * the tags it contains.
	 */
	public static final String EJBLOCALREF = "ejb-local-ref";
	public static final String ENVENTRY = "env-entry";
	public static final String ENVNAME = "env-entry-name";
	public static final String ENVTYPE = "env-entry-type";
	public static final String ENVVALUE = "env-entry-value";
	public static final String EJBREF = "ejb-ref";
	public static final String REFNAME = "ejb-ref-name";
	public static final String REFTYPE = "ejb-ref-type";
	public static final String EJBLINK= "ejb-link";
	public static final String RESOURCEREF = "resource-ref";
	public static final String RESOURCENAME = "res-ref-name";
	public static final String RESOURCETYPE = "res-type";
	public static final String RESOURCEAUTH = "res-auth";
	public static final String RESOURCESHARINGSCOPE = "res-sharing-scope";
	/**
	 * Security roles and role references, then the assembly-descriptor elements for method
	 * permissions, method blocks and container transactions. These are the same tag names
	 * EJBMethod writes for a method block.
	 */
	public static final String SECURITYROLE = "security-role";
	public static final String ROLENAME = "role-name";
	public static final String SECURITYROLEREF = "security-role-ref";
	public static final String ROLELINK = "role-link";
	public static final String ASSEMBLYDESCRIPTOR = "assembly-descriptor";
	public static final String METHODPERM = "method-permission";
	public static final String METHOD="method";
	public static final String METHODINTERFACE = "method-intf";
	public static final String METHODNAME = "method-name";
	public static final String METHODPARAMS = "method-params";
	public static final String METHODPARAM = "method-param";
	public static final String CONTAINERTRANS = "container-transaction";
	public static final String TRANSATTRIBUTE = "trans-attribute";
	/**
	 * CMP field declarations and resource environment references, then the security-identity
	 * choice between use-caller-identity and run-as.
	 */
	public static final String CMPFIELD = "cmp-field";
	public static final String FIELDNAME = "field-name";
	public static final String RESOURCEENVREF = "resource-env-ref";
	public static final String RESOURCEENVNAME = "resource-env-ref-name";
	public static final String RESOURCEENVTYPE = "resource-env-ref-type";
	public static final String SECURITYIDENTITY = "security-identity";
	public static final String USECALLERIDENTITY = "use-caller-identity";
	public static final String RUNAS = "run-as";

	/**
	 * Element names for the session and entity bean kinds, followed by query and relationship
	 * elements.
	 */
	public static final String SESSION = "session";
	public static final String ENTITY = "entity";
	public static final String MESSAGE = "message";
	/**
	 * EJB QL query elements for finder and select methods.
	 */
	public static final String QUERY = "query";
	public static final String QUERYMETHOD = "query-method";
	public static final String RESULTTYPEMAPPING = "result-type-mapping";
	public static final String EJBQL = "ejb-ql";
	/**
	 * Container-managed relationship elements: each ejb-relation holds roles with multiplicity,
	 * cascade-delete, source and cmr-field children.
	 */
	public static final String RELATIONSHIPS = "relationships";
	public static final String EJBRELATION = "ejb-relation";
	public static final String EJBRELATIONNAME = "ejb-relation-name";
	public static final String EJBRELATIONSHIPROLE = "ejb-relationship-role";
	public static final String EJBRELATIONSHIPROLENAME = "ejb-relationship-role-name";
	public static final String EJBRELATIONSHIPROLESOURCE = "ejb-relationship-role-source";
	public static final String MULTIPLICITY = "multiplicity";
	public static final String CASCADEDELETE = "cascade-delete";
	public static final String RELATIONSHIPROLESOURCE = "relationship-role-source";
	public static final String CMRFIELD = "cmr-field";
	public static final String CMRFIELDNAME = "cmr-field-name";
	public static final String CMRFIELDTYPE = "cmr-field-type";
	/**
	 * Message-driven bean elements, including selector, acknowledge mode, destination type and
	 * subscription durability.
	 */
	public static final String MESSAGEDRIVEN="message-driven";
	public static final String MESSAGESELECTOR="message-selector";
	public static final String TRANSACTIONTYPE="transaction-type";
	public static final String ACKNOWLEDGEMODE="acknowledge-mode";
	public static final String MESSAGEDRIVENDESTINATION="message-driven-destination";
	public static final String DESTINATIONTYPE="destination-type";
	public static final String SUBSCRIPTIONDURABILITY = "subscription-durability";

	/**
	 * Names from the vendor descriptor handled by importJRunXml and printJRunDD, starting with its
	 * root jrun-ejb-jar and the CMP database mapping tags.
	 */
	public static final String JRUNEJBTOOL = "jrun-ejb-tool";
	public static final String CMPDBMAPPINGS = "cmpdb-mappings";
	public static final String CMPDBMAPPING = "cmpdb-mapping";
	public static final String CMPDBSOURCEINFO = "db-info";
	public static final String CMPDBCOLUMNINFO = "cmp-dbcolumn-info";
	public static final String JRUNEJBJAR = "jrun-ejb-jar";

	/**
	 * Vendor tags for per-bean settings such as JNDI name, transaction domain, clustering,
	 * timeout, commit option and dirty checking.
	 */
	public static final String SOURCE = "source";
	public static final String ENTERPRISEBEANS = "enterprise-beans";
	public static final String JNDINAME = "jndi-name";
	public static final String TXDOMAINNAME = "tx-domain-name";
    public static final String CLUSTERHOME = "cluster-home";
    public static final String CLUSTEROBJECT = "cluster-object";
	public static final String TIMEOUT = "timeout";
	public static final String COMMITOPTION = "commit-option";
	public static final String ALWAYSDIRTY = "always-dirty";
	/**
	 * JDBC mapping blocks: table creation and deletion flags, and statements with their action,
	 * params and fields.
	 */
	public static final String JDBCMAPPINGS = "jdbc-mappings";
	public static final String CREATETABLE = "create-table";
	public static final String DELETETABLE = "delete-table";
	public static final String JDBCMAPPING = "jdbc-mapping";
	public static final String STATEMENT = "statement";
	public static final String ACTION = "action";
	public static final String PARAMS = "params";
	public static final String FIELDS = "fields";
	public static final String PARAM = "param";
	public static final String NAME = "name";
	public static final String TYPE = "type";
	public static final String FIELD = "field";
	public static final String USER = "user";
	public static final String PASSWORD = "password";
    public static final String CLIENTID = "client-id";
    public static final String MESSAGEDRIVENSUBSRIPTION = "message-diven-subscription";
	public static final String MDBDESTINATION = "mdb-destination";

	/**
	 * print the deployment descriptor object to this printwriter.
	 *
	 */
	public void printDD(PrintWriter prw);

  /**
   * import the object from ejb-jar.xml
   *
   */
  public void importEJBXml(Element element) throws Exception;

  /**
   * import the object from jrun-ejb-jar.xml
   *
   */
  public void importJRunXml(Element element) throws Exception;
	
  /**
   * Counterpart of printDD for the vendor descriptor; implementations with no vendor settings
   * write nothing.
   */
  public void printJRunDD(PrintWriter prw);

}
