/*
 * Builds the wizard's single window: a bean list on the left, tabs for the container transaction
 * and method permission panels, and Description and Save buttons below. It registers with
 * JRunWizardManager as the wizard UI and as a model listener, and reloads the list when the bean
 * list changes. Choosing a bean makes it the manager's current bean and hands it to both panels.
 * Saving first has each panel write its edits into the model, then has the manager save the
 * project.
 */
package solberel.ide.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import solberel.ide.controller.JRunWizardManager;
import solberel.ide.model.EJBModelEvent;
import solberel.ide.model.EJBModelListener;
import solberel.ide.model.EJBean;
import solberel.ide.util.Util;
import solberel.util.RB;

/**
 * The wizard's window: the beans of the open project, and the panels that
 * edit the chosen bean's container transactions and method permissions.
 */
public class JRunWizard extends JFrame implements JRunWizardUI, EJBModelListener {

    /**
     * Created on first use and reused afterwards. The constructor is private, so getJRunWizard is
     * the only way to get the window.
     */
    private static JRunWizard jrunWizard = null;

    public static JRunWizard getJRunWizard() {
        if (jrunWizard == null)
            jrunWizard = new JRunWizard();
        return jrunWizard;
    }

    /**
     * Field initializers run before the constructor body, so the manager is already at hand when
     * the constructor registers with it.
     */
    private JRunWizardManager wizmgr = JRunWizardManager.getJRunWizardManager();

    private DefaultListModel beanListModel = new DefaultListModel();
    private JList beanList = new JList(beanListModel);
    private ContainerTransactionPanel transPanel = null;
    private MethodPermissionPanel permPanel = null;

    private JButton descriptionBtn = new JButton(RB.getString(JRunWizard.class, "UI_WIZARD_DESCRIPTION"));
    private JButton saveBtn = new JButton(RB.getString(JRunWizard.class, "UI_WIZARD_SAVE"));

    private JRunWizard() {
        super(RB.getString(JRunWizard.class, "UI_WIZARD_TITLE"));

        wizmgr.setWizardUI(this);
        // As a model listener this window gets the manager's events, and modelChanged reloads the
        // list on BEANLIST.
        wizmgr.addModelListener(this);

        transPanel = new ContainerTransactionPanel(this, wizmgr);
        permPanel = new MethodPermissionPanel(this, wizmgr);

        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab(RB.getString(JRunWizard.class, "UI_WIZARD_TAB_CONTTRANS"), transPanel);
        tabs.addTab(RB.getString(JRunWizard.class, "UI_WIZARD_TAB_METHPERM"), permPanel);

        // Single selection keeps getSelectedValue to the one bean the panels show.
        beanList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane beanScroll = new JScrollPane(beanList);
        beanScroll.setPreferredSize(new Dimension(180, 400));

        JPanel btnPanel = new JPanel();
        btnPanel.add(descriptionBtn);
        btnPanel.add(saveBtn);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add("West", beanScroll);
        getContentPane().add("Center", tabs);
        getContentPane().add("South", btnPanel);

        addUIListeners();

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(800, 450);
        Util.centerWindow(this);
    }

    public void addUIListeners() {
        beanList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                EJBean bean = (EJBean) beanList.getSelectedValue();
                // setBean calls setSelectedValue, which fires this listener again. Comparing with
                // the manager's current bean stops that second call, and a null value, such as
                // after the list is cleared, is ignored.
                if (bean != null && bean != wizmgr.getCurrentBean())
                    setBean(bean);
            }
        } );

        descriptionBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                EJBean bean = wizmgr.getCurrentBean();
                // Without a current bean the button does nothing. Otherwise the bean's description
                // is replaced by what the dialog returns.
                if (bean != null)
                    bean.setDescription(new DescriptionDialog(bean.getDescription()).getDescription());
            }
        } );

        saveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                try {
                    // The panels write their edits into the model before the manager saves, so
                    // this order keeps the latest edits in the saved project. Any exception is
                    // logged and shown in a message box.
                    transPanel.saveDD();
                    permPanel.saveDD();
                    wizmgr.saveProject();
                } catch (Exception e) {
                    Util.debug(e);
                    showMessage(e.getMessage());
                }
            }
        } );
    }

    /**
     * Shows the project that the IDE handed over with its integrator.
     */
    public void showProject() {
        // Both panels get the manager's current project, then the list is refilled from its beans.
        transPanel.setEJBProject(wizmgr.getEJBProject());
        permPanel.setEJBProject(wizmgr.getEJBProject());
        loadBeans();
    }

    private void loadBeans() {
        // Clearing first keeps a reload after a BEANLIST change from listing beans twice.
        beanListModel.clear();
        Iterator iter = wizmgr.getEJBProject().getEjbeans().iterator();
        while (iter.hasNext()) {
            beanListModel.addElement(iter.next());
        }
    }

    /**
     * Points the manager, both panels and the list selection at the same bean, and the true
     * argument scrolls the list to it.
     */
    public void setBean(EJBean bean) {
        wizmgr.setCurrentBean(bean);
        transPanel.setBean(bean);
        permPanel.setBean(bean);
        beanList.setSelectedValue(bean, true);
    }

    public void showMessage(String message) {
        JOptionPane.showMessageDialog(this, message);
    }

    public void modelChanged(EJBModelEvent e) {
        // Only a change of the bean list triggers a reload, and other event kinds are ignored
        // here.
        if (e.getChangeType() == EJBModelEvent.BEANLIST)
            loadBeans();
    }
}
