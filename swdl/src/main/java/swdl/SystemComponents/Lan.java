package swdl.SystemComponents;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import swdl.SWRepository.SWComponent;
import swdl.Util.Sorts;
import swdl.Util.SwdlConstants;
import swdl.Util.SwdlLogger;

//////////////////////////////////////////////////////////////////////////
//
//  Class: Lan
//
//  Conceptually this class stores the Lan information.  A Lan has a
//  hashtable containing the devices on that network indexed by the
//  devices instance id, and the device types found on this network.
//  <p>
//
//  Also drives the transfer and install work for the devices on
//  this network.
//  <p>
//
//////////////////////////////////////////////////////////////////////////


public class Lan implements TaskListnerIF, SwdlConstants {

    protected int         m_lanId;
    protected String      m_lanAlias;
    protected String      m_instanceId;
    protected InetAddress m_subnetAddr;

    protected Vector<Device>  m_proxyList;     // list of devices to contact to initiate transfer
    protected SubSystem       m_subSystem;
    protected Hashtable<String, Device> m_devices; // a hashtable of all devices in this lan
    protected Vector<DeviceType> m_deviceTypes; // a vector of all the device types in this lan

    /**
     * Computed once at class load, so it carries the name of the loading thread, not that of later
     * callers.
     */
    private static String FILE = Thread.currentThread().getName() + " Lan.java";

  // Transfer progress tracking variables

    private int               m_taskGroupId;
    private Enumeration       m_SWComponents;
    /**
     * This cursor is shared by the vlan and verIndex steps and is reset whenever the step changes.
     */
    private Enumeration       m_lanDevList;
    private SWComponent       m_selectedSWComponent;  // the SWComponent whose transfer is in progress
    private SWComponent[] m_selectedSWComponentsForInstall;  // the SWComponents selected for install
    private Task              m_swComponentTask;
    private int               m_swComponentsTotal;
    private int               m_swComponentsCompleted;
    private int               m_swComponentsFailed;
    private Task              m_lanTask;              // reference to the task for this lan
    private int               m_lanTransferSubType;

    private Task              m_contactDevTask;
    private Enumeration       m_contactDevList;
    private Vector<Device> m_proxiesContacted;     // list of devices contacted to initiate transfer
    private boolean           m_proxyNotFound;        // flag to indicate whether a proxy device was
                                                      // not found for current SWComponent
    private Device            m_selectedProxy;        // the Proxy Device that was contacted
    private Device            m_deviceContacted;      // the device whose new Vlan value is in progress

    private Task              m_computeIndexTask;    // task for computing the verIndex of a device

    private int               m_lanInstallSubType;

    /**
     * Changes the proxy type used for transfer to 10 and the fallback proxy choice.
     */
    private boolean           m_isDualLan = false;    // if it is a dual lan
    private Vector<Device>    m_proxyDevices;         // cached vector of proxy dev used by this lan

    /**
     * 0 works devices with matching components, 1 works dual-lan devices of type 10, and 2 or more
     * means the lan is done.
     */
    private int               m_computeVerIndexForInstallStep = 0;

    private byte[]            m_sftpPassword = null;

//////////////////////////////////////////////////////////////////////////
// constructors
//////////////////////////////////////////////////////////////////////////

    public Lan(int lanId, String lanAlias) {
        SwdlLogger.warn(FILE,"Creating Lan with Id=" + lanId + " and Alias=" + lanAlias);

        m_lanId    = lanId;
        m_lanAlias = lanAlias;
        m_devices  = new Hashtable<String, Device>();
        m_deviceTypes = new Vector<DeviceType>();
    }

    /**
     * Leaves m_devices and m_deviceTypes null. Subclasses must create them before any device or
     * type is added.
     */
    protected Lan() {
        // needed by extensions
    	SwdlLogger.warn(FILE,"Default constructor for Lan");
    }

    public void addDevice( Device dev ) {
        SwdlLogger.warn( FILE, "Adding device [" + dev.toString() + "] to Lan with Id=" + m_lanId + " and Alias=" + m_lanAlias);

        // Keyed by instance id, so a device with an id already present replaces the earlier one.
        m_devices.put(dev.getInstanceId(), dev);
           // save off the device type of this device on this Lan
        addDeviceType( DeviceType.instance( dev.getDevType() ) );
    }

    public void removeDevice( Device dev ) {
        SwdlLogger.warn(FILE,"Removing device [" + dev.toString() + "] from Lan with Id=" + m_lanId + " and Alias=" + m_lanAlias);

        // The device type stays listed even when no device of that type remains.
        m_devices.remove(dev.getInstanceId());
    }

    public void addDeviceType( DeviceType devType ) {
        SwdlLogger.warn(FILE,"Adding device type [" + devType.toString() + "] to Lan with Id=" + m_lanId + " and Alias=" + m_lanAlias);

            // check if we already have it
        if ( !m_deviceTypes.contains( devType ) ) {
            // Each type is listed once, so adding many devices of one type keeps a single entry.
            m_deviceTypes.addElement( devType );
        }
    }

