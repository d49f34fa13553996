/*
 * Table model for the permission grid: column 0 is typed as BeanMethod, and columns from index 2
 * are Boolean so they render as editable checkboxes.
 */
package solberel.ide.ui;

import javax.swing.table.DefaultTableModel;

import solberel.ide.model.BeanMethod;
import solberel.ide.util.Util;

public class MethodTableModel extends DefaultTableModel {

    public MethodTableModel() {
        super();
    }

    public Class getColumnClass(int col) {

        try {
            if(col == 0) return BeanMethod.class;
            if(col > 1) return Boolean.class;
            else return super.getColumnClass(col);
        } catch (Exception e) {
            Util.debug(e);
            return null;
        }
    }

    public boolean isCellEditable(int row, int col) {
        if(col > 1) return true;
        else return false;
    }

    public void removeAllRows() {
      
      // Removes the top row until none remain, firing one delete event per row.
      while(getRowCount() > 0) {
        removeRow(0);
      }
    }
}
