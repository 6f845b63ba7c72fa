import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;

/** Stands in for the printers: each folder in -Dprinters prints pages to 1.png, 2.png, ... */
public class FolderPrinters extends PrintServiceLookup {

    public PrintService[] getPrintServices() {
        return Arrays.stream(new File(System.getProperty("printers", "printers")).listFiles(File::isDirectory)).map(folder -> proxy(PrintService.class, folder)).toArray(PrintService[]::new);
    }

    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
        // Flavor and attributes are ignored and every folder is returned, whereas a real lookup
        // returns only matching services.
        return getPrintServices();
    }

    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
        return null;
    }

    public PrintService getDefaultPrintService() {
        // This stub has no default printer.
        return null;
    }

    private static Object proxy(Class<?> type, File folder) {
        return Proxy.newProxyInstance(null, new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getName":
                    return folder.getName();
                case "isDocFlavorSupported":
                    // Every flavor is accepted, and all unhandled methods return null, unlike a
                    // real print service.
                    return true;
                case "createPrintJob":
                    return proxy(DocPrintJob.class, folder);
                case "print":
                    Pageable pages = (Pageable) ((Doc) args[0]).getPrintData();
                    for (int i = 0; i < pages.getNumberOfPages(); i++) {
                        PageFormat format = pages.getPageFormat(i);
                        BufferedImage image = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
                        pages.getPrintable(i).print(image.getGraphics(), format, i);
                        ImageIO.write(image, "png", new File(folder, folder.list().length + 1 + ".png"));
                    }
            }
            return null;
        });
    }
}