    public void removeDeviceType( DeviceType devType ) {
        SwdlLogger.warn(FILE,"Removing device type [" + devType.toString() + "] from Lan with Id=" + m_lanId + " and Alias=" + m_lanAlias);

        m_deviceTypes.removeElement( devType );
    }

    /**
     * Stops at the first equal type. An empty lan gives false.
     */
    public boolean containsDeviceType( DeviceType devType ) {
        boolean result = false;

        for ( Enumeration e=getAllDeviceTypes(); e.hasMoreElements() && !result; ) {
            DeviceType type = (DeviceType) e.nextElement();
            result = type.equals( devType );
        }

        return result;
    }

    public void addProxy( Device proxy ) {
        SwdlLogger.warn(FILE,"Adding proxy [" + proxy.toString() + "] to Lan with Id=" + m_lanId + " and Alias=" + m_lanAlias);

            // check if we already have it
        if ( !m_proxyList.contains( proxy ) ) {
            m_proxyList.addElement( proxy );
        }
    }

    public void removeProxy( Device proxy ) {
        SwdlLogger.warn(FILE,"Removing proxy [" + proxy.toString() + "] from Lan with Id=" + m_lanId + " and Alias=" + m_lanAlias);

        m_proxyList.removeElement( proxy );
    }


    public int getLanId() {
        return m_lanId;
    }

    public void setLanId(int id) {
        m_lanId = id;
    }

    public String getInstanceId() {
        return m_instanceId;
    }

    public void setInstanceId(String instanceId) {
        m_instanceId = instanceId;
    }

    public String getLanAlias() {
        return m_lanAlias;
    }

    public void setLanAlias(String lanAlias) {
        m_lanAlias = lanAlias;
    }

    public SubSystem getSubSystem() {
        return m_subSystem;
    }

    public void setSubSystem(SubSystem subSys) {
        m_subSystem = subSys;
    }

    public InetAddress getSubnetAddr() {
        return m_subnetAddr;
    }

    public void setSubnetAddr(InetAddress subnetAddr) {
        m_subnetAddr = subnetAddr;
    }

    @Override
    public String toString() {
        return "LAN Id: " + m_lanId + ", LAN alias: " + m_lanAlias;
    }

    @Override
    public int hashCode() {
        // The hash is the lan id, so changing it with setLanId while this Lan is held in a hashed
        // collection makes it unreachable there.
        return m_lanId;
    }

    public Device getDevice( String devInstanceId ) {
        return( m_devices.get( devInstanceId ));
    }

    public Enumeration getAllDevices() {
        return m_devices.elements();
    }

    /**
     * Needs a SubSystem set through setSubSystem. Devices are placed in the order produced by
     * Sorts.mergeSort, with control-channel devices moved after the rest.
     */
    protected Enumeration getAllDevicesSorted() {
        // sort devices by ascending serial number.
        Device[] lanDevArray = new Device[m_devices.size()];
        Vector lanDevVec = new Vector();
        int count = 0;
        Channel chan;
        String themsg;
        String devInstanceId;
           // get all devices attached to this lan and sort them.
        for( Enumeration e = getAllDevices(); e.hasMoreElements(); ){
            lanDevArray[count++] = (Device)e.nextElement();
            themsg = "Building lanDevArray, index is " + (count - 1) + " Adding Device " +
                                           lanDevArray[count - 1].getInstanceId();
            SwdlLogger.warn( FILE, themsg );
        }
        SwdlLogger.warn( FILE, "Sorting lan devices in ascending order." );
        Sorts.mergeSort( lanDevArray );

        for (int i = 0; i < lanDevArray.length; i++ ){
            lanDevVec.addElement( lanDevArray[i] );
            themsg = "Building lanDevVec, index is " + i + " Adding Device " + lanDevArray[i].getInstanceId();
            SwdlLogger.warn( FILE, themsg );
        }

           // check that a control channel exists for this subsystem.
        if ( m_subSystem.findControlChannel() == 1 ) {
            chan = m_subSystem.getControlChannel();
               // control channel is chan
            if ( chan != null ){
                // Devices also on the control channel are removed and re-added at the end, so they
                // come last among proxy candidates.
                for (Enumeration enum1=((Vector)lanDevVec.clone()).elements(); enum1.hasMoreElements();) {

                    Device dev = (Device)enum1.nextElement();
                    devInstanceId = dev.getInstanceId();
                    if ( chan.getDevice( devInstanceId ) != null ){
                        // a device matches channel, remove and add at end
                        lanDevVec.removeElement( dev );
                        lanDevVec.addElement( dev );
                        themsg = "Control Channel associated with device " + devInstanceId;
                        SwdlLogger.warn( FILE, themsg );
                    }
                }
            }
            else{  // no chan, means site controller did not send value matching chan id
                SwdlLogger.warn( FILE, "Control Channel is null, Site Controller must have sent value that does not match a channel id." );
            }
        }
        else { // control channel not found for this lan
            SwdlLogger.warn( FILE, "Could not find control channel devices within this lan." );
        }

        return( lanDevVec.elements() );
    }

    public Enumeration getAllDeviceTypes() {
        return m_deviceTypes.elements();
    }

