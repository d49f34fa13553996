/*
 * Parses a db-info string into ordered name=value pairs and rebuilds it with toString, so the
 * settings keep the order they were given in.
 */
package solberel.ide.model;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * The db-info of a CMP mapping in jrun-ejb-tool.xml: name=value pairs
 * separated by ";", for example "datasource=jdbc/Orders;table=ORDERS",
 * kept in their order.
 */
public class CmpDBSource {

    private LinkedHashMap attributes = new LinkedHashMap();

    /**
     * Replaces all pairs. Names and values are trimmed, each pair splits at its first '=', and a
     * token without '=' gets an empty value. For example, "a=b=c; flag" gives a with value "b=c"
     * and flag with "", which toString prints back as "a=b=c;flag=". A repeated name keeps its
     * first position but takes the last value.
     */
    public void setAttributes(String info) {
        attributes.clear();
        StringTokenizer st = new StringTokenizer(info, ";");
        while (st.hasMoreTokens()) {
            String pair = st.nextToken().trim();
            int i = pair.indexOf('=');
            if (i < 0)
                attributes.put(pair, "");
            else
                attributes.put(pair.substring(0, i).trim(), pair.substring(i + 1).trim());
        }
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        Iterator iter = attributes.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            sb.append(entry.getKey()).append('=').append(entry.getValue());
            if (iter.hasNext())
                sb.append(';');
        }
        return sb.toString();
    }
}
