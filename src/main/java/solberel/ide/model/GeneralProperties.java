package solberel.ide.model;

import solberel.ide.controller.ServerManager;
import solberel.ide.deploy.Deployer;
import solberel.ide.persistence.CmpManager;
import solberel.ide.util.Util;

/**
*  This represents the general, global properties for the JRun IDE.
* 
*     The deployer, CMP manager and server manager are created for either JRun 3 or JRun 4,
*     based on the detected JRun home.
*/
public class GeneralProperties {   
    
    // Paths: Just the top-level jrun home dir
    private String jrunHome = null;
    
    // The 'deployer' implements the solberel.ide.deploy.Deployer interface.
    private Deployer deployer = null;
    
    // The 'cmpMgr' implements the solberel.ide.persistence.CmpManager interface.
    private CmpManager cmpMgr = null;

    // The 'svrMgr' implements the ServerManager interface.
    private ServerManager svrMgr = null;

    public GeneralProperties() {
      super();		    
      try {
	  this.setJRunHome(System.getProperty("jrun.home"));
		    
	  if (Util.isJRun3Home(jrunHome)) {
	      System.out.println("JRun 3...");
	      deployer = (Deployer)Class.forName("solberel.ide.deploy.JRun3Deployer").newInstance();
	      cmpMgr = (CmpManager)Class.forName("solberel.ide.persistence.JRun3CmpManager").newInstance();
	      svrMgr = (ServerManager)Class.forName("solberel.ide.controller.JRun3ServerManager").newInstance();
	  } else {
	      deployer = (Deployer)Class.forName("solberel.ide.deploy.JRun4Deployer").newInstance();
	      cmpMgr = (CmpManager)Class.forName("solberel.ide.persistence.JRun4CmpManager").newInstance();
	      svrMgr = (ServerManager)Class.forName("solberel.ide.controller.JRun4ServerManager").newInstance();
	  }
      } catch (Exception e) {
	  Util.debug(e);
      }		  
    }   
    
    /**
     * Returns the CMP manager.
     * @return CmpManager
     */
    public CmpManager getCmpManager() {
      return cmpMgr;
    }

    /**
     * Sets the CMP manager.
     * @param cmpMgr The CMP manager to set
     */
    public void setCmpManager(CmpManager cmpMgr) {
      this.cmpMgr = cmpMgr;
    }

    /**
     *  Returns the full path to the top-level jrun directory.
     */
    public String getJRunHome() {
        return jrunHome;
    }

    /**
     * Sets the jrunHome.
     */
    public void setJRunHome(String jrunHome) {
        this.jrunHome = jrunHome;
    }

    /**
     *  Returns the deployer.
     */
    public Deployer getDeployer() {
       return deployer;
    }

    /**
     *  Sets the deployer.
     */
    public void setDeployer(Deployer deployer) { 
       this.deployer = deployer; 
    }


    public ServerManager getServerManager() {
	return svrMgr;
    }

    public void setServerManager(ServerManager svrMgr) {
	this.svrMgr = svrMgr;
    }


}