    public Enumeration getAllProxies() {
        return m_proxyList.elements();
    }

//////////////////////////////////////////////////////////////////////////
// Name: doTransfer()
//
// Routine starts the transfer of the given SWComponents to the devices
// on this lan through proxy devices.
//
// Parameters:
//
//    swComponents - SWComponent objects describing S/W bundles
//                that are required to be transferred.
//
//    lanTask      - Task pointer to the task for this lan.
//    taskGroupId  - Id for the taskGroup the tasks belongs to
//    password     - sftp password, copied and cleared once all
//                   transfers are done
//
// Returns:
//
// Task control variable
//
//////////////////////////////////////////////////////////////////////////

    public int doTransfer(SWComponent[] swComponents, Task lanTask, 
                          int taskGroupId, byte[] password) {

        SwdlLogger.warn(FILE, "Starting transfer on Lan with Id=" + m_lanId + " and Alias=" + m_lanAlias +
                        " with task group id = " + taskGroupId );

        int rc = 1;

        Vector vec = new Vector();
        String themsg;
        for ( int i=0; i<swComponents.length; i++ ) {
             themsg = "Adding SWComponent [" + swComponents[i].toString() + "] to list of swComs.";
             SwdlLogger.warn(FILE, themsg);
             vec.addElement( swComponents[i] );
        }
        // A one-pass enumeration: each component is taken exactly once as the previous one
        // finishes.
        m_SWComponents = vec.elements();

        m_lanTask = lanTask;
        m_taskGroupId = taskGroupId;
        m_lanTransferSubType = 1;
        // The proxy list is created only here. addProxy, removeProxy and getAllProxies need a
        // doTransfer call first.
        m_proxyList  = new Vector<Device>();
        m_selectedSWComponent = null;
        m_swComponentTask = new Task( 1, getInstanceId(), getLanAlias(),m_taskGroupId );
        m_swComponentsTotal = swComponents.length;
        m_swComponentsCompleted = 0;
        m_swComponentsFailed = 0;
        m_contactDevTask = null;
        m_proxiesContacted = new Vector<Device>();
        m_proxyNotFound = false;
        m_proxyDevices = null;
        if ( password != null ){
            // The password is copied so the caller may clear its own array. Only this copy is
            // zeroed at the end.
            m_sftpPassword = password.clone(); // make a copy.
        }
        // Starts the state machine using the lan task as the reporting task. With no proxies
        // queued and m_proxyNotFound false, this selects the first component. With an empty array,
        // it goes straight to completion.
        progressUpdate( m_lanTask );

        return( rc );
    }

//////////////////////////////////////////////////////////////////////////
// Name: doInstall()
//
// Routine starts the install work on this lan
//
// Parameters:
//
// Returns:
//
// Task control variable
//
//////////////////////////////////////////////////////////////////////////

    public int doInstall( Task lanTask, int taskGroupId, SWComponent[] swComponents ) {

        SwdlLogger.warn(FILE, "Starting install work on Lan with Id=" + m_lanId + " and Alias=" + m_lanAlias +
                        " with task group id = " + taskGroupId );

        int rc = 1;

        m_lanTask = lanTask;
        m_taskGroupId = taskGroupId;
        m_lanDevList = getAllDevices();
        m_deviceContacted = null;
        m_contactDevTask = null;
        m_computeVerIndexForInstallStep = 0;

        // The array is stored as given, so later changes to its elements are seen by the verIndex
        // step. Null entries are skipped there.
        m_selectedSWComponentsForInstall = swComponents;

        // Selects the vlan step. The verIndex step follows only after a vlan has been obtained.
        m_lanInstallSubType = 8;

        progressUpdate( m_lanTask );

        return( rc );
    }

//////////////////////////////////////////////////////////////////////////
//
//  Interface : TaskListnerIF
//  Method    : progressUpdate(Task)
//  Purpose   : Interface required of any object wanting to be notified
//              that a task they are listening to has had a progress
//              update.  At that point in time the owning object of a
//              task can inspect the current state of the task and
//              determine its action.  In this case this routine is the
//              driver of the transfer and install tasks defined above.
//
//////////////////////////////////////////////////////////////////////////

