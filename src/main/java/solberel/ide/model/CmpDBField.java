package solberel.ide.model;

/**
 * The cmp-dbcolumn-info of one CMP field in jrun-ejb-tool.xml, in the same
 * name=value form as the db-info, for example "field=total;column=TOTAL".
 */
public class CmpDBField extends CmpDBSource {

    public String getXmlRepresentation() {
        return toString();
    }
}
