package solberel.ide.model;

import java.lang.reflect.Method;

/**
 * A method of a bean's home or remote interface, as the tables show it.
 */
public class BeanMethod {

    private Method method = null;
    private String methodIntf = null;
    private boolean overLoaded = false;

    public BeanMethod(Method method, String methodIntf) {
        this.method = method;
        this.methodIntf = methodIntf;
    }

    public Method getMethod() {
        return method;
    }

    public String getMethodIntf() {
        return methodIntf;
    }

    public boolean isOverLoaded() {
        return overLoaded;
    }

    public void setOverLoaded(boolean overLoaded) {
        this.overLoaded = overLoaded;
    }

    /**
     * The method's name with its parameter types, for example
     * create(java.lang.String, int).
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(method.getName()).append("(");
        Class[] params = method.getParameterTypes();
        for (int i = 0; i < params.length; i++) {
            if (i > 0)
                sb.append(", ");
            sb.append(params[i].getTypeName());
        }
        return sb.append(")").toString();
    }
}