    @Override
    public void progressUpdate( Task atask ) {

        String themsg = "Callback by Task with Id=" + atask.getTaskId() + " substate=" + atask.getSubState() +
        " with corresponding state=" + atask.getState();
        SwdlLogger.warn(FILE,themsg);

        // Callbacks are acted on only while the lan task is in state 0 or 1. After it reaches a
        // final state, further reports are only logged. State 1 still dispatches, so a transfer
        // goes on after a component failure.
        if ( m_lanTask.getState() == 0 ||
             m_lanTask.getState() == 1 ) {

            // Task type 1 drives transfer through subtypes 1 (proxy dispatch) and 6 (contact a
            // proxy). Type 2 drives install through subtypes 8 (vlan) and 16 (verIndex).
            if (m_lanTask.getTaskType() == 1) {
	      SwdlLogger.warn(FILE, "Task type is transfer.");
              switch( m_lanTransferSubType ) {
              case 1: {
                  continueTransferTask( atask );
                  break;
              }
              case 6: {
                  continueContactDevTask( atask );
                  break;
              }
              default: {break;}
              }
            } else if (m_lanTask.getTaskType() == 2) {
	      SwdlLogger.warn( FILE, "Task type is install." );
              switch (m_lanInstallSubType) {
              case 8: {
                  SwdlLogger.warn(FILE, "Ready to compute new vlan.");
                  computeVlanForInstall( atask );
                  break;
              }
              case 16: {
                  // Lan 0 gets no verIndex work and is marked state 2 at 100% directly.
                  if (getLanId() == 0) {
                  SwdlLogger.warn(FILE, "VerIndex work for prime lan being skipped.");
                  m_lanTask.updateStatePercent( 2,"", new Float( 100.0f ));
                  } else {
                  SwdlLogger.warn(FILE, "Ready to calculate verIndex.");
                  computeVerIndexForInstall( atask );
                  }
                  break;
              }
              default: {break;}
              }
	    } else {
              SwdlLogger.warn( FILE, "No such task type - " + m_lanTask.getTaskType() );
            }
        } else {
            // lan task must have been completed or failed.
            SwdlLogger.warn( FILE, "Lan task completed!" );
        }
    }

//////////////////////////////////////////////////////////////////////////
//
//  Interface : TaskListnerIF
//  Method    : percentUpdate(Task)
//  Purpose   : Interface required of any object wanting to be notified
//              that a task they are listening to has had a percent
//              update.  In this case this routine is the update for
//              the current swdlComponent being processed on this lan
//              (thus forwards this update to the swdlComponent
//              tasks being updated.)
//
//////////////////////////////////////////////////////////////////////////

    @Override
    public void percentUpdate( Task atask ) {

            // route percent updates on to the swdlComponent task
        m_swComponentTask.updateStatePercent(
             0, "", atask.getPercentComplete() );

    }


////////////////////
////////////////////
// private methods
////////////////////
////////////////////

//////////////////////////////////////////////////////////////////////////
// Name: continueTransferTask()
//
// Routine drives transfers of SWComponents, and is the callback
// routine called by a SWComponent task that has updated it's progress
//
// Parameters:
//
//    task - the task that reported progress
//
//////////////////////////////////////////////////////////////////////////

