/*
 * Edits the container-transaction attribute of each method of one bean in a table and writes the
 * choices back into the project's assembly descriptor. setEJBProject must supply the descriptor
 * before setBean fills the table. Row 0 is a wildcard "*" row, followed by one row per bean method
 * with its interface and the attribute found in the descriptor. saveDD walks the rows and moves
 * each method between container transactions so it sits under the chosen attribute. Any
 * table-model change sets the modified flag, which loading and saving clear.
 */
package solberel.ide.ui;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

import solberel.ide.controller.JRunWizardManager;
import solberel.ide.model.AssemblyDescriptor;
import solberel.ide.model.BeanMethod;
import solberel.ide.model.ContainerTransaction;
import solberel.ide.model.EJBMethod;
import solberel.ide.model.EJBProject;
import solberel.ide.model.EJBean;
import solberel.ide.util.EJBUtil;
import solberel.util.RB;

public class ContainerTransactionPanel extends JPanel implements DDUIInterface, TableModelListener
{
	private JRunWizardManager wizmgr = null;
	private JRunWizardUI wizardui = null;
	private AssemblyDescriptor assemblyDesc = null;

	private String[] tablecolumns = {RB.getString(ContainerTransactionPanel.class, "UI_CONTTRANS_COL_METHOD"),
																		RB.getString(ContainerTransactionPanel.class, "UI_CONTTRANS_COL_METHODINTF"),
																		RB.getString(ContainerTransactionPanel.class, "UI_CONTTRANS_COL_TRANSATTRIB")};

	private ContainerTransactionTableModel tablemodel = new ContainerTransactionTableModel(tablecolumns);
	private JTable allContainerTrans = new JTable(tablemodel);
	private JComboBox transAttribsCombo = new JComboBox(ContainerTransaction.TRANSACTIONATTRIBUTES);

	private boolean modified = false;
	private EJBean currentBean = null;

	public ContainerTransactionPanel(JRunWizardUI wizardui, JRunWizardManager wizmgr)
	{
		this.wizardui = wizardui;
		this.wizmgr = wizmgr;

		setLayout(new BorderLayout(5, 20));

		// Only the attribute column (index 2) gets a combo-box editor, so the user picks from
		// ContainerTransaction.TRANSACTIONATTRIBUTES.
		TableColumn transAttribColumn = allContainerTrans.getColumnModel().getColumn(2);
		transAttribColumn.setCellEditor(new DefaultCellEditor(transAttribsCombo));

		JScrollPane scrollPane = new JScrollPane(allContainerTrans);

		add("Center", scrollPane);
		tablemodel.addTableModelListener(this);
	}

	/**
	 * This fires for every model change, including the rows removed and added by setBean, which is
	 * why setBean and saveDD reset the flag when they finish.
	 */
	public void tableChanged(TableModelEvent tme)
	{
		modified = true;
	}

	/**
	 * A null project keeps the previous descriptor but still clears the modified flag.
	 */
	public void setEJBProject(EJBProject obj)
	{
		if (obj != null)
			assemblyDesc = obj.getAssemblyDescriptor();
		modified = false;
	}

	public void setBean(EJBean bean)
	{
		currentBean = bean;

		// A null bean is stored, but the table keeps the previous bean's rows.
		if (currentBean == null)
			return;

		//first remove all rows
		tablemodel.removeAllRows();

		// The wildcard row's attribute is appended during the pass for the first method. The row
		// is inserted at index 0 only after all method rows exist. With no bean methods it keeps
		// only its two cells.
		Vector wildCardRow = new Vector();
		wildCardRow.add("*");
		wildCardRow.add("");

		try
		{
			//for each method in the remote intfs of the bean
			//show the corresponding trans attribute
			BeanMethod[] allmethods = wizmgr.getBeanMethods(bean);
			ArrayList contTrans = assemblyDesc.getContainerTransactions();

			Vector datarow = null;

			for (int i = 0; i < allmethods.length; i++)
			{
				datarow = new Vector();
				datarow.add(allmethods[i]);
				datarow.add(allmethods[i].getMethodIntf());

				//look in ejbjar for a matching container transaction
				ContainerTransaction trans;
				boolean foundTransaction = false;
				String transAttrib, ejbName, methodName;
				String starAttrib = null;

				Iterator iter1 = contTrans.iterator();
				while (iter1.hasNext())
				{
					trans = (ContainerTransaction) iter1.next();
					ArrayList allejbmethods = trans.getMethods();
					transAttrib = trans.getTransactionAttribute();

					//iterate through each EJBMethod to find matching EJB's method
					Iterator iter2 = allejbmethods.iterator();
					while (iter2.hasNext())
					{
						EJBMethod ejbmethod = (EJBMethod)iter2.next();
						ejbName = ejbmethod.getEjbName();
						methodName = ejbmethod.getMethodName();

						if (!ejbName.equals(currentBean.getEjbName()))
							continue;

						// Only the first matching entry gives the row its attribute. For the first
						// method (i == 0), the scan continues through every transaction so that
						// entries named "*" can be collected. The last "*" found sets the wildcard
						// row, which otherwise defaults to TRANSACTIONATTRIBUTES[0]. Later methods
						// stop at their match.
						if (!foundTransaction && EJBUtil.methodsAreEqual(allmethods[i], ejbmethod, false))
						{
							foundTransaction = true;
							datarow.add(transAttrib);
							if (i > 0)
								break;
						}
						else if (methodName.equals("*"))
							starAttrib = transAttrib;
					}

					if (foundTransaction && i > 0)
						break;
				}

				//set the wild card row's value
				if (i == 0 && starAttrib != null)
					wildCardRow.add(starAttrib);
				else if (i == 0)
					wildCardRow.add(ContainerTransaction.TRANSACTIONATTRIBUTES[0]);

				//if we didn't find a matching trans, than add default values
				if (!foundTransaction)
					datarow.add(ContainerTransaction.TRANSACTIONATTRIBUTES[0]);

				// A method with no matching entry shows TRANSACTIONATTRIBUTES[0], which saveDD
				// treats as not to be written.
				tablemodel.addRow(datarow);
			}

			tablemodel.insertRow(0,wildCardRow);
		}
		catch(Exception e) {
			// Failures, such as a descriptor that was never set, are only printed, and the table
			// keeps the rows added so far.
			e.printStackTrace();
		}

		modified = false;
	}

