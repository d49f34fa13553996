/*
 * Holds one database connection definition as plain string fields, a pooling flag and an owning
 * server. Values arrive either through the constructor and typed setters or through setAttribute.
 * setAttribute maps the key constants declared below onto those same setters, so named key/value
 * pairs can fill the object one at a time. toString gives a display label that includes the server
 * name when a server is attached.
 */
package solberel.ide.model;

public class DBConnection
{
    /**
     * Keys recognised by setAttribute; each one selects exactly one setter, and any other key is
     * ignored.
     */
    public static final String URL = "URL";
    public static final String DRIVER = "Driver";
    public static final String USER = "UserName";
    public static final String PASSWORD = "Password";
    public static final String DESCRIPTION = "Description";
    public static final String JNDINAME = "JNDIName";
    public static final String POOLING = "Pooling";
    public static final String TIMEOUT = "ConnectionTimeout";
    public static final String INTERVAL = "Interval";

    private String name = "";
    private String url = "";
    private String driver = "";
    private String user = "";
    private String password = "";
    private String jndiName = "";
    private JRunServer server = null;
    private String description = "";
    private String displayName = "";
    private boolean pooling = false;
    /**
     * Timeout and interval stay as strings, defaulting to "5" and "60", and are stored without any
     * parsing or range check.
     */
    private String timeout = "5";
    private String interval = "60";

    /**
     * Any value that is not a String, including null, is ignored, and so is any key not among the
     * constants, so a bad pair leaves the object unchanged. A null attr throws
     * NullPointerException from equals. Name, display name and server cannot be set this way.
     */
    public void setAttribute(String attr, Object value)
    {
		if (!(value instanceof String))
		{
			return;
		}
		if (attr.equals(URL))
		{
			setUrl((String)value);
		}
		if (attr.equals(DRIVER))
		{
			setDriver((String)value);
		}
		if (attr.equals(USER))
		{
			setUser((String)value);
		}
		if (attr.equals(PASSWORD))
		{
			setPassword((String)value);
		}
		if (attr.equals(DESCRIPTION))
		{
			setDescription((String)value);
		}
		if (attr.equals(JNDINAME))
		{
			setJndiName((String)value);
		}
		if (attr.equals(POOLING))
		{
			// Lowercasing and then Boolean.valueOf gives true for "TRUE" or "True" and false for
			// anything else, such as "yes" or "1".
			setPooling(Boolean.valueOf(
				((String)value).toLowerCase()).booleanValue());
		}
		if (attr.equals(TIMEOUT))
		{
			setTimeout((String)value);
		}
		if (attr.equals(INTERVAL))
		{
			setInterval((String)value);
		}
    }

    public DBConnection(){}

    /**
     * Description, JNDI name, pooling, timeout and interval keep their field defaults here.
     */
    public DBConnection(JRunServer server,String name, String url, String driver,
                        String user, String password)
    {
        this.server = server;
        this.name = name;
        this.url = url;
        this.driver = driver;
        this.user = user;
        this.password = password;
    }

    public String getDriver()
    {
        return driver;
    }

    public void setDriver(String driver)
    {
        this.driver = driver;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getUser()
    {
        return user;
    }

    public void setUser(String user)
    {
        this.user = user;
    }

    public JRunServer getServer()
    {
        return server;
    }

    public void setServer(JRunServer server)
    {
        this.server = server;
    }
    /**
     * With name "pool" and a server whose getName returns "main", this gives "pool (main)"; with
     * no server it gives just "pool".
     */
    public String toString()
    {
        return server == null ? name : name + " (" + server.getName() + ")";
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public String getInterval()
    {
        return interval;
    }

    public void setInterval(String interval)
    {
        this.interval = interval;
    }

    public String getTimeout()
    {
        return timeout;
    }

    public void setTimeout(String timeout)
    {
        this.timeout = timeout;
    }

    public boolean hasPooling()
    {
        return pooling;
    }

    public void setPooling(boolean pooling)
    {
        this.pooling = pooling;
    }

    public String getJndiName()
    {
        return jndiName;
    }

    public void setJndiName(String jndiName)
    {
        this.jndiName = jndiName;
    }
}