    private void continueTransferTask( Task task ) {
        String themsg;

        themsg = "In continueTransferTask after callback from Task with Id=" + task.getTaskId() + " substate=" + task.getSubState() + " with corresponding state=" + task.getState();
        SwdlLogger.warn(FILE,themsg);

        float percentComplete = 0.0f;
        String completedMessage = null;

            // CALLBACK #1
            // The first entry after an SWComponent was just completed transferring
            // Need to check the status and update the task accordingly
            // and move on to next SWComponent.
        if ( m_swComponentsCompleted + m_swComponentsFailed < m_swComponentsTotal ) {
            // If we do not have any proxies to use for transfer ...
            if ( m_proxyList.size() == 0 ) {
                    // Reached after the contact step ran out of candidates. m_selectedProxy is
                    // then either the last device tried or, on a dual lan, the first proxy device.
                    if ( m_proxyNotFound ) {
                        // ... if no preferred device was found proceed with the last contacted device
                        themsg = "No proxy device was found for SWComponent [" + m_selectedSWComponent.toString() + "] !" +
                        " Proceeding with the last device in list" +
                        " of devices that were contacted for proxy" +
                        " preferred proxy information.";
                        SwdlLogger.warn(FILE,themsg);
                        m_proxyNotFound = false;
                        // It is also recorded as contacted, so later crossload components of this
                        // proxy type reuse it without contacting again.
                        addProxy( m_selectedProxy ); // we must re-add it to enter call back #2 again
                        m_proxiesContacted.addElement( m_selectedProxy );
                    } else { // the transfer of the previous SWComponent from the proxy has ended
                        // Starts from the current lan state so that a state 1 set by an earlier
                        // failure is kept.
                        int lanState = m_lanTask.getState();
                        int swComponentState = 2;

                        // Only the state of the task that caused this callback, the transfer of
                        // the last proxy, decides the component's outcome.
                        if ( task.getState() == 4 ) {
                            // Undoes the early increment made when the last proxy was dispatched,
                            // so the failed component is counted once.
                            m_swComponentsCompleted--;
                            m_swComponentsFailed++;

                            DeviceType devType = m_selectedSWComponent.getDeviceType();
                            completedMessage = "Failed to transfer new software for device type " +
                            devType.getDisplayName() + ".";
                            // State 1 marks the lan as having at least one failed component while
                            // work goes on. It is never cleared here, so the final result can only
                            // be 3 or 4.
                            if (m_lanTask.getState() != 1) { lanState = 1; }
                            swComponentState = 4;
                        } else if ( task.getState() == 2 ) {
                            DeviceType devType = m_selectedSWComponent.getDeviceType();
                            completedMessage = "Completed transfer of new software for device type " +
                            devType.getDisplayName() + ".";
                        }

                    // Since we are done with this SWComponent, update it's task completion state
                    // and progress completion percentage. The first entry has no SWComponent yet.
                    if ( m_selectedSWComponent != null ) {
                        m_swComponentTask.updateStatePercent(
                                                swComponentState, completedMessage, new Float(100.0f));
                    }

                    // Update LAN's progress variables
                    completedMessage = null;
                    // compute percent complete and update lan task
                    percentComplete = ((float)(m_swComponentsCompleted + m_swComponentsFailed) / (float)m_swComponentsTotal) * 100.0f;
                    // Counts both outcomes as progress. For example, with 3 components where 1
                    // completed and 1 failed, the percentage is (1 + 1) / 3 * 100 = 66.7.
                    m_lanTask.updateStatePercent(lanState, completedMessage, new Float( percentComplete ));

                    themsg = "Transfer progress: SWComponents total=" + m_swComponentsTotal + " | SWComponents completed=" +
                    m_swComponentsCompleted + " | SWComponents failed=" + m_swComponentsFailed;
                    SwdlLogger.warn(FILE,themsg);

                    // completed + failed always equals the number of components already taken from
                    // m_SWComponents here, so the guard on that sum ensures at least one element
                    // is left. For example, with 3 components and 2 done, the sum is 2, which is
                    // less than 3, and exactly one remains.
                    m_selectedSWComponent = (SWComponent) m_SWComponents.nextElement();

                    if ( m_selectedSWComponent == null ) {
                        themsg = "Next SWComponent was found null! This should not happen! Check SWComponent counts.";
                    } else {
                        themsg = "Processing next SWComponent = " + m_selectedSWComponent.toString();
                    }
                    SwdlLogger.warn(FILE,themsg);

                    DeviceType devType = m_selectedSWComponent.getDeviceType();
                    int devTypeId = devType.getDeviceType();
                    m_swComponentTask.setDeviceType( devTypeId );
                    int proxyDevTypeId;
                    // RDM is also the device type that verIndex step 1 works on.
                    if ( isDualLan() ) {
                        proxyDevTypeId = DeviceType.RDM; // proxy device type for a dual lan
                    } else {
                        proxyDevTypeId = devType.getProxyDeviceType();
                    }
                    DeviceType proxyDevType = DeviceType.instance( proxyDevTypeId );
                    boolean proxyCrossLoadOk = proxyDevType.getCrossLoadFlag();
                    themsg = "Proxy device type identified = " + proxyDevType.toString();
                    SwdlLogger.warn(FILE,themsg);
                    Vector proxyDevices = new Vector();
                    // Candidates follow the sorted device order, with control-channel devices
                    // last. The list is cached in m_proxyDevices for the dual-lan fallback.
                    for ( Enumeration e = getAllDevicesSorted(); e.hasMoreElements(); ) {
                        Device proxyDevice = (Device) e.nextElement();
                        if (proxyDevice.getDevType() == proxyDevTypeId ) {
                            proxyDevices.addElement(proxyDevice);
                        }
                    }
                    m_contactDevList = proxyDevices.elements();
                    m_proxyDevices = proxyDevices;
                    if ( proxyDevices.isEmpty() ) {
                        // No device of the proxy type on this lan: the SWComponent fails as if the
                        // transfer to its last proxy had reported state 4.
                        m_swComponentsCompleted++;
                        Task noProxyTask = new Task( 1, getInstanceId(), getLanAlias(), m_taskGroupId );
                        noProxyTask.addListner( this );
                        noProxyTask.updateStatePercent( 4, "No " + proxyDevType.getDisplayName() + " on Lan " +
                                                        getLanAlias() + " to transfer through.", new Float( 100.0f ) );
                        return;
                    }
                    if ( proxyCrossLoadOk ) {
                        // reuse an already contacted proxy of this type if there is one
                        SwdlLogger.warn(FILE,"Proxy device type supports crossload!");
                        // Stays true when no proxy of this type has been contacted yet. In that
                        // case the contact step runs before any transfer.
                        boolean contactNeeded = true;
                        for ( Enumeration e = m_proxiesContacted.elements(); e.hasMoreElements(); ) {
                            Device proxy = (Device) e.nextElement();
                            if ( proxy.getDevType() == proxyDevTypeId ) {
                                addProxy( proxy );
                                contactNeeded = false;
                                SwdlLogger.warn(FILE, "Instance of proxy device is already there in the proxy list. No need to contact device. ");
                                break; // break out out for loop
                            }
                        }
                        if ( contactNeeded ) {
                             m_lanTransferSubType = 6;
                        }
                    } else {
                        // proxy device does not allow crossloads, use all devices of the proxy type.
                        SwdlLogger.warn(FILE,"Proxy device type does not support crossload!");
                        // Every device of the proxy type gets the transfer in turn, one per
                        // callback, and none is contacted first.
                        while ( m_contactDevList.hasMoreElements() ) {
                            Device device = (Device) m_contactDevList.nextElement();
                            m_proxyList.addElement( device );
                        }
                    }
                }
  	      // Re-enters with the lan task as the reporting task. This goes to callback #2 if proxies
  	      // were queued, or to the contact step if subtype 6 was set. The lan task is never in
  	      // state 2 while dispatch runs, so the contact step starts by contacting a device.
  	      progressUpdate ( m_lanTask );
            } else { // There are proxies in the proxy list
            /* Select a proxy device to initiate transfer from
             * Create new task for the transfer
             * Register task listener to swdlComponent task
             * Invoke the proxy's doTransfer routine with task
             */

            // CALLBACK #2
           // Picks up a proxy from the proxy list
            Device proxyDev = m_proxyList.firstElement();
            m_proxyList.removeElement( proxyDev );
            // A component is counted as completed as soon as its last proxy is handed the
            // transfer, before the outcome is known. If that transfer later reports state 4, the
            // next callback moves the component from completed to failed.
            if ( m_proxyList.size() == 0 ) { // this is the last device on the list being processed
              m_swComponentsCompleted++;  // tick the counter for the SWComponent and then move on.
            }

            // Create a new task necessary to do the software transfer
            Task transferTask = new Task( 1,
                              proxyDev.getInstanceId(), proxyDev.getDevAlias(), m_taskGroupId);
            // Register this class as a listener to the proxy device's transfer task.
            transferTask.addListner( this );
            themsg = "Invoking doTransfer routine on Device " + proxyDev.toString();
            SwdlLogger.warn(FILE, themsg);
            // Passes the Lan's own password copy, which stays set until all components are done.
            proxyDev.doTransfer( m_selectedSWComponent, transferTask, m_taskGroupId, m_sftpPassword);
        }
            // if logically we have exhausted the SW Components then we are finished all transfers
        } else {
	    // The Lan's password copy is zeroed and dropped once every component is done. With zero
	    // components, the first call comes straight here.
	    if (m_sftpPassword != null) {
		Arrays.fill(m_sftpPassword, (byte)0);
		m_sftpPassword = null;
	    }
	    int newState = 2;
            int devTypeId = m_swComponentTask.getDeviceType();
            completedMessage = "Completed transfer of new software for device type " +
                                    DeviceType.instance( devTypeId ).getDisplayName() + ".";

	    // The last component's failure is only visible through the reporting task, because it
	    // never passes through the failure check in callback #1.
	    if ( task.getState() == 4 ) {
		m_swComponentsCompleted--;
		m_swComponentsFailed++;
		completedMessage = "Failed to transfer new software for device type " +
		    DeviceType.instance( devTypeId ).getDisplayName() + ".";
		newState = 4;
	    }

	    // Since we are done with this SWComponent, update it's task completion state
	    // and progress completion percentage:
	    m_swComponentTask.updateStatePercent(
					    newState, completedMessage, new Float(100.0f));

	    completedMessage = null;
         // The lan task ends in state 2 only when no earlier component failed and the last
         // transfer did not fail. It ends in state 4 when every component failed, and in state 3
         // otherwise. For example, 3 components with 1 failure gives state 3.
         if (m_lanTask.getState() != 1 && task.getState() != 4) {
            completedMessage = "Transfer of new software for selected device types was completed successfully for Lan " +
                               getLanAlias() + ".";
	        m_lanTask.updateStatePercent( 2, completedMessage, new Float( 100.0 ) );
         } else if(m_swComponentsFailed == m_swComponentsTotal) {
	        completedMessage = "Transfer of new software for selected device types failed on Lan " +
                               getLanAlias() + ".";
	        m_lanTask.updateStatePercent( 4, completedMessage, new Float( 100.0 ) );
         } else {
	        completedMessage = "Transfer of new software for selected device types was completed with partial success for Lan " +
                               getLanAlias() + ".";
	        m_lanTask.updateStatePercent( 3, completedMessage, new Float( 100.0 ) );
         }
            themsg = "Transfer of all SWComponents Completed! Progress: SWComponents total=" + m_swComponentsTotal +
                        " | SWComponents completed=" + m_swComponentsCompleted + " | SWComponents failed=" + m_swComponentsFailed;
            SwdlLogger.warn(FILE,themsg );
        }
    }

//////////////////////////////////////////////////////////////////////////
// Name: continueContactDevTask()
//
// Routine drives transfers that require a proxy, a contacted proxy
// is added to the proxy list
//
// Parameters:
//
//    task - the task that reported progress
//
//////////////////////////////////////////////////////////////////////////

