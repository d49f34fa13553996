/*
 * Modal dialog for editing a description in a scrollable text area. The constructor builds,
 * centres and shows it. Because the dialog is modal on the wizard window, the constructor returns
 * only after OK or Cancel disposes it, so getDescription can be read straight away. OK gives the
 * edited text; Cancel or closing the window gives the text passed in.
 */
package solberel.ide.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import solberel.ide.util.Util;
import solberel.util.RB;

public class DescriptionDialog extends JDialog
{
	private JTextArea txtArea = new JTextArea(15,40);
	private JScrollPane scroll = new JScrollPane(txtArea);
	
	private JButton okBtn = new JButton(RB.getString(DescriptionDialog.class, "UI_COMMON_OK"));
	private JButton cancelBtn = new JButton(RB.getString(DescriptionDialog.class, "UI_COMMON_CANCEL"));
	
	String description;
	
	public 	DescriptionDialog(String txt)
	{
		super(JRunWizard.getJRunWizard(), true);
	
		setDescription(txt);
		
		getContentPane().setLayout( new BorderLayout() );
		
		JPanel btnPanel = new JPanel();
			
		btnPanel.add(okBtn);
		btnPanel.add(cancelBtn);
		
		getContentPane().add("Center", scroll);
		getContentPane().add("South", btnPanel);
		
		addUIListeners();
		
		pack();
		Util.centerWindow(this);
		setVisible(true);
	}
	
	public void addUIListeners()
	{
		// The description is copied from the text area only here, so edits count only when OK is
		// pressed.
		okBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				description = txtArea.getText();				
				dispose();
			}
		} );
		
		cancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {				
				dispose();
			}
		} );		
	}

	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
		txtArea.setText(description);
	}
	
}
