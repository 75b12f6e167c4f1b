// Stand-in for the maker's UI library dialogs (not available): a Swing warning dialog.
package pnm.ui;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class UIDialog
{
    private UIDialog()
    {
    }

    /**
     * Shows a warning with an OK button; when modal, returns only after the user closed it.
     */
    public static void showWarningDialog(Frame parent, String message, boolean modal)
    {
        JOptionPane pane = new JOptionPane(message, JOptionPane.WARNING_MESSAGE);
        JDialog dialog = pane.createDialog(parent, "Warning");
        dialog.setModal(modal);
        dialog.setVisible(true);
        if (modal)
        {
            dialog.dispose();
        }
    }
}