    private void continueContactDevTask( Task task ) {
        String themsg;

        themsg = "In continueContactDevTask after callback from Task with Id=" + task.getTaskId() + " substate=" + task.getSubState() + " with corresponding state=" + task.getState();
        SwdlLogger.warn(FILE,themsg);

        // State 2 means the device answered, so it becomes the proxy for this component. Recording
        // it in m_proxiesContacted lets later crossload components of the same proxy type skip the
        // contact step.
        if ( task.getState() == 2 ) {
                // Add the proxy which was contacted to the proxy list
                addProxy( m_selectedProxy );
                m_proxiesContacted.addElement( m_selectedProxy );
                m_lanTransferSubType = 1;
                themsg = "Devices in proxy list = [ " + m_proxyList.toString() + " ]";
                SwdlLogger.warn(FILE,themsg);
                progressUpdate( m_lanTask );
        } else if ( m_contactDevList.hasMoreElements() ) {
            // Create a new task necessary to contact the next proxy device
            m_selectedProxy = (Device) m_contactDevList.nextElement();
            // Candidates are contacted one at a time. Any reported state other than 2 moves on to
            // the next one.
            m_contactDevTask = new Task( 6,
                                         m_selectedProxy.getInstanceId(),m_selectedProxy.getDevAlias(),m_taskGroupId );
            m_contactDevTask.addListner(this);

            themsg = "Invoking contactDevice routine on Device " + m_selectedProxy.toString();
            SwdlLogger.warn(FILE,themsg );
            m_selectedProxy.contactDevice(m_contactDevTask);
        } else {
            // No candidate reported state 2. The transfer goes ahead anyway through the fallback
            // proxy chosen below, or through the last device tried.
            m_proxyNotFound = true;
            if (m_proxyDevices == null) {
                SwdlLogger.error(FILE, "m_proxyDevices is null");
            } else if ( isDualLan() ) {
                // On a dual lan, the first candidate is used as fallback instead of the last one
                // contacted.
                m_selectedProxy = m_proxyDevices.elementAt( 0 ); // first proxy device
            }
            // Back to the transfer step, which sees an empty proxy list together with
            // m_proxyNotFound.
            m_lanTransferSubType = 1;
            progressUpdate( m_lanTask );
        }
    }

//////////////////////////////////////////////////////////////////////////
// Method: computeVlanForInstall
//
// Compute or obtain the Vlan value of devices for VSD install work.
//
// Parameters:
//
// Task atask - the task pointer.
//
//////////////////////////////////////////////////////////////////////////

