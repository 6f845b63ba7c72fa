/*
 * A Swing applet that counts the print services it can see and shows that count in a label. It
 * prints serialized JasperPrint reports fetched from URLs relative to the applet's code base, each
 * to a printer chosen by exact name. print sends one report, and printkot sends one report per
 * pair of entries in two parallel arrays. Each call does its work on a new thread, which reports
 * progress through the one shared label and shows any exception's stack trace in a dialog.
 */
import java.awt.print.PrinterJob;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.print.JRPrinterAWT;
import net.sf.jasperreports.engine.util.JRLoader;

/**
 * This applet can be used in a page for printing 
 * the jasperprint objects
 */
public class PrinterApplet extends javax.swing.JApplet {

    /** Creates new form PrinterApplet */
    public PrinterApplet() {
        // The label must exist before anything else, because both print paths write to it.
        initComponents();

    }

    
    private void initComponents() {
        pnlMain = new javax.swing.JPanel();
        lblMessage = new javax.swing.JLabel("Checking For Printers");
        pnlMain.add(lblMessage);
        getContentPane().add(pnlMain, java.awt.BorderLayout.WEST);

        try {
            //finding printers
            PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
            // Passing null for both flavor and attributes asks for every service, so three
            // installed printers give "3 Printer Found ".
            lblMessage.setText(services.length + " Printer Found ");

        } catch (Exception e) {
            // The failure is only reported, so construction still completes and the label keeps
            // "Checking For Printers".
            JOptionPane.showMessageDialog(this, "Error Occured in Finding Printer :" + e.toString());
        }

    }
    public void test(String message){
        JOptionPane.showMessageDialog(this, message);
    }
    /**
     * Entries are paired by index, so printername needs at least as many entries as kitchenpckey.
     * A null URL skips all work and shows "Empty report." instead.
     */
    public void printkot(final String[] kitchenpckey, final String [] printername, final String strprinturl ) {
        
        if (strprinturl != null) {
          lblMessage.setText("Checking for url");

        // Fetching and printing run off the calling thread, so this method returns before any job
        // is sent.
        Thread thread = new Thread(new Runnable() {

            public void run() {
                try {
                    URL baseurl = new URL(getCodeBase(), strprinturl);
                    String prtname = null;
                    lblMessage.setText("Loading Data from server");
                    PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);

                    int j;
                    for(j=0; j<kitchenpckey.length;j++){
                        PrinterJob job = PrinterJob.getPrinterJob();
                        prtname = printername[j];
                        for (int i = 0; i < services.length; i++) {
                            // Only the requested name is trimmed before the exact match. If
                            // several services share that name, the last one wins.
                            if (prtname.trim().equals(services[i].getName())) {
                                job.setPrintService(services[i]);
                                lblMessage.setText("Printer Found");
                            }
                        }
                        // With no match, the job keeps the service it was created with, so this
                        // throws and stops the loop. Jobs from earlier pairs have already been
                        // sent.
                        if (!prtname.trim().equals(job.getPrintService().getName())) {
                            throw new Exception("No Printer " + prtname);
                        }
                            // The key is appended as text to the resolved URL. With a base of
                            // "print?id=" and a key of "7", this fetches "print?id=7".
                            JasperPrint print = (JasperPrint) JRLoader.loadObject(new URL(getCodeBase(), baseurl.toString()+kitchenpckey[j]));
                            // The inclusive page range 0 to size-1 covers every page, and false
                            // prints without showing a dialog.
                            JRPrinterAWT.printPages(print, 0, print.getPages().size() - 1, false, job);
                        
                    }
                    // Reaching this line means the loop finished, so j equals kitchenpckey.length.
                    lblMessage.setText( j +"  Jobs Sent to Printer Successfully");

                } catch (Exception e) {
                    StringWriter swriter = new StringWriter();
                    PrintWriter pwriter = new PrintWriter(swriter);
                    e.printStackTrace(pwriter);
                    // The dialog has no parent component and carries the full stack trace text.
                    JOptionPane.showMessageDialog(null, "Error occured in Printing :" + swriter.toString());
                }
            }
        });
        thread.start();
        } else {
            JOptionPane.showMessageDialog(this, "Empty report.");
        }
    }
    /*
    url= class/url
    printername= hp23M
     
     */
    public void print(final String strprinturl, final String printername) {
        if (strprinturl != null) {
          lblMessage.setText("Checking for url");

        Thread thread = new Thread(new Runnable() {

            public void run() {
                try {
                    URL baseurl = new URL(getCodeBase(), strprinturl);
                    lblMessage.setText("Loading Data from url");

                    // The whole report is downloaded before any printer is looked up, so a bad URL
                    // fails without searching for the printer.
                    JasperPrint print = (JasperPrint) JRLoader.loadObject(baseurl);
                    lblMessage.setText("Finding Printers");

                    PrinterJob job = PrinterJob.getPrinterJob();
                    PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
                    for (int i = 0; i < services.length; i++) {
                        if (printername.trim().equals(services[i].getName())) {
                            job.setPrintService(services[i]);
                            lblMessage.setText("Printer Found");
                        }
                    }
                    // If no service name matched, the job keeps its original service and the named
                    // printer is reported as missing.
                    if (!printername.trim().equals(job.getPrintService().getName())) {
                        throw new Exception("No Printer " + printername);
                    }
                    lblMessage.setText("Sending Job to Printer");

                    JRPrinterAWT.printPages(print, 0, print.getPages().size() - 1, false, job);
                    lblMessage.setText("Job Sent to Printer Successfully");

                } catch (Exception e) {
                    StringWriter swriter = new StringWriter();
                    PrintWriter pwriter = new PrintWriter(swriter);
                    e.printStackTrace(pwriter);
                    JOptionPane.showMessageDialog(null, "Error occured in Printing :" + swriter.toString());
                }
            }
        });
        thread.start();
        } else {
            JOptionPane.showMessageDialog(this, "Empty report.");
        }
    }
    /**
     * This label is shared by the constructor and by every background print thread.
     */
    private javax.swing.JLabel lblMessage;
    private javax.swing.JPanel pnlMain;

}
