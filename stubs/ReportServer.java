import java.util.Arrays;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.data.JRBeanArrayDataSource;

/** Stands in for the application's server: saves ticket.jrxml filled with the lines to the file */
public class ReportServer {

    public static void main(String[] args) throws Exception {
        JasperFillManager.fillReportToFile(JasperCompileManager.compileReport("stubs/ticket.jrxml"),
                args[0], null, new JRBeanArrayDataSource(Arrays.copyOfRange(args, 1, args.length)));
    }
}
