/*
 * Shows and edits which security roles may call which methods of the selected bean. The grid has a
 * leading wildcard row, then one row per bean method, and one checkbox column per role.
 * setEJBProject supplies the assembly descriptor, and loadRoles rebuilds the columns from its
 * roles whenever roles change, then refills rows for the current bean. setBean reads the
 * descriptor's method permissions into checkboxes, and saveDD writes the checkboxes back into
 * those permissions. The modified flag tracks user edits made between those calls.
 */
package solberel.ide.ui;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

import solberel.ide.controller.JRunWizardManager;
import solberel.ide.model.AssemblyDescriptor;
import solberel.ide.model.BeanMethod;
import solberel.ide.model.EJBMethod;
import solberel.ide.model.EJBModelEvent;
import solberel.ide.model.EJBProject;
import solberel.ide.model.EJBean;
import solberel.ide.model.MethodPermission;
import solberel.ide.model.SecurityRole;
import solberel.ide.util.EJBUtil;
import solberel.util.RB;

public class MethodPermissionPanel extends JRunWizardAbstractPanel implements TableModelListener {

    /**
     * Source of the role columns and of the method permissions that are read and written; it stays
     * null until setEJBProject gets a project, and while it is null loadRoles builds no table.
     */
    private AssemblyDescriptor assemblyDesc = null;
    private MethodTableModel tablemodel = null;
    private JTable allMethodsTbl = new JTable();

    /**
     * Set by any row or cell change through tableChanged and cleared at the end of setBean,
     * setEJBProject and saveDD, so rows added while loading do not count as edits.
     */
    private boolean modified = false;
    /**
     * Kept so loadRoles can refill rows after rebuilding the columns; saveDD matches permission
     * entries by its EJB name.
     */
    private EJBean currentBean = null;

    public Insets getInsets() {return new Insets(10,10,10,10);}

    public MethodPermissionPanel(JRunWizard wizard,JRunWizardManager wizmgr) {

        super(wizard, wizmgr);

	this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // Keeps the widths set in loadRoles and scrolls horizontally when there are many role
        // columns.
        this.allMethodsTbl.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.allMethodsTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JScrollPane scrollPane = new JScrollPane(allMethodsTbl);
        scrollPane.getHorizontalScrollBar().setBorder(BorderFactory.createRaisedBevelBorder());
        this.add(scrollPane);

        // No project is set yet, so the descriptor is null and this call leaves the table empty.
        loadRoles();

        wizmgr.addModelListener(this);

    }
    
    public void tableChanged(TableModelEvent tme){
      modified = true;
    }
    
    public void modelChanged(EJBModelEvent ejbe){
      // Only security role changes alter the columns; other model events leave the table as it is.
      if(ejbe.getChangeType() == EJBModelEvent.SECURITYROLE) {
        loadRoles();
      }
    }
    
    public void loadRoles(){
      // The old model still has this panel as listener, so clearing its rows marks the panel
      // modified; the callers reset the flag afterward.
      if(tablemodel != null) {
        tablemodel.removeAllRows();
      }
      
      if(assemblyDesc != null) {
        // A fresh model is built because roles may have been added or removed. Columns are method,
        // interface, then one per role in descriptor order, and saveDD relies on this by starting
        // at index 2 and reading each header as a role name.
        this.tablemodel = new MethodTableModel();
        this.allMethodsTbl.setModel(tablemodel);
        this.tablemodel.addColumn(RB.getString(MethodPermissionPanel.class, "UI_CONTTRANS_COL_METHOD"));
        this.tablemodel.addColumn(RB.getString(MethodPermissionPanel.class, "UI_CONTTRANS_COL_METHODINTF"));
        
        ArrayList secRoles = assemblyDesc.getSecurityRoles();
        Iterator iter = secRoles.iterator();
        while(iter.hasNext()){
          SecurityRole newentry = (SecurityRole)iter.next();
          this.tablemodel.addColumn(newentry.getRoleName());
        }
        
        TableColumn column = null;
        // The method column gets 150 and every other column gets 100; with two roles the widths
        // are 150, 100, 100, 100.
        for (int i = 0; i < allMethodsTbl.getColumnCount(); i++) {
          column = allMethodsTbl.getColumnModel().getColumn(i);
          if (i == 0) {
            column.setPreferredWidth(150);
          } else {
            column.setPreferredWidth(100);
          }
        }
        // The listener is attached only after the columns exist, so building columns does not mark
        // the panel modified.
        tablemodel.addTableModelListener(this);
        // Refills the rows so a rebuilt table still shows the selected bean.
        if(currentBean != null) {
          setBean(currentBean);
        }
      }
    }