    private void computeVlanForInstall( Task atask ) {
        String themsg;

        // On entry from doInstall the reporting task is the lan task, which is not in state 2, so
        // a device is contacted first. The first device to report state 2 supplies the vlan for
        // the whole lan.
        if ( atask.getState() == 2 ) {
            // we use one Vlan value for all devices on this lan
            int vlan = m_deviceContacted.getVlan();
            int newVlan = m_deviceContacted.getNewVlan();
            // Every device on the lan, including those never contacted, gets the same vlan and
            // newVlan.
            m_lanDevList = getAllDevices();
            while ( m_lanDevList.hasMoreElements() ) { // save vlan values for all devices on this lan.
                Device dev = (Device)m_lanDevList.nextElement();
                dev.setVlan( vlan );
                dev.setNewVlan( newVlan );
            }
            String str = "Completed computation of new vlan values for devices on Lan " + getLanAlias() + ".";
            // Half done: the verIndex step supplies the other half.
            m_lanTask.updateStatePercent(0,str, new Float( 50.0f ));
            themsg = "Vlan work for install on all devices completed! Vlan = " + vlan + " and NewVlan = " + newVlan + " Lan task completed!";
            SwdlLogger.warn(FILE, themsg);
            // The shared device cursor is reset because the verIndex step walks all devices from
            // the start.
            m_lanInstallSubType = 16;
            m_lanDevList = getAllDevices();
            progressUpdate( m_lanTask );
        } else if ( m_lanDevList.hasMoreElements() ) {
            m_deviceContacted = (Device)m_lanDevList.nextElement();
            // Create a new task necessary to compute the new vlan on the next device
            m_contactDevTask = new Task(8,
                                    m_deviceContacted.getInstanceId(),
                                                         m_deviceContacted.getDevAlias(),m_taskGroupId);
            m_contactDevTask.addListner(this);
            themsg = "Invoking computeNewVlan routine on Device " + m_deviceContacted.toString();
            SwdlLogger.warn(FILE,themsg );
            m_deviceContacted.computeNewVlan(m_contactDevTask);
        } else {
            // Reached when every device was tried without a state 2, and also immediately on a lan
            // with no devices.
            SwdlLogger.warn(FILE, "New vlan values could not be obtained from any device on this Lan." );
            String str = "Failed to compute new vlan values for devices on Lan " + getLanAlias() + ".";
            m_lanTask.updateStatePercent(4,str, new Float( 100.0f ));
        }
    }

//////////////////////////////////////////////////////////////////////////
// Method: computeVerIndexForInstall
//
// Compute or obtain the VerIndex value of devices for VSD install work.
//
// Parameters:
//
// Task atask - the task pointer.
//
//////////////////////////////////////////////////////////////////////////

