package css.core.util;

import org.apache.log4j.Logger;

/**
 * Method trace lines at DEBUG through log4j, one Logger per class:
 * "enter name", "enter name(arg)" and "exit name -> result".
 */
public class CssLogger {
    private final Logger m_logger;

    private CssLogger(Class<?> cls) {
        m_logger = Logger.getLogger(cls);
    }

    public static CssLogger getCssLogger(Class<?> cls) {
        return new CssLogger(cls);
    }

    public void enter(String method) {
        if (m_logger.isDebugEnabled()) {
            m_logger.debug("enter " + method);
        }
    }

    public void enter(String method, Object arg) {
        if (m_logger.isDebugEnabled()) {
            m_logger.debug("enter " + method + "(" + arg + ")");
        }
    }

    public void exit(String method, Object result) {
        if (m_logger.isDebugEnabled()) {
            m_logger.debug("exit " + method + " -> " + result);
        }
    }
}
