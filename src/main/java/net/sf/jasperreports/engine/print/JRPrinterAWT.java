/*
 * Prints a range of pages of a filled report through an AWT PrinterJob. A Book gets one page
 * format sized to the report page and one Printable, repeated once for each page in the range.
 * Before each draw, the Printable points the shared exporter configuration at the matching report
 * page, then has the exporter draw onto the printer's Graphics2D.
 */
package net.sf.jasperreports.engine.print;

import java.awt.Graphics2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRGraphics2DExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleGraphics2DReportConfiguration;

public class JRPrinterAWT {

    public static boolean printPages(JasperPrint jasperPrint, int firstPageIndex, int lastPageIndex, boolean withPrintDialog, PrinterJob printJob) throws JRException, PrinterException {
        Paper paper = new Paper();
        paper.setSize(jasperPrint.getPageWidth(), jasperPrint.getPageHeight());
        // The imageable area is the whole sheet, so the report is drawn with no margin offset.
        paper.setImageableArea(0, 0, paper.getWidth(), paper.getHeight());
        PageFormat pageFormat = new PageFormat();
        pageFormat.setPaper(paper);
        SimpleGraphics2DReportConfiguration configuration = new SimpleGraphics2DReportConfiguration();
        JRGraphics2DExporter exporter = new JRGraphics2DExporter();
        exporter.setExporterInput(new SimpleExporterInput(jasperPrint));
        exporter.setConfiguration(configuration);
        Book book = new Book();
        // The same Printable is appended lastPageIndex - firstPageIndex + 1 times; for example,
        // pages 2 to 4 give three Book pages.
        book.append((graphics, format, pageIndex) -> {
            // The Book counts pages from zero, so with firstPageIndex 3, Book page 0 draws report
            // page 3.
            configuration.setPageIndex(firstPageIndex + pageIndex);
            try {
                exporter.exportReportToGraphics2D((Graphics2D) graphics);
                return Printable.PAGE_EXISTS;
            } catch (JRException e) {
                // Printable.print may only throw PrinterException, so the export failure is
                // rewrapped with its text.
                throw new PrinterException(e.toString());
            }
        }, pageFormat, lastPageIndex - firstPageIndex + 1);
        printJob.setPageable(book);
        printJob.print();
        return true;
    }
}
