import java.applet.AppletStub;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.swing.JFrame;

/** Stands in for the browser's Java Plug-in and the page's script */
public class AppletPage {

    public static void main(String[] args) throws Exception {
        PrinterApplet applet = open(new File(args[0]));
        args = Arrays.copyOf(args, 5);
        if (args[1].equals("print")) {
            applet.print(args[2], args[3]);
        } else if (args[1].equals("printkot")) {
            applet.printkot(args[3].split(","), args[4].split(","), args[2]);
        } else {
            applet.test(args[2]);
        }
    }

    static PrinterApplet open(File codeBase) throws Exception {
        PrinterApplet applet = new PrinterApplet();
        // Every AppletStub call returns the code base URL, unlike a browser plug-in, which answers
        // each method separately.
        applet.setStub((AppletStub) Proxy.newProxyInstance(null, new Class<?>[] {AppletStub.class}, (proxy, method, args) -> codeBase.toURI().toURL()));
        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(applet);
        frame.setSize(300, 60);
        frame.setVisible(true);
        return applet;
    }
}
