package swdl.Gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import pnm.ui.UIConstants;

/**
 * The start-up splash: an undecorated frame, centred on the screen, with the image, the title,
 * two lines of text, the copyright and an optional extra line. It shows itself when built; the
 * caller disposes it.
 */
public class SwdlSplash extends JFrame
{
    private static final long serialVersionUID = 1L;

    public SwdlSplash(String title,
                      String line1,
                      String line2,
                      String copyrightYear,
                      String extra,
                      String imageName,
                      boolean alwaysOnTop)
    {
        super(title);
        // setUndecorated must run before pack, which makes the frame displayable; after that the
        // call throws.
        setUndecorated(true);
        setAlwaysOnTop(alwaysOnTop);

        JPanel content = new JPanel(new BorderLayout(10, 10));
        content.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.GRAY),
                BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        content.setBackground(Color.WHITE);

        // The image is loaded from UIConstants.IMAGES_DIR followed directly by imageName, with no
        // separator added.
        ImageIcon image = new ImageIcon(UIConstants.IMAGES_DIR + imageName);
        setIconImage(image.getImage());
        content.add(new JLabel(image), BorderLayout.WEST);

        boolean hasExtra = (extra != null && extra.length() != 0);
        // One grid row per label: 4 without the extra line, 5 with it; a null or empty extra gives
        // 4.
        JPanel text = new JPanel(new GridLayout(hasExtra ? 5 : 4, 1, 0, 4));
        text.setOpaque(false);
        JLabel titleLabel = new JLabel(title, SwingConstants.LEFT);
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 18f));
        text.add(titleLabel);
        text.add(new JLabel(line1));
        text.add(new JLabel(line2));
        text.add(new JLabel("Copyright " + copyrightYear));
        if (hasExtra)
        {
            text.add(new JLabel(extra));
        }
        content.add(text, BorderLayout.CENTER);

        setContentPane(content);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }
}
