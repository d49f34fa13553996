package solberel.ide.model;

/**
 *
 * Instances of EJBModelEvent are broadcast by
 * the EJBModel everytime the model changes.  By
 * using different Change Types the EJB Model
 * shows programmers what part of the model has
 * changed and allows for partial model updates.
 *
 */
public class EJBModelEvent {

   public static final int BEANLIST = 1; // Beans added / removed
   public static final int ENVENTRY = 2; // enventry changed / added / removed
   public static final int RESOURCEREF = 3;
   public static final int SECURITYROLEREF = 4;
   public static final int EJBREF = 5;
   public static final int SECURITYROLE = 6;
   public static final int METHODPERMISSION = 7;
   public static final int CONTAINERTRANSACTION = 8;
   public static final int CMPFIELD = 9;
   public static final int GENERALPROPERTIES = 10;
   public static final int DATASOURCE = 11;
   public static final int EJBLOCALREF = 12;
   public static final int RESOURCEENVREF = 13;
   public static final int CMPVERSION = 14;
   
   private int changeType = 0;
   private Object source = null;

   /**
    * Create a new EJBModelEvent object.
    *
    * @param changeType
    */
   public EJBModelEvent(int changeType) {
       this.changeType = changeType;
   }

   /**
    * Create a new EJBModelEvent object.
    *
    * @param source
    * @param changeType
    */
   public EJBModelEvent(Object source, int changeType) {
       this.source = source;
       this.changeType = changeType;
   }

   public int getChangeType() {
       return changeType;
   }

   public Object getSource() {
       return source;
   }

}
