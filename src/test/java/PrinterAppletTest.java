/*
 * Drives PrinterApplet end to end against fake printers. Each test gets a temporary folder with
 * Bar and Kitchen subfolders, two filled reports kot1 and kot2 saved in it, and an applet opened
 * with that folder as its code base. Results are read from three places: the applet's first label,
 * any dialog the applet shows, and how many page images each printer folder holds.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

public class PrinterAppletTest {

    private File root;
    private PrinterApplet applet;
    private JLabel label;

    @Before
    public void setUp() throws Exception {
        root = Files.createTempDirectory("pos").toFile();
        new File(root, "Bar").mkdir();
        new File(root, "Kitchen").mkdir();
        // FolderPrinters lists the subfolders of this path as the printers.
        System.setProperty("printers", root.getPath());
        // kot1 is filled with four lines and kot2 with one.
        ReportServer.main(new String[] {root + "/kot1", "Tea", "Cake", "Soup", "Rice"});
        ReportServer.main(new String[] {root + "/kot2", "Beer"});
        applet = AppletPage.open(root);
        label = (JLabel) ((JPanel) applet.getContentPane().getComponent(0)).getComponent(0);
    }

    @Test
    public void start() {
        assertEquals("2 Printer Found ", label.getText());
    }

    @Test
    public void print() throws Exception {
        applet.print("kot1", "Kitchen");
        assertEquals("Job Sent to Printer Successfully", shown());
        applet.print("kot2", "Till");
        shown();
        // kot1 leaves two page images in Kitchen, and the job aimed at Till adds none to either
        // folder.
        assertEquals("2 0", pages());
    }

    @Test
    public void printkot() throws Exception {
        applet.printkot(new String[] {"1", "2"}, new String[] {"Kitchen", "Bar"}, "kot");
        assertEquals("2  Jobs Sent to Printer Successfully", shown());
        // Kitchen receives two page images and Bar one.
        assertEquals("2 1", pages());
    }

    @Test
    public void test() throws Exception {
        // Started on another thread so that shown() can keep polling for the dialog while test
        // runs.
        new Thread(() -> applet.test("Table 4")).start();
        assertEquals("Table 4", shown());
    }

    private String pages() {
        // Gives the file counts as "Kitchen Bar", for example "2 1".
        return new File(root, "Kitchen").list().length + " " + new File(root, "Bar").list().length;
    }

    private Object shown() throws Exception {
        // Polls up to 100 times, 100 ms apart (about ten seconds), and returns null if nothing
        // appears.
        for (int i = 0; i < 100; i++, Thread.sleep(100)) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    // The dialog is disposed before its message is read, so later polls do not
                    // find it again.
                    window.dispose();
                    return ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage();
                }
            }
            // Some results are reported on the label rather than in a dialog.
            if (label.getText().endsWith("Successfully")) {
                return label.getText();
            }
        }
        return null;
    }
}