	public void setUIState(boolean enable)
	{
	}

	/**
	 * For each row, this bean's matching method is removed from every transaction whose attribute
	 * differs from the chosen one, then added under the chosen attribute unless already listed
	 * there. Example: method foo is set to X but listed under Y, so it is removed from Y. If a
	 * transaction with X already lists another method of this bean, foo joins it; otherwise a new
	 * transaction with X is created. Choosing TRANSACTIONATTRIBUTES[0] only removes the method.
	 */
	public void saveDD() throws Exception
	{
		EJBMethod currentMethod=null;

		//for each row of the table (row 0 is the wild card row)
		for(int row=0; row<tablemodel.getRowCount(); row++)
		{
			//verify if there's already matching transaction attribute...
			//if there is remove the method
			boolean wildCard = false;
			BeanMethod beanMethod = null;

			// Row 0 is the wildcard row: beanMethod stays null, and wildCard = true is passed to
			// methodsAreEqual and copyMethod.
			if (row == 0)
				wildCard = true;
			else
				beanMethod = (BeanMethod) tablemodel.getValueAt(row,0);

			String methodIntf = (String) tablemodel.getValueAt(row,1);
			String transAttrib = (String) tablemodel.getValueAt(row,2);

			ContainerTransaction contTrans = null;
			boolean transExists = false;

			ArrayList contTransactions = assemblyDesc.getContainerTransactions();

			Iterator iter1 = contTransactions.iterator();
			while (iter1.hasNext())
			{
				ContainerTransaction currentTrans = (ContainerTransaction)iter1.next();
				ArrayList allMethods = currentTrans.getMethods();

				boolean foundMethod = false;
				currentMethod = null;

				//try to find this method in the list currentTrans's methods....
				Iterator iter2 = allMethods.iterator();
				while (iter2.hasNext())
				{
					EJBMethod iterMethod = (EJBMethod)iter2.next();
					// Entries already under the chosen attribute are skipped, so they are never
					// removed.
					if (transAttrib.equals(currentTrans.getTransactionAttribute()))
						continue;
					if (iterMethod.getEjbName().equals(currentBean.getEjbName()) && EJBUtil.methodsAreEqual(beanMethod, iterMethod, wildCard))
					{
						foundMethod = true;
						currentMethod = iterMethod;
						break;
					}
				}

				//first remove this method from its current assoc.
				//method.... only if it wasn't found in the same transation attribute
				if (foundMethod && currentMethod != null)
					allMethods.remove(currentMethod);

				//check whether this method is already listed under the same
				//trans attrib; otherwise remember a transaction of this bean
				//with that trans attrib to add the method to
				if (contTrans == null)
				{
					// Only transactions with the chosen attribute count here. An equal method
					// means nothing needs adding, and any other method of this bean marks the
					// transaction that will receive the new entry.
					iter2 = allMethods.iterator();
					while (iter2.hasNext())
					{
						EJBMethod iterMethod = (EJBMethod)iter2.next();
						if (transAttrib.equals(currentTrans.getTransactionAttribute()) && iterMethod.getEjbName().equals(currentBean.getEjbName()))
						{
							if (EJBUtil.methodsAreEqual(beanMethod, iterMethod, wildCard))
							{
								transExists = true;
								break;
							}
							else
								contTrans = currentTrans;
						}
					}
				}
			}

			if (!transExists && !transAttrib.equals(ContainerTransaction.TRANSACTIONATTRIBUTES[0]))
			{
				EJBMethod newMethod = new EJBMethod();
				newMethod.setEjbName(currentBean.getEjbName());
				EJBUtil.copyMethod(beanMethod, newMethod, wildCard);

				if (contTrans != null)
					contTrans.addMethod(newMethod);
				else
				{
					ContainerTransaction newTrans = new ContainerTransaction();
					newTrans.addMethod(newMethod);
					newTrans.setTransactionAttribute(transAttrib);

					assemblyDesc.addContainerTransaction(newTrans);
				}
			}
		}

		modified = false;
	}

	public boolean isModified()
	{
		return modified;
	}
	/**
	 * This panel reports no required fields and an empty error message.
	 */
	public boolean hasRequiredFields()
	{
		return false;
	}

	public String getErrorMessage()
	{
		return "";
	}

	public void clear()
	{
	}
}