    private void computeVerIndexForInstall( Task atask ) {
        String themsg;

        // Any 4 or 1 ends the lan in state 4. On entry the reporting task is the lan task itself,
        // so a lan task already in state 1 fails here at once.
        if ( atask.getState() == 4 || atask.getState() == 1 ) {
                String str = "Failed to compute new verIndex value for devices on Lan " + getLanAlias() + ".";
                SwdlLogger.warn(FILE, str);
                m_lanTask.updateStatePercent(4,str, new Float( 100.0f ));
                return;
        }

        // After the last device of a step has reported back, the cursor is empty. The step then
        // advances and the cursor restarts for the next step.
        if ( !m_lanDevList.hasMoreElements() ) {
           // on to next step
            m_computeVerIndexForInstallStep++;
            m_lanDevList = getAllDevices();
        }

        // Steps run as sequential ifs, not else-if, so a step that finds nothing falls through to
        // the next one in the same call.
        if ( m_computeVerIndexForInstallStep == 0 ) { // find dev to calculate verindex
            boolean devFound = false;
            while (m_lanDevList.hasMoreElements() && !devFound) {
                m_deviceContacted = (Device)m_lanDevList.nextElement();
                // find the SWComponent for the device type of this device
                m_selectedSWComponent = null;
                // The first non-null component whose device type matches the device is used.
                // Devices with no matching component are skipped without a task.
                for ( int i=0; i<m_selectedSWComponentsForInstall.length; i++ ) {
                    SWComponent aswc = m_selectedSWComponentsForInstall[i];
                    if ( aswc != null ) {
                        int devType = aswc.getDeviceType().getDeviceType();
                        if ( devType == m_deviceContacted.getDevType() ) {
                             m_selectedSWComponent = aswc;
                             break;
                        }
                    }
                }

                if ( m_selectedSWComponent != null ) {
                    m_computeIndexTask = new Task( 16,
                                             m_deviceContacted.getInstanceId(), m_deviceContacted.getDevAlias(), m_taskGroupId );
                    m_computeIndexTask.addListner(this);
                    themsg = "Invoking computeVerIndex routine on Device " + m_deviceContacted.toString();
                    SwdlLogger.warn(FILE,themsg );

                    themsg = "computing verIndex, SW Component: " + m_selectedSWComponent.getNmaVersionString() + ", device: " + m_deviceContacted.getDevAlias();
                    SwdlLogger.warn(FILE,themsg );

                    // Only one device is worked at a time. Its callback resumes the enumeration
                    // after it and may move on to the next step, so this call ends here.
                    m_deviceContacted.computeVerIndex(m_computeIndexTask, m_selectedSWComponent, false);
                    return;
                }
            }

            // The cursor is reset so step 1 starts from the first device.
            if (!devFound) { // if not found for this stage
                m_computeVerIndexForInstallStep++;
                m_lanDevList = getAllDevices();
            }
        } // end step 0

        if ( m_computeVerIndexForInstallStep == 1 ) { // compute new verIndex for dual lan
            boolean devFound = false;
            while (m_lanDevList.hasMoreElements() && !devFound) {
                m_deviceContacted = (Device)m_lanDevList.nextElement();
                m_selectedSWComponent = null;

                // Step 1 only works on RDM devices, and uses the component selected for
                // the LSS device type.
                if ( m_deviceContacted.getDevType() == DeviceType.RDM ) {
                    for ( int i=0; i<m_selectedSWComponentsForInstall.length; i++ ) {
                        SWComponent aswc = m_selectedSWComponentsForInstall[i];
                        if ( aswc != null ) {
                            int devType = aswc.getDeviceType().getDeviceType();
                            if ( devType == DeviceType.LSS ) { // this work uses the SWComponent of the LSS device type
                                 m_selectedSWComponent = aswc;
                                 break;
                            }
                        }
                    }

                    if ( m_selectedSWComponent != null ) {
                        m_computeIndexTask = new Task( 16,
                                             m_deviceContacted.getInstanceId(), m_deviceContacted.getDevAlias(), m_taskGroupId );
                        m_computeIndexTask.addListner(this);
                        themsg = "Invoking computeVerIndex routine on Device " + m_deviceContacted.toString();
                        SwdlLogger.warn(FILE,themsg );
                        themsg = "computing verIndex, SW Component: " + m_selectedSWComponent.getNmaVersionString() + ", device: " + m_deviceContacted.getDevAlias();
                        SwdlLogger.warn(FILE,themsg );

                        m_deviceContacted.computeVerIndex(m_computeIndexTask, m_selectedSWComponent, true);
             	        devFound = true;
                    }
                }
            }
            // No reset is needed here because step 2 does no device work.
            if ( !devFound ) { // if not found for this stage
                m_computeVerIndexForInstallStep++;
            }
        } // end step 1

        // Only reached once both steps have found no more devices.
        if ( m_computeVerIndexForInstallStep >= 2 ) { // all work done for this lan
           String str = "Completed computation of new verIndex value for devices on Lan " + getLanAlias() + ".";
           m_lanTask.updateStatePercent(2,str, new Float( 100.0f ));
           SwdlLogger.warn(FILE, "VerIndex work for install on all devices completed! Lan task completed!");
           m_computeVerIndexForInstallStep = 0;
        }
    }

    /**
     * Get all the SWDL failure causes of this lan.
     * @return       List of failure causes of all devices in this lan
     */
    public Enumeration getFailureCauses() {
        Vector failureCauses = new Vector();

        for(Enumeration enum1=getAllDevices(); enum1.hasMoreElements();) {
            // Every device on the lan must be an IPDevice, otherwise the cast throws. Entries take
            // the form alias:cause.
            IPDevice dev = (IPDevice)enum1.nextElement();
            failureCauses.addElement(m_lanAlias + ":" + dev.getFailureCause());
        }

        return failureCauses.elements();
    }

    public void setIsDualLan(boolean isDualLan) {
        m_isDualLan = isDualLan;
    }

    public boolean isDualLan() {
        return(m_isDualLan);
    }

}
