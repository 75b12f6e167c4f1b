/*
 * Tracks the progress of one unit of work and publishes each change twice: as a PG_UPD event to
 * the bridge and as callbacks to registered listeners. A task is created with a type, instance
 * string and group, and its description starts as a fixed phrase picked by type. updateSubState
 * changes only the description and sends a report without state or percent. updateStatePercent and
 * incrementalUpdate set state and percent, send a full report, and then notify listeners. Task ids
 * come from one class-wide counter.
 */
package swdl.SystemComponents;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

import swdl.Bridge.SwdlBridge;
import swdl.Util.SwdlConstants;
import swdl.Util.SwdlLogger;

public class 
Task
implements SwdlConstants
{
  protected int m_taskId;
  protected int m_state;
  protected String m_subState;
  protected String m_progressDescription;
  protected Vector<TaskListnerIF> m_taskListners;
  protected Float m_percentComplete;
  protected Date m_startTime;
  protected Date m_updateTime;
  protected String m_instanceId;
  protected int m_taskType;
  protected int m_taskGroupId;
  protected int m_taskGroupType;
  protected DeviceType m_deviceType;
  
  /**
   * Built from the name of whichever thread triggers class loading, so log lines from every task
   * carry that one thread name.
   */
  protected static String FILE = Thread.currentThread().getName()+" Task.java";

  /* Every element in this array has the BASE + taskType as the index */
  protected static String[] c_taskTypeDescription =
  {
  	 "Undefined Task Type ",
    "Starting Transfer ",
    "Starting Install ",
    "Installing prime lan proxy ",
    "Installing highest channel ",
    "Installing next channel ",
    "Contacting Device ",
    "Moving Device to New Vlan ",
    "Compute Vlan ",
    "Find Control Channel ",
    "Get Version ",
    "Finish the Prime Lan Proxy ",
    "Compute VerIndex ",
    "Starting Install RDM ",
    "Contacting RDM Device ",
    "Moving RDM Device to New Vlan ",
    "Moving BR Device to New Vlan "
  };
  
  /**
   * Class-wide id source starting at 0, read and bumped only through getNextId.
   */
  protected static int c_nextId=0;
  
  public Task(int taskType, String instanceStr, String progressDescription, int taskGroupId)
  {
    m_taskId = getNextId();

    String tempMessage = "Creating Task with taskType = "+taskType+" Task instance = "+instanceStr+
                         " Task Group Id = "+taskGroupId;
    SwdlLogger.warn(FILE, tempMessage);

    m_taskType = taskType;
    m_instanceId = instanceStr;
    m_taskGroupId = taskGroupId;
    m_state = 0;
    m_subState = " ";

    // A null suffix becomes a single space so the concatenation below never contains the text
    // null.
    if (progressDescription == null)
    {
      progressDescription = " ";
    }

    // Types 1 to 16 index the description table directly, and entry 0 of that table is the
    // undefined text. For example, type 2 with suffix "x" gives "Starting Install x". Type 0,
    // negatives and anything above 16 take the undefined prefix.
    if ((taskType >= 1) && (taskType <= 16) )
    {
      m_progressDescription = 
        c_taskTypeDescription[m_taskType] +
        progressDescription;
    }
    else
    {
      m_progressDescription ="Undefined Task Type " +
        progressDescription;
    }
    
    // In case, this is the only task in the task group, we would want them to be of same task group type.
    m_taskGroupType = taskType;
    
    // An unset device type makes getDeviceType return -1, which the progress report sends as null.
    m_deviceType = null;
    m_percentComplete = new Float(0.0F);
    m_startTime = new Date(System.currentTimeMillis());
    m_updateTime = new Date(System.currentTimeMillis());

    m_taskListners = new Vector<TaskListnerIF>();
  }

  /**
   * Same as the four-argument constructor, then records the device type object looked up from the
   * numeric code.
   */
  public Task(int taskType, String instanceStr, String progressDescription, int taskGroupId, int deviceType)
  {
    this(taskType, instanceStr, progressDescription, taskGroupId);
    m_deviceType = DeviceType.instance(deviceType);
  }

  /**
   * Draws no id and builds no listener vector, so every field keeps its Java default, including a
   * null m_taskListners and id 0.
   */
  protected Task()
  {
    SwdlLogger.warn(FILE, "Default Constructor for Task object");
  }

  /**
   * Synchronized on the class so tasks built on different threads get distinct ids. The
   * post-increment returns the old value, so the first id is 0.
   */
  private static synchronized int getNextId()
  {
    return c_nextId++;
  }

  /**
   * Replaces the description with the sub-state plus the extra text, or with the sub-state alone
   * when the text is null. It then sends a report without state or percent, and listeners are not
   * called.
   */
  public void updateSubState(String subState, String additionalText)
  {
    String tempMessage = "Updating SubState new SubState = "+subState+" Additional text = "+additionalText;
    SwdlLogger.warn(FILE, tempMessage);
    
    m_subState = subState;
    if (additionalText == null)
    {
      m_progressDescription = m_subState;
    }
    else
    {
      m_progressDescription = m_subState + additionalText;
    }

    createAndSendProgressReport(false);
  }
  
  /**
   * Stamps the update time, then packs eight values in a fixed order: group id, reported group
   * type, instance id, state, description, percent, device type and update time. State and percent
   * are null unless includeStatePercent is true.
   */
  protected void createAndSendProgressReport(boolean includeStatePercent)
  {
    /* First update the Report Date object */
    m_updateTime = new Date(System.currentTimeMillis());

    /* 
     * We want to send the progress update to the RPT_FORWARDING so we just fire it off to 
     * the bridge class.
     */
    Object[] paramsObj = new Object[8];
    paramsObj[0] = new Integer(m_taskGroupId);
    
    // NOTE - This code is here to support existing NBApp.
    //        NB Applications only know the Job types, so a group type of 2 or above
    //        (other than 6) is reported as Job type 2; the other group types are sent as they are.
    if ( (m_taskGroupType >= 2) && m_taskGroupType != 6)
    {
      paramsObj[1] = new Integer(2);
    }
    else
    {
      paramsObj[1] = new Integer(m_taskGroupType);
    }
    
    paramsObj[2] = m_instanceId;
    
    paramsObj[7] = m_updateTime;
    paramsObj[4] = m_progressDescription;
    if (includeStatePercent)
    {
      paramsObj[3] = new Integer(m_state);
      paramsObj[5] = m_percentComplete;
    }
    else
    {
      paramsObj[3] = null;
      paramsObj[5] = null;
    }
    int devType = getDeviceType();
    // -1 means no device type is set and becomes a null slot.
    if (devType != -1)
    {
      paramsObj[6] = new Integer(devType);
    }
    else
    {
      paramsObj[6] = null;
    }
    
    SwdlLogger.warn(FILE, "Sending Progress Update to Bridge "+toString());
    // The bridge singleton receives the PG_UPD event, and callers that notify listeners do so only
    // after this returns.
    PnmEventDistributor.generateEvent(new PnmEvent("PG_UPD",paramsObj),SwdlBridge.instance());
  }

  /**
   * Sets state, percent and description, sends a full report, then calls percentUpdate on each
   * listener in order of registration. It differs from updateStatePercent only in that callback.
   */
  public void incrementalUpdate(int state, String additionalText, Float percentComplete)
  {
    String tempMessage = "Updating State Percentage, State = "+state+" Additional text = "+additionalText
                         +" Percentage = "+percentComplete;
    SwdlLogger.warn(FILE, tempMessage);

    m_state = state; 
    m_percentComplete = percentComplete;
    // A null text sets the description to a single space, not to the sub-state as updateSubState
    // does.
    if (additionalText == null)
    {
      m_progressDescription = " ";
    }
    else
    {
      m_progressDescription = additionalText;
    }

    createAndSendProgressReport(true);

    TaskListnerIF tlif;

    SwdlLogger.warn(FILE, "Notifying task listners of percentage update");
    Enumeration e = m_taskListners.elements();
    while (e.hasMoreElements())
    {
      tlif = (TaskListnerIF) e.nextElement();
      tlif.percentUpdate(this); 

      tempMessage = "Notifying Task Listener "+tlif;
      SwdlLogger.warn(FILE, tempMessage);
    } 
  }

  /**
   * Same steps as incrementalUpdate, but each listener gets progressUpdate instead of
   * percentUpdate.
   */
  public void updateStatePercent(int state, String additionalText, Float percentComplete)
  {
    String tempMessage = "Updating State new State = "+state+" Additional text = "+additionalText
                         +" Percentage = "+percentComplete;
    SwdlLogger.warn(FILE, tempMessage);

    m_state = state;
    m_percentComplete = percentComplete;
    if (additionalText == null)
    {
      m_progressDescription = " ";
    }
    else
    {
      m_progressDescription = additionalText;
    }

    createAndSendProgressReport(true);

    TaskListnerIF tlif;

    SwdlLogger.warn(FILE, "Notifying task listners of state update");
    Enumeration e = m_taskListners.elements();
    while (e.hasMoreElements())
    {
      tlif = (TaskListnerIF) e.nextElement();
      tlif.progressUpdate(this); 

      tempMessage = "Notifying Task Listener "+tlif;
      SwdlLogger.warn(FILE, tempMessage);
    } 
  }


  /**
   * Duplicates, judged by equals through contains, are logged and ignored, so each listener is
   * called once per update.
   */
  public void addListner(TaskListnerIF tlif)
  {
    if (!m_taskListners.contains(tlif))
    {
      m_taskListners.addElement(tlif);
    }
    else
    {
      SwdlLogger.warn(FILE, "Trying to add Listener multiple times to Task "+
                      tlif);
    }
  }
  
  /**
   * Removing a listener that is not registered only logs a warning.
   */
  public void removeListner(TaskListnerIF tlif)
  {
    if (m_taskListners.contains(tlif))
    {
      m_taskListners.removeElement(tlif);
    }
    else
    {
      SwdlLogger.warn(FILE, "Trying to remove not existent listener from Task "+
                      tlif);
    }
  }


  public int getTaskId()
  {
    return m_taskId;
  }

  public int getState()
  {
    return m_state;
  }

  public String getSubState()
  {
    return m_subState;
  }

  public Float getPercentComplete()
  {
    return m_percentComplete;
  }

  public String getProgressDescription()
  {
    return m_progressDescription;
  }

  public Date getUpdateTime()
  {
    return m_updateTime;
  }
  
  public int getTaskGroupId()
  {
    return m_taskGroupId;
  }
  
  public int getTaskGroupType()
  {
	return m_taskGroupType;
  }

  public Date getStartTime()
  {
    return m_startTime;
  }
  
  public String getInstanceId()
  {
    return m_instanceId;
  }

  public int getTaskType()
  {
    return m_taskType;
  }

  public int getDeviceType()
  {
    int devType;
    if (m_deviceType != null)
    {
      devType = m_deviceType.getDeviceType();
    }
    else
    {
      devType = -1;
    }
    return devType; 
  }
  /**
   * Replaces the device type object, which later reports send in slot 6.
   */
  public void setDeviceType(int devType)
  {
    m_deviceType = DeviceType.instance(devType);
  }

  /**
   * Manual run that builds two tasks, only the first with a device type, and sends sub-state and
   * state reports for each.
   */
  public static void 
  main(String[] args)
  {

    System.out.println("Creating new task");
    Task t1 = new Task(1,"1.2.2","Starting Transfer ", 1, 2);

    t1.updateSubState("contact_device() ","145.1.1");
    t1.updateStatePercent(1, "Failed to contact",new Float(20.09));

    t1.updateStatePercent(1, "Failed to initialize",new Float(40.09));

    Task t2 = new Task(2,"1.2.3","Starting Install ",2);
    t2.updateSubState("install_non_proxy() ","145.1.1");
    t2.updateStatePercent(4, "Completed Failure",new Float(100.0));
  }

  @Override
  public String toString()
  {
    return "Task Type "+m_taskType+
           " For Instance "+m_instanceId+
           " With subState "+m_subState+" and progressDescription "+m_progressDescription;
  }

}