    public void setEJBProject(EJBProject ejbProject){

      // A null project is ignored, and the previous descriptor and table stay.
      if(ejbProject != null) {

        this.assemblyDesc = ejbProject.getAssemblyDescriptor();

        loadRoles();

        // Clearing the old model's rows inside loadRoles fired tableChanged, so the flag is reset
        // here.
        modified = false;
      }
    }

    public void setBean(EJBean bean) {
        currentBean = bean;

        // A null bean is still stored, so loadRoles then skips the refill, but the current rows
        // are left in place.
        if(this.currentBean == null) {
            return;
        }

            if(tablemodel != null) {
              tablemodel.removeAllRows();
            }
            
            // The wildcard row stands for every method of the bean. Its role cells are filled
            // during the first method's pass, and it is inserted at row 0 after all method rows
            // are added, which is why saveDD treats row 0 as the wildcard.
            Vector wildCardRow = new Vector();
            wildCardRow.add("*");
            wildCardRow.add("");

        try {

            // Any failure from here on, including a null descriptor, is caught, printed and shown
            // through the wizard, leaving the rows added so far.
            BeanMethod allmethods[] = wizmgr.getBeanMethods(bean);

            EJBMethod ejbmethod = null;
            ArrayList secRoles = this.assemblyDesc.getSecurityRoles();
            ArrayList methodPerms = this.assemblyDesc.getMethodPermissions();
            SecurityRole secrole = null;
            BeanMethod beanMethod = null;
            MethodPermission methodperm = null;
            String methodPermRole = null;
            Vector datarow = null;
            Iterator iter1 = null, iter2 = null, iter3 = null, iter4 = null;

            // Each row holds the BeanMethod object itself, its interface name, then one Boolean
            // per role in column order.
            for(int i =0; i < allmethods.length; i++) {
                beanMethod = allmethods[i];
                datarow = new Vector();
                datarow.add(beanMethod);
                datarow.add(beanMethod.getMethodIntf());

                // A role is checked for this method when some permission naming that role lists an
                // entry for this bean that methodsAreEqual matches without wildcard. An entry for
                // this bean named "*" that does not match sets the wildcard flag instead.
                iter1 = secRoles.iterator();
                while(iter1.hasNext()){
                    secrole = (SecurityRole)iter1.next();
                    boolean roleSelected = false;
                    boolean wildCardSelected = false;
                    iter2 = methodPerms.iterator();
                    while(iter2.hasNext()){
                        methodperm = (MethodPermission)iter2.next();
                        ArrayList permRoles = methodperm.getRoleNames();
                        iter3 = permRoles.iterator();
                        while(iter3.hasNext()){
                            methodPermRole = (String)iter3.next();
                            if(methodPermRole.equals(secrole.getRoleName())) {
                                ArrayList permMethods = methodperm.getMethods();
                                iter4 = permMethods.iterator();
                                while(iter4.hasNext()){
                                    ejbmethod = (EJBMethod)iter4.next();
                                    String ejbname = ejbmethod.getEjbName();
                                    String methodname = ejbmethod.getMethodName();
                                    if(ejbname.equals(bean.getEjbName()))  {
                                        if(EJBUtil.methodsAreEqual(beanMethod,ejbmethod, false)) {
                                            roleSelected = true;
                                        } else if (methodname.equals("*")) {
                                            wildCardSelected = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // have to set up the wildcard row -- put it before the actual data
                    if(i == 0 && wildCardSelected) {
                        // Only the first method's pass adds wildcard cells, one per role. With
                        // roles A and B where only A has a "*" entry, the row becomes "*", "",
                        // TRUE, FALSE.
                        wildCardRow.add(Boolean.TRUE);
                    } else if (i == 0) {
                        wildCardRow.add(Boolean.FALSE);
                    }

                    if(roleSelected) {
                        datarow.add(Boolean.TRUE);
                    } else {
                        datarow.add(Boolean.FALSE);
                    }
                }
                if(tablemodel != null) {
                  tablemodel.addRow(datarow);
                }
            }
            
            if(tablemodel != null) {
              tablemodel.insertRow(0, wildCardRow);
            }

        } catch (Exception e) {
            e.printStackTrace();
            wizard.showMessage(e.getMessage());
        }
        // Rows added above fired tableChanged, so loading is not counted as an edit.
        modified = false;
    }
    
    public void setUIState(boolean enable) { } 

    /**
     * Writes each role checkbox back into the descriptor's method permissions, reading tablemodel,
     * assemblyDesc and currentBean as setEJBProject and setBean left them.
     */
    public void saveDD() throws Exception {

        EJBMethod ejbmethod = null;
        MethodPermission methodperm = null;

        String roleName = null;
        boolean selectedValue = false;
        boolean wildCard = false;

        Iterator iter2 = null, iter3 = null;
        EJBMethod newmethod = null;
        BeanMethod beanMethod = null;
        boolean methodChanged = false;
        boolean newMethodPerm = true;

        for(int i = 2; i < this.tablemodel.getColumnCount(); i++) {

            roleName = this.tablemodel.getColumnName(i);

            for(int j = 0; j < this.tablemodel.getRowCount(); j++) {

                // Role cells hold the Booleans placed by setBean, and the model's column class
                // keeps edits Boolean.
                selectedValue = ((Boolean)tablemodel.getValueAt(j,i)).booleanValue();
                wildCard = false;
                beanMethod = null;
                // Row 0 is the wildcard row; it is matched and copied with the wildcard flag and a
                // null BeanMethod.
                if(j == 0) {
                    wildCard = true;
                } else {
                    beanMethod = (BeanMethod)tablemodel.getValueAt(j,0);
                }

                // For the wildcard row this value is the empty string placed by setBean.
                String methodIntf = (String)tablemodel.getValueAt(j,1);

                // newMethodPerm turns false once a permission naming this role is touched, and
                // methodChanged stops further matches, so each cell adds or removes at most one
                // entry.
                newMethodPerm = true;

                methodChanged = false;
                ArrayList methodPerms = this.assemblyDesc.getMethodPermissions();
                Iterator iter = methodPerms.iterator();

                while(iter.hasNext()){
                    methodperm = (MethodPermission)iter.next();
                    ArrayList permRoles = methodperm.getRoleNames();
                    newmethod = null;
                    iter2 = permRoles.iterator();

                    while(iter2.hasNext()) {
                        String methodPermRole = (String)iter2.next();

                        // For a checked cell, the first permission naming the role takes the
                        // change. An existing matching entry for this bean only gets its interface
                        // updated; otherwise a new entry copied from the row is prepared for
                        // adding.
                        if(methodPermRole.equals(roleName) && selectedValue) {
                            ArrayList permMethods = methodperm.getMethods();
                            iter3 = permMethods.iterator();
                            boolean foundMethod = false;
                            while(iter3.hasNext()){
                                ejbmethod = (EJBMethod)iter3.next();
                                String ejbname = ejbmethod.getEjbName();
                                if(ejbname.equals(currentBean.getEjbName())) {
                                    newMethodPerm = false;
                                    if(EJBUtil.methodsAreEqual(beanMethod, ejbmethod, wildCard)
                                            && !methodChanged) {
                                        if(methodIntf != null && ! methodIntf.equals(ejbmethod.getMethodInterface())) {
                                          ejbmethod.setMethodInterface(methodIntf);
                                        }
                                        foundMethod = true;
                                        break;
                                    }
                                }
                            }
                            if(!foundMethod) {
                                methodChanged = true;
                                newMethodPerm = false;
                                newmethod = new EJBMethod();
                                newmethod.setEjbName(this.currentBean.getEjbName());
                                EJBUtil.copyMethod(beanMethod, newmethod, wildCard);
                            }
                            break;
                        } else if(methodPermRole.equals(roleName) && !selectedValue) {
                            ArrayList permMethods = methodperm.getMethods();
                            iter3 = permMethods.iterator();
                            while(iter3.hasNext()){
                                ejbmethod = (EJBMethod)iter3.next();
                                String ejbname = ejbmethod.getEjbName();
                                if(ejbname.equals(this.currentBean.getEjbName())) {
                                    newMethodPerm = false;
                                    if(EJBUtil.methodsAreEqual(beanMethod, ejbmethod, wildCard)
                                            && !methodChanged) {
                                        newmethod = ejbmethod;
                                        methodChanged = true;
                                    }
                                }
                            }
                        }

                    }

                    if(methodChanged && selectedValue && newmethod != null) {
                        methodperm.addMethod(newmethod);
                    }

                    if(methodChanged && !selectedValue && newmethod != null) {
                        methodperm.removeMethod(newmethod);
                    }

                    // Stops at the first permission that was changed or that holds this bean, so
                    // later permissions naming the same role are left alone.
                    if(!newMethodPerm) {
                        // an existing permission for this role covers the bean
                        break;
                    }
                }
                // For a checked cell this is reached only when no permission names the role.
                // Checking role A in that case adds one new permission holding role A and one
                // method entry for this bean.
                if(newMethodPerm && selectedValue) {
                    MethodPermission newpermission = new MethodPermission();
                    newpermission.addRole(roleName);
                    newmethod = new EJBMethod();
                    newmethod.setEjbName(this.currentBean.getEjbName());
                    EJBUtil.copyMethod(beanMethod, newmethod, wildCard);
                    newpermission.addMethod(newmethod);
                    this.assemblyDesc.addMethodPermission(newpermission);
                }

            }
        }
	// The descriptor now matches the grid, so the panel counts as unmodified.
	modified = false;
    }

    public boolean isModified() {
	return modified;
    }

    public boolean hasRequiredFields() {
        return false;
    }

    public String getErrorMessage() {
	return "";
    }
    
}
