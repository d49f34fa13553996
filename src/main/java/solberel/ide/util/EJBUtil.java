package solberel.ide.util;

import java.lang.reflect.Method;
import java.util.ArrayList;

import solberel.ide.model.BeanMethod;
import solberel.ide.model.EJBMethod;

/**
 *  EJB-related Utilities
 * 
 **/

public class EJBUtil {
    
    /**
     * Check if a BeanMethod and EJBMethod are functionally equivalent,
     * taking into account if the EJBMethod has a wildcard.
     *
     * @param bm a BeanMethod to compare
     * @param em an EJBMethod to compare
     * @param wildCard whether the EJBMethod should be a wildcard
     * @return true if methods are the same (or "*" when wildcard is true)
     */
    public static boolean methodsAreEqual(BeanMethod bm, EJBMethod em, boolean wildCard) {
        
        if (wildCard && em.getMethodName().equals("*"))
            return true;
        if (wildCard)
            return false;
        if ((bm == null) || (em == null))
            return false;
        Method m = bm.getMethod();
            
        // method names are different
        if (!m.getName().equals(em.getMethodName())) 
            return false;
        
        // method is not overloaded
        if (!bm.isOverLoaded()) 
            return true;
        
        // method interfaces are different
        if (!bm.getMethodIntf().equals(em.getMethodInterface())) 
            return false;
        
        Class[] cls = m.getParameterTypes();
        ArrayList params = em.getMethodParams();
        
        if ((params.size() == 0) && (cls.length == 0))
            return true;
        if (params.size() != cls.length)
            return false;
            
        for (int i = 0; i < cls.length; i++) {
            final String pm = (String)(params.get(i));
            if (pm == null) 
                return false;
            if (!pm.equals(cls[i].getTypeName()))
                return false;
        }
        return true;
    }
    
    
    /**
     * Copy a BeanMethod to an existing EJBMethod,
     * Taking into account if the EJBMethod is a wildcard.
     *
     * @param bm the source BeanMethod
     * @param em the target EJBMethod
     * @param wildCard whether the EJBMethod should be a wildcard
     */
    public static void copyMethod(BeanMethod bm, EJBMethod em, boolean wildCard) {
        
        if (wildCard) {
            em.setMethodName("*");
            return;
        }
        if ((em == null) || (bm == null)) 
            return;
        
        final Method m = bm.getMethod();
        
        em.setMethodName(m.getName());
        
        if (!bm.isOverLoaded()) 
            return;
        em.setMethodInterface(bm.getMethodIntf());
        Class[] cls = bm.getMethod().getParameterTypes();
        
        ArrayList params = em.getMethodParams();
        params.clear();
        if (cls.length == 0) 
            return;
        for (int i = 0; i < cls.length; i++)
            params.add(cls[i].getTypeName());
    }
}
