/*
 * A table model that starts with no rows and lets only the third column, index 2, be edited.
 */
package solberel.ide.ui;

import javax.swing.table.DefaultTableModel;

public class ContainerTransactionTableModel extends DefaultTableModel {

    public ContainerTransactionTableModel(String[] columns) {
        super(columns, 0);
    }

    public boolean isCellEditable(int row, int col) {
        return col == 2;
    }

    public void removeAllRows() {
        setRowCount(0);
    }
}
